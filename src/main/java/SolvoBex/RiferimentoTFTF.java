/*
 * A document type with no data of its own, whose metadata object is created once, on first
 * request, and then shared.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class RiferimentoTFTF extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public RiferimentoTFTF() {super();}

	public RiferimentoTFTF(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDORiferimentoTFTF=null;

	public synchronized static DOMDObj GetDOMD_RiferimentoTFTF(){
		if (MDORiferimentoTFTF!=null)
			return MDORiferimentoTFTF;
		MDORiferimentoTFTF=new DOMDObj();
		MDORiferimentoTFTF.ObjTag="RiferimentoTFTF";
		MDORiferimentoTFTF.UIName="RiferimentoTFTF";

		// Zero counts: the type declares no properties, other properties or collections.
		MDORiferimentoTFTF.SetNumProp(0);
		MDORiferimentoTFTF.SetNumOtherProp(0);
		MDORiferimentoTFTF.SetNumColl(0);
		return MDORiferimentoTFTF;
	}
}
