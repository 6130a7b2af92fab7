/*
 * Describes one row of QGAP_COMMANDS_QUEUE, which holds a recomputation command string, and builds
 * such rows in memory. GetDOMD_CommandsQueueElement builds, once, the metadata that maps the ID
 * key and the COMMAND_STRING column, then caches it. create initializes a document and sets its
 * string. createForSpecifcEvento takes that string from a FormazioneGapComputation for the event.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

// A recomputation command waiting in QGAP_COMMANDS_QUEUE; GapEngine.runCommandsQueue runs it
public class CommandsQueueElement extends IDDocument
{
	/**
	 * Property indexes start at 1 and are the slots GetDOMD_CommandsQueueElement registers;
	 * MAX_VARS counts them.
	 */
	public static int COMQUEELEMEN_ID=1;
	public static int COMQUEELEMEN_COMMANSTRING=2;
	public static int MAX_VARS=2;
	public static int BASE_VARS=0;
	public static int BASE_COLLS=0;

	public void setCOMMANSTRING(IDVariant NewValue)	{ChangePropDirect(COMQUEELEMEN_COMMANSTRING, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public CommandsQueueElement() {super();}

	public CommandsQueueElement(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOCommandsQueueElement=null;

	/**
	 * Synchronized, so concurrent first calls build the shared metadata only once; later calls
	 * return the cached object.
	 */
	public synchronized static DOMDObj GetDOMD_CommandsQueueElement(){
		if (MDOCommandsQueueElement!=null)
			return MDOCommandsQueueElement;
		DOMDObj MD=MDOCommandsQueueElement=new DOMDObj();
		MD.ObjTag="CommandsQueueElement";
		MD.UIName="Commands Queue Element";
		MD.DBCode="QGAP_COMMANDS_QUEUE";
		MD.SequenceCode="QGAP_COMMANDS_QUEUE_$F";
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		DOMDProp MDP=new DOMDProp();
		MD.SetProp(COMQUEELEMEN_ID, MDP);
		MDP.Index=COMQUEELEMEN_ID;
		MDP.ObjTag=MDP.Name="ID";
		MDP.DBCode="ID";
		MDP.DataType=12;
		MDP.Concept="DO_ID";
		MDP.PK=true;
		MDP=new DOMDProp();
		MD.SetProp(COMQUEELEMEN_COMMANSTRING, MDP);
		MDP.Index=COMQUEELEMEN_COMMANSTRING;
		MDP.ObjTag=MDP.Name="COMMANSTRING";
		MDP.DBCode="COMMAND_STRING";
		MDP.DataType=5;
		// The metadata limits COMMAND_STRING to 200 characters.
		MDP.MaxLength=200;
		MD.SetNumColl(0);
		// The document identity is property 1, the ID key.
		MD.DocIDIdx=1;
		return MDOCommandsQueueElement;
	}

	public static CommandsQueueElement create(IDVariant commandString, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			CommandsQueueElement v_CQE=new CommandsQueueElement(MainFrm, IMDB);
			v_CQE.Init();
			// Nothing here writes the document to QGAP_COMMANDS_QUEUE; it exists only in memory
			// when returned.
			v_CQE.setCOMMANSTRING(commandString);
			return v_CQE;
		}
		catch (Exception e) {
			// Failures are reported through ErrObj and become a null result, which callers must
			// check.
			MainFrm.ErrObj.ProcError("CommandsQueueElement", "create", e);
			return null;
		}
	}

	// The command recomputing the participants of that training event
	public static CommandsQueueElement createForSpecifcEvento(IDVariant idEvento, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			FormazioneGapComputation v_FGC=FormazioneGapComputation.create(idEvento, MainFrm, IMDB);
			// If the computation comes back null, the getCommandString call throws; the catch
			// reports it, so this method also returns null.
			return create(v_FGC.getCommandString(), MainFrm, IMDB);
		}
		catch (Exception e) {
			MainFrm.ErrObj.ProcError("CommandsQueueElement", "createForSpecifcEvento", e);
			return null;
		}
	}
}
