/*
 * Builds the denial-history report. One DAO query counts the matching rows with the given filters,
 * and another fetches grouped, paged rows, whose Object[] columns are mapped to
 * ReportRisultatoParametrizzato according to how many there are. Errors from either query
 * propagate unchanged.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.ReportRisultatoParametrizzato;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.dao.StoricoDinieghiDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class StoricoDinieghiService extends BaseService {

	private static Logger logger = Logger.getLogger(StoricoDinieghiService.class); 
	private StoricoDinieghiDAO storicoDinieghiDAO = new StoricoDinieghiDAO();

	public RisultatoReport costruisciReportDinieghi(long idSocEmettitrice,
			String idProvincia,
			long idComune,
			long idPuntoVendita,
			String idTipoQuery,
			String idTipoVerifica,
			Date dataDa,
			Date dataA,
			String idRaggruppamento,
			IParametriPaginazione params) throws Exception{
		RisultatoReport risultato = new RisultatoReport();
		int num = 0;
		// The total uses the same filters but no grouping or paging, so it does not depend on
		// which rows are returned.
		num = storicoDinieghiDAO.estraiTotaleReportDinieghi(idSocEmettitrice, idProvincia, idComune, idPuntoVendita, idTipoQuery,idTipoVerifica,
				                                            dataDa, dataA);		
		List<ReportRisultatoParametrizzato> listaReport =  this.convert(storicoDinieghiDAO.estraiReportDinieghi(idSocEmettitrice, idProvincia, idComune, idPuntoVendita, idTipoQuery, idTipoVerifica,
                                                                            dataDa, dataA, idRaggruppamento, params),idRaggruppamento);
		
		risultato.setTotale(num);
		// listaReport is null when the query returned no rows, and then the result carries only
		// the total.
		if (listaReport!=null){
			// The page list's own size is passed as the row count here, while the filtered total
			// is kept separately in setTotale.
			setParamsPaginazione(risultato, listaReport.size(), params, listaReport);
		}
		return risultato;
       }
	
	/**
	 * The first column is parsed as a long id, and the remaining columns fill the string slots in
	 * order. A null or empty input returns null. A null cell throws NullPointerException on
	 * toString.
	 */
	private List<ReportRisultatoParametrizzato> convert(List list, String idRaggruppamento){
		List<ReportRisultatoParametrizzato> ret = null;
		Object[] obj = null;
		if (list!=null && !list.isEmpty()){		

			ret = new ArrayList<ReportRisultatoParametrizzato>();
			
			for (int i=0;i<list.size();i++){									

				obj=(Object[]) list.get(i);
				
				switch(obj.length){
				
				case 2:
					ret.add(new ReportRisultatoParametrizzato(Long.parseLong(obj[0].toString()),null,obj[1].toString(),null,null,null,null));
				break;
				
				case 3:
					// With three columns, grouping "4" moves the third column to the last slot.
					// For example, [7,"A","B"] gives (7,null,"A",null,null,null,"B"), while other
					// groupings give (7,null,"A","B",null,null,null).
					if ("4".equalsIgnoreCase(idRaggruppamento)){
						ret.add(new ReportRisultatoParametrizzato(Long.parseLong(obj[0].toString()),null,obj[1].toString(),null,null,null,obj[2].toString()));
					}else{
						ret.add(new ReportRisultatoParametrizzato(Long.parseLong(obj[0].toString()),null,obj[1].toString(),obj[2].toString(),null,null,null));
					}					
				break;
				
				case 4:
					ret.add(new ReportRisultatoParametrizzato(Long.parseLong(obj[0].toString()),null,obj[1].toString(),obj[2].toString(),obj[3].toString(),null,null));
				
				break;
				
				case 5:
					ret.add(new ReportRisultatoParametrizzato(Long.parseLong(obj[0].toString()),null,obj[1].toString(),obj[2].toString(),obj[3].toString(),obj[4].toString(),null));
				break;
				
				default:
					// Any other column count adds a placeholder with id 0 and all nulls, so the
					// output keeps one entry per input row.
					ret.add(new ReportRisultatoParametrizzato(0L,null,null,null,null,null,null));
				break;
			   }
			}
			
			return ret;		
		}else return ret;
	}

}
