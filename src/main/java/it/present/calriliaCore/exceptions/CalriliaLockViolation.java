package it.present.calriliaCore.exceptions;

/**
 * Evenuale eccezione da gestire che indica il fatto che il evento e' stato acceduto da piu utenze contemporaneamente
 * 
 *
 */
public class CalriliaLockViolation extends CalriliaException {

}
