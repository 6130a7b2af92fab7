/*
 * Sets up a dashboard command that opens a personal dashboard for the current main ID or shows an
 * alert when nothing matches. Shared per-class metadata is built lazily in
 * GetDOMD_CruscottoPersonale and reused by GetMD, Show and SetPropertyConcept. SetMainFrm binds
 * each instance to its web entry point and in-memory database, but hands the QappCore object's
 * frame and database to the superclass. The static factory either constructs directly or, once
 * SetClassName has set a name, delegates creation to the application or a named component.
 * initialize configures the command's data and execute runs the query and shows the results.
 */
package SolvoBex;

import QappCore.QappCommand;
import QappCore.QappCommandParameters;

import com.progamma.IDArray;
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

public class CruscottoPersonale extends QappCommand {
	 /**
	  * Assigned only on the first SetMainFrm call and never replaced afterwards.
	  */
	 private MyWebEntryPoint MainFrm;
	  
	  private IMDBObj IMDB;
	  
	  /**
	   * Class name used by the factory; while null, the factory builds this exact class with the
	   * constructor.
	   */
	  private static String ClassName = null;
	  
	  public static int MAX_VARS = 0;
	  
	  public static int BASE_VARS = 17;
	  
	  public static int BASE_COLLS = 0;
	  
	  public static void ImdbInit(IMDBObj IMDB) {}
	  
	  public CruscottoPersonale() {}
	  
	  public CruscottoPersonale(MyWebEntryPoint w, IMDBObj imdb) {
	    if (w != null)
	      SetMainFrm(w, imdb); 
	  }
	  
	  public void SetMainFrm(Object mainfrm, Object imdb) {
	    // The database counts as changed only if a non-null one is passed and either none is held
	    // yet or the new one is larger, e.g. current DBSize 10 and new 12 rebinds, but 12 then 10
	    // does not.
	    boolean IMDBChanged = (imdb != null && (this.IMDB == null || ((IMDBObj)imdb).DBSize() > this.IMDB.DBSize()));
	    if (this.MainFrm == null || IMDBChanged) {
	      if (this.MainFrm == null)
	        this.MainFrm = (MyWebEntryPoint)mainfrm; 
	      this.IMDB = (IMDBObj)imdb;
	      if (this.aVars == null) {
	        // The variable array is allocated once with MAX_VARS + BASE_VARS slots, 0 + 17 = 17
	        // with the current values, before initialization fills it.
	        this.aVars = new IDVariant[MAX_VARS + BASE_VARS];
	        MyMDOInit.Initialize(this);
	      } 
	      DOMDObj MD = GetMD();
	      // Collections are numbered from 1; the metadata declares zero collections, so this loop
	      // currently runs no iterations.
	      for (int i = 1; i <= MD.GetNumColl(); i++) {
	        IDCollection c = GetCollByIndex(i);
	        c.set_MainFrm(this.MainFrm);
	        c.set_imdb(imdb);
	      } 
	      // The superclass is bound to the QappCore object's frame and database, not to the
	      // arguments passed to this method.
	      mainfrm = this.MainFrm.QappCoreObject.MainFrm;
	      imdb = this.MainFrm.QappCoreObject.IMDB;
	      super.SetMainFrm(mainfrm, imdb);
	    } 
	  }
	  
	  public Object GetMainFrm() {
	    return this.MainFrm;
	  }
	  
	  public IDDocHelper GetDocHelper() {
	    if (this.MainFrm != null)
	      return this.MainFrm.DocHelper; 
	    return null;
	  }
	  
	  public Object GetIMDB() {
	    return this.IMDB;
	  }
	  
	  public void RefreshUI() {
	    if (this.MainFrm != null)
	      this.MainFrm.set_RefreshUI(true); 
	  }
	  
	  public LinkedList GetModifiedList() {
	    if (this.MainFrm != null)
	      return this.MainFrm.DOModifiedList; 
	    return null;
	  }
	  
	  public HashMap GetSchemaCache() {
	    if (this.MainFrm != null)
	      return this.MainFrm.SchemaCache; 
	    return null;
	  }

		private static DOMDObj MDOCruscottoPersonale = null;

		public IDConnection GetDBObj(boolean Open) {
			return super.GetDBObj(Open);
		}

