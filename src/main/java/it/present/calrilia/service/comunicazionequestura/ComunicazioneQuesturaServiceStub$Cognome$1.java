/*
 * Adapts a Cognome bean to the ADBDataSource contract. The bean and the OMFactory are captured at
 * construction and used only when serialize is called with a stream writer, which hands everything
 * on to the bean.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Cognome$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.Cognome cognome;

        ComunicazioneQuesturaServiceStub$Cognome$1(final ComunicazioneQuesturaServiceStub.Cognome cognome, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.cognome = cognome;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Writes under the fixed Cognome.MY_QNAME; the qName held by the superclass plays no
            // part here.
            this.cognome.serialize(ComunicazioneQuesturaServiceStub.Cognome.MY_QNAME, this.factory, xmlWriter);
        }
    }
