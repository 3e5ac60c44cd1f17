/*
 * Wraps a GestioneAutorizzazioneServiceStub.ComuneNascita bean as an Axis2 ADBDataSource. Writing
 * it forwards the XML writer to the bean, with the bean class's MY_QNAME as the element name and
 * the OMFactory taken at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$ComuneNascita$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.ComuneNascita owner;
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$ComuneNascita$1(GestioneAutorizzazioneServiceStub.ComuneNascita nascita, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = nascita;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // This uses the constant MY_QNAME instead of the inherited parentQName, so renaming the
    // element needs a change on ComuneNascita, not at the place that builds this source.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.ComuneNascita.MY_QNAME, this.factory, xmlWriter);
  }
}
