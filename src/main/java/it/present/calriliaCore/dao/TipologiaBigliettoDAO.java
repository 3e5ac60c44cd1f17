/*
 * Loads every ticket-type record, sorted by ascending codice, inside one transaction. It logs how
 * many were found and closes the session afterwards. On an exception it rolls back and rethrows.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.TipologiaBiglietto;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;

public class TipologiaBigliettoDAO extends DataAccess {

	private static final Logger logger = Logger.getLogger(TipologiaBigliettoDAO.class);

	@SuppressWarnings("unchecked")
	public List<TipologiaBiglietto> estraiLista() throws Exception {
		logger.debug("Inzio Estrazione Lista Tipologie Biglietto");
		Session session = null;
		Transaction tr = null;
		List<TipologiaBiglietto> list = null;
		try{
			session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria =session.createCriteria(TipologiaBiglietto.class );
			criteria.addOrder(Order.asc("codice"));
			list = criteria.list();
			tr.commit();
			// A null or empty result is logged as zero. The list returned to the caller is still
			// whatever the query gave.
			if(list!=null && list.size()>0){
				logger.debug("Tipologie Biglietto estratte:" + list.size());
			}else{
				logger.debug("Tipologie Biglietto estratte:" + 0);
			}

		}catch(Exception ex){
			if(tr != null)
				tr.rollback();
			throw ex;
		}finally {
			if(session != null && session.isOpen())
				session.close();
		}
		return list;
	}
}
