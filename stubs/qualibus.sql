-- Stand-in for the Qualibus SQL Server database (not available): the Qualibus tables Qgap reads, with a small sample data set.
-- Written for H2 in MSSQLServer mode. One statement per line group, each ending with a semicolon at end of line.

CREATE TABLE PER_TIPI_ANAGR (
  ID_TIPO_ANAGR INT PRIMARY KEY,
  DESCR_TIPO_ANAGR VARCHAR(100)
);

CREATE TABLE PER_ANAGRAFICA (
  ID_DIPENDENTE INT PRIMARY KEY,
  COGNOME VARCHAR(100),
  NOME VARCHAR(100),
  STATO CHAR(1),
  ID_TIPO_ANAGR INT
);

CREATE TABLE MSQ_FUNZIONI (
  ID_FUNZIONE INT PRIMARY KEY,
  COD_FUNZIONE VARCHAR(20),
  DESCR_FUNZIONE VARCHAR(100)
);

CREATE TABLE PER_DIPENDENTI_FUNZIONI (
  ID_DIPENDENTE INT,
  ID_FUNZIONE INT
);

-- TIPO_TITOLO codes are those of SolvoBex.SpecificTitoloTypeComputer:
-- 1 = unico (one-off), 2 = iniziale (initial), 3 = periodico (periodic), 4 = aggiornamento (refresher), -1 = not managed.
CREATE TABLE FOR_TITOLI_FORMATIVI (
  ID_TITOLO_FORMATIVO INT PRIMARY KEY,
  COD_TITOLO VARCHAR(20),
  DESCR_TITOLO VARCHAR(200),
  TIPO_TITOLO INT,
  PERIODICITA_MESI INT,
  ORE_MINIME DECIMAL(10,2),
  ID_TITOLO_INIZIALE INT NULL
);

CREATE TABLE MSQ_FUNZIONI_TITOLI (
  ID_FUNZIONE INT,
  ID_TITOLO_FORMATIVO INT,
  ENTRO_N_GIORNI INT
);

CREATE TABLE CES_ANAGRAFICA (
  ID_CESPITE INT PRIMARY KEY,
  COD_CESPITE VARCHAR(20),
  DESCR_CESPITE VARCHAR(100)
);

CREATE TABLE EVA_CLASSI_EVENTO (
  ID_CLASSE INT PRIMARY KEY,
  DESCR_CLASSE VARCHAR(100)
);

CREATE TABLE EVA_TESTATA_EVENTO (
  ID_EVENTO INT PRIMARY KEY,
  ID_CLASSE INT,
  ID_TITOLO_FORMATIVO INT,
  DATA_EVENTO DATE,
  ORE DECIMAL(10,2),
  DESCR_EVENTO VARCHAR(200)
);

CREATE TABLE EVA_PARTECIPANTI (
  ID_EVENTO INT,
  ID_DIPENDENTE INT,
  ORE_FATTE DECIMAL(10,2)
);

CREATE TABLE QAPP_DATA (
  GUID VARCHAR(40) PRIMARY KEY,
  STYLE_ID VARCHAR(50),
  DATA DATE,
  RIFERIMENTO VARCHAR(100),
  MAIN_ID VARCHAR(40),
  DESCRIZIONE VARCHAR(200),
  DETTAGLIO VARCHAR(1000),
  PRIVATE_DATA VARCHAR(1000),
  MOTIVO VARCHAR(500)
);

