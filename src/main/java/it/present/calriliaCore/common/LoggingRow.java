/*
 * Carries one parsed log entry (its position, date, time, type and message text), set field by
 * field and read back through getters.
 */
package it.present.calriliaCore.common;

import java.io.Serializable;

/**
 * One entry read from an application log file.
 */
public class LoggingRow implements Serializable
{

    /**
     * Primitive int, so a row never has a null index; it is 0 until setIndice is called.
     */
    private int indice;
    /**
     * Date and time are kept as separate raw strings, and nothing here parses or validates them.
     */
    private String data;
    private String time;
    private String tipologia;
    private String testo;

    public LoggingRow()
    {
    }

    public int getIndice()
    {
        return indice;
    }

    public void setIndice(int indice)
    {
        this.indice = indice;
    }

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getTipologia()
    {
        return tipologia;
    }

    public void setTipologia(String tipologia)
    {
        this.tipologia = tipologia;
    }

    public String getTesto()
    {
        return testo;
    }

    public void setTesto(String testo)
    {
        this.testo = testo;
    }

}
