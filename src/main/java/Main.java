/*
 * Hand-run entry points that exercise the persistence layer through the Hibernate Session returned
 * by getCurrentSession, which Main inherits from DataAccess. main2 calls UtenzaDAO.estrai twice
 * and then testHQL on a new instance. testWs and testHQL each begin a transaction on that session,
 * run their HQL and commit. main only obtains the session, begins a transaction and prints a blank
 * line.
 */
import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.services.SocietaEmettitriceServiceImpl;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Extending DataAccess is what gives instances getCurrentSession; the static entry points create a
 * Main to reach it.
 */
public class Main extends DataAccess {
	@SuppressWarnings("deprecation")
	public static void main2(String[] arg ) throws Exception {
		try
		{
			UtenzaDAO ut = new UtenzaDAO();
			
			ut.estrai("ivo");
			ut.estrai("Nicola");
			Main m = new Main();
			m.testHQL();
			
		}
		catch(Exception e )
		{
			// A failure from either lookup or from the query is printed here, and main2 still
			// returns normally.
			e.printStackTrace();
		}
	}

	public void testWs()
	{
		// Two per-province, per-action-type counts, run one after the other (HQL has no union),
		// one over questure and one over issuing companies reached through their comune.
		String hql=	
			"select count (distinct a.id) as tot,p.descrizioneProvincia as descrizioneProvincia,ta.idTipoazione as tipoAzione from AuditingazioneQuestura a inner join a.questura q inner join a.auditingazione az inner join az.tipoazione ta"+
			  " inner join  q.provincia p group by p.descrizioneProvincia,ta.idTipoazione";
		String hql2=

			" select count (distinct a.id) as tot,p.descrizioneProvincia as descrizioneProvincia,ta.idTipoazione as tipoAzione "+
			 " from AuditingazioneSocietaemettitrice a " + 
			 " inner join a.societaemettitrice se "+
			 " inner join a.auditingazione az "+
			 " inner join az.tipoazione ta "+
			 " inner join se.comune c "+
		 " inner join  c.provincia p  group by p.descrizioneProvincia,ta.idTipoazione";
		Session sessione = getCurrentSession() ;
		Transaction tx = sessione.beginTransaction();
		// The result lists are discarded; the calls only check that the queries parse and run.
		sessione.createQuery(hql).list();
		sessione.createQuery(hql2).list();
		tx.commit();
	}


	/**
	 * A single HQL join of Utenza with its profilo, filtered on one literal qualifica value, run
	 * and committed in its own transaction.
	 */
	public void testHQL()
	{
		
		// With a join and no select clause, Hibernate returns each row as an Object array holding
		// the Utenza and the joined profilo.
		String hql="from Utenza ut inner join ut.profilo where ut.qualifica='gay'";
		Session sessione = getCurrentSession() ;
		Transaction tx = sessione.beginTransaction();
		sessione.createQuery(hql).list();

		tx.commit();
	}

	@SuppressWarnings("deprecation")
	public static void main(String[] args) throws Exception { 
		try {
			SocietaEmettitriceServiceImpl ss= new SocietaEmettitriceServiceImpl();
			
			Main m = new Main();
			
			Session s =m.getCurrentSession();
			Transaction tx = s.beginTransaction();
			
			System.out.println("");
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		 
	}
		
	}
