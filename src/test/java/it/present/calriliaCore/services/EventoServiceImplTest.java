/*
 * Exercises EventoServiceImpl against the database through an EventiFixture that supplies an
 * issuing company with its login, a linked sports club and ready-made events. Requests built by
 * richiesta carry only lookup keys (ISTAT and CONI codes), which the service resolves; each test
 * then reads the stored event back through estraiDettaglioEventoById. rifiuta drives one of four
 * write paths by an int selector and compares the exact CalriliaException message, so message text
 * is part of what is asserted. The multiple-id methods for closing and deleting also put events
 * into the terminated and deleted states that later assertions need.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.AnagraficaConi;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/** Jobs 56-64: the events of an issuing company through EventoServiceImpl, web-service path and GUI path. */
public class EventoServiceImplTest
{
    private final EventoServiceImpl service = new EventoServiceImpl();
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own fixture
     * and its own company, club and events.
     */
    private final EventiFixture f = new EventiFixture();

    /** An event as a caller sends it: the comune by ISTAT code, the club by CONI code. */
    private static Evento richiesta(Long idEvento, String codiceIstat, String codiceConi, String descrizione)
    {
        // Only the lookup keys go into the nested Comune and Societasportiva objects; the service
        // resolves them to stored rows, as the read-back of the comune name shows.
        Evento evento = new Evento();
        evento.setIdEvento(idEvento);
        evento.setComune(new Comune());
        evento.getComune().setCodiceIstat(codiceIstat);
        evento.setSocietaSportiva(new Societasportiva());
        evento.getSocietaSportiva().setAnagraficaConi(new AnagraficaConi(codiceConi));
        // Code and date are fixed filler; only id, keys and description vary, and the assertions
        // compare those.
        evento.setCodiceEvento("COD");
        evento.setDescrizioneEvento(descrizione);
        evento.setDataEvento(new Date());
        return evento;
    }

    /**
     * Login of the fixture company; the service finds the issuing company from it, and an unknown
     * name fails with Societa' non censita a sistema.
     */
    private String username()
    {
        return f.societa.getUtenza().getUsername();
    }

    /**
     * CONI code of the fixture's own club, which passes the club-company link check that another
     * fixture's club fails.
     */
    private String coni()
    {
        return f.club.getAnagraficaConi().getCodiceConi();
    }

    /**
     * Runs one write path chosen by percorso: 0 inserisci, 1 inserisciDaGui, 2 modificaOrChiusura,
     * any other value modificaOrChiusuraDaGui, the last two without closing. A call that succeeds
     * fails the test; a CalriliaException must carry exactly messaggio, and any other exception
     * propagates and errors the test.
     */
    private static void rifiuta(String messaggio, Evento evento, String username, int percorso) throws Exception
    {
        // A fresh service, because the method is static and cannot reach the instance field.
        EventoServiceImpl service = new EventoServiceImpl();
        try
        {
            switch (percorso)
            {
                case 0: service.inserisci(evento, username); break;
                case 1: service.inserisciDaGui(evento, username); break;
                case 2: service.modificaOrChiusura(evento, username, false); break;
                default: service.modificaOrChiusuraDaGui(evento, username, false);
            }
            fail("atteso: " + messaggio);
        }
        catch (CalriliaException e)
        {
            assertEquals(messaggio, e.getMessage());
        }
    }

    @Test
    public void inserisciCreaLEventoDellaSocietaConComuneEClub() throws Exception
    {
        // inserisci returns the new id as a String, hence the parse before reading back.
        String id = service.inserisci(richiesta(null, "063049", coni(), "Derby " + f.suffisso), username());
        Evento letto = service.estraiDettaglioEventoById(Long.parseLong(id));
        assertEquals("Derby " + f.suffisso, letto.getDescrizioneEvento());
        assertEquals(f.societa.getIdSocietaEmettitrice(), letto.getSocietaemettitrice().getIdSocietaEmettitrice());
        assertEquals(f.club.getIdSocietasportiva(), letto.getSocietaSportiva().getIdSocietasportiva());
        // The stored comune name comes from the existing comune row found by ISTAT code; the test
        // expects NAPOLI for this one.
        assertEquals("NAPOLI", letto.getComune().getDescrizioneComune());
    }

