/*
 * Looks up a single AnagraficaPersona by its titolare value and returns it with its
 * issuing-company collection already loaded, or null when nothing matches. The work runs in one
 * transaction, committed on success or rolled back, logged and rethrown on failure. The session is
 * closed in every case.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.AnagraficaPersona;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class AnagraficaPersonaDAO extends DataAccess {
	
	private static final Logger logger = Logger.getLogger(AnagraficaPersonaDAO.class);
	
	/**
	 * Estrae un'istanza di AnagraficaPersona dato il titolare.
	 * @param titolare
	 * @return
	 * @throws Exception
	 */
	public AnagraficaPersona estraiByTitolare(String titolare) throws Exception
	{
		Transaction transaction = null;
		AnagraficaPersona entity = null;
		Session session = null;
		
		try
		{
			logger.debug(new StringBuilder("Inzio estrazione AnagraficaPersona. Titolare:").append(titolare).toString());
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			Criteria criteria = session
				.createCriteria(AnagraficaPersona.class)
				.add(Restrictions.eq("titolare", titolare));
			
			// uniqueResult yields null when no row has this titolare and fails when more than one
			// does.
			entity = (AnagraficaPersona)criteria.uniqueResult();
			
			// The lazy collection is loaded now, while the session is still open, so callers can
			// read it after the finally block has closed the session.
			if(entity != null)
				Hibernate.initialize(entity.getSocietaEmettitrici());
			
			transaction.commit();
			
			logger.debug(new StringBuilder("Estrazione AnagraficaPersona avvenuta con ").append(entity != null ? "successo" : "insuccesso").toString());
			
			return entity;
		}
		
		catch(Exception ex)
		{
			if(transaction != null)
				transaction.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		finally
		{
			if(session != null && session.isOpen())
				session.close();
		}
	}

}
