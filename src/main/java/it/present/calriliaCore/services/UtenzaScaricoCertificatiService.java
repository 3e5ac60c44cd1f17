/*
 * Authenticates accounts used for downloading certificates, and reads, stores and flags their
 * certificate data through UtenzaScaricoCertificatiDAO. The utente field is shared state:
 * autenticaUtenteScarico and salvaCertificato overwrite it, checkUserPassword reads it, and
 * getUtente returns whatever the last of those calls on this instance set. Errors are logged and
 * then rethrown, either as they are or wrapped with only their message.
 */
package it.present.calriliaCore.services;

import it.present.calrilia.common.Constants;
import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.dao.UtenzaScaricoCertificatiDAO;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.utilities.Encoder;

import org.apache.log4j.Logger;

public class UtenzaScaricoCertificatiService {

	private static Logger logger = Logger.getLogger(UtenzaScaricoCertificatiService.class);

	private UtenzaScaricoCertificatiDAO utenzaScaricoCertificatiDAO;

	/**
	 * Last account loaded or saved by this instance; it stays null until autenticaUtenteScarico or
	 * salvaCertificato runs.
	 */
	private UtenzaScaricoCertificati utente = null;

	public UtenzaScaricoCertificatiService() {
		utenzaScaricoCertificatiDAO = new UtenzaScaricoCertificatiDAO();
	}

	public EsitoLogin autenticaUtenteScarico(String username, String password) throws Exception {
		try {
			// The account is stored in utente before any check, so checkUserPassword can read it,
			// and it stays set even when the result is KO.
			utente = utenzaScaricoCertificatiDAO.estraiUtente(username);
			if (utente == null) {
				return EsitoLogin.NOACCOUNT;
			}
			if (!checkUserPassword(password)) {
				return EsitoLogin.KO;
			}
			// The checks run in a fixed order: a missing account gives NOACCOUNT and a wrong
			// password gives KO. Only a valid login reaches the download state, where any value
			// other than the two constants yields OK.
			if (utente.getScaricato() == Constants.CERTIFICATO_SCARICATO) {
				return EsitoLogin.CERTIFICATO_SCARICATO;
			} else if (utente.getScaricato() == Constants.CERTIFICATO_DA_PRODURRE) {
				return EsitoLogin.CERTIFICATO_DA_PRODURRE;
			}

			return EsitoLogin.OK;

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

	/**
	 * Encrypts the plain password with the shared Encoder and compares the hex text with the
	 * stored one, which relies on Encoder giving the same output for the same input; utente must
	 * already be loaded.
	 */
	private boolean checkUserPassword(String password) throws Exception {
		String encryptedPassword = Encoder.getInstance().performEncrypt(password);
		return encryptedPassword.equals(this.utente.getPassword());
	}

	public EsitoLogin salvaCertificato(byte[] certificatoZip, UtenzaScaricoCertificati utenteScarico) throws Exception {
		try {
			utenteScarico.setCertificato(certificatoZip);
			// utente becomes the object the DAO returns, not the argument passed in.
			utente = this.utenzaScaricoCertificatiDAO.aggiornaBlob(utenteScarico);

			return EsitoLogin.OK;

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

	public UtenzaScaricoCertificati estraiCertificato(String username) throws Exception {
		UtenzaScaricoCertificati utenzaScaricoCertificatiDb = null;
		try {
			utenzaScaricoCertificatiDb =utenzaScaricoCertificatiDAO.estraiUtente(username);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Only the message reaches the caller; the stack trace of the cause appears only in
			// the log.
			throw new Exception(ex.getMessage());

		}
		return utenzaScaricoCertificatiDb;
	}

	public UtenzaScaricoCertificati getUtente() {
		return this.utente;
	}

	public void aggiornaScaricoCertificato(UtenzaScaricoCertificati utenzaScarico, Societaemettitrice societa) throws CalriliaException {
		try {
			logger.info(new StringBuilder("Inizio aggiornaScaricoCertificato(").append(this.getClass().getName()).append("). Username: ").append(utenzaScarico.getUsername()).toString());
			utenzaScaricoCertificatiDAO.aggiornaFlagScaricato(utenzaScarico, societa);
			logger.info("Fine aggiornaScaricoCertificato");
		}
		catch (Exception e) {
			logger.error(new StringBuilder("Errore in aggiornamento ScaricoCertificato:").append(e.getMessage()).toString());
			throw new CalriliaException(e.getMessage());
		}
	}
}
