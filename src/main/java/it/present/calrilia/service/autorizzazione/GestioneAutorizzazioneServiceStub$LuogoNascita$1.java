/*
 * Exposes a GestioneAutorizzazioneServiceStub.LuogoNascita bean through an ADBDataSource. Its
 * serialize forwards the writer to the bean with the qName and OMFactory fixed when this source
 * was created.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$LuogoNascita$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.LuogoNascita owner;
  private final OMFactory factory;
  
  /**
   * super stores bean and qName. The owner and factory fields keep what the later serialize call
   * needs.
   */
  GestioneAutorizzazioneServiceStub$LuogoNascita$1(GestioneAutorizzazioneServiceStub.LuogoNascita nascita, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = nascita;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // parentQName is the constructor's qName, so the element name written depends on what the
    // creator passed rather than on a constant in LuogoNascita.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
