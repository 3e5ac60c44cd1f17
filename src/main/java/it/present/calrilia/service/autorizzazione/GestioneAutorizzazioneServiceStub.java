/*
 * Wraps the three operations of the authorization SOAP service in typed Java calls. Each public
 * method hands a request bean to risposta, which sends it through the inherited invia and turns
 * the reply reader into a response bean with a small Factory.parse. Request beans are nested
 * Elemento subclasses whose scriviContenuto writes their non-null children in a fixed order
 * through figlio, under names chosen by the parent and all in NAMESPACE. Response parsing does not
 * walk the tree: testoTra scans forward for the first of a few leaf names, and the parser rebuilds
 * the wrapper objects around that text. Faults whose detail is an Eccezione element come back as
 * EccezioneMessage, and other failures propagate as AxisFault.
 */
package it.present.calrilia.service.autorizzazione;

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
 * Client Axis2 (ADB) del servizio di autorizzazione: operazioni autorizzazioneSincrona,
 * autorizzazioneAsincrona (richiesta con persona, biglietto, societa' e tipologia di
 * autorizzazione; risposta OK con l'identificativo dell'autorizzazione o KO con la motivazione) e
 * informazioniAggiuntive (risposta Acknowledge).
 * I bean non dichiarano classi anonime: le loro sorgenti dati sono i file
 * GestioneAutorizzazioneServiceStub$Bean$1.
 */
public class GestioneAutorizzazioneServiceStub extends StubAdb
{
	/**
	 * Shared by the operation QNames registered through the constructor, by every MY_QNAME and by
	 * every child written in figlio, so changing it changes every element and operation name sent
	 * on the wire.
	 */
	public static final String NAMESPACE = "http://autorizzazione.service.calrilia.example";
	/**
	 * Each entry becomes an out-in operation on the service the stub registers; invia looks
	 * operations up as QName(NAMESPACE, name), so the string each public method passes to risposta
	 * must appear in this list.
	 */
	private static final String[] OPERAZIONI = { "autorizzazioneSincrona", "autorizzazioneAsincrona", "informazioniAggiuntive" };

	/**
	 * The base constructor registers a service named "GestioneAutorizzazioneService" plus a
	 * counter suffix, adds the operations above and points the client at targetEndpoint; a stub is
	 * usable as soon as this returns.
	 */
	public GestioneAutorizzazioneServiceStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault
	{
		super(configurationContext, targetEndpoint, "GestioneAutorizzazioneService", NAMESPACE, OPERAZIONI);
	}

	/**
	 * The body root is RichiestaDiAutorizzazioneSincrona.MY_QNAME and the reply is read from the
	 * first body element; the call blocks until the reply arrives, because invia runs
	 * execute(true).
	 */
	public RispostaDiAutorizzazione autorizzazioneSincrona(RichiestaDiAutorizzazioneSincrona richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		return RispostaDiAutorizzazione.Factory.parse(risposta("autorizzazioneSincrona", richiesta, RichiestaDiAutorizzazioneSincrona.MY_QNAME));
	}

	/**
	 * Differs from the synchronous call only in the operation name and the root element name. The
	 * client side still blocks for a RispostaDiAutorizzazione, because both go through the same
	 * invia path; "asynchronous" names the service operation, not how this call runs.
	 */
	public RispostaDiAutorizzazione autorizzazioneAsincrona(RichiestaDiAutorizzazioneAsincrona richiesta) throws java.rmi.RemoteException, EccezioneMessage
	{
		return RispostaDiAutorizzazione.Factory.parse(risposta("autorizzazioneAsincrona", richiesta, RichiestaDiAutorizzazioneAsincrona.MY_QNAME));
	}

	/**
	 * The reply is expected to carry an Acknowledge text; if none is found, the returned bean has
	 * a null acknowledge rather than raising an error.
	 */
	public RispostaInformazioniAddizionali informazioniAggiuntive(InvioInformazioniAddizionali invio) throws java.rmi.RemoteException, EccezioneMessage
	{
		return RispostaInformazioniAddizionali.Factory.parse(risposta("informazioniAggiuntive", invio, InvioInformazioniAddizionali.MY_QNAME));
	}

