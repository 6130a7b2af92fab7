/*
 * Holds one SearchCriteria as the document's only extra property and turns it into a collection of
 * GapResults rows. Metadata is built once in a static, synchronized getter and shared by every
 * instance. SetMainFrm links the entry point and IMDB into the criteria and the collections, and
 * the constructor calls it whenever a frame is given. create builds an instance and then stores
 * the caller's criteria. getResults reads the criteria's property index and id array, then loads
 * results either through employee lookups or with a single GapResults load. The script methods
 * report exceptions to MainFrm.ErrObj.ProcError and return null or -1.
 */
package SolvoBex;

import NESToolbox.SH;

import com.progamma.IDArray;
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
import java.util.ListIterator;

public class DataQuery extends IDDocument {

  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;

  /**
   * When left null, CreateDataQuery calls the constructor directly. Once SetClassName stores a
   * name, instances are built by the application or by a component instead.
   */
  private static String ClassName = null;

  /**
   * aVars is sized MAX_VARS + BASE_VARS, so with both at 0 the variable array is empty.
   */
  public static int MAX_VARS = 0;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  /**
   * Exposed as other property 1 through GetOtherPropByIndex and SetOtherPropByIndex. SetMainFrm
   * replaces it with a new SearchCriteria on each run that passes its guard.
   */
  public SearchCriteria SEARCHCRITER = null;

  /**
   * Lazily built and shared by all instances. SetPropertyConcept changes it in place.
   */
  private static DOMDObj MDODataQuery;

  public static void  ImdbInit(IMDBObj IMDB) {
  }

  public DataQuery() { super(); }

  public DataQuery(MyWebEntryPoint w, IMDBObj imdb) {
    super();
    // With a null frame nothing is linked, so SetMainFrm must be called before any method that
    // uses MainFrm, such as getResults.
    if (w != null)
      SetMainFrm(w, imdb);
  }

  /**
  * First time loading helper, performs initialization of document scope vars.
  * Runs again when a larger IMDB is supplied.
  */
  public void SetMainFrm(Object mainfrm, Object imdb) {

    // True only for a non-null imdb that is the first one, or that is strictly larger by DBSize
    // than the current one. For example, a current size of 10 and a new size of 10 gives false, so
    // the body is skipped.
    boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() >
                                                   IMDB.DBSize() );

    if (MainFrm == null || IMDBChanged) {

      // The frame is taken only the first time, so a later call that swaps in a larger IMDB keeps
      // the original frame.
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint) mainfrm;