		/**
		 * Builds the metadata once and caches it in a static field; synchronized so concurrent
		 * first calls cannot create two copies.
		 */
		public static synchronized DOMDObj GetDOMD_CruscottoPersonale() {
			if (MDOCruscottoPersonale != null)
				return MDOCruscottoPersonale;
			MDOCruscottoPersonale = new DOMDObj();
			MDOCruscottoPersonale.ObjTag = "CruscottoPersonale";
			MDOCruscottoPersonale.ObjGUID = "C1E469CD-93BE-42E3-BBBF-CDF550B4431F";
			MDOCruscottoPersonale.UIName = "Cruscotto Personale";
			MDOCruscottoPersonale.Services = 0;
			MDOCruscottoPersonale.BaseProps = BASE_VARS;
			MDOCruscottoPersonale.BaseOtherProps = 2;
			MDOCruscottoPersonale.BaseColls = 0;
			try {
				// If the base command metadata cannot be loaded, the exception is ignored and
				// BaseMD keeps its previous value.
				MDOCruscottoPersonale.BaseMD = QappCore.MyMDOInit.GetMetaData("QappCommand");
			} catch (Exception ignored) {
			}
			MDOCruscottoPersonale.SetNumProp(0);
			MDOCruscottoPersonale.SetNumOtherProp(0);
			MDOCruscottoPersonale.SetNumColl(0);
			return MDOCruscottoPersonale;
		}

		public DOMDObj GetMD() {
			DOMDObj md = GetDOMD_CruscottoPersonale();
			// Connector metadata is re-applied on every call, using this instance's main frame.
			IOTConnector.InitMetadata(GetMainFrm(), md);
			return md;
		}

		public DOMDObj GetMD(String ClassName) {
			DOMDObj md = null;
			try {
				md = MyMDOInit.GetMetaData(ClassName);
			} catch (Exception e) {
				System.err.println(
						"[CruscottoPersonale.GetMD] Exception while computing MetaData: " + e);
				return null;
			}
			return md;
		}

		/**
		 * Looks in the local registry first and falls back to the main frame. If neither returns a
		 * document, the SetMainFrm call throws, the error is logged and null is returned.
		 */
		public IDDocument CreateDocument(String ClassName) {
			IDDocument d = null;
			try {
				d = MyMDOInit.CreateDocument(ClassName);
				if ((d == null) && (this.MainFrm != null))
					d = this.MainFrm.CreateDocument(ClassName);
				d.SetMainFrm(this.MainFrm, this.IMDB);
			} catch (Exception e) {
				System.err.println(
						"[CruscottoPersonale.CreateDocument] Exception while creating document: "
								+ e);
				return null;
			}
			return d;
		}

		public void InitDefaults() {
			super.InitDefaults();
		}

		/**
		 * Defaults are set before MDOInit.Init runs.
		 */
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
	  
