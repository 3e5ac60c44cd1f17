/*
 * Extends Constants with values for the web service layer: module and operation names, queue
 * states, result messages, configuration and proxy property keys, SSL system property names and
 * B2B credential keys. Several fields reuse names from Constants; static fields hide rather than
 * override, so ConstantsWS.X and Constants.X can give different strings.
 */
package it.present.calrilia.common;

public class ConstantsWS extends Constants {


	public static final String SOAP_DATO_MANCANTE = "SOAP_DATO_MANCANTE";
	// Auditing
	public static final String AUDITING	= "AUDITING";
	
	public static final String ESITO_POSITIVO = "OK";
	public static final String ESITO_NEGATIVO = "KO";


	/**
	 * Correction flags are SI and NO, kept apart from the OK and KO outcome codes above.
	 */
	public static final String RETTIFICA_SI = "SI";
	public static final String RETTIFICA_NO = "NO";	

	/**
	 * Differs from Constants.DS_CALRILIA ("CalriliaDS") only in letter case.
	 */
	public static final String DS_CALRILIA		  = "calriliaDs";


	public static final String ACK			 = "Ack";

	public static final String ITALIA	= "ITALIA";
	
	// moduli
	public static final String WS_VERIFICA = "WS_VERIFICA";
	public static final String WS_RETTIFICA = "WS_RETTIFICA";

	public static final String WS_RETTIFICA_SDI = "WS_RETTIFICA_SDI";
	public static final String WS_CRUDANAGRAFICA = "WS_CRUDANAGRAFICA";
	
	public static final String WS_ANAGRAFICHE = "WS_ANAGRAFICHE";
	public static final String WS_ANAGRAFICASOCIETA = "WS_ANAGRAFICASOCIETA";
	public static final String WS_COMUNICAZIONE_CATTURA = "WS_COMUNICAZIONE_CATTURA";

	
	/**
	 * The separator value is a single underscore.
	 */
	public static final String WS_SEPARATOR_HASH = "_";

	// nomi delle operation
	public static final String WSOP_VERIFICA_ANAGRAFICA = "WSOP_VERIFICA_ANAGRAFICA";
	/**
	 * The value ends in _ASINCRONA while the constant name ends in _AS, so the string seen at run
	 * time carries the full word.
	 */
	public static final String WSOP_VERIFICA_ANAGRAFICA_AS = "WSOP_VERIFICA_ANAGRAFICA_ASINCRONA";
	public static final String WSOP_VERIFICA_INFOADD = "WSOP_VERIFICA_INFOADD";
	public static final String WSOP_RETTIFICA = "WSOP_RETTIFICA";


	public static final String WSOP_COMUNICAZIONE_CATTURA = "WSOP_COMUNICAZIONE_CATTURA";

	public static final String WSOP_VERIFICA_SDI = "WSOP_VERIFICA_SDI";
	public static final String WSOP_RETTIFICA_SDI = "WSOP_RETTIFICA_SDI";

	public static final String WSOP_ANAGRAFICA_SOCIETA = "WSOP_ANAGRAFICA_SOCIETA";
	public static final String WSOP_ANAGRAFICA_PUNTI_VENDITA = "WSOP_ANAGRAFICA_PUNTI_VENDITA";
	public static final String WSOP_ANAGRAFICA_EVENTI = "WSOP_ANAGRAFICA_EVENTI";

	public static final String WSOP_AUTENTICAZIONE = "WSOP_AUTENTICAZIONE"; 

	// messaggi constant
	public static final String ESITO_NEGATIVO_ANAGRAFICA_MESSAGGIO = "ANAGRAFICA INESISTENTE";	
	public static final String ESITO_NEGATIVO_AUTENTICAZIONE = "AUTENTICAZIONE FALLITA";	

	// stati coda richiesta
	public static final String  CODA_DA_ELAB = "0";
	public static final String  CODA_IN_ELAB = "1";
	public static final String  CODA_ELABORATA = "2";
	
	public static final String  CODA_CALRILIA = "9";

	public static final String  CESSIONE_TITOLO = "CANCELLAZIONE";

	/*VARIABILI DI CONFIGURAZIONE CALRILIA*/
	public static final String CALRILIA_USERNAME = "calrilia";
	public static final String CALRILIA_PASSWORD = "NNhfvd2mzAAySNEMiz+SJg==";
	
	public static final String CALRILIA_SOC_EMETT_PROXY_NAME = "CALRILIA.SOCIETAEMETTITRICE.PROXY.NAME";
	public static final String CALRILIA_SOC_EMETT_PROXY_PORT = "CALRILIA.SOCIETAEMETTITRICE.PROXY.PORT";
	
	
	public static final String CALRILIA_AUDITING_SISTEMACEN_USERNAME = "CALRILIA.AUDITING.SISTEMACEN.USERNAME";
	
	public static final String CALRILIA_SERVICE_ENDPOINT_URL = "calrilia.service.endPointUrl";
	public static final String PULIZIAWHITELIST_GIORNIMAXCHIUSURAEVENTO = "PULIZIAWHITELIST_GIORNIMAXCHIUSURAEVENTO";
	
	public static final String CALRILIA_WS_TIMEOUT_MILLISEC = "CALRILIA.WS.TIMEOUT.MILLISEC";
	public static final String CALRILIA_WS_SECURITY_AXIS2_XML_FILE = "CALRILIA.WS.SECURITY.AXIS2_XML_FILE";
	public static final String CALRILIA_WS_SECURITY_AXIS2_REPOSITORY  = "CALRILIA.WS.SECURITY.AXIS2_REPOSITORY";
	public static final String CALRILIA_WS_SECURITY_CLIENT_POLICYFILE  = "CALRILIA.WS.SECURITY.CLIENT.POLICYFILE";
	
	//PARAMETRI DI CONFIG PER SSL
	public static final String CALRILIA_SSL_SECURITY_KEYSTORE_LOCATION = "javax.net.ssl.keyStore";
	public static final String CALRILIA_SSL_SECURITY_KEYSTORE_PASSWORD = "javax.net.ssl.keyStorePassword";

	public static final String CALRILIA_SSL_SECURITY_KEYSTORE_TYPE  = "javax.net.ssl.keyStoreType";
	
	public static final String CALRILIA_SSL_SECURITY_TRUSTSTORE_LOCATION = "javax.net.ssl.trustStore";
	public static final String CALRILIA_SSL_SECURITY_TRUSTSTORE_PASSWORD = "javax.net.ssl.trustStorePassword";

	public static final String CALRILIA_SSL_SECURITY_TRUSTSTORE_TYPE  = "javax.net.ssl.trustStoreType";
	
	//PARAMETRI B2B
	public static final String CALRILIA_USERNAME_B2B_QUESTURE  = "CALRILIA_USERNAME_B2B_QUESTURE";
	public static final String CALRILIA_PASSWORD_B2B_QUESTURE  = "CALRILIA_PASSWORD_B2B_QUESTURE";
	
	/**
	 * Two hash signs, distinct from the underscore in WS_SEPARATOR_HASH.
	 */
	public static final String CALRILIA_SEPARATORE_VALIDATION_ERROR = "##";

	public static final String MESSAGGIO_KO = "MESSAGGIO_KO";
	
	
}
