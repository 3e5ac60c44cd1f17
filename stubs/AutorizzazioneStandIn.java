// Stand-in, not the real service: the authorisation web service (GestioneAutorizzazioneService), with Rampart and PWCBHandler, on 127.0.0.1 for tests and local runs.
import it.calrilia.service.wsutil.WsPropertyRequest;
import it.present.calriliaCore.exceptions.AutenticationFailureException;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.soap.SOAP11Constants;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPFaultCode;
import org.apache.axiom.soap.SOAPFaultDetail;
import org.apache.axiom.soap.SOAPFaultReason;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.InOutAxisOperation;
import org.apache.axis2.description.PolicyInclude;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.receivers.AbstractInOutSyncMessageReceiver;
import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.apache.axis2.transport.http.server.AxisHttpConnectionImpl;
import org.apache.axis2.transport.http.server.HttpConnectionManager;
import org.apache.axis2.transport.http.server.HttpFactory;
import org.apache.axis2.transport.http.server.IOProcessor;
import org.apache.http.params.HttpParams;
import org.apache.neethi.PolicyEngine;

/**
 * Stands in for this system's own authorisation service (operations autorizzazioneSincrona,
 * autorizzazioneAsincrona and informazioniAggiuntive, called by
 * it.calrilia.wsclient.GestioneAutorizzazioneClientImpl through GestioneAutorizzazioneServiceStub).
 * It is the host the service would have: an Axis2 SimpleHTTPServer on 127.0.0.1 with Rampart,
 * whose policy (stubs/policy-server.xml) makes it.calrilia.pscallback.PWCBHandler check every
 * caller's UsernameToken against UTENZA; the service is built in code, and each call runs on a
 * ServizioAutorizzazione, a it.calrilia.service.wsutil.WsPropertyRequest that verifies the caller
 * again and records its username.
 * Rules: a request without the person's surname, name or birth date, the ticket code, the event
 * or the company is refused with Eccezione; a person already authorised for the event gets a KO
 * with its reason; otherwise the answer is an OK with a new authorisation identifier. Additional
 * information is acknowledged for an identifier this service issued, refused with Eccezione for
 * any other.
 * By hand (users from the database of hibernate.cfg.xml):
 * mvn -q test-compile exec:exec -Dmain=AutorizzazioneStandIn -Dexec.classpathScope=test (main: [port] [axis2 repository])
 */
public class AutorizzazioneStandIn
{
	public static final String NAMESPACE = "http://autorizzazione.service.calrilia.example";
	public static final String INDIRIZZO = "127.0.0.1";
	public static final int PORTA = 8090;
	public static final String SERVIZIO = "GestioneAutorizzazioneService";
	public static final String REPOSITORY = "target/classes/axis2";
	public static final String AXIS2_XML = "stubs/axis2-server.xml";
	public static final String POLICY = "stubs/policy-server.xml";
	private static final String[] OPERAZIONI = { "autorizzazioneSincrona", "autorizzazioneAsincrona", "informazioniAggiuntive" };

	/** persona + evento -> identificativo dell'autorizzazione */
	private final Map<String, String> autorizzazioni = new HashMap<String, String>();
	private final List<String> chiamanti = Collections.synchronizedList(new ArrayList<String>());
	private long ultimoIdentificativo = System.currentTimeMillis();
	private SimpleHTTPServer server;

	/** the usernames WsPropertyRequest read from the calls served so far, in order */
	public List<String> getChiamanti()
	{
		return chiamanti;
	}

