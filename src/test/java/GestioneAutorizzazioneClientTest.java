/*
 * JUnit tests for GestioneAutorizzazioneClientImpl against an AutorizzazioneStandIn server that is
 * started once for the class on the port of the configured endpoint URL. Each test inserts fresh
 * UTENZA rows through the CalriliaDS pool and builds requests with helper factories. It then
 * checks the successful answers, the duplicate-person refusal, the unknown-authorisation fault and
 * the refusal of bad callers, and it calls PWCBHandler directly. The static server is shared by
 * all tests, and its getChiamanti list builds up across them, so assertions read either its last
 * entry or the absence of a username.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.calrilia.pscallback.PWCBHandler;
import it.calrilia.wsclient.GestioneAutorizzazioneClientImpl;
import it.present.calrilia.common.config.Config;
import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calrilia.service.autorizzazione.EccezioneMessage;
import it.present.calrilia.service.autorizzazione.GestioneAutorizzazioneServiceStub;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.utilities.Cripto;

import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.security.auth.callback.Callback;

import org.apache.ws.security.WSPasswordCallback;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 104, 106 and 107: GestioneAutorizzazioneClientImpl against the authorisation stand-in of
 * stubs/, whose Rampart host checks callers with PWCBHandler and whose service reads them with
 * WsPropertyRequest.
 */
public class GestioneAutorizzazioneClientTest
{
    /**
     * Every inserted row stores this value in converted form. Callers normally present it too, so
     * only the Utenza's password makes the wrong-password case differ.
     */
    private static final String PASSWORD = "Ws.Calrilia5";
    /**
     * Static, so that avviaStandIn and fermaStandIn bracket every test of the class with one
     * running server.
     */
    private static AutorizzazioneStandIn standIn;

    @BeforeClass
    public static void avviaStandIn() throws Exception
    {
        standIn = new AutorizzazioneStandIn();
        // Takes the port from the configured endpoint URL so that the client's configured address
        // reaches this server. For a URL ending in :8080 the server listens on 8080. URL.getPort
        // gives -1 when the URL has no explicit port.
        standIn.avvia(new URL(Config.getConfig().getWebServicesEndPointUrl()).getPort(), Config.getConfig().getAxis2Repository());
    }

    @AfterClass
    public static void fermaStandIn()
    {
        standIn.ferma();
    }

