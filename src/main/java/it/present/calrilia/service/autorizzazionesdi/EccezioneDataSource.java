/*
 * Lets Axis2 serialize an Eccezione bean lazily. The constructor stores the typed bean and
 * OMFactory, and serialize hands both, with a fixed element name, to the bean.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class EccezioneDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	/**
	 * Final, so each data source writes one fixed bean.
	 */
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Eccezione eccezione;

	EccezioneDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Eccezione eccezione, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.eccezione = eccezione; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// The element name is Eccezione.MY_QNAME, so the beanQName passed at construction only
		// reaches the superclass.
		eccezione.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Eccezione.MY_QNAME, factory, xmlWriter);
	}

}
