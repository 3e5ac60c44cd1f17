/*
 * Holds an account's data: username, Profilo, password, counters and dates, the three blocco flags
 * plus passwordScaduta, passwordReset and eliminato, a version number, sets of Certificato,
 * Storicopassword, Questura and Auditingaccessi, one QuesturaUtenza and one Societaemettitrice.
 * All members are plain get/set pairs with no checks, so nothing here keeps the flags, the
 * accessiKo counter or the dates consistent with each other, and callers update each field
 * separately. With no constructor declared, primitives start at false or 0 and references at null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class Utenza implements Serializable {

	private String username;
	private Profilo profilo;
	private String password;
	private Date dataCreazioneUtente;
	/**
	 * A primitive int starting at 0; the setter accepts any value, including negatives, and
	 * nothing here increments it or ties it to bloccoTentativi.
	 */
	private int accessiKo;
	private Date dataUltimoUtilizzo;
	private String qualifica;
	private String cognome;
	private String nome;
	private boolean bloccoTentativi;
	private boolean bloccoTemporale;
	private boolean bloccoAmministrativo;
	private boolean passwordScaduta;
	private Date dataInizioValidita;
	/**
	 * Starts at 0 and changes only through setVersion; no member of this class bumps it when other
	 * fields change.
	 */
	private long version;
	private boolean passwordReset;
	/**
	 * This and the other collection fields start null, not empty, so callers iterating
	 * getCertificati, getStoricopassword, getQuestura or getAuditingaccessi must handle null until
	 * a set is assigned.
	 */
	private Set<Certificato> certificati;
	private boolean eliminato;
	private Set<Storicopassword> storicopassword;
	private Set<Questura> questura;
	private Set<Auditingaccessi> auditingaccessi;
	private QuesturaUtenza questuraUtenza;
	
	
	public QuesturaUtenza getQuesturaUtenza() {
		return questuraUtenza;
	}

	public void setQuesturaUtenza(QuesturaUtenza questuraUtenza) {
		this.questuraUtenza = questuraUtenza;
	}

	public boolean isPasswordScaduta() {
		return passwordScaduta;
	}

	public void setPasswordScaduta(boolean passwordScaduta) {
		this.passwordScaduta = passwordScaduta;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Profilo getProfilo() {
		return profilo;
	}

	public void setProfilo(Profilo profilo) {
		this.profilo = profilo;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getDataCreazioneUtente() {
		return dataCreazioneUtente;
	}

	public void setDataCreazioneUtente(Date dataCreazioneUtente) {
		this.dataCreazioneUtente = dataCreazioneUtente;
	}

	

	public int getAccessiKo() {
		return accessiKo;
	}

	public void setAccessiKo(int accessiKo) {
		this.accessiKo = accessiKo;
	}

	public Date getDataUltimoUtilizzo() {
		return dataUltimoUtilizzo;
	}

	public void setDataUltimoUtilizzo(Date dataUltimoUtilizzo) {
		this.dataUltimoUtilizzo = dataUltimoUtilizzo;
	}

	public String getQualifica() {
		return qualifica;
	}

	public void setQualifica(String qualifica) {
		this.qualifica = qualifica;
	}

	public String getCognome() {
		return cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public boolean isBloccoTentativi() {
		return bloccoTentativi;
	}

	public void setBloccoTentativi(boolean bloccoTentativi) {
		this.bloccoTentativi = bloccoTentativi;
	}

	public boolean isBloccoTemporale() {
		return bloccoTemporale;
	}

	public void setBloccoTemporale(boolean bloccoTemporale) {
		this.bloccoTemporale = bloccoTemporale;
	}

	public boolean isBloccoAmministrativo() {
		return bloccoAmministrativo;
	}

	public void setBloccoAmministrativo(boolean bloccoAmministrativo) {
		this.bloccoAmministrativo = bloccoAmministrativo;
	}

	public Date getDataInizioValidita() {
		return dataInizioValidita;
	}

	public void setDataInizioValidita(Date dataInizioValidita) {
		this.dataInizioValidita = dataInizioValidita;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public boolean isPasswordReset() {
		return passwordReset;
	}

	public void setPasswordReset(boolean passwordReset) {
		this.passwordReset = passwordReset;
	}

	public Set<Certificato> getCertificati() {
		return certificati;
	}

	/**
	 * Stores the caller's set reference itself, so later edits to that set show through
	 * getCertificati.
	 */
	public void setCertificati(Set<Certificato> certificati) {
		this.certificati = certificati;
	}

	public Set<Storicopassword> getStoricopassword() {
		return storicopassword;
	}

	public void setStoricopassword(Set<Storicopassword> storicopassword) {
		this.storicopassword = storicopassword;
	}

	public Societaemettitrice getSocietaEmettitrice() {
		return societaEmettitrice;
	}

	public void setSocietaEmettitrice(Societaemettitrice societaEmettitrice) {
		this.societaEmettitrice = societaEmettitrice;
	}

	public Set<Questura> getQuestura() {
		return questura;
	}

	public void setQuestura(Set<Questura> questura) {
		this.questura = questura;
	}

	public Set<Auditingaccessi> getAuditingaccessi() {
		return auditingaccessi;
	}

	public void setAuditingaccessi(Set<Auditingaccessi> auditingaccessi) {
		this.auditingaccessi = auditingaccessi;
	}

	public boolean isEliminato() {
		return eliminato;
	}

	public void setEliminato(boolean eliminato) {
		this.eliminato = eliminato;
	}

	/**
	 * Public, so code can read or write it directly as well as through getSocietaEmettitrice and
	 * setSocietaEmettitrice, and both paths touch this one field; declared after the accessors, it
	 * is still an ordinary instance field that starts null.
	 */
	public Societaemettitrice societaEmettitrice;
}
