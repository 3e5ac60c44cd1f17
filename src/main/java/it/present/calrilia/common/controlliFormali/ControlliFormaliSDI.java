/*
 * Formal checks for the values received through SDI, each returning the value unchanged or
 * signalling failure. One validator rejects lowercase a-z, another rejects repeated or illegal
 * punctuation in personal data, a third accepts only A-Z, and two check that a date lies in the
 * future or the past. Each string validator throws ValidazioneDatoException, with a missing-data
 * code for null and an invalid code for bad content. The list-based variants never throw: they
 * collect one message per failed value into a list the caller passes from check to check.
 */
package it.present.calrilia.common.controlliFormali;

import it.calrilia.service.exception.ValidazioneDatoException;
import it.present.calrilia.common.ErrorCode;
import it.present.calriliaCore.utilities.DateTimeUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ControlliFormaliSDI {
	private static char a_ASCII_CODE = 'a';
	private static char z_ASCII_CODE = 'z';
	private static final char A_ASCII_CODE = 'A';
	private static final char Z_ASCII_CODE = 'Z';
	
	private static Logger logger = Logger.getLogger(ControlliFormaliSDI.class.getName());
	/**
	 * Only chars in the range 'a'..'z' are refused, so "AB1-X" passes while "Ab" throws at j=1;
	 * accented letters such as 'à' lie above 'z' and pass. A null value throws the missing-data
	 * code.
	 */
	public static String validaDatoNonAnagraficoSDI(String datoDaValidare) throws ValidazioneDatoException {
		
		boolean result = true;
		
		if (datoDaValidare != null) {
			//i caratteri non possono essere lettere minuscole (a-z)
			for (int j = 0; j < datoDaValidare.length(); j++) {
				result = a_ASCII_CODE > datoDaValidare.charAt(j) || datoDaValidare.charAt(j) > z_ASCII_CODE;	
				if(!result){
					 throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_INVALIDSOAP);
				}
			}
			
			logger.debug("## valore valido:<"+datoDaValidare+">");
			
			// Reached also for an empty string, since the loop never runs.
			return datoDaValidare;
		} 

		logger.debug("## valore NON valido:<"+datoDaValidare+">");
		throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_MISSING_DATA_IN_SOAP);
	}

	/**
	 * Personal data may hold single spaces, apostrophes and hyphens, as in "D'ANGELO ROSSI", but
	 * "DE  LUCA" (two spaces) or "PIER-'X" fails; the && chain stops at the first check that
	 * fails.
	 */
	public static String validaDatoAnagraficoSDI(String datoDaValidare) throws ValidazioneDatoException {
		
		boolean result = true;
		
		if (datoDaValidare != null) {
			
			//non sono ammessi spazi, apostrofi o trattini ripetuti, ne' trattino o spazio seguiti da apostrofo
			result = senzaSpaziRipetuti(datoDaValidare)
					&& senzaApostrofiRipetuti(datoDaValidare)
					&& senzaTrattiniRipetuti(datoDaValidare)
					&& senzaTrattinoApostrofo(datoDaValidare)
					&& senzaSpazioApostrofo(datoDaValidare);
		
			if(!result){
				 throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_INVALIDSOAP);
			}
			
			logger.debug("## valore valido:<"+datoDaValidare+">");
			return datoDaValidare;
		} 

		logger.debug("## valore NON valido:<"+datoDaValidare+">");
		throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_MISSING_DATA_IN_SOAP);
	}

	private static boolean senzaSpazioApostrofo(String datoDaValidare) {
		return !datoDaValidare.contains(" '");
	}

	private static boolean senzaTrattinoApostrofo(String datoDaValidare) {
		return !datoDaValidare.contains("-'");
	}

	private static boolean senzaTrattiniRipetuti(String datoDaValidare) {
		return !datoDaValidare.contains("--");
	}

	private static boolean senzaApostrofiRipetuti(String datoDaValidare) {
		return !datoDaValidare.contains("''");
	}

	private static boolean senzaSpaziRipetuti(String datoDaValidare) {
		return !datoDaValidare.contains("  ");
	}
	
	/**
	 * Every char must lie in 'A'..'Z', so a digit, space or apostrophe throws INVALIDSOAP; null
	 * throws the missing-data code.
	 */
	public static String isUppercaseLatinLetters(String datoDaValidare) throws ValidazioneDatoException {
		
		boolean result = true;
		
		if (datoDaValidare != null) {
			//tutti i caratteri devono essere lettere maiuscole (A-Z)
			for (int j = 0; j < datoDaValidare.length(); j++) {
				result = A_ASCII_CODE <= datoDaValidare.charAt(j) && datoDaValidare.charAt(j) <= Z_ASCII_CODE;
				if(!result){
					 throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_INVALIDSOAP);
				}
			}
			
			logger.debug("## valore valido:<"+datoDaValidare+">");
			return datoDaValidare;
		} 

		logger.debug("## valore NON valido:<"+datoDaValidare+">");
		throw new ValidazioneDatoException(ErrorCode.CALRILIA_ERROR_MISSING_DATA_IN_SOAP);
	}
	
	/** Se il dato non e' valido inserisce l'informazione nella lista degli errori. */
	public static List<String> verificaFormaleDatiNonAnagraficiSDI(List<String> erroriVerificaFormale, String informazione, String valoreDato) {
		// The list is created only on the first error, so it stays null when the caller passed
		// null and the value is valid. For informazione "nome" and value "ab" the entry is " nome
		// valore :ab: non valido ".
		try {
			validaDatoNonAnagraficoSDI(valoreDato);
		} catch (ValidazioneDatoException e) {
			if(erroriVerificaFormale == null)
				erroriVerificaFormale = new ArrayList<String>();
			erroriVerificaFormale.add(" " + informazione + " valore :" + valoreDato + ": non valido ");
		}
		return erroriVerificaFormale;
	}
	
	/** Se il dato non e' valido inserisce l'informazione nella lista degli errori. */
	public static List<String> verificaFormaleDatiAnagraficiSDI(List<String> erroriVerificaFormale, String informazione, String valoreDato) {
		try {
			validaDatoAnagraficoSDI(valoreDato);
		} catch (ValidazioneDatoException e) {
			if(erroriVerificaFormale == null)
				erroriVerificaFormale = new ArrayList<String>();
			erroriVerificaFormale.add(" " + informazione + " valore :" + valoreDato + ": non valido ");
		}
		return erroriVerificaFormale;
	}
	
	/**
	 * The date is parsed by DateTimeUtility.convert; any exception from parsing or from the check
	 * ends in the catch, so an unparsable date gets the same message as a past one.
	 */
	public synchronized static String verificaDataFutura(String data) throws ValidazioneDatoException {
		logger.debug("## Data Da Validare: <" + data + ">");
		
		try {
			if (    ! DateTimeUtility.isDataFutura(DateTimeUtility.convert(data)) )  {
				logger.debug("## Data NON valida in quanto passata :<" + data + ">");
				throw new ValidazioneDatoException("Data NON valida in quanto passata");
			}			
			
			logger.debug("## Data valida e futura:<" + data + ">");
			return data;
		} catch (Exception e) {
			throw new ValidazioneDatoException("Data NON valida in quanto passata");
		}
		
	}
	
	/**
	 * Mirror of verificaDataFutura using isDataPassata; a conversion failure is reported as
	 * "futura" too.
	 */
	public synchronized static String verificaDataPassata(String data) throws ValidazioneDatoException {
		
		logger.debug("## Data Da Validare: <" + data + ">");
		
		try {
			if (    ! DateTimeUtility.isDataPassata(DateTimeUtility.convert(data)) ) {
				logger.debug("## Data NON valida in quanto futura :<" + data + ">");
				throw new ValidazioneDatoException("Data NON valida in quanto futura");
			}			
			
			logger.debug("## Data valida e passata:<" + data + ">");
			return data;
		} catch (Exception e) {
			throw new ValidazioneDatoException("Data NON valida in quanto futura");
		}	
	}

	/**
	 * Same past-date check as above, but the plain Exception only routes control to the catch,
	 * which appends the error instead of throwing; the list is created on first error.
	 */
	public synchronized static List<String> verificaDataPassata(List<String> erroriVerificaFormale, String informazione, String valoreDato) {
		
		logger.debug("## Data Nascita Da Validare: <" + valoreDato + ">");
		
		try {
			if (    ! DateTimeUtility.isDataPassata(DateTimeUtility.convert(valoreDato)) ) {
				logger.debug("## dataNascita NON valida in quanto futura :<" + valoreDato + ">");
				throw new Exception( );
			}			
			
			logger.debug("## dataNascita valida e passata:<" + valoreDato + ">");
		} catch (Exception e) {
			if(erroriVerificaFormale == null)
				erroriVerificaFormale = new ArrayList<String>();
			erroriVerificaFormale.add(" " + informazione + " valore :" + valoreDato + ": non valido ");
		}
		return erroriVerificaFormale;
	}
	/**
	 * Future-date counterpart of the list variant above; parse errors and past dates both add the
	 * same entry.
	 */
	public synchronized static List<String> verificaDataFutura(List<String> erroriVerificaFormale, String informazione, String valoreDato) {
		
		logger.debug("## Data Scadenza Da Validare: <" + valoreDato + ">");
		
		try {
			if (    ! DateTimeUtility.isDataFutura(DateTimeUtility.convert(valoreDato)) ) {
				logger.debug("## dataScadenza NON valida in quanto passata :<" + valoreDato + ">");
				throw new Exception();
			}
			logger.debug("## dataScadenza valida e futura:<" + valoreDato + ">");
		} catch (Exception e) {
			if(erroriVerificaFormale == null)
				erroriVerificaFormale = new ArrayList<String>();
			erroriVerificaFormale.add(" " + informazione + " valore :" + valoreDato + ": non valido ");
		}
		return erroriVerificaFormale;
	}
}
