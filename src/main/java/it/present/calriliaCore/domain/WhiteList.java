/*
 * Serializable data holder for one entry keyed by a long iua. It combines ticket data (gate, seat,
 * title number), event data (code, date, description, address), issuing company data and
 * point-of-sale data. State is set and read only through plain accessors, with no validation.
 * Unset longs read as 0 and unset objects as null. The three Timestamp fields come back through
 * getters typed as java.util.Date, and getDataEventoStr renders dataEvento as text.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every field is a primitive, String, Timestamp or Boolean, all of which are serializable, so an
 * instance can be serialized as a whole.
 */
public class WhiteList implements Serializable{

	/**
	 * As a primitive long, iua defaults to 0 when never set, so an unset id cannot be told apart
	 * from id 0. The same holds for idSocietaEmettitrice, idPuntoVendita and comune.
	 */
	private long iua;
	private Timestamp dataInserimento;
	private Timestamp dataScadenza;
	private String gate;
	private String postoAssegnato;
	private String numeroTitolo;
	private String nomeImpianto;
	private String descrizione;
	private String codiceEvento;
	private String tipologia;
	private Timestamp dataEvento;
	private String descrizioneEvento;
	private String indirizzoEvento;
	private String nomeRappresentante;
	private String telefonoSocieta;
	private String indirizzo;
	private String ragioneSociale;
	private String titolare;
	/**
	 * stato is a boxed Boolean and may be null as well as true or false; unboxing a null stato in
	 * a condition throws NullPointerException.
	 */
	private Boolean stato;
	private String denominazioneSocietaEmettitrice;
	private long idSocietaEmettitrice;
	private long idPuntoVendita;
	private String ragioneSocialePuntoVendita;
	/**
	 * The municipality is kept only as a numeric id, while the province is kept only as
	 * descrizioneProvincia text.
	 */
	private long comune;
	private String descrizioneProvincia;

	
	public String getRagioneSocialePuntoVendita() {
		return ragioneSocialePuntoVendita;
	}

	public void setRagioneSocialePuntoVendita(String ragioneSocialePuntoVendita) {
		this.ragioneSocialePuntoVendita = ragioneSocialePuntoVendita;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public void setDataEvento(Timestamp dataEvento) {
		this.dataEvento = dataEvento;
	}

	public void setDataInserimento(Timestamp dataInserimento) {
		this.dataInserimento = dataInserimento;
	}

	public void setDataScadenza(Timestamp dataScadenza) {
		this.dataScadenza = dataScadenza;
	}

	public void setDenominazioneSocietaEmettitrice(
			String denominazioneSocietaEmettitrice) {
		this.denominazioneSocietaEmettitrice = denominazioneSocietaEmettitrice;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setDescrizioneEvento(String descrizioneEvento) {
		this.descrizioneEvento = descrizioneEvento;
	}

	public void setGate(String gate) {
		this.gate = gate;
	}

	public void setIndirizzoEvento(String indirizzoEvento) {
		this.indirizzoEvento = indirizzoEvento;
	}

	public void setNomeImpianto(String nomeImpianto) {
		this.nomeImpianto = nomeImpianto;
	}

	public void setNomeRappresentante(String nomeRappresentante) {
		this.nomeRappresentante = nomeRappresentante;
	}

	public void setNumeroTitolo(String numeroTitolo) {
		this.numeroTitolo = numeroTitolo;
	}

	public void setPostoAssegnato(String postoAssegnato) {
		this.postoAssegnato = postoAssegnato;
	}

	public void setRagioneSociale(String ragioneSociale) {
		this.ragioneSociale = ragioneSociale;
	}

	public void setTelefonoSocieta(String telefonoSocieta) {
		this.telefonoSocieta = telefonoSocieta;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	public void setTitolare(String titolare) {
		this.titolare = titolare;
	}


	public String getCodiceEvento() {
		return codiceEvento;
	}

	/**
	 * The stored Timestamp itself is returned under the Date type, so callers receive the same
	 * object, nanoseconds included, and changes they make to it alter this entry.
	 */
	public Date getDataEvento() {
		return dataEvento;
	}

	public Date getDataInserimento() {
		return dataInserimento;
	}

	public Date getDataScadenza() {
		return dataScadenza;
	}

	public String getDenominazioneSocietaEmettitrice() {
		return denominazioneSocietaEmettitrice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getDescrizioneEvento() {
		return descrizioneEvento;
	}

	public String getGate() {
		return gate;
	}

	public String getIndirizzoEvento() {
		return indirizzoEvento;
	}

	public String getNomeImpianto() {
		return nomeImpianto;
	}

	public String getNomeRappresentante() {
		return nomeRappresentante;
	}

	public String getPostoAssegnato() {
		return postoAssegnato;
	}

	public String getNumeroTitolo() {
		return numeroTitolo;
	}

	public String getTipologia() {
		return tipologia;
	}

	public String getTelefonoSocieta() {
		return telefonoSocieta;
	}

	public String getRagioneSociale() {
		return ragioneSociale;
	}

	public String getTitolare() {
		return titolare;
	}

	
	public long getIua() {
		return iua;
	}

	public void setIua(long iua) {
		this.iua = iua;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public Boolean getStato() {
		return stato;
	}

	public void setStato(Boolean stato) {
		this.stato = stato;
	}

	public long getIdSocietaEmettitrice() {
		return idSocietaEmettitrice;
	}

	public void setIdSocietaEmettitrice(long idSocietaEmettitrice) {
		this.idSocietaEmettitrice = idSocietaEmettitrice;
	}

	public long getIdPuntoVendita() {
		return idPuntoVendita;
	}

	public void setIdPuntoVendita(long idPuntoVendita) {
		this.idPuntoVendita = idPuntoVendita;
	}

	public String getDataEventoStr(){

		// A new SimpleDateFormat is built on each call because that class is not thread-safe. Day
		// and month are zero-padded to two digits, the time part is dropped, and the default time
		// zone applies. A null dataEvento makes format throw NullPointerException.
		return new SimpleDateFormat("dd/MM/yyyy").format(dataEvento);

	}

	public String getDescrizioneProvincia() {
		return descrizioneProvincia;
	}

	public void setDescrizioneProvincia(String descrizioneProvincia) {
		this.descrizioneProvincia = descrizioneProvincia;
	}


	public long getComune() {
		return comune;
	}

	public void setComune(long comune) {
		this.comune = comune;
	}
}
