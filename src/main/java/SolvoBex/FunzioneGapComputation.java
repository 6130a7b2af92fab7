package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class FunzioneGapComputation extends GapComputation
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public FunzioneGapComputation() {super();}
	public FunzioneGapComputation(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOFunzioneGapComputation=null;
	public synchronized static DOMDObj GetDOMD_FunzioneGapComputation(){
		if (MDOFunzioneGapComputation!=null) return MDOFunzioneGapComputation;
		MDOFunzioneGapComputation=new DOMDObj();
		MDOFunzioneGapComputation.ObjTag="FunzioneGapComputation";
		MDOFunzioneGapComputation.SetNumColl(0);
		return MDOFunzioneGapComputation;
	}
	public static FunzioneGapComputation create(IDVariant id, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
}
