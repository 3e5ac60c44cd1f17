/*
 * Reads and writes Profilo records, and reads Funzione records, through Hibernate. Each method
 * opens a transaction on the session from getCurrentSession, commits after its query or write, and
 * rolls back on any exception. The list queries build Criteria filters on the modificabile, valido
 * and idProfilo properties, with optional paging through setCriteriaPaginazione. Lookups by name
 * or id force-load the profile's funzioni collection before commit, so callers can read it
 * afterwards. Insert and update turn constraint and SQL grammar failures into
 * CalriliaUniqueViolation, and update turns optimistic-lock conflicts into CalriliaException.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Funzione;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.SQLGrammarException;

public class ProfiloDAO extends DataAccess
{

	private static final Logger logger = Logger.getLogger(ProfiloDAO.class);

	@SuppressWarnings("unchecked")
	public List<Profilo> estraiProfili(boolean modificabile) throws Exception
	{
		// Passes a null paging object, so no limits are applied and every profile matching the
		// modificabile flag is returned.
		return this.estraiProfili(modificabile, null);
	}

	@SuppressWarnings("unchecked")
	public List<Profilo> estraiProfili(boolean modificabile, IParametriPaginazione parPage) throws Exception
	{
		List<Profilo> lista = null;

		Session sess = null;
		Transaction tr = null;
		try
		{
			logger.debug("Inizio estrazione lista profili");

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			// Matches profiles by the boolean modificabile property; true and false select two
			// disjoint sets.
			Criteria criteria = sess.createCriteria(Profilo.class).add(Restrictions.eq("modificabile", modificabile));

			// ***** inizio parte paginazione ******
			if (parPage != null)
			{
				// Paging is applied to the same Criteria before list() runs, so the limits apply
				// to the database query itself.
				this.setCriteriaPaginazione(criteria, parPage);
			}
			// ***** fine parte paginazione ******
			lista = criteria.list();

			tr.commit();

			if (lista != null && lista.size() > 0)
			{

				logger.debug("Lista profili. Numero:" + lista.size());

			}
			else
			{

				logger.debug("Lista profili nulla");

			}

		}
		catch (Exception ex)
		{

			// Errors are not rethrown here: after rollback and logging, the method returns lista,
			// which is still null if the query failed, so callers must handle a null result.
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);

		}

		return lista;

	}

	@SuppressWarnings("unchecked")
	public List<Profilo> estraiProfiliValidi(long idSocSportiva, long idSocEmettitrice) throws Exception
	{
		List<Profilo> lista = null;
		Session sess = null;
		Transaction tr = null;
		try
		{
			logger.debug("Inizio estrazione lista profili");

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			Criteria criteria = sess.createCriteria(Profilo.class).add(Restrictions.eq("valido", true));

			criteria.add(Restrictions.eq("modificabile", true));
			// Excludes any profile whose idProfilo equals either argument: with arguments 3 and 5,
			// a valid and modifiable profile 4 is kept while profiles 3 and 5 are dropped.
			criteria.add(Restrictions.ne("idProfilo", idSocSportiva)).add(Restrictions.ne("idProfilo", idSocEmettitrice));
			lista = criteria.list();

			tr.commit();

			if (lista != null && lista.size() > 0)
			{

				logger.debug("Lista profili. Numero:" + lista.size());

			}
			else
			{

				logger.debug("Lista profili nulla");

			}

		}
		catch (Exception ex)
		{

			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);

		}

		return lista;

	}

	@SuppressWarnings("unchecked")
	public List<Profilo> estraiProfiliValidiEModificabili(long idSocSportiva, long idSocEmettitrice) throws Exception
	{
		List<Profilo> lista = null;
		Session sess = null;
		Transaction tr = null;
		try
		{
			logger.debug("Inizio estrazione lista profili");

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			Criteria criteria = sess.createCriteria(Profilo.class).add(Restrictions.eq("valido", true));

			// Same three conditions as estraiProfiliValidi, combined with AND in one chain, plus
			// the valido filter above.
			criteria.add(Restrictions.ne("idProfilo", idSocSportiva)).add(Restrictions.ne("idProfilo", idSocEmettitrice)).add(Restrictions.eq("modificabile", true));

			lista = criteria.list();

			tr.commit();

			if (lista != null && lista.size() > 0)
			{

				logger.debug("Lista profili. Numero:" + lista.size());

			}
			else
			{

				logger.debug("Lista profili nulla");

			}

		}
		catch (Exception ex)
		{

			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);

		}

		return lista;

	}

	public int estraiNumeroProfili(boolean modificabile) throws Exception

	{

		Session sess = null;

		Transaction tr = null;
		try
		{

			logger.debug("Inizio estrazione numero profili");

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			Criteria criteria = sess.createCriteria(Profilo.class).add(Restrictions.eq("modificabile", modificabile));

			// The rowCount projection makes the query return a single count row instead of
			// entities.
			criteria.setProjection(Projections.rowCount());

			// The count comes back as a Number and is converted through its text form, for example
			// 12 becomes "12" and then the int 12.
			int numRec = Integer.parseInt((criteria.uniqueResult()).toString());

			tr.commit();

			logger.debug("Numero profili:" + numRec);

			return numRec;

		}
		catch (Exception ex)
		{

			if (tr != null)

			{

				tr.rollback();

			}

			logger.error(ex.getMessage(), ex);

			throw ex;

		}
		finally
		{

			// The session is closed in finally only if it is still open, on both the success and
			// the exception path.
			if (sess != null && sess.isOpen())
			{

				sess.close();

			}

		}

	}

	public Profilo estrai(String titoloProfilo) throws Exception
	{
		Profilo profilo = null;
		Session sess = null;

		Transaction tr = null;

		try
		{

			logger.debug("Inizio estrazione Profili da nome:" + titoloProfilo);

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			// uniqueResult expects at most one profile with this descrizione; a second match makes
			// Hibernate throw, and the catch below rolls back and rethrows.
			Object obj = sess.createCriteria(Profilo.class).add(Restrictions.eq("descrizione", titoloProfilo)).uniqueResult();

			if (obj != null)
			{
				profilo = (Profilo) obj;
				// Loads the lazy funzioni collection while the transaction is still open, so it
				// stays readable after commit.
				Hibernate.initialize(profilo.getFunzioni());
			}

			tr.commit();

			logger.debug("Profilo estratto");

			return profilo;

		}
		catch (Exception ex)
		{

			if (tr != null)

			{

				tr.rollback();

			}

			logger.error(ex.getMessage(), ex);

			throw ex;

		}

	}

	public boolean esisteProfilo(String titoloProfilo) throws Exception
	{
		// Runs the full lookup, including loading funzioni, just to test whether the result is
		// null.
		Profilo profilo = this.estrai(titoloProfilo);
		if (profilo != null)
			return true;
		else
			return false;
	}

	@SuppressWarnings("unchecked")
	public List<Funzione> estraiFunzioni() throws Exception
	{
		Session sess = null;
		List<Funzione> elenco = null;
		Transaction tr = null;

		try
		{

			logger.debug("Inzio estrazione funzioni applicazione abilitate");
			sess = getCurrentSession();

			tr = sess.beginTransaction();

			elenco = sess.createCriteria(Funzione.class).list();

			tr.commit();

			logger.debug("Funzioni applicazione estratte:" + elenco.size());

			return elenco;

		}
		catch (Exception ex)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

	}

	@SuppressWarnings("unchecked")
	public List<Funzione> estraiListaFunzioni(Long[] listaIdFunzione) throws Exception
	{
		Session sess = null;
		Transaction tr = null;
		List<Funzione> listaFunz = null;

		try
		{

			// The array length is read before any session work, so a null array fails here, before
			// a transaction exists to roll back.
			logger.debug("Inzio estrazione lista funzione in base alla lista di identificativi pervenuti. Numero:" + listaIdFunzione.length);

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			// Ids with no matching row are simply absent from the result, so the returned list can
			// be shorter than the input array.
			listaFunz = sess.createCriteria(Funzione.class).add(Restrictions.in("idFunzione", listaIdFunzione)).list();

			tr.commit();

			if (listaFunz != null && listaFunz.size() > 0)
			{

				logger.debug("Lista funzioni estratta. Numero listaIdFunzioni:" + listaFunz.size());

			}
			else
			{

				logger.debug("Estrazione lista nulla.");

			}

			return listaFunz;

		}
		catch (Exception ex)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

	}

	public Profilo estrai(long id) throws Exception
	{
		Profilo obj = null;
		Session sess = null;
		Transaction tr = null;

		try
		{
			logger.debug("Inzio estrazione profilo. Id:" + id);

			sess = getCurrentSession();

			tr = sess.beginTransaction();

			// Session.get returns null when no row has this primary key.
			obj = (Profilo) sess.get(Profilo.class, new Long(id));
			// Forces the funzioni collection to load inside the transaction, as in the lookup by
			// name.
			Hibernate.initialize(obj.getFunzioni());
			tr.commit();

			logger.debug("Profilo estratto. Id:" + id);

			return obj;

		}
		catch (Exception ex)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

	public void inserisci(Profilo profilo) throws Exception

	{
		Session session = null;
		Transaction tr = null;
		try
		{
			logger.debug("Inserimento profilo. Nome:" + profilo.getDescrizione());
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// save assigns the generated identifier to the object, which the log line after commit
			// reads back.
			session.save(profilo);
			tr.commit();
			logger.debug("Profilo inserito. Id:" + profilo.getIdProfilo());
		}
		catch (SQLGrammarException | ConstraintViolationException uex)
		{
			// Rolls back only if the transaction is still active, since a failed commit may
			// already have ended it.
			if (tr != null && tr.isActive())
			{
				tr.rollback();
			}
			logger.debug("Violazione di vincolo di integrita. Profilo:" + profilo.getDescrizione());
			// Both SQL grammar and constraint errors are reported to callers as
			// CalriliaUniqueViolation.
			throw new CalriliaUniqueViolation(uex);
		}
		catch (Exception ex)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		finally
		{
			if (session != null && session.isOpen())
			{
				session.close();
			}
		}
	}

	public void aggiorna(Profilo profilo) throws Exception

	{

		Session session = null;
		Transaction tr = null;

		try
		{
			logger.debug("Inizio aggiornamento profilo. Nome:" + profilo.getDescrizione());

			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// update attaches the passed object to the session; its changes are written when
			// commit flushes.
			session.update(profilo);

			tr.commit();
			logger.debug("Profilo aggiornato. Nome:" + profilo.getDescrizione());

		}
		catch (SQLGrammarException | ConstraintViolationException uex)
		{
			if (tr != null && tr.isActive())
			{
				tr.rollback();
			}
			logger.debug("Violazione di vincolo di integrita. Profilo:" + profilo.getDescrizione());
			throw new CalriliaUniqueViolation(uex);
		}
		catch (StaleObjectStateException ex)
		{
			// StaleObjectStateException signals an optimistic-lock conflict: the row changed since
			// this object was loaded.
			if (tr != null && tr.isActive())
			{
				tr.rollback();
			}
			logger.debug("Blocco violazione lock ottimistico. Profilo:" + profilo.getDescrizione());
			// Wrapped as a generic CalriliaException, so callers cannot tell it from other
			// Calrilia errors by type alone.
			throw new CalriliaException(ex);
		}
		catch (Exception ex)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;

		}
		finally
		{
			if (session != null && session.isOpen())
			{
				session.close();
			}
		}
	}

}
