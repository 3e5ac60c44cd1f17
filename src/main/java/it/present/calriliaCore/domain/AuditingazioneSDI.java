/*
 * Links one Auditingazione to one Sdi record under an AuditingazioneSDI_Id key. It has the same
 * shape as the Questura link. Values are stored as given, with no check that the key matches the
 * two references.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AuditingazioneSDI implements Serializable {

    /**
     * An explicit version, so the serialized form does not depend on the compiler-generated one.
     */
    private static final long serialVersionUID = 7802018155278866748L;
    private AuditingazioneSDI_Id id;
    private Sdi sdi;
    private Auditingazione auditingazione;

    public AuditingazioneSDI() {
    }

    public AuditingazioneSDI(AuditingazioneSDI_Id id, Sdi sdi, Auditingazione auditingazione) {
        this.id = id;
        this.sdi = sdi;
        this.auditingazione = auditingazione;
    }

    public void setSdi(Sdi sdi) {
        this.sdi = sdi;
    }

    public void setId(AuditingazioneSDI_Id id) {
        this.id = id;
    }

    public void setAuditingazione(Auditingazione auditingazione) {
        this.auditingazione = auditingazione;
    }

    public AuditingazioneSDI_Id getId() {
        return this.id;
    }

    public Sdi getSdi() {
        return this.sdi;
    }

    public Auditingazione getAuditingazione() {
        return this.auditingazione;
    }

}
