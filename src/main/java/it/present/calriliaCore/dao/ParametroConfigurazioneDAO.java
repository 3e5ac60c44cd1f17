package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for Parametroconfigurazione; only rows flagged visibile are listed or counted.
 */
public class ParametroConfigurazioneDAO extends DataAccess { 
	
	/** Log. */
	private static final Logger logger = Logger.getLogger(ParametroConfigurazioneDAO.class);

	/**
	 * Metodo utilizzato per l'inserimento di un Parametro di Configurazione
	 * @param parametroconfigurazione	Parametro di Configurazione da inserire
	 * @throws Exception 				Eccezione
	 */
	public void inserisci(Parametroconfigurazione parametroconfigurazione) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {	
			logger.debug("Inizio inserimento Parametro Configurazione");
			session = getCurrentSession();
			tr = session.beginTransaction();			
			// saveOrUpdate: a parameter that already has an identifier is updated instead of
			// inserted.
			session.saveOrUpdate(parametroconfigurazione);
			logger.debug("Inserimento Parametro Configurazione: " + parametroconfigurazione.getNome());
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) 
				tr.rollback();
            logger.error(ex.getMessage(), ex);				
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}
	}
	
	/**
	 * Metodo utilizzato per l'aggiornamento di un Parametro di Configurazione
	 * @param parametroconfigurazione	Parametro di Configurazione da modificare
	 * @throws Exception 				Eccezione
	 */
	public void modifica(Parametroconfigurazione parametroconfigurazione) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			logger.debug("Inizio aggiornamento Parametro Configurazione");
			session = getCurrentSession();
			tr = session.beginTransaction();
			session.update(parametroconfigurazione);
			tr.commit();
			logger.debug("Aggiornamento Parametro Configurazione avvenuto con successo");
		} catch (StaleObjectStateException ex) {
			// isActive is checked because the commit may already have ended the transaction when
			// the conflict is raised.
			if (tr != null && tr.isActive())
				tr.rollback();	
			logger.debug("Blocco violazione lock ottimistico. Parametro Configurazione:"+ parametroconfigurazione.getNome());
			throw new CalriliaException(ex);
		} catch (Exception ex) {
			if (tr != null) 
				tr.rollback();
            logger.error(ex.getMessage(), ex);				
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}
	}
	
	/**
	 * Metodo utilizzato per l'estrazione di una lista di Parametri di Configurazione
	 * @param params	Interface contente la situazione attuale del Paging
	 * @throws Exception 				Eccezione
	 * @return List<Parametroconfigurazione>		Lista di Parametri di Configurazione
	 */
	public List<Parametroconfigurazione> estraiLista(IParametriPaginazione params) throws Exception {
		Transaction tr = null;
		try {
			logger.debug("Inizio estrazione dei Parametri di Configurazione");
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Parametroconfigurazione.class);		
			// Paging sets the ordering; without it results are ordered by id. The visibile filter
			// applies in both cases.
			if (params != null) {
				setCriteriaPaginazione(criteria, params);
			} else {
				criteria.addOrder(Order.asc("idParametroconfigurazione"));
			}
			criteria.add(Restrictions.eq("visibile", true));
			List<Parametroconfigurazione> list = criteria.list();
			tr.commit();
			logger.debug("Fine estrazione dei Parametri di Configurazione");
			return list;
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
	        logger.error(ex.getMessage(), ex);			
			throw ex;
		}	
	}
	
	/**
	 * Metodo utilizzato per l'estrazione del numero dei Parametri di configurazione
	 * @throws Exception 			Eccezione
	 * @return Integer				Numero Parametri di Configurazione
	 */
	public int estraiNumeroParametriConfigurazione() throws Exception {
		Transaction tr = null;
		try {
			logger.debug("Inizio estrazione numero Parametri di Configurazione");
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Parametroconfigurazione.class);
			// Same visibile filter as estraiLista, so the count matches the paged list.
			criteria.add(Restrictions.eq("visibile", true));
			criteria.setProjection(Projections.rowCount());
			int num = Integer.parseInt((criteria.uniqueResult().toString()));
			tr.commit();
			logger.debug("Fine estrazione numero Parametri di Configurazione");
			return num;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
            logger.error(ex.getMessage(), ex);			
			throw ex;
		}

	}	

	/**
	 * Metodo utilizzato per l'Estrazione di un Parametro di Configurazione
	 * @param parametroconfigurazione	Parametro di Configurazione
	 * @throws Exception 				Eccezione
	 * @return Parametroconfigurazione	ParametroConfigurazione da estrarre
	 */
	public Parametroconfigurazione getParametroConfigurazione(Parametroconfigurazione parametroconfigurazione) throws Exception {
		Parametroconfigurazione parametroconfigurazioneDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			logger.debug("Inizio estrazione del Parametro di Configurazione");
			session = getCurrentSession();
			transaction = session.beginTransaction();
			Criteria criteria = session.createCriteria(Parametroconfigurazione.class);
			// Only the id of the argument is used; returns null when no row has that id.
			criteria.add(Restrictions.eq("idParametroconfigurazione", parametroconfigurazione.getIdParametroconfigurazione()));
			parametroconfigurazioneDb = (Parametroconfigurazione)criteria.uniqueResult();
			transaction.commit();
			logger.debug("Fine estrazione del Parametro di Configurazione");
		}
		catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();
            logger.error(ex.getMessage(), ex);			
			throw ex;
		}
		finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}
		return parametroconfigurazioneDb;
	}	
}
