/*
 * Mutable holder that the caller fills and passes to _AppLogger, whose log and logWS overloads
 * read it only through these getters.
 */
package it.present.calrilia.common.logging.data;

public class _LoggingData {
	String logLevel;
	String ws;
	String wsOp;
	String className;
	String methodName;
	String logMessage;

	public _LoggingData( String logLevel, String ws, String wsOp, String className, String methodName){
		this.logLevel = logLevel;
		this.ws = ws;
		this.wsOp = wsOp;
		// Only logMessage is derived from className and methodName here; the className and
		// methodName fields stay null unless their setters are called.
		this.buildMessage( className, methodName );
	}
	

	/**
	 * The message stays null until setMessage or buildMessage runs, and _AppLogger then appends
	 * the text "null".
	 */
	public _LoggingData( String logLevel, String ws, String wsOp){
		this.logLevel = logLevel;
		this.ws = ws;
		this.wsOp = wsOp;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getWs() {
		return ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}

	public String getWsOp() {
		return wsOp;
	}

	public void setWsOp(String wsOp) {
		this.wsOp = wsOp;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public String getMessage() {
		return logMessage;
	}

	public void setMessage(String logMessage) {
		this.logMessage = logMessage;
	}
	
	/**
	 * Overwrites any existing message, e.g. ws "Auth", wsOp "check" and ("Foo", "bar") give
	 * "Auth_check_Foo.bar"; passed to logWS with the class and method fields unset, this prints
	 * "Auth_check_null.null Auth_check_Foo.bar".
	 */
	public void buildMessage( String className, String methodName ){
		this.logMessage = new StringBuilder().append( this.getWs() ).append("_" ).
												append(this.getWsOp()).append("_").
												append(className).append(".").
												append(methodName).toString();
	}
}
