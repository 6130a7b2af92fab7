/*
 * A QappCommand subtype with no properties or collections of its own; this class defines only its
 * constructors and cached metadata.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class CruscottoTF extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public CruscottoTF() {super();}

	public CruscottoTF(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOCruscottoTF=null;

	public synchronized static DOMDObj GetDOMD_CruscottoTF(){
		if (MDOCruscottoTF!=null)
			return MDOCruscottoTF;
		MDOCruscottoTF=new DOMDObj();
		MDOCruscottoTF.ObjTag="CruscottoTF";
		MDOCruscottoTF.UIName="CruscottoTF";
		MDOCruscottoTF.BaseProps=17;
		MDOCruscottoTF.BaseOtherProps=2;
		// An exception from GetMetaData is ignored, leaving BaseMD null, and the metadata is still
		// returned.
		try{MDOCruscottoTF.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOCruscottoTF.SetNumProp(0);
		MDOCruscottoTF.SetNumOtherProp(0);
		MDOCruscottoTF.SetNumColl(0);
		return MDOCruscottoTF;
	}
}
