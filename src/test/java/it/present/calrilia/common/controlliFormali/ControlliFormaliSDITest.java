/*
 * Exercises the static checks of ControlliFormaliSDI. The single-value forms return their input
 * unchanged when it is valid and throw ValidazioneDatoException otherwise. The list forms take the
 * current error list, possibly null, and return it with one message added per invalid value, so
 * calls can be chained.
 */
package it.present.calrilia.common.controlliFormali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import it.calrilia.service.exception.ValidazioneDatoException;

import java.util.List;

import org.junit.Test;

/** Job 108: the formal checks of SDI request data. */
public class ControlliFormaliSDITest
{
    @Test
    public void formalChecksPassValidDataAndCollectOrThrowOnInvalidOnes() throws Exception
    {
        // Apostrophe and hyphen are accepted in personal data.
        assertEquals("D'ANGELO-RE", ControlliFormaliSDI.validaDatoAnagraficoSDI("D'ANGELO-RE"));
        // Digits and a single space are accepted in non-personal data.
        assertEquals("AB 12", ControlliFormaliSDI.validaDatoNonAnagraficoSDI("AB 12"));
        assertEquals("ROSSI", ControlliFormaliSDI.isUppercaseLatinLetters("ROSSI"));
        // Dates are dd-MM-yyyy. The past and future checks compare them with today, so these fixed
        // dates stay on their side of today.
        assertEquals("01-01-1970", ControlliFormaliSDI.verificaDataPassata("01-01-1970"));
        assertEquals("01-01-2999", ControlliFormaliSDI.verificaDataFutura("01-01-2999"));

        // the list forms collect one entry per invalid value and create the list on the first
        List<String> errori = ControlliFormaliSDI.verificaFormaleDatiAnagraficiSDI(null, "Cognome", "ROSSI");
        // A valid value with a null list returns null, so the list only comes into being with the
        // first error.
        assertNull(errori);
        // The double space makes "DE  LUCA" invalid and creates the list. Then lowercase "a1" and
        // a future birth date add the second and third entries.
        errori = ControlliFormaliSDI.verificaFormaleDatiAnagraficiSDI(errori, "Cognome", "DE  LUCA");
        errori = ControlliFormaliSDI.verificaFormaleDatiNonAnagraficiSDI(errori, "Varco", "a1");
        errori = ControlliFormaliSDI.verificaDataPassata(errori, "DataNascita", "01-01-2999");
        assertEquals(3, errori.size());
        // Each entry has the field name and the value between colons, padded with a leading and a
        // trailing space.
        assertEquals(" Cognome valore :DE  LUCA: non valido ", errori.get(0));

        try
        {
            // Lowercase is rejected; the single-value form throws instead of collecting the error.
            ControlliFormaliSDI.validaDatoNonAnagraficoSDI("abc");
            fail();
        }
        catch (ValidazioneDatoException e)
        {
            assertEquals("210-CONTROLLO FORMALE SUI DATI FALLITO \u0096 RIPETERE LA COMUNICAZIONE", e.getMessage());
        }
    }
}
