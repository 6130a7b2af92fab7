/*
 * A command type derived from QappCommand that declares no properties, other properties or
 * collections of its own; its metadata names the QappCommand metadata as its base.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class FormazioneAfterLoadHook extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public FormazioneAfterLoadHook() {super();}

	public FormazioneAfterLoadHook(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOFormazioneAfterLoadHook=null;

	public synchronized static DOMDObj GetDOMD_FormazioneAfterLoadHook(){
		if (MDOFormazioneAfterLoadHook!=null)
			return MDOFormazioneAfterLoadHook;
		MDOFormazioneAfterLoadHook=new DOMDObj();
		MDOFormazioneAfterLoadHook.ObjTag="FormazioneAfterLoadHook";
		MDOFormazioneAfterLoadHook.UIName="FormazioneAfterLoadHook";
		// BaseProps and BaseOtherProps are set before BaseMD, so they hold even when the lookup
		// below throws and BaseMD stays unset.
		MDOFormazioneAfterLoadHook.BaseProps=17;
		MDOFormazioneAfterLoadHook.BaseOtherProps=2;
		try{MDOFormazioneAfterLoadHook.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOFormazioneAfterLoadHook.SetNumProp(0);
		MDOFormazioneAfterLoadHook.SetNumOtherProp(0);
		MDOFormazioneAfterLoadHook.SetNumColl(0);
		return MDOFormazioneAfterLoadHook;
	}
}
