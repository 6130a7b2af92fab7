/*
 * Defines a command that, when initialized, registers itself with the shared command framework
 * under a title and a multi-line description. When executed, it builds a query from stored search
 * criteria and shows the results on the dashboard form. SetMainFrm must run before initialize or
 * execute, because both read MainFrm and its QappCoreObject; the constructor taking a non-null
 * frame does this. The class metadata is a static DOMDObj, built on first use, shared by all
 * instances and read through GetMD. Instances come from the CreateCruscottoCompleto factory, which
 * either calls the constructor or, once SetClassName has been called, asks the application or a
 * component to create a document by that name.
 */
package SolvoBex;

import QappCore.QappCommand;
import QappCore.QappCommandParameters;
import QappCore.Tools;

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

public class CruscottoCompleto extends QappCommand {
    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
    /**
     * When non-null, the factory creates instances by this name through the application instead of
     * calling the constructor; a dot separates a component namespace from the class name.
     */
    private static String ClassName=null;
    public static int MAX_VARS=0;
    /**
     * Sizes aVars together with MAX_VARS, so with MAX_VARS at 0 each instance holds 17 values,
     * matching the BaseProps count set in the metadata.
     */
    public static int BASE_VARS=17;
    public static int BASE_COLLS=0;
    private static DOMDObj MDOCruscottoCompleto;



    public static void ImdbInit(IMDBObj IMDB) {
    }

    /** Creates a new instance of CruscottoCompleto */
    public CruscottoCompleto() {
    }
    
    /**
     * Binds to the frame only when one is given; a null frame leaves the object unbound until
     * SetMainFrm is called.
     */
    public CruscottoCompleto(MyWebEntryPoint w, IMDBObj imdb) {
      if(w != null) SetMainFrm(w, imdb);
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
      // Binding is redone when a database object is passed and either none is held yet or the new
      // one reports a larger DBSize; holding size 3 and receiving size 5 rebinds, while receiving
      // size 3 again does not.
      boolean IMDBChanged = (imdb != null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
      if(MainFrm == null || IMDBChanged) {
        // The first frame is kept for the object's lifetime; later calls can only replace IMDB.
        if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
        IMDB = (IMDBObj)imdb;
      
        // Property storage is allocated and initialized once per instance, on the first binding.
        if (aVars==null) {
          aVars = new IDVariant[MAX_VARS+BASE_VARS];
          MyMDOInit.Initialize(this);
        }
        
        //Init contained objects: collections
        DOMDObj MD = GetMD();
        // Collection indices are 1-based; with the metadata reporting zero collections the loop
        // body does not run.
        for (int i=1;i<=MD.GetNumColl();i++) {
          IDCollection c=GetCollByIndex(i);
          c.set_MainFrm(MainFrm);
          c.set_imdb(imdb);
        }

        //Now, pass to super (QappCommand )
          mainfrm=MainFrm.QappCoreObject.MainFrm;
          imdb   =MainFrm.QappCoreObject.IMDB;
        super.SetMainFrm(mainfrm, imdb);
      }
    }

    public Object GetMainFrm() {
      return MainFrm;
    }
    public IDDocHelper GetDocHelper() {
      if(MainFrm != null) return MainFrm.DocHelper;
      else                return null;
    }
    public Object GetIMDB() {
      return IMDB;
    }
    public void RefreshUI() {
      if(MainFrm != null) MainFrm.set_RefreshUI(true);
    }
    public LinkedList GetModifiedList() {
      if(MainFrm != null)  return MainFrm.DOModifiedList;
      else                 return null;
    }
    public HashMap GetSchemaCache() {
      if(MainFrm != null)  return MainFrm.SchemaCache;
      else                 return null;
    }


    @Override
    public IDConnection GetDBObj(boolean Open) {
      return super.GetDBObj(Open);
    }
    
    /**
     * Builds the metadata on the first call and returns the same object afterwards; synchronized
     * so concurrent first calls do not build two copies.
     */
    public static synchronized DOMDObj GetDOMD_CruscottoCompleto() {
      if(MDOCruscottoCompleto!=null) return MDOCruscottoCompleto; 
      MDOCruscottoCompleto=new DOMDObj();
      MDOCruscottoCompleto.ObjTag="CruscottoCompleto";
      MDOCruscottoCompleto.ObjGUID="55FDA02D-703E-4360-80A5-BB1169A26E9E";
      MDOCruscottoCompleto.UIName="Cruscotto Completo";
      MDOCruscottoCompleto.Services=0; //bitmask della categoria di MDO
      MDOCruscottoCompleto.BaseProps=17; //Numero Proprieta Tutte
      MDOCruscottoCompleto.BaseOtherProps=2; //Numero Altre Proprieta Tutte
      MDOCruscottoCompleto.BaseColls=0;    //Numero Collezioni Tutte

      // A failure to load the parent QappCommand metadata is swallowed, leaving BaseMD unset.
      try{MDOCruscottoCompleto.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommand");}catch(Exception e){};

      // No properties or collections are added here; the Base counts above carry the inherited
      // ones.
      MDOCruscottoCompleto.SetNumProp(0);
      MDOCruscottoCompleto.SetNumOtherProp(0);
      MDOCruscottoCompleto.SetNumColl(0);

      return MDOCruscottoCompleto;
    }

    public DOMDObj GetMD() {
      DOMDObj md = GetDOMD_CruscottoCompleto();
      // Each call passes the shared metadata to IOTConnector together with the current frame
      // before returning it.
      IOTConnector.InitMetadata(GetMainFrm(), md);
      return md;
    }

    /**
     * Looks up metadata for another class by name; any exception is printed and yields null.
     */
    public DOMDObj GetMD(String ClassName) {
      try {
        return MyMDOInit.GetMetaData(ClassName);
      } catch(Exception e) {
        System.err.println("[CruscottoCompleto.GetMD] Exception while computing MetaData: "+e);
        return null;
      }
    }

    public IDDocument CreateDocument(String ClassName) {
      try {
        IDDocument d = MyMDOInit.CreateDocument(ClassName);
        // Falls back to the frame's own factory when the local init returns no document; if both
        // yield null, the next line throws and the catch returns null.
        if(d==null && MainFrm!=null) d = MainFrm.CreateDocument(ClassName);
        d.SetMainFrm(MainFrm, IMDB);
        return d;
      } catch(Exception e) {
        System.err.println("[CruscottoCompleto.CreateDocument] Exception while creating document: "+e);
        return null;
      }
    }


    @Override
    public void InitDefaults() {
      super.InitDefaults();
    
    
    }


    @Override
    public void Init() throws Exception {
      // Defaults are set first, then MDOInit.Init runs with this object.
      InitDefaults();
      MDOInit.Init(this);
    }


    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
      super.SetPropByIndex(Idx, NewValue);
    }

    @Override
    public Object GetOtherPropByIndex(int Idx)
    {
      return super.GetOtherPropByIndex(Idx);
    }

    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue)
    {
      super.SetOtherPropByIndex(Idx, NewValue);
    }