      IMDB = (IMDBObj) imdb;
      // Allocating aVars and initializing metadata happen once per instance, even when the IMDB is
      // replaced later.
      if (aVars == null) {
        // First, initialize document MetaData
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // This overwrites any criteria set earlier, so callers must set their criteria after
      // SetMainFrm has run, as create does.
      SEARCHCRITER = new SearchCriteria(MainFrm, IMDB);

      DOMDObj MD = GetMD();
      // Set the references in collections
      for (int i = 1; i <= MD.GetNumColl(); i++) {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }

      SEARCHCRITER.SetMainFrm(MainFrm, IMDB);

      // The base class is updated last, after the criteria and collections already hold the new
      // frame and IMDB.
      super.SetMainFrm(mainfrm, imdb);

    }
  }

  public Object GetMainFrm() {
    return MainFrm;
  }

  public IDDocHelper GetDocHelper() {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    return null;
  }

  public Object GetIMDB() {
    return IMDB;
  }

  public void RefreshUI() {
    if (MainFrm != null)
      MainFrm.set_RefreshUI( true );
  }

  public LinkedList GetModifiedList() {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    return null;
  }

  public HashMap GetSchemaCache() {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    return null;
  }

  public IDConnection GetDBObj(boolean Open) {
    return super.GetDBObj(Open);
  }

  // Get DataQuery singleton metadata
  public static synchronized DOMDObj GetDOMD_DataQuery() {
    // Because the method is synchronized, concurrent first calls build the object only once, and
    // every later call returns that same object.
    if (MDODataQuery != null)
      return MDODataQuery;

    MDODataQuery = new DOMDObj();
    MDODataQuery.ObjTag = "DataQuery";
    MDODataQuery.ObjGUID = "35F153E6-2D86-414A-94FA-4BB5FC37EAD7";
    MDODataQuery.UIName = "Data Query";
    MDODataQuery.Services = 0;
    MDODataQuery.BaseProps = 0;
    MDODataQuery.BaseOtherProps = 0;
    MDODataQuery.BaseColls = 0;
    MDODataQuery.SetNumProp(0);
    // One other property is declared, and its index 1 matches case 1 in GetOtherPropByIndex and
    // SetOtherPropByIndex.
    MDODataQuery.SetNumOtherProp(1);

    DOMDProp MDP;

    // Other Prop: SearchCriteria
    MDP = new DOMDProp();
    MDODataQuery.SetOtherProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "SEARCHCRITER";
    MDP.Name = "SearchCriteria";
    MDP.UIName = "Search Criteria";
    MDP.GUID = "64BA9823-FED4-4D85-B40F-55493DB2FF39";
    MDP.DataType = 13;
    MDP.DataTypeName = "SearchCriteria";
    MDP.MaxLength = 10;
    MDP.vScale = 0;

    MDODataQuery.SetNumColl(0);

    return MDODataQuery;
  }

  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_DataQuery();
    // InitMetadata runs against the current frame on every call, not only when the shared object
    // is first built.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }

  public DOMDObj GetMD(String ClassName) {
    try {
      // Exceptions are printed to stderr and turned into a null result.
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
      System.err.println("[DataQuery.GetMD] Exception while computing MetaData: " + e);
      return null;
    }
  }

  public IDDocument CreateDocument(String ClassName) {
    try {
      IDDocument d =  MyMDOInit.CreateDocument(ClassName);
      // The frame is used only as a fallback when MyMDOInit returns null. If both return null, the
      // next line throws, the catch logs it, and null is returned.
      if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    } catch (Exception e) {
      System.err.println("[DataQuery.CreateDocument] Exception while creating document: " + e);
    }
    return null;
  }


  public void InitDefaults() {
    super.InitDefaults();
  }

  public void Init() throws Exception {
    InitDefaults();

    MDOInit.Init(this);
  }

  public void SetPropByIndex(int Idx, IDVariant NewValue) {
    super.SetPropByIndex(Idx, NewValue);
  }

  // Return document persistent property
  public Object GetOtherPropByIndex(int Idx) {
    // Only index 1 is answered here; every other index goes to the base class.
    switch (Idx) {
      case 1:
         return SEARCHCRITER;
    }
    return super.GetOtherPropByIndex(Idx);
  }

  public void SetOtherPropByIndex(int Idx, Object NewValue) {
    switch (Idx) {
      case 1:
        // A value that is not a SearchCriteria throws ClassCastException here, before the base
        // class is called.
        SEARCHCRITER = (SearchCriteria)NewValue;
        break;
      default:
        break;
    }
    super.SetOtherPropByIndex(Idx, NewValue);
  }


  public IDCollection GetCollByIndex(int Idx) {

    return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
  }

  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
    String[] SqlText = new String[6];

    if (SqlText[0] == null) {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }

    StringBuffer SQL = new StringBuffer();

    for (int i = 0; i < 6; i++) {
      if (SqlText[i] != null) {
        SQL.append(SqlText[i]);
        if (i == 2) {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0) {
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

  public void InternalValidate(int Reason, IDVariant bError) {

    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx) {

    return "";
  }

  public static DataQuery CreateDataQuery() {
      return CreateDataQuery(null, null);
  }

  public static DataQuery CreateDataQuery(Object mainfrm, Object imdb) {
      return CreateDataQuery(mainfrm, imdb, null);
  }

  public static DataQuery CreateDataQuery(Object mainfrm, Object imdb, Object mainfrmCF) {
    DataQuery newobj = null;

    // Without a class name the plain constructor is used and mainfrmCF is ignored.
    if (ClassName == null)
      newobj = new DataQuery((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
    else {
      // mainfrmCF is a fallback frame, used only when mainfrm is null. If both are null, null is
      // returned.
      if (mainfrm == null)
        mainfrm = mainfrmCF;

      if (mainfrm != null) {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();

        // A name with no dot is created by the application. A name such as "Comp.MyQuery" is split
        // at the last dot into namespace "Comp" and class "MyQuery", and the class is created by
        // that component.
        if (ClassName.lastIndexOf('.') == -1) {
          newobj = (DataQuery)(app.CreateDocument(ClassName));
        } else {
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
            newobj = (DataQuery)(cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1)));
          else {
            // When the component is missing, the message and the class name are recorded and
            // newobj stays null.
            app.getDTTObj().AddMsg(1, "", 191, "CreateDataQuery", "Can't find component " + CompNameSpace + " while handling DataQuery class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }
    return newobj;
  }

  public static synchronized void SetClassName(String cn) {
    ClassName = cn;
  }

  // Modifies in memory DataQuery Metadata
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDProp MPR;
    // This edits the shared metadata, so every instance sees the new concept. The lock covers only
    // the single property object.
    DOMDObj MD = GetDOMD_DataQuery();
    MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }

  public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();         // GetMetadata
    IDVariant ClassName = new IDVariant(MD.FormName);
    // OnShow may replace the form name. An empty name results in no form and a null return.
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
    return null;
  }

  public static boolean IsMyInstance(Object obj) {
    return (obj instanceof DataQuery);
  }

  public static String GetClassName(boolean FullName) {
    // The short name drops the package and its dot, so "SolvoBex.DataQuery" becomes "DataQuery"
    // when Glb reports a package.
    return FullName ? DataQuery.class.getName() :
             (Glb.ClassWithPackage(DataQuery.class) ?
              DataQuery.class.getName().substring(DataQuery.class.getPackage().getName().length() + 1) :
              DataQuery.class.getName());
  }

	/**
	  @method
	  WEBROOTMETHOD
	  @args searchCriteria 
	  @return 
    **/
public static DataQuery  create (SearchCriteria  searchCriteria  , MyWebEntryPoint MainFrm , IMDBObj IMDB) {

//----------------------DECLARATIONS----------------------//
  
    StringBuffer __catmsg = new StringBuffer() ;
    int ReturnStatus = 0 ;
//---------------------CODE-------------------------------//
try {
    ReturnStatus = 0 ;
    DataQuery	v_DQ = null ;
    // The constructor links the frame and creates its own criteria, so the caller's criteria must
    // be stored after it.
    v_DQ  =new DataQuery(MainFrm,IMDB);
    v_DQ.setSearchCriteria(searchCriteria);
    
    return v_DQ;
    
}catch( Exception _e ) {
    
    // Errors are reported through the frame, and the caller receives null.
    MainFrm.ErrObj.ProcError("DataQuery" , "create" ,  _e );
  return null ;

}
}  // end of method 'create'

	/**
	  @method
	  WEBROOTMETHOD
	  @args searchCriteria 
    **/
public int  setSearchCriteria (SearchCriteria  searchCriteria) {

//----------------------DECLARATIONS----------------------//
  
    StringBuffer __catmsg = new StringBuffer() ;
    int ReturnStatus = 0 ;
//---------------------CODE-------------------------------//
try {
    ReturnStatus = 0 ;
    
    // Only the reference is stored. The method returns 0 on success and -1 if an exception occurs.
    SEARCHCRITER=searchCriteria;
    return 0;
    
}catch( Exception _e ) {
    
    MainFrm.ErrObj.ProcError("DataQuery" , "setSearchCriteria" ,  _e );
  return -1 ;

}
}  // end of method 'setSearchCriteria'

	/**
	  @method
	  WEBROOTMETHOD
      **/
public IDCollection  getResults () {

//----------------------DECLARATIONS----------------------//
  
    StringBuffer __catmsg = new StringBuffer() ;
    int ReturnStatus = 0 ;
//---------------------CODE-------------------------------//
try {
    ReturnStatus = 0 ;
    IDCollection	v_RESULTS = null ;
    // The result starts empty and is returned empty when the id array has no entries.
    v_RESULTS  =new IDCollection();
    
    GapResults	v_GA = null ;
    v_GA  =new GapResults(MainFrm,IMDB);
    IDVariant		v_PROPERTINDEX = null ;
    // The property index chooses the loading mode, and the ids are the values to match.
    v_PROPERTINDEX  =SEARCHCRITER.getGapPropertyIndex();
    IDArray	v_IDA = null ;
    v_IDA  =SEARCHCRITER.getIds();
    // -555 means the ids are registry types: collect results of every active employee of those types
    if (v_PROPERTINDEX.equals(new IDVariant(-555L), true))
    { 
     for ( IDVariant I  = new IDVariant(0, IDVariant.INTEGER);I.compareTo(new IDVariant(v_IDA.Size()), true) < 0;I = IDL.Add (I, new IDVariant(1L)	)) { 
      
      IDVariant	v_IDTIPANAGREC	= null;
      v_IDTIPANAGREC  =v_IDA.get_Value(I);
      
      IDCollection	v_FOUNDPERSONA6	= new IDCollection();
      v_FOUNDPERSONA6.Clear();
      v_FOUNDPERSONA6.ClearSort();
      
      PersonaleLight	_doc	= new PersonaleLight(MainFrm,IMDB);
      
      // Each id is formatted for the database with IDL.CSql, and only rows with STATO '1' and that
      // ID_TIPO_ANAGR are loaded.
      String	_sql	= "(A.STATO = '1') and (A.ID_TIPO_ANAGR = "+IDL.CSql(v_IDTIPANAGREC, 1, MainFrm.QualibusDBObject.DBO())+")";
      _doc.LoadCollectionBE(v_FOUNDPERSONA6,false,0,_sql);
      for ( ListIterator L4 = v_FOUNDPERSONA6.GetLoopCollection().listIterator();L4.hasNext();) { 
      PersonaleLight C4_FOUNDPERSONA6 = (PersonaleLight) L4.next();
      
    
       
       IDCollection	v_RESULTSFORON	= new IDCollection();
       v_RESULTSFORON.Clear();
       v_RESULTSFORON.ClearSort();
       
       GapResults	_doc1	= new GapResults(MainFrm,IMDB);
       
       // Rows are matched by the employee's IDDIPENDENTE, formatted for the CustomQualibusObject
       // connection.
       String	_sql1	= "(ID_EMPLOYEE = "+IDL.CSql(C4_FOUNDPERSONA6.getIDDIPENDENTE(), 1, MainFrm.CustomQualibusObject.DBO())+")";
       _doc1.LoadCollectionBE(v_RESULTSFORON,false,0,_sql1);
       
       // Each employee's rows are appended to the shared result, so ids that match the same
       // employee add that employee's rows again.
       v_RESULTS.AddAll(v_RESULTSFORON,new IDVariant(0L).booleanValue());
       
    
      } 
     } 
    }
    else
    { 
     // An empty id array skips loading entirely.
     if (new IDVariant(v_IDA.Size()).compareTo(new IDVariant(0L), true) > 0)
     { 
      IDVariant	v_IDLIST	= null;
      v_IDLIST  =new IDVariant( "");
      for ( IDVariant I  = new IDVariant(0, IDVariant.INTEGER);I.compareTo(new IDVariant(v_IDA.Size()), true) < 0;I = IDL.Add (I, new IDVariant(1L)	)) { 
       
       
       // The ids are concatenated with ";" through SH.Concat, which uses the NESToolbox frame and
       // IMDB.
       v_IDLIST =SH.Concat(v_IDLIST,v_IDA.get_Value(	I	),new IDVariant( ";"),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
       
      } 
      
      // The joined string is written into whichever GapResults property the criteria's index
      // names.
      v_GA.SetPropByIndex(v_PROPERTINDEX.intValue(),v_IDLIST);
      
      // v_GA then loads into v_RESULTS, which starts empty in this branch.
      v_GA.LoadCollectionBE(v_RESULTS,new IDVariant(-1L).booleanValue());
     } 
    }
    
    
    
    return v_RESULTS;
    
}catch( Exception _e ) {
    
    // The error is reported, and the caller receives null instead of partial results.
    MainFrm.ErrObj.ProcError("DataQuery" , "getResults" ,  _e );
  return null ;

}
}  // end of method 'getResults'


}  // end of document class DataQuery
