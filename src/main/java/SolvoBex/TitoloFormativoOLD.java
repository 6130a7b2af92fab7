/*
 * A document type with no properties, other properties or collections, sharing one metadata object
 * that is created on first request.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class TitoloFormativoOLD extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloFormativoOLD() {super();}

	public TitoloFormativoOLD(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOTitoloFormativoOLD=null;

	public synchronized static DOMDObj GetDOMD_TitoloFormativoOLD(){
		if (MDOTitoloFormativoOLD!=null)
			return MDOTitoloFormativoOLD;
		MDOTitoloFormativoOLD=new DOMDObj();
		MDOTitoloFormativoOLD.ObjTag="TitoloFormativoOLD";
		MDOTitoloFormativoOLD.UIName="TitoloFormativoOLD";

		// Zero counts: nothing is declared beyond the type's tag and display name.
		MDOTitoloFormativoOLD.SetNumProp(0);
		MDOTitoloFormativoOLD.SetNumOtherProp(0);
		MDOTitoloFormativoOLD.SetNumColl(0);
		return MDOTitoloFormativoOLD;
	}
}
