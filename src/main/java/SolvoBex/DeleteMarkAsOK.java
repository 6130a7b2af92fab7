/*
 * Marks as deleted every data item whose GUID is in the command's runtime multi-selection. It does
 * this by loading each item, setting its deleted flag and saving it back. initialize prepares the
 * command's parameters and display data and hands them to the QappCommand base. SetMainFrm binds
 * the form and in-memory database, allocates variant storage once, and then passes QappCore's own
 * form and IMDB to the base class. Metadata is a lazily built static object shared by all
 * instances. It declares no properties or collections of its own and takes its base metadata from
 * QappCommand. A static factory either constructs instances directly or creates them through a
 * registered class name, which may carry a component namespace.
 */
package SolvoBex;

import QappCore.QappCommand;
import QappCore.QappCommandParameters;
import QappCore.QappData;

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

public class DeleteMarkAsOK extends QappCommand 

{
	//Main Form property
	private MyWebEntryPoint MainFrm;
	
	//Imdb Property
	private IMDBObj IMDB;

	//Class name used by the class factory (may include a component namespace)
	private static String ClassName = null;
	
	//Maximum available custom variants
	public static int MAX_VARS = 0;
	/**
	 * Matches BaseProps = 17 in the metadata, so with MAX_VARS at 0 the variant array gets 17
	 * slots.
	 */
	public static int BASE_VARS = 17;
	
	//Maximum available custom collections
	public static int BASE_COLLS = 0;
	
	//Document's MDObj
	private static DOMDObj MDODeleteMarkAsOK;

	public static void ImdbInit(IMDBObj imdb)	{
	}

	
	public DeleteMarkAsOK() {
	}
	
	public DeleteMarkAsOK(MyWebEntryPoint w, IMDBObj imdb) {
		if (w!=null) 
			this.SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// The IMDB counts as changed only when a non-null one is supplied and either none is held
		// yet or the new one reports a larger DBSize; an equal or smaller one is ignored once one
		// is set.
		boolean IMDBChanged = imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		if (MainFrm == null || IMDBChanged) {
			// The form is captured only on the first call; later calls triggered by a bigger IMDB
			// keep the original form.
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb;
			// Variant storage is allocated and initialized only once per instance, even if
			// SetMainFrm runs again.
			if( aVars == null ) { 
				aVars = new IDVariant[BASE_VARS + MAX_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collection indexes run from 1 up to GetNumColl inclusive.
			for (int i=1;i<= MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// Needs MainFrm to be set, so the first call must pass a non-null form; the base class
			// then receives QappCore's form and IMDB rather than the arguments given.
			mainfrm = MainFrm.QappCoreObject.MainFrm;
			imdb = MainFrm.QappCoreObject.IMDB;
			        
		 super.SetMainFrm(mainfrm, imdb);

		  
		}
	}
	
	public Object GetMainFrm() {  return MainFrm; }
	
	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null)
			return MainFrm.DocHelper;
		return null;
	}
	
	public Object GetIMDB() { return IMDB; }
	
	public void RefreshUI() {
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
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
	/**
	 * The metadata is built once under the class lock and then reused, so a change made through
	 * SetPropertyConcept is seen by every instance.
	 */
	public static synchronized DOMDObj GetDOMD_DeleteMarkAsOK() {
		  if (MDODeleteMarkAsOK != null)
		     return MDODeleteMarkAsOK;
		  MDODeleteMarkAsOK = new DOMDObj();
		  MDODeleteMarkAsOK.ObjTag = "DeleteMarkAsOK";
		  MDODeleteMarkAsOK.ObjGUID = "7BE7E903-363C-40E0-9FED-B6A1DDC2CC19";
		  MDODeleteMarkAsOK.UIName = "Delete Mark As OK";
		  MDODeleteMarkAsOK.Services = 0; 
		  MDODeleteMarkAsOK.BaseProps = 17;
		  MDODeleteMarkAsOK.BaseOtherProps = 2;
		  MDODeleteMarkAsOK.BaseColls = 0;
		  
		  try{
			  // Any exception while fetching the QappCommand metadata is swallowed and the rest of
			  // the setup continues.
			  MDODeleteMarkAsOK.BaseMD = QappCore.MyMDOInit.GetMetaData("QappCommand");
		  }
		  catch (Exception e) {};
		  
		  MDODeleteMarkAsOK.SetNumProp(0);
		  MDODeleteMarkAsOK.SetNumOtherProp(0);
		  MDODeleteMarkAsOK.SetNumColl(0);
		  
		  return MDODeleteMarkAsOK;
	}

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_DeleteMarkAsOK();
		// The shared metadata is passed through IOTConnector with the current form on every call.
		IOTConnector.InitMetadata(GetMainFrm(),md);
		return md;
	}
	
	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch( Exception e ) {
			System.err.println("[DeleteMarkAsOK.GetMD] Exception while computing MetaData: " + e);
			return null;
		}			
	}

