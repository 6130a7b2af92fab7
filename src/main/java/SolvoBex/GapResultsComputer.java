/*
 * Defines a document type on the IDDocument framework whose shared metadata declares no properties
 * or collections. It also links each instance to a main frame and an in-memory database, and
 * provides factory methods that either construct it directly or ask the application or a named
 * component to create it. The main-frame getters return null until SetMainFrm has stored a main
 * frame. createForEmployee hands construction to EmployeeGapResultsComputer and then runs Init,
 * while getResults only adds a trace entry and returns null.
 */
package SolvoBex;

import com.progamma.IDConnection;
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

import java.util.HashMap;
import java.util.LinkedList;

public class GapResultsComputer extends IDDocument
{

    private MyWebEntryPoint MainFrm;

    private IMDBObj IMDB;

    /**
     * When null, the factory builds this class with new; once SetClassName stores a name, the
     * factory asks the application or a component for a document of that name instead.
     */
    static private String ClassName = null;

    /**
     * MAX_VARS plus BASE_VARS sets the length of aVars, which is allocated on the first
     * SetMainFrm; with both at 0 the array is empty.
     */
    static public int MAX_VARS = 0;

    static public int BASE_VARS = 0;

    static public int BASE_COLLS = 0;

    static public void ImdbInit(IMDBObj IMDB)
    {
    }

    public GapResultsComputer()
    {
    }

    /**
     * A null entry point skips all wiring, so SetMainFrm must be called later before the
     * main-frame getters return anything.
     */
    public GapResultsComputer(MyWebEntryPoint w, IMDBObj imdb)
    {
        if (w != null)
        {
            SetMainFrm(w, imdb);
        }
    }

