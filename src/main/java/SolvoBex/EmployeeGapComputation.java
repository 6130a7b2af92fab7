package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class EmployeeGapComputation extends GapComputation
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public EmployeeGapComputation() {super();}
	public EmployeeGapComputation(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOEmployeeGapComputation=null;
	public synchronized static DOMDObj GetDOMD_EmployeeGapComputation(){
		if (MDOEmployeeGapComputation!=null) return MDOEmployeeGapComputation;
		MDOEmployeeGapComputation=new DOMDObj();
		MDOEmployeeGapComputation.ObjTag="EmployeeGapComputation";
		MDOEmployeeGapComputation.SetNumColl(0);
		return MDOEmployeeGapComputation;
	}
	public static EmployeeGapComputation create(IDVariant id, IDVariant idf, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
}
