/*
 * Builds and sends one segnalazione request and reads back an Acknowledge text or an Eccezione
 * fault. The request describes a person, a point of sale, a sporting event and an access ticket.
 * The caller fills RichiestaComunicazioneQuestura with nested beans through setters. Each
 * composite bean writes its non-null children in the order of its figlio calls, under names chosen
 * by the parent call. Simple types hold one string in the inherited valore field. invia sends the
 * request, RispostaComunicazioneQuestura.Factory reads the reply, and Eccezione.Factory reads a
 * fault detail obtained through dettaglio.
 */
package it.present.calrilia.service.comunicazionequestura;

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
 * Client Axis2 (ADB) del servizio di comunicazione delle catture di una questura: operazione
 * segnalazione, con il corpo che costruisce anche ComunicazioneCatturandoMessage.
 * I bean non dichiarano classi anonime: le loro sorgenti dati sono i file
 * ComunicazioneQuesturaServiceStub$Bean$1.
 */
public class ComunicazioneQuesturaServiceStub extends StubAdb
{
	/**
	 * Qualifies every element written through figlio and every MY_QNAME here. It differs from the
	 * namespace in GestioneAutorizzazioneSDIServiceStub, so the like-named beans of the two stubs
	 * write differently qualified elements.
	 */
	public static final String NAMESPACE = "http://comunicazioneQuestura.service.calrilia.fornitore.example";

