/*
 * Integration tests for SocietaSportivaServiceImpl and the club-company link service. nuovoClub
 * writes the CONI registry row with raw SQL, then creates the club through the service. The tests
 * expect that insertion also creates a twin issuing company under the club's username, linked to
 * the club. They then check editing, the refused and successful soft delete with its cascade, list
 * lookups, and linking and unlinking a second company. The SQL helper and the questura and company
 * builders come from SocietaEmettitriceServiceImplTest.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.SocietaEmettitriceServiceImplTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.AnagraficaConi;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitrice;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitriceId;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.junit.Test;

/** Jobs 37-43: sports clubs, their twin issuing company and the club-company links. */
public class SocietaSportivaServiceImplTest
{
    private final SocietaSportivaServiceImpl service = new SocietaSportivaServiceImpl();

    /** Creates a club in NA through job 37 and returns it read back by username. */
    private Societasportiva nuovoClub(String s) throws Exception
    {
        // The CONI registry row has to exist before the club refers to it by code.
        sql("insert into ANAGRAFICACONI (CODICE_CONI, DESCRIZIONE) values ('C" + s + "', 'Club " + s + "')");
        Societasportiva ss = new Societasportiva();
        Utenza utenza = new Utenza();
        utenza.setUsername("ss" + s);
        ss.setUtenza(utenza);
        ss.setUtenzaQuestura(SocietaEmettitriceServiceImplTest.utenzaQuestura(s));
        Comune napoli = new Comune();
        napoli.setIdComune(1);
        ss.setComune(napoli);
        // Municipality 1 is used both as the seat and as the birth municipality, so the club lists
        // for NA find the club.
        ss.setComuneNascita(napoli);
        ss.setAnagraficaConi(new AnagraficaConi("C" + s));
        ss.setRagioneSociale("Club " + s);
        ss.setNomeRappresentante("Luca");
        ss.setCognomeRappresentante("Bianchi");
        ss.setEliminato(false);
        service.inserisci(ss);
        // The club is read back by its username, so the returned object carries the id assigned on
        // insert.
        return service.getSocietaSportivaByUsername("ss" + s);
    }

