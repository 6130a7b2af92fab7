/*
 * A QappCommand subtype adding no properties or collections. Its metadata is created once and
 * shared, and it counts 17 base properties and 2 base other properties inherited from
 * QappCommand's metadata.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class TFNormalHook extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public TFNormalHook() {super();}

	/**
	 * A null entry point leaves the command unbound, since SetMainFrm is then skipped.
	 */
	public TFNormalHook(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOTFNormalHook=null;

	public synchronized static DOMDObj GetDOMD_TFNormalHook(){
		if (MDOTFNormalHook!=null)
			return MDOTFNormalHook;
		MDOTFNormalHook=new DOMDObj();
		MDOTFNormalHook.ObjTag="TFNormalHook";
		MDOTFNormalHook.UIName="TFNormalHook";
		MDOTFNormalHook.BaseProps=17;
		MDOTFNormalHook.BaseOtherProps=2;
		try{MDOTFNormalHook.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOTFNormalHook.SetNumProp(0);
		MDOTFNormalHook.SetNumOtherProp(0);
		MDOTFNormalHook.SetNumColl(0);
		return MDOTFNormalHook;
	}
}
