/*
 * Stores one configuration entry with no conversion of any field: its identifier, name, value,
 * type, description, label, a version number and a visibility flag.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Configuration parameter, looked up by nome.
 */
public class Parametroconfigurazione implements Serializable
{

    private long idParametroconfigurazione;
    private String nome;
    /**
     * The value is always a String whatever tipo says; turning it into another type is left to the
     * caller.
     */
    private String valore;
    private String tipo;
    private String descrizione;
    private String etichetta;
    /**
     * Primitive long, 0 until set; nothing in this class changes it.
     */
    private long version;
    /**
     * Primitive boolean, false by default.
     */
    private boolean visibile;

    public Parametroconfigurazione()
    {
    }

    public long getIdParametroconfigurazione()
    {
        return idParametroconfigurazione;
    }

    public void setIdParametroconfigurazione(long idParametroconfigurazione)
    {
        this.idParametroconfigurazione = idParametroconfigurazione;
    }

    public String getNome()
    {
        return nome;
    }

    public void setNome(String nome)
    {
        this.nome = nome;
    }

    public String getValore()
    {
        return valore;
    }

    public void setValore(String valore)
    {
        this.valore = valore;
    }

    public String getTipo()
    {
        return tipo;
    }

    public void setTipo(String tipo)
    {
        this.tipo = tipo;
    }

    public String getDescrizione()
    {
        return descrizione;
    }

    public void setDescrizione(String descrizione)
    {
        this.descrizione = descrizione;
    }

    public String getEtichetta()
    {
        return etichetta;
    }

    public void setEtichetta(String etichetta)
    {
        this.etichetta = etichetta;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    public boolean isVisibile()
    {
        return visibile;
    }

    public void setVisibile(boolean visibile)
    {
        this.visibile = visibile;
    }

}