    @Test
    public void inserisciControllaComuneCodiceConiELegameConLaSocieta() throws Exception
    {
        // Each request is valid except in the one field under test, so each message is tied to a
        // single check.
        rifiuta("Comune non censito a sistema", richiesta(null, "000000", coni(), "x"), username(), 0);
        rifiuta("Codice CONI Societa' Sportiva non censito a sistema", richiesta(null, "063049", "NO" + f.suffisso, "x"), username(), 0);
        // A second fixture gives a club that exists but is linked to a different company, so only
        // the link check can fail.
        EventiFixture altra = new EventiFixture();
        rifiuta("Legame Societa' sportiva - Societa' emettitrice non censito a sistema",
                richiesta(null, "063049", altra.club.getAnagraficaConi().getCodiceConi(), "x"), username(), 0);
    }

    @Test
    public void inserisciDaGuiCreaLEventoSenzaClub() throws Exception
    {
        // The GUI path takes no club: the request's club is nulled and the stored event keeps
        // none.
        Evento richiesta = richiesta(null, "058091", null, "Gui " + f.suffisso);
        richiesta.setSocietaSportiva(null);
        Evento letto = service.estraiDettaglioEventoById(Long.parseLong(service.inserisciDaGui(richiesta, username())));
        assertEquals("ROMA", letto.getComune().getDescrizioneComune());
        assertNull(letto.getSocietaSportiva());
        // The same request under an unknown username is refused because no company matches it.
        rifiuta("Societa' non censita a sistema", richiesta, "nessuno" + f.suffisso, 1);
    }

    @Test
    public void modificaOrChiusuraModificaPoiChiudeLEvento() throws Exception
    {
        Evento evento = f.evento("Prima");
        Evento richiesta = richiesta(evento.getIdEvento(), "058091", coni(), "Dopo");
        // The update returns the event's id as a String, equal to the id it was given.
        assertEquals(String.valueOf(evento.getIdEvento()), service.modificaOrChiusura(richiesta, username(), false));
        Evento letto = service.estraiDettaglioEventoById(evento.getIdEvento());
        assertEquals("Dopo", letto.getDescrizioneEvento());
        assertEquals("ROMA", letto.getComune().getDescrizioneComune());
        // With false the update leaves eventoTerminato unset; the second call with true closes the
        // event.
        assertFalse(letto.getEventoTerminato());
        service.modificaOrChiusura(richiesta, username(), true);
        assertTrue(service.estraiDettaglioEventoById(evento.getIdEvento()).getEventoTerminato());
    }

    @Test
    public void modificaOrChiusuraRifiutaEventiTerminatiEliminatiOIgnoti() throws Exception
    {
        // Each multiple-id method is given a single id here, to set up a terminated and a deleted
        // event.
        Evento terminato = f.evento("T");
        Evento eliminato = f.evento("E");
        service.chiusuraEventiMultipla(String.valueOf(terminato.getIdEvento()));
        service.eliminaEventiMultipla(String.valueOf(eliminato.getIdEvento()));
        // The expected messages have two spaces after Evento; the comparison is exact, so they
        // must match the service text character for character.
        rifiuta("Evento  già TERMINATO", richiesta(terminato.getIdEvento(), "063049", coni(), "x"), username(), 2);
        rifiuta("Evento  già ELIMINATO", richiesta(eliminato.getIdEvento(), "063049", coni(), "x"), username(), 2);
        rifiuta("Evento non censito a sistema", richiesta(-1L, "063049", coni(), "x"), username(), 2);
        // A deleted event with an unknown comune is reported on the comune, so on this path the
        // comune check comes before the state check.
        rifiuta("Comune non censito a sistema", richiesta(eliminato.getIdEvento(), "000000", coni(), "x"), username(), 2);
    }

    @Test
    public void modificaOrChiusuraDaGuiModificaEChiude() throws Exception
    {
        Evento evento = f.evento("Prima");
        Evento richiesta = richiesta(evento.getIdEvento(), "063049", null, "Gui");
        richiesta.setSocietaSportiva(null);
        // true closes the event in the same call as the update, as eventoTerminato below shows.
        service.modificaOrChiusuraDaGui(richiesta, username(), true);
        Evento letto = service.estraiDettaglioEventoById(evento.getIdEvento());
        assertEquals("Gui", letto.getDescrizioneEvento());
        assertTrue(letto.getEventoTerminato());
        assertNull(letto.getSocietaSportiva());
        rifiuta("Evento non censito a sistema", richiesta(-1L, "063049", null, "x"), username(), 3);
    }

