/*
 * Combines a nullable Long idDisservizio with a primitive idQuestura into a value key. equals and
 * hashCode cover both parts, and null idDisservizio values count as equal.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idDisservizio and idQuestura.
 */
public class DisservizioQuesturaId implements Serializable
{

    private Long idDisservizio;
    private long idQuestura;

    public DisservizioQuesturaId()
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
        // A null idDisservizio contributes 0; with idQuestura 5 the hash is 31*1+0=31, then
        // 31*31+5=966.
        result = prime * result + ((idDisservizio == null) ? 0 : idDisservizio.hashCode());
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
        if (getClass() != obj.getClass())
            return false;
        DisservizioQuesturaId other = (DisservizioQuesturaId) obj;
        // Long.equals compares values, so two distinct Long objects holding the same number still
        // match.
        if (idDisservizio == null)
        {
            if (other.idDisservizio != null)
                return false;
        }
        else if (!idDisservizio.equals(other.idDisservizio))
            return false;
        if (idQuestura != other.idQuestura)
            return false;
        return true;
    }

}
