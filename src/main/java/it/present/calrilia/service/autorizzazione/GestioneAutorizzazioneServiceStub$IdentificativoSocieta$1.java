/*
 * Wraps a GestioneAutorizzazioneServiceStub.IdentificativoSocieta bean as an ADBDataSource.
 * serialize forwards the writer to the bean, with the class constant MY_QNAME as the element name
 * and the factory saved at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$IdentificativoSocieta$1
  extends ADBDataSource
{
  /**
   * This owner is the object whose serialize method emits the XML. It is fixed at construction and
   * cannot be reassigned.
   */
  final GestioneAutorizzazioneServiceStub.IdentificativoSocieta owner;
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$IdentificativoSocieta$1(GestioneAutorizzazioneServiceStub.IdentificativoSocieta societa, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = societa;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // The element name is taken from IdentificativoSocieta.MY_QNAME, not from the qName handed to
    // the constructor.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.IdentificativoSocieta.MY_QNAME, this.factory, xmlWriter);
  }
}
