package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

import java.util.HashMap;

// The gap engine: keeps the latest results and runs the recomputation commands
public class GapEngine extends IDDocument
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	// Latest result by employee and title ("idEmployee;idTitolo")
	private HashMap<String, GapResults> RESULTSCACHE=new HashMap<>();

	public static void ImdbInit(IMDBObj IMDB) {}

	public GapEngine() {super();}

	public GapEngine(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		super.SetMainFrm(mainfrm, imdb);
	}

	private static DOMDObj MDOGapEngine=null;

	public synchronized static DOMDObj GetDOMD_GapEngine(){
		if (MDOGapEngine!=null)
			return MDOGapEngine;
		MDOGapEngine=new DOMDObj();
		MDOGapEngine.ObjTag="GapEngine";
		MDOGapEngine.UIName="Gap Engine";
		MDOGapEngine.SetNumProp(0);
		MDOGapEngine.SetNumOtherProp(0);
		MDOGapEngine.SetNumColl(0);
		return MDOGapEngine;
	}

	// Keeps the latest result of an employee for a title
	public int addResultsToCache(GapResults result, IDVariant idEmployee, IDVariant idTitolo) {
		try {
			RESULTSCACHE.put(idEmployee.stringValue()+";"+idTitolo.stringValue(), result);
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("GapEngine", "addResultsToCache", e);
			return -1;
		}
	}

	// Runs the queued commands in order and removes each one it has run. A command that cannot be rebuilt
	// (or whose run fails) has been reported through ErrObj and is removed too: kept, it would be retried forever.
	public int runCommandsQueue() {
		try {
			StringBuffer SQL=new StringBuffer();
			SQL.append("select ");
			SQL.append("  A.ID as RECID, ");
			SQL.append("  A.COMMAND_STRING as RECCOMMSTRI ");
			SQL.append("from ");
			SQL.append("  QGAP_COMMANDS_QUEUE A ");
			SQL.append("order by ");
			SQL.append("  A.ID ");
			IDCachedRowSet rowSet=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
			if (!rowSet.EOF()) rowSet.MoveNext();
			while (!rowSet.EOF()) {
				GapComputation v_GC=GapComputation.createFromCommandString(rowSet.Get("RECCOMMSTRI"), MainFrm, IMDB);
				if (v_GC!=null)
					v_GC.compute();
				SQL=new StringBuffer();
				SQL.append("delete from QGAP_COMMANDS_QUEUE where (ID = "+IDL.CSql(rowSet.Get("RECID"), 1, MainFrm.CustomQualibusObject.DBO())+")");
				MainFrm.CustomQualibusObject.DBO().Execute(SQL);
				rowSet.MoveNext();
			}
			rowSet.Close();
			return 0;
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("GapEngine", "runCommandsQueue", e);
			return -1;
		}
	}

	// Recomputes every active employee, all their functions
	public int computeAllEmployees() {
		try {
			StringBuffer SQL=new StringBuffer();
			SQL.append("select ");
			SQL.append("  A.ID_DIPENDENTE as RECIDDIPENDE ");
			SQL.append("from ");
			SQL.append("  PER_ANAGRAFICA A ");
			SQL.append("where (A.STATO = '1') ");
			SQL.append("order by ");
			SQL.append("  A.ID_DIPENDENTE ");
			return new GapComputation(MainFrm, IMDB).computeEmployees(MainFrm.QualibusDBObject, SQL, new IDVariant(0L));
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("GapEngine", "computeAllEmployees", e);
			return -1;
		}
	}
}
