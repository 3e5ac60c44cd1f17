/*
 * Deletes aged rows of AUDITINGAZIONE together with their linked rows in one child table:
 * AUDITINGAZIONE_SDI, AUDITINGAZIONE_QUESTURA or AUDITINGAZIONE_SOCIETAEMETTITRICE, one per
 * method. A row goes once DATA_AZIONE is older than a given number of days. The three methods
 * share one shape: open a main data source connection, run one multi-table DELETE with the day
 * count as its only parameter, commit, log the returned count, and close. Callers reach the shared
 * instance through getDbManagerPuliziaWhiteList, since the constructor is private.
 */
package it.present.calrilia.service.db;

import it.present.calrilia.common.auditing.db.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;

public class DbManagerPuliziaAudit extends DbUtils {
	
	Logger logger = Logger.getLogger(DbManagerPuliziaAudit.class);
	static DbManagerPuliziaAudit instance;
	
	private DbManagerPuliziaAudit() {

	}
	
	public static DbManagerPuliziaAudit getDbManagerPuliziaWhiteList(){
		if(instance==null)
			instance = new DbManagerPuliziaAudit();
		return instance;
	}

	public void pulisciAuditSDI(Integer ritardoCancellazione) throws Exception {
		Connection conn = null;		
		PreparedStatement pst = null;		

		try {
			conn = getDbPoolConnection(dbConfig.getDsName());	
			conn.setAutoCommit(false);		


			// The join is an inner join, so only AUDITINGAZIONE rows with a matching
			// AUDITINGAZIONE_SDI row are removed. The date test is strict: with
			// ritardoCancellazione 30, an action dated exactly 30 days before today is kept and
			// one 31 days old is deleted.
			String sqlPuliziaAuditSDI = "DELETE AA.*, AA_SDI.* " +
		 								"FROM AUDITINGAZIONE AA, AUDITINGAZIONE_SDI AA_SDI " +
		                                "WHERE AA_SDI.ID_AUDITINGAZIONE = AA.ID_AUDITINGAZIONE " +
									    "AND DATA_AZIONE < (CURDATE() - INTERVAL ? DAY)";
		  

			pst = conn.prepareStatement(sqlPuliziaAuditSDI);
			
			setStatementIntegerParameter(pst, 1, ritardoCancellazione);

			logger.debug("setStatementParameter completed");			
			
			// eliminati is whatever the inherited executeQuery returns and is only logged, not
			// checked, so deleting zero rows is not an error.
			Integer eliminati = executeQuery(pst);
			commit(conn);

			
			logger.debug(new StringBuilder("####  Eliminati :<").append(eliminati).append("> record da Auditingazione_SDI ####").toString());

		} catch (Exception t) {
			logger.error("####  FAILED  sqlPuliziaAuditSDI ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		} finally {
			logger.debug("####  sqlPuliziaAuditSDI : closing Db objects ####");
			closeDbObject(conn, pst, null);
			logger.debug("####  sqlPuliziaAuditSDI : closed Db objects ####"); 
		}
	}
	
	public void pulisciAuditQuesture(Integer ritardoCancellazione) throws  Exception{
		Connection conn = null;		
		PreparedStatement pst = null;	

		try {
			conn = getDbPoolConnection(dbConfig.getDsName());
			conn.setAutoCommit(false);		
		
			
			// Same rule as the AUDITINGAZIONE_SDI purge, applied to AUDITINGAZIONE_QUESTURA.
			String sqlPuliziaAuditQuesture = "DELETE AA.*, AA_Q.* " +
		 								     "FROM AUDITINGAZIONE AA, AUDITINGAZIONE_QUESTURA AA_Q " +
		                                     "WHERE AA_Q.ID_AUDITINGAZIONE = AA.ID_AUDITINGAZIONE " +
									         "AND DATA_AZIONE < (CURDATE() - INTERVAL ? DAY)";
		
			pst = conn.prepareStatement(sqlPuliziaAuditQuesture);
			
			setStatementIntegerParameter(pst, 1, ritardoCancellazione);

			logger.debug("setStatementParameter completed");			

			Integer eliminati = executeQuery(pst);
			commit(conn);

			
			logger.debug(new StringBuilder("####  Eliminati :<").append(eliminati).append("> record da Auditingazione_Questure ####").toString());

		} catch (Exception t) {
			logger.error("####  FAILED  sqlPuliziaAuditQuesture ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		} finally {
			logger.debug("####  sqlPuliziaAuditQuesture : closing Db objects ####");
			closeDbObject(conn, pst, null);
			logger.debug("####  sqlPuliziaAuditQuesture : closed Db objects ####"); 
		}
	}

	public void pulisciAuditSocietaEmettitrici(Integer ritardoCancellazione) throws Exception{
		Connection conn = null;		
		PreparedStatement pst = null;	

		try {
			conn = getDbPoolConnection(dbConfig.getDsName());
			conn.setAutoCommit(false);		
		
			
			// Same rule again for AUDITINGAZIONE_SOCIETAEMETTITRICE. The three purges run as
			// separate transactions, so an earlier one stays committed if a later one fails.
			String sqlPuliziaAuditSocietaEmettitrici = "DELETE AA.*, AA_SE.* " +
		 								               "FROM AUDITINGAZIONE AA, AUDITINGAZIONE_SOCIETAEMETTITRICE AA_SE " +
		                                               "WHERE AA_SE.ID_AUDITINGAZIONE = AA.ID_AUDITINGAZIONE " +
									                   "AND DATA_AZIONE < (CURDATE() - INTERVAL ? DAY)";
		
			pst = conn.prepareStatement(sqlPuliziaAuditSocietaEmettitrici);
			
			setStatementIntegerParameter(pst, 1, ritardoCancellazione);

			logger.debug("setStatementParameter completed");			

			Integer eliminati = executeQuery(pst);
			commit(conn);

			
			logger.debug(new StringBuilder("####  Eliminati :<").append(eliminati).append("> record da Auditingazione_SocietaEmettitrici ####").toString());

		} catch (Exception t) {
			logger.error("####  FAILED  sqlPuliziaAuditSocietaEmettitrice ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		} finally {
			logger.debug("####  sqlPuliziaAudit : closing Db objects ####");
			closeDbObject(conn, pst, null);
			logger.debug("####  sqlPuliziaAudit : closed Db objects ####"); 
		}
	}
}
