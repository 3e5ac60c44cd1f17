/*
 * Static facade over one shared log4j Logger that turns a level given as a string, plus optional
 * class, method and web-service names and an optional Throwable, into a single log4j call. The
 * public log and logWS overloads build a context prefix, then match the level against the
 * _AppLoggerLevel constants, ignoring case, and hand off to the private per-level helpers. A null
 * or unrecognised level always falls back to debug, because equalsIgnoreCase returns false for
 * null. The _LoggingData overloads unpack the object's getters into the string overloads, and a
 * null object is replaced by _AppLoggerLevel's default constants.
 */
package it.present.calrilia.common.logging;

import it.present.calrilia.common.logging.data._LoggingData;

public class _AppLogger {
	/**
	 * Every message goes through this one logger, named after _AppLogger rather than the caller,
	 * so the log4j configuration for this category decides what gets printed for all callers.
	 */
	protected static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(_AppLogger.class);

	/**
	 * These private helpers are the only code that calls log4j; whether output appears is decided
	 * by log4j's configured threshold, not by this class.
	 */
	private static void fatal(String message, Throwable t){
		logger.fatal(message, t);
	}
	private static void error(String message, Throwable t){
		logger.error(message, t);
	}

	private static void warn(String message, Throwable t){
		logger.warn(message, t);
	}

	private static void debug(String message, Throwable t){
		logger.debug(message, t);
	}
	private static void info(String message, Throwable t){
		logger.info(message, t);
	}
	private static void fatal(String message){
		logger.fatal(message);
	}
	private static void error(String message){
		logger.error(message);
	}

	private static void warn(String message){
		logger.warn(message);
	}

	private static void debug(String message){
		logger.debug(message);
	}

	private static void info(String message){
		logger.info(message);
	}
	
	/**
	 * Joins class and method with a dot, e.g. ("Foo", "bar") gives "Foo.bar"; StringBuilder writes
	 * a null part as "null".
	 */
	private static String buildMessage( String className, String classMethod){
		return new StringBuilder().append(className).append(".").append(classMethod).toString();
	}
	
	/**
	 * With null loggingData this logs at DEBUG as "CLASS_NAME_DEFAULT.CLASSMETHOD_NAME_DEFAULT
	 * DEFAULTMESSAGE" and still passes the throwable.
	 */
	public static void log(_LoggingData loggingData, Throwable t ){
		if( loggingData != null )
			log( loggingData.getLogLevel(), loggingData.getClassName(), loggingData.getMethodName(), loggingData.getMessage(), t );
		else
			log( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASS_NAME_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASSMETHOD_NAME_DEFAULT,
					"DEFAULTMESSAGE",
					t);
	}
	
	/**
	 * The null fallback here uses the text "MESSAGE", while the other _LoggingData overloads use
	 * "DEFAULTMESSAGE".
	 */
	public static void log(_LoggingData loggingData ){
		if( loggingData != null )
			log( loggingData.getLogLevel(), loggingData.getClassName(), loggingData.getMethodName(), loggingData.getMessage());
		else
			log( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASS_NAME_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASSMETHOD_NAME_DEFAULT,
					"MESSAGE"
					);
	}

