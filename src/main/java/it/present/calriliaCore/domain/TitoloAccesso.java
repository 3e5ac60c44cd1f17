/*
 * Holds one record's data: an insertion timestamp, an expiry date, gate, postoAssegnato,
 * numeroTitolo, codaCalrilia, nomeImpianto, an Evento and an AnagraficaPersonaTitoloAccesso. Most
 * fields have public get/set pairs, but whitelist has only private accessors, so from outside the
 * class it can be given only through the nine-argument constructor and cannot be read back.
 * Neither constructor sets idTitoloAccesso, which stays 0 until its setter runs.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class TitoloAccesso implements Serializable{

	private long idTitoloAccesso;
	/**
	 * A Timestamp while dataScadenza is a plain Date; the constructor takes both as given without
	 * comparing them.
	 */
	private Timestamp dataInserimento;
	private Date dataScadenza;
	private String gate;
	private String postoAssegnato;
	private String numeroTitolo;
	private Evento evento;
	private AnagraficaPersonaTitoloAccesso whitelist;
	private String codaCalrilia;
	private String nomeImpianto;
	
	public String getCodaCalrilia() {
		return codaCalrilia;
	}

	public void setCodaCalrilia(String codaCalrilia) {
		this.codaCalrilia = codaCalrilia;
	}

	public long getIdTitoloAccesso() {
		return idTitoloAccesso;
	}

	public void setIdTitoloAccesso(long idTitoloAccesso) {
		this.idTitoloAccesso = idTitoloAccesso;
	}

	public Timestamp getDataInserimento() {
		return dataInserimento;
	}

	public void setDataInserimento(Timestamp dataInserimento) {
		this.dataInserimento = dataInserimento;
	}

	public Date getDataScadenza() {
		return dataScadenza;
	}

	public void setDataScadenza(Date dataScadenza) {
		this.dataScadenza = dataScadenza;
	}

	public String getGate() {
		return gate;
	}

	public void setGate(String gate) {
		this.gate = gate;
	}

	public String getPostoAssegnato() {
		return postoAssegnato;
	}

	public void setPostoAssegnato(String postoAssegnato) {
		this.postoAssegnato = postoAssegnato;
	}

	public String getNumeroTitolo() {
		return numeroTitolo;
	}

	public void setNumeroTitolo(String numeroTitolo) {
		this.numeroTitolo = numeroTitolo;
	}

	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}

	private void setWhitelist(AnagraficaPersonaTitoloAccesso whitelist) {
		this.whitelist = whitelist;
	}

	private AnagraficaPersonaTitoloAccesso getWhitelist() {
		return whitelist;
	}

	/**
	 * Parameter order differs from field order: codaCalrilia comes before evento, and there are
	 * five String parameters, four of them adjacent, so swapped arguments compile silently.
	 */
	public TitoloAccesso(Timestamp dataInserimento, Date dataScadenza,
			String gate, String postoAssegnato, String numeroTitolo,
			String codaCalrilia, Evento evento, AnagraficaPersonaTitoloAccesso whitelist, String nomeImpianto) {
		super();
		this.dataInserimento = dataInserimento;
		this.dataScadenza = dataScadenza;
		this.gate = gate;
		this.postoAssegnato = postoAssegnato;
		this.numeroTitolo = numeroTitolo;
		this.evento = evento;
		setWhitelist(whitelist);
		this.codaCalrilia = codaCalrilia;
		this.nomeImpianto=nomeImpianto;
		
	}

	/**
	 * Leaves every field at its default, null references and id 0, and whitelist cannot be filled
	 * afterwards from outside the class.
	 */
	public TitoloAccesso() {
	}

	public void setNomeImpianto(String nomeImpianto) {
		this.nomeImpianto = nomeImpianto;
	}

	public String getNomeImpianto() {
		return nomeImpianto;
	}

	

}
