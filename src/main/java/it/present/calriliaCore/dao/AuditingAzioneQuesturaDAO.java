/*
 * Reads audit links between a recorded action and a questura, and through the questura a province,
 * to build entity lists, totals and grouped report rows. Each query method gets a session from the
 * inherited getCurrentSession, begins a transaction, builds a Criteria, HQL or native SQL query,
 * commits on success, rolls back and rethrows on any exception, and closes the session in a
 * finally block. Optional filters on action type, province and date range each add a clause
 * together with its bound value. The values go in placeholder order, so the text and the value
 * list stay aligned. estraiListaReport and the estraiTotale overload that takes a company split
 * actions into those with no authorization id and those reached through an access title, event and
 * issuing company. Across calls the only shared state is the static logger.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.AuditingazioneQuestura;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

/**
 * Implements IAuditingAzioneDAO on top of DataAccess, whose helpers open sessions, bind
 * parameters, order queries and apply paging. Any new method should keep the same begin, commit or
 * rollback, close sequence that every method here follows.
 */
public class AuditingAzioneQuesturaDAO extends DataAccess implements IAuditingAzioneDAO {

    /**
     * Static and not final, so all instances share this logger, and so does any subclass that does
     * not hide the field.
     */
    protected static Logger logger = Logger.getLogger(AuditingAzioneQuesturaDAO.class);

    public AuditingAzioneQuesturaDAO() {
    }

    /**
     * estraiLista
     *
     * @param tipoAzione
     * @return la lista delle AuditingazioneQuestura in base ai parametri di filtro. Se la provincia
     *         vale "0" il filtro per provincia viene ignorato
     * @throws Exception
     */
    @Override
    public List<AuditingazioneQuestura> estraiLista(String idClasseEnte, Date da, Date a, String tipoAzione,
            IParametriPaginazione params) throws Exception {
        // Both start as null so that the catch and finally blocks can tell how far acquisition got
        // before a failure.
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inzio estrazione lista AuditingAzioneQuestura. Filtro: Provincia:" + idClasseEnte + "; Data Da:"
                    + da + "; Data A:" + a);
            // The session comes from the inherited helper, but this method closes it in the
            // finally block, so nothing that uses the session may run after this method returns.
            session = getCurrentSession();
            tr = session.beginTransaction();
            Criteria criteria = session.createCriteria(AuditingazioneQuestura.class);
            // Every alias is an inner join, so a link with no action, no action type, no questura
            // or no province is never returned.
            criteria.createAlias("auditingazione", "aa", CriteriaSpecification.INNER_JOIN);
            criteria.createAlias("aa.tipoazione", "ta", CriteriaSpecification.INNER_JOIN);
            criteria.createAlias("questura", "q", CriteriaSpecification.INNER_JOIN);
            criteria.createAlias("q.provincia", "p", CriteriaSpecification.INNER_JOIN);
            // The action-type filter is always added, unlike the province and date filters.
            criteria.add(Restrictions.eq("ta.idTipoazione", tipoAzione));
            // idClasseEnte must not be null, since equals is called on it. For example "0" lists
            // every province, while "58" adds p.idProvincia = "58".
            if(!idClasseEnte.equals("0")) {
                criteria.add(Restrictions.eq("p.idProvincia", idClasseEnte));
            }

