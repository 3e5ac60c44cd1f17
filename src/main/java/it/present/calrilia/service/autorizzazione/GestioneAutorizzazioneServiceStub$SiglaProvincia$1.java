/*
 * Adapts a SiglaProvincia bean to the Axis2 data-source form so it is serialized only when a
 * writer asks; serialize forwards the saved bean and factory to the bean.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a SiglaProvincia bean
*/
class GestioneAutorizzazioneServiceStub$SiglaProvincia$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.SiglaProvincia provincia;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$SiglaProvincia$1(final GestioneAutorizzazioneServiceStub.SiglaProvincia provincia, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.provincia = provincia;
            this.factory = factory;
        }

        /**
         * The element name is SiglaProvincia.MY_QNAME, not the QName given to the constructor;
         * stream errors surface as XMLStreamException.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.provincia.serialize(GestioneAutorizzazioneServiceStub.SiglaProvincia.MY_QNAME,factory,xmlWriter);
        }
        
        
}
