/*
 * Produces the XML for a Sesso bean lazily for Axis2: the bean and factory captured at
 * construction are passed to the bean's serializer when a writer arrives.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a Sesso bean
*/
class GestioneAutorizzazioneServiceStub$Sesso$1 extends ADBDataSource {
        
	
		final GestioneAutorizzazioneServiceStub.Sesso sesso;
        private final OMFactory factory;
        
        /**
         * The bean parameter is copied into the final field used by serialize.
         */
        GestioneAutorizzazioneServiceStub$Sesso$1(GestioneAutorizzazioneServiceStub.Sesso sesso, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.sesso = sesso;
            this.factory = factory;
        }

        /**
         * Writes under Sesso.MY_QNAME regardless of arg1.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.sesso.serialize(GestioneAutorizzazioneServiceStub.Sesso.MY_QNAME,factory,xmlWriter);
        }
        
        
}
