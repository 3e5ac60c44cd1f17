/*
 * Defers writing a NazioneNascitaItaliana bean as XML until Axis2 calls serialize, reusing the
 * bean and OMFactory given at construction.
 */
package it.present.calrilia.service.autorizzazionesdi;

import javax.xml.stream.XMLStreamException;

import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NazioneNascitaItalianaDataSource extends ADBDataSource{

	private final org.apache.axiom.om.OMFactory factory;
	final it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaItaliana italiana;

	NazioneNascitaItalianaDataSource(it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaItaliana italiana, org.apache.axis2.databinding.ADBBean beanObj,
			javax.xml.namespace.QName beanQName, org.apache.axiom.om.OMFactory factory) {
		super(beanObj, beanQName);
		this.italiana = italiana; 
		this.factory = factory;
	}


	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {

		// The element name is the inherited parentQName, which the superclass takes from
		// beanQName, unlike the data sources here that write under a fixed MY_QNAME.
		italiana.serialize(parentQName, factory, xmlWriter);
	}

}
