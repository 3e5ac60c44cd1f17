/*
 * Links one Societaemettitrice to one Societasportiva and carries a
 * SocietasportivaSocietaemettitriceId alongside the two references; the three-argument constructor
 * sets all three and the no-argument one leaves them null. Nothing here ties id to the two
 * references, as each is set on its own.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so a HashSet such as the link set in Societasportiva
 * treats two instances as distinct unless they are the same object.
 */
public class SocietasportivaSocietaemettitrice implements Serializable{

	private SocietasportivaSocietaemettitriceId id;
	private Societaemettitrice societaemettitrice;
	private Societasportiva societasportiva;
	
	public SocietasportivaSocietaemettitrice() {
	}
	

	public SocietasportivaSocietaemettitrice(
			SocietasportivaSocietaemettitriceId id,
			Societaemettitrice societaemettitrice,
			Societasportiva societasportiva) {
		super();
		this.id = id;
		this.societaemettitrice = societaemettitrice;
		this.societasportiva = societasportiva;
	}


	public SocietasportivaSocietaemettitriceId getId() {
		return id;
	}

	public void setId(SocietasportivaSocietaemettitriceId id) {
		this.id = id;
	}

	public Societaemettitrice getSocietaemettitrice() {
		return societaemettitrice;
	}

	public void setSocietaemettitrice(Societaemettitrice societaemettitrice) {
		this.societaemettitrice = societaemettitrice;
	}

	public Societasportiva getSocietasportiva() {
		return societasportiva;
	}

	public void setSocietasportiva(Societasportiva societasportiva) {
		this.societasportiva = societasportiva;
	}
	
}
