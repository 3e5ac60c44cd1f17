package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.CenDAO;
import it.present.calriliaCore.domain.Cen;

public class _CenService {
	
	private CenDAO dao;
	
	private Cen cen;
	
	private static _CenService instance;
	
	public static _CenService getInstance() {	
		if (instance == null)
			instance = new _CenService();
		return instance;
	}
	
	public Cen getCen() {
		return cen;
	}
	
	private _CenService() {
	}
}
