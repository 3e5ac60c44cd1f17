/*
 * Provides read-by-id, list and update access to ScheduleJob entities through Hibernate. Each
 * method opens a session, works inside one transaction, and closes the session in finally whatever
 * the outcome. Update turns constraint violations and optimistic-lock conflicts into application
 * exceptions, while other errors are logged, rolled back and rethrown.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.ScheduleJob;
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
public class ScheduleJobDAO extends DataAccess {

	/**
	 * Logger 
	 */
	private static final Logger logger = Logger.getLogger(ScheduleJobDAO.class);

	public ScheduleJobDAO() {
		super();
	}
	
	/**
	 * Estrazione Entity
	 * @return ScheduleJob
	 * @throws Exception
	 */
	public ScheduleJob estrai(long id) throws Exception {
		Session session = null;
		Transaction tr = null;

		logger.debug("Inizio estrazione "+ScheduleJob.class.getSimpleName()+". Id:" + id);

		try {

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// The long id is boxed as the primary key. A missing row gives null instead of an
			// exception.
			ScheduleJob entity = (ScheduleJob) session.get(ScheduleJob.class, new Long(id));
			
			tr.commit();

			logger.debug("Fine estrazione "+ScheduleJob.class.getSimpleName()+". Id:" + id);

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
	 * Estrazione lista
	 * @return List<ScheduleJob>
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ScheduleJob> estraiLista() throws Exception {
		Session session = null;
		Transaction tr = null;
		logger.debug("Inizio lista ScheduleJob");
		try {
				session = this.getCurrentSession();
				tr = session.beginTransaction();					
	
				// No restrictions are added, so every ScheduleJob row is loaded in an unspecified
				// order.
				Criteria criteria = session.createCriteria(ScheduleJob.class);
				List<ScheduleJob>  list=criteria.list();
				
				tr.commit();
				logger.debug("Fine estrazione Lista ScheduleJob. Count:" + (list!=null?list.size():0));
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
	 * Aggiornamento Entity
	 * @param ScheduleJob entity
	 * @throws Exception
	 */
	public void aggiorna(ScheduleJob entity) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inizio aggiornamento "+ScheduleJob.class.getSimpleName()+". Id:" + entity.getIdScheduleJob());

			session = this.getCurrentSession();
			tr = session.beginTransaction();
			
			// Only the job itself is updated here; the schedule DAOs also update the job when they
			// save their own entity.
			session.update(entity);

			tr.commit();

			logger.debug("Aggiornamento "+ScheduleJob.class.getSimpleName()+" avvenuto con successo");

		} catch (ConstraintViolationException uex){
			
			// The rollback is skipped when commit has already closed the transaction.
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}
			
			logger.debug("Violazione vincolo integrità. Id:" + entity.getIdScheduleJob());
			
			// A ConstraintViolationException raised by the update is passed to callers as
			// CalriliaUniqueViolation.
			throw new CalriliaUniqueViolation(uex);	
			
		} catch (StaleObjectStateException ex) {
			
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}

			logger.debug("Blocco violazione lock ottimistico. Id:" + entity.getIdScheduleJob());

			// A concurrent change to the row, detected as StaleObjectStateException, is wrapped in
			// CalriliaException.
			throw new CalriliaException(ex);

		} catch (Exception ex) {

			// Any other failure rolls back, is logged at error level and is rethrown without being
			// wrapped.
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
