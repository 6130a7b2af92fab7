package SolvoBex;

import NESToolbox.DevTools;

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

public class SearchCriteria extends IDDocument
{

  // MainFrame and IMDB objects
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;


  // Static data for ClassFactory
  private static String ClassName = null;

  // class properties and collections
  public static int SEARCHCRITER_TYPE = 1;
  public static int MAX_VARS = 1;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;

  /**
   *  Returns the property SEARCHCRITER_TYPE
   */
  public IDVariant getTYPE()
  {
    return GetPropDirect(SEARCHCRITER_TYPE);
  }


  /**
   *  Sets the property SEARCHCRITER_TYPE
   */
  public void setTYPE(IDVariant NewValue)
  {
    ChangePropDirect(SEARCHCRITER_TYPE, NewValue, false);
  }


  // Dummy metaData
  private static DOMDObj MDOSearchCriteria;

   // Static IMDB inizialization
  public static void ImdbInit(IMDBObj IMDB)
  {
  }



  // Default Constructor
  public SearchCriteria()
  {
  }


  /**
   * Constructor
   * @param MainFrm Reference to the Application main frame
   * @param imdb Reference to in memory database
   */
  public SearchCriteria(MyWebEntryPoint MainFrm, IMDBObj imdb)
  {
    if (MainFrm != null)
    {
      SetMainFrm(MainFrm, imdb);
    }
  }


  /**
   * Sets references to GUI application utilities objects
   * @param mainfrm Reference to the Application main frame
   * @param imdb Reference to in memory database
   */
  @Override
  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // Runs the setup only while no main frame is stored or when a non-null IMDB larger (by DBSize)
    // than the current one arrives. A smaller or null IMDB leaves everything unchanged. The test
    // reads the field MainFrm, not the mainfrm argument.
    boolean IMDBChanged = imdb != null && (this.IMDB == null || ((IMDBObj) imdb)
        .DBSize() > this.IMDB.DBSize());
    if (MainFrm == null || IMDBChanged)
    {
      // Once a main frame is stored it is kept; later calls can replace only the IMDB.
      if (this.MainFrm == null)
        this.MainFrm = (MyWebEntryPoint) mainfrm;
      this.IMDB = (IMDBObj) imdb;

      // The variant array is allocated once, with MAX_VARS + BASE_VARS = 1 slot, and metadata
      // initialization runs only on that first allocation.
      if (aVars == null)
      {
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      DOMDObj MD = GetMD();
      // Collection indexes are 1-based. The metadata declares zero collections, so this loop
      // currently runs no iterations.
      for (int i = 1; i <= MD.GetNumColl(); i++)
      {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      // The base class is told about the main frame only after the collections have received it.
      super.SetMainFrm(mainfrm, imdb);
    }
  }


  /**
   * Returns a reference to the application startup
   * (it is is not always a MyWebEntryPoint instance!)
   */
  public Object GetMainFrm()
  {
    return MainFrm;
  }


  /**
   * Returns a reference to the application DocHelper
   */
  public IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
  }


  /**
   * Returns a reference to the in memory database object
   */
  public Object GetIMDB()
  {
    return IMDB;
  }


  /**
   * Raises a flag to refresh the user interface
   */
  public void RefreshUI()
  {
    if (MainFrm != null)
      MainFrm.set_RefreshUI(true);
  }


  /**
   * Returns the structure where to put properties and collections
   * that should be handled by link repair system.
   */
  public LinkedList GetModifiedList()
  {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;
  }


  /**
   * Returs a reference to cached db schema for load optimization
   */
  public HashMap GetSchemaCache()
  {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;
  }


  /**
   * Get a connection to IS database
   * @param Create initialize a connection (if connection dosn't exists or it isn't closed)
   */
  @Override
  public IDConnection GetDBObj(boolean Create)
  {
    return super.GetDBObj(Create);
  }

