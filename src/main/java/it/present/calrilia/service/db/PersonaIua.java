/*
 * Holds one person's identity and status data as plain strings, plus the list of IuA numbers
 * linked to that person. It is filled through its setters and read back through its getters, with
 * no validation or conversion.
 */
package it.present.calrilia.service.db;

import java.io.Serializable;
import java.util.List;

/**
 * Person data and the IUAs associated with it, used by DbManagerRettificaSdi.
 */
public class PersonaIua implements Serializable
{

    /**
     * Every text field, dates and flags included, is kept as a raw String; nothing here checks the
     * format, so callers must agree on the representation.
     */
    private String titolare;
    private String tipologiaTitolo;
    private String presenzaRequisitoOstativo;
    private String segnalazioneQuestura;
    private String nome;
    private String cognome;
    private String dataNascita;
    private String comuneNascita;
    private String provinciaNascita;
    private String sesso;
    private String nazionalitaEstera;
    /**
     * Null until setElencoIuA is called; the getter hands back the same list object it was given,
     * so changes made through either reference are seen by both.
     */
    private List<Long> elencoIuA;

    /**
     * The public no-argument constructor leaves every field null, so a fresh instance must be
     * filled through the setters before its getters return data.
     */
    public PersonaIua()
    {
    }

    public String getTitolare()
    {
        return titolare;
    }

    public void setTitolare(String titolare)
    {
        this.titolare = titolare;
    }

    public String getTipologiaTitolo()
    {
        return tipologiaTitolo;
    }

    public void setTipologiaTitolo(String tipologiaTitolo)
    {
        this.tipologiaTitolo = tipologiaTitolo;
    }

    public String getPresenzaRequisitoOstativo()
    {
        return presenzaRequisitoOstativo;
    }

    public void setPresenzaRequisitoOstativo(String presenzaRequisitoOstativo)
    {
        this.presenzaRequisitoOstativo = presenzaRequisitoOstativo;
    }

    public String getSegnalazioneQuestura()
    {
        return segnalazioneQuestura;
    }

    public void setSegnalazioneQuestura(String segnalazioneQuestura)
    {
        this.segnalazioneQuestura = segnalazioneQuestura;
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

    public String getNazionalitaEstera()
    {
        return nazionalitaEstera;
    }

    public void setNazionalitaEstera(String nazionalitaEstera)
    {
        this.nazionalitaEstera = nazionalitaEstera;
    }

    public List<Long> getElencoIuA()
    {
        return elencoIuA;
    }

    /**
     * Stores the caller's list itself; serializing the instance also serializes this list, so the
     * list implementation must be serializable too.
     */
    public void setElencoIuA(List<Long> elencoIuA)
    {
        this.elencoIuA = elencoIuA;
    }

}
