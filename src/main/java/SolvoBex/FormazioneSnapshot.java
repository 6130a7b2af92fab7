package SolvoBex;

import QappCore.Evento;
import QappCore.Utente;

import com.progamma.IDCachedRowSet;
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
import com.progamma.doc.MDOInit;

@SuppressWarnings("rawtypes")
public class FormazioneSnapshot extends IDDocument {

    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
    private static String ClassName = null;
    public static int MAX_VARS = 0;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    public static void ImdbInit(IMDBObj IMDB) {
    }
    /**
     * Held as other property index 1 of the metadata.
     */
    private Evento                              EVENTO                              = null;    // "Evento"

    public FormazioneSnapshot() {
    }
    public FormazioneSnapshot(MyWebEntryPoint w, IMDBObj imdb) {
        if (w!=null) SetMainFrm(w, imdb);
    }
//-------------------------------------------------------------------------------
    public void SetMainFrm(Object mainfrm, Object imdb)
    {
        // True only when a non-null imdb arrives and there is no current one, or the new one
        // reports a larger DBSize. A smaller imdb never replaces the stored one.
        boolean IMDBChanged = (imdb != null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
        if (MainFrm == null || IMDBChanged) {
            // The entry point is kept from the first call; later calls can only swap the imdb.
            if (MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
            IMDB = (IMDBObj) imdb;
            // The variant array and MyMDOInit.Initialize run once per instance, on the first call
            // that passes the check above.
            if (aVars == null) {
                // Sized MAX_VARS + BASE_VARS; with both at 0 the array is empty.
                aVars = new IDVariant[(MAX_VARS + BASE_VARS)];
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collections are indexed from 1 up to GetNumColl; the metadata declares none, so this
            // loop does nothing.
            for(int i = 1; i <= MD.GetNumColl(); i++) {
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
        if (MainFrm!=null) return MainFrm.DocHelper;
        return null;
    }

    public Object GetIMDB()
    {
        return IMDB;
    }

    public void RefreshUI()
    {
        if (MainFrm!=null) MainFrm.set_RefreshUI(true);
    }
    
    public java.util.LinkedList GetModifiedList()
    {
        if (MainFrm!=null) return MainFrm.DOModifiedList;
        return null;
    }
    
    public java.util.HashMap GetSchemaCache()
    {
        if (MainFrm!=null) return MainFrm.SchemaCache;
        return null;
    }
    
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }


    static private DOMDObj MDOFormazioneSnapshot;

    /**
     * Metadata is built lazily once and shared by every instance, so it is guarded by the class
     * lock.
     */
    public static synchronized DOMDObj GetDOMD_FormazioneSnapshot() {
        if (MDOFormazioneSnapshot != null) return MDOFormazioneSnapshot;
        MDOFormazioneSnapshot = new DOMDObj();
        MDOFormazioneSnapshot.ObjTag = "FormazioneSnapshot";
        MDOFormazioneSnapshot.ObjGUID = "F64F4111-9826-4E0C-9871-CBB22066C75B";
        MDOFormazioneSnapshot.UIName = "Formazione Snapshot";
        MDOFormazioneSnapshot.Services = 0;
        MDOFormazioneSnapshot.BaseProps = 0;
        MDOFormazioneSnapshot.BaseOtherProps = 0;
        MDOFormazioneSnapshot.BaseColls = 0;

        MDOFormazioneSnapshot.SetNumProp(0);

        // The single other property has index 1, which must match case 1 in GetOtherPropByIndex
        // and SetOtherPropByIndex.
        MDOFormazioneSnapshot.SetNumOtherProp(1);
            DOMDProp MDP;

            MDP = new DOMDProp();
            MDOFormazioneSnapshot.SetOtherProp(1, MDP);
            MDP.Index = 1;
            MDP.ObjTag = "EVENTO";
            MDP.Name = "Evento";
            MDP.UIName = "Evento";
            MDP.GUID = "11EE546D-99DA-4F2F-8D11-EEDF4605087D";
            MDP.DataType=13;
            MDP.DataTypeName = "Evento";
            MDP.MaxLength = 10;
            MDP.vScale = 0;
            MDP.Private = true;
        MDOFormazioneSnapshot.SetNumColl(0);
        return MDOFormazioneSnapshot;

    }
    
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_FormazioneSnapshot();
        // Metadata initialisation for the current entry point runs on every call, not only when
        // the shared object is first built.
        com.progamma.doc.IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }
    
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
			System.err.println("[FormazioneSnapshot.GetMD] Exception while computing MetaData: "+e);
        }
        return null;
    }

    public IDDocument CreateDocument(String ClassName)
    {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            // Falls back to the entry point's factory when the local one yields null.
            if (d==null&&MainFrm!=null) d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
			System.err.println("[FormazioneSnapshot.CreateDocument] Exception while creating document: "+e);
        }
        return null;
    }
    
    public void InitDefaults() {
        super.InitDefaults();
    }

