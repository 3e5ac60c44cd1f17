package it.present.calrilia.service.autorizzazionesdi;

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
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareOMBuilder;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Client Axis2 (ADB) del servizio SDI di autorizzazione: operazione autorizzazioneSDI, con cui si
 * chiede a SDI l'esito della verifica di una persona per una tipologia di titolo.
 * I bean non dichiarano classi anonime: le loro sorgenti dati sono le classi *DataSource.
 */
public class GestioneAutorizzazioneSDIServiceStub extends org.apache.axis2.client.Stub
{
	public static final String NAMESPACE = "http://autorizzazioneSDI.service.calrilia.fornitore.example";
	private static final String PREFISSO = "m";
	private static final QName OPERAZIONE = new QName(NAMESPACE, "autorizzazioneSDI");
	private static int contatore = 0;

	private static synchronized String suffissoUnico()
	{
		// ogni stub registra un servizio con nome diverso nella configurazione condivisa
		return "_" + (++contatore);
	}

	/** l'indirizzo predefinito e' quello del sostituto locale; i chiamanti lo impostano a ogni chiamata */
	public GestioneAutorizzazioneSDIServiceStub(ConfigurationContext configurationContext) throws AxisFault
	{
		this(configurationContext, "http://127.0.0.1:8091/axis2/services/GestioneAutorizzazioneSDIService");
	}

	public GestioneAutorizzazioneSDIServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		_service = new AxisService("GestioneAutorizzazioneSDIService" + suffissoUnico());
		AxisOperation operazione = new OutInAxisOperation();
		operazione.setName(OPERAZIONE);
		_service.addOperation(operazione);
		_serviceClient = new ServiceClient(configurationContext, _service);
		_serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
	}

	/**
	 * Invia la richiesta di autorizzazione e restituisce l'esito; un fault con Eccezione arriva come
	 * EccezioneMessage, ogni altro errore come RemoteException (AxisFault).
	 */
	public RispostaDiAutorizzazione autorizzazioneSDI(RichiestaDiAutorizzazione richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		MessageContext messaggio = new MessageContext();
		try
		{
			OperationClient client = _serviceClient.createClient(OPERAZIONE);
			client.getOptions().setAction("urn:autorizzazioneSDI");
			SOAPEnvelope envelope = getFactory(client.getOptions().getSoapVersionURI()).getDefaultEnvelope();
			envelope.getBody().addChild(richiesta.getOMElement(RichiestaDiAutorizzazione.MY_QNAME, envelope.getOMFactory()));
			_serviceClient.addHeadersToEnvelope(envelope);
			messaggio.setEnvelope(envelope);
			client.addMessageContext(messaggio);
			client.execute(true);
			MessageContext ritorno = client.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
			return RispostaDiAutorizzazione.Factory.parse(ritorno.getEnvelope().getBody().getFirstElement().getXMLStreamReader());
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

	public static class RichiestaDiAutorizzazione extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiAutorizzazione", PREFISSO);
		protected AnagraficaPersona persona;
		protected TipologiaTitolo tipologiaTitolo;

		public void setPersona(AnagraficaPersona param) { persona = param; }
		public void setTipologiaTitolo(TipologiaTitolo param) { tipologiaTitolo = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Persona", persona, factory, xmlWriter);
			figlio("TipologiaTitolo", tipologiaTitolo, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new RichiestaDiAutorizzazioneDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class AnagraficaPersona extends Elemento
	{
		protected Cognome cognome;
		protected Nome nome;
		protected DataFormattata dataNascita;
		protected LuogoNascita luogoNascita;
		protected Sesso sesso;

		public void setCognome(Cognome param) { cognome = param; }
		public void setNome(Nome param) { nome = param; }
		public void setDataNascita(DataFormattata param) { dataNascita = param; }
		public void setLuogoNascita(LuogoNascita param) { luogoNascita = param; }
		public void setSesso(Sesso param) { sesso = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Cognome", cognome, factory, xmlWriter);
			figlio("Nome", nome, factory, xmlWriter);
			figlio("DataNascita", dataNascita, factory, xmlWriter);
			figlio("LuogoNascita", luogoNascita, factory, xmlWriter);
			figlio("Sesso", sesso, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new AnagraficaPersonaDataSource(this, this, parentQName, factory)); }
	}

	/** nascita in Italia (comune e provincia) oppure all'estero */
	public static class LuogoNascita extends Elemento
	{
		protected NazioneNascitaItaliana nazioneNascitaItaliana;
		protected NazioneNascitaEstera nazioneNascitaEstera;

		public void setNazioneNascitaItaliana(NazioneNascitaItaliana param) { nazioneNascitaItaliana = param; }
		public void setNazioneNascitaEstera(NazioneNascitaEstera param) { nazioneNascitaEstera = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("NazioneNascitaItaliana", nazioneNascitaItaliana, factory, xmlWriter);
			figlio("NazioneNascitaEstera", nazioneNascitaEstera, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new LuogoNascitaDataSource(this, this, parentQName, factory)); }
	}

	public static class NazioneNascitaItaliana extends Elemento
	{
		protected ComuneNascita comuneNascita;
		protected SiglaProvincia siglaProvinciaNascita;

		public void setComuneNascita(ComuneNascita param) { comuneNascita = param; }
		public void setSiglaProvinciaNascita(SiglaProvincia param) { siglaProvinciaNascita = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("ComuneNascita", comuneNascita, factory, xmlWriter);
			figlio("SiglaProvinciaNascita", siglaProvinciaNascita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new NazioneNascitaItalianaDataSource(this, this, parentQName, factory)); }
	}

	/** la risposta di SDI: l'esito della verifica */
	public static class RispostaDiAutorizzazione extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaDiAutorizzazione", PREFISSO);
		protected EsitoVerificaSDI esitoVerificaSDI;

		public EsitoVerificaSDI getEsitoVerificaSDI() { return esitoVerificaSDI; }
		public void setEsitoVerificaSDI(EsitoVerificaSDI param) { esitoVerificaSDI = param; }

		void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("EsitoVerificaSDI", esitoVerificaSDI, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new RispostaDiAutorizzazioneDataSource(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			public static RispostaDiAutorizzazione parse(XMLStreamReader reader) throws XMLStreamException
			{
				RispostaDiAutorizzazione risposta = new RispostaDiAutorizzazione();
				String valore = testo(reader, "EsitoVerificaSDI");
				if (valore != null)
				{
					risposta.setEsitoVerificaSDI(new EsitoVerificaSDI());
					risposta.getEsitoVerificaSDI().setEsitoVerificaSDI(valore);
				}
				return risposta;
			}
		}
	}

	// ==================== TIPI SEMPLICI =======================

	public static class Cognome extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Cognome", PREFISSO);
		public void setCognome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new CognomeDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class Nome extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Nome", PREFISSO);
		public void setNome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new NomeDataSource(this, this, MY_QNAME, factory)); }
	}

	/** data nel formato gg-mm-aaaa */
	public static class DataFormattata extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "DataFormattata", PREFISSO);
		public void setDataFormattata(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new DataFormattataDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class ComuneNascita extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "ComuneNascita", PREFISSO);
		public void setComuneNascita(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComuneNascitaDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class SiglaProvincia extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "SiglaProvincia", PREFISSO);
		public void setSiglaProvincia(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new SiglaProvinciaDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class NazioneNascitaEstera extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NazioneNascitaEstera", PREFISSO);
		public void setNazioneNascitaEstera(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new NazioneNascitaEsteraDataSource(this, this, MY_QNAME, factory)); }
	}

	public static class Sesso extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Sesso", PREFISSO);
		public static final Sesso M = new Sesso("M");
		public static final Sesso F = new Sesso("F");

		protected Sesso(String value) { valore = value; }
		public String getValue() { return valore; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new SessoDataSource(this, this, MY_QNAME, factory)); }
	}

	/** codice della tipologia del titolo di accesso */
	public static class TipologiaTitolo extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "TipologiaTitolo", PREFISSO);
		public static final TipologiaTitolo value1 = new TipologiaTitolo("01");
		public static final TipologiaTitolo value2 = new TipologiaTitolo("02");

		protected TipologiaTitolo(String value) { valore = value; }
		public String getValue() { return valore; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new TipologiaTitoloDataSource(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			public static TipologiaTitolo fromValue(String value)
			{
				for (TipologiaTitolo tipologia : new TipologiaTitolo[] { value1, value2 })
				{
					if (tipologia.valore.equals(value))
						return tipologia;
				}
				throw new IllegalArgumentException(value);
			}
		}
	}

	/** esito della verifica: OK nessun impedimento, KO persona con impedimento per la tipologia */
	public static class EsitoVerificaSDI extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "EsitoVerificaSDI", PREFISSO);
		public String getEsitoVerificaSDI() { return valore; }
		public void setEsitoVerificaSDI(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new EsitoVerificaSDIDataSource(this, this, MY_QNAME, factory)); }
	}

	/** il fault del servizio: il testo descrive l'errore */
	public static class Eccezione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Eccezione", PREFISSO);
		public String getEccezione() { return valore; }
		public void setEccezione(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new EccezioneDataSource(this, this, MY_QNAME, factory)); }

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
