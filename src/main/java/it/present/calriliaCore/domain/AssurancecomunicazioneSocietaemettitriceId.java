/*
 * Composite key pairing an Assurancecomunicazione id with a Societaemettitrice id, following the
 * same pattern as AssurancecomunicazioneQuesturaId. equals and hashCode both use both ids, so keys
 * built separately with the same values are interchangeable in hash-based collections.
 * idSocietaEmettitrice may be null, and a key built with the no-argument constructor starts with
 * id 0 and a null company id.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AssurancecomunicazioneSocietaemettitriceId implements Serializable
{

    private long idAssurancecomunicazione;
    private Long idSocietaEmettitrice;

    public AssurancecomunicazioneSocietaemettitriceId()
    {
    }

    /**
     * idSocietaEmettitrice is a Long, so a null value is accepted and stored as is.
     */
    public AssurancecomunicazioneSocietaemettitriceId(long idAssurancecomunicazione, Long idSocietaEmettitrice)
    {
        this.idAssurancecomunicazione = idAssurancecomunicazione;
        this.idSocietaEmettitrice = idSocietaEmettitrice;
    }

    /**
     * @return the idAssurancecomunicazione
     */
    public long getIdAssurancecomunicazione()
    {
        return idAssurancecomunicazione;
    }

    /**
     * @param idAssurancecomunicazione
     *            the idAssurancecomunicazione to set
     */
    public void setIdAssurancecomunicazione(long idAssurancecomunicazione)
    {
        this.idAssurancecomunicazione = idAssurancecomunicazione;
    }

    /**
     * @return the idSocietaEmettitrice
     */
    public Long getIdSocietaEmettitrice()
    {
        return idSocietaEmettitrice;
    }

    /**
     * @param idSocietaEmettitrice
     *            the idSocietaEmettitrice to set
     */
    public void setIdSocietaEmettitrice(Long idSocietaEmettitrice)
    {
        this.idSocietaEmettitrice = idSocietaEmettitrice;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // XOR of the high and low 32 bits gives the long's hash; an id of 7 hashes to 7 because
        // its high half is 0.
        result = prime * result + (int) (idAssurancecomunicazione ^ (idAssurancecomunicazione >>> 32));
        // Worked example: ids 7 and 3L give 31*(31*1+7)+3 = 1181, and a null company id would add
        // 0 instead of 3.
        result = prime * result + ((idSocietaEmettitrice == null) ? 0 : idSocietaEmettitrice.hashCode());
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
        AssurancecomunicazioneSocietaemettitriceId other = (AssurancecomunicazioneSocietaemettitriceId) obj;
        // The primitive id is compared by value first; the nullable Long is then compared with
        // equals, where null matches only null.
        if (idAssurancecomunicazione != other.idAssurancecomunicazione)
            return false;
        if (idSocietaEmettitrice == null)
        {
            if (other.idSocietaEmettitrice != null)
                return false;
        }
        else if (!idSocietaEmettitrice.equals(other.idSocietaEmettitrice))
            return false;
        return true;
    }

}
