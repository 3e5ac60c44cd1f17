/*
 * Lets a GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione bean be written
 * through Axis2's ADBDataSource. Writing the source delegates to the bean's serialize method,
 * using the bean class's MY_QNAME and the OMFactory the constructor stored.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$IdentificativoUnivocoAutorizzazione$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione owner;
  private final OMFactory factory;
  
  /**
   * The constructor takes the owner bean and a separate ADBBean. The ADBBean and qName go to
   * super, while owner and factory are kept here for serialize.
   */
  GestioneAutorizzazioneServiceStub$IdentificativoUnivocoAutorizzazione$1(GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione autorizzazione, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = autorizzazione;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // Naming comes from the constant MY_QNAME rather than the inherited parentQName, so the qName
    // passed in at construction is not used here. Renaming the element means changing the constant
    // on the owner class.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.IdentificativoUnivocoAutorizzazione.MY_QNAME, this.factory, xmlWriter);
  }
}
