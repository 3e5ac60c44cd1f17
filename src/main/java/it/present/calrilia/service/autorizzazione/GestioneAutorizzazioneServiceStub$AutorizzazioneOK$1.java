/*
 * Exposes a GestioneAutorizzazioneServiceStub.AutorizzazioneOK bean as an ADBDataSource. Writing
 * it delegates to the bean's serialize method with the stored qName and factory.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$AutorizzazioneOK$1
  extends ADBDataSource
{
  /**
   * This is the bean whose serialize method produces the XML. It is non-private, so other package
   * code can reach it.
   */
  final GestioneAutorizzazioneServiceStub.AutorizzazioneOK owner;
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$AutorizzazioneOK$1(GestioneAutorizzazioneServiceStub.AutorizzazioneOK ok, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = ok;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // parentQName comes from the constructor's qName, so the same bean can be written under
    // whatever element name its creator passed.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
