-- Rows the code reads by key or code. Loaded by db/create.sh after schema.sql.

-- action types (TIPOAZIONE.ID_TIPOAZIONE holds the WSOP_* strings)
insert into TIPOAZIONE (ID_TIPOAZIONE, DESCRIZIONE) values
 ('WSOP_VERIFICA_ANAGRAFICA', 'Verifica anagrafica sincrona'),
 ('WSOP_VERIFICA_ANAGRAFICA_ASINCRONA', 'Verifica anagrafica asincrona'),
 ('WSOP_VERIFICA_INFOADD', 'Informazioni aggiuntive'),
 ('WSOP_VERIFICA_SDI', 'Verifica SDI'),
 ('WSOP_RETTIFICA', 'Rettifica alla societa emettitrice'),
 ('WSOP_RETTIFICA_SDI', 'Rettifica da SDI'),
 ('WSOP_COMUNICAZIONE_CATTURA', 'Comunicazione cattura alla questura'),
 ('WSOP_AUTENTICAZIONE', 'Autenticazione'),
 ('WSOP_ANAGRAFICA_EVENTI', 'Anagrafica eventi'),
 ('WSOP_ANAGRAFICA_PUNTI_VENDITA', 'Anagrafica punti vendita'),
 ('WSOP_ANAGRAFICA_SOCIETA', 'Anagrafica societa');

-- profiles and functions; the web-service login needs the function whose azione is ServiziWeb
insert into PROFILO (ID_PROFILO, VERSION, DESCRIZIONE, VALIDO, MODIFICABILE) values
 (1, 0, 'Amministratore', 1, 0),
 (2, 0, 'Societa emettitrice', 1, 0),
 (3, 0, 'Societa sportiva', 1, 0),
 (4, 0, 'SDI', 1, 0),
 (5, 0, 'DPA', 1, 0),
 (6, 0, 'Osservatorio', 1, 0),
 (7, 0, 'Amministratore CEN', 1, 0);
insert into FUNZIONE (ID_FUNZIONE, FUNZIONE, TITOLO, MENU, POSIZIONE, AZIONE, IMMAGINE, DISATTIVATO, PADRE_ID_FUNZIONE, WEB) values
 (1, 1, 'Servizi web', 0, 1, 'ServiziWeb', null, 0, null, 0),
 (2, 1, 'Gestione utenti', 1, 2, 'GestioneUtenti', null, 0, null, 1),
 (3, 1, 'Gestione profili', 1, 3, 'GestioneProfili', null, 0, null, 1);
insert into PROFILO_FUNZIONE (ID_PROFILO, ID_FUNZIONE) values (1, 2), (1, 3), (2, 1), (3, 1), (4, 1);

-- lookups read by code
insert into PROVINCIA (ID_PROVINCIA, DESCRIZIONE_PROVINCIA, DATA_INIZIO_VALIDITA, DATA_FINE_VALIDITA) values
 ('NA', 'NAPOLI', '1970-01-01', null),
 ('RM', 'ROMA', '1970-01-01', null);
insert into COMUNE (ID_COMUNE, CODICE_ISTAT, DESCRIZIONE_COMUNE, ID_PROVINCIA, DATA_FINE_VALIDITA) values
 (1, '063049', 'NAPOLI', 'NA', null),
 (2, '058091', 'ROMA', 'RM', null);
insert into NAZIONE (ID_NAZIONE, DESCRIZIONE, VALIDO) values (1, 'ITALIA', 1), (2, 'FRANCIA', 1), (3, 'GERMANIA', 1);
insert into TIPOLOGIABIGLIETTO (CODICE, DESCRIZIONE) values ('01', 'Biglietto'), ('02', 'Abbonamento');

-- the SDI and the CEN
insert into SDI (DENOMINAZIONE, INDIRIZZO_IP, DESCRIZIONE, USERNAME, PASSWORD) values
 ('sdi', 'http://127.0.0.1:8091/axis2/services/GestioneAutorizzazioneSDIService', 'Sistema di indagine', 'calrilia', 'calrilia');
