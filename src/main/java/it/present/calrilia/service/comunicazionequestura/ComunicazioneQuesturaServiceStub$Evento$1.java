/*
 * Defers serialization of an Evento bean through the ADBDataSource mechanism. Construction stores
 * the bean and the factory; when serialize is called, the bean writes itself to the supplied
 * writer under its own element name.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Evento$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.Evento evento;

        ComunicazioneQuesturaServiceStub$Evento$1(final ComunicazioneQuesturaServiceStub.Evento evento, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.evento = evento;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // The qName given to the constructor is ignored here, because Evento.MY_QNAME fixes
            // the element name.
            this.evento.serialize(ComunicazioneQuesturaServiceStub.Evento.MY_QNAME, this.factory, xmlWriter);
        }
    }
