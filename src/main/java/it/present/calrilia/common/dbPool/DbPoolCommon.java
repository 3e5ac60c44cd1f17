package it.present.calrilia.common.dbPool;

public class DbPoolCommon {
	/**
	 * The value is parsed as the number itself. Null or non-numeric text gives defaultValue, for
	 * example getInt("x", 5) returns 5.
	 */
	public static int getInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
