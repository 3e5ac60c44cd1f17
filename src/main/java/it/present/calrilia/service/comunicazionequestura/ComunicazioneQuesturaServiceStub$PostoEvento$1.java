/*
 * Wraps a PostoEvento bean so that its XML is produced lazily through ADBDataSource. The
 * constructor keeps the bean and the factory, and serialize hands them, with the caller's writer,
 * to the bean.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$PostoEvento$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.PostoEvento evento;

        ComunicazioneQuesturaServiceStub$PostoEvento$1(final ComunicazioneQuesturaServiceStub.PostoEvento evento, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.evento = evento;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Writes under the fixed PostoEvento.MY_QNAME; the qName passed at construction does
            // not affect the element name.
            this.evento.serialize(ComunicazioneQuesturaServiceStub.PostoEvento.MY_QNAME, this.factory, xmlWriter);
        }
    }