    /** a user in UTENZA with the profile given and PASSWORD stored as LoginService checks it; the caller's Utenza */
    private static Utenza utente(long profilo, String password) throws Exception
    {
        // System.nanoTime makes each username unique, so repeated calls and runs do not collide on
        // USERNAME. Profile 2 produces names like ws5_2_ followed by the nanosecond count.
        String username = "ws5_" + profilo + "_" + System.nanoTime();
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            // Every counter and flag column is set to 0, which leaves the profile and the password
            // as the only values the tests vary.
            PreparedStatement pst = con.prepareStatement("insert into UTENZA (USERNAME, VERSION, ID_PROFILO, PASSWORD, ACCESSI_KO, COGNOME, NOME, "
                    + "BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO, PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) values (?, 0, ?, ?, 0, 'TEST', 'WS', 0, 0, 0, 0, 0, 0)");
            pst.setString(1, username);
            pst.setLong(2, profilo);
            // The row always stores the converted PASSWORD and never the password argument, so a
            // different argument yields a mismatch.
            pst.setString(3, Cripto.getInstance().convert(PASSWORD));
            pst.executeUpdate();
            // The row is committed before the method returns, so it is visible to other
            // connections when the client call follows.
            con.commit();
        }
        Utenza utenza = new Utenza();
        utenza.setUsername(username);
        // The returned Utenza carries the password argument, which may differ from the stored one.
        utenza.setPassword(password);
        return utenza;
    }

    private static GestioneAutorizzazioneServiceStub.AnagraficaPersona persona(String cognome)
    {
        // Only the cognome varies. Name, birth date, place of birth and sex are fixed, so two
        // calls with the same cognome describe the same person.
        GestioneAutorizzazioneServiceStub.AnagraficaPersona persona = new GestioneAutorizzazioneServiceStub.AnagraficaPersona();
        GestioneAutorizzazioneServiceStub.Cognome c = new GestioneAutorizzazioneServiceStub.Cognome();
        c.setCognome(cognome);
        persona.setCognome(c);
        GestioneAutorizzazioneServiceStub.Nome n = new GestioneAutorizzazioneServiceStub.Nome();
        n.setNome("LUCA");
        persona.setNome(n);
        GestioneAutorizzazioneServiceStub.DataFormattata d = new GestioneAutorizzazioneServiceStub.DataFormattata();
        d.setDataFormattata("01-01-1970");
        persona.setDataNascita(d);
        GestioneAutorizzazioneServiceStub.ComuneNascita comune = new GestioneAutorizzazioneServiceStub.ComuneNascita();
        comune.setComuneNascita("NAPOLI");
        GestioneAutorizzazioneServiceStub.NazioneNascitaItaliana italiana = new GestioneAutorizzazioneServiceStub.NazioneNascitaItaliana();
        italiana.setComuneNascita(comune);
        GestioneAutorizzazioneServiceStub.LuogoNascita luogo = new GestioneAutorizzazioneServiceStub.LuogoNascita();
        luogo.setNazioneNascitaItaliana(italiana);
        persona.setLuogoNascita(luogo);
        persona.setSesso(GestioneAutorizzazioneServiceStub.Sesso.M);
        return persona;
    }

    private static GestioneAutorizzazioneServiceStub.Biglietto biglietto(String evento)
    {
        GestioneAutorizzazioneServiceStub.Biglietto biglietto = new GestioneAutorizzazioneServiceStub.Biglietto();
        GestioneAutorizzazioneServiceStub.CodiceBiglietto codice = new GestioneAutorizzazioneServiceStub.CodiceBiglietto();
        // The nanoTime suffix gives each ticket its own code, even within one test.
        codice.setCodiceBiglietto("B" + System.nanoTime());
        biglietto.setCodiceBiglietto(codice);
        GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento e = new GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento();
        e.setIdentificativoUnivocoEvento(evento);
        biglietto.setIdentificativoUnivocoEvento(e);
        return biglietto;
    }

    private static GestioneAutorizzazioneServiceStub.DatiSocieta societa()
    {
        GestioneAutorizzazioneServiceStub.DatiSocieta societa = new GestioneAutorizzazioneServiceStub.DatiSocieta();
        GestioneAutorizzazioneServiceStub.IdentificativoSocieta id = new GestioneAutorizzazioneServiceStub.IdentificativoSocieta();
        id.setIdentificativoSocieta("S1");
        societa.setIdentificativoSocieta(id);
        return societa;
    }

    private static GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona sincrona(String cognome, String evento)
    {
        // Builds the synchronous request from the same three parts as asincrona. Only the stub
        // type differs.
        GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona richiesta = new GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona();
        richiesta.setPersona(persona(cognome));
        richiesta.setBiglietto(biglietto(evento));
        richiesta.setDatiSocieta(societa());
        return richiesta;
    }

    private static GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona asincrona(String cognome, String evento)
    {
        GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona richiesta = new GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona();
        richiesta.setPersona(persona(cognome));
        richiesta.setBiglietto(biglietto(evento));
        richiesta.setDatiSocieta(societa());
        return richiesta;
    }

    private static GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali informazioni(String autorizzazione)
    {
        GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione id = new GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione();
        id.setIdentificativoUnivocoAutorizzazione(autorizzazione);
        GestioneAutorizzazioneServiceStub.InformazioniAddizionali informazioni = new GestioneAutorizzazioneServiceStub.InformazioniAddizionali();
        informazioni.setIdentificativoUnivocoAutorizzazione(id);
        // The additional information always carries a ticket for event E1, whatever autorizzazione
        // is passed.
        informazioni.setBiglietto(biglietto("E1"));
        GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali invio = new GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali();
        invio.setInvioInformazioniAddizionali(informazioni);
        return invio;
    }

    private static String identificativo(GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione risposta)
    {
        // Asserting that the KO branch is absent first makes a refused request fail here with an
        // assertion, before the OK chain is dereferenced.
        assertNull(risposta.getRispostaKO());
        return risposta.getRispostaOK().getRispostaOK().getIdentificativoUnivocoAutorizzazione().getIdentificativoUnivocoAutorizzazione();
    }

    @Test
    public void authorisationServiceAnswersTheThreeOperations() throws Exception
    {
        Utenza utenza = utente(2, PASSWORD);
        GestioneAutorizzazioneClientImpl client = new GestioneAutorizzazioneClientImpl();
        // A cognome unique to this run ensures that only the repeated request inside this test
        // trips the duplicate rule.
        String cognome = "ROSSI" + System.nanoTime();
        // Events E1 and E2 differ, so both requests succeed and must receive distinct identifiers.
        String sincrona = identificativo(client.autorizzazioneSincrona(sincrona(cognome, "E1"), utenza));
        String asincrona = identificativo(client.autorizzazioneAsincrona(asincrona(cognome, "E2"), utenza));
        assertTrue(!sincrona.equals(asincrona));
        // the same person for the same event: refused by the service's rule
        GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione ko = client.autorizzazioneSincrona(sincrona(cognome, "E1"), utenza);
        assertNull(ko.getRispostaOK());
        // The refusal text quotes the identifier returned by the first synchronous call.
        assertEquals("Persona gia' autorizzata per l'evento E1 (autorizzazione " + sincrona + ")", ko.getRispostaKO().getRispostaKO().getMotivazioneKO().getMotivazioneKO());
        // The acknowledge echoes the identifier of the asynchronous authorisation it refers to.
        assertEquals(asincrona, client.informazioniAggiuntive(informazioni(asincrona), utenza).getAcknowledge().getAcknowledge());
        try
        {
            // Identifier 0 is not one the service has issued, so it must answer with an
            // EccezioneMessage fault.
            client.informazioniAggiuntive(informazioni("0"), utenza);
            fail();
        }
        catch (EccezioneMessage e)
        {
            assertEquals("Autorizzazione sconosciuta: 0", e.getFaultMessage().getEccezione());
        }
    }

    /** the three calls of the user given are refused by PWCBHandler before the service runs */
    private static void rifiutate(Utenza utenza) throws Exception
    {
        GestioneAutorizzazioneClientImpl client = new GestioneAutorizzazioneClientImpl();
        // Indexes 0, 1 and 2 select the synchronous, asynchronous and additional-information
        // calls, so each operation is checked once.
        for (int i = 0; i < 3; i++)
        {
            try
            {
                if (i == 0)
                    client.autorizzazioneSincrona(sincrona("VERDI", "E1"), utenza);
                else if (i == 1)
                    client.autorizzazioneAsincrona(asincrona("VERDI", "E1"), utenza);
                else
                    client.informazioniAggiuntive(informazioni("0"), utenza);
                // fail throws AssertionError, which is not a RemoteException, so a call that
                // succeeds escapes the catch and fails the test.
                fail();
            }
            catch (RemoteException e)
            {
                // Every operation must be rejected with this exact security message.
                assertEquals("The security token could not be authenticated or authorized", e.getMessage());
            }
        }
        // The username never appearing among the recorded callers shows that the service body did
        // not run for any of the three calls.
        assertTrue(!standIn.getChiamanti().contains(utenza.getUsername()));
    }

    @Test
    public void passwordCallbackRefusesAWrongPasswordAndAUserWithoutServiziWeb() throws Exception
    {
        // The row stores PASSWORD, but this Utenza presents "Sbagliata.1".
        rifiutate(utente(2, "Sbagliata.1"));
        // profile 1 has no function with azione ServiziWeb
        rifiutate(utente(1, PASSWORD));
    }

    @Test
    public void passwordCallbackHandsOutNoPasswordForADigestToken() throws Exception
    {
        // a digest token asks the handler for the password: UTENZA keeps none in clear, the blank user included
        WSPasswordCallback pc = new WSPasswordCallback(" ", WSPasswordCallback.USERNAME_TOKEN);
        try
        {
            // handle must throw IOException for this callback. The assertion in the catch then
            // checks that no password was set on it.
            new PWCBHandler().handle(new Callback[] { pc });
            fail();
        }
        catch (IOException e)
        {
            assertNull(pc.getPassword());
        }
    }

    @Test
    public void serviceReadsTheCallerOfEachRequest() throws Exception
    {
        // Two distinct users with the same profile, so the only difference between the two
        // requests is the caller.
        Utenza primo = utente(2, PASSWORD);
        Utenza secondo = utente(2, PASSWORD);
        GestioneAutorizzazioneClientImpl client = new GestioneAutorizzazioneClientImpl();
        client.autorizzazioneSincrona(sincrona("BIANCHI" + System.nanoTime(), "E1"), primo);
        // The last entry of getChiamanti is the caller of the most recent request. This holds
        // because the calls run one after another.
        assertEquals(primo.getUsername(), standIn.getChiamanti().get(standIn.getChiamanti().size() - 1));
        client.autorizzazioneSincrona(sincrona("BIANCHI" + System.nanoTime(), "E1"), secondo);
        assertEquals(secondo.getUsername(), standIn.getChiamanti().get(standIn.getChiamanti().size() - 1));
    }
}
