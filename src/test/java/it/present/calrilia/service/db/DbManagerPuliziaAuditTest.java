/*
 * Checks the three audit purges of DbManagerPuliziaAudit with a 30-day retention. For each detail
 * table it writes one action 40 days old and one 20 days old, each with its detail row, plus a
 * 40-day action with no detail row. After the purges, the old actions and their details must be
 * gone, the recent ones must remain, and the action with no detail must survive.
 */
package it.present.calrilia.service.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 99: the audit rows older than the retention go, with their detail rows. */
public class DbManagerPuliziaAuditTest
{
    @Test
    public void auditPiuVecchiDelRitardoEliminati() throws Exception
    {
        DbFixture f = new DbFixture();
        // Index i of these inserts matches index i of tabelle below, so the two arrays must keep
        // the same order.
        String[] dettagli = { "AUDITINGAZIONE_SDI (ID_AUDITINGAZIONE, DENOMINAZIONE) values (?, 'sdi')",
                "AUDITINGAZIONE_QUESTURA (ID_AUDITINGAZIONE, ID_QUESTURA) values (?, 1)",
                "AUDITINGAZIONE_SOCIETAEMETTITRICE (ID_AUDITINGAZIONE, ID_SOCIETA_EMETTITRICE) values (?, 1)" };
        long[][] id = new long[3][2];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 2; j++)
            {
                // j == 0 dates the action 40 days back, past the 30-day limit, and j == 1 dates it
                // 20 days back, within it; id[i][0] and id[i][1] hold the two keys.
                id[i][j] = f.inserisci("insert into AUDITINGAZIONE (ID_TIPOAZIONE, DETTAGLIO, DATA_AZIONE) values ('WSOP_RETTIFICA', ?, curdate() - interval ? day)", "AUDIT" + f.n, j == 0 ? 40 : 20);
                f.inserisci("insert into " + dettagli[i], id[i][j]);
            }
        // an action with no detail row is not in any of the three purges
        long orfana = f.inserisci("insert into AUDITINGAZIONE (ID_TIPOAZIONE, DETTAGLIO, DATA_AZIONE) values ('WSOP_RETTIFICA', ?, curdate() - interval 40 day)", "AUDIT" + f.n);

        DbManagerPuliziaAudit db = DbManagerPuliziaAudit.getDbManagerPuliziaWhiteList();
        // 30 is the retention in days: an action 40 days old is removed and one 20 days old is
        // kept.
        db.pulisciAuditSDI(30);
        db.pulisciAuditQuesture(30);
        db.pulisciAuditSocietaEmettitrici(30);

        String[] tabelle = { "AUDITINGAZIONE_SDI", "AUDITINGAZIONE_QUESTURA", "AUDITINGAZIONE_SOCIETAEMETTITRICE" };
        for (int i = 0; i < 3; i++)
        {
            assertEquals(0L, f.conta("from AUDITINGAZIONE where ID_AUDITINGAZIONE = ?", id[i][0]));
            assertEquals(0L, f.conta("from " + tabelle[i] + " where ID_AUDITINGAZIONE = ?", id[i][0]));
            assertEquals(1L, f.conta("from AUDITINGAZIONE where ID_AUDITINGAZIONE = ?", id[i][1]));
            assertEquals(1L, f.conta("from " + tabelle[i] + " where ID_AUDITINGAZIONE = ?", id[i][1]));
        }
        // Though 40 days old, this action survives because each purge reaches only actions that
        // have its own detail row.
        assertEquals(1L, f.conta("from AUDITINGAZIONE where ID_AUDITINGAZIONE = ?", orfana));
    }
}
