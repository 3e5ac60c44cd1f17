/*
 * Declares the two entry points for sending a rettifica request to a Societaemettitrice's service:
 * one derives the company from the request, the other takes it from the caller. Both return the
 * service's reply and can raise EccezioneMessage.
 */
package it.calrilia.wsclient;

import it.present.calrilia.service.rettifica.EccezioneMessage;
import it.present.calrilia.service.rettifica.GestioneRettificaServiceStub;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.rmi.RemoteException;

public interface GestioneRettificaClientInterface {
	public GestioneRettificaServiceStub.RispostaDiRettifica rettifica(GestioneRettificaServiceStub.RichiestaDiRettifica richiestaDiRettifica) throws RemoteException, CalriliaException, EccezioneMessage;
	public GestioneRettificaServiceStub.RispostaDiRettifica rettifica(GestioneRettificaServiceStub.RichiestaDiRettifica richiestaDiRettifica,Societaemettitrice societaEmettitrice) throws RemoteException, CalriliaException, EccezioneMessage;
}
