/*
 * Plain holder pairing iua with a Societaemettitrice and the provinciaPuntoVendita name and sigla.
 * All four fields start null, and the accessors copy references in and out without checks.
 */
package it.present.calrilia.service.db;

import it.present.calriliaCore.domain.Societaemettitrice;

public class ComunicazioneRettifica {
	
	/**
	 * The fields are package-private, so other classes in it.present.calrilia.service.db can set
	 * them directly and bypass the setters.
	 */
	Long iua = null;
	Societaemettitrice societaEmettitrice = null;
	String provinciaPuntoVendita = null;
	String siglaProvinciaPuntoVendita = null;
	
	
	public Long getIua() {
		return iua;
	}
	public void setIua(Long iua) {
		this.iua = iua;
	}
	public Societaemettitrice getSocietaEmettitrice() {
		return societaEmettitrice;
	}
	public void setSocietaEmettitrice(Societaemettitrice societaEmettitrice) {
		this.societaEmettitrice = societaEmettitrice;
	}
	public String getProvinciaPuntoVendita() {
		return provinciaPuntoVendita;
	}
	public void setProvinciaPuntoVendita(String provinciaPuntoVendita) {
		this.provinciaPuntoVendita = provinciaPuntoVendita;
	}
	public String getSiglaProvinciaPuntoVendita() {
		return siglaProvinciaPuntoVendita;
	}
	public void setSiglaProvinciaPuntoVendita(String siglaProvinciaPuntoVendita) {
		this.siglaProvinciaPuntoVendita = siglaProvinciaPuntoVendita;
	}
	
	
}