	/**
	 * Invia la richiesta all'operazione e restituisce il reader dell'elemento di risposta; un
	 * fault con Eccezione arriva come EccezioneMessage, ogni altro errore come RemoteException
	 * (AxisFault).
	 */
	private XMLStreamReader risposta(String operazione, Richiesta richiesta, QName nome) throws AxisFault, EccezioneMessage
	{
		// invia builds the response element in full before its finally cleans up the transport, so
		// the reader returned here stays usable after the connection is released.
		try
		{
			return invia(operazione, richiesta, nome).getXMLStreamReader();
		}
		catch (AxisFault f)
		{
			// dettaglio rethrows the original AxisFault unchanged when the fault has no detail or
			// when the detail's QName is not Eccezione.MY_QNAME; QName equality compares namespace
			// and local part and ignores the prefix. Only a matching detail reaches these lines.
			// For example, a detail <m:Eccezione>Errore</m:Eccezione> in NAMESPACE becomes an
			// EccezioneMessage whose fault message holds "Errore".
			EccezioneMessage eccezione = new EccezioneMessage();
			eccezione.setFaultMessage(Eccezione.Factory.parse(dettaglio(f, Eccezione.MY_QNAME)));
			throw eccezione;
		}
	}

	/** testo del primo elemento con uno dei nomi locali dati, dalla posizione del reader in poi; null se manca */
	static String[] testoTra(XMLStreamReader reader, String... nomi) throws AxisFault
	{
		// Returns a pair {matched name, text} for the first start element, in document order,
		// whose local name is in nomi. The order of nomi gives no priority, and namespaces are not
		// compared. For example, over <RispostaKO><MotivazioneKO>x</MotivazioneKO></RispostaKO>
		// with the names ("IdentificativoUnivocoAutorizzazione", "MotivazioneKO"), the result is
		// {"MotivazioneKO", "x"}. An empty element gives text "". getElementText throws if the
		// match contains child elements.
		try
		{
			while (reader.hasNext())
			{
				if (reader.isStartElement())
				{
					for (String nome : nomi)
					{
						if (reader.getLocalName().equals(nome))
							return new String[] { nome, reader.getElementText() };
					}
				}
				// The reader advances only when nothing matched. After a match, getElementText
				// leaves the reader on the matched element's end tag, so a further call continues
				// after it.
				reader.next();
			}
			// The array is returned even when no name is found, so callers can index [0] and [1]
			// without a null check on the array itself.
			return new String[] { null, null };
		}
		catch (XMLStreamException e)
		{
			// Converting the exception keeps the parse methods within their AxisFault throws
			// clause, so a malformed reply reaches callers as a RemoteException.
			throw AxisFault.makeFault(e);
		}
	}

