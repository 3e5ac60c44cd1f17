package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Serializable domain object keyed by codiceConi.
 */
public class AnagraficaConi implements Serializable
{

	private String codiceConi;
	private String descrizione;

	public AnagraficaConi()
	{

	}

	/**
	 * Only the code is set; descrizione stays null.
	 */
	public AnagraficaConi(String codConi)
	{
		this.codiceConi = codConi;
	}

	/**
	 * @return the codiceConi
	 */
	public String getCodiceConi()
	{
		return codiceConi;
	}

	/**
	 * @param codiceConi
	 *            the codiceConi to set
	 */
	public void setCodiceConi(String codiceConi)
	{
		this.codiceConi = codiceConi;
	}

	/**
	 * @return the descrizione
	 */
	public String getDescrizione()
	{
		return descrizione;
	}

	/**
	 * @param descrizione
	 *            the descrizione to set
	 */
	public void setDescrizione(String descrizione)
	{
		this.descrizione = descrizione;
	}

}
