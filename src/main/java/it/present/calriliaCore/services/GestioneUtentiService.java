package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.EsitoPassword;
import it.present.calriliaCore.common.EsitoUtente;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.common.RisultatoUpdatePassword;
import it.present.calriliaCore.dao.ElencoUtentiDAO;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.dao.QuesturaDAO;
import it.present.calriliaCore.dao.UtenzaDAO;
import it.present.calriliaCore.domain.ElencoUtenti;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Storicopassword;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;
import it.present.calriliaCore.utilities.Cripto;
import it.present.calriliaCore.utilities.Encoder;
import it.present.calriliaCore.utilities.PasswordUtility;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Consente l'espletamento delle attività relative all'estrazione e la validazione di utenze
 * 
 * 
 */
public class GestioneUtentiService extends BaseService{
	/**
	 * The DAO instance is shared by every method of this service; only ProfiloDAO, QuesturaDAO and
	 * ElencoUtentiDAO are created per call.
	 */
	private static Logger logger = Logger.getLogger(GestioneUtentiService.class);
	UtenzaDAO utenzaDAO = new UtenzaDAO();
	
	/**
	 * Estrae un utente (con relativi Certificati) a partire dall'username
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estraiUtente(String username) throws Exception{
		Utenza utente = null;
		try {
			utente = utenzaDAO.estraiConCertificati(username);
		} catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return utente;
	}

	
	/**
	 * Estrae un utente (con relativi Certificati e Questure) a partire dall'username
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public Utenza estraiUtenteConQuestura(String username) throws Exception{
		Utenza utente = null;
		try {
			utente = utenzaDAO.estraiConCertificatiEQuestura(username);
		} catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return utente;
	}
	
	/**
	 * Estrae dalla vista la lista paginata delle utenze filtrata per profilo e provincia
	 * @param idProfilo
	 * @param idProvincia
	 * @return
	 * @throws Exception
	 */
	public RisultatoPaginato estraiUtentiCompletoDaView(long idProfilo,String idProvincia,IParametriPaginazione params) throws Exception{
		RisultatoPaginato risultato=null;
		ElencoUtentiDAO utentiDAO=new ElencoUtentiDAO();
		try{
			List<ElencoUtenti> list=utentiDAO.estraiLista(idProfilo,idProvincia,params);
			int numeroRighe=utentiDAO.estraiNumeroUtenti(idProfilo,idProvincia);
			risultato=new RisultatoPaginato();
			setParamsPaginazione(risultato,numeroRighe,params,list);
		} catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return risultato;
	}
	
	/**
	 * Estrae la lista paginata delle utenze filtrata per profilo
	 * @param idProfilo
	 * @return
	 * @throws Exception
	 */
	public RisultatoPaginato estraiUtentiCompleto(long idProfilo,IParametriPaginazione params) throws Exception{
		RisultatoPaginato risultato=null;
		try {
			List<Utenza> list=utenzaDAO.estraiLista(idProfilo,params);
			int numeroRighe=utenzaDAO.estraiNumeroUtenti(idProfilo);
			risultato=new RisultatoPaginato();
			setParamsPaginazione(risultato,numeroRighe,params,list);
		} catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		
		return risultato;
	}
	
	/**
	 * Estrae la lista delle utenze 
	 * @return
	 * @throws Exception
	 */
	public List<Utenza> estraiUtenti() throws Exception{
		List<Utenza> list=null;
		try {
			list=utenzaDAO.estraiLista();
		} catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return list;
	}
	
