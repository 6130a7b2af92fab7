/*
 * Recomputes, for one function, the gap of every employee who holds it. create stores the function
 * id as the only property, and getCommandString encodes it as queue command text. compute selects
 * the matching employees from the Qualibus registry and passes them, together with the function
 * id, to the inherited computeEmployees. The property array exists only after SetMainFrm has run,
 * either from the two-argument constructor or from a later call.
 */
package SolvoBex;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;

// Recomputation of a function: every active employee having it, for that function
public class FunzioneGapComputation extends GapComputation
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int FUNGAPCOMPUT_IDFUNZIONE=1;
	public static int MAX_VARS=1;
	public static int BASE_VARS=0;
	public static int BASE_COLLS=0;

	public IDVariant getIDFUNZIONE()				{return GetPropDirect(FUNGAPCOMPUT_IDFUNZIONE);}
	public void setIDFUNZIONE(IDVariant NewValue)	{ChangePropDirect(FUNGAPCOMPUT_IDFUNZIONE, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public FunzioneGapComputation() {super();}

	public FunzioneGapComputation(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		// A null entry point leaves SetMainFrm uncalled, so nothing can be read or set until it is
		// called.
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// MainFrm is set only on the first call, while IMDB is replaced on each call; the array is
		// created, and MyMDOInit.Initialize run, only while aVars is still null.
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOFunzioneGapComputation=null;

	/**
	 * Synchronized and cached, so the metadata object is built only once; IDFUNZIONE is its one
	 * property, at index 1.
	 */
	public synchronized static DOMDObj GetDOMD_FunzioneGapComputation(){
		if (MDOFunzioneGapComputation!=null)
			return MDOFunzioneGapComputation;
		DOMDObj MD=MDOFunzioneGapComputation=new DOMDObj();
		MD.ObjTag="FunzioneGapComputation";
		MD.UIName="Funzione Gap Computation";
		MD.BaseMD=GapComputation.GetDOMD_GapComputation();
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		DOMDProp MDP=new DOMDProp();
		MD.SetProp(1, MDP);
		MDP.Index=FUNGAPCOMPUT_IDFUNZIONE;
		MDP.ObjTag=MDP.Name="IDFUNZIONE";
		MDP.DataType=1;
		MDP.Visible=true;
		MD.SetNumColl(0);
		return MDOFunzioneGapComputation;
	}

	public static FunzioneGapComputation create(IDVariant idFunzione, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			FunzioneGapComputation v_FGC=new FunzioneGapComputation(MainFrm, IMDB);
			v_FGC.Init();
			v_FGC.setIDFUNZIONE(idFunzione);
			return v_FGC;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("FunzioneGapComputation", "create", e);
			return null;
		}
	}

	public IDVariant getCommandString() {
		// The prefix FunzioneGapComputation; followed by the function id, which is how the queue
		// identifies this kind of command.
		return IDL.Add(new IDVariant("FunzioneGapComputation;"), getIDFUNZIONE());
	}

	public int compute() {
		try {
			StringBuffer SQL=new StringBuffer();
			SQL.append("select distinct ");
			SQL.append("  A.ID_DIPENDENTE as RECIDDIPENDE ");
			SQL.append("from ");
			SQL.append("  PER_ANAGRAFICA A ");
			// The join gives one row per function assignment; only assignments to the requested
			// function pass the filter, and distinct drops repeats of the same employee.
			SQL.append("  inner join PER_DIPENDENTI_FUNZIONI B on B.ID_DIPENDENTE = A.ID_DIPENDENTE ");
			// Registry rows whose STATO is not '1' are left out.
			SQL.append("where (A.STATO = '1') ");
			SQL.append("and   (B.ID_FUNZIONE = "+IDL.CSql(getIDFUNZIONE(), 1, MainFrm.QualibusDBObject.DBO())+") ");
			// Unlike the event computation it queries QualibusDBObject and passes its function id
			// on to computeEmployees; -1 means an error already reported through ErrObj.
			return computeEmployees(MainFrm.QualibusDBObject, SQL, getIDFUNZIONE());
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("FunzioneGapComputation", "compute", e);
			return -1;
		}
	}
}
