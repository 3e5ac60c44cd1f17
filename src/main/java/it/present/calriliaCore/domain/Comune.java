/*
 * Represents one municipality by numeric id, a codiceIstat string, a description, its Provincia
 * and an optional end-of-validity date, all exposed through getters and setters.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Municipality, identified by idComune, belonging to a Provincia.
 */
public class Comune implements Serializable
{

    private long idComune;
    /**
     * Kept as a String, so any leading zeros in the code are preserved.
     */
    private String codiceIstat;
    private String descrizioneComune;
    private Provincia provincia;
    /**
     * The setter keeps the caller's Date object and the getter returns it, so mutating it
     * elsewhere changes this entity's value too; null until set.
     */
    private Date dataFineValidita;

    public Comune()
    {
    }

    public long getIdComune()
    {
        return idComune;
    }

    public void setIdComune(long idComune)
    {
        this.idComune = idComune;
    }

    public String getCodiceIstat()
    {
        return codiceIstat;
    }

    public void setCodiceIstat(String codiceIstat)
    {
        this.codiceIstat = codiceIstat;
    }

    public String getDescrizioneComune()
    {
        return descrizioneComune;
    }

    public void setDescrizioneComune(String descrizioneComune)
    {
        this.descrizioneComune = descrizioneComune;
    }

    public Provincia getProvincia()
    {
        return provincia;
    }

    public void setProvincia(Provincia provincia)
    {
        this.provincia = provincia;
    }

    public Date getDataFineValidita()
    {
        return dataFineValidita;
    }

    public void setDataFineValidita(Date dataFineValidita)
    {
        this.dataFineValidita = dataFineValidita;
    }

}
