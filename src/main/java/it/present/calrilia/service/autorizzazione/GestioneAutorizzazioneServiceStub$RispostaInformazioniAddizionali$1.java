/*
 * Lets a RispostaInformazioniAddizionali bean be written to XML on demand: the constructor stores
 * the bean and factory, and serialize forwards both, plus the class's MY_QNAME, to the bean.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
*  Data source serializing a RispostaInformazioniAddizionali bean
*/
class GestioneAutorizzazioneServiceStub$RispostaInformazioniAddizionali$1 extends ADBDataSource {
        
	
		final GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali addizionali;
        private final OMFactory factory;
        
        /**
         * The bean parameter is not declared final but is copied straight into the final field.
         */
        GestioneAutorizzazioneServiceStub$RispostaInformazioniAddizionali$1(GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali addizionali, final ADBBean arg0, final QName arg1, final OMFactory factory) {

            super(arg0, arg1);
            this.addizionali = addizionali;
            this.factory = factory;
        }

        /**
         * arg1 does not affect the element name; errors from the bean's writer propagate as
         * XMLStreamException.
         */
        public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
           this.addizionali.serialize(GestioneAutorizzazioneServiceStub.RispostaInformazioniAddizionali.MY_QNAME,factory,xmlWriter);
        }
        
        
}
