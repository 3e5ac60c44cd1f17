/*
 * Reads the ElencoUtenti entity with Criteria. estraiLista returns a filtered, optionally paged
 * list and estraiNumeroUtenti returns the count under the same filters. Each runs in its own
 * transaction, committed on success and rolled back and rethrown on failure.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.ElencoUtenti;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class ElencoUtentiDAO extends DataAccess
{

	
	private static final Logger logger=Logger.getLogger(ElencoUtentiDAO.class);
	
	@SuppressWarnings("unchecked")
	public List<ElencoUtenti> estraiLista(long idProfilo, String idProvincia, IParametriPaginazione params) throws Exception
	{
		List<ElencoUtenti> list;
		Transaction tr=null;
		
		try
		{
			logger.debug("Inzio estrazione View utenti.");
			
			Session session=getCurrentSession();
			tr=session.beginTransaction();
			
			Criteria criteria=session.createCriteria(ElencoUtenti.class);
			
			// Only rows flagged modificabile are ever listed. An idProfilo of zero or less means
			// no profile filter, and the province string "0" means no province filter.
			criteria.add(Restrictions.eq("modificabile", true));
			
			if(idProfilo>0)
				criteria.add(Restrictions.eq("idProfilo",idProfilo));
			
			if(!"0".equals(idProvincia))
				criteria.add(Restrictions.eq("idProvincia",idProvincia));
			
			// Without paging parameters the whole filtered set is returned and no ordering is
			// applied. With them, ordering is added only when sort is non-empty and order is asc
			// or desc.
			if(params!=null)
				setCriteriaPaginazione(criteria, params);
			
			list = criteria.list();
			tr.commit();
			
			logger.debug("Estrazione View utenti. Count:"+(list!=null?list.size():0));
		}
		catch(Exception ex)
		{
			if(tr!=null)
				tr.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		return list;
	}
	
	public int estraiNumeroUtenti(long idProfilo, String idProvincia) throws Exception
	{
		Transaction tr=null;
		int numeroUtenti=0;
		
		try
		{
			logger.debug("Inzio estrazione numero di utenti validi(VIEW).");
			
			Session session=getCurrentSession();
			tr=session.beginTransaction();
			
			Criteria criteria=session.createCriteria(ElencoUtenti.class);
			
			criteria.add(Restrictions.eq("modificabile", true));
			
			if(idProfilo>0)
				criteria.add(Restrictions.eq("idProfilo",idProfilo));
			
			// These filters must stay identical to estraiLista's so that the count agrees with the
			// listed rows. The count is read back through the string form of the row-count
			// projection.
			if(!"0".equals(idProvincia))
				criteria.add(Restrictions.eq("idProvincia",idProvincia));
			
			criteria.setProjection(Projections.rowCount());
			numeroUtenti=Integer.parseInt(criteria.uniqueResult().toString());
			
			tr.commit();
			
			logger.debug("Estrazione numero di utenti validi(VIEW). Numero:"+numeroUtenti);
		}
		catch(Exception ex)
		{
			if(tr!=null)
				tr.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		return numeroUtenti;
	}
}
