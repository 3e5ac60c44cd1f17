/*
 * Reads police headquarters (Questura) records through a QuesturaDAO the service creates itself,
 * either all of them or the one tied to a username.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.QuesturaDAO;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.apache.log4j.Logger;

public class QuesturaServiceImpl 
{	
	
	private QuesturaDAO daoQuestura = null;
	private static Logger logger = Logger.getLogger(QuesturaServiceImpl.class);
	
	public QuesturaServiceImpl(){
		daoQuestura = new QuesturaDAO();
		
	}
	
	/**
	 * Returns the DAO list unchanged, so callers must handle null as well as empty. Exceptions are
	 * logged and rethrown with their original type, unlike getQuestura, which wraps them.
	 */
	public List<Questura> estraiAllQuesture() throws Exception {
		List<Questura> list = null;
		
		try {
			logger.debug("Inizio estrazione Questure");
						
			 list = daoQuestura.estrai();
			if(list!=null && list.size()>0)
			logger.debug("Lista questure estratte. Numero:" + list.size());
			else
				logger.debug("Lista questure vuota.");
		
			 return list;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	}
	
	/**
	 * Wraps DAO errors and a missing result in CalriliaException, so callers never receive null.
	 */
	public Questura getQuestura(String username) throws Exception {
		
		Questura questuraDb = null;
		
		//estraggo la questura
		try {
			// The username is passed straight to the DAO, without a null check.
			questuraDb = daoQuestura.estraiByUsername(username);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw new CalriliaException (ex.getMessage());
		}
		
		if(questuraDb == null){
			logger.info("Questura non censita a sistema");
			throw new CalriliaException("Questura non censita a sistema");
		}
		
		return questuraDb;
	}
	
	
    
}
