/*
 * Reads and updates the access-title database for rectification. One path fills a PersonaIua with
 * the IUAs held by a holder, optionally narrowed to one ticket type. aggiornaCode then walks that
 * list on a single connection: it requeues titles for CALRILIA and, for capture alerts, inserts
 * one queue row per questura and flags the person, committing once at the end. A second path, on
 * the batch data source, collects titles waiting in the CALRILIA queue on live events into
 * ComunicazioneRettifica objects. Each collected title is moved to CODA_IN_ELAB through
 * aggiornaStatoTitoloAccesso, which commits on its own connection.
 * estraiElencoIuaAssociatiAPersona must run before aggiornaCode, since aggiornaCode reads the list
 * it stores.
 */
package it.present.calrilia.service.db;

import it.present.calrilia.common.ConstantsWS;
import it.present.calrilia.common.auditing.db.DbUtils;
import it.present.calriliaCore.dao.AnagraficaPersonaTitoloAccessoDAO;
import it.present.calriliaCore.dao.StoricoDinieghiDAO;
import it.present.calriliaCore.dao.TipoAzioneDAO;
import it.present.calriliaCore.domain.AnagraficaPersonaTitoloAccesso;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.StoricoDinieghi;
import it.present.calriliaCore.domain.Tipoazione;
import it.present.calriliaCore.domain.Utenza;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Data access for rectification: finds a person's IUA, queues them for CALRILIA and capture
 * notification, and hands out pending rectifications while marking them as in progress.
 */
public class DbManagerRettificaSdi extends DbUtils {

    Logger logger = Logger.getLogger(DbManagerRettificaSdi.class);

    /**
     * Single shared instance, created by the first call to getDbManagerRettificaSdi and returned
     * to every later call.
     */
    static DbManagerRettificaSdi instance;

    /**
     * Creation is lazy and has no locking: a null check followed by assignment.
     */
    public static DbManagerRettificaSdi getDbManagerRettificaSdi() {
	if (instance == null) {
	    instance = new DbManagerRettificaSdi();
	}
	return instance;
    }

    /**
     * Delegates the query to estraiDatiElencoIuaAssociatiAPersona, which replaces the IUA list on
     * personaIua, then logs the count. A null list counts as 0 in the log.
     */
    public void estraiElencoIuaAssociatiAPersona(PersonaIua personaIua) throws Exception {

	logger.info("#########################");
	logger.info("## STARTING <estraiElencoIuaAssociatiAPersona>");
	logger.info("#########################");

	estraiDatiElencoIuaAssociatiAPersona(personaIua);

	logger.info("#########################");
	logger.info("## FOUND" + " <"
		+ ((personaIua.getElencoIuA() != null) ? personaIua.getElencoIuA().size() : 0)
		+ ">  IuA associati ad titolare" + "<" + personaIua.getTitolare() + "> " + " per tipologiaTitolo:<"
		+ personaIua.getTipologiaTitolo() + ">");
	logger.info("## COMPLETED <estraiElencoIuaAssociatiAPersona>");
	logger.info("#########################");
    }

