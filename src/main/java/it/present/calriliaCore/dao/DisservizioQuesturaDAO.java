/*
 * Stores and searches outage records linked to a Questura through the DisservizioQuesturaId-keyed
 * DisservizioQuestura entity. inserisci saves the Disservizio and its link in one transaction and
 * maps Hibernate failures to the project's exceptions. estraiLista and estraiNumero both build
 * their Criteria through impostaCriteriFiltri, then either page it or project it to a row count,
 * so a listed page and its total apply the same filters.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Disservizio;
import it.present.calriliaCore.domain.DisservizioQuestura;
import it.present.calriliaCore.domain.DisservizioQuesturaId;
import it.present.calriliaCore.domain.Questura;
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

public class DisservizioQuesturaDAO extends DisservizioDAO
{
	private static final Logger log = Logger.getLogger(DisservizioQuesturaDAO.class);

	
	/** Inserisce un disservizio, congiuntamente al relativo legame con la Questura. */
	public void inserisci(Disservizio disservizio, Questura questura) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		
		try
		{
			session=getCurrentSession();
			tr = session.beginTransaction();
			
				// The Disservizio is saved before the link so that getIdDisservizio returns the
				// identifier assigned by save. Both rows share one transaction, so a failure on
				// the second save rolls back the first.
				session.save(disservizio);
				DisservizioQuestura dq = new DisservizioQuestura();
				DisservizioQuesturaId id = new DisservizioQuesturaId();
				
				id.setIdDisservizio(disservizio.getIdDisservizio());
				id.setIdQuestura(questura.getIdQuestura());
				dq.setId(id);
				
				session.save(dq);
			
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
		    log.info("Terminato");
		}
		
	}
	
	
	@Override
	public List<DisservizioQuestura> estraiLista (String username, Date dataDa, Date dataA, String stato, IParametriPaginazione params) throws Exception
	{
		Transaction tr = null;
	 	
		try
		{
			Session session = getCurrentSession();

			tr = session.beginTransaction();	 		
			Criteria criteria = session.createCriteria(DisservizioQuestura.class);
		
			criteria = this.impostaCriteriFiltri(username, dataDa, dataA, stato, criteria);
			
			// With paging parameters, setCriteriaPaginazione applies the offset and page size,
			// plus an ordering only when sort is non-empty and order is asc or desc. Without them,
			// all matching rows are returned ordered by outage id ascending.
			if(params!=null)
				setCriteriaPaginazione(criteria, params);
			else
				criteria.addOrder(Order.asc("d.idDisservizio"));
			
			List<DisservizioQuestura> list = criteria.list();
			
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
	
	
	@Override
	public int estraiNumero (String username, Date dataDa, Date dataA, String stato) throws Exception
	{
		Transaction tr = null;
		
		try
		{
			Session session = getCurrentSession();

			tr = session.beginTransaction();	 		
			Criteria criteria = session.createCriteria(DisservizioQuestura.class);
		
			criteria = this.impostaCriteriFiltri(username, dataDa, dataA, stato, criteria);
	    	
	    	criteria.setProjection(Projections.rowCount());
	    	// The row-count result is converted through its string form. The filters match
	    	// estraiLista's, so this is the total across its pages.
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
	
	
	private Criteria impostaCriteriFiltri (String username, Date dataDa, Date dataA, String stato, Criteria filtri)
	{
		// Both joins are inner, so a link whose questura or disservizio is missing is excluded.
		// The aliases q and d are what the filters and the default order by d.idDisservizio refer
		// to.
		filtri.createAlias("questura", "q", CriteriaSpecification.INNER_JOIN);
		filtri.createAlias("disservizio", "d", CriteriaSpecification.INNER_JOIN);
		
		if (username != null)
		{
			filtri.createAlias("q.questuraUtenza", "qu", CriteriaSpecification.INNER_JOIN);
	    	filtri.createAlias("qu.utenza", "u", CriteriaSpecification.INNER_JOIN);
	    	
	    	filtri.add(Restrictions.eq("u.username", username));
		}
	    	
    	// Both dates give an inclusive between, and one date alone gives an inclusive lower or
    	// upper bound; with neither there is no date filter. For example, dataDa set and dataA
    	// null keeps every outage inserted on or after dataDa.
    	if (dataDa != null && dataA != null)
    		filtri.add(Expression.between("d.dataInserimento", dataDa, dataA));
    	else if (dataDa != null && dataA == null)
    		filtri.add(Expression.ge("d.dataInserimento", dataDa)); // COMPRESO
    	else if (dataDa == null && dataA != null)
    		filtri.add(Expression.le("d.dataInserimento", dataA)); // COMPRESO

    	if (stato != null)
    	{
	    	// Status matching ignores case: Attivi keeps open outages (chiuso false) and Chiusi
	    	// keeps closed ones. Any other value, like a null stato, adds no filter.
	    	if (stato.equalsIgnoreCase("Attivi"))
	    		filtri.add(Restrictions.eq("d.chiuso", false));
	    	else if (stato.equalsIgnoreCase("Chiusi"))
	    		filtri.add(Restrictions.eq("d.chiuso", true));
    	}
	    	
    	
		return filtri;
	}
}
