/*
 * Adapts an EsitoVerificaSDI bean to Axis2's ADBDataSource so it is written as XML only when
 * serialize is called, using the bean and OMFactory saved at construction.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class EsitoVerificaSDIDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.EsitoVerificaSDI sdi;

	EsitoVerificaSDIDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.EsitoVerificaSDI sdi,
			org.apache.axis2.databinding.ADBBean beanObj, javax.xml.namespace.QName beanQName,
			org.apache.axiom.om.OMFactory factory) {

		// The superclass keeps beanObj and beanQName; this class reads neither when serializing.
		super(beanObj, beanQName);
		this.sdi = sdi;
		this.factory = factory;
	}

	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// The tag comes from EsitoVerificaSDI.MY_QNAME, not from beanQName; writer failures
		// surface as XMLStreamException.
		sdi.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.EsitoVerificaSDI.MY_QNAME, factory, xmlWriter);
	}
}
