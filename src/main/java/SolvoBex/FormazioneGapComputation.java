/*
 * Recomputes the gap of every employee who took part in one training event. create builds the
 * object, runs Init and stores the event id in its single property. getCommandString turns that id
 * into queue command text, and compute selects the event's participants and hands them to the
 * inherited computeEmployees. SetMainFrm must have run, through the two-argument constructor or a
 * later call, before any property is read, because it allocates the property array.
 */
package SolvoBex;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;

// Recomputation after a training event: every participant of it, all their functions
public class FormazioneGapComputation extends GapComputation
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int FORGAPCOMPUT_IDEVENTO=1;
	public static int MAX_VARS=1;
	public static int BASE_VARS=0;
	public static int BASE_COLLS=0;

	public IDVariant getIDEVENTO()					{return GetPropDirect(FORGAPCOMPUT_IDEVENTO);}
	public void setIDEVENTO(IDVariant NewValue)		{ChangePropDirect(FORGAPCOMPUT_IDEVENTO, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public FormazioneGapComputation() {super();}

	/**
	 * With a null entry point SetMainFrm is skipped, so the property array stays unallocated until
	 * SetMainFrm is called later.
	 */
	public FormazioneGapComputation(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// MainFrm is kept from the first call while IMDB follows every call; the array is
		// allocated, and MyMDOInit.Initialize run, only while aVars is still null.
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOFormazioneGapComputation=null;

	/**
	 * Built once and then cached; the single IDEVENTO property sits at index 1, and the metadata
	 * chains to that of GapComputation.
	 */
	public synchronized static DOMDObj GetDOMD_FormazioneGapComputation(){
		if (MDOFormazioneGapComputation!=null)
			return MDOFormazioneGapComputation;
		DOMDObj MD=MDOFormazioneGapComputation=new DOMDObj();
		MD.ObjTag="FormazioneGapComputation";
		MD.UIName="Formazione Gap Computation";
		MD.BaseMD=GapComputation.GetDOMD_GapComputation();
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		DOMDProp MDP=new DOMDProp();
		MD.SetProp(1, MDP);
		MDP.Index=FORGAPCOMPUT_IDEVENTO;
		MDP.ObjTag=MDP.Name="IDEVENTO";
		MDP.DataType=1;
		MDP.Visible=true;
		MD.SetNumColl(0);
		return MDOFormazioneGapComputation;
	}

	public static FormazioneGapComputation create(IDVariant idEvento, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			FormazioneGapComputation v_FGC=new FormazioneGapComputation(MainFrm, IMDB);
			v_FGC.Init();
			v_FGC.setIDEVENTO(idEvento);
			return v_FGC;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("FormazioneGapComputation", "create", e);
			return null;
		}
	}

	public IDVariant getCommandString() {
		// The class name and a semicolon followed by the event id, the kind of text
		// GapEngine.runCommandsQueue hands to GapComputation.createFromCommandString.
		return IDL.Add(new IDVariant("FormazioneGapComputation;"), getIDEVENTO());
	}

	public int compute() {
		try {
			StringBuffer SQL=new StringBuffer();
			// Distinct keeps an employee listed once even when the view holds several rows of
			// theirs for the same event.
			SQL.append("select distinct ");
			SQL.append("  A.ID_DIPENDENTE as RECIDDIPENDE ");
			SQL.append("from ");
			SQL.append("  V_QGAP_FORMAZIONI A ");
			SQL.append("where (A.ID_EVENTO = "+IDL.CSql(getIDEVENTO(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
			// Passes 0 rather than a function id, where FunzioneGapComputation passes its own id;
			// the result is that of computeEmployees, or -1 after the error is reported.
			return computeEmployees(MainFrm.CustomQualibusObject, SQL, new IDVariant(0L));
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("FormazioneGapComputation", "compute", e);
			return -1;
		}
	}
}
