/*
 * Reads action-type records by primary key or by id pattern. Each method begins a transaction on
 * the current session and commits after the read. On an exception it rolls back and rethrows. Only
 * estrai also logs the error and closes the session in finally.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Tipoazione;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

public class TipoAzioneDAO extends DataAccess {
	
	private static Logger log = Logger.getLogger(TipoAzioneDAO.class);
	
	public TipoAzioneDAO() {}
	
	/**
	 * Looks up by primary key. session.get returns null rather than throwing when no row has that
	 * id, so callers must handle a null result.
	 */
	public Tipoazione estrai(String tipo) throws Exception {
		Tipoazione tipoAzione = null;
		Transaction transaction = null;
		Session session = null;
		
		try {
			log.debug("Inzio estrazione Tipoazione. tipo:" + tipo);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			tipoAzione = (Tipoazione)session.get(Tipoazione.class, tipo);
			transaction.commit();
			log.debug("Estrazione Tipoazione avvenuta con " + (tipoAzione != null ? "successo":"insuccesso"));
		} catch (Exception ex) {
			if (transaction != null) transaction.rollback();
			log.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session != null && session.isOpen())
				session.close();
		}
		return tipoAzione;
	}
	
	@SuppressWarnings("unchecked")
	public List<Tipoazione> estraiSoloVerifiche() throws Exception {
		List<Tipoazione> list = null;
		Transaction tr = null;
		Session session;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Tipoazione.class);
			// Keeps the action types whose id starts with WSOP_VERIFICA_, with the % matching any
			// remainder.
			criteria.add(Expression.like("idTipoazione", "WSOP_VERIFICA_%"));	
			
			list = criteria.list();
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) tr.rollback();
			throw ex;
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public List<Tipoazione> estraiAll_NoSDI() throws Exception {
		List<Tipoazione> list = null;
		Transaction tr = null;
		Session session;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Tipoazione.class);
			// Returns every action type except the one whose id is WSOP_RETTIFICA_SDI.
			criteria.add(Restrictions.ne("idTipoazione", "WSOP_RETTIFICA_SDI"));
			
			list = criteria.list();
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) tr.rollback();
			throw ex;
		}
		return list;
	}
	
}
