package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Order;

public class DataAccess 
{
	private static final SessionFactory ourSessionFactory;
	private static final Configuration config;
	private static final String ORDER_ASC = "asc";
	private static final String ORDER_DESC = "desc";

	private static final Logger logger = Logger.getLogger(DataAccess.class);

	/**
	 * Runs once, when the class is loaded. If the Hibernate configuration cannot be read or the
	 * factory cannot be built, the error is logged and rethrown as ExceptionInInitializerError.
	 * DataAccess and every DAO extending it then stay unusable for the life of the class loader.
	 */
	static 
	{
	  try 
	  {
		  logger.debug("Inizio caricamento del file di configurazione del Database");

		  // Configura infrastruttura
		  config = new Configuration().configure();
		  ourSessionFactory = config.buildSessionFactory();
		  
		  logger.debug("Caricamento del file di configurazione del Database avvenuto con successo");
	  } 
	  catch (Throwable ex) 
	  {
		  logger.error(ex.getMessage(),ex);
		  throw new ExceptionInInitializerError(ex);
	  }
	}

	/** Recupera la sessione. */
	protected Session getCurrentSession() 
	{
		// If no open session is bound, a new session is opened instead. That session is not tied
		// to the current context, so the caller must close it.
		Session session = ourSessionFactory.getCurrentSession();
		if(session==null || !session.isOpen()) 
			session = openSession();
		return session;
	}


	protected Configuration getConfiguration() 
	{
		return config;
	}
	
	
	protected Session openSession() 
	{
		return ourSessionFactory.openSession();
	}
	
	
	// --------------------------------------------------------------
	// Metodi per la genestrazione dell'Order (parte di HQL)
	// --------------------------------------------------------------

	/**
	 * Genera un oggetto Order a partire da un oggetto che implementa 
	 * l'interfaccia IParametriPaginazione.
	 *
	 * @param params objeto che incapsula i parametri per la paginazione
	 *
	 * @return Order: l'oggetto Order relativo ai parametri desiderati
	 */
	protected Order getOrder(IParametriPaginazione params) 
	{
		String sort = null;
		String order = null;
		Order result = null;
		
		if ( params != null ) 
		{
			sort  = params.getSort();
			order = params.getOrder();
			// An Order is built only when sort is non-empty and order is exactly "asc" or "desc",
			// case-sensitive. Otherwise null is returned and no ordering applies. Example: sort
			// "dataInserimento" with order "desc" gives Order.desc("dataInserimento"), while order
			// "DESC" gives null.
			if ( sort != null && !sort.equals("") && ( ORDER_ASC.equals(order) || ORDER_DESC.equals(order) ) )
			result = ( order.equals(ORDER_ASC) ? Order.asc(sort) : Order.desc(sort) );
		}
		
		return result;
	}


	// --------------------------------------------------------------
	// Metodi per la genestrazione del codice HQL
	// --------------------------------------------------------------

	/**
	 * Setta il parametro order by nella query HQL utilizzando i parametri desiderati.
	 * 
	 * @param hql query
	 * @param params objeto che incapsula i parametri per la paginazione
	 * 
	 * @return la query HQL dopo l'aggiunta del parametro order by
	 */
	protected String setOrder(String hql, IParametriPaginazione params) 
	{
		// The fragment is appended as is, with no separator, so it must carry its own leading
		// space and keywords.
		if ( hql != null && params != null )
			hql += params.getSortOrderString();
		return hql;
	}


	
	protected void setCriteriaPaginazione( Criteria criteria, IParametriPaginazione paramsPage ) 
	{
		// paramsPage is used here without a null check, so callers must pass a non-null value.
		criteria.setFirstResult(paramsPage.getFirstResult());
		criteria.setMaxResults(paramsPage.getMaxResults());
		
		if ( getOrder(paramsPage) != null ) 
			criteria.addOrder(getOrder(paramsPage));

	}
	
	
	/**
	 * Setta i valori di paginazione della query.
	 * @param query
	 * @param paramsPage
	 */
	protected void setQueryPaginazione(Query query, IParametriPaginazione paramsPage) 
	{
		if ( query != null && paramsPage != null ) 
		{
			query.setFirstResult(paramsPage.getFirstResult());
			query.setMaxResults(paramsPage.getMaxResults());
		}
	}

	
	
	
	/**
	 * Associa alla query i parametri contenuti nel vettore.
	 * @param query
	 * @param params
	 */
	protected void setParams(Query query, List params) 
	{
		// Binds list element i to positional parameter i, starting from zero, so the list order
		// must match the order of the placeholders in the query.
		if(params!=null && query!=null)
			for(int i=0; i<params.size();i++)
				query.setParameter(i, params.get(i));
	}
}
