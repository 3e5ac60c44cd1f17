/*
 * Loads the rows of V_INVIO_MANDATI_CATTURA into ComunicazioneCattura objects and moves each queue
 * row between the ConstantsWS states CODA_IN_ELAB and CODA_DA_ELAB. The extraction reads through
 * the batch data source. Each state change opens its own connection on the main data source and
 * commits at once, so markings persist independently of the read. Failures in either method are
 * logged with their cause and rethrown as an Exception with the same generic message.
 */
package it.present.calrilia.service.db;

import it.present.calrilia.common.ConstantsWS;
import it.present.calrilia.common.auditing.db.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DbManagerCatturaQuestura extends DbUtils {
	Logger logger = Logger.getLogger(DbManagerCatturaQuestura.class);
	/**
	 * Created by getDbManagerCatturaQuestura on its first call and returned on every later call.
	 */
	static DbManagerCatturaQuestura instance;

	public static DbManagerCatturaQuestura getDbManagerCatturaQuestura() {
		if (instance == null)
			instance = new DbManagerCatturaQuestura();
		return instance;
	}

	/**
	 * Reads every row of the view and marks each one as taken (stato "1") before adding it to the
	 * list, so a row that fails the update aborts the whole extraction, and the rows already taken
	 * are set back to pending (stato "0").
	 */
	public List<ComunicazioneCattura> estraiElencoComunicazioniCattura() throws Exception {
		List<ComunicazioneCattura> elenco = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = getDbPoolConnection(this.dbConfig.getDsBatchName());
			conn.setAutoCommit(false);
			logger.info("### INIZIO estraiElencoComunicazioniCattura ######");
			String sqlEstraiElencoComunicazioniCattura = " SELECT * " +
														 " FROM V_INVIO_MANDATI_CATTURA "; 
			pst = conn.prepareStatement(sqlEstraiElencoComunicazioniCattura);

			logger.debug("setStatementParameter completed");

			// Each row is marked through aggiornaStatoCodaCattura as soon as it is read, before
			// the next row is fetched, so that commit happens on a separate connection while this
			// result set is still open.
			rs = executeRsQuery(pst);
			while (rs.next()) {
				if (elenco == null)
					elenco = new ArrayList<>();
				ComunicazioneCattura comunicazioneCattura = new ComunicazioneCattura();
				// getLong and getInt return 0 for SQL NULL. For example, IUA NULL with ID_CODA 42
				// later updates row 42 of CODASEGNALAZIONECATTURADASPO rather than
				// CODASEGNALAZIONECATTURA.
				comunicazioneCattura.setIuA(rs.getLong("IUA"));
				comunicazioneCattura.setIdCoda(rs.getLong("ID_CODA"));
				comunicazioneCattura.setTitoloAccesso(rs.getString("NUMERO_TITOLO"));
				comunicazioneCattura.setPostoEvento(rs.getString("POSTO_EVENTO"));
				comunicazioneCattura.setVarcoEvento(rs.getString("VARCO_EVENTO"));
				comunicazioneCattura.setNomeImpianto(rs.getString("NOME_IMPIANTO"));
				comunicazioneCattura.setCognome(rs.getString("COGNOME"));
				comunicazioneCattura.setNome(rs.getString("NOME"));
				comunicazioneCattura.setDataNascita(rs.getString("DATA_NASCITA"));
				comunicazioneCattura.setSesso(rs.getString("SESSO"));
				comunicazioneCattura.setNazionalitaEstera(rs.getString("NAZIONE_NASCITA"));
				comunicazioneCattura.setSiglaProvinciaNascita(rs.getString("PROVINCIA_NASCITA"));
				comunicazioneCattura.setComuneNascita(rs.getString("COMUNE_NASCITA"));
				comunicazioneCattura.setRagSocialePuntoVendita(rs.getString("RAG_SOCIALE_PV"));
				comunicazioneCattura.setIndirizzoPuntoVendita(rs.getString("INDIRIZZO_PV"));
				comunicazioneCattura.setComunePuntoVendita(rs.getString("COMUNE_PV"));
				comunicazioneCattura.setSiglaProvinciaPuntoVendita(rs.getString("SIGLA_PROVINCIA_PV"));
				// The only date column here turned into a string, using the dateFormat inherited
				// from DbUtils.
				comunicazioneCattura.setDataEvento(this.dateFormat.format(rs.getDate("DATA_EVENTO")));
				comunicazioneCattura.setDescrizioneEvento(rs.getString("DESCRIZIONE_EVENTO"));
				comunicazioneCattura.setIndirizzoEvento(rs.getString("INDIRIZZO_EVENTO"));
				comunicazioneCattura.setTipologiaEvento(rs.getString("TIPOLOGIA_EV"));
				comunicazioneCattura.setComuneEvento(rs.getString("COMUNE_EV"));
				comunicazioneCattura.setSiglaProvinciaEvento(rs.getString("SIGLA_PROVINCIA_EV"));
				comunicazioneCattura.setIndirizzoIpQuestura(rs.getString("INDIRIZZO_IP_QUESTURA"));
				comunicazioneCattura.setDescrizioneQuestura(rs.getString("DESCRIZIONE_QUESTURA"));
				comunicazioneCattura.setIdQuestura(rs.getLong("ID_QUESTURA"));
				comunicazioneCattura.setSiglaProvinciaQuestura(rs.getString("SIGLA_PROVINCIA_QUESTURA")); 
				comunicazioneCattura.setTentativo(rs.getInt("TENTATIVO"));
				// mark the queue entry as taken before sending
				this.aggiornaStatoCodaCattura(comunicazioneCattura.getIuA(), ConstantsWS.CODA_IN_ELAB, comunicazioneCattura.getTentativo(), comunicazioneCattura.getIdCoda());
				elenco.add(comunicazioneCattura);
			}
			// elenco is non-null at this point, so the log line shows its size, which is 0 when
			// the view returned no rows.
			logger.info(new StringBuilder("###  trovate <").append(((elenco != null) && (!elenco.isEmpty())) ? elenco.size() : 0).append("> comunicazioni Cattura PENDING ######").toString());
			logger.info("###  FINE estraiElencoComunicazioniCattura ######");
		} catch (Throwable t) {
			logger.error("####  FAILED  sqlEstraiElencoComunicazioniCattura ####", t);
			// the rows already marked taken go back to pending, so a later run sends them
			for (ComunicazioneCattura presa : elenco)
				this.aggiornaStatoCodaCattura(presa.getIuA(), ConstantsWS.CODA_DA_ELAB, presa.getTentativo(), presa.getIdCoda());
			// The cause is only logged; callers receive a generic message with no cause
			// attached.
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		} finally {
			logger.debug("####  sqlEstraiElencoComunicazioniCattura : closing Db objects ####");
			// Runs on success and failure alike, after any reset loop in the catch, and hands the
			// connection, statement and result set to closeDbObject.
			closeDbObject(conn, pst, rs);
			logger.debug("####  sqlEstraiElencoComunicazioniCattura : closed Db objects ####");
		}
		// When the view has no rows, the result is an empty list, not null.
		return elenco;
	}

	/**
	 * Writes statoCoda and tentativo to one queue row, choosing the table by iua. A positive iua
	 * keys CODASEGNALAZIONECATTURA by ID_UNIVOCO_AUTORIZZAZIONE, while 0 or below keys
	 * CODASEGNALAZIONECATTURADASPO by idCoda. iua must be non-null because the comparison unboxes
	 * it, and a NullPointerException there is caught like any other failure.
	 */
	public void aggiornaStatoCodaCattura(Long iua, String statoCoda, Integer tentativo, Long idCoda)
			throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			// Uses getDsName, not the batch data source the extractor reads from, and commits its
			// own transaction, so several updates never roll back together.
			conn = getDbPoolConnection(this.dbConfig.getDsName());
			conn.setAutoCommit(false);

			logger.debug("### INIZIO aggiornaStatoCodaCattura ######");
			String sqlAggiornaStatoCodaCattura = "";
			if (iua > 0) {
				sqlAggiornaStatoCodaCattura = " UPDATE CODASEGNALAZIONECATTURA " +
										 " SET STATO = ?, TENTATIVO = ? " +
										 " WHERE ID_UNIVOCO_AUTORIZZAZIONE = ? ";
				
				pst = conn.prepareStatement(sqlAggiornaStatoCodaCattura);
				setStatementStringParameter(pst, 1, statoCoda);
				setStatementIntegerParameter(pst, 2, tentativo);
				setStatementBigIntParameter(pst, 3, iua);
			} else {
				sqlAggiornaStatoCodaCattura = " UPDATE CODASEGNALAZIONECATTURADASPO " + 
											  " SET STATO = ?, TENTATIVO = ? " +
											  " WHERE ID_CODASEGNALAZIONECATTURADASPO = ? ";
				
				pst = conn.prepareStatement(sqlAggiornaStatoCodaCattura);
				setStatementStringParameter(pst, 1, statoCoda);
				setStatementIntegerParameter(pst, 2, tentativo);
				setStatementBigIntParameter(pst, 3, idCoda);
			}
			

			logger.debug("setStatementParameter completed");

			executeQuery(pst);
			// Committed at once, so a later failure in the caller does not undo this state change;
			// the extractor undoes it explicitly instead.
			commit(conn);

			logger.debug("###  FINE aggiornaStatoCodaCattura ######");
		} catch (Throwable t) {
			logger.error("####  FAILED  sqlAggiornaStatoCodaCattura ####", t);
			throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
		} finally {
			logger.debug("####  sqlAggiornaStatoCodaCattura : closing Db objects ####");
			closeDbObject(conn, pst, rs);
			logger.debug("####  sqlAggiornaStatoCodaCattura : closed Db objects ####");
		}
	}
}
