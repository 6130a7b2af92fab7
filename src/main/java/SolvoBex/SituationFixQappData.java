/*
 * A QappData subtype bound to two contexts: this program's entry point and IMDB for its own
 * variables and collections, and the QappCore application objects for the inherited QappData
 * behaviour. SetMainFrm rebinds only on the first call or when a larger IMDB arrives. The metadata
 * object is built once and shared.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;

// The QappData records of style QgapMarkSituationAsOK
public class SituationFixQappData extends QappCore.QappData
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int MAX_VARS=0;
	/**
	 * BASE_VARS 9 matches BaseProps 9 in the metadata, so with MAX_VARS 0 aVars holds 9 slots.
	 */
	public static int BASE_VARS=9;
	public static int BASE_COLLS=0;

	public static void ImdbInit(IMDBObj IMDB) {}

	public SituationFixQappData() {super();}
	public SituationFixQappData(MyWebEntryPoint w,IMDBObj imdb) { super(); if (w!=null) this.SetMainFrm(w,imdb); }

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A non-null IMDB counts as changed when none is held yet or its DBSize is larger. For
		// example, sizes 10 then 12 rebind, but 12 then 10 do not.
		boolean IMDBChanged=(imdb!=null) && ((IMDB==null) || (((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
		if ((MainFrm==null) || IMDBChanged) {
			if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
			IMDB=(IMDBObj)imdb;
			if (aVars==null) {
				aVars=new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD=GetMD();
			// Collections are indexed from 1 to GetNumColl, so with zero declared collections the
			// loop does nothing.
			for (int i=1;i<=MD.GetNumColl();i++) {
				IDCollection c=GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class is bound to the QappCore application objects
			mainfrm=MainFrm.QappCoreObject.MainFrm;
			imdb=MainFrm.QappCoreObject.IMDB;
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	private static DOMDObj MDOSituationFixQappData=null;
	public synchronized static DOMDObj GetDOMD_SituationFixQappData(){
		if (MDOSituationFixQappData!=null) return MDOSituationFixQappData;
		MDOSituationFixQappData=new DOMDObj();
		MDOSituationFixQappData.ObjTag="SituationFixQappData";
		MDOSituationFixQappData.UIName="Situation Fix Qapp Data";
		MDOSituationFixQappData.Services=0;
		MDOSituationFixQappData.BaseProps=9;
		MDOSituationFixQappData.BaseOtherProps=0;
		MDOSituationFixQappData.BaseColls=0;

		try{MDOSituationFixQappData.BaseMD=QappCore.MyMDOInit.GetMetaData("QappData");}catch(Exception e){};

		MDOSituationFixQappData.SetNumProp(0);
		MDOSituationFixQappData.SetNumOtherProp(0);
		MDOSituationFixQappData.SetNumColl(0);
		return MDOSituationFixQappData;
	}
}
