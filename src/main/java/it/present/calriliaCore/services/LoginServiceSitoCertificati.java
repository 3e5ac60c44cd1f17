/*
 * Authenticates a user for the certificates site with the same ordered chain of account checks as
 * LoginService.autentica, minus the password-reset check, so an account flagged for reset still
 * logs in here. The account is loaded into the shared utente field, which the private helpers
 * read. A wrong password on a modifiable profile raises the failure counter and can lock the
 * account. A successful login clears the counter, stamps the last-use date and saves an audit row
 * carrying the session id.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.common.LoginRisultato;
import it.present.calriliaCore.dao.ConfigurazioneDAO;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;
import it.present.calriliaCore.utilities.Cripto;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.log4j.Logger;

public class LoginServiceSitoCertificati 
{
	
	private Utenza utente = null;
	
	UtenzaDAO utenzaDAO;
	ConfigurazioneDAO configurazioneDAO;
	
	private static Logger logger = Logger.getLogger(LoginServiceSitoCertificati.class);
		
	
	private final String LOGIN_FAILED = "calrilia.loginFallita";
		
	
	public LoginServiceSitoCertificati( )
	{
	
		utenzaDAO = new UtenzaDAO( );
		configurazioneDAO = new ConfigurazioneDAO( );
	
				
	}
	
	//---controllo della username digitata---
	private boolean checkUserName()
	{
		return ( utente != null );
	}
	
	//---controllo della pwd digitata---
	private boolean checkUserPassword( String password ) throws Exception
	{
			// Compares the Cripto-converted typed password with the stored one; utente must
			// already be loaded and non-null.
			return Cripto.getInstance().convert(password).equals(utente.getPassword()); 
				
	}

	
	private void aggiornaAccessiKO( ) throws Exception
	{
		Parametroconfigurazione parametro = Configurazione.getIstance( ).estrai( "NumeroTentativi" );
		
		int numeroTentativi  = Integer.parseInt(parametro.getValore());
		
		int ko = utente.getAccessiKo();
		
		//---se ho raggiunto il numero massimo di tentativi blocco l'utente---
		if ( ko >= numeroTentativi-1 )
		{
			// With NumeroTentativi at 5, the fifth consecutive failure finds ko equal to 4, sets
			// the lock, and leaves the counter at 5.
			utente.setBloccoTentativi( true );
		}
		
		utente.setAccessiKo(ko+1);
		utenzaDAO.aggiorna( utente );
	}
	

	
	//---controllo il profilo utente---
	private boolean checkProfilo()
	{
		return utente.getProfilo().isValido();
	}
	
	
	
	public LoginRisultato autentica( String username, String password, String sessionId ) throws Exception
	{
		
		
		LoginRisultato risultato = new LoginRisultato( ); 
		
		try 
		{
					
			// A null result is reported as NOACCOUNT. After that, the first matching check decides
			// the outcome, and an account locked by attempts is refused before its password is
			// compared.
			utente  = utenzaDAO.estraiConStorico( username );
		
			//---controllo se l'account esiste---
			if ( ! checkUserName( ) )
			{
				risultato.setEsito( EsitoLogin.NOACCOUNT );
			}
			//---controllo il numeri dei tentativi---
			else if (  utente.isBloccoTentativi()  )
			{
				risultato.setEsito( EsitoLogin.MAX_TENTATIVI );
			}
			//---controllo la correttezza della pwd---
			
			else if ( ! checkUserPassword( password ) )
			{
				// Only modifiable profiles have failures counted; an error while counting is
				// rethrown by the general catch.
				if (  utente.getProfilo().isModificabile( ) )
					aggiornaAccessiKO( );
				
				risultato.setEsito( EsitoLogin.KO );


	    	}
			else if ( ! checkProfilo( ) )
			{
				risultato.setEsito( EsitoLogin.PROFILO_NON_VALIDO );	
			}
			else if ( utente.isBloccoAmministrativo( ) )
			{
				risultato.setEsito( EsitoLogin.PASSWORD_BLOCCO_AMMINISTRATIVO );					
			}
			else if ( utente.isBloccoTemporale( ) )
			{
				risultato.setEsito( EsitoLogin.SCADUTO_PER_INUTILIZZO );				
			}
			else if ( utente.isPasswordScaduta()  )
			{
				risultato.setEsito( EsitoLogin.PASSWORD_SCADUTA );
			}
			else if ( utente.isEliminato( ) )
			{
				risultato.setEsito( EsitoLogin.UTENTE_ELIMINATO );
			}
			else
			{
				Auditingaccessi accesso = new Auditingaccessi( );
				
				// The same timestamp is used for the audit login and the last-use date.
				Timestamp date = new Timestamp( (new Date( )).getTime( ) );
				
				accesso.setDataLogin( date );
				accesso.setUtenza( utente );
				accesso.setSessionId( sessionId );
				
				
				utente.setDataUltimoUtilizzo( date );
				utente.setAccessiKo(0);
				
				risultato.setUtente(utente);
				
				// Saves the user together with the audit row; a CalriliaUniqueViolation from this
				// save becomes LOGGATO instead of an error.
				utenzaDAO.aggiorna( utente , accesso);

				risultato.setEsito( EsitoLogin.OK );
		
				
			}
						

			
			
		} 
		catch (CalriliaUniqueViolation dex)
		{
			logger.debug(dex);
			// The outcome becomes LOGGATO, yet risultato still holds the account set before the
			// save.
			risultato.setEsito(EsitoLogin.LOGGATO);
		}
		catch ( Exception ex) 
		{
			logger.error( ex.getMessage(), ex);
			// Other errors are logged and rethrown, so no result is returned.
			throw ex;
		}
		
		
		
		return risultato;
		
	}
	

}
