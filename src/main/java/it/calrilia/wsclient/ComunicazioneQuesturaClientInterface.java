/*
 * Contract for sending a segnalazione request to a given questura and getting its reply;
 * ComunicazioneQuesturaClientImpl implements it with a stub built for each call.
 */
package it.calrilia.wsclient;

import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub;
import it.present.calrilia.service.comunicazionequestura.EccezioneMessage;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.rmi.RemoteException;

public interface ComunicazioneQuesturaClientInterface {
		/**
		 * The questura supplies the endpoint address. In the implementation, setup failures arrive
		 * as CalriliaException and service faults as RemoteException or EccezioneMessage.
		 */
		ComunicazioneQuesturaServiceStub.RispostaComunicazioneQuestura segnala( Questura questura,
																	ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura richiestaSegnalazione) 
	throws RemoteException, EccezioneMessage, CalriliaException;
}
