package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class Configuration extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public Configuration() {super();}
	public Configuration(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOConfiguration=null;
	public synchronized static DOMDObj GetDOMD_Configuration(){
		if (MDOConfiguration!=null) return MDOConfiguration;
		MDOConfiguration=new DOMDObj();
		MDOConfiguration.ObjTag="Configuration";
		MDOConfiguration.SetNumColl(0);
		return MDOConfiguration;
	}
	public static Configuration getUniqueInstance(MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
	public static int initializeCFG(MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
	public IDVariant getDEFACALCMETH() { throw new UnsupportedOperationException("skeleton"); }
}
