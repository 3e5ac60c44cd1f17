/*
 * Stores and deletes access titles with their linked capture-report queue rows, and counts the
 * access titles attached to a set of events. Each method runs in one transaction on the current
 * session. It commits on success, rolls back, logs and rethrows on any exception, and closes the
 * session in finally if it is still open. Inserting and deleting touch several tables in that
 * single transaction, so a failure part way through leaves none of them changed.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.domain.Codasegnalazionecattura;
import it.present.calriliaCore.domain.TitoloAccesso;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TitoloAccessoDAO extends DataAccess {
    
	private static final Logger logger = Logger.getLogger(TitoloAccessoDAO.class);

    /**
     * Delegates with a null list, so only the title is saved.
     */
    public void inserisci(TitoloAccesso titolo) throws Exception {
    	this.inserisci(titolo, null);
    }
    
    /**
     * Either argument may be null and is then skipped. The title is saved before the queue
     * entries, and if any save fails the rollback discards all of them.
     */
    public void inserisci(TitoloAccesso titolo, List<Codasegnalazionecattura> mandatiCattura) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
        	logger.debug("Inizio inserimento Persona");
            session = this.getCurrentSession();
            tr = session.beginTransaction();
            if (titolo != null) {
                session.save(titolo);
            	logger.debug("Inserimento in TitoloAccesso. IdTitoloAccesso" + titolo.getIdTitoloAccesso());

            }
            if (mandatiCattura != null) {
            	for (Codasegnalazionecattura mandato : mandatiCattura) {
	            	session.save(mandato);
	            	logger.debug("Inserimento in CodaSegnalazione. IUA:" + mandato.getIdCodaSegnalazionecattura());
            	}
            }
            tr.commit();
        } catch (Exception ex) {
            if (tr != null) tr.rollback();
        	logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            if(session != null && session.isOpen())
                session.close();
        }
    }
    
    
    /**
     * Removes every row keyed by this authorisation id from the title, capture-queue and
     * person-title link tables. A table with no matching row just reports 0 deleted and is not an
     * error.
     */
    public void cancella(long iua) throws Exception {
        Session session = null;
        Transaction tr = null;
        try {
        	logger.debug("Inizio cancellazione Titolo di Accesso");
            session = this.getCurrentSession();
            tr = session.beginTransaction();
            SQLQuery query = session.createSQLQuery("DELETE from TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ? ");
            query.setLong(0, iua);
            int rowCount = query.executeUpdate(); 
           	logger.debug("Cancellazione in TitoloAccesso. IuA:" + iua + ". Record Eliminati:" + rowCount);
           	
            query = session.createSQLQuery("DELETE from CODASEGNALAZIONECATTURA where ID_UNIVOCO_AUTORIZZAZIONE = ? ");
            query.setLong(0, iua);
            rowCount = query.executeUpdate(); 
            logger.debug("Cancellazione in CODASEGNALAZIONECATTURA. IuA:" + iua + ". Record Eliminati:" + rowCount);
           	
            query = session.createSQLQuery("DELETE from ANAGRAFICAPERSONA_TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ? ");
            query.setLong(0, iua);
            rowCount = query.executeUpdate(); 
           	logger.debug("Cancellazione in ANAGRAFICAPERSONA_TITOLOACCESSO. IuA:" + iua + ". Record Eliminati:" + rowCount);
            
            tr.commit();
            
        } catch (Exception ex) {
            if (tr != null) tr.rollback();
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            if(session != null && session.isOpen())
                session.close();
        }
    }
      
    /**
     * Takes a comma-separated list of event ids and counts the TITOLOACCESSO rows joined to those
     * events, so the result is one per access title, not one per event. For example, two titles on
     * E1 and one on E2 give 3 for "E1, E2". Repeating an id does not double-count, because IN only
     * tests membership.
     */
    public int numeroEventiConTitoloAccesso(String idEventoDaChiudere) throws Exception {
    	Session session = null;
        Transaction tr = null;
        try {
        	logger.debug("Inzio controllo Eventi con Titolo di Accesso.");
            session = this.getCurrentSession();
            tr = session.beginTransaction();
            // A native SQL string: table and column names refer to the
            // database, not to mapped entities.
            final String sql = "select count(*) from TITOLOACCESSO ta  inner join EVENTO e on e.ID_EVENTO=ta.ID_EVENTO where e.ID_EVENTO IN (:idEventi)";
            List<String> idEventi = new ArrayList<String>();
            if (idEventoDaChiudere != null) {
            	// Each id is trimmed, so "E1, E2" becomes E1 and E2. An empty string still yields
            	// one empty id, while null yields none.
            	for (String idEvento : idEventoDaChiudere.split(",")) {
            		idEventi.add(idEvento.trim());
            	}
            }
            // No id: an empty IN list is not valid SQL, and no event can match.
            if (idEventi.isEmpty()) {
                tr.commit();
                return 0;
            }
            Query query = session.createSQLQuery(sql);
            query.setParameterList("idEventi", idEventi);
            // The count comes back as a single value, and toString lets any numeric type the
            // driver returns be parsed into an int.
            int tot = Integer.valueOf(query.uniqueResult().toString());
            tr.commit();
            logger.debug("Eventi con Titolo di Accesso: " + tot);
            return  tot;
        } catch (Exception ex) {
            if (tr != null) tr.rollback();
            logger.error(ex.getMessage(), ex);
            throw ex;
        } finally {
            if(session != null && session.isOpen())
                session.close();
        }
    }
}