	/** un figlio non valorizzato non viene scritto */
	static void figlio(String nome, ADBBean bean, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
	{
		// A null child is skipped, so unset optional fields are left out instead of being written
		// as empty elements. The element name comes from nome, not from the bean's own MY_QNAME.
		// Elemento.serialize reuses the prefix already bound to NAMESPACE and declares "m" only on
		// the first element that needs it.
		if (bean != null)
			bean.serialize(new QName(NAMESPACE, nome, PREFISSO), factory, xmlWriter);
	}

	// ==================== BEAN =======================

	/** contenuto comune delle due richieste di autorizzazione */
	static abstract class RichiestaDiAutorizzazione extends Elemento implements Richiesta
	{
		/**
		 * Shared by both request kinds; each field is set through a setter and written only if
		 * non-null.
		 */
		protected AnagraficaPersona persona;
		protected Biglietto biglietto;
		protected DatiSocieta datiSocieta;
		protected TipologiaAutorizzazione tipologiaAutorizzazione;

		public void setPersona(AnagraficaPersona param) { persona = param; }
		public void setBiglietto(Biglietto param) { biglietto = param; }
		public void setDatiSocieta(DatiSocieta param) { datiSocieta = param; }
		public void setTipologiaAutorizzazione(TipologiaAutorizzazione param) { tipologiaAutorizzazione = param; }

		/**
		 * The children are written in exactly this order, so reordering these calls changes the
		 * element sequence sent to the service.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Persona", persona, factory, xmlWriter);
			figlio("Biglietto", biglietto, factory, xmlWriter);
			figlio("DatiSocieta", datiSocieta, factory, xmlWriter);
			figlio("TipologiaAutorizzazione", tipologiaAutorizzazione, factory, xmlWriter);
		}
	}

	public static class RichiestaDiAutorizzazioneSincrona extends RichiestaDiAutorizzazione
	{
		/**
		 * Used both as the body root name and as the nome argument to invia.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiAutorizzazioneSincrona", PREFISSO);
		/**
		 * parentQName is ignored, so the root is named MY_QNAME whatever the caller passes. The
		 * element is an OMSourcedElementImpl backed by a data source built from this bean, the
		 * QName and the factory, so Axiom can write or expand its content on demand instead of
		 * building the tree up front.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneSincrona$1(this, this, MY_QNAME, factory)); }
	}

	public static class RichiestaDiAutorizzazioneAsincrona extends RichiestaDiAutorizzazione
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RichiestaDiAutorizzazioneAsincrona", PREFISSO);
		/**
		 * Same construction as the synchronous request, under its own root name.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneAsincrona$1(this, this, MY_QNAME, factory)); }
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

		/**
		 * The birth date is a DataFormattata, but it is written as <DataNascita>, because figlio
		 * takes the name from the parent and not from the child's MY_QNAME.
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
		 * Unlike the request and response roots, this element is named by the parentQName the
		 * caller passes, as fits a nested type.
		 */
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$AnagraficaPersona$1(this, this, parentQName, factory)); }
	}

	/** nascita in Italia (comune e provincia) oppure all'estero */
	public static class LuogoNascita extends Elemento
	{
		protected NazioneNascitaItaliana nazioneNascitaItaliana;
		protected NazioneNascitaEstera nazioneNascitaEstera;

		public void setNazioneNascitaItaliana(NazioneNascitaItaliana param) { nazioneNascitaItaliana = param; }
		public void setNazioneNascitaEstera(NazioneNascitaEstera param) { nazioneNascitaEstera = param; }

		/**
		 * Each non-null alternative is written, Italian birth first; which one is set is decided
		 * by the caller.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("NazioneNascitaItaliana", nazioneNascitaItaliana, factory, xmlWriter);
			figlio("NazioneNascitaEstera", nazioneNascitaEstera, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$LuogoNascita$1(this, this, parentQName, factory)); }
	}

	public static class NazioneNascitaItaliana extends Elemento
	{
		protected ComuneNascita comuneNascita;
		protected SiglaProvincia siglaProvinciaNascita;

		public void setComuneNascita(ComuneNascita param) { comuneNascita = param; }
		public void setSiglaProvinciaNascita(SiglaProvincia param) { siglaProvinciaNascita = param; }

		/**
		 * The province bean is a SiglaProvincia, but it is written as <SiglaProvinciaNascita>.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("ComuneNascita", comuneNascita, factory, xmlWriter);
			figlio("SiglaProvinciaNascita", siglaProvinciaNascita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$NazioneNascitaItaliana$1(this, this, parentQName, factory)); }
	}

	/** il titolo d'accesso e l'evento per cui e' emesso */
	public static class Biglietto extends Elemento
	{
		protected CodiceBiglietto codiceBiglietto;
		protected NumeroTitoloAccesso numeroTitoloAccesso;
		protected IdentificativoUnivocoEvento identificativoUnivocoEvento;
		protected NomeImpianto nomeImpianto;
		protected VarcoEvento varcoEvento;
		protected PostoEvento postoEvento;

		public void setCodiceBiglietto(CodiceBiglietto param) { codiceBiglietto = param; }
		public void setNumeroTitoloAccesso(NumeroTitoloAccesso param) { numeroTitoloAccesso = param; }
		public void setIdentificativoUnivocoEvento(IdentificativoUnivocoEvento param) { identificativoUnivocoEvento = param; }
		public void setNomeImpianto(NomeImpianto param) { nomeImpianto = param; }
		public void setVarcoEvento(VarcoEvento param) { varcoEvento = param; }
		public void setPostoEvento(PostoEvento param) { postoEvento = param; }

		/**
		 * Six optional children, written in this fixed order. The same Biglietto type is reused
		 * inside InformazioniAddizionali.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("CodiceBiglietto", codiceBiglietto, factory, xmlWriter);
			figlio("NumeroTitoloAccesso", numeroTitoloAccesso, factory, xmlWriter);
			figlio("IdentificativoUnivocoEvento", identificativoUnivocoEvento, factory, xmlWriter);
			figlio("NomeImpianto", nomeImpianto, factory, xmlWriter);
			figlio("VarcoEvento", varcoEvento, factory, xmlWriter);
			figlio("PostoEvento", postoEvento, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$Biglietto$1(this, this, parentQName, factory)); }
	}

	/** la societa' emettitrice e il suo punto vendita */
	public static class DatiSocieta extends Elemento
	{
		protected IdentificativoSocieta identificativoSocieta;
		protected IdentificativoPuntoVendita identificativoPuntoVendita;

		public void setIdentificativoSocieta(IdentificativoSocieta param) { identificativoSocieta = param; }
		public void setIdentificativoPuntoVendita(IdentificativoPuntoVendita param) { identificativoPuntoVendita = param; }

		/**
		 * Company first, then point of sale; either one is skipped when null.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("IdentificativoSocieta", identificativoSocieta, factory, xmlWriter);
			figlio("IdentificativoPuntoVendita", identificativoPuntoVendita, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$DatiSocieta$1(this, this, parentQName, factory)); }
	}

	/** risposta alle due richieste di autorizzazione: RispostaOK oppure RispostaKO */
	public static class RispostaDiAutorizzazione extends Elemento
	{
		/**
		 * Named on output only through getOMElement; the parser below never checks that the reply
		 * root carries this name.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaDiAutorizzazione", PREFISSO);
		protected RispostaOK rispostaOK;
		protected RispostaKO rispostaKO;

		public RispostaOK getRispostaOK() { return rispostaOK; }
		public void setRispostaOK(RispostaOK param) { rispostaOK = param; }
		public RispostaKO getRispostaKO() { return rispostaKO; }
		public void setRispostaKO(RispostaKO param) { rispostaKO = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("RispostaOK", rispostaOK, factory, xmlWriter);
			figlio("RispostaKO", rispostaKO, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RispostaDiAutorizzazione$1(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			/**
			 * Not a full tree parse: the method finds the first
			 * IdentificativoUnivocoAutorizzazione or MotivazioneKO after the reader's position and
			 * rebuilds the wrappers around its text. For example, a reply holding
			 * <IdentificativoUnivocoAutorizzazione>A1</IdentificativoUnivocoAutorizzazione> yields
			 * getRispostaOK().getRispostaOK().getIdentificativoUnivocoAutorizzazione().getIdentificativoUnivocoAutorizzazione()
			 * equal to "A1", with rispostaKO null. If neither name is present, both sides stay
			 * null, so callers must check both.
			 */
			public static RispostaDiAutorizzazione parse(XMLStreamReader reader) throws AxisFault
			{
				RispostaDiAutorizzazione risposta = new RispostaDiAutorizzazione();
				String[] valore = testoTra(reader, "IdentificativoUnivocoAutorizzazione", "MotivazioneKO");
				// Branching on the matched name, not on the text, means that an empty identifier
				// still produces an OK answer with value "".
				if ("IdentificativoUnivocoAutorizzazione".equals(valore[0]))
				{
					IdentificativoUnivocoAutorizzazione identificativo = new IdentificativoUnivocoAutorizzazione();
					identificativo.setIdentificativoUnivocoAutorizzazione(valore[1]);
					AutorizzazioneOK ok = new AutorizzazioneOK();
					ok.setIdentificativoUnivocoAutorizzazione(identificativo);
					// The three nested objects mirror the getter chain callers use. Skipping one
					// level would leave a null in that chain.
					risposta.setRispostaOK(new RispostaOK());
					risposta.getRispostaOK().setRispostaOK(ok);
				}
				else if ("MotivazioneKO".equals(valore[0]))
				{
					MotivazioneKO motivazione = new MotivazioneKO();
					motivazione.setMotivazioneKO(valore[1]);
					AutorizzazioneKO ko = new AutorizzazioneKO();
					ko.setMotivazioneKO(motivazione);
					risposta.setRispostaKO(new RispostaKO());
					risposta.getRispostaKO().setRispostaKO(ko);
				}
				// Exactly one of rispostaOK and rispostaKO is set when a name matched, and neither
				// is set otherwise.
				return risposta;
			}
		}
	}

	/** elemento di tipo AutorizzazioneOK */
	public static class RispostaOK extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaOK", PREFISSO);
		protected AutorizzazioneOK rispostaOK;

		public AutorizzazioneOK getRispostaOK() { return rispostaOK; }
		public void setRispostaOK(AutorizzazioneOK param) { rispostaOK = param; }

		/**
		 * The AutorizzazioneOK content is written straight inside <RispostaOK> with no element of
		 * its own, because RispostaOK is the element and AutorizzazioneOK is its type. The call to
		 * a protected method works because both are nested in the same outer class.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			if (rispostaOK != null)
				rispostaOK.scriviContenuto(factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RispostaOK$1(this, this, MY_QNAME, factory)); }
	}

	/** elemento di tipo AutorizzazioneKO */
	public static class RispostaKO extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaKO", PREFISSO);
		protected AutorizzazioneKO rispostaKO;

		public AutorizzazioneKO getRispostaKO() { return rispostaKO; }
		public void setRispostaKO(AutorizzazioneKO param) { rispostaKO = param; }

		/**
		 * Same flattening as RispostaOK: the KO reason sits directly under <RispostaKO>.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			if (rispostaKO != null)
				rispostaKO.scriviContenuto(factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RispostaKO$1(this, this, MY_QNAME, factory)); }
	}

	public static class AutorizzazioneOK extends Elemento
	{
		protected IdentificativoUnivocoAutorizzazione identificativoUnivocoAutorizzazione;

		public IdentificativoUnivocoAutorizzazione getIdentificativoUnivocoAutorizzazione() { return identificativoUnivocoAutorizzazione; }
		public void setIdentificativoUnivocoAutorizzazione(IdentificativoUnivocoAutorizzazione param) { identificativoUnivocoAutorizzazione = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			// The single child is written under the name "IdentificativoUnivocoAutorizzazione";
			// the parser above matches this same local name.
			figlio("IdentificativoUnivocoAutorizzazione", identificativoUnivocoAutorizzazione, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$AutorizzazioneOK$1(this, this, parentQName, factory)); }
	}

	public static class AutorizzazioneKO extends Elemento
	{
		protected MotivazioneKO motivazioneKO;

		public MotivazioneKO getMotivazioneKO() { return motivazioneKO; }
		public void setMotivazioneKO(MotivazioneKO param) { motivazioneKO = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			// Writes the single reason child; the text it holds is what parse reads back from a KO
			// reply.
			figlio("MotivazioneKO", motivazioneKO, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$AutorizzazioneKO$1(this, this, parentQName, factory)); }
	}

	/** elemento di tipo InformazioniAddizionali */
	public static class InvioInformazioniAddizionali extends Elemento implements Richiesta
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "InvioInformazioniAddizionali", PREFISSO);
		protected InformazioniAddizionali invioInformazioniAddizionali;

		public void setInvioInformazioniAddizionali(InformazioniAddizionali param) { invioInformazioniAddizionali = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			// The InformazioniAddizionali content is written directly inside
			// <InvioInformazioniAddizionali>, so the body root holds the identifier and the ticket
			// as its own children. With a null field, the root is sent empty.
			if (invioInformazioniAddizionali != null)
				invioInformazioniAddizionali.scriviContenuto(factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$InvioInformazioniAddizionali$1(this, this, MY_QNAME, factory)); }
	}

	/** i dati del biglietto per un'autorizzazione gia' rilasciata */
	public static class InformazioniAddizionali extends Elemento
	{
		protected IdentificativoUnivocoAutorizzazione identificativoUnivocoAutorizzazione;
		protected Biglietto biglietto;

		public void setIdentificativoUnivocoAutorizzazione(IdentificativoUnivocoAutorizzazione param) { identificativoUnivocoAutorizzazione = param; }
		public void setBiglietto(Biglietto param) { biglietto = param; }

		/**
		 * The authorization identifier comes first, then the ticket data, each skipped when null.
		 */
		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("IdentificativoUnivocoAutorizzazione", identificativoUnivocoAutorizzazione, factory, xmlWriter);
			figlio("Biglietto", biglietto, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(parentQName, factory, new GestioneAutorizzazioneServiceStub$InformazioniAddizionali$1(this, this, parentQName, factory)); }
	}

	public static class RispostaInformazioniAddizionali extends Elemento
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "RispostaInformazioniAddizionali", PREFISSO);
		protected Acknowledge acknowledge;

		public Acknowledge getAcknowledge() { return acknowledge; }
		public void setAcknowledge(Acknowledge param) { acknowledge = param; }

		protected void scriviContenuto(OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
		{
			figlio("Acknowledge", acknowledge, factory, xmlWriter);
		}

		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$RispostaInformazioniAddizionali$1(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			/**
			 * Reads the first Acknowledge text after the reader's position. A missing element
			 * leaves acknowledge null, while an empty element sets it to "".
			 */
			public static RispostaInformazioniAddizionali parse(XMLStreamReader reader) throws AxisFault
			{
				RispostaInformazioniAddizionali risposta = new RispostaInformazioniAddizionali();
				String valore = testoTra(reader, "Acknowledge")[1];
				if (valore != null)
				{
					risposta.setAcknowledge(new Acknowledge());
					risposta.getAcknowledge().setAcknowledge(valore);
				}
				return risposta;
			}
		}
	}

	/** il fault del servizio: il testo descrive l'errore */
	public static class Eccezione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Eccezione", PREFISSO);
		/**
		 * The fault text is kept in the valore inherited from Testo, so toString also returns it.
		 */
		public String getEccezione() { return valore; }
		public void setEccezione(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$Eccezione$1(this, this, MY_QNAME, factory)); }

		public static class Factory
		{
			/**
			 * Called by risposta with a reader over the fault detail whose root is Eccezione
			 * itself, so the first match is that root. Its text may be null if the element is not
			 * found.
			 */
			public static Eccezione parse(XMLStreamReader reader) throws AxisFault
			{
				Eccezione eccezione = new Eccezione();
				eccezione.setEccezione(testoTra(reader, "Eccezione")[1]);
				return eccezione;
			}
		}
	}

	// ==================== TIPI SEMPLICI =======================

	public static class Cognome extends Testo
	{
		/**
		 * For each simple type, MY_QNAME names the element only when the bean is turned into an
		 * element on its own; when nested, figlio uses the name chosen by the parent.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "Cognome", PREFISSO);
		public void setCognome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$Cognome$1(this, this, MY_QNAME, factory)); }
	}

	public static class Nome extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Nome", PREFISSO);
		public void setNome(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$Nome$1(this, this, MY_QNAME, factory)); }
	}

	/** data nel formato gg-mm-aaaa */
	public static class DataFormattata extends Testo
	{
		/**
		 * The format is not checked here; the string is written exactly as set.
		 */
		public static final QName MY_QNAME = new QName(NAMESPACE, "DataFormattata", PREFISSO);
		public void setDataFormattata(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$DataFormattata$1(this, this, MY_QNAME, factory)); }
	}

	public static class ComuneNascita extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "ComuneNascita", PREFISSO);
		public void setComuneNascita(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$ComuneNascita$1(this, this, MY_QNAME, factory)); }
	}

	public static class SiglaProvincia extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "SiglaProvincia", PREFISSO);
		public void setSiglaProvincia(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$SiglaProvincia$1(this, this, MY_QNAME, factory)); }
	}

	public static class NazioneNascitaEstera extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NazioneNascitaEstera", PREFISSO);
		public void setNazioneNascitaEstera(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$NazioneNascitaEstera$1(this, this, MY_QNAME, factory)); }
	}

	public static class Sesso extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Sesso", PREFISSO);
		/**
		 * The value is fixed at construction and there is no setter. Outside this package and its
		 * subclasses, only these two constants can be passed to AnagraficaPersona.setSesso.
		 */
		public static final Sesso M = new Sesso("M");
		public static final Sesso F = new Sesso("F");

		protected Sesso(String value) { valore = value; }
		public String getValue() { return valore; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$Sesso$1(this, this, MY_QNAME, factory)); }
	}

	public static class CodiceBiglietto extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "CodiceBiglietto", PREFISSO);
		public void setCodiceBiglietto(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$CodiceBiglietto$1(this, this, MY_QNAME, factory)); }
	}

	public static class NumeroTitoloAccesso extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NumeroTitoloAccesso", PREFISSO);
		public void setNumeroTitoloAccesso(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$NumeroTitoloAccesso$1(this, this, MY_QNAME, factory)); }
	}

	public static class IdentificativoUnivocoEvento extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "IdentificativoUnivocoEvento", PREFISSO);
		public void setIdentificativoUnivocoEvento(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$IdentificativoUnivocoEvento$1(this, this, MY_QNAME, factory)); }
	}

	public static class NomeImpianto extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "NomeImpianto", PREFISSO);
		public void setNomeImpianto(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$NomeImpianto$1(this, this, MY_QNAME, factory)); }
	}

	public static class VarcoEvento extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "VarcoEvento", PREFISSO);
		public void setVarcoEvento(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$VarcoEvento$1(this, this, MY_QNAME, factory)); }
	}

	public static class PostoEvento extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "PostoEvento", PREFISSO);
		public void setPostoEvento(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$PostoEvento$1(this, this, MY_QNAME, factory)); }
	}

	public static class IdentificativoSocieta extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "IdentificativoSocieta", PREFISSO);
		public void setIdentificativoSocieta(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$IdentificativoSocieta$1(this, this, MY_QNAME, factory)); }
	}

	public static class IdentificativoPuntoVendita extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "IdentificativoPuntoVendita", PREFISSO);
		public void setIdentificativoPuntoVendita(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$IdentificativoPuntoVendita$1(this, this, MY_QNAME, factory)); }
	}

	public static class TipologiaAutorizzazione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "TipologiaAutorizzazione", PREFISSO);
		public void setTipologiaAutorizzazione(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$TipologiaAutorizzazione$1(this, this, MY_QNAME, factory)); }
	}

	public static class IdentificativoUnivocoAutorizzazione extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "IdentificativoUnivocoAutorizzazione", PREFISSO);
		/**
		 * Read by callers through the RispostaOK chain built in
		 * RispostaDiAutorizzazione.Factory.parse.
		 */
		public String getIdentificativoUnivocoAutorizzazione() { return valore; }
		public void setIdentificativoUnivocoAutorizzazione(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$IdentificativoUnivocoAutorizzazione$1(this, this, MY_QNAME, factory)); }
	}

	public static class MotivazioneKO extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "MotivazioneKO", PREFISSO);
		/**
		 * Holds the text found by RispostaDiAutorizzazione.Factory.parse for a KO reply; an empty
		 * reason is kept as "".
		 */
		public String getMotivazioneKO() { return valore; }
		public void setMotivazioneKO(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$MotivazioneKO$1(this, this, MY_QNAME, factory)); }
	}

	public static class Acknowledge extends Testo
	{
		public static final QName MY_QNAME = new QName(NAMESPACE, "Acknowledge", PREFISSO);
		/**
		 * Holds the text read by RispostaInformazioniAddizionali.Factory.parse; it is null only if
		 * no bean was created.
		 */
		public String getAcknowledge() { return valore; }
		public void setAcknowledge(String param) { valore = param; }
		public OMElement getOMElement(QName parentQName, OMFactory factory) { return new OMSourcedElementImpl(MY_QNAME, factory, new GestioneAutorizzazioneServiceStub$Acknowledge$1(this, this, MY_QNAME, factory)); }
	}
}