insert into CEN (ID_CEN, INDIRIZZO_IP, NODO) values (1, 'http://127.0.0.1:8094/cen', 'CEN');

-- configuration parameters (Configurazione.getIstance().estrai(NOME))
insert into PARAMETROCONFIGURAZIONE (VERSION, NOME, VALORE, TIPO, DESCRIZIONE, ETICHETTA, VISIBILE) values
 (0, 'NumeroTentativi', '3', 'int', 'Tentativi di accesso prima del blocco', 'Numero tentativi', 1),
 (0, 'NumeroPwdUtilizzate', '5', 'int', 'Password precedenti non riutilizzabili', 'Password utilizzate', 1),
 (0, 'LimiteTemporale', '90', 'int', 'Giorni di validita della password', 'Limite temporale', 1),
 (0, 'LimiteInutilizzo', '180', 'int', 'Giorni di inutilizzo prima del blocco', 'Limite inutilizzo', 1),
 (0, 'LimiteCertificato', '30', 'int', 'Giorni di preavviso della scadenza dei certificati', 'Limite certificato', 1),
 (0, 'timeout.info.add', '30', 'int', 'Minuti per le informazioni aggiuntive', 'Timeout informazioni aggiuntive', 1),
 (0, 'max.richieste.sincrone.non.finalizzate', '10', 'int', 'Richieste sincrone non finalizzate ammesse', 'Max richieste non finalizzate', 1),
 (0, 'CALRILIA_ID_PROFILO_SOC_EMETTITRICE', '2', 'long', 'Profilo delle societa emettitrici', 'Profilo societa emettitrice', 0),
 (0, 'CALRILIA_ID_PROFILO_SOC_SPORTIVA', '3', 'long', 'Profilo delle societa sportive', 'Profilo societa sportiva', 0),
 (0, 'CALRILIA_ID_PROFILO_SDI', '4', 'long', 'Profilo SDI', 'Profilo SDI', 0),
 (0, 'messaggio.IuaNotFoundException', 'Identificativo univoco di autorizzazione non trovato', 'string', 'Messaggio per IUA assente', 'IUA non trovato', 1),
 (0, 'MESSAGGIO_KO', 'Autorizzazione negata', 'string', 'Messaggio di esito negativo', 'Messaggio KO', 1),
 (0, 'PULIZIAWHITELIST_GIORNIMAXCHIUSURAEVENTO', '3', 'int', 'Giorni dopo la chiusura di un evento prima della pulizia', 'Giorni pulizia white list', 1),
 (0, 'CALRILIA.AUDITING.SISTEMACEN.USERNAME', 'cen', 'string', 'Utente di sistema del CEN', 'Utente CEN', 0),
 (0, 'CALRILIA.WS.TIMEOUT.MILLISEC', '30000', 'int', 'Timeout delle chiamate ai servizi web', 'Timeout WS', 1),
 (0, 'CALRILIA_URI_B2B', 'http://127.0.0.1:8080/calrilia/services', 'string', 'Indirizzo dei servizi B2B', 'URI B2B', 1),
 (0, 'CALRILIA_URI_SITOWEB_DOWNLOAD', 'http://127.0.0.1:8080/calriliaCertificati', 'string', 'Sito di scarico dei certificati', 'URI scarico certificati', 1),
 (0, 'CALRILIA_URI_SITOWEB', 'http://127.0.0.1:8080/calrilia', 'string', 'Sito web', 'URI sito web', 1),
 (0, 'calrilia.logging.tipologieLog', 'INFO,DEBUG,WARN,ERROR,FATAL', 'string', 'Livelli di log', 'Tipologie log', 0),
 (0, 'calrilia.logging.listaApplicazioni', 'WebService,Web,Schedulatore', 'string', 'Applicazioni con log', 'Applicazioni', 0),
 (0, 'calrilia.logging.numeroRighe', '50,100,500', 'string', 'Righe da mostrare', 'Numero righe', 0),
 (0, 'calrilia.logging.log4j.WebService', 'logs/WebService.log', 'string', 'Log dei servizi web', 'Log WebService', 0),
 (0, 'calrilia.logging.log4j.Web', 'logs/Web.log', 'string', 'Log del sito web', 'Log Web', 0),
 (0, 'calrilia.logging.log4j.Schedulatore', 'logs/Schedulatore.log', 'string', 'Log dello schedulatore', 'Log Schedulatore', 0);

