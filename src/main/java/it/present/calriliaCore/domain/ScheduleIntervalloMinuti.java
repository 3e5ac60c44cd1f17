/*
 * One repeating-interval entry for a ScheduleJob: an id, the owning job and an interval in
 * minutes. No checks are made on the values stored.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class ScheduleIntervalloMinuti implements Serializable{
	private long idScheduleIntervalloMinuti;
	private ScheduleJob scheduleJob;
	private int intervalloMinuti;

public ScheduleIntervalloMinuti() {
	}

/**
 * Leaves the id at 0 and does not add this entry to the job's scheduleCiclici set, so the caller
 * must link both sides.
 */
public ScheduleIntervalloMinuti(ScheduleJob scheduleJob, int intervalloMinuti) {
		this.scheduleJob = scheduleJob;
		this.intervalloMinuti = intervalloMinuti;
	}

	public long getIdScheduleIntervalloMinuti() {
		return idScheduleIntervalloMinuti;
	}

	public void setIdScheduleIntervalloMinuti(long idScheduleIntervalloMinuti) {
		this.idScheduleIntervalloMinuti = idScheduleIntervalloMinuti;
	}

	public ScheduleJob getScheduleJob() {
		return scheduleJob;
	}

	public void setScheduleJob(ScheduleJob scheduleJob) {
		this.scheduleJob = scheduleJob;
	}

	public int getIntervalloMinuti() {
		return intervalloMinuti;
	}

	public void setIntervalloMinuti(int intervalloMinuti) {
		this.intervalloMinuti = intervalloMinuti;
	}
}
