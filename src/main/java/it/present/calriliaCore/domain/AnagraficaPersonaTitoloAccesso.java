/*
 * Holds one access record: an iua number, an insertion time, and links to a person, a point of
 * sale, an issuing company and a ticket type, plus a set of Codasegnalazionecattura entries. The
 * class only carries data: getters and setters read and replace the fields directly. getCoda is
 * the one exception, creating the set on first use.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class AnagraficaPersonaTitoloAccesso implements Serializable
{

    /**
     * iua is a primitive long, so a record built with either constructor has iua 0 until setIua is
     * called.
     */
    private long iua;
    private Timestamp dataInserimento;
    private AnagraficaPersona persona;
    private Puntovendita puntoVendita;
    private Societaemettitrice societaEmettitrice;
    private TipologiaBiglietto tipologiaBiglietto;
    private Set<Codasegnalazionecattura> coda;

    /**
     * @return the coda
     */
    public Set<Codasegnalazionecattura> getCoda()
    {
        // Creates an empty HashSet on first call and stores it in coda, so callers can add entries
        // to the returned set without a null check and the additions stay on this object.
        if(coda == null)
            coda =  new HashSet<Codasegnalazionecattura>();
        return coda;
    }


    /**
     * @param coda the coda to set
     */
    public void setCoda(Set<Codasegnalazionecattura> coda)
    {
        this.coda = coda;
    }


    /**
     * Sets every field except iua and coda; iua stays 0 and coda stays null until getCoda or
     * setCoda is called.
     */
    public AnagraficaPersonaTitoloAccesso(Timestamp dataInserimento, Puntovendita puntoVendita,
            Societaemettitrice societaEmettitrice, AnagraficaPersona persona, TipologiaBiglietto tipologiaBiglietto)
    {
        this.dataInserimento = dataInserimento;
        this.puntoVendita = puntoVendita;
        this.societaEmettitrice = societaEmettitrice;
        this.persona = persona;
        this.tipologiaBiglietto = tipologiaBiglietto;
    }

    public AnagraficaPersonaTitoloAccesso()
    {

    }

    /**
     * @return the iua
     */
    public long getIua()
    {
        return iua;
    }

    /**
     * @param iua
     *            the iua to set
     */
    public void setIua(long iua)
    {
        this.iua = iua;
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
     * @return the puntoVendita
     */
    public Puntovendita getPuntoVendita()
    {
        return puntoVendita;
    }

    /**
     * @param puntoVendita
     *            the puntoVendita to set
     */
    public void setPuntoVendita(Puntovendita puntoVendita)
    {
        this.puntoVendita = puntoVendita;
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


	public void setTipologiaBiglietto(TipologiaBiglietto tipologiaBiglietto) {
		this.tipologiaBiglietto = tipologiaBiglietto;
	}


	public TipologiaBiglietto getTipologiaBiglietto() {
		return tipologiaBiglietto;
	}

}
