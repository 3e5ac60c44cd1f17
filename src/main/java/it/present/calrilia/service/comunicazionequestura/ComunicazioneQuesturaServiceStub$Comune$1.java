/*
 * Gives a Comune bean a deferred XML form through ADBDataSource. The stored bean and factory are
 * used only when serialize receives a writer, at which point the bean emits itself.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Comune$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        /**
         * This is the object actually written; the adbBean argument goes only to the superclass
         * and is never used by serialize.
         */
        final ComunicazioneQuesturaServiceStub.Comune comune;

        ComunicazioneQuesturaServiceStub$Comune$1(final ComunicazioneQuesturaServiceStub.Comune comune, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.comune = comune;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The element name comes from Comune.MY_QNAME and not from the constructor's qName.
            this.comune.serialize(ComunicazioneQuesturaServiceStub.Comune.MY_QNAME, this.factory, xmlWriter);
        }
    }
