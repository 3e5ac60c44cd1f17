/*
 * Holds one queued notification: a person's identity fields as raw strings, a processing stato, an
 * attempt counter, the Questura concerned and an iua number. All of them move in and out through
 * accessors with no checks.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Row of the capture-warrant notification queue.
 */
public class Codasegnalazionecattura implements Serializable
{

    /**
     * Primitive long, 0 until set; there is no equals or hashCode, so two rows with the same id
     * are still distinct objects in collections.
     */
    private long idCodaSegnalazionecattura;
    private String nome;
    private String cognome;
    /**
     * Birth data is stored as strings, with no date or code parsing here.
     */
    private String dataNascita;
    private String comuneNascita;
    private String provinciaNascita;
    private String sesso;
    private String nazioneNascita;
    /**
     * Free text; this class does not restrict which values are allowed.
     */
    private String stato;
    /**
     * Boxed Integer, so it can be null as well as 0; code that increments it must handle null
     * before unboxing.
     */
    private Integer tentativo;
    /**
     * Holds the Questura object itself rather than an id, and is null until set.
     */
    private Questura questura;
    /**
     * Primitive long, so an unset iua reads as 0 rather than null.
     */
    private long iua;

    public Codasegnalazionecattura()
    {
    }

    public long getIdCodaSegnalazionecattura()
    {
        return idCodaSegnalazionecattura;
    }

    public void setIdCodaSegnalazionecattura(long idCodaSegnalazionecattura)
    {
        this.idCodaSegnalazionecattura = idCodaSegnalazionecattura;
    }

    public String getNome()
    {
        return nome;
    }

    public void setNome(String nome)
    {
        this.nome = nome;
    }

    public String getCognome()
    {
        return cognome;
    }

    public void setCognome(String cognome)
    {
        this.cognome = cognome;
    }

    public String getDataNascita()
    {
        return dataNascita;
    }

    public void setDataNascita(String dataNascita)
    {
        this.dataNascita = dataNascita;
    }

    public String getComuneNascita()
    {
        return comuneNascita;
    }

    public void setComuneNascita(String comuneNascita)
    {
        this.comuneNascita = comuneNascita;
    }

    public String getProvinciaNascita()
    {
        return provinciaNascita;
    }

    public void setProvinciaNascita(String provinciaNascita)
    {
        this.provinciaNascita = provinciaNascita;
    }

    public String getSesso()
    {
        return sesso;
    }

    public void setSesso(String sesso)
    {
        this.sesso = sesso;
    }

    public String getNazioneNascita()
    {
        return nazioneNascita;
    }

    public void setNazioneNascita(String nazioneNascita)
    {
        this.nazioneNascita = nazioneNascita;
    }

    public String getStato()
    {
        return stato;
    }

    public void setStato(String stato)
    {
        this.stato = stato;
    }

    public Integer getTentativo()
    {
        return tentativo;
    }

    public void setTentativo(Integer tentativo)
    {
        this.tentativo = tentativo;
    }

    public Questura getQuestura()
    {
        return questura;
    }

    public void setQuestura(Questura questura)
    {
        this.questura = questura;
    }

    public long getIua()
    {
        return iua;
    }

    public void setIua(long iua)
    {
        this.iua = iua;
    }

}
