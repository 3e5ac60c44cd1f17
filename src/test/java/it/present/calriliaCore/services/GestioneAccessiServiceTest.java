/*
 * Saves an editable profile with one user and a user of profile 1, each with three logins an hour
 * apart, through AuditFixture.DB, then queries GestioneAccessiService.estraiListaAccessi three
 * ways: by username, by profile with a lower date bound, and by the profile-1 user's name. The
 * assertions expect profile 1's accesses to be left out and the record count to cover all matching
 * rows, not only the current page.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.AuditFixture.DB;
import static it.present.calriliaCore.services.AuditFixture.pagina;
import static org.junit.Assert.assertEquals;

import it.present.calriliaCore.common.RisultatoPaginato;
import it.present.calriliaCore.domain.Auditingaccessi;
import it.present.calriliaCore.domain.Profilo;
import it.present.calriliaCore.domain.Utenza;

import java.util.Date;

import org.junit.Test;

/** Job 72: the paged login/logout audit of the users of editable profiles. */
public class GestioneAccessiServiceTest
{
    @Test
    public void listsTheAccessesOfEditableProfiles() throws Exception
    {
        // Times are taken relative to now so the date bound further down falls between two of the
        // logins.
        long ora = System.currentTimeMillis();
        Profilo profilo = new Profilo();
        profilo.setDescrizione("PROFILO " + ora);
        profilo.setValido(true);
        profilo.setModificabile(true);
        Profilo amministratore = new Profilo();
        amministratore.setIdProfilo(1); // seeded, not editable
        Utenza u = utente(profilo), admin = utente(amministratore);
        DB.salva(profilo, u, admin);
        // Logins at 3, 2 and 1 hours ago for both users, each with logout one minute later.
        for (int ore = 3; ore > 0; ore--)
            DB.salva(accesso(u, new Date(ora - ore * 3600000L)), accesso(admin, new Date(ora - ore * 3600000L)));

        GestioneAccessiService service = new GestioneAccessiService();
        // Three logins at two rows per page give two pages, with two rows on the first.
        RisultatoPaginato r = service.estraiListaAccessi(u.getUsername(), 0, null, null, pagina(2, 1));
        assertEquals(3, r.getNumRecord());
        assertEquals(2, r.getNumPage());
        assertEquals(2, r.getListResult().size());
        assertEquals(u.getUsername(), ((Auditingaccessi) r.getListResult().get(0)).getUtenza().getUsername());

        // by profile, from a single date bound: the last two logins
        r = service.estraiListaAccessi(null, profilo.getIdProfilo(), new Date(ora - 150 * 60000L), null, pagina(10, 1));
        // The bound 150 minutes ago lies between the logins 3 hours and 2 hours ago, leaving the
        // last two.
        assertEquals(2, r.getNumRecord());
        assertEquals(2, r.getListResult().size());

        // a user of a profile that cannot be edited is not listed
        r = service.estraiListaAccessi(admin.getUsername(), 0, null, null, pagina(10, 1));
        assertEquals(0, r.getNumRecord());
        assertEquals(0, r.getListResult().size());
    }

    private static Utenza utente(Profilo profilo)
    {
        Utenza u = new Utenza();
        // nanoTime keeps usernames distinct between the two calls and across runs.
        u.setUsername("acc" + System.nanoTime());
        u.setProfilo(profilo);
        return u;
    }

    private static Auditingaccessi accesso(Utenza u, Date login)
    {
        Auditingaccessi a = new Auditingaccessi();
        a.setSessionId("S" + System.nanoTime());
        a.setUtenza(u);
        a.setDataLogin(login);
        a.setDataLogout(new Date(login.getTime() + 60000));
        return a;
    }
}
