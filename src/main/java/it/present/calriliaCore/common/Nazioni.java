package it.present.calriliaCore.common;

import it.present.calriliaCore.dao.NazioneDAO;
import it.present.calriliaCore.domain.Nazione;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Singleton in-memory dictionary of nations loaded once at first use and never refreshed
 * (a failed load is retried on the next getIstance).
 */
public class Nazioni{
	private Map<Long, Nazione> map;
	NazioneDAO dao;
	private List<Nazione> lista;
	private static final Logger logger = Logger.getLogger(Nazioni.class);	
	private static Nazioni istance = null;
	
	private Nazioni(){
		
		logger.debug("Inizio caricamento del dizionario contenente le nazioni");
		map = new HashMap<Long,Nazione>();
		dao = new NazioneDAO();
		
		// A load failure is only logged, leaving an empty map and a null list, so lookups on this
		// instance return null rather than failing; getIstance then builds a new one.
		try{
			lista =  dao.estraiLista();
			if (lista!=null && lista.size()>0){
					Nazione current = null;
				    for (int i=0; i<lista.size(); i++){
				    	current = lista.get(i);
				    	// A duplicate id keeps the last row read.
				    	map.put(current.getIdNazione(), current);
				    }
			}
			logger.debug("Caricamento terminato");
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Estrai dal dizionario la Nazione associata all'id passato
	 *
	 * @param idNazione ID della Nazione
	 * @return Nazione    la Nazione richiesta
	 */
	public Nazione estrai(Long idNazione){
		logger.debug("Richiesta Nazione. IdNazione:" + idNazione);
		Nazione ret = null;
		if (map!=null && map.containsKey(idNazione)) {
			ret = map.get(idNazione);
			logger.debug("Nazione estratta dal dizionario.");
		}else {
			logger.debug("Nazione non presente nel dizionario.");
		}
		return ret;
	}
	
	/**
	 * Returns the cached list itself, so caller changes affect every user; null if loading failed.
	 */
	public List<Nazione> estraiLista(){
		return lista;
	}

	/**
	 * Synchronized lazy init: the table is loaded once, again only after a failed load.
	 */
	public static synchronized Nazioni getIstance() {
		if (istance==null || istance.lista==null){
			logger.debug("Istanziazione singleton Nazioni");
			istance = new Nazioni();
		}
		return istance;
		
	}
}
