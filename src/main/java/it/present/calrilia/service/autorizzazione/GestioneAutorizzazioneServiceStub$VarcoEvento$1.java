/*
 * Lets Axis2 write a VarcoEvento bean to XML lazily: the bean and factory stored at construction
 * are forwarded to the bean's own serializer when serialize is called.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a VarcoEvento bean
*/
class GestioneAutorizzazioneServiceStub$VarcoEvento$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.VarcoEvento evento;
        /**
         * Factory the bean uses when it writes itself.
         */
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$VarcoEvento$1(final GestioneAutorizzazioneServiceStub.VarcoEvento evento, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.evento = evento;
            this.factory = factory;
        }

        /**
         * Uses VarcoEvento.MY_QNAME for the element, not arg1; an XMLStreamException from the bean
         * reaches the caller.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.evento.serialize(GestioneAutorizzazioneServiceStub.VarcoEvento.MY_QNAME,factory,xmlWriter);
        }
        
        
}
