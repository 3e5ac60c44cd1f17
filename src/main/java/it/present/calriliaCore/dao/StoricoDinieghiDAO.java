/*
 * Writes denial-history records and builds reporting queries over them. inserisci saves one entity
 * in its own transaction. estraiReportDinieghi and estraiTotaleReportDinieghi build the same
 * native SQL filter clause from their arguments: the first returns grouped, ordered and paginated
 * count rows, and the second returns a single total over the same filters. Each method begins a
 * transaction on the current session and commits on success. On any exception it rolls back, logs
 * and rethrows, and in finally it closes the session if it is still open.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.StoricoDinieghi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class StoricoDinieghiDAO extends DataAccess {
    
	private static final Logger logger = Logger.getLogger(StoricoDinieghiDAO.class);

    /**
     * A null entity is skipped without error: the transaction still begins and commits, with
     * nothing saved.
     */
    public void inserisci(StoricoDinieghi storicoDinieghiEnt) throws Exception {
        Transaction tr = null;
        Session session = null;
        try {
            session = this.getCurrentSession();
            tr = session.beginTransaction();
            logger.debug("Inizio inserimento Diniego");
            if (storicoDinieghiEnt != null) {
            	logger.debug("Inserimento in StoricoDinieghi. Titolare:" + storicoDinieghiEnt.getTitolare());
                session.save(storicoDinieghiEnt);
                logger.debug("Inserito in StoricoDinieghi. Titolare:" + storicoDinieghiEnt.getTitolare());
            }
            tr.commit();
        } catch (Exception ex) {
            if (tr != null) tr.rollback();
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            if(session != null && session.isOpen())
                session.close();
        }
    }

    
    /**
     * Returns raw rows from a native query: column 1 is the count chosen by idTipoQuery, followed
     * by the grouping columns chosen by idRaggruppamento. Filter values are appended to filter in
     * the same order as their '?' placeholders are appended to sqlWhere, so positional binding
     * lines up. A zero id, a "0" code or a null date leaves that filter out.
     */
    public List estraiReportDinieghi(long idSocEmettitrice, String idProvincia ,long idComune, long idPuntoVendita, String idTipoQuery, String idTipoVerifica, Date dataDa, Date dataA, String idRaggruppamento, IParametriPaginazione params) throws Exception {
        Session session = null;
        Transaction tr = null;
        ArrayList filter = new ArrayList();


        try {
			logger.debug("Inzio estrazione Report Dinieghi");
        	session = getCurrentSession();
		 	tr = session.beginTransaction();
			String sql =				"SELECT ";
			String sqlGroupBy = 		"";
			String sqlOrderBy = 		"";
			String sqlCount = 			""; 
			// These are implicit joins. The WHERE below links each denial to its issuing company
			// and sales point, links the point to its municipality and that to its province, and
			// drops companies and points flagged ELIMINATO.
			String sqlFrom =  			"FROM STORICO_DINIEGHI sd, SOCIETAEMETTITRICE se, PUNTOVENDITA pv, COMUNE c, PROVINCIA p ";
			String sqlWhere = 			"WHERE sd.ID_SOCIETA_EMETTITRICE = se.ID_SOCIETA_EMETTITRICE AND sd.ID_PV = pv.ID_PV AND pv.ID_COMUNE = c.ID_COMUNE AND c.ID_PROVINCIA = p.ID_PROVINCIA AND se.ELIMINATO = false AND pv.ELIMINATO = false ";

	        // "0" counts every row with a non-null TITOLARE. "1" counts distinct holder, sales
	        // point and calendar-day triples, so two denials for the same holder at the same point
	        // on the same day count once. The trailing comma is needed because the group columns
	        // follow in the SELECT list.
	        if ("0".equalsIgnoreCase(idTipoQuery)) 
	        	sqlCount = "count( sd.TITOLARE), ";
	 	    else if ("1".equalsIgnoreCase(idTipoQuery)) 
	 	    	sqlCount = "count(distinct sd.TITOLARE,sd.ID_PV,DATE_FORMAT(sd.DATA_INSERIMENTO,'%d-%m-%Y')), ";
	 	    
	        // The group columns go into both the SELECT list and GROUP BY, and ORDER BY uses
	        // positions. With "1", the SELECT is count, company, province, so "2,3" sorts by
	        // company then province and never by the count in position 1.
	        if ("0".equalsIgnoreCase(idRaggruppamento)) {
	        	sqlGroupBy = "se.DENOM_SOCIETA_EMETTITRICE ";
	        	sqlOrderBy ="2";
	        } else if ("1".equalsIgnoreCase(idRaggruppamento)) {
	        	sqlGroupBy = "se.DENOM_SOCIETA_EMETTITRICE ,p.DESCRIZIONE_PROVINCIA ";
	        	sqlOrderBy = "2,3";
            } else if ("2".equalsIgnoreCase(idRaggruppamento)) {
            	sqlGroupBy = "se.DENOM_SOCIETA_EMETTITRICE ,p.DESCRIZIONE_PROVINCIA , c.DESCRIZIONE_COMUNE ";
            	sqlOrderBy = "2,3,4";
            } else if ("3".equalsIgnoreCase(idRaggruppamento)) {
            	sqlGroupBy = "se.DENOM_SOCIETA_EMETTITRICE ,p.DESCRIZIONE_PROVINCIA , c.DESCRIZIONE_COMUNE, pv.RAG_SOCIALE ";
            	sqlOrderBy = "2,3,4,5";
            }else if ("4".equalsIgnoreCase(idRaggruppamento)) {
            	// Groups by company and by action kind, labelling WSOP_VERIFICA_ANAGRAFICA rows
            	// 'Verifiche' and every other action 'Rettifiche'.
            	sqlGroupBy = "se.DENOM_SOCIETA_EMETTITRICE,if(sd.ID_TIPOAZIONE='WSOP_VERIFICA_ANAGRAFICA','Verifiche','Rettifiche') ";
            	sqlOrderBy = "2,3";
            }

	        // Ids are primitives, so a value of 0 or below means no filter on that id.
	        if (idSocEmettitrice > 0) {
	        	filter.add(idSocEmettitrice);
	        	sqlWhere += " AND se.ID_SOCIETA_EMETTITRICE = ? ";
	        }

	        if (!"0".equalsIgnoreCase(idProvincia)) {
	        	filter.add(idProvincia);
	        	sqlWhere += " AND p.ID_PROVINCIA = ? ";
	        }

	        if ((dataDa != null) && (dataA != null)) {
	        	filter.add(dataDa);
	        	filter.add(dataA);
	        	sqlWhere += " AND sd.DATA_INSERIMENTO BETWEEN ? AND ? ";
	        }
			
	        if (dataDa != null) {
	        	filter.add(dataDa);
	        	sqlWhere += " AND sd.DATA_INSERIMENTO >= ? ";
	        }

	        if (dataA !=  null) {
	        	filter.add(dataA);
	        	sqlWhere += " AND sd.DATA_INSERIMENTO <= ? ";
	        }

	        if (idComune > 0) {
	        	filter.add(idComune);
	        	sqlWhere += " AND c.ID_COMUNE = ? ";
	        }

	        if (idPuntoVendita > 0) {
	        	filter.add(idPuntoVendita);
	        	sqlWhere += " AND pv.ID_PV = ? ";
	        }
        
	        // "0" means every action type. "WSOP_RETTIFICA", in any letter case, keeps only rows
	        // with that action and binds the argument as passed. Any other value keeps every row
	        // whose action differs from WSOP_RETTIFICA.
	        if (!"0".equalsIgnoreCase(idTipoVerifica)) {
	        	if ("WSOP_RETTIFICA".equalsIgnoreCase(idTipoVerifica)) {
	        		filter.add(idTipoVerifica);
	        		sqlWhere += " AND sd.ID_TIPOAZIONE = ? ";
	        	}else {
	        		filter.add("WSOP_RETTIFICA");
	        		sqlWhere += " AND sd.ID_TIPOAZIONE != ? ";
	        	}
	        }

	        // The final statement reads SELECT count, group columns FROM tables WHERE filters
	        // GROUP BY group columns ORDER BY positions.
	        sql += sqlCount + sqlGroupBy + sqlFrom + sqlWhere + " GROUP BY " + sqlGroupBy + " ORDER BY " + sqlOrderBy;
	        Query query = session.createSQLQuery(sql);
	        setParams(query, filter);
	        // Pagination is applied after the parameters are bound, on the same query object,
	        // before list() runs it.
	        setQueryPaginazione(query, params);
	        List list = query.list();
		 	tr.commit();
		 	logger.debug("Fine estrazione Report Dinieghi. Count = " + list.size());
	        return list;
        } catch (Exception ex) {
            if (tr != null) tr.rollback();
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            if(session != null && session.isOpen())
                session.close();
        }
    }
    
	
	/**
	 * Repeats the filter building of estraiReportDinieghi with no grouping or paging, so it yields
	 * the overall total for the same filters. sqlGroupBy stays empty here, which leaves the count
	 * as the only selected column.
	 */
	public int estraiTotaleReportDinieghi(long idSocEmettitrice, String idProvincia ,long idComune, long idPuntoVendita, String idTipoQuery, String idTipoVerifica, Date dataDa, Date dataA) throws Exception {
		Session session = null;
		Transaction tr = null;
		ArrayList filter = new ArrayList();


		try {
			logger.debug("Inzio estrazione TOTALE Report Dinieghi");
		   	session = getCurrentSession();
			tr = session.beginTransaction();
			String sql =				"SELECT ";
			String sqlGroupBy = 		"";
			String sqlCount = 			""; 
			String sqlFrom =  			"FROM STORICO_DINIEGHI sd, SOCIETAEMETTITRICE se, PUNTOVENDITA pv, COMUNE c, PROVINCIA p ";
			String sqlWhere = 			"WHERE sd.ID_SOCIETA_EMETTITRICE = se.ID_SOCIETA_EMETTITRICE AND sd.ID_PV = pv.ID_PV AND pv.ID_COMUNE = c.ID_COMUNE AND c.ID_PROVINCIA = p.ID_PROVINCIA AND se.ELIMINATO = false AND pv.ELIMINATO = false ";

			// There is no trailing comma here, because nothing follows the count in the SELECT
			// list.
			if ("0".equalsIgnoreCase(idTipoQuery))
				sqlCount = "count( sd.TITOLARE) ";
			else if ("1".equalsIgnoreCase(idTipoQuery))
				sqlCount = "count(distinct sd.TITOLARE,sd.ID_PV,DATE_FORMAT(sd.DATA_INSERIMENTO,'%d-%m-%Y')) ";

		    if (idSocEmettitrice > 0) {
		      	filter.add(idSocEmettitrice);
		      	sqlWhere += " AND se.ID_SOCIETA_EMETTITRICE = ? ";
		    }

		    if (!"0".equalsIgnoreCase(idProvincia)) {
		        filter.add(idProvincia);
		        sqlWhere += " AND p.ID_PROVINCIA = ? ";
		    }

		    if ((dataDa != null) && (dataA != null)) {
		        filter.add(dataDa);
		        filter.add(dataA);
		        sqlWhere += " AND sd.DATA_INSERIMENTO BETWEEN ? AND ? ";
		    }
				
		    if (dataDa != null) {
		        filter.add(dataDa);
		        sqlWhere += " AND sd.DATA_INSERIMENTO >= ? ";
		    }

		        if (dataA !=  null) {
		        	filter.add(dataA);
		        	sqlWhere += " AND sd.DATA_INSERIMENTO <= ? ";
		        }

		        if (idComune > 0) {
		        	filter.add(idComune);
		        	sqlWhere += " AND c.ID_COMUNE = ? ";
		        }

		        if (idPuntoVendita > 0) {
		        	filter.add(idPuntoVendita);
		        	sqlWhere += " AND pv.ID_PV = ? ";
		        }
	        
		        if (!"0".equalsIgnoreCase(idTipoVerifica)) {
		        	if ("WSOP_RETTIFICA".equalsIgnoreCase(idTipoVerifica)) {
		        		filter.add(idTipoVerifica);
		        		sqlWhere += " AND sd.ID_TIPOAZIONE = ? ";
		        	}else {
		        		filter.add("WSOP_RETTIFICA");
		        		sqlWhere += " AND sd.ID_TIPOAZIONE != ? ";
		        	}
		        }

		        sql += sqlCount + sqlGroupBy + sqlFrom + sqlWhere;
		        Query query = session.createSQLQuery(sql);
		        setParams(query, filter);
		        // uniqueResult returns the single count value. Going through toString lets
		        // whatever numeric type the driver returns be parsed into an int.
		        int tot = Integer.valueOf(query.uniqueResult().toString());
		        tr.commit();
		        logger.debug("Fine estrazione TOTALE Report Dinieghi. Count = " + tot);
		        return tot;
		    } catch (Exception ex) {
		        if (tr != null) tr.rollback();
		        logger.error(ex.getMessage(), ex);
		        throw ex;
		    } finally {
		        if(session != null && session.isOpen())
		            session.close();
		    }
		}
	
}
