package it.calrilia.wsclient;

import it.present.calrilia.service.rettifica.EccezioneMessage;
import it.present.calrilia.service.rettifica.GestioneRettificaServiceStub;
import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.dao.AnagraficaPersonaTitoloAccessoDAO;
import it.present.calriliaCore.dao.SocietaEmettitriceDAO;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.utilities.StringUtility;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.transport.http.HttpTransportProperties;

/**
 * Rettifica client: each call builds a new Axis2 stub aimed at the issuing company's address, with
 * WS-Security and an optional proxy applied.
 */
public class GestioneRettificaClientImpl extends CommonClientImpl implements GestioneRettificaClientInterface {
	
	
	/**
	 * Uses the company passed in by the caller, so no database lookup is done here.
	 */
	@Override
	public GestioneRettificaServiceStub.RispostaDiRettifica rettifica(GestioneRettificaServiceStub.RichiestaDiRettifica richiestaDiRettifica,Societaemettitrice societaEmettitrice) throws RemoteException,CalriliaException, EccezioneMessage {
		
		GestioneRettificaServiceStub stub = generaClientStub(societaEmettitrice);
		return stub.rettifica(richiestaDiRettifica);
	}  

	/** Recupera la Societaemettitrice dalla base dati e invoca il suo servizio di rettifica.
	 * L'endpoint di invocazione è l'indirizzo della societa emettitrice, mentre la modalità di
	 * autenticazione è contenuta in Utenza, attributo di Societaemettitrice.
	 * Quindi procedo cosi:
	 *  - Crea l'indirizzo di chiamata al servizio,
	 *  - configura il security header dell'xml da inviare, per la modalità di autenticazione associata alla societa emettitrice
	 * @param richiestaDiRettifica
	 * @return
	 * @throws RemoteException
	 * @throws CalriliaException
	 * @throws EccezioneMessage
	 */
	@Override
	public GestioneRettificaServiceStub.RispostaDiRettifica rettifica(GestioneRettificaServiceStub.RichiestaDiRettifica richiestaDiRettifica) throws RemoteException,CalriliaException, EccezioneMessage {
		SocietaEmettitriceDAO societaEmettitriceDAO = new SocietaEmettitriceDAO();
		Societaemettitrice societaEmettitrice = null;
		try {
			// Any failure of the lookup is rethrown as CalriliaException carrying only the original
			// message, so the cause's stack trace is not kept.
			// The company is the one that issued the request's IuA.
			societaEmettitrice = new AnagraficaPersonaTitoloAccessoDAO().estraiCompleto(Long.parseLong(richiestaDiRettifica.getIuA().getIuA())).getSocietaEmettitrice();
			societaEmettitrice = societaEmettitriceDAO.getSocietaEmettitrice(societaEmettitrice);
		}catch(Exception e) {
			throw new CalriliaException(e.getMessage());
		}
		// The company returned by the DAO supplies both the endpoint and the Utenza used for
		// authentication.
		GestioneRettificaServiceStub stub = generaClientStub(societaEmettitrice);
		return stub.rettifica(richiestaDiRettifica);
	}

	/**
	 * Builds a fully configured stub for one company. Any exception in the steps below becomes a
	 * CalriliaException with only the message kept. That includes a null address or company
	 * (NullPointerException) and a non-numeric proxy port.
	 */
	private GestioneRettificaServiceStub generaClientStub(Societaemettitrice societaEmettitrice) throws AxisFault, CalriliaException {
		
		GestioneRettificaServiceStub stub=null;
		try {
			/** 
			 * impostazione delle system properties per l'utilizzo di https   
			 */
			if(SecurityUtils.isHttps(societaEmettitrice.getIndirizzoIp()))
				this.setSslProperties();
			
			// The configuration context is the shared one; the stub built on it below is new for
			// every call, so no stub state is shared between companies.
			ConfigurationContext ctx = createConfigurationContext();
			/** instanzio lo stub utilizzando come property per il server l'indirizzo calcolato dalle info contenute in societaemettitrice */
			stub = new GestioneRettificaServiceStub(ctx,societaEmettitrice.getIndirizzoIp());
			/** Recupero il ServiceClient associato allo stub */
			ServiceClient client = stub._getServiceClient();
			// Must run on the same ServiceClient that applyWsSecurity then decorates, so the
			// security header is sent with mustUnderstand set to "0".
			this.setMustUnderstandWsSecurityAttribute(client);
			/** Applico tutte le security formattando l'header anche in funzione della modalità di autenticazione, che viene presa dall'oggetto utenza*/
			Utenza utenza = societaEmettitrice.getUtenza();
			applyWsSecurity(utenza,client);
			/** Al termine imposto il proxy sul ServiceClient, se configurato */
			impostaProxy(client);
			return stub;
		}catch(Exception e) {
			throw new CalriliaException(e.getMessage());
		}
	}
	
	private void setMustUnderstandWsSecurityAttribute(ServiceClient client) {
		/** imposto a "0" l'attributo mustUnderstand dell'xml che incapsula i dati di WSSECURITY */
		org.apache.axis2.client.Options options =client.getOptions();
	    // With "0", the receiving service is not required to process the security header.
	    options.setProperty("mustUnderstand","0");
	}

	/**
	 * Reads the proxy host and port from the configuration table. Both must pass isValueToUse,
	 * otherwise the proxy is skipped and the current values are logged.
	 */
	private void impostaProxy(ServiceClient client) throws Exception {
		String proxyName = Configurazione.getIstance().estrai("CALRILIA.SOCIETAEMETTITRICE.PROXY.NAME").getValore();
		String proxyPort = Configurazione.getIstance().estrai("CALRILIA.SOCIETAEMETTITRICE.PROXY.PORT").getValore();
		logger.info("#################################################");
		if (StringUtility.isValueToUse("proxyName", proxyName) && StringUtility.isValueToUse("proxyPort", proxyPort)){
			logger.info("######   CONFIGURAZIONE PROXY UTILIZZATO ");
			Options options = client.getOptions();
			HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
			proxyProperties.setProxyName(proxyName);
			// A non-numeric port throws NumberFormatException here, which reaches the caller as a
			// CalriliaException.
			proxyProperties.setProxyPort(Integer.parseInt(proxyPort ));
			logger.info(new StringBuilder("######   PROXY NAME:<").append(proxyProperties.getProxyHostName()).append(">").toString());
			logger.info(new StringBuilder("######   PROXY_PORT:<").append(proxyProperties.getProxyPort()).append(">").toString());
			options.setProperty("PROXY",proxyProperties);
		}else{
			logger.info("######   CONFIGURAZIONE PROXY BYPASSATO ");
			logger.info("######   VERIFICARE VALORIZZAZIONE IN TABELLA PARAMETROCONFIGURAZIONE ");
			logger.info("######   nome Parametro :<CALRILIA.SOCIETAEMETTITRICE.PROXY.NAME>");
			logger.info(new StringBuilder("######   valore attuale:<").append(proxyName).append(">").toString());
			logger.info("######   nome Parametro :<CALRILIA.SOCIETAEMETTITRICE.PROXY.PORT>");
			logger.info(new StringBuilder("######   valore attuale:<").append(proxyPort).append(">").toString());
		}
		logger.info("#################################################");	
	}


	
	protected void setSslProperties() throws Exception{
		logger.info("### setting SSL Properties  ###");	
		SecurityUtils.setSecuritySystemProperties();
	}

}
