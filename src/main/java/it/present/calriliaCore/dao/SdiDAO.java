/*
 * Loads the single Sdi record through Hibernate in a short transaction, rolling back and
 * rethrowing on failure and always closing the session.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Sdi;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class SdiDAO extends DataAccess {

	/**
	 * Logger 
	 */
	private static final Logger logger = Logger.getLogger(SdiDAO.class);
	
	
	/**
	 * Estrazione Sdi
	 * @return Sdi
	 * @throws Exception
	 */
	public Sdi estrai() throws Exception{		
		
		Sdi sdi = null;
		Transaction transaction = null;
		Session session=null;
		try{
			logger.debug("Inzio estrazione Sdi. Sdi");
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			// uniqueResult returns null when the table is empty and throws when more than one row
			// exists, which then goes through the rollback path.
			sdi = (Sdi) session.createCriteria(Sdi.class).uniqueResult();
			
			transaction.commit();
			
			logger.debug("Estrazione Sdi avvenuta. Sdi");
			return sdi;		
		}catch (Exception e) {
			
			if (transaction != null){
				
				transaction.rollback();
			}
			
			logger.error(e.getMessage(), e);
			
			throw e;
			
		} finally {
			
			if (session != null && session.isOpen()) {
				
				session.close();
			}
		}
		
	}
	
}
