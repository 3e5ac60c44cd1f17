/*
 * JUnit tests for the SDI authorisation, questura notice and rettifica clients, plus the
 * capture-notice message builder. Each network test starts its own local server with known
 * credentials, points the client at it through a database row or an object, and stops it in a
 * finally block. Database rows go in through the CalriliaDS pool and are read back with their
 * generated keys. Assertions cover the parsed answers, the faults surfaced as EccezioneMessage or
 * CalriliaException, and what each server recorded. The last test parses the built SOAP body
 * offline and feeds it to QuesturaStandIn.rispondi with no server running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.calrilia.wsclient.AutorizzazioneSdiServiceImpl;
import it.calrilia.wsclient.ComunicazioneQuesturaClientImpl;
import it.calrilia.wsclient.GestioneRettificaClientImpl;
import it.calrilia.wsclient.messages.ComunicazioneCatturandoMessage;
import it.calrilia.wsclient.richiesteTest.ComunicazioneQuesturaClientTest;
import it.present.calrilia.common.config.Config;
import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub;
import it.present.calrilia.service.comunicazionequestura.EccezioneMessage;
import it.present.calrilia.service.db.ComunicazioneCattura;
import it.present.calrilia.service.rettifica.GestioneRettificaServiceStub;
import it.present.calriliaCore.dao.QuesturaDAO;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Sdi;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.services.SdiService;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Jobs 101, 102, 103 and 105: the web-service clients against the stand-ins of stubs/. */
public class ServiziWebClientTest
{
    /**
     * A null cognome leaves the Cognome element unset, which is how the fault case is provoked.
     * TipologiaTitolo is always "01".
     */
    private static GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione richiestaSdi(String cognome, String nome, String data, String comune)
    {
        GestioneAutorizzazioneSDIServiceStub.AnagraficaPersona persona = new GestioneAutorizzazioneSDIServiceStub.AnagraficaPersona();
        if (cognome != null)
        {
            GestioneAutorizzazioneSDIServiceStub.Cognome c = new GestioneAutorizzazioneSDIServiceStub.Cognome();
            c.setCognome(cognome);
            persona.setCognome(c);
        }
        GestioneAutorizzazioneSDIServiceStub.Nome n = new GestioneAutorizzazioneSDIServiceStub.Nome();
        n.setNome(nome);
        persona.setNome(n);
        GestioneAutorizzazioneSDIServiceStub.DataFormattata d = new GestioneAutorizzazioneSDIServiceStub.DataFormattata();
        d.setDataFormattata(data);
        persona.setDataNascita(d);
        GestioneAutorizzazioneSDIServiceStub.ComuneNascita cn = new GestioneAutorizzazioneSDIServiceStub.ComuneNascita();
        cn.setComuneNascita(comune);
        GestioneAutorizzazioneSDIServiceStub.NazioneNascitaItaliana italiana = new GestioneAutorizzazioneSDIServiceStub.NazioneNascitaItaliana();
        italiana.setComuneNascita(cn);
        GestioneAutorizzazioneSDIServiceStub.LuogoNascita luogo = new GestioneAutorizzazioneSDIServiceStub.LuogoNascita();
        luogo.setNazioneNascitaItaliana(italiana);
        persona.setLuogoNascita(luogo);
        persona.setSesso(GestioneAutorizzazioneSDIServiceStub.Sesso.M);
        GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione richiesta = new GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione();
        richiesta.setPersona(persona);
        richiesta.setTipologiaTitolo(GestioneAutorizzazioneSDIServiceStub.TipologiaTitolo.Factory.fromValue("01"));
        return richiesta;
    }

