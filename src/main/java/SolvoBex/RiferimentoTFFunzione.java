/*
 * A document type that declares no properties, other properties or collections, and shares one
 * metadata object built on first request.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class RiferimentoTFFunzione extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public RiferimentoTFFunzione() {super();}

	public RiferimentoTFFunzione(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDORiferimentoTFFunzione=null;

	/**
	 * Synchronized so that concurrent first calls cannot build two metadata objects; every caller
	 * gets the first one built.
	 */
	public synchronized static DOMDObj GetDOMD_RiferimentoTFFunzione(){
		if (MDORiferimentoTFFunzione!=null)
			return MDORiferimentoTFFunzione;
		MDORiferimentoTFFunzione=new DOMDObj();
		MDORiferimentoTFFunzione.ObjTag="RiferimentoTFFunzione";
		MDORiferimentoTFFunzione.UIName="RiferimentoTFFunzione";

		MDORiferimentoTFFunzione.SetNumProp(0);
		MDORiferimentoTFFunzione.SetNumOtherProp(0);
		MDORiferimentoTFFunzione.SetNumColl(0);
		return MDORiferimentoTFFunzione;
	}
}
