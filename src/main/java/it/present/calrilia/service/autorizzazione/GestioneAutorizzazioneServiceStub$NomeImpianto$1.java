/*
 * Wraps a NomeImpianto bean as an Axis2 data source: construction only stores the bean and
 * factory, and the XML is produced later when serialize is handed a writer.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a NomeImpianto bean
*/
class GestioneAutorizzazioneServiceStub$NomeImpianto$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.NomeImpianto impianto;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$NomeImpianto$1(final GestioneAutorizzazioneServiceStub.NomeImpianto impianto, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.impianto = impianto;
            this.factory = factory;
        }

        /**
         * Names the element with NomeImpianto.MY_QNAME, ignoring the QName given to the
         * constructor; write failures surface as XMLStreamException.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.impianto.serialize(GestioneAutorizzazioneServiceStub.NomeImpianto.MY_QNAME,factory,xmlWriter);
        }
        
        
}
