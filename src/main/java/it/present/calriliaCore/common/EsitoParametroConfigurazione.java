/*
 * Outcome codes for configuration-parameter operations, including duplicate and locked cases.
 */
package it.present.calriliaCore.common;

public enum EsitoParametroConfigurazione {
	DUPLICATO,
	LOCKATO,
	OK,
	ERRORE,
	NON_PRESENTE
}
