/*
 * Holds one record's data as a serializable bean: an id, two Comune references, representative and
 * contact strings, a nullable Boolean flag named eliminato, an AnagraficaConi link, two Utenza
 * links and two separate sets of related objects. Every field is read and written through plain
 * get/set pairs with no validation or copying, so callers keep ownership of the sets and objects
 * they pass in. The three constructors differ in what they fill: the no-argument one leaves
 * everything at defaults, the short one fills id, comune, ragioneSociale, indirizzoSocieta and
 * both Utenza links, and the long one fills every field except anagraficaConi and
 * societaemettitrice.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Societasportiva implements Serializable {

	private long idSocietasportiva;
	private Comune comune;
	private String cognomeRappresentante;
	private String nomeRappresentante;
	private Date dataNascitaRappresentante;
	private String telSocieta;
	private String faxSocieta;
	private String residenzaRappresentanteSociale;
	private Comune comuneNascita;
	/**
	 * Boxed Boolean, so it starts as null rather than false and getEliminato can return null;
	 * callers unboxing it into a boolean must handle that case.
	 */
	private Boolean eliminato;
	private String ragioneSociale;
	private String indirizzoSocieta;
	private AnagraficaConi anagraficaConi;
	/**
	 * Kept apart from societasportivaSocietaemettitrices: no constructor fills it, so it stays
	 * null until setSocietaemettitrice is called.
	 */
	private Set<Societaemettitrice> societaemettitrice;
	
	
	public Societasportiva() {
	}
	

	
	/**
	 * Field initializers run before any constructor body whatever their position in the class, so
	 * the no-argument and short constructors leave this as an empty set rather than null; the long
	 * constructor then overwrites it with the caller's set, which may itself be null.
	 */
	private Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices =  new HashSet<SocietasportivaSocietaemettitrice>(0);
	private Utenza utenza;
	private Utenza utenzaQuestura;
	
	/**
	 * Leaves the representative fields, comuneNascita, eliminato, anagraficaConi and
	 * societaemettitrice at null, and keeps the empty link set from the field initializer.
	 */
	public Societasportiva(long idSocietasportiva, Comune comune,
			String ragioneSociale, String indirizzoSocieta, Utenza utenza,Utenza utenzaQuestura) {
		super();
		this.idSocietasportiva = idSocietasportiva;
		this.comune = comune;
		this.ragioneSociale = ragioneSociale;
		this.indirizzoSocieta = indirizzoSocieta;
		this.utenza = utenza;
		this.utenzaQuestura=utenzaQuestura;
	}

	/**
	 * Parameter order differs from field order: utenza comes third while utenzaQuestura is last,
	 * and several String parameters sit side by side, so a swapped argument compiles without
	 * warning.
	 */
	public Societasportiva(long idSocietasportiva, Comune comune,
			Utenza utenza, String cognomeRappresentante,
			String nomeRappresentante, Date dataNascitaRappresentante,
			String telSocieta, String faxSocieta,
			String residenzaRappresentanteSociale, Comune comuneNascita,
			Boolean eliminato, String ragioneSociale, String indirizzoSocieta,
			Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices,Utenza utenzaQuestura) {
		super();
		this.idSocietasportiva = idSocietasportiva;
		this.comune = comune;
		this.cognomeRappresentante = cognomeRappresentante;
		this.nomeRappresentante = nomeRappresentante;
		this.dataNascitaRappresentante = dataNascitaRappresentante;
		this.telSocieta = telSocieta;
		this.faxSocieta = faxSocieta;
		this.residenzaRappresentanteSociale = residenzaRappresentanteSociale;
		this.comuneNascita = comuneNascita;
		this.eliminato = eliminato;
		this.ragioneSociale = ragioneSociale;
		this.indirizzoSocieta = indirizzoSocieta;
		// Stores the given set itself, not a copy, so later changes through either reference are
		// seen by both.
		this.societasportivaSocietaemettitrices = societasportivaSocietaemettitrices;
		this.utenza = utenza;
		this.utenzaQuestura=utenzaQuestura;
	}

	public long getIdSocietasportiva() {
		return idSocietasportiva;
	}
	
	public void setIdSocietasportiva(long idSocietasportiva) {
		this.idSocietasportiva = idSocietasportiva;
	}
	
	public Comune getComune() {
		return comune;
	}
	
	public void setComune(Comune comune) {
		this.comune = comune;
	}
	
	public String getCognomeRappresentante() {
		return cognomeRappresentante;
	}
	
	public void setCognomeRappresentante(String cognomeRappresentante) {
		this.cognomeRappresentante = cognomeRappresentante;
	}
	
	public String getNomeRappresentante() {
		return nomeRappresentante;
	}
	
	public void setNomeRappresentante(String nomeRappresentante) {
		this.nomeRappresentante = nomeRappresentante;
	}
	
	public Date getDataNascitaRappresentante() {
		return dataNascitaRappresentante;
	}
	
	public void setDataNascitaRappresentante(Date dataNascitaRappresentante) {
		this.dataNascitaRappresentante = dataNascitaRappresentante;
	}
	
	public String getTelSocieta() {
		return telSocieta;
	}
	
	public void setTelSocieta(String telSocieta) {
		this.telSocieta = telSocieta;
	}
	
	public String getFaxSocieta() {
		return faxSocieta;
	}
	
	public void setFaxSocieta(String faxSocieta) {
		this.faxSocieta = faxSocieta;
	}
	
	public String getResidenzaRappresentanteSociale() {
		return residenzaRappresentanteSociale;
	}
	
	public void setResidenzaRappresentanteSociale(
			String residenzaRappresentanteSociale) {
		this.residenzaRappresentanteSociale = residenzaRappresentanteSociale;
	}
	
	public Comune getComuneNascita() {
		return comuneNascita;
	}
	
	public void setComuneNascita(Comune comuneNascita) {
		this.comuneNascita = comuneNascita;
	}
	
	public Boolean getEliminato() {
		return eliminato;
	}
	
	public void setEliminato(Boolean eliminato) {
		this.eliminato = eliminato;
	}
	
	public String getRagioneSociale() {
		return ragioneSociale;
	}
	
	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}
	
	public String getIndirizzoSocieta() {
		return indirizzoSocieta;
	}
	
	public void setIndirizzoSocieta(String indirizzoSocieta) {
		this.indirizzoSocieta = indirizzoSocieta;
	}
	
	public Set<SocietasportivaSocietaemettitrice> getSocietasportivaSocietaemettitrices() {
		return societasportivaSocietaemettitrices;
	}
	
	/**
	 * Replaces the set reference, dropping the initial empty set; passing null makes the getter
	 * return null.
	 */
	public void setSocietasportivaSocietaemettitrices(
			Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices) {
		this.societasportivaSocietaemettitrices = societasportivaSocietaemettitrices;
	}

	public AnagraficaConi getAnagraficaConi() {
		return anagraficaConi;
	}

	public void setAnagraficaConi(AnagraficaConi anagraficaConi) {
		this.anagraficaConi = anagraficaConi;
	}

	public void setSocietaemettitrice(
			Set<Societaemettitrice> societaemettitrice) {
		this.societaemettitrice = societaemettitrice;
	}

	public Set<Societaemettitrice> getSocietaemettitrice() {
		return societaemettitrice;
	}

	public Utenza getUtenza() {
		return utenza;
	}

	public void setUtenza(Utenza utenza) {
		this.utenza = utenza;
	}

	public Utenza getUtenzaQuestura() {
		return utenzaQuestura;
	}

	public void setUtenzaQuestura(Utenza utenzaQuestura) {
		this.utenzaQuestura = utenzaQuestura;
	}

	
	

}
