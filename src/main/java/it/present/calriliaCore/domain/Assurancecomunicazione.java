package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Communication assurance record. durata is an Integer, so it can be null, unlike errore, which
 * defaults to false.
 */
public class Assurancecomunicazione implements Serializable
{

    private long idAssurancecomunicazione;
    private Date dataAssurance;
    private String dettaglio;
    private Integer durata;
    private boolean errore;
    private String nodo;
    private String tipo;

    /**
     * @return the nodo
     */
    public String getNodo()
    {
        return nodo;
    }

    /**
     * @param nodo
     *            the nodo to set
     */
    public void setNodo(String nodo)
    {
        this.nodo = nodo;
    }

    /**
     * @return the tipo
     */
    public String getTipo()
    {
        return tipo;
    }

    /**
     * @param tipo
     *            the tipo to set
     */
    public void setTipo(String tipo)
    {
        this.tipo = tipo;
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
     * @return the dataAssurance
     */
    public Date getDataAssurance()
    {
        return dataAssurance;
    }

    /**
     * @param dataAssurance
     *            the dataAssurance to set
     */
    public void setDataAssurance(Date dataAssurance)
    {
        this.dataAssurance = dataAssurance;
    }

    /**
     * @return the dettaglio
     */
    public String getDettaglio()
    {
        return dettaglio;
    }

    /**
     * @param dettaglio
     *            the dettaglio to set
     */
    public void setDettaglio(String dettaglio)
    {
        this.dettaglio = dettaglio;
    }

    /**
     * @return the durata
     */
    public Integer getDurata()
    {
        return durata;
    }

    /**
     * @param durata
     *            the durata to set
     */
    public void setDurata(Integer durata)
    {
        this.durata = durata;
    }

    /**
     * @return the errore
     */
    public boolean isErrore()
    {
        return errore;
    }

    /**
     * @param errore
     *            the errore to set
     */
    public void setErrore(boolean errore)
    {
        this.errore = errore;
    }

}