            // Three date cases: with both dates the range is inclusive at both ends, with only da
            // it is open-ended forward, and with only a it is open-ended backward. With neither,
            // no date restriction is added. For example da = 1 March and a = 31 March keeps
            // actions dated from the first through the last of March.
            if(da != null && a != null) {
                criteria.add(Expression.between("aa.dataAzione", da, a));
            }
            else if(da != null && a == null) {
                criteria.add(Expression.ge("aa.dataAzione", da));

            }
            else if(da == null && a != null) {
                criteria.add(Expression.le("aa.dataAzione", a));
            }
            // Paging is applied after all restrictions, so page boundaries count only rows that
            // match. params is passed through as it is, to the inherited helper.
            setCriteriaPaginazione(criteria, params);
            // Unchecked assignment: criteria.list() returns a raw List of the root
            // AuditingazioneQuestura entities.
            List<AuditingazioneQuestura> list = criteria.list();
            // Commit happens only after the rows are read, so the read runs inside the transaction
            // begun above.
            tr.commit();
            logger.debug("Estrazione lista auditing azione. Count = " + list.size());
            return list;
        }
        catch(Exception ex) {
            // tr is still null when the failure happened before beginTransaction returned, so
            // there is nothing to roll back.
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            // The original exception is rethrown after logging, so callers still see the failure
            // and not an empty list.
            throw ex;
        }
        finally {
            // The session is closed only if one was obtained and is still open. This keeps the
            // finally block from throwing over an exception already in flight.
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }
    /**
     * estraiTotale
     *
     * @param tipoAzione
     * @return il totale delle AuditingazioneQuestura nell'intervallo di date indicato
     * @throws Exception
     */
    @Override
    public int estraiTotale(String idClasseEnte, Date da, Date a, String tipoAzione) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inzio estrazione Totale AuditingAzioneQuestura. Filtro: Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            // Raw list of bound values. Each value is appended in the same order as its "?"
            // placeholder is appended to hql.
            List filter = new ArrayList();
            // Same filters as estraiLista: "0" means all provinces.
            String hql = "select count(distinct aq.id) from AuditingazioneQuestura aq inner join aq.questura q inner join aq.auditingazione " +
                    "az inner join az.tipoazione ta inner join q.provincia p where ta.idTipoazione = ? ";
            // tipoAzione fills the first placeholder, which is always present in the base HQL
            // text.
            filter.add(tipoAzione);
            // As in the list method, idClasseEnte must not be null. Its placeholder follows the
            // action type, so the value is added second.
            if(!idClasseEnte.equals("0")) {
                filter.add(idClasseEnte);
                hql += " and p.idProvincia= ? ";
            }
            // The date clauses and their values follow the province, with the same three cases as
            // the Criteria version. For example, with only a set, the list ends with that single
            // date.
            if(da != null && a != null) {
                filter.add(da);
                filter.add(a);
                hql += " and az.dataAzione between ? and ? ";
            }
            else if(da != null) {
                filter.add(da);
                hql += " and az.dataAzione >= ? ";
            }
            else if(a != null) {
                filter.add(a);
                hql += " and az.dataAzione <= ? ";
            }
            Query query = session.createQuery(hql);
            // Binds filter onto the query. This must come after the whole hql string is final,
            // since the placeholder count is fixed once createQuery has run.
            setParams(query, filter);
            // The count is parsed from its string form. A count above the int range makes
            // Integer.valueOf throw NumberFormatException, which the catch turns into a rollback
            // and a rethrow.
            int tot = Integer.valueOf(query.uniqueResult().toString());
            tr.commit();
            logger.debug("Totale AuditingAzioneQuestura=" + tot);
            return tot;
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }

    /**
     * azione is passed as the action-type argument of filtriReportParametrizzato, so a null or
     * empty action counts across all types.
     */
    @Override
    public int estraiNumeroProvincie(String idClasseEnte, Date da, Date a, String azione) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inizio estrazione Totale Provincie referenziate da AuditingAzioneQuestura. Filtro: Provincia:"
                    + idClasseEnte + "; Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            // Left empty here. filtriReportParametrizzato fills it as a side effect while the hql
            // string is being built, which happens before setParams reads it.
            List filter = new ArrayList();
            // This counts distinct province descriptions, so two provinces sharing a description
            // are counted once.
            // Here null or empty means no filter, unlike estraiLista and estraiNumero, which use
            // "0" for the province.
            String hql = "select count(distinct p.descrizioneProvincia) from AuditingazioneQuestura aq inner join aq.questura q inner join " +
                    "aq.auditingazione az inner join az.tipoazione ta inner join  q.provincia p where 1=1 " + filtriReportParametrizzato(idClasseEnte, da, a, azione, filter);
            Query query = session.createQuery(hql);
            setParams(query, filter);
            // Same string-to-int conversion as the other counts, so an out-of-range count fails
            // and rolls back.
            int tot = Integer.valueOf(query.uniqueResult().toString());
            tr.commit();
            logger.debug("Totale AuditingAzioneQuestura=" + tot);
            return tot;
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }

    /**
     * Counts the distinct audit-questura links behind estraiListaReportParametrizzato.
     */
    @Override
    public int estraiTotaleReportParametrizzato(String province, String societa, String puntiVendita, Date da, Date a, String tipo) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inzio estrazione totale report parametrizzato AuditingAzioneQuestura. Filtro: Provincia:" + province + "; Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            // Filled by filtriReportParametrizzato during the string concatenation below, in the
            // order tipo, province, then dates.
            List filter = new ArrayList();
            // Uses the same joins and filter fragment as estraiListaReportParametrizzato, so the
            // same arguments select the same set of links that the listing spreads over its
            // groups.
            String hql = "select count(distinct aq.id) from AuditingazioneQuestura aq inner join aq.questura q inner join " +
                    "aq.auditingazione az inner join az.tipoazione ta inner join q.provincia p where 1=1 " + filtriReportParametrizzato(province, da, a, tipo, filter);
            Query query = session.createQuery(hql);
            setParams(query, filter);
            // The total is parsed from the count's string form. A value beyond int range throws
            // NumberFormatException and is rolled back.
            int tot = Integer.valueOf(query.uniqueResult().toString());
            tr.commit();
            logger.debug("Totale report parametrizzato AuditingAzioneQuestura=" + tot);
            return tot;
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }

    /**
     * Rows are {count, action description}, grouped by description. The audit-questura link has no
     * company or point of sale, so societa and pv do not enter the query.
     */
    @Override
    public List estraiListaReportParametrizzato(String idClasseEnte, String societa, String pv, Date da, Date a, String tipoAzione, IParametriPaginazione params) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inzio estrazione report parametrizzato AuditingAzioneQuestura. Filtro: Provincia:" + idClasseEnte + "; Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            List filter = new ArrayList();
            // The count is per group and uses distinct aq.id, so a link that is joined more than
            // once is still counted only once within its group.
            String hql = "select count(distinct aq.id) as tot, ta.descrizione from AuditingazioneQuestura aq inner join aq.questura q inner join " +
                    "aq.auditingazione az inner join az.tipoazione ta inner join q.provincia p where 1=1 " + filtriReportParametrizzato(idClasseEnte, da, a, tipoAzione, filter);
            // GROUP BY is appended after the filter fragment and before setOrder. setOrder
            // therefore receives the finished grouped query, and its returned string is the one
            // that runs.
            hql += " group by ta.descrizione";
            hql = setOrder(hql, params);
            Query query = session.createQuery(hql);
            // Parameters are bound before paging. Paging limits the grouped rows returned, not the
            // underlying links.
            setParams(query, filter);
            setQueryPaginazione(query, params);
            List list = query.list();
            tr.commit();
            logger.debug("Estrazione report parametrizzato auditing azione. Count = " + list.size());
            return list;
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }

    // filtri comuni a estraiNumeroProvincie, al report parametrizzato e al suo totale, valori in filter nell'ordine dei segnaposto
    private static String filtriReportParametrizzato(String idProvincia, Date da, Date a, String tipoAzione, List filter) {
        String hql = "";
        // The action type comes first, so its value comes first in filter, followed by province
        // and then dates, matching the order of the clauses.
        if(tipoAzione != null && !tipoAzione.isEmpty()) {
            filter.add(tipoAzione);
            hql += " and ta.idTipoazione= ? ";
        }
        // Null or empty skips the province clause. Unlike estraiLista, "0" is not special here and
        // would be bound as a real province id.
        if(idProvincia != null && !idProvincia.isEmpty()) {
            filter.add(idProvincia);
            hql += " and p.idProvincia= ? ";
        }
        // The date cases are the same as in the other methods: an inclusive range when both dates
        // are set, and a one-sided bound when only one is set.
        if(da != null && a != null) {
            filter.add(da);
            filter.add(a);
            hql += " and az.dataAzione between ? and ? ";
        }
        else if(da != null) {
            filter.add(da);
            hql += " and az.dataAzione >= ? ";
        }
        else if(a != null) {
            filter.add(a);
            hql += " and az.dataAzione <= ? ";
        }
        // Returns "" when no filter is set. The caller then runs with just "where 1=1" and an
        // empty filter list.
        return hql;
    }

    /**
     * societa must not be null: "" reports every company, and any other value must parse as a long
     * company id. With "", rows without an authorization id are {TOT, province, type}, while rows
     * through an access title are {TOT, company, province, type}. Both kinds can sit in the same
     * list, so callers must tell rows apart by array length.
     */
    @Override
    public List<AuditingazioneQuestura> estraiListaReport(String idClasseEnte, String societa, Date da, Date a, String tipoAzione, IParametriPaginazione params) throws Exception {
        // Both lists start empty, so a report whose probe finds no rows returns an empty list and
        // not null.
        List<AuditingazioneQuestura> list = new ArrayList<AuditingazioneQuestura>();
        List<AuditingazioneQuestura> list2 = new ArrayList<AuditingazioneQuestura>();
        Session session = null;
        Transaction tr = null;
        try {
            // The inner try handles rollback and rethrow, and the outer try only guarantees that
            // the session is closed on every path, including the early return below.
            try {
                logger.debug("Inzio estrazione lista AuditingAzioneQuestura. Filtro: Provincia:" + idClasseEnte + "; Data Da:" + da + "; Data A:" + a);
                session = getCurrentSession();
                tr = session.beginTransaction();
                String sql = "";
                ArrayList filter = new ArrayList();
                // An empty societa takes the two-branch path. Any other value runs a single query
                // filtered by that company id.
                if(societa.equals("")) {
                    // Set by the probe: flagNotIua when some row has a null
                    // ID_UNIVOCO_AUTORIZZAZIONE, and flagIua when some row has one.
                    boolean flagIua = false;
                    boolean flagNotIua = false;
                    filter.add(tipoAzione);
                    sql = "SELECT " +
                            "AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE, " +
                            "PROVINCIA.ID_PROVINCIA " +
                            "FROM " +
                            "AUDITINGAZIONE INNER JOIN " +
                            "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                            "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                            "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                            "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                            "WHERE " +
                            "TIPOAZIONE.ID_TIPOAZIONE = ?";
                    // A null or empty province skips the filter, so the probe covers every
                    // province for the action type.
                    if(idClasseEnte != null && !idClasseEnte.equals("")) {
                        filter.add(idClasseEnte);
                        sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                    }
                    SQLQuery query = session.createSQLQuery(sql);
                    setParams(query, filter);

                    // The probe is not paged, since the grouped queries below are paged on their
                    // own. It only reads whether ID_UNIVOCO_AUTORIZZAZIONE is null per row, so
                    // the date filter is not applied here; a row outside the date range can still
                    // switch on a branch whose grouped query then returns nothing.
                    List queryList = query.list();
                    // Stops early once both kinds are seen. For example, probe rows [null, X,
                    // null] set flagNotIua on the first row and flagIua on the second, then break.
                    for(int i = 0; i < queryList.size(); i++) {
                        Object[] objItem = (Object[]) queryList.get(i);
                        if(objItem[0] == null) {
                            flagNotIua = true;
                        }
                        else {
                            flagIua = true;
                        }
                        if(flagIua && flagNotIua) {
                            break;
                        }
                    }
                    // caso di aziona senza titoloAccesso preliminare in CALRILIA
                    if(flagNotIua) {
                        // A new list, because the grouped query has its own placeholders starting
                        // again from the action type.
                        filter = new ArrayList();
                        filter.add(tipoAzione);
                        sql = "SELECT " +
                                "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT, " +
                                "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                                "TIPOAZIONE.DESCRIZIONE " +
                                "FROM " +
                                "AUDITINGAZIONE INNER JOIN " +
                                "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                                "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                                "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                                "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                                "WHERE " +
                                "TIPOAZIONE.ID_TIPOAZIONE = ?";
                        if(idClasseEnte != null && !idClasseEnte.equals("")) {
                            filter.add(idClasseEnte);
                            sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                        }
                        if(da != null && a != null) {
                            filter.add(da);
                            filter.add(a);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                        }
                        else if(da != null) {
                            filter.add(da);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                        }
                        else if(a != null) {
                            filter.add(a);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                        }
                        // Only actions with no authorization id are kept here, so this branch
                        // never overlaps the access-title branch below.
                        sql += " AND AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE IS NULL";
                        // Grouping by province and type description gives one {TOT, province,
                        // type} row per pair.
                        sql += " GROUP BY " +
                                "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                                "TIPOAZIONE.DESCRIZIONE";
                        sql = setOrder(sql, params);
                        SQLQuery queryS = session.createSQLQuery(sql);
                        setParams(queryS, filter);

                        // With null params the grouped rows are returned unpaged.
                        if(params != null) {
                            setQueryPaginazione(queryS, params);
                        }

                        // Replaces the initial empty list, so these rows come first in the result.
                        list = queryS.list();
                        logger.debug("Estrazione lista auditing azione. Count = " + list.size());
                    }
                    // caso di aziona con titoloAccesso preliminare in CALRILIA
                    if(flagIua) {
                        filter = new ArrayList();
                        filter.add(tipoAzione);
                        // These inner joins reach the company through the access title and the
                        // event. An action whose authorization id matches no TITOLOACCESSO row
                        // therefore appears in neither branch, and companies with ELIMINATO set
                        // are excluded.
                        sql = "SELECT " +
                                "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT, " +
                                "SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE, " +
                                "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                                "TIPOAZIONE.DESCRIZIONE " +
                                "FROM " +
                                "AUDITINGAZIONE INNER JOIN " +
                                "TITOLOACCESSO ON AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE = TITOLOACCESSO.ID_UNIVOCO_AUTORIZZAZIONE INNER JOIN " +
                                "EVENTO ON TITOLOACCESSO.ID_EVENTO = EVENTO.ID_EVENTO INNER JOIN " +
                                "SOCIETAEMETTITRICE ON EVENTO.ID_SOCIETA_EMETTITRICE = SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE INNER JOIN " +
                                "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                                "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                                "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                                "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                                "WHERE " +
                                "TIPOAZIONE.ID_TIPOAZIONE = ? AND SOCIETAEMETTITRICE.ELIMINATO = FALSE";
                        if(idClasseEnte != null && !idClasseEnte.equals("")) {
                            filter.add(idClasseEnte);
                            sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                        }
                        if(da != null && a != null) {
                            filter.add(da);
                            filter.add(a);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                        }
                        else if(da != null) {
                            filter.add(da);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                        }
                        else if(a != null) {
                            filter.add(a);
                            sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                        }
                        sql += " GROUP BY " +
                                "SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE, " +
                                "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                                "TIPOAZIONE.DESCRIZIONE";
                        sql = setOrder(sql, params);
                        SQLQuery queryStr = session.createSQLQuery(sql);
                        setParams(queryStr, filter);

                        if(params != null) {
                            setQueryPaginazione(queryStr, params);
                        }

                        // Appended after the rows without an authorization id. For example, 2
                        // province groups and 3 company groups give a list of 5, where the first
                        // two rows are 3-element arrays and the last three are 4-element arrays.
                        list2 = queryStr.list();
                        if(list2.size() > 0) {
                            list.addAll(list2);
                        }
                        logger.debug("Estrazione lista auditing azione. Count = " + list.size());

                    }
                    // Commits and returns from inside the try. The outer finally still closes the
                    // session before the caller receives the list.
                    tr.commit();
                    return list;
                }
                else {
                    // filter is still empty on this path, so tipoAzione binds to the first
                    // placeholder.
                    filter.add(tipoAzione);
                    // Long.valueOf parses societa before the query is built. A non-numeric value
                    // throws NumberFormatException, which the catch rolls back and rethrows. The
                    // parsed number is written into the SQL text and is not bound as a parameter.
                    // Unlike the empty-societa branch, ELIMINATO is not checked here.
                    sql = "SELECT " +
                            "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT, " +
                            "SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE, " +
                            "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                            "TIPOAZIONE.DESCRIZIONE " +
                            "FROM " +
                            "AUDITINGAZIONE INNER JOIN " +
                            "TITOLOACCESSO ON AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE = TITOLOACCESSO.ID_UNIVOCO_AUTORIZZAZIONE INNER JOIN " +
                            "EVENTO ON TITOLOACCESSO.ID_EVENTO = EVENTO.ID_EVENTO INNER JOIN " +
                            "SOCIETAEMETTITRICE ON EVENTO.ID_SOCIETA_EMETTITRICE = SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE INNER JOIN " +
                            "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                            "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                            "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                            "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                            "WHERE " +
                            "TIPOAZIONE.ID_TIPOAZIONE = ? AND SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE = " + Long.valueOf(societa) + " ";
                    if(idClasseEnte != null && !idClasseEnte.isEmpty()) {
                        filter.add(idClasseEnte);
                        // Filtering on QUESTURA.ID_PROVINCIA selects the same rows as
                        // PROVINCIA.ID_PROVINCIA, because the join equates the two columns.
                        sql += " AND QUESTURA.ID_PROVINCIA = ? ";
                    }
                    if(da != null && a != null) {
                        filter.add(da);
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                    }
                    else if(da != null) {
                        filter.add(da);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                    }
                    else if(a != null) {
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                    }
                    sql += " GROUP BY " +
                            "SOCIETAEMETTITRICE.DENOM_SOCIETA_EMETTITRICE, " +
                            "PROVINCIA.DESCRIZIONE_PROVINCIA, " +
                            "TIPOAZIONE.DESCRIZIONE";
                    // No setOrder call on this path, so the row order is whatever the database
                    // returns for the grouped query.
                    SQLQuery query = session.createSQLQuery(sql);
                    setParams(query, filter);

                    if(params != null) {
                        setQueryPaginazione(query, params);
                    }

                    list = query.list();
                    logger.debug("Estrazione lista auditing azione. Count = " + list.size());
                    // This branch commits and then falls through to the return after the finally
                    // block.
                    tr.commit();
                }
            }
            catch(Exception ex) {
                if(tr != null) {
                    tr.rollback();
                }

                logger.error(ex.getMessage(), ex);
                throw ex;
            }
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
        // Reached only by the single-company path, since the empty-societa path returns inside the
        // try.
        return list;
    }

    /**
     * Counts the actions behind estraiListaReport, using the same branches and filters but no
     * grouping or paging. societa must not be null: "" sums the two kinds of action, and any other
     * value must parse as a long company id.
     */
    @Override
    public int estraiTotale(String idClasseEnte, String societa, Date da, Date a, String tipoAzione) throws Exception {
        // Both counts start at 0, so a branch that does not run adds nothing. With no probe rows
        // at all the method returns 0.
        int primaCount = 0;
        int secondaCount = 0;
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inzio estrazione totale AuditingAzioneQuestura. Filtro: Provincia:" + idClasseEnte + "; Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            String sql = "";
            ArrayList filter = new ArrayList();
            // An empty societa probes the data and may run two counts. Any other value runs one
            // count for that company.
            if(societa.equals("")) {
                boolean flagIua = false;
                boolean flagNotIua = false;
                filter.add(tipoAzione);
                // The probe ignores the dates and only reveals which of the two count queries are
                // worth running.
                sql = "SELECT " +
                        "AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE, " +
                        "PROVINCIA.ID_PROVINCIA " +
                        "FROM " +
                        "AUDITINGAZIONE INNER JOIN " +
                        "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                        "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                        "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                        "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                        "WHERE " +
                        "TIPOAZIONE.ID_TIPOAZIONE = ?";
                if(idClasseEnte != null && !idClasseEnte.equals("")) {
                    filter.add(idClasseEnte);
                    sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                }
                SQLQuery query = session.createSQLQuery(sql);
                setParams(query, filter);
                List queryList = query.list();
                // Breaks as soon as both kinds of authorization id have been seen, because later
                // rows cannot change either flag.
                for(int i = 0; i < queryList.size(); i++) {
                    Object[] objItem = (Object[]) queryList.get(i);
                    if(objItem[0] == null) {
                        flagNotIua = true;
                    }
                    else {
                        flagIua = true;
                    }
                    if(flagIua && flagNotIua) {
                        break;
                    }
                }
                // caso di aziona senza titoloAccesso preliminare in CALRILIA
                if(flagNotIua) {
                    // A new value list, because this count query starts its placeholders again
                    // from the action type.
                    filter = new ArrayList();
                    filter.add(tipoAzione);
                    sql = "SELECT " +
                            "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT " +
                            "FROM " +
                            "AUDITINGAZIONE INNER JOIN " +
                            "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                            "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                            "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                            "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                            "WHERE " +
                            "TIPOAZIONE.ID_TIPOAZIONE = ?";
                    if(idClasseEnte != null && !idClasseEnte.equals("")) {
                        filter.add(idClasseEnte);
                        sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                    }
                    if(da != null && a != null) {
                        filter.add(da);
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                    }
                    else if(da != null) {
                        filter.add(da);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                    }
                    else if(a != null) {
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                    }
                    // Counts only actions without an authorization id, so it never overlaps
                    // secondaCount. For example, 3 such actions plus 4 with a valid company give
                    // a total of 7.
                    sql += " AND AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE IS NULL";
                    SQLQuery queryS = session.createSQLQuery(sql);
                    setParams(queryS, filter);

                    // The result is parsed from its string form. A count above the int range
                    // throws NumberFormatException and rolls back.
                    primaCount = Integer.valueOf(queryS.uniqueResult().toString());
                    logger.debug("Estrazione totale auditing azione. Count = " + primaCount);
                }
                // caso di aziona con titoloAccesso preliminare in CALRILIA
                if(flagIua) {
                    // A new list for the access-title count, bound in the order action type,
                    // province, dates.
                    filter = new ArrayList();
                    filter.add(tipoAzione);
                    // Inner joins through the access title, event and company leave out actions
                    // whose id matches no access title and companies with ELIMINATO set.
                    sql = "SELECT " +
                            "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT " +
                            "FROM " +
                            "AUDITINGAZIONE INNER JOIN " +
                            "TITOLOACCESSO ON AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE = TITOLOACCESSO.ID_UNIVOCO_AUTORIZZAZIONE INNER JOIN " +
                            "EVENTO ON TITOLOACCESSO.ID_EVENTO = EVENTO.ID_EVENTO INNER JOIN " +
                            "SOCIETAEMETTITRICE ON EVENTO.ID_SOCIETA_EMETTITRICE = SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE INNER JOIN " +
                            "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                            "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                            "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                            "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                            "WHERE " +
                            "TIPOAZIONE.ID_TIPOAZIONE = ? AND SOCIETAEMETTITRICE.ELIMINATO = FALSE";
                    if(idClasseEnte != null && !idClasseEnte.equals("")) {
                        filter.add(idClasseEnte);
                        sql += " AND PROVINCIA.ID_PROVINCIA = ?";
                    }
                    if(da != null && a != null) {
                        filter.add(da);
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                    }
                    else if(da != null) {
                        filter.add(da);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                    }
                    else if(a != null) {
                        filter.add(a);
                        sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                    }
                    SQLQuery queryStr = session.createSQLQuery(sql);
                    setParams(queryStr, filter);
                    // The count of actions reached through a company that is not flagged as
                    // deleted. It is added to primaCount at the end.
                    secondaCount = Integer.valueOf(queryStr.uniqueResult().toString());
                    logger.debug("Estrazione lista auditing azione. Count = " + secondaCount);

                }
                tr.commit();
            }
            else {
                // filter is still empty here, so tipoAzione is the first bound value.
                filter.add(tipoAzione);
                // societa is parsed with Long.valueOf and written into the SQL text. A non-numeric
                // value throws before any query runs.
                sql = "SELECT " +
                        "COUNT(DISTINCT AUDITINGAZIONE.ID_AUDITINGAZIONE) AS TOT " +
                        "FROM " +
                        "AUDITINGAZIONE INNER JOIN " +
                        "TITOLOACCESSO ON AUDITINGAZIONE.ID_UNIVOCO_AUTORIZZAZIONE = TITOLOACCESSO.ID_UNIVOCO_AUTORIZZAZIONE INNER JOIN " +
                        "EVENTO ON TITOLOACCESSO.ID_EVENTO = EVENTO.ID_EVENTO INNER JOIN " +
                        "SOCIETAEMETTITRICE ON EVENTO.ID_SOCIETA_EMETTITRICE = SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE INNER JOIN " +
                        "AUDITINGAZIONE_QUESTURA ON AUDITINGAZIONE.ID_AUDITINGAZIONE = AUDITINGAZIONE_QUESTURA.ID_AUDITINGAZIONE INNER JOIN " +
                        "QUESTURA ON AUDITINGAZIONE_QUESTURA.ID_QUESTURA = QUESTURA.ID_QUESTURA INNER JOIN " +
                        "PROVINCIA ON QUESTURA.ID_PROVINCIA = PROVINCIA.ID_PROVINCIA INNER JOIN " +
                        "TIPOAZIONE ON AUDITINGAZIONE.ID_TIPOAZIONE = TIPOAZIONE.ID_TIPOAZIONE " +
                        "WHERE " +
                        "TIPOAZIONE.ID_TIPOAZIONE = ? AND SOCIETAEMETTITRICE.ID_SOCIETA_EMETTITRICE = " + Long.valueOf(societa) + " ";
                if(idClasseEnte != null && !idClasseEnte.isEmpty()) {
                    filter.add(idClasseEnte);
                    sql += " AND QUESTURA.ID_PROVINCIA = ? ";
                }
                if(da != null && a != null) {
                    filter.add(da);
                    filter.add(a);
                    sql += " AND AUDITINGAZIONE.DATA_AZIONE BETWEEN ? AND ? ";
                }
                else if(da != null) {
                    filter.add(da);
                    sql += " AND AUDITINGAZIONE.DATA_AZIONE >= ? ";
                }
                else if(a != null) {
                    filter.add(a);
                    sql += " AND AUDITINGAZIONE.DATA_AZIONE <=  ? ";
                }
                SQLQuery query = session.createSQLQuery(sql);
                setParams(query, filter);

                // On this path the whole total goes into primaCount, and secondaCount stays 0.
                primaCount = Integer.valueOf(query.uniqueResult().toString());
                logger.debug("Estrazione totale auditing azione. Count = " + primaCount);
                tr.commit();
            }
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
        // The sum is taken after the session is closed. For example, a company filter giving 9
        // returns 9 + 0 = 9.
        return primaCount + secondaCount;
    }

    /**
     * Unlike estraiNumeroProvincie, this counts joined rows with a non-null province description,
     * not distinct provinces. For example, 5 links spread over 2 provinces return 5 here but 2
     * there.
     */
    @Override
    public int estraiNumero(String idClasseEnte, Date da, Date a, String azione) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
            logger.debug("Inizio estrazione Totale Provincie referenziate da AuditingAzioneQuestura. Filtro: Provincia:"
                    + idClasseEnte + "; Data Da:" + da + "; Data A:" + a);
            session = getCurrentSession();
            tr = session.beginTransaction();
            List filter = new ArrayList();
            String hql = "select count(p.descrizioneProvincia) from AuditingazioneQuestura aq inner join aq.questura q inner join aq.auditingazione az inner join az.tipoazione ta inner join  q.provincia p where 1=1 ";
            // A null or empty azione counts across all action types.
            if(azione != null && !azione.isEmpty()) {
                filter.add(azione);
                hql += " and ta.idTipoazione= ? ";
            }
            // As in estraiLista, idClasseEnte must not be null, and "0" means all provinces.
            if(!idClasseEnte.equals("0")) {
                filter.add(idClasseEnte);
                hql += " and p.idProvincia= ? ";
            }
            // The date handling matches the other methods: an inclusive range with both dates, and
            // a one-sided bound with only one.
            if(da != null && a != null) {
                filter.add(da);
                filter.add(a);
                hql += " and az.dataAzione between ? and ? ";
            }
            else if(da != null) {
                filter.add(da);
                hql += " and az.dataAzione >= ? ";
            }
            else if(a != null) {
                filter.add(a);
                hql += " and az.dataAzione <= ? ";
            }
            Query query = session.createQuery(hql);
            setParams(query, filter);
            // The count is parsed from its string form. Beyond int range it throws, which triggers
            // the rollback below.
            int tot = Integer.valueOf(query.uniqueResult().toString());
            tr.commit();
            logger.debug("Totale AuditingAzioneQuestura=" + tot);
            return tot;
        }
        catch(Exception ex) {
            if(tr != null) {
                tr.rollback();
            }

            logger.error(ex.getMessage(), ex);
            throw ex;
        }
        finally {
            if(session != null && session.isOpen()) {
                session.close();
            }
        }
    }
}
