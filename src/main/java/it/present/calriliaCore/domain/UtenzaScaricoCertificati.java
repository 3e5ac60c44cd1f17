/*
 * A serialisable bean for a download account keyed by username. It holds three password strings,
 * an int scaricato counter or flag, and the certificate bytes. The accessors read and write the
 * fields directly, with no validation.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

/**
 * Certificate download account, identified by username.
 */
public class UtenzaScaricoCertificati implements Serializable
{

    private String username;
    private String password;
    private String passwordZip;
    private String passwordCertificato;
    /**
     * Kept as a plain int. No values or range are enforced here.
     */
    private int scaricato;
    /**
     * The byte array is stored and returned as the same object, never copied.
     */
    private byte[] certificato;

    public UtenzaScaricoCertificati()
    {
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPasswordZip()
    {
        return passwordZip;
    }

    public void setPasswordZip(String passwordZip)
    {
        this.passwordZip = passwordZip;
    }

    public String getPasswordCertificato()
    {
        return passwordCertificato;
    }

    public void setPasswordCertificato(String passwordCertificato)
    {
        this.passwordCertificato = passwordCertificato;
    }

    public int getScaricato()
    {
        return scaricato;
    }

    public void setScaricato(int scaricato)
    {
        this.scaricato = scaricato;
    }

    /**
     * Callers get the internal array, so writing into it changes this bean's certificate.
     */
    public byte[] getCertificato()
    {
        return certificato;
    }

    /**
     * Stores the given array reference, so later changes by the caller also change this bean.
     */
    public void setCertificato(byte[] certificato)
    {
        this.certificato = certificato;
    }

}
