/*
 * Reads, saves and deletes the link rows that join a sports club to an issuer company. A link is
 * identified by a composite id built from the two ids. Each method opens its own transaction,
 * commits, and on failure rolls back, logs the exception and rethrows it; the session is closed in
 * finally in every case.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitrice;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitriceId;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class SocietasportivaSocietaemettitriceDAO extends DataAccess {
	
	private static final Logger logger = Logger
			.getLogger(SocietasportivaSocietaemettitriceDAO.class);
	
	
/**
 * Returns the link for the given club and issuer, or null when they are not linked.
 */
public SocietasportivaSocietaemettitrice getBySocietasportivaSocietaemettitrice(Societasportiva societaSportiva, Societaemettitrice societaEmettitrice) throws Exception {
		
		SocietasportivaSocietaemettitrice societaSportivaSocietaEmettitrice = null;
		Transaction transaction=null;
		Session session = null;
		
		try {
			logger.debug("Inzio estrazione SocietaSportivaSocietaEmettitrice. id Societa' Sportiva:<"+ societaSportiva.getIdSocietasportiva() +"> id Societa' Emettitrice:<"+ societaEmettitrice.getIdSocietaEmettitrice() +">");
			// The id takes the issuer id first and the club id second; swapping them would look up
			// a different pair.
			SocietasportivaSocietaemettitriceId idSocietaSportivaSocietaEmettitrice = new SocietasportivaSocietaemettitriceId(societaEmettitrice.getIdSocietaEmettitrice(), societaSportiva.getIdSocietasportiva());
			
			session = getCurrentSession();
			transaction = session.beginTransaction();		
		
			Criteria criteria = session.createCriteria(SocietasportivaSocietaemettitrice.class);
			criteria.add(Restrictions.eq("id", idSocietaSportivaSocietaEmettitrice));
			
			societaSportivaSocietaEmettitrice = (SocietasportivaSocietaemettitrice)criteria.uniqueResult();
		
			transaction.commit();
			// Logs "insuccesso" when no link exists; the null is still returned, not raised as an
			// error.
			logger.debug("Estrazione SocietaSportivaSocietaEmettitrice avvenuta con " + (societaSportivaSocietaEmettitrice!=null?"successo":"insuccesso"));
			return societaSportivaSocietaEmettitrice;
			
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}finally {
			  if (session != null && session.isOpen() ) {
			       session.close();
			     }
			}
	}

	/**
	 * Saves a new link row in its own transaction; the link should not already exist for the same
	 * pair.
	 */
	public void inserisci(SocietasportivaSocietaemettitrice societasportivaSocietaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			session.save(societasportivaSocietaemettitrice);
			tr.commit();
			
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		}}
}
	
	/**
	 * Deletes the given link row physically, unlike the flag-based deletion used for clubs.
	 */
	public void cancella(SocietasportivaSocietaemettitrice societasportivaSocietaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			session.delete(societasportivaSocietaemettitrice);			
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		}}	
	}
}
