/*
 * Pairs a nullable Long idDisservizio with a primitive idSocietaEmettitrice as a value key.
 * Equality and hash use both parts, and a null idDisservizio matches only another null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idDisservizio and idSocietaEmettitrice.
 */
public class DisservizioSocietaemettitriceId implements Serializable
{

    /**
     * Boxed and therefore nullable, unlike idSocietaEmettitrice, which defaults to 0.
     */
    private Long idDisservizio;
    private long idSocietaEmettitrice;

    public DisservizioSocietaemettitriceId()
    {
    }

    public Long getIdDisservizio()
    {
        return idDisservizio;
    }

    public void setIdDisservizio(Long idDisservizio)
    {
        this.idDisservizio = idDisservizio;
    }

    public long getIdSocietaEmettitrice()
    {
        return idSocietaEmettitrice;
    }

    public void setIdSocietaEmettitrice(long idSocietaEmettitrice)
    {
        this.idSocietaEmettitrice = idSocietaEmettitrice;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((idDisservizio == null) ? 0 : idDisservizio.hashCode());
        // For idDisservizio 7 and idSocietaEmettitrice 1: Long 7 hashes to 7, so 31*1+7=38, then
        // 31*38+1=1179.
        result = prime * result + (int) (idSocietaEmettitrice ^ (idSocietaEmettitrice >>> 32));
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
        DisservizioSocietaemettitriceId other = (DisservizioSocietaemettitriceId) obj;
        if (idDisservizio == null)
        {
            if (other.idDisservizio != null)
                return false;
        }
        else if (!idDisservizio.equals(other.idDisservizio))
            return false;
        if (idSocietaEmettitrice != other.idSocietaEmettitrice)
            return false;
        return true;
    }

}
