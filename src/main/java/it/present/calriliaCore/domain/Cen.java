/*
 * Holds an idCen, an indirizzoIP string and a nodo string for a Cen, plus a raw, untyped Set of
 * assurancecomunicazioneCen entries. Accessors store and return values unchanged.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Cen implements Serializable {

    private Integer idCen;
    private String indirizzoIP;
    private String nodo;

    public String getIndirizzoIP() {
        return indirizzoIP;
    }

    public void setIndirizzoIP(String indirizzoIP) {
        this.indirizzoIP = indirizzoIP;
    }

    public String getNodo() {
        return nodo;
    }

    public void setNodo(String nodo) {
        this.nodo = nodo;
    }
    /**
     * Raw Set, so callers get no compile-time element type and must cast on read. It starts empty
     * rather than null.
     */
    private Set assurancecomunicazioneCen = new HashSet(0);

    public Cen() {
    }

    public Integer getIdCen() {
        return idCen;
    }

    public void setIdCen(Integer idCen) {
        this.idCen = idCen;
    }

    public Set getAssurancecomunicazioneCen() {
        return this.assurancecomunicazioneCen;
    }

    public void setAssurancecomunicazioneCen(Set assurancecomunicazioneCen) {
        this.assurancecomunicazioneCen = assurancecomunicazioneCen;
    }
}
