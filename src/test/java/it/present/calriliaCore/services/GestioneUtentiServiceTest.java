/*
 * Tests GestioneUtentiService, and at the end LoginService, against the database, creating
 * profiles through GestioneProfiliService and questure through a small DataAccess subclass.
 * Usernames carry nanoTime so each test works on its own users. Columns the service has no method
 * for, such as DATA_INIZIO and DATA_ULTIMO_UTILIZZO, are backdated with native SQL so the sweep
 * setBloccoTemporale can be checked on an expired password, an unused account and a recent control
 * user, then through login outcomes.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.common.EsitoPassword;
import it.present.calriliaCore.common.EsitoUtente;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.domain.ElencoUtenti;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Utenza;

import java.util.Date;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.junit.Test;

/** Jobs 5, 6 and 8-13: reading, listing, creating and updating users, passwords, blocks and the account sweep. */
public class GestioneUtentiServiceTest
{
    private final GestioneUtentiService servizio = new GestioneUtentiService();

    /** Native SQL and Hibernate saves for fixtures no job creates (questure, old dates). */
    private static class Db extends DataAccess
    {
        /**
         * Saves the entity, or when it is null runs the native update, in a transaction committed
         * before returning; the entity comes back so the caller can read its generated id.
         */
        Object esegui(Object entita, String sql, Object... valori)
        {
            Session sessione = getCurrentSession();
            Transaction tr = sessione.beginTransaction();
            if (entita != null)
                sessione.save(entita);
            else
            {
                SQLQuery query = sessione.createSQLQuery(sql);
                // Parameters are bound by position from 0, in the order of the ? marks in the
                // statement.
                for (int i = 0; i < valori.length; i++)
                    query.setParameter(i, valori[i]);
                query.executeUpdate();
            }
            tr.commit();
            return entita;
        }
    }

    private static long nuovaQuestura(String nome, String provincia)
    {
        Questura questura = new Questura();
        questura.setDescrizione("Questura " + nome);
        Provincia p = new Provincia();
        p.setIdProvincia(provincia);
        questura.setProvincia(p);
        // save assigns the generated id to the questura, which is read from the returned entity.
        return ((Questura) new Db().esegui(questura, null)).getIdQuestura();
    }

    private static long nuovoProfilo(String nome) throws Exception
    {
        // Every profile made here is valid and holds function 2; the outcome is not checked.
        new GestioneProfiliService().inserisciProfilo(nome, true, new Long[] { 2L });
        return new ProfiloDAO().estrai(nome).getIdProfilo();
    }

    private static IParametriPaginazione pagina(int righe)
    {
        // Ascending username keeps the suffixes a, b, c, d in order.
        return new Pagina(righe, 1, "username", "asc");
    }