-- Sample data. All event dates are relative to the current date (T = CURRENT_DATE).
-- Expected gap status per (employee, title), with reference date = T and advance notification months = 2:
--   1 Rossi Mario (functions 1 MAG, 3 RSPP)
--     title 1 Antincendio (periodic P=36 M=8): event 101, 8h at T-12 months. H=8 >= 8, expiration T+24 months: ok
--     title 3 Formazione generale sicurezza (unico M=4): event 102, 4h at T-30 months. H=4 >= 4: ok
--     title 2 Primo soccorso (periodic P=24 M=12): event 103, 12h at T-23 months. expiration T+1 month (< 2 months): daProgrammare
--     title 6 Titolo non gestito (TIPO_TITOLO -1): in the view, but not managed (no result)
--   2 Bianchi Anna (function 2 CAR)
--     title 3 Formazione generale sicurezza (unico M=4): no training (event 110 is an audit, class 1, it does not count): gap
--     title 4 Carrellisti iniziale (iniziale M=12): event 104, 12h at T-24 months: ok
--     title 5 Aggiornamento carrellisti (aggiornamento P=60 M=4, initial = 4): event 109, 4h at T-12 months. expiration T+48 months: ok
--   3 Verdi Luca (function 1 MAG)
--     title 1 Antincendio (periodic P=36 M=8): event 105, 8h at T-40 months. expiration T-4 months (past): gap
--     title 3 Formazione generale sicurezza (unico M=4): event 106, 2h at T-6 months. 0 < 2 < 4: daConcludere
--   4 Neri Paola (functions 1 MAG, 3 RSPP)
--     title 1 Antincendio (periodic P=36 M=8): no past training, event 108 (8h) at T+1 month in the future: inProgramma
--     title 3 Formazione generale sicurezza (unico M=4): event 102, 4h at T-30 months: ok
--     title 2 Primo soccorso (periodic P=24 M=12): event 107, 6h at T-6 months. 0 < 6 < 12, T < (T-6 months)+24 months: daConcludere
--     title 6 Titolo non gestito (TIPO_TITOLO -1): in the view, but not managed (no result)
--   5 Gallo Marco: active, no function, so no result (he took part in event 101 anyway)
--   6 Esposito Giulia: inactive (STATO '0'), holds function 1 MAG, so no result (she took part in event 101)
--   7 Ferrari Sara (function 2 CAR)
--     title 3 Formazione generale sicurezza (unico M=4): no training: gap
--     title 4 Carrellisti iniziale (iniziale M=12): events 111 and 112, 6h each at T-14 and T-10 months: ok
--     title 5 Aggiornamento carrellisti: not taken yet, the initial title completed at T-10 months. expiration T+50 months: ok

INSERT INTO PER_TIPI_ANAGR (ID_TIPO_ANAGR, DESCR_TIPO_ANAGR) VALUES
  (1, 'Dipendente'),
  (2, 'Collaboratore esterno');

INSERT INTO PER_ANAGRAFICA (ID_DIPENDENTE, COGNOME, NOME, STATO, ID_TIPO_ANAGR) VALUES
  (1, 'Rossi', 'Mario', '1', 1),
  (2, 'Bianchi', 'Anna', '1', 1),
  (3, 'Verdi', 'Luca', '1', 2),
  (4, 'Neri', 'Paola', '1', 2),
  (5, 'Gallo', 'Marco', '1', 1),
  (6, 'Esposito', 'Giulia', '0', 1),
  (7, 'Ferrari', 'Sara', '1', 1);

INSERT INTO MSQ_FUNZIONI (ID_FUNZIONE, COD_FUNZIONE, DESCR_FUNZIONE) VALUES
  (1, 'MAG', 'Magazziniere'),
  (2, 'CAR', 'Carrellista'),
  (3, 'RSPP', 'Responsabile sicurezza');

INSERT INTO PER_DIPENDENTI_FUNZIONI (ID_DIPENDENTE, ID_FUNZIONE) VALUES
  (1, 1),
  (1, 3),
  (2, 2),
  (3, 1),
  (4, 1),
  (4, 3),
  (6, 1),
  (7, 2);

INSERT INTO FOR_TITOLI_FORMATIVI (ID_TITOLO_FORMATIVO, COD_TITOLO, DESCR_TITOLO, TIPO_TITOLO, PERIODICITA_MESI, ORE_MINIME, ID_TITOLO_INIZIALE) VALUES
  (1, 'ANT', 'Antincendio', 3, 36, 8, NULL),
  (2, 'PS', 'Primo soccorso', 3, 24, 12, NULL),
  (3, 'FGS', 'Formazione generale sicurezza', 1, NULL, 4, NULL),
  (4, 'CAR-I', 'Carrellisti iniziale', 2, NULL, 12, NULL),
  (5, 'CAR-A', 'Aggiornamento carrellisti', 4, 60, 4, 4),
  (6, 'VAR', 'Titolo non gestito', -1, NULL, 0, NULL);

INSERT INTO MSQ_FUNZIONI_TITOLI (ID_FUNZIONE, ID_TITOLO_FORMATIVO, ENTRO_N_GIORNI) VALUES
  (1, 1, 60),
  (1, 3, 30),
  (2, 3, 30),
  (2, 4, 90),
  (2, 5, 90),
  (3, 2, 60),
  (3, 6, 30);

