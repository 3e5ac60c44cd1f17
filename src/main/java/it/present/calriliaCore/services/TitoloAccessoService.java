package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.TitoloAccessoDAO;
import it.present.calriliaCore.exceptions.CalriliaException;

import org.apache.log4j.Logger;

public class TitoloAccessoService extends BaseService {
	
	private TitoloAccessoDAO daoTitoloAccesso = null;
	private static Logger logger = Logger.getLogger(TitoloAccessoService.class);
	
	public TitoloAccessoService() {
		daoTitoloAccesso = new TitoloAccessoDAO();
	}
	
	
	/**
	 * Returns how many of the given events have access titles. The id string is passed as is to
	 * the DAO, and errors become a CalriliaException.
	 */
	public int esisteEventoConTitoloAccesso(String idEventoDaChiudere)
			throws CalriliaException {
		
		int tot = 0;

		logger.info("Controllo Eventi con Titolo Accesso. idEventi: "+ idEventoDaChiudere);
		try {
			tot = daoTitoloAccesso.numeroEventiConTitoloAccesso(idEventoDaChiudere);
			
			logger.info("Eventi con Titoli di Accesso:" + tot);

		} catch(Exception e) {
			logger.error("errore in Controllo Eventi con Titolo Accesso :"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return tot;
	}
}
