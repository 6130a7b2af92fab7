/*
 * Wraps an event in a document that, when saved, persists the event and then a commands-queue
 * element generated for it, skipping both writes when the application looks like a unit-test app.
 * SetMainFrm binds the document to an application frame and in-memory database, and builds the two
 * object properties, COMMQUEUELEM and EVENTO, that the metadata exposes as other-properties 1 and
 * 2. The static create method builds and initialises an instance, then attaches the given event.
 * BeforeSave, in phase 0, saves EVENTO and calls generateCommandQueueElement, cancelling the save
 * if that returns nonzero. A static factory can instead build a subclass or component document
 * chosen by SetClassName.
 */
package SolvoBex;

import QappCore.Evento;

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

public class CreatedFormazioneHandler extends IDDocument {
    /**
     * Assigned only the first time SetMainFrm runs with it unset, so later calls cannot rebind the
     * document to another frame.
     */
    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
    /**
     * Null makes the factory construct this class directly; once set through SetClassName, the
     * factory builds documents by that name instead.
     */
    private static String ClassName = null;
    public static int MAX_VARS = 0;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;
    public CommandsQueueElement COMMQUEUELEM = null;
    public Evento EVENTO = null;
    /**
     * Metadata shared by all instances, built lazily on first request and then reused.
     */
    private static DOMDObj MDOCreatedFormazioneHandler = null;

    public static void ImdbInit(IMDBObj IMDB) {
    }

    public CreatedFormazioneHandler() {
    }

    public CreatedFormazioneHandler(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        // A new database counts as a change only if none is held yet or the new one reports a
        // larger DBSize, so passing a smaller or equal database to an already bound document does
        // nothing.
        boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());

        if (MainFrm == null || IMDBChanged) {
            if (MainFrm == null) {
                MainFrm = (MyWebEntryPoint) mainfrm;
            }
            IMDB = (IMDBObj) imdb;

            // The variant array and metadata initialisation happen once per instance, so rebinding
            // to a larger database keeps the existing property values.
            if (aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }

            // Both child objects are rebuilt on each rebind, dropping any event or queue element
            // assigned before.
            COMMQUEUELEM = new CommandsQueueElement(MainFrm, IMDB);
            EVENTO = new Evento(MainFrm != null ? MainFrm.QappCoreObject.MainFrm : null, MainFrm != null ? MainFrm.QappCoreObject.IMDB : null);

            DOMDObj MD = GetMD();

            // Collection indexes are 1-based and run up to the count the metadata reports, each
            // collection being bound to the same frame and database.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            COMMQUEUELEM.SetMainFrm(MainFrm, IMDB);
            EVENTO.SetMainFrm(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);

            super.SetMainFrm(mainfrm, imdb);
        }

    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    public IDDocHelper GetDocHelper() {
        if (MainFrm != null) {
            return MainFrm.DocHelper;
        } else {
            return null;
        }
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        if (MainFrm != null) {
            MainFrm.set_RefreshUI(true);
        }
    }

    public LinkedList GetModifiedList() {
        if (MainFrm != null) {
            return MainFrm.DOModifiedList;
        } else {
            return null;
        }
    }

    public HashMap GetSchemaCache() {
        if (MainFrm != null) {
            return MainFrm.SchemaCache;
        } else {
            return null;
        }
    }

