/*
 * Holds a codice and a descrizione string; the no-argument, codice-only and two-argument
 * constructors fill none, one or both, leaving the rest null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class TipologiaBiglietto implements Serializable {

	private String codice;
	private String descrizione;
	
	public TipologiaBiglietto() {
		
	}

	/**
	 * Leaves descrizione null, so callers showing it must handle that case.
	 */
	public TipologiaBiglietto(String codice) {
		this.codice = codice;
	}

	public TipologiaBiglietto(String codice, String descrizione) {
		this.codice = codice;
		this.descrizione = descrizione;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getCodice() {
		return codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	

}