	  public IDCollection GetCollByIndex(int Idx) {
	    return super.GetCollByIndex(Idx);
	  }
	  
	  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
	    super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	  }
	  
	  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
	    String[] SqlText = new String[6];
	    if (SqlText[0] == null) {
	      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
	      return;
	    } 
	    StringBuffer SQL = new StringBuffer();
	    int i;
	    for (i = 0; i < 6; i++) {
	      if (SqlText[i] != null) {
	        SQL.append(SqlText[i]);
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
	    } 
	    SQLStmt.set(new IDVariant(SQL.toString()));
	  }
	  
	  public void InternalValidate(int Reason, IDVariant bError) {
	    MDOInit.InternalValidate(this, Reason, bError);
	  }
	  
	  public String GetDBExpr(int PropIdx) {
	    return super.GetDBExpr(PropIdx);
	  }
	  
	  public static CruscottoPersonale CreateCruscottoPersonale() {
	    return CreateCruscottoPersonale(null, null);
	  }
	  
	  public static CruscottoPersonale CreateCruscottoPersonale(Object mainfrm, Object imdb) {
	    return CreateCruscottoPersonale(mainfrm, imdb, null);
	  }
	  
	  /**
	   * With no class name set, the constructor binds the new object directly. Otherwise the
	   * application creates it: an undotted name is looked up in the application itself, while
	   * "comp.Sub" is split into the namespace "comp" and the class "Sub". Returns null when no
	   * frame is available or when the component cannot be found; the missing component is also
	   * logged on the application's message object.
	   */
	  public static CruscottoPersonale CreateCruscottoPersonale(Object mainfrm, Object imdb, Object mainfrmCF) {
	    CruscottoPersonale newobj = null;
	    if (ClassName == null) {
	      newobj = new CruscottoPersonale((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	    } else {
	      // mainfrmCF is only a fallback for when no primary frame is given.
	      if (mainfrm == null)
	        mainfrm = mainfrmCF; 
	      if (mainfrm != null) {
	        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
	        if (ClassName.lastIndexOf('.') == -1) {
	          newobj = (CruscottoPersonale)app.CreateDocument(ClassName);
	        } else {
	          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
	          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
	          if (cmp != null) {
	            newobj = (CruscottoPersonale)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
	          } else {
	            app.getDTTObj().AddMsg(1, "", 191, "CreateCruscottoPersonale", "Can't find component " + CompNameSpace + " while handling CruscottoPersonale class factory");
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
	  
	  /**
	   * Updates the static metadata shared by every instance; the lock on the property object
	   * serializes concurrent writers of its Concept.
	   */
	  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
	    DOMDObj MD = GetDOMD_CruscottoPersonale();
	    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
	    synchronized (MPR) {
	      MPR.Concept = Concept.stringValue();
	    } 
	  }
	  
	  /**
	   * OnShow may replace the form name; an empty name means no form is opened and null is
	   * returned.
	   */
	  public WebForm Show(int OpenAs) {
	    DOMDObj MD = GetMD();
	    IDVariant ClassName = new IDVariant(MD.FormName);
	    OnShow(ClassName);
	    if (ClassName.stringValue().length() > 0)
	      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this); 
	    return null;
	  }
	  
	  public static boolean IsMyInstance(Object obj) {
	    return obj instanceof CruscottoPersonale;
	  }
	  
	  public static String GetClassName(boolean FullName) {
	    // With FullName false, the package prefix and its dot are removed, giving
	    // "CruscottoPersonale" instead of "SolvoBex.CruscottoPersonale", but only when
	    // Glb.ClassWithPackage reports a package.
	    return FullName ? CruscottoPersonale.class.getName() : (Glb.ClassWithPackage(CruscottoPersonale.class) ? CruscottoPersonale.class.getName().substring(CruscottoPersonale.class
	        .getPackage().getName().length() + 1) : CruscottoPersonale.class.getName());
	  }
	  
	  /**
	   * Returns 0 on success; any exception is passed to the frame's error object and -1 is
	   * returned. Requires MainFrm to be set, since the parameters are built from its QappCore
	   * object.
	   */
	  public int initialize() {
	    StringBuffer SQL = new StringBuffer();
	    int TransCount = 0;
	    int ReturnStatus = 0;
	    try {
	      TransCount = 0;
	      QappCommandParameters v_QCP = null;
	      v_QCP = new QappCommandParameters(this.MainFrm.QappCoreObject.MainFrm, this.MainFrm.QappCoreObject.IMDB);
	      v_QCP.setDESTINATION(new IDVariant("PT"));
	      // Stores the command's configuration in the superclass, including the parameter object
	      // with destination "PT" and the icon file name.
	      super.SetData(v_QCP, new IDVariant(7L), new IDVariant("Qgap"), new IDVariant("Qgap"), new IDVariant("showGap16.png"), new IDVariant(""), new IDVariant("1"), new IDVariant(1L), new IDVariant(""), new IDVariant(-1L));
	      return 0;
	    } catch (Exception ex) {
	      this.MainFrm.ErrObj.ProcError("CruscottoPersonale", "initialize", ex);
	      return -1;
	    } 
	  }
	  
	  /**
	   * Returns 0 whether or not results were found and -1 only when an exception occurs; needs
	   * MainFrm and the runtime parameters set beforehand.
	   */
	  public int execute() {
	    StringBuffer SQL = new StringBuffer();
	    int TransCount = 0;
	    int ReturnStatus = 0;
	    try {
	      TransCount = 0;
	      this.MainFrm.MainFrm.EXCLUDEHOME = new IDVariant(-1L);
	      this.MainFrm.set_Widget(new IDVariant(-1L).booleanValue());
	      IDArray v_IDA = null;
	      v_IDA = new IDArray();
	      // The search key is the single main ID taken from the runtime parameters.
	      v_IDA.add_Value(super.RUNTIMPARAME.getMAINID());
	      ArraySearchCriteria v_ASC = null;
	      v_ASC = ArraySearchCriteria.create(new IDVariant(2L), v_IDA, this.MainFrm, this.IMDB);
	      DataQuery v_DQ = null;
	      v_DQ = DataQuery.create(v_ASC, this.MainFrm, this.IMDB);
	      IDCollection v_RESULTS = null;
	      v_RESULTS = v_DQ.getResults();
	      // Only a non-empty result set opens the dashboard form; the query is then kept on the
	      // main frame, while an empty result produces the alert instead.
	      if ((new IDVariant(v_RESULTS.Count())).compareTo(new IDVariant(0L), true) > 0) {
	        ((Cruscotto)this.MainFrm.GetForm(MyGlb.FRM_CRUSCOTTO, 0)).showCruscotto(new IDVariant(2L), v_RESULTS);
	        this.MainFrm.MainFrm.DATAQUERY = v_DQ;
	      } else {
	        IDVariant v_NOGAPINFFOME = new IDVariant(0, IDVariant.STRING);
	        v_NOGAPINFFOME = new IDVariant("Nessun dato da visualizzare in corrispondenza della chiave di ricerca");
	        this.MainFrm.set_AlertMessage(v_NOGAPINFFOME);
	      } 
	      return 0;
	    } catch (Exception ex) {
	      this.MainFrm.ErrObj.ProcError("CruscottoPersonale", "execute", ex);
	      return -1;
	    } 
	  }
}
