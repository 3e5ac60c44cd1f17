/*
 * Closes the audit record of a session: the row is found by session id, stamped with the current
 * time as logout, and saved back; any error is logged and rethrown to the caller.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.AuditingAccessiDAO;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Utenza;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.log4j.Logger;

public class LogoutService 
{
	UtenzaDAO utenzaDAO = new UtenzaDAO( );
	
	AuditingAccessiDAO auditDAO = new AuditingAccessiDAO( );
	

	private static Logger logger = Logger.getLogger(LogoutService.class);
	
	
	public void logoutUtente( String sessionId, Utenza utente ) throws Exception
	{
		try
		{
		
		Auditingaccessi accesso = auditDAO.estrai(  sessionId );
		
		accesso.setDataLogout( new Timestamp( (new Date( )).getTime( ) ) );
		
		auditDAO.aggiorna( accesso );
		
		}
		catch ( Exception ex )
		{
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
	
	}
}
