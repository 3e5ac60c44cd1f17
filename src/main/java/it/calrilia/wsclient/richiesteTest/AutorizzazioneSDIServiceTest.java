/*
 * Builds one sample authorization request for the SDI service stub and hands it out through a
 * lazily filled static field. The getter builds the request on its first call and returns that
 * same object on every later call, so all callers share one instance and a change made by one
 * caller is seen by the rest. The person has placeholder names, sex M, a birth date text and a
 * foreign birth nation, and the title type comes from the stub's enumeration.
 */
package it.calrilia.wsclient.richiesteTest;

import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.AnagraficaPersona;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Cognome;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.DataFormattata;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.LuogoNascita;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.NazioneNascitaEstera;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Nome;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.Sesso;
import it.present.calrilia.service.autorizzazionesdi.GestioneAutorizzazioneSDIServiceStub.TipologiaTitolo;

public class AutorizzazioneSDIServiceTest {
	
	/**
	 * Null until the first call to the getter; after that it holds the one shared request.
	 */
	static GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione instance = null;

	public static GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione getAutorizzazioneSDIServiceTest()
	{
		if (instance==null)
			instance = buildTestObject();
		return instance;
	}
	
	/**
	 * Creates a new, fully filled request on each call, so code in this package can get a separate
	 * copy instead of the shared one.
	 */
	static GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione buildTestObject()
	{
		
		GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione richiestaDiAutorizzazione = new GestioneAutorizzazioneSDIServiceStub.RichiestaDiAutorizzazione();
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
        //SESSO
        anagraficaPersona.setSesso(Sesso.M);
        //Data nascita 
        DataFormattata dataFormattata = new DataFormattata();
        // The birth date is passed as preformatted text, 01-01-1900, rather than as a date object.
        dataFormattata.setDataFormattata("01-01-1900");
        anagraficaPersona.setDataNascita(dataFormattata);
        //Luogo Nascita
        LuogoNascita luogoNascita = new LuogoNascita();
        //Nazione nascita estera
        NazioneNascitaEstera nazioneNascitaEstera = new NazioneNascitaEstera();
        // The birth place is set only through the foreign-nation branch of LuogoNascita; no
        // Italian town or province is filled.
        nazioneNascitaEstera.setNazioneNascitaEstera("TEST");
        luogoNascita.setNazioneNascitaEstera(nazioneNascitaEstera);
        anagraficaPersona.setLuogoNascita(luogoNascita);
        
    
        
        //ANAGRAFICA PERSONA
        richiestaDiAutorizzazione.setPersona(anagraficaPersona);
        ///////////////////////////////
        //TIPOLOGIA TITOLO
        ///////////////////////////////
        TipologiaTitolo tipologia = TipologiaTitolo.Factory.fromValue("01");
        // The title type is the stub enumeration constant looked up by the value "01", not a newly
        // constructed object.
        richiestaDiAutorizzazione.setTipologiaTitolo(tipologia);
        
        return richiestaDiAutorizzazione;
	}
}