	public IDDocument CreateDocument(String ClassName) {
		IDDocument d = null;
		try {
			// The local document factory is tried first and the form's factory second; if neither
			// yields a document, the call on d throws, the error is printed and null is returned.
			d = MyMDOInit.CreateDocument(ClassName);
			if (d==null && MainFrm!=null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);		
			return d;
		}
		catch( Exception e ) {
			System.err.println("[DeleteMarkAsOK.CreateDocument] Exception while creating document: " + e);
			return null;
		}			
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
	
	public Object GetOtherPropByIndex(int Idx) {
		return super.GetOtherPropByIndex(Idx);
	}

	public void SetOtherPropByIndex(int Idx, Object NewValue) {
			super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}
	
	public void GetMasterQuery( String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);

	}
	
	public void GetValueSource( IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
	    String SqlText[] = new String[6];
		if( SqlText[0] == null ) {
			super.GetValueSource( SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		
		StringBuffer SQL = new StringBuffer();
		for( int i=0; i<=5; i++)
		if (SqlText[i] != null)
		{
			SQL.append(SqlText[i]);
			// After the third SQL part (index 2), OnSQLQuery may return an extra condition, joined
			// with " where " if that part is empty and with " and " otherwise.
			if( i==2) {
				IDVariant AddWC = new IDVariant();
				DummyDoc.OnSQLQuery( new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
				if( AddWC.stringValue().length() > 0 ) {
					if (SqlText[i].length() == 0) SQL.append( " where ");
					else SQL.append( " and ");
					SQL.append(AddWC );
				}
			}
		}
		
		SQLStmt.set(new IDVariant(SQL.toString()));
		
	}
	
	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate( this, Reason, bError);
	}
	
	public String GetDBExpr(int PropIdx) {
		return super.GetDBExpr( PropIdx);
	}

  public static DeleteMarkAsOK CreateDeleteMarkAsOK()
  {
    return CreateDeleteMarkAsOK(null, null, null);
  }

  public static DeleteMarkAsOK CreateDeleteMarkAsOK(Object mainfrm, Object imdb)
  {
    return CreateDeleteMarkAsOK(mainfrm, imdb, null);
  }

	public static DeleteMarkAsOK CreateDeleteMarkAsOK(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		DeleteMarkAsOK newobj = null;
		// With no registered class name the instance is built directly; otherwise the application
		// creates it, so a registered replacement class can be returned.
		if( ClassName==null ) {
			newobj = new DeleteMarkAsOK( (MyWebEntryPoint) mainfrm, (IMDBObj)imdb );
		}
		else {
			if (mainfrm==null) mainfrm = mainfrmCF;
			if (mainfrm!=null)
			{
				IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
				// Example: "Comp.MyCmd" splits at the last dot into namespace "Comp" and class
				// "MyCmd"; a name with no dot is created by the application itself.
				if ( ClassName.lastIndexOf('.') == -1 ) 
				  newobj = (DeleteMarkAsOK) app.CreateDocument( ClassName ); 
				else {
					String CompNameSpace = ClassName.substring(0,(ClassName.lastIndexOf('.')));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null)
					    newobj = (DeleteMarkAsOK) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1,ClassName.length()) ); 
					else {
						// When the component is missing, a message and the class name are logged
						// and null is returned.
						app.getDTTObj().AddMsg(1,"",191,"CreateDeleteMarkAsOK","Can't find component " + CompNameSpace + " while handling DeleteMarkAsOK class factory");
				        app.getDTTObj().AddParameter("","","ClassName",ClassName);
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
	 
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept){
		DOMDObj MD = DeleteMarkAsOK.GetDOMD_DeleteMarkAsOK();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The lock is held on the individual property metadata, which is shared by every instance.
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may change the form name; if it leaves it empty, no form is opened and null is
		// returned.
		this.OnShow(ClassName );
		if (ClassName.stringValue().length()>0) 
			return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(),(IMDBObj)this.GetIMDB(), ClassName.stringValue(), OpenAs,this);
		return null;
	}
	 
	
	// Check if obj is object generated by this class
	public static boolean IsMyInstance(java.lang.Object obj) {
		return obj instanceof DeleteMarkAsOK;
	} 
	
  public static String GetClassName(boolean FullName)
  {
    // Example: with FullName true the result is "SolvoBex.DeleteMarkAsOK"; with false and a
    // package-qualified class it is "DeleteMarkAsOK".
    return FullName ? DeleteMarkAsOK.class.getName() :
      (Glb.ClassWithPackage(DeleteMarkAsOK.class) ? DeleteMarkAsOK.class.getName().substring(DeleteMarkAsOK.class.getPackage().getName().length() + 1) :
      DeleteMarkAsOK.class.getName());
  }
    
    public int initialize()
    {
      StringBuffer SQL = new StringBuffer();
      int TransCount = 0;
      int ReturnStatus = 0;
      try
      {
          TransCount = 0;
          QappCommandParameters v_QCP = null;
          // Uses QappCore's form and IMDB, so SetMainFrm must have run before initialize.
          v_QCP = new QappCommandParameters(this.MainFrm.QappCoreObject.MainFrm, this.MainFrm.QappCoreObject.IMDB);
          
	  // The flags take 0 and -1 as their two values; the same -1 is what execute converts to a
	  // boolean for the deleted flag.
	  v_QCP.setPOPUP(new IDVariant( 0L ));
          v_QCP.setBROWSER(new IDVariant( 0L));
          v_QCP.setSILENT(new IDVariant( -1L));
          v_QCP.setREFRESH(new IDVariant( -1L));
          v_QCP.setCALLSHOBEEXE(new IDVariant( 0L));
          v_QCP.setDESTINATION(new IDVariant( "RC"));
          v_QCP.addStyleId(new IDVariant( "QgapMarkSituationAsOK"));
          // Hands the prepared parameters, the labels "Elimina" and "Delete", and the icon name to
          // the base command along with the other values shown.
          super.SetData(v_QCP, new IDVariant( 7L), new IDVariant( "Elimina"), new IDVariant( "Delete"), new IDVariant( "deletedx.png"), new IDVariant( ""), new IDVariant( "1"), new IDVariant( 1L), new IDVariant( ""), new IDVariant( -1L));
          // Returns 0 on success; on any exception the error is reported through ErrObj and -1 is
          // returned.
          return 0;
      }
      catch (Exception _e)
      {
          this.MainFrm.ErrObj.ProcError("DeleteMarkAsOK", "initialize", _e);
          return -1;
      }
    }
    
    public int execute()
    {
      StringBuffer SQL = new StringBuffer();
      int TransCount = 0;
      int ReturnStatus = 0;
      try
      {
          TransCount = 0;
          IDArray v_GUIDS = null;
          // Marks every selected item as deleted
          v_GUIDS = super.RUNTIMPARAME.MULTIIDS;
          for (IDVariant I = new IDVariant( 0, IDVariant.INTEGER); I.compareTo(new IDVariant( v_GUIDS.Size()),true) < 0; I = IDL.Add(I, new IDVariant( 1L)))
          {
              QappData v_QD = null;
              // A new QappData is created for each GUID, so no loaded state carries over from one
              // item to the next.
              v_QD = new QappData(this.MainFrm.QappCoreObject.MainFrm, this.MainFrm.QappCoreObject.IMDB);
              v_QD.setGUID(v_GUIDS.get_Value(I));
              // The inner catch lets the loop move on to the remaining items; the outer catch
              // handles failures outside it, such as a missing GUID array.
              try
              {
                  v_QD.LoadFromDB();
                  v_QD.set_Deleted( new IDVariant( -1L).booleanValue());
                  v_QD.SaveToDB();
              }
              catch (java.lang.Exception e)
              {
                  // Failures on a single item are ignored
              }
          }
          // Returns 0 even when some items could not be loaded or saved.
          return 0;
      }
      catch (Exception _e)
      {
          this.MainFrm.ErrObj.ProcError("DeleteMarkAsOK", "execute", _e);
          return -1;
      }
    }
}
