/*
 * Delegates to ComuneDAO to list Comune records filtered by an issuing company id and a province
 * id, both passed as strings. It logs either the count or a message naming both filters, and logs
 * then rethrows any failure.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.ComuneDAO;
import it.present.calriliaCore.domain.Comune;

import java.util.List;

import org.apache.log4j.Logger;

public class ComuneService {

	private static Logger logger = Logger.getLogger(ComuneService.class);
	private ComuneDAO comuneDAO = new ComuneDAO();
	
	public List<Comune> estraiComuniByIdSocEmettitrice(String idSocEmettitrice,String idProvincia) throws Exception {
		
		List<Comune> list = null;
		
		try {
			logger.debug("Inizio estrazione comuni da Societa Emettitrice e provincia");
			
			list = comuneDAO.estraiComunePuntiVenditaBySocEmettitrice(idSocEmettitrice, idProvincia);

			// Null and empty results are both returned unchanged; only the debug message differs.
			if(list != null && list.size() > 0) 
				logger.debug("Comuni estratti. Numero:" + list.size());
			else
				logger.debug("Nessun Comune censito per la Soc.Emettitrice:" + idSocEmettitrice + " e Provincia: " + idProvincia);
			
			return list;
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
	}
	
}
