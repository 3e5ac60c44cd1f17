/*
 * Reads and writes Puntovendita records through Hibernate. Each public method begins a transaction
 * on the session from getCurrentSession, commits on success, and on any exception rolls back and
 * rethrows. estraiLista and estraiNumeroPuntiVendita both build their conditions through
 * impostaCriteriFiltri, so a page of results and its total count always use the same joins and
 * filters. getPuntoVendita and estraiConProvinciaByCodiceSocietaEmettitrice load comune and
 * provincia before commit, so callers can read them afterwards. The two native SQL methods return
 * partial objects that carry only an id and a company name.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Puntovendita;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class PuntoVenditaDAO extends DataAccess {
	private static final Logger logger = Logger.getLogger(PuntoVenditaDAO.class);

	/**
	 * Matches on idPuntovendita alone. uniqueResult returns null when no row matches and throws
	 * when more than one does.
	 */
	public Puntovendita getPuntovendita(Puntovendita puntovendita) throws Exception {
		Puntovendita puntovenditaDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// recupero tutti i dati dalla tabella puntovendita
			Criteria criteria = session.createCriteria(Puntovendita.class).add(
					Restrictions.eq("idPuntovendita", puntovendita.getIdPuntovendita()));
			puntovenditaDb = (Puntovendita) criteria.uniqueResult();
			transaction.commit();
		} catch (Exception ex) {
			// transaction is still null when getCurrentSession or beginTransaction threw, so there
			// is nothing to roll back.
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		} finally {
			// session is null if getCurrentSession itself failed, and it may already be closed, so
			// both are checked before closing.
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return puntovenditaDb;
	}

	public void inserisci(Puntovendita puntovendita) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// saveOrUpdate picks insert or update from the object's identifier state, so this
			// method can also overwrite an existing row.
			session.saveOrUpdate(puntovendita);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}

	public void modifica(Puntovendita puntovendita) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// update attaches the given object to the session and writes its state at commit.
			session.update(puntovendita);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}

	public void cancellazione(Puntovendita puntovendita) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// Deletes the row that matches the object's identifier when the transaction commits.
			session.delete(puntovendita);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}

	}

	@SuppressWarnings("unchecked")
	public List<Puntovendita> estraiLista(String idProvincia, long idComune, IParametriPaginazione params,
			long idSocietaEmettitrice) throws Exception {

		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Puntovendita.class);
			// The joins and filters added here are shared with estraiNumeroPuntiVendita, so the
			// count always matches the full unpaged list.
			criteria = impostaCriteriFiltri(idProvincia, idComune, idSocietaEmettitrice, criteria);
			// With no paging parameters, the whole filtered set is returned in ascending
			// idPuntovendita order.
			if (params != null) {
				setCriteriaPaginazione(criteria, params);
			} else {
				criteria.addOrder(Order.asc("idPuntovendita"));
			}
			List<Puntovendita> list = criteria.list();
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
	 * idComune is unboxed to long when passed to impostaCriteriFiltri, so a null value throws
	 * NullPointerException before any query runs.
	 */
	public int estraiNumeroPuntiVendita(String idProvincia, Long idComune, long idSocietaEmettitrice) throws Exception {

		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Puntovendita.class);
			criteria = impostaCriteriFiltri(idProvincia, idComune, idSocietaEmettitrice, criteria);
			criteria.setProjection(Projections.rowCount());
			// rowCount yields a Number. Converting it through its string form and parseInt throws
			// NumberFormatException if the count exceeds Integer.MAX_VALUE.
			int num = Integer.parseInt(criteria.uniqueResult().toString());
			tr.commit();
			return num;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	private Criteria impostaCriteriFiltri(String idProvincia, long idComune, long idSocietaEmettitrice,
			Criteria filtri) {

		// These are inner joins, so a punto vendita with no comune, no emettitrice or no provincia
		// is excluded even when no filter targets that entity. The alias "c" must exist before
		// "c.provincia" can be joined.
		filtri.createAlias("comune", "c", CriteriaSpecification.INNER_JOIN);
		filtri.createAlias("societaemettitrice", "se", CriteriaSpecification.INNER_JOIN);
		filtri.createAlias("c.provincia", "p", CriteriaSpecification.INNER_JOIN);

		// This condition always applies: points of sale whose emettitrice is marked eliminato
		// never appear, whatever other filters are set.
		filtri.add(Restrictions.eq("se.eliminato", false));

		// A zero or negative id, or a null or empty province, adds no condition. For example, ("",
		// 0, 0) returns every point of sale whose emettitrice is not eliminato.
		if (idSocietaEmettitrice > 0) {
			filtri.add(Restrictions.eq("se.idSocietaEmettitrice", idSocietaEmettitrice));
		}
		if (idProvincia != null && !idProvincia.equals("")) {
			filtri.add(Restrictions.eq("p.idProvincia", idProvincia));
		}

		if (idComune > 0) {
			filtri.add(Restrictions.eq("c.idComune", idComune));
		}
		return filtri;
	}

	/**
	 * Unlike getPuntovendita, this also requires the emettitrice to match, and it loads comune and
	 * provincia before the session closes. Returns null when no row matches.
	 */
	public Puntovendita getPuntoVendita(Puntovendita puntovendita) throws Exception {
		Puntovendita puntovenditaDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			Criteria criteria = session.createCriteria(Puntovendita.class);
			criteria.createAlias("societaemettitrice", "se", CriteriaSpecification.INNER_JOIN);
			// The argument must carry a non-null societaemettitrice, or this line throws before
			// any query runs.
			criteria.add(Restrictions.eq("se.idSocietaEmettitrice",
					puntovendita.getSocietaemettitrice().getIdSocietaEmettitrice()));
			criteria.add(Restrictions.eq("idPuntovendita", puntovendita.getIdPuntovendita()));
			puntovenditaDb = (Puntovendita) criteria.uniqueResult();
			if (puntovenditaDb != null)
				Hibernate.initialize(puntovenditaDb.getComune().getProvincia());
			transaction.commit();
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return puntovenditaDb;
	}

	public Puntovendita estraiConProvinciaByCodiceSocietaEmettitrice(long idSocietaEmettitrice,
			String codicePuntoVendita) throws Exception {
		Puntovendita puntovenditaDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			logger.debug("Inizio estrazione Punto Vendita. IdPuntoVendita:" + codicePuntoVendita
					+ " Societa Emettitrice:" + idSocietaEmettitrice);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// recupero tutti i dati dalla tabella puntovendita
			Criteria criteria = session.createCriteria(Puntovendita.class).createAlias("societaemettitrice", "se",
					CriteriaSpecification.INNER_JOIN);
			// codicePuntoVendita, a String, is compared against idPuntovendita.
			criteria.add(Restrictions.eq("idPuntovendita", codicePuntoVendita))
					.add(Restrictions.eq("se.idSocietaEmettitrice", new Long(idSocietaEmettitrice)));
			puntovenditaDb = (Puntovendita) criteria.uniqueResult();
			// Unlike getPuntoVendita, a missing row is an error here. The exception is caught
			// below, rolled back, logged and rethrown to the caller.
			if (puntovenditaDb == null) {
				logger.debug("Punto Vendita Nullo. IdPuntoVendita:" + codicePuntoVendita + " Societa Emettitrice:"
						+ idSocietaEmettitrice);
				throw new Exception("Punto Vendita Nullo");
			}
			Hibernate.initialize(puntovenditaDb.getComune().getProvincia());
			transaction.commit();
			logger.debug("Estrazione Punto Vendita terminata. PuntoVendita:" + puntovenditaDb);
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}

			// Logs the exception with its stack trace before rethrowing, so it is recorded even if
			// the caller discards it.
			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return puntovenditaDb;
	}

	@SuppressWarnings("unchecked")
	public List<Puntovendita> estraiPVdiSocietaSportiva(String username) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Puntovendita.class);
			// The inner join on comune drops points of sale without one, even though no comune
			// condition is applied.
			criteria.createAlias("comune", "c", CriteriaSpecification.INNER_JOIN);
			criteria.createAlias("societaemettitrice", "se", CriteriaSpecification.INNER_JOIN);
			criteria.createAlias("se.utenza", "u", CriteriaSpecification.INNER_JOIN);
			criteria.add(Restrictions.eq("u.username", username));
			// Here eliminato is checked on the punto vendita itself, not on the emettitrice as
			// impostaCriteriFiltri does.
			criteria.add(Restrictions.eq("eliminato", false));
			criteria.addOrder(Order.asc("idPuntovendita"));

			List<Puntovendita> list = criteria.list();
			tr.commit();
			return list;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	public List<Puntovendita> estraiListaByIdSocietaEmettitrice(long idSocietaemettitrice) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Puntovendita.class);
			criteria.createAlias("societaemettitrice", "se", CriteriaSpecification.INNER_JOIN);
			// No eliminato condition applies here, on either the punto vendita or the emettitrice.
			criteria.add(Restrictions.eq("se.idSocietaEmettitrice", idSocietaemettitrice));
			criteria.addOrder(Order.asc("idPuntovendita"));
			List<Puntovendita> list = criteria.list();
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
	 * estrae la lista dei puntivendita data l'id della societa e la provincia
	 */
	@SuppressWarnings("unchecked")
	public List<Puntovendita> estraiPuntovendita(String idSocietaEmettitrice, String descrizioneProvincia)
			throws Exception {
		// Native query that returns partial Puntovendita objects holding only idPv and ragSociale,
		// ordered by company name.
		Session session = null;
		Transaction tr = null;
		try {
			// Values are bound as named parameters, not concatenated into the SQL text. Backtick
			// quoting is MySQL syntax.
			String query = "SELECT PV.`ID_PV`, PV.`RAG_SOCIALE` FROM PUNTOVENDITA PV " + "JOIN COMUNE CO "
					+ "ON PV.`ID_COMUNE` = CO.`ID_COMUNE` " + "JOIN PROVINCIA PC "
					+ "ON CO.`ID_PROVINCIA` = PC.`ID_PROVINCIA` " + "WHERE PC.`DESCRIZIONE_PROVINCIA` = "
					+ ":descrizioneProvincia " + "AND PV.`ID_SOCIETA_EMETTITRICE` = :idSocietaEmettitrice "
					+ "ORDER BY PV.`RAG_SOCIALE` ASC";
			session = getCurrentSession();
			tr = session.beginTransaction();
			SQLQuery q = session.createSQLQuery(query);
			q.setParameter("descrizioneProvincia", descrizioneProvincia);
			// The company id is bound as a String, so the database compares it against
			// ID_SOCIETA_EMETTITRICE using its own type conversion.
			q.setParameter("idSocietaEmettitrice", idSocietaEmettitrice);
			List<Puntovendita> puntivendita = new ArrayList<Puntovendita>();
			List list = q.list();
			for (int i = 0; i < list.size(); i++) {
				// Each row is an Object[] whose positions follow the SELECT order: index 0 is
				// ID_PV and index 1 is RAG_SOCIALE.
				Object[] obj = (Object[]) list.get(i);
				Puntovendita pv = new Puntovendita();
				// The cast expects the driver to return ID_PV as BigInteger. Any other numeric
				// type throws ClassCastException.
				pv.setIdPv(((BigInteger) obj[0]).longValue());
				pv.setRagSociale((String) obj[1]);
				puntivendita.add(pv);
			}
			tr.commit();

			return puntivendita;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

	/**
	 * estare la lista dei puntovendita data l'idSocieta e l'id della provincia
	 */
	public List<Puntovendita> estraiPuntoVenditaByIdSocAndIdProv(String idSocietaEmettitrice, String idProvincia)
			throws Exception {
		// Same as estraiPuntovendita but filters by ID_PROVINCIA instead of the province
		// description.
		Session session = null;
		Transaction tr = null;
		try {
			String query = "SELECT PV.`ID_PV`, PV.`RAG_SOCIALE` " + "FROM PUNTOVENDITA PV " + "JOIN COMUNE CO "
					+ "ON PV.`ID_COMUNE` = CO.`ID_COMUNE` " + "JOIN PROVINCIA PC "
					+ "ON CO.`ID_PROVINCIA` = PC.`ID_PROVINCIA` " + "WHERE PC.`ID_PROVINCIA` = :idProvincia "
					+ "AND PV.`ID_SOCIETA_EMETTITRICE` = :idSocietaEmettitrice "
					+ "ORDER BY PV.`RAG_SOCIALE` ASC";
			session = getCurrentSession();
			tr = session.beginTransaction();
			SQLQuery q = session.createSQLQuery(query);
			// idProvincia is compared with PROVINCIA.ID_PROVINCIA as a string parameter.
			q.setParameter("idProvincia", idProvincia);
			q.setParameter("idSocietaEmettitrice", idSocietaEmettitrice);
			List<Puntovendita> puntivendita = new ArrayList<Puntovendita>();
			List list = q.list();
			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[]) list.get(i);
				Puntovendita pv = new Puntovendita();
				pv.setIdPv(((BigInteger) obj[0]).longValue());
				pv.setRagSociale((String) obj[1]);
				puntivendita.add(pv);
			}
			tr.commit();

			return puntivendita;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
	}

}
