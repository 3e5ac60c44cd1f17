/*
 * One daily run time for a ScheduleJob, as an hour and minute pair, with a formatter that renders
 * it as HH:MM text.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class Schedulegiornaliero implements Serializable{
	private long idSchedulegiornaliero;
	private ScheduleJob scheduleJob;
	private int minuti;
	private int ora;

	public Schedulegiornaliero() {
	}

	/**
	 * Parameter order is minuti before ora, the reverse of the order getOrarioNorm prints them in.
	 */
	public Schedulegiornaliero(ScheduleJob scheduleJob, int minuti, int ora) {
		this.scheduleJob = scheduleJob;
		this.minuti = minuti;
		this.ora = ora;
	}

	public long getIdSchedulegiornaliero() {
		return idSchedulegiornaliero;
	}

	public void setIdSchedulegiornaliero(long idSchedulegiornaliero) {
		this.idSchedulegiornaliero = idSchedulegiornaliero;
	}

	public ScheduleJob getScheduleJob() {
		return scheduleJob;
	}

	public void setScheduleJob(ScheduleJob scheduleJob) {
		this.scheduleJob = scheduleJob;
	}

	public int getMinuti() {
		return minuti;
	}

	public void setMinuti(int minuti) {
		this.minuti = minuti;
	}

	public int getOra() {
		return ora;
	}

	public void setOra(int ora) {
		this.ora = ora;
	}
	
	/**
	 * Pads a part only when its decimal text is one character long. So ora 7 and minuti 5 give
	 * 07:05, and 14 with 30 gives 14:30. Three-digit values and negative ones such as -5 are
	 * printed unpadded.
	 */
	public String getOrarioNorm() {
		String oraNorm=String.valueOf(ora);
		String minNorm=String.valueOf(minuti);
		if(oraNorm.length()==1) {
			oraNorm="0"+oraNorm;
		}
		if(minNorm.length()==1) {
			minNorm="0"+minNorm;
		}
		return oraNorm+":"+minNorm;
	}
}
