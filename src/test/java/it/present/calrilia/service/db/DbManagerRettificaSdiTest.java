/*
 * Tests DbManagerRettificaSdi. estraiElencoIuaAssociatiAPersona stores the person's titles in the
 * PersonaIua, and aggiornaCode then sets their CODA_CALRILIA to "0", queues a capture notice and
 * flags MANDATO_CATTURA. The other tests cover the effect of the title type when a disqualifying
 * requirement is present, the denial history by IUA, and estraiElencoRettifiche. That last method
 * hands out each queued title once, marks it "1" and skips titles of ended events.
 */
package it.present.calrilia.service.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Jobs 96, 97 and 98: SDI rectification of a person, the denial history, the rectifications for the companies. */
public class DbManagerRettificaSdiTest
{
    private final DbManagerRettificaSdi db = DbManagerRettificaSdi.getDbManagerRettificaSdi();

    private PersonaIua persona(String titolare, String ostativo, String segnalazione)
    {
        PersonaIua p = new PersonaIua();
        p.setTitolare(titolare);
        // Type "01" matches the type of the fixture's title.
        p.setTipologiaTitolo("01");
        p.setPresenzaRequisitoOstativo(ostativo);
        p.setSegnalazioneQuestura(segnalazione);
        p.setNome("LUCA");
        p.setCognome("ROSSI");
        p.setDataNascita("01-01-1970");
        p.setComuneNascita("NAPOLI");
        p.setProvinciaNascita("NA");
        p.setSesso("M");
        return p;
    }

    @Test
    public void rettificaSdiRimetteInCodaISuoiTitoliESegnalaLaQuestura() throws Exception
    {
        DbFixture f = new DbFixture().titolo(5, false, "1");
        PersonaIua p = persona("TITOLARE" + f.n, "SI", "SI");
        db.estraiElencoIuaAssociatiAPersona(p);
        assertEquals(Arrays.asList(f.iua), p.getElencoIuA());

        db.aggiornaCode(p);
        // The fixture queued the title as "1"; the rectification puts it back to "0".
        assertEquals("0", f.leggi("select CODA_CALRILIA from TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ?", f.iua));
        // The capture notice is pending with attempt 0 and copies the person's surname.
        assertEquals(1L, f.conta("from CODASEGNALAZIONECATTURA where ID_UNIVOCO_AUTORIZZAZIONE = ? and ID_QUESTURA = ? and STATO = '0' and COGNOME = 'ROSSI' and TENTATIVO = 0", f.iua, f.idQuestura));
        assertEquals(1L, f.conta("from ANAGRAFICAPERSONA where ID_PERSONA = ? and MANDATO_CATTURA = true", f.idPersona));

        // a person with no IUA: an empty list, and nothing to write
        PersonaIua sconosciuta = persona("SCONOSCIUTO" + f.n, "SI", "SI");
        db.estraiElencoIuaAssociatiAPersona(sconosciuta);
        // An unknown holder yields an empty list, not null, and aggiornaCode must then finish
        // without error.
        assertEquals(Collections.emptyList(), sconosciuta.getElencoIuA());
        db.aggiornaCode(sconosciuta);
    }

    @Test
    public void requisitoOstativoRestringeAllaTipologiaDelTitolo() throws Exception
    {
        DbFixture f = new DbFixture().titolo(5, false, "1");
        PersonaIua p = persona("TITOLARE" + f.n, "SI", "NO");
        p.setTipologiaTitolo("02");
        // With the requirement "SI" and type "02", the fixture's type "01" title is excluded.
        db.estraiElencoIuaAssociatiAPersona(p);
        assertTrue(p.getElencoIuA().isEmpty());
        p.setPresenzaRequisitoOstativo("NO");
        // With "NO" the type no longer filters, so the same title is found.
        db.estraiElencoIuaAssociatiAPersona(p);
        assertEquals(Arrays.asList(f.iua), p.getElencoIuA());
    }

    @Test
    public void dinieghiStoricizzatiPerIua() throws Exception
    {
        DbFixture f = new DbFixture().titolo(5, false, "1");
        // The history row copies holder, point of sale, company and title type from the IUA, with
        // action WSOP_RETTIFICA.
        db.inserisciStoricoDinieghi(f.iua);
        assertEquals(1L, f.conta("from STORICO_DINIEGHI where TITOLARE = ? and ID_PV = ? and ID_SOCIETA_EMETTITRICE = ? and ID_TIPOLOGIABIGLIETTO = '01' and ID_TIPOAZIONE = 'WSOP_RETTIFICA'", "TITOLARE" + f.n, f.idPv, f.idSocieta));

        // an unknown IUA is only logged
        db.inserisciStoricoDinieghi(-1L);
        db.inserisciStoricoDinieghi(f.iua);
        // A second call for the same IUA adds another row, so the history keeps both.
        assertEquals(2L, f.conta("from STORICO_DINIEGHI where TITOLARE = ?", "TITOLARE" + f.n));
    }

    @Test
    public void rettificheInCodaConsegnateUnaVolta() throws Exception
    {
        // Both titles start queued ("0"); the second one's event ended five days ago.
        DbFixture f = new DbFixture().titolo(5, false, "0");
        DbFixture terminato = new DbFixture().titolo(-5, true, "0");
        ComunicazioneRettifica r = trova(db.estraiElencoRettifiche(), f.iua);
        assertEquals("http://127.0.0.1/r" + f.n, r.getSocietaEmettitrice().getIndirizzoIp());
        assertEquals(f.idSocieta, r.getSocietaEmettitrice().getIdSocietaEmettitrice());
        assertEquals("SOCIETA" + f.n, r.getSocietaEmettitrice().getDenomSocietaEmettitrice());
        assertEquals("se" + f.n, r.getSocietaEmettitrice().getUtenza().getUsername());
        assertEquals("pwd" + f.n, r.getSocietaEmettitrice().getUtenza().getPassword());
        assertEquals(f.sigla, r.getSiglaProvinciaPuntoVendita());
        assertEquals("PROV" + f.n, r.getProvinciaPuntoVendita());
        // Handed out means marked "1", so the next extraction no longer returns this title.
        assertEquals("1", f.leggi("select CODA_CALRILIA from TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ?", f.iua));
        assertEquals(null, trova(db.estraiElencoRettifiche(), f.iua));
        // a title of an ended event stays queued and is not handed out
        assertEquals("0", terminato.leggi("select CODA_CALRILIA from TITOLOACCESSO where ID_UNIVOCO_AUTORIZZAZIONE = ?", terminato.iua));
    }

    /**
     * Linear search by IUA; returns null when absent.
     */
    private static ComunicazioneRettifica trova(List<ComunicazioneRettifica> elenco, long iua)
    {
        for (ComunicazioneRettifica r : elenco)
            if (r.getIua() == iua)
                return r;
        return null;
    }
}
