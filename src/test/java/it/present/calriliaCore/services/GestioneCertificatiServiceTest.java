/*
 * Inserts a user and four certificates straight through SQL, expiring yesterday, today, in 29 and
 * in 31 days, then checks GestioneCertificatiService: the expiring list before and after
 * verificaValidita, and the VALIDO column after it. The sql helper comes from
 * SocietaEmettitriceServiceImplTest and returns the value of its last statement, read here as a
 * generated id or a column value.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.SocietaEmettitriceServiceImplTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.domain.Certificato;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 21 and 22: expired certificates are invalidated, those expiring within LimiteCertificato (30) days listed. */
public class GestioneCertificatiServiceTest
{
    /** A certificate of a new user expiring at the given SQL date; returns its id. */
    private static long certificato(String username, String scadenza) throws Exception
    {
        // LAST_INSERT_ID is read in the same call so it belongs to this insert; every certificate
        // starts valid with issue date a year back.
        return ((Number) sql("insert into CERTIFICATO (USERNAME, VALIDO, DATA_EMISSIONE, DATA_SCADENZA) values ('"
            + username + "', 1, CURDATE() - INTERVAL 1 YEAR, " + scadenza + ")", "select LAST_INSERT_ID()")).longValue();
    }

    @Test
    public void validitaEScadenze() throws Exception
    {
        String username = "cert" + System.nanoTime();
        // Certificates need an existing user row, so one is inserted directly with all its
        // counters and flags set to 0.
        sql("insert into UTENZA (USERNAME, VERSION, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO,"
            + " PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) values ('" + username + "', 0, 0, 0, 0, 0, 0, 0, 0)");
        long scaduto = certificato(username, "CURDATE() - INTERVAL 1 DAY");
        long oggi = certificato(username, "CURDATE()");
        long tra29 = certificato(username, "CURDATE() + INTERVAL 29 DAY");
        long tra31 = certificato(username, "CURDATE() + INTERVAL 31 DAY");
        GestioneCertificatiService service = new GestioneCertificatiService();

        // Before the sweep the expired certificate is still valid and listed; 29 days falls inside
        // the 30-day window, 31 outside.
        List<Long> inScadenza = ids(service.getCertificatiInScadenza());
        assertTrue(inScadenza.contains(scaduto));
        assertTrue(inScadenza.contains(tra29));
        assertFalse(inScadenza.contains(tra31));

        // The sweep invalidates the certificate that expired yesterday but keeps the one expiring
        // today, so the expiry day itself still counts as valid.
        service.verificaValidita();
        assertEquals(Boolean.FALSE, sql("select VALIDO from CERTIFICATO where ID_CERTIFICATO = " + scaduto));
        assertEquals(Boolean.TRUE, sql("select VALIDO from CERTIFICATO where ID_CERTIFICATO = " + oggi));
        inScadenza = ids(service.getCertificatiInScadenza());
        // Once invalid, the expired certificate drops out, while today's is listed.
        assertFalse(inScadenza.contains(scaduto));
        assertTrue(inScadenza.contains(oggi));
    }

    private static List<Long> ids(List<Certificato> certificati)
    {
        List<Long> ids = new ArrayList<Long>();
        // A null list is treated as empty, so the contains checks fail instead of throwing.
        if (certificati != null)
            for (Certificato c : certificati)
                ids.add(c.getIdCertificato());
        return ids;
    }
}
