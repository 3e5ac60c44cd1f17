/*
 * Chooses the connection source: a JNDI datasource by name, or, on any failure there, the
 * DriverManager-based pool configured in DbConfig.
 */
package it.present.calrilia.common.dbPool;

import it.present.calrilia.common.config.DbConfig;

import org.apache.log4j.Logger;

public class DbPoolFactory {
	protected static final Logger logger = Logger.getLogger(DbPoolFactory.class);
	
	public static DbPoolInterface getDbPool(String dsName) {
		
		try {
			logger.debug("Looking for datasource <" + dsName + ">");
			return DbPoolDs.getDbPool(dsName);
		} catch (Exception ex) {
			// The fallback ignores dsName and uses the database name from the shared
			// configuration.
			String dbName = DbConfig.getDbConfig().getDbName();
			logger.error("DataSource not found, looking for standalone db:<" + dbName + ">");
			return DbStandard.getDbPool(dbName);
		}
		
	}

}
