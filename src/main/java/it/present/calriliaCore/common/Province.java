package it.present.calriliaCore.common;

import it.present.calriliaCore.dao.ProvinciaDAO;
import it.present.calriliaCore.domain.Provincia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Singleton dictionary of provinces keyed by upper-cased code, loaded once and never refreshed
 * (a failed load is retried on the next getIstance).
 */
public class Province{
	private static final Logger logger = Logger.getLogger(Province.class);	
	private Map<String, Provincia> map;
	private List<Provincia> listaProvinceValide;
	private List<Provincia> lista;
	private ProvinciaDAO provinciaDAO;
	private static Province istance = null;
	
	private Province(){
		
		logger.debug("Inizio caricamento del dizionario contenente le province");
		map = new HashMap<String,Provincia>();
		provinciaDAO = new ProvinciaDAO();
		
		try{
			 
			// Created before the DAO call so the valid list is empty, not null, when loading
			// fails.
			listaProvinceValide = new ArrayList<Provincia>();
			
			lista =  provinciaDAO.estraiLista();
			 
			if (lista!=null && lista.size()>0){
					Provincia current = null;
				    for (int i=0; i<lista.size(); i++){
				    	
				    	current = lista.get(i);
				    	// Keys are upper-cased so lookups ignore case, e.g. "rm" and "RM" hit the
				    	// same entry; a null id would throw and abort the rest of the load.
				    	map.put(current.getIdProvincia().toUpperCase(), current);
				    	
				    	// A province counts as valid only when it has no end-of-validity date.
				    	if (current.getDataFineValidita() == null) {
				    		listaProvinceValide.add(current);
				    	}
				    	
				    }
			}
			logger.debug("Caricamento terminato");
		}catch(Exception ex){
			logger.error(ex.getMessage(), ex);
		}
	}
	
	public List<Provincia> estraiListaProvinceValide(){
		return listaProvinceValide;
	}
	
	/**
	 * Estrai dal dizionario la Provincia associata alla sigla passata
	 *
	 * @param sigla sigla della Provincia
	 * @return Provincia    la Provincia richiesta
	 */
	public Provincia estrai(String sigla){
		Provincia ret = null;
		logger.debug("Richiesta Provincia. IdNazione:" + sigla);
		// A null code throws NullPointerException here; an unknown one returns null.
		if (map!=null && map.containsKey(sigla.toUpperCase())) {
			ret = map.get(sigla.toUpperCase());
			logger.debug("Provincia estratta dal dizionario.");
		}else {
			logger.debug("Provincia non presente nel dizionario.");
		}
		return ret;
	}
	
	public List<Provincia> estraiLista(){
		return lista;
	}

	/**
	 * Synchronized lazy init, like Nazioni; an instance whose load failed is rebuilt.
	 */
	public static synchronized Province getIstance() {
		if (istance==null || istance.lista==null){
			istance = new Province();
		}
		return istance;
		
	}
}
