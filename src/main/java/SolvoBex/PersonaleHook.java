/*
 * Defines a command whose initialize step fills a QappCommandParameters set and hands it to the
 * base QappCommand through SetData. Its execute step takes the main id from the runtime parameters
 * and builds an EmployeeGapComputation for that employee. It then wraps the computation's command
 * string in a CommandsQueueElement and saves it to the database. Both steps dereference MainFrm,
 * so SetMainFrm must have bound a frame first. Metadata is a single static DOMDObj that is built
 * lazily, shared by all instances and chained to the QappCommand metadata. A static class factory
 * can redirect creation to another document class or component.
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

/**
 * Adds no document properties or collections of its own; all state and metadata members come from
 * QappCommand, and this class supplies the command setup and action.
 */
public class PersonaleHook extends QappCommand {

  //Define proxy global variables
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;

  // Class Factory globals
  private static String ClassName = null;

  // Class configuration variables
  public static  int MAX_VARS = 0;
  /**
   * Matches BaseProps in the metadata below; together with MAX_VARS it sizes aVars to 0 + 17 = 17
   * slots.
   */
  public static  int BASE_VARS = 17;
  public static  int BASE_COLLS = 0;

  // MetaDoc
  private static   DOMDObj MDOPersonaleHook;

  public static void ImdbInit(IMDBObj IMDB) {
		}


  // Proxy Section
  public  PersonaleHook() {
  }


  /**
   * When mainfrm is null, no binding happens and the object stays unbound until SetMainFrm is
   * called later.
   */
  public PersonaleHook(MyWebEntryPoint mainfrm, IMDBObj imdb) {
    //make a default creation
    if (mainfrm != null) {
      SetMainFrm(mainfrm, imdb);
    }
  }


