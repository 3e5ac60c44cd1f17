/*
 * Wraps a NazioneNascitaEstera bean as an ADBDataSource whose XML is produced lazily. The bean and
 * the OMFactory are kept from construction, and serialize forwards them, with the writer, to the
 * bean, which writes itself.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$NazioneNascitaEstera$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.NazioneNascitaEstera estera;

        ComunicazioneQuesturaServiceStub$NazioneNascitaEstera$1(final ComunicazioneQuesturaServiceStub.NazioneNascitaEstera estera, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.estera = estera;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // NazioneNascitaEstera.MY_QNAME fixes the element name here, so the qName stored by
            // the superclass has no effect on the output.
            this.estera.serialize(ComunicazioneQuesturaServiceStub.NazioneNascitaEstera.MY_QNAME, this.factory, xmlWriter);
        }
    }
