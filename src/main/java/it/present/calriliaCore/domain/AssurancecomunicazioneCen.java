/*
 * Ties an Assurancecomunicazione to a Cen under an AssurancecomunicazioneCenId key. equals and
 * hashCode both use all three fields, treating two nulls as equal, so the two stay consistent.
 * Assurancecomunicazione does not override equals, so two AssurancecomunicazioneCen objects are
 * equal only if they share the same Assurancecomunicazione instance or both have none.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AssurancecomunicazioneCen implements Serializable
{

    private AssurancecomunicazioneCenId id;
    private Cen cen;
    private Assurancecomunicazione assurancecomunicazione;

    public AssurancecomunicazioneCen()
    {
    }

    public AssurancecomunicazioneCen(AssurancecomunicazioneCenId id, Cen cen,
            Assurancecomunicazione assurancecomunicazione)
    {
        this.id = id;
        this.cen = cen;
        this.assurancecomunicazione = assurancecomunicazione;
    }

    /**
     * The hash depends on every field, so changing id, cen or assurancecomunicazione while the
     * object is in a HashSet or HashMap leaves it filed under the old hash.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each null field adds 0. With all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + ((assurancecomunicazione == null) ? 0 : assurancecomunicazione.hashCode());
        result = prime * result + ((cen == null) ? 0 : cen.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means an instance of a subclass is never equal to an instance of
        // this class.
        if (getClass() != obj.getClass())
            return false;
        AssurancecomunicazioneCen other = (AssurancecomunicazioneCen) obj;
        // Each field is compared null-safely: null matches only null, and otherwise the field's
        // own equals decides.
        if (assurancecomunicazione == null)
        {
            if (other.assurancecomunicazione != null)
                return false;
        }
        else if (!assurancecomunicazione.equals(other.assurancecomunicazione))
            return false;
        if (cen == null)
        {
            if (other.cen != null)
                return false;
        }
        else if (!cen.equals(other.cen))
            return false;
        if (id == null)
        {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        return true;
    }

    /**
     * @return the id
     */
    public AssurancecomunicazioneCenId getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(AssurancecomunicazioneCenId id)
    {
        this.id = id;
    }

    /**
     * @return the cen
     */
    public Cen getCen()
    {
        return cen;
    }

    /**
     * @param cen
     *            the cen to set
     */
    public void setCen(Cen cen)
    {
        this.cen = cen;
    }

    /**
     * @return the assurancecomunicazione
     */
    public Assurancecomunicazione getAssurancecomunicazione()
    {
        return assurancecomunicazione;
    }

    /**
     * @param assurancecomunicazione
     *            the assurancecomunicazione to set
     */
    public void setAssurancecomunicazione(Assurancecomunicazione assurancecomunicazione)
    {
        this.assurancecomunicazione = assurancecomunicazione;
    }

}
