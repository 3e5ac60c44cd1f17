/*
 * Creates assurance log entries for questure, companies, CEN and SDI through the DAOs' inserisci
 * methods. Counterparts, users and certificates are written as raw SQL rows. Everything is then
 * read back through AssuranceService.estraiLista over a one-minute window starting at base. Each
 * entry is placed a few seconds after base, so the window holds only this instance's rows, and the
 * assertions can count them exactly by counterpart type and id.
 */
package it.present.calriliaCore.services;

import static org.junit.Assert.assertEquals;

import it.present.calrilia.common.dbPool.DbStandard;
import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.AssuranceCenDAO;
import it.present.calriliaCore.dao.AssuranceQuestureDAO;
import it.present.calriliaCore.dao.AssuranceSDIDAO;
import it.present.calriliaCore.dao.AssuranceSocietaEmettitriciDAO;
import it.present.calriliaCore.domain.Assurancecomunicazione;
import it.present.calriliaCore.domain.AssurancecomunicazioneCen;
import it.present.calriliaCore.domain.AssurancecomunicazioneQuestura;
import it.present.calriliaCore.domain.AssurancecomunicazioneSdi;
import it.present.calriliaCore.domain.AssurancecomunicazioneSocietaemettitrice;
import it.present.calriliaCore.domain.Certificato;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.Test;

/** Job 88: the paged assurance log of each counterpart type, over rows made through the Assurance*DAO.inserisci methods. */
public class AssuranceServiceTest
{
    /** A second in 1980-2010 of its own, so the test's date range holds only the test's rows. */
    private final long base = 315532800000L + (System.nanoTime() % 946080000L) * 1000L;

    /**
     * The entry is timestamped base plus secondi seconds; offsets 1 to 3 fall inside the
     * one-minute window. Type and duration are fixed, because only node, date and counterpart are
     * asserted.
     */
    private Assurancecomunicazione assurance(int secondi, String nodo)
    {
        Assurancecomunicazione assurance = new Assurancecomunicazione();
        assurance.setDataAssurance(new Date(base + secondi * 1000L));
        assurance.setNodo(nodo);
        assurance.setTipo("VERIFICA");
        assurance.setDurata(10);
        return assurance;
    }

    /**
     * Runs one INSERT on a pooled connection and commits it, so the row is visible to the
     * services' own sessions. Returns the first generated key, or 0 when the table generates none.
     */
    private static long inserisci(String sql) throws Exception
    {
        try (Connection con = DbStandard.getDbPool("CalriliaDS").getConnection())
        {
            Statement st = con.createStatement();
            st.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
            ResultSet rs = st.getGeneratedKeys();
            // UTENZA is keyed by USERNAME and generates no key, so its inserts return 0.
            long id = rs.next() ? rs.getLong(1) : 0;
            con.commit();
            return id;
        }
    }

    /**
     * Builds a user row with profile 2 and every lock and flag column set to zero. The company and
     * certificate rows below carry the same username.
     */
    private static String utenza(String username)
    {
        return "INSERT INTO UTENZA (USERNAME, VERSION, ID_PROFILO, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO,"
                + " PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) VALUES ('" + username + "', 0, 2, 0, 0, 0, 0, 0, 0, 0)";
    }

    /** First page of one row, newest first. */
    private static IParametriPaginazione primaRiga(String sort)
    {
        return new Pagina(1, 1, sort, "desc");
    }

    private RisultatoPaginato estrai(Comunication tipo, long idClasse, IParametriPaginazione params) throws Exception
    {
        // The window runs from base to base plus 60000 ms, one minute. The entries at 1 to 3
        // seconds are inside it.
        return new AssuranceService(tipo).estraiLista(idClasse, new Date(base), new Date(base + 60000L), params);
    }

