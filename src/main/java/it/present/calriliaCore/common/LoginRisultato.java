/*
 * Pairs a login outcome with its user; both fields start null and are package-visible besides
 * their accessors.
 */
package it.present.calriliaCore.common;

import it.present.calriliaCore.domain.Utenza;

public class LoginRisultato {
	EsitoLogin esito;
	Utenza utente;
	
	public EsitoLogin getEsito() {
		return esito;
	}
	public void setEsito(EsitoLogin esito) {
		this.esito = esito;
	}
	public Utenza getUtente() {
		return utente;
	}
	public void setUtente(Utenza utente) {
		this.utente = utente;
	}
}
