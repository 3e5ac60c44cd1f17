/*
 * Lets an Axiom element write a LuogoNascita bean only when output is needed. The constructor
 * stores the bean, the element name and the factory, and serialize replays them into the given
 * writer.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$LuogoNascita$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.LuogoNascita nascita;

        ComunicazioneQuesturaServiceStub$LuogoNascita$1(final ComunicazioneQuesturaServiceStub.LuogoNascita nascita, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.nascita = nascita;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Uses parentQName, set from the constructor's qName, so the element name is whatever
            // the caller supplied.
            this.nascita.serialize(this.parentQName, this.factory, xmlWriter);
        }
    }
