package it.present.calrilia.common.dbPool;

public class DbPoolCommon {
	/**
	 * The key is parsed as the number itself, not looked up. Null or non-numeric text gives
	 * defaultValue, for example getInt("x", 5) returns 5.
	 */
	public static int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(key);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
