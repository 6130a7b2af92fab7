/*
 * Computes training-gap results for one employee, wrapped as a document of the application
 * framework. The static create builds an instance, stores the reference date and the advance
 * notification months as properties, and loads the employee and, for a positive id, a function.
 * getResults queries the employee's titles, filtered by that function or across all functions, and
 * turns each row into a GapResults through computeGapResultForSpecificTitolo, which delegates to a
 * SpecificTitoloTypeComputer. Each result is cached in the frame's gap engine and added to the
 * returned collection. The remaining members bind the frame and in-memory database, build metadata
 * once and shared, and map properties by index.
 */
package SolvoBex;

import QappCore.Funzione;
import QappCore.Personale;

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
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class EmployeeGapResultsComputer extends GapResultsComputer
{

    /**
     * Assigned only while still null in SetMainFrm, so the first frame bound stays for the
     * object's lifetime.
     */
    private MyWebEntryPoint  MainFrm;
    private IMDBObj IMDB;

    /**
     * Class factory switch: while null, CreateEmployeeGapResultsComputer calls the constructor
     * directly; once set through SetClassName, creation is resolved through the application or a
     * component.
     */
    private static String ClassName = null;

    /**
     * Reference date, stored under property index 1 and handed to
     * SpecificTitoloTypeComputer.factory for every title.
     */
    public IDVariant getREFERENCDATE() { return GetPropDirect(EMPGAPRESCOM_REFERENCDATE); }
    public void setREFERENCDATE(IDVariant NewValue)
    {
          ChangePropDirect(EMPGAPRESCOM_REFERENCDATE, NewValue, false);
    }
    /**
     * Advance notification months, stored under property index 2 and handed to the factory along
     * with the reference date.
     */
    public IDVariant getADVANOTIMONT() { return GetPropDirect(EMPGAPRESCOM_ADVANOTIMONT); }
    public void setADVANOTIMONT(IDVariant NewValue)
    {
          ChangePropDirect(EMPGAPRESCOM_ADVANOTIMONT, NewValue, false);
    }

    public static void ImdbInit(IMDBObj IMDB)
    {
    }

    //Indici di Proprietà
    public static int EMPGAPRESCOM_REFERENCDATE = 1;
    public static int EMPGAPRESCOM_ADVANOTIMONT = 2;

    /**
     * Together with BASE_VARS this sizes aVars: 2 + 0 gives two property slots.
     */
    public static int MAX_VARS = 2;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    /**
     * Set by create; when null, getResults runs no query and returns an empty collection.
     */
    public Personale PERSONALE = null;//Indice = 1   GUID = 98527744-B023-4767-B826-A23DABAD1D0C  DataType =  13
    /**
     * Stays null unless create got a positive function id; getResults then uses id 0, which
     * matches every function.
     */
    public Funzione FUNZIONE = null;//Indice = 2   GUID = 3F07AF55-D48C-4461-96BC-0CCE30D8D13D  DataType =  13


    public EmployeeGapResultsComputer()
    {
    }
    /**
     * With a null frame nothing is bound, leaving MainFrm and IMDB unset.
     */
    public EmployeeGapResultsComputer(MyWebEntryPoint w,IMDBObj imdb)
    {
        if (w!=null)
            SetMainFrm(w, imdb);
    }
    public void SetMainFrm(Object mainfrm, Object imdb)
    {
        // Rebinding happens for a non-null imdb when none is held or the new one reports a larger
        // DBSize; for example current size 3 and new size 5 rebinds, while new size 3 does not.
        boolean IMDBChanged=(imdb!=null&&(IMDB==null||((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
        if (MainFrm==null||IMDBChanged)
        {
            if (MainFrm==null)
                MainFrm = (MyWebEntryPoint) mainfrm;
            IMDB=(IMDBObj)imdb;
            // Property storage is allocated and MyMDOInit.Initialize runs only on the first
            // binding, so later rebinds keep current values.
            if (aVars==null)
            {
                aVars = new IDVariant[MAX_VARS+BASE_VARS];

                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = GetMD();
            // Collections are numbered from 1; each receives the frame held here and the imdb just
            // given.
            for (int i=1;i<=MD.GetNumColl();i++)
            {
                IDCollection C = GetCollByIndex(i);
                C.set_MainFrm(MainFrm);
                C.set_imdb(imdb);
            }
            super.SetMainFrm(mainfrm,imdb);
        }
    }
    public Object GetMainFrm()
    {
        return MainFrm;
    }
    public IDDocHelper GetDocHelper()
    {
        if (MainFrm!=null)
            return MainFrm.DocHelper;
        return null;
    }
    public Object GetIMDB()
    {
        return IMDB;
    }
    public void RefreshUI()
    {
        if (MainFrm!=null)
            MainFrm.set_RefreshUI(true);
    }
    public LinkedList GetModifiedList()
    {
        if (MainFrm!=null)
            return MainFrm.DOModifiedList;
        return null;
    }
    public HashMap GetSchemaCache()
    {
        if (MainFrm!=null)
            return MainFrm.SchemaCache;
        return null;
    }

    public IDConnection GetDBObj(boolean Open)
    {
            return super.GetDBObj(Open);
    }

    public static synchronized DOMDObj GetDOMD_EmployeeGapResultsComputer()
    {

        // Built on first request and then reused by every instance; the synchronized method keeps
        // two threads from building it at once.
        if (MDOEmployeeGapResultsComputer != null)
        {
            return MDOEmployeeGapResultsComputer;
        }
        else
        {
            MDOEmployeeGapResultsComputer=new DOMDObj();
            MDOEmployeeGapResultsComputer.ObjTag = "EmployeeGapResultsComputer";
            MDOEmployeeGapResultsComputer.ObjGUID = "4E89C79F-85DA-4EE8-B573-69B6565697B2";
            MDOEmployeeGapResultsComputer.UIName = "Employee Gap Results Computer";
            MDOEmployeeGapResultsComputer.Services = 0;
            MDOEmployeeGapResultsComputer.BaseProps = 0;
            MDOEmployeeGapResultsComputer.BaseOtherProps = 0;
            MDOEmployeeGapResultsComputer.BaseColls = 0;
            // A failure to load the base class metadata is swallowed, leaving BaseMD unset.
            try { MDOEmployeeGapResultsComputer.BaseMD = MyMDOInit.GetMetaData("GapResultsComputer");} catch (Exception MDGen) {};
            MDOEmployeeGapResultsComputer.SetNumProp(2);
            MDOEmployeeGapResultsComputer.SetNumOtherProp(2);
            DOMDProp MDP;

            //Other property
            MDP = new DOMDProp();
            // Other-property indices 1 and 2 match the cases in GetOtherPropByIndex and
            // SetOtherPropByIndex that map to PERSONALE and FUNZIONE.
            MDOEmployeeGapResultsComputer.SetOtherProp(1, MDP); MDP.Index = 1; MDP.ObjTag = "PERSONALE"; MDP.Name = "Personale"; MDP.UIName = "Personale"; MDP.GUID = "98527744-B023-4767-B826-A23DABAD1D0C"; MDP.DataType = 13; MDP.DataTypeName="Personale"; MDP.MaxLength = 10; MDP.vScale = 0;

            //Other property
            MDP = new DOMDProp();
            MDOEmployeeGapResultsComputer.SetOtherProp(2, MDP); MDP.Index = 2; MDP.ObjTag = "FUNZIONE"; MDP.Name = "Funzione"; MDP.UIName = "Funzione"; MDP.GUID = "3F07AF55-D48C-4461-96BC-0CCE30D8D13D"; MDP.DataType = 13; MDP.DataTypeName="Funzione"; MDP.MaxLength = 10; MDP.vScale = 0;

            //Property
            MDP = new DOMDProp();
            MDOEmployeeGapResultsComputer.SetProp(1, MDP); MDP.Index = EMPGAPRESCOM_REFERENCDATE; MDP.ObjTag = "REFERENCDATE"; MDP.Name = "ReferenceDate"; MDP.UIName = "Reference Date"; MDP.GUID = "BE883300-2701-405C-B89A-AC17262D4FA2"; MDP.DataType = 6; MDP.MaxLength = 10; MDP.vScale = 0;

            //Property
            MDP = new DOMDProp();
            MDOEmployeeGapResultsComputer.SetProp(2, MDP); MDP.Index = EMPGAPRESCOM_ADVANOTIMONT; MDP.ObjTag = "ADVANOTIMONT"; MDP.Name = "AdvanceNotificationMonths"; MDP.UIName = "Advance Notification Months"; MDP.GUID = "C56A3046-7C27-4FA4-A84C-D35EB5F45344"; MDP.DataType = 1; MDP.MaxLength = 10; MDP.vScale = 0;


            MDOEmployeeGapResultsComputer.SetNumColl(0);

            return MDOEmployeeGapResultsComputer;
        }
    }
    private static DOMDObj MDOEmployeeGapResultsComputer;
    public DOMDObj GetMD()
    {
        DOMDObj MD =  GetDOMD_EmployeeGapResultsComputer();
        // The cached metadata is shared, so InitMetadata is applied to the same object on every
        // call, with this instance's frame.
        IOTConnector.InitMetadata(GetMainFrm(), MD);
        return MD;
    }
    public DOMDObj GetMD(String ClassName)
    {
        // Returns null after printing to standard error if the metadata can't be produced.
        try { return MyMDOInit.GetMetaData(ClassName);} catch (Exception MDGen) {System.err.println("[EmployeeGapResultsComputer.GetMD] Exception while computing MetaData: "+MDGen);return null;}
    }
    public IDDocument CreateDocument(String ClassName)
    {
        try
        {
            // Falls back to the frame's own CreateDocument when the local initializer yields null;
            // any exception, including one from binding a null document, is printed and turns into
            // a null result.
            IDDocument D = MyMDOInit.CreateDocument(ClassName);
            if (D == null && MainFrm!=null)
                D = MainFrm.CreateDocument(ClassName);
            D.SetMainFrm(MainFrm, IMDB);
            return D;
        }
        catch (Exception eCreateDocument)
        {
            System.err.println("[EmployeeGapResultsComputer.CreateDocument] Exception while creating document: "+eCreateDocument);
            return null;
        }
    }
    public void InitDefaults()
    {
        super.InitDefaults();
    }
    /**
     * Defaults are set before MDOInit.Init runs on this document.
     */
    public void Init() throws Exception
    {
        InitDefaults();
        MDOInit.Init(this);
    }
    /**
     * Only indices 1 and 2 are handled here; any other index goes to the base class.
     */
    public void SetPropByIndex(int Idx,IDVariant NewValue)
    {
        if (Idx == EMPGAPRESCOM_REFERENCDATE)
        {
             setREFERENCDATE(NewValue);
        }
        else if (Idx == EMPGAPRESCOM_ADVANOTIMONT)
        {
             setADVANOTIMONT(NewValue);
        }
        else
        super.SetPropByIndex(Idx, NewValue);
    }


    public Object GetOtherPropByIndex(int Idx)
    {
        switch(Idx)
        {
             case 1: return PERSONALE;
             case 2: return FUNZIONE;
             default: return super.GetOtherPropByIndex(Idx);
        }
    }

    /* -----------   Ora setto l'altra property ------------ */
    public void SetOtherPropByIndex(int Idx,Object NewValue)
    {
        switch(Idx)
        {
            case 1: PERSONALE=(Personale)NewValue; break;
            case 2: FUNZIONE=(Funzione)NewValue; break;
            default: break;
        }
        // The base class is called for every index, including 1 and 2 after the field has been
        // set.
        super.SetOtherPropByIndex(Idx,NewValue);
    }
    public IDCollection GetCollByIndex(int Idx)
    {
        return super.GetCollByIndex(Idx);
    }
    public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)
    {
        super.GetMasterQuery(SqlText,MasterTableAlias,ColAssignment);
    }

    public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {

        // When slot 0 holds no SQL text the base class produces the statement and the rest is not
        // reached.
        String[] SqlText = new String[6];
        if (SqlText[0] == null)
        {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for (int i=0;i<6;i++)
        {
            if (SqlText[i] != null)
            {
                SQL.append(SqlText[i]);
                // After the segment at index 2, the document's OnSQLQuery may return an extra
                // condition, joined with " where " if that segment was empty and with " and "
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
        MDOInit.InternalValidate(this,Reason,bError);
    }

    public String GetDBExpr(int PropIdx)
    {
        return super.GetDBExpr(PropIdx);
    }

    public static EmployeeGapResultsComputer CreateEmployeeGapResultsComputer()
    {
        // Both shorter overloads pass nulls down to the three-argument factory.
        return CreateEmployeeGapResultsComputer(null, null);
    }
    public static EmployeeGapResultsComputer CreateEmployeeGapResultsComputer(Object mainfrm, Object imdb)
    {
        return CreateEmployeeGapResultsComputer(mainfrm, imdb, null);
    }

    /**
     * Create an EmployeeGapResultsComputer instance
     *
     * @param mainfrm This is the application object; can be null
     * @param imdb This is the imdb object; can be null
     * @param mainfrmCF this is the component caller object or null  (can be null)
     * @return the new instance
     */
    public static EmployeeGapResultsComputer CreateEmployeeGapResultsComputer(Object mainfrm, Object imdb,
                                                                                 Object mainfrmCF)
    {
        EmployeeGapResultsComputer newobj = null;
        if (ClassName == null)
            newobj = new EmployeeGapResultsComputer(((MyWebEntryPoint) mainfrm), (IMDBObj) imdb);
        else
        {
            // Without an application object, the caller's object is used to reach the application.
            if (mainfrm == null)
                mainfrm = mainfrmCF;        // Take the caller
            if (mainfrm!=null)
            {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the application directly; otherwise the
                // prefix before the last dot names the component, so "A.B.Doc" asks component
                // "A.B" for document "Doc".
                if (ClassName.lastIndexOf('.')==-1) // Can't find a package name so we get a default implementation
                    newobj = (EmployeeGapResultsComputer) app.CreateDocument(ClassName);
                else
                {
                    // Get the component name space
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (EmployeeGapResultsComputer) cmp.CreateDocument(ClassName.substring(
                            ClassName.lastIndexOf('.') + 1));
                    else
                    {
                        // A missing component is recorded in the application's message object and
                        // null is returned; null is also returned when no application object is
                        // available at all.
                        app.getDTTObj().AddMsg(1, "", 191, "CreateEmployeeGapResultsComputer",
                                                "Can't find component " + CompNameSpace +
                                                " while handling EmployeeGapResultsComputer class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }
    public static synchronized void SetClassName(String cn)
    {
        ClassName = cn;
    }
    public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
    {
        DOMDObj MD = GetDOMD_EmployeeGapResultsComputer();
        // The concept is written into the shared cached metadata, so it applies to every instance;
        // locking the property serializes concurrent writers.
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR)
        {
            MPR.Concept = Concept.stringValue();
        }
    }
    public WebForm Show(int OpenAs)
    {
        DOMDObj MD = GetMD();
        // OnShow may replace the metadata form name; an empty name means no form is opened and
        // null is returned.
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow( ClassName );
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, (IDDocument) this);
        else
            return null;
    }
    static public boolean IsMyInstance(Object Obj)
    {
        return Obj instanceof EmployeeGapResultsComputer;
    }
    static public String GetClassName(boolean FullName)
    {
        // Without FullName and with a package, the package prefix and dot are cut, so
        // "SolvoBex.EmployeeGapResultsComputer" becomes "EmployeeGapResultsComputer".
        return FullName ? EmployeeGapResultsComputer.class.getName() : Glb.ClassWithPackage(EmployeeGapResultsComputer.class) ? EmployeeGapResultsComputer.class.getName().substring(EmployeeGapResultsComputer.class.getPackage().getName().length() + 1) : EmployeeGapResultsComputer.class.getName();
    }


    //# AUTOTEXT BEGIN: INIZIO METODI PERSONALIZZATI

    public static EmployeeGapResultsComputer create(IDVariant idEmployee,IDVariant referenceDate,IDVariant advanceNotificationMonths,IDVariant idFunzione,MyWebEntryPoint MainFrm, IMDBObj IMDB)
    {
        //Variabili locali
        StringBuffer SQL = new StringBuffer();
     int TransCount = 0;
     int ReturnStatus = 0;



        //Inizio del codice
        try
        {

             //Inizio body di transazione
             TransCount = 0;
             {
          EmployeeGapResultsComputer v_EGRC = null;
          // The constructor binds the frame and imdb, and Init then applies defaults before the
          // properties are set.
          v_EGRC = new EmployeeGapResultsComputer(MainFrm, IMDB);
          v_EGRC.Init();
          v_EGRC.setREFERENCDATE(new IDVariant(referenceDate));
          v_EGRC.setADVANOTIMONT(new IDVariant(advanceNotificationMonths));
          Personale P = null;
          // The employee is loaded in its light form by id; getResults treats a null result as
          // having nothing to compute.
          P = PersonaleLight.getLightFromDb(idEmployee, MainFrm, IMDB);
          v_EGRC.PERSONALE = P;
          // Only a function id greater than 0 loads a function; 0 or a negative id leaves FUNZIONE
          // null.
          if (idFunzione.compareTo(new IDVariant(0L), true) > 0) {
            Funzione F = null;
            // The function is loaded with the frame and imdb of QappCoreObject rather than the
            // ones passed in here.
            F = Funzione.getFromDB(idFunzione, new IDVariant("normalZeroLevels"), MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
            v_EGRC.FUNZIONE = F;
          }
          return v_EGRC;
             }
        }
        catch (Exception ex)
        {
             // Any failure is reported to the frame's error object and no instance is returned.
             MainFrm.ErrObj.ProcError("EmployeeGapResultsComputer", "create", ex);
            return null;
        }

    }

    public IDCollection getResults()
    {
        //Variabili locali
        StringBuffer SQL = new StringBuffer();
     int TransCount = 0;
     int ReturnStatus = 0;



        //Inizio del codice
        try
        {

             //Inizio body di transazione
             TransCount = 0;
             {
          IDCollection v_COLL = null;
          v_COLL = new IDCollection();
          if (PERSONALE!=null) {
            // Starts at integer 0, the value the query treats as "all functions", and is replaced
            // by the loaded function's id when one is present.
            IDVariant v_SPECIIDFUNZI = new IDVariant(0, IDVariant.INTEGER);
            if (FUNZIONE!=null) {
              v_SPECIIDFUNZI = FUNZIONE.getIDFUNZIONE();
            }
            Configuration C = null;
            // The configuration is read once per call; its default calculation method is passed to
            // every row's computation.
            C = Configuration.getUniqueInstance(MainFrm, IMDB);
            SQL = new StringBuffer();
            SQL.append("select ");
            SQL.append("  A.ID_TITOLO_FORMATIVO as RECIDTITOFOR, ");
            SQL.append("  A.ID_FUNZIONE as RECIDFUNZION, ");
            SQL.append("  A.TipoTitolo as RECTIPOTITOL, ");
            SQL.append("  A.OreMinime as RECOREMINIME, ");
            SQL.append("  A.entroNGiorni as RECENTRONGIO, ");
            SQL.append("  A.idTitoloIniziale as RECIDTITOINI ");
            SQL.append("from ");
            SQL.append("  V_QGAP_PERSONALE_TITOLI A ");
            // Rows with TipoTitolo -1 are excluded, and the rest come back ordered by TipoTitolo.
            SQL.append("where (A.TipoTitolo <> -1) ");
            // With id 7 the first branch keeps only rows whose ID_FUNZIONE is 7; with id 0 the
            // second branch is true for every row; a negative id satisfies neither branch, so no
            // rows match.
            SQL.append("and   (((A.ID_FUNZIONE = "+IDL.CSql(v_SPECIIDFUNZI,1,MainFrm.CustomQualibusObject.DBO()  )+ ") AND (" + IDL.CSql(v_SPECIIDFUNZI,1,MainFrm.CustomQualibusObject.DBO()  )+ " > 0)) OR ((1 = 1) AND (" + IDL.CSql(v_SPECIIDFUNZI,1,MainFrm.CustomQualibusObject.DBO()  )+ " = 0))) ");
            SQL.append(
"and   (A.ID_DIPENDENTE = "+IDL.CSql(PERSONALE.getIDDIPENDENTE(),1,MainFrm.CustomQualibusObject.DBO()  )+ ") ");
            SQL.append("order by ");
            SQL.append("  A.TipoTitolo ");
            // The query runs on the connection of CustomQualibusObject, the same object whose DBO
            // formats the literals above.
            IDCachedRowSet rowSet = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
            if (!rowSet.EOF()) rowSet.MoveNext();
            while (!rowSet.EOF()) {
              GapResults v_GR = null;
              // Each row's columns are read by the aliases given in the select list and passed
              // with the configured calculation method.
              v_GR = computeGapResultForSpecificTitolo(rowSet.Get("RECIDTITOFOR"), rowSet.Get("RECIDFUNZION"), rowSet.Get("RECTIPOTITOL"), rowSet.Get("RECOREMINIME"), rowSet.Get("RECENTRONGIO"), C.getDEFACALCMETH(), rowSet.Get("RECIDTITOINI"));
              // Besides going into the returned collection, each result is stored in the frame's
              // gap engine, keyed by employee id and title id.
              MainFrm.GAPENGINE.addResultsToCache(v_GR, PERSONALE.getIDDIPENDENTE(), rowSet.Get("RECIDTITOFOR"));
              v_COLL.Add(v_GR);
              rowSet.MoveNext();
            }
            rowSet.Close();
          }
          return v_COLL;
             }
        }
        catch (Exception ex)
        {
             // Errors yield null, unlike the empty collection returned when no employee is set.
             MainFrm.ErrObj.ProcError("EmployeeGapResultsComputer", "getResults", ex);
            return null;
        }

    }

    /**
     * Computes the gap result of the current employee for a single training title.
     *
     * @return the new gap result, or null on error
     */
    public GapResults computeGapResultForSpecificTitolo(IDVariant IdTitoloFormativo,IDVariant IdFunzione,IDVariant TipoTitolo,IDVariant OreMinime,IDVariant EntroNGiorni,IDVariant dettaglioAggiornamento,IDVariant idTitoloIniziale)
    {
        //Variabili locali
        StringBuffer SQL = new StringBuffer();
     int TransCount = 0;
     int ReturnStatus = 0;



        //Inizio del codice
        try
        {

             //Inizio body di transazione
             TransCount = 0;
             {
          SpecificTitoloTypeComputer v_STTC = null;
          // The factory receives the row's title data, this document's employee, reference date
          // and advance months, and the calculation method.
          v_STTC = SpecificTitoloTypeComputer.factory(IdTitoloFormativo, PERSONALE, IdFunzione, TipoTitolo, OreMinime, EntroNGiorni, getREFERENCDATE(), getADVANOTIMONT(), dettaglioAggiornamento, idTitoloIniziale, MainFrm, IMDB);
          // The gap result is read from the computer only after computeAll has run on it.
          v_STTC.computeAll();
          GapResults v_GR = null;
          v_GR = v_STTC.getGapResult();
          return v_GR;
             }
        }
        catch (Exception ex)
        {
             // Errors are reported and null is returned in place of a result, and getResults adds
             // that value as it does any other.
             MainFrm.ErrObj.ProcError("EmployeeGapResultsComputer", "computeGapResultForSpecificTitolo", ex);
            return null;
        }

    }

    //# AUTOTEXT END: FINE METODI PERSONALIZZATI
}
