/*
 * Smoke tests for the start classes and the shared infrastructure they rely on. Test.main's
 * standard output is captured and compared. The Encoder singleton is round-tripped on ASCII text,
 * on multi-byte text and from several threads at once. A DbStandard connection reports the
 * configured schema. A proxy-based JNDI provider is installed through a system property to show
 * that the main and batch pools from DbPoolFactory each keep their own DataSource. Main.main must
 * leave an active transaction on the session that getCurrentSession, inherited from DataAccess,
 * returns for this thread. System.out and the JNDI property are global, so each is restored in a
 * finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calrilia.common.config.DbConfig;
import it.present.calrilia.common.dbPool.DbPoolFactory;
import it.present.calrilia.common.dbPool.DbPoolInterface;
import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.utilities.Encoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.hibernate.Session;


/** Job 0: the start classes, and the Encoder with the configured key (job 109). */
public class StartTest extends DataAccess
{
    @org.junit.Test
    public void testPrintsTheHolderHash() throws Exception
    {
        // Keep the real stream so the finally block can put it back; otherwise every later test
        // would print into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so that each println reaches the buffer before it is read below.
        System.setOut(new PrintStream(buffer, true));
        try
        {
            // Test.main must print only the hash; trim() below drops the trailing line separator.
            Test.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        // Base64(MD5("ROSSI_LUCA_01-01-1970_NA_NAPOLI")): provincia before comune
        assertEquals("jq00MRfdlIGKczqLdoA7VQ==", buffer.toString().trim());
    }

    @org.junit.Test
    public void encoderRoundTripsWithTheConfiguredKey() throws Exception
    {
        // The Encoder is a process-wide singleton that uses the key from configuration, so every
        // test here shares the same instance.
        String cifrato = Encoder.getInstance().performEncrypt("Segreto.123");
        assertNotEquals("Segreto.123", cifrato);
        // 32 lowercase hex digits encode exactly 16 bytes of ciphertext.
        assertTrue(cifrato.matches("[0-9a-f]{32}"));
        assertEquals("Segreto.123", Encoder.getInstance().performDecrypt(cifrato));
    }

    @org.junit.Test
    public void encoderRoundTripsMultiByteCharactersAcrossTheLastBlock() throws Exception
    {
        // In UTF-8 these 11 characters take 14 bytes, because ì needs 2 and € needs 3. A
        // byte-for-character mix-up would therefore change the decrypted text.
        assertEquals("Lunedì€2024", Encoder.getInstance().performDecrypt(Encoder.getInstance().performEncrypt("Lunedì€2024")));
    }

    @org.junit.Test
    public void encoderRoundTripsFromThreadsAtOnce() throws Exception
    {
        // An atomic counter is used because four threads increment it concurrently, and a plain
        // int could lose updates.
        AtomicInteger errori = new AtomicInteger();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++)
        {
            // Each thread gets its own plaintext, so state leaking between threads shows up as a
            // mismatch instead of going unnoticed. The run covers 4 threads × 2000 round trips =
            // 8000 calls.
            String chiaro = "Segreto.numero." + t;
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 2000; i++)
                    try
                    {
                        if (!chiaro.equals(Encoder.getInstance().performDecrypt(Encoder.getInstance().performEncrypt(chiaro))))
                            errori.incrementAndGet();
                    }
                    catch (Exception e)
                    {
                        // An exception thrown inside a worker thread would not fail the test by
                        // itself, so it is counted as an error here.
                        errori.incrementAndGet();
                    }
            });
            threads[t].start();
        }
        // Join every thread before asserting, so that all 8000 round trips are counted.
        for (Thread t : threads)
            t.join();
        assertEquals(0, errori.get());
    }

    @org.junit.Test
    public void dbStandardConnectsToTheConfiguredDatabase() throws Exception
    {
        // Try-with-resources closes the connection even when the assertion fails.
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            // SELECT DATABASE() returns the schema the connection is using, which must match the
            // configured one.
            ResultSet rs = con.createStatement().executeQuery("SELECT DATABASE()");
            rs.next();
            assertEquals(DbConfig.getDbConfig().getDbName(), rs.getString(1));
        }
    }

    /** a JNDI provider whose "java:" context holds under each name a DataSource that refuses with that name */
    public static class Jndi implements InitialContextFactory
    {
        /**
         * Every Context method other than lookup returns null. lookup("java:") returns the context
         * itself, so chained lookups land back on the same proxy. Any other name returns a
         * DataSource whose every method throws an SQLException carrying that name. For example,
         * looking up "jdbc/X" yields a DataSource whose getConnection throws
         * SQLException("jdbc/X").
         */
        @Override
        public Context getInitialContext(Hashtable<?, ?> env)
        {
            // argomenti[0] is the name passed to lookup, captured by the inner lambda as the
            // message of the exception.
            return (Context) Proxy.newProxyInstance(Jndi.class.getClassLoader(), new Class[] { Context.class }, (contesto, metodo, argomenti) ->
                !"lookup".equals(metodo.getName()) ? null : "java:".equals(argomenti[0]) ? contesto
                        : Proxy.newProxyInstance(Jndi.class.getClassLoader(), new Class[] { DataSource.class }, (ds, m, a) -> { throw new SQLException((String) argomenti[0]); }));
        }
    }

    @org.junit.Test
    public void eachJndiPoolHandsOutItsOwnDataSource() throws Exception
    {
        // Makes new InitialContext instances use Jndi; the property is cleared in finally so later
        // tests use the default provider.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        try
        {
            DbPoolInterface principale = DbPoolFactory.getDbPool(DbConfig.getDbConfig().getDsName());
            // The batch pool is created after the main one, to check that building the second pool
            // does not replace the DataSource held by the first. If it did, the message caught
            // below would be the batch name.
            DbPoolFactory.getDbPool(DbConfig.getDbConfig().getDsBatchName());
            principale.getConnection();
            // fail() throws an AssertionError, which is not an SQLException, so the catch below
            // does not swallow it.
            fail();
        }
        catch (SQLException e)
        {
            assertEquals(DbConfig.getDbConfig().getDsName(), e.getMessage());
        }
        finally
        {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
    }

    @org.junit.Test
    public void mainOpensASessionWithATransaction() throws Exception
    {
        // Main.main runs on this thread, so the session it opens is the one getCurrentSession
        // returns here.
        Main.main(new String[0]);
        // Main leaves its transaction open on the thread's current session
        Session session = getCurrentSession();
        assertTrue(session.getTransaction().isActive());
        // Roll back so the transaction left open by Main does not carry over into other tests on
        // this thread.
        session.getTransaction().rollback();
    }
}
