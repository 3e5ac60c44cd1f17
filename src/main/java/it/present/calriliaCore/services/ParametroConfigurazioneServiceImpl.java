/*
 * Lists, inserts, changes and fetches configuration parameters through ParametroConfigurazioneDAO.
 * DAO errors become EsitoParametroConfigurazione values for insert and change, and exceptions for
 * listing and lookup.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.EsitoParametroConfigurazione;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.ParametroConfigurazioneDAO;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.exceptions.CalriliaException;

import java.util.List;

import org.apache.log4j.Logger;

public class ParametroConfigurazioneServiceImpl extends BaseService
{
	private ParametroConfigurazioneDAO daoParametroConfigurazione = null;

	private static Logger logger = Logger
			.getLogger(ParametroConfigurazioneServiceImpl.class);

	public ParametroConfigurazioneServiceImpl() 
	{
		daoParametroConfigurazione = new ParametroConfigurazioneDAO();
	}

	public RisultatoPaginato estraiParametroConfigurazione(IParametriPaginazione params) throws Exception 
	{
		RisultatoPaginato risultato = null;

		List<Parametroconfigurazione> list = null;

		try {

			list = daoParametroConfigurazione
					.estraiLista(params);

			// The total comes from a count that takes no arguments, so it covers every stored
			// parameter regardless of any filter in params; setParamsPaginazione, inherited from
			// BaseService, combines it with the page.
			int numeroRighe = daoParametroConfigurazione
					.estraiNumeroParametriConfigurazione();

			risultato = new RisultatoPaginato();

			setParamsPaginazione(risultato, numeroRighe, params, list);
		} 
		catch (Exception ex) 
		{
			logger.error(ex.getMessage(), ex);
			throw ex;

		}

		return risultato;

	}

	public EsitoParametroConfigurazione inserisci(Parametroconfigurazione parametroconfigurazione) throws CalriliaException {
		try {
			// Any failure, of any kind, is logged and reported as ERRORE, so this method does not
			// throw despite its signature.
			daoParametroConfigurazione.inserisci(parametroconfigurazione);
			return EsitoParametroConfigurazione.OK;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return EsitoParametroConfigurazione.ERRORE;
		}
	}

	public EsitoParametroConfigurazione modifica(Parametroconfigurazione parametroconfigurazione) throws CalriliaException {
		Parametroconfigurazione parametroconfigurazioneDb = null;
		try {
			// The stored row is reloaded first; a failed lookup gives ERRORE and a missing row
			// gives NON_PRESENTE, and neither case saves anything.
			parametroconfigurazioneDb = daoParametroConfigurazione.getParametroConfigurazione(parametroconfigurazione);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return EsitoParametroConfigurazione.ERRORE;
		}
		
		if (parametroconfigurazioneDb == null) {
			logger.info("Parametro non censito in tabella: "+parametroconfigurazione.getNome());
			return EsitoParametroConfigurazione.NON_PRESENTE;
		}
		
		// Every editable field is copied from the caller's object onto the loaded row, including
		// the version the caller read, so the save is checked against that version rather than the
		// freshly loaded one.
		parametroconfigurazioneDb.setTipo(parametroconfigurazione.getTipo());
		parametroconfigurazioneDb.setNome(parametroconfigurazione.getNome());
		parametroconfigurazioneDb.setValore(parametroconfigurazione.getValore());
		parametroconfigurazioneDb.setDescrizione(parametroconfigurazione.getDescrizione());
		parametroconfigurazioneDb.setEtichetta(parametroconfigurazione.getEtichetta());
		parametroconfigurazioneDb.setVersion(parametroconfigurazione.getVersion()); //optimistic locking
		
		try {
			daoParametroConfigurazione.modifica(parametroconfigurazioneDb);
			return EsitoParametroConfigurazione.OK;
		} catch (CalriliaException e) {
			// A CalriliaException from the save is reported as LOCKATO without logging; any other
			// error is logged and becomes ERRORE.
			return EsitoParametroConfigurazione.LOCKATO;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return EsitoParametroConfigurazione.ERRORE;
		}
	}

	/**
	 * Never returns null: a lookup error or a missing parameter becomes a CalriliaException.
	 */
	public Parametroconfigurazione getParametroConfigurazione(Parametroconfigurazione parametroconfigurazione) throws Exception {
		Parametroconfigurazione parametroconfigurazioneDb = null;

		try {
				parametroconfigurazioneDb = daoParametroConfigurazione.getParametroConfigurazione(parametroconfigurazione);
			} 
		catch (Exception ex) 
		{
			logger.error(ex.getMessage(), ex);
			// A lookup error is rethrown as a CalriliaException carrying only the original
			// message.
			throw new CalriliaException(ex.getMessage());
		}

		if (parametroconfigurazioneDb == null) {
			logger.error("Parametro configurazione non censito");
			throw new CalriliaException("Parametroconfigurazione non censito a sistema");
		}
		return parametroconfigurazioneDb;
	}	
}
