/*
 * Service layer for sales points: it creates its own DAOs for sales points, issuing companies and
 * municipalities, and exposes insert, modify/close, lookup and several list extractions. Insert
 * and modify first resolve the caller's issuing company from the username (wrapped in a Utenza on
 * a probe Societaemettitrice) and the municipality from the point's own Comune. Both then replace
 * those references with the loaded records before writing. The list methods are thin wrappers that
 * log and rethrow. The paged variant pairs a page query with a count query and hands both to
 * setParamsPaginazione from BaseService.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ComuneDAO;
import it.present.calriliaCore.dao.PuntoVenditaDAO;
import it.present.calriliaCore.dao.SocietaEmettitriceDAO;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Service for sales points; every DAO failure is logged and rethrown, mostly as CalriliaException
 * carrying only the original message.
 */
public class PuntovenditaServiceImpl extends BaseService implements PuntovenditaService
{
	private static Logger logger = Logger.getLogger(PuntovenditaServiceImpl.class);
	private PuntoVenditaDAO daoPuntovendita = null;
	private SocietaEmettitriceDAO daoSocietaEmettitrice = null;
	private ComuneDAO daoComune = null;
	
	/**
	 * Each instance builds its own DAO objects; none are shared or injected.
	 */
	public PuntovenditaServiceImpl(){
		daoPuntovendita = new PuntoVenditaDAO();
		daoSocietaEmettitrice = new SocietaEmettitriceDAO();
		daoComune = new ComuneDAO();
	}
	
	/**
	 * The municipality is checked before the company, so when both are missing the caller sees
	 * only "Comune non censito a sistema". The returned id is read from the same object after the
	 * DAO insert, so it is whatever value the insert left on it.
	 */
	public String inserisci(Puntovendita puntovendita, String username) throws CalriliaException {
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;
		
		Societaemettitrice societaemettitrice = new Societaemettitrice();
		Utenza utenza = new Utenza();
		utenza.setUsername(username);
		societaemettitrice.setUtenza(utenza);		
		logger.info("username: " + username);		
		
		try {
			// The company is looked up only through the username set on the probe's Utenza, never
			// by id.
			societaemettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaemettitrice);
			comuneDb = daoComune.getComune(puntovendita.getComune());
		} catch (Exception e) {
			logger.error("errore in getSocietaEmettitrice:", e);
			throw new CalriliaException(e.getMessage());
		}
		
		if(comuneDb == null){
			logger.info("comune non censito");
			throw new CalriliaException("Comune non censito a sistema");			
		}
		
		if(societaemettitriceDb == null){
			logger.info("societa' emettitrice non censita");
			throw new CalriliaException("Societa' non censita a sistema");
		}
			
		// Replacing the caller's references with the loaded entities means the insert stores the
		// registered company and municipality, not whatever partial objects the caller supplied.
		puntovendita.setComune(comuneDb);
		puntovendita.setSocietaemettitrice(societaemettitriceDb);
				
		try {
			daoPuntovendita.inserisci(puntovendita);
			logger.info("inserimento puntovendita avvenuto con successo");
		} catch (Exception e) {
			logger.error("errore in inserimento puntovendita:", e);
			throw new CalriliaException(e.getMessage());
		}
		
