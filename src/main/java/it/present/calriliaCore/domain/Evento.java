/*
 * Describes one event: its id, the Societaemettitrice and Comune it belongs to, a codiceEvento,
 * date, description, address, tipologia and an optional Societasportiva, plus eliminato and
 * eventoTerminato flags. The fields are protected, so subclasses can read and write them directly
 * without going through the setters. Accessors pass values through with no validation.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

public class Evento implements Serializable {

    /**
     * Boxed Long and null until assigned, so a fresh instance can be told apart from one that has
     * an id.
     */
    protected Long idEvento;
    protected Societaemettitrice societaemettitrice;
    protected Comune comune;
    protected String codiceEvento;
    /**
     * Both flags start as false on a new instance, but the setters accept null, so code that
     * unboxes them must then deal with NullPointerException.
     */
    protected Boolean eliminato = false;
    protected Boolean eventoTerminato = false;
    protected Date dataEvento;
    protected String descrizioneEvento;
    protected String indirizzoEvento;
    protected String tipologia;
    /**
     * The accessors are named getSocietaSportiva and setSocietaSportiva with a capital S, unlike
     * the type name Societasportiva.
     */
    protected Societasportiva societaSportiva;

    public Societasportiva getSocietaSportiva() {
        return societaSportiva;
    }

    public void setSocietaSportiva(Societasportiva societaSportiva) {
        this.societaSportiva = societaSportiva;
    }

    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    public Societaemettitrice getSocietaemettitrice() {
        return societaemettitrice;
    }

    public void setSocietaemettitrice(Societaemettitrice societaemettitrice) {
        this.societaemettitrice = societaemettitrice;
    }

    public Comune getComune() {
        return comune;
    }

    public void setComune(Comune comune) {
        this.comune = comune;
    }

    public String getCodiceEvento() {
        return codiceEvento;
    }

    public void setCodiceEvento(String codiceEvento) {
        this.codiceEvento = codiceEvento;
    }

    public Boolean getEliminato() {
        return eliminato;
    }

    public void setEliminato(Boolean eliminato) {
        this.eliminato = eliminato;
    }

    public Boolean getEventoTerminato() {
        return eventoTerminato;
    }

    public void setEventoTerminato(Boolean eventoTerminato) {
        this.eventoTerminato = eventoTerminato;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getDescrizioneEvento() {
        return descrizioneEvento;
    }

    public void setDescrizioneEvento(String descrizioneEvento) {
        this.descrizioneEvento = descrizioneEvento;
    }

    public String getIndirizzoEvento() {
        return indirizzoEvento;
    }

    public void setIndirizzoEvento(String indirizzoEvento) {
        this.indirizzoEvento = indirizzoEvento;
    }

    public String getTipologia() {
        return tipologia;
    }

    public void setTipologia(String tipologia) {
        this.tipologia = tipologia;
    }

}