    @Test
    public void sdiAnswersFromThePersonsItHolds() throws Exception
    {
        // the stand-in listens where the SDI row points and accepts the row's credentials
        Sdi sdi = SdiService.getInstance().getSdi();
        // The server is built with FILE_PERSONE and the SDI row's own username and password, and
        // it listens on the port of the row's address. The client therefore reaches it without
        // extra configuration.
        SdiStandIn standIn = new SdiStandIn(SdiStandIn.FILE_PERSONE, sdi.getUsername(), sdi.getPassword());
        standIn.avvia(new URL(sdi.getIndirizzoIp()).getPort());
        try
        {
            AutorizzazioneSdiServiceImpl client = new AutorizzazioneSdiServiceImpl();
            // The two requests differ only in birth year. Which one answers KO and which OK
            // depends on the persons in FILE_PERSONE.
            assertEquals("KO", client.autorizzazioneSDI(richiestaSdi("ROSSI", "MARIO", "15-03-1980", "NAPOLI")).getEsitoVerificaSDI().getEsitoVerificaSDI());
            assertEquals("OK", client.autorizzazioneSDI(richiestaSdi("ROSSI", "MARIO", "15-03-1981", "NAPOLI")).getEsitoVerificaSDI().getEsitoVerificaSDI());
            try
            {
                // The same person without a cognome must produce a fault rather than an answer.
                client.autorizzazioneSDI(richiestaSdi(null, "MARIO", "15-03-1980", "NAPOLI"));
                fail();
            }
            catch (CalriliaException e)
            {
                // the fault with Eccezione reaches the caller as CalriliaException, message only
                assertEquals("EccezioneMessage", e.getMessage());
            }
        }
        finally
        {
            // Stopping the server in finally releases the port even when an assertion above fails.
            standIn.ferma();
        }
    }

