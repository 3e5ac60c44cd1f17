/*
 * Wraps an Acknowledge bean as an Axis2 ADBDataSource so that an Axiom element can write its XML
 * only when it is output. The constructor stores the bean and the factory, and serialize later
 * passes both, with the writer, to the bean's own serialize method.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Acknowledge$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.Acknowledge acknowledge;

        ComunicazioneQuesturaServiceStub$Acknowledge$1(final ComunicazioneQuesturaServiceStub.Acknowledge acknowledge, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.acknowledge = acknowledge;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The element name is always Acknowledge.MY_QNAME, so the qName given to the
            // constructor has no effect on what this method writes.
            this.acknowledge.serialize(ComunicazioneQuesturaServiceStub.Acknowledge.MY_QNAME, this.factory, xmlWriter);
        }
    }
