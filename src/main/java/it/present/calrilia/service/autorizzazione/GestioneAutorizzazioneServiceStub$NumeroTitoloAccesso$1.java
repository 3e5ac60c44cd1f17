/*
 * Adapts a NumeroTitoloAccesso bean to the Axis2 data-source contract so its XML is written on
 * demand; the bean and factory saved at construction are all serialize needs.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a NumeroTitoloAccesso bean
*/
class GestioneAutorizzazioneServiceStub$NumeroTitoloAccesso$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.NumeroTitoloAccesso accesso;
        private final OMFactory factory;
        
        /**
         * arg0 and arg1 go to the superclass; the bean used for output is the separate accesso
         * argument.
         */
        GestioneAutorizzazioneServiceStub$NumeroTitoloAccesso$1(final GestioneAutorizzazioneServiceStub.NumeroTitoloAccesso accesso, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.accesso = accesso;
            this.factory = factory;
        }

        /**
         * Output element is NumeroTitoloAccesso.MY_QNAME.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.accesso.serialize(GestioneAutorizzazioneServiceStub.NumeroTitoloAccesso.MY_QNAME,factory,xmlWriter);
        }
        
        
}
