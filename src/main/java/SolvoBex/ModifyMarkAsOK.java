/*
 * Defines a Qapp command that opens the situation-fix form for the record named by the runtime
 * MAINID parameter. initialize fills a QappCommandParameters object with popup window settings
 * (800x600, modal, destination "RC", an added style id) and passes it to the base SetData. execute
 * loads a SituationFixQappData by that GUID and hands it to the FixSituation form. The metadata is
 * one static object, built on first request, that inherits from the "QappCommand" metadata. A
 * frame must be bound through SetMainFrm, either by the constructor or by the factory, before
 * initialize or execute runs, because both dereference MainFrm.
 */
package SolvoBex;

import QappCore.QappCommand;
import QappCore.QappCommandParameters;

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

public class ModifyMarkAsOK extends QappCommand {

	//###############################################################
	//############ CODICE RELATIVO AI COMANDI #######################
	//###############################################################
	
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * Class name used by the factory. When it is null the factory constructs this class directly.
	 * Otherwise the application, or the component named by the part before the last dot, creates
	 * the document.
	 */
	private static	String ClassName = null;

	//Attributes
	public static int MAX_VARS=0;
	/**
	 * The 17 base variables match BaseProps in the metadata, so aVars gets MAX_VARS+BASE_VARS = 17
	 * slots.
	 */
	public static int BASE_VARS=17;
	public static int BASE_COLLS=0;

	//Metadata
	private static DOMDObj  MDOModifyMarkAsOK = null;
	
	public static void ImdbInit(IMDBObj IMDB){}

	//Constructor
	public ModifyMarkAsOK() { 
		super();
	}

