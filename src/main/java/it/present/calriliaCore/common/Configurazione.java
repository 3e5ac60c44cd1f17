/*
 * Singleton access point for configuration parameters. estrai asks ConfigurazioneDAO for the key
 * on every call, without keeping results, and logs any failure at error level before rethrowing
 * it.
 */
package it.present.calriliaCore.common;

import it.present.calriliaCore.dao.ConfigurazioneDAO;
import it.present.calriliaCore.domain.Parametroconfigurazione;

import java.util.Map;

import org.apache.log4j.Logger;

public class Configurazione {

	ConfigurazioneDAO configurazioneDAO = new ConfigurazioneDAO();
	
	private final static Logger logger = Logger.getLogger(Configurazione.class);
	
	Map<String,Parametroconfigurazione> map = null;
	
	private static Configurazione istance = null;
	
	private Configurazione(){
		
	}
	
	public Parametroconfigurazione estrai(String chiave) throws Exception{

		try{
			logger.debug("Estrazione parametro configurazione. Nome:" + chiave);
				return configurazioneDAO.estrai(chiave);								
		}catch(Exception e){
			logger.error(e.getMessage(), e);
			throw e;
		}
		
		
	}

	/**
	 * Synchronized so that concurrent first callers all receive the same single instance.
	 */
	public static synchronized Configurazione getIstance() {
		if (istance == null){
			istance = new Configurazione();
		}
		return istance;		
	}
	
}
