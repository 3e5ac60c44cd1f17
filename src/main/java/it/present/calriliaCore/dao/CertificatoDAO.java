/*
 * Reads and updates Certificato records through Hibernate, each method in its own transaction that
 * is rolled back on failure before the exception is rethrown. inScadenza finds valid certificates
 * expiring within a number of days, and setValido marks already expired ones as not valid.
 * estraiLista and estraiNumero share impostaCriteriFiltri, so a list and its count apply the same
 * company and issue-date filters. inserisci updates the downloading user and saves a new
 * certificate together.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Certificato;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

// classe data access agli oggetti di dominio di tipo Certificato

public class CertificatoDAO extends DataAccess implements AssuranceDAO {

	private static  Logger log = Logger.getLogger(CertificatoDAO.class);
	
	@SuppressWarnings("unchecked")
	public List<Certificato> inScadenza(String limit) throws Exception {


		// Recupero dal DB i certificati validi che scadono entro il numero di giorni indicato.

		Transaction transaction = null;
		List<Certificato> list = null;

		try {	
			
			// limit is a day count parsed by Long.valueOf, so a non-numeric value throws
			// NumberFormatException. "30" gives 30 × 86,400,000 = 2,592,000,000 ms added to the
			// current time.
			long millsec = Long.valueOf(limit) * 24 * 60 * 60 * 1000;
			
			Date testDate =  new Date((new Date()).getTime() + millsec);

			Session session = getCurrentSession();
			transaction = session.beginTransaction();
	
			// The alias on utenza makes an inner join, so certificates without a user are left
			// out. The expiry bound is inclusive.
			Criteria criteria = session.createCriteria(Certificato.class).createAlias("utenza",  "ut");
			criteria.add( Restrictions.le("dataScadenza" , testDate));
			criteria.add( Restrictions.eq("valido" , Boolean.TRUE));
			list = criteria.list();
			transaction.commit();
	
		
			// An empty result comes back as null rather than an empty list, so callers must check
			// for null.
			if (list != null && list.size() > 0) 
				return list;
			
			return null;

		} catch (Exception e) {
			if (transaction != null)
				transaction.rollback();
			log.error("Si e' verificato un errore: " + e.toString(), e);
			throw e;
		}
	}

	public void setValido() throws Exception  {
		
		Transaction transaction = null;
		
		try {	
			Session session = getCurrentSession();
			transaction = session.beginTransaction();

			//oggi e' incluso data_scadenza < curdate()
				
			SQLQuery query =  session.createSQLQuery("SELECT * FROM CERTIFICATO WHERE DATA_SCADENZA < CURDATE() AND VALIDO = ?");
					// addEntity maps each native row to Certificato so the loop can change and
					// update the entities; the single positional parameter binds VALIDO to true.
					query.addEntity(Certificato.class);
					query.setBoolean(0, true);
					
	
			List<Certificato> list = query.list();
			
			if(list != null && list.size() > 0 ){
				
				Certificato entity; 
				
				// All expired certificates are updated inside one transaction, so a failure on any
				// of them rolls back the change for all.
				for (int i = 0; i < list.size(); i++) {
					
					entity = list.get(i);
					entity.setValido(false);
					session.update(entity);
						
				}
			}
			
			
			transaction.commit();

		} catch (Exception e) {
			if (transaction != null)
				transaction.rollback();
			log.error("Si e' verificato un errore: " + e.toString(), e);
			throw e;
		}
	}
	
	/**
	 * Calls inScadenza with 30 days and prints the issuing company of the first result, reached
	 * through the user's societaEmettitrice field.
	 */
	public static void main(String args[]) throws Exception {

		CertificatoDAO c = new CertificatoDAO();
		List<Certificato> l;
		l = c.inScadenza("30");

		if (l != null && l.size() > 0) {
			System.out.println(l.get(0).getUtenza().societaEmettitrice
					.getDenomSocietaEmettitrice());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List estraiLista(long idClasse, Date dataDa, Date dataA, IParametriPaginazione params) throws Exception {
		
		Transaction tr = null;
		List<Certificato> list;
		
		try {
			Session session  = getCurrentSession();
			tr =  session.beginTransaction();
			Criteria criteria = session.createCriteria(Certificato.class);
			criteria = impostaCriteriFiltri ( idClasse, dataDa, dataA, criteria);
			
			// Without params the list is ordered by idCertificato ascending; with params, paging
			// and ordering are left to setCriteriaPaginazione.
			if (params != null)
				setCriteriaPaginazione(criteria, params);
			else
				criteria.addOrder(Order.asc("idCertificato"));
			
			list =  criteria.list();
			tr.commit();
			return list;
			
		} catch (Exception ex) {
			//se c'è stato un errore fa il rollback della transazione
			if(tr!=null)
				tr.rollback();
			throw ex; 
			
		}
	}

	@Override
	public int estraiNumero(long idClasse, Date dataDa, Date dataA) throws Exception {
		
		Transaction tr = null;
		int num;
		
		try {
			Session session  = getCurrentSession();
			tr =  session.beginTransaction();
			Criteria criteria = session.createCriteria(Certificato.class);
			criteria = impostaCriteriFiltri ( idClasse, dataDa, dataA, criteria);
			// The rowCount projection turns the filtered criteria into a single count, which is
			// parsed through its text into an int.
			criteria.setProjection( Projections.rowCount());
			num =  Integer.parseInt(criteria.uniqueResult().toString());
			tr.commit();
			return num;
			
		} catch (Exception ex) {
			//se c'è stato un errore fa il rollback della transazione
			if(tr!=null)
				tr.rollback();
			throw ex; 
			
		} 
	}
	
	//imposta i filtri della ricerca dei certificati
	private Criteria impostaCriteriFiltri(long idSocietaEmettitrice, Date dataDa, Date dataA,Criteria filtri){
		
		// Both aliases are inner joins, so only certificates with a user and an issuing company
		// match, and users flagged eliminato are excluded.
		filtri.createAlias("utenza", "u", Criteria.INNER_JOIN);
		filtri.createAlias("u.societaEmettitrice", "se",Criteria.INNER_JOIN);
		
		filtri.add(Restrictions.eq("u.eliminato", false));
		
		// An id of zero or less applies no company filter.
		if (idSocietaEmettitrice > 0)
			filtri.add(Restrictions.eq("se.idSocietaEmettitrice",idSocietaEmettitrice));
		// Both dates give an inclusive between on dataEmissione, one date gives ge or le, and no
		// dates add no date filter.
		if ( dataDa != null && dataA != null)
			filtri.add(Expression.between("dataEmissione", dataDa, dataA));
		else {
			if (dataDa != null && dataA== null)
				filtri.add(Expression.ge("dataEmissione", dataDa));
			else if (dataDa == null && dataA != null )
				filtri.add(Expression.le("dataEmissione", dataA));
		}
		
		return filtri;
	}

	public void inserisci(Certificato certificato, UtenzaScaricoCertificati utenteScarico) throws Exception {
		Session session = null;
		Transaction tr = null;
		
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			//aggiorno l'utente prima di salvare il certificato
			session.update(utenteScarico);
			// salva il certificato sul db
			session.save(certificato);
			// The user update and the certificate save commit together, so if either fails the
			// rollback leaves neither change in place.
			tr.commit();
		} catch (Exception ex) {
			if(tr!=null)
				tr.rollback();
				throw ex;
		} finally{
			if(session!=null && session.isOpen())
				session.close();
		}
		
	}

}