    /**
     * On success personaIua always receives a list, possibly empty, and never null. Any failure,
     * including a null requisito ostativo flag hitting equals, becomes the generic CALRILIA
     * internal error, and the cause is only logged.
     */
    private void estraiDatiElencoIuaAssociatiAPersona(PersonaIua personaIua) throws Exception {

	List<Long> elencoIua = null;
	Connection conn = null;
	PreparedStatement pst = null;
	ResultSet rs = null;

	try {

	    elencoIua = new ArrayList<>();

	    // Uses the online data source. The extraction methods further down use the batch data
	    // source instead.
	    conn = this.getDbPoolConnection(dbConfig.getDsName());
	    conn.setAutoCommit(false);

	    logger.debug("### estraiDatiElencoIuaAssociatiAPersona ######");
	    // Joins each title link to its person and filters on the holder's TITOLARE. One IUA per
	    // matching link row is returned, so several rows can yield the same IUA.
	    String sqlEstraiDatiElencoIuaAssociatiAPersona = "SELECT ID_UNIVOCO_AUTORIZZAZIONE as IUA "
		    + " FROM  ANAGRAFICAPERSONA_TITOLOACCESSO AT, ANAGRAFICAPERSONA AP "
		    + " WHERE AT.ID_PERSONA = AP.ID_PERSONA " + " AND AP.TITOLARE = ? ";

	    // The flag is compared case-sensitively here. Only the exact value "SI" adds the
	    // ticket-type filter.
	    if (personaIua.getPresenzaRequisitoOstativo().equals("SI")) {
		logger.debug(
			"### presenza di un requisito ostativo, estendo la condizione di ricerca alla tipologia biglietto ######");
		sqlEstraiDatiElencoIuaAssociatiAPersona += " AND AT.ID_TIPOLOGIABIGLIETTO = ? ";
	    }

	    pst = conn.prepareStatement(sqlEstraiDatiElencoIuaAssociatiAPersona);
	    setStatementStringParameter(pst, 1, personaIua.getTitolare());

	    // The second placeholder exists only when the same "SI" test above added it, so both
	    // checks must stay in step or parameter binding fails.
	    if (personaIua.getPresenzaRequisitoOstativo().equals("SI")) {
		setStatementStringParameter(pst, 2, personaIua.getTipologiaTitolo());
	    }
	    logger.debug("setStatementParameter completed");

	    rs = executeRsQuery(pst);
	    while (rs.next()) {
		Long iuA = rs.getLong("IUA");
		logger.debug("## IUA found:<" + iuA + ">");
		elencoIua.add(iuA);
	    }

	    // The list is stored on the caller's object; this is the list aggiornaCode later iterates.
	    personaIua.setElencoIuA(elencoIua);

	    logger.debug("### estraiDatiElencoIuaAssociatiAPersona ######");
	} catch (Throwable t) {

	    logger.error("####  FAILED  sqlEstraiDatiElencoIuaAssociatiAPersona ####", t);
	    // The original cause is logged above, and the caller sees only this fixed message.
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlEstraiDatiElencoIuaAssociatiAPersona : closing Db objects ####");
	    closeDbObject(conn, pst, rs);
	    logger.debug("####  sqlEstraiDatiElencoIuaAssociatiAPersona : closed Db objects ####");
	}
    }

    /**
     * Expects personaIua to already hold its IUA list from estraiElencoIuaAssociatiAPersona. A
     * null list raises an exception that is logged and rethrown unchanged. Every update for every
     * IUA runs on one connection without autocommit.
     */
    public void aggiornaCode(PersonaIua personaIua) throws Exception {

	logger.info("#########################");
	logger.info("## STARTING <aggiornaCode>");
	logger.info("#########################");

	Connection conn = null;

	try {

	    conn = this.getDbPoolConnection(dbConfig.getDsName());
	    conn.setAutoCommit(false);

	    List<Long> elencoIua = personaIua.getElencoIuA();

	    String presenzaRequisitoOstativo = personaIua.getPresenzaRequisitoOstativo();
	    String segnalazioneQuestura = personaIua.getSegnalazioneQuestura();

	    logger.info("## presenzaRequisitoOstativo <" + presenzaRequisitoOstativo + ">");
	    logger.info("## segnalazioneQuestura <" + segnalazioneQuestura + ">");

	    // For each IUA, the two flags independently select the work. For example, with two IUAs
	    // and both flags "SI", there are two CODA_CALRILIA updates, two rounds of questura inserts
	    // and two identical MANDATO_CATTURA updates.
	    Iterator<Long> iterIuA = elencoIua.iterator();

	    while (iterIuA.hasNext()) {

		Long iuA = iterIuA.next();
		if ("SI".equals(presenzaRequisitoOstativo)) {
		    logger.info("## STARTING <aggiornaCodaCalriliaTitoloAccesso>  iuA:<" + iuA + ">");
		    aggiornaCodaCalriliaTitoloAccesso(conn, iuA);
		    logger.info("## COMPLETED <aggiornaCodaCalriliaTitoloAccesso> iuA:<" + iuA + ">");
		}

		if ("SI".equals(segnalazioneQuestura)) {
		    logger.info("## STARTING <aggiornaCodaCatturaTitoloAccesso> iuA:<" + iuA + ">");
		    aggiornaCodaCatturaTitoloAccesso(conn, personaIua, iuA);
		    // Runs once per IUA, repeating the same update on the holder's ANAGRAFICAPERSONA row
		    // each time.
		    aggiornaStatoCatturaPersona(conn, personaIua);
		    logger.info("## COMPLETED <aggiornaCodaCatturaTitoloAccesso> iuA:<" + iuA + ">");
		}

	    }

	    // A single commit covers all the writes made in the loop. If a helper throws, this line is
	    // never reached.
	    if ("SI".equalsIgnoreCase(presenzaRequisitoOstativo)
		    || "SI".equalsIgnoreCase(segnalazioneQuestura)) {
		this.commit(conn);
	    }

	    logger.info("#########################");
	    logger.info("## COMPLETED <aggiornaCode>");
	    logger.info("#########################");
	} catch (Exception t) {

	    logger.error("##", t);
	    throw t;
	} finally {

	    // Only the connection is passed here, because each helper closes its own statement.
	    closeDbObject(conn, null, null);
	}
    }

