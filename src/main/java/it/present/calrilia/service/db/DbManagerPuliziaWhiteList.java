/*
 * Purges stale data with three independent deletes. The first removes persons with no capture
 * warrant, subscription or fan card whose event is deleted or finished beyond a configured number
 * of days, together with their title, title-link and issuing-company-link rows. The other two
 * remove processed rows from two capture-report queues. Each method takes a pooled connection from
 * the data source named by the inherited dbConfig, binds one parameter, runs the statement with
 * the inherited executeQuery, commits, and closes its objects in a finally block. A failure is
 * logged with its cause and rethrown as a new Exception that carries only a fixed internal-error
 * message.
 */
package it.present.calrilia.service.db;

import it.present.calrilia.common.ConstantsWS;
import it.present.calrilia.common.auditing.db.DbUtils;
import it.present.calrilia.common.config.Config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class DbManagerPuliziaWhiteList extends DbUtils {
	
	Logger logger = Logger.getLogger(DbManagerPuliziaWhiteList.class);
	
	static DbManagerPuliziaWhiteList instance = null;
	
	/**
	 * Returns one shared instance, created on the first call and reused afterwards.
	 */
	public static DbManagerPuliziaWhiteList getDbManagerPuliziaWhiteList(){
		if (instance == null)
			instance = new DbManagerPuliziaWhiteList();
		return instance;
	}
	
	/**
	 * Questo metodo pulisce ANAGRAFICAPERSONA e le tabelle correlate,
	 * eliminando le persone senza mandato di cattura, senza abbonamento
	 * e senza tessera del tifoso, associate ad un evento eliminato oppure
	 * terminato da piu' del ritardo massimo di chiusura configurato.
	 * 
	 * @throws Exception
	 */
	public void pulisciWhiteList()throws Exception{
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		try{
			//recupero la connessione
			conn = this.getDbPoolConnection(dbConfig.getDsName());

			//recupero il n. massimo di giorni di ritardo consentiti per la chiusura di un evento
			Integer ritardoMaxChiusuraEvento = Config.getConfig().getGgRitardoMaxChiusuraRitardo();
			
			logger.debug("#########################");
						
			// Because the joins are inner, a person is matched only with at least one title link
			// and at least one issuing-company link, and every matched row of all four aliased
			// tables is removed in one statement. A deleted event qualifies regardless of its
			// date. A finished event qualifies only when DATA_EVENTO is strictly earlier than
			// today minus the bound days: with a delay of 5, an event six days old qualifies and
			// one exactly five days old does not.
			String sqlPuliziaWhiteList =
					" delete AP.*, AT.*, TA.*, APSE.* "
					+ "  from ANAGRAFICAPERSONA AP, ANAGRAFICAPERSONA_TITOLOACCESSO AT, "
					+ "  TITOLOACCESSO TA, ANAGRAFICAPERSONA_SOCIETAEMETTITRICE APSE "
					+ "  where AP.ID_PERSONA = AT.ID_PERSONA "
					+ "  and AT.ID_UNIVOCO_AUTORIZZAZIONE = TA.ID_UNIVOCO_AUTORIZZAZIONE "
					+ "  and APSE.ID_PERSONA = AP.ID_PERSONA "
					+ "  and AP.MANDATO_CATTURA = false "
					+ " \t and not exists ( select 1 AS `AbbonamentoEsistente` "
					+ " \t\t\t from ABBONAMENTO AB "
					+ " \t\t\t where AP.ID_PERSONA = AB.ID_PERSONA ) "
					+ " \t and not exists ( select 1 AS `TesseraTifosoEsistente` "
					+ " \t\t\t from TESSERATIFOSO TT "
					+ " \t\t\t where AP.ID_PERSONA = TT.ID_PERSONA ) "
					+ " \t and exists ( select 1 as `EventoEliminatoOTerminatoOScaduto`  "
					+ " \t\t\t from EVENTO E "
					+ " \t\t\t where E.ID_EVENTO = TA.ID_EVENTO "
					+ " \t\t\t and (E.ELIMINATO = true or (E.EVENTO_TERMINATO = true and E.DATA_EVENTO < (curdate() - INTERVAL ? DAY)))  \t"
					+ " \t\t) ";

			//preparo l'sql
			pst = conn.prepareStatement(sqlPuliziaWhiteList);
			// Binds the configured day count to the only placeholder, the INTERVAL inside the
			// EVENTO subquery.
			this.setStatementIntegerParameter(pst, 1, ritardoMaxChiusuraEvento);
			logger.debug("setStatementParameter completed");			
			Integer eliminati = this.executeQuery(pst);
			// The commit comes only after the delete returns; if binding or executing throws,
			// control goes to the catch and no commit is issued here.
			this.commit(conn);
			logger.debug("####  "+"Eliminate :<"+eliminati+"> da WhiteList ####");
			
			logger.debug("#########################");
			
		}catch(Exception t){
			// Any exception, from the configuration read through the commit, ends up here; the
			// cause survives only in this log entry, since the rethrown Exception has no cause
			// attached.
			logger.error("####  FAILED  sqlPuliziaWhiteList ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-"+"Errore interno al sistema "+" "); 
		}finally{
			logger.debug("####  sqlPuliziaWhiteList : closing Db objects ####");
			// Runs on success and failure alike; rs is passed as null because none of these
			// deletes reads a result set.
			closeDbObject(conn, pst, rs);
			logger.debug("####  sqlPuliziaWhiteList : closed Db objects ####");
		}

	}
	
	/**
	 * Deletes every CODASEGNALAZIONECATTURA row whose STATO equals ConstantsWS.CODA_ELABORATA and
	 * keeps rows in any other state, with the same connection, commit and error handling as
	 * pulisciWhiteList.
	 */
	public void pulisciCodaCattura()throws Exception{
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		try{
			//recupero la connessione
			conn = this.getDbPoolConnection(dbConfig.getDsName());

			logger.debug("#########################");
						
			String sqlPuliziaCodaCattura =
								" delete CSC.* "
								+ "  from CODASEGNALAZIONECATTURA CSC "
								+ "  where STATO = ? ";

			//preparo l'sql
			pst = conn.prepareStatement(sqlPuliziaCodaCattura);
			this.setStatementStringParameter(pst, 1, ConstantsWS.CODA_ELABORATA);
			logger.debug("setStatementParameter completed");			
			Integer eliminati = this.executeQuery(pst);
			this.commit(conn);
			logger.debug("####  "+"Eliminate :<"+eliminati+"> da Coda Cattura ####");
			
			logger.debug("#########################");
			
		}catch(Exception t){
			logger.error("####  FAILED  sqlPuliziaCodaCattura ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-"+"Errore interno al sistema "+" "); 
		}finally{
			logger.debug("####  sqlPuliziaCodaCattura : closing Db objects ####");
			closeDbObject(conn, pst, rs);
			logger.debug("####  sqlPuliziaCodaCattura : closed Db objects ####");
		}

	}
	
	/**
	 * Same purge as pulisciCodaCattura on the CALRILIA capture queue, but catches Throwable, so
	 * errors too are converted into the generic exception.
	 */
	public void pulisciCodaCatturaCalrilia()throws Exception{
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		try{
			//recupero la connessione
			conn = this.getDbPoolConnection(dbConfig.getDsName());

			logger.debug("#########################");
						
			// Same processed-state filter as pulisciCodaCattura, but applied to the
			// CODASEGNALAZIONECATTURADASPO table.
			String sqlPuliziaCodaCatturaCalrilia =
								" delete CSCD.* "
								+ "  from CODASEGNALAZIONECATTURADASPO CSCD "
								+ "  where STATO = ? ";

			//preparo l'sql
			pst = conn.prepareStatement(sqlPuliziaCodaCatturaCalrilia);
			this.setStatementStringParameter(pst, 1, ConstantsWS.CODA_ELABORATA);
			logger.debug("setStatementParameter completed");			
			Integer eliminati = this.executeQuery(pst);
			this.commit(conn);
			logger.debug("####  "+"Eliminate :<"+eliminati+"> da Coda Cattura Calrilia ####");
			
			logger.debug("#########################");
			
		}catch(Throwable t){
			logger.error("####  FAILED  sqlPuliziaCodaCatturaCalrilia ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-"+"Errore interno al sistema "+" "); 
		}finally{
			logger.debug("####  sqlPuliziaCodaCatturaCalrilia : closing Db objects ####");
			closeDbObject(conn, pst, rs);
			logger.debug("####  sqlPuliziaCodaCatturaCalrilia : closed Db objects ####");
		}

	}


	
}
