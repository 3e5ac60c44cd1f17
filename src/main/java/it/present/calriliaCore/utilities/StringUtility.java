/*
 * String helpers for blank checks, web-service log messages and filtering out values marked as not
 * available.
 */
package it.present.calriliaCore.utilities;

public class StringUtility extends CommonUtils {

	public static boolean _isEmpty(String s) {
		if (s == null || s.trim().equals(""))
			return true;

		return false;
	}

	public static String buildMessageWS(String ws, String wsOp, String className, String classMethod, String messagge) {
		return new StringBuilder(String.valueOf(ws)).append("_").append(wsOp).append("_").append(className).append(".").append(classMethod).append(" ").append(messagge).toString();
	}

	public static boolean isValueToUse(String var, String value) {
		logger.debug(new StringBuilder("####  Variabile:<").append(var).append("> valore:<").append(value).append(">").toString());
		// Only null, empty and N.D. in any case are rejected; a value of only spaces still counts.
		if (value==null || value.isEmpty() || "N.D.".equalsIgnoreCase(value))
			return false;
		
		return true;
	}
}
