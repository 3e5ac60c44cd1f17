/*
 * Pairs idAuditingazione with idSocietaEmettitrice as a value key; two instances are equal exactly
 * when both longs match.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idAuditingazione and idSocietaEmettitrice.
 */
public class AuditingazioneSocietaemettitriceId implements Serializable
{

    private long idAuditingazione;
    private long idSocietaEmettitrice;

    public AuditingazioneSocietaemettitriceId()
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
        // For idAuditingazione 3 and idSocietaEmettitrice 4: 31*1+3=34, then 31*34+4=1058. The
        // order matters, since swapping the two ids gives 31*(31+4)+3=1088 instead.
        result = prime * result + (int) (idAuditingazione ^ (idAuditingazione >>> 32));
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
        // Comparing getClass rather than using instanceof keeps equals symmetric but rejects
        // subclass instances.
        if (getClass() != obj.getClass())
            return false;
        AuditingazioneSocietaemettitriceId other = (AuditingazioneSocietaemettitriceId) obj;
        if (idAuditingazione != other.idAuditingazione)
            return false;
        if (idSocietaEmettitrice != other.idSocietaEmettitrice)
            return false;
        return true;
    }

}
