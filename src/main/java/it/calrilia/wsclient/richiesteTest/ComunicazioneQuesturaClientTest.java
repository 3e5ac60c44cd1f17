/*
 * Builds one sample request for the ComunicazioneQuestura service stub, filling person, sporting
 * event, point of sale and ticket, and hands it out through a lazily filled static field. The
 * getter calls buildTestObject only while the field is null, so every later call returns the same
 * object and all callers share its state. Each plain value is wrapped in its own stub type and
 * then attached to its parent, in the same create, set, attach order for every field. Unlike the
 * SDI sample, the birth place uses the Italian branch, with a town and a province code.
 */
package it.calrilia.wsclient.richiesteTest;

import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.AnagraficaPersona;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Cognome;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Comune;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.DataFormattata;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Evento;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.EventoSportivo;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Indirizzo;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.LuogoNascita;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.NazioneNascitaItaliana;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Nome;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.NumeroTitolo;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.PuntoVendita;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.RagioneSociale;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.Sesso;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.SiglaProvincia;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.TipologiaEvento;
import it.present.calrilia.service.comunicazionequestura.ComunicazioneQuesturaServiceStub.TitoloAccesso;

public class ComunicazioneQuesturaClientTest {

	
	/**
	 * Null until the first getter call; holds the shared request afterwards.
	 */
	static ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura instance = null ;
	
	public static  ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura getRichiestaComunicazioneQuesturaTest()
	{
		if (instance==null)
			instance = buildTestObject();
		return instance;
			
	} 

	/**
	 * Each call returns a new request graph, separate from the shared instance held in the field.
	 */
	static ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura buildTestObject()
	{
		
		
ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura richiestaComunicazioneQuestura = new ComunicazioneQuesturaServiceStub.RichiestaComunicazioneQuestura();
		
		
		
		///////////////////////////////
        //ANAGRAFICA PERSONA
        ///////////////////////////////
        AnagraficaPersona anagraficaPersona  =  new AnagraficaPersona();
        //Cognome
        Cognome cognome = new Cognome();
        cognome.setCognome("TEST");
        anagraficaPersona.setCognome(cognome);
        //Nome
        Nome nome = new Nome();
        nome.setNome("TEST");
        anagraficaPersona.setNome(nome);
        //Data nascita 
        DataFormattata dataFormattata = new DataFormattata();
        // This DataFormattata object is also used as the event date below, so both fields point to
        // one object and changing its text changes both.
        dataFormattata.setDataFormattata("01-01-1900");
        anagraficaPersona.setDataNascita(dataFormattata);
        //SESSO
        anagraficaPersona.setSesso(Sesso.M);
        //Luogo Nascita //si utilizza comune nascita
        LuogoNascita luogoNascita = new LuogoNascita();
        //Nazione nascita italiana
        NazioneNascitaItaliana nazioneNascitaItaliana = new NazioneNascitaItaliana();
        // The Italian birth place is given as a town together with its province code, here ROMA
        // with RM.
        Comune comuneNascita = new Comune();
        comuneNascita.setComune("ROMA");
        nazioneNascitaItaliana.setComuneNascita(comuneNascita);
        SiglaProvincia siglaProvincia = new SiglaProvincia();
        siglaProvincia.setSiglaProvincia("RM");
        nazioneNascitaItaliana.setSiglaProvinciaNascita(siglaProvincia);
        luogoNascita.setNazioneNascitaItaliana(nazioneNascitaItaliana);
        anagraficaPersona.setLuogoNascita(luogoNascita);
        
    
        
        //ANAGRAFICA PERSONA
        richiestaComunicazioneQuestura.setPersona(anagraficaPersona);
        
        ///////////////////////////////
        //EVENTO SPORTIVO
        ///////////////////////////////
        EventoSportivo eventoSportivo = new EventoSportivo();
        //EVENTO
        Evento evento = new Evento();
        evento.setEvento("TEST");
        eventoSportivo.setEvento(evento);
        //COMUNE EVENTO
        Comune comuneEvento = new Comune();
        comuneEvento.setComune("MILANO");
        eventoSportivo.setComuneEvento(comuneEvento);
        //SIGLA PROVINCIA EVENTO
        SiglaProvincia siglaProvinciaEvento = new SiglaProvincia();
        siglaProvinciaEvento.setSiglaProvincia("MI");
        eventoSportivo.setSiglaProvinciaEvento(siglaProvinciaEvento);
        //INDIRIZZO EVENTO
        Indirizzo indirizzoEvento = new Indirizzo();
        indirizzoEvento.setIndirizzo("TEST");
        eventoSportivo.setIndirizzoEvento(indirizzoEvento);
        //TIPOLOGIA EVENTO
        TipologiaEvento tipologiaEvento = new TipologiaEvento();
        tipologiaEvento.setTipologiaEvento("TEST");
        eventoSportivo.setTipologiaEvento(tipologiaEvento);
        //DATA EVENTO
        eventoSportivo.setDataEvento(dataFormattata);
        
        //EVENTO SPORTIVO
        richiestaComunicazioneQuestura.setEvento(eventoSportivo);
        
        ///////////////////////////////
        //PUNTO VENDITA
        ///////////////////////////////
        PuntoVendita puntoVendita = new PuntoVendita();
        //RAGIONE SOCIALE
        RagioneSociale ragioneSociale = new RagioneSociale();
        ragioneSociale.setRagioneSociale("TEST");
        puntoVendita.setRagSocialePuntoVendita(ragioneSociale);
        //COMUNE
        Comune comunePV = new Comune();
        comunePV.setComune("ROMA");
        puntoVendita.setComunePuntoVendita(comunePV);
        //SIGLA PROVINCIA
        SiglaProvincia siglaProvinciaPV = new SiglaProvincia();
        siglaProvinciaPV.setSiglaProvincia("RM");
        puntoVendita.setSiglaProvinciaVendita(siglaProvinciaPV);
        //INDIRIZZO
        Indirizzo indirizzoPV = new Indirizzo();
        indirizzoPV.setIndirizzo("TEST");
        puntoVendita.setIndirizzoPuntoVendita(indirizzoPV);
        
        richiestaComunicazioneQuestura.setPuntoVendita(puntoVendita);
        
        
        ///////////////////////////////
        //TITOLO ACCESSO
        ///////////////////////////////
        TitoloAccesso titoloAccesso = new TitoloAccesso();
        
        // Only the ticket number is set on TitoloAccesso; no other title field is filled.
        NumeroTitolo numeroTitolo = new NumeroTitolo();
        numeroTitolo.setNumeroTitolo("TEST");
        titoloAccesso.setNumeroTitolo(numeroTitolo);
        
        // The ticket is attached last, after person, event and point of sale, so the request is
        // complete only once this line has run.
        richiestaComunicazioneQuestura.setTitolo(titoloAccesso);

        return richiestaComunicazioneQuestura;
	}
}
