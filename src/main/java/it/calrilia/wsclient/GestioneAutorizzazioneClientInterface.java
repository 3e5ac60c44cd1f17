/*
 * Contract for the authorisation web-service client. Each operation takes the request together
 * with the Utenza whose username and password authenticate that single call, and returns the
 * service's reply.
 */
package it.calrilia.wsclient;

import it.present.calrilia.service.autorizzazione.EccezioneMessage;
import it.present.calrilia.service.autorizzazione.GestioneAutorizzazioneServiceStub;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.rmi.RemoteException;

public interface GestioneAutorizzazioneClientInterface {
	
	/**
	 * In the implementation, CalriliaException marks local stub setup failures, while
	 * RemoteException and EccezioneMessage come from the service.
	 */
	public GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazioneSincrona(
			GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona richiestadiautorizzazione, 
			Utenza utenza) 
	throws RemoteException, EccezioneMessage,CalriliaException;
	
	/**
	 * Sends additional information for an authorisation; the reply has its own type,
	 * RispostaInformazioniAddizionali.
	 */
	public GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali informazioniAggiuntive(
			GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali invioinformazioniaddizionali, Utenza utenza) throws RemoteException, EccezioneMessage,CalriliaException;
	
	/**
	 * The asynchronous request returns the same RispostaDiAutorizzazione type as the synchronous
	 * one.
	 */
	public GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazioneAsincrona(
			GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona richiestadiautorizzazioneasincrona, Utenza utenza) throws RemoteException, EccezioneMessage,CalriliaException;
	
}
