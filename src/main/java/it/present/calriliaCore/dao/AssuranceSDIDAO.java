/*
 * Stores assurance communications linked to an SDI record and reads them back by date range.
 * inserisci writes the communication and a link row whose composite key pairs the communication id
 * with the SDI denomination, both in one transaction. estraiLista and estraiNumero share
 * impostaCriteriFiltri, which adds only date conditions, so the list and its count select the same
 * rows. Hibernate failures during insertion are rethrown as CalriliaUniqueViolation or
 * CalriliaException, or unchanged for other exception types.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Assurancecomunicazione;
import it.present.calriliaCore.domain.AssurancecomunicazioneSdi;
import it.present.calriliaCore.domain.AssurancecomunicazioneSdiId;
import it.present.calriliaCore.domain.Sdi;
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
import org.hibernate.exception.SQLGrammarException;

public class AssuranceSDIDAO extends DataAccess implements AssuranceDAO{
	private final static Logger log = Logger.getLogger(AssuranceSDIDAO.class);

	public void inserisci(Assurancecomunicazione assurance, Sdi sdi) throws Exception
	{
		Session session = null;
		Transaction tr =null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// Saving the communication first lets the following getIdAssurancecomunicazione return
			// whatever identifier save assigned. That id becomes half of the link key.
			session.save(assurance);
			AssurancecomunicazioneSdi acs = new AssurancecomunicazioneSdi();
			AssurancecomunicazioneSdiId id = new AssurancecomunicazioneSdiId();
			id.setIdAssurancecomunicazione(assurance.getIdAssurancecomunicazione());
			// The SDI side of the key is its denomination string, not a numeric id.
			id.setDenominazione(sdi.getDenominazione());
			acs.setId(id);
			session.save(acs);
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
	public List<AssurancecomunicazioneSdi> estraiLista(
			long idClasse, Date dataDa, Date dataA,
			IParametriPaginazione params) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(AssurancecomunicazioneSdi.class);
			criteria = impostaCriteriFiltri( dataDa, dataA, criteria);
			if (params != null) {
				this.setCriteriaPaginazione(criteria, params);
			}else{
				// The ac alias used here exists only after impostaCriteriFiltri has run, which is
				// why the filters are applied first.
				criteria.addOrder(Order.asc("ac.idAssurancecomunicazione"));
			}
			List<AssurancecomunicazioneSdi> list = criteria.list();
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
			Criteria criteria = session.createCriteria(AssurancecomunicazioneSdi.class);
			criteria = impostaCriteriFiltri( dataDa, dataA, criteria);			
			criteria.setProjection(Projections.rowCount());
			// Converting through toString lets the count be read as an int whether the projection
			// returns an Integer or a Long.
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
	 * The two inner joins drop link rows lacking an SDI or a communication. Date bounds are
	 * inclusive: with both dates a between is added, with only one a ge or le, and with none no
	 * date condition at all.
	 */
	private Criteria impostaCriteriFiltri(Date dataDa, Date dataA, Criteria filtri)
	{
		filtri.createAlias("sdi", "s", Criteria.INNER_JOIN);
		filtri.createAlias("assurancecomunicazione", "ac", Criteria.INNER_JOIN);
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