  /**
   * Returns a reference to the object metadata
   */
  public static synchronized DOMDObj GetDOMD_SearchCriteria()
  {

    // The metadata is built lazily once and shared by every instance. The method is synchronized
    // so two threads cannot each build their own copy.
    if (MDOSearchCriteria != null)
    {
      return MDOSearchCriteria;
    }

    MDOSearchCriteria = new DOMDObj();
    MDOSearchCriteria.ObjTag = "SearchCriteria"; //__SYSTEM:InternalObjectTag
    MDOSearchCriteria.ObjGUID = "5F933F51-550F-4FFB-A077-57382AB3D13A";
    MDOSearchCriteria.UIName = "Search Criteria"; //__SYSTEM:ObjectName
    MDOSearchCriteria.Services = 0;
    MDOSearchCriteria.BaseProps = 0;
    MDOSearchCriteria.BaseOtherProps = 0;
    MDOSearchCriteria.BaseColls = 0;

    MDOSearchCriteria.SetNumProp(1);
    MDOSearchCriteria.SetNumOtherProp(0);

    DOMDProp MDP;

    MDP = new DOMDProp();
    // Position 1 in the metadata holds TYPE, whose Index is SEARCHCRITER_TYPE = 1.
    MDOSearchCriteria.SetProp(1, MDP);
    MDP.Index = SEARCHCRITER_TYPE;
    MDP.ObjTag = "TYPE";
    MDP.Name = "Type";
    MDP.UIName = "Type";
    MDP.GUID = "889C7511-41CB-459C-B6A9-5E320810CA1F";
    // Pairs of label and stored value; TYPE holds 0 to 6. getGapPropertyIndex has no case for 1 or
    // 4, so those values give an index of 0.
    MDP.Domain =
        "\"Situation\",\"0\",\"Not Ok -DELETE\",\"1\",\"Employee\",\"2\",\"TF\",\"3\",\"Company OBSOLETE\",\"4\",\"Employee Type\",\"5\",\"Funzioni\",\"6\"";
    MDP.DataType = 1;
    MDP.MaxLength = 50;
    MDP.vScale = 0;

    MDOSearchCriteria.SetNumColl(0);
    return MDOSearchCriteria;
  }


  /**
   * Returns the object meta data, initialized for the current main frame
   */
  public DOMDObj GetMD()
  {
    DOMDObj md = GetDOMD_SearchCriteria();
    // Because the metadata object is shared, this initializes the shared copy against whichever
    // main frame calls it.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }


  /**
   * Returns the requested meta data
   * This method shold be implemented in third part tool as:
   *  return MyMDOInit.GetMetaData(ClassName);
   */
  public DOMDObj GetMD(String ClassName)
  {
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e)
    {
      System.err.println("[SearchCriteria.GetMD] Exception while computing MetaData: " + e);
    }
    return null;
  }


