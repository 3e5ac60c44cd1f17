/*
 * Sends the rettifica request to a remote SOAP service and turns the reply or fault into typed
 * beans. rettifica passes the request bean and its QName to invia, then parses the returned
 * element with RispostaDiRettifica.Factory. An AxisFault becomes an EccezioneMessage when its
 * detail parses as Eccezione. The request bean writes its children through figlio and builds a
 * lazily serialized element through an ADBDataSource; all element names share NAMESPACE and the
 * PREFISSO prefix.
 */
package it.present.calrilia.service.rettifica;

import it.present.calrilia.service.StubAdb;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * Client Axis2 (ADB) del servizio di rettifica di una societa' emettitrice: operazione rettifica,
 * con cui si notifica alla societa' il KO di un'autorizzazione gia' rilasciata (IuA).
 */
public class GestioneRettificaServiceStub extends StubAdb
{
	public static final String NAMESPACE = "http://rettifica.service.calrilia.fornitore.example";

	public GestioneRettificaServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		// Gives the base stub the service name, this namespace and the operation name rettifica,
		// which the method below repeats when calling invia.
		super(configurationContext, targetEndpoint, "GestioneRettificaService", NAMESPACE, "rettifica");
	}

	/**
	 * Invia la rettifica e restituisce la risposta della societa'; un fault con Eccezione arriva come
	 * EccezioneMessage, ogni altro errore come RemoteException (AxisFault).
	 */
	public RispostaDiRettifica rettifica(RichiestaDiRettifica richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		try
		{
			// The response element is read only through its XMLStreamReader, from which parse
			// builds a fresh RispostaDiRettifica.
			return RispostaDiRettifica.Factory.parse(invia("rettifica", richiesta, RichiestaDiRettifica.MY_QNAME).getXMLStreamReader());
		}
		catch (AxisFault f)
		{
			EccezioneMessage eccezione = new EccezioneMessage();
			try
			{
				eccezione.setFaultMessage(Eccezione.Factory.parse(dettaglio(f, Eccezione.MY_QNAME)));
			}
			catch (XMLStreamException e)
			{
				// If the detail cannot be read as an Eccezione, the original AxisFault is rethrown
				// unchanged, so the caller still gets a RemoteException rather than an empty
				// EccezioneMessage.
				throw f;
			}
			throw eccezione;
		}
		catch (XMLStreamException e)
		{
			// A malformed response comes out as an AxisFault built from the stream error, which
			// keeps the method within its declared exceptions.
			throw AxisFault.makeFault(e);
		}
	}

	/** un figlio non valorizzato non viene scritto */
	static void figlio(String nome, ADBBean bean, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
	{
		// A null bean writes nothing, so an unset field has no element at all; a set one is
		// written as nome in NAMESPACE with the shared prefix.
		if (bean != null)
			bean.serialize(new QName(NAMESPACE, nome, PREFISSO), factory, xmlWriter);
	}

	// ==================== BEAN =======================

	public static class RichiestaDiRettifica extends Elemento implements Richiesta
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiRettifica", PREFISSO);
		protected IuA iuA;
		protected MotivazioneKO motivazioneKO;
		protected NotificaAutKO notificaAutKO;

		public IuA getIuA() { return iuA; }
		public void setIuA(IuA param) { iuA = param; }
		public void setMotivazioneKO(MotivazioneKO param) { motivazioneKO = param; }
		public void setNotificaAutKO(NotificaAutKO param) { notificaAutKO = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			// Children are written in this order, IuA then MotivazioneKO then NotificaAutKO;
			// reordering these calls changes the element order of the outgoing XML.
			figlio("IuA", iuA, factory, xmlWriter);
			figlio("MotivazioneKO", motivazioneKO, factory, xmlWriter);
			figlio("NotificaAutKO", notificaAutKO, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, final OMFactory factory)
		{
			// The data source defers serialization, so the bean's fields are written only when the
			// returned element is expanded or sent.
			ADBDataSource dataSource = new ADBDataSource(this, MY_QNAME)
			{
				public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
				{
					// The parentQName argument is ignored; the element is always written under
					// MY_QNAME.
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

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("IuA", iuA, factory, xmlWriter);
		}

		public static class Factory
		{
			public static RispostaDiRettifica parse(XMLStreamReader reader) throws XMLStreamException
			{
				RispostaDiRettifica risposta = new RispostaDiRettifica();
				// Only the IuA text is read from the response; when it is absent, the response
				// keeps a null IuA rather than an empty one.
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
		/**
		 * Shared instance carrying the text KO; because the constructor is protected, code outside
		 * this package and its subclasses reuses this constant instead of creating its own.
		 */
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
				// The whole fault is reduced to the text of the Eccezione element, stored as this
				// bean's value.
				eccezione.setEccezione(testo(reader, "Eccezione"));
				return eccezione;
			}
		}
	}
}
