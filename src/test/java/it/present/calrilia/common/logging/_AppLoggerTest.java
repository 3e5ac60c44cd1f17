package it.present.calrilia.common.logging;

import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.common.LoggingRow;
import it.present.calriliaCore.services.LoggingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 77: the facade writes level and prefix into the web-service log, read back as the log viewer reads it. */
public class _AppLoggerTest
{
    @Test
    public void writesLevelAndPrefix() throws Exception
    {
        // A marker unique to this run lets estraiLog pick out only these rows.
        String m = "segno" + System.nanoTime();
        _AppLogger.logWS("error", "WS_VERIFICA", "WSOP_VERIFICA_ANAGRAFICA", "Classe", "metodo", m);
        _AppLogger.log("Warn", "Classe", "metodo", m);
        _AppLogger.log("sconosciuto", m); // an unknown level logs at debug

        List<String> righe = new ArrayList<String>();
        for (LoggingRow r : new LoggingService().estraiLog("WebService", m, "", 0))
            righe.add(r.getTipologia() + "|" + r.getTesto());
        // The level is uppercased whatever case it was passed in. Level, service, operation and
        // Classe.metodo are joined by underscores, and a space comes before the text.
        assertEquals("[ERROR|ERROR_WS_VERIFICA_WSOP_VERIFICA_ANAGRAFICA_Classe.metodo " + m + ", WARN|WARN_Classe.metodo " + m
                + ", DEBUG|DEBUG_" + m + "]", righe.toString());
    }
}
