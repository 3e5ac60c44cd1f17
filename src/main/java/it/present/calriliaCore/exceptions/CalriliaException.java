/*
 * Checked application exception built from a message, a wrapped cause, or nothing.
 */
package it.present.calriliaCore.exceptions;

public class CalriliaException extends Exception {

	public CalriliaException(String messagge) {
		super(messagge);
	}
	
	public CalriliaException(Exception ex) {
		super(ex);
	}
	
	public CalriliaException() {
		
	}
}
