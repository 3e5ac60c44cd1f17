/*
 * Wraps a GestioneAutorizzazioneServiceStub.AutorizzazioneKO bean in an ADBDataSource. serialize
 * forwards the writer to the bean, using the qName and OMFactory fixed when this source was built.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$AutorizzazioneKO$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.AutorizzazioneKO owner;
  private final OMFactory factory;
  
  /**
   * The super call must come first; it stores bean and qName in ADBDataSource, while owner and
   * factory are kept here.
   */
  GestioneAutorizzazioneServiceStub$AutorizzazioneKO$1(GestioneAutorizzazioneServiceStub.AutorizzazioneKO ko, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = ko;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // Uses the caller-chosen parentQName rather than a constant on the owner.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
