/*
 * Works out the gap status of a title that is done once and never expires: reaching the minimum
 * hours gives ok, some hours give daConcludere, and none give gap. The in-program details are then
 * left to the parent computer. SetMainFrm must run before computing, because it sets the error
 * object, the IMDB and the variable array. The metadata descriptor is built on first request and
 * cached in a static field that every instance shares.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

// The rule of the one-off and initial titles: done once, they do not expire
public class TitoloUnicoAndInizialeComputer extends SpecificTitoloTypeComputer
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	public static int MAX_VARS=0;
	/**
	 * The variable array gets MAX_VARS+BASE_VARS slots, so 27 with MAX_VARS at 0; this matches
	 * BaseProps in the descriptor below.
	 */
	public static int BASE_VARS=27;

	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloUnicoAndInizialeComputer() {super();}

	public TitoloUnicoAndInizialeComputer(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only the first main frame is kept, but the IMDB is replaced on every call.
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		// The array is allocated and initialized only once, so a repeated SetMainFrm keeps the
		// values already computed.
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		// The parent runs last, after this level's array exists.
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOTitoloUnicoAndInizialeComputer=null;

	/**
	 * Synchronized so that concurrent first callers build a single descriptor; later calls return
	 * the cached one.
	 */
	public synchronized static DOMDObj GetDOMD_TitoloUnicoAndInizialeComputer(){
		if (MDOTitoloUnicoAndInizialeComputer!=null)
			return MDOTitoloUnicoAndInizialeComputer;
		MDOTitoloUnicoAndInizialeComputer=new DOMDObj();
		MDOTitoloUnicoAndInizialeComputer.ObjTag="TitoloUnicoAndInizialeComputer";
		MDOTitoloUnicoAndInizialeComputer.UIName="Titolo Unico And Iniziale Computer";
		MDOTitoloUnicoAndInizialeComputer.BaseProps=27;
		MDOTitoloUnicoAndInizialeComputer.BaseOtherProps=3;
		// A failure to load the parent metadata is swallowed, which leaves BaseMD unset.
		try { MDOTitoloUnicoAndInizialeComputer.BaseMD=MyMDOInit.GetMetaData("SpecificTitoloTypeComputer"); }
		catch (Exception e) {}
		MDOTitoloUnicoAndInizialeComputer.SetNumProp(0);
		MDOTitoloUnicoAndInizialeComputer.SetNumOtherProp(0);
		MDOTitoloUnicoAndInizialeComputer.SetNumColl(0);
		return MDOTitoloUnicoAndInizialeComputer;
	}

	// ok when the hours done reach the minimum, daConcludere when some are done, else gap; no expiration
	public int computeSpecificSubclassesVariables() {
		try {
			// Example: with minimum 8, done 8 gives ok, done 3 gives daConcludere, and done 0 (or
			// below) gives gap.
			if (super.getHOUDONINPASU().compareTo(super.getOREMINIME(), true) >= 0) {
				setCOMPUGAPSTAT(new IDVariant("ok"));
			}
			else if (super.getHOUDONINPASU().compareTo(new IDVariant(0L), true) > 0) {
				setCOMPUGAPSTAT(new IDVariant("daConcludere"));
			}
			else {
				setCOMPUGAPSTAT(new IDVariant("gap"));
			}
			IDVariant v_FUTUTRAIFOUN=new IDVariant(0, IDVariant.INTEGER);
			super.computeInProgrammaRelatedInfo(v_FUTUTRAIFOUN);
			return 0;
		}
		catch (Exception e) {
			// The exception is reported through the main frame's error object, and -1 tells the
			// caller the computation failed; 0 means success.
			MainFrm.ErrObj.ProcError("TitoloUnicoAndInizialeComputer", "computeSpecificSubclassesVariables", e);
			return -1;
		}
	}
}
