/*
 * Defers writing a NazioneNascitaEstera bean until a stream writer asks for it; the stored bean
 * and factory are the only state, and serialize forwards them to the bean.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a NazioneNascitaEstera bean
*/
class GestioneAutorizzazioneServiceStub$NazioneNascitaEstera$1 extends ADBDataSource {
        /**
         * Bean that serialize writes; arg0 goes to the superclass separately and is not read here.
         */
        final GestioneAutorizzazioneServiceStub.NazioneNascitaEstera estera;
        private final OMFactory factory;
        
        GestioneAutorizzazioneServiceStub$NazioneNascitaEstera$1(final GestioneAutorizzazioneServiceStub.NazioneNascitaEstera estera, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.estera = estera;
            this.factory = factory;
        }

        /**
         * Element name is fixed to NazioneNascitaEstera.MY_QNAME.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.estera.serialize(GestioneAutorizzazioneServiceStub.NazioneNascitaEstera.MY_QNAME,factory,xmlWriter);
        }
        
        
}
