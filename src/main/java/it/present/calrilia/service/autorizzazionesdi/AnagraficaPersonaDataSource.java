/*
 * Lets Axis2 write an AnagraficaPersona bean as XML when asked. The constructor passes beanObj and
 * beanQName to ADBDataSource and keeps the typed bean and the factory, which serialize uses later.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class AnagraficaPersonaDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.AnagraficaPersona persona;


	AnagraficaPersonaDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.AnagraficaPersona persona, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.persona = persona; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// Names the element with the inherited parentQName, which the superclass sets from
		// beanQName, so the caller's QName decides the tag.
		persona.serialize(parentQName, factory, xmlWriter);
	}

}
