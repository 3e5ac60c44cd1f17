/*
 * Counts Auditingazione records that have a matching AuditingazioneSDI entry, optionally limited
 * to an action date range. The read runs in a transaction that is committed afterwards, or rolled
 * back with the error logged and rethrown on failure. The session is closed in finally.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.AuditingazioneSDI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

//classe data access agli oggetti di dominio di tipo AuditingazioneSDI

public class AuditingAzioneSDI_DAO extends DataAccess implements IAuditingAzioneDAO {

protected static Logger logger =  Logger.getLogger(AuditingAzioneSDI_DAO.class);

	public List <AuditingazioneSDI> estraiLista(String idSocieta, Date dataDa,Date dataA, 
			String tipoAzione, IParametriPaginazione params ) throws Exception {
		
		return null;
	}

	
	@Override
	public int estraiTotale(String idProvincia, Date dataDa, Date dataA,
			String tipoAzione) throws Exception{
		
		// Session and transaction start as null so the catch and finally blocks can tell whether
		// they were ever opened.
		Session session = null;
		Transaction tr = null;
		ArrayList filter;
		String hql;
		int tot;
		try {
		
			logger.debug("Inzio estrazione Totale AuditingAzioneSDI. Filtro: Data Da:" + dataDa  + "; Data A:" + dataA);
			session = getCurrentSession();
			tr=session.beginTransaction();
			//impostazione filtri
			filter = new ArrayList();
			// The joins are written as where conditions over three entities, so COUNT(*) counts
			// joined rows: one for each AuditingazioneSDI whose audit record and action type are
			// found.
			hql =  "SELECT COUNT(*) AS Tot FROM Auditingazione AA, AuditingazioneSDI AAS, Tipoazione TA WHERE " +
					"AA.idAuditingazione = AAS.auditingazione.idAuditingazione " +
					"AND AA.tipoazione = TA.idTipoazione ";
			
				
			
			// The date filter applies only when both bounds are given; a single bound is ignored
			// here, unlike estraiTotale in the questura and company auditing DAOs.
			if ( dataDa != null && dataA != null)
			{
				filter.add(dataDa);
				filter.add(dataA);
				// The fragment starts with AND and relies on the trailing space left by the base
				// query. dataDa and dataA enter filter in the same order as the two placeholders.
				hql += "AND AA.dataAzione BETWEEN ? AND ? ";
			}
				
			
			Query query = session.createQuery(hql);
			setParams(query, filter);
			// uniqueResult is read through its text and parsed as an int, so a count too large for
			// int fails with NumberFormatException and goes to the catch.
			tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();
			logger.debug("Totale AuditingAzioneSDI = " + tot);
			return tot;
		
		} catch (Exception ex) {
			// se c'è stato un errore fa il roolback delle operazioni
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen())
				session.close();
		}
	}


	@Override
	public int estraiNumeroProvincie(String idProvincia, Date dataDa, Date dataA,
			String azione) throws Exception {
		return 0;
	}



	@Override
	public List estraiListaReport(String idProvincia, String idSocieta,
			Date dataDa, Date dataA, String tipoAzione,
			IParametriPaginazione params) throws Exception {
		return null;
	}



	@Override
	public int estraiNumero(String idClasse, Date dataDa, Date dataA,
			String azione) throws Exception {
		return 0;
	}



	@Override
	public int estraiTotale(String idProvincia, String idSocieta, Date dataDa,
			Date dataA, String tipoAzione) throws Exception {
		return 0;
	}



	@Override
	public List estraiListaReportParametrizzato(String province,
			String societa, String puntiVendita, Date dataDa, Date dataA,
			String tipoAzione, IParametriPaginazione params) throws Exception {
		return null;
	}



	@Override
	public int estraiTotaleReportParametrizzato(String province,
			String societa, String puntiVendita, Date dataDa, Date dataA,
			String tipo) throws Exception {
		return 0;
	}

}
