/*
 * A serialisable composite key made of two long ids, one for a societa emettitrice and one for a
 * societa sportiva. Both fields take part in equals and hashCode. The two-argument constructor
 * takes the emettitrice id first.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idSocietaEmettitrice and idSocietasportiva.
 */
public class SocietasportivaSocietaemettitriceId implements Serializable
{

    private long idSocietaEmettitrice;
    private long idSocietasportiva;

    public SocietasportivaSocietaemettitriceId()
    {
    }

    /**
     * The argument order is emettitrice, then sportiva. Swapping them builds a different key.
     */
    public SocietasportivaSocietaemettitriceId(long idSocietaEmettitrice, long idSocietasportiva)
    {
        this.idSocietaEmettitrice = idSocietaEmettitrice;
        this.idSocietasportiva = idSocietasportiva;
    }

    public long getIdSocietaEmettitrice()
    {
        return idSocietaEmettitrice;
    }

    public void setIdSocietaEmettitrice(long idSocietaEmettitrice)
    {
        this.idSocietaEmettitrice = idSocietaEmettitrice;
    }

    public long getIdSocietasportiva()
    {
        return idSocietasportiva;
    }

    public void setIdSocietasportiva(long idSocietasportiva)
    {
        this.idSocietasportiva = idSocietasportiva;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each long is folded to an int by XOR-ing its high and low words, and the order of the
        // fields matters. The pair (1, 2) gives (31+1)*31+2 = 994, while (2, 1) gives (31+2)*31+1
        // = 1024.
        result = prime * result + (int) (idSocietaEmettitrice ^ (idSocietaEmettitrice >>> 32));
        result = prime * result + (int) (idSocietasportiva ^ (idSocietasportiva >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact runtime classes, so a subclass instance never equals this class even when
        // both ids match.
        if (getClass() != obj.getClass())
            return false;
        SocietasportivaSocietaemettitriceId other = (SocietasportivaSocietaemettitriceId) obj;
        if (idSocietaEmettitrice != other.idSocietaEmettitrice)
            return false;
        if (idSocietasportiva != other.idSocietasportiva)
            return false;
        return true;
    }

}
