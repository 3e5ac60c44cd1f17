/*
 * Creates, updates, closes, lists and fetches events by delegating to DAOs that the constructor
 * builds for each service instance. Each insert or update path first loads the issuing company
 * from the caller's username and the municipality from the input event. A missing record stops the
 * call with CalriliaException. The path then puts the loaded entities on the event and saves it
 * through EventoDAO. Lookup and save failures reach the caller as CalriliaException carrying only
 * the message, while the list methods log and rethrow the original exception.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ComuneDAO;
import it.present.calriliaCore.dao.EventoDAO;
import it.present.calriliaCore.dao.SocietaEmettitriceDAO;
import it.present.calriliaCore.dao.SocietaSportivaDAO;
import it.present.calriliaCore.dao.SocietasportivaSocietaemettitriceDAO;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitrice;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Servizi per la businesslogic Evento 
 *
 *
 */

public class EventoServiceImpl extends BaseService implements EventoService {

	// DAO di appoggio
	private EventoDAO daoEvento = null;
	/**
	 * Each DAO field starts as null and is replaced in the constructor, so every method sees a
	 * created DAO.
	 */
	private SocietaEmettitriceDAO daoSocietaEmettitrice = null;
	private ComuneDAO daoComune = null;
	private SocietaSportivaDAO daoSocietaSportiva = null;
	private SocietasportivaSocietaemettitriceDAO daoSocietasportivaSocietaemettitrice = null;

