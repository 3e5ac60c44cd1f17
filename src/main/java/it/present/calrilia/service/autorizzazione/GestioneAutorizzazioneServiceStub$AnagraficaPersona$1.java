/*
 * Lets a GestioneAutorizzazioneServiceStub.AnagraficaPersona bean act as an Axis2 ADBDataSource.
 * Writing the source calls back into the bean's serialize method with the name and factory held
 * here.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$AnagraficaPersona$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.AnagraficaPersona owner;
  /**
   * The super call takes only bean and qName, so the factory is kept here solely to pass on at
   * serialize time.
   */
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$AnagraficaPersona$1(GestioneAutorizzazioneServiceStub.AnagraficaPersona persona, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = persona;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // The element name is parentQName, inherited and set from the constructor's qName, so the
    // creator decides the outer name.
    this.owner.serialize(this.parentQName, this.factory, xmlWriter);
  }
}
