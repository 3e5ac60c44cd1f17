/*
 * Reads and updates login audit records, each identified by a session id string. estrai loads one
 * record by key and forces its user to load before the session closes. The list and count methods
 * apply the same filters on username, profile, login date and editable profiles, so a paged list
 * matches its total only while the two filter blocks are kept identical. aggiorna writes a changed
 * record back. Each method opens a transaction on the inherited current session, rolls back and
 * logs on failure, and closes the session in finally.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Auditingaccessi;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class AuditingAccessiDAO extends DataAccess {

	protected static Logger logger = Logger.getLogger(AuditingAccessiDAO.class);

	public Auditingaccessi estrai(String sessionId) throws Exception {
		Session session = null;
		Transaction transaction = null;
		Auditingaccessi accesso = null;
	
		try {
			logger.debug("Inizio estrazione AuditingAccesso. " +
					"Filtro: " +
					"SessionId:" + sessionId);
			session = this.getCurrentSession();
			transaction = session.beginTransaction();
	
			// Looks up by primary key. If no record has this session id, accesso stays null and is
			// returned as null.
			accesso =(Auditingaccessi)session.get(Auditingaccessi.class, sessionId);
			if (accesso != null){
				// Initializing the user here loads it while the session is open, so callers can
				// read getUtenza after the finally block has closed the session.
				Hibernate.initialize(accesso.getUtenza());
			}
			transaction.commit();
			logger.debug("Estrazione auditing accessi. " +
					"SessionId=" + sessionId);
		} catch (Exception ex) {
			if (transaction != null && transaction.isActive()) {
				transaction.rollback();
			}
			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return accesso;
	}
	
	@SuppressWarnings("unchecked")
	public List<Auditingaccessi> estraiListaAuditingAccessi(String username, long idProfilo, Date dataDa, Date dataA, IParametriPaginazione params) 
	throws Exception{
		Session session = null;
		Transaction tr = null;
		List<Auditingaccessi> list = null;
		try {
			logger.debug("Inzio estrazione lista AuditingAccessi. " +
					"Filtro: " +
					"Username:" +username + "; " +
					"idProfilo:" +idProfilo+ "; " +
					"Data Da:" +dataDa+ "; " + 
					"Data A:" +dataA);
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// The utenza and ut.profilo aliases are inner joins by default, so only accesses with
			// a user that has a profile can match.
			Criteria criteria = session.createCriteria(Auditingaccessi.class)
				.createAlias("utenza", "ut").createAlias("ut.profilo", "pr");
			// A null or empty username, and a profile id of zero or below, each mean no filter on
			// that field.
			if (username!=null && !username.isEmpty()){
				criteria.add(Restrictions.eq("ut.username", username));
			}
			if (idProfilo>0){
				criteria.add(Restrictions.eq("pr.idProfilo", idProfilo));
			}
			// Both dates give an inclusive range on dataLogin. For example, 1 to 7 June keeps
			// logins on either day. Only dataDa gives on-or-after, only dataA gives on-or-before,
			// and neither adds no date condition.
			if (dataA!=null && dataDa!=null){
				criteria.add(Restrictions.between("dataLogin", dataDa, dataA));				
			}
			else if (dataA==null && dataDa!=null){
				criteria.add(Restrictions.ge("dataLogin", dataDa));
			}
			else if (dataA!=null && dataDa==null){
				criteria.add(Restrictions.le("dataLogin", dataA));
			}
			// Only accesses by users whose profile is marked modificabile are returned. The count
			// method repeats this condition so totals match.
			criteria.add(Restrictions.eq("pr.modificabile",Boolean.TRUE));
			// Pagination is applied unconditionally here, unlike the assurance DAOs, so params
			// goes straight to setCriteriaPaginazione.
			this.setCriteriaPaginazione(criteria, params);
			list = criteria.list();
			
			tr.commit();
			logger.debug("Numero di auditing accessi:" +list.size());
			return list;
		}catch (Exception ex) {
			if(tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex );
			throw ex;
		} finally {
			if(session!=null && session.isOpen()) {
				session.close();
			}
		}
	}
	
	public int estraiNumeroAuditingAccessi(String username, long idProfilo, Date dataDa, Date dataA) throws Exception{
		Session session = null;
		Transaction tr =null;
		int num = -1;
		try {
			logger.debug("Inzio estrazione Numero di AuditingAccessi. " +
					"Filtro: " +
					"Username:" +username + "; " +
					"idProfilo:" +idProfilo+ "; " +
					"Data Da:" +dataDa+ "; " + 
					"Data A:" +dataA);
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// These joins and filters mirror estraiListaAuditingAccessi. Any change to one must be
			// made to the other, or page counts will disagree with the listed rows.
			Criteria criteria = session.createCriteria(Auditingaccessi.class)
				.createAlias("utenza", "ut").createAlias("ut.profilo", "pr");
			if (username!=null && !username.isEmpty()){
				criteria.add(Restrictions.eq("ut.username", username));
			}
			if (idProfilo>0){
				criteria.add(Restrictions.eq("pr.idProfilo", idProfilo));
			}
			if (dataA!=null && dataDa!=null){
				criteria.add(Restrictions.between("dataLogin", dataDa, dataA));				
			}
			else if (dataA==null && dataDa!=null){
				criteria.add(Restrictions.ge("dataLogin", dataDa));
			}
			else if (dataA!=null && dataDa==null){
				criteria.add(Restrictions.le("dataLogin", dataA));
			}
			criteria.add(Restrictions.eq("pr.modificabile",Boolean.TRUE));
			criteria.setProjection(Projections.rowCount());
			// The count arrives as a single numeric object. Parsing its string form gives an int
			// whatever wrapper type is returned.
			num = (Integer.parseInt(criteria.uniqueResult().toString()));
			
			tr.commit();
		logger.debug("Numero di auditing accessi:" +num);
		}catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally {
			if(session!=null && session.isOpen()) {
				session.close();
			}
		}
		return num;
	}
	
	public void aggiorna(Auditingaccessi accesso) throws Exception {
		Session session = null;
		Transaction tr = null;
	
		try {
			logger.debug("Inzio aggiormanamento AuditingAccesso");
	
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			// update attaches the passed instance to this session and writes all its fields on
			// commit, identified by its session id.
			session.update(accesso);
			tr.commit();
			logger.debug("Aggiornamento auditingaccessi ID:" + accesso.getSessionId());
		}catch (Exception ex) {
			if(tr != null) {
				tr.rollback();
			}
			logger.error(ex.getMessage(), ex );
			throw ex;
		} finally {
			if(session!=null && session.isOpen()) {
				session.close();
			}
		}
	}
}
