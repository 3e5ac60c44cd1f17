/*
 * Adds or removes the link between a sports club and an issuing company through a DAO built once
 * per instance. Both methods log the two ids, delegate to the DAO, return "SUCCESS", and turn any
 * DAO failure into CalriliaException carrying the message.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.SocietasportivaSocietaemettitriceDAO;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitrice;
import it.present.calriliaCore.exceptions.CalriliaException;

import org.apache.log4j.Logger;

public class SocietasportivaSocietaemettitriceServiceImpl extends BaseService {

	private SocietasportivaSocietaemettitriceDAO daoSocietasportivaSocietaemettitrice = null;
	private static Logger logger = Logger.getLogger(SocietasportivaSocietaemettitriceServiceImpl.class);

	public SocietasportivaSocietaemettitriceServiceImpl() {
		daoSocietasportivaSocietaemettitrice = new SocietasportivaSocietaemettitriceDAO();
	}

	/**
	 * Inserts the association and returns "SUCCESS". Any DAO failure becomes a CalriliaException with
	 * the original message.
	 */
	public String inserisci(SocietasportivaSocietaemettitrice societasportivaSocietaemettitrice) throws CalriliaException {
		// This log line reads both sides of the link outside the try, so a link without a club or
		// company throws NullPointerException here, unwrapped.
		logger.info("idSocietaSportiva: " + societasportivaSocietaemettitrice.getSocietasportiva().getIdSocietasportiva()
				+ " idSocietaEmettitrice: " +societasportivaSocietaemettitrice.getSocietaemettitrice().getIdSocietaEmettitrice());
		try {
			daoSocietasportivaSocietaemettitrice.inserisci(societasportivaSocietaemettitrice);
			logger.info("Associazione società avvenuta con successo");
			return "SUCCESS";

		} catch(Exception e) {
			logger.error("errore in associazione società:"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}
	}

	/**
	 * Mirrors inserisci: the same id logging, with the same null rule before the try, then the DAO
	 * delete, returning "SUCCESS" or throwing CalriliaException.
	 */
	public String cancella(SocietasportivaSocietaemettitrice societasportivaSocietaemettitrice) throws CalriliaException {
		logger.info("idSocietaSportiva: " + societasportivaSocietaemettitrice.getSocietasportiva().getIdSocietasportiva()
				+ " idSocietaEmettitrice: " +societasportivaSocietaemettitrice.getSocietaemettitrice().getIdSocietaEmettitrice());
		try {
			daoSocietasportivaSocietaemettitrice.cancella(societasportivaSocietaemettitrice);
			logger.info("Eliminata Associazione società");
			return "SUCCESS";

		} catch(Exception e) {
			logger.error("errore in eliminazione associazione società:"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}
	}

}
