/*
 * Value holder for one report line: a count of reports, a company, a description and an action.
 * The string fields default to empty, but the only constructor overwrites all four, so any of them
 * is null if the caller passes null.
 */
package it.present.calriliaCore.common;

public class ReportRisultato {
	String descrizione = "";
	String azione = "";
	String societa = "";
	int numeroSegnalazioni;
	
	public String getSocieta() {
		return societa;
	}
	public void setSocieta(String societa) {
		this.societa = societa;
	}
	public String getAzione() {
		return azione;
	}
	public void setAzione(String azione) {
		this.azione = azione;
	}
	public String getDescrizione() {
		return descrizione;
	}
	
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public int getNumeroSegnalazioni() {
		return numeroSegnalazioni;
	}
	
	public void setNumeroSegnalazioni(int numeroSegnalazioni) {
		this.numeroSegnalazioni = numeroSegnalazioni;
	}

	public ReportRisultato(int numeroSegnalazioni, String societa, String desc, String azione){
		this.numeroSegnalazioni = numeroSegnalazioni;
		this.societa = societa;
		this.descrizione = desc;
		this.azione = azione;
	}

}
