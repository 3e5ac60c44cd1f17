package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Comune;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

// classe data access agli oggetti di dominio di tipo Comune

public class ComuneDAO extends DataAccess{

	protected static Logger logger = Logger.getLogger(ComuneDAO.class);

	public Comune getComune(Comune comune) throws Exception {
		Comune comuneDb = null;
		Transaction transaction= null; 
		Session session = null;

		try{
			logger.debug("Inizio estrazione Comune");
			//ottiene la sessione
			session = getCurrentSession();
			//inizio della transazione
			transaction = session.beginTransaction();

			// uniqueResult throws if more than one Comune shares the same ISTAT code; no match
			// returns null. A null comune argument fails here with NullPointerException.
			Criteria criteria  = session.createCriteria(Comune.class)
			.add( Restrictions.eq("codiceIstat", comune.getCodiceIstat()));
			
			comuneDb = (Comune)criteria.uniqueResult();
			//commit della transazione
			transaction.commit();

			 if (comuneDb != null)
				logger.debug("Comune estratto. Comune:"+comuneDb.getIdComune());
			 else 
				 logger.debug("Comune nullo");
		}catch (Exception ex) {
			//se c e' stato un errore fa il rollback della transazione
			if(transaction!=null){
				transaction.rollback();
			}
			//registra l'errore nel log
			logger.error(ex.getMessage(), ex);
			//riporta il messaggio di errore
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen()){
				session.close();
			}
		}
		return comuneDb;
	}
	
	public Comune getComune(String codIstat)throws Exception {
		Comune comuneDb = null;
		Transaction transaction= null; 
		Session session = null;
		
		try{
			//ottiene la sessione
			session = getCurrentSession();
			//inizio della transazione
			transaction = session.beginTransaction();
			
			Criteria criteria  = session.createCriteria(Comune.class)
			.add( Restrictions.eq("codiceIstat", codIstat));
			
			comuneDb = (Comune)criteria.uniqueResult();
			//commit della transazione
			transaction.commit();

		}catch (Exception ex) {
			//se c e' stato un errore fa il rollback della transazione
			if(transaction != null)
				transaction.rollback();
			//riporta il messaggio di errore
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen()){
				session.close();
			}
		}
		return comuneDb;
	}

	public Comune getComune(long idComune) throws Exception {
		Comune comuneDb = null;
		Transaction transaction= null; 
		Session session = null;

		try{
			logger.debug("Inizio estrazione Comune. Filtro: ID:"+idComune);
			//ottiene la sessione
			session = getCurrentSession();
			//inizio della transazione
			transaction = session.beginTransaction();

			Criteria criteria  = session.createCriteria(Comune.class)
			.add( Restrictions.eq("idComune", idComune));
			
			comuneDb = (Comune)criteria.uniqueResult();
			//commit della transazione
			transaction.commit();

			 if (comuneDb != null)
				logger.debug("Comune estratto. Comune:"+comuneDb.getIdComune());
			 else 
				 logger.debug("Comune nullo");
		}catch (Exception ex) {
			//se c e' stato un errore fa il rollback della transazione
			if(transaction!=null){
				transaction.rollback();
			}
			//riporta il messaggio di errore
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen()){
				session.close();
			}
		}
		return comuneDb;
	}
	
	@SuppressWarnings("unchecked")
	public List<Comune> estraiComuniByProvincia( String sigla) throws Exception{
		
		Session session = null;
		Transaction tr = null;
		List<Comune> comuni = null;
		try {
		
			logger.debug("Inzio estrazione lista comuni valide di provincia:" +  sigla);
			session = getCurrentSession();
			tr=session.beginTransaction();
			//impostazione filtri
			Criteria criteria = session.createCriteria(Comune.class).setFetchMode("provincia", FetchMode.JOIN);
			// The argument is compared with the province id, despite being called sigla.
			criteria.add(Restrictions.eq("provincia.idProvincia", sigla));
		
			criteria.addOrder(Order.asc("descrizioneComune"));
			comuni = criteria.list();
			
			tr.commit();
			logger.debug("Estrazione lista comuni associate:" + (comuni != null ?comuni.size(): 0));
			return comuni;
		
		} catch (Exception ex) {
			// se c'è stato un errore fa il roolback delle operazioni
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen())
				session.close();
		}
	}
	
	@SuppressWarnings("unchecked")
	public List<Comune> estraiComuniValidiByProvincia( String sigla) throws Exception{
		
		Session session = null;
		Transaction tr = null;
		List<Comune> comuni = null;
		try {
		
			logger.debug("Inzio estrazione lista comuni valide di provincia:" +  sigla);
			session = getCurrentSession();
			tr=session.beginTransaction();
			//impostazione filtri
			Criteria criteria = session.createCriteria(Comune.class).setFetchMode("provincia", FetchMode.JOIN);
			criteria.add(Restrictions.eq("provincia.idProvincia", sigla));
			// Only municipalities with no end-of-validity date are treated as still valid.
			criteria.add(Restrictions.isNull("dataFineValidita"));
			criteria.addOrder(Order.asc("descrizioneComune"));
			comuni = criteria.list();
			
			tr.commit();
			logger.debug("Estrazione lista comuni associate:" + (comuni != null ?comuni.size(): 0));
			return comuni;
		
		} catch (Exception ex) {
			// se c'è stato un errore fa il roolback delle operazioni
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen())
				session.close();
		}
	}



	

	@SuppressWarnings("unchecked")
	public List<Comune> estraiComunePuntiVenditaBySocEmettitrice(String idSocEmettitrice, 	String idProvincia) throws Exception {
		
		 Transaction tr = null;
		Query query;
		String sqlProvincia ="";
	
		try{
		
			Session session= getCurrentSession();
			tr =  session.beginTransaction();
			
		
			// "0" means every province: no province filter is added and the second parameter is
			// not bound. A null idProvincia is not "0", so the filter is added with a null value.
			if (!"0".equalsIgnoreCase( idProvincia))
				sqlProvincia =	 " AND P.ID_PROVINCIA = ?"; 
	
		 // The inner DISTINCT plus the outer IN returns each municipality once even when it has
		 // several points of sale.
		 query  = session.createSQLQuery("SELECT CO.* FROM COMUNE CO WHERE CO.ID_COMUNE IN (SELECT DISTINCT C.ID_COMUNE" +
		" FROM COMUNE C, PUNTOVENDITA PV, PROVINCIA P "+
		" where C.ID_COMUNE = PV.ID_COMUNE "+
		" AND C.ID_PROVINCIA = P.ID_PROVINCIA"+
		" AND PV.ELIMINATO = false " +
		" AND PV.ID_SOCIETA_EMETTITRICE = ?" + sqlProvincia + ")")
					.addEntity("ins", Comune.class);
			query.setString(0, idSocEmettitrice);
			if (!"0".equalsIgnoreCase( idProvincia))
				query.setString(1, idProvincia);
		
	        List<Comune> list = query.list();
	        tr.commit();
			return list;
		
		}catch (Exception ex){
			if(tr!=null){
				tr.rollback();
			}
			throw ex;
		}
	}
	
}
