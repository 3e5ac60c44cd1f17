package it.present.calriliaCore.common;

/**
 * Paged result that also carries an overall total, separate from the count of records on the page.
 */
public class RisultatoReport extends RisultatoPaginato {

	int totale;

	/**
	 * @return the totale
	 */
	public int getTotale() {
		return totale;
	}

	/**
	 * @param totale the totale to set
	 */
	public void setTotale(int totale) {
		this.totale = totale;
	}

}
