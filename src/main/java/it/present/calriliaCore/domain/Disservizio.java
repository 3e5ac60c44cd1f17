/*
 * Models one disservizio entry with detail text, oggetto, insertion and closing dates, a chiuso
 * flag, a cancellato flag and a version counter. It is linked to Questura and Societaemettitrice
 * records through two sets of join objects. The three-argument constructor sets only the dates and
 * chiuso. The full constructor sets everything except the id and oggetto. The Boolean getters box
 * primitive fields, so they never return null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Disservizio implements Serializable {

    private Long idDisservizio;
    private boolean cancellato;
    private long version;
    private String dettaglio;
    private Date dataInserimento;
    private Date dataChiusura;
    private boolean chiuso;

    public String getOggetto() {
        return oggetto;
    }

    public void setOggetto(String oggetto) {
        this.oggetto = oggetto;
    }
    /**
     * Declared after its accessors but still a plain field. It starts null and no constructor sets
     * it.
     */
    private String oggetto;

    /**
     * Both link sets start empty, so the getters return non-null sets unless a setter or the full
     * constructor passes null.
     */
    private Set<DisservizioQuestura> disservizioQuesturas = new HashSet<DisservizioQuestura>(0);
    private Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices = new HashSet<DisservizioSocietaemettitrice>(0);

    public Disservizio() {
    }

    /**
     * Leaves both link sets empty and cancellato false.
     */
    public Disservizio(Date dataInserimento, Date dataChiusura, boolean chiuso) {
        this.dataInserimento = dataInserimento;
        this.dataChiusura = dataChiusura;
        this.chiuso = chiuso;
    }

    /**
     * Takes cancellato as a Boolean but stores it in a primitive field, so passing null throws
     * NullPointerException on unboxing. The two sets are stored by reference, so later changes
     * made by the caller show through.
     */
    public Disservizio(Boolean cancellato, long version, String dettaglio, Date dataInserimento, Date dataChiusura,
            boolean chiuso, Set<DisservizioQuestura> disservizioQuesturas,
            Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices) {
        this.cancellato = cancellato;
        this.version = version;
        this.dettaglio = dettaglio;
        this.dataInserimento = dataInserimento;
        this.dataChiusura = dataChiusura;
        this.chiuso = chiuso;
        this.disservizioQuesturas = disservizioQuesturas;
        this.disservizioSocietaemettitrices = disservizioSocietaemettitrices;
    }

    public Long getIdDisservizio() {
        return this.idDisservizio;
    }

    public void setIdDisservizio(Long idDisservizio) {
        this.idDisservizio = idDisservizio;
    }

    /**
     * Boxes the primitive field, so the result is never null, and a fresh instance returns false.
     */
    public Boolean getCancellato() {
        return this.cancellato;
    }

    /**
     * A null argument throws NullPointerException when unboxed into the primitive field.
     */
    public void setCancellato(Boolean cancellato) {
        this.cancellato = cancellato;
    }

    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getDettaglio() {
        return this.dettaglio;
    }

    public void setDettaglio(String dettaglio) {
        this.dettaglio = dettaglio;
    }

    public Date getDataInserimento() {
        return this.dataInserimento;
    }

    public void setDataInserimento(Date dataInserimento) {
        this.dataInserimento = dataInserimento;
    }

    public Date getDataChiusura() {
        return this.dataChiusura;
    }

    public void setDataChiusura(Date dataChiusura) {
        this.dataChiusura = dataChiusura;
    }

    public Boolean getChiuso() {
        return this.chiuso;
    }

    public void setChiuso(boolean chiuso) {
        this.chiuso = chiuso;
    }

    public Set<DisservizioQuestura> getDisservizioQuesturas() {
        return this.disservizioQuesturas;
    }

    public void setDisservizioQuesturas(Set<DisservizioQuestura> disservizioQuesturas) {
        this.disservizioQuesturas = disservizioQuesturas;
    }

    public Set<DisservizioSocietaemettitrice> getDisservizioSocietaemettitrices() {
        return this.disservizioSocietaemettitrices;
    }

    public void setDisservizioSocietaemettitrices(Set<DisservizioSocietaemettitrice> disservizioSocietaemettitrices) {
        this.disservizioSocietaemettitrices = disservizioSocietaemettitrices;
    }
}
