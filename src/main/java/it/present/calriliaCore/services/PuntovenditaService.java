package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Puntovendita;

import java.util.List;

/**
 * The username parameter comes along with inserts and changes. In modificaOrChiusura, the boolean
 * chooses between changing and closing a sales point.
 */
public interface PuntovenditaService 
{

	public String inserisci(Puntovendita puntoVendita, String username)	throws Exception;
	
	public String modificaOrChiusura(Puntovendita puntoVendita, String username, boolean flagChiusura)	throws Exception;
	
	public RisultatoPaginato estraiPuntiVendita(long idSocEmettitrice, String idProvincia, long idComune, String username, IParametriPaginazione params)throws Exception;

	public Puntovendita getPuntoVendita(Puntovendita puntoVendita)throws Exception;

	public List<Puntovendita> estraiPuntiVenditaByIdSocietaemettitrice(long idSocietaEmettitrice) throws Exception;
	
}
