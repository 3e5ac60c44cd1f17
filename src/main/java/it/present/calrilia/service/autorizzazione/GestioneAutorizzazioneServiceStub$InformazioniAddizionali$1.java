/*
 * Presents a GestioneAutorizzazioneServiceStub.InformazioniAddizionali bean as an ADBDataSource.
 * Writing it forwards the XML writer to the bean, with the qName and OMFactory given at
 * construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$InformazioniAddizionali$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.InformazioniAddizionali owner;
  /**
   * This factory is only relayed to owner.serialize. The super call does not receive it.
   */
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$InformazioniAddizionali$1(GestioneAutorizzazioneServiceStub.InformazioniAddizionali addizionali, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = addizionali;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // The element is written under parentQName, which super set from the constructor's qName, so
    // the creating code chooses the outer name rather than a constant on the bean.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
