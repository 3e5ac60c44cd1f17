/*
 * Joins one Disservizio to one Questura under a DisservizioQuesturaId key and is the element type
 * of Disservizio's disservizioQuesturas set. The constructor and setters store references as
 * given, without checking that the key matches them.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class DisservizioQuestura implements Serializable {

    private DisservizioQuesturaId id;
    private Disservizio disservizio;
    private Questura questura;

    public DisservizioQuestura() {
    }

    /**
     * Leaves the Disservizio's own set untouched, so adding this object there is a separate step.
     */
    public DisservizioQuestura(DisservizioQuesturaId id, Disservizio disservizio, Questura questura) {
        this.id = id;
        this.disservizio = disservizio;
        this.questura = questura;
    }

    public DisservizioQuesturaId getId() {
        return this.id;
    }

    public void setId(DisservizioQuesturaId id) {
        this.id = id;
    }

    public Disservizio getDisservizio() {
        return this.disservizio;
    }

    public void setDisservizio(Disservizio disservizio) {
        this.disservizio = disservizio;
    }

    public Questura getQuestura() {
        return this.questura;
    }

    public void setQuestura(Questura questura) {
        this.questura = questura;
    }

}