	/** starts the service on 127.0.0.1:porta with the Axis2 repository given (its modules/ holds addressing and rampart) */
	public synchronized void avvia(int porta, String repository) throws Exception
	{
		ConfigurationContext ctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(repository, AXIS2_XML);
		AxisConfiguration configurazione = ctx.getAxisConfiguration();
		AxisService servizio = new AxisService(SERVIZIO);
		servizio.setTargetNamespace(NAMESPACE);
		Ricevitore ricevitore = new Ricevitore(this);
		for (String nome : OPERAZIONI)
		{
			AxisOperation operazione = new InOutAxisOperation(new QName(NAMESPACE, nome));
			operazione.setMessageReceiver(ricevitore);
			servizio.addOperation(operazione);
			servizio.mapActionToOperation("urn:" + nome, operazione);
		}
		try (FileInputStream policy = new FileInputStream(POLICY))
		{
			servizio.getPolicyInclude().addPolicyElement(PolicyInclude.AXIS_SERVICE_POLICY, PolicyEngine.getPolicy(new StAXOMBuilder(policy).getDocumentElement()));
		}
		configurazione.addService(servizio);
		servizio.engageModule(configurazione.getModule("addressing"));
		servizio.engageModule(configurazione.getModule("rampart"));
		server = new SimpleHTTPServer(new Fabbrica(ctx, porta));
		server.start();
	}

	public synchronized void ferma()
	{
		server.stop();
	}

	// ==================== IL SERVIZIO =======================

	/** una chiamata: il costruttore di WsPropertyRequest legge utente e password della richiesta corrente */
	public static class ServizioAutorizzazione extends WsPropertyRequest
	{
		private final AutorizzazioneStandIn standIn;
		private final OMFactory fabbrica = OMAbstractFactory.getOMFactory();
		private final OMNamespace ns = fabbrica.createOMNamespace(NAMESPACE, "m");

		public ServizioAutorizzazione(AutorizzazioneStandIn standIn)
		{
			this.standIn = standIn;
		}

		OMElement esegui(String operazione, OMElement richiesta) throws AxisFault
		{
			try
			{
				verificaWsSecurity();
			}
			catch (AutenticationFailureException e)
			{
				throw new AxisFault(e.getMessage());
			}
			standIn.chiamanti.add(getUsername());
			if (operazione.equals("informazioniAggiuntive"))
				return informazioniAggiuntive(richiesta);
			return autorizzazione(richiesta);
		}

		private OMElement autorizzazione(OMElement richiesta) throws AxisFault
		{
			String persona = obbligatorio(richiesta, "Persona", "Cognome") + "|" + obbligatorio(richiesta, "Persona", "Nome")
					+ "|" + obbligatorio(richiesta, "Persona", "DataNascita");
			obbligatorio(richiesta, "Biglietto", "CodiceBiglietto");
			String evento = obbligatorio(richiesta, "Biglietto", "IdentificativoUnivocoEvento");
			obbligatorio(richiesta, "DatiSocieta", "IdentificativoSocieta");
			OMElement risposta = fabbrica.createOMElement("RispostaDiAutorizzazione", ns);
			synchronized (standIn)
			{
				String esistente = standIn.autorizzazioni.get(persona.toUpperCase() + "|" + evento);
				if (esistente != null)
				{
					OMElement ko = fabbrica.createOMElement("RispostaKO", ns, risposta);
					fabbrica.createOMElement("MotivazioneKO", ns, ko).setText("Persona gia' autorizzata per l'evento " + evento + " (autorizzazione " + esistente + ")");
					return risposta;
				}
				String identificativo = String.valueOf(++standIn.ultimoIdentificativo);
				standIn.autorizzazioni.put(persona.toUpperCase() + "|" + evento, identificativo);
				OMElement ok = fabbrica.createOMElement("RispostaOK", ns, risposta);
				fabbrica.createOMElement("IdentificativoUnivocoAutorizzazione", ns, ok).setText(identificativo);
			}
			return risposta;
		}

		private OMElement informazioniAggiuntive(OMElement richiesta) throws AxisFault
		{
			String identificativo = obbligatorio(richiesta, "IdentificativoUnivocoAutorizzazione");
			synchronized (standIn)
			{
				if (!standIn.autorizzazioni.containsValue(identificativo))
					throw rifiuto("Autorizzazione sconosciuta: " + identificativo);
			}
			OMElement risposta = fabbrica.createOMElement("RispostaInformazioniAddizionali", ns);
			fabbrica.createOMElement("Acknowledge", ns, risposta).setText(identificativo);
			return risposta;
		}

