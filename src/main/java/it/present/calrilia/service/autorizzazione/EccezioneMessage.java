/*
 * Checked exception that carries a fault object of the stub's nested Eccezione type. The fault is
 * attached after construction through setFaultMessage; no constructor sets it, so getFaultMessage
 * returns null until then.
 */
package it.present.calrilia.service.autorizzazione;

public class EccezioneMessage extends java.lang.Exception{
    
    private GestioneAutorizzazioneServiceStub.Eccezione faultMessage;

    
        public EccezioneMessage() {
            super("EccezioneMessage");
        }

        public EccezioneMessage(java.lang.String s) {
           super(s);
        }

        public EccezioneMessage(java.lang.String s, java.lang.Throwable ex) {
          super(s, ex);
        }
    

    public void setFaultMessage(GestioneAutorizzazioneServiceStub.Eccezione msg){
       faultMessage = msg;
    }
    
    public GestioneAutorizzazioneServiceStub.Eccezione getFaultMessage(){
       return faultMessage;
    }
}
