/*
 * Checks that a user inserted with a new profile is read back by username together with that
 * profile and its functions, and that an unknown username gives null; the test creates its own
 * data through the profile and user services first.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.present.calriliaCore.common.EsitoUtente;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.domain.Utenza;

import org.junit.Test;

/** Job 7: a user read with its profile and the profile's functions. */
public class UtenzaServiceTest
{
    @Test
    public void readsTheUserWithProfileAndFunctions() throws Exception
    {
        // The nanoTime suffix gives a username and profile name not used by earlier runs.
        String nome = "utenza" + System.nanoTime();
        new GestioneProfiliService().inserisciProfilo(nome, true, new Long[] { 1L });
        long idProfilo = new ProfiloDAO().estrai(nome).getIdProfilo();
        assertEquals(EsitoUtente.OK, new GestioneUtentiService().inserisciUtente(nome, "Segreta#11", "Rossi", "Leo", "Agente", idProfilo));

        Utenza utenza = new UtenzaService().estraiUtenzaconProfiloByUsername(nome);
        assertEquals(nome, utenza.getProfilo().getDescrizione());
        assertEquals("ServiziWeb", utenza.getProfilo().getFunzioni().iterator().next().getAzione());
        // This username was never inserted, so null is expected.
        assertNull(new UtenzaService().estraiUtenzaconProfiloByUsername("assente" + nome));
    }
}
