/*
 * Maps one row of QGAP_GAP_RESULTS: employee, training title, function, title type, gap status,
 * three dates and two hour figures, keyed by an ID that has a sequence code. GetDOMD_GapResults
 * builds the metadata once from a table of property name, column name and data type code. It then
 * marks ID as the primary key and the document identity. GapComputation saves these documents, and
 * Cruscotto reads them back through the getters.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

// The gap result of an employee for a training title, stored in QGAP_GAP_RESULTS
public class GapResults extends IDDocument
{
	/**
	 * Each index equals its row's position plus one in the P table of GetDOMD_GapResults; moving
	 * one without the other would map a property to the wrong column.
	 */
	public static int GAPRESULTS_ID=1;
	public static int GAPRESULTS_IDEMPLOYEE=2;
	public static int GAPRESULTS_IDTITOLFORMA=3;
	public static int GAPRESULTS_IDFUNZIONE=4;
	public static int GAPRESULTS_TIPOTITOLO=5;
	public static int GAPRESULTS_GAPSTATUS=6;
	public static int GAPRESULTS_EXPIRATIDATE=7;
	public static int GAPRESULTS_LASTDATE=8;
	public static int GAPRESULTS_NEXTDATE=9;
	public static int GAPRESULTS_HOURSDONE=10;
	public static int GAPRESULTS_PROGRAMHOURS=11;
	public static int MAX_VARS=11;

	/**
	 * ID has a getter but no setter here; it is the primary key, and the metadata gives the table
	 * a SequenceCode.
	 */
	public IDVariant getID()						{return GetPropDirect(GAPRESULTS_ID);}
	public IDVariant getIDEMPLOYEE()				{return GetPropDirect(GAPRESULTS_IDEMPLOYEE);}
	public void setIDEMPLOYEE(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_IDEMPLOYEE, NewValue, false);}
	public IDVariant getIDTITOLFORMA()				{return GetPropDirect(GAPRESULTS_IDTITOLFORMA);}
	public void setIDTITOLFORMA(IDVariant NewValue) {ChangePropDirect(GAPRESULTS_IDTITOLFORMA, NewValue, false);}
	public IDVariant getIDFUNZIONE()				{return GetPropDirect(GAPRESULTS_IDFUNZIONE);}
	public void setIDFUNZIONE(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_IDFUNZIONE, NewValue, false);}
	public IDVariant getTIPOTITOLO()				{return GetPropDirect(GAPRESULTS_TIPOTITOLO);}
	public void setTIPOTITOLO(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_TIPOTITOLO, NewValue, false);}
	public IDVariant getGAPSTATUS()					{return GetPropDirect(GAPRESULTS_GAPSTATUS);}
	public void setGAPSTATUS(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_GAPSTATUS, NewValue, false);}
	public IDVariant getEXPIRATIDATE()				{return GetPropDirect(GAPRESULTS_EXPIRATIDATE);}
	public void setEXPIRATIDATE(IDVariant NewValue) {ChangePropDirect(GAPRESULTS_EXPIRATIDATE, NewValue, false);}
	public IDVariant getLASTDATE()					{return GetPropDirect(GAPRESULTS_LASTDATE);}
	public void setLASTDATE(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_LASTDATE, NewValue, false);}
	public IDVariant getNEXTDATE()					{return GetPropDirect(GAPRESULTS_NEXTDATE);}
	public void setNEXTDATE(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_NEXTDATE, NewValue, false);}
	public IDVariant getHOURSDONE()					{return GetPropDirect(GAPRESULTS_HOURSDONE);}
	public void setHOURSDONE(IDVariant NewValue) 	{ChangePropDirect(GAPRESULTS_HOURSDONE, NewValue, false);}
	public IDVariant getPROGRAMHOURS()				{return GetPropDirect(GAPRESULTS_PROGRAMHOURS);}
	public void setPROGRAMHOURS(IDVariant NewValue) {ChangePropDirect(GAPRESULTS_PROGRAMHOURS, NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public GapResults() {super();}

	public GapResults(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	private static DOMDObj MDOGapResults=null;

	/**
	 * Built once under the class lock, then shared by every document of this type.
	 */
	public synchronized static DOMDObj GetDOMD_GapResults(){
		if (MDOGapResults!=null)
			return MDOGapResults;
		DOMDObj MD=MDOGapResults=new DOMDObj();
		MD.ObjTag="GapResults";
		MD.UIName="Gap Results";
		MD.DBCode="QGAP_GAP_RESULTS";
		MD.SequenceCode="QGAP_GAP_RESULTS_$F";
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		// Each row holds property name, column name and DataType code; the code is kept as text
		// and parsed with Integer.parseInt in the loop.
		String[][] P={{"ID","ID","12"},{"IDEMPLOYEE","ID_EMPLOYEE","1"},{"IDTITOLFORMA","ID_TITOLO_FORMATIVO","1"},
			{"IDFUNZIONE","ID_FUNZIONE","1"},{"TIPOTITOLO","TIPO_TITOLO","1"},{"GAPSTATUS","GAP_STATUS","5"},
			{"EXPIRATIDATE","EXPIRATION_DATE","6"},{"LASTDATE","LAST_DATE","6"},{"NEXTDATE","NEXT_DATE","6"},
			{"HOURSDONE","HOURS_DONE","2"},{"PROGRAMHOURS","PROGRAMMED_HOURS","2"}};
		for (int i=0;i<P.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=P[i][0];
			MDP.DBCode=P[i][1];
			MDP.DataType=Integer.parseInt(P[i][2]);
			MDP.Visible=true;
		}
		// The key flags are set after the loop because the loop creates the properties they go on.
		MD.GetProp(GAPRESULTS_ID).PK=true;
		MD.GetProp(GAPRESULTS_ID).Concept="DO_ID";
		MD.SetNumColl(0);
		// The document identity is property 1, GAPRESULTS_ID.
		MD.DocIDIdx=1;
		return MDOGapResults;
	}
}
