/*
 * Data access for sports clubs (Societasportiva) over Hibernate: saving a new club with its linked
 * records, listing and counting clubs, loading one club with chosen associations, updating it, and
 * marking it and its related rows as deleted. Every method takes the session from the inherited
 * getCurrentSession, opens a transaction, runs its work, commits, and on any exception rolls back
 * and rethrows. Methods with a finally block close the session afterwards. estraiLista,
 * estraiNumeroSocietaSportive, estraiSocietaSportive, estraiSocSportiveAssociateBySocEmett,
 * getSocietaSportivaById and getSocietaSportivaByUsername leave the session open. Deletion is
 * logical: rows get ELIMINATO = true, and several reads filter on eliminato = false.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.Storicopassword;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;

public class SocietaSportivaDAO extends DataAccess {

	
	/**
	 * All five objects are saved in one transaction, so either every save commits or a failure
	 * anywhere rolls all of them back.
	 */
	public void inserisci(Societasportiva societasportiva , Societaemettitrice societaemettitrice, Utenza utenza, 
							UtenzaScaricoCertificati utenzaScarico,Storicopassword storicoPassword)throws Exception{
		
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// salvo tutte le entity necessarie
			session.save(utenza);
			session.save(storicoPassword);
			session.save(societaemettitrice);
			session.save(utenzaScarico);
			session.save(societasportiva);
			
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}finally {
		  // Runs after both commit and rollback; the isOpen check avoids closing a session that is
		  // already closed.
		  if (session != null && session.isOpen() ) {
		       session.close();
		     }
		}
		
	}
	
	/**
	 * Lists clubs, optionally for one province and optionally paged; deleted clubs are not
	 * filtered out here.
	 */
	public List<Societasportiva> estraiLista(String idProvincia,IParametriPaginazione params) throws Exception{
		
		Transaction tr = null;
		List<Societasportiva> list;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);
			// These aliases are inner joins, so they also act as filters: a club with no comune or
			// no anagraficaConi is left out of the result.
			criteria.createAlias("comune", "c", JoinType.INNER_JOIN);
			criteria.createAlias("anagraficaConi", "cc", JoinType.INNER_JOIN);
			
				// A null idProvincia means no province filter, and then the provincia join is not
				// added at all.
				if(idProvincia!=null)
				{
					criteria.createAlias("c.provincia", "p", JoinType.INNER_JOIN);
					criteria.add(Restrictions.eq("p.idProvincia", idProvincia));
				}
			// With params the order is not set here and paging is handed to
			// setCriteriaPaginazione; without params the whole list comes back sorted by
			// ragioneSociale.
			if (params!=null)
			{
			   //paginate
			 	setCriteriaPaginazione(criteria, params);
			}
			else 
			{
				criteria.addOrder(org.hibernate.criterion.Order.asc("ragioneSociale"));
			}
			
				list = criteria.list();
				tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}
		return list;
	}
	
	/**
	 * Returns every club not marked as deleted, sorted by ragioneSociale, through an HQL query
	 * rather than Criteria.
	 */
	public List<Societasportiva> estraiListaSocietaSportive() throws Exception {
		
		Transaction transaction=null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();			
		
			String query = "select s from Societasportiva as s ";
			query += " where eliminato=false ";
			query += " order by s.ragioneSociale";
			Query q=session.createQuery(query);

			List<Societasportiva> list=q.list();

			transaction.commit();
			return list;
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}finally {
			  if (session != null && session.isOpen() ) {
			       session.close();
			     }
			}
		
	}

	/**
	 * Counts clubs, optionally in one province. The joins are added only with a province, so a
	 * null idProvincia counts clubs lacking comune or anagraficaConi that estraiLista's inner
	 * joins leave out.
	 */
	public int estraiNumeroSocietaSportive(String idProvincia) throws Exception{
		
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);
			if(idProvincia!=null)
			{
				criteria.createAlias("anagraficaConi", "cc", JoinType.INNER_JOIN);
				criteria.createAlias("comune", "c", JoinType.INNER_JOIN);
				criteria.createAlias("c.provincia", "p", JoinType.INNER_JOIN);
				criteria.add(Restrictions.eq("p.idProvincia", idProvincia));
			}

			criteria.setProjection(Projections.rowCount());
			
			// rowCount comes back as a number object, turned into text and parsed; a count above
			// Integer.MAX_VALUE would throw NumberFormatException.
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

	/**
	 * Only the id of the argument is read. The inner fetch joins mean a club missing comune,
	 * comuneNascita or the comune's provincia comes back as null, not partly loaded.
	 */
	public Societasportiva getSocietaSportiva(Societasportiva societasportiva,boolean allDati) throws Exception{
		Transaction transaction=null;
		Session session = null;
		Societasportiva societasportivaDb =null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();			
		
			String query = "select s from Societasportiva as s inner join fetch s.comune c inner join fetch s.comuneNascita cn inner join fetch c.provincia p ";
			// With allDati the issuer company and its comune are fetched too; left joins keep
			// clubs that have no issuer.
			if (allDati==true)
				query += " left join fetch s.societaemettitrice se left join fetch se.comune as spc ";
				
			query += " where s.idSocietasportiva = ? ";
			Query q=session.createQuery(query);
			q.setLong(0, societasportiva.getIdSocietasportiva());

			List<Societasportiva> l=q.list();
			
			// An empty result gives null; if the joins yield several rows only the first is
			// returned.
			if (l!=null && l.size()>0) 		
				societasportivaDb = l.get(0);
			
			transaction.commit();
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}finally {
			  if (session != null && session.isOpen() ) {
			       session.close();
			     }
			}
		return societasportivaDb;
	}
	
