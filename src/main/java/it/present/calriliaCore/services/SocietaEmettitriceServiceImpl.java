/*
 * Handles issuing companies on top of SocietaEmettitriceDAO: lookups, creation with a user account
 * and generated credentials, edits, soft deletion, paginated listing, association lists and a
 * limit check on pending synchronous requests. Most lookups turn both DAO failures and a missing
 * record into a CalriliaException that keeps only the message. The listing methods rethrow the
 * original exception instead. inserisci stores the generated secrets encrypted with Encoder, and
 * estraiInfoSocietaEmettitrice decrypts the same fields to report them. modifica and elimina both
 * reload the stored entity first and change that copy, never the object passed in.
 */
package it.present.calriliaCore.services;

import it.present.calrilia.common.Constants;
import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.InfoSocietaEmettitrice;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ConfigurazioneDAO;
import it.present.calriliaCore.dao.ProfiloDAO;
import it.present.calriliaCore.dao.SocietaEmettitriceDAO;
import it.present.calriliaCore.dao.UtenzaScaricoCertificatiDAO;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.domain.Societaemettitrice;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SocietaEmettitriceServiceImpl extends BaseService {
	/**
	 * Created once in the constructor and shared by all methods. The other DAOs in this class are
	 * created anew on each call.
	 */
	private SocietaEmettitriceDAO daoSocietaEmettitrice = null;
	
	static private Logger logger = Logger.getLogger(SocietaEmettitriceServiceImpl.class);
	
	public SocietaEmettitriceServiceImpl() {
		daoSocietaEmettitrice = new SocietaEmettitriceDAO();
	}

	/**
	 * The allDati flag goes to the DAO unchanged. A company that is not found gives an exception
	 * here, unlike getSocietaEmettitrice(String).
	 */
	public Societaemettitrice getSocietaEmettitrice(
		Societaemettitrice societaEmettitrice, boolean allDati) throws Exception {
		Societaemettitrice societaEmettitriceDb = null;

		try {
			societaEmettitriceDb = daoSocietaEmettitrice.getSocietaEmettitriceDaGui(societaEmettitrice, allDati);
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Only the message is kept; the original exception is not attached as the cause.
			throw new CalriliaException(ex.getMessage());
		}

		if (societaEmettitriceDb == null) {

			logger.info("Societa emettitrice non censita");

			throw new CalriliaException("Societa emettitrice non censita a sistema");
		}
		return societaEmettitriceDb;
	}
	
	/**
	 * Creates the company together with its user. It produces four generated secrets: the login
	 * password, a one-shot download password, a zip password and a certificate password. Any
	 * failure is rethrown as a CalriliaException that keeps only the message.
	 */
	public void inserisci(Societaemettitrice societaemettitrice) throws CalriliaException {
		try {
			logger.info("username: "+ societaemettitrice.getUtenza().getUsername());
			ProfiloDAO profiloDAO = new ProfiloDAO();
			String password = "";
			String passwordOneShot = "";
			
			Utenza utente = societaemettitrice.getUtenza();
			utente.setCognome(societaemettitrice.getCognomeRappresentante());
			utente.setNome(societaemettitrice.getNomeRappresentante());
			// The new account starts not blocked, not deleted, with the reset flag on and zero
			// failed accesses. Its validity start and creation date share one timestamp.
			utente.setBloccoAmministrativo(false);
			utente.setPasswordReset(true);
			utente.setEliminato(false);
			Timestamp date = new Timestamp(new Date().getTime());
			utente.setDataInizioValidita(date );
			utente.setAccessiKo(0);
			utente.setDataCreazioneUtente(date);
			password = PasswordUtility.generatePassword(utente.getUsername());
			// The login password is stored on the user in Cripto form, while the history entry
			// below stores the same plain value encrypted with Encoder.
			// estraiInfoSocietaEmettitrice decrypts only the Encoder copy.
			String passwordCriptata = Cripto.getInstance().convert(password);
			
			utente.setPassword(passwordCriptata);
			
			// The configured value must parse as a long, or insertion fails with a
			// NumberFormatException wrapped as CalriliaException.
			long idProfilo = Long.parseLong(Configurazione.getIstance().estrai("CALRILIA_ID_PROFILO_SOC_EMETTITRICE").getValore());
			// The profile given to every new company user comes from configuration, not from the
			// request.
			Profilo profilo = profiloDAO.estrai(idProfilo);
			
			utente.setProfilo(profilo);
			
			Storicopassword passwordEnt = new Storicopassword();
			passwordEnt.setPassword(Encoder.getInstance().performEncrypt(password));
			// The history entry starts at the same instant as the user's validity, so both records
			// agree on when the password took effect.
			passwordEnt.setDataInizio(utente.getDataInizioValidita());
			passwordEnt.setUtenza(utente);
			
			// The one-shot and zip passwords come from the same generator as the login password,
			// seeded with the username, and are kept only in Encoder-encrypted form on the
			// download record.
			passwordOneShot = PasswordUtility.generatePassword(utente.getUsername());
			String passwordZip = PasswordUtility.generatePassword(utente.getUsername());
			
			// password certificato: prime tre lettere dello username seguite da un numero a quattro cifre
			String passwordCertificato = PasswordUtility.generatePassword("");
			NumberFormat format = new DecimalFormat("0000");
			// This needs a username of at least three characters and a generated value that parses
			// as an int; otherwise an exception is thrown. Its last four digits are kept and
			// DecimalFormat("0000") pads them to four digits. For example, username "rossi" and
			// value 42 give "ros0042".
			passwordCertificato = utente.getUsername().substring(0, 3) + format.format(Integer.parseInt(passwordCertificato) % 10000);
			
			UtenzaScaricoCertificati utenzaScarico = new UtenzaScaricoCertificati();
			utenzaScarico.setPassword(Encoder.getInstance().performEncrypt(passwordOneShot));
			utenzaScarico.setPasswordZip(Encoder.getInstance().performEncrypt(passwordZip));
			utenzaScarico.setPasswordCertificato(Encoder.getInstance().performEncrypt(passwordCertificato));
			utenzaScarico.setUsername(utente.getUsername());
			// The download record starts in the CERTIFICATO_DA_PRODURRE state.
			utenzaScarico.setScaricato(Constants.CERTIFICATO_DA_PRODURRE);
			
			
			// The company, user, download record and password history entry are handed to the DAO
			// together in one call.
			daoSocietaEmettitrice.inserisci(societaemettitrice, utente, utenzaScarico, passwordEnt);
			logger.info("inserimento Societa emettitrice avvenuto con successo");

		} catch (Exception e) {
			logger.error("errore in inserimento Societa emettitrice:" + e.getMessage());
			// Any earlier CalriliaException is caught here as well and rebuilt with the same
			// message.
			throw new CalriliaException(e.getMessage());
		}

	}
	
	
	
	/**
	 * Gathers a company's credentials in readable form. It loads the company with its user and
	 * password history, then the download record by that user's username. A missing company or
	 * download record causes a NullPointerException, which surfaces as a CalriliaException.
	 */
	public InfoSocietaEmettitrice estraiInfoSocietaEmettitrice(long idSocietaEmettitrice) throws Exception {
		InfoSocietaEmettitrice info = null;
		
		try {
			logger.info("Estrai InfoSocieta: " + idSocietaEmettitrice);
			Societaemettitrice societa = daoSocietaEmettitrice.estraiConUtenzaStoricoPassword(idSocietaEmettitrice);
			UtenzaScaricoCertificatiDAO daoUtenzaScarico = new UtenzaScaricoCertificatiDAO();
			UtenzaScaricoCertificati utenza = daoUtenzaScarico.estraiUtente(societa.getUtenza().getUsername());
			
			
			info = new InfoSocietaEmettitrice();
			info.setUsername(utenza.getUsername());
			info.setIdSocietaEmettitrice(idSocietaEmettitrice);
			
			// The most recent password is the first element: the mapping orders the history newest first.
			if (societa.getUtenza().getStoricopassword() != null && societa.getUtenza().getStoricopassword().size() > 0) {
				// The history collection is copied into a list so its first element can be taken
				// by index.
				List<Storicopassword> storicoPasswords = new ArrayList<>(societa.getUtenza().getStoricopassword());
				Storicopassword password = storicoPasswords.get(0);
				info.setPassword(Encoder.getInstance().performDecrypt(password.getPassword()));
			}
			else {
				// With no password history this throws a CalriliaException with a null message.
				throw new Exception();
			}
			
			info.setPasswordOneShot(Encoder.getInstance().performDecrypt(utenza.getPassword()));
			// Unlike the other fields, the service password is returned exactly as stored on the
			// user, without decryption.
			info.setPasswordServizi(societa.getUtenza().getPassword());
			info.setPasswordZip(Encoder.getInstance().performDecrypt(utenza.getPasswordZip()));
			info.setPasswordCertificato(Encoder.getInstance().performDecrypt(utenza.getPasswordCertificato()));
			
			
			logger.info("Estrazione Info Società avvenuto con successo");
		} catch (Exception e) {
			logger.error("errore in estrazione Info Societa emettitrice:" + e.getMessage());
			throw new CalriliaException(e.getMessage());
		} 

		return info;

	}

	/**
	 * Copies the editable fields onto the stored entity and returns its id as a string. Fields not
	 * copied here keep their stored values. A lookup failure is rethrown without logging.
	 */
	public String modifica(Societaemettitrice societaemettitrice) throws CalriliaException {

		Societaemettitrice societaemettitriceDb = null;
		logger.info("Inizio processo di modifica");
		try {
			societaemettitriceDb = daoSocietaEmettitrice
					.getSocietaEmettitriceDaGui(societaemettitrice, false);

		} catch (Exception e) {
			throw new CalriliaException(e.getMessage());
		}
		
		if (societaemettitriceDb == null) {
			throw new CalriliaException("Societa emettitrice non censita a sistema");
		}
		
		societaemettitriceDb.setComune(societaemettitrice.getComune());
		societaemettitriceDb.setCognomeRappresentante(societaemettitrice.getCognomeRappresentante());
		
		societaemettitriceDb.setDataNascitaRappresentante(societaemettitrice.getDataNascitaRappresentante());
		
		societaemettitriceDb.setDenomSocietaEmettitrice(societaemettitrice.getDenomSocietaEmettitrice());
		societaemettitriceDb.setEmail(societaemettitrice.getEmail());
		societaemettitriceDb.setIndirizzoIp(societaemettitrice.getIndirizzoIp());
		societaemettitriceDb.setNomeRappresentante(societaemettitrice.getNomeRappresentante());
		societaemettitriceDb.setTelSocieta(societaemettitrice.getTelSocieta());
		// Saving an edit also clears the deleted flag, so editing a soft-deleted company makes it
		// active again.
		societaemettitriceDb.setEliminato(false);
		
		societaemettitriceDb.setUtenzaQuestura(societaemettitrice.getUtenzaQuestura());
		
		try {
			daoSocietaEmettitrice.modifica(societaemettitriceDb);
			logger.info("modifica Societa emettitrice avvenuta con successo");

		} catch (Exception e) {
			logger.error("errore in modifica Societa emettitrice :"
					+ e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(societaemettitriceDb
				.getIdSocietaEmettitrice());

	}
	
	/**
	 * Soft delete: the record is flagged as deleted rather than removed. The DAO's elimina runs
	 * only when the count of access titles for events not yet finished is zero.
	 */
	public String elimina(Societaemettitrice societaemettitrice) throws CalriliaException {

		Societaemettitrice societaemettitriceDb = null;
		logger.info("Inizio processo di modifica");
		try {
			societaemettitriceDb = daoSocietaEmettitrice
					.getSocietaEmettitriceDaGui(societaemettitrice, false);

		} catch (Exception e) {
			throw new CalriliaException(e.getMessage());
		}
		
		if (societaemettitriceDb == null) {
			throw new CalriliaException("Societa emettitrice non censita a sistema");
		}
		
		societaemettitriceDb.setUtenzaQuestura(societaemettitrice.getUtenzaQuestura());
		// The flag is set on the loaded entity before the check below, but it is saved only if the
		// check passes.
		societaemettitriceDb.setEliminato(true);
		
		try {
			int numTitoliAccesso =  daoSocietaEmettitrice.controlloTitoloAccessiInEssere(societaemettitriceDb.getIdSocietaEmettitrice());
			
			
			// With a count of 1 or more the deletion is refused; only 0 lets it proceed.
			if (numTitoliAccesso > 0)
			{
				// The catch below rewraps this exception as a new CalriliaException with the same
				// message.
				throw new CalriliaException("Impossibile eliminare la Società Emettitrice: esistono titoli di accesso per eventi ancora non terminati");
			}
			else
			{
				daoSocietaEmettitrice.elimina(societaemettitriceDb);
				logger.info("modifica Societa emettitrice avvenuta con successo");
			}
		} catch (Exception e) {
			logger.error("errore in modifica Societa emettitrice :"
					+ e.getMessage());
			throw new CalriliaException(e.getMessage());
		}

		return String.valueOf(societaemettitriceDb
				.getIdSocietaEmettitrice());

	}
	

	/**
	 * Builds one page of companies: the list comes from the DAO using params, while the total row
	 * count is fetched without params. BaseService.setParamsPaginazione combines both into the
	 * result.
	 */
	public RisultatoPaginato estraiSocietaEmettitrice(
			IParametriPaginazione params) throws Exception {

		RisultatoPaginato risultato = null;
		try {
			List<Societaemettitrice> list = daoSocietaEmettitrice
					.estraiLista(params);

			int numeroRighe = daoSocietaEmettitrice
					.estraiNumeroSocietaEmettitrici();

			risultato = new RisultatoPaginato();

			setParamsPaginazione(risultato, numeroRighe, params, list);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

		return risultato;
	}
	

	public List<Societaemettitrice> selSocEmettitriciDaAssociare(long idSocietasportiva) throws Exception {
		try {
			// The only difference from selSocEmettitriciAssociate is the operator string " NOT IN
			// " and the true flag passed to the same DAO query.
			return daoSocietaEmettitrice
					.listaSocEmettitrici_AssociaDissocia( idSocietasportiva, " NOT IN ",  true);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}
	
	public List<Societaemettitrice> selSocEmettitriciAssociate(long idSocietasportiva) throws Exception {
		try {
			return daoSocietaEmettitrice
					.listaSocEmettitrici_AssociaDissocia(idSocietasportiva, " IN ", false);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}


	/**
	 * Unlike the other lookups, a company that is not found gives null rather than a
	 * CalriliaException.
	 */
	public Societaemettitrice getSocietaEmettitrice(String username)
			throws Exception {
		Societaemettitrice societaEmettitriceDb = null;
		try {
			
			societaEmettitriceDb = daoSocietaEmettitrice
					.estraiByUsernameCompletoDiEventiValidi(username);
			
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new CalriliaException(ex.getMessage());
		}

		if (societaEmettitriceDb == null) {

			logger.info("Societa emettitrice non censita");
		}
		return societaEmettitriceDb;
	}
	
	/**
	 * Returns the DAO list as is, which may be null or empty. The log only records the size.
	 */
	public List<Societaemettitrice> estraiAllSocEmettitrici() throws Exception{
		
		
		List<Societaemettitrice> list = null;
		try {
			logger.debug("Inizio estrazione Società Emettitrici");
			list = daoSocietaEmettitrice.estrai();
				if (list != null && list.size() > 0) {
					logger.debug("Lista Società Emettitrici estratte. Numero:" + list.size());
				} else {
					logger.debug("Lista Società Emettitrici vuota.");
				}
	
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		

		return list;
	}

	public Societaemettitrice getSocietaEmettitriceByUserName(
			Societaemettitrice societaEmettitrice) throws Exception {
		Societaemettitrice societaEmettitriceDb = null;

		try {
			// The lookup goes through the DAO's getSocietaEmettitrice with the whole sample
			// entity; a missing record throws CalriliaException.
			societaEmettitriceDb = daoSocietaEmettitrice.getSocietaEmettitrice(societaEmettitrice);
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new CalriliaException(ex.getMessage());
		}

		if (societaEmettitriceDb == null) {

			logger.info("Societa emettitrice non censita");

			throw new CalriliaException("Societa emettitrice non censita a sistema");
		}
		return societaEmettitriceDb;
	}

	public Societaemettitrice getSocietaEmettitriceById(
			long idSocietaEmettitrice) throws Exception {
		Societaemettitrice societaEmettitriceDb = null;

		try {
			
			// The company is loaded together with its province. A missing record gives a
			// CalriliaException, not null.
			societaEmettitriceDb = daoSocietaEmettitrice.estraiConProvincia(idSocietaEmettitrice);
			

		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw new CalriliaException(ex.getMessage());
		}

		if (societaEmettitriceDb == null) {

			logger.info("Societa emettitrice non censita");

			throw new CalriliaException("Societa emettitrice non censita a sistema");
		}
		return societaEmettitriceDb;
	}
	
	
	public Societaemettitrice getSocietaEmettitriceByUsernameConSocSportive(String username)
	throws Exception {
Societaemettitrice societaEmettitriceDb = null;

try {
	
	
	
	// The DAO loads the company together with its linked sports companies; null is turned into a
	// CalriliaException below.
	societaEmettitriceDb = daoSocietaEmettitrice.getSocietaEmettitriceByUsernameConSocSportive(username);
	
	
} catch (Exception ex) {
	logger.error(ex.getMessage(), ex);
	throw new CalriliaException(ex.getMessage());
}

if (societaEmettitriceDb == null) {

	logger.info("Societa emettitrice non censita");

	throw new CalriliaException("Societa emettitrice non censita a sistema");
}

return societaEmettitriceDb;
}

/**
 * Returns true only when the pending count is strictly above the configured maximum. For example,
 * with a maximum of 5, five pending requests give false and six give true. A missing or
 * non-numeric configuration value raises a CalriliaException.
 */
public boolean controllaMaxRichiesteSincroneNonFinalizzate(String username) throws Exception {

	int maxRichiesteNonFinalizzate = 0;
	int totRichiesteNonFinalizzate = 0;
			
	try {

		ConfigurazioneDAO configurazioneDAO = new ConfigurazioneDAO();
		// The limit is read through a new ConfigurazioneDAO on every call, not through the
		// Configurazione singleton used in inserisci.
		maxRichiesteNonFinalizzate = Integer.parseInt(configurazioneDAO.estrai("max.richieste.sincrone.non.finalizzate").getValore());

		totRichiesteNonFinalizzate = daoSocietaEmettitrice.getRichiesteSincroneNonFinalizzate(username);
		
	} catch (Exception ex) {
		
			logger.error("## Impossibile verificare il numero delle richieste sincrone non finalizzate per la societa' " + username + ": " + ex.getMessage() + "##", ex);
			
			throw new CalriliaException(ex.getMessage());
	}

	if (totRichiesteNonFinalizzate > maxRichiesteNonFinalizzate) {
		return true;
	}
	else {
		return false;
	}


	}	


	/**
	 * Any DAO failure is wrapped in a CalriliaException with only its message, and it is not
	 * logged here.
	 */
	public List<Societaemettitrice> getSocietaEmettitriceFromProvincia(String provincia) throws Exception {
		try {
		
		return daoSocietaEmettitrice.getSocietaEmettitriceFromProvincia(provincia);
		
		} catch(Exception e) {
			throw new CalriliaException(e.getMessage());
		}

	}
}
