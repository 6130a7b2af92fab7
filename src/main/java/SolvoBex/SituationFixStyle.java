/*
 * Defines a data style that marks a situation as OK, using a light green colour and the
 * showGap16.png icon, and hands those values to the inherited QappDataStyle through SetData.
 * Instances attach to a main frame and an in-memory database object, and they pass that link on to
 * their collections and to the base class. Metadata is built once and shared by all instances. The
 * static factory either calls the constructor or, once SetClassName has given a class name, asks
 * the application or a named component to create the document. Most other overrides delegate
 * straight to the base class.
 */
package SolvoBex;

import QappCore.QappDataStyle;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.LinkedList;

/*
	This file contains the main SituationFixStyle class.
*/
public class SituationFixStyle extends QappDataStyle
{
	/**
	 * Set only while it is still null, so the first main frame passed to SetMainFrm stays for the
	 * life of the object.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	// Static&Const
	private static String ClassName = null;

	//Maximal numbers of members
	public static int MAX_VARS = 0;
	/**
	 * Sizes aVars together with MAX_VARS, giving 0 + 9 = 9 slots, which matches BaseProps in the
	 * metadata.
	 */
	public static int BASE_VARS = 9;
	public static int BASE_COLLS = 0;

	/**
	 * Built lazily by GetDOMD_SituationFixStyle, then reused by every instance.
	 */
	private static DOMDObj MDOSituationFixStyle;
	public static void ImdbInit(IMDBObj IMDB)
	{
	  }


	public SituationFixStyle() {}

