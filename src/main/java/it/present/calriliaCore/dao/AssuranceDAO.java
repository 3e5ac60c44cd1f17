/*
 * Contract for listing assurance records in a date range, with optional paging, and for counting
 * the same set.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;

import java.util.Date;
import java.util.List;

public interface AssuranceDAO {
    public List estraiLista(long idClasse, Date dataDa, Date dataA, IParametriPaginazione params) throws Exception;
    public int estraiNumero(long idClasse, Date dataDa, Date dataA) throws Exception;
}
