/*
 * Reads Questura records through Hibernate, each method in its own transaction on the session from
 * getCurrentSession, rolling back and rethrowing on any exception. Lookups cover all rows, a
 * single row by id (int and long overloads), rows by mail address, rows by province, and the
 * single Questura linked to a given username.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Questura;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Restrictions;

public class QuesturaDAO extends DataAccess {

	@SuppressWarnings("unchecked")
	public List<Questura> estrai() throws Exception {

		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Questura.class);

			// No order is set, so rows come back in whatever order the database returns them.
			List<Questura> list = criteria.list();
			tr.commit();
			return list;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	/**
	 * The identifier is widened to Long, the type of the mapped identifier that session.get
	 * needs, as in the long overload.
	 */
	public Questura estrai(int id) throws Exception {
		Session session = null;
		Transaction transaction = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			Questura questura = (Questura) session.get(Questura.class, new Long(id));
			// Provincia is loaded before returning. If no Questura has this id, session.get
			// returns null and null is returned.
			if (questura != null)
				Hibernate.initialize(questura.getProvincia());
			transaction.commit();
			return questura;
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}
	}

	public Questura estrai(long id) throws Exception {
		Session session = null;
		Transaction transaction = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			Questura questura = (Questura) session.get(Questura.class, new Long(id));
			// Loads provincia inside the transaction, so callers can read it after commit.
			Hibernate.initialize(questura.getProvincia());
			transaction.commit();
			return questura;
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Questura> estraiByMail(String mail) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Questura.class);
			// Exact match on indirizzoMail. Several questure may share an address; none yields an
			// empty list.
			criteria.add(Restrictions.eq("indirizzoMail", mail));
			List<Questura> list = criteria.list();
			tr.commit();
			return list;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Questura> estraiByProvincia(String siglaProvincia) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Questura.class).createAlias("provincia", "p",
					CriteriaSpecification.INNER_JOIN);
			// The province code is compared against idProvincia, so siglaProvincia must hold that
			// identifier.
			criteria.add(Restrictions.eq("p.idProvincia", siglaProvincia));
			List<Questura> questure = criteria.list();
			tr.commit();
			return questure;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}
	
	public Questura estraiByUsername(String username) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Questura.class);
			// The path runs Questura, then questuraUtenza, then utenza. All joins are inner,
			// including provincia, so a questura lacking any of them is never found.
			criteria.createAlias("questuraUtenza","qu", CriteriaSpecification.INNER_JOIN);
			criteria.createAlias("provincia", "p", CriteriaSpecification.INNER_JOIN);
			criteria.createAlias("qu.utenza", "ut", CriteriaSpecification.INNER_JOIN);
			criteria.add(Restrictions.eq("ut.username", username));
			// Returns null when no questura is linked to the username, and throws if the joins
			// yield more than one row.
			Questura questura = (Questura) criteria.uniqueResult();
			tr.commit();
			return questura;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

}
