/*
 * Runs login, logout and account blocks end to end against the database. Each test creates a fresh
 * user with a unique name on a profile of its own. It then calls the login services and reads the
 * user and access-audit rows back through the DAOs, checking the counters, flags and timestamps
 * left behind. A new user holds PRIMA and must change it before a web login returns OK, and
 * utenteAttivo performs that change. Session ids are a letter plus the username, so each attempt
 * gets its own audit row.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.common.EsitoPassword;
import it.present.calriliaCore.common.EsitoUtente;
import it.present.calriliaCore.common.LoginRisultato;
import it.present.calriliaCore.dao.AuditingAccessiDAO;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.AutenticationFailureException;

import org.junit.Test;

/** Jobs 1-4: web, web-service and certificate-site login, logout; attempt lockout, first login, blocks. */
public class LoginServiceTest
{
    /**
     * PRIMA is the password set at creation, and NUOVA is the replacement that ends the
     * first-login state.
     */
    private static final String PRIMA = "Prima#2024";
    private static final String NUOVA = "Nuova#9876";
    private final GestioneUtentiService utenti = new GestioneUtentiService();

    /** A new user on a new modifiable profile holding the given functions (1 = ServiziWeb). */
    private String nuovoUtente(Long... funzioni) throws Exception
    {
        // The same unique string is both the profile name and the username, so the profile can be
        // fetched back by name to get its id.
        String nome = "login" + System.nanoTime();
        new GestioneProfiliService().inserisciProfilo(nome, true, funzioni);
        long idProfilo = new ProfiloDAO().estrai(nome).getIdProfilo();
        assertEquals(EsitoUtente.OK, utenti.inserisciUtente(nome, PRIMA, "Rossi", "Mario", "Agente", idProfilo));
        return nome;
    }

    /** A user past the first login, whose password is now NUOVA. */
    private String utenteAttivo(Long... funzioni) throws Exception
    {
        String nome = nuovoUtente(funzioni);
        assertEquals(EsitoPassword.PASSWORD_VALIDA, utenti.aggiornaPassword(nome, NUOVA, false).getEsito());
        return nome;
    }

    @Test
    public void webLoginAfterFirstChangeRecordsTheAccessAndLogoutStampsIt() throws Exception
    {
        String nome = nuovoUtente(2L);
        // Before the first change, the correct initial password yields PASSWORD_RESET rather than
        // OK.
        assertEquals(EsitoLogin.PASSWORD_RESET, new LoginService().autentica(nome, PRIMA, "r" + nome).getEsito());
        assertEquals(EsitoPassword.PASSWORD_VALIDA, utenti.aggiornaPassword(nome, NUOVA, false).getEsito());

        String sessione = "s" + nome;
        LoginRisultato risultato = new LoginService().autentica(nome, NUOVA, sessione);
        assertEquals(EsitoLogin.OK, risultato.getEsito());
        assertEquals(nome, risultato.getUtente().getUsername());
        // The audit row is keyed by the session id passed to autentica, and its logout date stays
        // null until logoutUtente runs.
        Auditingaccessi accesso = new AuditingAccessiDAO().estrai(sessione);
        assertEquals(nome, accesso.getUtenza().getUsername());
        assertNull(accesso.getDataLogout());
        assertNotNull(new UtenzaDAO().estrai(nome).getDataUltimoUtilizzo());
        // Authenticating again with a session id already recorded yields LOGGATO.
        assertEquals(EsitoLogin.LOGGATO, new LoginService().autentica(nome, NUOVA, sessione).getEsito());

        new LogoutService().logoutUtente(sessione, risultato.getUtente());
        assertNotNull(new AuditingAccessiDAO().estrai(sessione).getDataLogout());
        // A username that does not exist yields NOACCOUNT.
        assertEquals(EsitoLogin.NOACCOUNT, new LoginService().autentica("nessuno" + nome, NUOVA, "n" + nome).getEsito());
    }

