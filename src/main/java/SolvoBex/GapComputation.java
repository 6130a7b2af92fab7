/*
 * Base type of the recomputations: subclasses supply getCommandString and compute, and this class
 * supplies the shared steps. createFromCommandString picks the subclass from the first
 * ';'-separated field of a queued string. computeEmployees walks the employee ids returned by a
 * query. computeEmployee computes one employee's results with a GapResultsComputer and swaps them
 * for the rows stored in QGAP_GAP_RESULTS.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDDatabase;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;

import java.time.LocalDate;

// A recomputation of stored gap results; its command string (queued in QGAP_COMMANDS_QUEUE) rebuilds it:
// "EmployeeGapComputation;<idEmployee>;<idFunzione>", "FunzioneGapComputation;<idFunzione>", "FormazioneGapComputation;<idEvento>"
public class GapComputation extends IDDocument
{
	/**
	 * Set only on the first SetMainFrm; later calls keep it but replace IMDB.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static void ImdbInit(IMDBObj IMDB) {}

	public GapComputation() {super();}

	public GapComputation(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOGapComputation=null;

	public synchronized static DOMDObj GetDOMD_GapComputation(){
		if (MDOGapComputation!=null)
			return MDOGapComputation;
		MDOGapComputation=new DOMDObj();
		MDOGapComputation.ObjTag="GapComputation";
		MDOGapComputation.UIName="Gap Computation";
		MDOGapComputation.SetNumProp(0);
		MDOGapComputation.SetNumOtherProp(0);
		MDOGapComputation.SetNumColl(0);
		return MDOGapComputation;
	}

	// Rebuilds the computation a command string stands for
	public static GapComputation createFromCommandString(IDVariant commandString, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			// A string with too few fields, such as "EmployeeGapComputation;42", makes the part
			// lookup throw. Like an unknown first field, it ends in the catch with a null result.
			String[] v_PARTS=commandString.stringValue().split(";");
			if (v_PARTS[0].equals("EmployeeGapComputation"))
				return EmployeeGapComputation.create(IDL.ToInteger(new IDVariant(v_PARTS[1])), IDL.ToInteger(new IDVariant(v_PARTS[2])), MainFrm, IMDB);
			if (v_PARTS[0].equals("FunzioneGapComputation"))
				return FunzioneGapComputation.create(IDL.ToInteger(new IDVariant(v_PARTS[1])), MainFrm, IMDB);
			if (v_PARTS[0].equals("FormazioneGapComputation"))
				return FormazioneGapComputation.create(IDL.ToInteger(new IDVariant(v_PARTS[1])), MainFrm, IMDB);
			throw new Exception("Unknown command: "+commandString.stringValue());
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("GapComputation", "createFromCommandString", e);
			return null;
		}
	}

	/**
	 * The base only adds an entry to DTTObj and returns null; EmployeeGapComputation overrides it
	 * with its own string.
	 */
	public IDVariant getCommandString() {
		MainFrm.DTTObj.Add(new IDVariant("ABSTRACT").stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
		return null;
	}

	// Recomputes every employee the computation concerns
	public int compute() {
		// Same placeholder behaviour as getCommandString, returning -1 unless a subclass overrides
		// compute.
		MainFrm.DTTObj.Add(new IDVariant("ABSTRACT").stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
		return -1;
	}

	// Computes each employee the query on the database gives (RECIDDIPENDE), for the function (0: all their functions)
	public int computeEmployees(IDDatabase db, StringBuffer SQL, IDVariant idFunzione) throws Exception {
		// Exceptions from the query itself propagate to the caller. Per-employee failures are
		// handled inside computeEmployee, so the loop goes on and 0 is returned.
		IDCachedRowSet rowSet=db.DBO().OpenRS(SQL);
		if (!rowSet.EOF()) rowSet.MoveNext();
		while (!rowSet.EOF()) {
			computeEmployee(rowSet.Get("RECIDDIPENDE"), idFunzione);
			rowSet.MoveNext();
		}
		rowSet.Close();
		return 0;
	}

	// Computes the employee's results (idFunzione 0: all their functions) and replaces the stored ones
	public int computeEmployee(IDVariant idEmployee, IDVariant idFunzione) {
		try {
			// A null configuration makes the next line throw, which is reported and gives -1.
			Configuration C=Configuration.getUniqueInstance(MainFrm, IMDB);
			// Results are computed as of midnight today, looking ahead the configured number of
			// advance notification months.
			GapResultsComputer v_GRC=GapResultsComputer.createForEmployee(idEmployee, new IDVariant(LocalDate.now().atStartOfDay()), C.getADVANOTIMONT(), idFunzione, MainFrm, IMDB);
			IDCollection v_COLL=v_GRC.getResults();
			// a failed computation keeps the stored results
			if (v_COLL==null)
				return -1;
			StringBuffer SQL=new StringBuffer();
			SQL.append("delete from QGAP_GAP_RESULTS ");
			SQL.append("where (ID_EMPLOYEE = "+IDL.CSql(idEmployee, 1, MainFrm.CustomQualibusObject.DBO())+") ");
			// A positive function id replaces only that function's rows; for example, 5 keeps the
			// employee's rows for other functions. 0 replaces all of the employee's rows.
			if (idFunzione.compareTo(new IDVariant(0L), true)>0)
				SQL.append("and (ID_FUNZIONE = "+IDL.CSql(idFunzione, 1, MainFrm.CustomQualibusObject.DBO())+") ");
			MainFrm.CustomQualibusObject.DBO().Execute(SQL);
			// New rows are written only after the old ones have been deleted.
			for (IDDocument v_GR : v_COLL.GetLoopCollection())
				v_GR.SaveToDB();
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("GapComputation", "computeEmployee", e);
			return -1;
		}
	}
}
