/*
 * Reads audit records that link audit actions to issuing companies, and returns filtered entity
 * lists, grouped report rows and counts built from them. Each public method runs the same cycle:
 * it takes a session from getCurrentSession and begins a transaction. It then builds a Hibernate
 * Criteria, an HQL string or a native SQL string, appends optional conditions and collects their
 * values in a list, runs the query and commits. On any exception it rolls back, logs and rethrows,
 * and it closes the session in finally. Values are added to the list in the same order as their ?
 * placeholders are appended, and setParams receives both, so moving a condition means moving its
 * value too. The action type SOLO_VERIFICA is never bound; it becomes a fixed condition on the
 * action type id.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.AuditingazioneSocietaemettitrice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

/**
 * Methods declared here share no fields except the static logger; each call builds its own
 * statement text and parameter list, so calls do not depend on each other's order.
 */
public class AuditingAzioneSocietaDAO extends DataAccess implements IAuditingAzioneDAO {

	protected static Logger logger = Logger.getLogger(AuditingAzioneSocietaDAO.class);
	
	@Override
	public List<AuditingazioneSocietaemettitrice> estraiLista(String idClasse, Date dataDa, Date dataA, String tipoAzione, IParametriPaginazione params) throws Exception {
		Session session = null;
		Transaction tr = null;
		
		try {
			logger.debug("Inzio estrazione lista AuditingAzioneSocietaEmettitrice. Filtro: Societa:" + idClasse + "; Data Da:"+ dataDa +"; Data A:"+ dataA);
			
			session = getCurrentSession();
			tr = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(AuditingazioneSocietaemettitrice.class);
			// The inner joins expose the aliases aa, ta and se used by the restrictions below, so
			// links that lack an audit action, action type or company never appear in the result.
			criteria.createAlias("auditingazione", "aa", Criteria.INNER_JOIN);
			criteria.createAlias("aa.tipoazione", "ta", Criteria.INNER_JOIN);
			// In the type restriction that follows, SOLO_VERIFICA means any type except
			// WSOP_RETTIFICA, and any other value is matched as an exact type id.
			criteria.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
						
			// Caso intercettazione solo verifiche wsop
			if(tipoAzione.equals("SOLO_VERIFICA"))
				criteria.add(Restrictions.ne("ta.idTipoazione", "WSOP_RETTIFICA"));
			else
				criteria.add(Restrictions.eq("ta.idTipoazione", tipoAzione));
			
			// A company id of 0 or less disables the company filter: "0" returns all companies,
			// while "12" keeps only company 12. A null or non-numeric string throws
			// NumberFormatException.
			if(Long.parseLong(idClasse) > 0)
				criteria.add(Restrictions.eq("se.idSocietaEmettitrice",Long.parseLong(idClasse)));
			
			// Date bounds are inclusive. Both set gives BETWEEN, only dataDa gives >=, only dataA
			// gives <=, and neither adds no date condition at all.
			if (dataDa != null && dataA != null)
				criteria.add( Expression.between("aa.dataAzione", dataDa, dataA));
			else if (dataDa != null && dataA == null)
				criteria.add( Expression.ge("aa.dataAzione", dataDa));
			else if (dataDa == null && dataA != null)
				criteria.add( Expression.le("aa.dataAzione", dataA));
			
			// Criteri di paginazione
			setCriteriaPaginazione(criteria, params);
			
			// The list is read before commit, so the query executes inside the open transaction.
			List<AuditingazioneSocietaemettitrice> list = criteria.list();
			tr.commit();

			logger.debug("Estrazione lista auditing azione. Count = " + list.size() );

			return list;

		} catch (Exception ex) {
			// tr is null only when the failure came before beginTransaction returned, so there is
			// nothing to roll back. The original exception is logged and rethrown unchanged.
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			// Runs after both the return and the rethrow, so an opened session is closed on every
			// path.
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	
	@Override
	public int estraiTotale(String idProvincia, Date dataDa, Date dataA, String tipoAzione) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione Totale AuditingAzioneSocietaEmettitrici. Filtro: Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList<Object> filter = new ArrayList<Object>();
			// The join conditions in WHERE behave as inner joins, so an action without a type,
			// province or company is not counted. The base clause ends without a trailing space,
			// which is why every appended filter starts with one.
			String hql = "SELECT COUNT(*) AS Tot FROM Auditingazione AA, AuditingazioneSocietaemettitrice ASE, Tipoazione TA, Societaemettitrice SE ,Provincia P "+
					     "WHERE AA.idAuditingazione = ASE.auditingazione AND AA.tipoazione = TA.idTipoazione AND AA.provincia = P.idProvincia AND SE.idSocietaEmettitrice = ASE.societaemettitrice AND SE.eliminato = false";
			
			// Caso intercettazione solo verifiche wsop
			if(tipoAzione != null &&  !tipoAzione.isEmpty()){
				if(tipoAzione.equals("SOLO_VERIFICA"))
					hql += " and TA.idTipoazione != 'WSOP_RETTIFICA' ";
				else{
					// The type id is bound only in this branch; SOLO_VERIFICA is written into the
					// text as a literal and adds nothing to filter.
					filter.add(tipoAzione);
					hql += " and TA.idTipoazione= ? ";
				}
			}
			
			if (idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
				hql+=" and P.idProvincia= ? ";
			}

			// Same inclusive range rules as estraiLista. Each bound is added to filter right where
			// its ? is appended, so with only dataA set, filter ends with a single date.
			if (dataDa != null && dataA != null){
				filter.add(dataDa);
				filter.add(dataA);
				hql += " AND AA.dataAzione BETWEEN ? AND ? ";
			}
			else{
				if (dataDa != null){
					filter.add(dataDa);
					hql += " and AA.dataAzione >= ? ";
				}
				else{
					if (dataA != null){
						filter.add(dataA);
						hql += " and AA.dataAzione <= ? ";
					}
				}
			}
			

			Query query = session.createQuery(hql);
			setParams(query, filter);

			// uniqueResult yields the single COUNT value; passing it through toString lets
			// Integer.valueOf parse it whatever its numeric class. A count above Integer.MAX_VALUE
			// would throw NumberFormatException.
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale AuditingAzioneSocietaEmettitrici = " + tot);

			return tot;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}
	
	
	
	@Override
	public int estraiNumeroProvincie(String idClasse, Date dataDa, Date dataA, String azione) throws Exception{
        Session session = null;
        Transaction tr = null;

        try {
               logger.debug("Inizio estrazione Totale Provincie referenziate da AuditingazioneSocietaemettitrice. Filtro: Societa:" + idClasse + "; Data Da:"+ dataDa +"; Data A:"+ dataA);

               session = getCurrentSession();
               tr = session.beginTransaction();

              List filter = new ArrayList();
              // The "where 1=1" base lets every optional condition be appended the same way, as "
              // and ...".
              String hql = "select count(distinct se.denomSocietaEmettitrice) from AuditingazioneSocietaemettitrice ase " +
                            "inner join ase.societaemettitrice se inner join ase.auditingazione az inner join az.tipoazione ta where 1=1 ";

              if(azione!=null && !azione.isEmpty()){
                     if(azione.equals("SOLO_VERIFICA"))
                            hql += " and ta.idTipoazione != 'WSOP_RETTIFICA' ";
                     else{
                            filter.add(azione);
                            hql += " and ta.idTipoazione= ? ";
                     }
              }
              
              // Here a null or empty idClasse skips the company filter, whereas estraiLista and
              // estraiNumero parse it unconditionally and use 0 for all companies.
              if (idClasse!=null && !idClasse.isEmpty()){
                     // Parsed to Long before binding, to match the numeric company id.
                     filter.add(Long.parseLong(idClasse));
                     hql+=" and se.idSocietaEmettitrice= ? ";
              }


              if (dataDa != null && dataA != null){
                     filter.add(dataDa);
                     filter.add(dataA);
                     hql += " and az.dataAzione between ? and ? ";
              }
              else{
                     if (dataDa != null){
                            filter.add(dataDa);
                            hql += " and az.dataAzione >= ? ";
                     }
                     else{
                            if (dataA != null){
                                  filter.add(dataA);
                                  hql += " and az.dataAzione <= ? ";
                            }
                     }
              }

              Query query = session.createQuery(hql);
              setParams(query, filter);

              int tot = Integer.valueOf(query.uniqueResult().toString());
              tr.commit();

              logger.debug("Totale AuditingazioneSocietaemettitrice=" + tot);

              return tot;

        } catch (Exception ex) {
               if(tr!=null) tr.rollback();

               logger.error(ex.getMessage(), ex);
               throw ex;
        } finally {
               if(session !=null && session.isOpen())
                     session.close();
        }

	}
	
	@Override
	public List<AuditingazioneSocietaemettitrice> estraiListaReport(String idProvincia, String idSocieta, Date dataDa, Date dataA, String tipoAzione, IParametriPaginazione params) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione lista AuditingazioneSocietaemettitrice. Filtro: Societa:" + idProvincia + "; Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();
			String hql = "select count(ta.idTipoazione) as tot, se.denomSocietaEmettitrice, p.descrizioneProvincia, ta.descrizione from AuditingazioneSocietaemettitrice ae" +
					" inner join ae.auditingazione a inner join a.tipoazione ta inner join a.provincia p" +
					" inner join ae.societaemettitrice se where 1=1";
			
			// Here SOLO_VERIFICA is a whitelist of three verification type ids, not the "anything
			// but WSOP_RETTIFICA" rule used elsewhere, so any other type is left out of this
			// report.
			if(tipoAzione != null && !tipoAzione.isEmpty()){
				// Caso intercettazione solo verifiche wsop
				if(tipoAzione.equals("SOLO_VERIFICA"))
					hql += " and ta.idTipoazione IN ('WSOP_VERIFICA_ANAGRAFICA','WSOP_VERIFICA_ANAGRAFICA_ASINCRONA','WSOP_VERIFICA_INFOADD') ";
				else{
					filter.add(tipoAzione);
					hql += " and ta.idTipoazione= ? ";
				}
			}
			
			if (idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
			  hql+=" and p.idProvincia= ? ";
			}

			if (idSocieta!=null && !idSocieta.isEmpty()){
            // A non-numeric idSocieta throws here, before the query is created.
            filter.add(Long.parseLong(idSocieta));
				hql+=" and se.idSocietaEmettitrice= ? ";
			}

			if (dataDa != null && dataA != null){
				filter.add(dataDa);
				filter.add(dataA);
			  hql += " and a.dataAzione between ? and ? ";
			}
			else{
				if (dataDa != null){
					filter.add(dataDa);
					hql += " and a.dataAzione >= ? ";
				}
				else{
					if (dataA != null){
						filter.add(dataA);
						hql += " and a.dataAzione <= ? ";
					}
				}
			}
			// GROUP BY must follow every WHERE condition, so it is appended only after all
			// filters. The grouping keys are ids, while the select shows descriptions.
			hql += " group by ta.idTipoazione, p.idProvincia, se.idSocietaEmettitrice ";

			// setOrder receives the complete grouped statement, and its return value replaces hql
			// as the query text.
			hql = setOrder(hql, params);

			Query query = session.createQuery(hql);
			setParams(query, filter);

			// Pagination is applied to the Query after the parameters are bound and before list()
			// executes it.
			setQueryPaginazione(query, params);

			List<AuditingazioneSocietaemettitrice> list = query.list();
			tr.commit();

			logger.debug("Estrazione lista auditing azione. Count = " + list.size() );

			return list;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}