	private static Logger logger = Logger.getLogger(EventoServiceImpl.class);

	
	/**
	 * Creates new DAO objects for this instance only; no DAO is passed in or shared through these
	 * fields.
	 */
	public EventoServiceImpl() {

		daoEvento = new EventoDAO();
		daoSocietaEmettitrice = new SocietaEmettitriceDAO();
		daoComune = new ComuneDAO();
		daoSocietaSportiva = new SocietaSportivaDAO();
		daoSocietasportivaSocietaemettitrice = new SocietasportivaSocietaemettitriceDAO();

	}
	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#inserisci(it.present.calriliaCore.domain.Evento, java.lang.String)
	 */
	@Override
	public String inserisci(Evento evento, String username) throws Exception {

		//variabili di appoggio
		Societasportiva societaSportivaDb = null;
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;
		SocietasportivaSocietaemettitrice societasportivasocietaemettitrice = null;

		// The username is logged before any check, so rejected calls are logged too.
		logger.info("## Evento inserito da username: " + username ); 
	
		// The three lookups share one try, so a DAO failure in any of them is rethrown as
		// CalriliaException carrying only the message. A missing record comes back as null and is
		// checked after the block.
		try {

			// The issuing company comes from the caller's username, never from the input event, so
			// an event is always saved under the logged-in user's company.
			societaemettitriceDb = daoSocietaEmettitrice.estraiByUsername(username);
			// The input's municipality only serves as the lookup key; the loaded one replaces it
			// on the event before the insert.
			comuneDb = daoComune.getComune(evento.getComune());			
			// Dereferences the sport club and its CONI registry data from the input; if either is
			// null, the NullPointerException is caught below and turned into a CalriliaException.
			societaSportivaDb = daoSocietaSportiva.getSocietaSportivaByCodiceConi(evento.getSocietaSportiva().getAnagraficaConi().getCodiceConi());

		} catch (Exception e) {
			logger.error("## errore in inserimento evento: ", e);
			throw new CalriliaException(e.getMessage());
		}

		// The checks run in a fixed order and stop at the first failure. If both the municipality
		// and the company are missing, for example, the caller sees only the municipality message.
		if (comuneDb == null) {
			logger.info("## comune non censito");
			throw new CalriliaException("Comune non censito a sistema");
		} else if (societaemettitriceDb == null) {
			logger.info("## societa' emettitrice non censita");
			throw new CalriliaException("Societa' non censita a sistema");
		} else if (societaSportivaDb == null) {
			logger.info("## societa' Sportiva non censita"); 
			throw new CalriliaException("Codice CONI Societa' Sportiva non censito a sistema");
		} 

		// This lookup sits outside any try, so a DAO failure here propagates unwrapped. The checks
		// above guarantee that both arguments are non-null.
		societasportivasocietaemettitrice = daoSocietasportivaSocietaemettitrice
				.getBySocietasportivaSocietaemettitrice(societaSportivaDb, societaemettitriceDb);

		// The insert is allowed only if the sport club is linked to the issuing company; the link
		// record is checked but not stored on the event.
		if (societasportivasocietaemettitrice == null) {
			logger.info("## Legame Societa' sportiva <"+ societaSportivaDb.getIdSocietasportiva()+
					"> - Societa' emettitrice <"+ societaemettitriceDb.getIdSocietaEmettitrice()+ ">" +" non censito a sistema"); 
			throw new CalriliaException("Legame Societa' sportiva - Societa' emettitrice non censito a sistema");
		}

		// The partial input objects are replaced with the loaded entities, so the insert points at
		// existing rows.
		evento.setSocietaSportiva(societaSportivaDb);
		evento.setComune(comuneDb);
		evento.setSocietaemettitrice(societaemettitriceDb);
		
		try {
		
		daoEvento.inserisci(evento);
		logger.info("inserimento evento avvenuto con successo");
			
		} catch (Exception e ) {
			logger.error("errore in inserimento evento:" + e.getMessage(), e);
			throw new CalriliaException(e.getMessage());
		}

		// The id is read from the same object handed to the DAO, so it is whatever value the
		// insert left on it.
		return String.valueOf(evento.getIdEvento());
	}
	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#inserisciDaGui(it.present.calriliaCore.domain.Evento, java.lang.String)
	 */
	@Override
	public String inserisciDaGui(Evento evento, String username) throws Exception {

		//variabili di appoggio
		Societasportiva societaSportivaDb = null;
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;

		logger.info("## Evento inserito da username: " + username ); 
	
		try {

			// Unlike inserisci, there is no sport club lookup or link check here: the sport club
			// on the input event is saved exactly as given.
			societaemettitriceDb = daoSocietaEmettitrice.estraiByUsername(username);
			comuneDb = daoComune.getComune(evento.getComune());			

		} catch (Exception e) {
			logger.error("## errore in inserimento evento: ", e);
			throw new CalriliaException(e.getMessage());
		}
		
		if (comuneDb == null) {
			logger.info("##comune non censito");
			throw new CalriliaException("Comune non censito a sistema");
		} else if (societaemettitriceDb == null) {
			logger.info("##societa' emettitrice non censita");
			throw new CalriliaException("Societa' non censita a sistema");
		} 
		
		// Only the municipality and company are replaced; the input's sport club reference is kept
		// untouched.
		evento.setComune(comuneDb);
		evento.setSocietaemettitrice(societaemettitriceDb);
		
		
		try {
		
		daoEvento.inserisci(evento);
		logger.info("inserimento evento avvenuto con successo");
			
		} catch (Exception e ) {
			logger.error("errore in inserimento evento:" + e.getMessage(), e);
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(evento.getIdEvento());
		
		
	}
	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#modificaOrChiusuraDaGui(it.present.calriliaCore.domain.Evento, java.lang.String, boolean)
	 */
	@Override
	public String modificaOrChiusuraDaGui(Evento evento, String username, boolean flagChiusura) throws Exception {

		//variabili di appoggio
		
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;
		Evento eventoDb = null;
		// A probe company that carries only the username, so the DAO can find the company through
		// its user.
		Societaemettitrice societaemettitrice = new Societaemettitrice();
		Utenza utenza = new Utenza();
		utenza.setUsername(username);
		societaemettitrice.setUtenza(utenza);
		
		logger.info("username: " + username ); 
	
		try {

			societaemettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaemettitrice);
			comuneDb = daoComune.getComune(evento.getComune());			
			
			
			// Thrown inside the try, so it is caught below and rethrown as a new CalriliaException
			// with the same message.
			if (societaemettitriceDb == null) {
				logger.info("societa' emettitrice non censita");
				throw new CalriliaException("Societa' non censita a sistema");
			} else {
				logger.info("recuperata società emettitrice: " +societaemettitriceDb.getDenomSocietaEmettitrice());
			}
			
			
			// The caller's company is set on the input before the event lookup, so the lookup is
			// made with that company together with the other input fields.
			evento.setSocietaemettitrice(societaemettitriceDb);
			eventoDb = daoEvento.getEvento(evento);
			

		} catch (Exception e) {
			logger.error("errore in modifica o chiusura evento: ", e);
			throw new CalriliaException(e.getMessage());
		}
		
		
		// The municipality is checked only after the try, so a missing company is reported before
		// a missing municipality.
		if (comuneDb == null) {
			logger.info("comune non censito");
			throw new CalriliaException("Comune non censito a sistema");
		} else if (eventoDb ==null) {
			logger.info("evento non censito"); 
			throw new CalriliaException("Evento non censito a sistema");
		} 
		
		// The editable fields are copied onto the loaded entity; fields not copied, such as the
		// deleted flag, keep their stored values.
		eventoDb.setCodiceEvento(evento.getCodiceEvento());
		eventoDb.setDescrizioneEvento(evento.getDescrizioneEvento());
		eventoDb.setIndirizzoEvento(evento.getIndirizzoEvento());
		eventoDb.setTipologia(evento.getTipologia());
		
		eventoDb.setDataEvento(evento.getDataEvento());
		eventoDb.setComune(comuneDb);
		eventoDb.setSocietaemettitrice(societaemettitriceDb);
		// The sport club is taken from the input as it stands, while the municipality and company
		// are loaded entities.
		eventoDb.setSocietaSportiva(evento.getSocietaSportiva());

		// This can only set the closed flag; passing false leaves the stored value as it is and
		// never reopens an event.
		if (flagChiusura) {
			eventoDb.setEventoTerminato(true);
		}
	
		try {
		
		// The loaded entity is saved, not the input object.
		daoEvento.modifica(eventoDb);
		logger.info("modifica evento avvenuto con successo");
			
		} catch (Exception e ) {
			logger.error("errore in modifica evento:" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		// The returned id is taken from the input event, not from the loaded one.
		return String.valueOf(evento.getIdEvento());
	}

	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#modificaOrChiusura(it.present.calriliaCore.domain.Evento, java.lang.String, boolean)
	 */
	@Override
	public String modificaOrChiusura(Evento evento, String username, boolean flagChiusura) throws Exception {

		//variabili di appoggio
		
		Societaemettitrice societaemettitriceDb = null;
		Comune comuneDb = null;
		Evento eventoDb = null;
		Societaemettitrice societaemettitrice = new Societaemettitrice();
		Utenza utenza = new Utenza();
		utenza.setUsername(username);
		societaemettitrice.setUtenza(utenza);
		
		logger.info("username: " + username ); 
	
		try {

			societaemettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaemettitrice);
			comuneDb = daoComune.getComune(evento.getComune());			
			
			
			if (societaemettitriceDb == null) {
				logger.info("societa' emettitrice non censita");
				throw new CalriliaException("Societa' non censita a sistema");
			} else {
				logger.info("recuperata società emettitrice: " +societaemettitriceDb.getDenomSocietaEmettitrice());
			}
			
			
			evento.setSocietaemettitrice(societaemettitriceDb);
			eventoDb = daoEvento.getEvento(evento);
			

		} catch (Exception e) {
			logger.error("errore in modifica o chiusura evento: ", e);
			throw new CalriliaException(e.getMessage());
		}
		
		
		if (comuneDb == null) {
			logger.info("comune non censito");
			throw new CalriliaException("Comune non censito a sistema");
		} else if (eventoDb ==null) {
			logger.info("evento non censito"); 
			throw new CalriliaException("Evento non censito a sistema");
		} else if (eventoDb.getEventoTerminato()) {
			logger.info("evento già TERMINATO"); 
			throw new CalriliaException("Evento  già TERMINATO");
		} else if (eventoDb.getEliminato()) {
			logger.info("evento già ELIMINATO"); 
			throw new CalriliaException("Evento  già ELIMINATO");
		}
		
		// Same copy as the GUI path, except that the sport club is not copied, so the stored one
		// is kept.
		eventoDb.setCodiceEvento(evento.getCodiceEvento());
		eventoDb.setDescrizioneEvento(evento.getDescrizioneEvento());
		eventoDb.setIndirizzoEvento(evento.getIndirizzoEvento());
		eventoDb.setTipologia(evento.getTipologia());
		
		eventoDb.setDataEvento(evento.getDataEvento());
		eventoDb.setComune(comuneDb);
		eventoDb.setSocietaemettitrice(societaemettitriceDb);

		if (flagChiusura) {
			eventoDb.setEventoTerminato(true);
		}
	
		try {
		
		daoEvento.modifica(eventoDb);
		logger.info("modifica evento avvenuto con successo");
			
		} catch (Exception e ) {
			logger.error("errore in modifica evento:" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(evento.getIdEvento());
	}
	
	
	/**
	 * Uses the general search with only the company id set; every other filter is 0 or null and no
	 * pagination parameters are passed. Exceptions are rethrown unchanged.
	 */
	public List<Evento> estraiEventi(Societaemettitrice societaEmett) throws Exception {
		List<Evento> list = null;
		try{
			logger.debug("Inizio estrazione Evento da Societa Emettitrice:"+societaEmett.getIdSocietaEmettitrice());
			list = daoEvento.estraiLista(0,societaEmett.getIdSocietaEmettitrice(),null,0,null,null,null,null,null);
			if(list!=null && list.size()>0){
				logger.debug("Lista eventi estratti. Numero:"+list.size());
			}else{
				logger.debug("Lista eventi vuota.");
			}
		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		return list;
	}

	/**
	 * Filters by sport club id through the DAO's single-argument list query.
	 */
	public List<Evento> estraiEventi(long idSocietaSportiva) throws Exception {
		List<Evento> list = null;
		try{
				logger.debug("Inizio estrazione lista Eventi");
				list = daoEvento.estraiLista(idSocietaSportiva);
				if(list!=null && list.size()>0){
					logger.debug("Lista eventi estratti. Numero:"+list.size());
				}else{
					logger.debug("Lista eventi vuota.");
				}

		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

		return list;
	}
	
	

	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#estraiEventi(long, long, java.lang.String, long, java.util.Date, java.util.Date, java.lang.Boolean, java.lang.Boolean, it.present.calriliaCore.common.IParametriPaginazione)
	 */
	@Override
	public RisultatoPaginato estraiEventi(long idSocSportiva, long idSocEmettitrice, String idProvincia, long idComune, Date dataDa, Date dataA, Boolean terminaEvento, Boolean eliminaEvento, IParametriPaginazione params)
			throws Exception {
		List<Evento> list = null;
		
		RisultatoPaginato risultato = null;
		
		try{
			
				logger.debug("Inizio estrazione lista Eventi da funzione RICERCA");
				// The page of results is fetched with the pagination parameters.
				list = daoEvento.estraiLista(idSocSportiva,idSocEmettitrice,idProvincia,idComune,dataDa,dataA,terminaEvento,eliminaEvento,params);
				
				// The count uses the same filters without pagination, so it covers every match,
				// not only this page.
				int numeroRighe = daoEvento.estraiNumeroEventi(idSocSportiva,idSocEmettitrice,idProvincia,idComune,dataDa,dataA,terminaEvento,eliminaEvento);
				
				risultato = new RisultatoPaginato();
				// The inherited helper combines the total, the parameters and the page into the
				// result.
				setParamsPaginazione(risultato,numeroRighe,params,list);
				
				logger.debug("Fine estrazione lista Eventi da funzione RICERCA");

		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

		return risultato;
	}

	
	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#getEvento(it.present.calriliaCore.domain.Evento)
	 */
	@Override
	public Evento getEvento(Evento evento) throws Exception {
		Evento eventoDb = null;
		
		// Any DAO failure is rethrown as CalriliaException with only the message. A missing event is
		// also reported as an exception, never as null.
		try{
			eventoDb = daoEvento.getEvento(evento);


		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new CalriliaException(ex.getMessage());
		}
	
		if (eventoDb == null) {
			logger.info("evento non censito"); 
			throw new CalriliaException("Evento non censito a sistema");
		}
		
		return eventoDb;
	}

	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#chiusuraEventiMultipla(java.lang.String)
	 */
	@Override
	public String chiusuraEventiMultipla (String idEventi) throws CalriliaException {
		logger.info("idEventi: " + idEventi); 
		
		try {
		
		// The id string is passed to the DAO unparsed; its format is the DAO's concern. On success
		// the same string is returned.
		daoEvento.chiusuraMultipla (idEventi);
		logger.info("Eventi terminati con successo");
		
		return idEventi;
			
		} catch (Exception e ) {
			logger.error("errore in chiusura eventi :" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

	}
	
	/* (non-Javadoc)
	 * @see it.present.calriliaCore.services.EventoService#eliminaEventiMultipla(java.lang.String)
	 */
	@Override
	public String eliminaEventiMultipla (String idEventi) throws CalriliaException {
		logger.info("idEventi: " + idEventi); 
		
		try {
		
		// Mirrors the bulk closure but deletes; the input string is again handed to the DAO as is
		// and echoed back.
		daoEvento.eliminaMultipla (idEventi);
		logger.info("Eventi eliminati con successo");
		
		return idEventi;
			
		} catch (Exception e ) {
			logger.error("errore in eliminazione eventi :" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

	}
	
	
	/**
	 * Estrae dettaglio evento by ID Evento.
	 */
	@Override
	public Evento estraiDettaglioEventoById(long idEvento) throws Exception {
		Evento eventoDb = null;
		try{
			logger.info("Inizio Estrazione dettaglio Evento");
			// A missing event becomes CalriliaException below, never a null return.
			eventoDb = daoEvento.estraiDettaglioEventoById(idEvento);
			


		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new CalriliaException(ex.getMessage());
		}
		
		if (eventoDb == null) {
			logger.info("evento non censito"); 
			throw new CalriliaException("Evento non censito a sistema");
		}
		
		logger.info("Fine Estrazione dettaglio Evento");
		return eventoDb;
	}


}
