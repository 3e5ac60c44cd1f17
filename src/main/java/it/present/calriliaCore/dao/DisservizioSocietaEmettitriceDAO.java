package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Disservizio;
import it.present.calriliaCore.domain.DisservizioSocietaemettitrice;
import it.present.calriliaCore.domain.DisservizioSocietaemettitriceId;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.SQLGrammarException;

public class DisservizioSocietaEmettitriceDAO extends DisservizioDAO
{
	private static final Logger log = Logger.getLogger(DisservizioSocietaEmettitriceDAO.class);

	
	/** Inserisce un disservizio, congiuntamente al relativo legame con la Societaemettitrice. */
	public void inserisci(Disservizio disservizio, Societaemettitrice societaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		
		try
		{
			session=getCurrentSession();
			tr = session.beginTransaction();
			
				// The disservizio is saved first so that it has its id before that id is copied
				// into the composite key of the link row. The societa emettitrice must already be
				// persistent with an id.
				session.save(disservizio);
				DisservizioSocietaemettitrice dse = new DisservizioSocietaemettitrice();
				DisservizioSocietaemettitriceId id = new DisservizioSocietaemettitriceId();
				
				id.setIdDisservizio(disservizio.getIdDisservizio());
				id.setIdSocietaEmettitrice(societaemettitrice.getIdSocietaEmettitrice());
				dse.setId(id);
				
				session.save(dse);
			
			tr.commit();
		}
		catch (SQLGrammarException uex)
		{	
		    // SQL grammar errors during the inserts reach callers as CalriliaUniqueViolation.
		    // Rollback runs only if the transaction is still active.
		    if (tr != null && tr.isActive()) tr.rollback();
		    log.error ("Eccezione: " + uex.getMessage());
		    throw new CalriliaUniqueViolation (uex);
		}
		catch (StaleObjectStateException ex)
		{
		    // Optimistic-lock conflicts reach callers as CalriliaException.
		    if (tr != null && tr.isActive()) tr.rollback();
		    log.error ("Eccezione: " +  ex.getMessage());
		    throw new CalriliaException(ex);
		}
		catch (Exception ex) 
		{
		    if (tr != null) tr.rollback();
		    log.error("Eccezione: " + ex.getMessage());			
		    throw ex;			
		}
		finally
		{
		    if (session != null && session.isOpen())
			session.close();
		    // Logged on every outcome, including failures.
		    log.info("Terminato");
		}
		
	}
	
	
	/**
	 * Estrae dal DB una lista di disservizi corrispondente ad una ricerca fatta in base all username 
	 * della societa emettitrice, dataDa, dataA e stato(chiuso/aperto).
	 *
	 * @param username username della societa emettitrice
	 * @param dataDa data dalla quale cercare
	 * @param dataA data fino alla quale cercare
	 * @param stato stato del disservizio
	 * @param params oggetto per incapsulare i parametri che serviranno per la paginazione
	 * 
	 * @return List<DisservizioSocietaemettitrice> lista di disservizi
	 */
	@Override
	public List<DisservizioSocietaemettitrice> estraiLista (String username, Date dataDa, Date dataA, String stato, IParametriPaginazione params) throws Exception
	{
    	Transaction tr = null;
    	
		try
		{
			Session session = getCurrentSession();

			tr = session.beginTransaction();	 		
			Criteria criteria = session.createCriteria(DisservizioSocietaemettitrice.class);
		
			criteria = this.impostaCriteriFiltri(username, dataDa, dataA, stato, criteria);
			
			// With paging parameters, ordering comes only from params and may be absent. Without
			// them, all matching rows are returned, ordered by disservizio id.
			if(params!=null)
				setCriteriaPaginazione(criteria, params);
			else
				criteria.addOrder(Order.asc("d.idDisservizio"));
			
			List<DisservizioSocietaemettitrice> list = criteria.list();
			
			tr.commit();
			
			return list;
		}
		catch (Exception ex)
		{
			if (tr != null)
				tr.rollback();
			
			throw ex;
		}
	}
	
	
	/**
	 * Ritorna il numero dei disservizi presenti nel DB, corrispondenti al criterio di ricerca,
	 * La ricerca viene fatta in base all username di una societa emettitrice, data da,fino a data a e stato(chiuso/aperto). 
	 *
	 * @param username username della societa emettitrice
	 * @param dataDa data dalla quale cercare
	 * @param dataA data fino alla quale cercare
	 * @param stato stato del disservizio
	 *  
	 * @return int numero di disservizi estratti
	 */
	@Override
	public int estraiNumero (String username, Date dataDa, Date dataA, String stato) throws Exception
	{
		Transaction tr = null;
		
		try
		{
			Session session = getCurrentSession();

			tr = session.beginTransaction();	 		
			Criteria criteria = session.createCriteria(DisservizioSocietaemettitrice.class);
		
			criteria = this.impostaCriteriFiltri(username, dataDa, dataA, stato, criteria);
	    	
	    	// Uses the same filters as estraiLista but no paging, so the total matches the unpaged
	    	// list. rowCount may come back as Integer or Long, hence the conversion through
	    	// toString.
	    	criteria.setProjection(Projections.rowCount());
	    	
	    	int num = Integer.parseInt(criteria.uniqueResult().toString()); 
	    	
			tr.commit();
			return num;
		}
		catch (Exception ex)
		{
			if (tr != null)
				tr.rollback();
			
			throw ex;
		}
	}
	
	
	/**
	 * Imposta il criteria di ricerca applicando i diversi filtri ricevuti nel metodo.
	 *
	 * @param username username della societa emettitrice
	 * @param dataDa data dalla quale cercare
	 * @param dataA data fino alla quale cercare
	 * @param stato stato del disservizio
	 * @param filtri criteria al quale applicare i filtri
	 * 
	 * @return Criteria
	 */
	private Criteria impostaCriteriFiltri (String username, Date dataDa, Date dataA, String stato, Criteria filtri)
	{
		// All three joins are inner and always added. Link rows whose societa emettitrice has no
		// utenza are therefore excluded even when no username is given.
		filtri.createAlias("societaemettitrice", "se", CriteriaSpecification.INNER_JOIN);
    	filtri.createAlias("se.utenza", "u", CriteriaSpecification.INNER_JOIN);
    	filtri.createAlias("disservizio", "d", CriteriaSpecification.INNER_JOIN);
    	
    	// A null username means rows for every societa emettitrice.
    	if (username != null)
    		filtri.add(Restrictions.eq("u.username", username));
    	
    	// Date bounds are inclusive at both ends, and with only one date the range is open on the
    	// other side. If the column holds times, a dataA at midnight leaves out the rest of that
    	// day.
    	if (dataDa != null && dataA != null)
    		filtri.add(Expression.between("d.dataInserimento", dataDa, dataA));
    	else if (dataDa != null && dataA == null)
    		filtri.add(Expression.ge("d.dataInserimento", dataDa)); // COMPRESO
    	else if (dataDa == null && dataA != null)
    		filtri.add(Expression.le("d.dataInserimento", dataA)); // COMPRESO

    	if (stato != null)
    	{
	    	// The match is case-insensitive, and any value other than "Attivi" or "Chiusi" adds no
	    	// state filter.
	    	if (stato.equalsIgnoreCase("Attivi"))
	    		filtri.add(Restrictions.eq("d.chiuso", false));
	    	else if (stato.equalsIgnoreCase("Chiusi"))
	    		filtri.add(Restrictions.eq("d.chiuso", true));
    	}
	    	
    	
		return filtri;
	}
}
