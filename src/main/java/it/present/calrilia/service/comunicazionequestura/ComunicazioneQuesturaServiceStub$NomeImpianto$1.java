/*
 * Adapts a NomeImpianto bean to ADBDataSource so that an Axiom element writes it on demand. The
 * bean and the factory are saved at construction, and serialize passes them, with the writer, to
 * the bean.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$NomeImpianto$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        /**
         * The object written by serialize; the adbBean argument is handed only to the superclass.
         */
        final ComunicazioneQuesturaServiceStub.NomeImpianto impianto;

        ComunicazioneQuesturaServiceStub$NomeImpianto$1(final ComunicazioneQuesturaServiceStub.NomeImpianto impianto, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.impianto = impianto;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The element name is NomeImpianto.MY_QNAME, whatever qName the constructor received.
            this.impianto.serialize(ComunicazioneQuesturaServiceStub.NomeImpianto.MY_QNAME, this.factory, xmlWriter);
        }
    }
