package it.present.calrilia.common.config;

import it.present.calriliaCore.common.Configurazione;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class Config
{

    private static final Logger logger = Logger.getLogger(Config.class);
    private static final String resourcesFile = "calriliaCore";
    protected static ResourceBundle resources = null;
    /**
     * This field is never read. DbConfig declares its own dbServerUrl, which hides this one.
     */
    String dbServerUrl = "jdbc:mysql://localhost:3306/calrilia?autoReconnect=true";


    private static Config instance = null;

    /**
     * This lazy singleton is not synchronized. Concurrent first calls can build more than one
     * instance, each reloading the shared static resources.
     */
    public static Config getConfig()
    {
        if (instance == null)
        {
            instance = new Config();
        }
        return instance;
    }

    protected Config()
    {
        try
        {
            // The bundle is stored in a static field shared with subclasses. If loading fails,
            // resources stays null and only an error is logged, so later lookups through it will
            // throw.
            resources = ResourceBundle.getBundle(resourcesFile);
        }
        catch (Throwable t)
        {
            logger.error("ERRORE NELLA LETTURA DEL FILE " + resourcesFile + ".properties", t);
        }
    }

    /*
     * return in millisecondi il timeout dei web-services
     */
    public Integer getWsTimeoutInMillisec()
    {
        try
        {
            // Any failure returns -1, whether the key is missing, has no value or is not numeric.
            // Callers must treat negative values as "not configured".
            return Integer.parseInt(Configurazione.getIstance().estrai("CALRILIA.WS.TIMEOUT.MILLISEC").getValore());
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /*
        * returns username used to access to WS from webservice clients
        */
    public String getUsernameServizioQuestura()
    {
        try
        {
            // Missing or unreadable keys return "" instead of null, so an empty result means "not
            // configured".
            return Configurazione.getIstance().estrai("CALRILIA_USERNAME_B2B_QUESTURE").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns password used to access to WS from webservice clients
        */
    public String getPasswordServizioQuestura()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA_PASSWORD_B2B_QUESTURE").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the name of the file containing the WS security policy
        */
    public String getAxis2ClientPolicyFile()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA.WS.SECURITY.CLIENT.POLICYFILE").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the absolute path of the folder containing file to be used by the axis2
        * framework API that implements security on soap messages
        */
    public String getAxis2Repository()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA.WS.SECURITY.AXIS2_REPOSITORY").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the name of the xml file used by the axis2
        * framework API that implements security on soap messages
        */
    public String getAxis2XmlFile()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA.WS.SECURITY.AXIS2_XML_FILE").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the url of the service end point
        */
    public String getWebServicesEndPointUrl()
    {
        try
        {
            return Configurazione.getIstance().estrai("calrilia.service.endPointUrl").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the name of the reverse proxy host used by
        * the society emettitrici to use WS
        */
    public String getSocietaEmettitriciReverseProxyHostName()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA.SOCIETAEMETTITRICE.PROXY.NAME").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /*
        * returns the port of the reverse proxy host used by
        * the society emettitrici to use WS
        */
    public Integer getSocietaEmettitriciReverseProxyHostPort()
    {
        try
        {
            // On any failure this returns -1, which is not a valid port and must be checked before
            // use.
            return Integer.parseInt(Configurazione.getIstance().estrai("CALRILIA.SOCIETAEMETTITRICE.PROXY.PORT").getValore());
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /** Return system user name used by Auditing
     * @return
     */
    public String getCalriliaUserName()
    {
        try
        {
            return Configurazione.getIstance().estrai("CALRILIA.AUDITING.SISTEMACEN.USERNAME").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public Integer getGgRitardoMaxChiusuraRitardo()
    {
        try
        {
            // Returns -1 when the value is missing or not numeric.
            return Integer.parseInt(Configurazione.getIstance().estrai("PULIZIAWHITELIST_GIORNIMAXCHIUSURAEVENTO").getValore());
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public Integer getIdProfiloSdi()
    {
        try
        {
            // Returns -1 when the value is missing or not numeric.
            return Integer.parseInt(Configurazione.getIstance().estrai("CALRILIA_ID_PROFILO_SDI").getValore());
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public String getMessaggioKO()
    {
        try
        {
            return Configurazione.getIstance().estrai("MESSAGGIO_KO").getValore();
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
