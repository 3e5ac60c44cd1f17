/*
 * Backs an Axiom element with a DataFormattata bean so that its XML is produced lazily. The
 * constructor keeps the bean and factory, and serialize forwards them with the MTOM-aware writer
 * to the bean's serialize method.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$DataFormattata$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.DataFormattata formattata;

        ComunicazioneQuesturaServiceStub$DataFormattata$1(final ComunicazioneQuesturaServiceStub.DataFormattata formattata, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.formattata = formattata;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Always writes under DataFormattata.MY_QNAME, whatever qName was handed to the
            // constructor and stored by ADBDataSource.
            this.formattata.serialize(ComunicazioneQuesturaServiceStub.DataFormattata.MY_QNAME, this.factory, xmlWriter);
        }
    }
