/*
 * Checks the purges of DbManagerPuliziaWhiteList. One title is built per case, varying the event
 * date, the ended and deleted flags, a capture warrant, a subscription and a fan card. After
 * pulisciWhiteList, each person's four rows must be either all gone or all still there. The second
 * test runs both queue purges over rows in states "1" and "2".
 */
package it.present.calrilia.service.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 100: the white list of closed events and the done queue rows are purged. */
public class DbManagerPuliziaWhiteListTest
{
    private final DbManagerPuliziaWhiteList db = DbManagerPuliziaWhiteList.getDbManagerPuliziaWhiteList();

    /**
     * Each fixture has exactly one row in each of the four tables, so the sum is 4 when the person
     * is kept and 0 when purged.
     */
    private static long righe(DbFixture f) throws Exception
    {
        return f.conta("from ANAGRAFICAPERSONA where ID_PERSONA = ?", f.idPersona)
                + f.conta("from ANAGRAFICAPERSONA_TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ?", f.iua)
                + f.conta("from TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ?", f.iua)
                + f.conta("from ANAGRAFICAPERSONA_SOCIETAEMETTITRICE where ID_PERSONA = ?", f.idPersona);
    }

    @Test
    public void personeDiEventiChiusiEliminate() throws Exception
    {
        // PULIZIAWHITELIST_GIORNIMAXCHIUSURAEVENTO is 3 days
        DbFixture chiuso = new DbFixture().titolo(-10, true, "1");
        // A deleted event is purged even though its date lies ten days ahead.
        DbFixture eliminato = new DbFixture().titolo(10, false, "1");
        eliminato.inserisci("update EVENTO set ELIMINATO = 1 where ID_EVENTO = ?", eliminato.idEvento);
        // The event ended one day ago, within the 3-day limit, so the person is kept.
        DbFixture recente = new DbFixture().titolo(-1, true, "1");
        // The event is ten days past but not flagged as ended, so the person is kept.
        DbFixture aperto = new DbFixture().titolo(-10, false, "1");
        // A capture warrant, a subscription or a fan card each keep the person even after an old,
        // ended event.
        DbFixture mandato = new DbFixture().titolo(-10, true, "1");
        mandato.inserisci("update ANAGRAFICAPERSONA set MANDATO_CATTURA = 1 where ID_PERSONA = ?", mandato.idPersona);
        DbFixture abbonato = new DbFixture().titolo(-10, true, "1");
        abbonato.inserisci("insert into ABBONAMENTO (ID_PERSONA) values (?)", abbonato.idPersona);
        DbFixture tifoso = new DbFixture().titolo(-10, true, "1");
        tifoso.inserisci("insert into TESSERATIFOSO (ID_PERSONA) values (?)", tifoso.idPersona);

        db.pulisciWhiteList();

        assertEquals(0L, righe(chiuso));
        assertEquals(0L, righe(eliminato));
        for (DbFixture f : new DbFixture[] { recente, aperto, mandato, abbonato, tifoso })
            assertEquals(4L, righe(f));
    }

    @Test
    public void codeCatturaEvasePulite() throws Exception
    {
        DbFixture f = new DbFixture();
        long[] coda = new long[4];
        for (int i = 0; i < 2; i++)
        {
            // With i = 0 the state is "1" and with i = 1 it is "2", in both queues; coda[0..1] are
            // the main queue and coda[2..3] the DASPO queue.
            coda[i] = f.inserisci("insert into CODASEGNALAZIONECATTURA (COGNOME, STATO) values (?, ?)", "ROSSI" + f.n, String.valueOf(i + 1));
            coda[i + 2] = f.inserisci("insert into CODASEGNALAZIONECATTURADASPO (STATO) values (?)", String.valueOf(i + 1));
        }
        db.pulisciCodaCattura();
        db.pulisciCodaCatturaCalrilia();
        // Of each pair, exactly one row is still in state '1', so the purge leaves the state "1"
        // row unchanged.
        assertEquals(1L, f.conta("from CODASEGNALAZIONECATTURA where ID_CODASEGNALAZIONECATTURA in (?, ?) and STATO = '1'", coda[0], coda[1]));
        assertEquals(1L, f.conta("from CODASEGNALAZIONECATTURADASPO where ID_CODASEGNALAZIONECATTURADASPO in (?, ?) and STATO = '1'", coda[2], coda[3]));
    }
}
