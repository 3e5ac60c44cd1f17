/*
 * Checked exception for a failed authentication, with or without a message.
 */
package it.present.calriliaCore.exceptions;

public class AutenticationFailureException extends Exception {

	public AutenticationFailureException() {
	}
	public AutenticationFailureException(String msg) {
		super(msg);
	}

}
