/*
 * Integration tests for SocietaEmettitriceServiceImpl on the "test" pool. Companies are created
 * through the service by nuovaSocieta, while surrounding rows such as questura users, events,
 * access titles, sales points and club links are written as raw SQL through sql(). The static
 * helpers sql, utenzaQuestura and nuovaSocieta are also called from the sports-club and
 * download-account tests. Every fixture name ends in a nanoTime suffix, and lookups match on that
 * suffix or on generated ids, so leftovers from other runs do not interfere.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calriliaCore.common.EsitoPassword;
import it.present.calriliaCore.common.InfoSocietaEmettitrice;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.utilities.Cripto;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** Jobs 27-36: issuing companies, their credential sheet, soft delete and lookups. */
public class SocietaEmettitriceServiceImplTest
{
    /**
     * JUnit creates a new instance for each test, so this service is not shared between tests.
     */
    private final SocietaEmettitriceServiceImpl service = new SocietaEmettitriceServiceImpl();

    /** Runs SQL through JDBC and returns the first column of the first row of the last statement. */
    static Object sql(String... statements) throws Exception
    {
        // The connection is closed in finally, and the Statement is closed by the
        // try-with-resources. All statements share one connection and are committed once, after
        // the last one.
        Connection conn = DbStandard.getDbPool("test").getConnection();
        try (Statement st = conn.createStatement())
        {
            Object result = null;
            for (String s : statements)
            {
                // execute returns true only when a statement yields a result set, so updates leave
                // the result untouched. The returned value therefore comes from the last query, or
                // is null if that query had no rows. For example, an insert followed by "select
                // LAST_INSERT_ID()" returns the new key.
                if (st.execute(s))
                {
                    ResultSet rs = st.getResultSet();
                    result = rs.next() ? rs.getObject(1) : null;
                }
            }
            conn.commit();
            return result;
        }
        finally
        {
            conn.close();
        }
    }

    /** A questura user bound to a new questura in NA, as the company lists join it. */
    static Utenza utenzaQuestura(String suffisso) throws Exception
    {
        // The "q" prefix keeps the questura username apart from the "se" and "ss" usernames built
        // from the same suffix.
        String username = "q" + suffisso;
        // The third statement takes the QUESTURA key from LAST_INSERT_ID(). That MySQL value is
        // kept per connection, and sql() runs the whole batch on one connection.
        sql("insert into UTENZA (USERNAME, VERSION, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO,"
            + " PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) values ('" + username + "', 0, 0, 0, 0, 0, 0, 0, 0)",
            "insert into QUESTURA (ID_PROVINCIA, DESCRIZIONE) values ('NA', 'Questura " + suffisso + "')",
            "insert into QUESTURA_UTENZA (ID_QUESTURA, USERNAME) values (LAST_INSERT_ID(), '" + username + "')");
        // Only the username is set, which is all the company needs to point at its questura user.
        Utenza uq = new Utenza();
        uq.setUsername(username);
        return uq;
    }

    /** Creates a company through job 28 and returns it read back by username. */
    static Societaemettitrice nuovaSocieta(String suffisso) throws Exception
    {
        Societaemettitrice se = new Societaemettitrice();
        Utenza utenza = new Utenza();
        utenza.setUsername("se" + suffisso);
        se.setUtenza(utenza);
        se.setUtenzaQuestura(utenzaQuestura(suffisso));
        Comune napoli = new Comune();
        // Comune 1 is the municipality the other tests expect to be in province NA.
        napoli.setIdComune(1);
        se.setComune(napoli);
        se.setDenomSocietaEmettitrice("Biglietti " + suffisso);
        se.setNomeRappresentante("Mario");
        se.setCognomeRappresentante("Rossi");
        se.setEliminato(false);
        // The helper is static, so it uses its own service instance rather than the test's field.
        SocietaEmettitriceServiceImpl service = new SocietaEmettitriceServiceImpl();
        service.inserisci(se);
        // The company is read back by its username, "se" plus the suffix, so the returned object
        // carries the id assigned on insert.
        return service.getSocietaEmettitrice("se" + suffisso);
    }

    @Test
    public void inserisciCreaUtenzaStoricoECredenziali() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societaemettitrice se = nuovaSocieta(s);
        assertNotNull(se);
        // Creating a company is expected to leave one password-history row and a download account
        // with SCARICATO 0, and to give the user profile 2.
        assertEquals(1L, ((Number) sql("select count(*) from STORICOPASSWORD where USERNAME = 'se" + s + "'")).longValue());
        assertEquals(0, ((Number) sql("select SCARICATO from UTENZASCARICOCERTIFICATI where USERNAME = 'se" + s + "'")).intValue());
        assertEquals(Long.valueOf(2), Long.valueOf(((Number) sql("select ID_PROFILO from UTENZA where USERNAME = 'se" + s + "'")).longValue()));

