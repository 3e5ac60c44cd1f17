/*
 * Builds audit-action reports. The Comunication type chosen at construction fixes which auditing
 * DAO is queried and which action code filters it. Each build method first stores the count-query
 * total on a RisultatoReport, then converts the raw Object[] rows into ReportRisultato. It then
 * either paginates them through BaseService.setParamsPaginazione or, for export, attaches them
 * whole.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.common.ReportRisultato;
import it.present.calriliaCore.common.RisultatoReport;
import it.present.calriliaCore.dao.AuditingAzioneDAO;
import it.present.calriliaCore.dao.AuditingAzioneQuesturaDAO;
import it.present.calriliaCore.dao.AuditingAzioneSocietaDAO;
import it.present.calriliaCore.dao.IAuditingAzioneDAO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ReportingService extends BaseService {

	IAuditingAzioneDAO auditingAzioneDAO;
	private String tipoAzione = null;
	private static Logger logger = Logger.getLogger(ReportingService.class);

	/**
	 * Cattura and Questura use the Questura auditing DAO; AuditingAzione uses the generic one; the
	 * rest use the company one. SocietaEmettitrice, Questura and AuditingAzione leave tipoAzione
	 * null. A null type matches no branch, leaving the DAO null, so every build method would then
	 * throw NullPointerException.
	 */
	public ReportingService(Comunication type) {
		super();
		if (type == Comunication.Cattura) {
			auditingAzioneDAO = new AuditingAzioneQuesturaDAO();
			tipoAzione = "WSOP_COMUNICAZIONE_CATTURA";
		} else if (type == Comunication.Rettifica) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "WSOP_RETTIFICA";
		} else if (type == Comunication.Verifica) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "SOLO_VERIFICA";
		} else if (type == Comunication.VerificaSincrona) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "WSOP_VERIFICA_ANAGRAFICA";
		} else if (type == Comunication.VerificaAsincrona) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "WSOP_VERIFICA_ANAGRAFICA_ASINCRONA";
		} else if (type == Comunication.InfoAddizionali) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
			tipoAzione = "WSOP_VERIFICA_INFOADD";
		} else if (type == Comunication.SocietaEmettitrice) {
			auditingAzioneDAO = new AuditingAzioneSocietaDAO();
		} else if (type == Comunication.Questura) {
			auditingAzioneDAO = new AuditingAzioneQuesturaDAO();
		} else if (type == Comunication.AuditingAzione) {
			auditingAzioneDAO = new AuditingAzioneDAO();
		}
	}

	/**
	 * Returns null, not an empty list, for null or empty input. Rows shorter than 4 get a single
	 * space as their second field and shift the rest; two-column rows {count, action} get an empty
	 * description.
	 */
	private List<ReportRisultato> convert(List list) {
		List<ReportRisultato> ret = null;
		Object[] obj = null;

		if (list != null && !list.isEmpty()) {

			ret = new ArrayList<ReportRisultato>();

			for (int i = 0; i < list.size(); i++) {
				obj = (Object[]) list.get(i);
				// obj[0] must parse as int, or NumberFormatException is thrown. Example: {5, "A"}
				// gives (5, " ", "", "A"); {5, "A", "B"} gives (5, " ", "A", "B"); {5, "A", "B",
				// "C"} maps one to one.
				if (obj.length < 3)
					ret.add(new ReportRisultato(Integer
							.parseInt(obj[0].toString()), " ", "", obj[1].toString()));
				else if (obj.length < 4)
					ret.add(new ReportRisultato(Integer
							.parseInt(obj[0].toString()), " ", obj[1]
									.toString(), obj[2].toString()));
				else
					ret.add(new ReportRisultato(Integer
							.parseInt(obj[0].toString()), obj[1].toString(),
							obj[2].toString(), obj[3].toString()));
			}
		}
		return ret;
	}

	public RisultatoReport costruisci(String idProvincia, String idSocieta,
			Date dataDa, Date dataA, IParametriPaginazione params)
					throws Exception {

		RisultatoReport risultato = null;
		int num = 0;

		try {
			risultato = new RisultatoReport();

			risultato.setTotale(-1);

			//estrae il numero delle righe trovate
			risultato.setTotale(auditingAzioneDAO.estraiTotale(idProvincia,
					idSocieta, dataDa, dataA, tipoAzione));

			List<ReportRisultato> listaReport = convert(auditingAzioneDAO
					.estraiListaReport(idProvincia, idSocieta, dataDa, dataA,
							tipoAzione, params));

			// An empty DAO result converts to null, so pagination is skipped and the result keeps
			// only its total.
			if (listaReport != null) {

				//numero effettivo di elementi nella lista
				num = listaReport.size();

				// setta i parametri di paginazione al risultato
				setParamsPaginazione(risultato, num, params, listaReport);
			}

			return risultato;

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

	}

	//estrazione senza paginazione, per l'export
	public RisultatoReport costruisciForExport(String idProvincia,
			String idSocieta, Date dataDa, Date dataA)
					throws Exception {

		RisultatoReport risultato = null;

		try {
			risultato = new RisultatoReport();

			risultato.setTotale(-1);

			//estrae il numero delle righe trovate
			risultato.setTotale(auditingAzioneDAO.estraiTotale(idProvincia,
					idSocieta, dataDa, dataA, tipoAzione));

			// Null params means no paging, so the full list is attached. It stays null when
			// nothing matched.
			List<ReportRisultato> listaReport = convert(auditingAzioneDAO
					.estraiListaReport(idProvincia, idSocieta, dataDa, dataA,
							tipoAzione, null));

			risultato.setListResult(listaReport);

			return risultato;

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}

	}
	/**
	 * Unlike costruisci, a null list still reaches setParamsPaginazione.
	 */
	public RisultatoReport costruisciParametri(String province,
			String societa, String puntiVendita, String tipo, Date dataDa,
			Date dataA, IParametriPaginazione params) throws Exception {

		RisultatoReport risultato = null;
		int num = 0;

		try {

			risultato = new RisultatoReport();

			risultato.setTotale(-1);

			//estrae il numero delle righe trovate
			risultato.setTotale(auditingAzioneDAO
					.estraiTotaleReportParametrizzato(province, societa,
							puntiVendita, dataDa, dataA, tipo));

			//estrai la lista
			List<ReportRisultato> list = convert(auditingAzioneDAO
					.estraiListaReportParametrizzato(province, societa,
							puntiVendita, dataDa, dataA, tipo, params));

			//numero effettivo di elementi nella lista
			if (list != null)
				num = list.size();

			//setta i parametri di paginazione al risultato
			setParamsPaginazione(risultato, num, params, list);

			return risultato;

		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
	}

	/**
	 * Null for the SocietaEmettitrice, Questura and AuditingAzione types, which set no action
	 * code.
	 */
	public String getTipoAzione() {
		return tipoAzione;
	}
}
