/*
 * Defers serialization of a RispostaKO bean until Axis2 hands it a writer; the constructor saves
 * the bean and factory that serialize later passes to the bean.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RispostaKO bean
*/
class GestioneAutorizzazioneServiceStub$RispostaKO$1 extends ADBDataSource {
        /**
         * The bean actually written; final, so it cannot change after construction.
         */
        final GestioneAutorizzazioneServiceStub.RispostaKO ko;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$RispostaKO$1(final GestioneAutorizzazioneServiceStub.RispostaKO ko, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.ko = ko;
            this.factory = factory;
        }

        /**
         * Always writes under RispostaKO.MY_QNAME, whatever QName went to the constructor.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.ko.serialize(GestioneAutorizzazioneServiceStub.RispostaKO.MY_QNAME,factory,xmlWriter);
        }
        
        
}
