/*
 * Defers writing a NazioneNascitaItaliana bean through ADBDataSource. The constructor records the
 * bean, the element name and the factory, and serialize uses them once a writer is supplied.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$NazioneNascitaItaliana$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.NazioneNascitaItaliana italiana;

        ComunicazioneQuesturaServiceStub$NazioneNascitaItaliana$1(final ComunicazioneQuesturaServiceStub.NazioneNascitaItaliana italiana, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.italiana = italiana;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Writes under parentQName, taken from the constructor's qName, rather than under a
            // fixed name, so the caller decides the element.
            this.italiana.serialize(this.parentQName, this.factory, xmlWriter);
        }
    }
