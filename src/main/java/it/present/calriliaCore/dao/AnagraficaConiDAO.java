/*
 * Reads every AnagraficaConi row, sorted ascending by descrizione, inside a transaction on the
 * current session. On any failure it rolls back a transaction that was begun and rethrows the
 * original exception unchanged.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.AnagraficaConi;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;

public class AnagraficaConiDAO extends DataAccess {
	
	public List<AnagraficaConi> estraiAnagraficheConi() throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(AnagraficaConi.class);
			criteria.addOrder(Order.asc("descrizione"));
			
			List<AnagraficaConi> list = criteria.list();
			
			tr.commit();
			
			return list;
		}
		
		catch(Exception ex)
		{
			if(tr != null)
				tr.rollback();
			
			throw ex;
		}
	}
}
