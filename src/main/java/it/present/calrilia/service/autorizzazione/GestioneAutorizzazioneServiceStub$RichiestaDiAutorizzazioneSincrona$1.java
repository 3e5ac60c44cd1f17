/*
 * Wraps a RichiestaDiAutorizzazioneSincrona bean as an Axis2 data source, so its XML is produced
 * only when serialize receives a writer; the bean and factory kept by the constructor are the only
 * state used.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RichiestaDiAutorizzazioneSincrona bean
*/
class GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneSincrona$1 extends ADBDataSource {
        final GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona sincrona;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$RichiestaDiAutorizzazioneSincrona$1( final GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona sincrona,final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.sincrona = sincrona;
            this.factory = factory;
        }

        /**
         * The bean writes itself under RichiestaDiAutorizzazioneSincrona.MY_QNAME with the stored
         * factory; an XMLStreamException from it reaches the caller unchanged.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.sincrona.serialize(GestioneAutorizzazioneServiceStub.RichiestaDiAutorizzazioneSincrona.MY_QNAME,factory,xmlWriter);
        }
        
        
}
