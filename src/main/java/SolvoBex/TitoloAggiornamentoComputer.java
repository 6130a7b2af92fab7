/*
 * Applies the refresher rule on top of the periodic one. Once the employee has taken the
 * refresher, or when no initial title is set, it defers to TitoloPeriodicoComputer. Otherwise it
 * dates the first refresher period from the employee's latest training on the initial title,
 * provided those trainings reach that title's minimum hours, and sets the status to gap,
 * daProgrammare or ok against the resulting expiry. It relies on computeAll having loaded
 * TITOLOFORMAT and counted the refresher trainings first.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IOTConnector;

// The rule of the refresher titles: a refresher recurs as a periodic title does; until it is first taken, its
// period starts at the most recent training on the completed initial title
public class TitoloAggiornamentoComputer extends TitoloPeriodicoComputer
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	public static int MAX_VARS=0;
	/**
	 * No properties of its own: aVars is sized to the 27 slots inherited from
	 * SpecificTitoloTypeComputer.
	 */
	public static int BASE_VARS=27;

	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloAggiornamentoComputer() {super();}

	public TitoloAggiornamentoComputer(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOTitoloAggiornamentoComputer=null;

	public synchronized static DOMDObj GetDOMD_TitoloAggiornamentoComputer(){
		if (MDOTitoloAggiornamentoComputer!=null)
			return MDOTitoloAggiornamentoComputer;
		MDOTitoloAggiornamentoComputer=new DOMDObj();
		MDOTitoloAggiornamentoComputer.ObjTag="TitoloAggiornamentoComputer";
		MDOTitoloAggiornamentoComputer.UIName="Titolo Aggiornamento Computer";
		// Counts the 27 inherited properties; this class declares none of its own.
		MDOTitoloAggiornamentoComputer.BaseProps=27;
		MDOTitoloAggiornamentoComputer.BaseOtherProps=3;
		try { MDOTitoloAggiornamentoComputer.BaseMD=MyMDOInit.GetMetaData("TitoloPeriodicoComputer"); }
		catch (Exception e) {}
		MDOTitoloAggiornamentoComputer.SetNumProp(0);
		MDOTitoloAggiornamentoComputer.SetNumOtherProp(0);
		MDOTitoloAggiornamentoComputer.SetNumColl(0);
		return MDOTitoloAggiornamentoComputer;
	}

	public DOMDObj GetMD() {
		DOMDObj md=GetDOMD_TitoloAggiornamentoComputer();
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public int computeSpecificSubclassesVariables() {
		StringBuffer SQL=new StringBuffer();
		try {
			// COUNOFFORDON comes from the computeAll scan of the refresher title itself, so any
			// past refresher training sends the employee to the periodic rule.
			if (getCOUNOFFORDON().compareTo(new IDVariant(0L), true) > 0 || getIDTITOLINIZI().isNull())
				return super.computeSpecificSubclassesVariables();
			// Loaded only for its minimum hours, which the completion check below uses.
			TitoloFormativo v_INITIAL=new TitoloFormativo(MainFrm, IMDB);
			v_INITIAL.setIDTITOLFORMA(getIDTITOLINIZI());
			v_INITIAL.LoadFromDB();
			SQL.append("select ");
			SQL.append("  SUM(A.OreFatte) as SUMVQGFOORFA, ");
			SQL.append("  MAX(A.Data) as MAXVQGFDATA ");
			SQL.append("from ");
			SQL.append("  V_QGAP_FORMAZIONI A ");
			SQL.append("where (A.Data <= "+IDL.CSql(getREFERENCDATE(), 3, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_TITOLO_FORMATIVO = "+IDL.CSql(getIDTITOLINIZI(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			SQL.append("and   (A.ID_DIPENDENTE = "+IDL.CSql(getIDEMPLOYEE(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			IDCachedRowSet QV=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
			// An aggregate without grouping always returns exactly one row, so no EOF check is
			// needed; with no matching trainings, SUM and MAX come back null.
			QV.MoveNext();
			IDVariant v_HOURS=QV.Get("SUMVQGFOORFA", IDVariant.FLOAT);
			IDVariant v_INITIALDATE=QV.Get("MAXVQGFDATA");
			QV.Close();
			// the initial title not completed: the refresher is missing
			if (v_INITIALDATE.isNull() || v_HOURS.compareTo(v_INITIAL.getOREMINIME(), true) < 0)
				return super.computeSpecificSubclassesVariables();
			// Example: a 36-month refresher whose initial title was last trained in month 0
			// expires in month 36; HOURSDONE is 0 because no refresher hours exist yet.
			setEXPIRATIDATE(IDL.DateAdd(new IDVariant("m"), TITOLOFORMAT.getPeriodicitaMesi(), v_INITIALDATE));
			setLASTDATE(v_INITIALDATE);
			setHOURSDONE(new IDVariant(0, IDVariant.FLOAT));
			// A reference date past expiry is a gap; fewer months to expiry than ADVANOTIMONT
			// means daProgrammare; otherwise ok. With expiry in month 36 and 3 months of notice, a
			// reference in month 40 is a gap, month 34 is daProgrammare if the difference comes to
			// 2, and month 20 is ok.
			if (getREFERENCDATE().compareTo(getEXPIRATIDATE(), true) > 0)
				setCOMPUGAPSTAT(new IDVariant("gap"));
			else if (DateTools.differenceInMonths(getEXPIRATIDATE(), getREFERENCDATE(), MainFrm, IMDB).compareTo(getADVANOTIMONT(), true) < 0)
				setCOMPUGAPSTAT(new IDVariant("daProgrammare"));
			else
				setCOMPUGAPSTAT(new IDVariant("ok"));
			IDVariant v_FUTUTRAIFOUN=new IDVariant(0, IDVariant.INTEGER);
			// A refresher training planned after the reference date replaces the status with
			// inProgramma and fills NEXTDATE and PROGRAMHOURS.
			computeInProgrammaRelatedInfo(v_FUTUTRAIFOUN);
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("TitoloAggiornamentoComputer", "computeSpecificSubclassesVariables", e);
			return -1;
		}
	}
}
