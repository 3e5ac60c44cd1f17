/*
 * Checks AuditingManager's writes through the AuditFixture helpers. Each test uses a username
 * unique to the run, from nanoTime, so only its own AUDITINGAZIONE rows are read back. The first
 * test audits three operation types and joins all three detail tables, showing which detail row
 * each operation gets. The second test shows that a capture notice without a questura leaves no
 * row at all.
 */
package it.present.calrilia.common.auditing;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 76: one AUDITINGAZIONE row plus the detail row its operation picks. */
public class AuditingManagerTest
{
    @Test
    public void eachOperationWritesItsDetailRow() throws Exception
    {
        String user = "audit" + System.nanoTime();
        Provincia p = DB.provincia();
        Societaemettitrice se = DB.societa();
        Questura q = DB.questura(p);
        // The arguments are the operation, user, province, company id, questura id, IUA and error
        // flag. The assertions below show "77" stored as ID_UNIVOCO_AUTORIZZAZIONE and 0/1 read
        // back as ERRORE false/true.
        DB.audit("WSOP_VERIFICA_ANAGRAFICA", user, p, se.getIdSocietaEmettitrice(), null, "77", 0);
        DB.audit("WSOP_COMUNICAZIONE_CATTURA", user, p, null, q.getIdQuestura(), null, 1);
        DB.audit("WSOP_RETTIFICA_SDI", user, p, null, null, null, 0);

        // LEFT JOINs keep one row per action even when a detail table has no match, filling it
        // with nulls. ORDER BY the id returns the rows in the order of the audit calls above.
        List righe = DB.sql("SELECT A.ID_TIPOAZIONE, A.ID_PROVINCIA, A.ID_UNIVOCO_AUTORIZZAZIONE, A.ERRORE, "
                + "S.ID_SOCIETA_EMETTITRICE, Q.ID_QUESTURA, D.DENOMINAZIONE FROM AUDITINGAZIONE A "
                + "LEFT JOIN AUDITINGAZIONE_SOCIETAEMETTITRICE S ON S.ID_AUDITINGAZIONE = A.ID_AUDITINGAZIONE "
                + "LEFT JOIN AUDITINGAZIONE_QUESTURA Q ON Q.ID_AUDITINGAZIONE = A.ID_AUDITINGAZIONE "
                + "LEFT JOIN AUDITINGAZIONE_SDI D ON D.ID_AUDITINGAZIONE = A.ID_AUDITINGAZIONE "
                + "WHERE A.USERNAME = ? ORDER BY A.ID_AUDITINGAZIONE", user);
        assertEquals(3, righe.size());
        // Verification gets only the company detail, capture gets only the questura detail with
        // the error set, and SDI rectification gets only the SDI detail whose denomination is
        // "sdi".
        assertEquals("[WSOP_VERIFICA_ANAGRAFICA, " + p.getIdProvincia() + ", 77, false, " + se.getIdSocietaEmettitrice()
                + ", null, null]", Arrays.toString((Object[]) righe.get(0)));
        assertEquals("[WSOP_COMUNICAZIONE_CATTURA, " + p.getIdProvincia() + ", null, true, null, " + q.getIdQuestura()
                + ", null]", Arrays.toString((Object[]) righe.get(1)));
        assertEquals("[WSOP_RETTIFICA_SDI, " + p.getIdProvincia() + ", null, false, null, null, sdi]",
                Arrays.toString((Object[]) righe.get(2)));
    }

    @Test
    public void aCaptureWithoutQuesturaIsDroppedWhole() throws Exception
    {
        String user = "audit" + System.nanoTime();
        DB.audit("WSOP_COMUNICAZIONE_CATTURA", user, DB.provincia(), null, null, null, 0);
        // A null operation is passed as well; the test only requires that the call does not throw
        // and that no row exists for this user.
        AuditingManager.getAuditingManager().auditWebServiceOperation(null);
        // Not even the main AUDITINGAZIONE row is written, so the whole capture audit is
        // discarded, not just its detail row.
        assertEquals(0, DB.sql("SELECT 1 FROM AUDITINGAZIONE WHERE USERNAME = ?", user).size());
    }
}
