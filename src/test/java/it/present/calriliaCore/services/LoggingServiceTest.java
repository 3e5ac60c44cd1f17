/*
 * Tests the log viewer service against its configuration and a live log. The first test checks the
 * three option arrays the service reads from configuration. The second writes two web-service log
 * lines that carry a unique word, then reads them back through the service, filtered by
 * application, word and level. The filtered read works only if the logger writes to the file the
 * service has configured for WebService.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calrilia.common.logging._AppLogger;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.common.LoggingRow;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Jobs 73 and 74: the log viewer's option lists, and a log file filtered by level and word. */
public class LoggingServiceTest
{
    @Test
    public void optionListsComeFromConfiguration() throws Exception
    {
        LoggingService service = new LoggingService();
        assertEquals("[INFO, DEBUG, WARN, ERROR, FATAL]", Arrays.toString(service.estraiTipologiaLog()));
        assertEquals("[WebService, Web, Schedulatore]", Arrays.toString(service.estraiTipologiaApplicazioni()));
        assertEquals("[50, 100, 500]", Arrays.toString(service.estraiNumeroRighe()));
    }

    @Test
    public void readsTheConfiguredLogFiltered() throws Exception
    {
        // The nanosecond suffix makes the word unique, so rows left in the same file by earlier
        // runs cannot match it.
        String m = "parola" + System.nanoTime();
        _AppLogger.logWS("info", "WS_RETTIFICA", "WSOP_RETTIFICA", "Classe", "metodo", "inizio " + m);
        _AppLogger.logWS("error", "WS_RETTIFICA", "WSOP_RETTIFICA", "Classe", "metodo", "fine " + m, new Exception("guasto"));
        LoggingService service = new LoggingService();

        // The padded application name and the upper-cased word mean the service must trim the
        // application and match the word regardless of case. The level "error" keeps only the
        // second line, whose text ends with the exception appended after the message.
        List<LoggingRow> righe = service.estraiLog(" WebService ", m.toUpperCase(), "error", 0);
        assertEquals(1, righe.size());
        assertTrue(righe.get(0).getTesto(), righe.get(0).getTesto().startsWith("ERROR_WS_RETTIFICA_WSOP_RETTIFICA_Classe.metodo fine " + m
                + " java.lang.Exception: guasto"));
        // An empty level lets both lines through.
        assertEquals(2, service.estraiLog("WebService", m, "", 0).size());

        try
        {
            service.estraiLog("Sconosciuta", m, "", 0);
            fail();
        }
        catch (CalriliaException e)
        {
            // no configured file for that application
        }
    }
}
