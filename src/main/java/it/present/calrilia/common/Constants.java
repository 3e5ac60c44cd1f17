/*
 * Holds shared string and int constants: auditing values, data source names, paging and session
 * keys, configuration property keys, keys for URIs and profile ids, and certificate states.
 * ConstantsWS extends this class and redeclares several of these fields with its own values, so
 * the class named in a reference decides which value is read.
 */
package it.present.calrilia.common;

public class Constants {

	// Auditing
	public static final String AUDITING	= "AUDITING";
	public static final String ID_PROVINCIA_DEFAULT_AUDIT ="NA";
	
	/**
	 * Outcome codes as two-letter strings; ConstantsWS redeclares both with the same values.
	 */
	public static final String ESITO_POSITIVO = "OK";
	public static final String ESITO_NEGATIVO = "KO";

	// NOME DS CONTAINER
	/**
	 * ConstantsWS hides DS_CALRILIA with a value in a different case, so Constants.DS_CALRILIA and
	 * ConstantsWS.DS_CALRILIA are different strings.
	 */
	public static final String DS_CALRILIA = "CalriliaDS";
	public static final String DS_CALRILIA_BATCH = "CalriliaBatchDS";

	// VARIABILI PER GESTIONE PAGINAZIONE
	public static final int MAX_CHAR_SEQUENCE = 3;
	/**
	 * These hold lookup names whose form differs from the constant names, for example
	 * MAX_RESULTS_PAGE holds MaxResult.
	 */
	public static final String MAX_RESULTS_PAGE = "MaxResult";
	public static final String MAX_PAGE = "MaxPages";
	public static final String DETTAGLIO_SELEZIONATO = "dettaglio";

	/********* ANNO DI INIZIO ********/
	public static final int ANNO_PARTENZA = 2010;
	public static final int ANNO_PARTENZA_NASCITA = 1901;


	/**
	 * The text begins with a space, and ConstantsWS hides this field with a different text,
	 * AUTENTICAZIONE FALLITA.
	 */
	public static final String ESITO_NEGATIVO_AUTENTICAZIONE = " ESITO NEGATIVO AUTENTICAZIONE";

	/******* NUMERO MASSIMO DI TENTATIVI ********/
	public static final String NUMERO_TENTATIVI = "NumeroTentativi";

	public static final String UTENTE_SESSIONE = "user";

	/*** RISORSE ********/
	public static final String RESOURCE = "calriliaCore";
	public static final String WS_SERVICE = "ServiziWeb";
	public static final String SCHEDULATORE = "Schedulatore";

	/***** PROPERTIES DI CONFIGURAZIONE ********/
	public static final String TIPOLOGIE_LOG = "calrilia.logging.tipologieLog";
	public static final String LISTA_APPLICAZIONI = "calrilia.logging.listaApplicazioni";

	/**
	 * Each of these three keys is PREFISSO_PATH_LOG4J plus a suffix, for example
	 * calrilia.logging.log4j. plus WebService gives LOG_WEBSERVICE, so a change to the prefix must
	 * be copied here.
	 */
	public static final String LOG_WEBSERVICE = "calrilia.logging.log4j.WebService";
	public static final String LOG_WEB_APPLICATION = "calrilia.logging.log4j.Web";
	public static final String LOG_SCHEDULATORE = "calrilia.logging.log4j.Schedulatore";

	public static final String LOG_NUMERO_RIGHE = "calrilia.logging.numeroRighe";

	public static final String PREFISSO_PATH_LOG4J = "calrilia.logging.log4j.";

	public static final String VALORE_PARAMETRO_IGNORA = "N.D.";
	
	public static final String  TIMEOUT_SESSIONE_WEB = "sessionTimeoutWeb";
	public static final String  TIMEOUT_INFO_ADD = "timeout.info.add";
	
	public static final String MAX_RICHIESTE_SINCRONE_NON_FINALIZZATE = "max.richieste.sincrone.non.finalizzate";
	public static final String MESSAGGIO_RICHIESTE_SINCRONE_NON_FINALIZZATE= "messaggio.richieste.sincrone.non.finalizzate";
	public static final String MESSAGGIO_IUA_NON_CENSITO_NEL_SISTEMA= "messaggio.IuaNotFoundException";
	
	//Proprieta' SO
	public static final String CALRILIA_URI_B2B_KEY = "CALRILIA_URI_B2B";
	public static final String CALRILIA_URI_SITOWEB_KEY = "CALRILIA_URI_SITOWEB";
	public static final String CALRILIA_URI_SITOWEBDOWNLOAD_KEY = "CALRILIA_URI_SITOWEB_DOWNLOAD";
	public static final String CALRILIA_ID_PROFILO_SOC_EMETTITRICE = "CALRILIA_ID_PROFILO_SOC_EMETTITRICE";
	public static final String CALRILIA_ID_PROFILO_SOC_SPORTIVA = "CALRILIA_ID_PROFILO_SOC_SPORTIVA";
	public static final String CALRILIA_ID_PROFILO_DPA = "CALRILIA_ID_PROFILO_DPA";
	public static final String CALRILIA_ID_PROFILO_OSS = "CALRILIA_ID_PROFILO_OSS";
	public static final String CALRILIA_ID_PROFILO_SDI = "CALRILIA_ID_PROFILO_SDI";
	public static final String CALRILIA_ID_PROFILO_AMM_CEN = "CALRILIA_ID_PROFILO_AMM_CEN";
	
	
	//stati del certificato
	public static final int CERTIFICATO_DA_PRODURRE = 0;
	public static final int CERTIFICATO_PRODOTTO = 1;
	public static final int CERTIFICATO_SCARICATO = 2;
	
	
}
