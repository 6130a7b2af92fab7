package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class TitoloUnicoAndInizialeComputer extends SpecificTitoloTypeComputer
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public TitoloUnicoAndInizialeComputer() {super();}
	public TitoloUnicoAndInizialeComputer(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOTitoloUnicoAndInizialeComputer=null;
	public synchronized static DOMDObj GetDOMD_TitoloUnicoAndInizialeComputer(){
		if (MDOTitoloUnicoAndInizialeComputer!=null) return MDOTitoloUnicoAndInizialeComputer;
		MDOTitoloUnicoAndInizialeComputer=new DOMDObj();
		MDOTitoloUnicoAndInizialeComputer.ObjTag="TitoloUnicoAndInizialeComputer";
		MDOTitoloUnicoAndInizialeComputer.SetNumColl(0);
		return MDOTitoloUnicoAndInizialeComputer;
	}

}