		return "" + puntovendita.getIdPuntovendita();
	}
	
	/**
	 * Checks run in a fixed order: municipality, company, sales point, ownership, deletion flag.
	 * The first failure decides the message. Changes are copied onto the loaded record rather than
	 * saving the caller's object, so fields not copied keep their stored values.
	 */
	public String modificaOrChiusura(Puntovendita puntovendita, String username, boolean flagChiusura) throws CalriliaException {
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;
		Puntovendita puntovenditaDb = null;
		
		Societaemettitrice societaemettitrice = new Societaemettitrice();
		Utenza utenza = new Utenza();
		utenza.setUsername(username);
		societaemettitrice.setUtenza(utenza);		
		logger.info("username: " + username);		

		//estraggo le preesistenze
		try {
			societaemettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaemettitrice);
			comuneDb = daoComune.getComune(puntovendita.getComune());
			// The stored record is loaded with the caller's object as the search criteria.
			puntovenditaDb = daoPuntovendita.getPuntovendita(puntovendita);
		} catch (Exception e) {
			throw new CalriliaException(e.getMessage());
		}
		
		if(comuneDb == null){
			logger.info("comune non censito");
			throw new CalriliaException("Comune non censito a sistema");			
		}
		
		if(societaemettitriceDb == null){
			logger.info("societa' emettitrice non censita");
			throw new CalriliaException("Societa' non censita a sistema");
		}
		
		if(puntovenditaDb == null){
			logger.info("punto vendita non censito");
			throw new CalriliaException("Punto vendita non censito a sistema");
		}
		
		// A sales point of another company is treated as not registered for the caller.
		if(puntovenditaDb.getSocietaemettitrice() == null || puntovenditaDb.getSocietaemettitrice().getIdSocietaEmettitrice() != societaemettitriceDb.getIdSocietaEmettitrice()){
			logger.info("punto vendita di altra societa' emettitrice");
			throw new CalriliaException("Punto vendita non censito a sistema");
		}
		
		// A deleted point is rejected before any change, so a closure cannot be undone here even
		// with flagChiusura false.
		if(puntovenditaDb.getEliminato()){
			logger.info("punto vendita già ELIMINATO");
			throw new CalriliaException("Punto vendita già ELIMINATO");	
		}
		
		//setto i cambiamenti al punto vendita trovato
		puntovenditaDb.setIdPuntovendita(puntovendita.getIdPuntovendita());
		// The record is rebound to the caller's company, which the check above has shown to be its
		// own.
		puntovenditaDb.setRagSociale(puntovendita.getRagSociale());
		// Only name, address, municipality and company are copied from the input; the deletion
		// flag is set below from flagChiusura alone.
		puntovenditaDb.setIndirizzo(puntovendita.getIndirizzo());
		puntovenditaDb.setComune(comuneDb);
		puntovenditaDb.setSocietaemettitrice(societaemettitriceDb);
		
		//flag eliminazione logica
		if(flagChiusura){
			// With flagChiusura true the call is a logical delete that still saves the other
			// edited fields. With false the flag is written as FALSE, which it already was, given
			// the check above.
			puntovenditaDb.setEliminato(Boolean.TRUE);
		}else{
			puntovenditaDb.setEliminato(Boolean.FALSE);
		}
				
		try {
			daoPuntovendita.modifica(puntovenditaDb);
			logger.info("modifica puntovendita avvenuto con successo");
		} catch (Exception e) {
			logger.error("errore in modifica puntovendita:", e);
			throw new CalriliaException(e.getMessage());
		}
		
		// The id returned is the caller's, which was also copied onto the saved record.
		return "" + puntovendita.getIdPuntovendita();
	}
	
	/**
	 * Passes null pagination parameters, so the DAO gets no paging or ordering from here.
	 * societaEmett must be non-null because its id is read for the log line before the query. The
	 * DAO result is returned as is, possibly null or empty, and exceptions keep their original
	 * type.
	 */
	public List<Puntovendita> estraiPuntiVendita(Societaemettitrice societaEmett, String idProvincia, long idComune) throws Exception {
		List<Puntovendita> list = null;
		
		try {
			
			logger.debug("Inizio estrazione Punto vendita by Societaemettitrice:" + 
												societaEmett.getIdSocietaEmettitrice());
						
			list = daoPuntovendita.estraiLista(idProvincia, idComune, null, societaEmett.getIdSocietaEmettitrice());
			
			if(list!=null && list.size()>0)
			logger.debug("Lista punti vendita estratti. Numero:" + list.size());
			else
				logger.debug("Lista punti vendita vuota.");
			
			 return list;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	} 
	
	/**
	 * Same logging pattern, filtering by username. The DAO list is returned unchanged.
	 */
	public List<Puntovendita> estraiPVdiSocietaSportiva(String username) throws Exception {
		List<Puntovendita> list = null;
		
		try {
			
			logger.debug("Inizio estrazione Liste Punto vendita by username:" + username);
						
			list = daoPuntovendita.estraiPVdiSocietaSportiva(username);
			
			if(list != null && list.size()>0)
				logger.debug("Lista punti vendita estratti. Numero:" + list.size());
			else
				logger.debug("Lista punti vendita vuota.");
			
			 return list;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	} 
	
	/**
	 * Estrae la lista dei puntovendita di una societa' emettitrice, aggiunge parametri di
	 * ordinamento e di numeri di pagina
	 *
	 */
	public RisultatoPaginato estraiPuntiVendita(long idSocEmettitrice, String idProvincia, long idComune, String username, IParametriPaginazione params) throws Exception {
		
		// When username is given, the company resolved from it overrides idSocEmettitrice.
		// Otherwise the id passed in is used directly.
		RisultatoPaginato risultato = null;
		Societaemettitrice societaemettitriceDb = null;
		Societaemettitrice societaemettitrice = new Societaemettitrice();
		
		try {
			
			//se USERNAME != NULL la societa' emettitrice si ricava dall'utenza
			if(username != null)
			{
				Utenza utenza = new Utenza();
				utenza.setUsername(username);
				societaemettitrice.setUtenza(utenza);	
				
				societaemettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaemettitrice);
				if(societaemettitriceDb == null){
					throw new CalriliaException("Societa' non censita a sistema");
				}
				// Example: idSocEmettitrice 7 with a username whose company has id 3 queries
				// company 3.
				idSocEmettitrice = societaemettitriceDb.getIdSocietaEmettitrice();
			}
				
			
			// The page query receives params, while the count query below does not. numeroRighe is
			// therefore the full match count that setParamsPaginazione uses to paginate, not the
			// page length.
			List<Puntovendita> list = daoPuntovendita.estraiLista(idProvincia, idComune, params, idSocEmettitrice);			
			//estrae il numero dei punti vendita totali per eseguire l'impaginazione
			int numeroRighe = daoPuntovendita.estraiNumeroPuntiVendita(idProvincia, idComune, idSocEmettitrice);
			
			risultato = new RisultatoPaginato();
			
			//setta i parametri di paginazione al risultato
			setParamsPaginazione(risultato, numeroRighe, params, list);
			
			return risultato;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}
	
	/**
	 * Uses the DAO's getPuntoVendita, a different method from the getPuntovendita lookup in
	 * modificaOrChiusura. DAO errors and a missing record both surface as CalriliaException, so a
	 * null is never returned.
	 */
	public Puntovendita getPuntoVendita(Puntovendita puntovendita) throws Exception {
		
		Puntovendita puntovenditaDb = null;
		
		//estraggo le preesistenze
		try {
			puntovenditaDb = daoPuntovendita.getPuntoVendita(puntovendita);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw new CalriliaException (ex.getMessage());
		}
		
		if(puntovenditaDb == null){
			logger.info("punto vendita non censito");
			throw new CalriliaException("Punto vendita non censito a sistema");
		}
		
		return puntovenditaDb;
	}

	/**
	 * Direct delegation; the DAO list is returned unchanged and exceptions keep their type.
	 */
	public List<Puntovendita> estraiPuntiVenditaByIdSocietaemettitrice(long idSocietaemettitrice) throws Exception {
		
		try {
			return daoPuntovendita.estraiListaByIdSocietaEmettitrice(idSocietaemettitrice);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	} 

	/**
	 * Both arguments are passed to the DAO as strings, unconverted.
	 */
	public List<Puntovendita> estraiPuntoVendita(String idSocietaEmettitrice, String descrizioneProvincia)
			throws Exception {
		try {
			return daoPuntovendita.estraiPuntovendita(idSocietaEmettitrice,descrizioneProvincia);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	}

	
	/**
	 * Like estraiPuntoVendita, but filters by province id instead of description.
	 */
	public List<Puntovendita> estraiPuntoVenditaByIdSocAndIdProv(String idSocietaEmettitrice, String idProvincia)
	throws Exception {
		try {
			return daoPuntovendita.estraiPuntoVenditaByIdSocAndIdProv(idSocietaEmettitrice,idProvincia);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);			
			throw ex;
		}
	}
}
