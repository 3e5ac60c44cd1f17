package it.present.calriliaCore.common;

import it.present.calriliaCore.domain.Utenza;

/**
 * Pairs the outcome of a password change with the affected user.
 */
public class RisultatoUpdatePassword {
	
	EsitoPassword esito;
	Utenza utente;
	
	
	/**
	 * @return the esito
	 */
	public EsitoPassword getEsito() {
		return esito;
	}
	/**
	 * @param esito the esito to set
	 */
	public void setEsito(EsitoPassword esito) {
		this.esito = esito;
	}
	/**
	 * @return the utente
	 */
	public Utenza getUtente() {
		return utente;
	}
	/**
	 * @param utente the utente to set
	 */
	public void setUtente(Utenza utente) {
		this.utente = utente;
	}

}
