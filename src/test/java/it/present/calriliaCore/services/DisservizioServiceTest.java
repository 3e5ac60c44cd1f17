/*
 * Creates users bound to a new company or questura with JDBC, then drives DisservizioService
 * through the lifecycle of a notice. inserisci returns "OK" or "ERRORE". estraiLista filters by
 * user, date bounds and state "Attivi" or "Chiusi". getDisservizio reads a notice by id, and
 * modificaOrChiusura edits or closes it under its version, answering OK, LOCKATO or NON_PRESENTE.
 * terminaDisserviziMultipli closes a comma-separated list of ids. Each test works on its own new
 * user, so counts see only that test's notices.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Disservizio;
import it.present.calriliaCore.domain.DisservizioQuestura;
import it.present.calriliaCore.domain.DisservizioSocietaemettitrice;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Date;

import org.junit.Test;

/** Jobs 83-87: outage notices of an issuing company or a questura, opened, listed, read, edited and closed. */
public class DisservizioServiceTest
{
    /** A user bound to a new issuing company (SocietaEmettitrice) or questura. */
    private static String utente(Comunication tipo) throws Exception
    {
        // The nanoTime username is unique, so lists filtered by user hold only this test's
        // notices.
        String username = "dis" + System.nanoTime();
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            // Adds a user row with profile 2 and every lock and flag column set to zero.
            con.createStatement().executeUpdate("INSERT INTO UTENZA (USERNAME, VERSION, ID_PROFILO, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO, PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO)"
                    + " VALUES ('" + username + "', 0, 2, 0, 0, 0, 0, 0, 0, 0)");
            if (tipo == Comunication.SocietaEmettitrice)
                con.createStatement().executeUpdate("INSERT INTO SOCIETAEMETTITRICE (USERNAME, DENOM_SOCIETA_EMETTITRICE, ELIMINATO) VALUES ('" + username + "', 'Societa " + username + "', 0)");
            else
            {
                con.createStatement().executeUpdate("INSERT INTO QUESTURA (ID_PROVINCIA, DESCRIZIONE) VALUES ('NA', 'Questura " + username + "')");
                // LAST_INSERT_ID() on the same connection returns the id of the questura just
                // inserted, so this link must follow that insert directly.
                con.createStatement().executeUpdate("INSERT INTO QUESTURA_UTENZA (ID_QUESTURA, USERNAME) VALUES (LAST_INSERT_ID(), '" + username + "')");
            }
            // One commit makes the user row and the company or questura rows visible to the
            // service together.
            con.commit();
        }
        return username;
    }

    /**
     * Returns the same object it passed to inserisci; the tests later read getIdDisservizio from
     * it, so inserisci must set the new id on it.
     */
    private static Disservizio apri(DisservizioService service, String username, Comunication tipo) throws Exception
    {
        Disservizio disservizio = new Disservizio();
        disservizio.setOggetto("Oggetto " + username);
        disservizio.setDettaglio("Dettaglio");
        assertEquals("OK", service.inserisci(disservizio, username, tipo));
        return disservizio;
    }

    /** First page of the given size, newest insertion first. */
    private static IParametriPaginazione pagina(int pageSize)
    {
        // Sorts by d.dataInserimento descending, page 1.
        return new Pagina(pageSize, 1, "d.dataInserimento", "desc");
    }

    @Test
    public void aCompanyOpensANoticeAndListsItByInsertionDate() throws Exception
    {
        // Set one minute before the inserts, so it lies before both notices.
        Date prima = new Date(System.currentTimeMillis() - 60000);
        String username = utente(Comunication.SocietaEmettitrice);
        DisservizioService service = new DisservizioService(Comunication.SocietaEmettitrice);
        Disservizio aperto = apri(service, username, Comunication.SocietaEmettitrice);
        apri(service, username, Comunication.SocietaEmettitrice);

        // Two open notices with page size 1 give 2 records and 2 pages.
        RisultatoPaginato risultato = service.estraiLista(username, prima, new Date(System.currentTimeMillis() + 60000), "Attivi", pagina(1));
        assertEquals(2, risultato.getNumRecord());
        assertEquals(2, risultato.getNumPage());
        DisservizioSocietaemettitrice riga = (DisservizioSocietaemettitrice) risultato.getListResult().get(0);
        assertEquals(username, riga.getSocietaemettitrice().getUtenza().getUsername());
        assertFalse(riga.getDisservizio().getChiuso());
        // An end bound before both inserts returns none. "Chiusi" also returns none, because both
        // notices are open. Null state, null bounds and a null page request are accepted.
        assertEquals(0, service.estraiLista(username, null, prima, null, null).getNumRecord());
        assertEquals(0, service.estraiLista(username, null, null, "Chiusi", null).getNumRecord());

        assertEquals(aperto.getIdDisservizio(), service.getDisservizio(aperto).getIdDisservizio());
        // An unknown username makes inserisci answer "ERRORE" rather than throw.
        assertEquals("ERRORE", service.inserisci(new Disservizio(), "nessuno" + System.nanoTime(), Comunication.SocietaEmettitrice));
    }

    @Test
    public void aQuesturaOpensANoticeAndListsIt() throws Exception
    {
        String username = utente(Comunication.Questura);
        DisservizioService service = new DisservizioService(Comunication.Questura);
        Disservizio aperto = apri(service, username, Comunication.Questura);

        // The state is given as lower-case "attivi" and still matches, with the end bound left
        // open.
        RisultatoPaginato risultato = service.estraiLista(username, new Date(System.currentTimeMillis() - 60000), null, "attivi", null);
        assertEquals(1, risultato.getNumRecord());
        DisservizioQuestura riga = (DisservizioQuestura) risultato.getListResult().get(0);
        assertEquals(aperto.getIdDisservizio(), riga.getDisservizio().getIdDisservizio());
        assertEquals("Questura " + username, riga.getQuestura().getDescrizione());
    }

    @Test
    public void modificaOrChiusuraEditsAndClosesUnderTheVersion() throws Exception
    {
        String username = utente(Comunication.SocietaEmettitrice);
        DisservizioService service = new DisservizioService(Comunication.SocietaEmettitrice);
        // The notice is re-read, so the edit below carries the version stored in the database.
        Disservizio letto = service.getDisservizio(apri(service, username, Comunication.SocietaEmettitrice));

        letto.setOggetto("Modificato");
        // false edits without closing, and the stored version moves on.
        assertEquals("OK", service.modificaOrChiusura(letto, false));
        Disservizio modificato = service.getDisservizio(letto);
        assertEquals("Modificato", modificato.getOggetto());
        assertFalse(modificato.getChiuso());

        // letto still carries the version before the edit
        assertEquals("LOCKATO", service.modificaOrChiusura(letto, true));
        // modificato holds the current version, so the closure succeeds and sets dataChiusura.
        assertEquals("OK", service.modificaOrChiusura(modificato, true));
        Disservizio chiuso = service.getDisservizio(letto);
        assertTrue(chiuso.getChiuso());
        assertNotNull(chiuso.getDataChiusura());
        chiuso.setOggetto("Dopo la chiusura");
        // A closed notice can still be edited, and the edit keeps its closing date.
        assertEquals("OK", service.modificaOrChiusura(chiuso, false));
        assertNotNull(service.getDisservizio(letto).getDataChiusura());

        Disservizio ignoto = new Disservizio();
        // No notice has id -1, so modificaOrChiusura answers NON_PRESENTE and getDisservizio
        // throws with the message below.
        ignoto.setIdDisservizio(-1L);
        assertEquals("NON_PRESENTE", service.modificaOrChiusura(ignoto, false));
        try
        {
            service.getDisservizio(ignoto);
            fail("unknown notice");
        }
        catch (CalriliaException e)
        {
            assertEquals("Disservizio non censito a sistema", e.getMessage());
        }
    }

    @Test
    public void terminaDisserviziMultipliClosesEveryListedNotice() throws Exception
    {
        String username = utente(Comunication.Questura);
        DisservizioService service = new DisservizioService(Comunication.Questura);
        Disservizio primo = apri(service, username, Comunication.Questura);
        Disservizio secondo = apri(service, username, Comunication.Questura);

        // The ids are joined with ", ", so spaces after commas must be accepted; the method
        // returns the same string it received.
        String ids = primo.getIdDisservizio() + ", " + secondo.getIdDisservizio();
        assertEquals(ids, service.terminaDisserviziMultipli(ids));
        // Both notices are now closed, so "Chiusi" lists 2.
        assertEquals(2, service.estraiLista(username, null, null, "Chiusi", null).getNumRecord());
        try
        {
            // Ids that are not numbers must throw CalriliaException, and the empty catch is the
            // expected path.
            service.terminaDisserviziMultipli("uno,due");
            fail("ids that are not numbers");
        }
        catch (CalriliaException e)
        {
        }
    }
}
