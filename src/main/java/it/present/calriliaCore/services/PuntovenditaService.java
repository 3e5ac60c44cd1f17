package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Puntovendita;

import java.util.List;

/**
 * The cfUtente parameter comes along with inserts and changes. In modificaOrChiusura, the boolean
 * chooses between changing and closing a sales point.
 */
public interface PuntovenditaService 
{

	public String inserisci(Puntovendita puntoVendita, String cfUtente)	throws Exception;
	
	public String modificaOrChiusura(Puntovendita puntoVendita, String cfUtente, boolean isModificaOrChiusura)	throws Exception;
	
	public RisultatoPaginato estraiPuntiVendita(long idSocietaEmettitrice, String comando, long idProvincia, String ragioneSociale, IParametriPaginazione params)throws Exception;

	public Puntovendita getPuntoVendita(Puntovendita puntoVendita)throws Exception;

	public List<Puntovendita> estraiPuntiVenditaByIdSocietaemettitrice(long idSocietaEmettitrice) throws Exception;
	
}
