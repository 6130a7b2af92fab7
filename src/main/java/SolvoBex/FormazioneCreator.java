/*
 * A plain document type with no properties or collections; besides its constructors it only
 * defines metadata that is built once and cached.
 */
package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class FormazioneCreator extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}

	public FormazioneCreator() {super();}

	public FormazioneCreator(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOFormazioneCreator=null;

	/**
	 * Synchronized, so concurrent first calls cannot build two metadata objects.
	 */
	public synchronized static DOMDObj GetDOMD_FormazioneCreator(){
		if (MDOFormazioneCreator!=null)
			return MDOFormazioneCreator;
		MDOFormazioneCreator=new DOMDObj();
		MDOFormazioneCreator.ObjTag="FormazioneCreator";
		MDOFormazioneCreator.UIName="FormazioneCreator";

		MDOFormazioneCreator.SetNumProp(0);
		MDOFormazioneCreator.SetNumOtherProp(0);
		MDOFormazioneCreator.SetNumColl(0);
		return MDOFormazioneCreator;
	}
}
