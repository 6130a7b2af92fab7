package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class TitoloAggiornamentoComputer extends SpecificTitoloTypeComputer
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public TitoloAggiornamentoComputer() {super();}
	public TitoloAggiornamentoComputer(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOTitoloAggiornamentoComputer=null;
	public synchronized static DOMDObj GetDOMD_TitoloAggiornamentoComputer(){
		if (MDOTitoloAggiornamentoComputer!=null) return MDOTitoloAggiornamentoComputer;
		MDOTitoloAggiornamentoComputer=new DOMDObj();
		MDOTitoloAggiornamentoComputer.ObjTag="TitoloAggiornamentoComputer";
		MDOTitoloAggiornamentoComputer.SetNumColl(0);
		return MDOTitoloAggiornamentoComputer;
	}

}
