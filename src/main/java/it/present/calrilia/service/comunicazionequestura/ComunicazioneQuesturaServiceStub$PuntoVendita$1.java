/*
 * Lets an Axiom element defer writing a PuntoVendita bean. The constructor records the bean, the
 * element name and the factory, and serialize replays them into the writer when the element is
 * output.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$PuntoVendita$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.PuntoVendita vendita;

        ComunicazioneQuesturaServiceStub$PuntoVendita$1(final ComunicazioneQuesturaServiceStub.PuntoVendita vendita, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.vendita = vendita;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Uses parentQName, set from the constructor's qName, so the element name follows the
            // caller's choice.
            this.vendita.serialize(this.parentQName, this.factory, xmlWriter);
        }
    }
