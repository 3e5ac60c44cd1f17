/*
 * Lets an Axiom element put off writing an AnagraficaPersona bean. The constructor records the
 * bean, the element name and the factory, and serialize replays them into the writer when the
 * element is output.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$AnagraficaPersona$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.AnagraficaPersona persona;

        ComunicazioneQuesturaServiceStub$AnagraficaPersona$1(final ComunicazioneQuesturaServiceStub.AnagraficaPersona persona, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.persona = persona;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Uses the qName passed to the constructor, which ADBDataSource keeps as parentQName,
            // so the bean is written under whatever element name the caller chose.
            this.persona.serialize(this.parentQName, this.factory, xmlWriter);
        }
    }
