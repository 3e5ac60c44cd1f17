package it.present.calriliaCore.services;

import it.present.calriliaCore.common.EsitoProfilo;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.domain.Funzione;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Servizi per la businesslogic gestione profili 
 *
 *
 */
public class GestioneProfiliService extends BaseService {
	
	
	
	
	ProfiloDAO profiloDAO = new ProfiloDAO();
	
	private static Logger logger = Logger.getLogger(GestioneProfiliService.class);
	
	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<Profilo> estraiProfiliModificabili() throws Exception {
		List<Profilo> listaProfili = null;
		try {
			listaProfili = profiloDAO.estraiProfili(true);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		return listaProfili;
	}
	
	
	/**
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public RisultatoPaginato estraiProfiliModificabili(IParametriPaginazione params) throws Exception {
		RisultatoPaginato risultato = new RisultatoPaginato();
		try {
			// The paged list is set on the result both here and inside setParamsPaginazione.
			List<Profilo> listaProfili = profiloDAO.estraiProfili(true,params);
			risultato.setListResult(listaProfili);
			// true passes the same filter as the list query, so the total counts all the modifiable
			// profiles that the pages are taken from, not only those on this page.
			int numeroRighe = profiloDAO.estraiNumeroProfili(true);
			setParamsPaginazione(risultato,numeroRighe,params,listaProfili);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		
		return risultato;
	}
	
	/**
	 * 
	 * @param idSocSportiva
	 * @param idSocEmettitrice
	 * @return
	 * @throws Exception
	 */
	public List<Profilo> estraiProfiliValidi(long idSocSportiva,long idSocEmettitrice) throws Exception {
		List<Profilo> listaProfili = null;
		try {
				listaProfili = profiloDAO.estraiProfiliValidi(idSocSportiva,idSocEmettitrice);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		
		return listaProfili;
	}
	
	/**
	 * 
	 * @param idSocSportiva
	 * @param idSocEmettitrice
	 * @return
	 * @throws Exception
	 */
	public List<Profilo> estraiProfiliValidiEModificabili(long idSocSportiva,long idSocEmettitrice) throws Exception {
		List<Profilo> listaProfili = null;
		try {
				listaProfili = profiloDAO.estraiProfiliValidiEModificabili(idSocSportiva,idSocEmettitrice);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		
		return listaProfili;
	}
	
	

	
	
	

	
	
	
	
	
	/**
	 * Meotodo per l'aggiornamento del Profilo 
	 * @param idProfilo
	 * @param version
	 * @param valido
	 * @param listaIdFunzioni
	 * @return
	 */
	public EsitoProfilo aggiornaProfilo(long idProfilo,long version,String nomeProfilo ,boolean valido,Long[] listaIdFunzioni) {
		//Se non c'è problema verrà sempre settato a OK, 
		//altrimenti a LOCKATO o ERRORE
		EsitoProfilo esito = EsitoProfilo.OK;
		// A CalriliaException anywhere in the try is read as a concurrent-modification conflict
		// (LOCKATO); every other exception gives ERRORE. Nothing is thrown to the caller.
		Profilo profilo = null;
		
		try{
			
			//Estraggo il profilo
			profilo =  profiloDAO.estrai(idProfilo);
			
			//Svuota la lista di tutte le funzioni esistenti.
			profilo.getFunzioni().clear();
			
	        // A null or empty array leaves the profile with no functions, because the set was
	        // cleared above.
	        if (listaIdFunzioni!=null && listaIdFunzioni.length>0){
	        	List<Funzione> list  = profiloDAO.estraiListaFunzioni(listaIdFunzioni);
	        	Iterator<Funzione> ite  = list.iterator();
	        	
	        	//Aggiunge tutte le funzioni selezionate 
	        	while (ite.hasNext()){
	        		profilo.getFunzioni().add(ite.next());
	        	}
	        }
			
			//Se è stato cambiato il nome deve fare il controllo che non sia duplicato
	        if (!profilo.getDescrizione().equals(nomeProfilo)) {
				
				if (profiloDAO.esisteProfilo(nomeProfilo))  {
					return EsitoProfilo.DUPLICATO;
				}
	        
	        }
	        
			//Setta i nuovi parametri per il profilo  
			profilo.setVersion(version);
			profilo.setValido(valido);
			profilo.setDescrizione(nomeProfilo);
			
			//Aggiorna il profilo
			profiloDAO.aggiorna(profilo);
			
			//Controlla il concorrente accesso
		} catch (CalriliaException tex) {
			esito = EsitoProfilo.LOCKATO;
		} catch (Exception ex){
				logger.error(ex.getMessage(),ex);
				esito = EsitoProfilo.ERRORE;
		}
		
		return esito;

	}

	
	/**
	 * 
	 * @param nomeProfilo
	 * @param valido
	 * @param listaIdFunzioni
	 * @return
	 */
	public EsitoProfilo inserisciProfilo(String nomeProfilo ,boolean valido,Long[] listaIdFunzioni) {
		// Se non c'è problema verrà sempre settato a OK, 
		// altrimenti a ERRORE
		EsitoProfilo esito = EsitoProfilo.OK;
		Profilo profilo = null;
		
		try {
			profilo = new Profilo();
						
			//Controlla se esiste già il profilo
			if (profiloDAO.esisteProfilo(nomeProfilo)) {
				return EsitoProfilo.DUPLICATO;
				
			}
		      
			//Controlla le funzioni associate al profilo
      
			if (listaIdFunzioni!=null && listaIdFunzioni.length>0){
    	  
				List<Funzione> funzioni  = profiloDAO.estraiListaFunzioni(listaIdFunzioni);
			
				profilo.setFunzioni(new HashSet<Funzione>(funzioni));
			
			}
      
			profilo.setValido(valido);
			profilo.setDescrizione(nomeProfilo);
			// Profiles created here are always modifiable, so they show up in
			// estraiProfiliModificabili.
			profilo.setModificabile(true);
			
			//Inserisce nel DB
			profiloDAO.inserisci(profilo);
      
			
		}catch (Exception ex){
			// Unlike aggiornaProfilo, there is no LOCKATO outcome here; every failure gives
			// ERRORE.
			logger.error(ex.getMessage(),ex);
			esito = EsitoProfilo.ERRORE;
		}
		
		return esito;
	}
	
	

	/**
	 * Returns whatever the DAO returns; unlike EventoServiceImpl, a missing profile is not turned
	 * into an exception.
	 */
	public Profilo estraiProfilo(long idProfilo) throws Exception{
		Profilo profilo = null;
		try{
			profilo = profiloDAO.estrai(idProfilo);
		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		return profilo;
	}
	
	
	/**
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<Funzione> estraiFunzioni() throws Exception {
		List<Funzione> list = null;
		try{
			list = profiloDAO.estraiFunzioni();
		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		return list;
	}
	
	
	
	
}
