/*
 * Stores a new certificate for the user named in a UtenzaScaricoCertificati. It marks a
 * Certificato valid, gives it an issue date and an expiry date, and links it to an Utenza that
 * carries only the username. The certificate and the original UtenzaScaricoCertificati are then
 * handed to CertificatoDAO.inserisci.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.CertificatoDAO;
import it.present.calriliaCore.domain.Certificato;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class CertificatoService {
	private static Logger  logger = Logger.getLogger(CertificatoService.class); 
	
	private CertificatoDAO certificatoDAO = new CertificatoDAO();
	
   /**
    * Issues a certificate valid from now for 10 years. Any failure is rethrown as a CalriliaException
    * carrying only the message, so the original cause is lost.
    */
   public void inserisciCertificato(UtenzaScaricoCertificati utenteScarico) throws CalriliaException{
		try{
			// A null utenteScarico throws NullPointerException here, and the catch turns it into a
			// CalriliaException.
			logger.info("Inizio inserisciCertificato(" + this.getClass().getName()+")." +
						" Username: " + utenteScarico.getUsername());
			Certificato certificato = new Certificato();
			certificato.setValido(true);
			Date dataEmissione = new Date();
			//Add 10years to dataEmissione
			Calendar calendar = Calendar.getInstance(); 
			calendar.setTime(dataEmissione); 
			// Calendar.add on YEAR keeps month and day; an issue on 29 February becomes 28
			// February when the target year is not a leap year.
			calendar.add(Calendar.YEAR, 10);

			Date dataScadenza = calendar.getTime();
			certificato.setDataEmissione(dataEmissione);
			certificato.setDataScadenza(dataScadenza);
			Utenza utenza = new Utenza();
			utenza.setUsername(utenteScarico.getUsername());
			certificato.setUtenza(utenza);
			certificatoDAO.inserisci(certificato, utenteScarico);
			logger.info("Fine inserisciCertificato");
		}catch(Exception e){
			logger.error("Errore in inserimento Certificato:" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}
	}
}
