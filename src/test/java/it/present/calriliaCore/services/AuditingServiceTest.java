/*
 * Builds a new province, company and questura, and writes six audit records. Four are company
 * operations: two WSOP_VERIFICA_ANAGRAFICA, one WSOP_VERIFICA_INFOADD and one WSOP_RETTIFICA. Two
 * are questura captures, one succeeded and one failed. AuditingService then pages them by
 * counterpart type, and the test checks each count against these six records.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static it.present.calriliaCore.services.AuditFixture.pagina;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.present.calriliaCore.common.Comunication;
import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.AuditingazioneQuestura;
import it.present.calriliaCore.domain.AuditingazioneSocietaemettitrice;
import it.present.calriliaCore.domain.Provincia;
import it.present.calriliaCore.domain.Questura;
import it.present.calriliaCore.domain.Societaemettitrice;

import java.util.Date;

import org.junit.Test;

/** Job 71: the paged audit of web-service actions of a company, of the questure of a province, of SDI. */
public class AuditingServiceTest
{
    @Test
    public void listsThePagesOfEachCounterpart() throws Exception
    {
        Provincia p = DB.provincia();
        Societaemettitrice se = DB.societa();
        Long id = se.getIdSocietaEmettitrice();
        Questura q = DB.questura(p);
        String user = "aud" + System.nanoTime();
        // Gives three verifications and one rectification for the company.
        for (String op : new String[] { "WSOP_VERIFICA_ANAGRAFICA", "WSOP_VERIFICA_INFOADD", "WSOP_VERIFICA_ANAGRAFICA", "WSOP_RETTIFICA" })
            DB.audit(op, user, p, id, null, null, 0);
        DB.audit("WSOP_COMUNICAZIONE_CATTURA", user, p, null, q.getIdQuestura(), null, 0);
        // errore 1 marks the failed capture, and it must still be listed, so the questura count
        // below is 2.
        DB.audit("WSOP_COMUNICAZIONE_CATTURA", user, p, null, q.getIdQuestura(), null, 1);

        // the company's verifications, two a page: 3 rows, 2 pages
        RisultatoPaginato r = new AuditingService(Comunication.SocietaEmettitrice).estraiLista(String.valueOf(id), null, null, pagina(2, 2));
        assertEquals(3, r.getNumRecord());
        assertEquals(2, r.getNumPage());
        assertEquals(1, r.getListResult().size());
        AuditingazioneSocietaemettitrice ase = (AuditingazioneSocietaemettitrice) r.getListResult().get(0);
        assertEquals(se.getDenomSocietaEmettitrice(), ase.getSocietaemettitrice().getDenomSocietaEmettitrice());
        // The rectification is not among the company's rows, since only WSOP_VERIFICA operations
        // are listed there.
        assertTrue(ase.getAuditingazione().getTipoazione().getIdTipoazione().startsWith("WSOP_VERIFICA"));

        // SDI: the rectifications sent to the company
        r = new AuditingService(Comunication.SDI).estraiLista(String.valueOf(id), null, new Date(), pagina(10, 1));
        assertEquals(1, r.getNumRecord());
        assertEquals("WSOP_RETTIFICA", ((AuditingazioneSocietaemettitrice) r.getListResult().get(0)).getAuditingazione().getTipoazione().getIdTipoazione());

        // the questure of the province
        r = new AuditingService(Comunication.Questura).estraiLista(p.getIdProvincia(), null, null, pagina(10, 1));
        assertEquals(2, r.getNumRecord());
        assertEquals(1, r.getNumPage());
        assertEquals(q.getDescrizione(), ((AuditingazioneQuestura) r.getListResult().get(0)).getQuestura().getDescrizione());

        // a single bound after every row: nothing
        r = new AuditingService(Comunication.Questura).estraiLista(p.getIdProvincia(), new Date(System.currentTimeMillis() + 60000), null, pagina(10, 1));
        assertEquals(0, r.getNumRecord());
        assertEquals(0, r.getNumPage());
        assertEquals(0, r.getListResult().size());
    }
}
