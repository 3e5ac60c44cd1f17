/*
 * Wraps the RichiestaComunicazioneQuestura bean as an ADBDataSource so that an Axiom element can
 * write it lazily. The constructor stores the bean and the factory, and serialize later passes
 * both, with the writer, to the bean, which writes its own XML.
 */
package it.present.calrilia.service.comunicazionequestura;

import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComunicazioneQuesturaServiceStub$RichiestaComunicazioneQuestura$1 extends
    org.apache.axis2.databinding.ADBDataSource {
  private final org.apache.axiom.om.OMFactory factory;

  /**
   * The bean written by serialize; the adbBean argument goes only to the superclass.
   */
  final ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura questura;

  ComunicazioneQuesturaServiceStub$RichiestaComunicazioneQuestura$1(
      final ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura questura, final org.apache.axis2.databinding.ADBBean adbBean,
      final javax.xml.namespace.QName qName, final org.apache.axiom.om.OMFactory factory) {
    super(adbBean, qName);
    this.questura = questura;
    this.factory = factory;
  }

  @Override
  public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
    // RichiestaComunicazioneQuestura.MY_QNAME fixes the element name, so the qName handed to the
    // constructor is not used for the output.
    this.questura.serialize(ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura.MY_QNAME, this.factory,
        xmlWriter);
  }
}
