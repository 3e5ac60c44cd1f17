/*
 * Serializable bean for an Sdi endpoint: a denominazione, an IP address, a description, a username
 * and password, and the set of AssurancecomunicazioneSdi entries tied to it. It holds no numeric
 * id field.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Sdi implements Serializable {
	private String denominazione;
	private String indirizzoIp;
	private String descrizione;
	private String username;
	private String password;
	/**
	 * Starts as an empty HashSet, so the getter returns an empty set until a setter or the
	 * four-argument constructor stores another reference, possibly null.
	 */
	private Set<AssurancecomunicazioneSdi> assurancecomunicazioneSdis = new HashSet<AssurancecomunicazioneSdi>(0);

	public Sdi() {
	}

	/**
	 * Sets only name and IP; description, username and password stay null.
	 */
	public Sdi(String denominazione, String indirizzoIp) {
		this.denominazione = denominazione;
		this.indirizzoIp = indirizzoIp;
	}

	/**
	 * Takes no credentials, so username and password stay null until their setters run.
	 */
	public Sdi(String denominazione, String indirizzoIp, String descrizione,
			Set<AssurancecomunicazioneSdi> assurancecomunicazioneSdis) {
		this.denominazione = denominazione;
		this.indirizzoIp = indirizzoIp;
		this.descrizione = descrizione;
		this.assurancecomunicazioneSdis = assurancecomunicazioneSdis;
	}

	public String getDenominazione() {
		return this.denominazione;
	}

	public void setDenominazione(String denominazione) {
		this.denominazione = denominazione;
	}

	public String getIndirizzoIp() {
		return this.indirizzoIp;
	}

	public void setIndirizzoIp(String indirizzoIp) {
		this.indirizzoIp = indirizzoIp;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Set<AssurancecomunicazioneSdi> getAssurancecomunicazioneSdis() {
		return this.assurancecomunicazioneSdis;
	}

	public void setAssurancecomunicazioneSdis(Set<AssurancecomunicazioneSdi> assurancecomunicazioneSdis) {
		this.assurancecomunicazioneSdis = assurancecomunicazioneSdis;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
