package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.LoggingRow;
import it.present.calriliaCore.domain.Parametroconfigurazione;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class LoggingService {
	private static Logger logger = Logger.getLogger(LoggingService.class);
	private ParametroConfigurazioneServiceImpl serviceImpl = new ParametroConfigurazioneServiceImpl();
	
	
	/**
	 * Returns null, not an empty array, when the value is null or empty. Parts are split on commas
	 * and are not trimmed, so "a, b" gives " b".
	 */
	private String[] estraiDaDAO(String key) throws Exception {
		String[] ret = null;
		Parametroconfigurazione pcObj = serviceImpl.getParametroConfigurazione(Configurazione.getIstance().estrai(key));
		String valore = pcObj.getValore();
		if (valore != null && !valore.isEmpty()) {
			ret = valore.split(",");
		}
		return ret;
	}
	
	private String estraiDaDAOToString(String key) throws Exception {
		String ret = null;
		// The service object is recreated on every call, replacing the shared field.
		serviceImpl = new ParametroConfigurazioneServiceImpl();
		Parametroconfigurazione pcObj = serviceImpl.getParametroConfigurazione(Configurazione.getIstance().estrai(key));
		String valore = pcObj.getValore();
		if (valore != null && !valore.isEmpty()) {
			ret =  valore;
		}
		return ret;
	}
	
	public String[] estraiTipologiaLog() throws Exception {
		try {
			return estraiDaDAO("calrilia.logging.tipologieLog");
		} catch(Exception e) {
			logger.error(e.getMessage());
			throw e;
		}
	}
	public String[] estraiTipologiaApplicazioni() throws Exception {
		try {
			return estraiDaDAO("calrilia.logging.listaApplicazioni");
		} catch(Exception e) {
			logger.error(e.getMessage());
			throw e;
		}
	}
	public String[] estraiNumeroRighe() throws Exception {
		try {
			return estraiDaDAO("calrilia.logging.numeroRighe");
		} catch(Exception e) {
			logger.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Estrae il log dell'applicazione indicata filtrando per parola chiave e tipologia
	 * con un numero massimo di righe ritornate
	 * @param applicazione
	 * @param parola
	 * @param tipologia
	 * @param numeroRighe
	 * @return
	 * @throws Exception
	 */
	public List<LoggingRow> estraiLog(String applicazione,String parola,String tipologia,int numeroRighe) throws Exception {
		BufferedReader in = null;
		try {
			logger.debug("Estrazione del log. Applicazione:"+applicazione+"; Filtro:"+parola+"; Tipologia:"+tipologia+"; Numero Righe:"+numeroRighe);
			List<LoggingRow> list = new ArrayList<LoggingRow>();
			
				// The configuration key is built from the trimmed application name. If no path is
				// configured, path is null and FileReader throws.
				String key="calrilia.logging.log4j."+applicazione.trim();
				String path = estraiDaDAOToString(key);
				logger.debug("Recuperato il valore del path dal DAO: "+path);
				
			
				in = new BufferedReader(new FileReader(path));
				logger.debug("Caricamento del file di log. Path:"+path);
				
				String currentLine="";
				List<String> strBuffer=new ArrayList<String>();
				while((currentLine=in.readLine())!=null) {
					strBuffer.add(currentLine);
				}
				in.close();
				
				//inizializzo i counter di riga e la variabile di controllo dei dettagli
				int currentRow=0;
				boolean detailFlag=false;
				
				//inizializzo l'iteratore sulle righe lette
				Iterator<String> st = strBuffer.iterator();
				
				// Zero or a negative count means no limit.
				if(numeroRighe<=0){
					numeroRighe=Integer.MAX_VALUE;
				}
				//estraggo le righe del file
				LoggingRow row=null;
				String testo="";
				while(st.hasNext() && currentRow<=numeroRighe) {
					String token=st.next();
					testo="";
					//verifico che la riga sia di intestazione (contiene un livello di log)
					if(token.contains("DEBUG") || token.contains("INFO") || token.contains("ERROR") ||
							token.contains("WARN") || token.contains("FATAL")){
						//non e' piu' una riga di dettaglio
						detailFlag=false;
						//inizializzo il tokenizer
						StringTokenizer lineSt = new StringTokenizer(token);
						// The row index counts header lines only, so detail lines do not move the
						// limit.
						currentRow++;
						
						//creo il logging row
						row=new LoggingRow();
						row.setIndice(currentRow);
						if(lineSt.hasMoreTokens()) {
							row.setData(lineSt.nextToken());
						} else {
							// Rows that are cut short are passed to insertList. They are always
							// rejected there, because their tipologia or text is still null.
							insertList(row,tipologia,parola,currentRow,numeroRighe,list);
							continue;
						}
						if(lineSt.hasMoreTokens()) {
							row.setTime(lineSt.nextToken());
						} else {
							insertList(row,tipologia,parola,currentRow,numeroRighe,list);
							continue;
						}
						if(lineSt.hasMoreTokens()) {
							// The third token is skipped and not stored.
							lineSt.nextToken();
						}
						else {
							insertList(row,tipologia,parola,currentRow,numeroRighe,list);
							continue;
						}
						//recupero la tipologia di traccia
						if(lineSt.hasMoreTokens()) {
							String tipologiaStr = lineSt.nextToken();
							// The type is the text before the first '_'. For example,
							// "AUDIT_login" gives "AUDIT", and the whole token starts the text.
							// Without a '_', tipologia stays null and the row is never listed.
							if(tipologiaStr.indexOf('_')!=-1) {
								String valoreTipologia = tipologiaStr.substring(0, tipologiaStr.indexOf('_'));
								row.setTipologia(valoreTipologia);
								testo=tipologiaStr;
							}
						}
						else {
							insertList(row,tipologia,parola,currentRow,numeroRighe,list);
							continue;
						}
						//recupero il testo del messaggio
						while(lineSt.hasMoreTokens()) {
							testo=testo+" "+lineSt.nextToken();
						}
						//setto il testo del logging row
						row.setTesto(testo);
						//abilito la scrittura delle righe di dettaglio
						detailFlag=true;
					}
					else if(detailFlag) {
						//riga di dettaglio: accodo il testo alla riga corrente
						row.setTesto(row.getTesto()+" "+token);
					}
					// Called after every line. Rows are added once and then extended in place, and
					// the list.contains check stops the same row from being added again.
					insertList(row,tipologia,parola,currentRow,numeroRighe,list);
				}
				logger.debug("Estrazione del log avvenuta con successo");
				return list;
			
		} catch(Exception e) {
			logger.error(e.getMessage(),e);
			throw e;
		} finally {
			if(in!=null) {
				in.close();
			}
		}
	}
	
	//effettua i controlli per l'estrazione della riga di log
	private void insertList(LoggingRow row,String tipologia,String parola,int currentRow,int numeroRighe,List<LoggingRow> list){
		// Empty tipologia or parola filters match every row. Null filters would throw.
		if(row!=null && row.getTipologia()!=null && row.getTesto()!=null){
			if(row.getTipologia().toUpperCase().contains(tipologia.toUpperCase()) &&
					row.getTesto().toUpperCase().contains(parola.toUpperCase()) &&
					currentRow<=numeroRighe &&
					!list.contains(row)) {
				list.add(row);
			}
		}

	}
	
}
