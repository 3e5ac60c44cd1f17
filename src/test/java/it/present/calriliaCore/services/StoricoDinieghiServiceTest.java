/*
 * Tests the denial report built by StoricoDinieghiService.costruisciReportDinieghi. A new sales
 * point is saved for a fixture company, and four denials are stored for it through the DAO:
 * holders A, A and B as personal-data verifications, and C as a rectification. The report is then
 * requested with different filters and grouping codes. assertReport flattens each result row into
 * a pipe-separated string and compares the strings, their order, the total and the paging counts.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static it.present.calriliaCore.services.AuditFixture.pagina;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.present.calriliaCore.common.ReportRisultatoParametrizzato;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.dao.StoricoDinieghiDAO;
import it.present.calriliaCore.dao.TipoAzioneDAO;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.StoricoDinieghi;
import it.present.calriliaCore.domain.TipologiaBiglietto;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 70: denied authorisations counted and grouped. */
public class StoricoDinieghiServiceTest
{
    @Test
    public void deniesAreCountedAndGrouped() throws Exception
    {
        Societaemettitrice se = DB.societa();
        Puntovendita pv = new Puntovendita();
        // The nanoTime id keeps this sales point apart from those of earlier runs, so the totals
        // below count only this test's denials.
        pv.setIdPuntovendita("PV" + System.nanoTime());
        pv.setRagSociale("RAG " + pv.getIdPuntovendita());
        pv.setSocietaemettitrice(se);
        Comune napoli = new Comune();
        napoli.setIdComune(1);
        pv.setComune(napoli);
        DB.salva(pv);
        StoricoDinieghiDAO dao = new StoricoDinieghiDAO();
        // These give three verifications and one rectification, with holder A denied twice.
        for (String[] d : new String[][] { { "A", "WSOP_VERIFICA_ANAGRAFICA" }, { "A", "WSOP_VERIFICA_ANAGRAFICA" },
                { "B", "WSOP_VERIFICA_ANAGRAFICA" }, { "C", "WSOP_RETTIFICA" } })
            dao.inserisci(new StoricoDinieghi(pv, se, new TipologiaBiglietto("01"), new TipoAzioneDAO().estrai(d[1]), d[0]));
        long id = se.getIdSocietaEmettitrice();
        String soc = se.getDenomSocietaEmettitrice();
        StoricoDinieghiService service = new StoricoDinieghiService();

        // every row, by company and by verification/rectification
        RisultatoReport r = service.costruisciReportDinieghi(id, "0", 0, 0, "0", "0", null, null, "4", pagina(10, 1));
        assertReport(r, 4, "1|" + soc + "|null|null|null|Rettifiche", "3|" + soc + "|null|null|null|Verifiche");

        // one per holder, point of sale and day
        r = service.costruisciReportDinieghi(id, "0", 0, 0, "1", "0", null, null, "0", pagina(10, 1));
        assertReport(r, 3, "3|" + soc + "|null|null|null|null");

        // only rectifications, down to the point of sale
        r = service.costruisciReportDinieghi(id, "NA", 1, pv.getIdPv(), "0", "WSOP_RETTIFICA", null, null, "3", pagina(10, 1));
        assertReport(r, 1, "1|" + soc + "|NAPOLI|NAPOLI|" + pv.getRagSociale() + "|null");

        // only verifications
        r = service.costruisciReportDinieghi(id, "0", 0, 0, "0", "WSOP_VERIFICA_ANAGRAFICA", null, null, "1", pagina(10, 1));
        assertReport(r, 3, "3|" + soc + "|NAPOLI|null|null|null");

        // a point of sale with no denies: only the total, 0
        r = service.costruisciReportDinieghi(id, "0", 0, pv.getIdPv() + 1000000, "0", "0", null, null, "0", pagina(10, 1));
        assertEquals(0, r.getTotale());
        assertNull(r.getListResult());

        // a denial can be serialised, as its Serializable contract promises
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new StoricoDinieghi(pv, se, new TipologiaBiglietto("01"), null, "A"));
    }

    /**
     * The row strings are built in list order, so the expected rows must be given in the order the
     * report returns them.
     */
    private static void assertReport(RisultatoReport r, int totale, String... righe)
    {
        List<String> ret = new ArrayList<String>();
        for (Object o : r.getListResult())
        {
            ReportRisultatoParametrizzato rr = (ReportRisultatoParametrizzato) o;
            ret.add(rr.getTotaleRecord() + "|" + rr.getDescSocietaEmettitrice() + "|" + rr.getDescProvinciaPV() + "|"
                    + rr.getDescComunePV() + "|" + rr.getDescPV() + "|" + rr.getDescTipoAzione());
        }
        assertEquals(totale, r.getTotale());
        assertEquals(Arrays.asList(righe), ret);
        // The record count must equal the number of rows, and the report must fit on a single
        // page.
        assertEquals(righe.length, r.getNumRecord());
        assertEquals(1, r.getNumPage());
    }
}
