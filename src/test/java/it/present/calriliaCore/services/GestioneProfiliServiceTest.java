/*
 * Drives GestioneProfiliService against stored profiles, naming each with nanoTime so tests do not
 * meet each other's rows. Profiles are created through inserisciProfilo and their ids found by
 * name with ProfiloDAO; the tests then check duplicates, the editable and assignable listings, and
 * updates guarded by the version number. Profile 1 is expected to be absent from the editable
 * list, profile 3 from the assignable ones, and function ids 1 to 3 to exist.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.common.EsitoProfilo;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.domain.Funzione;
import it.present.calriliaCore.domain.Profilo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 14-19: listing, reading, creating and updating profiles and their functions. */
public class GestioneProfiliServiceTest
{
    private final GestioneProfiliService servizio = new GestioneProfiliService();

    /**
     * Asserts the insert succeeded, then looks the id up by name, since inserisciProfilo returns
     * only an outcome.
     */
    private long nuovoProfilo(String nome, boolean valido, Long... funzioni) throws Exception
    {
        assertEquals(EsitoProfilo.OK, servizio.inserisciProfilo(nome, valido, funzioni));
        return new ProfiloDAO().estrai(nome).getIdProfilo();
    }

    private static List<Long> ids(List<Profilo> profili)
    {
        List<Long> ids = new ArrayList<Long>();
        for (Profilo profilo : profili)
            ids.add(profilo.getIdProfilo());
        return ids;
    }

    private static IParametriPaginazione pagina(int righe)
    {
        // Descending id puts the most recently created profile first.
        return new Pagina(righe, 1, "idProfilo", "desc");
    }

    @Test
    public void createsAndReadsAProfileWithItsFunctions() throws Exception
    {
        String nome = "profilo" + System.nanoTime();
        long id = nuovoProfilo(nome, true, 1L, 2L);
        // A second insert with the same name is refused as DUPLICATO, even with a different
        // validity and no functions.
        assertEquals(EsitoProfilo.DUPLICATO, servizio.inserisciProfilo(nome, false, null));

        Profilo profilo = servizio.estraiProfilo(id);
        assertEquals(nome, profilo.getDescrizione());
        // The profile comes back editable although the insert takes no such argument.
        assertTrue(profilo.isModificabile());
        assertTrue(profilo.isValido());
        assertEquals(2, profilo.getFunzioni().size());

        List<String> azioni = new ArrayList<String>();
        for (Funzione funzione : servizio.estraiFunzioni())
            azioni.add(funzione.getAzione());
        // Only the presence of the ServiziWeb action is checked, not the whole function list.
        assertTrue(azioni.contains("ServiziWeb"));
    }

    @Test
    public void listsModifiableAndAssignableProfiles() throws Exception
    {
        String nome = "elencoprofili" + System.nanoTime();
        long valido = nuovoProfilo(nome + "v", true);
        long nonValido = nuovoProfilo(nome + "n", false);
        // escluso is created last, so it has the highest id and heads the descending page.
        long escluso = nuovoProfilo(nome + "e", true);

        List<Long> modificabili = ids(servizio.estraiProfiliModificabili());
        assertTrue(modificabili.contains(valido) && modificabili.contains(nonValido));
        // Invalid profiles are still editable, while profile 1 is expected to be absent.
        assertFalse(modificabili.contains(1L));

        RisultatoPaginato paginato = servizio.estraiProfiliModificabili(pagina(2));
        // The paged total counts every editable profile while the page holds only two rows.
        assertEquals(modificabili.size(), paginato.getNumRecord());
        assertEquals(escluso, ((Profilo) paginato.getListResult().get(0)).getIdProfilo());
        assertEquals(2, paginato.getListResult().size());

        // Both assignable listings, given the same arguments, must contain the valid profile and
        // leave out the invalid one, escluso and profile 3.
        for (List<Profilo> assegnabili : new List[] { servizio.estraiProfiliValidi(escluso, 2L), servizio.estraiProfiliValidiEModificabili(escluso, 2L) })
        {
            assertTrue(ids(assegnabili).contains(valido));
            assertFalse(ids(assegnabili).contains(nonValido));
            assertFalse(ids(assegnabili).contains(escluso));
            assertFalse(ids(assegnabili).contains(3L));
        }
    }

    @Test
    public void updatesAProfileUnderOptimisticLock() throws Exception
    {
        String nome = "aggiorna" + System.nanoTime();
        long id = nuovoProfilo(nome, true, 2L, 3L);
        nuovoProfilo(nome + "altro", true);
        // This version goes stale with the first update, which sets up the LOCKATO case below.
        long versione = servizio.estraiProfilo(id).getVersion();

        // The function array replaces the profile's functions: 2 and 3 give way to 1 alone.
        assertEquals(EsitoProfilo.OK, servizio.aggiornaProfilo(id, versione, nome + "nuovo", false, new Long[] { 1L }));
        Profilo letto = servizio.estraiProfilo(id);
        assertEquals(nome + "nuovo", letto.getDescrizione());
        assertFalse(letto.isValido());
        assertEquals(1L, letto.getFunzioni().iterator().next().getIdFunzione());
        assertEquals(1, letto.getFunzioni().size());

        // The stale version is refused as LOCKATO; with the fresh version a name already taken is
        // DUPLICATO, and an unknown id is ERRORE.
        assertEquals(EsitoProfilo.LOCKATO, servizio.aggiornaProfilo(id, versione, nome + "vecchio", true, null));
        assertEquals(EsitoProfilo.DUPLICATO, servizio.aggiornaProfilo(id, letto.getVersion(), nome + "altro", true, null));
        assertEquals(EsitoProfilo.ERRORE, servizio.aggiornaProfilo(-1L, 0L, nome, true, null));
        // None of the refused updates changed the stored name.
        assertEquals(nome + "nuovo", servizio.estraiProfilo(id).getDescrizione());
    }
}
