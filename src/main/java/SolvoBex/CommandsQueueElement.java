package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import QappCore.Personale;

// SKELETON: to be written
public class CommandsQueueElement extends IDDocument
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public CommandsQueueElement() {super();}
	public CommandsQueueElement(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }
	private static DOMDObj MDOCommandsQueueElement=null;
	public synchronized static DOMDObj GetDOMD_CommandsQueueElement(){
		if (MDOCommandsQueueElement!=null) return MDOCommandsQueueElement;
		MDOCommandsQueueElement=new DOMDObj();
		MDOCommandsQueueElement.ObjTag="CommandsQueueElement";
		MDOCommandsQueueElement.SetNumColl(0);
		return MDOCommandsQueueElement;
	}
	public static CommandsQueueElement create(IDVariant s, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
	public static CommandsQueueElement createForSpecifcEvento(IDVariant s, MyWebEntryPoint MainFrm, IMDBObj IMDB) { throw new UnsupportedOperationException("skeleton"); }
}