    @Override
    public IDCollection GetCollByIndex(int Idx)
    {
      return super.GetCollByIndex(Idx);
    }

@Override
public     void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
    {
      super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
    }

@Override
public     void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {
     String[] SqlText = new String[6];
      
// A freshly allocated array holds nulls, so the statement is left to the superclass whenever slot
// 0 has no text.
if (SqlText[0] == null) {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
}
      StringBuffer SQL=new StringBuffer();

      // The six slots are concatenated in order; after slot 2 the document's OnSQLQuery may supply
      // an extra condition, joined with where if slot 2 was empty and with and otherwise.
      for (int i=0;i<6;i++) {
        if(SqlText[i] != null){
          SQL.append(SqlText[i]);
          // ***** SUBCOLL MASTER FILTER *****
          if(i==2) {
            IDVariant AddWC=new IDVariant();
            DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
            if(AddWC.stringValue().length() > 0) {
              if(SqlText[i].length()==0)
                SQL.append(" where ");
              else
                SQL.append(" and ");
              SQL.append(AddWC);
            }
          }
          // ***** SUBCOLL MASTER FILTER *****
        }
      }
      SQLStmt.set(new IDVariant(SQL.toString()));
    }



    /**
     * Validation is delegated to MDOInit with this object, the Reason code and the error flag it
     * may set.
     */
    public void InternalValidate(int Reason, IDVariant bError) {
      MDOInit.InternalValidate(this,Reason, bError);
    }
    
    @Override
    public String GetDBExpr(int PropIdx) {
      return super.GetDBExpr(PropIdx);
    }

