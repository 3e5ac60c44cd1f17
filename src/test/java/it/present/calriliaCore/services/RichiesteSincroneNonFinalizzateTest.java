/*
 * Tests the per-user throttle on verifications left without additional information. It audits
 * verifications one by one and checks when the service reports the configured limit of 10 as
 * exceeded.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.domain.Provincia;

import org.junit.Test;

/** Job 75: a company past max.richieste.sincrone.non.finalizzate (10) verifications without additional information. */
public class RichiesteSincroneNonFinalizzateTest
{
    @Test
    public void throttlesPastTheConfiguredMaximum() throws Exception
    {
        SocietaEmettitriceServiceImpl service = new SocietaEmettitriceServiceImpl();
        String user = "sinc" + System.nanoTime();
        String iua = String.valueOf(System.nanoTime());
        Provincia p = DB.provincia();
        Long se = DB.societa().getIdSocietaEmettitrice();
        // Ten open verifications reach the limit but do not pass it. The row without an
        // authorisation id and the failed one are not counted, so the check stays false.
        for (int i = 0; i < 10; i++)
            DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se, null, iua + i, 0);
        DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se, null, null, 0); // no authorisation id
        DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se, null, iua + "e", 1); // failed
        assertFalse(service.controllaMaxRichiesteSincroneNonFinalizzate(user));

        // An eleventh open verification goes past 10 and trips the check.
        DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se, null, iua + "10", 0);
        assertTrue(service.controllaMaxRichiesteSincroneNonFinalizzate(user));

        // Additional information with the same IUA finalises that verification, which brings the
        // open count back to 10.
        DB.audit("WSOP_VERIFICA_INFOADD", user, p, se, null, iua + "10", 0);
        assertFalse(service.controllaMaxRichiesteSincroneNonFinalizzate(user));
    }
}
