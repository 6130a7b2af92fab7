/*
 * A QappCommand subtype that adds nothing of its own; besides its constructors it only builds and
 * caches metadata whose base is looked up as QappCommand.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import QappCore.QappCommand;

public class FormazioneAfterSaveHook extends QappCommand
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public FormazioneAfterSaveHook() {super();}

	public FormazioneAfterSaveHook(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOFormazioneAfterSaveHook=null;

	public synchronized static DOMDObj GetDOMD_FormazioneAfterSaveHook(){
		if (MDOFormazioneAfterSaveHook!=null)
			return MDOFormazioneAfterSaveHook;
		MDOFormazioneAfterSaveHook=new DOMDObj();
		MDOFormazioneAfterSaveHook.ObjTag="FormazioneAfterSaveHook";
		MDOFormazioneAfterSaveHook.UIName="FormazioneAfterSaveHook";
		MDOFormazioneAfterSaveHook.BaseProps=17;
		MDOFormazioneAfterSaveHook.BaseOtherProps=2;
		// Because the catch is empty, a failed GetMetaData lookup does not stop the build; the
		// cached metadata then has no base.
		try{MDOFormazioneAfterSaveHook.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};
		MDOFormazioneAfterSaveHook.SetNumProp(0);
		MDOFormazioneAfterSaveHook.SetNumOtherProp(0);
		MDOFormazioneAfterSaveHook.SetNumColl(0);
		return MDOFormazioneAfterSaveHook;
	}
}