	public void Init() throws Exception
    {
        InitDefaults();
        MDOInit.Init(this);
    }

    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    public Object GetOtherPropByIndex(int Idx) {

        switch(Idx) {
        case 1: return EVENTO;   // "Evento"
        }
                return super.GetOtherPropByIndex(Idx);
    }

    public void SetOtherPropByIndex(int Idx, Object NewValue) {

        switch(Idx) {
        // A value that is not an Evento throws ClassCastException here, before the base class sees
        // it.
        case 1:         EVENTO = (Evento)NewValue;   // "Evento"
            break;
        }
        super.SetOtherPropByIndex(Idx, NewValue);
    }
    
    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

//-------------------------------------------------------------------------------
// Valorizzatori
//-------------------------------------------------------------------------------
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, java.util.LinkedList ColAssignment) {
    }

//-------------------------------------------------------------------------------
// ValueSetter: Match della query / detail
//-------------------------------------------------------------------------------
    public void GetValueSource(IDVariant SQLStmt, java.util.LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {

        // SqlText is freshly allocated, so entry 0 is always null and this method always defers to
        // the base class.
        String[] SqlText = new String[6];
        if (SqlText[0]==null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i=0; i<6; i++) {
            if (SqlText[i] == null) continue;
            SQL.append(SqlText[i]);
            if (i == 2) {
                IDVariant AddWC = new IDVariant();
                DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                if (AddWC.stringValue().length() > 0) {
                    if (SqlText[i].length() == 0) SQL.append(" where "); else SQL.append(" and ");
                    SQL.append(AddWC);
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

//-------------------------------------------------------------------------------
// InternalValidate
//-------------------------------------------------------------------------------
    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

//-------------------------------------------------------------------------------
// DBExpr
//-------------------------------------------------------------------------------
    public String GetDBExpr(int PropIdx) {
        return "";
    }

//===============================================================================
//   Creazione Documento
//===============================================================================
    public static FormazioneSnapshot CreateFormazioneSnapshot() {
        return CreateFormazioneSnapshot(null, null);
    }
    public static FormazioneSnapshot CreateFormazioneSnapshot(Object mainfrm, Object imdb) {
        return CreateFormazioneSnapshot(mainfrm, imdb, null);
    }
    public static FormazioneSnapshot CreateFormazioneSnapshot(Object mainfrm, Object imdb, Object mainfrmCF)
    {
        FormazioneSnapshot newobj = null;
        // Without a class name set, the document is built directly; otherwise the application or
        // component factory creates it, so a subclass can be substituted.
        if (ClassName == null) {
            newobj = new FormazioneSnapshot((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        }
        else {
            // mainfrmCF is used only when mainfrm is null; if both are null, no document is
            // created and null is returned.
            if (mainfrm == null) mainfrm = mainfrmCF;
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name with no dot is created by the application. Otherwise it is split at the
                // last dot, so "a.b.X" looks up component namespace "a.b" and creates "X".
                if (ClassName.lastIndexOf('.') == -1)
                {
                    newobj = (FormazioneSnapshot)app.CreateDocument(ClassName);
                }
                else
                {
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null) 
                    {
                        newobj = (FormazioneSnapshot)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                    }
                    else
                    {
                        // When the component is missing, the message is logged and the method
                        // returns null rather than throwing.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateFormazioneSnapshot", "Can't find component " + CompNameSpace + " while handling FormazioneSnapshot class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }
//===============================================================================
//   ClassName property
//===============================================================================
    public static synchronized void SetClassName(String cn) {
        ClassName = cn;
    }

//===============================================================================
//   Special Methods - SetPropertyConcept
//===============================================================================
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_FormazioneSnapshot();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // The property metadata is shared across all instances, so writes to Concept are
        // serialised on it.
        synchronized(MPR)
        {
            MPR.Concept = Concept.stringValue();
        }
    }


//===============================================================================
//   Show
//===============================================================================
    public com.progamma.is.WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        // OnShow may change the form name; an empty name opens nothing and returns null.
        if (ClassName.stringValue().length() > 0) {
            return com.progamma.is.WebForm.NewInstance((com.progamma.is.WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        }
        else return null;
    }
//===============================================================================
//   Class Name
//===============================================================================
    public static boolean IsMyInstance(Object obj) {
        return obj instanceof FormazioneSnapshot;
    }
    
    public static String GetClassName(boolean FullName) {
        // The short name drops the package and its dot, so "SolvoBex.FormazioneSnapshot" becomes
        // "FormazioneSnapshot", when ClassWithPackage reports a package.
        return FullName ? FormazioneSnapshot.class.getName() : 
                          (com.progamma.is.Glb.ClassWithPackage(FormazioneSnapshot.class) ? FormazioneSnapshot.class.getName().substring(FormazioneSnapshot.class.getPackage().getName().length()+1): FormazioneSnapshot.class.getName());
    }    


public Evento getEvento() {
    StringBuffer                SQL         = new StringBuffer();   // Statement SQL 
    /** transaction nesting level */
    int TransCount = 0;
    /** Status di Ritorno  */
    int ReturnStatus = 0;

    try {

        TransCount = 0;
        return EVENTO;

    }
    catch(Exception _e)
    {
        // On error, the failure is reported and null is returned.
        MainFrm.ErrObj.ProcError("FormazioneSnapshot", "getEvento", _e);
    }

    return null;
} //getEvento


/** 
 * Crea un nuovo snapshot e vi associa l'evento letto dal DB.
 */
public static FormazioneSnapshot create(IDVariant idEvento, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
    StringBuffer                SQL         = new StringBuffer();   // Statement SQL 
    /** transaction nesting level */
    int TransCount = 0;
    /** Status di Ritorno  */
    int ReturnStatus = 0;

    try {
        TransCount = 0;

        FormazioneSnapshot F = null;  
        // Init must follow construction with the entry point so the variant array exists before
        // defaults are applied.
        F = new FormazioneSnapshot(MainFrm, IMDB);
        F.Init();

        Evento E = null;
        // The event is loaded through the QappCore object's own entry point and imdb, not this
        // document's.
        E = Evento.getFromDB(idEvento, new IDVariant("normalZeroLevels"),MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

        F.setEvento(E);

        return F;
    }
    catch(Exception _e)
    {
        // Any failure is reported through ProcError and the caller receives null.
        MainFrm.ErrObj.ProcError("FormazioneSnapshot", "create", _e);
    }

    return null;
} //create

public int setEvento(Evento evento) {
    StringBuffer                SQL         = new StringBuffer();   // Statement SQL 
    /** transaction nesting level */
    int TransCount = 0;
    /** Status di Ritorno  */
    int ReturnStatus = 0;

    try {
        TransCount = 0;
        
        EVENTO = evento;
        return 0;
    }//try
    catch(Exception _e) {
        MainFrm.ErrObj.ProcError("FormazioneSnapshot", "setEvento", _e);
    }//catch

    // Returns 0 on success and -1 when an error has been reported.
    return -1;
}//setEvento
    

public AfterLoadPatecipantiSnapshot generateSnapshot(Utente utente) {
    StringBuffer                SQL         = new StringBuffer();   // Statement SQL 
    /** transaction nesting level */
    int TransCount = 0;
    /** Status di Ritorno  */
    int ReturnStatus = 0;

    try {
        TransCount = 0;

        AfterLoadPatecipantiSnapshot v_ALPS = null;

        // EVENTO must already be set, via create or setEvento; otherwise the exception is reported
        // and null is returned.
        v_ALPS = AfterLoadPatecipantiSnapshot.create(EVENTO.getIDEVENTO(),utente.getIDUTENTE(),MainFrm, IMDB);

        SQL = new StringBuffer();
        SQL.append("select ");
        SQL.append("  A.ID_DIPENDENTE as RECIDPARTECI ");
        SQL.append("from ");
        SQL.append("  V_QGAP_FORMAZIONI A ");
        // The event id is rendered as an SQL literal for the target database by IDL.CSql.
        SQL.append("where (A.ID_EVENTO = " + IDL.CSql(EVENTO.getIDEVENTO(), 1, MainFrm.CustomQualibusObject.DBO()) + ") ");

        IDCachedRowSet C2 = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
        if (!C2.EOF()) {
            C2.MoveNext();
        }
        while (!C2.EOF()) {
            // Each row adds one employee id to the snapshot.
            v_ALPS.addPartecipante(C2.Get("RECIDPARTECI"));
            C2.MoveNext();
        }//while
        C2.Close();

        

        return v_ALPS;

    }//try
    catch(Exception _e) {
        MainFrm.ErrObj.ProcError("FormazioneSnapshot", "generateSnapshot", _e);
    }//catch

    return null;
}//generateSnapshot
    


public AfterLoadPatecipantiSnapshot retrieveExistingStoredSnapshot(Utente utente) {
    StringBuffer                SQL         = new StringBuffer();   // Statement SQL 
    /** transaction nesting level */
    int TransCount = 0;
    /** Status di Ritorno  */
    int ReturnStatus = 0;

    try {
        TransCount = 0;

         AfterLoadPatecipantiSnapshot v_ALPS = null;
         v_ALPS = new AfterLoadPatecipantiSnapshot(MainFrm,IMDB);

        v_ALPS.setIDEVENTO(EVENTO.getIDEVENTO());
        v_ALPS.setIDUTENTE(utente.getIDUTENTE());

        // A load exception is recorded through DTTObj and yields null, without reaching ProcError.
        try {
            // provo a caricarlo per vedere se esiste
            v_ALPS.LoadFromDB();
        }catch (Exception e3) {
            MainFrm.DTTObj.Add(new IDVariant("this should not occur").stringValue(),new IDVariant(999L).intValue(),new IDVariant(1L).intValue());
            v_ALPS = null;
        }//catch

        return v_ALPS;

    }//try
    catch(Exception _e) {
        MainFrm.ErrObj.ProcError("FormazioneSnapshot", "retrieveExistingStoredSnapshot", _e);
    }//catch

    return null;
}//retrieveExistingStoredSnapshot
    

} //class
