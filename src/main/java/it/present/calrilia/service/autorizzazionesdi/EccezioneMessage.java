/*
 * Checked exception for the SDI stub, holding a GestioneAutorizzazioneSDIServiceStub.Eccezione
 * fault. None of the constructors set it, so it stays null until setFaultMessage is called, and
 * only getFaultMessage exposes it.
 */
package it.present.calrilia.service.autorizzazionesdi;

public class EccezioneMessage extends java.lang.Exception{
    
    private GestioneAutorizzazioneSDIServiceStub.Eccezione faultMessage;

    
        public EccezioneMessage() {
            super("EccezioneMessage");
        }

        public EccezioneMessage(java.lang.String s) {
           super(s);
        }

        public EccezioneMessage(java.lang.String s, java.lang.Throwable ex) {
          super(s, ex);
        }
    

    public void setFaultMessage(GestioneAutorizzazioneSDIServiceStub.Eccezione msg){
       faultMessage = msg;
    }
    
    public GestioneAutorizzazioneSDIServiceStub.Eccezione getFaultMessage(){
       return faultMessage;
    }
}
