/*
 * Pairs an Utenza with a password string and a dataInizio date under a numeric id, all as plain
 * get/set pairs. With no constructor declared, Java's implicit no-argument one leaves the id at 0
 * and the other fields null until their setters run, and the password is stored exactly as passed.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;

public class Storicopassword implements Serializable{

	private long idStoricopassword;
	private Utenza utenza;
	private String password;
	private Date dataInizio;
	
	public long getIdStoricopassword() {
		return idStoricopassword;
	}
	public void setIdStoricopassword(long idStoricopassword) {
		this.idStoricopassword = idStoricopassword;
	}
	public Utenza getUtenza() {
		return utenza;
	}
	public void setUtenza(Utenza utenza) {
		this.utenza = utenza;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Date getDataInizio() {
		return dataInizio;
	}
	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	
	
	
}
