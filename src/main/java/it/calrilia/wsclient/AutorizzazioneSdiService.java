package it.calrilia.wsclient;

import it.present.calrilia.service.autorizzazionesdi.EccezioneMessage;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.io.FileNotFoundException;
import java.rmi.RemoteException;

public interface AutorizzazioneSdiService {
	
	/**
	 * Sends an authorisation request to SDI; transport and configuration failures reach callers as
	 * CalriliaException.
	 */
	GestioneAutorizzazioneSDIServiceStub.RispostaDiAutorizzazione autorizzazioneSDI(GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione richiestaDiAutorizzazioneSdi) throws FileNotFoundException, RemoteException, CalriliaException, EccezioneMessage;
	
}
