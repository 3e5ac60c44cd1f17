/*
 * Links one Auditingazione to one Questura, identified by a separate AuditingazioneQuesturaId key
 * object. The constructors and setters store the given references as they are, so nothing checks
 * the key and the two associations against each other.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class AuditingazioneQuestura implements Serializable {

    /**
     * Fixed value, so serialized instances stay readable across recompiles as long as the class's
     * serialized form is unchanged.
     */
    private static final long serialVersionUID = -1894374193497813491L;

    private AuditingazioneQuesturaId id;
    private Questura questura;
    private Auditingazione auditingazione;

    public AuditingazioneQuestura() {
    }

    public AuditingazioneQuestura(AuditingazioneQuesturaId id, Questura questura, Auditingazione auditingazione) {
        this.id = id;
        this.questura = questura;
        this.auditingazione = auditingazione;
    }

    public AuditingazioneQuesturaId getId() {
        return this.id;
    }

    public void setId(AuditingazioneQuesturaId id) {
        this.id = id;
    }

    public Questura getQuestura() {
        return this.questura;
    }

    public void setQuestura(Questura questura) {
        this.questura = questura;
    }

    public Auditingazione getAuditingazione() {
        return this.auditingazione;
    }

    public void setAuditingazione(Auditingazione auditingazione) {
        this.auditingazione = auditingazione;
    }

}
