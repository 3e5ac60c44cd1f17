/*
 * Defers XML output of a RichiestaDiAutorizzazioneAsincrona bean until a stream writer requests
 * it; the constructor stores the bean and factory, and serialize forwards them to the bean's
 * serializer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RichiestaDiAutorizzazioneAsincrona bean
*/
class GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneAsincrona$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona asincrona;
        private final OMFactory factory;
        
        /**
         * arg0 and arg1 are forwarded to ADBDataSource; the asincrona bean is the one written.
         */
        GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneAsincrona$1( final GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona asincrona,final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.asincrona = asincrona;
            this.factory = factory;
        }

        /**
         * Element name is always RichiestaDiAutorizzazioneAsincrona.MY_QNAME, whatever QName was
         * passed in.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.asincrona.serialize(GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneAsincrona.MY_QNAME,factory,xmlWriter);
        }
        
        
}
