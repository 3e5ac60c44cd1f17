/*
 * Wraps a RispostaDiAutorizzazione bean so Axis2 can serialize it on demand. The typed bean and
 * OMFactory are fixed at construction, while the superclass keeps beanObj and beanQName.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RispostaDiAutorizzazioneDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	/**
	 * Final and package-visible, so other classes in this package can read the wrapped bean.
	 */
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.RispostaDiAutorizzazione autorizzazione;

	RispostaDiAutorizzazioneDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.RispostaDiAutorizzazione autorizzazione, ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.autorizzazione = autorizzazione; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// The element name is the constant RispostaDiAutorizzazione.MY_QNAME, not beanQName.
		autorizzazione.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.RispostaDiAutorizzazione.MY_QNAME, factory, xmlWriter);
	}

}