INSERT INTO CES_ANAGRAFICA (ID_CESPITE, COD_CESPITE, DESCR_CESPITE) VALUES
  (1, 'MUL-01', 'Muletto elevatore'),
  (2, 'GRU-02', 'Gru a ponte'),
  (3, 'CAR-03', 'Carroponte');

INSERT INTO EVA_CLASSI_EVENTO (ID_CLASSE, DESCR_CLASSE) VALUES
  (1, 'Audit interno'),
  (2, 'Formazione del personale'),
  (3, 'Riunione');

INSERT INTO EVA_TESTATA_EVENTO (ID_EVENTO, ID_CLASSE, ID_TITOLO_FORMATIVO, DATA_EVENTO, ORE, DESCR_EVENTO) VALUES
  (101, 2, 1, DATEADD(MONTH, -12, CURRENT_DATE), 8, 'Corso antincendio'),
  (102, 2, 3, DATEADD(MONTH, -30, CURRENT_DATE), 4, 'Formazione generale sicurezza'),
  (103, 2, 2, DATEADD(MONTH, -23, CURRENT_DATE), 12, 'Corso primo soccorso'),
  (104, 2, 4, DATEADD(MONTH, -24, CURRENT_DATE), 12, 'Corso carrellisti iniziale'),
  (105, 2, 1, DATEADD(MONTH, -40, CURRENT_DATE), 8, 'Corso antincendio'),
  (106, 2, 3, DATEADD(MONTH, -6, CURRENT_DATE), 4, 'Formazione generale sicurezza'),
  (107, 2, 2, DATEADD(MONTH, -6, CURRENT_DATE), 12, 'Corso primo soccorso'),
  (108, 2, 1, DATEADD(MONTH, 1, CURRENT_DATE), 8, 'Corso antincendio (programmato)'),
  (109, 2, 5, DATEADD(MONTH, -12, CURRENT_DATE), 4, 'Aggiornamento carrellisti'),
  (110, 1, 3, DATEADD(MONTH, -2, CURRENT_DATE), 4, 'Audit sicurezza magazzino'),
  (111, 2, 4, DATEADD(MONTH, -14, CURRENT_DATE), 6, 'Corso carrellisti iniziale, prima parte'),
  (112, 2, 4, DATEADD(MONTH, -10, CURRENT_DATE), 6, 'Corso carrellisti iniziale, seconda parte');

-- Event 101 has three participants (two of them give no result: Gallo has no function, Esposito is inactive).
-- Event 102 has two participants. Event 110 is an audit (class 1): it is not a training.
-- Event 106: Verdi took only 2 of the 4 hours. Event 107: Neri took only 6 of the 12 hours.
INSERT INTO EVA_PARTECIPANTI (ID_EVENTO, ID_DIPENDENTE, ORE_FATTE) VALUES
  (101, 1, 8),
  (101, 5, 8),
  (101, 6, 8),
  (102, 1, 4),
  (102, 4, 4),
  (103, 1, 12),
  (104, 2, 12),
  (105, 3, 8),
  (106, 3, 2),
  (107, 4, 6),
  (108, 4, 8),
  (109, 2, 4),
  (110, 2, 4),
  (111, 7, 6),
  (112, 7, 6);

INSERT INTO QAPP_DATA (GUID, STYLE_ID, DATA, RIFERIMENTO, MAIN_ID, DESCRIZIONE, DETTAGLIO, PRIVATE_DATA, MOTIVO) VALUES
  ('A1B2C3D4-0000-4000-8000-000000000001', 'QgapMarkSituationAsOK', DATEADD(DAY, -10, CURRENT_DATE), 'Verdi Luca', '3', 'Antincendio', 'Situazione segnata come OK', '3|1|1', 'Corso svolto presso altra azienda'),
  ('A1B2C3D4-0000-4000-8000-000000000002', 'QgapMarkSituationAsOK', DATEADD(DAY, -5, CURRENT_DATE), 'Bianchi Anna', '2', 'Formazione generale sicurezza', 'Situazione segnata come OK', '2|3|2', 'Attestato esterno consegnato'),
  ('A1B2C3D4-0000-4000-8000-000000000003', 'OtherStyle', DATEADD(DAY, -1, CURRENT_DATE), 'Rossi Mario', '1', 'Altro', 'Record di un altro stile', '', '');
