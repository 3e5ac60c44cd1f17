/*
 * Wraps a NazioneNascitaEstera bean for Axis2 so it is streamed as XML on request. Construction
 * stores the bean and OMFactory, and serialize passes them along with a fixed element name.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NazioneNascitaEsteraDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaEstera estera;

	NazioneNascitaEsteraDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaEstera estera, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.estera = estera; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// Uses NazioneNascitaEstera.MY_QNAME regardless of the beanQName given to the constructor;
		// exceptions from the writer are not caught.
		estera.serialize(
				it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaEstera.MY_QNAME, factory, xmlWriter);
	}

}
