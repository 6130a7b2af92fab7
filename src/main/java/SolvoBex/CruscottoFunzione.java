/*
 * Declares a command type built on QappCommand that adds no properties or collections of its own.
 * Only its constructors and its metadata, cached after the first build, are defined here.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class CruscottoFunzione extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public CruscottoFunzione() {super();}

	public CruscottoFunzione(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOCruscottoFunzione=null;

	public synchronized static DOMDObj GetDOMD_CruscottoFunzione(){
		if (MDOCruscottoFunzione!=null)
			return MDOCruscottoFunzione;
		MDOCruscottoFunzione=new DOMDObj();
		MDOCruscottoFunzione.ObjTag="CruscottoFunzione";
		MDOCruscottoFunzione.UIName="CruscottoFunzione";
		MDOCruscottoFunzione.BaseProps=17;
		MDOCruscottoFunzione.BaseOtherProps=2;
		// If the base metadata lookup throws, the exception is ignored and BaseMD stays unset, but
		// the metadata is still cached and returned.
		try{MDOCruscottoFunzione.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOCruscottoFunzione.SetNumProp(0);
		MDOCruscottoFunzione.SetNumOtherProp(0);
		MDOCruscottoFunzione.SetNumColl(0);
		return MDOCruscottoFunzione;
	}
}
