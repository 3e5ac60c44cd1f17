/*
 * Stores assurance communications linked to a CEN record, and lists or counts those links filtered
 * by the communication's date. An insert saves the communication and its link in one transaction
 * and maps Hibernate failures to the project's exceptions. The list and count queries both go
 * through impostaCriteriFiltri, which joins each link to its CEN and its communication. So both
 * apply the same filter, and the count equals the size of the unpaged list.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.domain.Assurancecomunicazione;
import it.present.calriliaCore.domain.AssurancecomunicazioneCen;
import it.present.calriliaCore.domain.AssurancecomunicazioneCenId;
import it.present.calriliaCore.domain.Cen;
import it.present.calriliaCore.exceptions.CalriliaException;
import it.present.calriliaCore.exceptions.CalriliaUniqueViolation;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.StaleObjectStateException;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.exception.ConstraintViolationException;

public class AssuranceCenDAO  extends DataAccess implements AssuranceDAO {
    private static final Logger log = Logger.getLogger(AssuranceCenDAO.class);

    public AssuranceCenDAO() {
    }


    /**
     * The communication is saved first so its identifier, paired with the CEN id, can form the
     * composite key of the AssurancecomunicazioneCen link. Both saves share the transaction, so a
     * failure rolls back both.
     */
    public void inserisci(Assurancecomunicazione assurance, Cen c) throws Exception {
        Session session = null;
        Transaction tr = null;

        try {
            session = getCurrentSession();
            tr = session.beginTransaction();

            session.save(assurance);
            AssurancecomunicazioneCen acc = new AssurancecomunicazioneCen();
            acc.setAssurancecomunicazione(assurance);
            AssurancecomunicazioneCenId id = new AssurancecomunicazioneCenId();
            id.setIdAssurancecomunicazione(assurance.getIdAssurancecomunicazione());
            id.setIdCen(c.getIdCen());
            acc.setId(id);
            session.save(acc);
            tr.commit();
        } catch (ConstraintViolationException uex) {
            if (tr != null && tr.isActive()) {
                tr.rollback();
            }
            log.error("Eccezione: " + uex.getMessage());

            throw new CalriliaUniqueViolation(uex);
        } catch (StaleObjectStateException ex) {
            if (tr != null && tr.isActive()) {
                tr.rollback();
            }
            log.error("Eccezione: " + ex.getMessage());

            throw new CalriliaException(ex);
        } catch (Exception ex) {
            if (tr != null) {
                tr.rollback();
            }
            log.error("Eccezione: " + ex.getMessage());

            throw ex;
        } finally {

            if (session != null && session.isOpen()) {
                session.close();
            }
            log.info("Terminato");
        }
    }


    @Override
    public List<AssurancecomunicazioneCen> estraiLista(long idClasse, Date dataDa, Date dataA, IParametriPaginazione params) throws Exception {
        Transaction tr = null;
        try {
            Session session = getCurrentSession();
            tr = session.beginTransaction();


            Criteria criteria = session.createCriteria(AssurancecomunicazioneCen.class);
            criteria = impostaCriteriFiltri(dataDa, dataA, criteria);

            // With paging parameters the inherited setCriteriaPaginazione is applied to the
            // criteria. Without them every matching row is returned in ascending communication id
            // order, which relies on the ac alias created by impostaCriteriFiltri.
            if (params != null) {
                setCriteriaPaginazione(criteria, params);
            } else {
                criteria.addOrder(Order.asc("ac.idAssurancecomunicazione"));
            }

            List<AssurancecomunicazioneCen> list = criteria.list();

            tr.commit();

            return list;
        } catch (Exception ex) {
            if (tr != null) {
                tr.rollback();
            }

            throw ex;
        }
    }


    @Override
    public int estraiNumero(long idClasse, Date dataDa, Date dataA) throws Exception {
        Transaction tr = null;
        try {
            Session session = getCurrentSession();
            tr = session.beginTransaction();

            Criteria criteria = session.createCriteria(AssurancecomunicazioneCen.class);
            criteria = impostaCriteriFiltri(dataDa, dataA, criteria);

            criteria.setProjection(Projections.rowCount());

            // The row count comes back as a number object and is read through its text, so a count
            // of 42 becomes "42" and then the int 42.
            int num = Integer.parseInt(criteria.uniqueResult().toString());

            tr.commit();

            return num;
        } catch (Exception ex) {
            if (tr != null) {
                tr.rollback();
            }
            throw ex;
        }
    }


    /**
     * Creates the c and ac aliases that the ordering and date filters rely on. Either date limit
     * may be null. With both set, between keeps dates from dataDa to dataA inclusive. With only
     * dataDa set, it keeps dates on or after it, and with only dataA, dates on or before it. With
     * neither, no date filter is added. For example, dataDa set and dataA null adds only
     * ac.dataAssurance greater than or equal to dataDa.
     */
    private Criteria impostaCriteriFiltri(Date dataDa, Date dataA, Criteria filtri) {
        filtri.createAlias("cen", "c", Criteria.INNER_JOIN);
        filtri.createAlias("assurancecomunicazione", "ac", Criteria.INNER_JOIN);
        if (dataDa != null && dataA != null) {
            filtri.add(Expression.between("ac.dataAssurance", dataDa, dataA));
        } else if (dataDa != null && dataA == null) {
            filtri.add(Expression.ge("ac.dataAssurance", dataDa));
        } else if (dataDa == null && dataA != null) {
            filtri.add(Expression.le("ac.dataAssurance", dataA));
        }
        return filtri;
    }
}
