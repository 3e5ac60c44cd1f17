/*
 * Calls the three operations of the authorisation web service on the endpoint URL read from
 * configuration: synchronous and asynchronous authorisation, and additional information. Each call
 * builds a fresh GestioneAutorizzazioneServiceStub through generaClientStub on the shared
 * ConfigurationContext. It is secured with the caller's Utenza, so credentials are chosen per
 * request, not per client. Setup failures become CalriliaException, while faults of the remote
 * call reach the caller as RemoteException or EccezioneMessage.
 */
package it.calrilia.wsclient;

import it.present.calrilia.common.config.Config;
import it.present.calrilia.service.autorizzazione.EccezioneMessage;
import it.present.calrilia.service.autorizzazione.GestioneAutorizzazioneServiceStub;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

public class GestioneAutorizzazioneClientImpl extends CommonClientImpl implements GestioneAutorizzazioneClientInterface {
	
	// ==================== VARIABILI ==================	
	final	String endPointUrl;
	
	
	// ==================== INIZIALIZZAZIONE ===================
	public GestioneAutorizzazioneClientImpl()
	{
		// Read once at construction into a final field; instances keep this URL even if
		// configuration later returns another.
		endPointUrl= Config.getConfig().getWebServicesEndPointUrl();
		
	}
	
	@Override
	public GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazioneAsincrona(
			GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona richiestadiautorizzazioneasincrona,
			Utenza utenza) throws RemoteException, EccezioneMessage,
			CalriliaException {
			
			// A new stub is built for this call alone and is not reused afterwards.
			GestioneAutorizzazioneServiceStub stub = generaClientStub(endPointUrl, utenza);
			return stub.autorizzazioneAsincrona(richiestadiautorizzazioneasincrona);
		}

	@Override
	public GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazioneSincrona(
			GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona richiestadiautorizzazione, Utenza utenza) 
	throws RemoteException, EccezioneMessage, CalriliaException {
		
		GestioneAutorizzazioneServiceStub stub = generaClientStub(endPointUrl, utenza);
		return stub.autorizzazioneSincrona(richiestadiautorizzazione);
	}

	@Override
	public GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali informazioniAggiuntive(
			GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali invioinformazioniaddizionali,Utenza utenza) throws RemoteException, EccezioneMessage,CalriliaException {
		
			
		
		GestioneAutorizzazioneServiceStub stub = generaClientStub(endPointUrl, utenza);
		return stub.informazioniAggiuntive(invioinformazioniaddizionali);
	}

	
	// ================ UTILITY ==========================
	private GestioneAutorizzazioneServiceStub generaClientStub(String endPointUrl, Utenza utenza) throws AxisFault, CalriliaException{
		GestioneAutorizzazioneServiceStub stub = null;
		
		try {
		
	    	ConfigurationContext ctx = createConfigurationContext();
	    	stub = new GestioneAutorizzazioneServiceStub(ctx, endPointUrl);
	    	ServiceClient client = stub._getServiceClient();
	    	// A null utenza makes applyWsSecurity throw a NullPointerException, which the catch
	    	// below turns into a CalriliaException.
	    	applyWsSecurity(utenza, client);

	    	return stub;
	    	
		} catch (Exception e) {
			// Only the message is kept; the original exception is not attached as cause, so its
			// stack trace is lost.
			throw new CalriliaException(e.getMessage());
		} 
	}
}