    @Test
    public void questuraAndCompanyLogsAreFilteredByCounterpart() throws Exception
    {
        Questura questura = new Questura();
        // Only the generated id is set on the unsaved Questura, and the DAO links the entries by
        // that id.
        questura.setIdQuestura(inserisci("INSERT INTO QUESTURA (ID_PROVINCIA, DESCRIZIONE) VALUES ('NA', 'Questura assurance')"));
        new AssuranceQuestureDAO().inserisci(assurance(1, "primo"), questura);
        new AssuranceQuestureDAO().inserisci(assurance(2, "secondo"), questura);
        String username = "ass" + System.nanoTime();
        inserisci(utenza(username));
        Societaemettitrice societa = new Societaemettitrice();
        societa.setIdSocietaEmettitrice(inserisci("INSERT INTO SOCIETAEMETTITRICE (USERNAME, DENOM_SOCIETA_EMETTITRICE, ELIMINATO) VALUES ('" + username + "', 'Societa', 0)"));
        new AssuranceSocietaEmettitriciDAO().inserisci(assurance(3, "terzo"), societa);

        // Two entries with page size 1 give 2 records and 2 pages. Descending date order puts
        // "secondo", at second 2, on page 1.
        RisultatoPaginato risultato = estrai(Comunication.Questura, questura.getIdQuestura(), primaRiga("ac.dataAssurance"));
        assertEquals(2, risultato.getNumRecord());
        assertEquals(2, risultato.getNumPage());
        assertEquals("secondo", ((AssurancecomunicazioneQuestura) risultato.getListResult().get(0)).getAssurancecomunicazione().getNodo());
        // idClasse 0 drops the counterpart filter, yet the count stays 2. The company's "terzo"
        // entry belongs to another counterpart type, and no other questura entry is inside this
        // window.
        assertEquals(2, estrai(Comunication.Questura, 0, null).getNumRecord());
        // Adding 1000000 to the new id gives a questura id with no entries in the window, so the
        // count is 0.
        assertEquals(0, estrai(Comunication.Questura, questura.getIdQuestura() + 1000000, null).getNumRecord());

        risultato = estrai(Comunication.SocietaEmettitrice, societa.getIdSocietaEmettitrice(), null);
        assertEquals(1, risultato.getNumRecord());
        assertEquals("terzo", ((AssurancecomunicazioneSocietaemettitrice) risultato.getListResult().get(0)).getAssurancecomunicazione().getNodo());
    }

    @Test
    public void cenAndSdiLogsAreListedByDate() throws Exception
    {
        // The CEN and SDI entries are tied to the single instances held by their services, at
        // seconds 1 and 2 of the window.
        new AssuranceCenDAO().inserisci(assurance(1, "cen"), _CenService.getInstance().getCen());
        new AssuranceSDIDAO().inserisci(assurance(2, "sdi"), SdiService.getInstance().getSdi());

        // Each type counts only its own entries, so CEN and SDI each return 1 record with idClasse
        // 0.
        RisultatoPaginato risultato = estrai(Comunication.CEN, 0, null);
        assertEquals(1, risultato.getNumRecord());
        AssurancecomunicazioneCen cen = (AssurancecomunicazioneCen) risultato.getListResult().get(0);
        assertEquals("cen", cen.getAssurancecomunicazione().getNodo());
        assertEquals("CEN", cen.getCen().getNodo());

        risultato = estrai(Comunication.SDI, 0, null);
        assertEquals(1, risultato.getNumRecord());
        assertEquals("sdi", ((AssurancecomunicazioneSdi) risultato.getListResult().get(0)).getAssurancecomunicazione().getNodo());
    }

    @Test
    public void certificatesOfACompanyAreListedByIssueDate() throws Exception
    {
        String username = "cer" + System.nanoTime();
        inserisci(utenza(username));
        long idSocieta = inserisci("INSERT INTO SOCIETAEMETTITRICE (USERNAME, DENOM_SOCIETA_EMETTITRICE, ELIMINATO) VALUES ('" + username + "', 'Societa', 0)");
        // Timestamp.toString writes the issue date in JDBC escape format, in the JVM's default
        // time zone, one second after base. The certificate reaches the company only through the
        // shared username.
        inserisci("INSERT INTO CERTIFICATO (USERNAME, VALIDO, DATA_EMISSIONE, DATA_SCADENZA) VALUES ('" + username + "', 1, '" + new Timestamp(base + 1000L) + "', NULL)");

        // Certificates are filtered by company id and sorted by issue date; the single row must
        // belong to the new user.
        RisultatoPaginato risultato = estrai(Comunication.Certificati, idSocieta, primaRiga("dataEmissione"));
        assertEquals(1, risultato.getNumRecord());
        assertEquals(username, ((Certificato) risultato.getListResult().get(0)).getUtenza().getUsername());
    }
}
