/*
 * Tests the sales-point service for a company owned by a user. A nested DataAccess subclass saves
 * a user and its issuing company directly through Hibernate. Sales points are then inserted, read,
 * edited, closed and listed, with the username passed as the caller. Municipalities are given only
 * by ISTAT code, and the tests expect the service to resolve them and their province. A
 * per-instance nanosecond suffix keeps sales-point ids and usernames distinct.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.hibernate.Session;
import org.junit.Test;

/** Jobs 44-48: sales points of the caller's issuing company. */
public class PuntovenditaServiceImplTest
{
    private final PuntovenditaServiceImpl service = new PuntovenditaServiceImpl();
    /**
     * JUnit creates a new instance for each test method, so each test gets its own suffix.
     */
    private final String sfx = "" + System.nanoTime();

    /** An issuing company with its user, saved through Hibernate. */
    private static class Db extends DataAccess
    {
        Societaemettitrice societa(String username)
        {
            Utenza u = new Utenza();
            u.setUsername(username);
            Societaemettitrice se = new Societaemettitrice();
            se.setUtenza(u);
            se.setDenomSocietaEmettitrice("SE " + username);
            se.setEliminato(Boolean.FALSE);
            // The user is saved before the company that refers to it, and both are written in a
            // single committed transaction.
            Session s = openSession();
            s.beginTransaction();
            s.save(u);
            s.save(se);
            s.getTransaction().commit();
            s.close();
            return se;
        }
    }

    /**
     * Only the ISTAT code is set on the municipality, and the service is expected to fill in the
     * rest from it.
     */
    private Puntovendita pv(String codice, String istat, String ragSociale)
    {
        Comune c = new Comune();
        c.setCodiceIstat(istat);
        Puntovendita pv = new Puntovendita();
        pv.setIdPuntovendita(codice);
        pv.setComune(c);
        pv.setRagSociale(ragSociale);
        pv.setIndirizzo("Via Roma 1");
        return pv;
    }

    private static IParametriPaginazione pagina(int size, int num)
    {
        // Sorting by company name ascending makes the page contents predictable.
        return new Pagina(size, num, "ragSociale", "asc");
    }

    @Test
    public void inserisciModificaChiudiELeggi() throws Exception
    {
        String user = "pv" + sfx;
        Societaemettitrice se = new Db().societa(user);

        // job 44
        assertEquals("A" + sfx, service.inserisci(pv("A" + sfx, "063049", "Alfa"), user));
        try
        {
            // An ISTAT code missing from the reference data is refused with "Comune non censito a
            // sistema".
            service.inserisci(pv("X" + sfx, "999999", "Ics"), user);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Comune non censito a sistema", e.getMessage());
        }

        // job 48
        Puntovendita chiave = new Puntovendita();
        // The lookup key is the sales-point id together with the owning company.
        chiave.setIdPuntovendita("A" + sfx);
        chiave.setSocietaemettitrice(se);
        Puntovendita letto = service.getPuntoVendita(chiave);
        assertEquals("Alfa", letto.getRagSociale());
        // The province comes from the municipality the service resolved from the code at insert.
        assertEquals("NA", letto.getComune().getProvincia().getIdProvincia());
        chiave.setIdPuntovendita("nessuno" + sfx);
        try
        {
            service.getPuntoVendita(chiave);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Punto vendita non censito a sistema", e.getMessage());
        }

        // job 45: edit moves it to Rome, then close it, closing again is refused
        assertEquals("A" + sfx, service.modificaOrChiusura(pv("A" + sfx, "058091", "Alfa bis"), user, false));
        chiave.setIdPuntovendita("A" + sfx);
        letto = service.getPuntoVendita(chiave);
        assertEquals("Alfa bis", letto.getRagSociale());
        assertEquals("RM", letto.getComune().getProvincia().getIdProvincia());
        String altra = "pw" + sfx;
        new Db().societa(altra);
        try
        {
            // The other user's company does not own this sales point, so even a close request from
            // it fails as not found. The name read afterwards is unchanged.
            service.modificaOrChiusura(pv("A" + sfx, "063049", "Altra"), altra, true);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Punto vendita non censito a sistema", e.getMessage());
        }
        assertEquals("Alfa bis", service.getPuntoVendita(chiave).getRagSociale());
        // Passing true as the last argument closes the point. The close sets eliminato, and a
        // second close is refused with its own message.
        service.modificaOrChiusura(pv("A" + sfx, "058091", "Alfa bis"), user, true);
        assertTrue(service.getPuntoVendita(chiave).getEliminato());
        try
        {
            service.modificaOrChiusura(pv("A" + sfx, "058091", "Alfa bis"), user, true);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Punto vendita già ELIMINATO", e.getMessage());
        }
    }

    @Test
    public void elenchiDeiPuntiVendita() throws Exception
    {
        String user = "pl" + sfx;
        Societaemettitrice se = new Db().societa(user);
        String id = "" + se.getIdSocietaEmettitrice();
        service.inserisci(pv("B" + sfx, "063049", "Beta"), user);
        service.inserisci(pv("C" + sfx, "063049", "Gamma"), user);
        service.inserisci(pv("D" + sfx, "058091", "Delta"), user);

        // job 46: paged by the caller's username, province NA, page 2 of size 1
        RisultatoPaginato r = service.estraiPuntiVendita(0, "NA", 0, user, pagina(1, 2));
        // Beta and Gamma are in NA and Delta is not. Sorted by name, page 2 of size 1 holds Gamma,
        // out of 2 records on 2 pages.
        assertEquals(2, r.getNumRecord());
        assertEquals(2, r.getNumPage());
        assertEquals("Gamma", ((Puntovendita) r.getListResult().get(0)).getRagSociale());

        // job 47
        assertEquals(1, service.estraiPuntiVendita(se, "RM", 0).size());
        // The province filter RM finds only Delta. A null province with last argument 1 returns
        // two of the three, and the company id alone returns all three.
        assertEquals(2, service.estraiPuntiVendita(se, null, 1).size());
        assertEquals(3, service.estraiPuntiVenditaByIdSocietaemettitrice(se.getIdSocietaEmettitrice()).size());
        // Closing Delta leaves two active points, with Beta listed first.
        service.modificaOrChiusura(pv("D" + sfx, "058091", "Delta"), user, true);
        List<Puntovendita> attivi = service.estraiPVdiSocietaSportiva(user);
        assertEquals(2, attivi.size());
        assertEquals("Beta", attivi.get(0).getRagSociale());
        // These lookups take the company id as a string. One filters by the municipality name and
        // one by the province code, and an unknown province gives an empty list.
        List<Puntovendita> napoli = service.estraiPuntoVendita(id, "NAPOLI");
        assertEquals(2, napoli.size());
        assertEquals("Beta", napoli.get(0).getRagSociale());
        assertTrue(napoli.get(0).getIdPv() > 0);
        List<Puntovendita> roma = service.estraiPuntoVenditaByIdSocAndIdProv(id, "RM");
        assertEquals(1, roma.size());
        assertEquals("Delta", roma.get(0).getRagSociale());
        assertFalse(service.estraiPuntoVenditaByIdSocAndIdProv(id, "XX").size() > 0);
    }
}
