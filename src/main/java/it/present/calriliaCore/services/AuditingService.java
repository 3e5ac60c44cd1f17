/*
 * Paginated auditing extraction whose DAO and action filter tipoAzione are both fixed in the
 * constructor from the Comunication type. estraiLista passes the same idClasse, date range and
 * tipoAzione first to a count query and then to a page query. It then fills a RisultatoPaginato
 * through BaseService.setParamsPaginazione.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.AuditingAzioneQuesturaDAO;
import it.present.calriliaCore.dao.AuditingAzioneSocietaDAO;
import it.present.calriliaCore.dao.IAuditingAzioneDAO;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class AuditingService  extends BaseService{
	
	IAuditingAzioneDAO auditingDAO;
	String tipoAzione = null;
	
	private static Logger logger = Logger.getLogger(AuditingService.class);
	
	public AuditingService(Comunication type){
		// SocietaSportiva and any unlisted type leave auditingDAO and tipoAzione null. estraiLista
		// then fails with a NullPointerException that is logged and rethrown.
		if (type == Comunication.SocietaSportiva){
			auditingDAO = null;
		}
		else if (type == Comunication.SocietaEmettitrice){
			auditingDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "SOLO_VERIFICA";
		} 
		else if (type == Comunication.Questura){
			auditingDAO  = new AuditingAzioneQuesturaDAO();
			tipoAzione = "WSOP_COMUNICAZIONE_CATTURA";
		}
		else if (type == Comunication.SDI){
			// SDI reuses the DAO class of SocietaEmettitrice; only the tipoAzione value separates
			// the two result sets.
			auditingDAO  = new AuditingAzioneSocietaDAO();
			tipoAzione = "WSOP_RETTIFICA";			
		}
	}
	
	/**
	 * 
	 * Estrae i record Auditing rispondendo ai parametri 
	 *
	 */
	public RisultatoPaginato estraiLista(String idClasse, Date dataDa, Date dataA, IParametriPaginazione params)throws Exception{
				RisultatoPaginato risultato=null;
				try {
					risultato = new RisultatoPaginato();
					int num = auditingDAO.estraiNumero(idClasse, dataDa, dataA, tipoAzione);
					List list = auditingDAO.estraiLista(idClasse, dataDa, dataA, tipoAzione, params);
					this.setParamsPaginazione(risultato,num,params,list);
				} catch (Exception ex) {
					logger.error(ex.getMessage(),ex);
					throw ex;
				}
				return risultato;
	}
}
