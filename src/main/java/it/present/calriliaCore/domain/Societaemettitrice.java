/*
 * Serializable bean for an issuing company. It holds an id, two Utenza references (utenza and
 * utenzaQuestura), its Comune, company and representative details, the eliminato flag and an IP
 * address. It also holds sets of linked sporting clubs, outages, assurance communications, audits,
 * points of sale and events. Most sets start as empty HashSets, but societasportiva starts null.
 * Constructors and setters keep the Set references they receive rather than copying them. No
 * method here updates the other side of a link, such as a Puntovendita's societaemettitrice field.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Societaemettitrice implements Serializable {

	private long idSocietaEmettitrice;
	private Utenza utenza;
	/**
	 * A second Utenza link beside utenza. Both constructors take it as their last parameter, after
	 * all the other fields.
	 */
	private Utenza utenzaQuestura;
	private Comune comune;
	private String denomSocietaEmettitrice;
	private String nomeRappresentante;
	private String cognomeRappresentante;
	/**
	 * Date is mutable, and the getter and setter hand over the same instance, so changes a caller
	 * makes to it show through this object.
	 */
	private Date dataNascitaRappresentante;
	private String telSocieta;
	private String email;
	/**
	 * Boxed Boolean, unlike Puntovendita's primitive flag, so it is null until set; unboxing a
	 * null getEliminato() in a boolean test throws NullPointerException.
	 */
	private Boolean eliminato;
	private String indirizzoIp;

	/**
	 * Has no initializer, so getSocietasportiva returns null until setSocietasportiva is called.
	 * It is separate from societasportivaSocietaemettitrices.
	 */
	private Set<Societasportiva> societasportiva;
	private Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices = new HashSet<DisservizioSocietaemettitrice>(
	0);
private Set<AssurancecomunicazioneSocietaemettitrice> assurancecomunicazioneSocietaemettitrices = new HashSet<AssurancecomunicazioneSocietaemettitrice>(
	0);
private Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices = new HashSet<SocietasportivaSocietaemettitrice>(
	0);
private Set<AuditingazioneSocietaemettitrice> auditingazioneSocietaemettitrices = new HashSet<AuditingazioneSocietaemettitrice>(
	0);
private Set<Puntovendita> puntovenditas = new HashSet<Puntovendita>(0);
private Set<Evento> eventi = new HashSet<Evento>(0);
/**
 * Kept apart from eventi and changed only through setEventiValidi. Nothing in this class fills it
 * from eventi or checks that it is a subset of eventi.
 */
private Set<Evento> eventiValidi= new HashSet<>();

	/**
	 * Returns the stored reference itself, so changes to the returned set alter this object's set.
	 */
	public Set<Evento> getEventiValidi() {
		return eventiValidi;
	}

	public void setEventiValidi(Set<Evento> eventiValidi) {
		this.eventiValidi = eventiValidi;
	}

	public String getIndirizzoIp() {
		return indirizzoIp;
	}

	public void setIndirizzoIp(String indirizzoIp) {
		this.indirizzoIp = indirizzoIp;
	}

	public Societaemettitrice() {
	}

/**
 * Fills only the id, the two Utenza links, the Comune and the name. The other fields stay null or
 * keep their empty initial sets.
 */
public Societaemettitrice(long idSocietaEmettitrice, Utenza utenza, Comune comune, String denomSocietaEmettitrice,
	Utenza utenzaQuestura) {
		this.idSocietaEmettitrice = idSocietaEmettitrice;
		this.utenza = utenza;
		this.utenzaQuestura = utenzaQuestura;
		this.comune = comune;
		this.denomSocietaEmettitrice = denomSocietaEmettitrice;
	}

/**
 * Takes every field except indirizzoIp, eventiValidi and societasportiva, which stay null, an
 * empty set and null respectively. Any null set argument replaces its empty default.
 */
