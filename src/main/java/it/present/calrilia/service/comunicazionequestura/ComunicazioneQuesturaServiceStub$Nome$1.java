/*
 * Gives a Nome bean a lazily written XML form. The constructor captures the bean and the factory,
 * and serialize forwards them, with the writer, to the bean's own serialize method.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$Nome$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.Nome nome;

        ComunicazioneQuesturaServiceStub$Nome$1(final ComunicazioneQuesturaServiceStub.Nome nome, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.nome = nome;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Always uses Nome.MY_QNAME; the qName passed to the constructor does not reach this
            // call.
            this.nome.serialize(ComunicazioneQuesturaServiceStub.Nome.MY_QNAME, this.factory, xmlWriter);
        }
    }
