/*
 * Holds one session's access record: a session identifier, the Utenza it belongs to, login and
 * logout times, and the set of Auditingazione entries linked to it. Plain getters and setters
 * expose each field with no checks.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Auditingaccessi implements Serializable {

    private String sessionId;
    private Utenza utenza;
    private Date dataLogin;
    private Date dataLogout;
    /**
     * Starts as an empty set, so getAuditingazioni returns a non-null value until
     * setAuditingazioni replaces it, possibly with null.
     */
    private Set<Auditingazione> auditingazioni = new HashSet<Auditingazione>(0);

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Utenza getUtenza() {
        return this.utenza;
    }

    public void setUtenza(Utenza utenza) {
        this.utenza = utenza;
    }

    public Date getDataLogin() {
        return this.dataLogin;
    }

    public void setDataLogin(Date dataLogin) {
        this.dataLogin = dataLogin;
    }

    public Date getDataLogout() {
        return this.dataLogout;
    }

    public void setDataLogout(Date dataLogout) {
        this.dataLogout = dataLogout;
    }

    public Set<Auditingazione> getAuditingazioni() {
        return this.auditingazioni;
    }

    public void setAuditingazioni(Set<Auditingazione> auditingazioni) {
        this.auditingazioni = auditingazioni;
    }
}
