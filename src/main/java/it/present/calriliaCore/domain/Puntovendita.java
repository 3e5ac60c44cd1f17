/*
 * Plain serializable bean for a point of sale. Each field is private state with a getter and
 * setter. The issuing company (Societaemettitrice) and the Comune are held as object references,
 * not as ids.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class Puntovendita implements Serializable {

	private Long idPv;
	private String idPuntovendita;
	private Societaemettitrice societaemettitrice;
	private Comune comune;
	private String ragSociale;
	private String indirizzo;
	/**
	 * Protected rather than private, so subclasses can read and write the flag directly. As a
	 * primitive it starts false.
	 */
	protected boolean eliminato;

	/**
	 * Boxed Long, so this id is null until assigned, unlike the primitive ids in most other
	 * classes.
	 */
	public Long getIdPv() {
		return idPv;
	}

	public void setIdPv(Long idPv) {
		this.idPv = idPv;
	}

	public String getIdPuntovendita() {
		return idPuntovendita;
	}

	public void setIdPuntovendita(String idPuntovendita) {
		this.idPuntovendita = idPuntovendita;
	}

	public Societaemettitrice getSocietaemettitrice() {
		return societaemettitrice;
	}

	/**
	 * Setting the company here does not add this object to that company's getPuntovenditas set;
	 * the two sides are set independently.
	 */
	public void setSocietaemettitrice(Societaemettitrice societaemettitrice) {
		this.societaemettitrice = societaemettitrice;
	}

	public Comune getComune() {
		return comune;
	}

	public void setComune(Comune comune) {
		this.comune = comune;
	}

	public String getRagSociale() {
		return ragSociale;
	}

	public void setRagSociale(String ragSociale) {
		this.ragSociale = ragSociale;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public boolean getEliminato() {
		return eliminato;
	}

	public void setEliminato(boolean eliminato) {
		this.eliminato = eliminato;
	}

}
