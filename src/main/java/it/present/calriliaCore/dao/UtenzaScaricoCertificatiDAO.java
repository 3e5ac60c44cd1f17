package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * Classe DAO per le operazioni di catalogo della tabella UtenzaScaricoCertificati
 *
 */
public class UtenzaScaricoCertificatiDAO extends DataAccess {

	/**
	 * DAO for UtenzaScaricoCertificati. Every method closes the session in finally.
	 */
	private static final Logger logger = Logger.getLogger(UtenzaScaricoCertificatiDAO.class);

	/**
	 * Estrai l'utenza 
	 * 
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public UtenzaScaricoCertificati estraiUtente(String username) throws Exception {

		UtenzaScaricoCertificati utenza = null;
		Session session = null;
		Transaction transaction = null;

		try {
			logger.debug("Inzio estrazione utenza per Scarico Certificati. Usename:" + username);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// The username is the key; null is returned if there is no such record.
			utenza = (UtenzaScaricoCertificati) session.get(UtenzaScaricoCertificati.class, username);

			transaction.commit();

			logger.debug("Estrazione utenza per Scarico Certificati avvenuta con " + (utenza != null ? "successo" : "insuccesso"));

			return utenza;
		} catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}

	/**
	 * Aggiorna l'utenza con il campo Certificato
	 * 
	 * @param utenteScarico
	 * @throws Exception 
	 */
	public UtenzaScaricoCertificati aggiornaBlob(UtenzaScaricoCertificati utenteScarico) throws Exception {

		Transaction transaction = null;

		// The session is obtained outside the try block; on failure the transaction is rolled back
		// before rethrowing.
		Session session = getCurrentSession();
		try {

			transaction = session.beginTransaction();

			logger.debug("Inzio aggiornamento campo Certificato.");
			session.update(utenteScarico);
			transaction.commit();
			logger.debug("Fine aggiornamento campo Certificato.");
			
			// The same instance that was passed in is returned after commit.
			return utenteScarico;
		} catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}
	
	/**
	 * Aggiorna l'utenza di scarico e la societa emettitrice nella stessa transazione
	 * @param utenzaScarico
	 * @param societa
	 * @throws Exception 
	 */
	public void aggiornaFlagScaricato(UtenzaScaricoCertificati utenzaScarico, Societaemettitrice societa) throws Exception {
		Session session = null;
		Transaction tr = null;
		
		try {
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// Both entities are updated in one transaction, so the downloaded flag and the issuing
			// company change together or not at all.
			session.update(utenzaScarico);
			session.update(societa);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
			throw ex;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}
	
	/**
	 * Estrae i certificati che ancora non sono stati scaricati
	 * @return la lista dei certificati
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<UtenzaScaricoCertificati> estraiCertificatiNonGenerati() throws Exception {
		Session session = null;
		Transaction transaction = null;

		try {
			logger.info("Inizio metodo estraiCertificatiNonGenerati.");
			session = getCurrentSession();
			transaction = session.beginTransaction();

			Criteria criteria = session.createCriteria(UtenzaScaricoCertificati.class);
			
			/* 0=non generati, 1=generati */
			criteria.add(Restrictions.eq("scaricato", 0));
			
			// Returns only records whose scaricato value is 0. The list may be empty.
			List<UtenzaScaricoCertificati> list = criteria.list();

			transaction.commit();

			return list;
		}

		catch (Exception e) {
			if (transaction != null)
				transaction.rollback();

			logger.error(e.getMessage(),e);
			throw e;
		}

		finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
			// Logged in finally, so this message also appears when the extraction fails.
			logger.info("Fine metodo estraiCertificatiNonGenerati.");
		}
	}
}
