/*
 * Level names that _AppLogger compares against, ignoring case, and placeholder names it uses when
 * it gets a null _LoggingData.
 */
package it.present.calrilia.common.logging;

public class _AppLoggerLevel {
	
	public static final String CALRILIA_LOGGER_LEVEL_INFO = "INFO";
	public static final String CALRILIA_LOGGER_LEVEL_DEBUG = "DEBUG";
	public static final String CALRILIA_LOGGER_LEVEL_WARN = "WARN";
	public static final String CALRILIA_LOGGER_LEVEL_ERROR = "ERROR";
	public static final String CALRILIA_LOGGER_LEVEL_FATAL = "FATAL";
	/**
	 * The default aliases DEBUG, so a null _LoggingData logs at the same level as an unrecognised
	 * level string.
	 */
	public static final String CALRILIA_LOGGER_LEVEL_DEFAULT = CALRILIA_LOGGER_LEVEL_DEBUG;
	
	public static final String CALRILIA_LOGGER_CLASSMETHOD_NAME_DEFAULT = "CLASSMETHOD_NAME_DEFAULT";
	public static final String CALRILIA_LOGGER_CLASS_NAME_DEFAULT = "CLASS_NAME_DEFAULT";
	public static final String CALRILIA_LOGGER_WS_DEFAULT = "WS_DEFAULT";
	public static final String CALRILIA_LOGGER_WS_OP_DEFAULT = "WS_OP_DEFAULT";
}
