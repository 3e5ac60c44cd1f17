/*
 * Manages job schedules through three DAOs: one for daily schedules, one for minute-interval
 * schedules and one for the job records they point to. The read methods pass straight through to a
 * DAO. The write methods first load the entity by id and change fields on it, then save it through
 * the same DAO. Updating a daily or a periodic schedule also clears the disattivato flag that
 * disattivaJob sets, so rescheduling turns a job back on. Each write logs its start and end and
 * logs any error before rethrowing the same exception.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.ScheduleGiornalieroDAO;
import it.present.calriliaCore.dao.ScheduleIntervalloMinutiDAO;
import it.present.calriliaCore.dao.ScheduleJobDAO;
import it.present.calriliaCore.domain.ScheduleIntervalloMinuti;
import it.present.calriliaCore.domain.ScheduleJob;
import it.present.calriliaCore.domain.Schedulegiornaliero;

import java.util.List;

import org.apache.log4j.Logger;

public class SchedulazioniService extends BaseService {
	private static final Logger logger = Logger.getLogger(SchedulazioniService.class);
	/**
	 * All three DAOs are created once in the constructor and shared by every method of the
	 * service.
	 */
	private ScheduleGiornalieroDAO daoGiornaliero;
	private ScheduleIntervalloMinutiDAO daoCiclico;
	private ScheduleJobDAO daoJobs;
	
	public SchedulazioniService() {
		daoGiornaliero = new ScheduleGiornalieroDAO();
		daoCiclico = new ScheduleIntervalloMinutiDAO();
		daoJobs = new ScheduleJobDAO();
	}
	
	public List<ScheduleJob> estraiJobs() throws Exception {
		return daoJobs.estraiLista();
	}

	public Schedulegiornaliero estraiJobGiornaliero(int id) throws Exception {
		return daoGiornaliero.estrai(id);
	}

	public ScheduleIntervalloMinuti estraiJobCiclico(int id) throws Exception {
		return daoCiclico.estrai(id);
	}

	public List<Schedulegiornaliero> estraiJobsGiornalieri() throws Exception {
		return daoGiornaliero.estraiLista();
	}

	public List<ScheduleIntervalloMinuti> estraiJobsPeriodici() throws Exception {
		return daoCiclico.estraiLista();
	}
	
	public void disattivaJob(int id) throws Exception {
		try {
			logger.info("Inizio Disattivazione job . Id:" + id);
			// If estrai returns null, the next line throws a NullPointerException, which is logged
			// and rethrown like any other failure.
			ScheduleJob entity = daoJobs.estrai(id);
			entity.setDisattivato(true);
			daoJobs.aggiorna(entity);
			logger.info("Disattivazione Job  avvenuto con successo. Id:" + id);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			// The caught exception is rethrown unchanged, so callers see its original type and
			// stack trace, not a wrapper.
			throw e;
		}
		finally {
			logger.info("Fine disattivazione job ");
		}
		
	}

	public void aggiornaJobGiornaliero(int id, int ora, int minuti) throws Exception {
		try {
			logger.info("Inizio aggiornamento job giornaliero. Id:" + id);
			Schedulegiornaliero entity = daoGiornaliero.estrai(id);
			entity.setOra(ora);
			entity.setMinuti(minuti);
			// Rescheduling turns the job back on. The ScheduleJob is not saved on its own here;
			// only the schedule entity is passed to aggiorna.
			entity.getScheduleJob().setDisattivato(false);
			daoGiornaliero.aggiorna(entity);
			logger.info("Aggiornamento job giornaliero avvenuto con successo. Id:" + id);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally {
			logger.info("Fine aggiornamento job giornaliero");
		}
		
	}

	public void aggiornaJobPeriodico(int id, int intervallo)  throws Exception {
		try {
			logger.info("Inizio aggiornamento job periodico. Id:" + id);
			ScheduleIntervalloMinuti entity = daoCiclico.estrai(id);
			entity.setIntervalloMinuti(intervallo);
			// As in aggiornaJobGiornaliero, a new interval also clears the job's disattivato flag.
			entity.getScheduleJob().setDisattivato(false);
			daoCiclico.aggiorna(entity);
			logger.info("Aggiornamento job periodico avvenuto con successo. Id:" + id);
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
		finally {
			logger.info("Fine aggiornamento job periodico");
		}
	}

}
