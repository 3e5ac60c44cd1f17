package it.present.calriliaCore.exceptions;

/**
 * Eccezione che si verifica quando un inserimento va in errore per una violazione di un vincolo di unicita' 
 * facente parte della PK del record.
 * 
 * Tale eccezione non e' un'eccezione applicativa (cioe' che da la colpa all'utente) ma una violazione di un 
 * vincolo di unicita' che si verifica quando nel frattempo un'altra applicazione ha inserito un record avente
 * la chiave primaria uguale. 
 * Tipico esempio di violazione e' il fatto che due utenti comunicano in relazione ad un evento la stessa societa'
 * sportiva (con identico codice fiscale).
 * 
 *
 */
public class CalriliaUniqueViolation extends CalriliaException {

	/**
	 * Keeps the underlying exception as the cause, so the database error stays available to
	 * callers handling the unique violation.
	 */
	public CalriliaUniqueViolation(Exception ex) {
		super(ex);
	}
}
