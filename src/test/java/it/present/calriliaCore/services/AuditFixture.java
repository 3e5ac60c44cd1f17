/*
 * Holds shared helpers for the audit and report tests: one static instance saves entities, runs
 * native SQL and writes audit records. Each factory saves its entity at once, in its own
 * transaction, so the returned object already carries its generated id. That id is what the tests
 * pass as filters. Audits go through AuditingManager, the same path the services take, so reports
 * read them as real operations.
 */
package it.present.calriliaCore.services;

import it.present.calrilia.common.auditing.AuditingManager;
import it.present.calrilia.common.auditing.data.AuditData;
import it.present.calriliaCore.common.IParametriPaginazione;
import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/** Fixtures of the audit and report tests: rows saved through Hibernate, audits through AuditingManager. */
public class AuditFixture extends DataAccess
{
    /**
     * Tests import this single instance statically and call its helpers.
     */
    public static final AuditFixture DB = new AuditFixture();

    /**
     * Saves in argument order, one transaction for the whole call.
     */
    public void salva(Object... oggetti)
    {
        Session s = openSession();
        s.beginTransaction();
        for (Object o : oggetti)
            s.save(o);
        s.getTransaction().commit();
        s.close();
    }

    /**
     * Binds the values to positional parameters from 0, in the given order. It returns the raw
     * rows, and the finally block closes the session even when the query fails.
     */
    public List sql(String sql, Object... valori)
    {
        Session s = openSession();
        try
        {
            Query q = s.createSQLQuery(sql);
            for (int i = 0; i < valori.length; i++)
                q.setParameter(i, valori[i]);
            return q.list();
        }
        finally
        {
            s.close();
        }
    }

    /** A province of its own, so report filters see only this test's rows. */
    public Provincia provincia()
    {
        Provincia p = new Provincia();
        // The nanoTime id is unique for each call, which gives each test a province with no other
        // rows.
        p.setIdProvincia("T" + System.nanoTime());
        p.setDescrizioneProvincia("PROV " + p.getIdProvincia());
        salva(p);
        return p;
    }

    public Societaemettitrice societa()
    {
        Societaemettitrice se = new Societaemettitrice();
        se.setDenomSocietaEmettitrice("SOC " + System.nanoTime());
        se.setEliminato(false);
        salva(se);
        return se;
    }

    public Questura questura(Provincia p)
    {
        Questura q = new Questura();
        q.setProvincia(p);
        q.setDescrizione("QUESTURA " + p.getIdProvincia());
        salva(q);
        return q;
    }

    /** Records one web-service operation as the services do; errore 0 is a success. */
    public void audit(String wsOp, String username, Provincia p, Long idSocieta, Long idQuestura, String iua, int errore)
    {
        // Callers pass null for whichever counterpart is not involved, the company or the
        // questura.
        AuditData a = new AuditData(username, wsOp);
        a.setProvincia(p);
        a.setIdSocietaEmettitrice(idSocieta);
        a.setIdQuestura(idQuestura);
        a.setIua(iua);
        a.setErrore(errore);
        AuditingManager.getAuditingManager().auditWebServiceOperation(a);
    }

    /** Page pageNum (from 1) of pageSize rows, no sort. */
    public static IParametriPaginazione pagina(int pageSize, int pageNum)
    {
        // Builds an unsorted page request; pageNum starts at 1.
        return new Pagina(pageSize, pageNum);
    }
}
