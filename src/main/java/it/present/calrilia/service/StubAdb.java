package it.present.calrilia.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareOMBuilder;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Parte comune dei client Axis2 (ADB) dei servizi: registra le operazioni del servizio, invia una
 * richiesta e ne restituisce la risposta, e fa da base ai bean che scrivono il proprio elemento.
 */
public abstract class StubAdb extends org.apache.axis2.client.Stub
{
	protected static final String PREFISSO = "m";
	/**
	 * Shared by every subclass, so suffixes stay distinct across all stubs in the JVM. The first
	 * stub gets "_1", the second "_2", whatever the service.
	 */
	private static int contatore = 0;
	private final String namespace;

	private static synchronized String suffissoUnico()
	{
		// ogni stub registra un servizio con nome diverso nella configurazione condivisa
		return "_" + (++contatore);
	}

	protected StubAdb(ConfigurationContext configurationContext, String targetEndpoint, String servizio, String namespace, String... operazioni) throws AxisFault
	{
		this.namespace = namespace;
		// For example "GestioneAutorizzazioneService_1". The suffix keeps two stubs on the same
		// configuration from registering the same service name.
		_service = new AxisService(servizio + suffissoUnico());
		for (String nome : operazioni)
		{
			// Every operation is registered as request-response. Invia can only address the names
			// registered here.
			AxisOperation operazione = new OutInAxisOperation();
			operazione.setName(new QName(namespace, nome));
			_service.addOperation(operazione);
		}
		_serviceClient = new ServiceClient(configurationContext, _service);
		_serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
	}

	/**
	 * Invia la richiesta all'operazione e restituisce l'elemento di risposta, letto per intero
	 * prima che il trasporto venga chiuso; ogni errore arriva come AxisFault.
	 */
	protected OMElement invia(String operazione, Richiesta richiesta, QName nome) throws AxisFault
	{
		MessageContext messaggio = new MessageContext();
		try
		{
			OperationClient client = _serviceClient.createClient(new QName(namespace, operazione));
			// For example "urn:autorizzazioneSincrona".
			client.getOptions().setAction("urn:" + operazione);
			SOAPEnvelope envelope = getFactory(client.getOptions().getSoapVersionURI()).getDefaultEnvelope();
			envelope.getBody().addChild(richiesta.getOMElement(nome, envelope.getOMFactory()));
			_serviceClient.addHeadersToEnvelope(envelope);
			messaggio.setEnvelope(envelope);
			client.addMessageContext(messaggio);
			client.execute(true);
			MessageContext ritorno = client.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
			OMElement risposta = ritorno.getEnvelope().getBody().getFirstElement();
			risposta.build();
			return risposta;
		}
		finally
		{
			// The transport is set only once sending has started, so a failure before that point
			// leaves nothing to release.
			if (messaggio.getTransportOut() != null)
				messaggio.getTransportOut().getSender().cleanup(messaggio);
		}
	}

	/** il dettaglio del fault quando e' l'elemento eccezione del servizio; altrimenti rilancia il fault */
	protected static XMLStreamReader dettaglio(AxisFault f, QName eccezione) throws AxisFault
	{
		OMElement dettaglio = f.getDetail();
		// Both namespace and local name must match. Any other fault, or one without detail, is
		// rethrown unchanged.
		if (dettaglio == null || !eccezione.equals(dettaglio.getQName()))
			throw f;
		return dettaglio.getXMLStreamReader();
	}

	/** testo del primo elemento con quel nome locale, dalla posizione del reader in poi; null se manca */
	protected static String testo(XMLStreamReader reader, String nome) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			// Matches on the local name only, at any depth, and the first in document order wins.
			// The reader is left past the element's end tag.
			if (reader.isStartElement() && reader.getLocalName().equals(nome))
				return reader.getElementText();
			reader.next();
		}
		return null;
	}

	// ==================== BEAN =======================

	/**
	 * Parte comune dei bean: apre l'elemento nel namespace del servizio, scrive il contenuto e lo
	 * chiude; ogni stub scrive i figli nel proprio namespace.
	 */
	protected static abstract class Elemento implements ADBBean
	{
		public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException, ADBException
		{
			serialize(parentQName, factory, xmlWriter, false);
		}

		public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException
		{
			String namespace = parentQName.getNamespaceURI();
			// A prefix already bound by an enclosing element is reused, so only the outermost
			// element declares xmlns:m and every child written through figlio shares it.
			if (xmlWriter.getPrefix(namespace) != null)
			{
				xmlWriter.writeStartElement(namespace, parentQName.getLocalPart());
			}
			else
			{
				xmlWriter.writeStartElement(PREFISSO, parentQName.getLocalPart(), namespace);
				xmlWriter.writeNamespace(PREFISSO, namespace);
				// Binding the prefix on the writer is what lets the children's writes find it at
				// the check above. The namespace attribute alone would not do that.
				xmlWriter.setPrefix(PREFISSO, namespace);
			}
			scriviContenuto(factory, xmlWriter);
			xmlWriter.writeEndElement();
		}

		public XMLStreamReader getPullParser(QName qName) throws XMLStreamException
		{
			MTOMAwareOMBuilder builder = new MTOMAwareOMBuilder();
			// No factory is passed here; the shown scriviContenuto implementations only hand it
			// on.
			serialize(qName, null, builder);
			return builder.getOMElement().getXMLStreamReader();
		}

		protected abstract void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException;
	}

	/** il bean inviato come corpo di una richiesta costruisce da se' il proprio elemento */
	protected interface Richiesta
	{
		OMElement getOMElement(QName parentQName, OMFactory factory);
	}

	/** tipo semplice: il contenuto e' il solo testo */
	protected static abstract class Testo extends Elemento
	{
		protected String valore;

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			// A null value still writes an empty element. Leaving the element out entirely is
			// decided by figlio, on a null bean.
			if (valore != null)
				xmlWriter.writeCharacters(valore);
		}

		public String toString()
		{
			return valore;
		}
	}
}
