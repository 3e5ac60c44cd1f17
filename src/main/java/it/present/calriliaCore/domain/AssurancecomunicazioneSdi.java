/*
 * Associates one Sdi with one Assurancecomunicazione under a composite
 * AssurancecomunicazioneSdiId, exposing the key and both ends through plain getters and setters.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Link between an Sdi and an Assurancecomunicazione.
 */
public class AssurancecomunicazioneSdi implements Serializable
{

    /**
     * The key and the two referenced objects are set independently; nothing here keeps the id
     * consistent with sdi or assurancecomunicazione.
     */
    private AssurancecomunicazioneSdiId id;
    private Sdi sdi;
    private Assurancecomunicazione assurancecomunicazione;

    public AssurancecomunicazioneSdi()
    {
    }

    public AssurancecomunicazioneSdiId getId()
    {
        return id;
    }

    public void setId(AssurancecomunicazioneSdiId id)
    {
        this.id = id;
    }

    public Sdi getSdi()
    {
        return sdi;
    }

    public void setSdi(Sdi sdi)
    {
        this.sdi = sdi;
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
