/*
 * Shared setup for the Axis2 web-service clients. Subclasses take the ServiceClient from a
 * generated stub and call applyWsSecurity. That method attaches the Rampart policy parsed from the
 * configured policy file, sets the UsernameToken credentials, and engages the addressing and
 * rampart modules. createConfigurationContext hands out the single ConfigurationContext kept by
 * ConfigurationContextManager. setTimeout sets the connection timeout from configuration.
 */
package it.calrilia.wsclient;

import it.present.calrilia.common.config.Config;
import it.present.calriliaCore.domain.Utenza;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.log4j.Logger;
import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;
import org.apache.rampart.RampartMessageData;

public class CommonClientImpl {
	// ==================== VARIABILI =======================
	protected Config config = Config.getConfig(); 
	protected Logger logger = Logger.getRootLogger();
	
	// ==================== PROTECTED =======================
	
	protected void setTimeout(ServiceClient client)
	{
		Options options = client.getOptions();
		
		// Only the connection timeout is set, in milliseconds as configured; the time allowed for
		// reading the response is left unchanged.
		options.setProperty(HTTPConstants.CONNECTION_TIMEOUT, config.getWsTimeoutInMillisec());

	}

	/**
	 * configure WsSecurity
	 * 
	 * @param user
	 * @param client
	 * @throws AxisFault
	 * @throws IOException 
	 * @throws XMLStreamException 
	 */
	protected void applyWsSecurity(Utenza user, ServiceClient client) throws AxisFault, IOException, XMLStreamException {

		Options options = client.getOptions();
		
		// The policy file is read and parsed again on every call, so a missing or malformed file
		// fails each call with IOException or XMLStreamException.
		options.setProperty(RampartMessageData.KEY_RAMPART_POLICY, loadPolicy());
		
		options.setUserName(user.getUsername());
		options.setPassword(user.getPassword());
		// Modules are engaged after the policy and credentials are in the options, which rampart
		// uses when the message is sent.
		client.engageModule("addressing");
		client.engageModule("rampart");
	}


	private static Policy loadPolicy() throws IOException, XMLStreamException
    {
		// Parses the client policy file named in configuration into a Neethi Policy, then closes
		// the file.
		try (FileInputStream policy = new FileInputStream(Config.getConfig().getAxis2ClientPolicyFile()))
		{
			return PolicyEngine.getPolicy(new  StAXOMBuilder(policy).getDocumentElement());
		}
    }
	
	protected ConfigurationContext createConfigurationContext() throws AxisFault, MalformedURLException
	{
		return ConfigurationContextManager.getInstance().getCtx();
	}
}