	public ModifyMarkAsOK(MyWebEntryPoint mainfrm, IMDBObj imdb){
		if (mainfrm != null)
			SetMainFrm(mainfrm,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A rebind happens only for a non-null imdb when none is held yet or the new one is
		// larger; e.g. a held DBSize of 10 with a new one of 12 rebinds, while 8 returns early
		// once a frame is set.
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		if (MainFrm != null && !IMDBChanged) return;
		// The frame is kept from the first bind, and later calls replace only the IMDB.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB = (IMDBObj)imdb;
		// The variable array is allocated and initialized once per instance, so a rebind keeps
		// property values.
		if (aVars==null) {
			aVars = new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		DOMDObj MD = GetMD();
		// Collections are indexed from 1 up to GetNumColl inclusive, and each one is rebound to
		// this frame and imdb.
		for (int i = 1; i <= MD.GetNumColl(); i++)  {
			IDCollection c = GetCollByIndex(i);
			c.set_MainFrm(MainFrm);
			c.set_imdb(imdb);
		}
		// The base class is bound to the QappCore application objects
		mainfrm = MainFrm.QappCoreObject.MainFrm;
		// The parameters are reassigned here, so the base class receives the core objects while
		// this class's own fields keep the caller's.
		imdb = MainFrm.QappCoreObject.IMDB;
		super.SetMainFrm(mainfrm,imdb); 
	}

	//IOTConnector/MDO
	public Object GetMainFrm() { return MainFrm; }
	/**
	 * These accessors return null until a frame has been bound.
	 */
	public IDDocHelper GetDocHelper() { if (MainFrm != null) return MainFrm.DocHelper; else return null; }

	public Object GetIMDB() { return IMDB; }
	public void RefreshUI(){ if (MainFrm != null) MainFrm.set_RefreshUI(true);}
	public LinkedList GetModifiedList(){ if (MainFrm != null) return MainFrm.DOModifiedList; else return null;};
	public HashMap GetSchemaCache() { if (MainFrm != null) return MainFrm.SchemaCache; else return null; };

	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open); 
	}
	//Metadata
	public static synchronized DOMDObj GetDOMD_ModifyMarkAsOK() {
		// Synchronized, so concurrent first callers share a single metadata instance.
		if (MDOModifyMarkAsOK != null) return MDOModifyMarkAsOK;
		MDOModifyMarkAsOK = new DOMDObj();
		MDOModifyMarkAsOK.ObjTag="ModifyMarkAsOK";
		MDOModifyMarkAsOK.ObjGUID="828AA551-3CFE-4703-AEAF-8611EBA459ED";
		MDOModifyMarkAsOK.UIName="Modify Mark As OK";
		MDOModifyMarkAsOK.Services = 0;
		MDOModifyMarkAsOK.BaseProps = 17;
		MDOModifyMarkAsOK.BaseOtherProps = 2;
		MDOModifyMarkAsOK.BaseColls = 0;

		//Inheritance
		try { 
			// A failed base lookup is swallowed and leaves BaseMD unset.
			MDOModifyMarkAsOK.BaseMD =  QappCore.MyMDOInit.GetMetaData("QappCommand");
		} catch (Exception e) { }
		
		// The class declares no own properties or collections; its 17 base properties and 2 other
		// properties come from the inherited metadata.
		MDOModifyMarkAsOK.SetNumProp(0);
		MDOModifyMarkAsOK.SetNumOtherProp(0);
		MDOModifyMarkAsOK.SetNumColl(0);
		return MDOModifyMarkAsOK;
	}
	
	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_ModifyMarkAsOK();
        // The shared metadata is initialized against the current frame on every call.
        IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	
	public DOMDObj GetMD(String ClassName) {
		try { return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[ModifyMarkAsOK.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}
	
	public IDDocument CreateDocument(String ClassName) {
		try { 
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			// When neither factory yields a document, d.SetMainFrm throws, and the catch below
			// turns that into a null return.
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err.println("[ModifyMarkAsOK.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	//Initialization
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

	public Object GetOtherPropByIndex(int Idx){
		return super.GetOtherPropByIndex(Idx);
	}
	public void SetOtherPropByIndex(int Idx, Object NewValue) {
	  super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) { 
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment); }
	
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc){
		// The template array is never filled, so slot 0 is null and the base value source is used.
		String[] SqlText = new String[6];
		// No SQL template of its own: use the base class value source
		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		for (int i=0;i<SqlText.length;i++) {
			if (SqlText[i]==null) 
				continue;
			SQL.append(SqlText[i]);
			// After slot 2, OnSQLQuery may return an extra condition, which is joined with " where
			// " if slot 2 was empty and " and " otherwise.
			if (i == 2) {
				IDVariant AddWC = new IDVariant();
				DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
				if (AddWC.stringValue().length()>0 ) {
					if (SqlText[i].length()==0) SQL.append(" where ");else SQL.append(" and ");
					SQL.append(AddWC);
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}

	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}
	public String GetDBExpr(int PropIdx){ return super.GetDBExpr(PropIdx); }
	//###############################################################
	//############ CODICE RELATIVO ALLA CLASSE ######################
	//###############################################################
	public static ModifyMarkAsOK CreateModifyMarkAsOK(){
		return CreateModifyMarkAsOK(null, null);
	}

	public static ModifyMarkAsOK CreateModifyMarkAsOK(Object mainfrm, Object imdb){
		return CreateModifyMarkAsOK(mainfrm, imdb, null);
	}
	public static ModifyMarkAsOK CreateModifyMarkAsOK(Object mainfrm, Object imdb, Object mainfrmCF){
		ModifyMarkAsOK newobj = null;
		if (ClassName == null){
			newobj = new ModifyMarkAsOK((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		}else{
			if (mainfrm==null)
			  mainfrm = mainfrmCF;
			if (mainfrm!=null) {
			  IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
   			  // With no dot, the application creates the class. With "Comp.Cmd", component "Comp"
   			  // is looked up and asked for "Cmd".
   			  if (ClassName.lastIndexOf('.')==-1){
				newobj = (ModifyMarkAsOK)app.CreateDocument(ClassName);
			  } else {
  				String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
  				WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
  				if (cmp!=null) {
  					newobj = (ModifyMarkAsOK)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
  				} else {
  					// An unknown component is logged with the class name, and the factory returns
  					// null.
  					app.getDTTObj().AddMsg(1, "", 191, "CreateModifyMarkAsOK", "Can't find component " + CompNameSpace + " while handling ModifyMarkAsOK class factory");
   					app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
  				}
			  }
			}
		}
		return newobj;
	}	
	//Static
	public static synchronized void SetClassName(String cn) { ClassName = cn; }
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_ModifyMarkAsOK();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The lock is on the static property metadata, which all instances share.
		synchronized(MPR) {
			MPR.Concept = Concept.stringValue();
		}		
	}

		public WebForm Show(int OpenAs){
			DOMDObj MD = GetMD();
			IDVariant ClassName = new IDVariant(MD.FormName);
			// OnShow may change the form name; an empty name shows no form and returns null.
			OnShow(ClassName); 
			if (ClassName.stringValue().length() > 0){
				return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
			}
			return null;
		}
	public static boolean IsMyInstance(Object obj) { return obj instanceof ModifyMarkAsOK;}
	
	/* ###########################################
			Access to static propertyies
	  ############################################# */
	public static String GetClassName(boolean FullName) {
		// The short form strips the package prefix, e.g. "SolvoBex.ModifyMarkAsOK" becomes
		// "ModifyMarkAsOK".
		return (FullName) ? ModifyMarkAsOK.class.getName() : 
			(Glb.ClassWithPackage(ModifyMarkAsOK.class) ? 
					ModifyMarkAsOK.class.getName().substring(ModifyMarkAsOK.class.getPackage().getName().length()+1) 
				: ModifyMarkAsOK.class.getName());
	}
	public int initialize ( ) {
		StringBuffer SQL = new StringBuffer(); 
		int TransCount = 0; 
		int ReturnStatus = 0;
		
		try {
			TransCount = 0;
			
			//DICHIARAZIONE VARIABILI 
			QappCommandParameters v_QCP = null; 
			
			//CORPO DEL METODO 
			
			//QCP.POPUP=-1
			v_QCP = new QappCommandParameters(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB); 
			v_QCP.setPOPUP(new IDVariant(-1L));
			//QCP.WIDTH=800
			v_QCP.setWIDTH(new IDVariant(800L));
			//QCP.HEIGHT=600
			v_QCP.setHEIGHT(new IDVariant(600L));
			//QCP.BROWSER=0
			v_QCP.setBROWSER(new IDVariant(0L));
			//QCP.MODAL=-1
			v_QCP.setMODAL(new IDVariant(-1L));
			//QCP.CALLSHOBEEXE=0
			v_QCP.setCALLSHOBEEXE(new IDVariant(0L));
			//QCP.DESTINATION="RC"
			v_QCP.setDESTINATION(new IDVariant("RC"));
			//QCP.ADDSTYLEID='QgapMarkSituationAsOK'
			v_QCP.addStyleId(new IDVariant("QgapMarkSituationAsOK"));
			// The base class interprets these positional values. Success returns 0, and any
			// exception is reported through ErrObj and returns -1.
			super.SetData(v_QCP,
					new IDVariant(7L), 
					new IDVariant("Modifica"), 
					new IDVariant("Modify"), 
					new IDVariant("showGap16.png"), 
					new IDVariant(""), 
					new IDVariant("1"), 
					new IDVariant(1L), 
					new IDVariant(""), 
					new IDVariant(-1L)); 
			return 0;
		} catch ( Exception _e){
			MainFrm.ErrObj.ProcError("ModifyMarkAsOK", "initialize", _e);
			return -1; 
		} 
	} 
	public int execute ( ) {
		StringBuffer SQL = new StringBuffer(); 
		int TransCount = 0; 
		int ReturnStatus = 0;
		
		try {
			TransCount = 0;
			
			//DICHIARAZIONE VARIABILI 
			IDVariant v_QAPPDATAGUID = null; 
			SituationFixQappData v_QD = null; 
			
			//CORPO DEL METODO 
			
			//MainFrm.EXCLUDEHOME=-1
			MainFrm.MainFrm.EXCLUDEHOME = new IDVariant(-1L);
			MainFrm.set_Widget(new IDVariant(-1L).booleanValue());
			//QAPPDATAGUID=exec.GetParameter('MAINID')
			v_QAPPDATAGUID = super.RUNTIMPARAME.getMAINID();
			//QD=new(MyMainFrm,QAPPDATAGUID)
			v_QD = new SituationFixQappData(MainFrm, IMDB); 
			//QD.GUID=QAPPDATAGUID
			v_QD.setGUID(new IDVariant(v_QAPPDATAGUID));
			// Load and display failures are reported under "execute" and return -1 before the
			// outer handler is reached.
			try {
				v_QD.LoadFromDB(); 
				if ( v_QD != null ) {
					((FixSituation) MainFrm.GetForm(MyGlb.FRM_FIXSITUATION, 1)).showForm(v_QD, new IDVariant(-1L));
				}
			} catch ( Exception e ) { 
				MainFrm.ErrObj.ProcError("ModifyMarkAsOK", "execute", e);
				return -1;
			}
			return 0;
		} catch ( Exception _e){
			MainFrm.ErrObj.ProcError("ModifyMarkAsOK", "execute", _e);
			return -1; 
		} 
	} 
}
