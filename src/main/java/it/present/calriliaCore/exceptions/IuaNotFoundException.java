/*
 * Checked exception for an iua that is not found, with optional message.
 */
package it.present.calriliaCore.exceptions;

public class IuaNotFoundException extends Exception {

	public IuaNotFoundException() {
		super();
	}
	
	public IuaNotFoundException(String msg) {
		super(msg);
	}
}
