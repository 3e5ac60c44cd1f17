package it.calrilia.wsclient;

import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;

public class GestioneAutorizzazioneSDIServiceStubManager {
//singleton
	private static GestioneAutorizzazioneSDIServiceStubManager instance;
	private GestioneAutorizzazioneSDIServiceStub stub;

	
	private GestioneAutorizzazioneSDIServiceStubManager() {
		
	}
	
	/**
	 * Not synchronized; the stub is built on first call, and a failure leaves instance set with a
	 * null stub.
	 */
	public static GestioneAutorizzazioneSDIServiceStubManager getInstance() throws Exception {
		if (instance == null) {
			instance = new GestioneAutorizzazioneSDIServiceStubManager();
			instance.stub = new GestioneAutorizzazioneSDIServiceStub(ConfigurationContextManager.getInstance().getCtx());
		}
		return instance;
	}

	public GestioneAutorizzazioneSDIServiceStub getStub() {
		return stub;
	}


}
