/*
 * Adapts a GestioneAutorizzazioneServiceStub.Eccezione bean to Axis2's ADBDataSource. serialize
 * delegates to the bean, writing it under the class constant MY_QNAME with the OMFactory stored at
 * construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$Eccezione$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.Eccezione owner;
  /**
   * The factory is kept private and final, set once by the constructor, and only passed on to the
   * owner.
   */
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$Eccezione$1(GestioneAutorizzazioneServiceStub.Eccezione eccezione, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = eccezione;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // MY_QNAME, not parentQName, names the element, so the constructor's qName does not affect the
    // output.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.Eccezione.MY_QNAME, this.factory, xmlWriter);
  }
}