	/**
	 * A null entry point leaves the object unattached, so SetMainFrm must be called before
	 * anything that needs MainFrm.
	 */
	public SituationFixStyle(MyWebEntryPoint w, IMDBObj imdb)
	{
		if (w != null)
			SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		boolean IMDBChanged;
		// True only when a new database object is given and either none is held or the new one
		// reports a larger DBSize, e.g. held 3 and new 5 gives true, while new 3 gives false.
		IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if ((MainFrm == null) || (IMDBChanged))
		{
			if (MainFrm == null){
				MainFrm = (MyWebEntryPoint)mainfrm;
			}
			IMDB = (IMDBObj)imdb;
			// The variable array and MyMDOInit initialization run only once, even when a larger
			// IMDB triggers a later pass.
			if (aVars == null)
			{
					aVars = new IDVariant[MAX_VARS + BASE_VARS];
					MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// The metadata sets NumColl to 0, so this loop runs no iterations for this class.
			for (int i=1; i<=MD.GetNumColl(); i++)	//Dont count index 0!
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class gets the core object's frame and database object, not the arguments
			// passed to this method.
			mainfrm = MainFrm.QappCoreObject.MainFrm;
			imdb = MainFrm.QappCoreObject.IMDB;

			super.SetMainFrm(mainfrm, imdb);
		}
	}


	public Object GetMainFrm(){
		return MainFrm;
	}

	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null)
			return MainFrm.DocHelper;
		else
			return null;
	}

	public Object GetIMDB(){
		return IMDB;
	}

	public void RefreshUI()
	{
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	public java.util.LinkedList GetModifiedList()
	{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}

	public java.util.HashMap GetSchemaCache()
	{
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	public com.progamma.IDConnection GetDBObj(boolean Open)
	{
	    return super.GetDBObj(Open);
	}

   /**
    * Synchronized so that concurrent first calls build a single metadata object; later calls
    * return that same object.
    */
   public static synchronized DOMDObj GetDOMD_SituationFixStyle()
	{
		if (MDOSituationFixStyle != null)	//Not null -> Reuse it
			return MDOSituationFixStyle;

		MDOSituationFixStyle = new DOMDObj();
		MDOSituationFixStyle.ObjTag		       = "SituationFixStyle";
		MDOSituationFixStyle.ObjGUID           = "75F00C1F-CFC9-4691-A530-1DA357DDE035";
		MDOSituationFixStyle.UIName			   = "Situation Fix Style";
		MDOSituationFixStyle.Services		   = 0;

		MDOSituationFixStyle.BaseProps 		   = 9;
		MDOSituationFixStyle.BaseOtherProps    = 0;
		MDOSituationFixStyle.BaseColls         = 0;

		try {
			// If the lookup throws, the exception is ignored and BaseMD keeps its default value.
			MDOSituationFixStyle.BaseMD = QappCore.MyMDOInit.GetMetaData("QappDataStyle");	//init BaseMD
		}catch (Exception e) {}

		// No properties, other properties or collections are declared here; the nine base
		// properties come through BaseMD.
		MDOSituationFixStyle.SetNumProp(0);
		MDOSituationFixStyle.SetNumOtherProp(0);
		MDOSituationFixStyle.SetNumColl(0);
		return MDOSituationFixStyle;
	}

	public DOMDObj GetMD()
	{
		DOMDObj md =  GetDOMD_SituationFixStyle();
		// Runs on every call, so the shared metadata is initialized against the current main
		// frame.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
		try {
			// Logs the failure and returns null, so callers must handle a null result.
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e){
			System.err.println("[SituationFixStyle.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			// MyMDOInit is tried first and the main frame only as a fallback; the new document
			// then shares this object's frame and database object.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if ( (d == null) && (MainFrm != null) )
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);

			return d;
		}
		catch (Exception e){
			System.err.println("[SituationFixStyle.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}


	public void InitDefaults()
	{
		//Set default property values (DocType, ...)
		super.InitDefaults();


	}

	public void Init() throws Exception
	{
		//Init the data doc
		InitDefaults();
		// InitDefaults must run first so that MDOInit.Init starts from the default property
		// values.
		MDOInit.Init(this);
	}

    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        super.SetPropByIndex(Idx, NewValue);
    }


	public Object GetOtherPropByIndex(int Idx) {
		return super.GetOtherPropByIndex(Idx);
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue)
    {
        super.SetOtherPropByIndex(Idx, NewValue);
    }

	public IDCollection GetCollByIndex(int Idx)
    {
        return super.GetCollByIndex(Idx);
    }

	public void  GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		String[] SqlText;
		SqlText = new String[6];
		// A newly allocated array holds only nulls, so this branch is taken and the result comes
		// from the base class.
		if (SqlText[0] == null)
		{
				super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
				return;
		}
		StringBuffer SQL = new StringBuffer();
		for (int i=0; i < SqlText.length; i++)
		{
			if (SqlText[i] != null)
			{
					SQL.append(SqlText[i]);
					// After segment 2 is appended, OnSQLQuery may return an extra condition, which
					// is joined with " where " if that segment is empty and with " and "
					// otherwise.
					if (i == 2)
					{
						IDVariant AddWC = new IDVariant();
						DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
						if (AddWC.stringValue().length() > 0)
						{
							if (SqlText[i].length() == 0)
								SQL.append(" where ");
							else
								SQL.append(" and ");
							SQL.append(AddWC);
						}
					}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}

	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}

	public String GetDBExpr(int PropIdx)
	{
	    return super.GetDBExpr(PropIdx);
	}

	public static SituationFixStyle CreateSituationFixStyle()
	{
		return CreateSituationFixStyle(null, null);
	}

	public static SituationFixStyle CreateSituationFixStyle(Object mainfrm, Object imdb)
	{
		return CreateSituationFixStyle(mainfrm, imdb, null);
	}

	public static SituationFixStyle CreateSituationFixStyle(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		SituationFixStyle newobj = null;
		// With no class name set, the plain constructor is used and the casts require a
		// MyWebEntryPoint and an IMDBObj.
		if (ClassName == null)
			newobj = new SituationFixStyle((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else
		{
			// The fallback frame is used only when mainfrm is null; if both are null, the method
			// returns null.
			if (mainfrm == null)
				mainfrm = mainfrmCF;

			if (mainfrm != null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application; "pkg.Cls" splits into
				// namespace "pkg" and document "Cls".
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (SituationFixStyle)app.CreateDocument(ClassName);
				else
				{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (SituationFixStyle)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else
					{
						// When the component is missing, the message is logged on the
						// application's DTT object and newobj stays null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateSituationFixStyle",  "Can't find component " + CompNameSpace + " while handling SituationFixStyle class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}

		return newobj;
	}

	/**
	 * Affects every later factory call, because ClassName is static.
	 */
	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}


	/**
	 * Changes the Concept on the shared metadata, so every instance sees the new value; the lock
	 * is taken on the property object.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_SituationFixStyle();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}

	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();

		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may change the form name; an empty result means no form is opened and null is
		// returned.
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		else
			return null;
	}

	public static boolean IsMyInstance(Object obj)
	{
		return obj instanceof SituationFixStyle;
	}

	public static String GetClassName(boolean FullName)
	{
		// When FullName is true, the qualified name is returned; otherwise the package prefix is
		// removed if Glb reports one, e.g. "SolvoBex.SituationFixStyle" becomes
		// "SituationFixStyle".
		return FullName ? SituationFixStyle.class.getName()
				: Glb.ClassWithPackage(SituationFixStyle.class) ?
					SituationFixStyle.class.getName().substring(SituationFixStyle.class.getPackage().getName().length() + 1)
					: SituationFixStyle.class.getName();
	}

	//------- SQM methods --------------------

	public int initialize()
	{
		StringBuffer SQL = new StringBuffer();
	    	 int TransCount = 0;
		int ReturnStatus = 0;
	    

		try
		{
			TransCount = 0;
		    	    
		
		
			IDVariant v_LIGHTGREEN = null;
			// The channel values are wrapped in IDVariant and read back as ints before Glb.RGB
			// combines them into one colour value.
			v_LIGHTGREEN = new IDVariant(Glb.RGB(
					(new IDVariant(152L)).intValue(), 
					(new IDVariant(251L)).intValue(),  
					(new IDVariant(152L)).intValue(), 
					(new IDVariant(50L)).intValue() ));	

			
			// The style name, colour, icon, an empty string and 1 are passed in that order to the
			// base class's SetData.
			super.SetData(new IDVariant("QgapMarkSituationAsOK"),
					v_LIGHTGREEN,	                                                                           
					new IDVariant("showGap16.png"),	
					new IDVariant(""),	
					new IDVariant(1L));	
	    	    
		
		}
    	    
		catch (Exception _e) {
			// Any exception is reported through the main frame's error object and -1 is returned;
			// a normal run returns 0.
			MainFrm.ErrObj.ProcError("SituationFixStyle", "initialize", _e);
			return -1;
		}
    	    
		return     ReturnStatus;
	}
	//------- SQM methods (end)---------------

   
}

//End of generated QApp class SituationFixStyle
