/*
 * Manages Disservizio records through a DAO chosen in the constructor from the Comunication type.
 * estraiLista pages results through BaseService, and getDisservizio reloads one record by id.
 * modificaOrChiusura reloads a record, copies the edited fields onto it and can close it before
 * saving. inserisci looks up the owning company or questura from the username. modificaOrChiusura
 * and inserisci report outcomes as status strings, while the other methods throw.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.DisservizioDAO;
import it.present.calriliaCore.dao.DisservizioQuesturaDAO;
import it.present.calriliaCore.dao.DisservizioSocietaEmettitriceDAO;
import it.present.calriliaCore.domain.Disservizio;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class DisservizioService extends BaseService {

	DisservizioDAO disservizioDAO;
	private final static Logger logger = Logger.getLogger(DisservizioService.class);
	
	/**
	 * Any other type leaves disservizioDAO null. estraiLista, getDisservizio and
	 * terminaDisserviziMultipli then throw, and modificaOrChiusura returns ERRORE.
	 */
	public  DisservizioService(Comunication type){
		if (type == Comunication.SocietaEmettitrice){
			disservizioDAO = new DisservizioSocietaEmettitriceDAO ();
		} else if (type == Comunication.Questura) {
			disservizioDAO   = new DisservizioQuesturaDAO();
		}
	}
	
	public RisultatoPaginato estraiLista(String username, Date dataDa, Date dataA, String stato ,IParametriPaginazione params)throws Exception{
		RisultatoPaginato risultato=null;
		try {
			risultato = new RisultatoPaginato();
			int num = disservizioDAO.estraiNumero(username, dataDa, dataA, stato);
			List list = disservizioDAO.estraiLista(username, dataDa, dataA, stato, params);
			this.setParamsPaginazione(risultato,num,params,list);
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return risultato;
	}
	
	
	
	public Disservizio getDisservizio(Disservizio disservizio) throws Exception {
		Disservizio disservizioDb = null;
		try {
			
			// A DAO failure and a missing record both surface as CalriliaException with only a
			// message, so callers cannot tell them apart by type.
			disservizioDb = disservizioDAO.getDisservizioByIdDisservizio(disservizio.getIdDisservizio());
					
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}
		
		if(disservizioDb == null) {
			logger.error("Disservizio non censito a sistema");
			throw new CalriliaException("Disservizio non censito a sistema");
		} 
		
		return disservizioDb;
	}
	
	

	/**
	 * Returns OK, ERRORE, NON_PRESENTE or LOCKATO. Only dettaglio, oggetto and version come from
	 * the caller's object; everything else keeps the reloaded values.
	 */
	public String modificaOrChiusura(Disservizio disservizio,boolean flagChiusura) throws CalriliaException {
		
		Disservizio disservizioDb = null;

		try {
			disservizioDb = disservizioDAO.getDisservizioByIdDisservizio(disservizio.getIdDisservizio());			
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return "ERRORE";
		}
		
		if(disservizioDb == null) {
			logger.info("Disservizio non censito in tabella: " + disservizio.getIdDisservizio());
			return "NON_PRESENTE";
		}  else { //modifica
			
			// Clears the closure date of an open notice only, so a plain edit of a closed one keeps
			// it and only flagChiusura sets it. The chiuso flag is not reset.
			if (!Boolean.TRUE.equals(disservizioDb.getChiuso()))
				disservizioDb.setDataChiusura(null);
			disservizioDb.setDettaglio(disservizio.getDettaglio());
			disservizioDb.setOggetto(disservizio.getOggetto());
			// The version the caller read replaces the reloaded one, so the save carries the
			// caller's version.
			disservizioDb.setVersion(disservizio.getVersion());
			
			// Closing stamps the current time and sets chiuso; nothing here ever sets chiuso back
			// to false.
			if (flagChiusura==true){
				 disservizioDb.setDataChiusura(new Date(System.currentTimeMillis()));
				 disservizioDb.setChiuso(true);
			}
		}
				
		try {
			disservizioDAO.modifica(disservizioDb);
		} catch (CalriliaException ex) {
			return "LOCKATO";
		} catch (Exception ex) {
			logger.error(ex.getMessage(),ex);
			return "ERRORE";
		}
			
		return "OK";
	}
	
	public String inserisci(Disservizio disservizio, String username, Comunication type) throws CalriliaException{
		Questura questura = new Questura();
		Societaemettitrice societaEmettitrice = new Societaemettitrice();
		try{
			// The insertion time is written onto the caller's object before anything else, so it
			// stays set even if the insert then fails.
			disservizio.setDataInserimento(new Date(System.currentTimeMillis()));
			// The cast assumes the service was built with the same type; otherwise
			// ClassCastException makes the method return ERRORE. A type matching neither branch
			// inserts nothing, yet still returns OK.
			if (type == Comunication.SocietaEmettitrice){
				
				SocietaEmettitriceServiceImpl serviceSoc = new SocietaEmettitriceServiceImpl();
				societaEmettitrice = serviceSoc.getSocietaEmettitrice(username);
				((DisservizioSocietaEmettitriceDAO)disservizioDAO).inserisci(disservizio, societaEmettitrice);
				
				
			} 
			else if (type == Comunication.Questura){
				QuesturaServiceImpl serviceQue = new QuesturaServiceImpl();
				questura =	serviceQue.getQuestura(username);
				((DisservizioQuesturaDAO)disservizioDAO).inserisci(disservizio, questura);
							
			}
			
			return "OK";
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			return "ERRORE";
		}
		
	}
	
	public String terminaDisserviziMultipli(String idDisserviziDaTerminare) throws CalriliaException{

		logger.info("Disservizi: " + idDisserviziDaTerminare);
		try{
			// The id list arrives as one string that is passed unchanged to chiusuraMultipla and
			// returned as is on success. A failure becomes a CalriliaException carrying only the
			// message.
			disservizioDAO.chiusuraMultipla(idDisserviziDaTerminare);			
			logger.info("Disservizi eliminati con successo");
		}catch(Exception e){
			logger.error("errore in eliminazione Disservizi :" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		}
		return idDisserviziDaTerminare;
	}
	

}
