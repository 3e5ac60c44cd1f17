/*
 * The constructor saves one scenario in a single transaction on the current session, with every
 * name sharing one nanoTime suffix. It holds a company and a sport club, each with its own user,
 * the CONI entry of the club, the row linking the two, and a point of sale, all in comune 1.
 * evento and titolo then add events and access titles in their own transactions. They reuse the
 * company, club and point of sale kept in the final fields.
 */
package it.present.calriliaCore.services;

import it.present.calriliaCore.dao.DataAccess;
import it.present.calriliaCore.domain.AnagraficaConi;
import it.present.calriliaCore.domain.AnagraficaPersona;
import it.present.calriliaCore.domain.AnagraficaPersonaTitoloAccesso;
import it.present.calriliaCore.domain.Comune;
import it.present.calriliaCore.domain.Evento;
import it.present.calriliaCore.domain.Puntovendita;
import it.present.calriliaCore.domain.Societaemettitrice;
import it.present.calriliaCore.domain.Societasportiva;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitrice;
import it.present.calriliaCore.domain.SocietasportivaSocietaemettitriceId;
import it.present.calriliaCore.domain.TipologiaBiglietto;
import it.present.calriliaCore.domain.TitoloAccesso;
import it.present.calriliaCore.domain.Utenza;

import java.sql.Timestamp;
import java.util.Date;

import org.hibernate.Session;

/**
 * Fixtures of the event, access-title and whitelist tests, written straight through Hibernate: an
 * issuing company with its user, a point of sale in Napoli and a sport club (CONI code) linked to
 * the company; every name carries a unique suffix.
 */
class EventiFixture extends DataAccess
{
    /**
     * Every name and code this fixture writes carries this suffix, so rows of different fixtures
     * never share them.
     */
    final String suffisso = String.valueOf(System.nanoTime());
    final Societaemettitrice societa = new Societaemettitrice();
    final Societasportiva club = new Societasportiva();
    final Puntovendita puntoVendita = new Puntovendita();

    EventiFixture()
    {
        Session session = getCurrentSession();
        session.beginTransaction();
        // Loads comune 1 in the same session; the company, club, point of sale and events all
        // reference it.
        Comune napoli = (Comune) session.get(Comune.class, 1L);
        societa.setUtenza(utenza(session, "se" + suffisso));
        societa.setComune(napoli);
        societa.setDenomSocietaEmettitrice("Societa " + suffisso);
        societa.setEliminato(false);
        session.save(societa);
        club.setUtenza(utenza(session, "ss" + suffisso));
        club.setComune(napoli);
        club.setComuneNascita(napoli);
        club.setAnagraficaConi(new AnagraficaConi("C" + suffisso));
        // The CONI entry is saved before the club that references it.
        session.save(club.getAnagraficaConi());
        club.setRagioneSociale("Club " + suffisso);
        club.setEliminato(false);
        session.save(club);
        // save assigns the generated ids of the company and the club, and the composite key of the
        // link row is built from them, so both saves must come first.
        session.save(new SocietasportivaSocietaemettitrice(new SocietasportivaSocietaemettitriceId(
                societa.getIdSocietaEmettitrice(), club.getIdSocietasportiva()), societa, club));
        puntoVendita.setIdPuntovendita("PV" + suffisso);
        puntoVendita.setSocietaemettitrice(societa);
        puntoVendita.setComune(napoli);
        puntoVendita.setRagSociale("Rivendita " + suffisso);
        session.save(puntoVendita);
        session.getTransaction().commit();
    }

    /**
     * Saves a user with only the username set, inside the caller's open transaction.
     */
    private static Utenza utenza(Session session, String username)
    {
        Utenza utenza = new Utenza();
        utenza.setUsername(username);
        session.save(utenza);
        return utenza;
    }

    /** An open event of the company and the club in Napoli, dated now. */
    Evento evento(String descrizione)
    {
        Evento evento = new Evento();
        evento.setSocietaemettitrice(societa);
        evento.setSocietaSportiva(club);
        // The event takes the company's comune, comune 1.
        evento.setComune(societa.getComune());
        evento.setCodiceEvento("E" + suffisso);
        evento.setDescrizioneEvento(descrizione);
        // The event is dated at the moment of the call.
        evento.setDataEvento(new Date());
        Session session = getCurrentSession();
        session.beginTransaction();
        session.save(evento);
        session.getTransaction().commit();
        return evento;
    }

    /** A person with an authorisation (IUA) and its access title for the event; returns the IUA. */
    long titolo(Evento evento, String titolare)
    {
        Session session = getCurrentSession();
        session.beginTransaction();
        AnagraficaPersona persona = new AnagraficaPersona();
        persona.setTitolare(titolare);
        persona.setStato(true);
        session.save(persona);
        Timestamp adesso = new Timestamp(System.currentTimeMillis());
        // The authorisation is stamped now and tied to the fixture's point of sale and company.
        // Its ticket type is read by key "01" in the same session.
        AnagraficaPersonaTitoloAccesso autorizzazione = new AnagraficaPersonaTitoloAccesso(adesso, puntoVendita, societa,
                persona, (TipologiaBiglietto) session.get(TipologiaBiglietto.class, "01"));
        session.save(autorizzazione);
        // The access title uses the same timestamp and links the event to the authorisation just
        // saved.
        session.save(new TitoloAccesso(adesso, null, "G1", "P1", "T" + suffisso, "0", evento, autorizzazione, "Stadio"));
        session.getTransaction().commit();
        // The IUA is read after the commit, once the save has assigned it.
        return autorizzazione.getIua();
    }
}
