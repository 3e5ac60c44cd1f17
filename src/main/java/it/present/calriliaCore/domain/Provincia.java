/*
 * Holds a provincia with a String id, a description, a validity interval given by start and end
 * dates, and the set of Comune belonging to it. Accessors store and return values unchanged, and
 * nothing checks that the start date comes before the end date.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Provincia implements Serializable {

    private String idProvincia;
    private String descrizioneProvincia;
    private Date dataInizioValidita;
    private Date dataFineValidita;
    /**
     * Starts as an empty set, so getComuni is non-null on a new instance. setComuni replaces the
     * whole set rather than merging into it.
     */
    private Set<Comune> comuni = new HashSet<Comune>(0);

    public String getIdProvincia() {
        return idProvincia;
    }

    public void setIdProvincia(String idProvincia) {
        this.idProvincia = idProvincia;
    }

    public String getDescrizioneProvincia() {
        return descrizioneProvincia;
    }

    public void setDescrizioneProvincia(String descrizioneProvincia) {
        this.descrizioneProvincia = descrizioneProvincia;
    }

    public Date getDataInizioValidita() {
        return dataInizioValidita;
    }

    public void setDataInizioValidita(Date dataInizioValidita) {
        this.dataInizioValidita = dataInizioValidita;
    }

    public Date getDataFineValidita() {
        return dataFineValidita;
    }

    public void setDataFineValidita(Date dataFineValidita) {
        this.dataFineValidita = dataFineValidita;
    }

    public Set<Comune> getComuni() {
        return comuni;
    }

    public void setComuni(Set<Comune> comuni) {
        this.comuni = comuni;
    }

}
