package it.present.calrilia.service.comunicazionequestura;

/**
 *  ComunicazioneQuesturaServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class ComunicazioneQuesturaServiceCallbackHandler {
    protected Object clientData;

    /*
     * * User can pass in any object that needs to be accessed once the NonBlocking * Web service call is finished
     * and appropriate * method of this CallBack is called.@param clientData Object mechanism by which the user can
     * pass * in user data that will be avilable at the * time this callback is called.
     */
    public ComunicazioneQuesturaServiceCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    /*
     * * Please use this constructor if you don't want to * set any clientData
     */
    public ComunicazioneQuesturaServiceCallbackHandler(){
        this.clientData = null;
    }

    /*
     * * Get the client data
     */
    public Object getClientData() {
        return clientData;
    }

    /**
     * Invoked when the asynchronous segnalazione call returns a result; the default body ignores
     * it, so a subclass must override it to see the response.
     */
    public void receiveResultsegnalazione(it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.RispostaComunicazioneQuestura result) {
    }

    /**
     * Invoked instead of receiveResultsegnalazione when the call fails; an unoverridden handler
     * silently drops the exception.
     */
    public void receiveErrorsegnalazione(java.lang.Exception e) {
    }
}
