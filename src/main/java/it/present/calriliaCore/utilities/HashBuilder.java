/*
 * Joins surname, name and date with underscores, then adds province and municipality when the
 * birth nation is null or ITALIA in any case, and the nation otherwise. It hashes the text with
 * Cripto, so A, B, 01/01/1980, province X, municipality Y becomes A_B_01/01/1980_X_Y before
 * hashing.
 */
package it.present.calriliaCore.utilities;

import org.apache.log4j.Logger;

public class HashBuilder {
	
	private static Logger logger = Logger.getLogger(HashBuilder.class);
	
	public static String costruisciHash(String cognome, String nome, String dataFormattata, String sesso, String nazioneNascitaEstera, String comune, String provincia) throws Exception{
		logger.info("##### Inizio metodo #####");
		
		String titolare = cognome+"_"+nome+"_"+dataFormattata;
		
		if(nazioneNascitaEstera==null || nazioneNascitaEstera.equalsIgnoreCase("ITALIA")){
			titolare+="_"+provincia+"_"+comune;
		}
		else{
			titolare+="_"+nazioneNascitaEstera;
		}
		String titolareHash = Cripto.getInstance().convert(titolare);
		logger.info("##### Fine metodo #####");
		return titolareHash;
	}
	
}
