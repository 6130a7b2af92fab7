/*
 * Computes where one employee stands on one training title required for a function, as of a
 * reference date. factory picks the class for the title type and stores the inputs. computeAll
 * then loads the title, scans the employee's trainings on it up to that date to fill counts, hours
 * and dates, and calls computeSpecificSubclassesVariables, which the subclasses override with
 * their rule and which may call computeInProgrammaRelatedInfo for trainings after the date.
 * getGapResult finally copies the outcome into a GapResults. All values live in 27 indexed
 * properties, so factory must run before computeAll, and computeAll before getGapResult.
 */
package SolvoBex;

import QappCore.Personale;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

// The gap computation of an employee for one training title; the subclasses hold the rule of each title type
public class SpecificTitoloTypeComputer extends IDDocument
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Title types (TIPO_TITOLO of FOR_TITOLI_FORMATIVI and V_QGAP_PERSONALE_TITOLI)
	public static int TIPO_UNICO=1;
	/**
	 * These values are matched against TipoTitolo in factory to choose the computer class.
	 */
	public static int TIPO_INIZIALE=2;
	public static int TIPO_PERIODICO=3;
	public static int TIPO_AGGIORNAMENTO=4;

	//Indici di Proprietà
	public static int SPETITTYPCOM_IDTITOLFORMA=1;
	public static int SPETITTYPCOM_IDFUNZIONE=2;
	public static int SPETITTYPCOM_TIPOTITOLO=3;
	public static int SPETITTYPCOM_OREMINIME=4;
	public static int SPETITTYPCOM_ENTRONGIORNI=5;
	public static int SPETITTYPCOM_REFERENCDATE=6;
	public static int SPETITTYPCOM_ADVANOTIMONT=7;
	public static int SPETITTYPCOM_DETTAGAGGIOR=8;
	public static int SPETITTYPCOM_IDTITOLINIZI=9;
	public static int SPETITTYPCOM_IDEMPLOYEE=10;
	public static int SPETITTYPCOM_CODTITOLO=11;
	public static int SPETITTYPCOM_DESCRTITOLO=12;
	public static int SPETITTYPCOM_PERIODIMESI=13;
	public static int SPETITTYPCOM_HOUDONINPASU=14;
	public static int SPETITTYPCOM_COUNOFFORDON=15;
	public static int SPETITTYPCOM_FIRSFORMDATE=16;
	public static int SPETITTYPCOM_MOSRECFORDAT=17;
	public static int SPETITTYPCOM_HOUDONINLAFO=18;
	public static int SPETITTYPCOM_IDLASTFORMAZ=19;
	public static int SPETITTYPCOM_COUNOFPROFOR=20;
	public static int SPETITTYPCOM_NEXTDATE=21;
	public static int SPETITTYPCOM_PROGRAMHOURS=22;
	public static int SPETITTYPCOM_IDNEXTFORMAZ=23;
	public static int SPETITTYPCOM_EXPIRATIDATE=24;
	public static int SPETITTYPCOM_LASTDATE=25;
	public static int SPETITTYPCOM_COMPUGAPSTAT=26;
	public static int SPETITTYPCOM_HOURSDONE=27;
	/**
	 * Sizes the property array in SetMainFrm and the metadata; the indexes above run from 1 to 27
	 * in the order of the table in GetDOMD_SpecificTitoloTypeComputer, so a new property means
	 * raising this and appending a row there.
	 */
	public static int MAX_VARS=27;
	public static int BASE_VARS=0;

	/**
	 * Loaded by computeAll and read afterwards by the type rules, for example for the month period
	 * of a refresher title.
	 */
	public TitoloFormativo TITOLOFORMAT=null;//Indice = 1   DataType =  13
	/**
	 * Set by factory, which also copies its employee id into IDEMPLOYEE.
	 */
	public Personale PERSONALE=null;//Indice = 2   DataType =  13

	public IDVariant getIDTITOLFORMA()				{return GetPropDirect(SPETITTYPCOM_IDTITOLFORMA);}
	public void setIDTITOLFORMA(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDTITOLFORMA, NewValue, false);}
	public IDVariant getIDFUNZIONE()				{return GetPropDirect(SPETITTYPCOM_IDFUNZIONE);}
	public void setIDFUNZIONE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDFUNZIONE, NewValue, false);}
	public IDVariant getTIPOTITOLO()				{return GetPropDirect(SPETITTYPCOM_TIPOTITOLO);}
	public void setTIPOTITOLO(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_TIPOTITOLO, NewValue, false);}
	public IDVariant getOREMINIME()					{return GetPropDirect(SPETITTYPCOM_OREMINIME);}
	public void setOREMINIME(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_OREMINIME, NewValue, false);}
	public void setENTRONGIORNI(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_ENTRONGIORNI, NewValue, false);}
	public IDVariant getREFERENCDATE()				{return GetPropDirect(SPETITTYPCOM_REFERENCDATE);}
	public void setREFERENCDATE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_REFERENCDATE, NewValue, false);}
	public IDVariant getADVANOTIMONT()				{return GetPropDirect(SPETITTYPCOM_ADVANOTIMONT);}
	public void setADVANOTIMONT(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_ADVANOTIMONT, NewValue, false);}
	public void setDETTAGAGGIOR(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_DETTAGAGGIOR, NewValue, false);}
	public IDVariant getIDTITOLINIZI()				{return GetPropDirect(SPETITTYPCOM_IDTITOLINIZI);}
	public void setIDTITOLINIZI(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDTITOLINIZI, NewValue, false);}
	public IDVariant getIDEMPLOYEE()				{return GetPropDirect(SPETITTYPCOM_IDEMPLOYEE);}
	public void setIDEMPLOYEE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDEMPLOYEE, NewValue, false);}
	public void setCODTITOLO(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_CODTITOLO, NewValue, false);}
	public void setDESCRTITOLO(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_DESCRTITOLO, NewValue, false);}
	public void setPERIODIMESI(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_PERIODIMESI, NewValue, false);}
	public IDVariant getHOUDONINPASU()				{return GetPropDirect(SPETITTYPCOM_HOUDONINPASU);}
	public void setHOUDONINPASU(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_HOUDONINPASU, NewValue, false);}
	public IDVariant getCOUNOFFORDON()				{return GetPropDirect(SPETITTYPCOM_COUNOFFORDON);}
	public void setCOUNOFFORDON(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_COUNOFFORDON, NewValue, false);}
	public IDVariant getFIRSFORMDATE()				{return GetPropDirect(SPETITTYPCOM_FIRSFORMDATE);}
	public void setFIRSFORMDATE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_FIRSFORMDATE, NewValue, false);}
	public IDVariant getMOSRECFORDAT()				{return GetPropDirect(SPETITTYPCOM_MOSRECFORDAT);}
	public void setMOSRECFORDAT(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_MOSRECFORDAT, NewValue, false);}
	public IDVariant getHOUDONINLAFO()				{return GetPropDirect(SPETITTYPCOM_HOUDONINLAFO);}
	public void setHOUDONINLAFO(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_HOUDONINLAFO, NewValue, false);}
	public void setIDLASTFORMAZ(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDLASTFORMAZ, NewValue, false);}
	public IDVariant getCOUNOFPROFOR()				{return GetPropDirect(SPETITTYPCOM_COUNOFPROFOR);}
	public void setCOUNOFPROFOR(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_COUNOFPROFOR, NewValue, false);}
	public IDVariant getNEXTDATE()					{return GetPropDirect(SPETITTYPCOM_NEXTDATE);}
	public void setNEXTDATE(IDVariant NewValue)		{ChangePropDirect(SPETITTYPCOM_NEXTDATE, NewValue, false);}
	public IDVariant getPROGRAMHOURS()				{return GetPropDirect(SPETITTYPCOM_PROGRAMHOURS);}
	public void setPROGRAMHOURS(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_PROGRAMHOURS, NewValue, false);}
	public void setIDNEXTFORMAZ(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_IDNEXTFORMAZ, NewValue, false);}
	public IDVariant getEXPIRATIDATE()				{return GetPropDirect(SPETITTYPCOM_EXPIRATIDATE);}
	public void setEXPIRATIDATE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_EXPIRATIDATE, NewValue, false);}
	public IDVariant getLASTDATE()					{return GetPropDirect(SPETITTYPCOM_LASTDATE);}
	public void setLASTDATE(IDVariant NewValue)		{ChangePropDirect(SPETITTYPCOM_LASTDATE, NewValue, false);}
	public IDVariant getCOMPUGAPSTAT()				{return GetPropDirect(SPETITTYPCOM_COMPUGAPSTAT);}
	public void setCOMPUGAPSTAT(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_COMPUGAPSTAT, NewValue, false);}
	public IDVariant getHOURSDONE()					{return GetPropDirect(SPETITTYPCOM_HOURSDONE);}
	public void setHOURSDONE(IDVariant NewValue)	{ChangePropDirect(SPETITTYPCOM_HOURSDONE, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public SpecificTitoloTypeComputer() {super();}

	/**
	 * Without an entry point the array is not allocated, so the setters cannot be used until
	 * SetMainFrm runs.
	 */
	public SpecificTitoloTypeComputer(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	/**
	 * MainFrm is kept from the first call, IMDB follows each call, and the null check keeps an
	 * array a subclass has already sized, running MyMDOInit.Initialize only when the array is
	 * first created.
	 */
	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOSpecificTitoloTypeComputer=null;

	public synchronized static DOMDObj GetDOMD_SpecificTitoloTypeComputer(){
		if (MDOSpecificTitoloTypeComputer!=null)
			return MDOSpecificTitoloTypeComputer;
		// Synchronized and cached, so concurrent first calls cannot build the metadata twice.
		DOMDObj MD=MDOSpecificTitoloTypeComputer=new DOMDObj();
		MD.ObjTag="SpecificTitoloTypeComputer";
		MD.UIName="Specific Titolo Type Computer";
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(2);
		String[][] P={{"IDTITOLFORMA","1"},{"IDFUNZIONE","1"},{"TIPOTITOLO","1"},{"OREMINIME","2"},{"ENTRONGIORNI","1"},
			{"REFERENCDATE","6"},{"ADVANOTIMONT","1"},{"DETTAGAGGIOR","1"},{"IDTITOLINIZI","1"},{"IDEMPLOYEE","1"},
			{"CODTITOLO","5"},{"DESCRTITOLO","5"},{"PERIODIMESI","1"},{"HOUDONINPASU","2"},{"COUNOFFORDON","1"},
			{"FIRSFORMDATE","6"},{"MOSRECFORDAT","6"},{"HOUDONINLAFO","2"},{"IDLASTFORMAZ","1"},{"COUNOFPROFOR","1"},
			{"NEXTDATE","6"},{"PROGRAMHOURS","2"},{"IDNEXTFORMAZ","1"},{"EXPIRATIDATE","6"},{"LASTDATE","6"},
			{"COMPUGAPSTAT","5"},{"HOURSDONE","2"}};
		// Property i+1 takes row i of P, so the rows must follow the SPETITTYPCOM indexes:
		// HOURSDONE, the 27th row, becomes index 27.
		for (int i=0;i<P.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=P[i][0];
			MDP.DataType=Integer.parseInt(P[i][1]);
		}
		// The two object properties, TITOLOFORMAT and PERSONALE, in that order, each tagged with
		// the name of its class.
		String[][] O={{"TITOLOFORMAT","TitoloFormativo"},{"PERSONALE","Personale"}};
		for (int i=0;i<O.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetOtherProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=O[i][0];
			MDP.DataType=13;
			MDP.DataTypeName=O[i][1];
		}
		MD.SetNumColl(0);
		return MDOSpecificTitoloTypeComputer;
	}

	// The computer for the title's type, holding the values of the title required of the employee
	public static SpecificTitoloTypeComputer factory(IDVariant IdTitoloFormativo, Personale P, IDVariant IdFunzione, IDVariant TipoTitolo, IDVariant OreMinime, IDVariant EntroNGiorni, IDVariant referenceDate, IDVariant advanceNotificationMonths, IDVariant dettaglioAggiornamento, IDVariant idTitoloIniziale, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			SpecificTitoloTypeComputer v_STTC=null;
			// Type 3 gets the periodic computer, type 4 the refresher computer, and types 1 and 2
			// share one computer; any other value falls back to this base class, whose rule sets
			// no status.
			if (TipoTitolo.equals(new IDVariant(TIPO_PERIODICO), true))
				v_STTC=new TitoloPeriodicoComputer(MainFrm, IMDB);
			else if (TipoTitolo.equals(new IDVariant(TIPO_AGGIORNAMENTO), true))
				v_STTC=new TitoloAggiornamentoComputer(MainFrm, IMDB);
			else if (TipoTitolo.equals(new IDVariant(TIPO_UNICO), true) || TipoTitolo.equals(new IDVariant(TIPO_INIZIALE), true))
				v_STTC=new TitoloUnicoAndInizialeComputer(MainFrm, IMDB);
			else
				v_STTC=new SpecificTitoloTypeComputer(MainFrm, IMDB);
			// Init must run before the setters that write into the property array. A null P makes
			// getIDDIPENDENTE throw; the error is reported and null is returned.
			v_STTC.Init();
			v_STTC.setIDTITOLFORMA(IdTitoloFormativo);
			v_STTC.PERSONALE=P;
			v_STTC.setIDEMPLOYEE(P.getIDDIPENDENTE());
			v_STTC.setIDFUNZIONE(IdFunzione);
			v_STTC.setTIPOTITOLO(TipoTitolo);
			v_STTC.setOREMINIME(OreMinime);
			v_STTC.setENTRONGIORNI(EntroNGiorni);
			v_STTC.setREFERENCDATE(referenceDate);
			v_STTC.setADVANOTIMONT(advanceNotificationMonths);
			v_STTC.setDETTAGAGGIOR(dettaglioAggiornamento);
			v_STTC.setIDTITOLINIZI(idTitoloIniziale);
			return v_STTC;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("SpecificTitoloTypeComputer", "factory", e);
			return null;
		}
	}

	// Loads the title and the employee's trainings on it up to the reference date, then applies the type's rule
	public int computeAll() {
		StringBuffer SQL=new StringBuffer();
		try {
			// The title is read from the database again on every computation, and its code,
			// description and month period are copied into properties.
			TITOLOFORMAT=new TitoloFormativo(MainFrm, IMDB);
			TITOLOFORMAT.setIDTITOLFORMA(getIDTITOLFORMA());
			TITOLOFORMAT.LoadFromDB();
			setCODTITOLO(TITOLOFORMAT.getCODTITOLO());
			setDESCRTITOLO(TITOLOFORMAT.getDESCRTITOLO());
			setPERIODIMESI(TITOLOFORMAT.getPeriodicitaMesi());
			SQL.append("select ");
			SQL.append("  A.ID_EVENTO as VQGFIDEVENTO, ");
			SQL.append("  A.Data as VQGFDATA, ");
			SQL.append("  A.OreFatte as VQGFOREFATTE ");
			SQL.append("from ");
			SQL.append("  V_QGAP_FORMAZIONI A ");
			// Only trainings on or before the reference date count as done; later ones are left to
			// computeInProgrammaRelatedInfo.
			SQL.append("where (A.Data <= "+IDL.CSql(getREFERENCDATE(), 3, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_TITOLO_FORMATIVO = "+IDL.CSql(getIDTITOLFORMA(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_DIPENDENTE = "+IDL.CSql(getIDEMPLOYEE(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("order by ");
			// Newest first, with the event id breaking ties between trainings on the same date.
			SQL.append("  A.Data desc, A.ID_EVENTO desc ");
			// Running totals; the count also tells the loop when it is on the first row.
			IDVariant v_HOURS=new IDVariant(0, IDVariant.FLOAT);
			IDVariant v_COUNT=new IDVariant(0, IDVariant.INTEGER);
			IDCachedRowSet QV=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
			// Moves onto the first row; on an empty result the loop never runs, hours and count
			// stay 0 and the most-recent fields are left unset.
			if (!QV.EOF()) QV.MoveNext();
			while (!QV.EOF()) {
				// The first row is the most recent training, the last one the first training
				if (v_COUNT.equals(new IDVariant(0L), true)) {
					setMOSRECFORDAT(QV.Get("VQGFDATA"));
					setHOUDONINLAFO(QV.Get("VQGFOREFATTE", IDVariant.FLOAT));
					setIDLASTFORMAZ(QV.Get("VQGFIDEVENTO"));
				}
				// Overwritten on each row, so it ends on the oldest training. Example: an older
				// training of 4 hours and a newer one of 8 give the newer date as most recent with
				// 8 last hours, the older date as first, a total of 12 and a count of 2.
				setFIRSFORMDATE(QV.Get("VQGFDATA"));
				v_HOURS=IDL.Add(v_HOURS, QV.Get("VQGFOREFATTE", IDVariant.FLOAT));
				v_COUNT=IDL.Add(v_COUNT, new IDVariant(1L));
				QV.MoveNext();
			}
			QV.Close();
			setHOUDONINPASU(v_HOURS);
			setCOUNOFFORDON(v_COUNT);
			// HOURSDONE and LASTDATE start as the past total and the most recent date; a subclass
			// rule may replace them.
			setHOURSDONE(v_HOURS);
			setLASTDATE(getMOSRECFORDAT());
			// The rule's return value, 0 or -1, becomes the return value of computeAll.
			return computeSpecificSubclassesVariables();
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("SpecificTitoloTypeComputer", "computeAll", e);
			return -1;
		}
	}

	// A training on the title after the reference date puts the title in programme, with its date and hours
	public int computeInProgrammaRelatedInfo(IDVariant found) {
		StringBuffer SQL=new StringBuffer();
		try {
			SQL.append("select ");
			SQL.append("  A.ID_EVENTO as VQGFIDEVENTO, ");
			SQL.append("  A.Data as VQGFDATA, ");
			SQL.append("  A.OreFatte as VQGFOREFATTE ");
			SQL.append("from ");
			SQL.append("  V_QGAP_FORMAZIONI A ");
			// Strictly after the reference date and oldest first, so the first row is the next
			// planned training.
			SQL.append("where (A.Data > "+IDL.CSql(getREFERENCDATE(), 3, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_TITOLO_FORMATIVO = "+IDL.CSql(getIDTITOLFORMA(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_DIPENDENTE = "+IDL.CSql(getIDEMPLOYEE(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("order by ");
			SQL.append("  A.Data, A.ID_EVENTO ");
			IDCachedRowSet QV=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
			if (!QV.EOF()) QV.MoveNext();
			// RecordCount covers every future training, not only the first one.
			setCOUNOFPROFOR(new IDVariant(QV.RecordCount()));
			if (!QV.EOF()) {
				setNEXTDATE(QV.Get("VQGFDATA"));
				setPROGRAMHOURS(QV.Get("VQGFOREFATTE", IDVariant.FLOAT));
				setIDNEXTFORMAZ(QV.Get("VQGFIDEVENTO"));
			}
			QV.Close();
			// Any future training replaces whatever status the rule had set with inProgramma and
			// sets found to -1; with none, both the status and found stay as they were.
			if (getCOUNOFPROFOR().compareTo(new IDVariant(0L), true) > 0) {
				setCOMPUGAPSTAT(new IDVariant("inProgramma"));
				found.set(new IDVariant(-1L));
			}
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("SpecificTitoloTypeComputer", "computeInProgrammaRelatedInfo", e);
			return -1;
		}
	}

	// The computed result, as it is stored
	public GapResults getGapResult() {
		try {
			// Only these ten values reach the result; the counts, the first date and the
			// most-recent-training fields stay on the computer.
			GapResults v_GR=new GapResults(MainFrm, IMDB);
			v_GR.Init();
			v_GR.setIDEMPLOYEE(getIDEMPLOYEE());
			v_GR.setIDTITOLFORMA(getIDTITOLFORMA());
			v_GR.setIDFUNZIONE(getIDFUNZIONE());
			v_GR.setTIPOTITOLO(getTIPOTITOLO());
			v_GR.setGAPSTATUS(getCOMPUGAPSTAT());
			v_GR.setEXPIRATIDATE(getEXPIRATIDATE());
			v_GR.setLASTDATE(getLASTDATE());
			v_GR.setNEXTDATE(getNEXTDATE());
			v_GR.setHOURSDONE(getHOURSDONE());
			v_GR.setPROGRAMHOURS(getPROGRAMHOURS());
			return v_GR;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("SpecificTitoloTypeComputer", "getGapResult", e);
			return null;
		}
	}

	// The rule of the title type: each subclass has its own
	public int computeSpecificSubclassesVariables() {
		try {
			// The base class has no rule of its own: it makes this DTTObj call, leaves the status
			// unset and returns 0.
			MainFrm.DTTObj.Add(new IDVariant("ABSTRACT").stringValue(),new IDVariant(999L).intValue(),new IDVariant(1L).intValue());
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("SpecificTitoloTypeComputer", "computeSpecificSubclassesVariables", e);
			return -1;
		}
	}
}
