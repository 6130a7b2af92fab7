/*
 * An empty document type with no properties, other properties or collections, and no base
 * metadata.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class EngineUtils extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public EngineUtils() {super();}

	/**
	 * The document is bound to an application only when one is given; the no-argument constructor
	 * and a null w leave it unbound.
	 */
	public EngineUtils(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOEngineUtils=null;

	public synchronized static DOMDObj GetDOMD_EngineUtils(){
		if (MDOEngineUtils!=null)
			return MDOEngineUtils;
		MDOEngineUtils=new DOMDObj();
		MDOEngineUtils.ObjTag="EngineUtils";
		MDOEngineUtils.UIName="EngineUtils";

		MDOEngineUtils.SetNumProp(0);
		MDOEngineUtils.SetNumOtherProp(0);
		MDOEngineUtils.SetNumColl(0);
		return MDOEngineUtils;
	}
}
