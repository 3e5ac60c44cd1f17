/*
 * Adapts a GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali bean to Axis2's
 * ADBDataSource. serialize hands the writer to the bean, naming the element with the class
 * constant MY_QNAME and using the OMFactory captured by the constructor.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$InvioInformazioniAddizionali$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali owner;
  private final OMFactory factory;
  
  /**
   * The qName given here is stored by super only. This class's serialize writes a fixed name
   * instead.
   */
  GestioneAutorizzazioneServiceStub$InvioInformazioniAddizionali$1(GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali addizionali, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = addizionali;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // Using InvioInformazioniAddizionali.MY_QNAME instead of parentQName means every instance
    // writes the same element name, and a mismatched qName at construction does not change the
    // output.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.InvioInformazioniAddizionali.MY_QNAME, this.factory, xmlWriter);
  }
}
