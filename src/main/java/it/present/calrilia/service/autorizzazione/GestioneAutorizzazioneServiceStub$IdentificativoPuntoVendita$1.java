/*
 * Exposes a GestioneAutorizzazioneServiceStub.IdentificativoPuntoVendita bean through an Axis2
 * ADBDataSource. When the source is written, the bean's serialize method runs with the bean
 * class's MY_QNAME and the OMFactory captured by the constructor.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$IdentificativoPuntoVendita$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.IdentificativoPuntoVendita owner;
  private final OMFactory factory;
  
  /**
   * The qName parameter only reaches ADBDataSource through super, and this class's serialize never
   * reads it.
   */
  GestioneAutorizzazioneServiceStub$IdentificativoPuntoVendita$1(GestioneAutorizzazioneServiceStub.IdentificativoPuntoVendita vendita, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = vendita;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // Using the static IdentificativoPuntoVendita.MY_QNAME makes every instance write the same
    // element name.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.IdentificativoPuntoVendita.MY_QNAME, this.factory, xmlWriter);
  }
}
