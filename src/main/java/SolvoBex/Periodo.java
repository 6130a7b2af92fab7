/*
 * A document type with no properties, other properties or collections, whose metadata object is
 * built on the first call of GetDOMD_Periodo and returned unchanged on every later call.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class Periodo extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public Periodo() {super();}

	public Periodo(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOPeriodo=null;

	public synchronized static DOMDObj GetDOMD_Periodo(){
		if (MDOPeriodo!=null)
			return MDOPeriodo;
		MDOPeriodo=new DOMDObj();
		MDOPeriodo.ObjTag="Periodo";
		MDOPeriodo.UIName="Periodo";

		MDOPeriodo.SetNumProp(0);
		MDOPeriodo.SetNumOtherProp(0);
		MDOPeriodo.SetNumColl(0);
		return MDOPeriodo;
	}
}
