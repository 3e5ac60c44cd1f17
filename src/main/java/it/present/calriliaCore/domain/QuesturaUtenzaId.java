/*
 * A serialisable composite key that pairs a questura id with a username. Equality and hashing use
 * both fields, so two instances with the same pair are interchangeable as map keys or set members.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Composite key of idQuestura and username.
 */
public class QuesturaUtenzaId implements Serializable
{

    private long idQuestura;
    private String username;

    public QuesturaUtenzaId()
    {
    }

    public long getIdQuestura()
    {
        return idQuestura;
    }

    public void setIdQuestura(long idQuestura)
    {
        this.idQuestura = idQuestura;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the long into an int by XOR-ing its high and low 32 bits. For idQuestura 5 with a
        // null username the result is 31*1+5 = 36, then 31*36+0 = 1116.
        result = prime * result + (int) (idQuestura ^ (idQuestura >>> 32));
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact runtime classes, so an instance of a subclass never equals an instance of
        // this class.
        if (getClass() != obj.getClass())
            return false;
        QuesturaUtenzaId other = (QuesturaUtenzaId) obj;
        if (idQuestura != other.idQuestura)
            return false;
        // Two null usernames count as equal, which matches hashCode mapping null to 0.
        if (username == null)
        {
            if (other.username != null)
                return false;
        }
        else if (!username.equals(other.username))
            return false;
        return true;
    }

}
