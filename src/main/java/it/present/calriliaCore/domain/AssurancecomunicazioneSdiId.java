/*
 * Identifies one link by a numeric idAssurancecomunicazione plus a denominazione string. equals
 * and hashCode use both, so the object works as a key in hash-based collections.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idAssurancecomunicazione and denominazione.
 */
public class AssurancecomunicazioneSdiId implements Serializable
{

    private long idAssurancecomunicazione;
    /**
     * Compared with String.equals, so matching is exact and case-sensitive; null is allowed and
     * equals only another null.
     */
    private String denominazione;

    public AssurancecomunicazioneSdiId()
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

    public String getDenominazione()
    {
        return denominazione;
    }

    public void setDenominazione(String denominazione)
    {
        this.denominazione = denominazione;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (idAssurancecomunicazione ^ (idAssurancecomunicazione >>> 32));
        // A null denominazione contributes 0, otherwise its String hash is mixed in after the
        // folded long; for example, idAssurancecomunicazione 0 with a null denominazione gives
        // 31*(31*1+0)+0=961.
        result = prime * result + ((denominazione == null) ? 0 : denominazione.hashCode());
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
        AssurancecomunicazioneSdiId other = (AssurancecomunicazioneSdiId) obj;
        if (idAssurancecomunicazione != other.idAssurancecomunicazione)
            return false;
        if (denominazione == null)
        {
            if (other.denominazione != null)
                return false;
        }
        else if (!denominazione.equals(other.denominazione))
            return false;
        return true;
    }

}
