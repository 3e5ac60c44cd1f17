/*
 * Two-valued verification outcome, OK or KO, with no intermediate state.
 */
package it.present.calriliaCore.common;

public enum EsitoVerifica {

	OK,
	KO
	
}
