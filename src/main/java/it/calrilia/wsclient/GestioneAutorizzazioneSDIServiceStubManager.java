package it.calrilia.wsclient;

import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;

public class GestioneAutorizzazioneSDIServiceStubManager {
//singleton
	private static GestioneAutorizzazioneSDIServiceStubManager instance;
	private GestioneAutorizzazioneSDIServiceStub stub;

	
	private GestioneAutorizzazioneSDIServiceStubManager() {
		
	}
	
	/**
	 * Synchronized; the stub is built on first call, and instance is set only once it holds the
	 * stub, so a failure leaves it unset for the next call.
	 */
	public static synchronized GestioneAutorizzazioneSDIServiceStubManager getInstance() throws Exception {
		if (instance == null) {
			GestioneAutorizzazioneSDIServiceStubManager manager = new GestioneAutorizzazioneSDIServiceStubManager();
			manager.stub = new GestioneAutorizzazioneSDIServiceStub(ConfigurationContextManager.getInstance().getCtx());
			instance = manager;
		}
		return instance;
	}

	public GestioneAutorizzazioneSDIServiceStub getStub() {
		return stub;
	}


}
