package it.calrilia.wsclient;

import it.present.calrilia.common.config.Config;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;

/**
 *
 *	Singleton che fornisce il contesto di configurazione
 *	configture context che consente di istanziare gli stub
 *	wsdl di axis2. 
 *	
 */
public class ConfigurationContextManager {

	private ConfigurationContext ctx;
	//singleton
	private static ConfigurationContextManager instance;


	public synchronized ConfigurationContext getCtx() throws AxisFault
	{
		// Created lazily on first use from the repository and axis2.xml in configuration; the
		// method is synchronized, so concurrent first calls create only one context.
		if (ctx == null)
		{
			ctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem( 
					Config.getConfig().getAxis2Repository(),
					Config.getConfig().getAxis2XmlFile());
		}
		return ctx;
	}	
	
	private ConfigurationContextManager() {
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized ConfigurationContextManager getInstance() {
		if (instance == null) {
			instance = new ConfigurationContextManager();
		}
		return instance;
	}
}
