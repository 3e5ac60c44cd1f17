/*
 * Tests the finalisation report for one company, using audit rows written through AuditFixture. It
 * writes three verifications with distinct authorisation ids. It then adds additional-information
 * messages for two of them: one marked in time and one marked wrong. The expected counts follow
 * from that mix. A second company with no rows must give an empty report with zero pages.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static it.present.calriliaCore.services.AuditFixture.pagina;
import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.common.ReportRisultatoFinalizzazione;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.util.Date;

import org.junit.Test;

/** Job 69: per company, its verifications and what became of their additional information. */
public class ReportFinalizzatoServiceTest
{
    @Test
    public void countsVerificationsAndTheirAdditionalInformation() throws Exception
    {
        // The start is truncated to the whole second and moved back one second, so the rows
        // written just after it fall inside the range.
        Date da = new Date(System.currentTimeMillis() / 1000 * 1000 - 1000);
        Provincia p = DB.provincia();
        Societaemettitrice se = DB.societa();
        Long id = se.getIdSocietaEmettitrice();
        String user = "fin" + System.nanoTime();
        String iua = String.valueOf(System.nanoTime());
        for (String i : new String[] { "1", "2", "3" })
            DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, id, null, iua + i, 0);
        DB.audit("WSOP_VERIFICA_INFOADD", user, p, id, null, iua + "1", 0); // in time
        DB.audit("WSOP_VERIFICA_INFOADD", user, p, id, null, iua + "2", 1); // wrong
        Date a = new Date(System.currentTimeMillis() + 60000);

        RisultatoReport r = new ReportFinalizzatoService().costruisciReport(p.getIdProvincia(), id, da, a, pagina(10, 1));
        assertEquals(1, r.getTotale());
        assertEquals(1, r.getNumRecord());
        assertEquals(1, r.getNumPage());
        ReportRisultatoFinalizzazione riga = (ReportRisultatoFinalizzazione) r.getListResult().get(0);
        assertEquals(se.getDenomSocietaEmettitrice(), riga.getDescrizione());
        assertEquals(3, riga.getNumMsgVerifica());
        assertEquals(1, riga.getNumMsgInfAdd());
        assertEquals(0, riga.getNumMsgInfAddFuoriTempo());
        assertEquals(1, riga.getNumMsgInfAddErrati());
        // Not received is 2, that is 3 verifications minus the 1 correct message, so the
        // verification answered only with a wrong message counts as not received.
        assertEquals(2, riga.getNumMsgInfAddNonPervenuti());

        // a company without verifications: an empty report
        r = new ReportFinalizzatoService().costruisciReport(p.getIdProvincia(), DB.societa().getIdSocietaEmettitrice(), da, a, pagina(10, 1));
        // With no verifications, the total, the list and the page count are all zero.
        assertEquals(0, r.getTotale());
        assertEquals(0, r.getListResult().size());
        assertEquals(0, r.getNumPage());
    }
}