/**
 * Writes the whole state of the given object to its row; the object must carry an existing id.
 */
public void modifica (Societasportiva societasportiva ) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
		
			session.update(societasportiva);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		     }
		}
}	
	
	/**
	 * Marks a club as deleted together with its sales points, issuer companies and user, all found
	 * by the club's username, in one transaction. getUtenza() must not be null. The club row
	 * changes only through session.update, so any deletion flag on it has to be set on the object
	 * before the call.
	 */
	public void elimina(Societasportiva societasportiva) throws Exception
	{
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			String sql ="";
			Query sqlQuery;
			//eliminazione righe in PUNTOVENDITA
			 sql = "UPDATE PUNTOVENDITA SET ELIMINATO = true  WHERE ID_SOCIETA_EMETTITRICE IN ( ";
			sql += "  select se.ID_SOCIETA_EMETTITRICE \t";
			sql += "from SOCIETAEMETTITRICE se where se.USERNAME = ?)";
			sqlQuery = session.createSQLQuery(sql);
			sqlQuery.setString(0, societasportiva.getUtenza().getUsername());
			sqlQuery.executeUpdate();
			
			//eliminazione righe in SOCIETASPORTIVA_SOCIETAEMETTITRICE
			 sql = "DELETE FROM SOCIETASPORTIVA_SOCIETAEMETTITRICE WHERE ID_SOCIETASPORTIVA = ";
			 sql += societasportiva.getIdSocietasportiva();
			 sqlQuery = session.createSQLQuery(sql);
			sqlQuery.executeUpdate();			
			
			
			//eliminazione righe in SOCIETAEMETTITRICE
			 sql = "UPDATE SOCIETAEMETTITRICE SET ELIMINATO = true WHERE USERNAME = ?";
			 sqlQuery = session.createSQLQuery(sql);
			 sqlQuery.setString(0, societasportiva.getUtenza().getUsername());
			 sqlQuery.executeUpdate();
		
			//eliminazione su SOCIETASPORTIVA
			 session.update(societasportiva);
			
			//eliminazione su UTENZA			
			 sql = "UPDATE UTENZA SET ELIMINATO = true  WHERE USERNAME = ?" ;
			 sqlQuery = session.createSQLQuery(sql);
			 sqlQuery.setString(0, societasportiva.getUtenza().getUsername());
			 sqlQuery.executeUpdate();
			 
			tr.commit();
			
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		     }
		}
	}
	
	/**
	 * Unlike estraiLista, the province is always used as a filter and deleted clubs are excluded.
	 */
	public List<Societasportiva> estraiSocietaSportive(String idProvincia) throws Exception{
		
		Transaction tr = null;
		List<Societasportiva> list;
		
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);
			criteria.createAlias("comune", "c", JoinType.INNER_JOIN);
			criteria.createAlias("c.provincia", "p", JoinType.INNER_JOIN);
			criteria.add(Restrictions.eq("p.idProvincia", idProvincia));

			criteria.add(Restrictions.eq("eliminato", false));

			criteria.addOrder(org.hibernate.criterion.Order.asc("ragioneSociale"));

			   list =criteria.list();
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
	 * Finds clubs through their link rows to the issuer with the given id, skipping deleted clubs,
	 * sorted by ragioneSociale.
	 */
	public List<Societasportiva> estraiSocSportiveAssociateBySocEmett(long idSocEmettitrice) throws Exception{
		
		Transaction tr = null;
		List<Societasportiva> list;
		
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);
			
			criteria.createAlias("societasportivaSocietaemettitrices", "ss", JoinType.INNER_JOIN);
			criteria.createAlias("ss.societaemettitrice", "se", JoinType.INNER_JOIN);
			criteria.add(Restrictions.eq("se.idSocietaEmettitrice", idSocEmettitrice));
			criteria.add(Restrictions.eq("eliminato", false));

			criteria.addOrder(org.hibernate.criterion.Order.asc("ragioneSociale"));

			   list =criteria.list();
			   tr.commit();
		return list;


			} catch (Exception ex) {
		if (tr != null) {
		tr.rollback();
	}
		throw ex;
	}
	}
	/*Conta gli eventi non terminati, non eliminati e non ancora disputati delle Società Emettitrici
	 * con lo username indicato associate alla società sportiva.
	 * Se ce ne sono viene restituito un numero >0, altrimenti = 0
	 * */
	public int controlloEventiInEsserePerSocEmettitrice(long idSocietaSportiva,String username)throws Exception{
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
		
			List filter = new ArrayList();
			// Native SQL. curdate() and the comparison with false
			// depend on the database dialect. Parameters are bound in list order: club id first,
			// then username.
			String sql = "select count(*) from EVENTO e  where e.ID_SOCIETA_EMETTITRICE in ( "; 
			sql += "  select ss.ID_SOCIETA_EMETTITRICE from SOCIETASPORTIVA_SOCIETAEMETTITRICE ss ,SOCIETAEMETTITRICE se \t";
			sql += "where se.ID_SOCIETA_EMETTITRICE= ss.ID_SOCIETA_EMETTITRICE \tand ss.ID_SOCIETASPORTIVA = ? \t";
			sql += "and se.USERNAME = ?) ";
			sql += " and e.EVENTO_TERMINATO =false ";
			sql += " and e.ELIMINATO =false ";
			// The comparison is strict: with today as the date, an event dated today is not
			// counted, one dated tomorrow is.
			sql += " and e.DATA_EVENTO > curdate()";
			
			
			filter.add(idSocietaSportiva);
			filter.add(username);
			Query query = session.createSQLQuery(sql);
			setParams(query,filter);
			
			
			// The count's Java type depends on the driver, so it goes through toString before
			// Integer.valueOf.
			int tot =Integer.valueOf(query.uniqueResult().toString());
			tr.commit();
			return  tot;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}finally {
			  if (session != null && session.isOpen() ) {
			       session.close();
			     }
			}
	}
	/*Controllo che la società sportiva abbia associati eventi che non siano ancora disputati*/		
	public int controlloEventiInEsserePerSocSportiva(long idSocietaSportiva)throws Exception{
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
		
			List filter = new ArrayList();
			// Counts only events whose own ID_SOCIETASPORTIVA is this club, not events of its
			// issuer companies, with the same not-finished, not-deleted, future-date filters.
			String sql = "select count(*) from EVENTO e  where e.ID_SOCIETASPORTIVA = ?"; 
			
			sql += " and e.EVENTO_TERMINATO =false ";
			sql += " and e.ELIMINATO =false ";
			sql += " and e.DATA_EVENTO > curdate()";
			
			
			filter.add(idSocietaSportiva);
			Query query = session.createSQLQuery(sql);
			setParams(query,filter);
			
			
			int tot =Integer.valueOf(query.uniqueResult().toString());
			tr.commit();
			return  tot;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}finally {
			  if (session != null && session.isOpen() ) {
			       session.close();
			     }
			}
	}

	/**
	 * Looks up by id with no joins; returns null when no row matches.
	 */
	public Societasportiva getSocietaSportivaById(long idSocietaSportiva) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);			
			criteria.add(Restrictions.eq("idSocietasportiva", idSocietaSportiva));
			
			Societasportiva societaSportiva = (Societasportiva) criteria.uniqueResult();
			
			tr.commit();
			return societaSportiva;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}			
	}
	
	/**
	 * The inner joins make a club without comune, comuneNascita or provincia return null;
	 * uniqueResult throws if more than one club shares the username.
	 */
	public Societasportiva getSocietaSportivaByUsername(String username) throws Exception {
		Transaction tr = null;
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(Societasportiva.class);
			criteria.createAlias("utenza", "ut", JoinType.INNER_JOIN);
			criteria.createAlias("comune", "c", JoinType.INNER_JOIN);
			criteria.createAlias("comuneNascita", "cn", JoinType.INNER_JOIN);
			criteria.createAlias("c.provincia", "p", JoinType.INNER_JOIN);
			criteria.add(Restrictions.eq("ut.username", username));
			
			Societasportiva societaSportiva = (Societasportiva) criteria.uniqueResult();
			
			tr.commit();
			return societaSportiva;
		} catch (Exception ex) {
			if (tr != null) {
				tr.rollback();
			}
			throw ex;
		}			
	}
	
	/**
	 * Like getSocietaSportiva with allDati, but selected by username and also fetching the birth
	 * comune's province; returns the first row or null.
	 */
	public Societasportiva getSocietaSportivaByUsernameConSocEmettitrici(String username) throws Exception {
		Societasportiva societasportivaDb =null;
		Transaction transaction=null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();			
		
			String query = "select s from Societasportiva as s inner join fetch s.utenza ut inner join fetch s.comune c inner join fetch s.comuneNascita cn inner join fetch cn.provincia pn inner join fetch c.provincia p ";
			query += " left join fetch s.societaemettitrice se left join fetch se.comune as spc ";
				
			query += " where ut.username = ? ";
			Query q=session.createQuery(query);
			q.setString(0, username);
			List<Societasportiva> l=q.list();
		
			if (l!=null && l.size()>0) 		
				societasportivaDb = l.get(0);
		
			transaction.commit();
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		     }
		}
		return societasportivaDb;
	}

	/**
	 * Selects by CONI code, which requires an anagraficaConi row, and fetches the same
	 * associations as the username lookup.
	 */
	public Societasportiva getSocietaSportivaByCodiceConi(String codiceConi) throws Exception {
		Societasportiva societasportivaDb =null;
		Transaction transaction=null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();			
		
			String query = "select s from Societasportiva as s inner join fetch s.utenza ut inner join fetch s.comune c inner join fetch s.comuneNascita cn inner join fetch cn.provincia pn inner join fetch c.provincia p inner join fetch s.anagraficaConi ac ";
			query += " left join fetch s.societaemettitrice se  left join fetch se.comune as spc ";
				
			query += " where ac.codiceConi = ? ";
			Query q=session.createQuery(query);
			q.setString(0, codiceConi);
			List<Societasportiva> listaSocietaSportiva=q.list();
		
			if (listaSocietaSportiva!=null && listaSocietaSportiva.size()>0) 
			{
				// The association is initialized while the session is still open, since the
				// finally block closes it before the caller reads the object.
				Hibernate.initialize(listaSocietaSportiva);
				Hibernate.initialize(listaSocietaSportiva.get(0).getSocietaemettitrice());
				societasportivaDb = listaSocietaSportiva.get(0);
			}
			transaction.commit();
		} catch (Exception ex) {
			if (transaction != null) {
				transaction.rollback();
			}
			throw ex;
		}finally {
		  if (session != null && session.isOpen() ) {
		       session.close();
		     }
		}
		return societasportivaDb;
	}
}
