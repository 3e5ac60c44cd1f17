/*
 * Follows a new company's certificate-download account through its states. The company is created
 * with nuovaSocieta and its one-shot password read from the credential sheet, then logins are
 * checked before and after a certificate is stored, recorded and marked downloaded. The same
 * UtenzaScaricoCertificatiService instance is used throughout, and getUtente is read right after a
 * successful login.
 */
package it.present.calriliaCore.services;

import static it.present.calriliaCore.services.SocietaEmettitriceServiceImplTest.sql;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.present.calriliaCore.common.EsitoLogin;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.UtenzaScaricoCertificati;

import java.util.Random;

import org.junit.Test;

/** Jobs 20 and 23-26: a company's download account from its creation to the downloaded certificate. */
public class UtenzaScaricoCertificatiServiceTest
{
    @Test
    public void statiDellUtenzaDiScarico() throws Exception
    {
        String s = String.valueOf(System.nanoTime());
        Societaemettitrice se = SocietaEmettitriceServiceImplTest.nuovaSocieta(s);
        String username = "se" + s;
        String oneShot = new SocietaEmettitriceServiceImpl().estraiInfoSocietaEmettitrice(se.getIdSocietaEmettitrice()).getPasswordOneShot();
        UtenzaScaricoCertificatiService service = new UtenzaScaricoCertificatiService();

        // An unknown user gives NOACCOUNT, a wrong password gives KO, and the right password
        // before any certificate gives CERTIFICATO_DA_PRODURRE.
        assertEquals(EsitoLogin.NOACCOUNT, service.autenticaUtenteScarico("nessuno" + s, oneShot));
        assertEquals(EsitoLogin.KO, service.autenticaUtenteScarico(username, oneShot + "x"));
        assertEquals(EsitoLogin.CERTIFICATO_DA_PRODURRE, service.autenticaUtenteScarico(username, oneShot));
        UtenzaScaricoCertificati utente = service.getUtente();
        assertEquals(username, utente.getUsername());

        // the certificate is produced: stored on the account (job 24) and recorded (job 20)
        byte[] zip = new byte[20000];
        // Twenty thousand random bytes stand in for the zip, so the byte-for-byte comparison below
        // checks that the stored content comes back intact.
        new Random().nextBytes(zip);
        assertEquals(EsitoLogin.OK, service.salvaCertificato(zip, utente));
        // The account is marked 1 before the certificate record is written.
        utente.setScaricato(1);
        new CertificatoService().inserisciCertificato(utente);
        assertEquals(Boolean.TRUE, sql("select VALIDO from CERTIFICATO where USERNAME = '" + username + "'"));
        // With a delta of 1, any gap from 3651 to 3653 days between issue and expiry is accepted.
        assertEquals(3652L, ((Number) sql("select DATEDIFF(DATA_SCADENZA, DATA_EMISSIONE) from CERTIFICATO where USERNAME = '" + username + "'")).longValue(), 1);
        assertEquals(EsitoLogin.OK, service.autenticaUtenteScarico(username, oneShot));

        UtenzaScaricoCertificati scarico = service.estraiCertificato(username);
        assertArrayEquals(zip, scarico.getCertificato());
        // An unknown username yields null rather than an exception.
        assertNull(service.estraiCertificato("nessuno" + s));

        // downloaded (job 26): the account now answers CERTIFICATO_SCARICATO
        scarico.setScaricato(2);
        // Setting SCARICATO to 2 and saving it is what turns the next login into
        // CERTIFICATO_SCARICATO.
        service.aggiornaScaricoCertificato(scarico, se);
        assertEquals(EsitoLogin.CERTIFICATO_SCARICATO, service.autenticaUtenteScarico(username, oneShot));
    }
}