    @Test
    public void inserisciCreaClubConGemella() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societasportiva ss = nuovoClub(s);
        // The twin company shares the club's username "ss" plus the suffix, and its name is
        // expected to come from the club's ragione sociale.
        Societaemettitrice gemella = new SocietaEmettitriceServiceImpl().getSocietaEmettitrice("ss" + s);
        assertEquals("Club " + s, gemella.getDenomSocietaEmettitrice());
        assertEquals(1L, ((Number) sql("select count(*) from SOCIETASPORTIVA_SOCIETAEMETTITRICE where ID_SOCIETASPORTIVA = "
            + ss.getIdSocietasportiva() + " and ID_SOCIETA_EMETTITRICE = " + gemella.getIdSocietaEmettitrice())).longValue());
        // Clubs get user profile 3, whereas a plain company gets 2.
        assertEquals(3L, ((Number) sql("select ID_PROFILO from UTENZA where USERNAME = 'ss" + s + "'")).longValue());
        assertEquals(0, ((Number) sql("select SCARICATO from UTENZASCARICOCERTIFICATI where USERNAME = 'ss" + s + "'")).intValue());
    }

    @Test
    public void modificaEElimina() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societasportiva ss = nuovoClub(s);
        long id = ss.getIdSocietasportiva();
        long idGemella = new SocietaEmettitriceServiceImpl().getSocietaEmettitrice("ss" + s).getIdSocietaEmettitrice();
        ss.setRagioneSociale("Nuovo " + s);
        ss.setTelSocieta("081" + s);
        assertEquals(String.valueOf(id), service.modifica(ss));
        assertEquals("Nuovo " + s, service.getSocietaSportivaById(id).getRagioneSociale());

        // an open event of the twin company blocks the delete, then one issued for the club by another company
        sql("insert into EVENTO (ID_SOCIETA_EMETTITRICE, ID_COMUNE, ELIMINATO, EVENTO_TERMINATO, DATA_EVENTO)"
            + " values (" + idGemella + ", 1, 0, 0, CURDATE() + INTERVAL 3 DAY)");
        // The first blocking case is an open event, three days ahead, owned by the twin company.
        eliminaRifiutata(ss, "Impossibile eliminare la Società Sportiva: esistono eventi propri ancora in essere");
        sql("update EVENTO set EVENTO_TERMINATO = 1 where ID_SOCIETA_EMETTITRICE = " + idGemella,
            "insert into EVENTO (ID_SOCIETA_EMETTITRICE, ID_SOCIETASPORTIVA, ID_COMUNE, ELIMINATO, EVENTO_TERMINATO, DATA_EVENTO)"
            + " values (0, " + id + ", 1, 0, 0, CURDATE() + INTERVAL 3 DAY)");
        // Closing the twin's event clears the first block. An open event of company 0 that names
        // this club then triggers the second, differently worded refusal.
        eliminaRifiutata(ss, "Impossibile eliminare la Società Sportiva: esistono eventi di Soc.Emettitrici ancora in essere");

        // Soft-deleting that event removes the last block. The sales point is added to the twin so
        // the cascade can be checked.
        sql("update EVENTO set ELIMINATO = 1 where ID_SOCIETASPORTIVA = " + id,
            "insert into PUNTOVENDITA (ID_PUNTOVENDITA, ID_SOCIETA_EMETTITRICE, ID_COMUNE, ELIMINATO) values ('PV" + s + "', " + idGemella + ", 1, 0)");
        assertEquals(String.valueOf(id), service.elimina(ss));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from SOCIETASPORTIVA where ID_SOCIETASPORTIVA = " + id));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from SOCIETAEMETTITRICE where ID_SOCIETA_EMETTITRICE = " + idGemella));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from PUNTOVENDITA where ID_SOCIETA_EMETTITRICE = " + idGemella));
        assertEquals(Boolean.TRUE, sql("select ELIMINATO from UTENZA where USERNAME = 'ss" + s + "'"));
        // Link rows are removed outright, while the club, its twin, the twin's sales points and
        // the user are only flagged.
        assertEquals(0L, ((Number) sql("select count(*) from SOCIETASPORTIVA_SOCIETAEMETTITRICE where ID_SOCIETASPORTIVA = " + id)).longValue());
        assertFalse(contiene(service.estraiSocietaSportive(), id));
    }

    /**
     * Compares the whole refusal message, then confirms the club row was left not deleted.
     */
    private void eliminaRifiutata(Societasportiva ss, String messaggio) throws Exception
    {
        try
        {
            service.elimina(ss);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals(messaggio, e.getMessage());
        }
        assertEquals(Boolean.FALSE, sql("select ELIMINATO from SOCIETASPORTIVA where ID_SOCIETASPORTIVA = " + ss.getIdSocietasportiva()));
    }

    @Test
    public void elenchiERicerche() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societasportiva ss = nuovoClub(s);
        long id = ss.getIdSocietasportiva();
        long idGemella = new SocietaEmettitriceServiceImpl().getSocietaEmettitrice("ss" + s).getIdSocietaEmettitrice();

        RisultatoPaginato pagina = service.estraiSocietaSportiva("NA", new Pagina(1000, 1));
        assertTrue(contiene(pagina.getListResult(), id));
        // A null page is accepted here. A club in NA must not appear among the RM clubs.
        assertFalse(contiene(service.estraiSocietaSportiva("RM", null).getListResult(), id));
        assertTrue(contiene(service.selezionaSocSportive("NA"), id));
        assertTrue(contiene(service.estraiSocietaSportive(), id));
        assertTrue(contiene(service.estraiSocSportiveAssociateBySocEmett(idGemella), id));

        // The only linked company expected is the twin.
        assertEquals(1, service.getSocietaSportiva(ss, true).getSocietaemettitrice().size());
        assertEquals("C" + s, service.getSocietaSportivaById(id).getAnagraficaConi().getCodiceConi());
        Societasportiva conEmettitrici = service.getSocietaSportivaByUsernameConSocEmettitrici("ss" + s);
        assertEquals(idGemella, conEmettitrici.getSocietaemettitrice().iterator().next().getIdSocietaEmettitrice());
        try
        {
            // An unknown club username throws, whereas the company lookup by an unknown username
            // returns null.
            service.getSocietaSportivaByUsername("nessuno" + s);
            fail();
        }
        catch (CalriliaException e)
        {
            assertEquals("Societa sportiva non censita a sistema", e.getMessage());
        }
    }

    @Test
    public void associaEDissociaSocietaEmettitrice() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societasportiva ss = nuovoClub(s);
        // The "x" in the suffix keeps this company's questura username, "qx" plus the suffix, from
        // clashing with the club's "q" plus the suffix.
        Societaemettitrice se = SocietaEmettitriceServiceImplTest.nuovaSocieta("x" + s);
        SocietasportivaSocietaemettitriceServiceImpl legami = new SocietasportivaSocietaemettitriceServiceImpl();
        // The link key takes the company id first and the club id second.
        SocietasportivaSocietaemettitrice legame = new SocietasportivaSocietaemettitrice(
            new SocietasportivaSocietaemettitriceId(se.getIdSocietaEmettitrice(), ss.getIdSocietasportiva()), se, ss);
        SocietaEmettitriceServiceImpl societa = new SocietaEmettitriceServiceImpl();

        // A successful insert reports "SUCCESS", and the club's linked companies go from one, the
        // twin, to two.
        assertEquals("SUCCESS", legami.inserisci(legame));
        assertEquals(2, societa.selSocEmettitriciAssociate(ss.getIdSocietasportiva()).size());
        assertTrue(contiene(service.estraiSocSportiveAssociateBySocEmett(se.getIdSocietaEmettitrice()), ss.getIdSocietasportiva()));
        try
        {
            // Inserting the same link a second time must throw CalriliaException.
            legami.inserisci(legame);
            fail();
        }
        catch (CalriliaException e)
        {
            // the link exists already
        }

        // Removing the link leaves only the twin linked.
        assertEquals("SUCCESS", legami.cancella(legame));
        assertEquals(1, societa.selSocEmettitriciAssociate(ss.getIdSocietasportiva()).size());
        assertFalse(contiene(service.estraiSocSportiveAssociateBySocEmett(se.getIdSocietaEmettitrice()), ss.getIdSocietasportiva()));
    }

    /**
     * Each element is cast to Societasportiva, so a list holding anything else would throw
     * ClassCastException.
     */
    private static boolean contiene(List<?> club, long id)
    {
        for (Object o : club)
            if (((Societasportiva) o).getIdSocietasportiva() == id)
                return true;
        return false;
    }
}
