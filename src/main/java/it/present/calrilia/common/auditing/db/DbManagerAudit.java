/*
 * Persists an AuditData record as one master row in AUDITINGAZIONE plus one detail row linked by
 * the generated key, both on a single pooled connection in one transaction. The lazily created
 * shared instance is reached through getDbManagerAudit; the public entry point refreshes the
 * duration, inserts the master row, picks the detail table from the operation code, then commits,
 * or rolls back on any failure. Each insert helper logs its own failure and rethrows a generic
 * exception so the entry point's catch handles it, and no exception reaches the caller.
 */
package it.present.calrilia.common.auditing.db;

import it.present.calrilia.common.auditing.data.AuditData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class DbManagerAudit extends DbUtils
{
	
	private static Logger logger = Logger.getLogger(DbManagerAudit.class);	

	private static DbManagerAudit instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static DbManagerAudit getDbManagerAudit() 
	{
		if(instance	==	null)
		{
			instance	=	new DbManagerAudit();
			
		}
		return instance;
	}
	

	

	

	/**
	 * Returns without touching the database when auditData is null. The duration is recomputed
	 * here, so it covers the time up to the start of auditing and replaces any value set earlier
	 * by addExceptionInfo.
	 */
	public void auditWebServiceOperation(AuditData auditData)
	{
					
		Connection 				conn = null;
		String wsOp = null;
		logger.warn("auditData:<" + auditData + ">"); 
		if (auditData!=null)
		{
			auditData.setDurataOp();
			wsOp = auditData.getIdTipoAzione();
		}
		else
			return;
		
		logger.info("#########################");		
		logger.info("## STARTING AUDITING - WS OP:<" + wsOp + ">" );			
		logger.info("#########################");		

		try
		{

			
			// The connection and the data source name come from members inherited from DbUtils.
			conn = getDbPoolConnection(dbConfig.getDsBatchName());
			
			// Master and detail inserts must commit together; if either fails the commit is
			// skipped and both are rolled back.
			conn.setAutoCommit(false);
			
			logger.info("#########################");		

			
			// Key of the new master row, 0 when the driver returns no generated key; each detail
			// insert stores it as its link to this row.
			Long idAuditingAzione = auditDatiWebServiceOp(conn, auditData);
			// the detail table depends on the operation
			if("WSOP_RETTIFICA_SDI".equalsIgnoreCase(auditData.getWsOp()))				
				auditDatiWebServiceOpSdi(conn, idAuditingAzione);
			else if("WSOP_RETTIFICA".equalsIgnoreCase(auditData.getWsOp()))
				auditDatiWebServiceOpSocietaEmettitrice(conn, idAuditingAzione, auditData);
			else if("WSOP_COMUNICAZIONE_CATTURA".equalsIgnoreCase(auditData.getWsOp()))
				auditDatiWebServiceOpQuesture(conn, idAuditingAzione, auditData);
			else 
			{ 	
				// Any other code, including a null one, falls here and gets the same detail insert
				// as WSOP_RETTIFICA; all comparisons ignore case.
				auditDatiWebServiceOpSocietaEmettitrice(conn, idAuditingAzione, auditData);
			}
			commit(conn);

			logger.info("#########################");		
			logger.info("## COMPLETED AUDITING - WS OP:<" + wsOp + ">" );
			logger.info("#########################");		
			
		}
		catch(Exception e)
		{
			logger.info("#########################");		
			logger.info("###  ERRORE  AUDITING ###");
			logger.info("### 400-DATABASE ERROR ", e);			
			logger.info("#########################");		
			// The exception is logged and not rethrown, so the caller is not told that the audit
			// failed.
			rollback(conn);
		}
         finally 
         {
            // Hands the connection to closeDbObject on both paths, after either commit or
            // rollback.
            closeDbObject(conn, null, null);
         }
		
	}	
	
	
	/**
	 * Inserts the master row and returns its generated ID_AUDITINGAZIONE. The nine placeholders
	 * follow the column list order; DURATA gets the millisecond duration narrowed to int, ERRORE
	 * the boolean error flag rather than the numeric code, and ID_PROVINCIA the province id from
	 * the record. Requires the duration to have been computed first, as the caller does.
	 */
	private Long auditDatiWebServiceOp(Connection conn, AuditData auditData) throws Exception
	{
		
		 
		String wsOp = auditData.getIdTipoAzione();
		PreparedStatement 		pst = null;
		ResultSet 				rs = null;
		ResultSet rsKey = null;
		Long idAuditingAzione = new Long(0);
		
		
		String sqlAuditingWebServiceOperation = "INSERT INTO AUDITINGAZIONE"
			+ " ( "
			+ "DETTAGLIO, "
			+ " DURATA, "
			+ " ID_UNIVOCO_AUTORIZZAZIONE, "
			+ " DATA_AZIONE, "
			+ "      ID_TIPOAZIONE, "
			+ "  USERNAME, "
			+ "  ERRORE, "
			+ " ID_PROVINCIA "
			+ ",  DATI_INVIATI  "
			+ ") " 
			+ "VALUES ( "
				+ " ?, ?, ?, ?, ?, "
				+ " ?, ?, "
				+ " ?, ? "
			+ ")";
		
		
		try
		{

			logger.debug("#####################################");
			logger.debug("## STARTING auditing  Operation :<" + wsOp + ">");
			logger.debug("#####################################");
			

			
			// Naming the key column asks the driver to return ID_AUDITINGAZIONE through
			// getGeneratedKeys after the insert.
			pst = conn.prepareStatement (sqlAuditingWebServiceOperation, new String[] { "ID_AUDITINGAZIONE" });			
			

			setStatementStringParameter(pst, 1, auditData.getDettaglioErrore());
			setStatementIntegerParameter(pst, 2, auditData.getDurataOpInt());
			setStatementStringParameter(pst, 3, auditData.getIua());
			setStatementDateParameter(pst, 4, auditData.getDataInizioOperazione());
			setStatementStringParameter(pst, 5, auditData.getIdTipoAzione());
			setStatementStringParameter(pst, 6, auditData.getUsername());
			setStatementBooleanParameter(pst, 7, auditData.isErroreBoolean());
			setStatementStringParameter(pst, 8, auditData.getProvincia().getIdProvincia());
			
			setStatementStringParameter(pst, 9, auditData.getMessageData());
			
			
			logger.debug("setStatementParameter completed");
			
			executeQuery(pst);
			
			rsKey = pst.getGeneratedKeys();

			// Only the first key row is read; with none, the method returns the initial 0.
			if (rsKey.next())
				idAuditingAzione = rsKey.getLong(1);

			logger.debug("ID_AZIONE inserita:<" + idAuditingAzione + ">");
			logger.debug("#########################");
			
		} 
		catch (Exception t)
		{
			logger.error("####  FAILED  sqlAuditingWebServiceOperation ####", t);
			// The caught exception is only logged; the rethrown one carries a fixed message and
			// makes the outer method roll back.
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		}
		 
        
		finally 
		{
			logger.debug("####  sqlAuditingWebServiceOperation : closing Db objects ####");
			// The statement and the key result set are closed whether or not the insert succeeded.
			closeDbObject(null, pst, rs);
			
			closeDbObject(null, null, rsKey);
			logger.debug("####  sqlAuditingWebServiceOperation : closed Db objects ####");
		}
        return idAuditingAzione;
	}

	
	/**
	 * Detail for WSOP_RETTIFICA_SDI: links the master key with the fixed text "sdi" in
	 * DENOMINAZIONE; nothing else from the audit record is stored.
	 */
	private void auditDatiWebServiceOpSdi(Connection conn, Long idAuditingAzione) throws Exception
	{			
		PreparedStatement 		pst = null;
		ResultSet 				rs = null;
		
		String sqlAuditDatiWebServiceOpSdi = "INSERT INTO AUDITINGAZIONE_SDI"
			+ " ( "
			+ "ID_AUDITINGAZIONE, "
			+ " DENOMINAZIONE  "
			+ ") " 
			+ "VALUES ( "
				+ " ?, "
				+ " ?  "
			+ ") ";
		
		
		try
		{

			logger.debug("#####################################");
			logger.debug("## STARTING auditDatiWebServiceOpSdi  :<" + idAuditingAzione + ">");
			logger.debug("#####################################");
			
			pst = conn.prepareStatement(sqlAuditDatiWebServiceOpSdi);			
			
			setStatementBigIntParameter(pst, 1, idAuditingAzione);
			setStatementStringParameter(pst, 2, "sdi");

			logger.debug("setStatementParameter completed");
			
			executeQuery(pst);
			
			logger.debug("ID_AZIONE inserita:<" + idAuditingAzione + ">");
			
			logger.debug("#########################");
			
		}
		catch (Exception t)
		{
			logger.error("####  FAILED  sqlAuditDatiWebServiceOpSdi ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		}
		 
        
		finally 
		{
			logger.debug("####  sqlAuditDatiWebServiceOpSdi : closing Db objects ####");
			closeDbObject(null, pst, rs);			
			logger.debug("####  sqlAuditDatiWebServiceOpSdi : closed Db objects ####");
		}
        
	}


	/**
	 * Detail for WSOP_COMUNICAZIONE_CATTURA: links the master key with the record's idQuestura,
	 * passed as it is even if never set.
	 */
	private void auditDatiWebServiceOpQuesture(Connection conn, Long idAuditingAzione, AuditData auditData ) throws Exception
	{			
		PreparedStatement 		pst = null;
		ResultSet 				rs = null;
		
		String sqlAuditDatiWebServiceOpQuesture = "INSERT INTO AUDITINGAZIONE_QUESTURA"
			+ " ( "
			+ "ID_AUDITINGAZIONE, "
			+ " ID_QUESTURA  "
			+ ") " 
			+ "VALUES ( "
				+ " ?, "
				+ " ?  "
			+ ") ";
		
		
		try
		{

			logger.debug("#####################################");
			logger.debug("## STARTING auditDatiWebServiceOpQuesture  :<" + idAuditingAzione + ">");
			logger.debug("#####################################");
			
			pst = conn.prepareStatement(sqlAuditDatiWebServiceOpQuesture);			
			
			setStatementBigIntParameter(pst, 1, idAuditingAzione);
			setStatementBigIntParameter(pst, 2, auditData.getIdQuestura());

			logger.debug("setStatementParameter completed");
			
			executeQuery(pst);
			
			logger.debug("ID_AZIONE inserita:<" + idAuditingAzione + ">");
			
			logger.debug("#########################");
			
		}
		catch (Exception t)
		{
			logger.error("####  FAILED  sqlAuditingWebServiceOperation ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		}
		 
        
		finally 
		{
			logger.debug("####  sqlAuditingWebServiceOperation : closing Db objects ####");
			closeDbObject(null, pst, rs);			
			logger.debug("####  sqlAuditingWebServiceOperation : closed Db objects ####");
		}
        
	}

	/**
	 * Detail for WSOP_RETTIFICA and every unmatched operation code: links the master key with the
	 * record's idSocietaEmettitrice.
	 */
	private void auditDatiWebServiceOpSocietaEmettitrice(Connection conn, Long idAuditingAzione, AuditData auditData) throws Exception
	{			
		PreparedStatement 		pst = null;
		ResultSet 				rs = null;
		
		String sqlAuditDatiWebServiceOpSocietaEmettitrice = "INSERT INTO AUDITINGAZIONE_SOCIETAEMETTITRICE"
			+ " ( "
			+ "ID_AUDITINGAZIONE, "
			+ " ID_SOCIETA_EMETTITRICE  "
			+ ") " 
			+ "VALUES ( "
				+ " ?, "
				+ " ?  "
			+ ") ";
		
		
		try
		{

			logger.debug("#####################################");
			logger.debug("## STARTING auditDatiWebServiceOpSocietaEmettitrice  :<" + idAuditingAzione + ">");
			logger.debug("#####################################");
			
			pst = conn.prepareStatement(sqlAuditDatiWebServiceOpSocietaEmettitrice);			
			
			setStatementBigIntParameter(pst, 1, idAuditingAzione);
			setStatementBigIntParameter(pst, 2, auditData.getIdSocietaEmettitrice());

			logger.debug("setStatementParameter completed");
			
			executeQuery(pst);
			
			logger.debug("ID_AZIONE inserita:<" + idAuditingAzione + ">");
			
			logger.debug("#########################");
			
		}
		catch (Exception t)
		{
			logger.error("####  FAILED  sqlAuditDatiWebServiceOpSocietaEmettitrice ####", t);
			// Rethrown so the caller rolls back the master row inserted in the same transaction.
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		}
		 
        
		finally 
		{
			logger.debug("####  sqlAuditDatiWebServiceOpSocietaEmettitrice : closing Db objects ####");
			closeDbObject(null, pst, rs);			
			logger.debug("####  sqlAuditDatiWebServiceOpSocietaEmettitrice : closed Db objects ####");
		}
        
	}

	
}
