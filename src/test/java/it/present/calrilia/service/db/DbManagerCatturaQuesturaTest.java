/*
 * Tests DbManagerCatturaQuestura's extraction of pending capture notices. In the first test a
 * notice is queued through the SDI rectification flow, extracted with all its fields, marked STATO
 * "1" and not returned again. A notice saved through TitoloAccessoDAO is then extracted by the
 * same IUA, and a state update with IUA 0 reaches the DASPO queue instead. The second test shows
 * that one unreadable row makes the extraction throw and returns the rows it had already taken to
 * pending "0".
 */
package it.present.calrilia.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import it.present.calriliaCore.dao.TitoloAccessoDAO;
import it.present.calriliaCore.domain.Codasegnalazionecattura;
import it.present.calriliaCore.domain.Questura;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Job 95: the pending capture notices for the questure, taken once. */
public class DbManagerCatturaQuesturaTest
{
    /**
     * The manager is a singleton, so both tests share it.
     */
    private final DbManagerCatturaQuestura db = DbManagerCatturaQuestura.getDbManagerCatturaQuestura();

    @Test
    public void comunicazioniCatturaEstratteEPreseInCarico() throws Exception
    {
        // the queue rows come from the SDI rectification of the person (job 96)
        DbFixture f = new DbFixture().titolo(5, false, "1");
        PersonaIua p = new PersonaIua();
        p.setTitolare("TITOLARE" + f.n);
        p.setPresenzaRequisitoOstativo("NO");
        // "SI" makes aggiornaCode queue a capture notice for the person's titles.
        p.setSegnalazioneQuestura("SI");
        p.setNome("LUCA");
        p.setCognome("ROSSI");
        p.setDataNascita("01-01-1970");
        p.setComuneNascita("NAPOLI");
        p.setProvinciaNascita("NA");
        p.setSesso("M");
        // This fills p's IUA list before aggiornaCode is called.
        DbManagerRettificaSdi.getDbManagerRettificaSdi().estraiElencoIuaAssociatiAPersona(p);
        DbManagerRettificaSdi.getDbManagerRettificaSdi().aggiornaCode(p);

        // The extraction can return rows from other fixtures, so the notice is looked up by this
        // fixture's IUA.
        ComunicazioneCattura c = trova(db.estraiElencoComunicazioniCattura(), f.iua);
        assertNotNull(c);
        assertEquals(f.idQuestura, c.getIdQuestura().longValue());
        assertEquals("http://127.0.0.1/q" + f.n, c.getIndirizzoIpQuestura());
        assertEquals(f.sigla, c.getSiglaProvinciaQuestura());
        assertEquals("ROSSI", c.getCognome());
        assertEquals("01-01-1970", c.getDataNascita());
        assertEquals("NT" + f.n, c.getTitoloAccesso());
        assertEquals("G1", c.getVarcoEvento());
        assertEquals("A-12", c.getPostoEvento());
        assertEquals("RAGIONE" + f.n, c.getRagSocialePuntoVendita());
        assertEquals("COMUNE" + f.n, c.getComuneEvento());
        // The expected date is today plus 5, the same offset passed to titolo above, formatted as
        // dd-MM-yyyy.
        Calendar giorno = Calendar.getInstance();
        giorno.add(Calendar.DAY_OF_MONTH, 5);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(giorno.getTime()), c.getDataEvento());
        assertEquals("1", f.leggi("select STATO from CODASEGNALAZIONECATTURA where ID_CODASEGNALAZIONECATTURA = ?", c.getIdCoda()));
        // taken once: the next run no longer sees it
        assertNull(trova(db.estraiElencoComunicazioniCattura(), f.iua));

        // a notice saved through Hibernate is queued under the same IUA column
        Codasegnalazionecattura mandato = new Codasegnalazionecattura();
        // Only the questura id is set, which is enough for the reference.
        Questura q = new Questura();
        q.setIdQuestura(f.idQuestura);
        mandato.setQuestura(q);
        mandato.setIua(f.iua);
        mandato.setStato("0");
        mandato.setTentativo(0);
        new TitoloAccessoDAO().inserisci(null, Collections.singletonList(mandato));
        // The earlier notice for this IUA is already "1", so the only pending one left is the row
        // just saved, and the ids must match.
        assertEquals(mandato.getIdCodaSegnalazionecattura(), trova(db.estraiElencoComunicazioniCattura(), f.iua).getIdCoda().longValue());

        // without an IUA the state goes to the DASPO queue, by its id
        long idDaspo = f.inserisci("insert into CODASEGNALAZIONECATTURADASPO (STATO) values ('1')");
        // The arguments are IUA 0, new state "2", attempt 1 and the DASPO queue id; the check
        // below reads back STATO and TENTATIVO.
        db.aggiornaStatoCodaCattura(0L, "2", 1, idDaspo);
        assertEquals(1L, f.conta("from CODASEGNALAZIONECATTURADASPO where ID_CODASEGNALAZIONECATTURADASPO = ? and STATO = '2' and TENTATIVO = 1", idDaspo));
    }

    @Test
    public void unaComunicazioneErrataRimetteInAttesaQuelleGiaPrese() throws Exception
    {
        DbFixture presa = new DbFixture().titolo(5, false, "1");
        DbFixture errata = new DbFixture().titolo(5, false, "1");
        String coda = "insert into CODASEGNALAZIONECATTURA (STATO, TENTATIVO, ID_QUESTURA, ID_UNIVOCO_AUTORIZZAZIONE) values ('0', 0, ?, ?)";
        // Each fixture gets one pending row. The faulty one is inserted second, so it has the
        // higher id.
        long idPresa = presa.inserisci(coda, presa.idQuestura, presa.iua);
        long idErrata = errata.inserisci(coda, errata.idQuestura, errata.iua);
        // an event without its date: the later row cannot be read
        errata.inserisci("update EVENTO set DATA_EVENTO = null where ID_EVENTO = ?", errata.idEvento);
        try
        {
            db.estraiElencoComunicazioniCattura();
            // fail() throws an AssertionError, which is not an Exception, so the catch below
            // cannot hide a call that returned normally.
            fail();
        }
        catch (Exception e)
        {
            // the row taken before it is pending again, for the next run
            assertEquals("0", presa.leggi("select STATO from CODASEGNALAZIONECATTURA where ID_CODASEGNALAZIONECATTURA = ?", idPresa));
        }
        finally
        {
            // Moving the broken row to '9', outside pending "0", keeps later extractions in other
            // tests from reading it again.
            errata.inserisci("update CODASEGNALAZIONECATTURA set STATO = '9' where ID_CODASEGNALAZIONECATTURA = ?", idErrata);
        }
    }

    /**
     * Linear search by IUA; returns null when the list has no notice for it.
     */
    private static ComunicazioneCattura trova(List<ComunicazioneCattura> elenco, long iua)
    {
        for (ComunicazioneCattura c : elenco)
            if (c.getIuA() == iua)
                return c;
        return null;
    }
}
