/*
 * Connection pool backed by a DataSource found through JNDI. Construction opens an InitialContext,
 * resolves "java:" and then the given name inside it, and closes both contexts in finally whether
 * or not the lookup worked. Later getConnection calls reuse the stored DataSource, logging and
 * rethrowing any failure.
 */
package it.present.calrilia.common.dbPool;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class DbPoolDs extends DbPoolCommon implements DbPoolInterface
{
  protected static final Logger logger = Logger.getLogger(DbPoolDs.class);
  
  /**
   * Each DbPoolDs keeps the DataSource it looked up; the naming contexts are closed after the
   * lookup.
   */
  private Context initContext = null;
  private Context envContext = null;
  private DataSource ds = null;

  // Return a connection from the JNDI datasource
  @Override
  public Connection getConnection() throws Exception {
    return getBasicDataSourceConnection();
  }

  /**
   * Each call builds a new instance and repeats the JNDI lookup; nothing is cached here.
   */
  public static DbPoolDs getDbPool(String dsName) throws Exception
  {
     return new DbPoolDs(dsName);
  }

  // Looks up the datasource in the "java:" JNDI context
  private DbPoolDs(String dsName) throws Exception
  {
  	try {
  		logger.info("dsName : <" + dsName + ">");

  		initContext = new InitialContext();
  		// The datasource name is resolved relative to this context, not to the initial one.
  		envContext  = (Context) initContext.lookup("java:");
  		ds     = getDataSource(dsName);
  	} catch (NamingException namEx) {
        logger.error("DbPoolDs() NAMING:", namEx);
        throw namEx;
    } catch (Exception ex) {
        logger.error("DbPoolDs() EXC", ex);
        throw ex;
    } finally {
        if (envContext != null) envContext.close();
        if (initContext != null) initContext.close();
    }
  }

  private DataSource getDataSource(String dataSourceName) throws Exception {
  	// A null name fails before any lookup with a plain Exception, which the constructor's generic
  	// handler logs and rethrows.
  	if (dataSourceName == null) {
  		throw new Exception("No Datasource mapping for :<" + dataSourceName + ">");
  	} else {
  		try {
			logger.warn("ACCESSING JNDI BasicDataSource:<" + dataSourceName + ">");
	  		return (DataSource) envContext.lookup(dataSourceName);
  		} catch (NamingException namEx) {
            logger.error("NAMING:<" + namEx + ">");
            throw namEx;
        } catch (Exception ex) {
            logger.error("EXC", ex);
            throw ex;
        }
  	}
  }
  
  private Connection getBasicDataSourceConnection() throws Exception {
    Connection ret = null;
    try {
    	ret = ds.getConnection();
    }
    catch(SQLException sqlEx){
        logger.error("SQL", sqlEx);
        throw sqlEx;
    }
    catch(Exception ex){
        logger.error("EXC", ex);
        throw ex;
    }
   
    return ret;
  }
}
