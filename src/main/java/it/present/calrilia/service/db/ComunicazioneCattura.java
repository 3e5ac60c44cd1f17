/*
 * Mutable holder for one row of V_INVIO_MANDATI_CATTURA. DbManagerCatturaQuestura fills one
 * instance per row, then reads iuA, idCoda and tentativo back to update that row's queue entry.
 * Every field is private and reached only through a plain getter and setter, with no checks or
 * conversions, so values keep whatever form the database read gave them.
 */
package it.present.calrilia.service.db;

public class ComunicazioneCattura {
	/**
	 * Read from IUA with getLong, so a NULL column arrives as 0. A value of 0 or less sends the
	 * queue update to CODASEGNALAZIONECATTURADASPO, keyed by idCoda, instead of
	 * CODASEGNALAZIONECATTURA.
	 */
	private Long iuA;
	/**
	 * Read from ID_CODA, and used as the update key only when iuA is not positive.
	 */
	private Long idCoda;
	private String titoloAccesso = null;
	private String varcoEvento = null;
	private String postoEvento = null;
	private String nomeImpianto = null;
	/**
	 * titolare is not filled by estraiElencoComunicazioniCattura, so objects built there leave it
	 * null.
	 */
	private String titolare;
	private String cognome;
	private String nome;
	private String sesso;
	/**
	 * dataNascita keeps the raw string that getString returns for DATA_NASCITA, while dataEvento
	 * is formatted. nazionalitaEstera is filled from NAZIONE_NASCITA.
	 */
	private String dataNascita;
	private String nazionalitaEstera;
	private String siglaProvinciaNascita;
	private String comuneNascita;
	private String comunePuntoVendita;
	private String siglaProvinciaPuntoVendita;
	private String ragSocialePuntoVendita;
	private String indirizzoPuntoVendita;

	private Long idEvento;
	private String comuneEvento;
	private String siglaProvinciaEvento;
	/**
	 * provinciaEvento is not set by estraiElencoComunicazioniCattura, so objects built there leave
	 * it null.
	 */
	private String provinciaEvento;
	private String codiceEvento;
	/**
	 * Text produced by the extractor's inherited dateFormat from DATA_EVENTO, so its layout
	 * depends on that formatter.
	 */
	private String dataEvento;
	private String descrizioneEvento;
	private String indirizzoEvento;
	private String tipologiaEvento;
	/**
	 * Read from ID_QUESTURA with getLong, so a NULL column becomes 0 rather than null.
	 */
	private Long idQuestura;
	private String indirizzoIpQuestura;
	private String descrizioneQuestura;
	private String siglaProvinciaQuestura;
	/**
	 * Read from TENTATIVO with getInt, so NULL becomes 0. The extractor passes it back unchanged
	 * when it marks the queue row, so marking does not change the count.
	 */
	private Integer tentativo;
	
	public Integer getTentativo() {
		return tentativo;
	}

	public void setTentativo(Integer tentativo) {
		this.tentativo = tentativo;
	}

	public Long getIdCoda() {
		return idCoda;
	}

	public void setIdCoda(Long idCoda) {
		this.idCoda = idCoda;
	}

	public String getSiglaProvinciaNascita() {
		return siglaProvinciaNascita;
	}

	public void setSiglaProvinciaNascita(String siglaProvinciaNascita) {
		this.siglaProvinciaNascita = siglaProvinciaNascita;
	}

	public String getProvinciaEvento() {
		return provinciaEvento;
	}

	public void setProvinciaEvento(String provinciaEvento) {
		this.provinciaEvento = provinciaEvento;
	}

	public String getDataNascita() {
		return dataNascita;
	}

	public void setDataNascita(String dataNascita) {
		this.dataNascita = dataNascita;
	}

	public String getTitolare() {
		return titolare;
	}

