/*
 * Pairs a primitive idAssurancecomunicazione with a nullable Integer idCen as a value key. equals
 * and hashCode compare both parts, and two null idCen values count as equal.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idAssurancecomunicazione and idCen.
 */
public class AssurancecomunicazioneCenId implements Serializable
{

    private long idAssurancecomunicazione;
    /**
     * Boxed, so unlike the other part of the key it may be null.
     */
    private Integer idCen;

    public AssurancecomunicazioneCenId()
    {
    }

    public long getIdAssurancecomunicazione()
    {
        return idAssurancecomunicazione;
    }

    public void setIdAssurancecomunicazione(long idAssurancecomunicazione)
    {
        this.idAssurancecomunicazione = idAssurancecomunicazione;
    }

    public Integer getIdCen()
    {
        return idCen;
    }

    public void setIdCen(Integer idCen)
    {
        this.idCen = idCen;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (idAssurancecomunicazione ^ (idAssurancecomunicazione >>> 32));
        // A null idCen contributes 0; for idAssurancecomunicazione 1 and idCen null the hash is
        // 31*1+1=32, then 31*32+0=992.
        result = prime * result + ((idCen == null) ? 0 : idCen.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AssurancecomunicazioneCenId other = (AssurancecomunicazioneCenId) obj;
        if (idAssurancecomunicazione != other.idAssurancecomunicazione)
            return false;
        // Null-safe comparison: both null counts as a match, one null against a value does not,
        // and otherwise Integer.equals compares by value.
        if (idCen == null)
        {
            if (other.idCen != null)
                return false;
        }
        else if (!idCen.equals(other.idCen))
            return false;
        return true;
    }

}
