/*
 * Carries the employee and function ids of one recomputation. It turns them into a queue command
 * string and runs them through the inherited computeEmployee. Its metadata names GapComputation's
 * as base, and SetMainFrm allocates the property array before the base binding.
 */
package SolvoBex;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;

// Recomputation of one employee (IDFUNZIONE 0: all their functions)
public class EmployeeGapComputation extends GapComputation
{
	public static int EMPGAPCOMPUT_IDEMPLOYEE=1;
	public static int EMPGAPCOMPUT_IDFUNZIONE=2;
	public static int MAX_VARS=2;
	public static int BASE_VARS=0;
	public static int BASE_COLLS=0;

	public IDVariant getIDEMPLOYEE()				{return GetPropDirect(EMPGAPCOMPUT_IDEMPLOYEE);}
	public void setIDEMPLOYEE(IDVariant NewValue)	{ChangePropDirect(EMPGAPCOMPUT_IDEMPLOYEE, NewValue, false);}
	public IDVariant getIDFUNZIONE()				{return GetPropDirect(EMPGAPCOMPUT_IDFUNZIONE);}
	public void setIDFUNZIONE(IDVariant NewValue)	{ChangePropDirect(EMPGAPCOMPUT_IDFUNZIONE, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public EmployeeGapComputation() {super();}

	public EmployeeGapComputation(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	/**
	 * The array is allocated and initialized only on the first call, so a later SetMainFrm keeps
	 * the ids already set.
	 */
	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		// The base records MainFrm only the first time; computeEmployee relies on it for its
		// databases and settings.
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOEmployeeGapComputation=null;

	public synchronized static DOMDObj GetDOMD_EmployeeGapComputation(){
		if (MDOEmployeeGapComputation!=null)
			return MDOEmployeeGapComputation;
		DOMDObj MD=MDOEmployeeGapComputation=new DOMDObj();
		MD.ObjTag="EmployeeGapComputation";
		MD.UIName="Employee Gap Computation";
		MD.BaseMD=GapComputation.GetDOMD_GapComputation();
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		String[] P={"IDEMPLOYEE","IDFUNZIONE"};
		for (int i=0;i<P.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=P[i];
			MDP.DataType=1;
			MDP.Visible=true;
		}
		MD.SetNumColl(0);
		return MDOEmployeeGapComputation;
	}

	/**
	 * Returns null, after reporting through ErrObj, when building the document fails.
	 */
	public static EmployeeGapComputation create(IDVariant idEmployee, IDVariant idFunzione, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			EmployeeGapComputation v_EGC=new EmployeeGapComputation(MainFrm, IMDB);
			v_EGC.Init();
			v_EGC.setIDEMPLOYEE(idEmployee);
			v_EGC.setIDFUNZIONE(idFunzione);
			return v_EGC;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("EmployeeGapComputation", "create", e);
			return null;
		}
	}

	/**
	 * For employee 42 and function 0 the string is "EmployeeGapComputation;42;0".
	 * GapComputation.createFromCommandString splits it on ';' and reads parts 1 and 2 back as
	 * integers.
	 */
	public IDVariant getCommandString() {
		return IDL.Add(IDL.Add(IDL.Add(new IDVariant("EmployeeGapComputation;"), getIDEMPLOYEE()), new IDVariant(";")), getIDFUNZIONE());
	}

	public int compute() {
		// Returns computeEmployee's 0 or -1 unchanged.
		return computeEmployee(getIDEMPLOYEE(), getIDFUNZIONE());
	}
}
