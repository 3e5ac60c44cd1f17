/*
 * Joins one Disservizio to one Societaemettitrice under a DisservizioSocietaemettitriceId key and
 * is the element type of Disservizio's disservizioSocietaemettitrices set. References are kept
 * exactly as passed, with no check tying the key to them.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class DisservizioSocietaemettitrice implements Serializable {

    private DisservizioSocietaemettitriceId id;
    private Societaemettitrice societaemettitrice;
    private Disservizio disservizio;

    public DisservizioSocietaemettitrice() {
    }

    /**
     * Argument order differs from DisservizioQuestura: here the Societaemettitrice comes before
     * the Disservizio. The constructor does not add this object to the Disservizio's set.
     */
    public DisservizioSocietaemettitrice(DisservizioSocietaemettitriceId id, Societaemettitrice societaemettitrice, Disservizio disservizio) {
        this.id = id;
        this.societaemettitrice = societaemettitrice;
        this.disservizio = disservizio;
    }

    public DisservizioSocietaemettitriceId getId() {
        return this.id;
    }

    public void setId(DisservizioSocietaemettitriceId id) {
        this.id = id;
    }

    public Societaemettitrice getSocietaemettitrice() {
        return this.societaemettitrice;
    }

    public void setSocietaemettitrice(Societaemettitrice societaemettitrice) {
        this.societaemettitrice = societaemettitrice;
    }

    public Disservizio getDisservizio() {
        return this.disservizio;
    }

    public void setDisservizio(Disservizio disservizio) {
        this.disservizio = disservizio;
    }

}
