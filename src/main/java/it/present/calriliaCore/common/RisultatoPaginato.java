package it.present.calriliaCore.common;

import java.util.List;

/**
 * 
 * Bean contenente il risultato paginato.
 */

public class RisultatoPaginato {

	/**
	 * Parametri di paginazione in ingresso
	 */
	protected IParametriPaginazione paramsPage;
	
	/**
	 * Numero pagina richiesta
	 */
	protected int numPage;

	/**
	 * Numero record che compongono la pagina
	 */
	protected int numRecord;
	
	/**
	 * Pagina richiesta
	 */
	protected List listResult;

	
	/**
	 * @return the paramsPage
	 */
	public IParametriPaginazione getParamsPage() {
		// Holds the paging parameters that produced this page, kept alongside the result.
		return paramsPage;
	}

	/**
	 * @param paramsPage the paramsPage to set
	 */
	public void setParamsPage(IParametriPaginazione paramsPage) {
		this.paramsPage = paramsPage;
	}

	/**
	 * @return the numPage
	 */
	public int getNumPage() {
		return numPage;
	}

	/**
	 * @param numPage the numPage to set
	 */
	public void setNumPage(int numPage) {
		this.numPage = numPage;
	}

	/**
	 * @return the numRecord
	 */
	public int getNumRecord() {
		return numRecord;
	}

	/**
	 * @param numRecord the numRecord to set
	 */
	public void setNumRecord(int numRecord) {
		this.numRecord = numRecord;
	}

	/**
	 * @return the listResult
	 */
	public List getListResult() {
		// Raw List: callers must cast elements to the entity type of the query that filled it.
		return listResult;
	}

	/**
	 * @param listResult the listResult to set
	 */
	public void setListResult(List listResult) {
		this.listResult = listResult;
	}
	
}
