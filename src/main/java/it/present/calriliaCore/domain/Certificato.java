/*
 * Describes one certificate issued to an Utenza: its id, a validity flag, issue and expiry dates,
 * and a giorniValidi count. Nothing here derives giorniValidi or valido from the dates, so those
 * fields change only when a caller sets them.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

public class Certificato implements Serializable {

    private long idCertificato;
    private Utenza utenza;
    private boolean valido;
    private Date dataEmissione;
    private Date dataScadenza;
    /**
     * Primitive long, so an unset instance reports 0 rather than null.
     */
    private long giorniValidi;

    public long getGiorniValidi() {
        return giorniValidi;
    }

    public void setGiorniValidi(long giorniValidi) {
        this.giorniValidi = giorniValidi;
    }

    public long getIdCertificato() {
        return idCertificato;
    }

    public void setIdCertificato(long idCertificato) {
        this.idCertificato = idCertificato;
    }

    public Utenza getUtenza() {
        return utenza;
    }

    public void setUtenza(Utenza utenza) {
        this.utenza = utenza;
    }

    public boolean isValido() {
        return valido;
    }

    public void setValido(boolean valido) {
        this.valido = valido;
    }

    public Date getDataEmissione() {
        return dataEmissione;
    }

    public void setDataEmissione(Date dataEmissione) {
        this.dataEmissione = dataEmissione;
    }

    public Date getDataScadenza() {
        return dataScadenza;
    }

    public void setDataScadenza(Date dataScadenza) {
        this.dataScadenza = dataScadenza;
    }
}