	/**
	 * Prefixes the message with "className.classMethod ", e.g. ("warn", "Foo", "bar", "x") logs
	 * "Foo.bar x" at WARN; "TRACE" or null goes to debug.
	 */
	public static void log(String logLevel, String className, String classMethod, String message){
		message = new StringBuilder().append(buildMessage(className, classMethod)).append(" ").append(message).toString();
		
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel )  ){
			debug(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel )  ){
			warn(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message);
		}else{
			debug(message);
		}
	}

	/**
	 * Same prefix and level matching as the four-argument form; the throwable is passed to log4j
	 * along with the message.
	 */
	public static void log(String logLevel, String className, String classMethod, String message, Throwable t ){
		message = new StringBuilder().append(buildMessage(className, classMethod)).append(" ").append(message).toString();
		
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel ) ){
			debug(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel ) ){
			warn(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message, t);
		}else{
			debug(message, t);
		}
	}
	
	/**
	 * Unlike the overloads with class and method names, this adds no prefix, so the message is
	 * logged exactly as given.
	 */
	public static void log(String logLevel, String message ){
		
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel )  ){
			debug(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel )  ){
			warn(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message);
		}else{
			debug(message);
		}
	}

	/**
	 * Level matching and fallback are the same as in the other overloads, with no prefix; the
	 * throwable goes to log4j with the message.
	 */
	public static void log(String logLevel, String message, Throwable t ){
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel ) ){
			debug(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel ) ){
			warn(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message, t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message, t);
		}else{
			debug(message, t);
		}
	}
	
	
	/**
	 * With null loggingData this logs at DEBUG as
	 * "WS_DEFAULT_WS_OP_DEFAULT_CLASS_NAME_DEFAULT.CLASSMETHOD_NAME_DEFAULT DEFAULTMESSAGE".
	 */
	public static void logWS(_LoggingData loggingData){
		if( loggingData != null )
			logWS( loggingData.getLogLevel(),  loggingData.getWs(), loggingData.getWsOp(), loggingData.getClassName(), loggingData.getMethodName(), loggingData.getMessage() );
		else
			logWS( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEFAULT, 								
					_AppLoggerLevel.CALRILIA_LOGGER_WS_DEFAULT,						
					_AppLoggerLevel.CALRILIA_LOGGER_WS_OP_DEFAULT,					
					_AppLoggerLevel.CALRILIA_LOGGER_CLASS_NAME_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASSMETHOD_NAME_DEFAULT,
					"DEFAULTMESSAGE"
					);
	}

	
	public static void logWS(_LoggingData loggingData, Throwable t){
		if( loggingData != null )
			logWS( loggingData.getLogLevel(),  loggingData.getWs(), loggingData.getWsOp(), loggingData.getClassName(), loggingData.getMethodName(), loggingData.getMessage(), t );
		else
			logWS( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEFAULT, 								
					_AppLoggerLevel.CALRILIA_LOGGER_WS_DEFAULT,						
					_AppLoggerLevel.CALRILIA_LOGGER_WS_OP_DEFAULT,					
					_AppLoggerLevel.CALRILIA_LOGGER_CLASS_NAME_DEFAULT, 
					_AppLoggerLevel.CALRILIA_LOGGER_CLASSMETHOD_NAME_DEFAULT,
					"DEFAULTMESSAGE",
					t
					);
	}

	
	/**
	 * Example: ("ERROR", "Auth", "check", "Foo", "bar", "failed") logs "Auth_check_Foo.bar failed"
	 * at ERROR.
	 */
	public static void logWS(String logLevel, String ws, String wsOp, String className, String classMethod, String message){
		message = new StringBuilder().append(buildMessageWS(ws, wsOp, className, classMethod)).append(" ").append(message).toString();
		
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel )  ){
			debug(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel )  ){
			warn(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message);
		}else{
			debug(message);
		}
	}

	/**
	 * Same prefix as the six-argument logWS, with the throwable passed on at the chosen level.
	 */
	public static void logWS(String logLevel, String ws, String wsOp, String className, String classMethod, String message, Throwable t){
		message = new StringBuilder().append(buildMessageWS(ws, wsOp, className, classMethod)).append(" ").append(message).toString();
		
		if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_INFO.equalsIgnoreCase( logLevel ) ){
			info(message,t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_DEBUG.equalsIgnoreCase( logLevel )  ){
			debug(message,t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_WARN.equalsIgnoreCase( logLevel )  ){
			warn(message,t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_ERROR.equalsIgnoreCase( logLevel ) ){
			error(message,t);
		}else if( _AppLoggerLevel.CALRILIA_LOGGER_LEVEL_FATAL.equalsIgnoreCase( logLevel ) ){
			fatal(message,t);
		}else{
			debug(message, t);
		}
	}

	
	/**
	 * Underscores separate ws, wsOp and className, and a dot comes before the method name.
	 */
	private static String buildMessageWS( String ws, String wsOp, String className, String classMethod){
		return new StringBuilder().append(ws).append("_").append(wsOp).append("_").append(className).append(".").append(classMethod).toString();
	}
}
