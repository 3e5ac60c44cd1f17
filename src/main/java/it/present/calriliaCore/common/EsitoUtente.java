/*
 * Outcome codes for user operations, including duplicates and an already existing password.
 */
package it.present.calriliaCore.common;

public enum EsitoUtente {
    DUPLICATO,
    LOCKATO,
    OK,
    ERRORE,
    PASSWORD_ESISTENTE
}
