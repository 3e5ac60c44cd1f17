/*
 * Calls Cripto.getInstance, then prints the HashBuilder.costruisciHash result for fixed sample
 * values with a null fifth argument; failures are printed.
 */
import it.present.calriliaCore.utilities.Cripto;
import it.present.calriliaCore.utilities.HashBuilder;

public class Test {
	public static void main(String args[]){
		
		Cripto.getInstance();
		try {
			System.out.println(HashBuilder.costruisciHash("ROSSI", "LUCA", "01-01-1970", "M", null, "NAPOLI", "NA"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
