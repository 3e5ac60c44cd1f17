package it.present.calrilia.service.autorizzazione;

/**
 *  GestioneAutorizzazioneServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class GestioneAutorizzazioneServiceCallbackHandler{
    /**
     * Passed through unchanged to subclasses; null when the no-argument constructor is used.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public GestioneAutorizzazioneServiceCallbackHandler(Object clientData){
        // The object is kept as given, not copied, so later changes by the caller are visible to
        // the callback.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public GestioneAutorizzazioneServiceCallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns the same object passed to the constructor, or null.
        return clientData;
     }

        
           /**
            * call back method for autorizzazioneSincrona method
            * override this method for handling normal response from autorizzazioneSincrona operation
            */
           public void receiveResultautorizzazioneSincrona(
                    GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from autorizzazioneSincrona operation
           */
            public void receiveErrorautorizzazioneSincrona(java.lang.Exception e) {
            }
                
           /**
            * call back method for autorizzazioneAsincrona method
            * override this method for handling normal response from autorizzazioneAsincrona operation
            */
           public void receiveResultautorizzazioneAsincrona(
                    GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from autorizzazioneAsincrona operation
           */
            public void receiveErrorautorizzazioneAsincrona(java.lang.Exception e) {
            }
                
           /**
            * call back method for informazioniAggiuntive method
            * override this method for handling normal response from informazioniAggiuntive operation
            */
           public void receiveResultinformazioniAggiuntive(
                    GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from informazioniAggiuntive operation
           */
            public void receiveErrorinformazioniAggiuntive(java.lang.Exception e) {
            }
                


}
