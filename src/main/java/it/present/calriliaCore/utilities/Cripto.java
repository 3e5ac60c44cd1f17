/*
 * Hashes a string with MD5 and returns the digest as Base64 text, through a lazily created single
 * instance.
 */
package it.present.calriliaCore.utilities;

import com.sun.org.apache.xml.internal.security.utils.Base64;

import java.security.MessageDigest;

import org.apache.log4j.Logger;

public class Cripto {

	private static final Logger logger = Logger.getLogger(Cripto.class);

	private static Cripto instance;

	private Cripto() {
	}

	public String convert(String testo) throws Exception {
		byte[] bytes;
		// getBytes uses the platform default charset, so the same text can hash differently on
		// machines with different defaults.
		bytes = testo.getBytes();
		StringBuffer base64String = new StringBuffer();
		
		try {
			logger.debug("Inzio Codifica MD5.");
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(bytes);
			byte[] messageDigest = algorithm.digest();

			// The 16-byte digest becomes 24 Base64 characters.
			base64String.append(Base64.encode(messageDigest));
			logger.debug("Codifica MD5 avvenuta con successo");
			return base64String.toString();
		}
		catch (Exception ex) {
			logger.error(new StringBuilder("Codifica non supportata. Messaggio:").append(ex.getMessage()).toString(), ex);
			throw ex;
		}
	}

	public static Cripto getInstance() {
		if (instance == null) {
			instance = new Cripto();
		}
		return instance;
	}
}
