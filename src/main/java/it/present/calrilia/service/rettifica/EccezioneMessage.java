/*
 * Checked exception for the rectification service stub that can carry the service's Eccezione
 * fault; the fault stays null until setFaultMessage is called after construction.
 */
package it.present.calrilia.service.rettifica;

public class EccezioneMessage extends Exception {
	
	private GestioneRettificaServiceStub.Eccezione faultMessage;

    public EccezioneMessage() {
        super("EccezioneMessage");
    }

    public EccezioneMessage(java.lang.String s) {
       super(s);
    }

    public EccezioneMessage(java.lang.String s, java.lang.Throwable ex) {
      super(s, ex);
    }

    public void setFaultMessage(GestioneRettificaServiceStub.Eccezione msg){
       faultMessage = msg;
    }
    
    public GestioneRettificaServiceStub.Eccezione getFaultMessage(){
       return faultMessage;
    }

}