    @Test
    public void wrongPasswordsAreCountedAndLockTheUserAtNumeroTentativi() throws Exception
    {
        String nome = utenteAttivo(2L);
        // Each wrong attempt raises accessiKo by one, so the count after attempt i is i. The third
        // failure sets the attempt block, after which even the correct password returns
        // MAX_TENTATIVI.
        for (int i = 1; i <= 3; i++)
        {
            assertEquals(EsitoLogin.KO, new LoginService().autentica(nome, "sbagliata", "k" + i + nome).getEsito());
            assertEquals(i, new UtenzaDAO().estrai(nome).getAccessiKo());
        }
        assertTrue(new UtenzaDAO().estrai(nome).isBloccoTentativi());
        assertEquals(EsitoLogin.MAX_TENTATIVI, new LoginService().autentica(nome, NUOVA, "m" + nome).getEsito());

        // Setting a new password lifts the attempt block. The OK login that follows leaves the
        // failure counter at 0.
        assertEquals(EsitoPassword.PASSWORD_VALIDA, utenti.aggiornaPassword(nome, "Terza$5555", false).getEsito());
        assertEquals(EsitoLogin.OK, new LoginService().autentica(nome, "Terza$5555", "o" + nome).getEsito());
        assertEquals(0, new UtenzaDAO().estrai(nome).getAccessiKo());
    }

    @Test
    public void aWrongPasswordLocksAUserAlreadyPastNumeroTentativi() throws Exception
    {
        String web = utenteAttivo(2L);
        String sito = utenteAttivo(2L);
        for (String nome : new String[] { web, sito })
        {
            Utenza utenza = new UtenzaDAO().estrai(nome);
            // The counter is forced to 5, above the limit of 3. One more failure on either the web
            // or the certificate-site service must still set the block.
            utenza.setAccessiKo(5);
            new UtenzaDAO().aggiorna(utenza);
        }
        assertEquals(EsitoLogin.KO, new LoginService().autentica(web, "sbagliata", "w" + web).getEsito());
        assertEquals(EsitoLogin.KO, new LoginServiceSitoCertificati().autentica(sito, "sbagliata", "s" + sito).getEsito());
        assertTrue(new UtenzaDAO().estrai(web).isBloccoTentativi());
        assertTrue(new UtenzaDAO().estrai(sito).isBloccoTentativi());
    }

    @Test
    public void administrativeBlockRefusesTheLoginUntilCleared() throws Exception
    {
        String nome = utenteAttivo(2L);
        // The administrative block is set and cleared through the user service on a freshly read
        // user. While it is set, even the correct password gets PASSWORD_BLOCCO_AMMINISTRATIVO.
        assertEquals(EsitoUtente.OK, utenti.bloccoAmministrativo(utenti.estraiUtente(nome)));
        assertEquals(EsitoLogin.PASSWORD_BLOCCO_AMMINISTRATIVO, new LoginService().autentica(nome, NUOVA, "b" + nome).getEsito());
        assertEquals(EsitoUtente.OK, utenti.sbloccoAmministrativo(utenti.estraiUtente(nome)));
        assertFalse(utenti.estraiUtente(nome).isBloccoAmministrativo());
        assertEquals(EsitoLogin.OK, new LoginService().autentica(nome, NUOVA, "u" + nome).getEsito());
    }

    @Test
    public void webServiceLoginNeedsTheServiziWebFunction() throws Exception
    {
        // autenticaWS returns nothing on success, so success is checked through the last-use date
        // it stores.
        String ws = utenteAttivo(1L);
        new LoginService().autenticaWS(ws, NUOVA);
        assertNotNull(new UtenzaDAO().estrai(ws).getDataUltimoUtilizzo());

        String web = utenteAttivo(2L);
        // A user lacking function 1 and a user with a wrong password both get
        // AutenticationFailureException with the same message.
        for (String[] credenziali : new String[][] { { web, NUOVA }, { ws, "sbagliata" } })
        {
            try
            {
                new LoginService().autenticaWS(credenziali[0], credenziali[1]);
                fail("login accepted: " + credenziali[0]);
            }
            catch (AutenticationFailureException ex)
            {
                assertEquals("Autenticazione fallita: utente o password errati", ex.getMessage());
            }
        }
    }

    @Test
    public void certificateSiteLoginAcceptsAUserStillToChangeThePassword() throws Exception
    {
        // The certificate site returns OK for the initial password without requiring the change.
        // Since the stored password is still PRIMA, NUOVA is rejected with KO.
        String nome = nuovoUtente(2L);
        LoginRisultato risultato = new LoginServiceSitoCertificati().autentica(nome, PRIMA, "c" + nome);
        assertEquals(EsitoLogin.OK, risultato.getEsito());
        assertNotNull(new AuditingAccessiDAO().estrai("c" + nome));
        assertEquals(EsitoLogin.KO, new LoginServiceSitoCertificati().autentica(nome, NUOVA, "d" + nome).getEsito());
    }
}
