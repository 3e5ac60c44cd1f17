/*
 * JDBC fixtures shared by the batch-job tests of this package. All instances reuse one static
 * connection, opened from DbConfig by the first constructor. Each instance takes a nanoTime suffix
 * n and puts it into every name, key and address it writes, so fixtures from the same or different
 * runs do not collide. titolo builds the whole chain from province to access title and stores the
 * generated ids in fields, where tests read them back. inserisci, leggi and conta are the helpers
 * that tests use for extra rows and checks.
 */
package it.present.calrilia.service.db;

import it.present.calrilia.common.config.DbConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/** JDBC fixtures of the batch jobs: a person with one access title, rows read back by key. */
class DbFixture
{
    /**
     * Static, so one connection serves every fixture and every test class in the JVM.
     */
    private static Connection conn;
    /**
     * Package-visible so tests can rebuild expected values such as "TITOLARE" + n.
     */
    final String n = String.valueOf(System.nanoTime());
    /**
     * The province key is supplied, not generated, so it is made unique with the same suffix.
     */
    final String sigla = "P" + n;
    /**
     * These are filled in by titolo; a fixture built only with the constructor leaves them at 0.
     */
    long idComune, idQuestura, idSocieta, idPv, idEvento, idPersona, iua;

    DbFixture() throws Exception
    {
        DbConfig c = DbConfig.getDbConfig();
        if (conn == null)
            conn = DriverManager.getConnection(c.getDbServerUrl(), c.getDbUser(), c.getDbUserPassword());
    }

    /** Province, town and questura of its own, a company with its user, a point of sale, an event (days from today) and a person holding one title of type 01. */
    DbFixture titolo(int giorniEvento, boolean terminato, String codaCalrilia) throws Exception
    {
        // Each insert uses keys generated by earlier ones, so the order cannot change. The
        // province's inserisci returns 0 because its key is given explicitly.
        inserisci("insert into PROVINCIA (ID_PROVINCIA, DESCRIZIONE_PROVINCIA) values (?, ?)", sigla, "PROV" + n);
        idComune = inserisci("insert into COMUNE (DESCRIZIONE_COMUNE, ID_PROVINCIA) values (?, ?)", "COMUNE" + n, sigla);
        idQuestura = inserisci("insert into QUESTURA (ID_PROVINCIA, DESCRIZIONE, INDIRIZZO_IP) values (?, ?, ?)", sigla, "QUESTURA" + n, "http://127.0.0.1/q" + n);
        inserisci("insert into UTENZA (USERNAME, VERSION, PASSWORD, ACCESSI_KO, BLOCCO_TENTATIVI, BLOCCO_TEMPORALE, BLOCCO_AMMINISTRATIVO, PASSWORD_SCADUTA, PASSWORD_RESET, ELIMINATO) values (?, 0, ?, 0, 0, 0, 0, 0, 0, 0)", "se" + n, "pwd" + n);
        idSocieta = inserisci("insert into SOCIETAEMETTITRICE (USERNAME, DENOM_SOCIETA_EMETTITRICE, INDIRIZZO_IP, ELIMINATO) values (?, ?, ?, 0)", "se" + n, "SOCIETA" + n, "http://127.0.0.1/r" + n);
        idPv = inserisci("insert into PUNTOVENDITA (ID_PUNTOVENDITA, ID_SOCIETA_EMETTITRICE, ID_COMUNE, RAG_SOCIALE, INDIRIZZO, ELIMINATO) values (?, ?, ?, ?, ?, 0)", "PV" + n, idSocieta, idComune, "RAGIONE" + n, "VIA " + n);
        // giorniEvento shifts today's date, so -10 means ten days ago and 5 means five days ahead;
        // terminato goes into EVENTO_TERMINATO.
        idEvento = inserisci("insert into EVENTO (ID_SOCIETA_EMETTITRICE, ID_COMUNE, CODICE_EVENTO, ELIMINATO, EVENTO_TERMINATO, DATA_EVENTO, DESCRIZIONE_EVENTO, INDIRIZZO_EVENTO, TIPOLOGIA) values (?, ?, ?, 0, ?, curdate() + interval ? day, ?, ?, 'CALCIO')", idSocieta, idComune, "EV" + n, terminato, giorniEvento, "PARTITA" + n, "STADIO " + n);
        idPersona = inserisci("insert into ANAGRAFICAPERSONA (TITOLARE, MANDATO_CATTURA, STATO, DATA_INSERIMENTO) values (?, 0, 1, now())", "TITOLARE" + n);
        inserisci("insert into ANAGRAFICAPERSONA_SOCIETAEMETTITRICE (ID_PERSONA, ID_SOCIETA_EMETTITRICE) values (?, ?)", idPersona, idSocieta);
        // The key generated for this link row is the IUA, which the TITOLOACCESSO row below stores
        // as ID_UNIVOCO_AUTORIZZAZIONE.
        iua = inserisci("insert into ANAGRAFICAPERSONA_TITOLOACCESSO (ID_PERSONA, ID_PV, ID_SOCIETA_EMETTITRICE, ID_TIPOLOGIABIGLIETTO) values (?, ?, ?, '01')", idPersona, idPv, idSocieta);
        // codaCalrilia sets the title's queue state; the tests pass "1" or "0".
        inserisci("insert into TITOLOACCESSO (ID_EVENTO, ID_UNIVOCO_AUTORIZZAZIONE, NUMERO_TITOLO, GATE, POSTO_ASSEGNATO, NOME_IMPIANTO, CODA_CALRILIA) values (?, ?, ?, 'G1', 'A-12', ?, ?)", idEvento, iua, "NT" + n, "IMPIANTO" + n, codaCalrilia);
        return this;
    }

    /** Runs an insert or update and returns the generated key, if any. */
    long inserisci(String sql, Object... valori) throws Exception
    {
        // Generated keys are requested for every statement, updates included. Parameters are bound
        // in order from index 1.
        try (PreparedStatement pst = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS))
        {
            for (int i = 0; i < valori.length; i++)
                pst.setObject(i + 1, valori[i]);
            pst.executeUpdate();
            ResultSet rs = pst.getGeneratedKeys();
            // Returns 0 when no key is produced, as for an update or for an insert with an
            // explicit key.
            return rs.next() ? rs.getLong(1) : 0;
        }
    }

    /** First column of the first row, or null. */
    Object leggi(String sql, Object... valori) throws Exception
    {
        try (PreparedStatement pst = conn.prepareStatement(sql))
        {
            for (int i = 0; i < valori.length; i++)
                pst.setObject(i + 1, valori[i]);
            ResultSet rs = pst.executeQuery();
            // Returns null when the query yields no rows.
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    long conta(String sql, Object... valori) throws Exception
    {
        // sql is everything after "select count(*) ", for example "from X where ID = ?". Casting
        // to Number accepts whatever numeric type the driver returns for count(*).
        return ((Number) leggi("select count(*) " + sql, valori)).longValue();
    }
}
