/*
 * Holds a Nome bean and an OMFactory so Axis2 can produce the bean's XML lazily, by calling
 * serialize with whatever writer is in use.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a Nome bean
*/
class GestioneAutorizzazioneServiceStub$Nome$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.Nome nome;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$Nome$1(final GestioneAutorizzazioneServiceStub.Nome nome, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.nome = nome;
            this.factory = factory;
        }

        /**
         * The bean writes itself under Nome.MY_QNAME using the stored factory; arg1 from the
         * constructor plays no part in the name.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.nome.serialize(GestioneAutorizzazioneServiceStub.Nome.MY_QNAME,factory,xmlWriter);
        }
        
        
}
