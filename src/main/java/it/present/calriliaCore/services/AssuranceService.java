/*
 * Paginated extraction whose DAO is picked once in the constructor from the Comunication type.
 * estraiLista asks that DAO for a total count and for one page of rows over the same filters. It
 * passes both to BaseService.setParamsPaginazione, which fills the RisultatoPaginato returned to
 * the caller.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.AssuranceCenDAO;
import it.present.calriliaCore.dao.AssuranceDAO;
import it.present.calriliaCore.dao.AssuranceQuestureDAO;
import it.present.calriliaCore.dao.AssuranceSDIDAO;
import it.present.calriliaCore.dao.AssuranceSocietaEmettitriciDAO;
import it.present.calriliaCore.dao.CertificatoDAO;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class AssuranceService extends BaseService {
	
	AssuranceDAO assuranceDAO;
	private final static Logger logger = Logger.getLogger(AssuranceService.class);
	
	public AssuranceService(Comunication type){
		// SocietaSportiva, a null type and any type not listed leave assuranceDAO null. A later
		// estraiLista call then fails with NullPointerException, which is logged and rethrown.
		if (type == Comunication.SocietaSportiva){
			assuranceDAO = null;
		}
		else if (type == Comunication.SocietaEmettitrice){
			assuranceDAO = new AssuranceSocietaEmettitriciDAO();
		} 
		else if (type == Comunication.CEN){
			assuranceDAO  = new AssuranceCenDAO();
			
		}
		else if (type == Comunication.Questura) {
			assuranceDAO   = new AssuranceQuestureDAO();
		}
		else if (type == Comunication.SDI) {
			assuranceDAO   = new AssuranceSDIDAO();
		}
		else if (type == Comunication.Certificati){
			// CertificatoDAO is stored in the AssuranceDAO field, so certificates are listed
			// through the same count-and-page contract as the other sources.
			assuranceDAO   = new CertificatoDAO();
		}
	}
	
	

	
	public RisultatoPaginato estraiLista(long idClasse, Date dataDa, Date dataA, IParametriPaginazione params)throws Exception{
				RisultatoPaginato risultato=null;
				try {
					risultato = new RisultatoPaginato();
					// Count and page are two separate queries, so rows changed between them can
					// make num disagree with the list actually returned.
					int num = assuranceDAO.estraiNumero(idClasse, dataDa, dataA);
					List list = assuranceDAO.estraiLista(idClasse, dataDa, dataA, params);
					this.setParamsPaginazione(risultato,num,params,list);
				} catch (Exception ex) {
					logger.error(ex.getMessage(),ex);
					throw ex;
				}
				return risultato;
	}
	

}
