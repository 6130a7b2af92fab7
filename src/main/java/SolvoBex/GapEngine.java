package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class GapEngine extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public GapEngine() {super();}
	public GapEngine(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOGapEngine=null;
	public synchronized static DOMDObj GetDOMD_GapEngine(){
		if (MDOGapEngine!=null) return MDOGapEngine;
		MDOGapEngine=new DOMDObj();
		MDOGapEngine.ObjTag="GapEngine";
		MDOGapEngine.SetNumColl(0);
		return MDOGapEngine;
	}
	public int addResultsToCache(GapResults r, IDVariant idEmployee, IDVariant idTitolo) { throw new UnsupportedOperationException("skeleton"); }
	public int runCommandsQueue() { throw new UnsupportedOperationException("skeleton"); }
	public int computeAllEmployees() { throw new UnsupportedOperationException("skeleton"); }
}
