/*
 * Gives subclasses JDBC helpers: get a pooled connection by data source name, prepare statements
 * while logging the driver-native SQL, bind typed parameters with explicit SQL NULLs, run updates
 * or queries, and release resources. A typical sequence is getDbPoolConnection, prepareStatement,
 * one setStatement*Parameter call per position, executeQuery or executeRsQuery, then commit or
 * rollback, and finally closeDbObject. The close, commit and rollback helpers log failures instead
 * of throwing. Each instance holds the DbConfig singleton and a date format, and all instances
 * share one logger.
 */
package it.present.calrilia.common.auditing.db;

import it.present.calrilia.common.config.DbConfig;
import it.present.calrilia.common.dbPool.DbPoolFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class DbUtils
{

  protected DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
  /**
   * Taken when the instance is built, so the first DbUtils created also triggers loading of the
   * DbConfig singleton.
   */
  protected DbConfig dbConfig = DbConfig.getDbConfig();
  protected final static Logger logger = Logger.getLogger(DbUtils.class);

	  /**
	   * Each call takes a new connection from the pool registered under the given name. The caller
	   * is responsible for closing it, for example through close(Connection) or closeDbObject.
	   */
	  protected Connection getDbPoolConnection(String dataSourceName) throws Exception
	  {
	          logger.debug("getDbPoolConnection : dataSourceName:<"+dataSourceName+">");
	          return DbPoolFactory.getDbPool(dataSourceName).getConnection();
	  }

  /**
   * nativeSQL is used only for the debug log. If translation fails, the error is logged and the
   * statement is still prepared from the original sql. Exceptions from prepareStatement itself
   * propagate.
   */
  public PreparedStatement prepareStatement(Connection conn, String sql) throws SQLException
  {
          try
          {
                  logger.debug("PREPARE:\n"+conn.nativeSQL(sql));
          }
          catch (Exception e)
          {
                  logger.error("prepareStatement", e);
          }
          return conn.prepareStatement(sql);
  }

  /**
   * Logs to the caller's logger. A null logger skips logging entirely but still prepares the
   * statement.
   */
  public PreparedStatement prepareStatement(Connection conn, String sql, Logger logger) throws SQLException
  {
          if(logger != null)
          {
                  try
                  {
                          logger.debug("PREPARE:\n"+conn.nativeSQL(sql));
                  }
                  catch (Throwable t)
                  {
                          logger.error("prepareStatement", t);
                  }
          }
          return conn.prepareStatement(sql);
  }

  /**
   * On any Throwable, including a null connection, the error is logged and an empty string is
   * returned.
   */
  public String nativeSQL(Connection conn, String sql)
  {
          try
          {
                  return conn.nativeSQL(sql);
          }
          catch (Throwable t)
          {
                  logger.error("nativeSQL", t);
          }
          return "";
  }

  /**
   * Runs executeUpdate and returns the affected row count. A null statement returns 0, the same
   * result as an update that matches no rows.
   */
  protected int executeQuery(PreparedStatement pstmt) throws SQLException
  {
          int rowCount = 0;
          if (pstmt != null)
          {
                  rowCount = pstmt.executeUpdate();
          }
          return rowCount;
  }

  /**
   * Returns null when the statement is null. Otherwise the caller owns the result set and should
   * close it.
   */
  protected ResultSet executeRsQuery(PreparedStatement pstmt) throws SQLException
  {
          ResultSet rs = null;
          if (pstmt != null)
          {
                  rs = pstmt.executeQuery();
          }
          return rs;
  }

  /**
   * Closes dependents before the connection: result set, then statement, then connection. Each
   * close catches its own errors, so a failure in one still lets the later ones run.
   */
  protected void closeDbObject(Connection conn, PreparedStatement pst, ResultSet rs)
  {
          close(rs);
          close(pst);
          close(conn);
  }

  public void close(ResultSet rs)
  {
          try
          {
                  if (rs != null)
                  {
                          rs.close();
                          logger.debug("RESULTSET CLOSED");
                  }
          }
          catch (Throwable t)
          {
                  logger.error("closeResultSet", t);
          }
  }

  public void close(Statement st)
  {
          try
          {
                  if (st != null)
                  {
                          st.close();
                          logger.debug("STATEMENT CLOSED");
                  }
          }
          catch (Throwable t)
          {
                  logger.error("closeStatement", t);
          }
  }

  /**
   * For a PreparedStatement argument, as in closeDbObject, overload resolution picks this method
   * over close(Statement).
   */
  public void close(PreparedStatement pst)
  {
          try
          {
                  if (pst != null)
                  {
                          pst.close();
                          logger.debug("PREPAREDSTATEMENT CLOSED");
                  }
          }
          catch (Throwable t)
          {
                  logger.error("closePreparedStatement", t);
          }
  }

  public void close(Connection conn)
  {
          try
          {
                  if (conn != null)
                  {
                          conn.close();
                          logger.debug("CONNECTION CLOSED");
                  }
          }
          catch (Throwable t)
          {
                  logger.error("closeConn", t);
          }
  }

  /**
   * Any failure, including a null connection, is logged and not rethrown.
   */
  public void commit(Connection conn)
  {
          try
          {
                  conn.commit();
          }
          catch (Throwable t)
          {
                  logger.error("closeConnection", t);
          }
  }

  /**
   * Rolls back only when auto-commit is off, because JDBC drivers reject rollback in auto-commit
   * mode. A null connection ends up in the catch and is logged.
   */
  public void rollback(Connection conn)
  {
          try
          {
                  if(! conn.getAutoCommit())
                  {
                          conn.rollback();
                  }
          }
          catch (Throwable t)
          {
                  logger.error("rollback", t);
          }
  }

  /**
   * The value is bound with setTimestamp, so the time of day is kept. Only the null case is typed
   * as Types.DATE.
   */
  protected void setStatementDateParameter(PreparedStatement pstmt, int fieldPosition, Calendar paramValue) throws SQLException
  {

          logger.debug("parametro " + fieldPosition +" sqlType Types.DATE "  );
          if (paramValue == null)
          {
                  logger.debug("CALENDAR : parametro " +fieldPosition+"  null");
                  pstmt.setNull( fieldPosition,Types.DATE );
          }
          else
          {
                  logger.debug("CALENDAR UTC : parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  Timestamp timestamp = new Timestamp( paramValue.getTimeInMillis() );
                  pstmt.setTimestamp(fieldPosition, timestamp);
          }
  }

  /**
   * getTimeInMillis gives the same instant whatever time zone the Calendar has, so the bound value
   * does not depend on that zone.
   */
  protected void setStatementTimestampParameter(PreparedStatement pstmt, int fieldPosition, Calendar paramValue) throws SQLException
  {

          logger.debug("parametro " + fieldPosition +" sqlType Types.TIMESTAMP "  );
          if (paramValue != null)
          {
                  logger.debug("TIMESTAMP :parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  pstmt.setTimestamp( fieldPosition, new Timestamp( paramValue.getTimeInMillis() ) );
          }
          else
          {
                  logger.debug("TIMESTAMP : parametro " +fieldPosition+"  null");
                  pstmt.setNull( fieldPosition,Types.TIMESTAMP );
          }
  }

  protected void setStatementStringParameter( PreparedStatement pstmt, int fieldPosition,String paramValue) throws SQLException
  {
          logger.debug("parametro " + fieldPosition +" sqlType Types.VARCHAR "  );
          if (paramValue != null)
          {
                  logger.debug("STRING :parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  pstmt.setString( fieldPosition, paramValue );
          }
          else
          {
                  logger.debug("STRING :parametro " +fieldPosition+"  <NULL>");
                  pstmt.setNull( fieldPosition,Types.VARCHAR );
          }
  }

  /**
   * Unboxing to int happens only after the null check, so a null value never reaches setInt.
   */
  protected void setStatementIntegerParameter( PreparedStatement pstmt, int fieldPosition,Integer paramValue) throws SQLException
  {
          logger.debug("parametro " + fieldPosition +" sqlType Types.INTEGER "  );
          if (paramValue != null)
          {
                  logger.debug("INTEGER :parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  pstmt.setInt( fieldPosition, paramValue );
          }
          else
          {
                  logger.debug("INTEGER :parametro " +fieldPosition+"  paramValue:<NULL>");
                  pstmt.setNull( fieldPosition,Types.INTEGER );
          }
  }
  /**
   * A null Long is bound as Types.BIGINT, and a non-null one is unboxed for setLong.
   */
  protected void setStatementBigIntParameter( PreparedStatement pstmt, int fieldPosition,Long paramValue) throws SQLException
  {
          logger.debug("parametro " + fieldPosition +" sqlType Types.BIGINT "  );
          if (paramValue != null)
          {
                  logger.debug("BIGINT :parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  pstmt.setLong( fieldPosition, paramValue );
          }
          else
          {
                  logger.debug("BIGINT :parametro " +fieldPosition+"  paramValue:<NULL>");
                  pstmt.setNull( fieldPosition,Types.BIGINT );
          }
  }
  /**
   * A null Boolean is bound as SQL NULL typed Types.BOOLEAN.
   */
  protected void setStatementBooleanParameter( PreparedStatement pstmt, int fieldPosition,Boolean paramValue) throws SQLException
  {
          logger.debug("parametro " + fieldPosition +" sqlType Types.BOOLEAN ");
          if (paramValue != null)
          {
                  logger.debug("BOOLEAN :parametro " +fieldPosition+"  paramValue:<" + paramValue+">");
                  pstmt.setBoolean( fieldPosition, paramValue );
          }
          else
          {
                  logger.debug("INTEGER :parametro " +fieldPosition+"  paramValue:<NULL>");
                  pstmt.setNull( fieldPosition,Types.BOOLEAN );
          }
  }

  /** Return an int from a string
   * @param value string expected to contain a number
   * @param defaultValue default value if string doesn't contain a number
   * @return
   */
  public static int getInt(String value, int defaultValue)
  {
          // Null, non-numeric and out-of-range input all return defaultValue. For example, "12"
          // gives 12, while "12a" and "3000000000" give the default.
          try
          {
                  return Integer.parseInt(value);
          }
          catch(Exception e)
          {
                  return defaultValue;
          }
  }

  /**
   * Estrai l'orario in formato stringa
   * @param orario
   * @return
   */
  protected String estraiOrarioDaCalendar(Calendar orario)
  {
          // setRomeTimeZone runs first and changes the caller's calendar in place. The minute is
          // not zero-padded: an instant at 14:05 UTC in summer gives "16:5". A null input gives an
          // empty string.
          return (orario!=null ? setRomeTimeZone(orario).get(Calendar.HOUR_OF_DAY)+":"+orario.get(Calendar.MINUTE) : "");
  }

  /** Mette la data alla data Europe/Rome
   * @param cal
   * @return
   */
  protected Calendar setRomeTimeZone(Calendar cal)
  {
          logger.debug("####  setRomeTimeZone");
          logger.debug("#### CALENDAR TZ-UTC :"+cal+" ");

          TimeZone tzRome  =  TimeZone.getTimeZone("Europe/Rome");

          // Changes the passed calendar itself and returns that same object. The instant stays the
          // same and the field values are recomputed for Rome.
          cal.setTimeZone(tzRome);
          logger.debug("#### CALENDAR TZ-Rome :"+cal+" ");
          return cal;
  }

}
