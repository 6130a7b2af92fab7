package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class PersonaleLight extends Personale
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public PersonaleLight() {super();}
	public PersonaleLight(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOPersonaleLight=null;
	public synchronized static DOMDObj GetDOMD_PersonaleLight(){
		if (MDOPersonaleLight!=null) return MDOPersonaleLight;
		MDOPersonaleLight=new DOMDObj();
		MDOPersonaleLight.ObjTag="PersonaleLight";
		MDOPersonaleLight.SetNumColl(0);
		return MDOPersonaleLight;
	}
	public static Personale getLightFromDb(IDVariant id, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
}
