/*
 * Combines an idPersona and an idSocietaEmettitrice into one value object whose equality and hash
 * depend on both numbers, so it can serve as a composite key in hash-based collections.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idPersona and idSocietaEmettitrice.
 */
public class AnagraficaPersonaSocietaEmettitriceId implements Serializable
{

    private long idPersona;
    private long idSocietaEmettitrice;

    public AnagraficaPersonaSocietaEmettitriceId()
    {
    }

    public long getIdPersona()
    {
        return idPersona;
    }

    public void setIdPersona(long idPersona)
    {
        this.idPersona = idPersona;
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
        // Each long is folded to an int by XORing its high and low halves, then mixed with the
        // multiplier 31; for idPersona 1 and idSocietaEmettitrice 2 the result is 31*1+1=32, then
        // 31*32+2=994.
        result = prime * result + (int) (idPersona ^ (idPersona >>> 32));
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
        // An exact class match is required, so an instance of a subclass never equals an instance
        // of this class, even with the same ids.
        if (getClass() != obj.getClass())
            return false;
        AnagraficaPersonaSocietaEmettitriceId other = (AnagraficaPersonaSocietaEmettitriceId) obj;
        if (idPersona != other.idPersona)
            return false;
        if (idSocietaEmettitrice != other.idSocietaEmettitrice)
            return false;
        return true;
    }

}
