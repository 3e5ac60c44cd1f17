package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.SdiDAO;
import it.present.calriliaCore.domain.Sdi;

import org.apache.log4j.Logger;

public class SdiService {
	private static final Logger logger = Logger.getLogger(SdiService.class);
	private Sdi sdi = null;
	private SdiDAO dao;
	private static SdiService instance;
	
	public Sdi getSdi() {
		return sdi;
	}

	/**
	 * Loading errors are only logged. If estrai fails, getSdi returns null until getInstance
	 * rebuilds the instance on its next call.
	 */
	private SdiService() {	
		try {
			dao = new SdiDAO();
			logger.warn("dao:<" + dao + ">");
			sdi = dao.estrai();
			logger.warn("sdi:<" + sdi + ">");
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Lazy singleton. synchronized ensures only one instance is created, so once the Sdi record
	 * has been read it is not read from the DAO again; an instance holding no record is rebuilt.
	 */
	public static synchronized SdiService getInstance() {
		if (instance == null || instance.sdi == null) {
			instance =  new SdiService();
		}
		return instance;
	}

}
