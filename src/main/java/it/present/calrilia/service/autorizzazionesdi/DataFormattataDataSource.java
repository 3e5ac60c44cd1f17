/*
 * Wraps a DataFormattata bean so Axis2 can stream it as XML later. Construction records the bean,
 * its QName and the OMFactory, and serialize does the writing.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class DataFormattataDataSource extends ADBDataSource{

	/**
	 * Passed through to the bean's serialize and used nowhere else.
	 */
	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.DataFormattata formattata;

	DataFormattataDataSource(
			it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.DataFormattata formattata,
			org.apache.axis2.databinding.ADBBean beanObj, javax.xml.namespace.QName beanQName,
			org.apache.axiom.om.OMFactory factory) {

		super(beanObj, beanQName);
		this.formattata = formattata;
		this.factory = factory;
	}

	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// Writes under DataFormattata.MY_QNAME rather than beanQName; an XMLStreamException from
		// the writer is not caught.
		formattata.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.DataFormattata.MY_QNAME, factory, xmlWriter);
	}
}
