/*
 * Backs a GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento bean with an Axis2
 * ADBDataSource. serialize calls the bean's own serialize, naming the element with the class
 * constant MY_QNAME and passing the OMFactory saved at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$IdentificativoUnivocoEvento$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento owner;
  private final OMFactory factory;
  
  /**
   * super must run first; it records bean and qName, which this class then leaves to
   * ADBDataSource.
   */
  GestioneAutorizzazioneServiceStub$IdentificativoUnivocoEvento$1(GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento evento, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = evento;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // MY_QNAME is read statically, so the written element name is the same whatever qName was
    // supplied when this source was built.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.IdentificativoUnivocoEvento.MY_QNAME, this.factory, xmlWriter);
  }
}