-- web-service clients (it.calrilia.wsclient): Axis2 client repository and Rampart policy (paths
-- relative to the project directory, built by mvn compile), the questure's WS-Security account
-- (the stand-in stubs/QuesturaStandIn accepts it), no proxy and no SSL store towards the companies
insert into PARAMETROCONFIGURAZIONE (VERSION, NOME, VALORE, TIPO, DESCRIZIONE, ETICHETTA, VISIBILE) values
 (0, 'CALRILIA.WS.SECURITY.AXIS2_REPOSITORY', 'target/classes/axis2', 'string', 'Repository Axis2 dei client (contiene modules/)', 'Repository Axis2', 1),
 (0, 'CALRILIA.WS.SECURITY.AXIS2_XML_FILE', 'target/classes/axis2/axis2.xml', 'string', 'File axis2.xml dei client', 'axis2.xml', 1),
 (0, 'CALRILIA.WS.SECURITY.CLIENT.POLICYFILE', 'target/classes/axis2/policy-client.xml', 'string', 'Policy Rampart dei client (UsernameToken)', 'Policy client', 1),
 (0, 'CALRILIA_USERNAME_B2B_QUESTURE', 'calrilia.questure', 'string', 'Utente WS-Security verso le questure', 'Utente questure', 0),
 (0, 'CALRILIA_PASSWORD_B2B_QUESTURE', 'Questure.Calrilia1', 'string', 'Password WS-Security verso le questure', 'Password questure', 0),
 (0, 'CALRILIA.SOCIETAEMETTITRICE.PROXY.NAME', 'N.D.', 'string', 'Proxy verso le societa emettitrici (N.D. = nessuno)', 'Proxy societa', 1),
 (0, 'CALRILIA.SOCIETAEMETTITRICE.PROXY.PORT', 'N.D.', 'string', 'Porta del proxy verso le societa emettitrici', 'Porta proxy societa', 1),
 (0, 'javax.net.ssl.keyStore', 'N.D.', 'string', 'Keystore per https verso le societa (N.D. = non impostato)', 'Keystore', 0),
 (0, 'javax.net.ssl.keyStorePassword', 'N.D.', 'string', 'Password del keystore', 'Password keystore', 0),
 (0, 'javax.net.ssl.keyStoreType', 'N.D.', 'string', 'Tipo del keystore', 'Tipo keystore', 0),
 (0, 'javax.net.ssl.trustStore', 'N.D.', 'string', 'Truststore per https verso le societa', 'Truststore', 0),
 (0, 'javax.net.ssl.trustStorePassword', 'N.D.', 'string', 'Password del truststore', 'Password truststore', 0),
 (0, 'javax.net.ssl.trustStoreType', 'N.D.', 'string', 'Tipo del truststore', 'Tipo truststore', 0);

-- the authorisation service called by GestioneAutorizzazioneClientImpl: the stand-in
-- stubs/AutorizzazioneStandIn on 127.0.0.1
insert into PARAMETROCONFIGURAZIONE (VERSION, NOME, VALORE, TIPO, DESCRIZIONE, ETICHETTA, VISIBILE) values
 (0, 'calrilia.service.endPointUrl', 'http://127.0.0.1:8090/axis2/services/GestioneAutorizzazioneService', 'string', 'Indirizzo del servizio di autorizzazione', 'Servizio autorizzazione', 1);
