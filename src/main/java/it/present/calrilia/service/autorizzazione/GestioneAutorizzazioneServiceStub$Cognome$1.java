/*
 * Backs a GestioneAutorizzazioneServiceStub.Cognome bean with an ADBDataSource. When the source is
 * written, it calls the bean's serialize method with the bean's fixed MY_QNAME and the stored
 * factory.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$Cognome$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.Cognome owner;
  private final OMFactory factory;
  
  /**
   * The qName argument is handed to super but is not used by this class's serialize.
   */
  GestioneAutorizzazioneServiceStub$Cognome$1(GestioneAutorizzazioneServiceStub.Cognome cognome, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = cognome;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // MY_QNAME is read statically from Cognome, so every Cognome source writes the same element
    // name.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.Cognome.MY_QNAME, this.factory, xmlWriter);
  }
}