  @Override
  public void SetMainFrm(Object mainfrm, Object imdb) {
    // To avoid endless recursive calls
    // if MainFrm changes (e.g. lost connection)
    // we have to interrupt the recursive calling
    // sequence.
    boolean IMDBChanged = (imdb != null)
      && ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize()));

    if (MainFrm == null || IMDBChanged) {
      // MainFrm is assigned only on the first binding; later rebinds replace only IMDB.
      if (MainFrm == null)
        MainFrm = (MyWebEntryPoint) mainfrm;
      IMDB = (IMDBObj) imdb;

      // Initialize collection AVariants
      if (aVars == null) {
        // Allocated once per instance, before MyMDOInit.Initialize fills the variants, so later
        // rebinds keep existing values.
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // Iterate through collections and propagate new MainFrm values
      DOMDObj MD = this.GetMD();
      // Collection indexes are 1-based and run up to GetNumColl inclusive.
      for (int i = 1; i <= MD.GetNumColl(); i++) {
        IDCollection c = this.GetCollByIndex(i);
        c.set_MainFrm(this.MainFrm);
        c.set_imdb(imdb);
      }

      // Propagate changes to parent (if any)
      mainfrm = MainFrm.QappCoreObject.MainFrm;
      imdb = MainFrm.QappCoreObject.IMDB;

      super.SetMainFrm(mainfrm, imdb);
    }
  }


  public Object GetMainFrm() {
    return MainFrm;
  }


  // Specific Document helper methods

  public IDDocHelper GetDocHelper() {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;

  }


  public Object GetIMDB() {
    return IMDB;
  }


  public void RefreshUI() {
    if (MainFrm != null)
      MainFrm.set_RefreshUI(true);
  }


  public LinkedList GetModifiedList() {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;

  }


  public HashMap GetSchemaCache() {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;

  }


  @Override
  public IDConnection GetDBObj(boolean Open) {

    return super.GetDBObj(Open);
  }


  /**
   * Built on the first call under the class lock, then returned from the static cache; every
   * instance shares this object.
   */
  public static synchronized DOMDObj GetDOMD_PersonaleHook() {

    if (MDOPersonaleHook != null)
      return MDOPersonaleHook;

    MDOPersonaleHook = new DOMDObj();

    MDOPersonaleHook.ObjTag = "PersonaleHook";
    MDOPersonaleHook.ObjGUID = "10514751-4863-4B1C-8307-6C72A6619ACD";
    MDOPersonaleHook.UIName = "Personale Hook";

    MDOPersonaleHook.Services = 0;
    MDOPersonaleHook.BaseProps = 17;
    MDOPersonaleHook.BaseOtherProps = 2;
    MDOPersonaleHook.BaseColls = 0;

    // Chain to base class MetaDoc to fill the base member list
    try {
      // A failed lookup is swallowed and leaves BaseMD unset, so the base member list comes only
      // from this chain.
      MDOPersonaleHook.BaseMD = QappCore.MyMDOInit.GetMetaData(
          "QappCommand"
          );
    }
    catch (Exception e) {
    }

    // Set type and number of MetaDoc components
    MDOPersonaleHook.SetNumProp(0);

    MDOPersonaleHook.SetNumOtherProp(0);

    MDOPersonaleHook.SetNumColl(0);


    return MDOPersonaleHook;
  }


  public DOMDObj GetMD() {
    DOMDObj md;

    md = GetDOMD_PersonaleHook();
    // The shared metadata is passed to InitMetadata with the current frame on every call.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }


  public DOMDObj GetMD(String ClassName) {
    try {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e) {
      System.err.println(
          "[PersonaleHook.GetMD] Exception while computing MetaData: " + e
          );
      return null;
    }
  }


  public  IDDocument      CreateDocument(String ClassName) {
    try {
      // The local factory is tried first and the frame is used as a fallback. If both give null,
      // the call on d throws, and the catch prints the message and returns null.
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null && MainFrm != null)
        d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e) {
      System.err.println(
          "[PersonaleHook.CreateDocument] Exception while creating document: " +
          e
          );
      return null;
    }
  }


 // Document class methods


  @Override
  public void InitDefaults() {
    super.InitDefaults();
  }


  @Override
  public void Init() throws Exception {
    // Initialize instance variables
    InitDefaults();

    // Propagate Init to aggregated docs
    MDOInit.Init(this);

  }


  @Override
  public void SetPropByIndex(int Idx, IDVariant NewValue) {
    // Delegate super class members
    super.SetPropByIndex(Idx, NewValue);
  }


  @Override
  public Object GetOtherPropByIndex(int Idx) {
    // Delegate super class members
    return super.GetOtherPropByIndex(Idx);
  }


  @Override
  public void SetOtherPropByIndex(int Idx, Object NewValue) {
    // Delegate super class members
    super.SetOtherPropByIndex(Idx, NewValue);
  }


  @Override
  public IDCollection GetCollByIndex(int Idx) {
    // Delegate super class members
    return super.GetCollByIndex(Idx);
  }


  @Override
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    // Delegate super class member
    super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
  }


  @Override
  public void GetValueSource(
      IDVariant SQLStmt,
      LinkedList ColAssignment,
      IDCollection Coll,
      IDDocument DummyDoc
      ) {
    StringBuffer SQL;
    String[] SqlText = new String[6];

    // Delegate when no Internal fields have been created
    if (SqlText[0] == null) {
      // SqlText[0] is null here, so the base class builds the value source.
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }
    // Compose the query block by block; the OnSQLQuery event may add a where clause after block 2
    SQL = new StringBuffer();

    for (int i = 0; i < 6; i++) {
      if (SqlText[i] != null) {
        SQL.append(SqlText[i]);
        if (i == 2) {
          IDVariant AddWC = new IDVariant();

          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0) {
            if (SqlText[i].length() == 0) {
              SQL.append(" where ");
            }
            else {
              SQL.append(" and ");
            }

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


  @Override
  public String GetDBExpr(int PropIdx) {

    // Delegate super class data members
    return super.GetDBExpr(PropIdx);
  }


  // Class Factory CreatePersonaleHook methods

  public static PersonaleHook CreatePersonaleHook() {

    return CreatePersonaleHook(null, null);
  }


  public static PersonaleHook CreatePersonaleHook(Object mainfrm, Object imdb) {

    return CreatePersonaleHook(mainfrm, imdb, null);
  }


  public static PersonaleHook CreatePersonaleHook(
      Object mainfrm,
      Object imdb,
      Object mainfrmCF
      ) {

    IWebEntryPoint app;
    PersonaleHook newobj = null;

    // With no class name set, the object is constructed directly. Otherwise a name without a dot
    // is created by the application, and a name such as "Comp.PersonaleHook" is split into
    // namespace "Comp" and class "PersonaleHook" for that component.
    if (ClassName == null) {
      newobj = new PersonaleHook((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
    }
    else {
      if (mainfrm == null) {
        // The class-factory frame is used only when no explicit frame is given; if both are null,
        // newobj stays null.
        mainfrm = mainfrmCF;
      }
      if (mainfrm != null) {
        app = ((IWebEntryPoint) mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.') == -1) {
          newobj = (PersonaleHook) app.CreateDocument(ClassName);
        }
        else {
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null) {
            newobj = (PersonaleHook) cmp.CreateDocument(
                ClassName.substring(ClassName.lastIndexOf('.') + 1));
          }
          else{
            // A missing component is recorded in the application's message object, with the class
            // name as a parameter, and the factory returns null.
            app.getDTTObj().AddMsg(1, "", 191,
                                   "CreatePersonaleHook",
                                   "Can't find component " + CompNameSpace +
                                   " while handling PersonaleHook class factory");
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


  //Class Factory ends here------------------------------------

  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDObj MD;
    DOMDProp MPR;

    MD = GetDOMD_PersonaleHook();
    MPR = MD.GetProp(PropIdx.intValue());
    // Locks the shared property entry so that concurrent callers do not interleave on the same
    // metadata.
    synchronized (MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }

  public WebForm Show(int OpenAs){
      DOMDObj MD ;
      IDVariant ClassName;
      MD = GetMD();
      ClassName = new IDVariant(MD.FormName);
      // OnShow may replace the form name; an empty result opens no form and returns null.
      OnShow(ClassName);//Could be overridden
      if(ClassName.stringValue().length()>0)
        return  WebForm.NewInstance(
            (WebEntryPoint) GetMainFrm(),
            (IMDBObj) GetIMDB(),
            ClassName.stringValue(), OpenAs, this
            );
      else return null;
  }
  public static boolean IsMyInstance(Object obj){
  		return (obj instanceof PersonaleHook);
  }
  public static String GetClassName(boolean FullName) {

    // With FullName true this gives "SolvoBex.PersonaleHook". Otherwise, when ClassWithPackage
    // holds, it strips the package name and its dot, giving "PersonaleHook".
    return FullName ?
        PersonaleHook.class.getName() : (Glb.
                                         ClassWithPackage(PersonaleHook.class) ?
        PersonaleHook.class.getName().substring(PersonaleHook.class.getPackage().
                                                getName().length() + 1) :
        PersonaleHook.class.getName());

  }


public int initialize( )
{

  StringBuffer SQL = new StringBuffer();

  int TransCount = 0;

  int ReturnStatus = 0;

  try{

    TransCount = 0;
    QappCommandParameters v_QCP = null;
    // The parameters are bound to the core object's frame and database, not to this command's own
    // IMDB.
    v_QCP = new QappCommandParameters( MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB );
    v_QCP.setDESTINATION( new IDVariant( "CH" ) );
    v_QCP.setEXECUTALWAYS( new IDVariant( -1L) );
    v_QCP.setBROWSER( new IDVariant( 0L) );
    v_QCP.setASYNC( new IDVariant( -1L) );
    v_QCP.setCALLSHOBEEXE( new IDVariant( 0L) );
    v_QCP.setSILENT( new IDVariant( 0L) );
    // The parameter set is tagged with the "AfterSave" custom hook and the "CH" destination.
    v_QCP.setCustomHook( new IDVariant( "AfterSave" ) );

    // Passes the parameter set to the base class together with the fixed numeric values and the
    // Italian and English captions of the command.
    super.SetData(v_QCP, new IDVariant( 7L), new IDVariant( "Ricalcola gap personale"), new IDVariant( "Recompute gap personale"), new IDVariant( ""), new IDVariant( ""), new IDVariant( "N"), new IDVariant( 1L), new IDVariant( ), new IDVariant( -1L))    ;

  }
  // Error handling
  catch (Exception e)
  {
    // Any exception is reported with the class and method name, and -1 is returned; 0 means
    // success.
    MainFrm.ErrObj.ProcError("PersonaleHook", "initialize", e);
    return -1;
  }
  return 0;

}



public int execute( )
{

  StringBuffer SQL = new StringBuffer();

  int TransCount = 0;

  int ReturnStatus = 0;

  try{

    TransCount = 0;
    IDVariant v_IDEMPLOYEE = null;
    // The main id from the runtime parameters is converted to an integer to serve as the employee
    // id.
    v_IDEMPLOYEE = IDL.ToInteger( super.RUNTIMPARAME.getMAINID( ) );
    EmployeeGapComputation v_EGC = null;
    // The computation is created for that employee with a second argument of 0, bound to the same
    // frame and database.
    v_EGC = EmployeeGapComputation.create( v_IDEMPLOYEE, new IDVariant( 0L), MainFrm, IMDB );
    IDVariant v_PERSONCOMMAN = null;
    v_PERSONCOMMAN = v_EGC.getCommandString( );
    CommandsQueueElement v_CQE = null;
    v_CQE = CommandsQueueElement.create( v_PERSONCOMMAN, MainFrm, IMDB );
    // The computation's command string is stored as a new queue element through SaveToDB.
    v_CQE.SaveToDB( );

  }
  // Error handling
  catch (Exception e)
  {
    // Failures anywhere in the chain are reported the same way as in initialize and return -1.
    MainFrm.ErrObj.ProcError("PersonaleHook", "execute", e);
    return -1;
  }
  return 0;

}


}
