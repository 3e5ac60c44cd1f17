/*
 * Serializable bean describing a scheduled job: a name, a description, a class name held as a
 * String, a version number, three state flags and two sets of timings. The
 * ScheduleIntervalloMinuti entries hold repeating intervals and the Schedulegiornaliero entries
 * hold fixed daily times. Each timing entry also points back to its job, but nothing here keeps
 * the two directions in step: adding an entry to a set does not set that entry's scheduleJob. Both
 * sets start empty, not null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ScheduleJob implements Serializable {

	private long idScheduleJob;
	private long version;
	private String nome;
	private String descrizione;
	/**
	 * Only stored and returned as text; nothing in this class loads or checks it.
	 */
	private String classe;

	private boolean disattivato;
	private boolean inEsecuzione;
	private boolean rischedulato;

	private Set<ScheduleIntervalloMinuti> scheduleCiclici = new HashSet<ScheduleIntervalloMinuti>(0);
	private Set<Schedulegiornaliero> scheduleGiornalieri = new HashSet<Schedulegiornaliero>(0);

	public void setScheduleCiclici(Set<ScheduleIntervalloMinuti> scheduleCiclici) {
		this.scheduleCiclici = scheduleCiclici;
	}

	public void setScheduleGiornalieri(Set<Schedulegiornaliero> scheduleGiornalieri) {
		this.scheduleGiornalieri = scheduleGiornalieri;
	}

	public Set<ScheduleIntervalloMinuti> getScheduleCiclici() {
		return scheduleCiclici;
	}

	public Set<Schedulegiornaliero> getScheduleGiornalieri() {
		return scheduleGiornalieri;
	}

	public ScheduleJob() {
	}

	/**
	 * Leaves id and version at 0, descrizione null and both timing sets as their empty initial
	 * sets.
	 */
	public ScheduleJob(String nome, String classe, boolean disattivato, boolean inEsecuzione, boolean rischedulato) {
		this.nome = nome;
		this.classe = classe;
		this.disattivato = disattivato;
		this.inEsecuzione = inEsecuzione;
		this.rischedulato = rischedulato;
	}

	/**
	 * Keeps the passed sets as given in place of the empty defaults, so a null argument makes that
	 * getter return null. The id is not a parameter and stays 0.
	 */
	public ScheduleJob(long version, String nome, String descrizione, String classe, boolean disattivato,
			boolean inEsecuzione, boolean rischedulato, Set<ScheduleIntervalloMinuti> scheduleCiclici,
			Set<Schedulegiornaliero> scheduleGiornalieri) {
		this.version = version;
		this.nome = nome;
		this.descrizione = descrizione;
		this.classe = classe;
		this.disattivato = disattivato;
		this.inEsecuzione = inEsecuzione;
		this.rischedulato = rischedulato;
		this.scheduleCiclici = scheduleCiclici;
		this.scheduleGiornalieri = scheduleGiornalieri;
	}

	public long getIdScheduleJob() {
		return idScheduleJob;
	}

	public void setIdScheduleJob(long idScheduleJob) {
		this.idScheduleJob = idScheduleJob;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public boolean isDisattivato() {
		return disattivato;
	}

	public void setDisattivato(boolean disattivato) {
		this.disattivato = disattivato;
	}

	public boolean isInEsecuzione() {
		return inEsecuzione;
	}

	public void setInEsecuzione(boolean inEsecuzione) {
		this.inEsecuzione = inEsecuzione;
	}

	public boolean isRischedulato() {
		return rischedulato;
	}

	public void setRischedulato(boolean rischedulato) {
		this.rischedulato = rischedulato;
	}

}
