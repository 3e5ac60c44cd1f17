package it.present.calrilia.service.rettifica;

/**
 *  GestioneRettificaServiceCallbackHandler Callback class, Users can extend
 *  this class and implement their own receiveResult and receiveError methods.
 */
public abstract class GestioneRettificaServiceCallbackHandler{
    /**
     * Opaque caller data handed back unchanged to the callback; may be null.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public GestioneRettificaServiceCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public GestioneRettificaServiceCallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }

        
           /**
            * auto generated Axis2 call back method for rettifica method
            * override this method for handling normal response from rettifica operation
            */
           public void receiveResultrettifica(
                    GestioneRettificaServiceStub.RispostaDiRettifica result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from rettifica operation
           */
            public void receiveErrorrettifica(java.lang.Exception e) {
            }
                


}
