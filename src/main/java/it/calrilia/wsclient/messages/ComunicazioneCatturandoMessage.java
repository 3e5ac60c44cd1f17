/*
 * Renders one ComunicazioneCattura in two forms: an XML SOAP Body fragment whose m: elements group
 * person, point-of-sale, event and Titolo data, and a flat Label:<value> text whose fields are
 * split by DELIMITATORE. The XML form passes each value through xml() for escaping, while the text
 * form concatenates the raw values. Both methods are static, only read getters and keep no state
 * between calls.
 */
package it.calrilia.wsclient.messages;

import it.present.calrilia.service.db.ComunicazioneCattura;

public class ComunicazioneCatturandoMessage {
	/**
	 * Used between the fields of buildMessageData only, never after the last one: its 20 fields
	 * yield 19 occurrences, so splitting the text on it gives back 20 pieces as long as no value
	 * itself contains it.
	 */
	public final static String DELIMITATORE = "##";
	
	/** Converte il valore in testo xml, con escape dei caratteri riservati */
	private static String xml(Object value){
		// "&" must be replaced first, or the "&" in "&lt;" and "&gt;" would be escaped again. A
		// null value becomes the text "null". Quotes are left as they are, which is enough for
		// element content but not for attribute values.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Returns just the Body element, so the caller must wrap it in an envelope that declares the
	 * SOAP-ENV prefix; the m prefix is declared here. Every element is always written, including
	 * both NazioneNascitaItaliana and NazioneNascitaEstera, and a null getter result appears as
	 * the text null. The event block nests an m:Evento holding the description inside the outer
	 * m:Evento, and NomeImpianto is sent here but not in buildMessageData.
	 */
	public static String buildSoapMessageBody(ComunicazioneCattura comunicazioneCattura){
		
		 return
			 	"<SOAP-ENV:Body><m:RichiestaComunicazioneQuestura xmlns:m=\"http://comunicazioneQuestura.service.calrilia.fornitore.example\">"+
		        "<m:Persona><m:Cognome>"+xml(comunicazioneCattura.getCognome())+"</m:Cognome>"+
		        "<m:Nome>"+xml(comunicazioneCattura.getNome())+"</m:Nome>"+
		        "<m:DataNascita>"+xml(comunicazioneCattura.getDataNascita())+"</m:DataNascita>"+
		        "<m:LuogoNascita>"+
		                                "<m:NazioneNascitaItaliana>"+
		                                     "<m:ComuneNascita>"+xml(comunicazioneCattura.getComuneNascita())+"</m:ComuneNascita>"+
		                                     "<m:SiglaProvinciaNascita>"+xml(comunicazioneCattura.getSiglaProvinciaNascita())+"</m:SiglaProvinciaNascita>"+
		                                "</m:NazioneNascitaItaliana>"+
		                                "<m:NazioneNascitaEstera>"+xml(comunicazioneCattura.getNazionalitaEstera())+"</m:NazioneNascitaEstera>"+
		                "</m:LuogoNascita>"+
		                "<m:Sesso>"+xml(comunicazioneCattura.getSesso())+"</m:Sesso></m:Persona>"+
		        "<m:PuntoVendita><m:RagSocialePuntoVendita>"+xml(comunicazioneCattura.getRagSocialePuntoVendita())+"</m:RagSocialePuntoVendita>"+
		                "<m:IndirizzoPuntoVendita>"+xml(comunicazioneCattura.getIndirizzoPuntoVendita())+"</m:IndirizzoPuntoVendita>"+
		                "<m:ComunePuntoVendita>"+xml(comunicazioneCattura.getComunePuntoVendita())+"</m:ComunePuntoVendita>"+
		                "<m:SiglaProvinciaVendita>"+xml(comunicazioneCattura.getSiglaProvinciaPuntoVendita())+"</m:SiglaProvinciaVendita>"+
		         "</m:PuntoVendita>"+
		         "<m:Evento><m:Evento>"+xml(comunicazioneCattura.getDescrizioneEvento())+"</m:Evento>"+
		         "<m:TipologiaEvento>"+xml(comunicazioneCattura.getTipologiaEvento())+"</m:TipologiaEvento>"+
		         "<m:IndirizzoEvento>"+xml(comunicazioneCattura.getIndirizzoEvento())+"</m:IndirizzoEvento>"+
		         "<m:ComuneEvento>"+xml(comunicazioneCattura.getComuneEvento())+"</m:ComuneEvento>"+
		         "<m:SiglaProvinciaEvento>"+xml(comunicazioneCattura.getSiglaProvinciaEvento())+"</m:SiglaProvinciaEvento>"+
		         "<m:DataEvento>"+xml(comunicazioneCattura.getDataEvento())+"</m:DataEvento></m:Evento>"+
		         "<m:Titolo><m:NomeImpianto>"+xml(comunicazioneCattura.getNomeImpianto())+"</m:NomeImpianto>"+
		                        "<m:NumeroTitolo>"+xml(comunicazioneCattura.getTitoloAccesso())+"</m:NumeroTitolo>"+
		                        "<m:VarcoEvento>"+xml(comunicazioneCattura.getVarcoEvento())+"</m:VarcoEvento>"+
		                        "<m:PostoEvento>"+xml(comunicazioneCattura.getPostoEvento())+"</m:PostoEvento>"+
		                      "</m:Titolo>"+
		                  "</m:RichiestaComunicazioneQuestura>"+
		 		  "</SOAP-ENV:Body>";
	}
	
	/**
	 * Concatenates 20 labelled fields in a fixed order; string concatenation turns a null into
	 * null, and values are not escaped, so a value containing < or > stays as it is. For example,
	 * a surname X and a name Y start the result as Cognome:<X>##Nome:<Y>##. Some labels differ
	 * from the XML element names, e.g. ComuneNascitaItaliana for ComuneNascita, and NomeImpianto
	 * is absent.
	 */
	public static String buildMessageData(ComunicazioneCattura comunicazioneCattura){
		return
			"Cognome:<"+comunicazioneCattura.getCognome()+">"+DELIMITATORE+
			"Nome:<"+comunicazioneCattura.getNome()+">"+DELIMITATORE+
			"DataNascita:<"+	comunicazioneCattura.getDataNascita()+">"+DELIMITATORE+
			"ComuneNascitaItaliana:<"+comunicazioneCattura.getComuneNascita() +">"+DELIMITATORE+
			"SiglaProvinciaNascitaItaliana:<"+comunicazioneCattura.getSiglaProvinciaNascita() +">"+DELIMITATORE+
			"NazioneNascitaEstera:<"+comunicazioneCattura.getNazionalitaEstera()+">"+DELIMITATORE+
			"Sesso:<"+comunicazioneCattura.getSesso()+">"+DELIMITATORE+
			"RagSocialePuntoVendita:<"+comunicazioneCattura.getRagSocialePuntoVendita()+">"+DELIMITATORE+
            "IndirizzoPuntoVendita:<"+comunicazioneCattura.getIndirizzoPuntoVendita()+">"+DELIMITATORE+
            "ComunePuntoVendita:<"+comunicazioneCattura.getComunePuntoVendita()+">"+DELIMITATORE+
            "SiglaProvinciaVendita:<"+comunicazioneCattura.getSiglaProvinciaPuntoVendita()+">"+DELIMITATORE+
            "Evento:<"+comunicazioneCattura.getDescrizioneEvento()+">"+DELIMITATORE+
            "TipologiaEvento:<"+comunicazioneCattura.getTipologiaEvento()+">"+DELIMITATORE+
            "IndirizzoEvento:<"+comunicazioneCattura.getIndirizzoEvento()+">"+DELIMITATORE+
            "ComuneEvento:<"+comunicazioneCattura.getComuneEvento()+">"+DELIMITATORE+
            "SiglaProvinciaEvento:<"+comunicazioneCattura.getSiglaProvinciaEvento()+">"+DELIMITATORE+
            "DataEvento:<"+comunicazioneCattura.getDataEvento()+">"+DELIMITATORE+
            "NumeroTitolo:<"+comunicazioneCattura.getTitoloAccesso()+">"+DELIMITATORE+
            "VarcoEvento:<"+comunicazioneCattura.getVarcoEvento()+">"+DELIMITATORE+
            "PostoEvento:<"+comunicazioneCattura.getPostoEvento()+">";
		
	}
	
}
