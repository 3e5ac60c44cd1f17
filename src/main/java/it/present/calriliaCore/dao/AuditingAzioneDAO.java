/*
 * Builds and runs HQL count reports over Auditingazione records inner-joined to their action type
 * and province. estraiListaReportParametrizzato and estraiTotaleReportParametrizzato take
 * comma-separated id lists, which aggiungiValoriIn expands. estraiListaReport and estraiTotale
 * take single ids, which filtriReport handles. Each builder appends a clause and adds its values
 * to the filter list in the same order as the ? placeholders; setParams then receives that list,
 * and the date clause from filtroDate always comes last. Every query method opens a transaction
 * and commits after reading; on any exception it rolls back, logs and rethrows, and it closes the
 * session in finally.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Auditingazione;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

//classe data access agli oggetti di dominio di tipo Auditingazione

public class AuditingAzioneDAO extends DataAccess implements IAuditingAzioneDAO{
	
	protected static Logger logger =  Logger.getLogger(AuditingAzioneDAO.class);

	/**
	 * Returns one row per action description holding the distinct count of audit ids, an
	 * empty-string column and the description. Clauses are appended as action types, then
	 * provinces, then dates, which is also the order their values enter filter. For example,
	 * tipoAzione "'3', 4" with no province or dates adds an in clause with two placeholders, and
	 * filter becomes ["3", "4"].
	 */
	public List estraiListaReportParametrizzato(String province, String societa,
			String puntiVendita, Date dataDa, Date dataA, String tipoAzione,
			IParametriPaginazione params) throws Exception {
		
		Session session = null;
		Transaction tr = null;
		ArrayList filter;
		String hql;
		List<Auditingazione> lista;
		try {
		
			logger.debug("Inzio estrazione lista Auditingazione. Filtro: Provincia:" +  province   + "; Data Da:" + dataDa  + "; Data A:" + dataA);
			session = getCurrentSession();
			tr=session.beginTransaction();
			//impostazione filtri
			filter = new ArrayList();
			// The constant second column keeps the row shape {count, second column, action
			// description} that estraiListaReport fills with the province description.
			hql =  "select count (distinct a.idAuditingazione) as tot,'' as camp1," +
					"ta.descrizione from Auditingazione as a inner join a.tipoazione as ta " +
					"inner join  a.provincia p where 1=1 ";
			
			if (tipoAzione != null && !tipoAzione.isEmpty())
				hql += " and ta.idTipoazione in (  " + aggiungiValoriIn(tipoAzione, filter) + " ) ";
			
			if  (province != null && !province.isEmpty() )
			{
				hql += " and p.idProvincia in ( " + aggiungiValoriIn(province, filter) + " ) ";
				
			}
		
			hql += filtroDate(dataDa, dataA, filter);
			
			// Grouping by description rather than id means two action types with the same
			// description merge into one row.
			hql += " group by ta.descrizione";
			hql = setOrder(hql, params);
			Query query = session.createQuery(hql);
			setParams(query, filter);
			setQueryPaginazione(query, params);
			lista =  query.list();
			tr.commit();
			logger.debug("Estrazione lista auditing azione. Count = " + lista.size());
			return lista;
		
		} catch (Exception ex) {
			// se c'è stato un errore fa il roolback delle operazioni
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen())
				session.close();
		}
	}

	
	/**
	 * Counts distinct audit ids under the same action, province and date filters as
	 * estraiListaReportParametrizzato but without grouping, so each record is counted once
	 * overall.
	 */
	public int estraiTotaleReportParametrizzato(String province, String societa,
			String puntiVendita, Date dataDa, Date dataA, String tipo)
			throws Exception {
		
		Session session = null;
		Transaction tr = null;
		List filter;
		String hql;
		int tot;
		try {
		
			logger.debug("Inzio estrazione Totale AuditingAzioneQuestura. Filtro: Data Da:" + dataDa  + "; Data A:" + dataA);
			session = getCurrentSession();
			tr=session.beginTransaction();
			//impostazione filtri
			filter = new ArrayList();
			hql =  "select count (distinct a.idAuditingazione) as tot " +
					"from Auditingazione as a inner join a.tipoazione as ta " +
					"inner join  a.provincia p where 1=1 ";
			
			if (tipo != null && !tipo.isEmpty())
				hql += " and ta.idTipoazione in (  " + aggiungiValoriIn(tipo, filter) + " ) ";
			
			if  (province != null && !province.isEmpty() )
			{
				hql += " and p.idProvincia in ( " + aggiungiValoriIn(province, filter) + " ) ";
			}
				
			
			hql += filtroDate(dataDa, dataA, filter);
			Query query = session.createQuery(hql);
			setParams(query, filter);
			// The count is read through its text and parsed with Integer.valueOf. A total above
			// Integer.MAX_VALUE would throw NumberFormatException, which the catch rolls back and
			// rethrows.
			tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();
			logger.debug("Totale AuditingAzioneQuestura=" + tot);
			return tot;
		
		} catch (Exception ex) {
			// se c'è stato un errore fa il roolback delle operazioni
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			//chiude la sessione
			if(session!=null && session.isOpen())
				session.close();
		}
	}



	//aggiunge ai filtri i valori separati da virgola e restituisce i segnaposto della clausola in
	private static String aggiungiValoriIn(String valori, List filter) {
		// Each comma-separated piece is trimmed, stripped of one surrounding pair of single quotes
		// and added to filter as a String with its own placeholder, so "'PV', MI" gives "?, ?" and
		// adds "PV" and "MI". String.split drops trailing empty pieces but keeps inner ones, so
		// "a,,b" gives three placeholders with the middle one bound to an empty string.
		StringBuilder segnaposti = new StringBuilder();
		for (String valore : valori.split(",")) {
			String v = valore.trim();
			// The length check leaves a lone quote as it is; without it, substring(1, 0) would
			// throw StringIndexOutOfBoundsException.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'"))
				v = v.substring(1, v.length() - 1);
			if (segnaposti.length() > 0)
				segnaposti.append(", ");
			segnaposti.append("?");
			filter.add(v);
		}
		return segnaposti.toString();
	}

	/**
	 * Rows are {count, province description, action description}, one per action type and
	 * province; Auditingazione has no company, so idSocieta does not enter the query.
	 */
	@Override
	public List estraiListaReport(String idProvincia, String idSocieta,
			Date dataDa, Date dataA, String tipoAzione, IParametriPaginazione params)
			throws Exception {
		Session session = null;
		Transaction tr = null;
		ArrayList filter;
		String hql;
		List lista;
		try {
		
			logger.debug("Inzio estrazione lista report Auditingazione. Filtro: Provincia:" +  idProvincia   + "; Data Da:" + dataDa  + "; Data A:" + dataA);
			session = getCurrentSession();
			tr=session.beginTransaction();
			filter = new ArrayList();
			// The count has no distinct. Grouping uses the action type and province ids while the
			// selected columns are their descriptions, and filtriReport compares each given id
			// with equality rather than with an in list.
			hql =  "select count(a.idAuditingazione) as tot, p.descrizioneProvincia, ta.descrizione " +
					"from Auditingazione as a inner join a.tipoazione as ta " +
					"inner join  a.provincia p where 1=1 " + filtriReport(idProvincia, dataDa, dataA, tipoAzione, filter);
			hql += " group by ta.idTipoazione, p.idProvincia ";
			hql = setOrder(hql, params);
			Query query = session.createQuery(hql);
			setParams(query, filter);
			setQueryPaginazione(query, params);
			lista =  query.list();
			tr.commit();
			logger.debug("Estrazione lista report auditing azione. Count = " + lista.size());
			return lista;
		
		} catch (Exception ex) {
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			if(session!=null && session.isOpen())
				session.close();
		}
	}

	//filtri comuni al report e al suo totale: i valori vanno in filter nell'ordine dei segnaposto
	private static String filtriReport(String idProvincia, Date dataDa, Date dataA, String tipoAzione, List filter) {
		// A null or empty id leaves its filter out, so with both ids empty and no dates every
		// audit record is selected.
		String hql = "";
		if (tipoAzione != null && !tipoAzione.isEmpty()) {
			filter.add(tipoAzione);
			hql += " and ta.idTipoazione = ? ";
		}
		if (idProvincia != null && !idProvincia.isEmpty()) {
			filter.add(idProvincia);
			hql += " and p.idProvincia = ? ";
		}
		return hql + filtroDate(dataDa, dataA, filter);
	}

	private static String filtroDate(Date dataDa, Date dataA, List filter) {
		// Both bounds give an inclusive BETWEEN, and a single bound gives >= or <=. With neither
		// bound, nothing is added to filter and an empty string is returned; for example, only
		// dataA adds one value and " and a.dataAzione <= ? ".
		if ( dataDa != null && dataA != null)
		{
			filter.add(dataDa);
			filter.add(dataA);
			return " and a.dataAzione between ? and ? ";
		}
		String hql = "";
		if ( dataDa != null){
			filter.add(dataDa);
			hql += " and a.dataAzione >= ? ";
		}
		if ( dataA != null){
			filter.add(dataA);
			hql += " and a.dataAzione <= ? ";
		}
		return hql;
	}


	
	public List estraiLista(String idClasse, Date dataDa, Date dataA, String tipoAzione, IParametriPaginazione params) throws Exception{
		return null;
	}

	@Override
	public int estraiNumero(String idClasse, Date dataDa, Date dataA,
			String azione) throws Exception {
		return 0;
	}
	
	@Override
	public int estraiNumeroProvincie(String idProvincia, Date dataDa, Date dataA,
			String azione) throws Exception {
		return 0;
	}

	
	/**
	 * Counts the audit records behind estraiListaReport, with the same filters.
	 */
	@Override
	public int estraiTotale(String idProvincia, String idSocieta, Date dataDa,
			Date dataA, String tipoAzione) throws Exception{
		
		Session session = null;
		Transaction tr = null;
		List filter;
		String hql;
		int tot;
		try {
		
			logger.debug("Inzio estrazione Totale report Auditingazione. Filtro: Provincia:" + idProvincia + "; Data Da:" + dataDa  + "; Data A:" + dataA);
			session = getCurrentSession();
			tr=session.beginTransaction();
			filter = new ArrayList();
			// With the same joins and filters and no grouping, this total equals the sum of the
			// tot column over all estraiListaReport rows before paging, because each joined row
			// falls in exactly one action-type and province group.
			hql =  "select count(a.idAuditingazione) as tot " +
					"from Auditingazione as a inner join a.tipoazione as ta " +
					"inner join  a.provincia p where 1=1 " + filtriReport(idProvincia, dataDa, dataA, tipoAzione, filter);
			Query query = session.createQuery(hql);
			setParams(query, filter);
			tot = Integer.valueOf(query.uniqueResult().toString());
			tr.commit();
			logger.debug("Totale report Auditingazione=" + tot);
			return tot;
		
		} catch (Exception ex) {
			if(tr!=null){
				tr.rollback();
			}
			logger.error(ex.getMessage(),ex);
			throw ex;
		} finally{
			if(session!=null && session.isOpen())
				session.close();
		}
	}

	@Override
	public int estraiTotale(String idProvincia, Date dataDa, Date dataA,String tipoAzione)
			throws Exception {
		return 0;
	}

	
}
