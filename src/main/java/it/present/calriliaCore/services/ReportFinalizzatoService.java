/*
 * Builds the "finalized" report: one row per issuing company, with its verification-message count
 * and four info-add totals. The verification query supplies the companies. For each company, four
 * more DAO queries count info-add messages, using the configured timeout in minutes both as a
 * duration and to derive a cutoff instant.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.ReportRisultatoFinalizzazione;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.dao.AuditingAzioneSocietaDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ReportFinalizzatoService extends BaseService {

	private AuditingAzioneSocietaDAO daoAuditingSocietaEmettitrice = null;	
	private static Logger logger = Logger.getLogger(ReportFinalizzatoService.class);

	public ReportFinalizzatoService() {
		super();
		daoAuditingSocietaEmettitrice = new AuditingAzioneSocietaDAO();
	}

	/**
	 * Appends one row to ret and returns the same list instance. Argument order matters: errati
	 * comes before non-pervenuti, matching the constructor call.
	 */
	private List<ReportRisultatoFinalizzazione> convert(
			List<ReportRisultatoFinalizzazione> ret, String desc,
			int numVerifica, int numInfoAdd, int numInfoAddOutTime, int numInfoAddErrati, int numMsgInfAddNonPervenuti)
	{

		ret.add(new ReportRisultatoFinalizzazione(desc, numVerifica,
				numInfoAdd, numInfoAddOutTime, numInfoAddErrati, numMsgInfAddNonPervenuti));

		return ret;

	}


	/**
	 * Each company row costs four extra DAO queries. The row count is what the verification query
	 * returned, with no separate count query.
	 */
	public RisultatoReport costruisciReport(
			String idProvincia, 
			long idSoc, 
			Date dataDa, 
			Date dataA, 
			IParametriPaginazione params) throws Exception {


		RisultatoReport risultato = null;
		String desc = null;
		long idSocieta = 0;
		String numVerifica = null;
		int numInfoAdd = 0;
		int numInfoAddOutTime = 0;
		int numInfoAddErrati = 0;
		int numMsgInfAddNonPervenuti = 0;

		Date dataInfoAdd;
		String valueParametroConfigurazione = null;
		int num = 0;

		try {

			//timeout delle info add, in minuti
			valueParametroConfigurazione = Configurazione.getIstance().estrai("timeout.info.add").getValore();

			risultato = new RisultatoReport();

			risultato.setTotale(-1);

			//senza dataA si usa l'istante attuale meno il timeout
			if (dataA != null)
				dataInfoAdd = new Date(dataA.getTime()
						+ (Integer.parseInt(valueParametroConfigurazione) * 60 * 1000));
			else {
				// Example with a 30-minute timeout at 12:00: dataA becomes 11:30 and dataInfoAdd
				// 12:00. With dataA given as 10:00, dataInfoAdd is 10:30. Either way, dataInfoAdd
				// is dataA plus the timeout.
				dataA = new Date();
				dataA = new Date(dataA.getTime()
						- (Integer.parseInt(valueParametroConfigurazione) * 60 * 1000));
				dataInfoAdd = new Date(dataA.getTime()
						+ (Integer.parseInt(valueParametroConfigurazione) * 60 * 1000));
			}

			//Estraggo lista con dati per la Prima tabella del report
			List list = daoAuditingSocietaEmettitrice.estraiListaMsgVerifica(idProvincia, idSoc,
					dataDa, dataA, params);


			List<ReportRisultatoFinalizzazione> listaReport = new ArrayList<ReportRisultatoFinalizzazione>();
			Object[] obj = null;

			for (int i = 0; i < list.size(); i++)
			{
				// Each row is an Object[] whose index 0 holds the verification count, index 1 the
				// company id and index 2 the description. Index 0 is parsed as int and index 1 as
				// long.
				obj = (Object[]) list.get(i);

				desc = obj[2].toString();          // descSocieta
				idSocieta = Long.parseLong(obj[1].toString());
				numVerifica = obj[0].toString();

				//si contano i messaggi info add
				numInfoAdd = daoAuditingSocietaEmettitrice.estraiTotInfoAdd(idProvincia, idSocieta,
						dataDa, dataA,Long.parseLong(valueParametroConfigurazione));

				//si estraggono i totali delle info add fuori tempo massimo
				numInfoAddOutTime = daoAuditingSocietaEmettitrice.estraiTotInfoAddFuoriTempoMax(idProvincia, idSocieta,
						dataDa, dataA,Long.parseLong(valueParametroConfigurazione));

				//si estraggono i totali delle info add non pervenute
				numMsgInfAddNonPervenuti = daoAuditingSocietaEmettitrice.estraiTotInfoAddNonPervenuti(idProvincia, idSocieta,
						dataDa, dataA, dataInfoAdd);

				//si estraggono i totali delle info add errate
				numInfoAddErrati = daoAuditingSocietaEmettitrice.estraiTotInfoAddErrati(idProvincia, idSocieta,
						dataDa, dataA, dataInfoAdd);

				// The first two totals receive the timeout in minutes; the last two receive the
				// dataInfoAdd cutoff instead.
				listaReport = convert(listaReport, 
						desc, 
						Integer.parseInt(numVerifica), 
						numInfoAdd, 
						numInfoAddOutTime,
						numInfoAddErrati, 
						numMsgInfAddNonPervenuti);
			}

			//numero di righe del report: una per societa
			num = listaReport.size();
			// The total is the number of rows built here, not a separate count query. Both the
			// total and the row count passed to setParamsPaginazione are this same number.
			risultato.setTotale(num);

			//setta i parametri di paginazione al risultato

			setParamsPaginazione(risultato, num, params, listaReport);
			return risultato;
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

}
