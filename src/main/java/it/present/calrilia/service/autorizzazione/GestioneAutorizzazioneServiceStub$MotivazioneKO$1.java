/*
 * Lets a MotivazioneKO bean be written as XML only when a stream writer pulls it: the constructor
 * keeps the bean and factory, and serialize passes both to the bean's own serializer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a MotivazioneKO bean
*/
class GestioneAutorizzazioneServiceStub$MotivazioneKO$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.MotivazioneKO ko;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$MotivazioneKO$1(final GestioneAutorizzazioneServiceStub.MotivazioneKO ko, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.ko = ko;
            this.factory = factory;
        }

        /**
         * Writes under MotivazioneKO.MY_QNAME, not the QName given to the constructor; an
         * XMLStreamException from the bean propagates unchanged.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.ko.serialize(GestioneAutorizzazioneServiceStub.MotivazioneKO.MY_QNAME,factory,xmlWriter);
        }
        
        
}
