package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.CenDAO;
import it.present.calriliaCore.domain.Cen;

import org.apache.log4j.Logger;

public class _CenService {
	
	private static final Logger logger = Logger.getLogger(_CenService.class);

	/** The single CEN row (CEN.ID_CEN). */
	private static final Integer ID_CEN = 1;

	private CenDAO dao;
	
	private Cen cen;
	
	private static _CenService instance;
	
	/** Lazy singleton, like SdiService: an instance holding no record (a failed load) is rebuilt. */
	public static synchronized _CenService getInstance() {	
		if (instance == null || instance.cen == null)
			instance = new _CenService();
		return instance;
	}
	
	public Cen getCen() {
		return cen;
	}
	
	/**
	 * Errors are logged and swallowed, so cen stays null. getCen then returns null until a later
	 * getInstance builds a new instance.
	 */
	private _CenService() {
		try {
			dao = new CenDAO();
			cen = dao.estrai(ID_CEN);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
