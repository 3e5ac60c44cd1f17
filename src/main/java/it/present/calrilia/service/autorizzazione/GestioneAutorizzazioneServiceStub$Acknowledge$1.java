/*
 * Adapts a GestioneAutorizzazioneServiceStub.Acknowledge bean to Axis2's ADBDataSource. When the
 * data source is asked to write itself, it hands the XML writer back to the bean's own serialize
 * method, along with the OMFactory captured at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$Acknowledge$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.Acknowledge owner;
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$Acknowledge$1(GestioneAutorizzazioneServiceStub.Acknowledge acknowledge, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = acknowledge;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // This passes the owner's static MY_QNAME, not the inherited parentQName, so the qName given
    // to the constructor never changes the element name written here.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.Acknowledge.MY_QNAME, this.factory, xmlWriter);
  }
}
