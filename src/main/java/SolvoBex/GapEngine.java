package SolvoBex;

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

	public GapResults getCachedResult(IDVariant idEmployee, IDVariant idTitolo) {
		return RESULTSCACHE.get(idEmployee.stringValue()+";"+idTitolo.stringValue());
	}

	public int runCommandsQueue() { throw new UnsupportedOperationException("skeleton"); }
	public int computeAllEmployees() { throw new UnsupportedOperationException("skeleton"); }
}
