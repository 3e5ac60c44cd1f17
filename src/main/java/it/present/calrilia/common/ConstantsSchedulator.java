package it.present.calrilia.common;

/**
 * Key names and values used when asking the scheduler to start, stop or restart jobs, either
 * periodic or daily.
 */
public class ConstantsSchedulator {
	
	/**
	 *	Costanti per eseguire operazioni sullo scheduler   
	 */
	public static final String ORA = "ora";
	public static final String MIN = "min";
	public static final String INTERVALLO = "intervallo";
	public static final String ID_JOB = "idJob";
	public static final String ID_JOB_SCHEDULE = "idJobSchedule";
	public static final String TIPO = "tipo";
	public static final String OPERAZIONE = "operazione";
	/**
	 * The operation values are the English words start, stop and restart, even though the constant
	 * names are in Italian.
	 */
	public static final String LANCIA = "start";
	public static final String STOP = "stop";
	public static final String RIPRENDI = "restart";
	public static final String PERIODICO = "periodico";
	public static final String GIORNALIERO = "giornaliero";
	
	//name dello scheduler
	public static final String CALRILIA_GROUP_NAME = "CALRILIA";
	
	// job controller
	public static final String JOB_CONTROLLER = "CheckExecutionJob";
	/**
	 * The controller job lives in its own group, separate from the CALRILIA group name.
	 */
	public static final String JOB_CONTROLLER_GROUP = "CheckExecutionJobGroup";
	
	//parametro per visualizzazione di tutti i jobs
	public static final String JOBS_ATTIVI = "jobsAttivi";
	
	//data scheduler
	public static final String DATA_SCHEDULER = "scheduler";
}