	/**
	 * Aggiorna le informazioni dell'utenza passata in input
	 * @param utenza
	 * @param cognome
	 * @param nome
	 * @param qualifica
	 * @param idProfilo
	 * @return
	 * @throws Exception
	 */
	public EsitoUtente aggiornaUtente(Utenza utenza, String cognome,String nome,String qualifica,long idProfilo) throws Exception{
		try {
			ProfiloDAO profiloDAO=new ProfiloDAO();
			utenza.setCognome(cognome);
			utenza.setNome(nome);
			utenza.setQualifica(qualifica);
			//verifica sul profilo
			if(utenza.getProfilo().getIdProfilo()!=idProfilo){
				Profilo profilo=profiloDAO.estrai(idProfilo);
				utenza.setProfilo(profilo);
			}
			utenzaDAO.aggiorna(utenza);
		}
		catch(CalriliaException e){
			return EsitoUtente.LOCKATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}
	
	/**
	 * Aggiorna le informazioni dell'utente passato in input associandolo alla questura indicata
	 * @param utenza
	 * @param cognome
	 * @param nome
	 * @param qualifica
	 * @param idProfilo
	 * @param idQuestura
	 * @return
	 * @throws Exception
	 */
	public EsitoUtente aggiornaUtente(Utenza utenza, String cognome,String nome,String qualifica,long idProfilo,long idQuestura) throws Exception{
		try {
			ProfiloDAO profiloDAO=new ProfiloDAO();
			utenza.setCognome(cognome);
			utenza.setNome(nome);
			utenza.setQualifica(qualifica);
			//verifica sul profilo
			if(utenza.getProfilo().getIdProfilo()!=idProfilo){
				Profilo profilo=profiloDAO.estrai(idProfilo);
				utenza.setProfilo(profilo);
			}
			
			QuesturaDAO questuraDAO = new QuesturaDAO();
			Questura questura = questuraDAO.estrai(idQuestura);
			// A new set is built instead of changing the existing one, so the user ends up linked
			// to exactly one questura.
			Set<Questura> questure = new HashSet<Questura>();
			questure.add(questura);
			utenza.setQuestura(questure);
			
			utenzaDAO.aggiorna(utenza);
		}
		catch(CalriliaException e){
			return EsitoUtente.LOCKATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}

	/**
	 * aggiorna la password dell'utenza oggetto
	 * @param utenza
	 * @param nuovaPassword
	 * @param resetPassword
	 * @return
	 * @throws Exception
	 */
	public EsitoPassword aggiornaPassword(Utenza utenza,String nuovaPassword,boolean resetPassword) throws Exception{
		try {
			//confronto Password 
			EsitoPassword result = PasswordUtility.confrontaPassword(utenza.getStoricopassword(), nuovaPassword,Encoder.getInstance());
			//Password distinta da eventuali rappresentazioni memorizzate nello storico
			//La logica del controllo è racchiusa nel confronto chiamato prima della update
			if(result==EsitoPassword.PASSWORD_VALIDA){
				utenza.setPassword(Cripto.getInstance().convert(nuovaPassword));
				utenza.setPasswordReset(resetPassword);
				// A successful change clears the expiry, the time block, the attempt block and the
				// failed-access counter. It does not clear the administrative block.
				utenza.setPasswordScaduta(false);
				utenza.setBloccoTemporale(false);
				utenza.setAccessiKo(0);
				utenza.setBloccoTentativi(false);
				// One timestamp is shared by the validity start and the history entry, so the two
				// always match.
				Timestamp date=new Timestamp(new java.util.Date().getTime());
				utenza.setDataInizioValidita(date);
				Storicopassword passwordEnt=new Storicopassword();
				passwordEnt.setPassword(Encoder.getInstance().performEncrypt(nuovaPassword));
				passwordEnt.setDataInizio(date);
				passwordEnt.setUtenza(utenza);
				
				// The user and the new history row are saved in a single DAO call.
				utenzaDAO.aggiorna(utenza,passwordEnt);
			}
			return result;
		}
		catch(CalriliaException e){
			return EsitoPassword.LOCKATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoPassword.ERRORE;
		}
	}
	
	/**
	 * aggiorna la password dell'utenza
	 * @param username
	 * @param nuovaPassword
	 * @param resetPassword
	 * @return
	 */
	public RisultatoUpdatePassword aggiornaPassword(String username,String nuovaPassword,boolean resetPassword){
		RisultatoUpdatePassword risultatoUpdatePassword=new RisultatoUpdatePassword();
		try {
			Utenza utenza=utenzaDAO.estraiConStorico(username);
			EsitoPassword esito=aggiornaPassword(utenza,nuovaPassword,resetPassword);
			risultatoUpdatePassword.setEsito(esito);
			risultatoUpdatePassword.setUtente(utenza);
		}
		catch(Exception ex){
			risultatoUpdatePassword.setEsito(EsitoPassword.PASSWORD_NON_AGGIORNATA);
			logger.error(ex.getMessage(),ex);
		}
		return risultatoUpdatePassword;
	}
	
	/**
	 * imposta il blocco amministrativo dell'utente
	 * @param utenza
	 * @return
	 */
	public EsitoUtente bloccoAmministrativo(Utenza utenza){
		try {
			utenza.setBloccoAmministrativo(true);
			utenzaDAO.aggiorna(utenza);
		}
		catch(CalriliaException e){
			return EsitoUtente.LOCKATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}
	
	/**
	 * imposta lo sblocco amministrativo dell'utente
	 * @param utenza
	 * @return
	 */
	public EsitoUtente sbloccoAmministrativo(Utenza utenza){
		try {
			utenza.setBloccoAmministrativo(false);
			utenzaDAO.aggiorna(utenza);
		}
		catch(CalriliaException e){
			return EsitoUtente.LOCKATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}
	
	/**
	 * A new user always has to change the password at first access (passwordReset true). The
	 * initial password also becomes the first history entry, so it cannot be reused later.
	 */
	public EsitoUtente inserisciUtente(String username,String password,String cognome,String nome,String qualifica,long idProfilo){
		
		try {
			ProfiloDAO profiloDAO=new ProfiloDAO();
			
			Utenza utenza=new Utenza();
			utenza.setUsername(username);
			utenza.setCognome(cognome);
			utenza.setNome(nome);
			utenza.setQualifica(qualifica);
			utenza.setBloccoAmministrativo(false);
			utenza.setPasswordReset(true);
			Timestamp date=new Timestamp(new java.util.Date().getTime());
			utenza.setDataInizioValidita(date);
			utenza.setAccessiKo(0);
			utenza.setDataCreazioneUtente(date);
			utenza.setPassword(Cripto.getInstance().convert(password));
			Storicopassword passwordEnt=new Storicopassword();
			passwordEnt.setPassword(Encoder.getInstance().performEncrypt(password));
			passwordEnt.setDataInizio(utenza.getDataInizioValidita());
			passwordEnt.setUtenza(utenza);
			Profilo profilo=profiloDAO.estrai(idProfilo);
			utenza.setProfilo(profilo);
			utenzaDAO.inserisci(utenza,passwordEnt);
		}
		catch(CalriliaUniqueViolation e){
			return EsitoUtente.DUPLICATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}

	/**
	 * Inserisce un Utente associato alla questura indicata
	 * @param username
	 * @param password
	 * @param cognome
	 * @param nome
	 * @param qualifica
	 * @param idProfilo
	 * @param idQuestura
	 * @return
	 */
	public EsitoUtente inserisciUtente(String username,String password,String cognome,String nome,String qualifica,long idProfilo,long idQuestura){
		
		try {
			ProfiloDAO profiloDAO=new ProfiloDAO();
			QuesturaDAO questuraDAO = new QuesturaDAO();
			
			Utenza utenza=new Utenza();
			utenza.setUsername(username);
			utenza.setCognome(cognome);
			utenza.setNome(nome);
			utenza.setQualifica(qualifica);
			utenza.setBloccoAmministrativo(false);
			utenza.setPasswordReset(true);
			
			utenza.setEliminato(false);
			
			Timestamp date=new Timestamp(new java.util.Date().getTime());
			utenza.setDataInizioValidita(date);
			utenza.setAccessiKo(0);
			utenza.setDataCreazioneUtente(date);
			utenza.setPassword(Cripto.getInstance().convert(password));
			Storicopassword passwordEnt=new Storicopassword();
			passwordEnt.setPassword(Encoder.getInstance().performEncrypt(password));
			passwordEnt.setDataInizio(utenza.getDataInizioValidita());
			passwordEnt.setUtenza(utenza);
			Profilo profilo=profiloDAO.estrai(idProfilo);
			utenza.setProfilo(profilo);
			Questura questura = questuraDAO.estrai(idQuestura);
			
			Set<Questura> questure = new HashSet<Questura>();
			questure.add(questura);
			
			utenza.setQuestura(questure);
			utenzaDAO.inserisci(utenza,passwordEnt);
		}
		catch(CalriliaUniqueViolation e){
			return EsitoUtente.DUPLICATO;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			return EsitoUtente.ERRORE;
		}
		return EsitoUtente.OK;
	}
	
	/**
	 * Both limits must be integer strings; otherwise new Integer throws and the error is only
	 * logged. The password update runs first, so it stays applied even if the account update then
	 * fails.
	 */
	public void setBloccoTemporale(){
		try {
			Configurazione conf=Configurazione.getIstance();
			String limitePassword = conf.estrai("LimiteTemporale").getValore();
			utenzaDAO.aggiornaValiditaPassword(new Integer(limitePassword));
			String limiteAccount=conf.estrai("LimiteInutilizzo").getValore();
			utenzaDAO.aggiornaValiditaTemporaleUtenti(new Integer(limiteAccount));
		}
		catch(CalriliaException calriliaEx){
			// Contention with another process is logged only at debug level and is not treated as
			// an error.
			logger.debug("Eccezione:Uno o più utenti presi in carico da un altro processo. Eccezione:"+calriliaEx.getMessage(),calriliaEx);
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
		}
	}
}
