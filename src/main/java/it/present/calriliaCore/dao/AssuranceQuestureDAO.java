/*
 * Stores assurance communications linked to a questura and reads them back filtered by questura
 * and date range. inserisci saves the communication and a link row keyed by both ids in a single
 * transaction, and turns certain Hibernate failures into the application's own exceptions.
 * estraiLista and estraiNumero both build their Criteria through impostaCriteriFiltri, so a page
 * of results and its total count use the same joins and filters. Each method takes its session
 * from the inherited getCurrentSession and runs in its own transaction.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Assurancecomunicazione;
import it.present.calriliaCore.domain.AssurancecomunicazioneQuestura;
import it.present.calriliaCore.domain.AssurancecomunicazioneQuesturaId;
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
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.exception.SQLGrammarException;

public class AssuranceQuestureDAO extends DataAccess implements AssuranceDAO{
	private final static Logger log = Logger.getLogger(AssuranceQuestureDAO.class);
	
	public void inserisci(Assurancecomunicazione assurance, Questura q) throws Exception
	{
		Session session = null;
		Transaction tr =null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// The communication is saved before the link is built, so the key read on the next
			// lines picks up any identifier that save generates. Both saves share one transaction,
			// so a failure rolls back both rows.
			session.save(assurance);
			AssurancecomunicazioneQuestura acq = new AssurancecomunicazioneQuestura();
			AssurancecomunicazioneQuesturaId id = new AssurancecomunicazioneQuesturaId();
			id.setIdAssurancecomunicazione(assurance.getIdAssurancecomunicazione());
			id.setIdQuestura(q.getIdQuestura());
			acq.setId(id);
			session.save(acq);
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
	public List<AssurancecomunicazioneQuestura> estraiLista(
			long idClasse, Date dataDa, Date dataA,
			IParametriPaginazione params) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(AssurancecomunicazioneQuestura.class);
			criteria = impostaCriteriFiltri(idClasse, dataDa, dataA, criteria);
			if (params != null) {
				this.setCriteriaPaginazione(criteria, params);
			}else{
				// Without pagination, rows are ordered by communication id. This relies on the ac
				// alias created in impostaCriteriFiltri, so the filters must be applied before the
				// order is added.
				criteria.addOrder(Order.asc("ac.idAssurancecomunicazione"));
			}
			List<AssurancecomunicazioneQuestura> list = criteria.list();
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
			Criteria criteria = session.createCriteria(AssurancecomunicazioneQuestura.class);
			criteria = impostaCriteriFiltri(idClasse, dataDa, dataA, criteria);			
			criteria.setProjection(Projections.rowCount());
			// The row-count projection yields a single number. Parsing its string form gives an
			// int whatever numeric wrapper type Hibernate returns.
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
	 * Both aliases are inner joins, so link rows without a questura or a communication are left
	 * out. An id of zero or below adds no questura filter. If both dates are set, a between is
	 * used, inclusive at both ends: a range of 1 to 31 March keeps communications dated on either
	 * day. Only dataDa gives on-or-after, only dataA gives on-or-before, and neither adds no date
	 * condition.
	 */
	private Criteria impostaCriteriFiltri(long idQuestura, Date dataDa, Date dataA, Criteria filtri)
	{
		filtri.createAlias("questura", "q", Criteria.INNER_JOIN);
		filtri.createAlias("assurancecomunicazione", "ac", Criteria.INNER_JOIN);
		if (idQuestura>0){
			filtri.add(Restrictions.eq("q.idQuestura",idQuestura));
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
