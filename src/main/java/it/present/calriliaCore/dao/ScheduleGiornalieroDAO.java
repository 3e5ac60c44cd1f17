/*
 * Gives list, read-by-id, update and insert access to Schedulegiornaliero entities through
 * Hibernate, with each call running in its own session and transaction that are closed before it
 * returns. Updates write the entity and its ScheduleJob in one transaction. Constraint violations
 * and optimistic-lock conflicts found during an update become application exceptions. Other
 * failures are logged, rolled back and rethrown.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Schedulegiornaliero;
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
public class ScheduleGiornalieroDAO extends DataAccess {

	/**
	 * Logger 
	 */
	private static final Logger logger = Logger.getLogger(ScheduleGiornalieroDAO.class);

	public ScheduleGiornalieroDAO() {
		super();
	}
	
	/**
	 * Estrazione lista
	 * @return List<Schedulegiornaliero>
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<Schedulegiornaliero> estraiLista() throws Exception {
		Session session = null;
		Transaction tr = null;
		logger.debug("Inizio lista Schedulegiornaliero");
		try {
				session = this.getCurrentSession();
				tr = session.beginTransaction();					
	
				// A Criteria with no restrictions loads every Schedulegiornaliero row, in no
				// specified order.
				Criteria criteria = session.createCriteria(Schedulegiornaliero.class);
	
				List<Schedulegiornaliero>  list=criteria.list();
				
				tr.commit();
				// The count falls back to 0 only for logging; the list itself is returned as
				// Hibernate produced it.
				logger.debug("Fine estrazione Lista Schedulegiornaliero. Count:" + (list!=null?list.size():0));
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
	 * @return Schedulegiornaliero
	 * @throws Exception
	 */
	public Schedulegiornaliero estrai(int idSchedulegiornaliero) throws Exception {
		Session session = null;
		Transaction tr = null;

		logger.debug("Inizio estrazione "+Schedulegiornaliero.class.getSimpleName()+". Id:" + idSchedulegiornaliero);

		try {

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// The int id is widened into a Long key. session.get returns null when no row has that
			// id, and null is passed back to the caller as is.
			Schedulegiornaliero entity = (Schedulegiornaliero) session.get(Schedulegiornaliero.class, new Long(idSchedulegiornaliero));
			
			tr.commit();

			logger.debug("Fine estrazione "+Schedulegiornaliero.class.getSimpleName()+". Id:" + idSchedulegiornaliero);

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
	 * @param Schedulegiornaliero entity
	 * @throws Exception
	 */
	public void aggiorna(Schedulegiornaliero entity) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inizio aggiornamento "+Schedulegiornaliero.class.getSimpleName()+". Id:" + entity.getIdSchedulegiornaliero());

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// The schedule and its job are updated in the same transaction, so they are committed
			// or rolled back together.
			session.update(entity);
			session.update(entity.getScheduleJob());

			tr.commit();

			logger.debug("Aggiornamento "+Schedulegiornaliero.class.getSimpleName()+" avvenuto con successo");

		} catch (ConstraintViolationException uex){
			
			// isActive is checked because the failure may come from commit itself, after which the
			// transaction may no longer be open.
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}
			
			logger.debug("Violazione vincolo integrità. Id:" + entity.getIdSchedulegiornaliero());
			
			// A ConstraintViolationException raised by the update is passed to callers as
			// CalriliaUniqueViolation.
			throw new CalriliaUniqueViolation(uex);	
			
		} catch (StaleObjectStateException ex) {
			
			if (tr != null && tr.isActive()) {

				tr.rollback();
			}

			logger.debug("Blocco violazione lock ottimistico. Id:" + entity.getIdSchedulegiornaliero());

			// A concurrent change to the row, detected as StaleObjectStateException, is wrapped in
			// CalriliaException.
			throw new CalriliaException(ex);

		} catch (Exception ex) {

			// Exceptions other than the two mapped above are logged at error level and rethrown
			// unchanged.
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
	 * @param Schedulegiornaliero entity
	 * @throws Exception
	 */
	public void inserisci(Schedulegiornaliero entity) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inizio inserimento "+Schedulegiornaliero.class.getSimpleName()+".");

			session = this.getCurrentSession();
			tr = session.beginTransaction();

			// save assigns the identifier, so getIdSchedulegiornaliero in the log after the commit
			// already has the generated value.
			session.save(entity);

			tr.commit();

			logger.debug("Inserimento "+Schedulegiornaliero.class.getSimpleName()+" avvenuto con successo. Id:" + entity.getIdSchedulegiornaliero());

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
