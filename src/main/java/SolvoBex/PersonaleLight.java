/*
 * Loads one Personale employee by id through the Qualibus connection. SetMainFrm keeps this
 * program's entry point for its own variables, and binds the inherited Personale to the QappCore
 * application objects. GetDBObj then sends all database work to the Qualibus connection.
 * getLightFromDb ties these together: it builds and binds the object, sets the id, loads it and
 * reports any failure.
 */
package SolvoBex;

import QappCore.Personale;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

// An employee of the Qualibus registry, without the rest of what QappCore's Personale loads
public class PersonaleLight extends Personale
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * aVars gets MAX_VARS+BASE_VARS slots, 0+5=5, matching BaseProps=5 in the metadata.
	 */
	public static int MAX_VARS=0;
	public static int BASE_VARS=5;

	public static void ImdbInit(IMDBObj IMDB) {}

	public PersonaleLight() {super();}

	public PersonaleLight(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only the first entry point is kept, while the IMDB is replaced on every call.
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		// The variable array and its metadata initialization run once, on the first binding.
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		//Now, pass to super (Personale)
		super.SetMainFrm(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
	}

	public Object GetMainFrm() { return MainFrm; }
	public Object GetIMDB() { return IMDB; }

	// A Qualibus table: on the Qualibus database
	public IDConnection GetDBObj(boolean Open) {
		// The Open flag is ignored, and a failure to get the connection is rethrown unchecked as
		// IllegalStateException.
		try { return MainFrm.QualibusDBObject.DBO(); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	private static DOMDObj MDOPersonaleLight=null;

	public synchronized static DOMDObj GetDOMD_PersonaleLight(){
		if (MDOPersonaleLight!=null)
			return MDOPersonaleLight;
		MDOPersonaleLight=new DOMDObj();
		MDOPersonaleLight.ObjTag="PersonaleLight";
		MDOPersonaleLight.UIName="Personale Light";
		MDOPersonaleLight.BaseProps=5;
		MDOPersonaleLight.BaseOtherProps=0;
		// If the Personale metadata cannot be read, the exception is swallowed and BaseMD stays
		// unset.
		try { MDOPersonaleLight.BaseMD=QappCore.MyMDOInit.GetMetaData("Personale"); }
		catch (Exception e) {}
		MDOPersonaleLight.SetNumProp(0);
		MDOPersonaleLight.SetNumOtherProp(0);
		MDOPersonaleLight.SetNumColl(0);
		return MDOPersonaleLight;
	}

	// The employee with the given id
	public static Personale getLightFromDb(IDVariant id, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			PersonaleLight v_P=new PersonaleLight(MainFrm, IMDB);
			v_P.setIDDIPENDENTE(id);
			v_P.LoadFromDB();
			return v_P;
		}
		catch (Exception e) {
			// Any failure, in binding, setting the id or loading, goes to ProcError and yields
			// null, so callers must check the result.
			MainFrm.ErrObj.ProcError("PersonaleLight", "getLightFromDb", e);
			return null;
		}
	}
}
