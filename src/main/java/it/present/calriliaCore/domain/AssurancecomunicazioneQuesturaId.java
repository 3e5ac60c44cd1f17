/*
 * Composite key pairing an Assurancecomunicazione id with a Questura id. Equality and hashing are
 * based on the values of both ids, so two separately built keys with the same ids are equal and
 * hash the same. idQuestura is a nullable Long, while idAssurancecomunicazione is a primitive that
 * defaults to 0.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AssurancecomunicazioneQuesturaId implements Serializable
{

    private long idAssurancecomunicazione;
    private Long idQuestura;

    public AssurancecomunicazioneQuesturaId()
    {
    }

    public AssurancecomunicazioneQuesturaId(long idAssurancecomunicazione, Long idQuestura)
    {
        this.idAssurancecomunicazione = idAssurancecomunicazione;
        this.idQuestura = idQuestura;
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
     * @return the idQuestura
     */
    public Long getIdQuestura()
    {
        return idQuestura;
    }

    /**
     * @param idQuestura
     *            the idQuestura to set
     */
    public void setIdQuestura(Long idQuestura)
    {
        this.idQuestura = idQuestura;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example,
        // 4294967297 (high half 1, low half 1) gives 0.
        result = prime * result + (int) (idAssurancecomunicazione ^ (idAssurancecomunicazione >>> 32));
        // Worked example: idAssurancecomunicazione 5 and a null idQuestura give 31*(31*1+5)+0 =
        // 1116.
        result = prime * result + ((idQuestura == null) ? 0 : idQuestura.hashCode());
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
        AssurancecomunicazioneQuesturaId other = (AssurancecomunicazioneQuesturaId) obj;
        // The primitive id is compared by value with !=, while the Long below needs equals,
        // because boxed values outside the small-value cache are not always the same instance.
        if (idAssurancecomunicazione != other.idAssurancecomunicazione)
            return false;
        // A null idQuestura matches only another null one.
        if (idQuestura == null)
        {
            if (other.idQuestura != null)
                return false;
        }
        else if (!idQuestura.equals(other.idQuestura))
            return false;
        return true;
    }

}
