/*
 * Builds and runs native SQL reports that count access titles for the selected events, joined
 * through sales point, issuing company, municipality and province. visualizzaReportParametrizzato
 * returns the grouped, paged rows, and estraiTotaleReportParametrizzato returns the single total
 * for the same filters. Both methods assemble the WHERE clause from the same optional filters and
 * then bind the named parameters under the same conditions that added them. Each call opens its
 * own session and transaction, commits after reading, and rolls back and rethrows on any failure.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ReportParametrizzatoDAO extends DataAccess {

	/**
	 * Logger 
	 */
	private static final Logger logger = Logger.getLogger(ReportParametrizzatoDAO.class);

	/**
	 * Turns a comma-separated id string into Longs, trimming each token and skipping blank ones,
	 * so "3, 7,,12" gives [3, 7, 12] and null gives an empty list; a non-numeric token throws
	 * NumberFormatException.
	 */
	private static List<Long> parseIdList(String ids) {
		List<Long> result = new ArrayList<Long>();
		if (ids != null) {
			for (String token : ids.split(",")) {
				String trimmed = token.trim();
				if (trimmed.length() > 0) {
					result.add(Long.valueOf(trimmed));
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @param idSocietaEmettitrice
	 * @param idEventoSel
	 * @param idPuntoVendita
	 * @param idProvincia
	 * @param idComune
	 * @param valoreGruppo
	 * @param params 
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	public List visualizzaReportParametrizzato (long idSocietaEmettitrice, String idEventoSel, 
												long idPuntoVendita, String idProvincia, String idComune, String valoreGruppo, 
												IParametriPaginazione params )throws Exception{
		// The SQL is assembled in separate SELECT, FROM, WHERE, GROUP BY and ORDER BY pieces so
		// that the grouping level can extend the select list, the grouping and the ordering
		// together.
		List list = null;
		Transaction transaction = null;
		Session session = null;		
		try {
			logger.info("Inizio metodo.");
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			ArrayList filter = new ArrayList();
			
			// Column 1 is the count and column 2 the event description, which is why the default
			// ordering is "ORDER BY 2".
			String sqlSelect = " SELECT count(ta.ID_TITOLO_ACCESSO)," +
											"e.DESCRIZIONE_EVENTO ";
			String sqlFrom = " FROM TITOLOACCESSO ta, ANAGRAFICAPERSONA_TITOLOACCESSO pt, " +
									"\t\t   PUNTOVENDITA pv, SOCIETAEMETTITRICE se, COMUNE c, PROVINCIA p, " +
									"\t\t   EVENTO e ";
			// Only rows whose issuing company and sales point are not marked deleted are counted,
			// and the event filter is always applied as an IN list.
			String sqlWhere = " WHERE ta.ID_UNIVOCO_AUTORIZZAZIONE=pt.ID_UNIVOCO_AUTORIZZAZIONE " +
						"\t\t\t\t  AND ta.ID_EVENTO=e.ID_EVENTO AND pt.id_pv=pv.id_pv " +
						"\t\t\t\t  AND pv.ID_SOCIETA_EMETTITRICE=se.ID_SOCIETA_EMETTITRICE " + 
						"\t\t\t\t  AND pv.ID_COMUNE=c.ID_COMUNE "+
						"                 AND c.ID_PROVINCIA=p.ID_PROVINCIA " +
						"\t\t\t\t  AND ta.ID_EVENTO in (:idEventoSel) "+
						" \t\t\t\t  AND se.ELIMINATO=false "
					+ " \t\t\t\t  AND pv.ELIMINATO=false";
			String sqlGroupBy = " GROUP BY e.DESCRIZIONE_EVENTO ";
			
			String sqlOrderBy = " ORDER BY 2";
			
			// A value of zero means no filter on the company; a non-zero id is written into the
			// SQL as a number.
			if (idSocietaEmettitrice!=0){
				sqlWhere+=" AND se.ID_SOCIETA_EMETTITRICE ="+ idSocietaEmettitrice +" ";
			}
			
			if (idPuntoVendita!=0){
				sqlWhere+=" AND pv.id_pv="+ idPuntoVendita +" ";
			}
			
			// A null or empty province means no filter; the same test guards the binding below,
			// because a named parameter bound without appearing in the SQL would fail.
			if (idProvincia!=null && !"".equals(idProvincia)){
				sqlWhere+=" AND p.ID_PROVINCIA=:idProvincia ";
			}
			
			if (idComune!=null && !"".equals(idComune)){
				sqlWhere+=" AND c.ID_COMUNE=:idComune ";
			}
			
			// Each level adds one column on top of the previous level, and ORDER BY follows the
			// same columns. For example, "2" selects count, event, company and province and orders
			// by 2,3,4. Any other value keeps only the per-event grouping.
			if ("1".equalsIgnoreCase(valoreGruppo)){
				
				sqlSelect+=" ,se.DENOM_SOCIETA_EMETTITRICE ";
				sqlGroupBy+=" ,se.DENOM_SOCIETA_EMETTITRICE ";
				sqlOrderBy=" ORDER BY 2,3";
				
			}else if ("2".equalsIgnoreCase(valoreGruppo)){
				
				sqlSelect+=" ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA ";
				sqlGroupBy+="  ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA ";
				sqlOrderBy=" ORDER BY 2,3,4";
				
			}else if ("3".equalsIgnoreCase(valoreGruppo)){
				
				sqlSelect+=" ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA, c.DESCRIZIONE_COMUNE ";
				sqlGroupBy+="  ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA,c.DESCRIZIONE_COMUNE ";
				sqlOrderBy=" ORDER BY 2,3,4,5";
				
			}else if ("4".equalsIgnoreCase(valoreGruppo)){
				
				sqlSelect+=" ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA, c.DESCRIZIONE_COMUNE,pv.RAG_SOCIALE ";
				sqlGroupBy+="  ,se.DENOM_SOCIETA_EMETTITRICE,p.DESCRIZIONE_PROVINCIA,c.DESCRIZIONE_COMUNE,pv.RAG_SOCIALE ";
				sqlOrderBy=" ORDER BY 2,3,4,5,6";
				
			}
			String sql = sqlSelect + sqlFrom + sqlWhere + sqlGroupBy + sqlOrderBy;			
			
			Query query = session.createSQLQuery(sql);
			
			if (idProvincia!=null && !"".equals(idProvincia)){
				query.setString("idProvincia", idProvincia);
			}
			
			setParams(query, filter);
									
					
			// The event list is always bound because the :idEventoSel placeholder is always in the
			// WHERE clause.
			query.setParameterList("idEventoSel", parseIdList(idEventoSel));
			
			if (idComune!=null && !"".equals(idComune)){
				// The municipality id is trimmed and parsed as a long. A non-numeric value throws
				// here and goes through the rollback path.
				query.setLong("idComune", Long.parseLong(idComune.trim()));
			}
			
			// setta pagina
			setQueryPaginazione(query, params);
			
			// executing the query into a list.				
			list = query.list();
			
			// The commit happens only after query.list() has loaded every row of the page.
			transaction.commit();
			
			logger.debug("Estrazione Report Parametrizzato. Count = " + list.size());
			return list;
			
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		} finally {
			// The session is closed on both the success path and the failure path, so the returned
			// list is already detached.
			if (session != null && session.isOpen()) {
				session.close();
			}
			logger.info("Fine metodo.");
		}	
	}

	/**
	 * 
	 * @param idSocietaEmettitrice
	 * @param idEventoSel
	 * @param idPuntoVendita
	 * @param idProvincia
	 * @param idComune
	 * @param params 
	 * @return
	 * @throws Exception
	 */
	public int estraiTotaleReportParametrizzato (long idSocietaEmettitrice, String idEventoSel, 
					long idPuntoVendita, String idProvincia, String idComune, IParametriPaginazione params)throws Exception{
		
		Transaction transaction = null;
		Session session = null;		
		try {
			logger.info("Inizio metodo.");
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			ArrayList filter = new ArrayList();
			
			// Uses the same joins and filters as the grouped report but has no GROUP BY, so the
			// one count equals the sum of the grouped counts.
			String sqlSelect = " SELECT count(ta.ID_TITOLO_ACCESSO) ";
			String sqlFrom = " FROM TITOLOACCESSO ta, ANAGRAFICAPERSONA_TITOLOACCESSO pt, " +
									"\t\t   PUNTOVENDITA pv, SOCIETAEMETTITRICE se, COMUNE c, PROVINCIA p, " +
									"\t\t   EVENTO e ";
			String sqlWhere = " WHERE ta.ID_UNIVOCO_AUTORIZZAZIONE=pt.ID_UNIVOCO_AUTORIZZAZIONE " +
						"\t\t\t\t  AND ta.ID_EVENTO=e.ID_EVENTO AND pt.id_pv=pv.id_pv " +
						"\t\t\t\t  AND pv.ID_SOCIETA_EMETTITRICE=se.ID_SOCIETA_EMETTITRICE " + 
						"\t\t\t\t  AND pv.ID_COMUNE=c.ID_COMUNE "+
						"                 AND c.ID_PROVINCIA=p.ID_PROVINCIA " +
						"\t\t\t\t  AND ta.ID_EVENTO in (:idEventoSel) "+
						" \t\t\t\t  AND se.ELIMINATO=false "
					+ " \t\t\t\t  AND pv.ELIMINATO=false";
			
			if (idSocietaEmettitrice!=0){
				sqlWhere+=" AND se.ID_SOCIETA_EMETTITRICE ="+ idSocietaEmettitrice +" ";
			}
			
			if (idPuntoVendita!=0){
				sqlWhere+=" AND pv.id_pv="+ idPuntoVendita +" ";
			}
			
			if (idProvincia!=null && !"".equals(idProvincia)){
				sqlWhere+=" AND p.ID_PROVINCIA=:idProvincia ";
			}
			
			if (idComune!=null && !"".equals(idComune)){
				sqlWhere+=" AND c.ID_COMUNE=:idComune ";
			}

			String sql = sqlSelect + sqlFrom + sqlWhere;			
			
			Query query = session.createSQLQuery(sql);
			
			if (idProvincia!=null && !"".equals(idProvincia)){
				query.setString("idProvincia", idProvincia);
			}
			
			setParams(query, filter);
								
			query.setParameterList("idEventoSel", parseIdList(idEventoSel));
			
			if (idComune!=null && !"".equals(idComune)){
				query.setLong("idComune", Long.parseLong(idComune.trim()));
			}
			
			// The count comes back as whatever numeric type the driver returns and is converted
			// through its string form; a value beyond the int range throws NumberFormatException.
			int tot = Integer.valueOf(query.uniqueResult().toString());
			
			transaction.commit();
			
			logger.debug("Fine estrazione TOTALE Report Parametrizzato. Count = " + tot);
			return tot;
			
		} catch (Exception ex) {
			// On failure the transaction is rolled back before the exception is rethrown
			// unchanged.
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
			logger.info("Fine metodo.");
		}
	}	
}
