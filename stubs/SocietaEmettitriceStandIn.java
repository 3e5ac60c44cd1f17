// Stand-in, not the real service: an issuing company's rettifica web service, on 127.0.0.1 for tests and local runs.
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for an issuing company's rettifica service (operation rettifica, called by
 * it.calrilia.wsclient.GestioneRettificaClientImpl through GestioneRettificaServiceStub).
 * It takes the KO notice of an authorisation (IuA, numeric), records the IuA as withdrawn and
 * acknowledges it by returning that IuA.
 * By hand: mvn -q test-compile && java -cp target/test-classes SocietaEmettitriceStandIn port user password
 * (user and password: the company's UTENZA.USERNAME and UTENZA.PASSWORD, which the client sends).
 */
public class SocietaEmettitriceStandIn extends StandInSoap
{
	public static final String NAMESPACE = "http://rettifica.service.calrilia.fornitore.example";
	public static final int PORTA = 8093;

	private final List<Long> iuaRettificati = Collections.synchronizedList(new ArrayList<Long>());

	public SocietaEmettitriceStandIn(String utente, String password)
	{
		super(NAMESPACE, utente, password);
	}

	/** the IuAs whose rettifica was acknowledged, in order of arrival */
	public List<Long> getIuaRettificati()
	{
		return iuaRettificati;
	}

	@Override
	protected Element rispondi(Element richiesta, Document risposta) throws Rifiuto
	{
		verificaRichiesta(richiesta, "RichiestaDiRettifica");
		String iua = obbligatorio(richiesta, "IuA");
		if (!iua.matches("[0-9]{1,18}"))
			throw new Rifiuto("IuA non valido: " + iua);
		if (!"KO".equals(testo(richiesta, "NotificaAutKO")))
			throw new Rifiuto("NotificaAutKO non valida");
		iuaRettificati.add(Long.valueOf(iua));
		System.out.println("company stand-in: rettifica of IuA " + iua + " (" + testo(richiesta, "MotivazioneKO") + ")");
		return elemento(risposta, "RispostaDiRettifica", "IuA", iua);
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.out.println("usage: SocietaEmettitriceStandIn port user password");
			return;
		}
		int porta = Integer.parseInt(args[0]);
		new SocietaEmettitriceStandIn(args[1], args[2]).avvia(porta);
		System.out.println("company stand-in on http://127.0.0.1:" + porta + "/GestioneRettificaService");
	}
}
