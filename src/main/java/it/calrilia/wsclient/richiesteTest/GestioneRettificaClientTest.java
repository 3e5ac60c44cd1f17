/*
 * Builds one sample correction request for the rettifica service stub, with placeholder IuA and
 * motivation text and the KO notification flag, and returns it through a lazily filled static
 * field, so every caller of the getter shares one object.
 */
package it.calrilia.wsclient.richiesteTest;

import it.present.calrilia.service.rettifica.GestioneRettificaServiceStub;

public class GestioneRettificaClientTest {

	 static GestioneRettificaServiceStub.RichiestaDiRettifica instance= null;
	
	public static GestioneRettificaServiceStub.RichiestaDiRettifica getRichiestaDiRettificaTest() {
		
		if (instance==null){
			instance = buildTestObject();
		}
		return instance;
	}
	
	
	
	
	/**
	 * Private, unlike the other sample builders, so outside callers can reach only the shared
	 * instance.
	 */
	private static GestioneRettificaServiceStub.RichiestaDiRettifica buildTestObject() {
		GestioneRettificaServiceStub.RichiestaDiRettifica richiestaDiRettifica = new GestioneRettificaServiceStub.RichiestaDiRettifica();
		
		/*IuA*/
		GestioneRettificaServiceStub.IuA iuA = new GestioneRettificaServiceStub.IuA();
		iuA.setIuA("TEST");
		richiestaDiRettifica.setIuA(iuA);
		GestioneRettificaServiceStub.MotivazioneKO motivazioneKO = new GestioneRettificaServiceStub.MotivazioneKO();
		motivazioneKO.setMotivazioneKO("TEST");
		richiestaDiRettifica.setMotivazioneKO(motivazioneKO);
		
		
		/*NotificaAutKO*/
		richiestaDiRettifica.setNotificaAutKO(GestioneRettificaServiceStub.NotificaAutKO.KO);
		
		
		return richiestaDiRettifica;
	}




}
