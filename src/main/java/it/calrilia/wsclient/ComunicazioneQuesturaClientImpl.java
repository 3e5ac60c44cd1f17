/*
 * Sends a segnalazione to a questura web service. Each call builds a new
 * ComunicazioneQuesturaServiceStub on the shared ConfigurationContext, addressed to the questura's
 * indirizzoIp. The stub is secured with the service username and password from configuration, the
 * same for every questura. The remote segnalazione operation is called only after this setup
 * succeeds.
 */
package it.calrilia.wsclient;

import it.present.calrilia.common.config.Config;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub;
import it.present.calrilia.service.comunicazionequestura.EccezioneMessage;
import it.present.calriliaCore.dao.QuesturaDAO;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.rmi.RemoteException;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

public class ComunicazioneQuesturaClientImpl extends CommonClientImpl implements
	ComunicazioneQuesturaClientInterface 

{
	public ComunicazioneQuesturaClientImpl()
	{
		super();
	}
	
	@Override
	public ComunicazioneQuesturaServiceStub.RispostaComunicazioneQuestura segnala(
			    Questura questura,
				ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura richiestaSegnalazione ) 
			throws RemoteException, EccezioneMessage, CalriliaException
	{
	
		// Stays null only if setup throws, and then the method leaves through the catch, so the
		// call at the end always has a built stub.
		ComunicazioneQuesturaServiceStub stub = null;
		
		try {
			QuesturaDAO qDAO = new QuesturaDAO ();
			
	    	ConfigurationContext ctx = createConfigurationContext();
    		   
			// The questura's indirizzoIp is used as the endpoint URL; a null questura fails here
			// and surfaces as CalriliaException.
			stub =new ComunicazioneQuesturaServiceStub(ctx,questura.getIndirizzoIp());
			ServiceClient client = stub._getServiceClient();

			Utenza utenza = new Utenza();
			
			final String  usernameServiziQuestura = Config.getConfig().getUsernameServizioQuestura();
			final String  passwordServiziQuestura = Config.getConfig().getPasswordServizioQuestura();
			
			utenza.setPassword(passwordServiziQuestura);
			utenza.setUsername(usernameServiziQuestura);
			
			this.applyWsSecurity(utenza, client);
		
		} catch (Exception e) {
			// Setup errors become CalriliaException; errors from the call itself below pass through
			// unchanged.
			throw new  CalriliaException(e.getMessage());
		}
		
		return stub.segnalazione(richiestaSegnalazione);
	}
	
}
