/*
 * Identifies an entry by a numeric idAuditingazione and a denominazione string. equals and
 * hashCode both cover the two parts, so it can key hash-based collections.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idAuditingazione and denominazione.
 */
public class AuditingazioneSDI_Id implements Serializable
{

    private long idAuditingazione;
    private String denominazione;

    public AuditingazioneSDI_Id()
    {
    }

    public long getIdAuditingazione()
    {
        return idAuditingazione;
    }

    public void setIdAuditingazione(long idAuditingazione)
    {
        this.idAuditingazione = idAuditingazione;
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
        result = prime * result + (int) (idAuditingazione ^ (idAuditingazione >>> 32));
        // For idAuditingazione 2 and a null denominazione the hash is 31*1+2=33, then
        // 31*33+0=1023.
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
        AuditingazioneSDI_Id other = (AuditingazioneSDI_Id) obj;
        if (idAuditingazione != other.idAuditingazione)
            return false;
        // Two null denominazione values are equal and one null against a non-null is not; two
        // non-null values match only when String.equals says so, which is case-sensitive.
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
