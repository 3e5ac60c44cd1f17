/*
 * Adapts an Indirizzo bean to ADBDataSource for on-demand XML output. The constructor keeps the
 * bean and the factory, and serialize hands them, with the writer, to the bean's own serialize
 * method.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Indirizzo$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        /**
         * The bean that serialize writes; the separate adbBean constructor argument is passed only
         * to the superclass.
         */
        final ComunicazioneQuesturaServiceStub.Indirizzo indirizzo;

        ComunicazioneQuesturaServiceStub$Indirizzo$1(final ComunicazioneQuesturaServiceStub.Indirizzo indirizzo, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.indirizzo = indirizzo;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The element name is fixed to Indirizzo.MY_QNAME rather than taken from the
            // constructor's qName.
            this.indirizzo.serialize(ComunicazioneQuesturaServiceStub.Indirizzo.MY_QNAME, this.factory, xmlWriter);
        }
    }
