/*
 * Manages sports clubs: creation, paged and plain listing by province, lookups by several keys,
 * update and soft deletion, all through one SocietaSportivaDAO built in the constructor. Creation
 * builds the club together with a linked issuing company, a new user account with a generated
 * password, a password-history entry and certificate-download credentials, and passes them all to
 * a single DAO call. Update and delete first reload the stored club, then change it and save it.
 * Most methods log failures and rethrow them as CalriliaException with the message only, while
 * estraiSocietaSportiva, selezionaSocSportive and estraiSocSportiveAssociateBySocEmett rethrow the
 * original exception.
 */
package it.present.calriliaCore.services;

import it.present.calrilia.common.Constants;
import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.dao.SocietaSportivaDAO;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.Storicopassword;
import it.present.calriliaCore.domain.Utenza;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.utilities.Cripto;
import it.present.calriliaCore.utilities.Encoder;
import it.present.calriliaCore.utilities.PasswordUtility;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class SocietaSportivaServiceImpl extends BaseService {

	private static Logger logger = Logger.getLogger(SocietaSportivaServiceImpl.class);
	/**
	 * Shared by every method of this instance and assigned once in the constructor, so no method
	 * has to check it for null.
	 */
	private SocietaSportivaDAO daoSocietasportiva = null;

	public SocietaSportivaServiceImpl(){
		daoSocietasportiva = new SocietaSportivaDAO();
	}

	/**
	 * Creates the club together with an issuing company, a new user account, its password history
	 * and one-shot certificate-download credentials, all handed to one DAO call. Any failure,
	 * including a null user or police account, is rethrown as CalriliaException carrying only the
	 * message.
	 */
	public void inserisci(Societasportiva societasportiva) throws CalriliaException {
		logger.info("Società Sportiva: "+ societasportiva.getRagioneSociale());

		try {
			logger.info("username: "+societasportiva.getUtenza().getUsername());
			// The issuing company copies the club's name, commune, phone and representative data,
			// and it is added to the club's set so the link is saved with the club.
			Societaemettitrice societaemettitrice = new Societaemettitrice();

			societaemettitrice.setComune(societasportiva.getComune());
			societaemettitrice.setCognomeRappresentante(societasportiva.getCognomeRappresentante());
			societaemettitrice.setDataNascitaRappresentante(societasportiva.getDataNascitaRappresentante());
			societaemettitrice.setDenomSocietaEmettitrice(societasportiva.getRagioneSociale());
			societaemettitrice.setEliminato(false);
			societaemettitrice.setNomeRappresentante(societasportiva.getNomeRappresentante());
			societaemettitrice.setTelSocieta(societasportiva.getTelSocieta());
			// legame tra la societa sportiva e la sua societa emettitrice (SOCIETASPORTIVA_SOCIETAEMETTITRICE)
			if (societasportiva.getSocietaemettitrice() == null)
				societasportiva.setSocietaemettitrice(new HashSet<Societaemettitrice>());
			societasportiva.getSocietaemettitrice().add(societaemettitrice);
			// A fresh Utenza carries only the submitted username; no other field of the incoming
			// account is copied, and the setters below fill the rest.
			Utenza utenza = new Utenza();
			utenza.setUsername(societasportiva.getUtenza().getUsername());
			societaemettitrice.setUtenza(utenza);

			// The police account is also reduced to its username only, and it gets no password,
			// profile or dates here.
			Utenza utenzaQuestura = new Utenza();
			utenzaQuestura.setUsername(societasportiva.getUtenzaQuestura().getUsername());
			societaemettitrice.setUtenzaQuestura(utenzaQuestura);

			ProfiloDAO profiloDAO = new ProfiloDAO();
			String password = "";
			String passwordOneShot = "";

			// The same object is stored on the issuing company, so the setters that follow
			// complete that company's account.
			Utenza utente = societaemettitrice.getUtenza();
			utente.setCognome(societaemettitrice.getCognomeRappresentante());
			utente.setNome(societaemettitrice.getNomeRappresentante());
			utente.setBloccoAmministrativo(false);
			// A new account starts unblocked, not deleted, with zero failed logins and the reset
			// flag set.
			utente.setPasswordReset(true);
			utente.setEliminato(false);

			// One timestamp is used as the validity start, the creation date and, through
			// getDataInizioValidita, the history start, so all three are equal.
			Timestamp date = new Timestamp(new Date().getTime());

			utente.setDataInizioValidita(date);
			utente.setAccessiKo(0);
			utente.setDataCreazioneUtente(date);


			// The clear password exists only in this method: the account stores it converted by
			// Cripto, and the history stores it encoded by Encoder.
			password = PasswordUtility.generatePassword(utente.getUsername());
			String passwordCriptata = Cripto.getInstance().convert(password);
			utente.setPassword(passwordCriptata);

			//aggiunta profilo generico
			long idProfilo =  Long.parseLong(Configurazione.getIstance().estrai("CALRILIA_ID_PROFILO_SOC_SPORTIVA").getValore());
			// The profile id comes from configuration and is parsed as a long. A missing or
			// non-numeric value throws here, before the DAO insert, and the catch turns it into
			// CalriliaException.
			Profilo profilo = profiloDAO.estrai(idProfilo);
			utente.setProfilo(profilo);

			Storicopassword passwordEnt = new Storicopassword();
			passwordEnt.setPassword(Encoder.getInstance().performEncrypt(password));
			passwordEnt.setDataInizio(utente.getDataInizioValidita());
			passwordEnt.setUtenza(utente);

			//credenziali per lo scarico dei certificati
			passwordOneShot = PasswordUtility.generatePassword(utente.getUsername());
			// The one-shot, zip and certificate passwords each come from a separate
			// generatePassword call.
			String passwordZip =  PasswordUtility.generatePassword(utente.getUsername());
			// This value must parse as an int or the next step throws. Its last four digits are
			// kept and padded to four digits, for example 42 becomes "0042" and is prefixed with
			// the first three characters of the username.
			String passwordCertificato =  PasswordUtility.generatePassword("");

			NumberFormat format = new DecimalFormat("0000");
			// substring(0,3) requires a username of at least three characters. A shorter one
			// throws StringIndexOutOfBoundsException, which is wrapped like any other failure.
			passwordCertificato = utente.getUsername().substring(0,3) + format.format(Integer.parseInt(passwordCertificato) % 10000);

			// All three download passwords are stored only in Encoder form, under the account's
			// username, with the state set to certificate-to-produce.
			UtenzaScaricoCertificati utenzaScarico = new UtenzaScaricoCertificati();

			utenzaScarico.setPassword(Encoder.getInstance().performEncrypt(passwordOneShot));
			utenzaScarico.setPasswordZip(Encoder.getInstance().performEncrypt(passwordZip));
			utenzaScarico.setPasswordCertificato(Encoder.getInstance().performEncrypt(passwordCertificato));
			utenzaScarico.setUsername(utente.getUsername());
			// Nothing in this method writes before the DAO insert below, so an earlier failure
			// stores none of the five objects.
			utenzaScarico.setScaricato(Constants.CERTIFICATO_DA_PRODURRE);

			//inserimento
			daoSocietasportiva.inserisci(societasportiva, societaemettitrice, utente, utenzaScarico, passwordEnt);

			logger.info("inserimento societa sportiva avvenuto con successo");

		} catch(Exception e) {
			// Only the message is logged and rethrown, so the original exception type and stack
			// trace are lost.
			logger.error("errore in inserimento societa sportiva:"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

	}


	/**
	 * Returns one page of clubs for a province. The list query receives the paging params, while
	 * the count query gets only the province. setParamsPaginazione combines both values into the
	 * result. Errors are logged with their stack trace and rethrown unchanged.
	 */
	public RisultatoPaginato estraiSocietaSportiva(String idProvincia,IParametriPaginazione params) throws Exception{
		RisultatoPaginato risultato = null;
		try{
			List<Societasportiva> list = daoSocietasportiva.estraiLista(idProvincia, params);

			int numeroRighe = daoSocietasportiva.estraiNumeroSocietaSportive(idProvincia);
			risultato = new RisultatoPaginato();

			this.setParamsPaginazione(risultato, numeroRighe, params, list);

		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return risultato;
	}

	/**
	 * Throws CalriliaException both when the lookup fails and when no club matches, so callers never
	 * get null.
	 */
	public Societasportiva getSocietaSportiva(Societasportiva societasportiva,boolean allDati)  throws Exception{
		Societasportiva societasportivaDb = null;
		try{
			societasportivaDb = daoSocietasportiva.getSocietaSportiva(societasportiva,allDati);
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}


		if(societasportivaDb == null){
			logger.info("societa sportiva non censita");
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}


		return societasportivaDb;
	}


	/**
	 * Reloads the stored club without full data, overwrites the listed fields from the input and
	 * saves it, then returns its id as a string. Fields not set here keep their stored values. A
	 * failed lookup or a missing club throws before anything is changed.
	 */
	public String modifica(Societasportiva societasportiva) throws CalriliaException{

		Societasportiva societasportivaDb = null;

		try{
			societasportivaDb = daoSocietasportiva.getSocietaSportiva(societasportiva,false);
		}catch(Exception e){
			throw new CalriliaException(e.getMessage());
		}

		if(societasportivaDb == null){
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}

		societasportivaDb.setRagioneSociale(societasportiva.getRagioneSociale());
		societasportivaDb.setAnagraficaConi(societasportiva.getAnagraficaConi());
		societasportivaDb.setComune( societasportiva.getComune());
		societasportivaDb.setCognomeRappresentante(societasportiva.getCognomeRappresentante());
		societasportivaDb.setNomeRappresentante(societasportiva.getNomeRappresentante());
		societasportivaDb.setComuneNascita(societasportiva.getComuneNascita());
		societasportivaDb.setDataNascitaRappresentante(societasportiva.getDataNascitaRappresentante());
		societasportivaDb.setResidenzaRappresentanteSociale( societasportiva.getResidenzaRappresentanteSociale());
		societasportivaDb.setTelSocieta(societasportiva.getTelSocieta());
		societasportivaDb.setFaxSocieta(societasportiva.getFaxSocieta());
		societasportivaDb.setIndirizzoSocieta(societasportiva.getIndirizzoSocieta());
		// Every save writes eliminato as false, so editing a club that is flagged as deleted
		// clears the flag, if the lookup returns it.
		societasportivaDb.setEliminato(false);

		// Unlike the other fields, the whole submitted police Utenza replaces the stored one, not
		// just its username.
		societasportivaDb.setUtenzaQuestura(societasportiva.getUtenzaQuestura());

		try{
			daoSocietasportiva.modifica(societasportivaDb);

			logger.info("modifica Societa sportiva avvenuta con successo");

		}catch(Exception e){
			logger.error("errore in modifica Societa sportiva :"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(societasportivaDb.getIdSocietasportiva());

	}




	/**
	 * Soft-deletes the club by setting eliminato to true and calling the DAO's elimina. The club's
	 * id is returned as a string, and the same not-found rule as modifica applies.
	 */
	public String elimina(Societasportiva societasportiva) throws CalriliaException{

		Societasportiva societasportivaDb = null;

		try{
			societasportivaDb = daoSocietasportiva.getSocietaSportiva(societasportiva,false);

		}catch(Exception e){
			throw new CalriliaException(e.getMessage());
		}

		if(societasportivaDb == null){
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}

		societasportivaDb.setUtenzaQuestura(societasportiva.getUtenzaQuestura());


		// The flag is set before the checks, but the DAO elimina call is reached only if both
		// counts are zero.
		societasportivaDb.setEliminato(true);

		try{
			// The first check uses the club's id and its account's username, and the second uses
			// only the id. A non-zero count from either one stops deletion with its own message.
			int numEventi = daoSocietasportiva.controlloEventiInEsserePerSocEmettitrice(societasportivaDb.getIdSocietasportiva(),
					societasportivaDb.getUtenza().getUsername());

			// This CalriliaException is caught by the catch below and wrapped again with the same
			// message, so callers see the same text.
			if(numEventi > 0)
				throw new CalriliaException("Impossibile eliminare la Società Sportiva: esistono eventi propri ancora in essere");

			numEventi = daoSocietasportiva.controlloEventiInEsserePerSocSportiva(societasportivaDb.getIdSocietasportiva());

			if(numEventi > 0)
				throw new CalriliaException("Impossibile eliminare la Società Sportiva: esistono eventi di Soc.Emettitrici ancora in essere");


			daoSocietasportiva.elimina(societasportivaDb);

			logger.info("modifica Societa sportiva avvenuta con successo");

		}catch(Exception e){
			logger.error("errore in modifica Societa sportiva :"+e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(societasportivaDb.getIdSocietasportiva());

	}


	/**
	 * Returns the province's clubs without paging. Errors are logged and rethrown unchanged.
	 */
	public List<Societasportiva> selezionaSocSportive(String idProvincia) throws Exception {
		List<Societasportiva> list = null;
		try{
			list = daoSocietasportiva.estraiSocietaSportive(idProvincia);
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
		return list;
	}


	/**
	 * Same contract as getSocietaSportiva, keyed by id: a lookup error or a missing row both throw
	 * CalriliaException.
	 */
	public Societasportiva getSocietaSportivaById(long idSocietaSportiva)  throws Exception{
		Societasportiva societasportivaDb = null;
		try{
			societasportivaDb = daoSocietasportiva.getSocietaSportivaById(idSocietaSportiva);
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}


		if(societasportivaDb == null){
			logger.info("societa sportiva non censita");
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}


		return societasportivaDb;
	}


	/**
	 * Same contract keyed by username: it never returns null.
	 */
	public Societasportiva getSocietaSportivaByUsername(String username)  throws Exception{
		Societasportiva societasportivaDb = null;
		try{
			societasportivaDb = daoSocietasportiva.getSocietaSportivaByUsername(username);
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}


		if(societasportivaDb == null){
			logger.info("societa sportiva non censita");
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}


		return societasportivaDb;
	}


	/**
	 * A null list is turned into CalriliaException, which the catch below wraps again. An empty
	 * list is returned as it is.
	 */
	public List<Societasportiva> estraiSocietaSportive() throws Exception{
		List<Societasportiva> list = null;
		try{
			list = daoSocietasportiva.estraiListaSocietaSportive();

			if(list == null){
				logger.info("Societa sportive non censite");
				throw new CalriliaException("Societa sportive non censite per username ");
			}


		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}

		return list;
	}





	/**
	 * Same never-null contract as getSocietaSportivaByUsername, but through its own DAO query.
	 */
	public Societasportiva getSocietaSportivaByUsernameConSocEmettitrici(String username)  throws Exception{
		Societasportiva societasportivaDb = null;
		try{
			logger.info("Inizio estrazione Societa Sportiva con le societa Emettitrici");
			societasportivaDb = daoSocietasportiva.getSocietaSportivaByUsernameConSocEmettitrici(username);
		}catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw new CalriliaException(ex.getMessage());
		}


		if(societasportivaDb == null){
			logger.info("societa sportiva non censita");
			throw new CalriliaException("Societa sportiva non censita a sistema");
		}


		return societasportivaDb;
	}


	/**
	 * If the DAO returns null, list.size() throws NullPointerException in the log line. Like any
	 * other error here, it is rethrown unwrapped.
	 */
	public List<Societasportiva> estraiSocSportiveAssociateBySocEmett(long idSocEmettitrice) throws Exception{
		List<Societasportiva> list = null;
		try{
			logger.info("Inizio Estrazione Soc.Sportive senza nessun filtro");
			list = daoSocietasportiva.estraiSocSportiveAssociateBySocEmett(idSocEmettitrice);


			logger.info("Fine Estrazione Soc.Sportive senza nessun filtro: " + list.size());

			return list;
		}
		catch(Exception ex){
			logger.error(ex.getMessage(),ex);
			throw ex;
		}
	}
}
