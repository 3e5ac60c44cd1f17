// Stand-in, not the real service: the SDI authorisation web service, on 127.0.0.1 for tests and local runs.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the SDI authorisation service (operation autorizzazioneSDI, called by
 * it.calrilia.wsclient.AutorizzazioneSdiServiceImpl through GestioneAutorizzazioneSDIServiceStub).
 * It holds the persons with an impediment, loaded from a text file, one per line:
 * COGNOME;NOME;DATA_NASCITA(dd-MM-yyyy);LUOGO_NASCITA(comune or foreign country);TIPOLOGIE
 * (title type codes separated by commas, or * for all). The answer's EsitoVerificaSDI is KO when
 * the requested person and title type match a held person, OK otherwise.
 * By hand: mvn -q test-compile && java -cp target/test-classes SdiStandIn [port] [persons file] [user] [password]
 */
public class SdiStandIn extends StandInSoap
{
	public static final String NAMESPACE = "http://autorizzazioneSDI.service.calrilia.fornitore.example";
	public static final int PORTA = 8091;
	public static final String FILE_PERSONE = "stubs/sdi-persone.txt";

	private final List<String[]> persone = new ArrayList<String[]>();

	public SdiStandIn(String filePersone, String utente, String password) throws IOException
	{
		super(NAMESPACE, utente, password);
		for (String riga : Files.readAllLines(Paths.get(filePersone), StandardCharsets.UTF_8))
		{
			if (!riga.trim().isEmpty() && !riga.startsWith("#"))
				persone.add(riga.trim().split("\\s*;\\s*"));
		}
	}

	@Override
	protected Element rispondi(Element richiesta, Document risposta) throws Rifiuto
	{
		verificaRichiesta(richiesta, "RichiestaDiAutorizzazione");
		String cognome = obbligatorio(richiesta, "Persona", "Cognome");
		String nome = obbligatorio(richiesta, "Persona", "Nome");
		String dataNascita = obbligatorio(richiesta, "Persona", "DataNascita");
		String luogo = testo(richiesta, "Persona", "LuogoNascita", "NazioneNascitaItaliana", "ComuneNascita");
		if (luogo == null)
			luogo = obbligatorio(richiesta, "Persona", "LuogoNascita", "NazioneNascitaEstera");
		String tipologia = obbligatorio(richiesta, "TipologiaTitolo");
		String esito = "OK";
		for (String[] p : persone)
		{
			if (p[0].equalsIgnoreCase(cognome) && p[1].equalsIgnoreCase(nome) && p[2].equals(dataNascita)
					&& p[3].equalsIgnoreCase(luogo)
					&& (p[4].equals("*") || Arrays.asList(p[4].split("\\s*,\\s*")).contains(tipologia)))
				esito = "KO";
		}
		return elemento(risposta, "RispostaDiAutorizzazione", "EsitoVerificaSDI", esito);
	}

	public static void main(String[] args) throws IOException
	{
		int porta = Integer.parseInt(argomento(args, 0, String.valueOf(PORTA)));
		SdiStandIn sdi = new SdiStandIn(argomento(args, 1, FILE_PERSONE), argomento(args, 2, "calrilia"), argomento(args, 3, "calrilia"));
		sdi.avvia(porta);
		System.out.println("SDI stand-in on http://127.0.0.1:" + porta + "/axis2/services/GestioneAutorizzazioneSDIService, " + sdi.persone.size() + " persons");
	}
}
