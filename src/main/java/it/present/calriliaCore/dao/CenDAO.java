package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Cen;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;

//classe data access agli oggetti di dominio di tipo Cen

public class CenDAO extends DataAccess{
	
	protected static Logger logger =  Logger.getLogger(CenDAO.class);

	/**
	 * Loads by primary key; returns null when no row has that id.
	 */
	public  Cen estrai(Integer id) throws Exception{
		Cen cen = null;
		Transaction transaction= null; 
		Session session = null;
		try{
			logger.debug("Inizio estrazione CEN");
			//ottiene la sessione
			session = getCurrentSession();
			//inizio della transazione
			transaction = session.beginTransaction();

			// session.get returns null rather than throwing for a missing id, hence the null check
			// that follows.
			cen = (Cen) session.get(Cen.class, id );
			
			//commit della transazione
			transaction.commit();
			 if (cen != null)
				 logger.debug("CEN estratto. CEN: " + cen.getNodo());
			 else 
				 logger.debug("Comune nullo");
		}catch (Exception ex) {
			//se c e' stato un errore fa il rollback della transazione
			if(transaction != null){
				transaction.rollback();
			}
			//registra l'errore nel log
			logger.error(ex.getMessage(), ex);
			//riporta il messaggio di errore
			throw ex;
		} finally{
			//chiude la sessione
			if(session != null && session.isOpen()){
				session.close();
			}
		}
		return cen;
	}
}
