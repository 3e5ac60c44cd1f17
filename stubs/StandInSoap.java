// Stand-in, not the real service: common part of the SOAP stand-ins of the outside web services, on 127.0.0.1 for tests and local runs.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Common part of the local stand-ins (stubs/) for the outside web services the clients in
 * it.calrilia.wsclient call: an HTTP server on 127.0.0.1 that takes a SOAP 1.1 envelope, checks
 * the WS-Security UsernameToken against the one user it knows, and answers with the body element
 * the service builds from the request, or with a fault whose detail carries the service's
 * Eccezione element. JDK only.
 */
public abstract class StandInSoap
{
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

	/** the service refuses the request: the text goes into Eccezione */
	public static class Rifiuto extends Exception
	{
		public Rifiuto(String messaggio)
		{
			super(messaggio);
		}
	}

	protected final String namespace;
	private final String utente;
	private final String password;
	private HttpServer server;

	protected StandInSoap(String namespace, String utente, String password)
	{
		this.namespace = namespace;
		this.utente = utente;
		this.password = password;
	}

	/** builds the answer element (in the document given) from the body element of the request */
	protected abstract Element rispondi(Element richiesta, Document risposta) throws Rifiuto;

	/** starts listening on 127.0.0.1; port 0 takes a free one. Returns the port. */
	public synchronized int avvia(int porta) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/", this::gestisci);
		server.start();
		return server.getAddress().getPort();
	}

	public synchronized void ferma()
	{
		server.stop(0);
	}

	private void gestisci(HttpExchange scambio) throws IOException
	{
		Document risposta;
		int stato = 200;
		try
		{
			DocumentBuilderFactory fabbrica = DocumentBuilderFactory.newInstance();
			fabbrica.setNamespaceAware(true);
			Document busta = fabbrica.newDocumentBuilder().parse(scambio.getRequestBody());
			risposta = fabbrica.newDocumentBuilder().newDocument();
			Element corpo = figlio((Element) busta.getElementsByTagNameNS(SOAP, "Body").item(0), null);
			Element envelope = (Element) risposta.appendChild(risposta.createElementNS(SOAP, "soapenv:Envelope"));
			Element body = (Element) envelope.appendChild(risposta.createElementNS(SOAP, "soapenv:Body"));
			if (!autenticato(busta))
			{
				stato = 500;
				body.appendChild(fault(risposta, "soapenv:Client", "Autenticazione WS-Security fallita", null));
			}
			else
			{
				try
				{
					body.appendChild(rispondi(corpo, risposta));
				}
				catch (Rifiuto r)
				{
					stato = 500;
					Element eccezione = risposta.createElementNS(namespace, "m:Eccezione");
					eccezione.setTextContent(r.getMessage());
					body.appendChild(fault(risposta, "soapenv:Client", r.getMessage(), eccezione));
				}
			}
		}
		catch (Exception e)
		{
			scambio.sendResponseHeaders(400, -1);
			scambio.close();
			return;
		}
		ByteArrayOutputStream testo = new ByteArrayOutputStream();
		try
		{
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(risposta), new StreamResult(testo));
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
		scambio.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		scambio.sendResponseHeaders(stato, testo.size());
		try (OutputStream out = scambio.getResponseBody())
		{
			testo.writeTo(out);
		}
	}

	private boolean autenticato(Document busta)
	{
		NodeList utenti = busta.getElementsByTagNameNS(WSSE, "Username");
		NodeList password = busta.getElementsByTagNameNS(WSSE, "Password");
		return utenti.getLength() == 1 && password.getLength() == 1
				&& utente.equals(utenti.item(0).getTextContent().trim())
				&& this.password.equals(password.item(0).getTextContent().trim());
	}

	private static Element fault(Document risposta, String codice, String messaggio, Element dettaglio)
	{
		Element fault = risposta.createElementNS(SOAP, "soapenv:Fault");
		fault.appendChild(risposta.createElement("faultcode")).setTextContent(codice);
		fault.appendChild(risposta.createElement("faultstring")).setTextContent(messaggio);
		if (dettaglio != null)
			fault.appendChild(risposta.createElement("detail")).appendChild(dettaglio);
		return fault;
	}

	/** first child element with that local name (any name when null), or null */
	static Element figlio(Element padre, String nome)
	{
		for (Node n = padre == null ? null : padre.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && (nome == null || nome.equals(n.getLocalName())))
				return (Element) n;
		}
		return null;
	}

	/** text of the element at the path of local names below padre; null when missing or blank */
	protected static String testo(Element padre, String... percorso)
	{
		Element e = padre;
		for (String nome : percorso)
			e = figlio(e, nome);
		String valore = e == null ? null : e.getTextContent().trim();
		return valore == null || valore.isEmpty() ? null : valore;
	}

	/** the same, refusing the request when the value is missing */
	protected static String obbligatorio(Element padre, String... percorso) throws Rifiuto
	{
		String valore = testo(padre, percorso);
		if (valore == null)
			throw new Rifiuto("Dato mancante: " + String.join("/", percorso));
		return valore;
	}

	/** element of the service namespace with the given children (name, text, name, text, ...) */
	protected Element elemento(Document risposta, String nome, String... figli)
	{
		Element e = risposta.createElementNS(namespace, "m:" + nome);
		for (int i = 0; i < figli.length; i += 2)
			e.appendChild(risposta.createElementNS(namespace, "m:" + figli[i])).setTextContent(figli[i + 1]);
		return e;
	}

	/** checks the body element is the operation's request */
	protected void verificaRichiesta(Element richiesta, String nome) throws Rifiuto
	{
		if (richiesta == null || !namespace.equals(richiesta.getNamespaceURI()) || !nome.equals(richiesta.getLocalName()))
			throw new Rifiuto("Richiesta non riconosciuta: attesa " + nome);
	}

	static String argomento(String[] args, int i, String predefinito)
	{
		return args.length > i ? args[i] : predefinito;
	}
}
