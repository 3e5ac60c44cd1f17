/*
 * Reads the nations flagged valid, sorted by description, through a Hibernate Criteria query. The
 * query runs inside a transaction on the session from getCurrentSession. The session is closed in
 * finally on success and on failure.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Nazione;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class NazioneDAO extends DataAccess { 

	private static final Logger logger = Logger.getLogger(NazioneDAO.class);
	
	/**
	 * Metodo utilizzato per estrarre
	 * la lista delle nazioni valide
	 * @return List <Nazione> Lista di Nazioni 
	 * @throws Exception Eccezione
	 */
	public List<Nazione> estraiLista() throws Exception {
		logger.debug("Inzio Estrazione Lista Nazioni");
		Session session = null;
		Transaction tr = null;
		List<Nazione> list = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Nazione.class);
			criteria.add(Restrictions.eq("valido", Boolean.TRUE));
			criteria.addOrder(Order.asc("descrizione"));
			list = criteria.list();
			tr.commit();
			// The size is logged only for tracing, and a null or empty result logs 0. Either way
			// the list is returned as it is.
			if (list != null && list.size() > 0) {
				logger.debug("Nazioni estratte:" + list.size());
			} else {
				logger.debug("Nazioni estratte:0");
			}
			return list;		
		} catch (Exception ex) {
			// tr is still null if getCurrentSession or beginTransaction threw, so the rollback is
			// skipped. The original exception is always rethrown.
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		} finally {
			// isOpen avoids closing a session that the commit or rollback has already closed.
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}
	}
}
