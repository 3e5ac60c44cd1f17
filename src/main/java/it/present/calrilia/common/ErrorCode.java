package it.present.calrilia.common;

/**
 * Each message starts with a numeric code followed by a dash and a description.
 */
public class ErrorCode {

	/*ERRORI INTERNI AL SISTEMA DI CARATTERE GENERICO*/
	public static final String  CALRILIA_ERROR_INTERNAL                         = "10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ";

	// http error
	public static final String  CALRILIA_ERROR_HTTP_500                         = "110-HTTP ERROR ";
	public static final String  CALRILIA_ERROR_HTTP_UNKONWNCLIENT               = "120-Client non riconosciuto";

	/*ERRORI DI SOAP MESSAGE*/
	// Error Constant
	public static final String  CALRILIA_ERROR_SOAP                             = "200-SOAP ERROR ";
	/**
	 * This message and CALRILIA_ERROR_MISSING_DATA_IN_SOAP share the 210 prefix, so the code alone
	 * does not tell them apart.
	 */
	public static final String  CALRILIA_ERROR_INVALIDSOAP										 ="210-CONTROLLO FORMALE SUI DATI FALLITO \u0096 RIPETERE LA COMUNICAZIONE";
	public static final String  CALRILIA_ERROR_MISSING_DATA_IN_SOAP             = "210-MISSING DATA IN SOAP MESSAGE";
	
	public static final String  CALRILIA_ERROR_WSSEC_SOAP					     = "230-Autenticazione WS Security fallita ";


	//errori gestione calrilia
	public static final String  CALRILIA_ERROR_DATABASE                           	 = "400-DATABASE ERROR ";

	//errori di audit
	public static final String  CALRILIA_ERROR_AUDIT                            	 = "510-Errore AUDITING: Continuare Elaborazione ";


	//constructor 
	public ErrorCode()
	{
	}

}