    public static CruscottoCompleto CreateCruscottoCompleto() {
      return CreateCruscottoCompleto(null, null);
    }
    public static CruscottoCompleto CreateCruscottoCompleto(Object mainfrm, Object imdb) {
      return CreateCruscottoCompleto(mainfrm, imdb, null);
    }
    /**
     * Returns null when ClassName is set but neither mainfrm nor mainfrmCF is given, or when the
     * named component cannot be found.
     */
    public static CruscottoCompleto CreateCruscottoCompleto(Object mainfrm, Object imdb, Object mainfrmCF) {
      CruscottoCompleto newobj = null;
      if(ClassName == null)
        newobj = new CruscottoCompleto((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
      else {
        if(mainfrm==null) mainfrm=mainfrmCF;
        if(mainfrm!=null){
          IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
          if(ClassName.lastIndexOf('.')==-1)
            newobj = (CruscottoCompleto)app.CreateDocument(ClassName);
          else {
            // For a name such as Comp.Doc, the text before the last dot selects the component and
            // Doc is the class created inside it.
            String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
            WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
            if(cmp !=null )
              newobj = (CruscottoCompleto)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
            else {
              // A missing component is recorded as a message with the class name attached as a
              // parameter, and null is returned.
              app.getDTTObj().AddMsg(1, "", 191, "CreateCruscottoCompleto", "Can't find component "+CompNameSpace+" while handling CruscottoCompleto class factory");
              app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
            }
          }
        }
      }

      return newobj;
    }
    /**
     * Call this before the factory to make it create instances by name rather than through the
     * constructor.
     */
    public static synchronized void SetClassName(String cn) {
      ClassName = cn;
    }


    /**
     * PropIdx selects a property in the shared static metadata, so the change is seen by every
     * instance; locking the property object serializes concurrent writers.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
      DOMDObj MD= GetDOMD_CruscottoCompleto();
      DOMDProp MPR=MD.GetProp(PropIdx.intValue());
      synchronized(MPR)
      {
        MPR.Concept=Concept.stringValue();
      }
    }    
    
    public WebForm Show(int OpenAs) {
    
      DOMDObj MD= GetMD();
      // OnShow can replace the form name; an empty name means no form is opened and null is
      // returned.
      IDVariant ClassName = new IDVariant(MD.FormName);  
      OnShow(ClassName);
      if(ClassName.stringValue().length() > 0) {
        return WebForm.NewInstance( (WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
      }
      else return null;
      
    }


    public static boolean IsMyInstance(Object obj)
    {
      return (obj instanceof CruscottoCompleto);
    }


    /**
     * The short name strips the package prefix and its dot, so SolvoBex.CruscottoCompleto becomes
     * CruscottoCompleto, but only when Glb.ClassWithPackage reports a package.
     */
    public static String GetClassName(boolean FullName)
    {
      return FullName ?
                  CruscottoCompleto.class.getName()
                 :
                  (Glb.ClassWithPackage(CruscottoCompleto.class) ? 
                     CruscottoCompleto.class.getName().substring(CruscottoCompleto.class.getPackage().getName().length()+1)
                    :
                     CruscottoCompleto.class.getName());
    }
    /**
     * Registers the command by filling a QappCommandParameters with destination CR, the title and
     * a description, then passing it with fixed settings to SetData; returns 0 on success and -1
     * after reporting any exception to ErrObj.
     */
    public int initialize () {
        StringBuffer SQL = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try {
            TransCount = 0;
            QappCommandParameters v_QCP = null ;
            // The parameters are bound to the core object's frame and database, the same pair the
            // superclass received in SetMainFrm.
            v_QCP = new QappCommandParameters(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB) ;
            v_QCP.setDESTINATION(new IDVariant("CR"));
            // Description: title followed by one line per dashboard column
            v_QCP.setupCruscottoForAutoInsertion(new IDVariant("Cruscotto Completo"),
                IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(new IDVariant("Cruscotto Completo"),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Funzione di riferimento")),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Titolo Formativo con ore minime previste")),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Data dell’ultimo addestramento fatto")),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Data del prossimo addestramento")),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Scadenza del Titolo Formativo")),
                Tools.getNewLineChar(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB)),
                new IDVariant("- Stato del GAP Formativo")), new IDVariant(-1L), new IDVariant(""));
            super.SetData(v_QCP, new IDVariant(69L), new IDVariant("Cruscotto Completo"),
                new IDVariant("Complete dashboard"), new IDVariant(""), new IDVariant(""), new IDVariant("1"),
                new IDVariant(1L), new IDVariant(""), new IDVariant(-1L));
            return 0;
        }
        catch (Exception e) {
            (MainFrm.ErrObj).ProcError("CruscottoCompleto", "initialize", e);
            return -1;
        }
    }
    /**
     * Runs the command: it sets EXCLUDEHOME and the widget flag from -1, turns the criteria read
     * under the key allIncludingOk into a keyword search, stores the built query on
     * MainFrm.MainFrm and passes its results to the dashboard form; returns 0, or -1 after
     * reporting an exception.
     */
    public int execute () {
        StringBuffer SQL = new StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        try {
            TransCount = 0;
            MainFrm.MainFrm.EXCLUDEHOME=new IDVariant(-1L);
            MainFrm.set_Widget(new IDVariant(-1L).booleanValue());
            IDVariant v_QUERYSTRING = null ;
            v_QUERYSTRING = SearchCriteria.getQueryString( new IDVariant("allIncludingOk") , MainFrm , IMDB ) ;
            KeywordSearchCriteria v_KSC = null ;
            v_KSC = KeywordSearchCriteria.create( new IDVariant(0L) , v_QUERYSTRING , MainFrm , IMDB ) ;
            MainFrm.MainFrm.DATAQUERY = DataQuery.create( v_KSC , MainFrm , IMDB ) ;
            ((Cruscotto)MainFrm.GetForm( MyGlb.FRM_CRUSCOTTO, 0 )).showCruscotto( new IDVariant(3L) , MainFrm.DATAQUERY.getResults() ) ;
            return 0;
        }
        catch (Exception e) {
            (MainFrm.ErrObj).ProcError("CruscottoCompleto", "execute", e);
            return -1;
        }
    }
}
