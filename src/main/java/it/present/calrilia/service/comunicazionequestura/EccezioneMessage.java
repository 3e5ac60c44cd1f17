/*
 * Checked exception that can carry a ComunicazioneQuesturaServiceStub.Eccezione fault object next
 * to its message. The fault stays null until setFaultMessage is called, and the no-argument
 * constructor uses the class name as the message.
 */
package it.present.calrilia.service.comunicazionequestura;

public class EccezioneMessage extends java.lang.Exception {
    private ComunicazioneQuesturaServiceStub.Eccezione faultMessage;

    public EccezioneMessage() {
        super("EccezioneMessage");
    }

    public EccezioneMessage(java.lang.String s) {
        super(s);
    }

    public EccezioneMessage(java.lang.String s, java.lang.Throwable ex) {
        super(s, ex);
    }

    public void setFaultMessage(
        ComunicazioneQuesturaServiceStub.Eccezione msg) {
        faultMessage = msg;
    }

    public ComunicazioneQuesturaServiceStub.Eccezione getFaultMessage() {
        return faultMessage;
    }
    
}
