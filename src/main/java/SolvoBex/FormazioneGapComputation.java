package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class FormazioneGapComputation extends GapComputation
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public FormazioneGapComputation() {super();}
	public FormazioneGapComputation(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOFormazioneGapComputation=null;
	public synchronized static DOMDObj GetDOMD_FormazioneGapComputation(){
		if (MDOFormazioneGapComputation!=null) return MDOFormazioneGapComputation;
		MDOFormazioneGapComputation=new DOMDObj();
		MDOFormazioneGapComputation.ObjTag="FormazioneGapComputation";
		MDOFormazioneGapComputation.SetNumColl(0);
		return MDOFormazioneGapComputation;
	}

}
