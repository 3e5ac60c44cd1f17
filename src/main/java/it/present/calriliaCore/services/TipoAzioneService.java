/*
 * Reads action types through a DAO built per instance. One method returns only verification
 * actions, the other every action except SDI rectification. Both log the count at debug level,
 * rethrow errors unchanged and return the DAO list as it is, including null.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.TipoAzioneDAO;
import it.present.calriliaCore.domain.Tipoazione;

import java.util.List;

import org.apache.log4j.Logger;

public class TipoAzioneService {
	
	private static Logger logger = Logger.getLogger(TipoAzioneService.class); 	
	private TipoAzioneDAO tipoAzioneDAO = new TipoAzioneDAO();
	

	public List<Tipoazione> estraiAzioniDiVerifica() throws Exception {

		List<Tipoazione> list = null;
		try {
			logger.debug("Inizio estrazione per AZIONI di solo VERIFICA");

			list = tipoAzioneDAO.estraiSoloVerifiche();
			// A null and an empty list are logged the same way, and the list is returned unchanged
			// in both cases.
			if (list != null && list.size() > 0)
				logger.debug("Azione di tipo verifica estratte. Numero:" + list.size());
			else
				logger.debug("Azione di tipo verifica vuota.");
		}

		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

		return list;

    }
	
	/**
	 * Same pattern as estraiAzioniDiVerifica, with the selection made inside the DAO.
	 */
	public List<Tipoazione> estraiAllAzioni_NoSDI() throws Exception {

		List<Tipoazione> list = null;
		try {
			logger.debug("Inizio estrazione per tutte le AZIONI tranne Rettifica SDI");

			list = tipoAzioneDAO.estraiAll_NoSDI();
			if (list != null && list.size() > 0)
				logger.debug("Tipo Azioni estratte. Numero:" + list.size());
			else
				logger.debug("Nessun TipoAzione estratta.");
		}

		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

		return list;

    }
	
}
