package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Disservizio;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 *    Modella le operazioni di accesso ai dati relative ai Disservizi.
 */

public abstract class DisservizioDAO extends DataAccess
{
	private static final Logger logger = Logger.getLogger(DisservizioDAO.class);
	
	
	/**
	 * Estrae dal DB una lista di disservizi corrispondente ad una ricerca fatta in base all username, 
	 * all'intervallo di date di inserimento e allo stato(chiuso/aperto).
	 *
	 * @param username username dell'utente
	 * @param dataDa data dalla quale cercare
	 * @param dataA data fino alla quale cercare
	 * @param stato stato del disservizio
	 * @param paramsPage oggetto per incapsulare i parametri che serviranno per la paginazione
	 * 
	 * @return List lista di disservizi
	 */
	public abstract List estraiLista(String username, Date dataDa, Date dataA, String stato, IParametriPaginazione paramsPage) throws Exception;
	
	/**
	 * Ritorna il numero dei disservizi presenti nel DB, corrispondenti al criterio di ricerca
	 * La ricerca viene fatta in base all username, all'intervallo di date di inserimento e allo stato(chiuso/aperto).
	 *
	 * @param username username dell'utente
	 * @param dataDa data dalla quale cercare
	 * @param dataA data fino alla quale cercare
	 * @param stato stato del disservizio
	 *  
	 * @return int numero di disservizi estratti
	 */
	public abstract int estraiNumero(String username, Date dataDa, Date dataA, String stato) throws Exception;
	
	
	/** Estrae un disservizio in base al'idDisservizio.*/
	public Disservizio getDisservizioByIdDisservizio(long idDisservizio) throws Exception
	{
		Disservizio disservizioDb=null;
		
		Transaction tr=null;
		Session session=null;
		
		try
		{
			logger.debug("Inizio estrazione del Disservizio:"+idDisservizio);
			
			session=getCurrentSession();
			tr=session.beginTransaction();
			
			Criteria criteria=session.createCriteria(Disservizio.class);
			
			 criteria.add(Restrictions.eq("idDisservizio", idDisservizio));
			
			// Null when no disservizio has this id.
			disservizioDb=(Disservizio)criteria.uniqueResult();
			
			tr.commit();
			
			logger.debug("Fine estrazione del Disservizio:"+idDisservizio);
			 
		}
		catch(Exception ex)
		{
			if(tr!=null)
				tr.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
			
		}
		
		finally
		{
			if(session!=null && session.isOpen())
				session.close();
		}
		
		return disservizioDb;
	}

	
	
	public void modifica(Disservizio disservizio) throws Exception
	{
		Session session=null;
		Transaction tr=null;
		
		try
		{
			logger.debug("Inizio aggiornamento Disservizio");
			
			session=getCurrentSession();
			tr=session.beginTransaction();
			
			// update reattaches the given detached instance and writes its whole state back to its
			// row.
			session.update(disservizio);
			
			tr.commit();
			
			logger.debug("Aggiornamento Disservizio avvenuto con successo");
			
		}
		catch(StaleObjectStateException ex)
		{
			if(tr!=null && tr.isActive())
				tr.rollback();
			
			logger.debug("Blocco violazione lock ottimistico. Id:" + disservizio.getIdDisservizio());
			
			throw new CalriliaException(ex);
		}
		catch(Exception ex)
		{
			if(tr!=null)
				tr.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
			
		}
		
		finally
		{
			if(session!=null && session.isOpen())
				session.close();
			
		}
	}
	
	

	
	
	/** Chiude i disservizi i cui id sono elencati, separati da virgola, nella stringa ricevuta. */
	public void chiusuraMultipla(String idDisserviziDaTerminare) throws Exception 
	{
		Session session=null;
		Transaction tr = null; 

		 try
		 {
			session=getCurrentSession();
			tr = session.beginTransaction();
			
			// Ids come from a comma-separated string, with each token trimmed and blank entries
			// skipped. For example, "3, 7,,12" gives [3, 7, 12]. A non-numeric token throws
			// NumberFormatException before any update runs, and the transaction is rolled back.
			List<Long> ids = new ArrayList<Long>();
			if (idDisserviziDaTerminare != null)
				for (String idDisservizio : idDisserviziDaTerminare.split(","))
					if (idDisservizio.trim().length() > 0)
						ids.add(Long.valueOf(idDisservizio.trim()));
			
			// The update is skipped for an empty list, since an IN clause with no values is not
			// valid SQL. The transaction is still committed.
			if (!ids.isEmpty())
			{
				// This is native SQL, so it names the table and columns rather than entity
				// properties. It also bypasses the session: Disservizio objects already loaded
				// keep their old chiuso value. Rows are marked closed, not deleted.
				String sql = "UPDATE DISSERVIZIO SET CHIUSO = true WHERE ID_DISSERVIZIO IN (:ids)";
				
				Query sqlQuery = session.createSQLQuery(sql);
				sqlQuery.setParameterList("ids", ids);
				sqlQuery.executeUpdate();
			}
			 
			tr.commit();
		 }
		 catch (Exception ex) 
		 {
			 if (tr != null)
				 tr.rollback();
			 
			 throw ex;
		 }
		 finally
		 {
			 if(session!=null && session.isOpen())
				 session.close();
		 }
	}
}
