/*
 * Looks up a user account with its profile by username through UtenzaDAO, logging the username and
 * turning any failure into a CalriliaException.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import org.apache.log4j.Logger;

public class UtenzaService {

	private static Logger logger = Logger.getLogger(UtenzaService.class);

	private UtenzaDAO utenzaDAO;

	public UtenzaService() {

		utenzaDAO = new UtenzaDAO();
	}

	public Utenza estraiUtenzaconProfiloByUsername(String username) throws Exception {
		Utenza utenzaDb = null;
		try {
			logger.info(new StringBuilder("username: ").append(username).toString());
			utenzaDb = utenzaDAO.estrai(username);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// The cause is dropped here; only its message reaches the caller.
			throw new CalriliaException(ex.getMessage());
		}
		return utenzaDb;
	}

}
