/*
 * Wraps an EventoSportivo bean so that an Axiom element writes it lazily. The constructor captures
 * the bean, the element name and the factory, and serialize feeds all three, with the writer, to
 * the bean.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$EventoSportivo$1 extends org.apache.axis2.databinding.ADBDataSource {
        private final org.apache.axiom.om.OMFactory factory;

        final ComunicazioneQuesturaServiceStub.EventoSportivo sportivo;

        ComunicazioneQuesturaServiceStub$EventoSportivo$1(final ComunicazioneQuesturaServiceStub.EventoSportivo sportivo, final org.apache.axis2.databinding.ADBBean adbBean, final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
            super(adbBean, qName);
            this.sportivo = sportivo;
            this.factory = factory;
        }

        @Override
		public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
            // Writes under parentQName, the qName the constructor passed to ADBDataSource, so the
            // caller controls the element name.
            this.sportivo.serialize(this.parentQName, this.factory, xmlWriter);
        }
    }
