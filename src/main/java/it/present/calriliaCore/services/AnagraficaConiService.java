/*
 * Thin service that asks AnagraficaConiDAO for all AnagraficaConi records and logs how many were
 * found at debug level. Any failure is logged with its stack trace and rethrown unchanged.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.AnagraficaConiDAO;
import it.present.calriliaCore.domain.AnagraficaConi;

import java.util.List;

import org.apache.log4j.Logger;

public class AnagraficaConiService {
	
	private static Logger logger = Logger.getLogger(AnagraficaConiService.class);
	private AnagraficaConiDAO anagraficaConiDAO = new AnagraficaConiDAO();

	
	public List<AnagraficaConi> estraiAnagraficheConi() throws Exception {
		List<AnagraficaConi> list = null;
		try {
			logger.debug("Inizio estrazione ANAGRAFICHE CONI");
			
			list = anagraficaConiDAO.estraiAnagraficheConi();

			// A null result and an empty list are both returned as they are and differ only in the
			// log line, so callers must handle both.
			if(list != null && list.size() > 0) 
				logger.debug("Anagrafiche Coni estratte. Numero:" + list.size());
			else
				logger.debug("Tabella ANAGRAFICA_CONI vuota.");
			
			return list;
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
	}

}
