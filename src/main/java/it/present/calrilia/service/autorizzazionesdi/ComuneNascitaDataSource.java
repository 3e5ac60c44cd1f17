/*
 * Defers writing a ComuneNascita bean as XML until Axis2 serializes it, holding the bean and
 * OMFactory received at construction.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ComuneNascitaDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	/**
	 * This is the bean that serialize writes from, kept apart from the beanObj stored by the
	 * superclass.
	 */
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.ComuneNascita nascita;

	ComuneNascitaDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.ComuneNascita nascita, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.nascita = nascita; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// Uses the fixed ComuneNascita.MY_QNAME as the element name, whatever beanQName was given.
		nascita.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.ComuneNascita.MY_QNAME, factory, xmlWriter);
	}

}
