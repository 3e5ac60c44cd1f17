/*
 * Records one entry linking a Puntovendita, a Societaemettitrice, a TipologiaBiglietto, a
 * Tipoazione and a titolare string, stamped with its creation time. The only constructor takes
 * those five values and sets dataInserimento itself, while idStoricoDinieghi stays 0 until
 * setIdStoricoDinieghi is called. Every other member is a plain get/set pair.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.log4j.Logger;

public class StoricoDinieghi implements Serializable {


	private transient Logger logger = Logger.getLogger(this.getClass().getName());
	private long idStoricoDinieghi;
	private Puntovendita puntoVendita;
	private Societaemettitrice societaEmettitrice;
	private TipologiaBiglietto tipologiaBiglietto;
	private Tipoazione tipoAzione;
	private String titolare;
	private Timestamp dataInserimento;
	
	
	
	/**
	 * Declaring this constructor means Java supplies no no-argument one, so every instance is
	 * built through it.
	 */
	public StoricoDinieghi(Puntovendita puntoVendita,
			Societaemettitrice societaEmettitrice,
			TipologiaBiglietto tipologiaBiglietto, Tipoazione tipoAzione,
			String titolare) {
		this.puntoVendita = puntoVendita;
		this.societaEmettitrice = societaEmettitrice;
		this.tipologiaBiglietto = tipologiaBiglietto;
		this.tipoAzione = tipoAzione;
		this.titolare = titolare;
		// Built from the current Date's milliseconds, so the stamp has millisecond precision and
		// reflects the JVM clock at construction time; setDataInserimento can overwrite it.
		this.dataInserimento = new Timestamp(new Date().getTime());
	}



	public long getIdStoricoDinieghi() {
		return idStoricoDinieghi;
	}



	public void setIdStoricoDinieghi(long idStoricoDinieghi) {
		this.idStoricoDinieghi = idStoricoDinieghi;
	}



	public Puntovendita getPuntoVendita() {
		return puntoVendita;
	}



	public void setPuntoVendita(Puntovendita puntoVendita) {
		this.puntoVendita = puntoVendita;
	}



	public Societaemettitrice getSocietaEmettitrice() {
		return societaEmettitrice;
	}



	public void setSocietaEmettitrice(Societaemettitrice societaEmettitrice) {
		this.societaEmettitrice = societaEmettitrice;
	}



	public TipologiaBiglietto getTipologiaBiglietto() {
		return tipologiaBiglietto;
	}



	public void setTipologiaBiglietto(TipologiaBiglietto tipologiaBiglietto) {
		this.tipologiaBiglietto = tipologiaBiglietto;
	}



	public Tipoazione getTipoAzione() {
		return tipoAzione;
	}



	public void setTipoAzione(Tipoazione tipoAzione) {
		this.tipoAzione = tipoAzione;
	}



	public String getTitolare() {
		return titolare;
	}



	public void setTitolare(String titolare) {
		this.titolare = titolare;
	}



	public Timestamp getDataInserimento() {
		return dataInserimento;
	}



	public void setDataInserimento(Timestamp dataInserimento) {
		this.dataInserimento = dataInserimento;
	}



	
}
