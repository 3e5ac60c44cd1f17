package it.calrilia.service.exception;

import it.present.calrilia.service.autorizzazione.EccezioneMessage;

/**
 * Eccezione sollevata quando un dato non è valido.
 */
public class ValidazioneDatoException extends EccezioneMessage{

	// ==================== COSTRUTTORI =======================
	
	public ValidazioneDatoException() {
	}

	/**
	 * Carries a message for the validation failure.
	 */
	public ValidazioneDatoException(String message) {
		super(message);
	}
	
	
}