    @Test
    public void createsAndReadsUsersWithHistoryAndQuestura() throws Exception
    {
        String nome = "utente" + System.nanoTime();
        long idProfilo = nuovoProfilo(nome);
        long idQuestura = nuovaQuestura(nome, "NA");
        // The seven-argument form attaches a questura; the six-argument form on the next line
        // omits it, and reusing the name gives DUPLICATO.
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome, "Segreta#11", "Bianchi", "Anna", "Ispettore", idProfilo, idQuestura));
        assertEquals(EsitoUtente.DUPLICATO, servizio.inserisciUtente(nome, "Altra#2222", "Verdi", "Ugo", "Agente", idProfilo));

        Utenza utente = servizio.estraiUtente(nome);
        assertEquals("Bianchi", utente.getCognome());
        // A new user starts with passwordReset set and one history entry, its initial password.
        assertTrue(utente.isPasswordReset());
        assertEquals(1, utente.getStoricopassword().size());
        assertTrue(utente.getCertificati().isEmpty());
        assertEquals(idProfilo, utente.getProfilo().getIdProfilo());

        Utenza conQuestura = servizio.estraiUtenteConQuestura(nome);
        assertEquals(idQuestura, conQuestura.getQuestura().iterator().next().getIdQuestura());
        // An unknown username gives null rather than an exception.
        assertNull(servizio.estraiUtente("assente" + nome));
    }

    @Test
    public void listsUsersAllPagedByProfileAndFromTheView() throws Exception
    {
        String nome = "elenco" + System.nanoTime();
        long idProfilo = nuovoProfilo(nome);
        long idQuestura = nuovaQuestura(nome, "RM");
        for (String suffisso : new String[] { "a", "b", "c" })
            assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome + suffisso, "Segreta#11", "Neri", "Pia", "Agente", idProfilo, idQuestura));
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome + "d", "Segreta#11", "Neri", "Lia", "Agente", idProfilo));

        RisultatoPaginato paginato = servizio.estraiUtentiCompleto(idProfilo, pagina(2));
        // Four users in the profile at two per page give two pages.
        assertEquals(4, paginato.getNumRecord());
        assertEquals(2, paginato.getNumPage());
        assertEquals(nome + "a", ((Utenza) paginato.getListResult().get(0)).getUsername());
        assertEquals(2, paginato.getListResult().size());

        // The view filters on the questura's province: RM matches the three users with an RM
        // questura.
        RisultatoPaginato vista = servizio.estraiUtentiCompletoDaView(idProfilo, "RM", pagina(10));
        assertEquals(3, vista.getNumRecord());
        ElencoUtenti riga = (ElencoUtenti) vista.getListResult().get(0);
        assertEquals(nome + "a", riga.getUsername());
        assertEquals("Questura " + nome, riga.getDescrizioneQuestura());
        assertEquals(nome, riga.getDescrizioneProfilo());
        // Province 0 returns all four, including the user with no questura, NA none, and a null
        // paging argument is accepted.
        assertEquals(4, servizio.estraiUtentiCompletoDaView(idProfilo, "0", null).getNumRecord());
        assertEquals(0, servizio.estraiUtentiCompletoDaView(idProfilo, "NA", null).getNumRecord());

        int trovati = 0;
        // estraiUtenti returns users of other tests too, so only this test's prefix is counted.
        for (Utenza utente : servizio.estraiUtenti())
            if (utente.getUsername().startsWith(nome))
                trovati++;
        assertEquals(4, trovati);
    }

    @Test
    public void updatesDataProfileAndQuesturaUnderOptimisticLock() throws Exception
    {
        String nome = "modifica" + System.nanoTime();
        long idProfilo = nuovoProfilo(nome);
        long altroProfilo = nuovoProfilo(nome + "x");
        long altraQuestura = nuovaQuestura(nome + "x", "RM");
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome, "Segreta#11", "Gialli", "Rita", "Agente", idProfilo, nuovaQuestura(nome, "NA")));

        // Both copies are read before any update; updating copia leaves vecchia with a stale
        // version.
        Utenza copia = servizio.estraiUtenteConQuestura(nome);
        Utenza vecchia = servizio.estraiUtente(nome);
        // The questura argument replaces the user's questure: the set afterwards holds only the
        // new one.
        assertEquals(EsitoUtente.OK, servizio.aggiornaUtente(copia, "Rosa", "Rita", "Commissario", altroProfilo, altraQuestura));
        Utenza letta = servizio.estraiUtenteConQuestura(nome);
        assertEquals("Commissario", letta.getQualifica());
        assertEquals(altroProfilo, letta.getProfilo().getIdProfilo());
        assertEquals(1, letta.getQuestura().size());
        assertEquals(altraQuestura, letta.getQuestura().iterator().next().getIdQuestura());

        // The stale copy is refused as LOCKATO; the freshly read one succeeds and moves the user
        // back to idProfilo.
        assertEquals(EsitoUtente.LOCKATO, servizio.aggiornaUtente(vecchia, "Viola", "Rita", "Agente", idProfilo));
        assertEquals(EsitoUtente.OK, servizio.aggiornaUtente(letta, "Viola", "Rita", "Agente", idProfilo));
        assertEquals(idProfilo, servizio.estraiUtente(nome).getProfilo().getIdProfilo());
        // An unknown profile id gives ERRORE.
        assertEquals(EsitoUtente.ERRORE, servizio.aggiornaUtente(servizio.estraiUtente(nome), "Viola", "Rita", "Agente", -1L));
    }

    @Test
    public void passwordChangeRefusesRecentPasswordsAndTheirSequences() throws Exception
    {
        String nome = "storico" + System.nanoTime();
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome, "Alfa#1111", "Blu", "Ivo", "Agente", nuovoProfilo(nome)));

        // A change with false clears passwordReset.
        assertEquals(EsitoPassword.PASSWORD_VALIDA, servizio.aggiornaPassword(nome, "Beta$2222", false).getEsito());
        assertFalse(servizio.estraiUtente(nome).isPasswordReset());
        // The initial password is still in the history and is refused as PASSWORD_ESISTENTE.
        assertEquals(EsitoPassword.PASSWORD_ESISTENTE, servizio.aggiornaPassword(nome, "Alfa#1111", false).getEsito());
        // Beta%9999, which starts like the current Beta$2222, is refused as
        // PASSWORD_CARATTERI_GIA_UTILIZZATI.
        assertEquals(EsitoPassword.PASSWORD_CARATTERI_GIA_UTILIZZATI, servizio.aggiornaPassword(nome, "Beta%9999", false).getEsito());

        Utenza utente = servizio.estraiUtente(nome);
        assertEquals(2, utente.getStoricopassword().size());
        // The overload taking an Utenza returns the EsitoPassword directly, and true sets
        // passwordReset again.
        assertEquals(EsitoPassword.PASSWORD_VALIDA, servizio.aggiornaPassword(utente, "Gamma&3333", true));
        assertTrue(servizio.estraiUtente(nome).isPasswordReset());
        // An unknown username gives ERRORE.
        assertEquals(EsitoPassword.ERRORE, servizio.aggiornaPassword("assente" + nome, "Delta*4444", false).getEsito());
    }

    @Test
    public void passwordChangeChecksTheFiveNewestOfALongHistory() throws Exception
    {
        String nome = "recenti" + System.nanoTime();
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome, "P0x#0000", "Blu", "Ivo", "Agente", nuovoProfilo(nome)));
        // Six changes after the initial password leave P0 to P6 in the history, seven entries.
        for (int i = 1; i <= 6; i++)
            assertEquals(EsitoPassword.PASSWORD_VALIDA, servizio.aggiornaPassword(nome, "P" + i + "x#" + i + i + i + i, false).getEsito());
        // P2 to P6 are the five newest and each is refused; P0 and P1 are not tried again.
        for (int i = 2; i <= 6; i++)
            assertEquals(EsitoPassword.PASSWORD_ESISTENTE, servizio.aggiornaPassword(nome, "P" + i + "x#" + i + i + i + i, false).getEsito());
        // Refused attempts add nothing, so the history stays at seven.
        assertEquals(7, servizio.estraiUtente(nome).getStoricopassword().size());
    }

    @Test
    public void sweepExpiresOldPasswordsAndLocksUnusedAccounts() throws Exception
    {
        String nome = "scadenza" + System.nanoTime();
        long idProfilo = nuovoProfilo(nome);
        // About 400 days back, past both the 90 and 180 day limits.
        Date vecchia = new Date(System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
        // p, u and n share a new profile; s uses profile 2 and keeps only its initial password.
        for (String suffisso : new String[] { "p", "u", "n" })
            assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome + suffisso, "Prima#2024", "Rossi", "Eva", "Agente", idProfilo));
        assertEquals(EsitoUtente.OK, servizio.inserisciUtente(nome + "s", "Prima#2024", "Rossi", "Eva", "Agente", 2L));
        // p, u and n get a second password, which the logins below use.
        for (String suffisso : new String[] { "p", "u", "n" })
            assertEquals(EsitoPassword.PASSWORD_VALIDA, servizio.aggiornaPassword(nome + suffisso, "Seconda#2025", false).getEsito());
        // p and s get an old DATA_INIZIO, u an old DATA_ULTIMO_UTILIZZO.
        new Db().esegui(null, "update UTENZA set DATA_INIZIO = ? where USERNAME in (?, ?)", vecchia, nome + "p", nome + "s");
        new Db().esegui(null, "update UTENZA set DATA_ULTIMO_UTILIZZO = ? where USERNAME = ?", vecchia, nome + "u");
        // password set and account last used ten days ago: within both limits (90 and 180 days)
        new Db().esegui(null, "update UTENZA set DATA_INIZIO = CURDATE() - INTERVAL 10 DAY, DATA_ULTIMO_UTILIZZO = CURDATE() - INTERVAL 10 DAY where USERNAME = ?", nome + "n");

        // The sweep reads the dates set above and sets the flags checked next.
        servizio.setBloccoTemporale();

        assertTrue(servizio.estraiUtente(nome + "p").isPasswordScaduta());
        assertTrue(servizio.estraiUtente(nome + "u").isBloccoTemporale());
        assertFalse(servizio.estraiUtente(nome + "n").isPasswordScaduta());
        assertFalse(servizio.estraiUtente(nome + "n").isBloccoTemporale());
        // s also has an old DATA_INIZIO but is not marked expired; unlike p it is in profile 2 and
        // has never changed its password.
        assertFalse(servizio.estraiUtente(nome + "s").isPasswordScaduta());
        // An expired password and an unused account give different login outcomes, while n, within
        // both limits, logs in.
        assertEquals(EsitoLogin.PASSWORD_SCADUTA, new LoginService().autentica(nome + "p", "Seconda#2025", "p" + nome).getEsito());
        assertEquals(EsitoLogin.SCADUTO_PER_INUTILIZZO, new LoginService().autentica(nome + "u", "Seconda#2025", "u" + nome).getEsito());
        assertEquals(EsitoLogin.OK, new LoginService().autentica(nome + "n", "Seconda#2025", "n" + nome).getEsito());

        // Setting a new password lets both flagged users log in again.
        for (String suffisso : new String[] { "p", "u" })
        {
            assertEquals(EsitoPassword.PASSWORD_VALIDA, servizio.aggiornaPassword(nome + suffisso, "Ultima!7788", false).getEsito());
            assertEquals(EsitoLogin.OK, new LoginService().autentica(nome + suffisso, "Ultima!7788", "t" + suffisso + nome).getEsito());
        }
    }
}
