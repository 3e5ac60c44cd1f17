/*
 * Checks the cached dictionaries of comuni, provinces, nations and ticket types against the seed
 * rows. Each lookup must return the expected record for a known key and null for an unknown one.
 * Lists filtered by province must contain, or must lack, the expected comuni.
 */
package it.present.calriliaCore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Provincia;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 55: the cached lookups of comuni, provinces, nations and ticket types over the seed rows. */
public class DizionariTest
{
    /**
     * Collects the ISTAT codes in list order, so membership can be checked by code without relying
     * on Comune equality.
     */
    private static List<String> istat(List<Comune> comuni)
    {
        List<String> codici = new ArrayList<String>();
        for (Comune c : comuni)
            codici.add(c.getCodiceIstat());
        return codici;
    }

    @Test
    public void dizionariCaricatiDalDatabase() throws Exception
    {
        assertEquals("NAPOLI", Comuni.getInstance().estrai(1).getDescrizioneComune());
        assertNull(Comuni.getInstance().estrai(-1));
        // Comune 058091 must be in both the valid-only list and the full list of RM.
        assertTrue(istat(Comuni.getInstance().estraiComuniValidiByProvincia("RM")).contains("058091"));
        assertTrue(istat(Comuni.getInstance().estraiComuniByProvincia("RM")).contains("058091"));
        assertTrue(Comuni.getInstance().estraiComuniByProvincia("XX").isEmpty());

        // The key is given in lower case and NAPOLI is still expected, so the province lookup must
        // accept "na" for the seed key NA.
        assertEquals("NAPOLI", Province.getIstance().estrai("na").getDescrizioneProvincia());
        assertNull(Province.getIstance().estrai("XX"));
        boolean roma = false;
        // The flag ORs every comparison, so one RM entry anywhere in the list is enough for the
        // assertion.
        for (Provincia p : Province.getIstance().estraiListaProvinceValide())
            roma |= p.getIdProvincia().equals("RM");
        assertTrue(roma);

        assertEquals("ITALIA", Nazioni.getIstance().estrai(1L).getDescrizione());
        assertNull(Nazioni.getIstance().estrai(-1L));

        assertEquals("Biglietto", TipologieBiglietto.getIstance().estrai("01"));
        assertNull(TipologieBiglietto.getIstance().estrai("99"));
    }
}
