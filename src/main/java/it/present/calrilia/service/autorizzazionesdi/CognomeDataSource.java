/*
 * Lets Axis2 write a Cognome bean as XML on demand, keeping the typed bean and OMFactory from
 * construction for use in serialize.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CognomeDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Cognome cognome;

	CognomeDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Cognome cognome,
			org.apache.axis2.databinding.ADBBean beanObj, javax.xml.namespace.QName beanQName,
			org.apache.axiom.om.OMFactory factory) {

		super(beanObj, beanQName);
		this.cognome = cognome;
		this.factory = factory;
	}

	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// The element name always comes from Cognome.MY_QNAME, so the beanQName handed to the
		// superclass does not change the tag written here; writer errors propagate as
		// XMLStreamException.
		cognome.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Cognome.MY_QNAME, factory, xmlWriter);
	}
}
