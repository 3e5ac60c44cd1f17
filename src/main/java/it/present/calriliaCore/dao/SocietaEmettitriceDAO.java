/*
 * Hibernate data access for Societaemettitrice: lookups by id, username, email and province,
 * listing, counting, insertion, update and logical deletion. Every method opens a transaction on
 * the session from getCurrentSession, runs a Criteria, HQL or native SQL query or a set of writes,
 * and commits. On any exception it rolls back and rethrows the same exception. Lazy associations a
 * caller needs, such as the comune's province or the password history, are loaded with
 * Hibernate.initialize or fetch joins before commit, so they stay readable after the method
 * returns. Methods with a finally block close the session before returning.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Storicopassword;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Relies on DataAccess for getCurrentSession, setParams and setCriteriaPaginazione; the class
 * declares no fields, so calls share no state of their own.
 */
public class SocietaEmettitriceDAO extends DataAccess {
  
	/**
	 * Only the username of the argument's utenza is read, so the argument and its utenza must be
	 * non-null. The subcriteria joins utenza and filters on it, while uniqueResult still returns
	 * the root Societaemettitrice. Returns null when nothing matches; more than one match makes
	 * uniqueResult throw, which rolls back and rethrows.
	 */
	public Societaemettitrice getSocietaEmettitrice(Societaemettitrice societaemettitrice) throws Exception {
		
		Societaemettitrice societaemettitriceDb = null;
		
		Transaction transaction = null;
		Session session = null;
		try {
  		session = getCurrentSession();
  		transaction = session.beginTransaction();
  		Criteria criteria = session.createCriteria(Societaemettitrice.class).createCriteria("utenza").add(Restrictions.eq("username", societaemettitrice.getUtenza().getUsername()));
  		societaemettitriceDb = (Societaemettitrice) criteria.uniqueResult();
  		transaction.commit();
		} catch (Exception ex) {
  		if (transaction != null) {
  			transaction.rollback();
  		}
  		throw ex;
		} finally {
  		// Closing the Hibernate Session
  		if (session != null && session.isOpen()) {
  			session.close();
  		}
		}
		return societaemettitriceDb;
	}

	/**
	 * Loads by primary key and forces the lazy province of the comune while the session is open,
	 * so getComune().getProvincia() stays readable after the session closes. An unknown id returns
	 * null without touching associations.
	 */
	public Societaemettitrice estraiConProvincia(long idSocietaEmettitrice) throws Exception {
		Societaemettitrice entity = null;
		Transaction transaction = null;
		Session session = null;

		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			entity = (Societaemettitrice) session.get(Societaemettitrice.class, idSocietaEmettitrice);
			
			if(entity != null)
			{
				// Requires a non-null comune, since getComune() is dereferenced directly.
				Hibernate.initialize(entity.getComune().getProvincia());
			}

			transaction.commit();
			return entity;
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}

