package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Persona record with its set of linked Societaemettitrice.
 */
public class AnagraficaPersona implements Serializable
{

	private long idPersona;
	private Timestamp dataInserimento;
	private String titolare;
	private boolean mandatoCattura;
	private Set<Societaemettitrice> societaEmettitrici;
	private boolean stato;

	/**
	 * @return the stato
	 */
	public boolean isStato()
	{
		return stato;
	}

	/**
	 * @param stato
	 *            the stato to set
	 */
	public void setStato(boolean stato)
	{
		this.stato = stato;
	}

	/**
	 * @return the societaEmettitrici
	 */
	public Set<Societaemettitrice> getSocietaEmettitrici()
	{
		// Created empty on first access so callers can add to it without a null check; the field
		// itself can still be null before that.
		if (societaEmettitrici == null)
			societaEmettitrici = new HashSet<Societaemettitrice>();

		return societaEmettitrici;
	}

	/**
	 * @param societaEmettitrici
	 *            the societaEmettitrici to set
	 */
	public void setSocietaEmettitrici(Set<Societaemettitrice> societaEmettitrici)
	{
		this.societaEmettitrici = societaEmettitrici;
	}

	/**
	 * @return the idPersona
	 */
	public long getIdPersona()
	{
		return idPersona;
	}

	/**
	 * @param idPersona
	 *            the idPersona to set
	 */
	public void setIdPersona(long idPersona)
	{
		this.idPersona = idPersona;
	}

	/**
	 * @return the titolare
	 */
	public String getTitolare()
	{
		return titolare;
	}

	/**
	 * @param titolare
	 *            the titolare to set
	 */
	public void setTitolare(String titolare)
	{
		this.titolare = titolare;
	}

	/**
	 * @return the mandatoCattura
	 */
	public boolean isMandatoCattura()
	{
		return mandatoCattura;
	}

	/**
	 * @param mandatoCattura
	 *            the mandatoCattura to set
	 */
	public void setMandatoCattura(boolean mandatoCattura)
	{
		this.mandatoCattura = mandatoCattura;
	}

	public Timestamp getDataInserimento()
	{
		return dataInserimento;
	}

	public void setDataInserimento(Timestamp dataInserimento)
	{
		this.dataInserimento = dataInserimento;
	}

	/**
	 * True if any linked Societaemettitrice has this id. Reads the field directly, so a null or
	 * empty set gives false without creating a new set.
	 */
	public boolean esiteSocietaEmettitrice(long idSocietaEmettitrice)
	{
		boolean esiste = false;

		if (societaEmettitrici != null && !societaEmettitrici.isEmpty())
		{
			Iterator<Societaemettitrice> iterator = societaEmettitrici.iterator();
			Societaemettitrice current = null;
			// Stops scanning at the first match.
			while (iterator.hasNext() && !esiste)
			{
				current = iterator.next();
				esiste = (current.getIdSocietaEmettitrice() == idSocietaEmettitrice);
			}

		}

		return esiste;
	}

}
