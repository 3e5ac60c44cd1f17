/*
 * Reads the UsernameToken credentials that WSS4J left in the current Axis2 message context and
 * checks them with LoginService. The constructor captures username and password once, from the
 * MessageContext bound to the calling thread, so an instance must be built on the thread handling
 * the request. verificaWsSecurity then passes those stored values to LoginService.autenticaWS,
 * whose AutenticationFailureException propagates to the caller. Subclasses read the values through
 * the protected getters.
 */
package it.calrilia.service.wsutil;

import it.present.calriliaCore.exceptions.AutenticationFailureException;
import it.present.calriliaCore.services.LoginService;

import java.util.Vector;

import org.apache.axis2.context.MessageContext;
import org.apache.log4j.Logger;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.WSSecurityEngineResult;
import org.apache.ws.security.WSUsernameTokenPrincipal;
import org.apache.ws.security.handler.WSHandlerResult;
import org.apache.ws.security.util.WSSecurityUtil;

public class WsPropertyRequest {
	
    // ==================== VARIABILI ==================
    private Logger logger = Logger.getLogger(getClass().getName());
    
    private String username;
    private String password;

    

    // ==================== INIZIALIZZAZIONE ===================
	public WsPropertyRequest() {
		
		// Running in the constructor fixes the credentials at creation; later changes to the
		// message context are not seen.
		retriveUsernamePasswordFromHeader();
		
	}



	// ==================== GETTER & SETTER =======================
	protected String getUsername()
    {
    	return this.username;
    }
    
    protected String getPassword()
    {
    	return this.password;
    }


    // ==================== API PUBBLICHE ====================
   	/**
	 * Verifica la validità dei dati ricevuti nell'header, Utenza e Password
	 * 
	 * @throws AutenticationFailureException 
	 */
	    protected void verificaWsSecurity() throws AutenticationFailureException
	    {
	
	    	logger.info("## Username trovata is:<" + getUsername()+">");
	    	// Only whether a password is present is logged, as **** or null, never its value.
	    	logger.info("## password trovata is:<" + (getPassword() != null ? "****" : null)+">");
	    	
	    	LoginService loginService = new LoginService();
	    	loginService.autenticaWS(getUsername(),getPassword());
	    	
	    	logger.info("## AUTENTICAZIONE  WS SECURITY EFFETTUATA ");
	    }
	    
	    private void retriveUsernamePasswordFromHeader()
	    {

		MessageContext mc;
		
		// Axis2 binds the message being processed to the current thread here; on another thread it
		// is null.
		ThreadLocal<MessageContext> threadLocalCmc = MessageContext.currentMessageContext;

		if (threadLocalCmc.get() == null)
		{
		    logger.info("ThreadLocal<MessageContext> is null ");
		}
		
		mc = threadLocalCmc.get();							

		// Without a message context, security results or a UsernameToken result the credentials
		// stay null, and verificaWsSecurity refuses them.
		if (mc == null)
		{
		    logger.info("Current MessageContext is null ");
		    return;
		}
		
		// WSS4J stores its processing results under RECV_RESULTS as a Vector of WSHandlerResult;
		// only the first entry is examined.
		Vector  results = (Vector) mc.getProperty("RECV_RESULTS");
		if (results == null || results.isEmpty())
		    return;
		WSHandlerResult rResult = (WSHandlerResult) results.get(0);
		Vector wsResult = rResult.getResults();
		// fetchActionResult gives the first result for the UsernameToken action, or null when no
		// such token was processed.
		WSSecurityEngineResult actionResult = WSSecurityUtil.fetchActionResult(wsResult, WSConstants.UT);
		if (actionResult == null)
		    return;
		// The principal carries the name and password as they appeared in the token.
		WSUsernameTokenPrincipal wsPrincipal = (WSUsernameTokenPrincipal) actionResult.get("principal");
		logger.info("Username is: " + wsPrincipal.getName());
		password = wsPrincipal.getPassword();
		username = wsPrincipal.getName();
		}
    
}
