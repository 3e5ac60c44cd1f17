package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;

/**
 * Service di CalriLia che si occupa dell'interazione con il DB per Eventi
 * 
 *
 */
public interface EventoService {

	/**
	 * The methods return the event id as a string; outcomes such as an unregistered comune, company
	 * or event, or a failed save, are thrown as CalriliaException.
	 */
	String inserisci(Evento evento,String username) throws  Exception;
	
	String inserisciDaGui(Evento evento,String username) throws  Exception;
	
	String modificaOrChiusura(Evento evento,String username, boolean flagChiusura) throws  Exception;
	
	String modificaOrChiusuraDaGui(Evento evento,String username, boolean flagChiusura) throws  Exception;
	
	/**
	 * Boxed Boolean filters allow null, which presumably means no filter on terminaEvento or eliminaEvento.
	 */
	public RisultatoPaginato estraiEventi(long idSocSportiva, long idSocEmettitrice, String idProvincia, long idComune, Date dataDa, Date dataA, Boolean terminaEvento, Boolean eliminaEvento, IParametriPaginazione params) throws Exception;
	
	/**
	 * Estrae il dettaglio di un evento
	 * @param evento evento identificato tramite id evento
	 */
	Evento getEvento(Evento evento) throws Exception;
	
	/**
	 * idEventi is a single string listing several event ids, passed as one value.
	 */
	public String chiusuraEventiMultipla(String idEventi)throws CalriliaException;
	
	public String eliminaEventiMultipla(String idEventi)throws CalriliaException;

	public Evento estraiDettaglioEventoById(long idEvento) throws Exception;
	
	
}
