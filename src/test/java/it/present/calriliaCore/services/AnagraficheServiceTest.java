/*
 * Tests the read-only registry services over rows that each test saves itself: a questura linked
 * to a user, a company's sales points in two comuni, two CONI entries, and the seeded action
 * types. The nested Db class writes entities in one transaction and reads single rows, each in its
 * own short session. The sfx suffix keeps usernames and descriptions unique, so rows left by
 * earlier runs against the same database are not matched.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.domain.AnagraficaConi;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Tipoazione;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/** Jobs 49-54: questure, provinces and comuni of a company's sales points, CONI registry, action types. */
public class AnagraficheServiceTest
{
    /**
     * JUnit creates a new instance for each test method, so each test gets its own suffix.
     */
    private final String sfx = "" + System.nanoTime();

    /** Saves the given entities in one transaction. */
    private static class Db extends DataAccess
    {
        /**
         * Saves the entities in argument order in one transaction and commits. Callers pass
         * referenced rows first, for example the questura before the user that points to it.
         */
        void salva(Object... entita)
        {
            Session s = openSession();
            s.beginTransaction();
            for (Object e : entita)
                s.save(e);
            s.getTransaction().commit();
            s.close();
        }

        <T> T carica(Class<T> classe, java.io.Serializable id)
        {
            Session s = openSession();
            // Session.get returns null when no row has the id, and the cast passes that null
            // through. The session is closed before returning, so the entity comes back detached.
            T t = classe.cast(s.get(classe, id));
            s.close();
            return t;
        }
    }

    /**
     * The id is prefixed and taken from nanoTime, so each call gets a distinct key. eliminato
     * marks a deleted sales point, which the services below must ignore.
     */
    private Puntovendita pv(Societaemettitrice se, Comune c, boolean eliminato)
    {
        Puntovendita pv = new Puntovendita();
        pv.setIdPuntovendita("P" + System.nanoTime());
        pv.setSocietaemettitrice(se);
        pv.setComune(c);
        pv.setEliminato(eliminato);
        return pv;
    }

    @Test
    public void questure() throws Exception
    {
        Db db = new Db();
        Questura q = new Questura();
        q.setProvincia(db.carica(Provincia.class, "NA"));
        q.setDescrizione("Questura " + sfx);
        Utenza u = new Utenza();
        u.setUsername("qu" + sfx);
        // The user-to-questura link lives in the user's questura set, and getQuestura(username)
        // resolves the questura through it.
        u.setQuestura(Collections.singleton(q));
        db.salva(q, u);

        // job 49
        boolean trovata = false;
        for (Questura x : new QuesturaServiceImpl().estraiAllQuesture())
            trovata |= x.getIdQuestura() == q.getIdQuestura();
        assertTrue(trovata);

        // job 50
        Questura letta = new QuesturaServiceImpl().getQuestura("qu" + sfx);
        assertEquals("Questura " + sfx, letta.getDescrizione());
        assertEquals("NA", letta.getProvincia().getIdProvincia());
        try
        {
            // An unknown username must throw CalriliaException; if the call returns instead,
            // fail() ends the test.
            new QuesturaServiceImpl().getQuestura("nessuno" + sfx);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Questura non censita a sistema", e.getMessage());
        }
    }

    @Test
    public void provinceEComuniDeiPuntiVendita() throws Exception
    {
        Db db = new Db();
        Utenza u = new Utenza();
        u.setUsername("pc" + sfx);
        Societaemettitrice se = new Societaemettitrice();
        se.setUtenza(u);
        se.setDenomSocietaEmettitrice("PC " + sfx);
        se.setEliminato(Boolean.FALSE);
        // Comune 1 is Napoli and comune 2 is Roma in the seed rows; both are loaded detached and
        // are only referenced by the new sales points.
        Comune napoli = db.carica(Comune.class, 1L), roma = db.carica(Comune.class, 2L);
        // There are two active Napoli points and one deleted Roma point. The expected sizes of 1
        // show that duplicate comuni and provinces collapse, and that the deleted point
        // contributes nothing.
        db.salva(u, se, pv(se, napoli, false), pv(se, napoli, false), pv(se, roma, true));
        String id = "" + se.getIdSocietaEmettitrice();

        // job 51: only provinces with active sales points; an unknown company has none
        List<Provincia> province = new ProvinciaService().estraiProvincieByIdSocEmettitrice(id);
        assertEquals(1, province.size());
        assertEquals("NAPOLI", province.get(0).getDescrizioneProvincia());
        // Company id "0" owns no sales points, so its province list must be empty.
        assertTrue(new ProvinciaService().estraiProvincieByIdSocEmettitrice("0").isEmpty());

        // job 52: "0" stands for every province
        List<Comune> comuni = new ComuneService().estraiComuniByIdSocEmettitrice(id, "0");
        assertEquals(1, comuni.size());
        assertEquals("063049", comuni.get(0).getCodiceIstat());
        assertEquals(1, new ComuneService().estraiComuniByIdSocEmettitrice(id, "NA").size());
        // Roma's only sales point is deleted, so filtering by RM yields nothing.
        assertTrue(new ComuneService().estraiComuniByIdSocEmettitrice(id, "RM").isEmpty());
    }

    @Test
    public void anagraficaConiETipiAzione() throws Exception
    {
        // The descriptions share a prefix and the suffix, and differ only in the final letter. B
        // is saved before A, so adjacent positions with A first prove the list is sorted by
        // description rather than by insertion order.
        AnagraficaConi b = new AnagraficaConi("B" + sfx), a = new AnagraficaConi("A" + sfx);
        b.setDescrizione("zz " + sfx + " b");
        a.setDescrizione("zz " + sfx + " a");
        new Db().salva(b, a);

        // job 53: sorted by description
        List<String> codici = new ArrayList<String>();
        for (AnagraficaConi c : new AnagraficaConiService().estraiAnagraficheConi())
            codici.add(c.getCodiceConi());
        assertTrue(codici.indexOf("A" + sfx) >= 0);
        assertEquals(codici.indexOf("A" + sfx) + 1, codici.indexOf("B" + sfx));

        // job 54
        List<String> verifiche = new ArrayList<String>(), noSdi = new ArrayList<String>();
        for (Tipoazione t : new TipoAzioneService().estraiAzioniDiVerifica())
            verifiche.add(t.getIdTipoazione());
        for (Tipoazione t : new TipoAzioneService().estraiAllAzioni_NoSDI())
            noSdi.add(t.getIdTipoazione());
        // The verification list holds WSOP_VERIFICA_SDI but not WSOP_RETTIFICA. The non-SDI list
        // holds WSOP_RETTIFICA but not WSOP_RETTIFICA_SDI.
        assertTrue(verifiche.contains("WSOP_VERIFICA_SDI"));
        assertFalse(verifiche.contains("WSOP_RETTIFICA"));
        assertTrue(noSdi.contains("WSOP_RETTIFICA"));
        assertFalse(noSdi.contains("WSOP_RETTIFICA_SDI"));
    }
}
