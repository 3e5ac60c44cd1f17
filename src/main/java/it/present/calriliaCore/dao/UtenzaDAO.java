/*
 * Reads and writes user accounts (Utenza) through Hibernate. Single-user loads fetch an account by
 * username and initialise a chosen set of lazy associations before returning it. Two batch sweeps
 * use native SQL to flag expired passwords or time-blocked accounts. Listing and counting cover
 * users with modifiable profiles, and the write methods persist a user together with a
 * password-history or access-audit row. Every method takes a session from the inherited
 * getCurrentSession(), begins a transaction, commits, and on any exception rolls back and
 * rethrows. Stale-object, SQL-grammar and constraint-violation errors are translated into
 * CalriliaException or CalriliaUniqueViolation.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Storicopassword;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.SQLGrammarException;

public class UtenzaDAO extends DataAccess {

	private static final Logger logger = Logger.getLogger(UtenzaDAO.class);

	/**
	 * Estrai l'utenza con il relativo profilo
	 * 
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estrai(String username) throws Exception {
		Utenza utenza = null;
		Session session = null;
		Transaction transaction = null;
		try {
			logger.debug("Inzio estrazione utenza." + " Username: " +username);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// Looks the account up by primary key, so an unknown username yields null rather than
			// an exception, and the method then returns null.
			utenza = (Utenza) session.get(Utenza.class, username);
			if (utenza != null) {
				// The profile and its function collection are loaded while the session is open,
				// because the finally block closes the session and lazy associations left unloaded
				// could not be fetched from the returned object afterwards.
				Hibernate.initialize(utenza.getProfilo());
				Hibernate.initialize(utenza.getProfilo().getFunzioni());
			}
			transaction.commit();

			logger.debug("Estrazione utenza avvenuta con " + (utenza != null ? "successo" : "insuccesso"));

			return utenza;
		} catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			// Closing here detaches the returned Utenza, so callers get only the associations
			// initialised above.
			if (session != null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Estrai l'utenza con il relativo profilo, i certificati e lo storico delle password
	 * 
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estraiConCertificati(String username) throws Exception {
		Utenza utenza = null;
		Session session = null;
		Transaction transaction = null;
		try {
			logger.debug("Inzio estrazione utenza. Usename:" + username);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			utenza = (Utenza) session.get(Utenza.class, username);
			if (utenza != null) {
				Hibernate.initialize(utenza.getProfilo());
				// Same lookup as estrai, with the certificates and the password history also
				// loaded before the session closes.
				Hibernate.initialize(utenza.getCertificati());
				Hibernate.initialize(utenza.getProfilo().getFunzioni());
				Hibernate.initialize(utenza.getStoricopassword());
			}

			transaction.commit();

			logger.debug("Estrazione utenza avvenuta con " + (utenza != null ? "successo" : "insuccesso"));

			return utenza;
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
	 * Estrai l'utenza con il relativo profilo, Funzioni, certificati, storico delle password e la Questura
	 * 
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estraiConCertificatiEQuestura(String username) throws Exception {
		Utenza utenza = null;
		Session session = null;
		Transaction transaction = null;
		try {
			logger.debug("Inzio estrazione utenza. Usename:" + username);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			utenza = (Utenza) session.get(Utenza.class, username);
			if (utenza != null) {
				Hibernate.initialize(utenza.getProfilo());
				Hibernate.initialize(utenza.getCertificati());
				Hibernate.initialize(utenza.getProfilo().getFunzioni());
				Hibernate.initialize(utenza.getStoricopassword());
				// The Questura association is loaded as well, on top of everything
				// estraiConCertificati initialises.
				Hibernate.initialize(utenza.getQuestura());
			}

			transaction.commit();

			logger.debug("Estrazione utenza avvenuta con " + (utenza != null ? "successo" : "insuccesso"));

			return utenza;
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
	 * Estrai l'utenza con il relativo profilo e lo storico delle password
	 * 
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estraiConStorico(String username) throws Exception {
		Utenza utenza = null;
		Session session = null;
		Transaction transaction = null;
		try {
			logger.debug("Inzio estrazione utenza. Usename:" + username);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			utenza = (Utenza) session.get(Utenza.class, username);
			if (utenza != null) {
				Hibernate.initialize(utenza.getProfilo());
				Hibernate.initialize(utenza.getProfilo().getFunzioni());
				// Loads the profile, its functions and the password history, but not the
				// certificates.
				Hibernate.initialize(utenza.getStoricopassword());
			}
			transaction.commit();

			logger.debug("Estrazione utenza avvenuta con " + (utenza != null ? "successo" : "insuccesso"));
			
			return utenza;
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
	 * Aggiorna la validita della password di tutti gli utenti
	 * 
	 * @param limiteAccount
	 * @throws Exception
	 */
	public void aggiornaValiditaPassword(int limiteAccount) throws Exception {
		Session session;
		Transaction transaction = null;
		Utenza entity = null;
		
		try {
			// The argument is used in the query below as a number of days.
			logger.debug("Inizio aggiornamento validita password. Numero di giorni in millesecondi:" + limiteAccount);
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// Selects accounts whose DATA_INIZIO plus limiteAccount days falls before today and
			// whose password is not already flagged expired. For example, with a start on day 10
			// and a limit of 90, the sum is 100, so the row matches from day 101 onward; DATE_ADD
			// and CURDATE are MySQL functions.
			SQLQuery query = session
					.createSQLQuery(
							"SELECT * FROM UTENZA  WHERE  DATE_ADD(DATA_INIZIO, INTERVAL ? DAY)  < CURDATE() AND \tPASSWORD_SCADUTA = ?");
			// addEntity maps each result row to a managed Utenza, so changes to the returned
			// objects are flushed at commit.
			query.addEntity(Utenza.class);
			// Positional parameters are zero-based: 0 is the day interval and 1 is the
			// PASSWORD_SCADUTA value.
			query.setInteger(0, limiteAccount);
			query.setBoolean(1, false);
			@SuppressWarnings("unchecked")
			List<Utenza> list = query.list();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					entity = list.get(i);
					// Only accounts whose profile is modificabile get the expired flag; the others
					// are passed to update unchanged.
					if(entity.getProfilo().isModificabile()) {
						entity.setPasswordScaduta(true);
					}
					session.update(entity);
					
					logger.debug("Aggiornamento utente. Usernme:" + entity.getUsername());
				}
			}
			// All accounts found are flushed in this one commit, so a failure on any row rolls
			// back the whole sweep.
			transaction.commit();
			
			logger.debug("Fine aggiornamento validita password.");
		}

		catch (StaleObjectStateException ex) {
			if (transaction != null)
				transaction.rollback();

			logger.debug("Blocco violazione lock ottimistico. Utenza:" + entity.getUsername());

			// The optimistic-lock failure reaches callers as a CalriliaException rather than the
			// Hibernate type.
			throw new CalriliaException(ex);

		} catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		}
	}

	/**
	 * 
	 * Aggiorna il blocco temporale di tutti gli utenti inutilizzati da piu di
	 * numero di giorni stabilito
	 * 
	 * @param limiteInutilizzo
	 * @throws Exception
	 */
	public void aggiornaValiditaTemporaleUtenti(int limiteInutilizzo) throws Exception {
		Integer i = 0;
		Session session = null;
		Transaction transaction = null;
		Utenza entity = null;
		
		try {
			logger.debug("Inizio aggiornamento validita temporale utenti. Numero di giorni in millesecondi:" + limiteInutilizzo);
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// Selects accounts not yet time-blocked whose DATA_ULTIMO_UTILIZZO plus
			// limiteInutilizzo days is before today. For example, with a last use on day 50 and a
			// limit of 30, the row matches from day 81.
			SQLQuery query = session
					.createSQLQuery("SELECT * FROM UTENZA WHERE BLOCCO_TEMPORALE =? "
							+ " AND DATE_ADD(DATA_ULTIMO_UTILIZZO, INTERVAL ? DAY)  < CURDATE()");
			query.addEntity(Utenza.class);
			query.setBoolean(0, false);
			query.setInteger(1, limiteInutilizzo);
			@SuppressWarnings("unchecked")
			List<Utenza> list = query.list();
			if (list != null && list.size() > 0) {
				for (i = 0; i < list.size(); i++) {
					entity = list.get(i);
					// Loads the profile's function collection before the profile is checked.
					Hibernate.initialize(entity.getProfilo().getFunzioni());
					// As in the password sweep, only modifiable profiles receive the block flag.
					if(entity.getProfilo().isModificabile()) {
						entity.setBloccoTemporale(true);
					}
					session.update(entity);
					
					logger.debug("Aggiornamento utente. Usernme:" + entity.getUsername());
				}
			}
			// One commit applies the block flags for all accounts found, or none of them.
			transaction.commit();
			
			logger.debug("Fine aggiornamento validita utenti.");
		

		} catch (StaleObjectStateException ex) {
			if (transaction != null)
				transaction.rollback();

			logger.debug("Blocco violazione lock ottimistico. Utenza:" + entity.getUsername());

			throw new CalriliaException(ex);

		} catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		}
	}

	/**
	 * Estrai la lista degli utenti
	 * 
	 * @return Lista utenti
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<Utenza> estraiLista() throws Exception {
		List<Utenza> list = null;

		try {
			// An idProfilo of 0 and null pagination mean every user with a modifiable profile,
			// unpaginated.
			list = this.estraiLista(0, null);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);

			throw ex;
		}

		return list;
	}

	/**
	 * Estrai la lista degli utenti
	 * 
	 * @return Lista utenti
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<Utenza> estraiLista(long idProfilo, IParametriPaginazione params) throws Exception {
		Transaction tr = null;

		List<Utenza> list = null;

		try {
			logger.debug("Inzio estrazione lista utenti.");
			
			Session session = this.getCurrentSession();
			tr = session.beginTransaction();

			Criteria criteria = session.createCriteria(Utenza.class);

			// The inner join drops users without a profile and lets the restrictions below use
			// profile properties.
			criteria.createAlias("profilo", "profilo", Criteria.INNER_JOIN);

			// Users whose profile is not modificabile are never listed.
			criteria.add(Restrictions.eq("profilo.modificabile", true));

			// Any idProfilo of zero or below disables the profile filter.
			if (idProfilo > 0)
				criteria.add(Restrictions.eq("profilo.idProfilo", idProfilo));

			// Pagination is applied by the inherited setCriteriaPaginazione only when parameters
			// are supplied.
			if (params != null)
				setCriteriaPaginazione(criteria, params);

			list = criteria.list();

			tr.commit();
			
			logger.debug("Estrazione lista utenti. Count:" + (list != null ? list.size() : 0));

		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		}

		return list;
	}

	/**
	 * Estrai il numero di utenti con accesso agli applicativi
	 * 
	 * @return
	 * @throws Exception
	 */
	public int estraiNumeroUtenti(long idProfilo) throws Exception {
		Transaction tr = null;

		int num = 0;

		try {
			logger.debug("Inzio estrazione numero di utenti validi.");
			
			Session session = this.getCurrentSession();
			tr = session.beginTransaction();

			Criteria criteria = session.createCriteria(Utenza.class);

			// The filters match estraiLista, so for the same idProfilo the count equals the size
			// of the unpaginated list.
			criteria.createAlias("profilo", "profilo", Criteria.INNER_JOIN);

			criteria.add(Restrictions.eq("profilo.modificabile", true));

			if (idProfilo > 0)
				criteria.add(Restrictions.eq("profilo.idProfilo", idProfilo));
			
			criteria.setProjection(Projections.rowCount());
			// The row-count projection is converted to int through its string form, which works
			// for either an Integer or a Long result; a count above Integer.MAX_VALUE would raise
			// NumberFormatException.
			num = Integer.parseInt(criteria.uniqueResult().toString());

			tr.commit();
			
			logger.debug("Estrazione numero di utenti validi. Numero:" + num);
			
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		}

		return num;
	}

	/**
	 * Aggiorna l'Utenza e inserisce la precedente password in storico
	 * 
	 * @param utenza
	 * @param password
	 * @throws Exception
	 */
	public void aggiorna(Utenza utenza, Storicopassword password) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inizio aggiornamento Utenza ed inserimento in storico password");
			
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// The history row and the user update share one transaction, so either both are
			// persisted or neither is.
			session.save(password);
			
			logger.debug("Inserimento in storico password. IdStoricoPassword:" + password.getIdStoricopassword());

			session.update(utenza);

			logger.debug("Aggiornamento utenza. Username:" + utenza.getUsername());

			tr.commit();

		} catch (SQLGrammarException uex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Violazione vincolo integrità. Univocità username" + utenza.getUsername());

			throw new CalriliaUniqueViolation(uex);
		} catch (StaleObjectStateException ex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Blocco violazione lock ottimistico. Utenza:" + utenza.getUsername());

			throw new CalriliaException(ex);

		} catch (Exception ex) {
			// Any other failure is rolled back and rethrown unchanged.
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}

	/**
	 * 
	 * Inserisce un Utenza e lo storico delle password
	 * 
	 * @param utenza
	 * @param password
	 * @throws Exception
	 */
	public void inserisci(Utenza utenza, Storicopassword password) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inizio inserimento Utenza, Storico password e Certificati");
			
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// The new account is saved before its password-history row, and both are committed
			// together.
			session.save(utenza);
			
			logger.debug("Inserimento in Utenza. Username:" + utenza.getUsername());
			
			session.save(password);
			tr.commit();

		} catch (SQLGrammarException uex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Violazione vincolo integrità. Univocità username" + utenza.getUsername());

			throw new CalriliaUniqueViolation(uex);
		} catch (ConstraintViolationException ucex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Violazione vincolo integrità. Username" + utenza.getUsername() + " già inserito");

			throw new CalriliaUniqueViolation(ucex);
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Aggiorna l'utenza
	 * 
	 * @param utenza
	 * @throws Exception
	 */
	public void aggiorna(Utenza utenza) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inizio aggiornamento Utenza. Username:" + utenza.getUsername());

			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// update attaches the given Utenza to this session, and the commit writes its current
			// state.
			session.update(utenza);
			tr.commit();
			
			logger.debug("Aggiornamento Utenza avvenuto con successo");

		} catch (SQLGrammarException uex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Violazione vincolo integrità. Univocità username" + utenza.getUsername());

			throw new CalriliaUniqueViolation(uex);
		} catch (StaleObjectStateException ex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Blocco violazione lock ottimistico. Utenza:" + utenza.getUsername());

			throw new CalriliaException(ex);

		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;

		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}


	/**
	 * Aggiorna l'utente e inserisce un entry di audit
	 * 
	 * @param utenza
	 * @param accesso
	 * @throws Exception
	 */
	public void aggiorna(Utenza utenza, Auditingaccessi accesso) throws CalriliaUniqueViolation, Exception {
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inizio aggiornamento Utenza con inserimento AuditingAccesso");
			
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// The audit entry is saved before the user update, and both are committed in the same
			// transaction.
			session.save(accesso);
			
			// The audit entry is identified in the log by its session id.
			logger.debug("Inserimento AuditingAccesso. IdAuditingAccesso:" + accesso.getSessionId());
			
			session.update(utenza);
			
			logger.debug("Aggiornamento Utenza. Utenza:" + utenza.getUsername());
			
			tr.commit();

		} catch (SQLGrammarException | ConstraintViolationException uex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Violazione vincolo integrità. Univocità username" + utenza.getUsername());

			throw new CalriliaUniqueViolation(uex);
		} catch (StaleObjectStateException ex) {
			if (tr != null && tr.isActive())
				tr.rollback();

			logger.debug("Blocco violazione lock ottimistico. Utenza:" + utenza.getUsername());

			throw new CalriliaException(ex);

		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();

			logger.error(ex.getMessage(), ex);

			throw ex;
		} finally {
			if (session != null && session.isOpen())
				session.close();
		}
	}
}