    /**
     * Inserisce in storico dinieghi l'iua
     */
    public void inserisciStoricoDinieghi(Long iuA) {
	// Uses the DAO layer rather than this class's pooled connections, so the insert is outside any
	// transaction opened by aggiornaCode.
	try {
	    logger.debug("## Costruzione Anagrafica Persona Titolo Accesso");
	    AnagraficaPersonaTitoloAccessoDAO anagraficaPersonaTitoloAccessoDAO = new AnagraficaPersonaTitoloAccessoDAO();
	    AnagraficaPersonaTitoloAccesso anagraficaPersonaTitoloAccesso = anagraficaPersonaTitoloAccessoDAO
		    .estraiCompleto(iuA);
	    logger.debug("## Costruzione Tipoazione");
	    TipoAzioneDAO tipoAzioneDAO = new TipoAzioneDAO();
	    // The action type is looked up by this fixed code, which tags the history entry as a
	    // rectification.
	    Tipoazione tipoAzione = tipoAzioneDAO.estrai("WSOP_RETTIFICA");
	    logger.debug("## Costruzione elemento storico dinieghi");
	    // The entry copies the sale point, issuing company, ticket type and holder from the full
	    // title record for the IUA.
	    StoricoDinieghi storicoDinieghiEnt = new StoricoDinieghi(anagraficaPersonaTitoloAccesso.getPuntoVendita(),
		    anagraficaPersonaTitoloAccesso.getSocietaEmettitrice(),
		    anagraficaPersonaTitoloAccesso.getTipologiaBiglietto(), tipoAzione,
		    anagraficaPersonaTitoloAccesso.getPersona().getTitolare());
	    logger.debug("## Inserimento in storico dinieghi");
	    StoricoDinieghiDAO storicoDinieghiDAO = new StoricoDinieghiDAO();
	    storicoDinieghiDAO.inserisci(storicoDinieghiEnt);

	} catch (Exception e) {
	    // Every failure, including an unknown IUA, is only logged. The caller never learns whether
	    // the entry was written.
	    logger.error("Eccezione: ", e);
	}
    }

    /**
     * Runs on the caller's connection and does not commit. The change becomes durable only through
     * the commit in aggiornaCode.
     */
    private void aggiornaStatoCatturaPersona(Connection conn, PersonaIua personaIua) throws Exception {

	PreparedStatement pst = null;
	ResultSet rs = null;

	try {
	    logger.debug("#########################");

	    String sqlAggiornaStatoCatturaPersona = " UPDATE ANAGRAFICAPERSONA  SET MANDATO_CATTURA = ? "
		    + " WHERE TITOLARE = ? ";

	    pst = conn.prepareStatement(sqlAggiornaStatoCatturaPersona);
	    // setta lo stato di cattura abilitato ad 1
	    setStatementBooleanParameter(pst, 1, true);
	    // Matches on TITOLARE, so every ANAGRAFICAPERSONA row with that holder value is flagged.
	    setStatementStringParameter(pst, 2, personaIua.getTitolare());
	    logger.debug("setStatementParameter completed");
	    executeQuery(pst);

	    logger.debug("#########################");
	} catch (Exception t) {

	    logger.error("####  FAILED  sqlAggiornaStatoCatturaPersona ####", t);
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlAggiornaStatoCatturaPersona : closing Db objects ####");
	    closeDbObject(null, pst, rs);
	    logger.debug("####  sqlAggiornaStatoCatturaPersona : closed Db objects ####");
	}

    }

