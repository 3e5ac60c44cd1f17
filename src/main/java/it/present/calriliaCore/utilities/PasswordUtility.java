/*
 * Password helpers that check a new password against recent entries in the history and generate a
 * random password from a username.
 */
package it.present.calriliaCore.utilities;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.EsitoPassword;
import it.present.calriliaCore.domain.Storicopassword;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PasswordUtility {

	public static EsitoPassword confrontaPassword(Set<Storicopassword> vecchiePwd, String newPwd, Encoder encoder) throws Exception {
		if (vecchiePwd != null) {
			List<Storicopassword> list = new ArrayList<Storicopassword>(vecchiePwd);
			// The limit comes from configuration; the loop checks up to that many entries in the
			// set's iteration order, and the first matching entry decides the result.
			String maxPassword = Configurazione.getIstance().estrai("NumeroPwdUtilizzate").getValore();

			for (int i = 0; i <= Integer.parseInt(maxPassword) - 1 && i < list.size(); i++) {
				// Each stored password is decrypted with the given Encoder so that the plain texts
				// can be compared.
				String pwdDecript = encoder.performDecrypt(list.get(i).getPassword());
				if (pwdDecript.equals(newPwd))
					return EsitoPassword.PASSWORD_ESISTENTE;
				else {
					if (isSequenzaCaratteriUtilizzata(pwdDecript, newPwd))
						return EsitoPassword.PASSWORD_CARATTERI_GIA_UTILIZZATI;
				}
			}
		}

		return EsitoPassword.PASSWORD_VALIDA;
	}

	private static boolean isSequenzaCaratteriUtilizzata(String oldPwd, String newPwd) {
		boolean isUtilizzata = false;
		
		// For example, old "abcd1234" and new "xbcd1234" share "bcd1" at index 1, giving true; a
		// new password shorter than four characters never matches.
		String subSeqNew;
		// compares same-position sequences of 4 characters
		for (int beginIndex = 0; beginIndex + 3 + 1 <= newPwd.length(); beginIndex++) {
			int endIndex = beginIndex + 3 + 1;
			subSeqNew = newPwd.substring(beginIndex, endIndex);
			String subSeqOld = null;
			// An old password too short for this window leaves subSeqOld null, so the equals check
			// fails.
			if (oldPwd.length() >= endIndex)
				subSeqOld = oldPwd.substring(beginIndex, endIndex);

			if (subSeqNew.equals(subSeqOld)) {
				isUtilizzata = true;
				break;
			}
		}

		return isUtilizzata;
	}
	
	public static String generatePassword (String username) {
		Random random = new SecureRandom();
		// nine random digits: with an empty username the password is a number that parses as an int
		String num = String.format("%09d", random.nextInt(1000000000));
		
		// String.valueOf turns a null username into the text null; %09d keeps leading zeros, so 42
		// becomes 000000042.
		return new StringBuilder(String.valueOf(username)).append(num).toString();
	}
}
