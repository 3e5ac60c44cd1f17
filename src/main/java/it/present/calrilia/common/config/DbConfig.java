/*
 * Singleton holding the database settings: the online and batch data source names, DB name, user,
 * password, driver and server URL. Each field starts with a built-in default. The private
 * constructor overwrites the defaults from the resource bundle that the Config superclass
 * constructor stores in the shared static resources field. DbUtils reads this object through
 * getDbConfig, and the setters let code replace any value after loading.
 */
package it.present.calrilia.common.config;

import org.apache.log4j.Logger;

public class DbConfig extends Config
{

    private static DbConfig instance = null;
    private String dsName = "CalriliaDS";
    private String dsBatchName = "CalriliaBatchDS";
    String dbName = "calrilia";
    String dbUser = "calrilia";
    String dbUserPassword = "calrilia";
    String dbDriver = "com.mysql.jdbc.Driver";
    String dbServerUrl = "jdbc:mysql://localhost:3306/risc";
    protected final static Logger logger = Logger.getLogger(DbConfig.class);

    /**
     * Created lazily on the first call. Later calls return the same instance.
     */
    public static DbConfig getDbConfig()
    {
        if (instance == null)
        {
            instance = new DbConfig();
        }
        return instance;
    }

    /**
     * The Config constructor runs first, so resources is already loaded or null. A missing key
     * throws, which stops the sequence: values set before it stay loaded and the later ones keep
     * their defaults. A null bundle leaves every default in place.
     */
    private DbConfig()
    {
        try
        {
            logger.debug("RETRIEVING DB CONNECTION DATA");
            setDbName(resources.getString("CALRILIA.DB.NAME"));
            setDsName(resources.getString("CALRILIA.DS.NAME"));
            setDsBatchName(resources.getString("DASPOBATCH.DS.NAME"));
            setDbUser(resources.getString("CALRILIA.DB.USERNAME"));
            setDbUserPassword(resources.getString("CALRILIA.DB.USERPASSWORD"));
            setDbDriver(resources.getString("CALRILIA.DB.DRIVER"));
            setDbServerUrl(resources.getString("CALRILIA.DB.SERVER_URL"));
            logger.debug("RETRIEVED DB CONNECTION DATA");
        }
        catch (Exception e)
        {
            logger.error("Error occurred during db connection setting retrieval", e);
        }
    }

    public String getDbName()
    {
        return dbName;
    }

    public void setDbName(String dbName)
    {
        this.dbName = dbName;
    }

    public String getDbUser()
    {
        return dbUser;
    }

    public void setDbUser(String dbUser)
    {
        this.dbUser = dbUser;
    }

    public String getDbUserPassword()
    {
        return dbUserPassword;
    }

    public void setDbUserPassword(String dbUserPassword)
    {
        this.dbUserPassword = dbUserPassword;
    }

    public String getDbDriver()
    {
        return dbDriver;
    }

    public void setDbDriver(String dbDriver)
    {
        this.dbDriver = dbDriver;
    }

    public String getDbServerUrl()
    {
        return dbServerUrl;
    }

    public void setDbServerUrl(String dbServerUrl)
    {
        this.dbServerUrl = dbServerUrl;
    }

    public String getDsName()
    {
        return dsName;
    }

    public void setDsName(String dsName)
    {
        this.dsName = dsName;
    }

    public String getDsBatchName()
    {
        return dsBatchName;
    }

    public void setDsBatchName(String dsBatchName)
    {
        this.dsBatchName = dsBatchName;
    }
}
