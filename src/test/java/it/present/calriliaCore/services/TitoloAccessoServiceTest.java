/*
 * Creates two events through EventiFixture, gives one of them two access titles and the other
 * none, and checks that esisteEventoConTitoloAccesso counts the titles across a comma-separated
 * list of event ids.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.domain.Evento;

import org.junit.Test;

/** Job 65: how many access titles the events of a comma list carry before they are closed. */
public class TitoloAccessoServiceTest
{
    @Test
    public void esisteEventoConTitoloAccessoContaITitoliDegliEventi() throws Exception
    {
        EventiFixture f = new EventiFixture();
        Evento conTitoli = f.evento("Con titoli");
        Evento senzaTitoli = f.evento("Senza titoli");
        f.titolo(conTitoli, "A" + f.suffisso);
        f.titolo(conTitoli, "B" + f.suffisso);
        TitoloAccessoService service = new TitoloAccessoService();
        // The list "id1, id2" has a space after the comma, and the expected count is 2 + 0 = 2.
        assertEquals(2, service.esisteEventoConTitoloAccesso(conTitoli.getIdEvento() + ", " + senzaTitoli.getIdEvento()));
        assertEquals(0, service.esisteEventoConTitoloAccesso(String.valueOf(senzaTitoli.getIdEvento())));
    }
}
