package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;

import java.util.Date;
import java.util.List;

/**
 * Auditing DAO contract. Methods returning int give row counts for the same filters as the
 * matching list methods, so they can drive paging.
 */
public interface IAuditingAzioneDAO { 
	
	public List estraiLista(String idUtente, Date dalGg, Date alGg, String azione, IParametriPaginazione params) throws Exception;
	
	public int estraiTotale(String idUtente, Date dalGg, Date alGg, String azione) throws Exception;
	
	public int estraiTotale(String idProvincia, String idUtente, Date dalGg, Date alGg, String azione) throws Exception;
	
	/**
	 * Report variant narrowed by province; params carries the paging state.
	 */
	public List estraiListaReport(String idProvincia, String idUtente, Date dalGg, Date alGg, String azione, IParametriPaginazione params) throws Exception;
	
	public int estraiNumero(String idProvincia, Date dalGg, Date alGg, String azione) throws Exception;

	public int estraiNumeroProvincie(String idProvincia, Date dalGg, Date alGg, String azione) throws Exception;

	public int estraiTotaleReportParametrizzato(String azione, String idProvincia, String idSocietaEmettitrice, Date dalGg, Date alGg, String idUtente) throws Exception;
	
	/**
	 * Parameters come in a different order from estraiListaReport: azione is first.
	 */
	public List estraiListaReportParametrizzato(String azione, String idProvincia, String idSocietaEmettitrice, Date dalGg, Date alGg, String idUtente, IParametriPaginazione params) throws Exception;
}
