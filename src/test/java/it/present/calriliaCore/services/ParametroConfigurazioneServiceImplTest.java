/*
 * Tests the configuration parameter service against the database. Parameters with unique names are
 * inserted, read through the service and through the Configurazione singleton, listed with and
 * without paging, and edited. The edit test depends on a version carried by the object read back:
 * after one successful edit, a second edit from that same copy is refused and the stored value
 * stays put.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.EsitoParametroConfigurazione;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.junit.Test;

/** Jobs 91-94: configuration parameters added, listed, edited under their version and read. */
public class ParametroConfigurazioneServiceImplTest
{
    private final ParametroConfigurazioneServiceImpl service = new ParametroConfigurazioneServiceImpl();

    /**
     * Inserts an int parameter with value "1". The tests then compare getIdParametroconfigurazione
     * on the returned object, so a successful insert must leave the id set on it.
     */
    private Parametroconfigurazione inserisci(String nome, boolean visibile) throws Exception
    {
        Parametroconfigurazione parametro = new Parametroconfigurazione();
        parametro.setNome(nome);
        parametro.setValore("1");
        parametro.setTipo("int");
        parametro.setDescrizione("Parametro di prova");
        parametro.setEtichetta("Prova");
        parametro.setVisibile(visibile);
        assertEquals(EsitoParametroConfigurazione.OK, service.inserisci(parametro));
        return parametro;
    }

    /** Page 1 with one row per page, highest id first. */
    private static final IParametriPaginazione PRIMA_RIGA = new Pagina(1, 1, "idParametroconfigurazione", "desc");

    @Test
    public void anAddedParameterIsReadByNameAndById() throws Exception
    {
        String nome = "prova.parametro." + System.nanoTime();
        Parametroconfigurazione parametro = inserisci(nome, true);

        // The new value is readable through Configurazione straight after insertion, with no
        // reload step in between.
        assertEquals("1", Configurazione.getIstance().estrai(nome).getValore());
        assertEquals(nome, service.getParametroConfigurazione(parametro).getNome());
        Parametroconfigurazione ignoto = new Parametroconfigurazione();
        // An id of -1 matches no row, so the read throws CalriliaException with this message.
        ignoto.setIdParametroconfigurazione(-1);
        try
        {
            service.getParametroConfigurazione(ignoto);
            fail("unknown parameter");
        }
        catch (CalriliaException e)
        {
            assertEquals("Parametroconfigurazione non censito a sistema", e.getMessage());
        }
    }

    @Test
    public void onlyVisibleParametersAreListed() throws Exception
    {
        String nome = "prova.visibile." + System.nanoTime();
        Parametroconfigurazione visibile = inserisci(nome, true);
        Parametroconfigurazione nascosto = inserisci(nome + ".nascosto", false);

        // A null paging argument returns every visible parameter in one list, and no hidden one.
        @SuppressWarnings("unchecked")
        List<Parametroconfigurazione> tutti = service.estraiParametroConfigurazione(null).getListResult();
        assertTrue(tutti.stream().anyMatch(p -> p.getIdParametroconfigurazione() == visibile.getIdParametroconfigurazione()));
        assertFalse(tutti.stream().anyMatch(p -> p.getIdParametroconfigurazione() == nascosto.getIdParametroconfigurazione()));
        assertTrue(tutti.stream().allMatch(Parametroconfigurazione::isVisibile));

        RisultatoPaginato pagina = service.estraiParametroConfigurazione(PRIMA_RIGA);
        // With one row per page, the page count equals the row count; for example, 7 visible
        // parameters give 7 pages, each holding one row.
        assertEquals(tutti.size(), pagina.getNumRecord());
        assertEquals(tutti.size(), pagina.getNumPage());
        assertEquals(1, pagina.getListResult().size());
    }

    @Test
    public void modificaWritesUnderTheVersion() throws Exception
    {
        String nome = "prova.modifica." + System.nanoTime();
        // The inserted parameter is read back through the service, and that copy is the one both
        // edits below use.
        Parametroconfigurazione letto = service.getParametroConfigurazione(inserisci(nome, true));

        letto.setValore("2");
        assertEquals(EsitoParametroConfigurazione.OK, service.modifica(letto));
        assertEquals("2", Configurazione.getIstance().estrai(nome).getValore());

        // letto still carries the version before the edit
        letto.setValore("3");
        // LOCKATO, together with the value still being "2", shows the stale edit wrote nothing.
        assertEquals(EsitoParametroConfigurazione.LOCKATO, service.modifica(letto));
        assertEquals("2", Configurazione.getIstance().estrai(nome).getValore());

        Parametroconfigurazione ignoto = new Parametroconfigurazione();
        ignoto.setIdParametroconfigurazione(-1);
        // An unknown id on edit yields NON_PRESENTE, whereas the read above throws for the same
        // id.
        assertEquals(EsitoParametroConfigurazione.NON_PRESENTE, service.modifica(ignoto));
    }
}