	@Override
	public int estraiNumero(String idClasse, Date dataDa, Date dataA, String azione) throws Exception{
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inizio estrazione Totale Società Emettitrici referenziate da AuditingazioneSocietaemettitrice. Filtro: Provincia:" + idClasse + "; Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			List filter = new ArrayList();
			String hql = "select count(se.idSocietaEmettitrice) from AuditingazioneSocietaemettitrice ase " +
					"inner join ase.societaemettitrice se inner join ase.auditingazione az inner join az.tipoazione ta where 1=1 ";
			
			if(azione!=null && !azione.isEmpty()){
				if(azione.equals("SOLO_VERIFICA"))
					hql += " and ta.idTipoazione != 'WSOP_RETTIFICA' ";
				else{
					filter.add(azione);
					hql += " and ta.idTipoazione= ? ";
				}
			}
			
			// Same rule as estraiLista: idClasse must be numeric, and values at or below 0 leave
			// companies unfiltered.
			if (Long.parseLong(idClasse) > 0){
				filter.add(Long.parseLong(idClasse));
				hql+=" and se.idSocietaEmettitrice= ? ";
			}


			if (dataDa != null && dataA != null){
				filter.add(dataDa);
				filter.add(dataA);
				hql += " and az.dataAzione between ? and ? ";
			}
			else{
				if (dataDa != null){
					filter.add(dataDa);
					hql += " and az.dataAzione >= ? ";
				}
				else{
					if (dataA != null){
						filter.add(dataA);
						hql += " and az.dataAzione <= ? ";
					}
				}
			}

			Query query = session.createQuery(hql);
			setParams(query, filter);

			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale AuditingazioneSocietaemettitrice=" + tot);

			return tot;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}

	}


	@Override
	public List estraiListaReportParametrizzato(String province, String societa, String puntiVendita, Date dataDa, Date dataA, String tipoAzione,
			IParametriPaginazione params) throws Exception {

		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione lista AuditingazioneSocietaemettitrice. Filtro: Provincia:" + province + "; Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();
			// The left join to puntovenditas keeps companies with no point of sale, but repeats
			// each link once per point of sale. COUNT(DISTINCT a.id) undoes that repetition, so a
			// link whose company has three points of sale still counts 1.
			String hql = "select count (distinct a.id) as tot,ta.descrizione from AuditingazioneSocietaemettitrice a inner join a.societaemettitrice se"+ 
			" inner join a.auditingazione az inner join az.tipoazione ta inner join  az.provincia p left join se.puntovenditas pu where 1=1 ";
			// The helper fills filter and returns only the condition text, so its output must land
			// after "where 1=1" and before the group by.
			hql += filtriReportParametrizzato(tipoAzione, province, societa, puntiVendita, dataDa, dataA, filter);
			// Grouping is by description text, so two types sharing a description merge into one
			// row.
			hql +=" group by ta.descrizione";

			hql = setOrder(hql, params);

			Query query = session.createQuery(hql);
			setParams(query, filter);

			setQueryPaginazione(query, params);

			List<AuditingazioneSocietaemettitrice> list = query.list();
			tr.commit();

			logger.debug("Estrazione lista auditing azione. Count = " + list.size() );

			return list;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}

	}

	//filtri comuni al report parametrizzato e al suo totale: i valori vanno in filter nell'ordine dei segnaposto
	private static String filtriReportParametrizzato(String tipoAzione, String province, String societa, String puntiVendita, Date dataDa, Date dataA, List filter) {
		// With no filters given, it returns an empty string and leaves filter untouched.
		String hql = "";
		if(tipoAzione!=null && !tipoAzione.isEmpty()){
			// Caso intercettazione solo verifiche wsop
			if(tipoAzione.equals("SOLO_VERIFICA"))
				hql += " and ta.idTipoazione != 'WSOP_RETTIFICA' ";
			else{
				filter.add(tipoAzione);
				hql += " and ta.idTipoazione= ? ";
			}
		}
		
		if (province!=null && !province.isEmpty()){
			filter.add(province);
			hql+=" and p.idProvincia= ? ";
		}

		if (societa!=null && !societa.isEmpty()){
			filter.add(Long.parseLong(societa));
			hql+=" and se.idSocietaEmettitrice= ? ";
		}


		// A point-of-sale filter makes the left join act as an inner one: links whose company has
		// no matching point of sale drop out.
		if (puntiVendita!=null && !puntiVendita.isEmpty()){
			filter.add(puntiVendita);
			hql+=" and pu.idPuntovendita= ? ";
		}

		// Inclusive bounds, with the same one-sided handling as the other HQL methods.
		if (dataDa != null && dataA != null){
			filter.add(dataDa);
			filter.add(dataA);
			hql += " and az.dataAzione between ? and ? ";
		}
		else{
			if (dataDa != null){
				filter.add(dataDa);
				hql += " and az.dataAzione >= ? ";
			}
			else{
				if (dataA != null){
					filter.add(dataA);
					hql += " and az.dataAzione <= ? ";
				}
			}
		}
		return hql;
	}

	/**
	 * Counts the distinct audit-company links behind estraiListaReportParametrizzato, with the same
	 * filters.
	 */
	@Override
	public int estraiTotaleReportParametrizzato(String province, String societa, String puntiVendita, Date dataDa, Date dataA, 
			String tipo) throws Exception{
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione totale report AuditingazioneSocietaemettitrice. Filtro: Provincia:" + province + "; Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();
			// Uses the same joins and helper as the list query but has no group by, so the query
			// yields a single number instead of one row per description.
			String hql = "select count (distinct a.id) as tot from AuditingazioneSocietaemettitrice a inner join a.societaemettitrice se"+ 
			" inner join a.auditingazione az inner join az.tipoazione ta inner join  az.provincia p left join se.puntovenditas pu where 1=1 ";
			hql += filtriReportParametrizzato(tipo, province, societa, puntiVendita, dataDa, dataA, filter);

			Query query = session.createQuery(hql);
			setParams(query, filter);

			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale report AuditingazioneSocietaemettitrice=" + tot);
			return tot;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}




	/**
	 * Native SQL, so names are table and column names, not entity properties. It counts error-free
	 * WSOP_VERIFICA_ANAGRAFICA actions that have an authorization id and belong to non-deleted
	 * companies. It returns one row per company holding the count, company id and name, ordered by
	 * name and paginated.
	 */
	public List estraiListaMsgVerifica(String idProvincia, long idSoc,
			Date dataDa, Date dataA, IParametriPaginazione params)
					throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione :estraiListaMsgVerifica. Filtro:"+
					" Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();
			String sql = " SELECT count(*),SE.ID_SOCIETA_EMETTITRICE,SE.DENOM_SOCIETA_EMETTITRICE "+ 
					" FROM AUDITINGAZIONE A, AUDITINGAZIONE_SOCIETAEMETTITRICE AUS, SOCIETAEMETTITRICE SE "+ 
					" WHERE A.ID_AUDITINGAZIONE = AUS.ID_AUDITINGAZIONE "+ 
					" AND AUS.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "+ 
					" AND A.ERRORE=FALSE "+ 
					" AND A.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "+ 
					" AND SE.ELIMINATO = false "+ 
					" AND A.ID_TIPOAZIONE='WSOP_VERIFICA_ANAGRAFICA' "; 

			if(idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
				sql+=" AND A.ID_PROVINCIA = ? ";
			}

			// An idSoc of 0 or less keeps all companies.
			if(idSoc > 0){
				filter.add(idSoc);
				sql+=" AND SE.ID_SOCIETA_EMETTITRICE = ? ";
			}

			// Unlike the HQL methods, a single bound is ignored here; the range applies only when
			// both dates are set.
			if(dataDa != null && dataA!=null){
				filter.add(dataDa);
				filter.add(dataA);
				sql+=" AND A.DATA_AZIONE BETWEEN ? AND ? ";
			}
			// GROUP BY and ORDER BY are appended after the last optional condition, so they always
			// close the statement.
			sql+=" GROUP BY SE.ID_SOCIETA_EMETTITRICE,SE.DENOM_SOCIETA_EMETTITRICE";
			sql+=" ORDER BY SE.DENOM_SOCIETA_EMETTITRICE";

			Query query = session.createSQLQuery(sql);
			setParams(query, filter);

			setQueryPaginazione(query, params);

			List<AuditingazioneSocietaemettitrice> list = query.list();
			tr.commit();

			logger.debug("Estrazione lista messaggi di verifica. Count = " + list.size() );
			return list;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Counts WSOP_VERIFICA_INFOADD actions that share an authorization id with an error-free
	 * verification in the date range but fall outside the window from the verification time to
	 * timeOutInfoAdd minutes after it. Example: verification at 10:00 with a timeout of 30; info
	 * actions at 10:45 or 09:50 are counted, one at 10:20 is not.
	 */
	public int estraiTotInfoAddFuoriTempoMax(String idProvincia, long idSoc,Date dataDa, Date dataA, long timeOutInfoAdd)
			throws Exception {
		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione Info Addizionali Fuori Limite.");

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			// The derived table TAB_VERIFICA lists authorization id and verification time. The
			// outer query pairs each entry with every error-free info action of the same
			// authorization, so COUNT(*) counts pairs: a verification with two late info actions
			// contributes 2.
			String sql ="SELECT COUNT(*) FROM AUDITINGAZIONE AU, 	(SELECT A.ID_UNIVOCO_AUTORIZZAZIONE , A.DATA_AZIONE "+ 
					"		FROM AUDITINGAZIONE A, AUDITINGAZIONE_SOCIETAEMETTITRICE AUS, SOCIETAEMETTITRICE SE "+ 
					"		WHERE A.ID_AUDITINGAZIONE = AUS.ID_AUDITINGAZIONE "+ 
					"     AND SE.ELIMINATO=false "+
					"		AND AUS.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "+ 
					"		AND A.ERRORE=FALSE "+ 
					"		AND A.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "+ 
					"		AND A.DATA_AZIONE BETWEEN ? AND ? "+ 
					"		AND A.ID_TIPOAZIONE='WSOP_VERIFICA_ANAGRAFICA' ";

			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		AND A.ID_PROVINCIA = ? ";

			// The company condition is always present, with no value that means all companies.
			sql+="		AND SE.ID_SOCIETA_EMETTITRICE = ? "+ 
					"	) AS TAB_VERIFICA "+ 
					"WHERE AU.ID_UNIVOCO_AUTORIZZAZIONE = TAB_VERIFICA.ID_UNIVOCO_AUTORIZZAZIONE "+ 
					"AND AU.ERRORE=FALSE "+ 
					"AND AU.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "+ 
					"AND (AU.DATA_AZIONE > DATE_ADD(TAB_VERIFICA.DATA_AZIONE, INTERVAL ? MINUTE) "+ 
					"		OR AU.DATA_AZIONE < TAB_VERIFICA.DATA_AZIONE) "+
					"AND AU.ID_TIPOAZIONE='WSOP_VERIFICA_INFOADD' ";

			// Values follow placeholder order: date range, optional subquery province, company,
			// timeout minutes, then the optional outer province added below. When a province is
			// given, it therefore appears twice in filter.
			filter.add(dataDa);
			filter.add(dataA);
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(idSoc);
			filter.add(timeOutInfoAdd);

			// The outer province condition comes after the last fixed placeholder, which is why
			// its value is added after timeOutInfoAdd.
			if(idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
				sql+=" AND AU.ID_PROVINCIA = ? ";
			}

			Query query = session.createSQLQuery(sql);
			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale Info Addizionali Fuori Limite=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Counts error-free verifications with an authorization id, dated dataDa to dataA, for which
	 * no error-free info action of the same authorization exists for the company between dataDa
	 * and dataInfoAdd. The company id constrains only the NOT EXISTS subquery, not the outer
	 * verification rows.
	 */
	public int estraiTotInfoAddNonPervenuti(String idProvincia, long idSoc, Date dataDa, Date dataA, Date dataInfoAdd) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione Info Addizionali Non Pervenuti.");

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			String sql ="SELECT count(*) FROM AUDITINGAZIONE AA WHERE AA.ID_TIPOAZIONE = 'WSOP_VERIFICA_ANAGRAFICA' ";

			// The outer province placeholder precedes the outer date range in the text, so its
			// value goes first in filter.
			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		AND AA.ID_PROVINCIA = ? ";

			sql+= "AND AA.ERRORE=FALSE AND AA.DATA_AZIONE BETWEEN ? AND ? AND AA.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL AND NOT EXISTS "
					+ "( SELECT 1 AS infoAddMancante "
					+ "                  FROM AUDITINGAZIONE AB, AUDITINGAZIONE_SOCIETAEMETTITRICE AUS, SOCIETAEMETTITRICE SE "
					+ "                  WHERE AB.ID_AUDITINGAZIONE = AUS.ID_AUDITINGAZIONE "
					+ "                  AND AUS.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "
					+ "                  AND AB.ID_UNIVOCO_AUTORIZZAZIONE = AA.ID_UNIVOCO_AUTORIZZAZIONE   			     AND AB.ID_TIPOAZIONE = 'WSOP_VERIFICA_INFOADD' "
					+ "                  AND SE.ELIMINATO=false "
					+ "                  AND SE.ID_SOCIETA_EMETTITRICE = ? ";

			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		           AND AB.ID_PROVINCIA = ? ";


			sql+=     "			       AND AB.ERRORE = FALSE "
					+ "			       AND AB.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "
					+ "			       AND AB.DATA_AZIONE BETWEEN ? AND ? "
					+ "			   )";

			// Order: optional outer province, outer range dataDa to dataA, company, optional inner
			// province, inner range dataDa to dataInfoAdd. dataInfoAdd is therefore only the upper
			// end of the window in which an info action still counts as received.
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(dataDa);
			filter.add(dataA);
			filter.add(idSoc);
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(dataDa);
			filter.add(dataInfoAdd);

			Query query = session.createSQLQuery(sql);

			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale Info Addizionali Non Pervenuti=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Counts distinct links of error-free WSOP_VERIFICA_ANAGRAFICA_ASINCRONA actions that have an
	 * authorization id. The inner join to provincia also drops actions without a province. An
	 * idSoc of 0 or less means all companies, and the range applies only when both dates are
	 * given.
	 */
	public int estraiTotVerAnagAsinc(long idSoc, Date dataDa, Date dataA)
			throws Exception {

		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione numero verifiche anagrafiche asincorne andate a buon fine. Filtro: Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			String hql = "select count (distinct a.id) as tot " +
					"from AuditingazioneSocietaemettitrice a inner join a.societaemettitrice se " +
					"inner join a.auditingazione az  inner join az.tipoazione ta inner join az.provincia p "+
					"where ta.idTipoazione = 'WSOP_VERIFICA_ANAGRAFICA_ASINCRONA' " +
					"   and az.errore = 0 " +
					"  and az.idUnivocoAutorizzazione is not null";

			if(idSoc > 0){
				filter.add(idSoc);
				hql+=" and se.idSocietaEmettitrice= ? ";
			}

			if(dataDa != null && dataA!=null){
				filter.add(dataDa);
				filter.add(dataA);
				hql+=" and az.dataAzione between ? and ? ";
			}

			Query query = session.createQuery(hql);

			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Richieste di verifica anagrafica asincrone andate a buon fine=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Counts WSOP_VERIFICA_ANAGRAFICA links with errore 0 but no authorization id. The company and
	 * both dates are always bound, so the caller must supply all three.
	 */
	public int estraiTotVerAnagKO(long idSoc, Date dataDa, Date dataA)
			throws Exception {
		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione Verifiche Anagrafiche KO.");

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			String hql ="select count (distinct aus.id) as tot " +
					"from AuditingazioneSocietaemettitrice aus inner join aus.societaemettitrice soe " +
					"inner join aus.auditingazione aud  inner join aud.tipoazione tia " +
					"where tia.idTipoazione = 'WSOP_VERIFICA_ANAGRAFICA' " +
					"   and aud.errore = 0 " +
					"  and aud.idUnivocoAutorizzazione is null";

			filter.add(idSoc);
			hql+=" and soe.idSocietaEmettitrice = ? ";

			filter.add(dataDa);
			filter.add(dataA);
			hql+=" and aud.dataAzione between ? and ? ";

			Query query = session.createQuery(hql);

			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale Verifiche Anagrafiche KO=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Uses the same pairing as estraiTotInfoAddFuoriTempoMax but counts info actions dated from
	 * the verification time up to timeOutInfoAdd minutes later, both ends included. With a
	 * verification at 10:00 and a timeout of 30, info actions at 10:00, 10:20 and 10:30 count;
	 * 10:31 does not.
	 */
	public int estraiTotInfoAdd(String idProvincia, long idSoc,Date dataDa, Date dataA, long timeOutInfoAdd)
			throws Exception {

		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione Info Addizionale.");

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			String sql = "SELECT COUNT(*) FROM AUDITINGAZIONE AU, 	(SELECT A.ID_UNIVOCO_AUTORIZZAZIONE , A.DATA_AZIONE "+ 
					"		FROM AUDITINGAZIONE A, AUDITINGAZIONE_SOCIETAEMETTITRICE AUS, SOCIETAEMETTITRICE SE "+ 
					"		WHERE A.ID_AUDITINGAZIONE = AUS.ID_AUDITINGAZIONE "+
					"     AND SE.ELIMINATO=false "+
					"		AND AUS.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "+ 
					"		AND A.ERRORE=FALSE "+ 
					"		AND A.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "+ 
					"		AND A.DATA_AZIONE BETWEEN ? AND ? "+ 
					"		AND A.ID_TIPOAZIONE='WSOP_VERIFICA_ANAGRAFICA' ";

			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		AND A.ID_PROVINCIA = ? ";

			sql+=  			"		AND SE.ID_SOCIETA_EMETTITRICE = ? "+
					" 	) AS TAB_VERIFICA "+ 
					"	WHERE AU.ID_UNIVOCO_AUTORIZZAZIONE = TAB_VERIFICA.ID_UNIVOCO_AUTORIZZAZIONE "+ 
					"	AND AU.ERRORE=FALSE "+ 
					"	AND AU.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "+ 
					"	AND AU.DATA_AZIONE BETWEEN TAB_VERIFICA.DATA_AZIONE AND DATE_ADD(TAB_VERIFICA.DATA_AZIONE, INTERVAL ? MINUTE) "+
					"	AND AU.ID_TIPOAZIONE='WSOP_VERIFICA_INFOADD' ";

			// Same placeholder order as estraiTotInfoAddFuoriTempoMax, with the optional outer
			// province value added last, together with its condition.
			filter.add(dataDa);
			filter.add(dataA);
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(idSoc);
			filter.add(timeOutInfoAdd);

			if(idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
				sql+="	AND AU.ID_PROVINCIA = ? ";	   
			}
			Query query = session.createSQLQuery(sql);

			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale Info Addizionali=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

	/**
	 * Counts WSOP_VERIFICA_INFOADD actions flagged ERRORE true, dated dataDa to dataInfoAdd, whose
	 * authorization id belongs to an error-free verification of the company dated dataDa to dataA.
	 * The company constrains only the EXISTS subquery.
	 */
	public int estraiTotInfoAddErrati(String idProvincia, long idSoc, Date dataDa, Date dataA, Date dataInfoAdd) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {

			logger.debug("Inzio estrazione Info Add Errate.");

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList filter = new ArrayList();

			String sql="SELECT count(*) FROM AUDITINGAZIONE AA WHERE AA.ID_TIPOAZIONE = 'WSOP_VERIFICA_INFOADD' ";
			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		AND AA.ID_PROVINCIA = ? ";

			sql+=  "AND AA.ERRORE = TRUE AND AA.DATA_AZIONE BETWEEN ? AND ? "
					+ "AND AA.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL AND EXISTS "
					+ "( SELECT 1 AS infoAddMancante "
					+ "                  FROM AUDITINGAZIONE AB, AUDITINGAZIONE_SOCIETAEMETTITRICE AUS, SOCIETAEMETTITRICE SE "
					+ "                  WHERE AB.ID_AUDITINGAZIONE = AUS.ID_AUDITINGAZIONE "
					+ "                  AND AUS.ID_SOCIETA_EMETTITRICE = SE.ID_SOCIETA_EMETTITRICE "
					+ "                  AND AB.ID_UNIVOCO_AUTORIZZAZIONE = AA.ID_UNIVOCO_AUTORIZZAZIONE   			     AND AB.ID_TIPOAZIONE = 'WSOP_VERIFICA_ANAGRAFICA' "
					+ "                  AND SE.ELIMINATO=false "
					+ "                  AND SE.ID_SOCIETA_EMETTITRICE = ? ";

			if(idProvincia!=null && !idProvincia.isEmpty())
				sql+="		           AND AB.ID_PROVINCIA = ? ";


			sql+=     "			       AND AB.ERRORE = FALSE "
					+ "			       AND AB.ID_UNIVOCO_AUTORIZZAZIONE IS NOT NULL "
					+ "			       AND AB.DATA_AZIONE BETWEEN ? AND ? "
					+ "			   )";


			// The outer info range ends at dataInfoAdd and the inner verification range ends at
			// dataA, which is the reverse of estraiTotInfoAddNonPervenuti.
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(dataDa);
			filter.add(dataInfoAdd);
			filter.add(idSoc);
			if(idProvincia!=null && !idProvincia.isEmpty())
				filter.add(idProvincia);
			filter.add(dataDa);
			filter.add(dataA);

			Query query = session.createSQLQuery(sql);
			setParams(query, filter);
			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale Info Addizionali Errate=" + tot);
			return tot;
		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

  @Override
	public int estraiTotale(String idProvincia, String idSocieta,Date dataDa, Date dataA, String tipoAzione) throws Exception {
		Session session = null;
		Transaction tr = null;

		try {
			logger.debug("Inzio estrazione Totale AuditingAzioneSocietaEmettitrici. Filtro: Data Da:"+ dataDa +"; Data A:"+ dataA);

			session = getCurrentSession();
			tr = session.beginTransaction();

			ArrayList<Object> filter = new ArrayList<Object>();
			String hql = "SELECT COUNT(*) AS Tot FROM Auditingazione AA, AuditingazioneSocietaemettitrice ASE, Tipoazione TA, Societaemettitrice SE ,Provincia P "+
					     "WHERE AA.idAuditingazione = ASE.auditingazione AND AA.tipoazione = TA.idTipoazione AND AA.provincia = P.idProvincia AND SE.idSocietaEmettitrice = ASE.societaemettitrice AND SE.eliminato = false";
			
			// Caso intercettazione solo verifiche wsop
			if(tipoAzione != null &&  !tipoAzione.isEmpty()){
				if(tipoAzione.equals("SOLO_VERIFICA"))
					hql += " and TA.idTipoazione != 'WSOP_RETTIFICA' ";
				else{
					filter.add(tipoAzione);
					hql += " and TA.idTipoazione= ? ";
				}
			}
			
			if (idProvincia!=null && !idProvincia.isEmpty()){
				filter.add(idProvincia);
				hql+=" and P.idProvincia= ? ";
			}
			
			// This condition sits between the province and date conditions, so its value goes
			// between theirs in filter.
			if (idSocieta!=null && !idSocieta.isEmpty()){
				filter.add(Long.parseLong(idSocieta));
				hql+=" and SE.idSocietaEmettitrice= ? ";
			}
			

			if (dataDa != null && dataA != null){
				filter.add(dataDa);
				filter.add(dataA);
				hql += " AND AA.dataAzione BETWEEN ? AND ? ";
			}
			else{
				if (dataDa != null){
					filter.add(dataDa);
					hql += " and AA.dataAzione >= ? ";
				}
				else{
					if (dataA != null){
						filter.add(dataA);
						hql += " and AA.dataAzione <= ? ";
					}
				}
			}
			

			Query query = session.createQuery(hql);
			setParams(query, filter);

			int tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();

			logger.debug("Totale AuditingAzioneSocietaEmettitrici = " + tot);

			return tot;

		} catch (Exception ex) {
			if(tr!=null) tr.rollback();

			logger.error(ex.getMessage(), ex);
			throw ex;
		} finally {
			if(session !=null && session.isOpen())
				session.close();
		}
	}

}