        InfoSocietaEmettitrice info = service.estraiInfoSocietaEmettitrice(se.getIdSocietaEmettitrice());
        assertEquals("se" + s, info.getUsername());
        // The password must begin with the username but must not be just the username followed by
        // one to three digits.
        assertTrue(info.getPassword().startsWith("se" + s));
        assertFalse(info.getPassword().matches("se" + s + "\\d{1,3}"));
        // The services password is expected to equal the password passed through Cripto.convert.
        assertEquals(Cripto.getInstance().convert(info.getPassword()), info.getPasswordServizi());
        assertTrue(info.getPasswordOneShot().startsWith("se" + s));
        assertTrue(info.getPasswordZip().startsWith("se" + s));
        // The certificate password is the first three characters of the username plus four digits.
        // For suffix 123456789, the username is se123456789, so the expected form is "se1"
        // followed by digits such as 0427.
        assertTrue(info.getPasswordCertificato().matches(("se" + s).substring(0, 3) + "\\d{4}"));
        try
        {
            // An unknown company id must raise CalriliaException rather than return null.
            service.estraiInfoSocietaEmettitrice(-1);
            fail();
        }
        catch (CalriliaException e)
        {
            // no such company
        }
    }

    @Test
    public void credentialSheetShowsTheNewestPassword() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        long id = nuovaSocieta(s).getIdSocietaEmettitrice();
        // After the password change is accepted, the sheet is read five times, and every read must
        // show the new password rather than the one generated at creation.
        assertEquals(EsitoPassword.PASSWORD_VALIDA, new GestioneUtentiService().aggiornaPassword("se" + s, "Nuova#2468", false).getEsito());
        for (int i = 0; i < 5; i++)
            assertEquals("Nuova#2468", service.estraiInfoSocietaEmettitrice(id).getPassword());
    }

    @Test
    public void validEventsAreNeitherDeletedNorClosed() throws Exception
    {
        EventiFixture f = new EventiFixture();
        Evento aperto = f.evento("Aperta");
        // One event is soft-deleted and one is closed, so only the open event should count as
        // valid.
        sql("update EVENTO set ELIMINATO = 1 where ID_EVENTO = " + f.evento("Eliminata").getIdEvento(),
            "update EVENTO set EVENTO_TERMINATO = 1 where ID_EVENTO = " + f.evento("Chiusa").getIdEvento());
        // The company under test is found by the fixture's suffix.
        Set<Evento> validi = service.getSocietaEmettitrice("se" + f.suffisso).getEventiValidi();
        assertEquals(1, validi.size());
        assertEquals(aperto.getIdEvento(), validi.iterator().next().getIdEvento());
    }

    @Test
    public void modificaEElimina() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societaemettitrice se = nuovaSocieta(s);
        long id = se.getIdSocietaEmettitrice();
        se.setDenomSocietaEmettitrice("Nuova " + s);
        se.setEmail("info@" + s + ".it");
        // modifica is expected to return the company id as a string.
        assertEquals(String.valueOf(id), service.modifica(se));
        Societaemettitrice letta = service.getSocietaEmettitrice(se, false);
        assertEquals("Nuova " + s, letta.getDenomSocietaEmettitrice());
        // The province is reached through the company's municipality, so it must be loaded with
        // the company.
        assertEquals("NA", letta.getComune().getProvincia().getIdProvincia());

        // an access title on an event not yet played blocks the soft delete
        sql("insert into EVENTO (ID_SOCIETA_EMETTITRICE, ID_COMUNE, ELIMINATO, EVENTO_TERMINATO, DATA_EVENTO, DESCRIZIONE_EVENTO)"
            + " values (" + id + ", 1, 0, 0, CURDATE() + INTERVAL 5 DAY, 'Partita " + s + "')",
            "insert into TITOLOACCESSO (ID_EVENTO, NUMERO_TITOLO, CODA_CALRILIA) values (LAST_INSERT_ID(), 'T" + s + "', '0')",
            "insert into PUNTOVENDITA (ID_PUNTOVENDITA, ID_SOCIETA_EMETTITRICE, ID_COMUNE, RAG_SOCIALE, ELIMINATO) values ('PV" + s + "', " + id + ", 1, 'Rivendita', 0)",
            "insert into SOCIETASPORTIVA_SOCIETAEMETTITRICE (ID_SOCIETA_EMETTITRICE, ID_SOCIETASPORTIVA) values (" + id + ", 0)");
        try
        {
            // The event is five days ahead and still open, and it has an access title, so the
            // delete must be refused.
            service.elimina(se);
            fail();
        }
        catch (CalriliaException e)
        {
            assertTrue(e.getMessage().startsWith("Impossibile eliminare la Società Emettitrice"));
        }
        // A refused delete must leave ELIMINATO false. The column is read back as a Boolean.
        assertEquals(Boolean.FALSE, sql("select ELIMINATO from SOCIETAEMETTITRICE where ID_SOCIETA_EMETTITRICE = " + id));

        // once the event is over the delete cascades to sales points, club links and the user
        sql("update EVENTO set EVENTO_TERMINATO = 1 where ID_SOCIETA_EMETTITRICE = " + id);
        // The same elimina call now succeeds and, like modifica, returns the id as a string.
        assertEquals(String.valueOf(id), service.elimina(se));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from SOCIETAEMETTITRICE where ID_SOCIETA_EMETTITRICE = " + id));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from PUNTOVENDITA where ID_SOCIETA_EMETTITRICE = " + id));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from UTENZA where USERNAME = 'se" + s + "'"));
        // Club links are removed outright, whereas the company, its sales points and its user are
        // only flagged ELIMINATO.
        assertEquals(0L, ((Number) sql("select count(*) from SOCIETASPORTIVA_SOCIETAEMETTITRICE where ID_SOCIETA_EMETTITRICE = " + id)).longValue());
        // A deleted company must drop out of the full company list.
        assertFalse(contiene(service.estraiAllSocEmettitrici(), id));
    }

    @Test
    public void elencoERicerche() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societaemettitrice se = nuovaSocieta(s);
        long id = se.getIdSocietaEmettitrice();
        // The insert and "select LAST_INSERT_ID()" run in one sql() call, so the new club key
        // comes back on the same connection.
        long idClub = ((Number) sql("insert into SOCIETASPORTIVA (ID_COMUNE, ID_COMUNE_NASCITA, RAGIONE_SOCIALE, ELIMINATO) values (1, 1, 'Club " + s + "', 0)",
            "select LAST_INSERT_ID()")).longValue();
        sql("insert into PUNTOVENDITA (ID_PUNTOVENDITA, ID_SOCIETA_EMETTITRICE, ID_COMUNE, RAG_SOCIALE, ELIMINATO) values ('PV" + s + "', " + id + ", 1, 'Rivendita', 0)",
            "insert into SOCIETASPORTIVA_SOCIETAEMETTITRICE (ID_SOCIETA_EMETTITRICE, ID_SOCIETASPORTIVA) values (" + id + ", " + idClub + ")");

        RisultatoPaginato pagina = service.estraiSocietaEmettitrice(new Pagina(1000, 1));
        assertTrue(contiene(pagina.getListResult(), id));
        // The page's record count must equal the count of every SOCIETAEMETTITRICE row, with no
        // filter applied.
        assertEquals(((Number) sql("select count(*) from SOCIETAEMETTITRICE")).intValue(), pagina.getNumRecord());
        assertTrue(contiene(service.estraiAllSocEmettitrici(), id));

        assertEquals(id, service.getSocietaEmettitrice(se, true).getIdSocietaEmettitrice());
        assertEquals("NA", service.getSocietaEmettitriceById(id).getComune().getProvincia().getIdProvincia());
        assertEquals(id, service.getSocietaEmettitriceByUserName(se).getIdSocietaEmettitrice());
        Societaemettitrice conSportive = service.getSocietaEmettitriceByUsernameConSocSportive("se" + s);
        // The username lookup with clubs must also load the one sales point inserted above.
        assertEquals(1, conSportive.getPuntovenditas().size());
        // An unknown username returns null here, while an unknown id in
        // getSocietaEmettitrice(ignota, false) throws.
        assertNull(service.getSocietaEmettitrice("nessuno" + s));

        assertTrue(contiene(service.getSocietaEmettitriceFromProvincia("NA"), id));
        assertFalse(contiene(service.getSocietaEmettitriceFromProvincia("RM"), id));

        List<Societaemettitrice> associate = service.selSocEmettitriciAssociate(idClub);
        assertEquals(1, associate.size());
        assertEquals(id, associate.get(0).getIdSocietaEmettitrice());
        // A company already linked to idClub must not be offered for linking to it again. For
        // idClub + 1, which has no link to this company, it must be offered.
        assertFalse(contiene(service.selSocEmettitriciDaAssociare(idClub), id));
        assertTrue(contiene(service.selSocEmettitriciDaAssociare(idClub + 1), id));

        Societaemettitrice ignota = new Societaemettitrice();
        ignota.setIdSocietaEmettitrice(-1);
        try
        {
            service.getSocietaEmettitrice(ignota, false);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Societa emettitrice non censita a sistema", e.getMessage());
        }
    }

    /**
     * Each element is cast to Societaemettitrice, so a list holding anything else would throw
     * ClassCastException.
     */
    private static boolean contiene(List<?> societa, long id)
    {
        for (Object o : societa)
            if (((Societaemettitrice) o).getIdSocietaEmettitrice() == id)
                return true;
        return false;
    }
}
