/*
 * Reads, lists, updates and inserts ScheduleIntervalloMinuti entities through Hibernate, using a
 * fresh session and transaction for each call and closing the session in finally. An update also
 * writes the associated ScheduleJob, so both changes share one commit. During update, constraint
 * violations and stale-version conflicts are converted into application exceptions, and every
 * other failure is logged and rethrown after a rollback.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.ScheduleIntervalloMinuti;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.exception.ConstraintViolationException;

/**
 * @category DAO
 * 
 */
public class ScheduleIntervalloMinutiDAO extends DataAccess {

	/**
	 * Logger 
	 */
	private static final Logger logger = Logger.getLogger(ScheduleIntervalloMinutiDAO.class);

	public ScheduleIntervalloMinutiDAO() {
		super();
	}
	
	/**
	 * Estrazione lista
	 * @return List<ScheduleIntervalloMinuti>
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ScheduleIntervalloMinuti> estraiLista() throws Exception {
		Session session = null;
		Transaction tr = null;
		logger.debug("Inizio lista ScheduleIntervalloMinuti");
		try {
				session = this.getCurrentSession();
				tr = session.beginTransaction();					
	
				// The criteria has no restrictions, so the call returns the whole table without
				// any defined order.
				Criteria criteria = session.createCriteria(ScheduleIntervalloMinuti.class);
	
				List<ScheduleIntervalloMinuti>  list=criteria.list();
				
				tr.commit();
				// The null check only protects the log message; a null list would still be
				// returned to the caller.
				logger.debug("Fine estrazione Lista ScheduleIntervalloMinuti. Count:" + (list!=null?list.size():0));
				return list;

		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}

	}	
	
	/**
	 * Estrazione Entity
	 * @return ScheduleIntervalloMinuti
	 * @throws Exception
	 */
	public ScheduleIntervalloMinuti estrai(int idScheduleIntervalloMinuti) throws Exception {
		Session session = null;
		Transaction tr = null;

		logger.debug("Inizio estrazione "+ScheduleIntervalloMinuti.class.getSimpleName()+". Id:" + idScheduleIntervalloMinuti);

		try {

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// session.get takes the id boxed as a Long and returns null when no row matches, so
			// callers must handle a missing entity.
			ScheduleIntervalloMinuti entity = (ScheduleIntervalloMinuti) session.get(ScheduleIntervalloMinuti.class, new Long(idScheduleIntervalloMinuti));
			
			tr.commit();

			logger.debug("Fine estrazione "+ScheduleIntervalloMinuti.class.getSimpleName()+". Id:" + idScheduleIntervalloMinuti);

			return entity;
			
		} catch (Exception ex) {

			if (tr != null) {
				tr.rollback();
			}

			logger.error(ex.getMessage(), ex);

			throw ex;
			
		} finally {

			if (session != null && session.isOpen()) {

				session.close();
			}
		}

	}
	
	/**
	 * Aggiornamento Entity
	 * @param ScheduleIntervalloMinuti entity
	 * @throws Exception
	 */
	public void aggiorna(ScheduleIntervalloMinuti entity) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inizio aggiornamento "+ScheduleIntervalloMinuti.class.getSimpleName()+". Id:" + entity.getIdScheduleIntervalloMinuti());

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// The interval schedule is written first and its ScheduleJob second, both inside the
			// same transaction.
			session.update(entity);
			session.update(entity.getScheduleJob());

			tr.commit();

			logger.debug("Aggiornamento "+ScheduleIntervalloMinuti.class.getSimpleName()+" avvenuto con successo");

		} catch (ConstraintViolationException uex){
			
			// The rollback is attempted only while the transaction is still active, since commit
			// may already have ended it when the exception arose.
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}
			
			logger.debug("Violazione vincolo integrità. Id:" + entity.getIdScheduleIntervalloMinuti());
			
			// A ConstraintViolationException raised by the update is passed to callers as
			// CalriliaUniqueViolation.
			throw new CalriliaUniqueViolation(uex);	
			
		} catch (StaleObjectStateException ex) {
			
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}

			// This branch logs at debug level rather than error because the conflict is reported
			// to the caller through the wrapped exception.
			logger.debug("Blocco violazione lock ottimistico. Id:" + entity.getIdScheduleIntervalloMinuti());

			// A concurrent change to the row, detected as StaleObjectStateException, is wrapped in
			// CalriliaException.
			throw new CalriliaException(ex);

		} catch (Exception ex) {

			// In this generic branch the rollback runs whenever a transaction was started, and the
			// original exception is rethrown after being logged.
			if (tr != null) {
				tr.rollback();
			}

			logger.error(ex.getMessage(), ex);

			throw ex;

		} finally {

			if (session != null && session.isOpen()) {

				session.close();
			}
		}

	}	

	/**
	 * Inserimento
	 * @param ScheduleIntervalloMinuti entity
	 * @throws Exception
	 */
	public void inserisci(ScheduleIntervalloMinuti entity) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inizio inserimento "+ScheduleIntervalloMinuti.class.getSimpleName()+".");

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// The generated identifier is available on the entity after save, which is why the
			// success log can print it.
			session.save(entity);

			tr.commit();

			logger.debug("Inserimento "+ScheduleIntervalloMinuti.class.getSimpleName()+" avvenuto con successo. Id:" + entity.getIdScheduleIntervalloMinuti());

		} catch (Exception ex) {

			if (tr != null) {
				tr.rollback();
			}

			logger.error(ex.getMessage(), ex);

			throw ex;

		} finally {

			if (session != null && session.isOpen()) {

				session.close();
			}
		}

	}
}
