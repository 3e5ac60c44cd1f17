/*
 * Declares the paged white-list search, filtered by date range, issuing company, point of sale,
 * province and event description, and returning one page with its paging data.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;

public interface VisualizzaWhiteListService {

	public RisultatoPaginato visualizzaWhiteList (Date dataInizio, Date dataFine, long idSocietaEmettitrice, long idPuntoVendita, String idProvincia, String descrizioneEvento, IParametriPaginazione params) throws CalriliaException;

}
