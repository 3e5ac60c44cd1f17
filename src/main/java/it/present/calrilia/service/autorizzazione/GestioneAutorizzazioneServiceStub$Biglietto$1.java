/*
 * Turns a GestioneAutorizzazioneServiceStub.Biglietto bean into an Axis2 ADBDataSource. Its only
 * work is to forward serialize to the bean with the name and OMFactory given at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$Biglietto$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.Biglietto owner;
  /**
   * This factory is passed unchanged to owner.serialize and is never used by this class itself.
   */
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$Biglietto$1(GestioneAutorizzazioneServiceStub.Biglietto biglietto, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = biglietto;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // Since parentQName is used, a null qName at construction would reach the bean's serialize
    // unchanged.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
