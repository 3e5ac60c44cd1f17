/*
 * Ties an Assurancecomunicazione to a Questura under an AssurancecomunicazioneQuesturaId key, with
 * plain getters and setters. Unlike AssurancecomunicazioneCen, it does not override equals or
 * hashCode. Two instances are therefore equal only when they are the same object, even if all
 * their fields match.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AssurancecomunicazioneQuestura implements Serializable
{

    /**
     * The key is stored separately from questura and assurancecomunicazione, and no code here
     * keeps its ids matched to those objects.
     */
    private AssurancecomunicazioneQuesturaId id;
    private Questura questura;
    private Assurancecomunicazione assurancecomunicazione;

    public AssurancecomunicazioneQuestura()
    {
    }

    public AssurancecomunicazioneQuestura(AssurancecomunicazioneQuesturaId id, Questura questura,
            Assurancecomunicazione assurancecomunicazione)
    {
        this.id = id;
        this.questura = questura;
        this.assurancecomunicazione = assurancecomunicazione;
    }

    /**
     * @return the id
     */
    public AssurancecomunicazioneQuesturaId getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(AssurancecomunicazioneQuesturaId id)
    {
        this.id = id;
    }

    /**
     * @return the questura
     */
    public Questura getQuestura()
    {
        return questura;
    }

    /**
     * @param questura
     *            the questura to set
     */
    public void setQuestura(Questura questura)
    {
        this.questura = questura;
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
