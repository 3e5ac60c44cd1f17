/*
 * Defers writing a NazioneNascitaItaliana bean until a stream writer pulls it, forwarding the
 * stored bean, factory and parent name to the bean's own serializer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a NazioneNascitaItaliana bean under the given parent name
*/
class GestioneAutorizzazioneServiceStub$NazioneNascitaItaliana$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.NazioneNascitaItaliana italiana;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$NazioneNascitaItaliana$1(final GestioneAutorizzazioneServiceStub.NazioneNascitaItaliana italiana, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.italiana = italiana;
            this.factory = factory;
        }

        /**
         * Unlike the sibling data sources, this one uses the inherited parentQName, filled from
         * arg1 by the superclass constructor, so the caller picks the element name; the bean's
         * XMLStreamException propagates.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.italiana.serialize(parentQName,factory,xmlWriter);
        }
        
        
}
