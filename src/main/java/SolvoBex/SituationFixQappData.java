package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class SituationFixQappData extends QappCore.QappData
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public SituationFixQappData() {super();}
	public SituationFixQappData(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOSituationFixQappData=null;
	public synchronized static DOMDObj GetDOMD_SituationFixQappData(){
		if (MDOSituationFixQappData!=null) return MDOSituationFixQappData;
		MDOSituationFixQappData=new DOMDObj();
		MDOSituationFixQappData.ObjTag="SituationFixQappData";
		MDOSituationFixQappData.SetNumColl(0);
		return MDOSituationFixQappData;
	}

}
