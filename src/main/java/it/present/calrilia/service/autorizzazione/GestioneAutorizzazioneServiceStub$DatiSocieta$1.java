/*
 * Presents a GestioneAutorizzazioneServiceStub.DatiSocieta bean as an ADBDataSource. Its serialize
 * hands the writer to the bean with the qName and OMFactory given when the source was created.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$DatiSocieta$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.DatiSocieta owner;
  private final OMFactory factory;
  
  /**
   * The super call records bean and qName. The owner and factory fields hold what serialize needs
   * beyond them.
   */
  GestioneAutorizzazioneServiceStub$DatiSocieta$1(GestioneAutorizzazioneServiceStub.DatiSocieta societa, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = societa;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // parentQName here is the constructor's qName, set by super, so the outer element name is
    // chosen by the code that creates this source.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
