/*
 * Registers a QappCore command and, when it runs, queues a gap recomputation for one Funzione.
 * initialize fills a QappCommandParameters and passes it with the command's descriptions to the
 * base class. execute reads the main id from the runtime parameters, builds a
 * FunzioneGapComputation for it and saves that computation's command string to the database as a
 * CommandsQueueElement. Both need MainFrm and IMDB, which SetMainFrm binds first; the base class
 * is bound to the QappCore component's pair instead. All instances share one lazily built static
 * DOMDObj, and the factory can build a different class named by the static ClassName.
 */
package SolvoBex;

import QappCore.QappCommand;
import QappCore.QappCommandParameters;

import com.progamma.IDConnection;
import com.progamma.IDL;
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

// ==============
// = FunzioniHook class factory
// ==============
public class FunzioniHook extends QappCommand
   {
    // private data members
    
    private MyWebEntryPoint MainFrm;
    /**
     * In-memory database of this object, replaced in SetMainFrm only when the new one reports a
     * larger DBSize than the stored one.
     */
    private IMDBObj IMDB;  
    /**
     * When null, the factory instantiates FunzioniHook directly; otherwise it names the document
     * class to build instead, optionally prefixed by a component namespace before the last dot.
     */
    private static String ClassName = null;
    /**
     * MAX_VARS plus BASE_VARS gives the size of aVars allocated in SetMainFrm: with 0 and 17 the
     * array gets 17 slots, the same count as BaseProps in the metadata.
     */
    public static int MAX_VARS = 0;      // allows for red class adding vars
    public static int BASE_VARS = 17;
    public static int BASE_COLLS = 0;

    public static void ImdbInit(IMDBObj IMDB) { }

    // Constructor
    public FunzioniHook() { super();}

    // Constructor
    public FunzioniHook(MyWebEntryPoint w, IMDBObj imdb)
       {
        // With a null entry point the object stays unbound, and SetMainFrm must be called before
        // initialize or execute, which dereference MainFrm.
        super();
        if(w!=null) SetMainFrm(w,imdb);
       } 
    
    public void SetMainFrm(Object mainfrm, Object imdb)
       {
        // True only for a non-null imdb when none is stored yet or the new one is larger; for
        // example, stored size 10 and new size 12 gives true, while new size 8 gives false and the
        // call is ignored unless MainFrm is still null.
        boolean IMDBChanged = (imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
        if(MainFrm==null || IMDBChanged)
           {   
            // MainFrm is set only on the first binding, so a later call with another entry point
            // keeps the original one and only swaps the IMDB.
            if(MainFrm==null) MainFrm = (MyWebEntryPoint)mainfrm;
            this.IMDB = (IMDBObj)imdb;
            // aVars is allocated and initialized by MyMDOInit only once, so rebinding to a larger
            // IMDB keeps the values already held.
            if(aVars==null)
               {
                aVars = new IDVariant[MAX_VARS+BASE_VARS];
                MyMDOInit.Initialize(this); 
               }
            DOMDObj MD = GetMD();
            // Collection indexes are 1-based and run from 1 to GetNumColl inclusive; each
            // collection is rebound to the same entry point and IMDB as this object.
            for(int i=1; i<=MD.GetNumColl(); i++)
               {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
               }             
            // the base class works with the QappCore component's entry point and IMDB
            mainfrm = MainFrm.QappCoreObject.MainFrm;
            imdb = MainFrm.QappCoreObject.IMDB;
            
            // Reached under the same conditions as the rebinding above, so the base class rebinds
            // only on the first call or when the IMDB grew.
            super.SetMainFrm(mainfrm, imdb);
           }
       }
    
    public Object GetMainFrm() { return MainFrm; }
    
    /**
     * Returns null until SetMainFrm has bound an entry point.
     */
    public com.progamma.doc.IDDocHelper GetDocHelper() 
       { 
        if(MainFrm!=null)
           return MainFrm.DocHelper;
        else
           return null; 
       }   
    
    public Object GetIMDB() { return IMDB; }
    
    public void RefreshUI() { if(MainFrm!=null) MainFrm.set_RefreshUI(true); }
    
    public LinkedList GetModifiedList() { if(MainFrm!=null) return MainFrm.DOModifiedList; else return null; }
    
    public HashMap GetSchemaCache() { if(MainFrm!=null) return MainFrm.SchemaCache; else return null; }
        
    
    public IDConnection GetDBObj(boolean Open)
       {
        return super.GetDBObj(Open);
       }

    // Metadata 
    private static DOMDObj MDOFunzioniHook = null;
    
    /**
     * Synchronized so concurrent first calls build a single shared DOMDObj; every later call
     * returns that cached instance, so changes to it reach every FunzioniHook.
     */
    synchronized public static DOMDObj GetDOMD_FunzioniHook()
       {
        if(MDOFunzioniHook!=null) return MDOFunzioniHook;
        MDOFunzioniHook = new DOMDObj();
        MDOFunzioniHook.ObjTag = "FunzioniHook";
        MDOFunzioniHook.ObjGUID = "AD4E3E9D-202A-4C74-BA49-2FBA75F8AB49";
        MDOFunzioniHook.UIName = "Funzioni Hook";
        MDOFunzioniHook.Services = 0;
        // Matches BASE_VARS, the number of slots given to aVars.
        MDOFunzioniHook.BaseProps = 17;
        MDOFunzioniHook.BaseOtherProps = 2;
        MDOFunzioniHook.BaseColls = 0; 
        try 
           {
            // Links this metadata to the QappCommand metadata held by the QappCore component.
            MDOFunzioniHook.BaseMD = QappCore.MyMDOInit.GetMetaData("QappCommand"); 
           }
        catch(Exception e) { }
        // Init the arrays of props/otherprops/colls-
        MDOFunzioniHook.SetNumProp(0);
        MDOFunzioniHook.SetNumOtherProp(0);
        MDOFunzioniHook.SetNumColl(0);
        return MDOFunzioniHook;
       }
    
    // Return the DT MetaData for the current object
    public DOMDObj GetMD()
       {
        // InitMetadata runs on every call with the current entry point, which is null while the
        // object is unbound.
        DOMDObj md = GetDOMD_FunzioniHook();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
       }
    
    // Return the DT MetaData for the given class
    public DOMDObj GetMD(String ClassName)
       {
        try
           {
            // Looks up metadata for any class name through this package's MyMDOInit; on an
            // exception it logs to standard error and returns null, so callers must check the
            // result.
            return MyMDOInit.GetMetaData(ClassName);
           }
        catch(java.lang.Exception e)
           {
            System.err.println("[FunzioniHook.GetMD] Exception while computing MetaData: "+e);
            return null;
           }
       }
    
   public com.progamma.doc.IDDocument CreateDocument(String ClassName)
      {
       try
          {
           // Tries this package's MyMDOInit first and falls back to the entry point when that
           // yields null; the document is then bound to this object's MainFrm and IMDB, and any
           // exception makes the method log and return null.
           IDDocument d = MyMDOInit.CreateDocument(ClassName);
           if( d==null && MainFrm!=null ) d = MainFrm.CreateDocument(ClassName);
           d.SetMainFrm(MainFrm,IMDB);
           return d;
          }
       catch(java.lang.Exception e)
          {
           System.err.println("[FunzioniHook.CreateDocument] Exception while creating document: "+e);
           return null;
          }
      }   

    public void InitDefaults()
       {
        super.InitDefaults();
       }
    
    public void Init() throws java.lang.Exception
       {
        // Defaults are applied before MDOInit.Init runs on this object.
        InitDefaults();
        MDOInit.Init(this);
       }
     
    public void SetPropByIndex(int Idx, com.progamma.IDVariant NewValue)
      {
       super.SetPropByIndex(Idx,NewValue);
      }
     
    public Object GetOtherPropByIndex(int Idx)
      {
       return super.GetOtherPropByIndex(Idx);
      }
     
    public void SetOtherPropByIndex(int Idx, Object NewValue)
      {
       super.SetOtherPropByIndex(Idx,NewValue);
      }
     
    public IDCollection GetCollByIndex(int Idx)
      {
       return super.GetCollByIndex(Idx);
      }
     
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
     super.GetMasterQuery(SqlText,MasterTableAlias,ColAssignment);
    }

    public void GetValueSource(com.progamma.IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
      {
       String[] SqlText = new String[6];
       if(SqlText[0]==null) 
          {
           super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
           return;
          }
       java.lang.StringBuffer SQL = new java.lang.StringBuffer();
       for(int i=0; i<6; i++)
          {
           if(SqlText[i]!=null)
              {
               SQL.append(SqlText[i]);
               if(i==2)
                  {
                   com.progamma.IDVariant AddWC = new com.progamma.IDVariant();
                   DummyDoc.OnSQLQuery(new com.progamma.IDVariant(SQL.toString()), new com.progamma.IDVariant(2L), AddWC);
                   if(AddWC.stringValue().length()>0)
                      {
                       if(SqlText[i].length()==0)
                          SQL.append(" where ");
                       else
                          SQL.append(" and ");
                       SQL.append(AddWC);
                      }
                  }
              }
          }
       SQLStmt.set(new com.progamma.IDVariant(SQL.toString()));
      }
    
    public void InternalValidate(int Reason, com.progamma.IDVariant bError)
       {
        // Validation is handed to MDOInit with this object, the reason code and the bError
        // variant.
        MDOInit.InternalValidate(this, Reason, bError);
       }
    
    public String GetDBExpr(int PropIdx)
       {
        return super.GetDBExpr(PropIdx);
       }

    /**
     * Both short overloads pass nulls, so with ClassName unset they give an unbound instance and
     * with ClassName set they return null.
     */
    public static FunzioniHook CreateFunzioniHook() { return CreateFunzioniHook(null,null); }
    
    public static FunzioniHook CreateFunzioniHook(Object mainfrm, Object imdb) { return CreateFunzioniHook(mainfrm,imdb,null); }
    
    // class factory
    public static FunzioniHook CreateFunzioniHook(Object mainfrm, Object imdb, Object mainfrmCF)
       {
        FunzioniHook newobj = null;
        // Without a class name override the instance is built directly and bound to the given
        // entry point and IMDB.
        if(ClassName==null)
           {
            newobj = new FunzioniHook((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
           }
        else
           {
            // mainfrmCF is used only as a fallback entry point when mainfrm is null and ClassName
            // is set.
            if(mainfrm==null) mainfrm=mainfrmCF;
            if(mainfrm!=null)
               {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();

                // A name without a dot is built by the application itself; for example, "MyHook"
                // leads to app.CreateDocument("MyHook").
                if(ClassName.lastIndexOf('.')==-1)
                   {
                    newobj = (FunzioniHook)app.CreateDocument(ClassName);
                   }
                else
                   {
                    // For "Comp.MyHook" the namespace is "Comp" and the component it resolves to
                    // builds "MyHook".
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if(cmp!=null)
                       newobj = (FunzioniHook)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)); 
                    else
                       {
                        // When the component is not found, an error message and the class name are
                        // recorded on the application's DTT object and newobj stays null.
                        app.getDTTObj().AddMsg(1,"",191, "CreateFunzioniHook",
                                              "Can't find component " + CompNameSpace + " while handling FunzioniHook class factory");
                        app.getDTTObj().AddParameter("","","ClassName",ClassName);
                       }
                   }
               }
           }
        // Null when ClassName is set but no entry point was given, or when the named component is
        // missing.
        return newobj;
       }

    /**
     * Synchronized static setter; it changes the class built by every later factory call.
     */
    synchronized public static void SetClassName(String cn) { ClassName = cn; }
    
    public static void SetPropertyConcept(com.progamma.IDVariant PropIdx, com.progamma.IDVariant Concept)
       {
        // Writes into the shared static metadata, and the lock on the property object serializes
        // concurrent changes to the same property.
        DOMDObj MD = GetDOMD_FunzioniHook();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized(MPR)
           {
            MPR.Concept = Concept.stringValue();
           }
       }
    
    public WebForm Show(int OpenAs)
       {
        // OnShow may replace the form name taken from the metadata; an empty result opens no form
        // and returns null.
        DOMDObj MD = GetMD();
        com.progamma.IDVariant ClassName = new com.progamma.IDVariant(MD.FormName);
        OnShow(ClassName); 
        if(ClassName.stringValue().length()>0)
           return WebForm.NewInstance((com.progamma.is.WebEntryPoint)GetMainFrm(),
                                             (com.progamma.IMDBObj)GetIMDB(),
                                             ClassName.stringValue(),
                                             OpenAs,
                                             this);
        else
           return null;
       }

    public static boolean IsMyInstance(Object obj) { return (obj instanceof FunzioniHook); }

    public static String GetClassName(boolean FullName) 
       { 
        // For example, FullName true gives "SolvoBex.FunzioniHook"; FullName false with
        // Glb.ClassWithPackage true strips the package name and the dot, giving "FunzioniHook".
        return (FullName?FunzioniHook.class.getName():
                (Glb.ClassWithPackage(FunzioniHook.class)?FunzioniHook.class.getName().substring(FunzioniHook.class.getPackage().getName().length()+1):
                                                          FunzioniHook.class.getName())); 
       }

    // Registers the command parameters and descriptions of this hook
    public int initialize()
       {
        StringBuffer SQL = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try
           {
            TransCount = 0;
            QappCommandParameters v_QCP = null;
            // Built on the QappCore component's entry point and IMDB, so MainFrm must already be
            // bound.
            v_QCP = new QappCommandParameters(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
            v_QCP.setDESTINATION(new IDVariant("CH"));
            v_QCP.setEXECUTALWAYS(new IDVariant(-1L));
            v_QCP.setBROWSER(new IDVariant(0L));
            v_QCP.setASYNC(new IDVariant(-1L));
            v_QCP.setCALLSHOBEEXE(new IDVariant(0L));
            v_QCP.setSILENT(new IDVariant(0L));
            // Registers the command under the custom hook named "AfterSave".
            v_QCP.setCustomHook(new IDVariant("AfterSave"));
            // Hands the parameters, the command's Italian and English descriptions and the
            // remaining settings to the base class.
            super.SetData(v_QCP, new IDVariant(6L), new IDVariant("Ricalcola gap per Funzione"),
                          new IDVariant("Recompute gap Funzione based"), new IDVariant(""), new IDVariant(""),
                          new IDVariant("N"), new IDVariant(1L), new IDVariant(), new IDVariant(-1L));
            // 0 reports success; any exception above is passed to ErrObj.ProcError and -1 is
            // returned.
            return 0;
           }
        catch(java.lang.Exception _e)
           {
            MainFrm.ErrObj.ProcError("FunzioniHook", "initialize", _e);
            return -1;
           }
       }

    // Queues the gap computation command for the Funzione given as main id
    public int execute()
       {
        StringBuffer SQL = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try
           {
            TransCount = 0;
            IDVariant v_IDFUNZIONE = null;
            // The runtime main id is converted to an integer and taken as the Funzione id.
            v_IDFUNZIONE = IDL.ToInteger(super.RUNTIMPARAME.getMAINID());
            FunzioneGapComputation v_FGC = null;
            // The computation is created with this object's entry point and IMDB, not the QappCore
            // pair held by the base class.
            v_FGC = FunzioneGapComputation.create(v_IDFUNZIONE, MainFrm, IMDB);
            IDVariant v_FUNZIOCOMMAN = null;
            v_FUNZIOCOMMAN = v_FGC.getCommandString();
            CommandsQueueElement v_CQE = null;
            v_CQE = CommandsQueueElement.create(v_FUNZIOCOMMAN, MainFrm, IMDB);
            // Only the queue element is saved; execute does not run the gap computation itself.
            v_CQE.SaveToDB();
            return 0;
           }
        catch(java.lang.Exception _e)
           {
            // Any failure while building or saving is reported to ErrObj with class and method
            // names, and -1 is returned.
            MainFrm.ErrObj.ProcError("FunzioniHook", "execute", _e);
            return -1;
           }
       }

   }
// ==============
// = end of FunzioniHook class
// ==============
