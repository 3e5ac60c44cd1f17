/*
 * A serialisable bean holding a profile's id, description, two boolean flags, a version number and
 * the set of Funzione it grants. Every accessor reads or writes one field directly, with no checks
 * or copying.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * User profile with the set of functions it grants.
 */
public class Profilo implements Serializable
{

    private long idProfilo;
    private String descrizione;
    private boolean valido;
    private boolean modificabile;
    private long version;
    /**
     * Starts as an empty HashSet, so getFunzioni returns a usable set on a new instance. It can
     * still return null after setFunzioni(null).
     */
    private Set<Funzione> funzioni = new HashSet<Funzione>(0);

    public Profilo()
    {
    }

    public long getIdProfilo()
    {
        return idProfilo;
    }

    public void setIdProfilo(long idProfilo)
    {
        this.idProfilo = idProfilo;
    }

    public String getDescrizione()
    {
        return descrizione;
    }

    public void setDescrizione(String descrizione)
    {
        this.descrizione = descrizione;
    }

    public boolean isValido()
    {
        return valido;
    }

    public void setValido(boolean valido)
    {
        this.valido = valido;
    }

    public boolean isModificabile()
    {
        return modificabile;
    }

    public void setModificabile(boolean modificabile)
    {
        this.modificabile = modificabile;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    /**
     * Returns the live set, so adding to or removing from the result changes this profile's
     * functions.
     */
    public Set<Funzione> getFunzioni()
    {
        return funzioni;
    }

    public void setFunzioni(Set<Funzione> funzioni)
    {
        // Keeps the caller's set object itself, so later changes made through the caller's
        // reference show up here.
        this.funzioni = funzioni;
    }

}
