/*
 * Fetches the provinces linked to an issuing company through ProvinciaDAO and logs the count at
 * debug level; DAO errors are logged and rethrown.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.ProvinciaDAO;
import it.present.calriliaCore.domain.Provincia;

import java.util.List;

import org.apache.log4j.Logger;

public class ProvinciaService
{
	
	private static Logger logger = Logger.getLogger( ProvinciaService.class );
	
	private ProvinciaDAO provinciaDAO = new ProvinciaDAO( );

	public List<Provincia> estraiProvincieByIdSocEmettitrice(String idSocEmettitrice) throws Exception {
		
		List<Provincia> list = null;
		
		try
		{
			logger.debug("Inizio estrazione province da Societa Emettitrice");
			list = provinciaDAO.estraiProvinceFromSocietaEmettitrice(idSocEmettitrice);
			// A null or empty list is returned as it is and only logged, so callers must handle
			// both.
			if ( (list != null) && (list.size()>0))
				logger.debug("Province estratte. Numero:"+list.size());
			else
				logger.debug("Nessun Punto Vendita censito per la Soc.Emettitrice:"+idSocEmettitrice);
			
		} 
		catch (Exception ex) 
		{
	
			logger.error( ex.getMessage( ), ex );
		
			throw ex;

		}

		return list;
	}
}
