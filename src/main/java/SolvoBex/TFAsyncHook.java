/*
 * A QappCommand subtype with no properties or collections of its own. Its shared metadata, built
 * on first request, declares 17 base properties and 2 base other properties on top of
 * QappCommand's metadata.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class TFAsyncHook extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public TFAsyncHook() {super();}

	public TFAsyncHook(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOTFAsyncHook=null;

	public synchronized static DOMDObj GetDOMD_TFAsyncHook(){
		if (MDOTFAsyncHook!=null)
			return MDOTFAsyncHook;
		MDOTFAsyncHook=new DOMDObj();
		MDOTFAsyncHook.ObjTag="TFAsyncHook";
		MDOTFAsyncHook.UIName="TFAsyncHook";
		MDOTFAsyncHook.BaseProps=17;
		MDOTFAsyncHook.BaseOtherProps=2;
		// A failure to get the QappCommand metadata is ignored, leaving BaseMD unset.
		try{MDOTFAsyncHook.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOTFAsyncHook.SetNumProp(0);
		MDOTFAsyncHook.SetNumOtherProp(0);
		MDOTFAsyncHook.SetNumColl(0);
		return MDOTFAsyncHook;
	}
}
