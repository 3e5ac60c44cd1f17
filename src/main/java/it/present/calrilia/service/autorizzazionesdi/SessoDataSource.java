/*
 * Lets Axis2 write a Sesso bean as XML when asked, using the bean and OMFactory saved by the
 * constructor.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SessoDataSource extends ADBDataSource{

	/**
	 * Handed to the bean's serialize on each call.
	 */
	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Sesso sesso;

	SessoDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Sesso sesso, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.sesso = sesso; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// Always tags the output with Sesso.MY_QNAME, whatever beanQName was passed; writer errors
		// propagate as XMLStreamException.
		sesso.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Sesso.MY_QNAME, factory, xmlWriter);
	}

}
