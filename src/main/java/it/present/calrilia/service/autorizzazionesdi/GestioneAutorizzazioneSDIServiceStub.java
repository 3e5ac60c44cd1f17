/*
 * Sends one SOAP request that asks SDI to check a person against a ticket type, and turns the
 * reply into beans. The caller builds a RichiestaDiAutorizzazione tree through setters: a person
 * with names, birth date, birthplace and sex, plus a TipologiaTitolo. The caller then calls
 * autorizzazioneSDI. Each composite bean writes its children through the shared figlio helper, in
 * the order of its calls, and skips the ones left null. The reply stream is read by
 * RispostaDiAutorizzazione.Factory, and a fault detail by Eccezione.Factory. Sending and fault
 * unpacking go through invia and dettaglio, and text lookup through testo.
 */
package it.present.calrilia.service.autorizzazionesdi;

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
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * Client Axis2 (ADB) del servizio SDI di autorizzazione: operazione autorizzazioneSDI, con cui si
 * chiede a SDI l'esito della verifica di una persona per una tipologia di titolo.
 * I bean non dichiarano classi anonime: le loro sorgenti dati sono le classi *DataSource.
 */
public class GestioneAutorizzazioneSDIServiceStub extends StubAdb
{
	/**
	 * Qualifies every element written through figlio and every MY_QNAME, so changing it renames
	 * every element on the wire, in both the request and the names expected back.
	 */
	public static final String NAMESPACE = "http://autorizzazioneSDI.service.calrilia.fornitore.example";

	/** l'indirizzo predefinito e' quello del sostituto locale; i chiamanti lo impostano a ogni chiamata */
	public GestioneAutorizzazioneSDIServiceStub(ConfigurationContext configurationContext) throws AxisFault
	{
		// Delegates to the two-argument constructor, so both constructors share one setup path.
		this(configurationContext, "http://127.0.0.1:8091/axis2/services/GestioneAutorizzazioneSDIService");
	}

	public GestioneAutorizzazioneSDIServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		// Passes StubAdb the service name, this namespace and the operation name.
		// autorizzazioneSDI passes the same operation name again to invia, so the two strings must
		// be renamed together.
		super(configurationContext, targetEndpoint, "GestioneAutorizzazioneSDIService", NAMESPACE, "autorizzazioneSDI");
	}

	/**
	 * Invia la richiesta di autorizzazione e restituisce l'esito; un fault con Eccezione arriva come
	 * EccezioneMessage, ogni altro errore come RemoteException (AxisFault).
	 */
	public RispostaDiAutorizzazione autorizzazioneSDI(RichiestaDiAutorizzazione richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		// Sends the request rooted at RichiestaDiAutorizzazione.MY_QNAME and parses the reply
		// stream straight away. A reply without EsitoVerificaSDI text still returns a response,
		// but with a null esito.
		try
		{
			return RispostaDiAutorizzazione.Factory.parse(invia("autorizzazioneSDI", richiesta, RichiestaDiAutorizzazione.MY_QNAME).getXMLStreamReader());
		}
		catch (AxisFault f)
		{
			// Any AxisFault is first treated as a service fault carrying an Eccezione detail. The
			// message object exists before parsing so that the parsed text can be attached to it.
			EccezioneMessage eccezione = new EccezioneMessage();
			try
			{
				// dettaglio yields a reader on the fault detail for the Eccezione QName.
				// Eccezione.Factory stores whatever text testo finds there, null included.
				eccezione.setFaultMessage(Eccezione.Factory.parse(dettaglio(f, Eccezione.MY_QNAME)));
			}
			catch (XMLStreamException e)
			{
				// If the detail cannot be read as XML, the original AxisFault is rethrown
				// unchanged, so the caller gets a RemoteException instead of EccezioneMessage.
				throw f;
			}
			throw eccezione;
		}
		catch (XMLStreamException e)
		{
			// A malformed reply is wrapped by AxisFault.makeFault, which keeps the throws clause
			// to RemoteException and EccezioneMessage.
			throw AxisFault.makeFault(e);
		}
	}

	/** un figlio non valorizzato non viene scritto */
	static void figlio(String nome, ADBBean bean, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
	{
		// Null means "not set", so the child element is left out entirely rather than written
		// empty. Callers pass only the local name, and NAMESPACE and PREFISSO are added here. For
		// example, figlio("Persona", persona, ...) writes a Persona element only when persona is
		// non-null.
		if (bean != null)
			bean.serialize(new QName(NAMESPACE, nome, PREFISSO), factory, xmlWriter);
	}

	// ==================== BEAN =======================

	public static class RichiestaDiAutorizzazione extends Elemento implements Richiesta
	{
		/**
		 * Root name of the request. getOMElement uses it whatever parent name it is given, and
		 * autorizzazioneSDI passes it to invia.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiAutorizzazione", PREFISSO);
		protected AnagraficaPersona persona;
		protected TipologiaTitolo tipologiaTitolo;

		public void setPersona(AnagraficaPersona param) { persona = param; }
		public void setTipologiaTitolo(TipologiaTitolo param) { tipologiaTitolo = param; }

		/**
		 * The order of the two calls sets the order of Persona and TipologiaTitolo in the body, so
		 * swapping them changes the XML sent.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Persona", persona, factory, xmlWriter);
			figlio("TipologiaTitolo", tipologiaTitolo, factory, xmlWriter);
		}

		/**
		 * Returns an element whose content the data source produces on demand from this bean. Its
		 * name is always MY_QNAME.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new RichiestaDiAutorizzazioneDataSource(this, this, MY_QNAME, factory)); }
	}

	/**
	 * Has no QName of its own, so its element name comes from the parent: "Persona" in the
	 * request.
	 */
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

		/**
		 * Writes the five children in the fixed order Cognome, Nome, DataNascita, LuogoNascita,
		 * Sesso. A person with only cognome and nome set produces just those two elements.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Cognome", cognome, factory, xmlWriter);
			figlio("Nome", nome, factory, xmlWriter);
			figlio("DataNascita", dataNascita, factory, xmlWriter);
			figlio("LuogoNascita", luogoNascita, factory, xmlWriter);
			figlio("Sesso", sesso, factory, xmlWriter);
		}

		/**
		 * Unlike the request root, this element keeps the parentQName it is given, so the name
		 * chosen by the enclosing bean survives.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new AnagraficaPersonaDataSource(this, this, parentQName, factory)); }
	}

	/** nascita in Italia (comune e provincia) oppure all'estero */
	public static class LuogoNascita extends Elemento
	{
		/**
		 * The two alternatives are independent fields. If both are set both are written, the
		 * Italian one first. If neither is set, LuogoNascita is written with no children.
		 */
		protected NazioneNascitaItaliana nazioneNascitaItaliana;
		protected NazioneNascitaEstera nazioneNascitaEstera;

		public void setNazioneNascitaItaliana(NazioneNascitaItaliana param) { nazioneNascitaItaliana = param; }
		public void setNazioneNascitaEstera(NazioneNascitaEstera param) { nazioneNascitaEstera = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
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

		/**
		 * Writes town, then province, each only if set.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("ComuneNascita", comuneNascita, factory, xmlWriter);
			figlio("SiglaProvinciaNascita", siglaProvinciaNascita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new NazioneNascitaItalianaDataSource(this, this, parentQName, factory)); }
	}

	/** la risposta di SDI: l'esito della verifica */
	public static class RispostaDiAutorizzazione extends Elemento
	{
		/**
		 * Name of the reply root. The parser below does not use it, because it looks the esito up
		 * by its local name.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaDiAutorizzazione", PREFISSO);
		protected EsitoVerificaSDI esitoVerificaSDI;

		public EsitoVerificaSDI getEsitoVerificaSDI() { return esitoVerificaSDI; }
		public void setEsitoVerificaSDI(EsitoVerificaSDI param) { esitoVerificaSDI = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("EsitoVerificaSDI", esitoVerificaSDI, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new RispostaDiAutorizzazioneDataSource(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			/**
			 * Reads only the EsitoVerificaSDI text and ignores anything else in the reply. If
			 * testo returns "OK", getEsitoVerificaSDI().getEsitoVerificaSDI() returns "OK". If it
			 * returns null, the esito bean stays null, so callers must null-check it before
			 * reading it.
			 */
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
		/**
		 * Each simple type below follows this shape: a QName, a setter that writes the inherited
		 * valore, and an element named by MY_QNAME.
		 */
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
		/**
		 * The text is stored unchanged, so a date must already be formatted, for example
		 * 05-03-1990, before it is set.
		 */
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
		/**
		 * The constructor is protected, so code outside this package and outside subclasses uses
		 * these two shared instances, and getValue returns their letter.
		 */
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
		/**
		 * The two codes known here. Factory.fromValue maps a code string back to one of these very
		 * instances.
		 */
		public static final TipologiaTitolo value1 = new TipologiaTitolo("01");
		public static final TipologiaTitolo value2 = new TipologiaTitolo("02");

		protected TipologiaTitolo(String value) { valore = value; }
		public String getValue() { return valore; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new TipologiaTitoloDataSource(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			/**
			 * Linear search by string equality. fromValue("02") returns the same object as value2,
			 * so == comparisons hold. Any other string ends in IllegalArgumentException with the
			 * value as its message, and for null the message is null.
			 */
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
				// The bean is always returned, even when testo finds no text, so getEccezione can
				// return null.
				Eccezione eccezione = new Eccezione();
				eccezione.setEccezione(testo(reader, "Eccezione"));
				return eccezione;
			}
		}
	}
}
