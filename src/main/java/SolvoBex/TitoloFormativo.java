/*
 * Maps one row of the FOR_TITOLI_FORMATIVI table of the Qualibus database to five properties.
 * GetDOMD_TitoloFormativo builds the shared metadata once, mapping each property to its column.
 * SetMainFrm sizes the variable array and initializes it against that metadata before binding the
 * base document. Database work goes through GetDBObj to the Qualibus connection, and the id column
 * is the primary key.
 */
package SolvoBex;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

// A training title of Qualibus (FOR_TITOLI_FORMATIVI)
public class TitoloFormativo extends IDDocument
{
	private MyWebEntryPoint MainFrm;

	/**
	 * Property indexes start at 1 and match the positions SetProp gives in the metadata, i+1 for
	 * the i-th row of P.
	 */
	public static int TITOLOFORMAT_IDTITOLFORMA=1;
	public static int TITOLOFORMAT_CODTITOLO=2;
	public static int TITOLOFORMAT_DESCRTITOLO=3;
	public static int TITOLOFORMAT_PERIODIMESI=4;
	public static int TITOLOFORMAT_OREMINIME=5;
	public static int MAX_VARS=5;

	public IDVariant getIDTITOLFORMA()				{return GetPropDirect(TITOLOFORMAT_IDTITOLFORMA);}
	/**
	 * The change is applied without the flag's extra handling, passed as false.
	 */
	public void setIDTITOLFORMA(IDVariant NewValue)	{ChangePropDirect(TITOLOFORMAT_IDTITOLFORMA, NewValue, false);}
	public IDVariant getCODTITOLO()					{return GetPropDirect(TITOLOFORMAT_CODTITOLO);}
	public IDVariant getDESCRTITOLO()				{return GetPropDirect(TITOLOFORMAT_DESCRTITOLO);}

	// The months after which the title must be taken again (empty for the titles that do not recur)
	public IDVariant getPeriodicitaMesi()			{return GetPropDirect(TITOLOFORMAT_PERIODIMESI);}
	public IDVariant getOREMINIME()					{return GetPropDirect(TITOLOFORMAT_OREMINIME);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public TitoloFormativo() {super();}

	public TitoloFormativo(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null)
			this.SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only the first entry point passed is kept, while the base document gets each new pair.
		if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
		if (aVars==null) {
			aVars=new IDVariant[MAX_VARS];
			MyMDOInit.Initialize(this);
		}
		super.SetMainFrm(mainfrm, imdb);
	}

	// A Qualibus table: on the Qualibus database
	public IDConnection GetDBObj(boolean Open) {
		try { return MainFrm.QualibusDBObject.DBO(); }
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	private static DOMDObj MDOTitoloFormativo=null;

	public synchronized static DOMDObj GetDOMD_TitoloFormativo(){
		if (MDOTitoloFormativo!=null)
			return MDOTitoloFormativo;
		DOMDObj MD=MDOTitoloFormativo=new DOMDObj();
		MD.ObjTag="TitoloFormativo";
		MD.UIName="Titolo Formativo";
		MD.DBCode="FOR_TITOLI_FORMATIVI";
		MD.SetNumProp(MAX_VARS);
		MD.SetNumOtherProp(0);
		// Each row gives property name, column name and data type code. The code is parsed into
		// DataType, so a row with a non-numeric code would throw NumberFormatException.
		String[][] P={{"IDTITOLFORMA","ID_TITOLO_FORMATIVO","1"},{"CODTITOLO","COD_TITOLO","5"},
			{"DESCRTITOLO","DESCR_TITOLO","5"},{"PERIODIMESI","PERIODICITA_MESI","1"},{"OREMINIME","ORE_MINIME","2"}};
		for (int i=0;i<P.length;i++) {
			DOMDProp MDP=new DOMDProp();
			MD.SetProp(i+1, MDP);
			MDP.Index=i+1;
			MDP.ObjTag=MDP.Name=P[i][0];
			MDP.DBCode=P[i][1];
			MDP.DataType=Integer.parseInt(P[i][2]);
			MDP.Visible=true;
		}
		// The id property, index 1, is the primary key.
		MD.GetProp(TITOLOFORMAT_IDTITOLFORMA).PK=true;
		MD.SetNumColl(0);
		return MDOTitoloFormativo;
	}
}
