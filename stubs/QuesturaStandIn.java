// Stand-in, not the real service: a questura's capture-notice web service, on 127.0.0.1 for tests and local runs.
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for a questura's capture-notice service (operation segnalazione, called by
 * it.calrilia.wsclient.ComunicazioneQuesturaClientImpl through ComunicazioneQuesturaServiceStub).
 * It records each notice it receives (every leaf of RichiestaComunicazioneQuestura by element
 * name) and acknowledges it with the notice's protocol number, its position in the register.
 * By hand: mvn -q test-compile && java -cp target/test-classes QuesturaStandIn [port] [user] [password]
 */
public class QuesturaStandIn extends StandInSoap
{
	public static final String NAMESPACE = "http://comunicazioneQuestura.service.calrilia.fornitore.example";
	public static final int PORTA = 8092;

	private final List<Map<String, String>> notifiche = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public QuesturaStandIn(String utente, String password)
	{
		super(NAMESPACE, utente, password);
	}

	/** the notices recorded so far, in order of arrival */
	public List<Map<String, String>> getNotifiche()
	{
		return notifiche;
	}

	@Override
	protected Element rispondi(Element richiesta, Document risposta) throws Rifiuto
	{
		verificaRichiesta(richiesta, "RichiestaComunicazioneQuestura");
		obbligatorio(richiesta, "Persona", "Cognome");
		obbligatorio(richiesta, "Persona", "Nome");
		obbligatorio(richiesta, "Persona", "DataNascita");
		obbligatorio(richiesta, "Titolo", "NumeroTitolo");
		Map<String, String> notifica = new LinkedHashMap<String, String>();
		foglie(richiesta, notifica);
		int protocollo;
		synchronized (notifiche)
		{
			notifiche.add(notifica);
			protocollo = notifiche.size();
		}
		System.out.println("questura stand-in: notice " + protocollo + " " + notifica);
		return elemento(risposta, "RispostaComunicazioneQuestura", "Acknowledge", String.valueOf(protocollo));
	}

	private static void foglie(Element e, Map<String, String> notifica)
	{
		boolean foglia = true;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
			{
				foglia = false;
				foglie((Element) n, notifica);
			}
		}
		if (foglia)
			notifica.put(e.getLocalName(), e.getTextContent().trim());
	}

	public static void main(String[] args) throws Exception
	{
		int porta = Integer.parseInt(argomento(args, 0, String.valueOf(PORTA)));
		new QuesturaStandIn(argomento(args, 1, "calrilia.questure"), argomento(args, 2, "Questure.Calrilia1")).avvia(porta);
		System.out.println("questura stand-in on http://127.0.0.1:" + porta + "/ComunicazioneQuesturaService");
	}
}