	public void setTitolare(String titolare) {
		this.titolare = titolare;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCognome() {
		return cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getSesso() {
		return sesso;
	}

	public void setSesso(String sesso) {
		this.sesso = sesso;
	}

	public String getComuneNascita() {
		return comuneNascita;
	}


	public void setComuneNascita(String comuneNascita) {
		this.comuneNascita = comuneNascita;
	}

	public String getNazionalitaEstera() {
		return nazionalitaEstera;
	}

	public void setNazionalitaEstera(String nazionalitaEstera) {
		this.nazionalitaEstera = nazionalitaEstera;
	}

	public String getComunePuntoVendita() {
		return comunePuntoVendita;
	}

	public void setComunePuntoVendita(String comunePuntoVendita) {
		this.comunePuntoVendita = comunePuntoVendita;
	}

	public String getSiglaProvinciaPuntoVendita() {
		return siglaProvinciaPuntoVendita;
	}

	public void setSiglaProvinciaPuntoVendita(String siglaProvinciaPuntoVendita) {
		this.siglaProvinciaPuntoVendita = siglaProvinciaPuntoVendita;
	}

	public String getRagSocialePuntoVendita() {
		return ragSocialePuntoVendita;
	}

	public void setRagSocialePuntoVendita(String ragSocialePuntoVendita) {
		this.ragSocialePuntoVendita = ragSocialePuntoVendita;
	}

	public String getIndirizzoPuntoVendita() {
		return indirizzoPuntoVendita;
	}

	public void setIndirizzoPuntoVendita(String indirizzoPuntoVendita) {
		this.indirizzoPuntoVendita = indirizzoPuntoVendita;
	}

	public String getTitoloAccesso() {
		return titoloAccesso;
	}

	public void setTitoloAccesso(String titoloAccesso) {
		this.titoloAccesso = titoloAccesso;
	}

	public Long getIdEvento() {
		return idEvento;
	}

	public void setIdEvento(Long idEvento) {
		this.idEvento = idEvento;
	}

	public String getComuneEvento() {
		return comuneEvento;
	}

	public void setComuneEvento(String comuneEvento) {
		this.comuneEvento = comuneEvento;
	}

	public String getSiglaProvinciaEvento() {
		return siglaProvinciaEvento;
	}

	public void setSiglaProvinciaEvento(String siglaProvinciaEvento) {
		this.siglaProvinciaEvento = siglaProvinciaEvento;
	}

	public String getCodiceEvento() {
		return codiceEvento;
	}

	public void setCodiceEvento(String codiceEvento) {
		this.codiceEvento = codiceEvento;
	}

	public String getDataEvento() {
		return dataEvento;
	}

	public void setDataEvento(String dataEvento) {
		this.dataEvento = dataEvento;
	}

	public String getDescrizioneEvento() {
		return descrizioneEvento;
	}

	public void setDescrizioneEvento(String descrizioneEvento) {
		this.descrizioneEvento = descrizioneEvento;
	}

	public String getIndirizzoEvento() {
		return indirizzoEvento;
	}

	public void setIndirizzoEvento(String indirizzoEvento) {
		this.indirizzoEvento = indirizzoEvento;
	}

	public String getTipologiaEvento() {
		return tipologiaEvento;
	}

	public void setTipologiaEvento(String tipologiaEvento) {
		this.tipologiaEvento = tipologiaEvento;
	}

	public String getIndirizzoIpQuestura() {
		return indirizzoIpQuestura;
	}

	public void setIndirizzoIpQuestura(String indirizzoIpQuestura) {
		this.indirizzoIpQuestura = indirizzoIpQuestura;
	}

	public String getDescrizioneQuestura() {
		return descrizioneQuestura;
	}

	public void setDescrizioneQuestura(String descrizioneQuestura) {
		this.descrizioneQuestura = descrizioneQuestura;
	}

	/**
	 * Takes a boxed Long, and aggiornaStatoCodaCattura unboxes it when comparing with 0, so a null
	 * stored here fails there with NullPointerException.
	 */
	public void setIuA(Long iuA) {
		this.iuA = iuA;
	}

	public Long getIuA() {
		return iuA;
	}

	public Long getIdQuestura() {
		return idQuestura;
	}

	public void setIdQuestura(Long idQuestura) {
		this.idQuestura = idQuestura;
	}

	public String getSiglaProvinciaQuestura() {
		return siglaProvinciaQuestura;
	}

	public void setSiglaProvinciaQuestura(String siglaProvinciaQuestura) {
		this.siglaProvinciaQuestura = siglaProvinciaQuestura;
	}

	/**
	 * postoEvento, varcoEvento and nomeImpianto come from POSTO_EVENTO, VARCO_EVENTO and
	 * NOME_IMPIANTO and, like titoloAccesso, are copied as strings without checks.
	 */
	public void setPostoEvento(String postoEvento) {
		this.postoEvento = postoEvento;
	}

	public void setVarcoEvento(String varcoEvento) {
		this.varcoEvento = varcoEvento;
	}

	public String getPostoEvento() {
		return postoEvento;
	}

	public String getVarcoEvento() {
		return varcoEvento;
	}

	public void setNomeImpianto(String nomeImpianto) {
		this.nomeImpianto = nomeImpianto;
	}

	public String getNomeImpianto() {
		return nomeImpianto;
	}
}
