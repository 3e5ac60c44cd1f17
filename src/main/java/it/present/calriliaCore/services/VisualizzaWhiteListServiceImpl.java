/*
 * Implements the white-list search by running a count query and a page query with the same filters
 * on WhiteListDAO. The inherited setParamsPaginazione then combines the total, the paging
 * parameters and the rows into the returned result.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.WhiteListDAO;
import it.present.calriliaCore.domain.WhiteList;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class VisualizzaWhiteListServiceImpl extends BaseService implements VisualizzaWhiteListService {

	/**
	 * Package-visible DAO created once per service instance in the constructor.
	 */
	WhiteListDAO daoWhiteList = null;
	private static Logger logger = Logger.getLogger(VisualizzaWhiteListServiceImpl.class);

	public VisualizzaWhiteListServiceImpl() {
		daoWhiteList = new WhiteListDAO();
	}

	@Override
	public RisultatoPaginato visualizzaWhiteList (Date dataInizio, Date dataFine, long idSocietaEmettitrice, long idPuntoVendita, String idProvincia, String descrizioneEvento, IParametriPaginazione params) throws CalriliaException {
		RisultatoPaginato risultato = null;
		try {
			logger.debug("Inizio estrazione dati WhiteList");

			risultato = new RisultatoPaginato();
			// The total uses the same filters as the page query, so it counts every matching row
			// rather than only the rows on this page.
			int num = daoWhiteList.estraiNumeroWhiteList (dataInizio, dataFine, idSocietaEmettitrice, idPuntoVendita, idProvincia, descrizioneEvento);
			List<WhiteList> list = daoWhiteList.visualizzaWhiteList (dataInizio, dataFine, idSocietaEmettitrice, idPuntoVendita, idProvincia, descrizioneEvento, params);

			logger.debug(new StringBuilder("Elementi in WhiteList trovati: <")
.append(num).append(">").toString());
			logger.debug("Impostazione paginazione elementi.");
			setParamsPaginazione(risultato, num, params, list);

			return risultato;
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Any failure, whether from the DAO or from paging, leaves as a CalriliaException
			// carrying only its message.
			throw new CalriliaException(ex.getMessage());
		}
	}
}
