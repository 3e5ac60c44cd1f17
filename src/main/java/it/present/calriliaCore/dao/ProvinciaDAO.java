/*
 * Reads Provincia records through Hibernate: the currently valid provinces, a single province by
 * its string key, and the provinces where a given issuing company has sales points. Each method
 * runs its query in its own transaction, rolls back, logs and rethrows on failure, and closes the
 * session in finally if it is still open.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Provincia;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProvinciaDAO extends DataAccess
{

	private static final Logger logger = Logger.getLogger(ProvinciaDAO.class);

	@SuppressWarnings("unchecked")
	public List<Provincia> estraiLista() throws Exception
	{

		Session sess = null;
		Transaction tr = null;

		try
		{

			logger.debug("Inzio estrazione lista province valide");
			sess = getCurrentSession();

			tr = sess.beginTransaction();
			Criteria criteria = sess.createCriteria(Provincia.class);
			// A province counts as valid only while it has no dataFineValidita set.
			criteria.add(Restrictions.isNull("dataFineValidita"));
			// Sorted by description so callers get the provinces in alphabetical order.
			criteria.addOrder(Order.asc("descrizioneProvincia"));
			List<Provincia> lista = criteria.list();
			tr.commit();

			logger.debug("Estrazione lista province valide:" + (lista != null ? lista.size() : 0));

			return lista;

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

			if (sess != null && sess.isOpen())
			{

				sess.close();

			}

		}

	}
	
	public Provincia estrai(String idProvincia) throws Exception
	{
		
		Provincia obj = null;
		Session sess = null;
		Transaction tr = null;

		try
		{

			logger.debug("Inzio estrazione singola provincia. Id:"+idProvincia);
			sess = getCurrentSession();
			tr = sess.beginTransaction();

			// The key is a String; get returns null when no province has that key.
			obj = (Provincia) sess.get(Provincia.class, idProvincia);

			tr.commit();
			logger.debug("Provincia estratta");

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

			if (sess != null && sess.isOpen())
			{

				sess.close();

			}

		}
		return obj;

	}
	
	@SuppressWarnings("unchecked")
	public List<Provincia> estraiProvinceFromSocietaEmettitrice(String idSocietaEmettitrice) throws Exception{
		
		Session sess = null;
		Transaction tr = null;
		List<Provincia> lista = new ArrayList<Provincia>();
		
		try
		{
			logger.debug("Inzio estrazione province per società emettitrice. Id:" + idSocietaEmettitrice);
			// Native SQL: the subquery collects the distinct province ids reached through each
			// non-deleted sales point's comune for the given company, and the outer query returns
			// those provinces sorted by description.
			String query = "SELECT PR.* FROM PROVINCIA PR WHERE PR.ID_PROVINCIA IN (SELECT DISTINCT PC.ID_PROVINCIA FROM PUNTOVENDITA PV JOIN COMUNE CO JOIN PROVINCIA PC WHERE PV.ID_COMUNE = CO.ID_COMUNE AND CO.ID_PROVINCIA = PC.ID_PROVINCIA AND PV.ELIMINATO = false AND ID_SOCIETA_EMETTITRICE = :idSocietaEmettitrice) ORDER BY DESCRIZIONE_PROVINCIA ASC";
			sess = getCurrentSession();
			tr = sess.beginTransaction();
			// addEntity maps each PR.* row to a Provincia entity under the alias ins.
			SQLQuery q = sess.createSQLQuery(query).addEntity("ins", Provincia.class);
			q.setString("idSocietaEmettitrice", idSocietaEmettitrice);
			// Replaces the empty list created above; if the query fails, the exception is
			// rethrown, so that empty list is never returned.
			lista = q.list();
			tr.commit();
		}
		catch (Exception e)
		{
			if (tr != null)
			{
				tr.rollback();
			}
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally
		{
			if (sess != null && sess.isOpen())
			{
				sess.close();
			}

		}
		
		return lista;
	}

}