		/** testo dell'elemento al percorso di nomi locali sotto padre; la richiesta e' rifiutata se manca */
		private String obbligatorio(OMElement padre, String... percorso) throws AxisFault
		{
			OMElement e = padre;
			for (int i = 0; i < percorso.length && e != null; i++)
				e = e.getFirstChildWithName(new QName(NAMESPACE, percorso[i]));
			if (e == null || e.getText().trim().isEmpty())
				throw rifiuto("Dato mancante: " + String.join("/", percorso));
			return e.getText().trim();
		}

		/**
		 * il fault del servizio, con Eccezione nel dettaglio; codice e motivo sono dati come solo
		 * testo, perche' la conversione in DOM di Rampart non accetta gli elementi figli che Axis2
		 * vi mette altrimenti
		 */
		private AxisFault rifiuto(String messaggio)
		{
			SOAPFactory soap = OMAbstractFactory.getSOAP11Factory();
			SOAPFaultCode codice = soap.createSOAPFaultCode();
			codice.setText(new QName(SOAP11Constants.SOAP_ENVELOPE_NAMESPACE_URI, SOAP11Constants.FAULT_CODE_SENDER, "soapenv"));
			SOAPFaultReason motivo = soap.createSOAPFaultReason();
			motivo.setText(messaggio);
			SOAPFaultDetail dettaglio = soap.createSOAPFaultDetail();
			fabbrica.createOMElement("Eccezione", ns, dettaglio).setText(messaggio);
			return new AxisFault(codice, motivo, null, null, dettaglio);
		}
	}

	/** riceve le tre operazioni e le esegue su un ServizioAutorizzazione nuovo per ogni chiamata */
	static class Ricevitore extends AbstractInOutSyncMessageReceiver
	{
		private final AutorizzazioneStandIn standIn;

		Ricevitore(AutorizzazioneStandIn standIn)
		{
			this.standIn = standIn;
		}

		public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault
		{
			OMElement risposta = new ServizioAutorizzazione(standIn).esegui(in.getAxisOperation().getName().getLocalPart(), in.getEnvelope().getBody().getFirstElement());
			SOAPEnvelope envelope = getSOAPFactory(in).getDefaultEnvelope();
			envelope.getBody().addChild(risposta);
			out.setEnvelope(envelope);
		}
	}

	// ==================== IN ASCOLTO SU 127.0.0.1 =======================

	/** la HttpFactory di SimpleHTTPServer, con le connessioni accettate solo su 127.0.0.1 */
	static class Fabbrica extends HttpFactory
	{
		Fabbrica(ConfigurationContext ctx, int porta) throws AxisFault
		{
			super(ctx, porta);
		}

		public IOProcessor newRequestConnectionListener(int porta, HttpConnectionManager connessioni, HttpParams parametri) throws IOException
		{
			return new Ascoltatore(new ServerSocket(porta, 50, InetAddress.getByName(INDIRIZZO)), connessioni, parametri);
		}
	}

	static class Ascoltatore implements IOProcessor
	{
		private final ServerSocket socket;
		private final HttpConnectionManager connessioni;
		private final HttpParams parametri;
		private volatile boolean distrutto;

		Ascoltatore(ServerSocket socket, HttpConnectionManager connessioni, HttpParams parametri)
		{
			this.socket = socket;
			this.connessioni = connessioni;
			this.parametri = parametri;
		}

		public void run()
		{
			try
			{
				while (!Thread.interrupted())
					connessioni.process(new AxisHttpConnectionImpl(socket.accept(), parametri));
			}
			catch (IOException e)
			{
				// socket chiuso da destroy(), oppure errore di rete: in entrambi i casi si smette
			}
			finally
			{
				destroy();
			}
		}

		public void close() throws IOException
		{
			socket.close();
		}

		public void destroy()
		{
			distrutto = true;
			try
			{
				close();
			}
			catch (IOException e)
			{
				// gia' chiuso
			}
		}

		public boolean isDestroyed()
		{
			return distrutto;
		}
	}

	public static void main(String[] args) throws Exception
	{
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA;
		new AutorizzazioneStandIn().avvia(porta, args.length > 1 ? args[1] : REPOSITORY);
		System.out.println("Authorisation stand-in on http://" + INDIRIZZO + ":" + porta + "/axis2/services/" + SERVIZIO);
	}
}
