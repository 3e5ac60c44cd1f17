/*
 * Mutable record of one audited operation: a constructor stamps the start time, user, action and a
 * default province, the caller fills in outcome, identifiers and sent data, and the database layer
 * reads it back when writing audit rows. The duration is not kept current; setDurataOp measures
 * from the stamped start each time it is called, so the last call wins.
 */
package it.present.calrilia.common.auditing.data;

import it.present.calrilia.common.Constants;
import it.present.calriliaCore.domain.Provincia;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;


public class AuditData 
{
	
	private Logger logger = Logger.getLogger(getClass().getName());
	
	/**
	 * Starts at 1 while erroreBoolean starts false; only erroreBoolean is written to the database,
	 * and the two agree only after setErrore runs.
	 */
	private Integer errore = 1;
	private boolean erroreBoolean = false;
	private String dettaglioErrore = null;
	private Long durataOp;
	private Calendar dataInizioOperazione;
	private String iua = null;
	private String idTipoAzione;
	private String username;
	private String ws;
	private String wsOp;
	private String messageData;
	
	/**
	 * Package-private; read by the AUDITINGAZIONE_QUESTURA detail insert and may stay null.
	 */
	Long idQuestura;
	
	Long idSocietaEmettitrice;
	
	
	private Provincia provincia = new Provincia();
	
	
	
	public String getMessageData() {
		return messageData;
	}


	public void setMessageData(String messageData) {
		this.messageData = messageData;
	}




	
	
	
	/**
	 * Any exception while filling fields is logged and swallowed, so construction never fails, but
	 * fields after the failing step stay unset; wsOp is fixed here to the action id and has no
	 * public setter to change it later.
	 */
	public AuditData(String username, String idTipoAzione)
	{
		
		try
		{
			
			
			setDataInizioOperazione(Calendar.getInstance());
			setUsername(username);
			setIdTipoAzione(idTipoAzione);
			setWsOp(idTipoAzione);
			
			provincia.setIdProvincia(Constants.ID_PROVINCIA_DEFAULT_AUDIT);

		}
		
		catch(Exception e)
		{

			logger.error("## Errore Costruttore AuditData510-Errore AUDITING: Continuare Elaborazione ");
			
		}
		
	}

	/**
	 * Same as the two-argument constructor but also records the web service name; the start time
	 * comes from a Date converted to a Calendar, which is the current instant either way.
	 */
	public AuditData(String username, String ws, String idTipoAzione)
	{
		
		try
		{
			Date d = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(d.getTime());
			setDataInizioOperazione(cal);
			setUsername(username);
			setWs(ws);
			setIdTipoAzione(idTipoAzione);
			setWsOp(idTipoAzione);
			
			provincia.setIdProvincia(Constants.ID_PROVINCIA_DEFAULT_AUDIT);

		}
		
		catch(Exception e)
		{

			logger.error("## Errore Costruttore AuditData");
			
		}
		
	}




	/**
	 * Records the duration so far, the numeric id as its decimal text (42 becomes "42"), and,
	 * given an exception, marks the error and keeps its message, which may be null; a null
	 * exception leaves the error state untouched.
	 */
	public void addExceptionInfo(Long iuA, Exception t)
	{
		
		
		setDurataOp();
		
		if(iuA != null)
			setIua(String.valueOf(iuA));
		
		if(t != null)
		{
			setErrore(new Integer("1"));
				
			setDettaglioErrore(t.getMessage());
		}
		
	}
	
	
	
	public void finalize() 
	{
	    
		setDurataOp();
		
	    
	}

	

	public boolean isErroreBoolean() {
		return erroreBoolean;
	}


	public void setErroreBoolean(boolean erroreBoolean) {
		this.erroreBoolean = erroreBoolean;
	}


	
	public Integer getErrore() 
	{
		return errore;
	}


	public void setErrore(Integer errore) 
	{
		this.errore = errore;
		// anything but an explicit 0 counts as an error
		this.erroreBoolean = errore == null || errore.intValue() != 0;
	}


	public String getDettaglioErrore() {
		return dettaglioErrore;
	}


	public void setDettaglioErrore(String dettaglioErrore) 
	{
		this.dettaglioErrore = dettaglioErrore;
	}


	public Long getDurataOp() 
	{
		return durataOp;
	}


	/**
	 * Narrowed with intValue for the integer DURATA column; durataOp must have been set first.
	 */
	public Integer getDurataOpInt() 
	{
		return durataOp.intValue();
	}


	/**
	 * Needs dataInizioOperazione set; for a start at 10:00:00.000 and a call at 10:00:01.250 the
	 * value is 1250 milliseconds.
	 */
	public void setDurataOp() 
	{
		
		this.durataOp = new Long(Calendar.getInstance().getTimeInMillis() - getDataInizioOperazione().getTimeInMillis());
	}


	public Calendar getDataInizioOperazione() 
	{
		return dataInizioOperazione;
	}

	private void setDataInizioOperazione(Calendar dataInizioOperazione) 
	{
		this.dataInizioOperazione = dataInizioOperazione;
	}


	public String getIua() 
	{
		return iua;
	}


	public void setIua(String iua) 
	{
		this.iua = iua;
	}


	public String getIdTipoAzione() 
	{
		return idTipoAzione;
	}


	public void setIdTipoAzione(String idTipoAzione) 
	{
		this.idTipoAzione = idTipoAzione;
	}


	public String getUsername() 
	{
		return username;
	}


	public void setUsername(String username) 
	{
		this.username = username;
	}


	public String getWs() 
	{
		return ws;
	}


	public void setWs(String ws) 
	{
		this.ws = ws;
	}


	public String getWsOp() 
	{
		return wsOp;
	}

	private void setWsOp(String wsOp) 
	{
		this.wsOp = wsOp;
	}

	public Long getIdQuestura() {
		return idQuestura;
	}

	public void setIdQuestura(Long idQuestura) {
		this.idQuestura = idQuestura;
	}

	public Long getIdSocietaEmettitrice() {
		return idSocietaEmettitrice;
	}

	public void setIdSocietaEmettitrice(Long idSocietaEmettitrice) {
		this.idSocietaEmettitrice = idSocietaEmettitrice;
	}

	public Provincia getProvincia() 
	{
		return provincia;
	}


	public void setProvincia(Provincia provincia) 
	{
		this.provincia = provincia;
	}

	
	
	
}
