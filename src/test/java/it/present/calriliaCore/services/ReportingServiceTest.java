/*
 * Tests ReportingService for several Comunication values passed to its constructor. It uses audit
 * rows written once in @BeforeClass, all in a fresh province: two rectifications for a company,
 * two captures for a questura and one verification. Each result row is flattened into a sorted
 * "count|company|description|action" string, so a report can be compared as text. The exact totals
 * hold only while these rows are the only ones in that province.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static it.present.calriliaCore.services.AuditFixture.pagina;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.ReportRisultato;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 66-68 on each DAO the constructor picks: company, questura and plain audit rows. */
public class ReportingServiceTest
{
    /**
     * These fields are shared by all tests and set once before any of them runs.
     */
    static Provincia p;
    static Societaemettitrice se;
    static String idSe;
    static Puntovendita pv;
    static String rettifica, verifica, cattura;
    static Date inizio;

    @BeforeClass
    public static void audit()
    {
        // The start is truncated to the whole second and moved back one second, so the audit rows
        // written next fall inside the date range.
        inizio = new Date(System.currentTimeMillis() / 1000 * 1000 - 1000);
        p = DB.provincia();
        se = DB.societa();
        idSe = String.valueOf(se.getIdSocietaEmettitrice());
        Questura q = DB.questura(p);
        pv = new Puntovendita();
        pv.setIdPuntovendita("PV" + System.nanoTime());
        pv.setSocietaemettitrice(se);
        Comune napoli = new Comune();
        napoli.setIdComune(1);
        pv.setComune(napoli);
        DB.salva(pv);
        String user = "report" + System.nanoTime();
        for (int i = 0; i < 2; i++)
        {
            DB.audit("WSOP_RETTIFICA", user, p, se.getIdSocietaEmettitrice(), null, null, 0);
            DB.audit("WSOP_COMUNICAZIONE_CATTURA", user, p, null, q.getIdQuestura(), null, 0);
        }
        DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se.getIdSocietaEmettitrice(), null, "1", 0);
        String prov = p.getDescrizioneProvincia();
        // Each string is the description and action part of an expected row: the province name,
        // then the action text.
        rettifica = prov + "|Rettifica alla societa emettitrice";
        verifica = prov + "|Verifica anagrafica sincrona";
        cattura = prov + "|Comunicazione cattura alla questura";
    }

    @Test
    public void costruisciGroupsByCompanyProvinceAndAction() throws Exception
    {
        // A company id with Rettifica groups by company, so the company name fills the second
        // field.
        RisultatoReport r = new ReportingService(Comunication.Rettifica).costruisci(p.getIdProvincia(), idSe, null, null, pagina(10, 1));
        assertReport(r, 2, 1, "2|" + se.getDenomSocietaEmettitrice() + "|" + rettifica);

        // With an empty company, the company field is a single space.
        r = new ReportingService(Comunication.Cattura).costruisci(p.getIdProvincia(), "", null, null, pagina(10, 1));
        assertReport(r, 2, 1, "2| |" + cattura);

        r = new ReportingService(Comunication.AuditingAzione).costruisci(p.getIdProvincia(), null, null, null, pagina(10, 1));
        // AuditingAzione groups all three actions of the province: 1+2+2 = 5 in total, across 3
        // rows on one page.
        assertReport(r, 5, 1, "1| |" + verifica, "2| |" + cattura, "2| |" + rettifica);

        // only the two dates: every company audited since the start, this one among them
        r = new ReportingService(Comunication.SocietaEmettitrice).costruisci("", "", inizio, new Date(), pagina(100, 1));
        String soc = "|" + se.getDenomSocietaEmettitrice() + "|";
        // Other companies' rows may appear in the result, so only containment is checked. The
        // total must still equal the sum of the row counts.
        assertTrue(righe(r).containsAll(Arrays.asList("1" + soc + verifica, "2" + soc + rettifica)));
        int somma = 0;
        for (Object o : r.getListResult())
            somma += ((ReportRisultato) o).getNumeroSegnalazioni();
        assertEquals(somma, r.getTotale());

        // a single bound after every row: nothing found, paging left unset
        r = new ReportingService(Comunication.AuditingAzione).costruisci(p.getIdProvincia(), null, new Date(System.currentTimeMillis() + 60000), null, pagina(10, 1));
        assertEquals(0, r.getTotale());
        assertNull(r.getListResult());
    }

    @Test
    public void costruisciCatturaPagesBothKindsOfAction() throws Exception
    {
        // a capture without IUA and one with the IUA of each of two companies' events
        Provincia p2 = DB.provincia();
        Questura q2 = DB.questura(p2);
        DB.audit("WSOP_COMUNICAZIONE_CATTURA", "report2", p2, null, q2.getIdQuestura(), null, 0);
        for (int i = 0; i < 2; i++)
        {
            EventiFixture f = new EventiFixture();
            String iua = String.valueOf(f.titolo(f.evento("Partita"), "Rossi"));
            DB.audit("WSOP_COMUNICAZIONE_CATTURA", "report2", p2, null, q2.getIdQuestura(), iua, 0);
        }
        ReportingService s = new ReportingService(Comunication.Cattura);
        // The test expects each kind to be paged on its own. Page 1 of size 1 holds one group of
        // each kind, and page 2 holds only the second IUA-linked group.
        assertEquals(2, s.costruisci(p2.getIdProvincia(), "", null, null, pagina(1, 1)).getListResult().size());
        assertEquals(1, s.costruisci(p2.getIdProvincia(), "", null, null, pagina(1, 2)).getListResult().size());
    }

    @Test
    public void costruisciForExportReturnsEveryGroup() throws Exception
    {
        // The export call takes no paging argument. Its rows are compared in the same sorted form
        // as those of the paged call.
        RisultatoReport r = new ReportingService(Comunication.AuditingAzione).costruisciForExport(p.getIdProvincia(), null, null, new Date());
        assertEquals(5, r.getTotale());
        assertEquals("[1| |" + verifica + ", 2| |" + cattura + ", 2| |" + rettifica + "]", righe(r).toString());
    }

    @Test
    public void costruisciParametriCountsPerAction() throws Exception
    {
        // When filtered by sales point and action, the description field comes back empty and the
        // action text fills the fourth field.
        RisultatoReport r = new ReportingService(Comunication.SocietaEmettitrice).costruisciParametri(p.getIdProvincia(), idSe,
                pv.getIdPuntovendita(), "WSOP_RETTIFICA", null, null, pagina(10, 1));
        assertReport(r, 2, 1, "2| ||Rettifica alla societa emettitrice");

        r = new ReportingService(Comunication.Questura).costruisciParametri(p.getIdProvincia(), "", "", "WSOP_COMUNICAZIONE_CATTURA", null, null, pagina(10, 1));
        assertReport(r, 2, 1, "2| ||Comunicazione cattura alla questura");

        // Several actions go in one comma-separated string, and the test expects both quoted and
        // unquoted names to be accepted.
        r = new ReportingService(Comunication.AuditingAzione).costruisciParametri(p.getIdProvincia(), null, null,
                "WSOP_RETTIFICA,'WSOP_VERIFICA_ANAGRAFICA'", null, null, pagina(10, 1));
        assertReport(r, 3, 1, "1| ||Verifica anagrafica sincrona", "2| ||Rettifica alla societa emettitrice");

        // a point of sale of no audited company: an empty report
        r = new ReportingService(Comunication.Verifica).costruisciParametri(p.getIdProvincia(), idSe, "nessuno", "SOLO_VERIFICA", null, null, pagina(10, 1));
        assertReport(r, 0, 0);
    }

    /**
     * Compares the total, the row count, the page count and the sorted row strings in a single
     * check.
     */
    private static void assertReport(RisultatoReport r, int totale, int pagine, String... righe)
    {
        assertEquals(totale, r.getTotale());
        assertEquals(righe.length, r.getNumRecord());
        assertEquals(pagine, r.getNumPage());
        assertEquals(Arrays.asList(righe).toString(), righe(r).toString());
    }

    /**
     * A null list gives an empty list. Sorting makes the comparison independent of the order in
     * which the service returns rows.
     */
    private static List<String> righe(RisultatoReport r)
    {
        List<String> ret = new ArrayList<String>();
        if (r.getListResult() != null)
            for (Object o : r.getListResult())
            {
                ReportRisultato rr = (ReportRisultato) o;
                ret.add(rr.getNumeroSegnalazioni() + "|" + rr.getSocieta() + "|" + rr.getDescrizione() + "|" + rr.getAzione());
            }
        Collections.sort(ret);
        return ret;
    }
}
