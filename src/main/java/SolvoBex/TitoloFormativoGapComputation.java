/*
 * A document type with no properties, other properties or collections. Constructing it with an
 * entry point binds it at once, and its metadata object is built on the first request and then
 * reused by every caller.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class TitoloFormativoGapComputation extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloFormativoGapComputation() {super();}

	/**
	 * Passing a null entry point gives an unbound document, the same as the no-argument
	 * constructor.
	 */
	public TitoloFormativoGapComputation(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOTitoloFormativoGapComputation=null;

	public synchronized static DOMDObj GetDOMD_TitoloFormativoGapComputation(){
		if (MDOTitoloFormativoGapComputation!=null)
			return MDOTitoloFormativoGapComputation;
		MDOTitoloFormativoGapComputation=new DOMDObj();
		MDOTitoloFormativoGapComputation.ObjTag="TitoloFormativoGapComputation";
		MDOTitoloFormativoGapComputation.UIName="TitoloFormativoGapComputation";

		MDOTitoloFormativoGapComputation.SetNumProp(0);
		MDOTitoloFormativoGapComputation.SetNumOtherProp(0);
		MDOTitoloFormativoGapComputation.SetNumColl(0);
		return MDOTitoloFormativoGapComputation;
	}
}
