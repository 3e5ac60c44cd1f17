/*
 * Lets Axis2 write a LuogoNascita bean as XML on demand, with the element name supplied by the
 * caller rather than fixed.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class LuogoNascitaDataSource extends ADBDataSource{

	/**
	 * Passed to the bean's serialize each time it runs.
	 */
	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.LuogoNascita nascita;

	LuogoNascitaDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.LuogoNascita nascita, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.nascita = nascita; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// parentQName is the beanQName that the superclass constructor stored, so whoever builds
		// this data source chooses the tag.
		nascita.serialize(parentQName, factory, xmlWriter);
	}

}
