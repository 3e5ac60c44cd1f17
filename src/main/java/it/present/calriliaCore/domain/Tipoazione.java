/*
 * Holds a String id and a descrizione as a serializable bean; with no constructor declared, both
 * start null until set, and the id is text rather than a number.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class Tipoazione implements Serializable{
	
	private String idTipoazione;
	private String descrizione;

	public String getIdTipoazione() {
		return idTipoazione;
	}
	public void setIdTipoazione(String idTipoazione) {
		this.idTipoazione = idTipoazione;
	}
	public String getDescrizione() {
		return descrizione;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
