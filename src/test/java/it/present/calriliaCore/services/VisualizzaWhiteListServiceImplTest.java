/*
 * Checks the whitelist search by date, company, point of sale, province and event name, using two
 * fixture events with one ticket each. A search narrowed to one event must return only that
 * event's ticket, with its joined company, point of sale, club and description. A search by
 * company alone must count both tickets, and a different province must count none.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.domain.WhiteList;

import java.util.Date;

import org.junit.Test;

/** Job 82: the whitelist (view V_WHITELIST) searched by company, point of sale, province and event. */
public class VisualizzaWhiteListServiceImplTest
{
    @Test
    public void visualizzaWhiteListFiltraPerSocietaPuntoVenditaProvinciaEdEvento() throws Exception
    {
        EventiFixture f = new EventiFixture();
        Evento derby = f.evento("Derby " + f.suffisso);
        Evento altro = f.evento("Altro " + f.suffisso);
        long iua = f.titolo(derby, "A" + f.suffisso);
        f.titolo(altro, "B" + f.suffisso);
        VisualizzaWhiteListServiceImpl service = new VisualizzaWhiteListServiceImpl();
        long societa = f.societa.getIdSocietaEmettitrice();
        long pv = f.puntoVendita.getIdPv();
        // One day earlier: 86,400,000 ms is 24 × 3,600,000.
        Date ieri = new Date(System.currentTimeMillis() - 86400000L);

        RisultatoPaginato risultato = service.visualizzaWhiteList(ieri, null, societa, pv, "NAPOLI", "Derby " + f.suffisso, null);
        assertEquals(1, risultato.getNumRecord());
        WhiteList riga = (WhiteList) risultato.getListResult().get(0);
        assertEquals(iua, riga.getIua());
        assertEquals("A" + f.suffisso, riga.getTitolare());
        assertEquals("Societa " + f.suffisso, riga.getDenominazioneSocietaEmettitrice());
        assertEquals("Rivendita " + f.suffisso, riga.getRagioneSocialePuntoVendita());
        assertEquals("Club " + f.suffisso, riga.getRagioneSociale());
        assertEquals("Biglietto", riga.getDescrizione());
        assertEquals(1L, riga.getComune());

        // With 0 and "0" for the other filters, the test expects both of the company's tickets.
        assertEquals(2, service.visualizzaWhiteList(null, null, societa, 0, "0", "0", null).getNumRecord());
        assertEquals(0, service.visualizzaWhiteList(null, null, societa, 0, "ROMA", "0", null).getNumRecord());
    }
}
