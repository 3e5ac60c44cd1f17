/*
 * Outcome codes for password checks and updates, from valid to locked.
 */
package it.present.calriliaCore.common;

public enum EsitoPassword {
	PASSWORD_ESISTENTE,
	PASSWORD_CARATTERI_GIA_UTILIZZATI,
	PASSWORD_VALIDA,
	PASSWORD_NON_AGGIORNATA,
	MAX_TENTATIVI,
	KO,
	LOCKATO,
	ERRORE
}
