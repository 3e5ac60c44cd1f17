/*
 * Combines idAuditingazione and idQuestura into a value key whose equality and hash depend on both
 * longs.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idAuditingazione and idQuestura.
 */
public class AuditingazioneQuesturaId implements Serializable
{

    private long idAuditingazione;
    private long idQuestura;

    public AuditingazioneQuesturaId()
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

    public long getIdQuestura()
    {
        return idQuestura;
    }

    public void setIdQuestura(long idQuestura)
    {
        this.idQuestura = idQuestura;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The (int)(x ^ (x >>> 32)) fold is the formula Long.hashCode uses; an id of 4294967297
        // folds to 0, the same as an id of 0, so such keys collide in the hash but still differ
        // under equals.
        result = prime * result + (int) (idAuditingazione ^ (idAuditingazione >>> 32));
        result = prime * result + (int) (idQuestura ^ (idQuestura >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Instances of subclasses never compare equal, because the runtime classes must match
        // exactly.
        if (getClass() != obj.getClass())
            return false;
        AuditingazioneQuesturaId other = (AuditingazioneQuesturaId) obj;
        if (idAuditingazione != other.idAuditingazione)
            return false;
        if (idQuestura != other.idQuestura)
            return false;
        return true;
    }

}
