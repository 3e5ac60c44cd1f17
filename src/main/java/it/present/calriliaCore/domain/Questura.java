/*
 * Serializable bean for a Questura record: an id, its Provincia, contact data (mail, IP, phone,
 * description, cuffSegn) and five sets of associated audit, capture-queue, outage, user and
 * assurance-communication entries. Each set starts as an empty HashSet, so its getter returns an
 * empty set rather than null until a setter stores another reference. The setters keep the Set
 * they receive, so the caller and this object share that one instance afterwards.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Questura implements Serializable {
	/**
	 * Primitive, so a new instance reports 0 until an id is set.
	 */
	private long idQuestura;
	private Provincia provincia;
	private String indirizzoMail;
	private String indirizzoIp;
	private String numeroTelefono;
	private String descrizione;
	private String cuffSegn;

	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getCuffSegn() {
		return cuffSegn;
	}

	public void setCuffSegn(String cuffSegn) {
		this.cuffSegn = cuffSegn;
	}

	private Set<AuditingazioneQuestura> auditingazioneQuestura = new HashSet<AuditingazioneQuestura>(0);
	private Set<Codasegnalazionecattura> codasegnalazionecattura = new HashSet<Codasegnalazionecattura>(0);
	private Set<DisservizioQuestura> disservizioQuestura = new HashSet<DisservizioQuestura>(0);
	private Set<QuesturaUtenza> questuraUtenza = new HashSet<QuesturaUtenza>(0);
	private Set<AssurancecomunicazioneQuestura> assurancecomunicazioneQuestura = new HashSet<AssurancecomunicazioneQuestura>(0);

	public long getIdQuestura() {
		return idQuestura;
	}

	public void setIdQuestura(long idQuestura) {
		this.idQuestura = idQuestura;
	}

	public Provincia getProvincia() {
		return provincia;
	}

	public void setProvincia(Provincia provincia) {
		this.provincia = provincia;
	}

	public String getIndirizzoMail() {
		return indirizzoMail;
	}

	public void setIndirizzoMail(String indirizzoMail) {
		this.indirizzoMail = indirizzoMail;
	}

	public String getIndirizzoIp() {
		return indirizzoIp;
	}

	public void setIndirizzoIp(String indirizzoIp) {
		this.indirizzoIp = indirizzoIp;
	}

	public Set<AuditingazioneQuestura> getAuditingazioneQuestura() {
		return auditingazioneQuestura;
	}

	public void setAuditingazioneQuestura(Set<AuditingazioneQuestura> auditingazioneQuestura) {
		this.auditingazioneQuestura = auditingazioneQuestura;
	}

	public Set<Codasegnalazionecattura> getCodasegnalazionecattura() {
		return codasegnalazionecattura;
	}

	/**
	 * The setter name ends in s but the getter's does not, so under JavaBeans naming they are two
	 * different properties; code that looks them up by name must use each spelling as written.
	 */
	public void setCodasegnalazionecatturas(Set<Codasegnalazionecattura> codasegnalazionecattura) {
		this.codasegnalazionecattura = codasegnalazionecattura;
	}

	public Set<DisservizioQuestura> getDisservizioQuestura() {
		return disservizioQuestura;
	}

	public void setDisservizioQuestura(Set<DisservizioQuestura> disservizioQuesturas) {
		this.disservizioQuestura = disservizioQuesturas;
	}

	/**
	 * This pair and getQuesturaUtenza/setQuesturaUtenza below read and write the same field, so a
	 * set stored through either pair is returned by both.
	 */
	public Set<QuesturaUtenza> getQuesturaUtenzas() {
		return questuraUtenza;
	}

	public void setQuesturaUtenzas(Set<QuesturaUtenza> questuraUtenza) {
		this.questuraUtenza = questuraUtenza;
	}

	/**
	 * Both accessors share the spelling Assurancecomunicazion, which lacks the e of the field
	 * name.
	 */
	public Set<AssurancecomunicazioneQuestura> getAssurancecomunicazionQuestura() {
		return assurancecomunicazioneQuestura;
	}

	public void setAssurancecomunicazionQuestura(Set<AssurancecomunicazioneQuestura> assurancecomunicazioneQuestura) {
		this.assurancecomunicazioneQuestura = assurancecomunicazioneQuestura;
	}

	public Set<QuesturaUtenza> getQuesturaUtenza() {
		return questuraUtenza;
	}

	public void setQuesturaUtenza(Set<QuesturaUtenza> questuraUtenza) {
		this.questuraUtenza = questuraUtenza;
	}

}
