/*
 * Defers writing a TipologiaAutorizzazione bean until Axis2 supplies a stream writer; the
 * constructor records the bean and factory, and serialize hands them to the bean's serializer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a TipologiaAutorizzazione bean
*/
class GestioneAutorizzazioneServiceStub$TipologiaAutorizzazione$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.TipologiaAutorizzazione autorizzazione;
        private final OMFactory factory;
        
        /**
         * arg0 and arg1 go to the superclass, while the autorizzazione bean and the factory are
         * kept for serialize.
         */
        GestioneAutorizzazioneServiceStub$TipologiaAutorizzazione$1(final GestioneAutorizzazioneServiceStub.TipologiaAutorizzazione autorizzazione, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.autorizzazione = autorizzazione;
            this.factory = factory;
        }

        /**
         * Element name is fixed to TipologiaAutorizzazione.MY_QNAME.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.autorizzazione.serialize(GestioneAutorizzazioneServiceStub.TipologiaAutorizzazione.MY_QNAME,factory,xmlWriter);
        }
        
        
}
