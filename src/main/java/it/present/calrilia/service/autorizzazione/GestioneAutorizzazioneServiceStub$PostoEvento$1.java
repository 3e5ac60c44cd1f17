/*
 * Lets a PostoEvento bean be serialized lazily through Axis2: the constructor records the bean and
 * factory, and serialize delegates to the bean with them.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a PostoEvento bean
*/
class GestioneAutorizzazioneServiceStub$PostoEvento$1 extends ADBDataSource {
        /**
         * Final, so the bean written is fixed at construction.
         */
        final GestioneAutorizzazioneServiceStub.PostoEvento evento;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$PostoEvento$1(final GestioneAutorizzazioneServiceStub.PostoEvento evento, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.evento = evento;
            this.factory = factory;
        }

        /**
         * Uses PostoEvento.MY_QNAME as element name regardless of arg1; exceptions from the bean's
         * writer propagate to the caller.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.evento.serialize(GestioneAutorizzazioneServiceStub.PostoEvento.MY_QNAME,factory,xmlWriter);
        }
        
        
}
