/*
 * Reads configuration parameters through Hibernate Criteria: estrai looks one up by its nome
 * property and estraiListaParametri loads them all. Both take a session from
 * DataAccess.getCurrentSession and run the query inside a transaction that is committed before
 * returning. On any failure they roll back, log and rethrow, and the session is closed in finally.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Parametroconfigurazione;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 *	Legge i parametri di configurazione.
 */
public class ConfigurazioneDAO extends DataAccess 
{
	protected static Logger logger = Logger.getLogger(ConfigurazioneDAO.class);

	
	
	/** Estrae un valore di configurazione, identificandolo tramite chiave. */
	public Parametroconfigurazione estrai(String nome) throws Exception 
	{
		Parametroconfigurazione entity = null;
		Session session = null;
		Transaction transaction = null; 
		try
		{
			logger.debug("Inizio Parametro Configurazione: Nome:"+nome);
			
			session = getCurrentSession();
			transaction = session.beginTransaction();

			Criteria criteria = session.createCriteria(Parametroconfigurazione.class)
		    .add( Restrictions.eq("nome", nome) );
		
			// uniqueResult yields null when no row has this nome and throws when more than one
			// does; that failure goes through the catch below, so the transaction is rolled back
			// and the exception reaches the caller.
			entity = (Parametroconfigurazione)criteria.uniqueResult();
			
			transaction.commit();
			
			
			if(entity!=null)
				logger.debug("Parametro Configurazione estratto: Nome:"+nome);
			else
				logger.debug("Parametro Configurazione nullo");
					
		}
		catch (Exception ex) 
		{ 
			if (transaction!=null)
				transaction.rollback();
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		finally
		{
			if(session!=null && session.isOpen())
				session.close();
		}
		
		return entity;
	}


	
	
	/** Estrae l'intera lista di parametri di configurazione. */
	public List<Parametroconfigurazione> estraiListaParametri() throws Exception 
	{
		Session session = null;
		Transaction transaction = null; 
		
		try
		{
			logger.debug("Estrazione lista Parametri Configurazione");
			
			session = getCurrentSession();
			transaction = session.beginTransaction();

			// No restriction is added, so every Parametroconfigurazione row is returned, with no
			// ordering applied.
			List<Parametroconfigurazione> lista = session.createCriteria(Parametroconfigurazione.class).list();
			
			transaction.commit();
			
			
			if(lista!=null)
				logger.debug("Estrazione lista Parametri Configurazione. Numero:"+lista.size());
			else
				logger.debug("Estrazione lista Parametri Configurazione, null");
					
			return lista;
		}
		catch (Exception ex) 
		{ 
			if (transaction!=null)
				transaction.rollback();
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		finally
		{
			if(session!=null && session.isOpen())
				session.close();
		}
	}


}
