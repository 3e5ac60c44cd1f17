/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with padding, using Bouncy Castle and
 * a key read from the calriliaCore resource bundle, and exchanges ciphertext as hex text. One
 * lazily created instance holds a single cipher that each call re-initialises, which is why both
 * operations are synchronized.
 */
package it.present.calriliaCore.utilities;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

public class Encoder {

	private static final Logger logger = Logger.getLogger(Encoder.class);

	private PaddedBufferedBlockCipher cipher = null;

	private byte[] key = null;

	private ResourceBundle resource;

	private static Encoder encoder = null;

	private final static String KEY = "calrilia.key";

	public synchronized static Encoder getInstance() throws Exception {
		if (encoder == null) {
			encoder = new Encoder();
		}

		return encoder;
	}

	private Encoder() throws Exception {
		try {
			resource = ResourceBundle.getBundle("calriliaCore");

			logger.debug("Lettura del file di Resource contente la chiave");
			// The key is the bytes of the property text; DESede needs 16 or 24 bytes, or init
			// fails on the first encrypt or decrypt.
			key = resource.getString(KEY).getBytes();

			cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
			logger.debug("Lettura della chiava avvenuta con successo");
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			// On failure encoder stays null, so the next getInstance tries to load again.
			throw e;
		}
	}

	public final synchronized String performEncrypt(final String msg) throws Exception {
		try {

			logger.debug("Inzio processo di Encrypt");

			cipher.init(true, new KeyParameter(key));

			byte[] inblock = msg.getBytes();
			int inBlockSize = inblock.length;
			int outBlockSize = cipher.getOutputSize(inBlockSize);

			byte[] outblock = new byte[outBlockSize];
			String out1 = "", out2 = "";
			byte[] rv = null;
			// processBytes holds back the last block until doFinal adds padding. A 5-byte or an
			// 8-byte message returns 0 here, and doFinal then writes 8 or 16 bytes, giving 16 or
			// 32 hex characters.
			int outL = cipher.processBytes(inblock, 0, inBlockSize, outblock, 0);

			if (outL > 0) {
				// The hex is taken now because doFinal writes from offset 0 of the same buffer.
				rv = Hex.encode(outblock, 0, outL);
				out1 = new String(rv);
			}

			outL = cipher.doFinal(outblock, 0);
			if (outL > 0) {
				rv = Hex.encode(outblock, 0, outL);
				out2 = new String(rv);
			}
		    logger.debug("Processo di Encrypt terminato correttamente");
			return out1 + out2;
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	public final synchronized String performDecrypt(final String cryptedMsg) throws Exception {
		try {
			logger.debug("Inzio processo di Decrypt criptaggio");
			cipher.init(false, new KeyParameter(key));
			byte[] inblock = Hex.decode(cryptedMsg);
			byte[] outblock = null;
			outblock = new byte[cipher.getOutputSize(inblock.length)];
			int outL = cipher.processBytes(inblock, 0, inblock.length, outblock, 0);
			// doFinal writes after the bytes already produced and strips the padding, so outL
			// becomes the plain length; bad hex or bad padding throws.
			outL += cipher.doFinal(outblock, outL);
			logger.debug("Processo di Decrypt terminato correttamente");
			return new String(outblock, 0, outL);

		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}
}