public Societaemettitrice(long idSocietaEmettitrice, Utenza utenza, Comune comune, String denomSocietaEmettitrice,
	String nomeRappresentante, String cognomeRappresentante, Date dataNascitaRappresentante, String telSocieta,
	String email, Boolean eliminato, Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices,
	Set<AssurancecomunicazioneSocietaemettitrice> assurancecomunicazioneSocietaemettitrices,
	Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices,
	Set<AuditingazioneSocietaemettitrice> auditingazioneSocietaemettitrices, Set<Puntovendita> puntovenditas,
	Set<Evento> eventi, Utenza utenzaQuestura) {
		this.idSocietaEmettitrice = idSocietaEmettitrice;
		this.utenza = utenza;
		this.utenzaQuestura = utenzaQuestura;
		this.comune = comune;
		this.denomSocietaEmettitrice = denomSocietaEmettitrice;
		this.nomeRappresentante = nomeRappresentante;
		this.cognomeRappresentante = cognomeRappresentante;
		this.dataNascitaRappresentante = dataNascitaRappresentante;
		this.telSocieta = telSocieta;
		this.email = email;
		this.eliminato = eliminato;
		this.disservizioSocietaemettitrices = disservizioSocietaemettitrices;
		this.assurancecomunicazioneSocietaemettitrices = assurancecomunicazioneSocietaemettitrices;
		this.societasportivaSocietaemettitrices = societasportivaSocietaemettitrices;
		this.auditingazioneSocietaemettitrices = auditingazioneSocietaemettitrices;
		this.puntovenditas = puntovenditas;
		this.eventi = eventi;
	}

	/**
	 * Primitive, so it is 0 until set; both constructors take it as their first argument.
	 */
	public long getIdSocietaEmettitrice() {
		return this.idSocietaEmettitrice;
	}

	public void setIdSocietaEmettitrice(long idSocietaEmettitrice) {
		this.idSocietaEmettitrice = idSocietaEmettitrice;
	}

	public Utenza getUtenza() {
		return this.utenza;
	}

	public void setUtenza(Utenza utenza) {
		this.utenza = utenza;
	}

	public Utenza getUtenzaQuestura() {
		return this.utenzaQuestura;
	}

	public void setUtenzaQuestura(Utenza utenzaQuestura) {
		this.utenzaQuestura = utenzaQuestura;
	}

	public Comune getComune() {
		return this.comune;
	}

	public void setComune(Comune comune) {
		this.comune = comune;
	}

	public String getDenomSocietaEmettitrice() {
		return this.denomSocietaEmettitrice;
	}

	public void setDenomSocietaEmettitrice(String denomSocietaEmettitrice) {
		this.denomSocietaEmettitrice = denomSocietaEmettitrice;
	}

	public String getNomeRappresentante() {
		return this.nomeRappresentante;
	}

	public void setNomeRappresentante(String nomeRappresentante) {
		this.nomeRappresentante = nomeRappresentante;
	}

	public String getCognomeRappresentante() {
		return this.cognomeRappresentante;
	}

	public void setCognomeRappresentante(String cognomeRappresentante) {
		this.cognomeRappresentante = cognomeRappresentante;
	}

	public Date getDataNascitaRappresentante() {
		return this.dataNascitaRappresentante;
	}

	public void setDataNascitaRappresentante(Date dataNascitaRappresentante) {
		this.dataNascitaRappresentante = dataNascitaRappresentante;
	}

	public String getTelSocieta() {
		return this.telSocieta;
	}

	public void setTelSocieta(String telSocieta) {
		this.telSocieta = telSocieta;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getEliminato() {
		return this.eliminato;
	}

	public void setEliminato(Boolean eliminato) {
		this.eliminato = eliminato;
	}

public Set<DisservizioSocietaemettitrice> getDisservizioSocietaemettitrices() {
		return this.disservizioSocietaemettitrices;
	}

	public void setDisservizioSocietaemettitrices(Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices) {
		this.disservizioSocietaemettitrices = disservizioSocietaemettitrices;
	}

	public Set<AssurancecomunicazioneSocietaemettitrice> getAssurancecomunicazioneSocietaemettitrices() {
		return this.assurancecomunicazioneSocietaemettitrices;
	}

	public void setAssurancecomunicazioneSocietaemettitrices(
	Set<AssurancecomunicazioneSocietaemettitrice> assurancecomunicazioneSocietaemettitrices) {
		this.assurancecomunicazioneSocietaemettitrices = assurancecomunicazioneSocietaemettitrices;
	}

	public Set<SocietasportivaSocietaemettitrice> getSocietasportivaSocietaemettitrices() {
		return this.societasportivaSocietaemettitrices;
	}

	public void setSocietasportivaSocietaemettitrices(
	Set<SocietasportivaSocietaemettitrice> societasportivaSocietaemettitrices) {
		this.societasportivaSocietaemettitrices = societasportivaSocietaemettitrices;
	}

	public Set<AuditingazioneSocietaemettitrice> getAuditingazioneSocietaemettitrices() {
		return this.auditingazioneSocietaemettitrices;
	}

	public void setAuditingazioneSocietaemettitrices(
	Set<AuditingazioneSocietaemettitrice> auditingazioneSocietaemettitrices) {
		this.auditingazioneSocietaemettitrices = auditingazioneSocietaemettitrices;
	}

	public Set<Puntovendita> getPuntovenditas() {
		return this.puntovenditas;
	}

	/**
	 * Replaces the whole set; the Puntovendita objects inside it keep whatever societaemettitrice
	 * they already reference.
	 */
	public void setPuntovenditas(Set<Puntovendita> puntovenditas) {
		this.puntovenditas = puntovenditas;
	}

	public Set<Evento> getEventi() {
		return this.eventi;
	}

	/**
	 * Does not touch eventiValidi, so the two event sets can disagree after this call.
	 */
	public void setEventi(Set<Evento> eventi) {
		this.eventi = eventi;
	}

	public void setSocietasportiva(Set<Societasportiva> societasportiva) {
		this.societasportiva = societasportiva;
	}
	
	public Set<Societasportiva> getSocietasportiva(){
		return this.societasportiva;
	}
}
