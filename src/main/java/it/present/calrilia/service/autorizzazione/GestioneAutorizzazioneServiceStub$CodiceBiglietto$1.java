/*
 * Serves a GestioneAutorizzazioneServiceStub.CodiceBiglietto bean through Axis2's ADBDataSource.
 * serialize delegates to the bean, naming the element with the bean's own MY_QNAME and using the
 * OMFactory captured at construction.
 */
package it.present.calrilia.service.autorizzazione;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GestioneAutorizzazioneServiceStub$CodiceBiglietto$1
  extends ADBDataSource
{
  final GestioneAutorizzazioneServiceStub.CodiceBiglietto owner;
  private final OMFactory factory;
  
  GestioneAutorizzazioneServiceStub$CodiceBiglietto$1(GestioneAutorizzazioneServiceStub.CodiceBiglietto biglietto, ADBBean bean, QName qName, OMFactory factory)
  {
    super(bean, qName);
    this.owner = biglietto;
    this.factory = factory;
  }
  
  public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
    throws XMLStreamException
  {
    // The qName passed to the constructor only reaches ADBDataSource. The name written here is the
    // class constant MY_QNAME, so it is the same for every instance.
    this.owner.serialize(GestioneAutorizzazioneServiceStub.CodiceBiglietto.MY_QNAME, this.factory, xmlWriter);
  }
}
