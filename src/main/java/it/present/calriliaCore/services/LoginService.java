/*
 * Authenticates a user by name and password and turns the outcome into an EsitoLogin value. Both
 * entry points load the account into the shared utente field and then walk the same ordered chain
 * of checks. The private helpers read that field, so they only work after the load. A wrong
 * password on a modifiable profile raises the failure counter and may lock the account.
 * autenticaWS throws on any outcome but OK and also requires the ServiziWeb function, while
 * autentica returns the result and records an audit row with the session id on success.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.common.LoginRisultato;
import it.present.calriliaCore.dao.ConfigurazioneDAO;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Funzione;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.AutenticationFailureException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;
import it.present.calriliaCore.utilities.Cripto;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class LoginService 
{
	
	/**
	 * Account loaded by the latest autentica or autenticaWS call; a null here is what
	 * checkUserName reports as no account.
	 */
	private Utenza utente = null;
	
	UtenzaDAO utenzaDAO;
	ConfigurazioneDAO configurazioneDAO;
	
	private static Logger logger = Logger.getLogger(LoginService.class);
	
	/**
	 * Key looked up in the calriliaCore resource bundle for the message of the exception
	 * autenticaWS throws.
	 */
	private final String LOGIN_FAILED = "calrilia.loginFallita";
		
	public LoginService( )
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
			// The typed password is run through Cripto and the converted text is compared with the
			// stored value, so the stored password must be kept in the same converted form.
			return Cripto.getInstance().convert(password).equals(utente.getPassword()); 
				
	}

	
	
	
	//---controllo il profilo utente---
	private boolean checkProfilo()
	{
		return utente.getProfilo().isValido();
	}
	
	/**
	 * Counts one more failed attempt and saves the account. With NumeroTentativi at 3, the first
	 * failure moves ko from 0 to 1 and the second from 1 to 2. On the third, ko is 2, which meets
	 * 3-1, so the account is locked and the counter becomes 3.
	 */
	private void aggiornaAccessiKO( ) throws Exception
	{
		Parametroconfigurazione parametro = Configurazione.getIstance( ).estrai( "NumeroTentativi" );
		
		int numeroTentativi  = Integer.parseInt(parametro.getValore());
		
		int ko = utente.getAccessiKo();
		
		//---se ho raggiunto il numero massimo di tentativi blocco l'utente---
		if ( ko >= numeroTentativi-1 )
		{
			utente.setBloccoTentativi( true );
		}
		
		utente.setAccessiKo(ko+1);
		utenzaDAO.aggiorna( utente );
	}
	
	public void autenticaWS( String username, String password ) throws AutenticationFailureException
	{
		LoginRisultato risultato = new LoginRisultato( ); 
		
		try 
		{
						
			utente  = utenzaDAO.estrai( username );
		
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
				// Failures only count against profiles marked modifiable; other profiles get KO
				// with no counter change and no lock.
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
			else if ( utente.isPasswordScaduta() )
			{
				risultato.setEsito( EsitoLogin.PASSWORD_SCADUTA );
			}
			else if ( utente.isPasswordReset( ) )
			{
				risultato.setEsito( EsitoLogin.PASSWORD_RESET );
			}
			else if ( checkWsOperation( utente ) )
			{
				risultato.setEsito( EsitoLogin.OK );
			}
			else
			{
				risultato.setEsito( EsitoLogin.UTENTE_NON_AUTORIZZATO );
			}
			
			
		} 
		catch ( Exception ex) 
		{
			// Any error, including one while counting a failure, is only logged; risultato keeps a
			// null esito, and the check below turns that into an authentication failure.
			logger.error( ex.getMessage(), ex);
		
		}
		
		
		//---aggiornamento utenza---
		if (  ( risultato.getEsito( ) == null ) || (! ( risultato.getEsito( ) == EsitoLogin.OK ) ) )
		{
			// Every outcome other than OK, null included, becomes the same exception with the
			// bundle message, so the caller cannot tell which check failed.
			throw new AutenticationFailureException( ResourceBundle.getBundle( "calriliaCore" ).getString( LOGIN_FAILED ) );
		}
		
		logger.info("## Autenticazione ok ");
		
		// A successful web-service login refreshes the last-use date and clears the failure
		// counter; no audit row is written here, and a failed save is only logged.
		utente.setDataUltimoUtilizzo( new Date() );
		utente.setAccessiKo(0);
		
		try
		{
			utenzaDAO.aggiorna( utente );
		}
		catch (Exception ex) 
		{
			logger.warn("##  errore in aggiornamento DataUltimoUtilizzo ed AccesiKO");
			logger.error( ex.getMessage(), ex);
		}	
	}
	
	//---verifica che il profilo abbia la funzione dei servizi web---
	private boolean checkWsOperation(Utenza utente) throws Exception
	{
		
		// Scans the profile's functions and stops at the first whose azione equals ServiziWeb
		// exactly; an empty set gives false.
		Iterator<Funzione> iterator = utente.getProfilo( ).getFunzioni( ).iterator( );
		Funzione funzione;
		
		boolean finito = false;
		
		while ( ( ! finito ) && iterator.hasNext( ) )
		{
			 funzione = iterator.next( );
			 
			 if ( funzione.getAzione( ).equals("ServiziWeb") )
			 {
				 finito = true;
			 }
		}
		
		return finito;
		
		
		
	}
	
	
	
	public LoginRisultato autentica( String username, String password, String sessionId ) throws Exception
	{
		
		
		LoginRisultato risultato = new LoginRisultato( ); 
		
		try 
		{
						
			// Loads the account with estraiConStorico rather than estrai; the checks then follow
			// the order of autenticaWS up to the password-reset case, and the deleted-account case
			// comes next.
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
			else if ( utente.isPasswordReset()  )
			{
				risultato.setEsito( EsitoLogin.PASSWORD_RESET );
			}
			else if ( utente.isEliminato( ) )
			{
				risultato.setEsito( EsitoLogin.UTENTE_ELIMINATO );
			}
			else
			{
				Auditingaccessi accesso = new Auditingaccessi( );
				
				// One timestamp serves as both the audit login time and the account's last-use
				// date, so the two always match.
				Timestamp date = new Timestamp( (new Date( )).getTime( ) );
				
				accesso.setDataLogin( date );
				accesso.setUtenza( utente );
				accesso.setSessionId( sessionId );
				
				
				utente.setDataUltimoUtilizzo( date );
				utente.setAccessiKo(0);
				
				// The account is attached before the save, so risultato still carries it when the
				// save ends in LOGGATO.
				risultato.setUtente(utente);
				
				// Saves the user and the audit row together; a unique violation here, caught as
				// CalriliaUniqueViolation, becomes LOGGATO.
				utenzaDAO.aggiorna( utente , accesso);

				risultato.setEsito( EsitoLogin.OK );
		
				
			}
						

			
			
		} 
		catch (CalriliaUniqueViolation dex)
		{
			logger.debug(dex);
			risultato.setEsito(EsitoLogin.LOGGATO);
		}
		catch ( Exception ex) 
		{
			logger.error( ex.getMessage(), ex);
			// Errors other than the unique violation are logged and rethrown, so the caller gets
			// no LoginRisultato; this includes a failure while counting a wrong password.
			throw ex;
		}
		
		
		
		return risultato;
		
	}
	

}
