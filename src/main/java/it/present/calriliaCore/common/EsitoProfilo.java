/*
 * Outcome codes for profile operations: success, locked, error or duplicate.
 */
package it.present.calriliaCore.common;

public enum EsitoProfilo {
	OK,
	LOCKATO,
	ERRORE,
	DUPLICATO
}
