/*
 * Holds a nation's id, description and validity flag through plain accessors.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Nation lookup entry.
 */
public class Nazione implements Serializable
{

    /**
     * Boxed Long, so it is null until assigned.
     */
    private Long idNazione;
    private String descrizione;
    /**
     * Primitive boolean, false unless setValido(true) is called.
     */
    private boolean valido;

    public Nazione()
    {
    }

    public Long getIdNazione()
    {
        return idNazione;
    }

    public void setIdNazione(Long idNazione)
    {
        this.idNazione = idNazione;
    }

    public String getDescrizione()
    {
        return descrizione;
    }

    public void setDescrizione(String descrizione)
    {
        this.descrizione = descrizione;
    }

    public boolean isValido()
    {
        return valido;
    }

    public void setValido(boolean valido)
    {
        this.valido = valido;
    }

}
