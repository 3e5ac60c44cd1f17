/*
 * A flat row describing one user for listing: username, creation and last-use timestamps, lock and
 * password flags, profile id and description, modificabile and valido flags, and the questura and
 * provincia tied to the user. It holds plain values only, with no references to Utenza or other
 * entity objects. Every field except idProfilo can be null.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.sql.Timestamp;

public class ElencoUtenti implements Serializable {

    private String username;
    /**
     * java.sql.Timestamp rather than Date, so it keeps the sub-second precision that Timestamp
     * carries.
     */
    private Timestamp dataCreazioneUtente;
    private Timestamp dataUltimoUtilizzo;
    /**
     * The lock and status flags are boxed Booleans, so each can be null as well as true or false.
     * Callers that test them in a plain if must handle null to avoid an unboxing exception.
     */
    private Boolean bloccoTentativi;
    private Boolean bloccoTemporale;
    private Boolean bloccoAmministrativo;
    private Boolean passwordScaduta;
    /**
     * Primitive long, so a missing profile reads as 0, unlike idQuestura, which stays null.
     */
    private long idProfilo;
    private String descrizioneProfilo;
    private Boolean modificabile;
    private Boolean valido;
    /**
     * Boxed Long paired with descrizioneQuestura. It is null when no questura is set.
     */
    private Long idQuestura;
    private String descrizioneQuestura;
    /**
     * A String, matching the String type of Provincia.idProvincia.
     */
    private String idProvincia;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Timestamp getDataCreazioneUtente() {
        return dataCreazioneUtente;
    }

    public void setDataCreazioneUtente(Timestamp dataCreazioneUtente) {
        this.dataCreazioneUtente = dataCreazioneUtente;
    }

    public Timestamp getDataUltimoUtilizzo() {
        return dataUltimoUtilizzo;
    }

    public void setDataUltimoUtilizzo(Timestamp dataUltimoUtilizzo) {
        this.dataUltimoUtilizzo = dataUltimoUtilizzo;
    }

    public Boolean getBloccoTentativi() {
        return bloccoTentativi;
    }

    public void setBloccoTentativi(Boolean bloccoTentativi) {
        this.bloccoTentativi = bloccoTentativi;
    }

    public Boolean getBloccoTemporale() {
        return bloccoTemporale;
    }

    public void setBloccoTemporale(Boolean bloccoTemporale) {
        this.bloccoTemporale = bloccoTemporale;
    }

    public Boolean getBloccoAmministrativo() {
        return bloccoAmministrativo;
    }

    public void setBloccoAmministrativo(Boolean bloccoAmministrativo) {
        this.bloccoAmministrativo = bloccoAmministrativo;
    }

    public Boolean getPasswordScaduta() {
        return passwordScaduta;
    }

    public void setPasswordScaduta(Boolean passwordScaduta) {
        this.passwordScaduta = passwordScaduta;
    }

    public long getIdProfilo() {
        return idProfilo;
    }

    public void setIdProfilo(long idProfilo) {
        this.idProfilo = idProfilo;
    }

    public String getDescrizioneProfilo() {
        return descrizioneProfilo;
    }

    public void setDescrizioneProfilo(String descrizioneProfilo) {
        this.descrizioneProfilo = descrizioneProfilo;
    }

    public Boolean getModificabile() {
        return modificabile;
    }

    public void setModificabile(Boolean modificabile) {
        this.modificabile = modificabile;
    }

    public Boolean getValido() {
        return valido;
    }

    public void setValido(Boolean valido) {
        this.valido = valido;
    }

    public Long getIdQuestura() {
        return idQuestura;
    }

    public void setIdQuestura(Long idQuestura) {
        this.idQuestura = idQuestura;
    }

    public String getDescrizioneQuestura() {
        return descrizioneQuestura;
    }

    public void setDescrizioneQuestura(String descrizioneQuestura) {
        this.descrizioneQuestura = descrizioneQuestura;
    }

    public String getIdProvincia() {
        return idProvincia;
    }

    public void setIdProvincia(String idProvincia) {
        this.idProvincia = idProvincia;
    }
}
