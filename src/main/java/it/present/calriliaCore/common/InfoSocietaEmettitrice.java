/*
 * Bean holding an issuing company's id, username and several passwords. Three URL getters read
 * configuration keys through the Configurazione singleton on every call instead of storing the
 * URLs.
 */
package it.present.calriliaCore.common;

public class InfoSocietaEmettitrice {
	
	private String username;
	private String passwordOneShot;
	private String password;
	private String passwordServizi;
	private long idSocietaEmettitrice;
	private String passwordZip;
	private String passwordCertificato;
	
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getPasswordOneShot() {
		return passwordOneShot;
	}
	
	public void setPasswordOneShot(String passwordOneShot) {
		this.passwordOneShot = passwordOneShot;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public long getIdSocietaEmettitrice() {
		return idSocietaEmettitrice;
	}
	
	public void setIdSocietaEmettitrice(long idSocietaemettitrice) {
		this.idSocietaEmettitrice = idSocietaemettitrice;
	}

	public String getPasswordZip() {
		return passwordZip;
	}

	public void setPasswordZip(String passwordZip) {
		this.passwordZip = passwordZip;
	}

	public String getPasswordServizi() {
		return passwordServizi;
	}

	public void setPasswordServizi(String passwordServizi) {
		this.passwordServizi = passwordServizi;
	}
	
	
	public String getPasswordCertificato() {
		return passwordCertificato;
	}

	public void setPasswordCertificato(String passwordCertificato) {
		this.passwordCertificato = passwordCertificato;
	}
	
	/**
	 * Returns the value stored under CALRILIA_URI_B2B. Any exception from the lookup, including a
	 * NullPointerException if estrai returns null, is swallowed and becomes an empty string, so
	 * callers cannot tell a failed lookup from an empty setting.
	 */
	public String getUrlWebServices() {
		try {
			return Configurazione.getIstance()
					.estrai("CALRILIA_URI_B2B").getValore();
		} catch (Exception ex) { }
		
		return "";
	}

	/**
	 * Same lookup and empty-string fallback, here for CALRILIA_URI_SITOWEB_DOWNLOAD.
	 */
	public String getUrlSitoDownloadCertificato() {
		try {
			return Configurazione.getIstance()
					.estrai("CALRILIA_URI_SITOWEB_DOWNLOAD").getValore();
		} catch (Exception ex) { }
		
		return "";
	}

	/**
	 * Same lookup and empty-string fallback, here for CALRILIA_URI_SITOWEB.
	 */
	public String getUrlSitoWeb() {
		try {
			return Configurazione.getIstance()
					.estrai("CALRILIA_URI_SITOWEB").getValore();
		} catch (Exception ex) { }
		
		return "";
	}


	
	
}