    @Test
    public void estraiEventiPaginaLaRicercaPerSocieta() throws Exception
    {
        Evento primo = f.evento("A");
        f.evento("B");
        Evento eliminato = f.evento("C");
        service.eliminaEventiMultipla(String.valueOf(eliminato.getIdEvento()));
        // Searched by company and province NA, one row per page: the deleted event is left out, so
        // 2 records make 2 pages, and ascending id is expected to put the first-created event
        // first.
        RisultatoPaginato pagina = service.estraiEventi(0, f.societa.getIdSocietaEmettitrice(), "NA", 1, null, null,
                Boolean.FALSE, Boolean.FALSE, pagina(1));
        assertEquals(2, pagina.getNumRecord());
        assertEquals(2, pagina.getNumPage());
        assertEquals(primo.getIdEvento(), ((Evento) pagina.getListResult().get(0)).getIdEvento());
        // Fixture events are in province NA, so the same company searched in RM gives no records.
        assertEquals(0, service.estraiEventi(0, f.societa.getIdSocietaEmettitrice(), "RM", 0, null, null, null, null, pagina(1))
                .getNumRecord());
    }

    @Test
    public void estraiEventiDellaSocietaEmettitriceEDelClub() throws Exception
    {
        Evento evento = f.evento("A");
        // Exactly one event because the fixture company starts with none; the overload taking a
        // club id finds the same event through its club.
        List<Evento> dellaSocieta = service.estraiEventi(f.societa);
        assertEquals(1, dellaSocieta.size());
        assertEquals(evento.getIdEvento(), dellaSocieta.get(0).getIdEvento());
        List<Evento> delClub = service.estraiEventi(f.club.getIdSocietasportiva());
        assertEquals(1, delClub.size());
        assertEquals(evento.getIdEvento(), delClub.get(0).getIdEvento());
    }

    @Test
    public void getEventoEDettaglioLeggonoLEventoORispondonoNonCensito() throws Exception
    {
        Evento evento = f.evento("Letto");
        // getEvento matches on id and issuing company together; the same id with another fixture's
        // company is reported as not found.
        Evento chiave = new Evento();
        chiave.setIdEvento(evento.getIdEvento());
        chiave.setSocietaemettitrice(f.societa);
        Evento letto = service.getEvento(chiave);
        assertEquals("Letto", letto.getDescrizioneEvento());
        // The read also fills the comune's province, NA for fixture events.
        assertEquals("NA", letto.getComune().getProvincia().getIdProvincia());
        assertEquals("Letto", service.estraiDettaglioEventoById(evento.getIdEvento()).getDescrizioneEvento());
        chiave.setSocietaemettitrice(new EventiFixture().societa);
        try
        {
            service.getEvento(chiave);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Evento non censito a sistema", e.getMessage());
        }
        try
        {
            // -1 matches no event, so the detail read throws instead of returning null.
            service.estraiDettaglioEventoById(-1);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Evento non censito a sistema", e.getMessage());
        }
    }

    @Test
    public void chiusuraEventiMultiplaChiudeUnaListaDiId() throws Exception
    {
        Evento a = f.evento("A");
        Evento b = f.evento("B");
        Evento c = f.evento("C");
        // Ids separated by comma and space are accepted, and the same string comes back as given.
        String lista = a.getIdEvento() + ", " + b.getIdEvento();
        assertEquals(lista, service.chiusuraEventiMultipla(lista));
        assertTrue(service.estraiDettaglioEventoById(a.getIdEvento()).getEventoTerminato());
        assertTrue(service.estraiDettaglioEventoById(b.getIdEvento()).getEventoTerminato());
        // c was not in the list and stays open.
        assertFalse(service.estraiDettaglioEventoById(c.getIdEvento()).getEventoTerminato());
        try
        {
            // A list with a semicolon and text after the id is refused as a whole with Lista id
            // non valida.
            service.chiusuraEventiMultipla(c.getIdEvento() + "; DELETE FROM EVENTO");
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Lista id non valida", e.getMessage());
        }
    }

    @Test
    public void eliminaEventiMultiplaMarcaEliminataUnaListaDiId() throws Exception
    {
        Evento a = f.evento("A");
        Evento b = f.evento("B");
        // Deletion sets eliminato on each listed id; the events stay readable by id afterwards.
        service.eliminaEventiMultipla(a.getIdEvento() + "," + b.getIdEvento());
        assertTrue(service.estraiDettaglioEventoById(a.getIdEvento()).getEliminato());
        assertTrue(service.estraiDettaglioEventoById(b.getIdEvento()).getEliminato());
    }

    /** Page size n, first page, ordered by id. */
    private static IParametriPaginazione pagina(int n)
    {
        // Arguments are page size, page number, sort property and direction, the same order as the
        // pagina helpers of the other service tests.
        return new Pagina(n, 1, "idEvento", "asc");
    }
}
