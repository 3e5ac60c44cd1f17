package it.present.calriliaCore.common;

import it.present.calriliaCore.dao.TipologiaBigliettoDAO;
import it.present.calriliaCore.domain.TipologiaBiglietto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Lazily built dictionary from ticket type code to description, loaded from the DB once per
 * instance (a failed load is retried on the next getIstance).
 */
public class TipologieBiglietto {
	/**
	 *Variabile utilizzata per scrivere su file di log 
	 */
	private static final Logger logger = Logger.getLogger(TipologieBiglietto.class);
	
	/**
	 * Instanza di se stesso
	 */
	private static TipologieBiglietto istance;

	/**
	 * Dizionario tipologie biglietto
	 */
	private Map<String, String> map;
	
	/**
	 * DAO utilizzato per effettuare l'estrazione dal DB
	 */
	TipologiaBigliettoDAO dao;
	
	private List<TipologiaBiglietto> lista;
	
	/**
	 * Costruttore privato
	 */
	private TipologieBiglietto() {
		
			// A load failure is only logged: the instance stays with an empty map and a null list,
			// and its estrai then returns null for every code; getIstance then builds a new one.
			logger.debug("Inizio caricamento del dizionario contenente le tipologie biglietto");
			map = new HashMap<String, String>();
			dao = new TipologiaBigliettoDAO();
			TipologiaBiglietto current = null;
			
			
			try
			{
				lista = dao.estraiLista();
				if(lista != null && lista.size()>0)
					for (int i = 0; i < lista.size(); i++) {
						current = lista.get(i);
						// A duplicate code keeps the last description read.
						map.put(current.getCodice(), current.getDescrizione());
					}
				logger.debug("Caricamento terminato");
			}
			catch (Exception ex)
			{
				logger.error(ex.getMessage(),ex);
			}
	}

	
	
	/**
	 * Estrae dal dizionario la descrizione della tipologia biglietto specificata. 
	 * Se la tipologia biglietto non e' presente nel dizionario restituisce null.
	 * @param codiceBiglietto
	 * @return
	 */
	public String estrai(String codiceBiglietto)
	{
		logger.debug(new StringBuilder("Richiesta Tipologia Biglietto. Codice:").append(codiceBiglietto).toString());
		String ret = null;

			if(map != null && map.containsKey(codiceBiglietto))
			{
				ret = map.get(codiceBiglietto);
				logger.debug("Tipologia Biglietto estratta dal dizionario.");
			}
				else
					logger.debug("Tipologia Biglietto non presente nel dizionario.");
			
		return ret;
	}
	
	
	/**
	 * Returns the list from the load itself, so changes made by callers show up for every other
	 * user of the singleton; null if the load failed.
	 */
	public  List<TipologiaBiglietto> estraiLista() {
		
		return lista;
	}
	
	
	
	/**
	 * Restituisce l'istanza singleton, creandola al primo accesso.
	 * @return
	 */
	public static synchronized TipologieBiglietto getIstance()
	{	
		// Synchronised, so the DB is read once; an instance whose load failed is rebuilt.
		if(istance == null || istance.lista == null)
		{
			logger.debug("Istanziazione singleton Nazioni");
			istance = new TipologieBiglietto();
		}
		
		return istance;
	}	
	
}
