package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Evento;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Hibernate DAO for Evento: every method opens its own transaction on the current session and
 * rolls it back before rethrowing any failure.
 */
public class EventoDAO extends DataAccess{ 
	
	
	/** Log. */
	private static final Logger logger = Logger.getLogger(EventoDAO.class);
	/**
	 * Estraggo tutti gli eventi non terminati
	 * della giornata corrente e precedenti
	 * @return {@link List<Evento>}
	 * @throws Exception
	 */
	public List<Evento> estraiEventiNonChiusi() throws Exception {
		Session session = null;
		Transaction transaction = null; 
		try {
			logger.info("Inizio metodo.");
			// Cutoff is now plus 86,400,000 ms (24*3600*1000 fits in int), so events dated up to
			// 24 hours ahead are included as well as past ones.
			Date testDate = new Date((new Date()).getTime()+(24*3600*1000)); 
			session = getCurrentSession();
			transaction = session.beginTransaction();
			Criteria criteria = session.createCriteria(Evento.class);
			// The inner join drops events without a societaemettitrice, even though no filter uses
			// the alias.
			criteria.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("eventoTerminato", Boolean.FALSE));
			criteria.add(Restrictions.lt("dataEvento", testDate));
			List<Evento> list = criteria.list();
			// The list is read before commit and the session is closed in finally, so lazy
			// associations of the returned events are not loaded here.
			transaction.commit();
			return list;
		}
		catch (Exception e) {
			if (transaction != null) 
				transaction.rollback();
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
			logger.info("Fine metodo.");
		}
	}

	/**
	 * Metodo utilizzato per estrarre l'evento con id passato
	 * come parametro
	 *
	 * @param idEvento		Id Evento
	 * @throws Exception 	Eccezione
	 * @return Evento
	 */
	public Evento estrai(long idEvento) throws Exception {
		Evento eventoDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			logger.debug("Inzio estrazione Evento. Id:" + idEvento);
			session = getCurrentSession();
			transaction = session.beginTransaction();
			// Returns null when no row has this id; nothing is initialized beyond what get loads.
			eventoDb = (Evento)session.get(Evento.class, new Long(idEvento));
			transaction.commit();
			logger.debug("Estrazione Evento terminata:" + eventoDb);
		}
		catch (Exception e) {
			if (transaction != null)
				transaction.rollback();
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return eventoDb;
	}
	
	/**
	 * Metodo utilizzato per estrarre un evento a partire 
	 * da idEvento e idSocietaEmettitrice
	 * @param idEvento
	 * @param idSocietaEmettitrice
	 * @return Evento
	 * @throws Exception
	 */
	public Evento estraiByIdEventoSocietaEmettitrice(Long idEvento, long idSocietaEmettitrice) throws Exception {
		Evento eventoDb = null;
		Transaction transaction = null;
		Session session = null;
		try {
			session = getCurrentSession();
			transaction = session.beginTransaction();
			logger.debug("Inzio estrazione Evento. IdEvento:" + idEvento + "; IdSocietaEmettitrice:" + idSocietaEmettitrice );
			Criteria criteria = session.createCriteria(Evento.class);
			criteria.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
			// Inner join on the comune of the societaemettitrice: an event whose company has no
			// comune is not found.
			criteria.createAlias("se.comune", "com", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("se.idSocietaEmettitrice", idSocietaEmettitrice));
			criteria.add(Restrictions.eq("idEvento", idEvento));
			// uniqueResult throws if more than one row matches; with idEvento fixed, at most one
			// is expected.
			eventoDb = (Evento)criteria.uniqueResult();
			if (eventoDb != null) {
				// Province is forced to load while the session is still open, so callers can read
				// it after close; skipped when no event matches.
				Hibernate.initialize(eventoDb.getComune().getProvincia());
			}
			transaction.commit();
			logger.debug("Estrazione Evento terminata. Evento:" + eventoDb);
		}
		catch (Exception e) {
			if (transaction != null) 
				transaction.rollback();
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return eventoDb;	
	}	

	/**
	 * Metodo utilizzato per estrarre l'evento inserito come parametro
	 * @param evento
	 * @return Evento
	 * @throws Exception 	Eccezione
	 */	
	public Evento getEvento(Evento evento) throws Exception {
		Evento eventoDb = null;
		Transaction transaction = null;
		Session session = null;		
		
		try {
			
			session = getCurrentSession();
			transaction = session.beginTransaction();			
			Criteria criteria = session.createCriteria(Evento.class);
			criteria.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("se.idSocietaEmettitrice", evento.getSocietaemettitrice().getIdSocietaEmettitrice() ));
			criteria.add(Restrictions.eq("idEvento", evento.getIdEvento()));
			eventoDb = (Evento)criteria.uniqueResult();
			// As in estraiByIdEventoSocietaEmettitrice, no matching event returns null.
			if (eventoDb != null)
				Hibernate.initialize(eventoDb.getComune().getProvincia());
			transaction.commit();
			
		}	catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();
			throw ex;
		}	finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}	
		}	
		return eventoDb;		
	}
	/**
	 * Metodo utilizzato per inserire un evento
	 * @param evento	 Evento da Inserire
	 */
	public void inserisci(Evento evento) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// save assigns the identifier inside the transaction; a commit failure rolls back and
			// rethrows the original exception.
			session.save(evento);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}
	}
	/**
	 * Metodo utilizzato per aggiornare un evento
	 * @param evento	 Evento da Modificare
	 */
	public void modifica(Evento evento) throws Exception {
		Session session = null;
		Transaction tr = null;
		try {
			session = getCurrentSession();
			tr = session.beginTransaction();
			// update reattaches a detached instance; the row must already exist.
			session.update(evento);
			tr.commit();
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
			throw ex;
		} finally {
			if (session != null && session.isOpen()) {
				session.close();	
			}
		}			
	}
	
	/**
	 * Metodo utilizzato per estrarre la lista degli eventi a partire
	 * dai parametri passati
	 * @param idSocSportiva		 Id Societa Sportiva
	 * @param idSocEmettitrice	 Id Societa Emettitrice
	 * @param idProvincia		 Id Provincia
	 * @param idComune			 Id Comune
	 * @param dataDa			 Data Inizio
	 * @param dataA				 Data Fine
	 * @param terminaEvento		 True se l'evento è chiuso
	 * @param eliminaEvento  	 True se l'evento è eliminato	 
	 * @param params			 Oggetto per la paginazione
	 * @throws Exception 		 Eccezione
	 * @return Lista di Evento	
	 */
	public List<Evento> estraiLista(long idSocSportiva,long idSocEmettitrice,String idProvincia,long idComune,Date dataDa,Date dataA,Boolean terminaEvento,Boolean eliminaEvento, IParametriPaginazione params) throws Exception {		
		Transaction tr = null;			
		// This method does not close the session itself: the thread-bound session is closed by
		// the commit or the rollback.
		try {	
			Session session = getCurrentSession();
			tr = session.beginTransaction();						
			Criteria criteria = session.createCriteria(Evento.class);			
			criteria = impostaCriteriFiltri(idSocSportiva, idSocEmettitrice, idProvincia, idComune, dataDa, dataA, terminaEvento, eliminaEvento, criteria);
			if (params != null) {				
				// With paging, ordering comes from setCriteriaPaginazione; without it, the full
				// result is ordered by codiceEvento.
				setCriteriaPaginazione(criteria,params);
			} else {				
				criteria.addOrder(Order.asc("codiceEvento"));
			}
			List<Evento> list = criteria.list();			
			tr.commit();
			return list;
		} catch (Exception ex) {
			if (tr != null) 
				tr.rollback();
			throw ex;
		}
	}
	
	
	/**
	 * Metodo utilizzato per estrarre la lista degli eventi a partire
	 * dalla Societa Sportiva
	 * @param idSocietaSportiva		Id Societa' Sportiva
	 * @return Lista di Evento
	 * @throws Exception 			Eccezione
	 */
	public List<Evento> estraiLista(long idSocietaSportiva) throws Exception {
		Transaction tr = null;			
		try {
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			Criteria criteria = session.createCriteria(Evento.class);			
			criteria.createAlias("societaSportiva", "s", Criteria.INNER_JOIN);			
			// An id of 0 or less means no filter: all events with a societaSportiva, ordered by
			// codiceEvento.
			if (idSocietaSportiva > 0) {
				criteria.add(Restrictions.eq("s.idSocietasportiva", idSocietaSportiva));
			}
			criteria.addOrder(Order.asc("codiceEvento"));
			List<Evento> list = criteria.list();
			tr.commit();
			return list;
		} catch (Exception ex) {
			if (tr != null) 
				tr.rollback();
			throw ex;
		}
	}
	
	/**
	 * Metodo utilizzato per estrarre il numero degli Eventi 
	 * a partire dai parametri passati
	 * @param idSocSportiva		 Id Societa Sportiva
	 * @param idSocEmettitrice	 Id Societa Emettitrice
	 * @param idProvincia		 Id Provincia
	 * @param idComune			 Id Comune
	 * @param dataDa			 Data Inizio
	 * @param dataA				 Data Fine
	 * @param terminaEvento		 True se l'evento è chiuso
	 * @param eliminaEvento  	 True se l'evento è eliminato
	 * @throws Exception 		 Eccezione	 
	 * @return Numero Eventi
	 * 
	 */
	public int estraiNumeroEventi(long idSocSportiva,long idSocEmettitrice,String idProvincia,Long idComune,Date dataDa,Date dataA,Boolean terminaEvento,Boolean eliminaEvento)  throws Exception {
		Transaction tr = null;		
		try {	
			Session session = getCurrentSession();
			tr = session.beginTransaction();						
			Criteria criteria = session.createCriteria(Evento.class);			
			criteria = impostaCriteriFiltri(idSocSportiva, idSocEmettitrice, idProvincia, idComune, dataDa, dataA, terminaEvento, eliminaEvento, criteria);
			criteria.setProjection(Projections.rowCount());
			// The rowCount value is parsed through its text so the result is an int whatever
			// numeric type Hibernate returns.
			int num = Integer.parseInt((criteria.uniqueResult().toString()));
			tr.commit();
			return num;
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
			throw ex;
		}			
	}	
	
	/**
	 * Metodo utilizzato per impostare i criteri delle ricerche
	 * @param idSocSportiva		  Id Societa Sportiva
	 * @param idSocEmettitrice	  Id Societa Emettitrice
	 * @param idProvincia		  Id Provincia
	 * @param idComune			  Id Comune
	 * @param dataDa			  Data Inizio
	 * @param dataA				  Data Fine
	 * @param terminaEvento		  True se l'evento è chiuso
	 * @param eliminaEvento  	  True se l'evento è eliminato
	 * @param filtri			  Criteria
	 * @return Criteria
	 */
	private Criteria impostaCriteriFiltri(long idSocSportiva, long idSocEmettitrice, String idProvincia, long idComune, Date dataDa, Date dataA, Boolean terminaEvento, Boolean eliminaEvento,Criteria filtri) {		
		// The aliases c, sp, se and p must be created here before the restrictions below refer to
		// them.
		filtri.createAlias("comune", "c", Criteria.INNER_JOIN);
		// Left join so events without a societaSportiva still appear when no societaSportiva
		// filter is given.
		filtri.createAlias("societaSportiva", "sp", Criteria.LEFT_JOIN);
		filtri.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
		filtri.createAlias("c.provincia", "p", Criteria.INNER_JOIN);				
		// Events whose issuing company is marked eliminato are always excluded.
		filtri.add(Restrictions.eq("se.eliminato", false));
		// For the numeric ids, 0 or a negative value means the filter is not applied.
		if (idSocEmettitrice > 0) {
			filtri.add(Restrictions.eq("se.idSocietaEmettitrice", idSocEmettitrice));
		}
		if (idSocSportiva > 0) {
			filtri.add(Restrictions.eq("sp.idSocietasportiva", idSocSportiva));
		}
		// Null or empty idProvincia means no province filter.
		if (idProvincia != null && !idProvincia.equals("")) {
			filtri.add(Restrictions.eq("p.idProvincia", idProvincia));
		}
		if (idComune > 0) {
			filtri.add(Restrictions.eq("c.idComune", idComune));
		}
		// With both dates, between includes both ends: dataDa 1st and dataA 10th keep events on
		// the 1st and the 10th.
		if (dataDa != null && dataA != null) {
			filtri.add(Expression.between("dataEvento", dataDa, dataA));
		} else if (dataDa != null && dataA == null) {
			filtri.add(Expression.ge("dataEvento", dataDa));
		} else if (dataDa == null && dataA != null) {
			filtri.add(Expression.le("dataEvento", dataA));
		}		
		// A null Boolean leaves that flag unfiltered, so eliminated or closed events are returned
		// too.
		if (eliminaEvento != null){
			filtri.add(Restrictions.eq("eliminato", eliminaEvento));
		}	
		if (terminaEvento != null){
			filtri.add(Restrictions.eq("eventoTerminato", terminaEvento));
		}		
		return filtri;
	}
	
	/**
	 * Verifica che la lista di id contenga solo cifre, virgole, segni e spazi,
	 * cosi' da non poter alterare la query SQL in cui viene concatenata
	 * @param listaId	 Lista di id separati da virgola
	 */
	private static void verificaListaId(String listaId) {
		// The whole string must match: "1, 2,3" passes, "1;2" throws IllegalArgumentException
		// before any session is opened.
		if (listaId != null && !listaId.matches("[0-9,\\s-]*")) {
			throw new IllegalArgumentException("Lista id non valida");
		}
	}
	
	/**
	 * Metodo utilizzato per la Chiusura Multipla degli eventi
	 * @param idEventoDaChiudere	 Id Evento da Chiudere
	 * @throws Exception			 Eccezione
	 */
	public void chiusuraMultipla(String idEventoDaChiudere) throws Exception {
		Transaction tr = null;
		try {
			// Checking must come before concatenation into SQL below.
			verificaListaId(idEventoDaChiudere);
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			// Native SQL bypasses Hibernate entities: cached or loaded Evento instances are not
			// updated.
			String sql = "UPDATE EVENTO SET EVENTO_TERMINATO = true WHERE ID_EVENTO IN ("+idEventoDaChiudere+")";
			Query sqlQuery = session.createSQLQuery(sql);
			sqlQuery.executeUpdate();		
			tr.commit();
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();
			throw ex;
		}
	}

	/**
	 * Metodo utilizzato per l'Eliminazione Multipla degli eventi
	 * @param idEventoDaEliminare	 Id Evento da Eliminare
	 * @throws Exception			 Eccezione
	 */
	public void eliminaMultipla(String idEventoDaEliminare) throws Exception {
		Transaction tr = null;
		try {
			// Same check as chiusuraMultipla, needed before the string is concatenated into the
			// update.
			verificaListaId(idEventoDaEliminare);
			Session session = getCurrentSession();
			tr = session.beginTransaction();
			// Soft delete: rows are only flagged ELIMINATO, and estraiLista hides them only when
			// eliminaEvento is FALSE.
			String sql = "UPDATE EVENTO SET ELIMINATO = true WHERE ID_EVENTO IN ("+idEventoDaEliminare+")";
			Query sqlQuery = session.createSQLQuery(sql);
			sqlQuery.executeUpdate();
			tr.commit();
		} catch (Exception ex) {
			if (tr != null)
				tr.rollback();			
			throw ex;
		}
	}
	
	/**
	 * Metodo utilizzato per Estrarre il Dettaglio di un evento
	 * @param idEvento	Id Evento	 
	 * @throws Exception Eccezione
	 * @return Evento
	 */
	public Evento estraiDettaglioEventoById(long idEvento) throws Exception {
		Evento eventoDb = null;
		Transaction transaction = null;
		Session session = null;
		
		try {
			
			session = getCurrentSession();
			transaction = session.beginTransaction();			
			Criteria criteria = session.createCriteria(Evento.class);			
			criteria.createAlias("societaemettitrice", "se", Criteria.INNER_JOIN);
			// Left join keeps events without a societaSportiva; comune and provincia are inner
			// joins, so events missing either are not found.
			criteria.createAlias("societaSportiva", "sp", Criteria.LEFT_JOIN);
			criteria.createAlias("comune", "c", Criteria.INNER_JOIN);
			criteria.createAlias("c.provincia", "p", Criteria.INNER_JOIN);				
			criteria.add(Restrictions.eq("idEvento", idEvento));
			eventoDb = (Evento)criteria.uniqueResult();			
			transaction.commit();		
		}	catch (Exception ex) {
			if (transaction != null)
				transaction.rollback();
			throw ex;
		}	finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}		
		return eventoDb;		
	}
	
}
