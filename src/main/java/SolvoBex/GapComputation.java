package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class GapComputation extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public GapComputation() {super();}
	public GapComputation(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOGapComputation=null;
	public synchronized static DOMDObj GetDOMD_GapComputation(){
		if (MDOGapComputation!=null) return MDOGapComputation;
		MDOGapComputation=new DOMDObj();
		MDOGapComputation.ObjTag="GapComputation";
		MDOGapComputation.SetNumColl(0);
		return MDOGapComputation;
	}
	public IDVariant getCommandString() { throw new UnsupportedOperationException("skeleton"); }
}
