/*
 * Holds one row of a parametrised report result: a record total as a long plus six description
 * strings for event, issuing company, province, municipality, point of sale and action type.
 * Values are set either all at once through the constructor or one by one through the setters. The
 * getters read them back with no checks or conversion.
 */
package it.present.calriliaCore.common;

public class ReportRisultatoParametrizzato {

	private long totaleRecord;
	private String descEvento;
	private String descSocietaEmettitrice;
	private String descProvinciaPV;
	private String descComunePV;
	private String descPV;
	private String descTipoAzione;

	public String getDescTipoAzione() {
		return descTipoAzione;
	}

	public void setDescTipoAzione(String descTipoAzione) {
		this.descTipoAzione = descTipoAzione;
	}

	public long getTotaleRecord() {
		return totaleRecord;
	}

	public void setTotaleRecord(long totaleRecord) {
		this.totaleRecord = totaleRecord;
	}

	public String getDescEvento() {
		return descEvento;
	}

	public void setDescEvento(String descEvento) {
		this.descEvento = descEvento;
	}

	public String getDescSocietaEmettitrice() {
		return descSocietaEmettitrice;
	}

	public void setDescSocietaEmettitrice(
			String descSocietaEmettitrice) {
		this.descSocietaEmettitrice = descSocietaEmettitrice;
	}

	public String getDescProvinciaPV() {
		return descProvinciaPV;
	}

	public void setDescProvinciaPV(String descProvinciaPV) {
		this.descProvinciaPV = descProvinciaPV;
	}

	public String getDescComunePV() {
		return descComunePV;
	}

	public void setDescComunePV(String descComunePV) {
		this.descComunePV = descComunePV;
	}

	public String getDescPV() {
		return descPV;
	}

	public void setDescPV(String descPV) {
		this.descPV = descPV;
	}

	/**
	 * This is the only constructor, so every instance must be created with all seven values in
	 * this order. Arguments are stored exactly as passed, nulls included.
	 */
	public ReportRisultatoParametrizzato(long totaleRecord,
			String descEvento, String descSocietaEmettitrice,
			String descProvinciaPV, String descComunePV, String descPV, String descTipoAzione) {
		super();
		this.totaleRecord = totaleRecord;
		this.descEvento = descEvento;
		this.descSocietaEmettitrice = descSocietaEmettitrice;
		this.descProvinciaPV = descProvinciaPV;
		this.descComunePV = descComunePV;
		this.descPV = descPV;
		this.descTipoAzione = descTipoAzione;
	}

}