  /**
   * Creates an instance of the requested document
   * This method shold be implemented in third part tool as:
   *  return MyMDOInit.CreateDocument(ClassName);
   */
  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      // When the metadata factory yields no document, the main frame factory is tried. Any
      // exception is logged and turns into a null result.
      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e)
    {
      System.err.println("[SearchCriteria.CreateDocument] Exception while creating document: " + e);
    }
    return null;
  }


  // Compute default values
  @Override
  public void InitDefaults()
  {
    super.InitDefaults();
  }


  // Compute default values
  @Override
  public void Init() throws Exception
  {
    InitDefaults();
    MDOInit.Init(this);
  }


  /**
   * Set NewValue to the property with the passed index
   */
  @Override
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    // Only TYPE is handled here; every other index is delegated to the base class.
    if (Idx == SEARCHCRITER_TYPE)
    { setTYPE(NewValue); }
    else
    {
      super.SetPropByIndex(Idx, NewValue);
    }
  }


  /**
   * Returns the value of the other property with the requested index.
   */
  @Override
  public Object GetOtherPropByIndex(int Idx)
  {
    return super.GetOtherPropByIndex(Idx);
  }


  /**
   * Sets the value of the other property with the requested index.
   */
  @Override
  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    super.SetOtherPropByIndex(Idx, NewValue);
  }


  /**
   * Returns the requested collection
   * @param Idx Index inside the collection array aColls
   */
  @Override
  public IDCollection GetCollByIndex(int Idx)
  {
    return super.GetCollByIndex(Idx);
  }


  /**
   * Computes the SQL query used by the collection to load existing documents
   * @param SqlText Array for returning SQL query pieces
   * @param SqlText[0] can be null (when all documents could be loaded from database regardless current value of filter and sort properties)
   * @param SqlText[1] contains the select section of the query (and ends before where keyword!!)
   * @param SqlText[2] contains the where condition (without where keyword). If null or lenght = 0 no where is added
   * @param SqlText[3] contains the order by section (without order by keyword). If null or lenght = 0 no order by is added
   */
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
                             LinkedList ColAssignment)
  {
  }


  /**
   * Computes the SQL query used to load the complete document from database.
   * @param ColAssignment Collection of SolvoBex.util.MaMColAssignment instances (contains the inforamtions about column to load, property to asoccite
   * @param v_Coll Reference to the collection that is going to be loaded (null if we are loading a single document)
   * @param v_DummyDoc Reference to a dummy document instance that could be used to retrive a NESToolbox variable (Like FilterTicket for SQL_Query gui)
   */
  @Override
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
                             IDCollection v_Coll, IDDocument v_DummyDoc)
  {
    String[] SqlText = new String[6];
    if (SqlText[0] == null)   // standard query
    {
      super.GetValueSource(SQLStmt, ColAssignment, v_Coll, v_DummyDoc);
      return;
    }

    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i++)
    {
      if (SqlText[i] != null)
      {
        SQL.append(SqlText[i]);
        // Slot 2 is the where part. The query hook in mode 2 may return an extra condition, which
        // is joined with " where " when slot 2 is empty and " and " otherwise.
        if (i == 2) // Query clause: always may add a clause
        {
          IDVariant AddWC = new IDVariant();
          // 2 - GUI SQL QUERY
          v_DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0)
          {
            if (SqlText[i].length() == 0)
              SQL.append(" where ");
            else
              SQL.append(" and ");
            SQL.append(AddWC);
          }
        } // if i == 2
      }
    } // loop
    SQLStmt.set(new IDVariant(SQL.toString()));
  }


  /**
   * Validate the object
   * @param Reason Reason
   * <ul>
   *   <li>0 - On Save (check for mandatory values)
   *   <li>1 - On Load (check for mandatory values, format and enrich values)
   *   <li>2 - On GUI Modify (check for format and enrich values)
   * </ul>
   * @param CastToIDVariant In some cases the values are not promoted back to IDVariant. I.E. values are not normlized,
   *  but the object (usually a collection) is able to work with other object.
   *  When this parameter is true the implementation will promote back the values to IDVariant
   */
  public void InternalValidate(int Reason, IDVariant CastToIDVariant)
  {
    MDOInit.InternalValidate(this, Reason, CastToIDVariant);
  }


  /**
   * Unleashed methods: this method maps properties with their SQL expression
   * by index
   */
  public String GetDBExpr(int PropIdx)
  {

    return "";
  }


  public static SearchCriteria CreateSearchCriteria()
  {
    return CreateSearchCriteria(null, null);
  }


  public static SearchCriteria CreateSearchCriteria(Object mainfrm, Object imdb)
  {
    return CreateSearchCriteria(mainfrm, imdb, null);
  }


  public static SearchCriteria CreateSearchCriteria(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    SearchCriteria newobj = null;

    // With no class name registered, a plain SearchCriteria is built directly. Otherwise creation
    // goes through the application's factory.
    if (ClassName == null)
      newobj = new SearchCriteria((MyWebEntryPoint) mainfrm, (IMDBObj)imdb);
    else
    {
      // Without a main frame, fall back to the one given to the class factory
      if (mainfrm == null)
        mainfrm = mainfrmCF;
      // With neither mainfrm nor mainfrmCF given, no document is created and null is returned.
      if (mainfrm != null)
      {
        IWebEntryPoint app = ( (IWebEntryPoint) mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.') == -1)
          newobj = (SearchCriteria) app.CreateDocument(ClassName);
        else
        {
          // For a name such as "a.b.Doc", the component namespace is "a.b" and the document
          // created is "Doc".
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null)
          {
            newobj = (SearchCriteria) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf(
                '.') + 1));
          }
          else
          {
            // An unknown component is reported through the application's message list, and the
            // method returns null.
            app.getDTTObj().AddMsg(1, "", 191, "CreateSearchCriteria",
                "Can't find component " + CompNameSpace +
                " while handling SearchCriteria class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }

    return newobj;
  }


  /**
   * Set the class name but the inheriting class when it provides its own ClassFactory
   * (CreateDocInstance or CreateCollectionInstance function)
   */
  public static synchronized void SetClassName(String cn)
  {
    // Applies to every later CreateSearchCriteria call in the process, not just one instance.
    ClassName = cn;
  }


  /**
   * Set the Property Ontology
   * @param PropIdx Property index to update
   * @param Concept Property ontology is associated to
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_SearchCriteria();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // Locks the single property entry because the metadata object is shared across all instances
    // and threads.
    synchronized (MPR)
    {
      MPR.Concept = Concept.stringValue();
    } // synchronized
  }


  /**
   * Show the object as a form
   * @param OpenAs Open mode
   * @return WebForm if correctly loaded
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    // OnShow may replace the form name; an empty name means no form is opened and null is
    // returned.
    if (ClassName.stringValue().length() > 0)
    {
      return WebForm.NewInstance( (WebEntryPoint) GetMainFrm(), (IMDBObj)GetIMDB(),
                                 ClassName.stringValue(), OpenAs, this);
    }
    else
    {
      return null;
    }
  }


  /**
   * Tells whether the passed object is a SearchCriteria instance
   * @param obj Object to check
   */
  public static boolean IsMyInstance(Object obj)
  {
    return (obj instanceof SearchCriteria);
  }


  /**
   * Returns the class name, with or without the package
   * @param FullName true to return the full class name
   */
  public static String GetClassName(boolean FullName)
  {
    // Short form example: "SolvoBex.SearchCriteria" minus the package length 8 plus the dot gives
    // "SearchCriteria".
    return FullName ? SearchCriteria.class.getName()
        : (Glb.ClassWithPackage(SearchCriteria.class)
           ? SearchCriteria.class.getName().substring(SearchCriteria.class.getPackage().getName()
        .length() + 1)
           : SearchCriteria.class.getName());
  }


  // Finite State Machine Start
  public IDArray getIds()
  {
    StringBuffer SQL = new StringBuffer();
    int TransCount;
    int ReturnStatus;
    /**** Variables Definition ****/
    TransCount = 0;
    IDArray v_IDS;

    // Variable Definition
    v_IDS = null;

    v_IDS = null;
    return v_IDS;

  }


  public IDVariant getGapPropertyIndex()
  {
    StringBuffer SQL = new StringBuffer();
    int TransCount;
    int ReturnStatus;
    try
    {
      /**** Variables Definition ****/
      TransCount = 0;
      GapResults v_GA;
      IDVariant v_PROPERTINDEX;

      // Variable Definition
      v_GA = new GapResults(MainFrm, IMDB);

      // Initialize to avoid Null Pointer Exc in IDL function
      v_PROPERTINDEX = new IDVariant(0, IDVariant.INTEGER);

      // Maps the TYPE value to the matching GapResults property index. A value without a case
      // keeps the initial 0.
      switch (getTYPE().intValue())
      {
        case 0: // Situation

          v_PROPERTINDEX = new IDVariant(GapResults.GAPRESULTS_GAPSTATUS);
          break;
        case 3: // TF

          v_PROPERTINDEX = new IDVariant(GapResults.GAPRESULTS_IDTITOLFORMA);
          break;
        case 2: // Employee

          v_PROPERTINDEX = new IDVariant(GapResults.GAPRESULTS_IDEMPLOYEE);
          break;
        case 6: // Funzioni
          v_PROPERTINDEX = new IDVariant(GapResults.GAPRESULTS_IDFUNZIONE);
          break;

        case 5: // Employee Type
          DevTools.ToBeReviewed(new IDVariant(
              "idTipoDipendente is a temp trick to know we are in EmployeeType case"),
                                MainFrm.NESToolboxObject.MainFrm,
                                MainFrm.NESToolboxObject.IMDB);
          // The Employee Type case returns this fixed marker instead of a GapResults property
          // index.
          v_PROPERTINDEX = new IDVariant( -555l);

          break;

      }
      return v_PROPERTINDEX;

    }
    catch (Exception _e)
    {
      // Error reporting goes through MainFrm, so it must be set. On failure an empty variant is
      // returned.
      MainFrm.ErrObj.ProcError("SearchCriteria", "getGapPropertyIndex", _e);

      return new IDVariant();
    }

  }


  public static IDVariant getQueryString(IDVariant type, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
    int TransCount;
    int ReturnStatus;
    try
    {
      /**** Variables Definition ****/
      TransCount = 0;
      IDVariant v_QUERYSTRING;

      // Variable Definition
      v_QUERYSTRING = null;

      // Builds the semicolon-separated base list from the four status names.
      v_QUERYSTRING = IDL.FormatMessage(new IDVariant("|1;|2;|3;|4"), new IDVariant("gap"),
                                        new IDVariant("daProgrammare"),
                                        new IDVariant("daConcludere"),
                                        new IDVariant("inProgramma"));
      // The loop body runs at most once; break is used as a structured exit.
      while (true)
      {
        if (type.equals(new IDVariant("allIncludingOk"),true))
        {
          // Only the "allIncludingOk" type adds ";ok" to the list.
          v_QUERYSTRING = IDL.Add(IDL.Add(v_QUERYSTRING, new IDVariant(";")), new IDVariant("ok"));
        }
        else
        {
          break;
        }
        break;
      }
      return v_QUERYSTRING;

    }
    catch (Exception _e)
    {
      // The method is static, so errors are reported through the caller's MainFrm argument, which
      // must not be null.
      MainFrm.ErrObj.ProcError("SearchCriteria", "getQueryString", _e);

      return new IDVariant();
    }

  }

  // Finite State Machine End

}
