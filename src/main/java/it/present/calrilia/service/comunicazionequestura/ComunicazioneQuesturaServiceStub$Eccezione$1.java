/*
 * Turns an Eccezione bean into an ADBDataSource whose XML is written on demand. The constructor
 * saves the bean and the factory, and serialize later delegates to the bean with the fixed element
 * name and the caller's writer.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Eccezione$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.Eccezione eccezione;

        ComunicazioneQuesturaServiceStub$Eccezione$1(final ComunicazioneQuesturaServiceStub.Eccezione eccezione, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.eccezione = eccezione;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Eccezione.MY_QNAME is used here instead of the superclass's parentQName, so the
            // constructor's qName does not change the output element.
            this.eccezione.serialize(ComunicazioneQuesturaServiceStub.Eccezione.MY_QNAME, this.factory, xmlWriter);
        }
    }
