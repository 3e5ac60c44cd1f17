/*
 * Lets a GestioneAutorizzazioneServiceStub.DataFormattata bean be written through Axis2's
 * ADBDataSource. serialize calls back into the bean with the class constant MY_QNAME and the
 * factory saved by the constructor.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$DataFormattata$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.DataFormattata owner;
  private final OMFactory factory;
  
  /**
   * The bean argument goes to ADBDataSource while formattata becomes owner. The serialize call
   * here uses only owner.
   */
  GestioneAutorizzazioneServiceStub$DataFormattata$1(GestioneAutorizzazioneServiceStub.DataFormattata formattata, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = formattata;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // The element name is fixed to DataFormattata.MY_QNAME whatever qName was given when the
    // source was built.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.DataFormattata.MY_QNAME, this.factory, xmlWriter);
  }
}
