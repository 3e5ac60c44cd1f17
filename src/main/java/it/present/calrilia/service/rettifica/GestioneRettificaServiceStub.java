package it.present.calrilia.service.rettifica;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareOMBuilder;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Client Axis2 (ADB) del servizio di rettifica di una societa' emettitrice: operazione rettifica,
 * con cui si notifica alla societa' il KO di un'autorizzazione gia' rilasciata (IuA).
 */
public class GestioneRettificaServiceStub extends org.apache.axis2.client.Stub
{
	public static final String NAMESPACE = "http://rettifica.service.calrilia.fornitore.example";
	private static final String PREFISSO = "m";
	private static final QName OPERAZIONE = new QName(NAMESPACE, "rettifica");
	private static int contatore = 0;

	private static synchronized String suffissoUnico()
	{
		// ogni stub registra un servizio con nome diverso nella configurazione condivisa
		return "_" + (++contatore);
	}

	public GestioneRettificaServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		_service = new AxisService("GestioneRettificaService" + suffissoUnico());
		AxisOperation operazione = new OutInAxisOperation();
		operazione.setName(OPERAZIONE);
		_service.addOperation(operazione);
		_serviceClient = new ServiceClient(configurationContext, _service);
		_serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
	}

	/**
	 * Invia la rettifica e restituisce la risposta della societa'; un fault con Eccezione arriva come
	 * EccezioneMessage, ogni altro errore come RemoteException (AxisFault).
	 */
	public RispostaDiRettifica rettifica(RichiestaDiRettifica richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		MessageContext messaggio = new MessageContext();
		try
		{
			OperationClient client = _serviceClient.createClient(OPERAZIONE);
			client.getOptions().setAction("urn:rettifica");
			SOAPEnvelope envelope = getFactory(client.getOptions().getSoapVersionURI()).getDefaultEnvelope();
			envelope.getBody().addChild(richiesta.getOMElement(RichiestaDiRettifica.MY_QNAME, envelope.getOMFactory()));
			_serviceClient.addHeadersToEnvelope(envelope);
			messaggio.setEnvelope(envelope);
			client.addMessageContext(messaggio);
			client.execute(true);
			MessageContext ritorno = client.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
			return RispostaDiRettifica.Factory.parse(ritorno.getEnvelope().getBody().getFirstElement().getXMLStreamReader());
		}
		catch (AxisFault f)
		{
			OMElement dettaglio = f.getDetail();
			if (dettaglio == null || !Eccezione.MY_QNAME.equals(dettaglio.getQName()))
				throw f;
			EccezioneMessage eccezione = new EccezioneMessage();
			try
			{
				eccezione.setFaultMessage(Eccezione.Factory.parse(dettaglio.getXMLStreamReader()));
			}
			catch (XMLStreamException e)
			{
				throw f;
			}
			throw eccezione;
		}
		catch (XMLStreamException e)
		{
			throw AxisFault.makeFault(e);
		}
		finally
		{
			if (messaggio.getTransportOut() != null)
				messaggio.getTransportOut().getSender().cleanup(messaggio);
		}
	}

	/** testo del primo elemento con quel nome locale, dalla posizione del reader in poi; null se manca */
	static String testo(XMLStreamReader reader, String nome) throws XMLStreamException
	{
		while (reader.hasNext())
		{
			if (reader.isStartElement() && reader.getLocalName().equals(nome))
				return reader.getElementText();
			reader.next();
		}
		return null;
	}

	// ==================== BEAN =======================

	/**
	 * Parte comune dei bean: apre l'elemento nel namespace del servizio, scrive il contenuto e lo
	 * chiude.
	 */
	static abstract class Elemento implements ADBBean
	{
		public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException, ADBException
		{
			serialize(parentQName, factory, xmlWriter, false);
		}

		public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException, ADBException
		{
			String namespace = parentQName.getNamespaceURI();
			if (xmlWriter.getPrefix(namespace) != null)
			{
				xmlWriter.writeStartElement(namespace, parentQName.getLocalPart());
			}
			else
			{
				xmlWriter.writeStartElement(PREFISSO, parentQName.getLocalPart(), namespace);
				xmlWriter.writeNamespace(PREFISSO, namespace);
				xmlWriter.setPrefix(PREFISSO, namespace);
			}
			scriviContenuto(factory, xmlWriter);
			xmlWriter.writeEndElement();
		}

		public XMLStreamReader getPullParser(QName qName) throws XMLStreamException
		{
			MTOMAwareOMBuilder builder = new MTOMAwareOMBuilder();
			serialize(qName, null, builder);
			return builder.getOMElement().getXMLStreamReader();
		}

		/** un figlio non valorizzato non viene scritto */
		static void figlio(String nome, ADBBean bean, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			if (bean != null)
				bean.serialize(new QName(NAMESPACE, nome, PREFISSO), factory, xmlWriter);
		}

		abstract void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException;
	}

	/** tipo semplice: il contenuto e' il solo testo */
	static abstract class Testo extends Elemento
	{
		protected String valore;

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			if (valore != null)
				xmlWriter.writeCharacters(valore);
		}

		public String toString()
		{
			return valore;
		}
	}

	public static class RichiestaDiRettifica extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiRettifica", PREFISSO);
		protected IuA iuA;
		protected MotivazioneKO motivazioneKO;
		protected NotificaAutKO notificaAutKO;

		public IuA getIuA() { return iuA; }
		public void setIuA(IuA param) { iuA = param; }
		public void setMotivazioneKO(MotivazioneKO param) { motivazioneKO = param; }
		public void setNotificaAutKO(NotificaAutKO param) { notificaAutKO = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("IuA", iuA, factory, xmlWriter);
			figlio("MotivazioneKO", motivazioneKO, factory, xmlWriter);
			figlio("NotificaAutKO", notificaAutKO, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, final OMFactory factory)
		{
			ADBDataSource dataSource = new ADBDataSource(this, MY_QNAME)
			{
				public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
				{
					RichiestaDiRettifica.this.serialize(MY_QNAME, factory, xmlWriter);
				}
			};
			return new OMSourcedElementImpl(MY_QNAME, factory, dataSource);
		}
	}

	/** la risposta della societa': l'IuA di cui ha preso in carico la rettifica */
	public static class RispostaDiRettifica extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaDiRettifica", PREFISSO);
		protected IuA iuA;

		public IuA getIuA() { return iuA; }
		public void setIuA(IuA param) { iuA = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("IuA", iuA, factory, xmlWriter);
		}

		public static class Factory
		{
			public static RispostaDiRettifica parse(XMLStreamReader reader) throws XMLStreamException
			{
				RispostaDiRettifica risposta = new RispostaDiRettifica();
				String valore = testo(reader, "IuA");
				if (valore != null)
				{
					risposta.setIuA(new IuA());
					risposta.getIuA().setIuA(valore);
				}
				return risposta;
			}
		}
	}

	/** identificativo univoco dell'autorizzazione */
	public static class IuA extends Testo
	{
		public String getIuA() { return valore; }
		public void setIuA(String param) { valore = param; }
	}

	public static class MotivazioneKO extends Testo
	{
		public void setMotivazioneKO(String param) { valore = param; }
	}

	public static class NotificaAutKO extends Testo
	{
		public static final NotificaAutKO KO = new NotificaAutKO("KO");

		protected NotificaAutKO(String value) { valore = value; }
		public String getValue() { return valore; }
	}

	/** il fault del servizio: il testo descrive l'errore */
	public static class Eccezione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Eccezione", PREFISSO);
		public String getEccezione() { return valore; }
		public void setEccezione(String param) { valore = param; }

		public static class Factory
		{
			public static Eccezione parse(XMLStreamReader reader) throws XMLStreamException
			{
				Eccezione eccezione = new Eccezione();
				eccezione.setEccezione(testo(reader, "Eccezione"));
				return eccezione;
			}
		}
	}
}
