/*
 * Wraps a RispostaOK bean as an Axis2 data source whose XML is produced on demand, by forwarding
 * the stored bean and factory to the bean's own serializer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RispostaOK bean
*/
class GestioneAutorizzazioneServiceStub$RispostaOK$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.RispostaOK ok;
        private final OMFactory factory;
        
        /**
         * arg0 and arg1 go to ADBDataSource; the ok bean is what serialize writes.
         */
        GestioneAutorizzazioneServiceStub$RispostaOK$1(final GestioneAutorizzazioneServiceStub.RispostaOK ok, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.ok = ok;
            this.factory = factory;
        }

        /**
         * Element name is RispostaOK.MY_QNAME rather than arg1; an XMLStreamException from the
         * bean propagates.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.ok.serialize(GestioneAutorizzazioneServiceStub.RispostaOK.MY_QNAME,factory,xmlWriter);
        }
        
        
}
