package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;

import java.util.List;

/**
 * Servizio base del quale devono estendere i Servici concreti che
 * utilizzenno i DAO generici di estrazione record (con o senza paginazione)
 * 
 *
 */
public abstract class  BaseService {

	
	/**
	 * 
	 * Questo metodo setta il risultato delle estrazioni paginate.
	 * 
	 * Il numero di pagine viene calcolato sulla base del numero totale di record
	 * ed della grandezza pagina fornita.
	 * 
	 * @param risultato: risultato della paginazione da riempire
	 * @param numeroRighe numero totale di righe estratte
	 * @param parametri parametri di paginazione
	 * @param list lista dei record estratti
	 */
	protected void setParamsPaginazione(RisultatoPaginato risultato,int numeroRighe, IParametriPaginazione parametri, List list){
		// numeroRighe is the total row count, not list.size(), which holds one page only.
		risultato.setNumRecord(numeroRighe);
		risultato.setListResult(list);
		int numPage = 0;
		// Zero rows or no parameters give 0 pages. A page size of 0 makes the double division
		// infinite, and the int cast then gives Integer.MAX_VALUE.
		if(numeroRighe > 0 && parametri != null)
			numPage = (int) Math.ceil((double)numeroRighe/parametri.getPageSize());
		risultato.setNumPage(numPage);
	}
}
