/*
 * Turns a RispostaDiAutorizzazione bean into a lazily serialized Axis2 data source: construction
 * records the bean and factory, and serialize later delegates to the bean using them.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RispostaDiAutorizzazione bean
*/
class GestioneAutorizzazioneServiceStub$RispostaDiAutorizzazione$1 extends ADBDataSource {
        /**
         * Bean written by serialize; kept apart from arg0, which only the superclass receives.
         */
        final GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazione;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$RispostaDiAutorizzazione$1(final GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione autorizzazione, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.autorizzazione = autorizzazione;
            this.factory = factory;
        }

        /**
         * Element name comes from RispostaDiAutorizzazione.MY_QNAME, not from arg1.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.autorizzazione.serialize(GestioneAutorizzazioneServiceStub.RispostaDiAutorizzazione.MY_QNAME,factory,xmlWriter);
        }
        
        
}
