/*
 * Turns a RagioneSociale bean into an ADBDataSource that writes on demand. The bean and the
 * factory are kept from construction, and serialize forwards them, with the writer, to the bean's
 * serialize method.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$RagioneSociale$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        /**
         * The bean actually written; the separate adbBean argument is used only by the superclass.
         */
        final ComunicazioneQuesturaServiceStub.RagioneSociale sociale;

        ComunicazioneQuesturaServiceStub$RagioneSociale$1(final ComunicazioneQuesturaServiceStub.RagioneSociale sociale, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.sociale = sociale;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The element name is always RagioneSociale.MY_QNAME, regardless of the qName given to
            // the constructor.
            this.sociale.serialize(ComunicazioneQuesturaServiceStub.RagioneSociale.MY_QNAME, this.factory, xmlWriter);
        }
    }
