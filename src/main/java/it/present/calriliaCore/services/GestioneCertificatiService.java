/*
 * Maintains certificates. One call asks CertificatoDAO to update validity, and the other reads the
 * LimiteCertificato setting from the shared configuration and passes it to the DAO query for
 * certificates nearing expiry. Both log errors and rethrow them unchanged.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.dao.CertificatoDAO;
import it.present.calriliaCore.domain.Certificato;

import java.util.List;

import org.apache.log4j.Logger;

public class GestioneCertificatiService { 
	
	
	private static Logger log = Logger.getLogger(GestioneCertificatiService.class);

    CertificatoDAO certificatoDAO = new CertificatoDAO();
	
	
	public void verificaValidita() throws Exception {
		try {
			certificatoDAO.setValido();
    	
    	} catch (Exception e) {
    		log.error("Si e' verificato un errore: " + e.toString(), e);
    		throw e;
    	}
    }

	
	public List<Certificato> getCertificatiInScadenza() throws Exception {
		try {
			Configurazione conf = Configurazione.getIstance();
			// The setting is read as a string and passed on without being parsed here.
			String limiteCertificato = conf.estrai("LimiteCertificato").getValore();
			return certificatoDAO.inScadenza(limiteCertificato);
		} catch (Exception e) {			
			log.error("Si e' verificato un errore: " + e.toString(), e);
			throw e;
		}
	}
	
	
}
