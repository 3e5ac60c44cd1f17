package it.calrilia.pscallback;

import it.present.calriliaCore.exceptions.AutenticationFailureException;
import it.present.calriliaCore.services.LoginService;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import org.apache.log4j.Logger;
import org.apache.ws.security.WSPasswordCallback;

/**
 * WSS4J password callback: tokens that ask for the expected password are refused, the others have
 * their credentials checked with LoginService.
 */
public class PWCBHandler implements CallbackHandler {
    private static Logger logger = Logger.getLogger(PWCBHandler.class);  

    @Override
    public void handle(Callback[] callbacks) throws IOException {
    	LoginService loginService = new LoginService();
    	
        for (int i = 0; i < callbacks.length; i++) {
            // Any callback other than WSPasswordCallback aborts the whole batch with an
            // IOException.
            if (!(callbacks[i] instanceof WSPasswordCallback)) {
                throw new IOException("Unrecognized Callback");
            }
           WSPasswordCallback pc = (WSPasswordCallback)callbacks[i];
            // a token that asks for the password to compare with (digest): the user store keeps
            // no clear passwords to hand back, so it is refused
             if(pc.getUsage() == WSPasswordCallback.USERNAME_TOKEN) {
                throw new IOException(
                		"unknown user: " + pc.getIdentifer()
                );
            }else if (pc.getUsage() == WSPasswordCallback.USERNAME_TOKEN_UNKNOWN) {
                // credentials received in the username token are checked against the user store
               try {
				// A failed login is logged and rethrown as IOException, which is how the handler
				// signals rejection.
				loginService.autenticaWS(pc.getIdentifer(), pc.getPassword());
			} catch (AutenticationFailureException e) {
		         logger.error("AUTENTICAZIONE FALLITA - WSOP_AUTENTICAZIONE", e);		
		         throw new IOException("authentication failed for user: " + pc.getIdentifer());
			}
            	
            }
        }
    }
}
