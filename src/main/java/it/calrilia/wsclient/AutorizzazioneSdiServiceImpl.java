/*
 * Sends an SDI authorisation request through one shared Axis2 stub held by
 * GestioneAutorizzazioneSDIServiceStubManager. For each call, the endpoint address and the
 * username and password come from the Sdi record SdiService supplies. They are set on that stub's
 * ServiceClient options before WS-Security is applied and the request is sent. Because the stub is
 * shared, each call rewrites the same options object.
 */
package it.calrilia.wsclient;

import it.present.calrilia.service.autorizzazionesdi.EccezioneMessage;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;
import it.present.calriliaCore.domain.Sdi;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.services.SdiService;

import java.io.FileNotFoundException;
import java.rmi.RemoteException;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;

public class AutorizzazioneSdiServiceImpl extends CommonClientImpl implements AutorizzazioneSdiService {

	@Override
	public GestioneAutorizzazioneSDIServiceStub.RispostaDiAutorizzazione autorizzazioneSDI(GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione richiestaDiAutorizzazioneSdi) throws FileNotFoundException, RemoteException, CalriliaException, EccezioneMessage {
		
		try{
			final Sdi sdi = SdiService.getInstance().getSdi();	
			final GestioneAutorizzazioneSDIServiceStub stub = GestioneAutorizzazioneSDIServiceStubManager.getInstance().getStub();  
			final ServiceClient client = stub._getServiceClient();													
			// The Sdi's indirizzoIp value is used as the whole endpoint address, replacing any
			// address the stub was built with.
			client.getOptions().setTo(new EndpointReference(sdi.getIndirizzoIp()));
			// A transient Utenza only carries the SDI credentials into applyWsSecurity; it is not
			// stored.
			final Utenza u = new Utenza();
			u.setPassword(sdi.getPassword());
			u.setUsername(sdi.getUsername());
			applyWsSecurity(u, client);						
			return stub.autorizzazioneSDI(richiestaDiAutorizzazioneSdi);
		} catch (final Exception ex) {
			// The full exception is logged before being wrapped.
			logger.error("#########", ex);
			// Every failure, including remote ones, is rethrown as CalriliaException with its
			// message, and the failure (the service fault with its details) as its cause.
			throw (CalriliaException) new CalriliaException(ex.getMessage()).initCause(ex);
		}

	}
	


}
