/*
 * Prepares the JVM's javax.net.ssl key and trust store system properties for HTTPS calls and tells
 * whether an address is HTTPS. setSecuritySystemProperties pulls six values from the
 * Configurazione table and writes them only as a complete set, then logs the outcome with
 * passwords masked. A second loader takes the same keys from the "security" ResourceBundle, which
 * is cached in a static field on first use.
 */
package it.calrilia.wsclient;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.utilities.StringUtility;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class SecurityUtils {
	
	protected static Logger logger = Logger.getRootLogger();
	private static final String resourcesFile = "security";
	/**
	 * Stays null until the first load succeeds; a failed load leaves it null, so the next call
	 * tries again.
	 */
	protected static ResourceBundle resources = null;
	
		
	 
	/**
	 * Logs and rethrows any lookup failure, such as a missing bundle, unchanged.
	 */
	private static void loadResources() throws Exception{
		try {
			resources = ResourceBundle.getBundle(resourcesFile); 
		} catch (Exception ex) {
			logger.error("Errore", ex);
			throw ex;
		}
	}
	
	/**
	 * Not synchronized, so two threads arriving together may both load the bundle, and the later
	 * assignment wins.
	 */
	private static void loadResourcesIfNeeded() throws Exception{
		if (resources==null) {
			loadResources();			
		}
	}
	
	/**
	 * Writes the properties only when configured, then logs all six as they now stand; each
	 * password shows as ****** when set and as null when not, so the password text is not written
	 * to the log.
	 */
	public static void setSecuritySystemProperties() throws Exception{
		/** impostazione delle proprietà necessarie per l'accesso al servizio in ssl */
			logger.debug("############################################# ");
			logger.debug("### IMPOSTAZIONE SSL ");
			impostaSSLDaTabellaParametroConfigurazione();
			logger.debug(new StringBuilder("### javax.net.ssl.keyStore :<").append(System.getProperty("javax.net.ssl.keyStore")).append(">").toString());
			logger.debug(new StringBuilder("### javax.net.ssl.keyStorePassword :<").append(System.getProperty("javax.net.ssl.keyStorePassword") != null ? "******" : null).append(">").toString());
			logger.debug(new StringBuilder("### javax.net.ssl.keyStoreType :<").append(System.getProperty("javax.net.ssl.keyStoreType")).append(">").toString());
			logger.debug(new StringBuilder("### javax.net.ssl.trustStore :<").append(System.getProperty("javax.net.ssl.trustStore")).append(">").toString());
			logger.debug(new StringBuilder("### javax.net.ssl.trustStorePassword :<").append(System.getProperty("javax.net.ssl.trustStorePassword") != null ? "******" : null).append(">").toString());
			logger.debug(new StringBuilder("### javax.net.ssl.trustStoreType :<").append(System.getProperty("javax.net.ssl.trustStoreType")).append(">").toString());
			logger.debug("########################################################");
	}
	
	
	/*
	 * Si valorizzano i valori qualora i valori in tabella siano  valorizzati
	 */
	private static void impostaSSLDaTabellaParametroConfigurazione() throws Exception{
		
		String keyStoreLocation = null;
		String keyStorePassword = null;
		String keyStoreType = null;
		String trustStoreStoreLocation = null;
		String trustStoreStorePassword = null;
		String trustStoreStoreType = null;
		keyStoreLocation =  Configurazione.getIstance().estrai("javax.net.ssl.keyStore").getValore();
		keyStorePassword =  Configurazione.getIstance().estrai("javax.net.ssl.keyStorePassword").getValore();
		keyStoreType =  Configurazione.getIstance().estrai("javax.net.ssl.keyStoreType").getValore();
		trustStoreStoreLocation =  Configurazione.getIstance().estrai("javax.net.ssl.trustStore").getValore();
		trustStoreStorePassword =  Configurazione.getIstance().estrai("javax.net.ssl.trustStorePassword").getValore();
		trustStoreStoreType =  Configurazione.getIstance().estrai("javax.net.ssl.trustStoreType").getValore();
		// All or nothing: if any of the six values fails isValueToUse, none is written and the
		// properties the JVM already had stay as they were. For example, a blank trust store type
		// leaves even the key store location untouched.
		if (StringUtility.isValueToUse("keyStoreLocation",   keyStoreLocation) &&
				StringUtility.isValueToUse("keyStorePassword", keyStorePassword) &&
				StringUtility.isValueToUse("keyStoreType", keyStoreType) &&
				StringUtility.isValueToUse("trustStoreStoreLocation", trustStoreStoreLocation) &&
				StringUtility.isValueToUse("trustStoreStorePassword", trustStoreStorePassword) &&
				StringUtility.isValueToUse("trustStoreStoreType", trustStoreStoreType)) {
				logger.debug("##### IMPOSTAZIONE VALORI LETTI DA TABELLA PARAMETROCONFIGURAZIONE ");
				// These are process-wide system properties, so they persist after this call and
				// are not scoped to this client.
				System.setProperty("javax.net.ssl.keyStore", keyStoreLocation);
				System.setProperty("javax.net.ssl.keyStorePassword", keyStorePassword);
				System.setProperty("javax.net.ssl.keyStoreType", keyStoreType);
				System.setProperty("javax.net.ssl.trustStore", trustStoreStoreLocation);
				System.setProperty("javax.net.ssl.trustStorePassword", trustStoreStorePassword);
				System.setProperty("javax.net.ssl.trustStoreType", trustStoreStoreType);
		}
	}
	
	/**
	 * Copies the same six keys without checking them; ResourceBundle.getString throws
	 * MissingResourceException for an absent key, and any properties set by the earlier lines
	 * remain in place.
	 */
	private static void impostaSSLDaFileProperties() throws Exception{
		logger.debug("##### IMPOSTAZIONE VALORI LETTI DA FILE PROPERTIES ");
		loadResourcesIfNeeded();
		System.setProperty("javax.net.ssl.keyStore", resources.getString("javax.net.ssl.keyStore"));
		System.setProperty("javax.net.ssl.keyStorePassword", resources.getString("javax.net.ssl.keyStorePassword"));			
		System.setProperty("javax.net.ssl.keyStoreType", resources.getString("javax.net.ssl.keyStoreType"));			
		System.setProperty("javax.net.ssl.trustStore", resources.getString("javax.net.ssl.trustStore"));				
		System.setProperty("javax.net.ssl.trustStorePassword", resources.getString("javax.net.ssl.trustStorePassword"));			
		System.setProperty("javax.net.ssl.trustStoreType", resources.getString("javax.net.ssl.trustStoreType"));			
	}
	
	public static boolean isHttps(String indirizzoIp) {
		if(indirizzoIp.indexOf("https")==-1 && indirizzoIp.indexOf("HTTPS")==-1)
			return false;
		else
			return true;
	}
}
