/*
 * Stores assurance communications linked to an issuing company and reads them back filtered by
 * company and date range. inserisci saves the communication and a link row keyed by the
 * communication id and the company id in one transaction, logging its start and end. estraiLista
 * and estraiNumero use the same impostaCriteriFiltri, so a page and its total count come from
 * identical joins and conditions. Selected Hibernate failures during insertion are mapped to
 * CalriliaUniqueViolation or CalriliaException. Other failures are rethrown as they are.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Assurancecomunicazione;
import it.present.calriliaCore.domain.AssurancecomunicazioneSocietaemettitrice;
import it.present.calriliaCore.domain.AssurancecomunicazioneSocietaemettitriceId;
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
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.SQLGrammarException;

public class AssuranceSocietaEmettitriciDAO extends DataAccess implements AssuranceDAO{
	private final static Logger log = Logger.getLogger(AssuranceSocietaEmettitriciDAO.class);

	public void inserisci(Assurancecomunicazione assurance, Societaemettitrice se) throws Exception
	{
		log.info("Iniziato");
		Session session = null;
		Transaction tr =null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// The communication must be saved before the link key reads its id, so an identifier
			// generated by save is the one stored in the link. Both rows commit together or are
			// rolled back together.
			session.save(assurance);
			AssurancecomunicazioneSocietaemettitrice acse = new AssurancecomunicazioneSocietaemettitrice();
			AssurancecomunicazioneSocietaemettitriceId id = new AssurancecomunicazioneSocietaemettitriceId();
			id.setIdAssurancecomunicazione(assurance.getIdAssurancecomunicazione());
			id.setIdSocietaEmettitrice(se.getIdSocietaEmettitrice());
			acse.setId(id);
			session.save(acse);
			tr.commit();
		}catch (SQLGrammarException uex) {
			if (tr != null && tr.isActive()) {
				tr.rollback();
			}
			log.error("Eccezione: " + uex.getMessage());
			throw new CalriliaUniqueViolation(uex);
		}catch (StaleObjectStateException ex) {
			if (tr != null && tr.isActive()) {
				tr.rollback();
			}
			log.error("Eccezione: " + ex.getMessage());
			throw new CalriliaException(ex);
		}catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			log.error("Eccezione: " + ex.getMessage());
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
			log.info("Terminato");
		}		
	}

	@Override
	public List<AssurancecomunicazioneSocietaemettitrice> estraiLista(
			long idClasse, Date dataDa, Date dataA,
			IParametriPaginazione params) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(AssurancecomunicazioneSocietaemettitrice.class);
			criteria = impostaCriteriFiltri(idClasse, dataDa, dataA, criteria);
			if (params != null) {
				// With params, ordering and paging are delegated to the inherited
				// setCriteriaPaginazione. Otherwise the fallback order uses the ac alias, which is
				// defined only after impostaCriteriFiltri has run.
				this.setCriteriaPaginazione(criteria, params);
			}else{
				criteria.addOrder(Order.asc("ac.idAssurancecomunicazione"));
			}
			List<AssurancecomunicazioneSocietaemettitrice> list = criteria.list();
			tr.commit();
			return list;
		} catch (Exception ex) {
			if(tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	@Override
	public int estraiNumero(long idClasse, Date dataDa, Date dataA)
			throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(AssurancecomunicazioneSocietaemettitrice.class);
			criteria = impostaCriteriFiltri(idClasse, dataDa, dataA, criteria);			
			criteria.setProjection(Projections.rowCount());
			// rowCount returns a single numeric value. Reading it via its string form gives an int
			// regardless of the wrapper type.
			int num = (Integer.parseInt(criteria.uniqueResult().toString()));
			tr.commit();
			return num;
		}catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}
	
	/**
	 * The inner joins keep only link rows that have both a company and a communication. A company
	 * id of zero or below means all companies. Example: dataDa 1 May with no dataA adds
	 * dataAssurance >= 1 May. Both dates give an inclusive between, only dataA gives <=, and no
	 * dates gives no date filter.
	 */
	private Criteria impostaCriteriFiltri(long idSocietaEmettitrice, Date dataDa, Date dataA, Criteria filtri)
	{
		filtri.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
		filtri.createAlias("assurancecomunicazione", "ac", Criteria.INNER_JOIN);
		if (idSocietaEmettitrice>0){
			filtri.add(Restrictions.eq("se.idSocietaEmettitrice",idSocietaEmettitrice));
		}
		if (dataDa!=null && dataA!=null){
			filtri.add(Expression.between("ac.dataAssurance", dataDa, dataA));
		}
		else if (dataDa!=null && dataA ==null){
			filtri.add(Expression.ge("ac.dataAssurance", dataDa));
		}
		else if (dataDa==null && dataA !=null){
			filtri.add(Expression.le("ac.dataAssurance", dataA));
		}
		
		return filtri;
	}
}
