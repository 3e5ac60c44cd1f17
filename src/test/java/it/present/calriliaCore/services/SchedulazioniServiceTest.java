/*
 * Integration tests that write scheduled-job rows straight through JDBC on the CalriliaDS pool and
 * then drive SchedulazioniService to read, deactivate and reschedule them. The job helper builds
 * each fixture, committing a SCHEDULEJOB row and one schedule row together, and returns both
 * generated keys so a test can address either table. Results are checked through the service's own
 * readers or, for the disabled flag, by reading the column back directly. Names carry
 * System.nanoTime(), and the tests search for their own ids among everything returned, so rows
 * left by earlier runs do not disturb them.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calriliaCore.domain.ScheduleIntervalloMinuti;
import it.present.calriliaCore.domain.ScheduleJob;
import it.present.calriliaCore.domain.Schedulegiornaliero;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** Jobs 78-81: scheduled jobs read, deactivated and rescheduled over SCHEDULEJOB and its two schedule tables. */
public class SchedulazioniServiceTest
{
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own service.
     */
    private final SchedulazioniService service = new SchedulazioniService();

    /** A job row with one schedule row in the given table; returns {job id, schedule id}. */
    private static int[] job(String nome, boolean disattivato, String tabella, String colonne, String valori) throws Exception
    {
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            // VERSION starts at 0 and the running and rescheduled flags start cleared, so only the
            // name and the disabled flag vary. The reschedule test relies on the starting version
            // being 0 when it expects 1 after one update.
            PreparedStatement ps = con.prepareStatement("INSERT INTO SCHEDULEJOB (VERSION, NOME, DESCRIZIONE, CLASSE, DISATTIVATO, IN_ESECUZIONE, RISCHEDULATO)"
                    + " VALUES (0, ?, 'test', 'it.test.Job', ?, 0, 0)", Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, nome);
            ps.setBoolean(2, disattivato);
            ps.executeUpdate();
            ResultSet rs = ps.getGeneratedKeys();
            rs.next();
            int idJob = rs.getInt(1);
            // The table, column list and values are pasted into the SQL text as given, and only
            // the job id is bound. For example, "ORA, MINUTI" with "7, 5" gives VALUES (?, 7, 5),
            // so valori must be a literal SQL list that matches colonne.
            ps = con.prepareStatement("INSERT INTO " + tabella + " (ID_SCHEDULE_JOB, " + colonne + ") VALUES (?, " + valori + ")", Statement.RETURN_GENERATED_KEYS);
            ps.setInt(1, idJob);
            ps.executeUpdate();
            rs = ps.getGeneratedKeys();
            rs.next();
            int idSchedule = rs.getInt(1);
            // Both inserts are committed together so the service, which reads on its own
            // connections, sees the job and its schedule.
            con.commit();
            return new int[] { idJob, idSchedule };
        }
    }

    /**
     * Reads DISATTIVATO without going through the service, so an assertion checks what was stored
     * rather than what the service reports.
     */
    private static boolean disattivato(int idJob) throws Exception
    {
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            ResultSet rs = con.createStatement().executeQuery("SELECT DISATTIVATO FROM SCHEDULEJOB WHERE ID_SCHEDULE_JOB = " + idJob);
            rs.next();
            return rs.getBoolean(1);
        }
    }

    @Test
    public void jobsAndTheirSchedulesAreRead() throws Exception
    {
        // The name is kept in a variable because the reads below are matched against it.
        String nome = "giornaliero" + System.nanoTime();
        // The daily job is set for 7:05 and the cyclic job for every 15 minutes, and both start
        // disabled. The read test expects disabled jobs to be listed too.
        int[] giornaliero = job(nome, true, "SCHEDULEGIORNALIERO", "ORA, MINUTI", "7, 5");
        int[] ciclico = job("ciclico" + System.nanoTime(), true, "SCHEDULEINTERVALLOMINUTI", "INTERVALLO_MINUTI", "15");

        // anyMatch is used because the shared tables also hold rows from other tests and runs.
        assertTrue(service.estraiJobs().stream().anyMatch(j -> j.getIdScheduleJob() == giornaliero[0] && j.getNome().equals(nome) && j.isDisattivato()));
        assertTrue(service.estraiJobsGiornalieri().stream().anyMatch(g -> g.getIdSchedulegiornaliero() == giornaliero[1] && g.getScheduleJob().getNome().equals(nome)));
        assertTrue(service.estraiJobsPeriodici().stream().anyMatch(c -> c.getIdScheduleIntervalloMinuti() == ciclico[1] && c.getIntervalloMinuti() == 15));

        Schedulegiornaliero g = service.estraiJobGiornaliero(giornaliero[1]);
        // ORA 7 and MINUTI 5 are expected back zero-padded as "07:05".
        assertEquals("07:05", g.getOrarioNorm());
        assertEquals(nome, g.getScheduleJob().getNome());
        ScheduleIntervalloMinuti c = service.estraiJobCiclico(ciclico[1]);
        assertEquals(ciclico[0], c.getScheduleJob().getIdScheduleJob());
        // An unknown schedule id yields null here, whereas disattivaJob and aggiornaJobPeriodico
        // with an unknown id are expected to throw.
        assertNull(service.estraiJobGiornaliero(-1));
    }

    @Test
    public void disattivaJobSetsTheFlag() throws Exception
    {
        // This job starts enabled, so a true flag afterwards can only come from disattivaJob.
        int[] ciclico = job("ciclico" + System.nanoTime(), false, "SCHEDULEINTERVALLOMINUTI", "INTERVALLO_MINUTI", "10");

        service.disattivaJob(ciclico[0]);
        assertTrue(disattivato(ciclico[0]));
        try
        {
            // Only a NullPointerException satisfies the test; any other exception escapes and
            // fails it.
            service.disattivaJob(-1);
            fail("unknown job");
        }
        catch (NullPointerException e)
        {
        }
    }

    @Test
    public void aggiornaJobGiornalieroSavesTheTimeAndReactivates() throws Exception
    {
        int[] giornaliero = job("giornaliero" + System.nanoTime(), true, "SCHEDULEGIORNALIERO", "ORA, MINUTI", "1, 0");
        // The schedule moves from 1:00 to 23:45 while the job is disabled. One update is expected
        // to re-enable the job and raise its version from 0 to 1.
        service.aggiornaJobGiornaliero(giornaliero[1], 23, 45);

        Schedulegiornaliero g = service.estraiJobGiornaliero(giornaliero[1]);
        assertEquals("23:45", g.getOrarioNorm());
        ScheduleJob job = g.getScheduleJob();
        assertFalse(job.isDisattivato());
        assertEquals(1, job.getVersion());
    }

    @Test
    public void aggiornaJobPeriodicoSavesTheIntervalAndReactivates() throws Exception
    {
        int[] ciclico = job("ciclico" + System.nanoTime(), true, "SCHEDULEINTERVALLOMINUTI", "INTERVALLO_MINUTI", "5");
        // The interval goes from 5 to 60 minutes, and the job, created disabled, is expected to be
        // re-enabled.
        service.aggiornaJobPeriodico(ciclico[1], 60);

        assertEquals(60, service.estraiJobCiclico(ciclico[1]).getIntervalloMinuti());
        assertFalse(disattivato(ciclico[0]));
        try
        {
            // As with disattivaJob, an unknown schedule id is expected to surface as a
            // NullPointerException.
            service.aggiornaJobPeriodico(-1, 60);
            fail("unknown schedule");
        }
        catch (NullPointerException e)
        {
        }
    }
}
