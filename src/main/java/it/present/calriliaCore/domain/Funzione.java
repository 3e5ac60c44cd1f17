/*
 * Describes one Funzione entry: an id, a titolo, an azione string, an immagine, a posizione, flags
 * for funzione, menu, disattivato and web, and an optional padreIdFunzione. Accessors store and
 * return values without checks.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class Funzione implements Serializable {

    private long idFunzione;
    private boolean funzione;
    private String titolo;
    private boolean menu;
    private int posizione;
    private String azione;
    private String immagine;
    private boolean disattivato;
    /**
     * Boxed Long, so it can be null, unlike the primitive idFunzione, which defaults to 0.
     */
    private Long padreIdFunzione;
    private boolean web;

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public Long getPadreIdFunzione() {
        return padreIdFunzione;
    }

    public void setPadreIdFunzione(Long padreIdFunzione) {
        this.padreIdFunzione = padreIdFunzione;
    }

    public long getIdFunzione() {
        return this.idFunzione;
    }

    public void setIdFunzione(long idFunzione) {
        this.idFunzione = idFunzione;
    }

    public boolean isFunzione() {
        return this.funzione;
    }

    public void setFunzione(boolean funzione) {
        this.funzione = funzione;
    }

    public String getTitolo() {
        return this.titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public boolean isMenu() {
        return this.menu;
    }

    public void setMenu(boolean menu) {
        this.menu = menu;
    }

    /**
     * The field is a primitive int but is exposed as Integer. The getter boxes it, so it never
     * returns null, and a new instance yields 0.
     */
    public Integer getPosizione() {
        return this.posizione;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the int field.
     */
    public void setPosizione(Integer posizione) {
        this.posizione = posizione;
    }

    public String getAzione() {
        return this.azione;
    }

    public void setAzione(String azione) {
        this.azione = azione;
    }

    public String getImmagine() {
        return this.immagine;
    }

    public void setImmagine(String immagine) {
        this.immagine = immagine;
    }

    public boolean isDisattivato() {
        return disattivato;
    }

    public void setDisattivato(boolean disattivato) {
        this.disattivato = disattivato;
    }
}
