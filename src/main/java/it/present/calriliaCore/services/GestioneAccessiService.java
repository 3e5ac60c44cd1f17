/*
 * Pages through access-audit records. It counts the records matching username, profile and date
 * range, fetches the requested page with the same filters, and lets the inherited
 * setParamsPaginazione fill the result. Errors are logged and rethrown unchanged.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.dao.AuditingAccessiDAO;
import it.present.calriliaCore.domain.Auditingaccessi;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Servizi per la businesslogic gestione accessi 
 *
 *
 */
public class GestioneAccessiService extends BaseService{
	
	

	/**
	 * Package-private DAO created with each service instance.
	 */
	AuditingAccessiDAO auditingAccessiDAO = new AuditingAccessiDAO();
	
	private static Logger logger = Logger.getLogger(GestioneAccessiService.class);

	
	/**
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public RisultatoPaginato estraiListaAccessi(String username, long idProfilo, Date dateDa, Date dateA, IParametriPaginazione params) throws Exception {
		RisultatoPaginato risultato = null;
		try{
			
			risultato = new RisultatoPaginato();
			
			// The count ignores pagination, so it is the total across all pages.
			int num = auditingAccessiDAO.estraiNumeroAuditingAccessi(username,idProfilo,dateDa,dateA);
			
			List<Auditingaccessi> list = auditingAccessiDAO.estraiListaAuditingAccessi(username,idProfilo,dateDa,dateA,params);
			
			setParamsPaginazione(risultato,num,params,list);
			
			
		}catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		return risultato;
	}
}
