package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class TitoloFormativo extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public TitoloFormativo() {super();}
	public TitoloFormativo(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOTitoloFormativo=null;
	public synchronized static DOMDObj GetDOMD_TitoloFormativo(){
		if (MDOTitoloFormativo!=null) return MDOTitoloFormativo;
		MDOTitoloFormativo=new DOMDObj();
		MDOTitoloFormativo.ObjTag="TitoloFormativo";
		MDOTitoloFormativo.SetNumColl(0);
		return MDOTitoloFormativo;
	}
	public IDVariant getPeriodicitaMesi() { throw new UnsupportedOperationException("skeleton"); }
}
