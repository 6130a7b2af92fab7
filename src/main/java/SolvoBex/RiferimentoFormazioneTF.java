/*
 * A document type with no properties, other properties or collections of its own. Its only
 * behaviour is binding to an entry point on construction and handing out one shared metadata
 * object, built on first request.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class RiferimentoFormazioneTF extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public RiferimentoFormazioneTF() {super();}

	public RiferimentoFormazioneTF(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		// With a null entry point the document stays unbound and SetMainFrm is not called.
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDORiferimentoFormazioneTF=null;

	public synchronized static DOMDObj GetDOMD_RiferimentoFormazioneTF(){
		if (MDORiferimentoFormazioneTF!=null)
			return MDORiferimentoFormazioneTF;
		MDORiferimentoFormazioneTF=new DOMDObj();
		MDORiferimentoFormazioneTF.ObjTag="RiferimentoFormazioneTF";
		MDORiferimentoFormazioneTF.UIName="RiferimentoFormazioneTF";

		MDORiferimentoFormazioneTF.SetNumProp(0);
		MDORiferimentoFormazioneTF.SetNumOtherProp(0);
		MDORiferimentoFormazioneTF.SetNumColl(0);
		return MDORiferimentoFormazioneTF;
	}
}
