/*
 * Links one Auditingazione to one Societaemettitrice through an AuditingazioneSocietaemettitriceId
 * key. The full constructor and the setters store the three references unchanged, so nothing
 * ensures the key agrees with the linked objects. The no-argument constructor leaves all three
 * null until setters fill them.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AuditingazioneSocietaemettitrice implements Serializable {

    private AuditingazioneSocietaemettitriceId id;
    private Societaemettitrice societaemettitrice;
    private Auditingazione auditingazione;

    public AuditingazioneSocietaemettitrice() {
    }

    /**
     * Argument order is id, societaemettitrice, auditingazione. The two references have distinct
     * types, so swapping them fails to compile.
     */
    public AuditingazioneSocietaemettitrice(AuditingazioneSocietaemettitriceId id, Societaemettitrice societaemettitrice, Auditingazione auditingazione) {
        this.id = id;
        this.societaemettitrice = societaemettitrice;
        this.auditingazione = auditingazione;
    }

    public AuditingazioneSocietaemettitriceId getId() {
        return this.id;
    }

    public void setId(AuditingazioneSocietaemettitriceId id) {
        this.id = id;
    }

    public Societaemettitrice getSocietaemettitrice() {
        return this.societaemettitrice;
    }

    public void setSocietaemettitrice(Societaemettitrice societaemettitrice) {
        this.societaemettitrice = societaemettitrice;
    }

    public Auditingazione getAuditingazione() {
        return this.auditingazione;
    }

    public void setAuditingazione(Auditingazione auditingazione) {
        this.auditingazione = auditingazione;
    }

}