			throw ex;
		} finally {
			// Closing the Hibernate Session
			if (session != null && session.isOpen()) {
				session.close();
			}

		}
	}

	/**
	 * Works like estraiConProvincia but initializes the linked utenza's password history
	 * collection instead, so the entity must have a utenza.
	 */
	public Societaemettitrice estraiConUtenzaStoricoPassword(long idSocietaEmettitrice) throws Exception {
		Societaemettitrice entity = null;
		Transaction transaction = null;
		Session session = null;

		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			entity = (Societaemettitrice) session.get(Societaemettitrice.class, idSocietaEmettitrice);
			
			if(entity != null)
			{
				Hibernate.initialize(entity.getUtenza().getStoricopassword());
			}

			transaction.commit();
			return entity;
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}

			throw ex;
		} finally {
			// Closing the Hibernate Session
			if (session != null && session.isOpen()) {
				session.close();
			}

		}
	}
	
	/**
	 * Only getIdSocietaEmettitrice of the argument is used. The base HQL inner-fetches comune and
	 * its provincia, so a company lacking them yields null even if the id exists. With allDati
	 * true, the left fetch joins also load the sports clubs, the points of sale and their comuni
	 * in the same select.
	 */
	public Societaemettitrice getSocietaEmettitriceDaGui(Societaemettitrice societaemettitrice, boolean allDati) throws Exception {

		Societaemettitrice societaemettitriceDb = null;
		Transaction transaction = null;
		Session session = null;

		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();

			String query = "select s from Societaemettitrice as s inner join fetch s.comune c inner join fetch c.provincia p ";

			if(allDati)
			{
				query += " left join fetch s.societasportiva sp left join fetch sp.comune as spc  left join fetch s.puntovenditas pv left join fetch pv.comune pvc";
			}
			
			query += " where s.idSocietaEmettitrice = ? ";

			Query q = session.createQuery(query);

			q.setLong(0, societaemettitrice.getIdSocietaEmettitrice());

			// Fetch-joining collections returns one row per joined child, so the list can hold the
			// same entity several times; two puntovendita entries, for example, give two identical
			// elements. Index 0 is enough because all entries are the same session instance.
			List<Societaemettitrice> l = q.list();

			if (l != null && l.size() > 0) {
				societaemettitriceDb = l.get(0);
			}
			
			transaction.commit();

		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			
			throw ex;
		} finally {
			// Closing the Hibernate Session

			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return societaemettitriceDb;
	}
	/**
	 * Finds the company through an inner join on its utenza's username and loads getEventiValidi
	 * before commit; returns null when nothing matches.
	 */
	public Societaemettitrice estraiByUsernameCompletoDiEventiValidi(String username) throws Exception
	{
		/*
		 * niente utenza
		 * niente provincia
		 */
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			criteria.createAlias("utenza","ut",Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("ut.username", username));
			Societaemettitrice societaEmettitrice = (Societaemettitrice) criteria.uniqueResult();
			if(societaEmettitrice !=null) Hibernate.initialize(societaEmettitrice.getEventiValidi());
			tr.commit();
			return societaEmettitrice;
		}
		catch(Exception ex)
		{
			if(tr !=null)tr.rollback();
			throw ex;
		}
	}

	/**
	 * Username lookup that also loads the comune's province; as in estraiConProvincia, a found
	 * company must have a comune.
	 */
	public Societaemettitrice estraiByUsernameConProvinciaComune(String username) throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class)
					.createAlias("utenza", "ut", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("ut.username", username));
			Societaemettitrice societaEmettitrice= (Societaemettitrice) criteria.uniqueResult();
			if(societaEmettitrice!= null) Hibernate.initialize(societaEmettitrice.getComune().getProvincia());
			tr.commit();
			return societaEmettitrice;
		}	
		catch(Exception ex)
		{
			if(tr!= null)tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Exact match on email; several companies can share an address, so a list is returned, empty
	 * when none match.
	 */
	@SuppressWarnings("unchecked")
	public List<Societaemettitrice> estraiByMail(String mail) throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			criteria.add(Restrictions.eq("email", mail));
			List<Societaemettitrice> list = criteria.list();
			tr.commit();
			return list;
		}
		catch(Exception ex)
		{
			if(tr !=null) tr.rollback();
			throw ex;
		}
	}
	/**
	 * saveOrUpdate inserts a transient entity and updates one that already has an identifier.
	 */
	@Deprecated
    public void inserisci(Societaemettitrice societaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try
		{
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			session.saveOrUpdate(societaemettitrice);
			tr.commit();
		}
		catch(Exception ex)
		{
			if(tr!= null) tr.rollback();
			throw ex;
		}
		finally
		{
			if(session != null && session.isOpen()) session.close();
		}

	}
	
    /**
     * Saves the four objects in one transaction, in the order utenza, storicoPassword,
     * societaemettitrice, utenzaScarico. If any save or the commit fails, all of them are rolled
     * back.
     */
    public void inserisci(Societaemettitrice societaemettitrice, Utenza utenza, UtenzaScaricoCertificati utenzaScarico, Storicopassword storicoPassword) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try
		{
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			session.save(utenza);
			session.save(storicoPassword);
			session.save(societaemettitrice);
			session.save(utenzaScarico);
			tr.commit();
		}
		catch(Exception ex)
		{
			if(tr != null)tr.rollback();
			throw ex;
		}
		finally
		{
			if(session != null && session.isOpen()) session.close();
		}
	}

	/**
	 * update reattaches the given detached entity and writes its whole state at commit, so the
	 * entity must already have an identifier.
	 */
	public void modifica(Societaemettitrice societaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try
		{
			session = this.getCurrentSession();
			tr = session.beginTransaction();
			session.update(societaemettitrice);
			tr.commit();
		}
		catch(Exception ex)
		{
			if(tr!= null) tr.rollback();
			throw ex;
		}
		finally
		{
			if(session != null && session.isOpen()) session.close();
		}		
	}
	
	/**
	 * Logical deletion in one transaction: the company's PUNTOVENDITA rows are flagged ELIMINATO
	 * and its rows in the SOCIETASPORTIVA_SOCIETAEMETTITRICE link table are physically deleted.
	 * The entity is then written with update, and the UTENZA with the company's username is
	 * flagged ELIMINATO. The entity's own eliminato value is whatever the caller set before the
	 * call.
	 */
	public void elimina(Societaemettitrice societaemettitrice) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try
		{
			session = this.getCurrentSession();

			tr = session.beginTransaction();
			
			String sql = "UPDATE PUNTOVENDITA SET ELIMINATO = true  WHERE ID_SOCIETA_EMETTITRICE = " + societaemettitrice.getIdSocietaEmettitrice();
			
			SQLQuery sqlQuery = session.createSQLQuery(sql);

			sqlQuery.executeUpdate();

			sql = "DELETE FROM SOCIETASPORTIVA_SOCIETAEMETTITRICE WHERE ID_SOCIETA_EMETTITRICE = " + societaemettitrice.getIdSocietaEmettitrice();
			
			sqlQuery = session.createSQLQuery(sql);

			sqlQuery.executeUpdate();

			// Runs after the native statements; because nothing is committed until the end, a
			// failure here also undoes them.
			session.update(societaemettitrice);

			sql = "UPDATE UTENZA SET ELIMINATO = true  WHERE USERNAME = ?";
			
			sqlQuery = session.createSQLQuery(sql);

			sqlQuery.setString(0, societaemettitrice.getUtenza().getUsername());

			sqlQuery.executeUpdate();
			
			tr.commit();
		}
		catch(Exception ex)
		{
			if(tr!= null) tr.rollback();
			throw ex;
		}
		finally
		{
			if(session != null && session.isOpen()) session.close();
		}
	}
	
	/**
	 * Inner joins on comune, utenza, utenzaQuestura, its questura and that questura's provincia,
	 * so a company missing any of these links is left out. Deleted companies are not filtered.
	 */
	@SuppressWarnings("unchecked")
	public List<Societaemettitrice> estraiLista(IParametriPaginazione params) throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			
			criteria.createAlias("comune", "c", Criteria.INNER_JOIN);
			criteria.createAlias("utenza", "u",Criteria.INNER_JOIN);
			criteria.createAlias("utenzaQuestura","uq",Criteria.INNER_JOIN);
			criteria.createAlias("uq.questura","q",Criteria.INNER_JOIN);
			criteria.createAlias("q.provincia", "p",Criteria.INNER_JOIN);
			// With params, setCriteriaPaginazione applies them to the criteria. With null, no
			// paging is applied and rows come back ordered by idSocietaEmettitrice.
			if(params != null)
			{
				this.setCriteriaPaginazione(criteria, params);		
			}
			else criteria.addOrder(Order.asc("idSocietaEmettitrice"));
			List<Societaemettitrice> list = criteria.list();
			tr.commit();
			return list;
		}
		catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Returns only companies with eliminato false that have both a comune and a utenza, in
	 * ascending id order.
	 */
	@SuppressWarnings("unchecked")
	public List<Societaemettitrice> estraiListaValide() throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			criteria.createAlias("comune", "c",Criteria.INNER_JOIN);
			criteria.createAlias("utenza", "u",Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("eliminato", false));
			criteria.addOrder(Order.asc("idSocietaEmettitrice"));
			List<Societaemettitrice> list = criteria.list();
			tr.commit();
			return list;
		}
		catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}	
	
	/**
	 *Estrae il numero di società emettitrici presenti nel DB 
	 */
	public int estraiNumeroSocietaEmettitrici() throws Exception
	{
		Transaction tr = null;
		
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			// rowCount counts every row, deleted companies included.
			criteria.setProjection(Projections.rowCount());
			// Reading the result through toString accepts either an Integer or a Long; a count
			// above Integer.MAX_VALUE would make parseInt throw.
			int num = Integer.parseInt(criteria.uniqueResult().toString());
			tr.commit();
			return num;
		}
		catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Returns the companies whose id is (operazione IN) or is not (NOT IN) in the link table for
	 * the given sports club, optionally only those with eliminato false. addEntity maps the native
	 * SELECT * rows back to Societaemettitrice, so the table's columns must cover the entity
	 * mapping.
	 */
	@SuppressWarnings({ "unchecked"})
	public List<Societaemettitrice> listaSocEmettitrici_AssociaDissocia(long idSocietasportiva,String operazione,boolean soc_valide) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		
		String solo_valide ="";
		try
		{
			session = getCurrentSession();
			tr = session.beginTransaction();
			List filter = new ArrayList();
			
			// The fragment carries its own leading space and trailing "and", so the text reads
			// "where se.eliminato = false and se.ID_..." when set and "where se.ID_..." otherwise.
			if(soc_valide) solo_valide =" se.eliminato = false and " ;
			
			// Only the normalized operator is spliced into the SQL; the club id goes through the ?
			// placeholder.
			String operatore = operatoreInsieme(operazione);
			
			Query query = (session.createSQLQuery
			 (	"SELECT * FROM SOCIETAEMETTITRICE se where"+ solo_valide
				+" se.ID_SOCIETA_EMETTITRICE " + operatore + " (SELECT ID_SOCIETA_EMETTITRICE FROM SOCIETASPORTIVA_SOCIETAEMETTITRICE x "
				+" WHERE x.ID_SOCIETASPORTIVA = ?)"
			 )
			 .addEntity("ins", Societaemettitrice.class));

			// filter holds the value for the single ? placeholder, the sports club id.
			filter.add(new Long(idSocietasportiva));
			
			setParams(query,filter);
			
			List<Societaemettitrice> listResult = query.list();
			
			tr.commit();
			return listResult;
		}
	catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}

	/**
	 * Trims, collapses every whitespace run to one space and upper-cases, so " not\tin " becomes
	 * "NOT IN". Anything other than IN or NOT IN, including null, throws IllegalArgumentException
	 * before any SQL is built. Locale.ROOT keeps the upper-casing independent of the default
	 * locale, where a Turkish locale would turn "in" into a dotted capital İ.
	 */
	private static String operatoreInsieme(String operazione)
	{
		String op = operazione == null ? "" : operazione.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
		if ("IN".equals(op) || "NOT IN".equals(op)) return op;
		throw new IllegalArgumentException("Operazione non ammessa: " + operazione);
	}

	
	/**
	 * Counts TITOLOACCESSO rows whose event belongs to the company, has DATA_EVENTO after the
	 * database's curdate(), and is neither ELIMINATO nor EVENTO_TERMINATO.
	 */
	public int controlloTitoloAccessiInEssere(long idSocietaEmettitrice) throws Exception {

		Session session = null;
		Transaction tr = null;
		
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			
			String sql = "select count(*) from TITOLOACCESSO t "
					+ " where t.ID_EVENTO in ( "
					+ "select e.ID_EVENTO from EVENTO e "
					+ " where e.ID_SOCIETA_EMETTITRICE " + " = " + idSocietaEmettitrice + ""
							+ " and e.DATA_EVENTO > curdate() "
							+ " and e.ELIMINATO =false and e.EVENTO_TERMINATO = false )";

			Query query = session.createSQLQuery(sql);

			// count(*) comes back as a driver-dependent numeric type, so it is read through its
			// string form.
			int tot = Integer.valueOf(query.uniqueResult().toString());
			
			tr.commit();
			return tot;

			}catch(Exception ex)
				{
					if(tr != null) tr.rollback();
					throw ex;
				}finally
				{
				    if(session != null && session.isOpen()) session.close();
				}
			}
		
	/**
	 * Returns all companies with eliminato false, sorted by denomSocietaEmettitrice, with no
	 * associations joined.
	 */
	@SuppressWarnings("unchecked")
	public List<Societaemettitrice> estrai() throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);		
			criteria.add(Restrictions.eq("eliminato", false));
			criteria.addOrder(Order.asc("denomSocietaEmettitrice"));
			List<Societaemettitrice> list = criteria.list();
			tr.commit();
			return list;
		}
		catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Same username lookup as estraiByUsernameCompletoDiEventiValidi but initializes nothing
	 * extra; returns null when no company matches.
	 */
	public Societaemettitrice estraiByUsername(String username) throws Exception
	{
		Transaction tr = null;
		try
		{
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Societaemettitrice.class);
			criteria.createAlias("utenza","ut",Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("ut.username",username));
			Societaemettitrice societaEmettitrice = (Societaemettitrice) criteria.uniqueResult();
			tr.commit();
			return societaEmettitrice;
		}
		catch(Exception ex)
		{
			if(tr != null) tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Username variant of getSocietaEmettitriceDaGui with allDati true, plus an inner fetch of
	 * utenza to filter on. A company lacking comune or provincia is not found, and the first list
	 * entry is taken for the same duplicate-row reason.
	 */
	public Societaemettitrice getSocietaEmettitriceByUsernameConSocSportive(String username) throws Exception {

		Societaemettitrice societaemettitriceDb = null;
		Transaction transaction = null;
		Session session = null;

		try {

			session = getCurrentSession();

			transaction = session.beginTransaction();

			String query = "select s from Societaemettitrice as s inner join fetch s.utenza ut inner join fetch s.comune c  inner join fetch c.provincia p ";

			query += " left join fetch s.societasportiva sp left join fetch sp.comune as spc  left join fetch s.puntovenditas pv left join fetch pv.comune pvc";

			query += " where ut.username = ? ";

			Query q = session.createQuery(query);

			q.setString(0, username);

			List<Societaemettitrice> l = q.list();

			if (l != null && l.size() > 0) {
				societaemettitriceDb = l.get(0);
			}
			
			transaction.commit();

		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			
			throw ex;
		} finally {
			// Closing the Hibernate Session

			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return societaemettitriceDb;
	}
	
	
	/**
	 * Counts the user's successful WSOP_VERIFICA_ANAGRAFICA audit rows with a non-null
	 * ID_UNIVOCO_AUTORIZZAZIONE for which no successful WSOP_VERIFICA_INFOADD row with the same
	 * ID_UNIVOCO_AUTORIZZAZIONE exists. For example, two such rows where only one has a matching
	 * INFOADD row give 1.
	 */
	public int getRichiesteSincroneNonFinalizzate(String username) throws Exception 
	{
		Session session = null;
		Transaction tr = null;
		ArrayList filter = new ArrayList();
		int tot = 0;
		
		try
		{
			session = getCurrentSession();
			tr = session.beginTransaction();
			
			String sql = "SELECT count(*) FROM AUDITINGAZIONE AA " 
			   	         + "WHERE AA.ID_TIPOAZIONE = 'WSOP_VERIFICA_ANAGRAFICA' "
			   	         + "AND AA.USERNAME = ? "
			             + "AND AA.ERRORE=FALSE AND AA.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL AND NOT EXISTS "
			             + "( "
			             + "SELECT 1 AS infoAddMancante                   FROM AUDITINGAZIONE AB "
			             + " WHERE AB.ID_UNIVOCO_AUTORIZZAZIONE = AA.ID_UNIVOCO_AUTORIZZAZIONE "
			 		     + "       AND AB.ID_TIPOAZIONE = 'WSOP_VERIFICA_INFOADD' "
			 		     + "       AND AB.ERRORE = FALSE "
			 		     + "       AND AB.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "
			             + " )";
			
			// The username is the only bound value; the action type codes are literals in the SQL.
			filter.add(username);
			
			Query query = session.createSQLQuery(sql);
			
			setParams(query, filter);

			tot =Integer.valueOf(query.uniqueResult().toString());
			
			tr.commit();

		 }catch(Exception ex)
		  {
			if(tr != null) tr.rollback();
			
			throw ex;
		  } finally
		  {
			if(session != null && session.isOpen()) session.close();
		  }
		return  tot; 

	}
	
	/**
	 * Builds one unattached Societaemettitrice per non-deleted company that has at least one
	 * PUNTOVENDITA row, holding only name and id, sorted by name. A null or empty provincia means
	 * no province filter; otherwise it is compared with PROVINCIA.ID_PROVINCIA.
	 */
	public List<Societaemettitrice> getSocietaEmettitriceFromProvincia(String provincia) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		ArrayList filter = new ArrayList();
		
		try
		{
			session = getCurrentSession();
			tr = session.beginTransaction();
			
			// DISTINCT applies to the whole selected row, not only to the parenthesized name, so a
			// company with several matching PUNTOVENDITA rows appears once.
			String sql = "SELECT DISTINCT(SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE), SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE " +
			             "FROM PUNTOVENDITA INNER JOIN SOCIETAEMETTITRICE " +
			             "ON PUNTOVENDITA.ID_SOCIETA_EMETTITRICE = SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE " +
			             "INNER JOIN COMUNE " +
			             "ON PUNTOVENDITA.ID_COMUNE = COMUNE.ID_COMUNE " +
			             "INNER JOIN PROVINCIA " +
			             "ON COMUNE.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA " +
			             "WHERE SOCIETAEMETTITRICE.ELIMINATO = false ";
			
			if (provincia != null && !provincia.equals("")) {
				filter.add(provincia);
				// The clause is added only together with its value in filter, keeping placeholders
				// and values in step; the leading AND relies on the base WHERE ending with a
				// space.
				sql += "AND PROVINCIA.ID_PROVINCIA = ? ";
			}
			
			sql += "ORDER BY SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE ASC";
			
			SQLQuery query = session.createSQLQuery(sql);
			
			setParams(query, filter);
			
			List list = query.list();
			List<Societaemettitrice> listSoc = new ArrayList<Societaemettitrice>();
			
			for (int i = 0; i < list.size(); i++)
			{
				// Each row is an Object[] in select order, name at index 0 and id at index 1, both
				// read through toString to accept whatever types the driver returns.
				Object [] obj = (Object []) list.get(i);
				
				Societaemettitrice soc = new Societaemettitrice();
				
				soc.setDenomSocietaEmettitrice(obj[0].toString());
				soc.setIdSocietaEmettitrice(new Long(obj[1].toString()));
				
				listSoc.add(soc);
			}
			tr.commit();
			
			return listSoc;
		}
		catch (Exception e)
		{
			if(tr !=null)
				tr.rollback();
			throw e;
		}
		finally
		{
			if(session != null && session.isOpen())session.close();
		}
	}
}
