/*
 * Reads WhiteList records through Hibernate, either as filtered entity lists, as a count, or as a
 * distinct list of event descriptions. Every method follows the same order: get the session from
 * getCurrentSession, begin a transaction, build and run a Criteria, HQL or native SQL query,
 * commit, and close the session in finally. No state is kept between calls. estraiNumeroWhiteList
 * and the seven-argument visualizzaWhiteList apply the same filters and switch them off the same
 * way, so one set of arguments gives a count and a matching list. When pagination parameters are
 * given, ordering and paging come from setCriteriaPaginazione; otherwise results are sorted
 * ascending on a date field.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.WhiteList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class WhiteListDAO extends DataAccess
{
	private static final Logger logger = Logger.getLogger(WhiteListDAO.class);

	/**
	 * Filters on dataEvento between dataDa and dataA, and adds a prefix match on descrizioneEvento
	 * unless it is empty. For example, "Conc" becomes "Conc%" and matches any description starting
	 * with it. Unpaginated results are sorted by dataInserimento, not by dataEvento.
	 */
	@SuppressWarnings("unchecked")
	public List<WhiteList> visualizzaWhiteList(Date dataDa, Date dataA, String descrizioneEvento, IParametriPaginazione params)
			throws Exception
	{
		List<WhiteList> list = null;
		Transaction transaction = null;
		Session session = null;

		try
		{
			logger.info("Inizio metodo.");

			session = getCurrentSession();
			transaction = session.beginTransaction();

			Criteria criteria = session.createCriteria(WhiteList.class);
			// Restrictions.between maps to SQL BETWEEN, so records dated exactly dataDa or dataA
			// are included.
			criteria.add(Restrictions.between("dataEvento", dataDa, dataA));

			// equals is called on the argument, so a null descrizioneEvento throws
			// NullPointerException; only the empty string turns the filter off.
			if (!descrizioneEvento.equals(""))
				criteria.add(Restrictions.like("descrizioneEvento", descrizioneEvento + "%"));

			// With params, no default order is added here, so any ordering must come from
			// setCriteriaPaginazione.
			if (params != null)
				setCriteriaPaginazione(criteria, params);
			else
				criteria.addOrder(Order.asc("dataInserimento"));

			list = criteria.list();

			transaction.commit();
		}
		catch (Exception ex)
		{
			// Rethrows the exception unchanged; the finally block still runs and closes the
			// session.
			throw ex;
		}
		finally
		{
			// The isOpen check avoids closing a session twice, since commit may already have
			// closed it.
			if (session != null && session.isOpen())
				session.close();

			logger.info("Fine metodo.");
		}

		return list;
	}

	/**
	 * Counts the records that match the same filters as the second visualizzaWhiteList. A zero or
	 * negative id, or the string "0", turns that filter off. descrizioneProvincia and
	 * descrizioneEvento must not be null.
	 */
	public int estraiNumeroWhiteList(Date dataInizio, Date dataFine, long idSocietaEmettitrice, long idPuntoVendita,
			String descrizioneProvincia, String descrizioneEvento) throws Exception
	{
		Transaction transaction = null;
		Session session = null;

		try
		{
			session = getCurrentSession();
			transaction = session.beginTransaction();

			// Values are appended in the same order as their "?" placeholders in hql, because
			// setParams gets only this list and binds it by position.
			List filter = new ArrayList();
			// "where 1=1" lets every optional filter begin with " and " without tracking whether
			// it is the first condition.
			String hql = "select count(wl.iua) from WhiteList wl where 1=1";

			// Date cases: both dates give between, only dataInizio gives >=, only dataFine gives
			// <=, and neither adds no date condition.
			if (dataInizio != null && dataFine != null)
			{
				filter.add(dataInizio);
				filter.add(dataFine);

				hql += " and wl.dataEvento between ? and ? ";
			}
			else if (dataInizio != null)
			{
				filter.add(dataInizio);
				hql += " and wl.dataEvento >= ? ";
			}
			else if (dataFine != null)
			{
				filter.add(dataFine);
				hql += " and wl.dataEvento <= ? ";
			}

			// An id of 0 or below adds no condition, so 0 means any company; the same rule applies
			// to idPuntoVendita.
			if (idSocietaEmettitrice > 0)
			{
				filter.add(idSocietaEmettitrice);
				hql += " and wl.idSocietaEmettitrice = ?";
			}

			if (idPuntoVendita > 0)
			{
				filter.add(idPuntoVendita);
				hql += " and wl.idPuntoVendita = ?";
			}

			// The string "0" means no filter; any other value, including "", is matched exactly.
			if (!descrizioneProvincia.equals("0"))
			{
				filter.add(descrizioneProvincia);
				hql += " and wl.descrizioneProvincia = ?";
			}

			if (!descrizioneEvento.equals("0"))
			{
				filter.add(descrizioneEvento);
				hql += " and wl.descrizioneEvento = ?";
			}

			Query query = session.createQuery(hql);
			setParams(query, filter);

			// The count is converted through toString, which works whatever numeric type
			// uniqueResult returns; a count above Integer.MAX_VALUE would throw
			// NumberFormatException.
			int num = Integer.valueOf(query.uniqueResult().toString());

			transaction.commit();

			return num;
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			if (session != null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Uses the same date, id and "0" rules as estraiNumeroWhiteList, with exact equality on
	 * descrizioneEvento, unlike the prefix match of the other overload. Unpaginated results are
	 * sorted by dataEvento.
	 */
	@SuppressWarnings("unchecked")
	public List<WhiteList> visualizzaWhiteList(Date dataInizio, Date dataFine, long idSocietaEmettitrice,
			long idPuntoVendita, String descrizioneProvincia, String descrizioneEvento, IParametriPaginazione params) throws Exception
	{
		List<WhiteList> list = null;
		Transaction transaction = null;
		Session session = null;

		try
		{
			logger.info("Inizio metodo.");

			session = getCurrentSession();
			transaction = session.beginTransaction();

			Criteria criteria = session.createCriteria(WhiteList.class);

			if (dataInizio != null && dataFine != null)
				criteria.add(Restrictions.between("dataEvento", dataInizio, dataFine));
			else if (dataInizio != null)
				criteria.add(Restrictions.ge("dataEvento", dataInizio));
			else if (dataFine != null)
				criteria.add(Restrictions.le("dataEvento", dataFine));

			if (idSocietaEmettitrice > 0)
				criteria.add(Restrictions.eq("idSocietaEmettitrice", idSocietaEmettitrice));

			if (idPuntoVendita > 0)
				criteria.add(Restrictions.eq("idPuntoVendita", idPuntoVendita));

			if (!descrizioneProvincia.equals("0"))
				criteria.add(Restrictions.eq("descrizioneProvincia", descrizioneProvincia));

			if (!descrizioneEvento.equals("0"))
				criteria.add(Restrictions.eq("descrizioneEvento", descrizioneEvento));

			if (params != null)
				setCriteriaPaginazione(criteria, params);
			else
				criteria.addOrder(Order.asc("dataEvento"));

			list = criteria.list();

			transaction.commit();
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			if (session != null && session.isOpen())
				session.close();

			logger.info("Fine metodo.");
		}

		return list;
	}

	/**
	 * Runs native SQL on V_WHITELIST to get the distinct event descriptions for one company and
	 * province, sorted ascending. Each description is wrapped in a new WhiteList with only
	 * descrizioneEvento set. No rows give an empty list, not null.
	 */
	@SuppressWarnings("unchecked")
	public List<WhiteList> estraiDescrizioneEventi(String idSocietaEmettitrice, String descrizioneProvincia)
			throws Exception
	{
		List<WhiteList> list = null;
		Transaction transaction = null;
		Session session = null;

		try
		{
			logger.debug("Inzio estrazione descrizione eventi per societ\u00e0 emettitrice Id:" + idSocietaEmettitrice
					+ " e descrizione provincia :" + descrizioneProvincia);

			String sql = "SELECT DISTINCT DESCRIZIONE_EVENTO FROM V_WHITELIST WHERE ID_SOCIETA_EMETTITRICE = :idSocieta"
					+ " AND DESCRIZIONE_PROVINCIA = :provincia ORDER BY DESCRIZIONE_EVENTO ASC";

			session = getCurrentSession();
			transaction = session.beginTransaction();

			SQLQuery q = session.createSQLQuery(sql);
			// Both values are bound as strings, so idSocietaEmettitrice is passed as text even
			// though it is a numeric id elsewhere.
			q.setString("idSocieta", idSocietaEmettitrice);
			q.setString("provincia", descrizioneProvincia);
			// A native query selecting one column returns one scalar per row, not an array, so the
			// list holds the description values directly.
			List<String> l = q.list();

			list = new ArrayList<WhiteList>();
			for (int i = 0; i < l.size(); i++)
			{
				WhiteList wl = new WhiteList();
				wl.setDescrizioneEvento(l.get(i));
				list.add(wl);
			}
			transaction.commit();
		}
		catch (Exception e)
		{
			// Unlike the other methods, this one rolls back and logs before rethrowing; the
			// transaction can be null if getCurrentSession failed.
			if (transaction != null)
				transaction.rollback();
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally
		{
			if (session != null && session.isOpen())
				session.close();
		}

		return list;
	}

}
