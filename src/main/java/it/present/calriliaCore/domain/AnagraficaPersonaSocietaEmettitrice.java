/*
 * Links one AnagraficaPersona to one Societaemettitrice with an insertion timestamp, keyed by an
 * AnagraficaPersonaSocietaEmettitriceId that holds both ids. The two argument constructors copy
 * the ids out of the given objects into a new key. The key is not kept in step later: setPersona
 * and setSocietaEmettitrice change the linked objects but leave id as it was.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

public class AnagraficaPersonaSocietaEmettitrice implements Serializable
{

    /**
     * The composite key is a separate object from persona and societaEmettitrice, so it must be
     * set or rebuilt by the caller if those change.
     */
    private AnagraficaPersonaSocietaEmettitriceId id;
    private AnagraficaPersona persona;
    private Societaemettitrice societaEmettitrice;
    private Timestamp dataInserimento;

    /**
     * @return the id
     */
    public AnagraficaPersonaSocietaEmettitriceId getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(AnagraficaPersonaSocietaEmettitriceId id)
    {
        this.id = id;
    }

    /**
     * @return the persona
     */
    public AnagraficaPersona getPersona()
    {
        return persona;
    }

    /**
     * @param persona
     *            the persona to set
     */
    public void setPersona(AnagraficaPersona persona)
    {
        this.persona = persona;
    }

    /**
     * @return the dataInserimento
     */
    public Timestamp getDataInserimento()
    {
        return dataInserimento;
    }

    /**
     * @param dataInserimento
     *            the dataInserimento to set
     */
    public void setDataInserimento(Timestamp dataInserimento)
    {
        this.dataInserimento = dataInserimento;
    }

    public AnagraficaPersonaSocietaEmettitrice()
    {

    }

    /**
     * persona and societaEmettitrice must be non-null, since their ids are read at once. The ids
     * are copied at this moment: if the person's idPersona is still 0, the key keeps 0 even after
     * the person gets a real id.
     */
    public AnagraficaPersonaSocietaEmettitrice(AnagraficaPersona persona, Societaemettitrice societaEmettitrice,
            Timestamp dataInserimento)
    {
        id = new AnagraficaPersonaSocietaEmettitriceId();
        id.setIdPersona(persona.getIdPersona());
        id.setIdSocietaEmettitrice(societaEmettitrice.getIdSocietaEmettitrice());
        this.persona = persona;
        this.societaEmettitrice = societaEmettitrice;
        this.dataInserimento = dataInserimento;
    }

    public AnagraficaPersonaSocietaEmettitrice(AnagraficaPersona persona, Societaemettitrice societaEmettitrice)
    {
        id = new AnagraficaPersonaSocietaEmettitriceId();
        id.setIdPersona(persona.getIdPersona());
        id.setIdSocietaEmettitrice(societaEmettitrice.getIdSocietaEmettitrice());
        this.persona = persona;
        this.societaEmettitrice = societaEmettitrice;
        // Uses the current system time in milliseconds as the insertion time.
        this.dataInserimento = new Timestamp(new Date().getTime());
    }

    /**
     * @return the societaEmettitrice
     */
    public Societaemettitrice getSocietaEmettitrice()
    {
        return societaEmettitrice;
    }

    /**
     * @param societaEmettitrice
     *            the societaEmettitrice to set
     */
    public void setSocietaEmettitrice(Societaemettitrice societaEmettitrice)
    {
        this.societaEmettitrice = societaEmettitrice;
    }

}
