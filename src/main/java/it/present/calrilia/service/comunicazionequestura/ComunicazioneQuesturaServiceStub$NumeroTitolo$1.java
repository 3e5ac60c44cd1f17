/*
 * Backs an Axiom element with a NumeroTitolo bean whose XML is written only on request. The
 * constructor stores the bean and the factory, and serialize delegates to the bean with the fixed
 * element name and the writer.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$NumeroTitolo$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.NumeroTitolo titolo;

        ComunicazioneQuesturaServiceStub$NumeroTitolo$1(final ComunicazioneQuesturaServiceStub.NumeroTitolo titolo, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.titolo = titolo;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // NumeroTitolo.MY_QNAME overrides the parentQName held by ADBDataSource, so the
            // constructor's qName is not used here.
            this.titolo.serialize(ComunicazioneQuesturaServiceStub.NumeroTitolo.MY_QNAME, this.factory, xmlWriter);
        }
    }
