/*
 * Reads the seeded configuration. Configurazione.estrai returns a row by name, or null when the
 * name is missing. Config exposes typed values from the same data, and the SdiService and
 * _CenService singletons return their loaded rows. Every expected value depends on the seeded
 * database contents.
 */
package it.present.calriliaCore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.present.calrilia.common.config.Config;
import it.present.calriliaCore.services.SdiService;
import it.present.calriliaCore.services._CenService;

import org.junit.Test;

/** Jobs 89, 90 and 94: the seeded configuration rows, the SDI row and the CEN row. */
public class ConfigurazioneTest
{
    @Test
    public void configurationRowsAreReadByName() throws Exception
    {
        // Values are stored as strings, so the attempt count is compared as "3".
        assertEquals("3", Configurazione.getIstance().estrai("NumeroTentativi").getValore());
        // A missing key returns null instead of throwing.
        assertNull(Configurazione.getIstance().estrai("chiave.inesistente"));
        // The getters return Integer objects, so they are compared with Integer.valueOf values
        // through assertEquals(Object, Object).
        assertEquals(Integer.valueOf(3), Config.getConfig().getGgRitardoMaxChiusuraRitardo());
        assertEquals(Integer.valueOf(4), Config.getConfig().getIdProfiloSdi());
        assertEquals("Autorizzazione negata", Config.getConfig().getMessaggioKO());
    }

    @Test
    public void sdiAndCenRowsAreLoaded()
    {
        assertEquals("sdi", SdiService.getInstance().getSdi().getDenominazione());
        assertEquals("CEN", _CenService.getInstance().getCen().getNodo());
    }
}
