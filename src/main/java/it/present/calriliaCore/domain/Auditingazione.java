/*
 * Records a single audited action: its Tipoazione, an error flag, free-text detail, a duration, a
 * unique authorization identifier, the action time and an optional Provincia. Getters and setters
 * pass values through unchanged, and the only derived value is the SI/NO error label computed
 * inside the class.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

public class Auditingazione implements Serializable {

    private long idAuditingazione;
    private Tipoazione tipoazione;
    private boolean errore;
    private String dettaglio;
    private Integer durata;
    private String idUnivocoAutorizzazione; //Chiave univoca (identificativo presente sui diversi sistemi)
    private Date dataAzione;
    private Provincia provincia; //Provincia di riferimento (se presente)
    /**
     * Holds the label built by getErroreNormalizzato. It keeps whatever the last call wrote, and
     * setErrore does not update it.
     */
    private String erroreNormalizzato;

    /**
     * Rewrites erroreNormalizzato from errore on each call, so the result always matches the
     * current flag: true gives "SI" and false gives "NO".
     */
    private String getErroreNormalizzato() {
        if (errore) {
            erroreNormalizzato = "SI";
        } else {
            erroreNormalizzato = "NO";
        }
        return erroreNormalizzato;
    }

    public Auditingazione() {
    }

    public boolean isErrore() {
        return errore;
    }

    public void setErrore(boolean errore) {
        this.errore = errore;
    }

    public long getIdAuditingazione() {
        return this.idAuditingazione;
    }

    public void setIdAuditingazione(long idAuditingazione) {
        this.idAuditingazione = idAuditingazione;
    }

    public Tipoazione getTipoazione() {
        return this.tipoazione;
    }

    public void setTipoazione(Tipoazione tipoazione) {
        this.tipoazione = tipoazione;
    }


    public String getDettaglio() {
        return this.dettaglio;
    }

    public void setDettaglio(String dettaglio) {
        this.dettaglio = dettaglio;
    }

    /**
     * Boxed, so it can be null when no duration is set, unlike the primitive fields, which default
     * to 0 or false.
     */
    public Integer getDurata() {
        return this.durata;
    }

    public void setDurata(Integer durata) {
        this.durata = durata;
    }

    public String getIdUnivocoAutorizzazione() {
        return idUnivocoAutorizzazione;
    }

    public void setIdUnivocoAutorizzazione(String idUnivocoAutorizzazione) {
        this.idUnivocoAutorizzazione = idUnivocoAutorizzazione;
    }

    public Date getDataAzione() {
        return dataAzione;
    }

    public void setDataAzione(Date dataAzione) {
        this.dataAzione = dataAzione;
    }

    public Provincia getProvincia() {
        return provincia;
    }

    public void setProvincia(Provincia provincia) {
        this.provincia = provincia;
    }

}
