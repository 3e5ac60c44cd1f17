/*
 * Source of JDBC connections, backed by JNDI or by DriverManager.
 */
package it.present.calrilia.common.dbPool;

import java.sql.Connection;

public interface DbPoolInterface
{
  public Connection getConnection() throws Exception;
}