    @Test
    public void questuraRecordsTheNoticeAndAcknowledgesIt() throws Exception
    {
        QuesturaStandIn standIn = new QuesturaStandIn(Config.getConfig().getUsernameServizioQuestura(), Config.getConfig().getPasswordServizioQuestura());
        // avvia(0) returns the port actually in use, and the test writes that port into the
        // questura row's INDIRIZZO_IP.
        int porta = standIn.avvia(0);
        long idQuestura;
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            // RETURN_GENERATED_KEYS lets the test read back the new ID_QUESTURA, which is needed
            // both for the DAO lookup and for the cleanup delete.
            PreparedStatement pst = con.prepareStatement("insert into QUESTURA (ID_PROVINCIA, DESCRIZIONE, INDIRIZZO_IP) values ('NA', ?, ?)", Statement.RETURN_GENERATED_KEYS);
            pst.setString(1, "QUESTURA DI NAPOLI");
            pst.setString(2, "http://127.0.0.1:" + porta + "/ComunicazioneQuesturaService");
            pst.executeUpdate();
            ResultSet rs = pst.getGeneratedKeys();
            rs.next();
            idQuestura = rs.getLong(1);
            con.commit();
        }
        try
        {
            // Reads the row back through QuesturaDAO, so the client uses the stored address rather
            // than one built in the test.
            Questura questura = new QuesturaDAO().estrai(idQuestura);
            ComunicazioneQuesturaClientImpl client = new ComunicazioneQuesturaClientImpl();
            ComunicazioneQuesturaServiceStub.RispostaComunicazioneQuestura risposta = client.segnala(questura, ComunicazioneQuesturaClientTest.getRichiestaComunicazioneQuesturaTest());
            assertEquals("1", risposta.getAcknowledge().getAcknowledge());
            Map<String, String> notifica = standIn.getNotifiche().get(0);
            assertEquals("TEST", notifica.get("Cognome"));
            assertEquals("ROMA", notifica.get("ComuneNascita"));
            assertEquals("MILANO", notifica.get("ComuneEvento"));
            try
            {
                // An empty request must be refused with a fault naming the first missing field.
                client.segnala(questura, new ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura());
                fail();
            }
            catch (EccezioneMessage e)
            {
                assertEquals("Dato mancante: Persona/Cognome", e.getFaultMessage().getEccezione());
            }
            // The count is still 1, which shows the refused request recorded no notice.
            assertEquals(1, standIn.getNotifiche().size());
        }
        finally
        {
            standIn.ferma();
            try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
            {
                // Cleanup runs even after a failure. The id is a long, so concatenating it yields
                // a plain number.
                con.createStatement().executeUpdate("delete from QUESTURA where ID_QUESTURA = " + idQuestura);
                con.commit();
            }
        }
    }

    private static GestioneRettificaServiceStub.RichiestaDiRettifica richiestaRettifica(String iua)
    {
        GestioneRettificaServiceStub.RichiestaDiRettifica richiesta = new GestioneRettificaServiceStub.RichiestaDiRettifica();
        GestioneRettificaServiceStub.IuA iuA = new GestioneRettificaServiceStub.IuA();
        iuA.setIuA(iua);
        richiesta.setIuA(iuA);
        GestioneRettificaServiceStub.MotivazioneKO motivazione = new GestioneRettificaServiceStub.MotivazioneKO();
        // The motivation and the KO outcome are fixed. Only the IuA varies between requests.
        motivazione.setMotivazioneKO("Requisito ostativo segnalato da SDI");
        richiesta.setMotivazioneKO(motivazione);
        richiesta.setNotificaAutKO(GestioneRettificaServiceStub.NotificaAutKO.KO);
        return richiesta;
    }

    @Test
    public void companyAcknowledgesTheRettificaOfTheIua() throws Exception
    {
        String n = String.valueOf(System.nanoTime());
        // The nanoTime suffix makes the username unique per run. The same credentials go to the
        // server and to the Utenza and row below.
        SocietaEmettitriceStandIn standIn = new SocietaEmettitriceStandIn("SOCIETA.TEST" + n, "r0X7fHb3Yz5uI7pIvMc3Aw==");
        int porta = standIn.avvia(0);
        try
        {
            Utenza utenza = new Utenza();
            utenza.setUsername("SOCIETA.TEST" + n);
            utenza.setPassword("r0X7fHb3Yz5uI7pIvMc3Aw==");
            Societaemettitrice societa = new Societaemettitrice();
            societa.setUtenza(utenza);
            societa.setIndirizzoIp("http://127.0.0.1:" + porta + "/GestioneRettificaService");
            GestioneRettificaClientImpl client = new GestioneRettificaClientImpl();
            // The IuA is echoed back, and the server records it as the number 4711.
            assertEquals("4711", client.rettifica(richiestaRettifica("4711"), societa).getIuA().getIuA());
            assertEquals(Arrays.asList(4711L), standIn.getIuaRettificati());
            try
            {
                // A non-numeric IuA is refused with a fault. The later check that the list holds
                // only 4711 and iua shows nothing was recorded for it.
                client.rettifica(richiestaRettifica("IUA-4711"), societa);
                fail();
            }
            catch (it.present.calrilia.service.rettifica.EccezioneMessage e)
            {
                assertEquals("IuA non valido: IUA-4711", e.getFaultMessage().getEccezione());
            }
            // the one-argument form finds the company that issued the IuA, and calls it with its
            // own address and credentials
            long iua;
            try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
            {
                Statement st = con.createStatement();
                // The inserts build the chain that the one-argument form follows: UTENZA,
                // SOCIETAEMETTITRICE with the server's address, PUNTOVENDITA, ANAGRAFICAPERSONA
                // and ANAGRAFICAPERSONA_TITOLOACCESSO. Each generated key is read before the next
                // insert uses it.
                st.executeUpdate("insert into UTENZA (USERNAME, VERSION, PASSWORD, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO, PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) values ('SOCIETA.TEST" + n + "', 0, 'r0X7fHb3Yz5uI7pIvMc3Aw==', 0, 0, 0, 0, 0, 0, 0)");
                st.executeUpdate("insert into SOCIETAEMETTITRICE (USERNAME, DENOM_SOCIETA_EMETTITRICE, INDIRIZZO_IP, ELIMINATO) values ('SOCIETA.TEST" + n + "', 'S" + n + "', '" + societa.getIndirizzoIp() + "', 0)", Statement.RETURN_GENERATED_KEYS);
                ResultSet rs = st.getGeneratedKeys();
                rs.next();
                long idSocieta = rs.getLong(1);
                st.executeUpdate("insert into PUNTOVENDITA (ID_PUNTOVENDITA, ID_SOCIETA_EMETTITRICE, ID_COMUNE, ELIMINATO) values ('PV" + n + "', " + idSocieta + ", 1, 0)", Statement.RETURN_GENERATED_KEYS);
                rs = st.getGeneratedKeys();
                rs.next();
                long idPv = rs.getLong(1);
                st.executeUpdate("insert into ANAGRAFICAPERSONA (TITOLARE, MANDATO_CATTURA, STATO) values ('T" + n + "', 0, 1)", Statement.RETURN_GENERATED_KEYS);
                rs = st.getGeneratedKeys();
                rs.next();
                st.executeUpdate("insert into ANAGRAFICAPERSONA_TITOLOACCESSO (ID_PERSONA, ID_PV, ID_SOCIETA_EMETTITRICE, ID_TIPOLOGIABIGLIETTO) values (" + rs.getLong(1) + ", " + idPv + ", " + idSocieta + ", '01')", Statement.RETURN_GENERATED_KEYS);
                rs = st.getGeneratedKeys();
                rs.next();
                // The key generated for ANAGRAFICAPERSONA_TITOLOACCESSO serves as the IuA sent
                // below.
                iua = rs.getLong(1);
                con.commit();
            }
            // No company is passed here. The test expects the same server to receive the call,
            // which it checks through the recorded IuA list.
            assertEquals("" + iua, client.rettifica(richiestaRettifica("" + iua)).getIuA().getIuA());
            // The list keeps call order: first the explicit-company call, then the looked-up one.
            assertEquals(Arrays.asList(4711L, iua), standIn.getIuaRettificati());
        }
        finally
        {
            standIn.ferma();
        }
    }

    @Test
    public void rettificaOfAnUnknownIuaGivesTheConfiguredMessage() throws Exception
    {
        try
        {
            // Long.MAX_VALUE is used as an IuA that no row carries, so the lookup fails with the
            // configured message. No server is started for this test.
            new GestioneRettificaClientImpl().rettifica(richiestaRettifica("" + Long.MAX_VALUE));
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Identificativo univoco di autorizzazione non trovato", e.getMessage());
        }
    }

    @Test
    public void captureNoticeBodyAndAuditText() throws Exception
    {
        ComunicazioneCattura cattura = new ComunicazioneCattura();
        cattura.setCognome("ROSSI");
        cattura.setNome("MARIO");
        cattura.setDataNascita("15-03-1980");
        cattura.setComuneNascita("NAPOLI");
        cattura.setSiglaProvinciaNascita("NA");
        cattura.setSesso("M");
        // The ampersand and angle brackets must survive the XML round trip unchanged, as the
        // assertion on RagSocialePuntoVendita checks.
        cattura.setRagSocialePuntoVendita("BAR & TABACCHI <CENTRO>");
        cattura.setDescrizioneEvento("NAPOLI - ROMA");
        cattura.setDataEvento("01-06-2030");
        cattura.setTitoloAccesso("000123");
        String corpo = ComunicazioneCatturandoMessage.buildSoapMessageBody(cattura);
        DocumentBuilderFactory fabbrica = DocumentBuilderFactory.newInstance();
        fabbrica.setNamespaceAware(true);
        // Wraps the generated body in an envelope using the StandInSoap.SOAP namespace and parses
        // it with namespace awareness, so the body's qualified elements resolve as the server
        // would see them.
        Document busta = fabbrica.newDocumentBuilder().parse(new ByteArrayInputStream(
                ("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + StandInSoap.SOAP + "\">" + corpo + "</SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8)));
        // Takes the request element from inside Body, the same tree a running server would pass to
        // rispondi.
        Element richiesta = StandInSoap.figlio(StandInSoap.figlio(busta.getDocumentElement(), "Body"), null);
        // the questura service records the notice from the same tree the stub sends
        QuesturaStandIn questura = new QuesturaStandIn("u", "p");
        // Calls rispondi directly, with no port opened, so only the parsing and recording logic is
        // tested.
        questura.rispondi(richiesta, fabbrica.newDocumentBuilder().newDocument());
        Map<String, String> notifica = questura.getNotifiche().get(0);
        assertEquals("ROSSI", notifica.get("Cognome"));
        assertEquals("NAPOLI", notifica.get("ComuneNascita"));
        assertEquals("BAR & TABACCHI <CENTRO>", notifica.get("RagSocialePuntoVendita"));
        assertEquals("000123", notifica.get("NumeroTitolo"));
        // NazioneNascitaEstera is never set on the cattura, and it arrives as the literal string
        // "null".
        assertEquals("null", notifica.get("NazioneNascitaEstera"));
        String audit = ComunicazioneCatturandoMessage.buildMessageData(cattura);
        // String.split treats DELIMITATORE as a regular expression. The audit text must split into
        // 20 fields, starting with Cognome, Nome and DataNascita in that order.
        assertEquals(20, audit.split(ComunicazioneCatturandoMessage.DELIMITATORE).length);
        assertTrue(audit.startsWith("Cognome:<ROSSI>##Nome:<MARIO>##DataNascita:<15-03-1980>##"));
    }
}
