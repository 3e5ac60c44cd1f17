/*
 * Thin singleton facade over ComuneDAO that fetches municipalities by id, all municipalities of a
 * province code, or only the valid ones. Each call delegates to the one DAO created with the
 * instance, logs any failure with its stack trace at debug level, and rethrows the same exception
 * unchanged, so callers handle DAO errors themselves.
 */
package it.present.calriliaCore.common;

import it.present.calriliaCore.dao.ComuneDAO;
import it.present.calriliaCore.domain.Comune;

import java.util.List;

import org.apache.log4j.Logger;

public class Comuni {

ComuneDAO dao = new ComuneDAO();
	
	private final static Logger logger = Logger.getLogger(Comuni.class);
	
	static Comuni instance = null;
		
	private Comuni()
    {
	
    }
	
	public static synchronized Comuni getInstance()
	  {
	    if (instance == null) {
	      instance = new Comuni();
	    }
	    return instance;
	  }
	
	public Comune estrai(long idComune) throws Exception{
		try{
			return dao.getComune(idComune);
		}catch(Exception e){
			logger.debug(e.getMessage(), e);
			throw e;
		}
	}
	
	public List<Comune> estraiComuniByProvincia(String sigla) throws Exception{
		try{
			return dao.estraiComuniByProvincia(sigla);
		}catch(Exception e){
			logger.debug(e.getMessage(), e);
			throw e;
		}
	}
	
	public List<Comune> estraiComuniValidiByProvincia(String sigla) throws Exception{
		try{
			return dao.estraiComuniValidiByProvincia(sigla);
		}catch(Exception e){
			logger.debug(e.getMessage(), e);
			throw e;
		}
	}
	
}
