/*
 * Reads and writes AnagraficaPersonaTitoloAccesso records, found by their iua number. Each reader
 * begins a transaction on the current session and builds a Criteria with inner joins, so a record
 * is returned only if its joined rows exist. It forces loading of the associations callers need,
 * commits, and closes the session in finally, which is why those associations must be initialised
 * first. Two readers turn a missing iua into an IuaNotFoundException whose text comes from the
 * Configurazione parameter messaggio.IuaNotFoundException. inserisci saves a person and its
 * related rows in one transaction.
 */
package it.present.calriliaCore.dao;

import it.present.calriliaCore.common.Configurazione;
import it.present.calriliaCore.domain.AnagraficaPersona;
import it.present.calriliaCore.domain.AnagraficaPersonaSocietaEmettitrice;
import it.present.calriliaCore.domain.AnagraficaPersonaSocietaEmettitriceId;
import it.present.calriliaCore.domain.AnagraficaPersonaTitoloAccesso;
import it.present.calriliaCore.domain.Codasegnalazionecattura;
import it.present.calriliaCore.domain.Parametroconfigurazione;
import it.present.calriliaCore.domain.TitoloAccesso;
import it.present.calriliaCore.exceptions.IuaNotFoundException;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class AnagraficaPersonaTitoloAccessoDAO extends DataAccess {
	
	private static final Logger logger = Logger.getLogger(AnagraficaPersonaTitoloAccessoDAO.class);

	/**
	 * Estrae un'istanza di AnagraficaPersonaTitoloAccesso con Persona, Societa' Emettitrice e Coda,
	 * filtrata per l'utenza della Societa' Emettitrice.
	 * @param iua
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public AnagraficaPersonaTitoloAccesso estraiConPersonaSocietaEmettitriceCoda(long iua, String username) throws Exception {
		AnagraficaPersonaTitoloAccesso entity = null;
		Session session = null;
		Transaction transaction = null;
		
		try
		{
			logger.debug(new StringBuilder("Inzio estrazione AnagraficaPersonaTitoloAccesso. Iua:").append(iua).toString());
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(AnagraficaPersonaTitoloAccesso.class);
			// The inner joins through the issuing company to its user account keep only records
			// owned by the given username, so a record of another company yields null even when
			// the iua exists.
			criteria.createAlias("societaEmettitrice", "se", Criteria.INNER_JOIN);
			criteria.createAlias("se.utenza", "ut", Criteria.INNER_JOIN);
			criteria.add(Restrictions.eq("iua", new Long(iua)));
			criteria.add(Restrictions.eq("ut.username", username));
			
			// A missing or foreign record gives null here rather than an exception, and callers
			// must check for it.
			entity = (AnagraficaPersonaTitoloAccesso)criteria.uniqueResult();
			
			if(entity != null)
			{
				// The person's company collection and the queue are both loaded before commit,
				// because the session is closed in finally and lazy access after that would fail.
				Hibernate.initialize(entity.getPersona().getSocietaEmettitrici());
				Hibernate.initialize(entity.getCoda());
			}
			
			transaction.commit();
			
			logger.debug(new StringBuilder("Estrazione AnagraficaPersona avvenuta con ").append(entity != null ? "successo" : "insuccesso").toString());
			
			return entity;
		}
		
		catch(Exception ex)
		{
			if(transaction != null)
				transaction.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		finally
		{
			if(session != null && session.isOpen())
				session.close();
		}
	}	 
	
	/**
	 * Estrae un'istanza di AnagraficaPersonaTitoloAccesso soddisfacente i parametri passati.
	 * @param iua
	 * @return
	 * @throws Exception
	 */
	public AnagraficaPersonaTitoloAccesso estraiConPuntoVendita(long iua) throws Exception, IuaNotFoundException {
		AnagraficaPersonaTitoloAccesso entity = null;
		Session session = null;
		Transaction transaction = null;
		
		try
		{
			logger.debug(new StringBuilder("Inzio estrazione AnagraficaPersonaTitoloAccesso. Iua:").append(iua).toString());
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(AnagraficaPersonaTitoloAccesso.class);
			// The chain of inner joins from point of sale to municipality to province means a
			// record whose point of sale lacks either one is treated as not found.
			criteria.createAlias("puntoVendita", "idpv", Criteria.INNER_JOIN);
			criteria.createAlias("idpv.comune", "comune", Criteria.INNER_JOIN);
			criteria.createAlias("comune.provincia", "provincia", Criteria.INNER_JOIN);
			
			criteria.add(Restrictions.eq("iua", new Long(iua)));
			
			entity = (AnagraficaPersonaTitoloAccesso)criteria.uniqueResult();
			// For a missing iua the read transaction is committed before throwing, because the
			// IuaNotFoundException handler below neither commits nor rolls back.
			if(entity == null)
			{
				logger.debug(new StringBuilder("Eccezione in Estrazione AnagraficaPersonaTitoloAccesso: entity -> ").append(entity).toString());
				//Estrae il messaggio di errore dalla configurazione.
				transaction.commit();
				Configurazione config = Configurazione.getIstance();
				Parametroconfigurazione param = config.estrai("messaggio.IuaNotFoundException");
				throw new IuaNotFoundException(param.getValore());
			}
            else
            {
                Hibernate.initialize(entity.getPuntoVendita().getComune().getProvincia());
            }
			
			transaction.commit();
			
			logger.debug(new StringBuilder("Estrazione AnagraficaPersonaTitoloAccesso avvenuta con ").append(entity != null ? "successo" : "insuccesso").toString());
			
			return entity;	
		}
		catch(IuaNotFoundException inf)
		{
			// Caught separately so a missing iua is only logged and rethrown unchanged, skipping
			// the rollback of the generic handler; finally still closes the session.
			logger.error(inf.getMessage(), inf);
			throw inf;
		}
		catch(Exception ex)
		{
			if(transaction != null)
				transaction.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		finally
		{
			if(session != null && session.isOpen())
				session.close();
		}
	}
	
	/**
	 * Estrae un'istanza di AnagraficaPersonaTitoloAccesso completa di tutti gli oggetti relazionati.
	 * @param iua
	 * @return
	 * @throws Exception
	 * @throws IuaNotFoundException
	 */
	public AnagraficaPersonaTitoloAccesso estraiCompleto(long iua) throws Exception, IuaNotFoundException
	{
		AnagraficaPersonaTitoloAccesso entity = null;
		Session session = null;
		Transaction transaction = null;
		
		try
		{
			logger.debug(new StringBuilder("Inzio estrazione AnagraficaPersonaTitoloAccessoCompleto. Iua:").append(iua).toString());
			
			session = getCurrentSession();
			transaction = session.beginTransaction();
			
			Criteria criteria = session.createCriteria(AnagraficaPersonaTitoloAccesso.class);
			// Six inner joins: the record is returned only if its point of sale with municipality
			// and province, issuing company, ticket type and person all exist.
			criteria.createAlias("puntoVendita", "idpv", Criteria.INNER_JOIN);
			criteria.createAlias("idpv.comune", "comune", Criteria.INNER_JOIN);
			criteria.createAlias("comune.provincia", "provincia", Criteria.INNER_JOIN);
			criteria.createAlias("societaEmettitrice", "se", Criteria.INNER_JOIN);
			criteria.createAlias("tipologiaBiglietto", "tb", Criteria.INNER_JOIN);
			criteria.createAlias("persona", "p", Criteria.INNER_JOIN);
			
			criteria.add(Restrictions.eq("iua", new Long(iua)));
			
			entity = (AnagraficaPersonaTitoloAccesso)criteria.uniqueResult();
			if(entity == null)
			{
				logger.debug(new StringBuilder("Eccezione in Estrazione AnagraficaPersonaTitoloAccessoCompleto: entity -> ").append(entity).toString());
				//Estrae il messaggio di errore dalla configurazione.
				transaction.commit();
				Configurazione config = Configurazione.getIstance();
				Parametroconfigurazione param = config.estrai("messaggio.IuaNotFoundException");
				throw new IuaNotFoundException(param.getValore());
			}
            else
            {
                // Every association the caller may navigate is loaded here because the session
                // closes before the entity is used. Calling getTitolare on the person loads the
                // person as well.
                Hibernate.initialize(entity.getPuntoVendita().getComune().getProvincia());
                Hibernate.initialize(entity.getSocietaEmettitrice());
                Hibernate.initialize(entity.getTipologiaBiglietto());
                Hibernate.initialize(entity.getPersona().getTitolare());
            }
			
			transaction.commit();
			
			logger.debug(new StringBuilder("Estrazione AnagraficaPersonaTitoloAccesso avvenuta con ").append(entity != null ? "successo" : "insuccesso").toString());
			
			return entity;	
		}
		catch(IuaNotFoundException inf)
		{
			logger.error(inf.getMessage(), inf);
			throw inf;
		}
		catch(Exception ex)
		{
			if(transaction != null)
				transaction.rollback();
			
			logger.error(ex.getMessage(), ex);
			
			throw ex;
		}
		
		finally
		{
			if(session != null && session.isOpen())
				session.close();
		}
	}
	
	/**
	 * Saves the given objects in one transaction and skips each argument that is null, so on any
	 * exception none of them is stored. Order matters here. The person is saved first so its id
	 * can fill the composite key of the person-company link, which is saved later. So when persona
	 * is given, legameSocietaSportiva must not be null and its societaEmettitrice must be set.
	 */
	public void inserisci(AnagraficaPersona persona, AnagraficaPersonaTitoloAccesso whitelist, TitoloAccesso titolo, List<Codasegnalazionecattura> mandatiCattura, AnagraficaPersonaSocietaEmettitrice legameSocietaSportiva) throws Exception
	{
		Transaction tr = null;
		Session session = null;
		
		try
		{
			session = getCurrentSession();
			tr = session.beginTransaction();
			
			logger.debug("Inizio inserimento Persona");
			
			if(persona != null)
			{
				session.save(persona);
				logger.debug(new StringBuilder("Inserimento in AnagraficaPersona. IdAnagraficaPersona:").append(persona.getIdPersona()).toString());
				// The link's key combines the new person's id with the id of the company already
				// attached to the link.
				AnagraficaPersonaSocietaEmettitriceId id = new AnagraficaPersonaSocietaEmettitriceId();
				id.setIdPersona(persona.getIdPersona());
				id.setIdSocietaEmettitrice(legameSocietaSportiva.getSocietaEmettitrice().getIdSocietaEmettitrice());
				legameSocietaSportiva.setId(id);
			}
			
			if(whitelist != null)
			{
				session.save(whitelist);
				logger.debug(new StringBuilder("Inserimento in AnagraficaPersonaTitoloAccesso. IUA:").append(whitelist.getIua()).toString());
			}
			
			if(titolo != null)
			{
				session.save(titolo);
				logger.debug(new StringBuilder("Inserimento in TitoloAccesso. IdTitoloAccesso").append(titolo.getIdTitoloAccesso()).toString());
			}

			if(legameSocietaSportiva != null)
			{
				logger.debug("Inserimento del legame AnagraficaPersona-SocietaEmettitrice.");
				session.save(legameSocietaSportiva);
			}
			
			// Capture notices are saved one by one in list order, and an empty or null list saves
			// none.
			if(mandatiCattura != null && mandatiCattura.size() > 0)
			{
				for(Codasegnalazionecattura mandato: mandatiCattura)
				{
					session.save(mandato);
					logger.debug(new StringBuilder("Inserimento in CodaSegnalazione. IUA:").append(mandato.getIdCodaSegnalazionecattura()).toString());
				}
			}
			
			tr.commit();
		}
		
		catch(Exception ex)
		{
			// tr is still null if opening the session or the transaction failed, hence the check.
			if(tr != null)
				tr.rollback();
			logger.error(ex.getMessage(), ex);
			throw ex;
		}
		
		finally
		{
			if(session != null && session.isOpen())
				session.close();
		}
	}
}