	/**
	 * The only constructor, so the caller must always supply the endpoint; there is no default
	 * address.
	 */
	public ComunicazioneQuesturaServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		// The operation name "segnalazione" is passed here and again to invia in segnalazione, so
		// the two must be renamed together.
		super(configurationContext, targetEndpoint, "ComunicazioneQuesturaService", NAMESPACE, "segnalazione");
	}

	/**
	 * Invia la segnalazione e restituisce la risposta; un fault con Eccezione arriva come
	 * EccezioneMessage, ogni altro errore come RemoteException (AxisFault).
	 */
	public RispostaComunicazioneQuestura segnalazione(RichiestaComunicazioneQuestura richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		// Sends the request under RichiestaComunicazioneQuestura.MY_QNAME and parses the reply. A
		// reply without Acknowledge text still returns a response, but getAcknowledge() is null.
		try
		{
			return RispostaComunicazioneQuestura.Factory.parse(invia("segnalazione", richiesta, RichiestaComunicazioneQuestura.MY_QNAME).getXMLStreamReader());
		}
		catch (AxisFault f)
		{
			// Any AxisFault is first treated as a service fault. The message is built before the
			// detail is parsed so the parsed Eccezione can be attached to it.
			EccezioneMessage eccezione = new EccezioneMessage();
			try
			{
				// dettaglio gives a reader on the fault detail for Eccezione.MY_QNAME, and the
				// parsed text may be null.
				eccezione.setFaultMessage(Eccezione.Factory.parse(dettaglio(f, Eccezione.MY_QNAME)));
			}
			catch (XMLStreamException e)
			{
				// An unreadable detail rethrows the original AxisFault, so the caller sees a
				// RemoteException, not EccezioneMessage.
				throw f;
			}
			throw eccezione;
		}
		catch (XMLStreamException e)
		{
			// A malformed reply is wrapped by AxisFault.makeFault, so it too reaches the caller as
			// a RemoteException.
			throw AxisFault.makeFault(e);
		}
	}

	/** un figlio non valorizzato non viene scritto */
	static void figlio(String nome, ADBBean bean, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
	{
		// Bound to this stub's NAMESPACE. An unset child, such as a null titolo, produces no
		// Titolo element at all rather than an empty one.
		if (bean != null)
			bean.serialize(new QName(NAMESPACE, nome, PREFISSO), factory, xmlWriter);
	}

	// ==================== BEAN =======================

	public static class RichiestaComunicazioneQuestura extends Elemento implements Richiesta
	{
		/**
		 * Root name of the request. getOMElement uses it whatever parent name is passed, and
		 * segnalazione hands it to invia.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaComunicazioneQuestura", PREFISSO);
		protected AnagraficaPersona persona;
		protected PuntoVendita puntoVendita;
		protected EventoSportivo evento;
		protected TitoloAccesso titolo;

		public void setPersona(AnagraficaPersona param) { persona = param; }
		public void setPuntoVendita(PuntoVendita param) { puntoVendita = param; }
		public void setEvento(EventoSportivo param) { evento = param; }
		public void setTitolo(TitoloAccesso param) { titolo = param; }

		/**
		 * Children go out as Persona, PuntoVendita, Evento, Titolo, in call order. Each composite
		 * then writes its own children, so the whole request is a depth-first walk of the bean
		 * tree, and reordering any of these calls changes the XML sent.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Persona", persona, factory, xmlWriter);
			figlio("PuntoVendita", puntoVendita, factory, xmlWriter);
			figlio("Evento", evento, factory, xmlWriter);
			figlio("Titolo", titolo, factory, xmlWriter);
		}

		/**
		 * The element is always named MY_QNAME, and its content comes on demand from the data
		 * source built on this bean.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$RichiestaComunicazioneQuestura$1(this, this, MY_QNAME, factory)); }
	}

	/**
	 * A separate class from the person bean in GestioneAutorizzazioneSDIServiceStub, with the same
	 * five children in the same order. An instance of one cannot be passed to the other stub.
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
		 * Writes Cognome, Nome, DataNascita, LuogoNascita, Sesso in that order, and skips each one
		 * left null.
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
		 * Keeps the parentQName it is given, so the element name is the one chosen by the parent,
		 * "Persona" in the request.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new ComunicazioneQuesturaServiceStub$AnagraficaPersona$1(this, this, parentQName, factory)); }
	}

	/** nascita in Italia (comune e provincia) oppure all'estero */
	public static class LuogoNascita extends Elemento
	{
		/**
		 * Independent alternatives. Setting both writes both, the Italian one first, and setting
		 * neither leaves LuogoNascita empty.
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

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new ComunicazioneQuesturaServiceStub$LuogoNascita$1(this, this, parentQName, factory)); }
	}

	public static class NazioneNascitaItaliana extends Elemento
	{
		/**
		 * The birth town uses the general Comune type, the same type as the point-of-sale and
		 * event towns. Only the element name given by figlio, here ComuneNascita, tells them
		 * apart.
		 */
		protected Comune comuneNascita;
		protected SiglaProvincia siglaProvinciaNascita;

		public void setComuneNascita(Comune param) { comuneNascita = param; }
		public void setSiglaProvinciaNascita(SiglaProvincia param) { siglaProvinciaNascita = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("ComuneNascita", comuneNascita, factory, xmlWriter);
			figlio("SiglaProvinciaNascita", siglaProvinciaNascita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new ComunicazioneQuesturaServiceStub$NazioneNascitaItaliana$1(this, this, parentQName, factory)); }
	}

	public static class PuntoVendita extends Elemento
	{
		protected RagioneSociale ragSocialePuntoVendita;
		protected Indirizzo indirizzoPuntoVendita;
		protected Comune comunePuntoVendita;
		protected SiglaProvincia siglaProvinciaVendita;

		public void setRagSocialePuntoVendita(RagioneSociale param) { ragSocialePuntoVendita = param; }
		public void setIndirizzoPuntoVendita(Indirizzo param) { indirizzoPuntoVendita = param; }
		public void setComunePuntoVendita(Comune param) { comunePuntoVendita = param; }
		public void setSiglaProvinciaVendita(SiglaProvincia param) { siglaProvinciaVendita = param; }

		/**
		 * Writes company name, address, town and province in that order. The Comune and
		 * SiglaProvincia types are shared with the birthplace and event beans.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("RagSocialePuntoVendita", ragSocialePuntoVendita, factory, xmlWriter);
			figlio("IndirizzoPuntoVendita", indirizzoPuntoVendita, factory, xmlWriter);
			figlio("ComunePuntoVendita", comunePuntoVendita, factory, xmlWriter);
			figlio("SiglaProvinciaVendita", siglaProvinciaVendita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new ComunicazioneQuesturaServiceStub$PuntoVendita$1(this, this, parentQName, factory)); }
	}

	public static class EventoSportivo extends Elemento
	{
		/**
		 * Holds a nested Evento text bean. When it is set, the request contains an Evento element
		 * inside the Evento element written by RichiestaComunicazioneQuestura.
		 */
		protected Evento evento;
		protected TipologiaEvento tipologiaEvento;
		protected Indirizzo indirizzoEvento;
		protected Comune comuneEvento;
		protected SiglaProvincia siglaProvinciaEvento;
		protected DataFormattata dataEvento;

		public void setEvento(Evento param) { evento = param; }
		public void setTipologiaEvento(TipologiaEvento param) { tipologiaEvento = param; }
		public void setIndirizzoEvento(Indirizzo param) { indirizzoEvento = param; }
		public void setComuneEvento(Comune param) { comuneEvento = param; }
		public void setSiglaProvinciaEvento(SiglaProvincia param) { siglaProvinciaEvento = param; }
		public void setDataEvento(DataFormattata param) { dataEvento = param; }

		/**
		 * Six children are written in the order of these calls, and any left null are skipped.
		 * dataEvento uses the same DataFormattata text type as the birth date.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Evento", evento, factory, xmlWriter);
			figlio("TipologiaEvento", tipologiaEvento, factory, xmlWriter);
			figlio("IndirizzoEvento", indirizzoEvento, factory, xmlWriter);
			figlio("ComuneEvento", comuneEvento, factory, xmlWriter);
			figlio("SiglaProvinciaEvento", siglaProvinciaEvento, factory, xmlWriter);
			figlio("DataEvento", dataEvento, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new ComunicazioneQuesturaServiceStub$EventoSportivo$1(this, this, parentQName, factory)); }
	}

	public static class TitoloAccesso extends Elemento
	{
		protected NomeImpianto nomeImpianto;
		protected NumeroTitolo numeroTitolo;
		protected VarcoEvento varcoEvento;
		protected PostoEvento postoEvento;

		public void setNomeImpianto(NomeImpianto param) { nomeImpianto = param; }
		public void setNumeroTitolo(NumeroTitolo param) { numeroTitolo = param; }
		public void setVarcoEvento(VarcoEvento param) { varcoEvento = param; }
		public void setPostoEvento(PostoEvento param) { postoEvento = param; }

		/**
		 * Writes venue name, ticket number, gate and seat in that order, each only when set. An
		 * empty TitoloAccesso writes a Titolo element with no children.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("NomeImpianto", nomeImpianto, factory, xmlWriter);
			figlio("NumeroTitolo", numeroTitolo, factory, xmlWriter);
			figlio("VarcoEvento", varcoEvento, factory, xmlWriter);
			figlio("PostoEvento", postoEvento, factory, xmlWriter);
		}
	}

	public static class RispostaComunicazioneQuestura extends Elemento
	{
		/**
		 * Name of the reply root. The parser below finds the acknowledgement by local name and
		 * does not use this QName.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaComunicazioneQuestura", PREFISSO);
		protected Acknowledge acknowledge;

		public Acknowledge getAcknowledge() { return acknowledge; }
		public void setAcknowledge(Acknowledge param) { acknowledge = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Acknowledge", acknowledge, factory, xmlWriter);
		}

		public static class Factory
		{
			/**
			 * Reads only the Acknowledge text. When testo finds it, the text is wrapped in a new
			 * Acknowledge bean. When it does not, the acknowledge stays null and callers must
			 * check for that before calling getAcknowledge().getAcknowledge().
			 */
			public static RispostaComunicazioneQuestura parse(XMLStreamReader reader) throws XMLStreamException
			{
				RispostaComunicazioneQuestura risposta = new RispostaComunicazioneQuestura();
				String valore = testo(reader, "Acknowledge");
				if (valore != null)
				{
					risposta.setAcknowledge(new Acknowledge());
					risposta.getAcknowledge().setAcknowledge(valore);
				}
				return risposta;
			}
		}
	}

	// ==================== TIPI SEMPLICI =======================

	public static class Cognome extends Testo
	{
		/**
		 * Each text type below stores one string in the inherited valore through its setter and
		 * names its element by MY_QNAME.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "Cognome", PREFISSO);
		public void setCognome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Cognome$1(this, this, MY_QNAME, factory)); }
	}

	public static class Nome extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Nome", PREFISSO);
		public void setNome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Nome$1(this, this, MY_QNAME, factory)); }
	}

	/** data nel formato gg-mm-aaaa */
	public static class DataFormattata extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "DataFormattata", PREFISSO);
		/**
		 * The text is stored as given, so the date must already be in the documented form, for
		 * example 05-03-1990, when set.
		 */
		public void setDataFormattata(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$DataFormattata$1(this, this, MY_QNAME, factory)); }
	}

	/**
	 * Shared by birthplace, point of sale and event. Its MY_QNAME local name is Comune, while
	 * figlio writes it as ComuneNascita, ComunePuntoVendita or ComuneEvento depending on the
	 * parent.
	 */
	public static class Comune extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Comune", PREFISSO);
		public void setComune(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Comune$1(this, this, MY_QNAME, factory)); }
	}

	public static class NazioneNascitaEstera extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NazioneNascitaEstera", PREFISSO);
		public void setNazioneNascitaEstera(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$NazioneNascitaEstera$1(this, this, MY_QNAME, factory)); }
	}

	public static class Indirizzo extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Indirizzo", PREFISSO);
		public void setIndirizzo(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Indirizzo$1(this, this, MY_QNAME, factory)); }
	}

	public static class RagioneSociale extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RagioneSociale", PREFISSO);
		public void setRagioneSociale(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$RagioneSociale$1(this, this, MY_QNAME, factory)); }
	}

	/** descrizione dell'evento */
	public static class Evento extends Testo
	{
		/**
		 * Text of the event description, written as the Evento child of EventoSportivo.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "Evento", PREFISSO);
		public void setEvento(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Evento$1(this, this, MY_QNAME, factory)); }
	}

	public static class NomeImpianto extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NomeImpianto", PREFISSO);
		public void setNomeImpianto(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$NomeImpianto$1(this, this, MY_QNAME, factory)); }
	}

	public static class NumeroTitolo extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NumeroTitolo", PREFISSO);
		public void setNumeroTitolo(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$NumeroTitolo$1(this, this, MY_QNAME, factory)); }
	}

	public static class PostoEvento extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "PostoEvento", PREFISSO);
		public void setPostoEvento(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$PostoEvento$1(this, this, MY_QNAME, factory)); }
	}

	public static class Acknowledge extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Acknowledge", PREFISSO);
		public String getAcknowledge() { return valore; }
		public void setAcknowledge(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Acknowledge$1(this, this, MY_QNAME, factory)); }
	}

	/** il fault del servizio: il testo descrive l'errore */
	public static class Eccezione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Eccezione", PREFISSO);
		public String getEccezione() { return valore; }
		public void setEccezione(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new ComunicazioneQuesturaServiceStub$Eccezione$1(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			public static Eccezione parse(XMLStreamReader reader) throws XMLStreamException
			{
				// The bean is always returned, with null text when testo finds no Eccezione
				// element, so getEccezione can be null.
				Eccezione eccezione = new Eccezione();
				eccezione.setEccezione(testo(reader, "Eccezione"));
				return eccezione;
			}
		}
	}

	/**
	 * Holds only a string. The names it is written under, SiglaProvinciaNascita,
	 * SiglaProvinciaVendita and SiglaProvinciaEvento, all come from its parents' figlio calls.
	 */
	public static class SiglaProvincia extends Testo
	{
		public void setSiglaProvincia(String param) { valore = param; }
	}

	/**
	 * Free text set through the setter. Unlike TipologiaTitolo in the SDI stub, there is no fixed
	 * list of codes and no lookup.
	 */
	public static class TipologiaEvento extends Testo
	{
		public void setTipologiaEvento(String param) { valore = param; }
	}

	/**
	 * Gate text, written as the VarcoEvento child of TitoloAccesso when set.
	 */
	public static class VarcoEvento extends Testo
	{
		public void setVarcoEvento(String param) { valore = param; }
	}

	/**
	 * Separate from the SDI stub's Sesso but with the same two shared values. The protected
	 * constructor leaves M and F as the values outside code uses, and getValue returns their
	 * letter.
	 */
	public static class Sesso extends Testo
	{
		public static final Sesso M = new Sesso("M");
		public static final Sesso F = new Sesso("F");

		protected Sesso(String value) { valore = value; }
		public String getValue() { return valore; }
	}
}
