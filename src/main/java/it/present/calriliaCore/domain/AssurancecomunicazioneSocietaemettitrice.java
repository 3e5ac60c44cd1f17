/*
 * Associates a Societaemettitrice with an Assurancecomunicazione and holds the pair's composite
 * key next to both referenced objects, all set and read through accessors.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Link between a Societaemettitrice and an Assurancecomunicazione.
 */
public class AssurancecomunicazioneSocietaemettitrice implements Serializable
{

    /**
     * The id, societaemettitrice and assurancecomunicazione fields are assigned independently;
     * setting one never updates the others, so callers must keep them consistent.
     */
    private AssurancecomunicazioneSocietaemettitriceId id;
    private Societaemettitrice societaemettitrice;
    private Assurancecomunicazione assurancecomunicazione;

    /**
     * The no-argument constructor leaves all three references null.
     */
    public AssurancecomunicazioneSocietaemettitrice()
    {
    }

    public AssurancecomunicazioneSocietaemettitriceId getId()
    {
        return id;
    }

    public void setId(AssurancecomunicazioneSocietaemettitriceId id)
    {
        this.id = id;
    }

    public Societaemettitrice getSocietaemettitrice()
    {
        return societaemettitrice;
    }

    public void setSocietaemettitrice(Societaemettitrice societaemettitrice)
    {
        this.societaemettitrice = societaemettitrice;
    }

    public Assurancecomunicazione getAssurancecomunicazione()
    {
        return assurancecomunicazione;
    }

    public void setAssurancecomunicazione(Assurancecomunicazione assurancecomunicazione)
    {
        this.assurancecomunicazione = assurancecomunicazione;
    }

}