    public void SetMainFrm(Object mainfrm, Object imdb)
    {
        // A new database replaces the stored one only if it is non-null and either none is stored
        // or it is larger: a stored DBSize of 10 is replaced by one of 12 but kept against one of
        // 8.
        boolean IMDBChanged = (imdb != null)
                && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());
        if (MainFrm == null || IMDBChanged)
        {
            // The main frame is kept from the first call, so later calls can only swap the
            // database.
            if (MainFrm == null)
            {
                MainFrm = (MyWebEntryPoint) mainfrm;
            }
            IMDB = (IMDBObj) imdb;
            // aVars is allocated and MyMDOInit.Initialize runs just once per instance, on the
            // first call that passes the guard.
            if (aVars == null)
            {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collection indexes are 1-based; with the metadata declaring zero collections this
            // loop does nothing.
            for (int i = 1; i <= MD.GetNumColl(); i++)
            {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm()
    {
        return MainFrm;
    }

    public IDDocHelper GetDocHelper()
    {
        if (MainFrm != null)
        {
            return MainFrm.DocHelper;
        }
        return null;
    }

    public Object GetIMDB()
    {
        return IMDB;
    }

    public void RefreshUI()
    {
        if (MainFrm != null)
        {
            MainFrm.set_RefreshUI(true);
        }
    }

    public LinkedList GetModifiedList()
    {
        if (MainFrm != null)
        {
            return MainFrm.DOModifiedList;
        }
        return null;
    }

    public HashMap GetSchemaCache()
    {
        if (MainFrm != null)
        {
            return MainFrm.SchemaCache;
        }
        return null;
    }

    public IDConnection GetDBObj(boolean Open)
    {
        return super.GetDBObj(Open);
    }

    static private DOMDObj MDOGapResultsComputer = null;

    /**
     * Builds the metadata lazily and caches it in a static field, so all instances share one
     * object; the lock keeps concurrent first calls from creating two.
     */
    static synchronized public DOMDObj GetDOMD_GapResultsComputer()
    {
        if (MDOGapResultsComputer != null)
        {
            return MDOGapResultsComputer;
        }
        MDOGapResultsComputer = new DOMDObj();
        MDOGapResultsComputer.ObjTag = "GapResultsComputer";
        MDOGapResultsComputer.ObjGUID = "C45C54C3-A4F0-47C9-ABF1-03F7DF8375B1";
        MDOGapResultsComputer.UIName = "Gap Results Computer";
        MDOGapResultsComputer.Services = 0;
        MDOGapResultsComputer.BaseProps = 0;
        MDOGapResultsComputer.BaseOtherProps = 0;
        MDOGapResultsComputer.BaseColls = 0;
        MDOGapResultsComputer.SetNumProp(0);
        MDOGapResultsComputer.SetNumOtherProp(0);
        MDOGapResultsComputer.SetNumColl(0);
        return MDOGapResultsComputer;
    }

    public DOMDObj GetMD()
    {
        DOMDObj md = GetDOMD_GapResultsComputer();
        // The shared metadata is passed to IOTConnector.InitMetadata with this instance's main
        // frame on every call.
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    public DOMDObj GetMD(String ClassName)
    {
        try
        {
            // Any exception from the metadata lookup is printed to standard error and turned into
            // a null result.
            return MyMDOInit.GetMetaData(ClassName);
        }
        catch (Exception e)
        {
            System.err
                    .println("[GapResultsComputer.GetMD] Exception while computing MetaData: "
                            + e);
            return null;
        }
    }

    public IDDocument CreateDocument(String ClassName)
    {
        try
        {
            IDDocument d = null;
            // The local initializer is tried first and the main frame only when it returns null;
            // if neither yields a document, the call on d throws and the catch returns null.
            d = MyMDOInit.CreateDocument(ClassName);
            if (d == null)
            {
                if (MainFrm != null)
                {
                    d = MainFrm.CreateDocument(ClassName);
                }
            }
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch (Exception e)
        {
            System.err
                    .println("[GapResultsComputer.CreateDocument] Exception while creating document: "
                            + e);
            return null;
        }
    }

    public void InitDefaults()
    {
        super.InitDefaults();
    }

    public void Init() throws Exception
    {
        // Defaults are set before MDOInit.Init runs.
        InitDefaults();
        MDOInit.Init(this);
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        super.SetPropByIndex(Idx, NewValue);
    }

    public Object GetOtherPropByIndex(int Idx)
    {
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

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
            LinkedList ColAssignment)
    {
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
            IDCollection Coll, IDDocument DummyDoc)
    {
        String[] SqlText = new String[6];
        if (SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i = 0; i < 6; i++)
        {
            if (SqlText[i] != null)
            {
                SQL.append(SqlText[i]);
                if (i == 2)
                {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),
                            new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0)
                    {
                        if (SqlText[i].length() == 0)
                        {
                            SQL.append(" where ");
                        }
                        else
                        {
                            SQL.append(" and ");
                        }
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
        return "";
    }

    static public GapResultsComputer CreateGapResultsComputer()
    {
        return CreateGapResultsComputer(null, null);
    }

    static public GapResultsComputer CreateGapResultsComputer(Object mainfrm,
            Object imdb)
    {
        return CreateGapResultsComputer(mainfrm, imdb, null);
    }

    /**
     * With a class name set, mainfrmCF stands in for a null mainfrm; if both are null no document
     * is created and null is returned.
     */
    static public GapResultsComputer CreateGapResultsComputer(Object mainfrm,
            Object imdb, Object mainfrmCF)
    {
        GapResultsComputer newobj = null;
        if (ClassName == null)
        {
            newobj = new GapResultsComputer((MyWebEntryPoint) mainfrm,
                    (IMDBObj) imdb);
        }
        else
        {
            if (mainfrm == null)
            {
                mainfrm = mainfrmCF;
            }
            if (mainfrm != null)
            {
                IWebEntryPoint app = ((IWebEntryPoint) mainfrm)
                        .GetApplication();
                // A name without a dot is created by the application itself; for "Comp.Sub.Doc"
                // the namespace "Comp.Sub" selects the component and "Doc" is the name it creates.
                if (ClassName.lastIndexOf('.') == -1)
                {
                    newobj = (GapResultsComputer) app.CreateDocument(ClassName);
                }
                else
                {
                    String CompNameSpace = ClassName.substring(0, ClassName
                            .lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                    {
                        newobj = (GapResultsComputer) cmp
                                .CreateDocument(ClassName.substring(ClassName
                                        .lastIndexOf('.') + 1));
                    }
                    else
                    {
                        // When no component matches the namespace, a message and the class name
                        // are added to the application's trace object and null is returned.
                        app
                                .getDTTObj()
                                .AddMsg(
                                        1,
                                        "",
                                        191,
                                        "CreateGapResultsComputer",
                                        "Can't find component "
                                                + CompNameSpace
                                                + " while handling GapResultsComputer class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName",
                                ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    static synchronized public void SetClassName(String cn)
    {
        ClassName = cn;
    }

    /**
     * The property metadata belongs to the static shared DOMDObj, so a concept set here is seen by
     * every instance; the lock serializes writers on that property.
     */
    static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {
        DOMDObj MD = GetDOMD_GapResultsComputer();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR)
        {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs)
    {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow receives the form name in an IDVariant and may change it; an empty result means
        // no form is opened and null is returned.
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0)
        {
            return WebForm.NewInstance((WebEntryPoint) GetMainFrm(),
                    (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
        }
        return null;
    }

    static public boolean IsMyInstance(Object obj)
    {
        return (obj instanceof GapResultsComputer);
    }

    static public String GetClassName(boolean FullName)
    {
        // For the full name the result is "SolvoBex.GapResultsComputer"; otherwise, when
        // Glb.ClassWithPackage is true, the package and its dot are cut off, giving
        // "GapResultsComputer".
        return FullName ? GapResultsComputer.class.getName()
                : (com.progamma.is.Glb.ClassWithPackage(GapResultsComputer.class) ? GapResultsComputer.class
                        .getName().substring(
                                GapResultsComputer.class.getPackage().getName()
                                        .length() + 1)
                        : GapResultsComputer.class.getName());
    }
    
	/**
	 * Builds an instance for one employee through EmployeeGapResultsComputer.create and runs Init
	 * on it; any exception, including one from Init, is reported through MainFrm.ErrObj and yields
	 * null.
	 */
	public static GapResultsComputer createForEmployee(IDVariant idEmployee, IDVariant referenceDate, IDVariant advanceNotificationMonths, IDVariant idFunzione, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		
		StringBuffer SQL = new StringBuffer(); 
		int TransCount = 0;
		int ReturnStatus = 0;

		try
		  {

		  TransCount = 0;

     GapResultsComputer v_GRC = null;
     v_GRC = EmployeeGapResultsComputer.create(idEmployee, referenceDate, advanceNotificationMonths, idFunzione, MainFrm, IMDB);
     v_GRC.Init();
     return v_GRC;
   }
		  catch( Exception _e )
		  {
			  MainFrm.ErrObj.ProcError("GapResultsComputer", "createForEmployee", _e);
			  return null;
		  }
		  finally
		  {
		  }
		  
	}

	
	/**
	 * Adds a trace entry tagged "ABSTRACT" with the values 999 and 1 through the main frame's
	 * DTTObj and returns no collection; an exception from that call is reported through ErrObj and
	 * also yields null.
	 */
	public IDCollection getResults()
	{
		
		StringBuffer SQL = new StringBuffer(); 
		int TransCount = 0;
		int ReturnStatus = 0;

		try
		  {

		  TransCount = 0;

      MainFrm.DTTObj.Add(new IDVariant("ABSTRACT").stringValue(),new IDVariant(999L).intValue(),new IDVariant(1L).intValue());

      return null;
    }
		  catch( Exception _e )
		  {
			  MainFrm.ErrObj.ProcError("GapResultsComputer", "getResults", _e);
			  return null;
		  }
		  finally
		  {
		  }
		  
	}
	
}