    /**
     * Writes through the caller's connection without committing, like the other helpers used by
     * aggiornaCode.
     */
    private void aggiornaCodaCatturaTitoloAccesso(Connection conn, PersonaIua personaIua, Long iuA)
	    throws Exception {

	PreparedStatement pst = null;
	ResultSet rs = null;

	try {

	    // estraggo elenco Questure a cui comunicare la iuA
	    List<Long> elencoIdQuestureInteressateCattura = estraiElencoIdQuesturaInteressateCattura(conn, iuA);
	    // nessuna questura trovata: l'estrazione restituisce null
	    if (elencoIdQuestureInteressateCattura == null) {
		// An IUA with no questura to alert gives an empty loop, so no row is inserted and no error
		// is raised.
		elencoIdQuestureInteressateCattura = new ArrayList<>();
	    }
	    Iterator<Long> iterLongQuesture = elencoIdQuestureInteressateCattura.iterator();

	    // One prepared INSERT is reused for every questura. All ten parameters are bound again on
	    // each pass before execution.
	    String sqlAggiornaCodaCatturaTitoloAccesso = "INSERT INTO CODASEGNALAZIONECATTURA " + "( "
		    + "NOME, " + "COGNOME, " + " DATA_NASCITA, " + "COMUNE_NASCITA, " + " PROVINCIA_NASCITA, "
		    + " SESSO, " + " NAZIONE_NASCITA, " + " STATO, " + " ID_QUESTURA, " + " ID_UNIVOCO_AUTORIZZAZIONE "
		    + " ) " + "VALUES ( " + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ? " + " )";

	    pst = conn.prepareStatement(sqlAggiornaCodaCatturaTitoloAccesso);

	    // Inserts one row per questura. For example, three questure for an IUA yield three rows
	    // that share the person data and the IUA and differ only in ID_QUESTURA.
	    while (iterLongQuesture.hasNext()) {

		Long idQuestura = iterLongQuesture.next();
		logger.debug("idQuestura :<" + idQuestura + ">");
		setStatementStringParameter(pst, 1, personaIua.getNome());
		setStatementStringParameter(pst, 2, personaIua.getCognome());
		setStatementStringParameter(pst, 3, personaIua.getDataNascita());
		setStatementStringParameter(pst, 4, personaIua.getComuneNascita());
		setStatementStringParameter(pst, 5, personaIua.getProvinciaNascita());
		setStatementStringParameter(pst, 6, personaIua.getSesso());
		setStatementStringParameter(pst, 7, personaIua.getNazionalitaEstera());
		// Each new queue row starts in the CODA_DA_ELAB state.
		setStatementStringParameter(pst, 8, ConstantsWS.CODA_DA_ELAB);
		setStatementBigIntParameter(pst, 9, idQuestura);
		setStatementBigIntParameter(pst, 10, iuA);

		logger.debug("setStatementParameter completed");
		executeQuery(pst);

	    }

	    logger.debug("#########################");
	} catch (Exception t) {

	    logger.error("####  FAILED  sqlAggiornaCodaCatturaTitoloAccesso ####", t);
	    // Failures from the questura lookup also end up here, behind the same generic message.
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlAggiornaCodaCatturaTitoloAccesso : closing Db objects ####");
	    closeDbObject(null, pst, rs);
	    logger.debug("####  sqlAggiornaCodaCatturaTitoloAccesso : closed Db objects ####");
	}

    }

    /**
     * Returns null, not an empty list, when the view has no row for the IUA.
     * aggiornaCodaCatturaTitoloAccesso turns that null into an empty list.
     */
    private List<Long> estraiElencoIdQuesturaInteressateCattura(Connection conn, Long iuA) throws Exception {

	List<Long> elencoIdQuesture = null;

	PreparedStatement pst = null;
	ResultSet rs = null;

	try {
	    logger.debug("## START estraiElencoIdQuesturaInteressateCattura ##");

	    String sqlEstraiElencoIdQuesturaInteressateCattura = " SELECT ID_QUESTURA_DA_ALLERTARE " + " FROM "
		    + " V_IUA_QUESTURE " + " WHERE IUA = ? ";

	    pst = conn.prepareStatement(sqlEstraiElencoIdQuesturaInteressateCattura);
	    setStatementBigIntParameter(pst, 1, iuA);
	    logger.debug("setStatementParameter completed");
	    rs = this.executeRsQuery(pst);

	    while (rs.next()) {

		// The list is created only when a first row arrives, which is what makes the empty case
		// null.
		if (elencoIdQuesture == null) {
		    elencoIdQuesture = new ArrayList<>();
		}
		Long idQuestura = rs.getLong("ID_QUESTURA_DA_ALLERTARE");
		logger.debug("## idQuestura found:<" + idQuestura + ">");
		elencoIdQuesture.add(idQuestura);
	    }

	    logger.debug("## TROVATE <" + ((elencoIdQuesture != null) ? elencoIdQuesture.size() : 0)
		    + "> Questure abbinate a IUA:<" + iuA + "> ##");
	    logger.debug("## END EstraiElencoIdQuesturaInteressateCattura ##");
	    return elencoIdQuesture;

	} catch (Exception t) {

	    logger.error("####  FAILED  sqlEstraiElencoIdQuesturaInteressateCattura ####", t);
	    // Rethrows the caught exception; the caller wraps it in the generic internal error.
	    throw t;
	} finally {
	    logger.debug("####  sqlEstraiElencoIdQuesturaInteressateCattura : closing Db objects ####");
	    closeDbObject(null, pst, rs);
	    logger.debug("####  sqlEstraiElencoIdQuesturaInteressateCattura : closed Db objects ####");
	}

    }

    /**
     * Part of the aggiornaCode transaction: it updates the title's queue state on the shared
     * connection and leaves the commit to the caller.
     */
    private void aggiornaCodaCalriliaTitoloAccesso(Connection conn, Long iuA) throws Exception {

	PreparedStatement pst = null;
	ResultSet rs = null;

	try {
	    logger.debug("#########################");

	    String sqlAggiornaCodaCalriliaTitoloAccesso = " UPDATE TITOLOACCESSO  SET CODA_CALRILIA = ? "
		    + " WHERE ID_UNIVOCO_AUTORIZZAZIONE = ? ";

	    pst = conn.prepareStatement(sqlAggiornaCodaCalriliaTitoloAccesso);
	    // Setting CODA_CALRILIA to "0" puts the title back among the rows estraiElencoRettifiche
	    // selects.
	    setStatementStringParameter(pst, 1, ConstantsWS.CODA_DA_ELAB);
	    setStatementBigIntParameter(pst, 2, iuA);
	    logger.debug("setStatementParameter completed");
	    executeQuery(pst);

	    logger.debug("#########################");
	} catch (Exception t) {

	    logger.error("####  FAILED  sqlAggiornaCodaCalriliaTitoloAccesso ####", t);
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlAggiornaCodaCalriliaTitoloAccesso : closing Db objects ####");
	    closeDbObject(null, pst, rs);
	    logger.debug("####  sqlAggiornaCodaCalriliaTitoloAccesso : closed Db objects ####");
	}

    }

    /**
     * 1. Estrae l'elenco delle richieste di rettifica ancora da evadere 2. imposta
     * lo stato della richiesta di rettifica a working
     */
    public List<ComunicazioneRettifica> estraiElencoRettifiche() throws Exception {

	List<ComunicazioneRettifica> elenco = null;
	Connection conn = null;
	PreparedStatement pst = null;
	ResultSet rs = null;

	try {

	    elenco = new ArrayList<>();
	    // Reads on the batch data source. The status updates for each row go through
	    // aggiornaStatoTitoloAccesso, which opens and commits a separate connection on that same
	    // source.
	    conn = this.getDbPoolConnection(dbConfig.getDsBatchName());
	    conn.setAutoCommit(false);

	    logger.debug("### INIZIO estraiElencoRettifiche ######");

	    String sqlEstraiElencoRettifiche = " SELECT AT.ID_UNIVOCO_AUTORIZZAZIONE as IUA, SE.INDIRIZZO_IP as URL_WS_RETTIFICA, "
		    + " SE.ID_SOCIETA_EMETTITRICE, SE.DENOM_SOCIETA_EMETTITRICE ,  U.USERNAME, U.PASSWORD,"
		    + " CO.ID_PROVINCIA as PROVINCIA_PUNTO_VENDITA,  PR.DESCRIZIONE_PROVINCIA as DESCRIZIONE_PROVINCIA_PUNTO_VENDITA "
		    + " FROM TITOLOACCESSO TA, ANAGRAFICAPERSONA_TITOLOACCESSO AT, "
		    + " SOCIETAEMETTITRICE SE,  UTENZA U, "
		    + " PUNTOVENDITA PV, COMUNE CO, PROVINCIA PR, EVENTO EV "
		    + " where TA.ID_UNIVOCO_AUTORIZZAZIONE = AT.ID_UNIVOCO_AUTORIZZAZIONE "
		    + " and AT.ID_PV = PV.ID_PV " + " and AT.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "
		    + " and SE.USERNAME = U.USERNAME and PV.ID_COMUNE = CO.ID_COMUNE "
		    + " and CO.ID_PROVINCIA = PR.ID_PROVINCIA " + " and TA.ID_EVENTO = EV.ID_EVENTO "
		    + " and TA.CODA_CALRILIA = ?  and (EV.ELIMINATO = ?  and EV.EVENTO_TERMINATO = ?)";

	    // Selects titles whose CODA_CALRILIA is "0" on events neither deleted nor ended; these are
	    // the rows set back to "0" by aggiornaCodaCalriliaTitoloAccesso.
	    pst = conn.prepareStatement(sqlEstraiElencoRettifiche);

	    // Binds the pending queue value and requires both ELIMINATO and EVENTO_TERMINATO to be
	    // false.
	    setStatementStringParameter(pst, 1, ConstantsWS.CODA_DA_ELAB);
	    setStatementBooleanParameter(pst, 2, false);
	    setStatementBooleanParameter(pst, 3, false);

	    logger.debug("setStatementParameter completed");
	    rs = executeRsQuery(pst);

	    // Each row is handled on its own: a failure while building one communication is logged and
	    // that row is skipped, while the loop goes on with the next row.
	    while (rs.next()) {

		// Declared outside the inner try so that the finally block and the error log can still use
		// it.
		Long iuA = null;
		try {
		    ComunicazioneRettifica comunicazioneRettifica = new ComunicazioneRettifica();

		    iuA = rs.getLong("IUA");
		    comunicazioneRettifica.setIua(iuA);
		    logger.debug("## IUA found:<" + iuA + ">");

		    String provinciaPuntoVendita = rs.getString("DESCRIZIONE_PROVINCIA_PUNTO_VENDITA");
		    comunicazioneRettifica.setProvinciaPuntoVendita(provinciaPuntoVendita);
		    logger.debug("## DESCRIZIONE_PROVINCIA_PUNTO_VENDITA found:<" + provinciaPuntoVendita + ">");

		    String siglaProvinciaPuntoVendita = rs.getString("PROVINCIA_PUNTO_VENDITA");
		    comunicazioneRettifica.setSiglaProvinciaPuntoVendita(siglaProvinciaPuntoVendita);
		    logger.debug("## SIGLA_PROVINCIA_PUNTO_VENDITA found:<" + siglaProvinciaPuntoVendita + ">");

		    // estraggo la societa' emettitrice assegnata all'iua
		    Societaemettitrice societaEmettitrice = new Societaemettitrice();
		    String denomSocietaEmettitrice = rs.getString("DENOM_SOCIETA_EMETTITRICE");
		    societaEmettitrice.setDenomSocietaEmettitrice(denomSocietaEmettitrice);
		    Long idSocietaEmettitrice = rs.getLong("ID_SOCIETA_EMETTITRICE");
		    societaEmettitrice.setIdSocietaEmettitrice(idSocietaEmettitrice);
		    String urlWsRettifica = rs.getString("URL_WS_RETTIFICA");
		    societaEmettitrice.setIndirizzoIp(urlWsRettifica);
		    logger.debug("## denomSocietaEmettitrice:<" + denomSocietaEmettitrice + ">");

		    // The issuer's username and password from UTENZA travel with the communication inside
		    // the Societaemettitrice.
		    Utenza utenza = new Utenza();
		    String username = rs.getString("USERNAME");
		    utenza.setUsername(username);
		    String password = rs.getString("PASSWORD");
		    utenza.setPassword(password);
		    societaEmettitrice.setUtenza(utenza);

		    // associo la societa' emettitrice alla comunicazione di rettifica
		    comunicazioneRettifica.setSocietaEmettitrice(societaEmettitrice);

		    /////////////////////////
		    // AGGIUNGO RETTIFICA
		    /////////////////////////
		    elenco.add(comunicazioneRettifica);

		} catch (Throwable t) {
		    // The finally block below still runs for a row that failed here, so that title is
		    // marked in progress even though it is not returned.
		    logger.error("Errore durante l'elaborazione della Richiesta di Rettifica" + " iua:<" + iuA + ">", t);
		} finally {
		    // Modifico lo jobStatus in RICHIESTA_RETTIFICA_PENDING a
		    // RICHIESTA_RETTIFICA_WORKING ==>
		    // modifico la colonna coda_calrilia, impostandola a uno
		    aggiornaStatoTitoloAccesso(iuA, ConstantsWS.CODA_IN_ELAB);

		}

	    }

	    logger.debug("###  trovate <" + ((elenco != null && !elenco.isEmpty()) ? elenco.size() : 0)
		    + "> comunicazioni Rettifica PENDING ######");

	    logger.debug("###  FINE estraiElencoRettifiche ######");
	    return elenco;

	} catch (Throwable t) {

	    logger.error("####  FAILED  sqlEstraiElencoRettifiche ####", t);
	    // the requests already marked working go back to pending, so a later run processes them
	    for (ComunicazioneRettifica presa : elenco)
		aggiornaStatoTitoloAccesso(presa.getIua(), ConstantsWS.CODA_DA_ELAB);
	    // Cleanup state does not reach the caller; it receives only the generic internal error.
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlEstraiElencoRettifiche : closing Db objects ####");
	    closeDbObject(conn, pst, rs);
	    logger.debug("####  sqlEstraiElencoRettifiche : closed Db objects ####");
	}
    }

    /**
     * Public and self-contained: it opens its own batch connection, updates one title's
     * CODA_CALRILIA and commits at once. Its change is therefore independent of any transaction
     * the caller holds.
     */
    public void aggiornaStatoTitoloAccesso(Long iua, String statoCoda) throws Exception {

	Connection conn = null;
	PreparedStatement pst = null;
	ResultSet rs = null;

	try {

	    conn = this.getDbPoolConnection(dbConfig.getDsBatchName());
	    conn.setAutoCommit(false);

	    logger.debug("### INIZIO aggiornaStatoTitoloAccesso ######");

	    String sqlAggiornaStatoTitoloAccesso = " UPDATE TITOLOACCESSO  SET CODA_CALRILIA = ? "
		    + " WHERE ID_UNIVOCO_AUTORIZZAZIONE = ? ";

	    pst = conn.prepareStatement(sqlAggiornaStatoTitoloAccesso);

	    setStatementStringParameter(pst, 1, statoCoda);
	    setStatementBigIntParameter(pst, 2, iua);

	    logger.debug("setStatementParameter completed");
	    executeQuery(pst);
	    // The commit is immediate, so a title marked during estraiElencoRettifiche stays marked
	    // even if the read connection later fails.
	    commit(conn);

	    logger.debug("###  FINE aggiornaStatoTitoloAccesso ######");

	} catch (Throwable t) {

	    logger.error("####  FAILED  sqlAggiornaStatoTitoloAccesso ####", t);
	    // Any failure, including a failed commit, surfaces as the generic CALRILIA internal error.
	    throw new Exception("CALRILIA:10_CALRILIA_ERROR_INTERNAL-Errore interno al sistema  ");
	} finally {
	    logger.debug("####  sqlAggiornaStatoTitoloAccesso : closing Db objects ####");
	    closeDbObject(conn, pst, rs);
	    logger.debug("####  sqlAggiornaStatoTitoloAccesso : closed Db objects ####");
	}

    }
}
