-- Schema of the calrilia database (MariaDB / MySQL, InnoDB). Tables follow the hbm.xml mappings in
-- src/main/resources/it/present/calriliaCore/domain; the tables and views that only native SQL
-- names come at the end. Loaded by db/create.sh.

create table ANAGRAFICACONI (
    CODICE_CONI varchar(255) not null,
    DESCRIZIONE varchar(255),
    primary key (CODICE_CONI)
) ENGINE=InnoDB;

create table ANAGRAFICAPERSONA (
    ID_PERSONA bigint not null auto_increment,
    DATA_INSERIMENTO datetime,
    TITOLARE varchar(255),
    MANDATO_CATTURA bit,
    STATO bit,
    primary key (ID_PERSONA)
) ENGINE=InnoDB;

create table ANAGRAFICAPERSONA_SOCIETAEMETTITRICE (
    ID_PERSONA bigint not null,
    ID_SOCIETA_EMETTITRICE bigint not null,
    DATA_INSERIMENTO datetime,
    primary key (ID_PERSONA, ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table ANAGRAFICAPERSONA_TITOLOACCESSO (
    ID_UNIVOCO_AUTORIZZAZIONE bigint not null auto_increment,
    DATA_INSERIMENTO datetime,
    ID_PERSONA bigint,
    ID_PV bigint,
    ID_SOCIETA_EMETTITRICE bigint,
    ID_TIPOLOGIABIGLIETTO varchar(255),
    primary key (ID_UNIVOCO_AUTORIZZAZIONE)
) ENGINE=InnoDB;

create table ASSURANCECOMUNICAZIONE (
    ID_ASSURANCECOMUNICAZIONE bigint not null auto_increment,
    DATA_ASSURANCE datetime,
    DETTAGLIO varchar(255),
    DURATA integer,
    ERRORE bit,
    NODO varchar(255),
    TIPO varchar(255),
    primary key (ID_ASSURANCECOMUNICAZIONE)
) ENGINE=InnoDB;

create table ASSURANCECOMUNICAZIONE_CEN (
    ID_ASSURANCECOMUNICAZIONE bigint not null,
    ID_CEN integer not null,
    primary key (ID_ASSURANCECOMUNICAZIONE, ID_CEN)
) ENGINE=InnoDB;

create table ASSURANCECOMUNICAZIONE_QUESTURA (
    ID_ASSURANCECOMUNICAZIONE bigint not null,
    ID_QUESTURA bigint not null,
    primary key (ID_ASSURANCECOMUNICAZIONE, ID_QUESTURA)
) ENGINE=InnoDB;

create table ASSURANCECOMUNICAZIONE_SDI (
    ID_ASSURANCECOMUNICAZIONE bigint not null,
    DENOMINAZIONE varchar(255) not null,
    primary key (ID_ASSURANCECOMUNICAZIONE, DENOMINAZIONE)
) ENGINE=InnoDB;

create table ASSURANCECOMUNICAZIONE_SOCIETAEMETTITRICE (
    ID_ASSURANCECOMUNICAZIONE bigint not null,
    ID_SOCIETA_EMETTITRICE bigint not null,
    primary key (ID_ASSURANCECOMUNICAZIONE, ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table AUDITINGACCESSI (
    SESSION_ID varchar(255) not null,
    USERNAME varchar(255),
    DATA_LOGIN datetime,
    DATA_LOGOUT datetime,
    primary key (SESSION_ID)
) ENGINE=InnoDB;

create table AUDITINGAZIONE (
    ID_AUDITINGAZIONE bigint not null auto_increment,
    ID_TIPOAZIONE varchar(255),
    ERRORE bit,
    DETTAGLIO varchar(255),
    DURATA integer,
    ID_UNIVOCO_AUTORIZZAZIONE varchar(255),
    DATA_AZIONE datetime,
    ID_PROVINCIA varchar(255),
    USERNAME varchar(255),
    DATI_INVIATI text,
    primary key (ID_AUDITINGAZIONE)
) ENGINE=InnoDB;

create table AUDITINGAZIONE_QUESTURA (
    ID_AUDITINGAZIONE bigint not null,
    ID_QUESTURA bigint not null,
    primary key (ID_AUDITINGAZIONE, ID_QUESTURA)
) ENGINE=InnoDB;

create table AUDITINGAZIONE_SDI (
    ID_AUDITINGAZIONE bigint not null,
    DENOMINAZIONE varchar(255) not null,
    primary key (ID_AUDITINGAZIONE, DENOMINAZIONE)
) ENGINE=InnoDB;

create table AUDITINGAZIONE_SOCIETAEMETTITRICE (
    ID_AUDITINGAZIONE bigint not null,
    ID_SOCIETA_EMETTITRICE bigint not null,
    primary key (ID_AUDITINGAZIONE, ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table CEN (
    ID_CEN integer not null auto_increment,
    INDIRIZZO_IP varchar(255),
    NODO varchar(255),
    primary key (ID_CEN)
) ENGINE=InnoDB;

create table CERTIFICATO (
    ID_CERTIFICATO bigint not null auto_increment,
    USERNAME varchar(255),
    VALIDO bit,
    DATA_EMISSIONE datetime,
    DATA_SCADENZA datetime,
    primary key (ID_CERTIFICATO)
) ENGINE=InnoDB;

create table CODASEGNALAZIONECATTURA (
    ID_CODASEGNALAZIONECATTURA bigint not null auto_increment,
    NOME varchar(255),
    COGNOME varchar(255),
    DATA_NASCITA varchar(255),
    COMUNE_NASCITA varchar(255),
    PROVINCIA_NASCITA varchar(255),
    SESSO varchar(255),
    NAZIONE_NASCITA varchar(255),
    STATO varchar(255),
    TENTATIVO integer default 0,
    ID_QUESTURA bigint,
    ID_UNIVOCO_AUTORIZZAZIONE bigint,
    primary key (ID_CODASEGNALAZIONECATTURA)
) ENGINE=InnoDB;

create table COMUNE (
    ID_COMUNE bigint not null auto_increment,
    CODICE_ISTAT varchar(255),
    DESCRIZIONE_COMUNE varchar(255),
    ID_PROVINCIA varchar(255),
    DATA_FINE_VALIDITA datetime,
    primary key (ID_COMUNE)
) ENGINE=InnoDB;

create table DISSERVIZIO (
    ID_DISSERVIZIO bigint not null auto_increment,
    VERSION bigint not null,
    CANCELLATO bit,
    DETTAGLIO varchar(255),
    DATA_INSERIMENTO datetime,
    DATA_CHIUSURA datetime,
    CHIUSO bit,
    OGGETTO varchar(255),
    primary key (ID_DISSERVIZIO)
) ENGINE=InnoDB;

create table DISSERVIZIO_QUESTURA (
    ID_DISSERVIZIO bigint not null,
    ID_QUESTURA bigint not null,
    primary key (ID_DISSERVIZIO, ID_QUESTURA)
) ENGINE=InnoDB;

create table DISSERVIZIO_SOCIETAEMETTITRICE (
    ID_DISSERVIZIO bigint not null,
    ID_SOCIETA_EMETTITRICE bigint not null,
    primary key (ID_DISSERVIZIO, ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table EVENTO (
    ID_EVENTO bigint not null auto_increment,
    ID_SOCIETA_EMETTITRICE bigint,
    ID_COMUNE bigint,
    CODICE_EVENTO varchar(255),
    ELIMINATO bit,
    EVENTO_TERMINATO bit,
    DATA_EVENTO datetime,
    DESCRIZIONE_EVENTO varchar(255),
    INDIRIZZO_EVENTO varchar(255),
    TIPOLOGIA varchar(255),
    ID_SOCIETASPORTIVA bigint,
    primary key (ID_EVENTO)
) ENGINE=InnoDB;

create table FUNZIONE (
    ID_FUNZIONE bigint not null auto_increment,
    FUNZIONE bit,
    TITOLO varchar(255),
    MENU bit,
    POSIZIONE integer,
    AZIONE varchar(255),
    IMMAGINE varchar(255),
    DISATTIVATO bit,
    PADRE_ID_FUNZIONE bigint,
    WEB bit,
    primary key (ID_FUNZIONE)
) ENGINE=InnoDB;

create table NAZIONE (
    ID_NAZIONE bigint not null auto_increment,
    DESCRIZIONE varchar(255),
    VALIDO bit,
    primary key (ID_NAZIONE)
) ENGINE=InnoDB;

create table PARAMETROCONFIGURAZIONE (
    ID_PARAMETROCONFIGURAZIONE bigint not null auto_increment,
    VERSION bigint not null,
    NOME varchar(255),
    VALORE varchar(255),
    TIPO varchar(255),
    DESCRIZIONE varchar(255),
    ETICHETTA varchar(255),
    VISIBILE bit,
    primary key (ID_PARAMETROCONFIGURAZIONE)
) ENGINE=InnoDB;

create table PROFILO (
    ID_PROFILO bigint not null auto_increment,
    VERSION bigint not null,
    DESCRIZIONE varchar(255),
    VALIDO bit,
    MODIFICABILE bit,
    primary key (ID_PROFILO)
) ENGINE=InnoDB;

create table PROFILO_FUNZIONE (
    ID_PROFILO bigint not null,
    ID_FUNZIONE bigint not null,
    primary key (ID_PROFILO, ID_FUNZIONE)
) ENGINE=InnoDB;

create table PROVINCIA (
    ID_PROVINCIA varchar(255) not null,
    DESCRIZIONE_PROVINCIA varchar(255),
    DATA_INIZIO_VALIDITA datetime,
    DATA_FINE_VALIDITA datetime,
    primary key (ID_PROVINCIA)
) ENGINE=InnoDB;

create table PUNTOVENDITA (
    ID_PV bigint unsigned not null auto_increment,
    ID_PUNTOVENDITA varchar(255),
    ID_SOCIETA_EMETTITRICE bigint,
    ID_COMUNE bigint,
    RAG_SOCIALE varchar(255),
    INDIRIZZO varchar(255),
    ELIMINATO bit,
    primary key (ID_PV)
) ENGINE=InnoDB;

create table QUESTURA (
    ID_QUESTURA bigint not null auto_increment,
    ID_PROVINCIA varchar(255),
    INDIRIZZO_MAIL varchar(255),
    INDIRIZZO_IP varchar(255),
    NUMERO_TELEFONO varchar(255),
    DESCRIZIONE varchar(255),
    CUFF_SEGN varchar(255),
    primary key (ID_QUESTURA)
) ENGINE=InnoDB;

create table QUESTURA_UTENZA (
    ID_QUESTURA bigint not null,
    USERNAME varchar(255) not null,
    primary key (USERNAME, ID_QUESTURA)
) ENGINE=InnoDB;

create table SCHEDULEGIORNALIERO (
    ID_SCHEDULEGIORNALIERO bigint not null auto_increment,
    ID_SCHEDULE_JOB bigint,
    MINUTI integer,
    ORA integer,
    primary key (ID_SCHEDULEGIORNALIERO)
) ENGINE=InnoDB;

create table SCHEDULEINTERVALLOMINUTI (
    ID_SCHEDULE_INTERVALLO_MINUTI bigint not null auto_increment,
    ID_SCHEDULE_JOB bigint,
    INTERVALLO_MINUTI integer,
    primary key (ID_SCHEDULE_INTERVALLO_MINUTI)
) ENGINE=InnoDB;

create table SCHEDULEJOB (
    ID_SCHEDULE_JOB bigint not null auto_increment,
    VERSION bigint not null,
    NOME varchar(255),
    DESCRIZIONE varchar(255),
    CLASSE varchar(255),
    DISATTIVATO bit,
    IN_ESECUZIONE bit,
    RISCHEDULATO bit,
    primary key (ID_SCHEDULE_JOB)
) ENGINE=InnoDB;

create table SDI (
    DENOMINAZIONE varchar(255) not null,
    INDIRIZZO_IP varchar(255),
    DESCRIZIONE varchar(255),
    USERNAME varchar(255),
    PASSWORD varchar(255),
    primary key (DENOMINAZIONE)
) ENGINE=InnoDB;

create table SOCIETAEMETTITRICE (
    ID_SOCIETA_EMETTITRICE bigint not null auto_increment,
    USERNAME varchar(255),
    USERNAME_QUESTURA varchar(255),
    ID_COMUNE bigint,
    DENOM_SOCIETA_EMETTITRICE varchar(255),
    NOME_RAPPRESENTANTE varchar(255),
    COGNOME_RAPPRESENTANTE varchar(255),
    DATA_NASCITA_RAPPRESENTANTE datetime,
    TEL_SOCIETA varchar(255),
    EMAIL varchar(255),
    ELIMINATO bit,
    INDIRIZZO_IP varchar(255),
    primary key (ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table SOCIETASPORTIVA (
    ID_SOCIETASPORTIVA bigint not null auto_increment,
    ID_COMUNE bigint,
    COGNOME_RAPPRESENTANTE varchar(255),
    NOME_RAPPRESENTANTE varchar(255),
    DATA_NASCITA_RAPPRESENTANTE datetime,
    TEL_SOCIETA varchar(255),
    FAX_SOCIETA varchar(255),
    RESIDENZA_RAPPRESENTANTE_SOCIALE varchar(255),
    ID_COMUNE_NASCITA bigint,
    ELIMINATO bit,
    RAGIONE_SOCIALE varchar(255),
    INDIRIZZO_SOCIETA varchar(255),
    CODICE_CONI varchar(255),
    USERNAME varchar(255),
    USERNAME_QUESTURA varchar(255),
    primary key (ID_SOCIETASPORTIVA)
) ENGINE=InnoDB;

create table SOCIETASPORTIVA_SOCIETAEMETTITRICE (
    ID_SOCIETA_EMETTITRICE bigint not null,
    ID_SOCIETASPORTIVA bigint not null,
    primary key (ID_SOCIETASPORTIVA, ID_SOCIETA_EMETTITRICE)
) ENGINE=InnoDB;

create table STORICOPASSWORD (
    ID_STORICOPASSWORD bigint not null auto_increment,
    USERNAME varchar(255),
    PASSWORD varchar(255),
    DATA_INIZIO datetime,
    primary key (ID_STORICOPASSWORD)
) ENGINE=InnoDB;

create table STORICO_DINIEGHI (
    ID_STORICO_DINIEGHI bigint not null auto_increment,
    ID_PV bigint,
    ID_SOCIETA_EMETTITRICE bigint,
    ID_TIPOLOGIABIGLIETTO varchar(255),
    ID_TIPOAZIONE varchar(255),
    TITOLARE varchar(255),
    DATA_INSERIMENTO datetime,
    primary key (ID_STORICO_DINIEGHI)
) ENGINE=InnoDB;

create table TIPOAZIONE (
    ID_TIPOAZIONE varchar(255) not null,
    DESCRIZIONE varchar(255),
    primary key (ID_TIPOAZIONE)
) ENGINE=InnoDB;

create table TIPOLOGIABIGLIETTO (
    CODICE varchar(255) not null,
    DESCRIZIONE varchar(255),
    primary key (CODICE)
) ENGINE=InnoDB;

create table TITOLOACCESSO (
    ID_TITOLO_ACCESSO bigint not null auto_increment,
    DATA_INSERIMENTO datetime,
    DATA_SCADENZA datetime,
    GATE varchar(255),
    POSTO_ASSEGNATO varchar(255),
    NUMERO_TITOLO varchar(255),
    ID_EVENTO bigint,
    ID_UNIVOCO_AUTORIZZAZIONE bigint,
    CODA_CALRILIA varchar(255),
    NOME_IMPIANTO varchar(255),
    primary key (ID_TITOLO_ACCESSO)
) ENGINE=InnoDB;

create table UTENZA (
    USERNAME varchar(255) not null,
    VERSION bigint not null,
    ID_PROFILO bigint,
    PASSWORD varchar(255),
    DATA_CREAZIONE_UTENTE datetime,
    ACCESSI_KO integer,
    DATA_ULTIMO_UTILIZZO datetime,
    QUALIFICA varchar(255),
    COGNOME varchar(255),
    NOME varchar(255),
    BLOCCO_TENTATIVI bit,
    BLOCCO_TEMPORALE bit,
    BLOCCO_AMMINISTRATIVO bit,
    PASSWORD_SCADUTA bit,
    DATA_INIZIO datetime,
    PASSWORD_RESET bit,
    ELIMINATO bit,
    primary key (USERNAME)
) ENGINE=InnoDB;

create table UTENZASCARICOCERTIFICATI (
    USERNAME varchar(255) not null,
    PASSWORD varchar(255),
    PASSWORD_ZIP varchar(255),
    PASSWORD_CERTIFICATO varchar(255),
    SCARICATO integer,
    CERTIFICATO mediumblob,
    primary key (USERNAME)
) ENGINE=InnoDB;

-- tables named only by the batch jobs' SQL
create table CODASEGNALAZIONECATTURADASPO (
    ID_CODASEGNALAZIONECATTURADASPO bigint not null auto_increment,
    STATO varchar(255),
    TENTATIVO integer default 0,
    primary key (ID_CODASEGNALAZIONECATTURADASPO)
) ENGINE=InnoDB;

create table ABBONAMENTO (
    ID_ABBONAMENTO bigint not null auto_increment,
    ID_PERSONA bigint not null,
    primary key (ID_ABBONAMENTO)
) ENGINE=InnoDB;

create table TESSERATIFOSO (
    ID_TESSERATIFOSO bigint not null auto_increment,
    ID_PERSONA bigint not null,
    primary key (ID_TESSERATIFOSO)
) ENGINE=InnoDB;

-- V_WHITELIST (WhiteList, WhiteListDAO): one row per authorisation (IUA) with its access
-- title, the person, the event and its sport club, the issuing company and the point of sale with
-- the point of sale's comune and province
create view V_WHITELIST as
select AT.ID_UNIVOCO_AUTORIZZAZIONE as IUA,
       TA.DATA_INSERIMENTO, TA.DATA_SCADENZA, TA.GATE, TA.POSTO_ASSEGNATO, TA.NUMERO_TITOLO, TA.NOME_IMPIANTO,
       TB.DESCRIZIONE,
       E.CODICE_EVENTO, E.TIPOLOGIA, E.DATA_EVENTO, E.DESCRIZIONE_EVENTO, E.INDIRIZZO_EVENTO,
       SS.NOME_RAPPRESENTANTE, SS.TEL_SOCIETA as TELEFONO_SOCIETA, SS.INDIRIZZO_SOCIETA as INDIRIZZO,
       SS.RAGIONE_SOCIALE,
       AP.TITOLARE, AP.STATO,
       SE.DENOM_SOCIETA_EMETTITRICE as DENOMINAZIONE_SOCIETA_EMETTITRICE, AT.ID_SOCIETA_EMETTITRICE,
       AT.ID_PV as ID_PUNTO_VENDITA, PV.RAG_SOCIALE as RAGIONE_SOCIALE_PUNTO_VENDITA,
       PV.ID_COMUNE as COMUNE, PR.DESCRIZIONE_PROVINCIA
  from ANAGRAFICAPERSONA_TITOLOACCESSO AT
  join TITOLOACCESSO TA on TA.ID_UNIVOCO_AUTORIZZAZIONE = AT.ID_UNIVOCO_AUTORIZZAZIONE
  join ANAGRAFICAPERSONA AP on AP.ID_PERSONA = AT.ID_PERSONA
  join EVENTO E on E.ID_EVENTO = TA.ID_EVENTO
  left join SOCIETASPORTIVA SS on SS.ID_SOCIETASPORTIVA = E.ID_SOCIETASPORTIVA
  left join TIPOLOGIABIGLIETTO TB on TB.CODICE = AT.ID_TIPOLOGIABIGLIETTO
  left join SOCIETAEMETTITRICE SE on SE.ID_SOCIETA_EMETTITRICE = AT.ID_SOCIETA_EMETTITRICE
  left join PUNTOVENDITA PV on PV.ID_PV = AT.ID_PV
  left join COMUNE CO on CO.ID_COMUNE = PV.ID_COMUNE
  left join PROVINCIA PR on PR.ID_PROVINCIA = CO.ID_PROVINCIA;

-- user list of the administration pages (ElencoUtenti): one row per user with its profile and questura
create view ELENCOUTENTI as
select U.USERNAME, U.DATA_CREAZIONE_UTENTE, U.DATA_ULTIMO_UTILIZZO, U.BLOCCO_TENTATIVI, U.BLOCCO_TEMPORALE,
       U.BLOCCO_AMMINISTRATIVO, U.PASSWORD_SCADUTA, P.ID_PROFILO, P.DESCRIZIONE as DESCRIZIONE_PROFILO,
       P.MODIFICABILE, P.VALIDO, Q.ID_QUESTURA, Q.DESCRIZIONE as DESCRIZIONE_QUESTURA, Q.ID_PROVINCIA
from UTENZA U
join PROFILO P on P.ID_PROFILO = U.ID_PROFILO
left join QUESTURA_UTENZA QU on QU.USERNAME = U.USERNAME
left join QUESTURA Q on Q.ID_QUESTURA = QU.ID_QUESTURA;

-- views read by the capture-queue jobs
-- pending capture notices (STATO '0'), one row per queue row and access title of its IUA, with the
-- person, point of sale, event and questura to alert
create view V_INVIO_MANDATI_CATTURA as
select CSC.ID_UNIVOCO_AUTORIZZAZIONE as IUA, CSC.ID_CODASEGNALAZIONECATTURA as ID_CODA,
    TA.NUMERO_TITOLO, TA.POSTO_ASSEGNATO as POSTO_EVENTO, TA.GATE as VARCO_EVENTO, TA.NOME_IMPIANTO,
    CSC.COGNOME, CSC.NOME, CSC.DATA_NASCITA, CSC.SESSO, CSC.NAZIONE_NASCITA, CSC.PROVINCIA_NASCITA,
    CSC.COMUNE_NASCITA, PV.RAG_SOCIALE as RAG_SOCIALE_PV, PV.INDIRIZZO as INDIRIZZO_PV,
    CPV.DESCRIZIONE_COMUNE as COMUNE_PV, CPV.ID_PROVINCIA as SIGLA_PROVINCIA_PV,
    E.DATA_EVENTO, E.DESCRIZIONE_EVENTO, E.INDIRIZZO_EVENTO, E.TIPOLOGIA as TIPOLOGIA_EV,
    CE.DESCRIZIONE_COMUNE as COMUNE_EV, CE.ID_PROVINCIA as SIGLA_PROVINCIA_EV,
    Q.INDIRIZZO_IP as INDIRIZZO_IP_QUESTURA, Q.DESCRIZIONE as DESCRIZIONE_QUESTURA, Q.ID_QUESTURA,
    Q.ID_PROVINCIA as SIGLA_PROVINCIA_QUESTURA, CSC.TENTATIVO
from CODASEGNALAZIONECATTURA CSC
    join QUESTURA Q on Q.ID_QUESTURA = CSC.ID_QUESTURA
    join ANAGRAFICAPERSONA_TITOLOACCESSO AT on AT.ID_UNIVOCO_AUTORIZZAZIONE = CSC.ID_UNIVOCO_AUTORIZZAZIONE
    join TITOLOACCESSO TA on TA.ID_UNIVOCO_AUTORIZZAZIONE = CSC.ID_UNIVOCO_AUTORIZZAZIONE
    join EVENTO E on E.ID_EVENTO = TA.ID_EVENTO
    left join COMUNE CE on CE.ID_COMUNE = E.ID_COMUNE
    left join PUNTOVENDITA PV on PV.ID_PV = AT.ID_PV
    left join COMUNE CPV on CPV.ID_COMUNE = PV.ID_COMUNE
where CSC.STATO = '0';

-- questure to alert for an IUA: those of the provinces where the events of its access titles are held
create view V_IUA_QUESTURE as
select distinct TA.ID_UNIVOCO_AUTORIZZAZIONE as IUA, Q.ID_QUESTURA as ID_QUESTURA_DA_ALLERTARE
from TITOLOACCESSO TA
    join EVENTO E on E.ID_EVENTO = TA.ID_EVENTO
    join COMUNE C on C.ID_COMUNE = E.ID_COMUNE
    join QUESTURA Q on Q.ID_PROVINCIA = C.ID_PROVINCIA;
