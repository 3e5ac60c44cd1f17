/*
 * Fixed set of thirteen labels for kinds of communication; declaration order sets each label's
 * ordinal.
 */
package it.present.calriliaCore.common;

public enum Comunication {
	SocietaSportiva,
	Questura,
	SDI,
	SocietaEmettitrice,
	CEN,
	Verifica,
	Rettifica,
	Cattura,
	VerificaSincrona,
	VerificaAsincrona,
	InfoAddizionali,
	AuditingAzione,
	Certificati
}
