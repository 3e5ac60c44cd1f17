/*
 * Declares the read operations for audit records, each filtered by a date range (dalGg to alGg)
 * and an action string. They come as list and count pairs: one pair filtered by class id, one by
 * province and company, and a parametrized pair that also takes points of sale. The list methods
 * take IParametriPaginazione for paging, and all return raw Lists.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;

import java.util.Date;
import java.util.List;

public interface IAuditingAzioneDAO { 
	
	public List estraiLista(String idClasse, Date dalGg, Date alGg, String azione, IParametriPaginazione params) throws Exception;
	
	public int estraiTotale(String idProvincia, Date dalGg, Date alGg, String azione) throws Exception;
	
	/**
	 * This overload takes the same filters as estraiListaReport, without the paging object.
	 */
	public int estraiTotale(String idProvincia, String idSocieta, Date dalGg, Date alGg, String azione) throws Exception;
	
	public List estraiListaReport(String idProvincia, String idSocieta, Date dalGg, Date alGg, String azione, IParametriPaginazione params) throws Exception;
	
	public int estraiNumero(String idClasse, Date dalGg, Date alGg, String azione) throws Exception;

	public int estraiNumeroProvincie(String idClasse, Date dalGg, Date alGg, String azione) throws Exception;

	public int estraiTotaleReportParametrizzato(String province, String societa, String puntiVendita, Date dalGg, Date alGg, String azione) throws Exception;
	
	/**
	 * Parameters in the same order as estraiListaReport, with puntiVendita after societa.
	 */
	public List estraiListaReportParametrizzato(String province, String societa, String puntiVendita, Date dalGg, Date alGg, String azione, IParametriPaginazione params) throws Exception;
}