    @Override
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    } //GetDBObj

    /**
     * Synchronized so concurrent first calls cannot build two metadata objects; after the first
     * build, the cached instance is returned unchanged.
     */
    public static synchronized DOMDObj GetDOMD_CreatedFormazioneHandler() {
        if (MDOCreatedFormazioneHandler != null) {
            return MDOCreatedFormazioneHandler;
        }    // If the MetaData Object is already initialized we simply return it

        MDOCreatedFormazioneHandler = new DOMDObj();

        // Always fill these properties
        MDOCreatedFormazioneHandler.ObjTag = "CreatedFormazioneHandler";
        MDOCreatedFormazioneHandler.ObjGUID = "AE1067CE-B27B-4451-9D1B-9ACB8CDAED00";
        MDOCreatedFormazioneHandler.UIName = "Created Formazione Handler";
        MDOCreatedFormazioneHandler.Services = 0;

        // We have N properties in this object
        MDOCreatedFormazioneHandler.BaseProps = 0;
        MDOCreatedFormazioneHandler.BaseOtherProps = 0;
        MDOCreatedFormazioneHandler.BaseColls = 0;
        MDOCreatedFormazioneHandler.SetNumProp(0);

        // Two other-properties are declared, and their indexes 1 and 2 must match the cases in
        // GetOtherPropByIndex and SetOtherPropByIndex.
        MDOCreatedFormazioneHandler.SetNumOtherProp(2);

        DOMDProp MDP = null;

        MDP = new DOMDProp();
        MDOCreatedFormazioneHandler.SetOtherProp(1, MDP);
        MDP.Index = 1;
        MDP.ObjTag = "COMMQUEUELEM";
        MDP.Name = "CommandsQueueElement";
        MDP.UIName = "Commands Queue Element";
        MDP.GUID = "23AD8156-1D38-471D-A92A-2ED24E4C9453";
        MDP.Visible = true;
        MDP.DataType = 13;
        MDP.DataTypeName = "CommandsQueueElement";
        MDP.MaxLength = 9;
        MDP.vScale = 0;

        MDP = new DOMDProp();
        MDOCreatedFormazioneHandler.SetOtherProp(2, MDP);
        MDP.Index = 2;
        MDP.ObjTag = "EVENTO";
        MDP.Name = "Evento";
        MDP.UIName = "Evento";
        MDP.GUID = "15A9F83F-5595-468E-9A04-0C2BE7EB0F6E";
        MDP.Visible = true;
        MDP.DataType = 13;
        MDP.DataTypeName = "Evento";
        MDP.MaxLength = 9;
        MDP.vScale = 0;


        // We have N collections in this object
        MDOCreatedFormazioneHandler.SetNumColl(0);

        return MDOCreatedFormazioneHandler;
    }

    /**
     * Connector initialisation runs on the shared metadata on every call, using the current frame.
     */
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_CreatedFormazioneHandler();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * Any failure in the lookup is printed to standard error and turns into a null result rather
     * than an exception.
     */
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        } catch (Exception e) {
            System.err.println("[CreatedFormazioneHandler.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    /**
     * The local class table is tried first and the frame only if that yields nothing; if neither
     * yields a document, the NullPointerException from SetMainFrm is caught and null is returned.
     */
    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d == null && MainFrm != null) {
                d = MainFrm.CreateDocument(ClassName);
            }
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        } catch (Exception e) {
            System.err.println("[CreatedFormazioneHandler.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    @Override
    public void InitDefaults() {
        super.InitDefaults();
    } //InitDefaults

    @Override
    public void Init() throws Exception {
        // Defaults are set before the shared initialiser runs, so it sees a fully defaulted
        // document.
        InitDefaults();

        MDOInit.Init(this);
    } //Init

    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    } //SetPropByIndex

    @Override
    public Object GetOtherPropByIndex(int Idx) {
        // Indexes other than 1 and 2 fall through to the base class.
        switch (Idx) {
            case 1:
                return COMMQUEUELEM;

            case 2:
                return EVENTO;

            default:
                return super.GetOtherPropByIndex(Idx);
        } // Switch

    } //GetOtherPropByIndex

    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue) {
        // A value of the wrong type for index 1 or 2 throws ClassCastException; the base class is
        // always told of the change afterwards, whatever the index.
        switch (Idx) {
            case 1:
                COMMQUEUELEM = (CommandsQueueElement) NewValue;
                break;

            case 2:
                EVENTO = (Evento) NewValue;
                break;

        } // Switch
        super.SetOtherPropByIndex(Idx, NewValue);
    } //SetOtherPropByIndex

    @Override
    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    } //GetMasterQuery

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        // When the first slot of query text is empty, building the value source is left to the
        // base class.
        String[] SqlText = new String[6];

        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }

        StringBuffer SQL = new StringBuffer();

        for (int i = 0; i < 6; i++) {
            if (SqlText[i] != null) {
                SQL.append(SqlText[i]);
                // after masterfilterstring, call OnSQLQuery event
                if (i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0) {
                        if (SqlText[i].length() == 0) {
                            SQL.append(" where ");
                        } else {
                            SQL.append(" and ");
                        }
                        SQL.append(AddWC);
                    }
                }
            }
        }	// for i = 0 to 5

        SQLStmt.set(new IDVariant(SQL.toString()));
    } //GetValueSource

    /**
     * Validation is delegated entirely to the shared initialiser, which receives the reason code
     * and the error flag to set.
     */
    public void InternalValidate(int Reason, IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);

    } //InternalValidate

    public String GetDBExpr(int PropIdx) {

        return "";
    }

    public static CreatedFormazioneHandler CreateCreatedFormazioneHandler() {
        return CreateCreatedFormazioneHandler(null, null); //get myself from the global
    }    //CreateCreatedFormazioneHandler

    public static CreatedFormazioneHandler CreateCreatedFormazioneHandler(Object mainfrm, Object imdb) {
        return CreateCreatedFormazioneHandler(mainfrm, imdb, null); //get myself from the global
    }    //CreateCreatedFormazioneHandler

    /**
     * The frame falls back to mainfrmCF when mainfrm is null; if both are null and a class name is
     * set, null is returned. A name with a dot is split at the last one, so "Comp.Sub.Handler" is
     * looked up as document "Handler" in the component with namespace "Comp.Sub".
     */
    public static CreatedFormazioneHandler CreateCreatedFormazioneHandler(Object mainfrm, Object imdb, Object mainfrmCF) {
        CreatedFormazioneHandler newobj = null;
        if (ClassName == null) //I'm in the base class
            newobj = new CreatedFormazioneHandler((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
        else {
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            if (mainfrm != null) {
                IWebEntryPoint app = (IWebEntryPoint) mainfrm;
                app = app.GetApplication();
                if (ClassName.lastIndexOf('.') == -1) {
                    //That class hasn't a namespace, I search in the application
                    newobj = (CreatedFormazioneHandler) app.CreateDocument(ClassName);
                } else {
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.')); //it should be the name of the component (namespace)
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null) {
                        newobj = (CreatedFormazioneHandler) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    } else {
                        // A missing component is logged to the debug trace with the class name as
                        // parameter, and the factory returns null.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateCreatedFormazioneHandler", "Can't find component " + CompNameSpace + " while handling CreatedFormazioneHandler class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    } // CreateCreatedFormazioneHandler

    public static synchronized void SetClassName(String cn) {
        ClassName = cn;
    }

    /**
     * The index refers to a regular property, and the lock on that property keeps concurrent
     * writers from interleaving on its Concept.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_CreatedFormazioneHandler();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());

        synchronized (MPR) {
            MPR.Concept = Concept.stringValue();
        }
    } // SetPropertyConcept


    /**
     * OnShow receives the metadata form name and may change it; an empty name means no form is
     * opened and null is returned.
     */
    public WebForm Show(int OpenAs)
    {
        DOMDObj MD;
        MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);

        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0) {
            return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
        } else {
            return null;
        }
    }

    public static boolean IsMyInstance(Object obj) {
        return (obj instanceof CreatedFormazioneHandler);
    }

    /**
     * For the short name the package prefix and its dot are stripped, so
     * "SolvoBex.CreatedFormazioneHandler" becomes "CreatedFormazioneHandler", unless
     * Glb.ClassWithPackage says the class has no package.
     */
    public static String GetClassName(boolean FullName) {
        return FullName ? CreatedFormazioneHandler.class.getName() : (Glb.ClassWithPackage(CreatedFormazioneHandler.class) ? CreatedFormazioneHandler.class.getName().substring(CreatedFormazioneHandler.class.getPackage().getName().length() + 1) : CreatedFormazioneHandler.class.getName());
    }







    /**
     * All of the work happens only when Phase equals 0; other phases return without changes. Any
     * exception is rethrown as a RuntimeException whose message starts with "BeforeSave - ".
     */
    public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase ) {
        StringBuffer SQL= new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try {
            TransCount = 0;

            if (Phase.equals(new IDVariant(0L),true)) {
                IDVariant v_INUNITTESAPP = null;

                // The app counts as a unit-test app when IDL.Find reports a position above zero
                // for "unit" in the lowercased frame caption, so any caption containing that text,
                // in any letter case, suppresses the database write.
                v_INUNITTESAPP =
                        new IDVariant(
                                IDL.Find(
                                        IDL.Lower( MainFrm.Caption() ),
                                        new IDVariant( "unit" ) ).
                                        compareTo( new IDVariant( 0L ), true ) > 0);


                if (!v_INUNITTESAPP.booleanValue())
                {
                    EVENTO.SaveToDB();
                }
                else
                {
                    // add a message to DTT
                    MainFrm.DTTObj.Add(
                            new IDVariant("Do not save Evento in unit test app").stringValue(),
                            new IDVariant(999L).intValue(),
                            new IDVariant(3L).intValue());
                }

                // The queue element is generated even in unit-test apps; only its return code
                // decides whether the save is cancelled, with -1 written into Cancel.
                if (generateCommandQueueElement( ) != 0) Cancel.set(new IDVariant(-1L));
            }

            return;

        }  catch (Exception e ){
            throw new RuntimeException( "BeforeSave - " + e.getMessage(), e );
        }
    } // BeforeSave




    /**
     * Returns null after reporting through the frame's error object if construction or Init
     * throws; the frame must not be null, because the error handler is reached through it.
     */
    public static CreatedFormazioneHandler create ( Evento evento, MyWebEntryPoint MainFrm, IMDBObj IMDB )
    {
        StringBuffer SQL   = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try {
            TransCount = 0;
            CreatedFormazioneHandler v_CFH =  null;

            v_CFH = new CreatedFormazioneHandler( MainFrm, IMDB );
            v_CFH.Init();
            // Set after Init so that the caller's event replaces the empty Evento built during
            // SetMainFrm.
            v_CFH.EVENTO = evento;

            return v_CFH;

        }  catch (Exception e ){
            MainFrm.ErrObj.ProcError( "CreatedFormazioneHandler", "create", e );
            return null;
        }
    } // create




    /**
     * Returns 0 on success and -1 after reporting any exception to the frame's error object;
     * BeforeSave treats any nonzero value as a reason to cancel.
     */
    public int generateCommandQueueElement()
    {
        StringBuffer SQL   = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try {
            TransCount = 0;
            // The new element is keyed on the current event's ID, so EVENTO must be set before
            // this call, and the previous COMMQUEUELEM is replaced whether or not it is later
            // saved.
            COMMQUEUELEM =  CommandsQueueElement.createForSpecifcEvento( EVENTO.getIDEVENTO( ), MainFrm, IMDB );

            IDVariant v_INUNITTESAPP = null;

            // Uses the same caption test as BeforeSave, so the event and its queue element are
            // either both written or both skipped.
            v_INUNITTESAPP =
                    new IDVariant(
                            IDL.Find( IDL.Lower( MainFrm.Caption( ) ),
                                    new IDVariant( "unit" ) ).
                                    compareTo( new IDVariant( 0L ), true ) > 0);

            if (!v_INUNITTESAPP.booleanValue()) {
                COMMQUEUELEM.SaveToDB( );
            }
            else {
                // add a message to DTT
                MainFrm.DTTObj.Add(
                        new IDVariant("in Unit Test app we do not save CommandsQueueElement").stringValue( ),
                        new IDVariant(999L).intValue( ),
                        new IDVariant( 3L ).intValue( ) );
            } //else

            return 0;

        }  catch  (Exception e) {
            MainFrm.ErrObj.ProcError( "CreatedFormazioneHandler", "generateCommandQueueElement", e );
            return -1;
        }
    } // generateCommandQueueElement




} // class CreatedFormazioneHandler
