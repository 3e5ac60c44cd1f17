/*
 * Connection source that uses DriverManager with driver, URL, user and password from DbConfig,
 * shared as a lazily created instance. Every getConnection loads the driver class and opens a
 * fresh connection.
 */
package it.present.calrilia.common.dbPool;

import it.present.calrilia.common.config.DbConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DbStandard extends DbPoolCommon implements DbPoolInterface {
	
	private static DbStandard instance;
	private DbConfig dbConfig = DbConfig.getDbConfig();
	protected static final Logger logger = Logger.getLogger(DbStandard.class);
	
	public static DbStandard getDbPool(String dbName) {
		// The first call creates the instance; later calls return it whatever dbName they pass.
		if (instance == null) {
			instance = new DbStandard();
		}
		return instance;
	}

	@Override
	public Connection getConnection() throws Exception {
		Connection con;
		try {
			Class.forName(dbConfig.getDbDriver());

			con = DriverManager.getConnection(dbConfig.getDbServerUrl(),
                                            dbConfig.getDbUser(),
                                            dbConfig.getDbUserPassword());

			// Autocommit is off, so callers must commit or roll back their own work.
			con.setAutoCommit(false);
			logger.debug("DbStandard URL: " + dbConfig.getDbServerUrl());
			logger.debug("DbStandard Connection: " + con);
		} catch (Exception e) {
			logger.error("ERROR IN DbStandard.getConnection() : ", e);
			throw e;
		}
		return con;

	}
    /**
     * A null connection is accepted and nothing is done.
     */
    public void closeConnection(Connection conn) throws SQLException
    {
        if (conn != null){
            conn.close();
        }
    }
    /**
     * Opens one connection with the configured settings, building its own instance rather than the
     * shared one.
     */
    public static void main(String[] args) {
        try {
            DbStandard dct = new DbStandard();
            dct.getConnection();
        } catch (Exception e) {
        }
    }
}
