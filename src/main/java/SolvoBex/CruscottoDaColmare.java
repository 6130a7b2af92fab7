/*
 * Defines a dashboard command for the QappCore command framework. initialize fills a
 * QappCommandParameters with a multi-line description for auto insertion and hands it to the base
 * SetData. execute builds a keyword search from a query string, stores the resulting data query on
 * the main frame and asks the dashboard form to show its results. All instances share one lazily
 * built metadata object that inherits the QappCommand metadata and declares no properties or
 * collections of its own. SetMainFrm must bind a frame before initialize or execute, since both
 * dereference MainFrm.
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

public class CruscottoDaColmare extends QappCommand {

	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * When set, the factory creates instances by this name instead of calling the constructor; a
	 * dotted name such as "Comp.Doc" splits at the last dot into namespace "Comp" and document
	 * "Doc".
	 */
	private static String ClassName = null;

	/**
	 * Their sum, 0 + 17 here, sizes the aVars array allocated in SetMainFrm, and BASE_VARS matches
	 * BaseProps in the metadata.
	 */
	public static int MAX_VARS = 0; // Extra vars needed
	public static int BASE_VARS = 17; // Inherited class vars
	public static int BASE_COLLS = 0; // Inherited class colls

	/**
	 * Shared by all instances and built once by GetDOMD_CruscottoDaColmare.
	 */
	private static DOMDObj MDOCruscottoDaColmare = null;

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public CruscottoDaColmare() {
	}

	/**
	 * A null frame leaves the object unbound, so SetMainFrm has to be called later.
	 */
	public CruscottoDaColmare(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null)
			SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb when none is held yet or the new one has a larger DBSize;
		// with a current size of 10, a new size of 12 rebinds and a new size of 8 is ignored.
		boolean IMDBChanged = (imdb != null)
				&& ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB
						.DBSize()));
		if ((MainFrm == null) || IMDBChanged) {
			// The frame is taken only on the first binding, so later calls with a larger imdb
			// replace IMDB but keep the original frame.
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb;
			// Allocated and initialised once, so rebinding to a larger database does not reset
			// property values.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = GetMD();
			// Collections are indexed from 1; with the metadata declaring 0 collections the loop
			// body does not run.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class is bound to the frame and database held by the frame's QappCore
			// object rather than to the arguments, so the parameters are reassigned before the
			// super call.
			mainfrm = MainFrm.QappCoreObject.MainFrm;
			imdb = MainFrm.QappCoreObject.IMDB;

			super.SetMainFrm(mainfrm, imdb);
		}
	}

	// Utility to facilitate access to MainFrm
	public Object GetMainFrm() {
		return MainFrm;
	}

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

	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}

	/**
	 * Synchronized so that concurrent first calls build a single metadata object; later calls
	 * return the cached one.
	 */
	public synchronized static DOMDObj GetDOMD_CruscottoDaColmare() {
		if (MDOCruscottoDaColmare != null)
			return MDOCruscottoDaColmare;
		MDOCruscottoDaColmare = new DOMDObj();
		MDOCruscottoDaColmare.ObjTag = "CruscottoDaColmare";
		MDOCruscottoDaColmare.ObjGUID = "5F0AED75-1BCB-4149-BF28-D81FE0B6C7F8";
		MDOCruscottoDaColmare.UIName = "Cruscotto Da Colmare";
		MDOCruscottoDaColmare.Services = 0;
		MDOCruscottoDaColmare.BaseProps = 17;
		MDOCruscottoDaColmare.BaseOtherProps = 2;
		MDOCruscottoDaColmare.BaseColls = 0;

		// If the QappCommand metadata cannot be obtained, the exception is discarded and BaseMD is
		// not assigned.
		try {
			// Inherit MD
			MDOCruscottoDaColmare.BaseMD = QappCore.MyMDOInit
					.GetMetaData("QappCommand");
		} catch (Exception e) {
		}

		MDOCruscottoDaColmare.SetNumProp(0);

		MDOCruscottoDaColmare.SetNumOtherProp(0);

		MDOCruscottoDaColmare.SetNumColl(0);

		return MDOCruscottoDaColmare;
	}

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_CruscottoDaColmare();
		// Each call passes the shared metadata through IOTConnector.InitMetadata with the current
		// frame before returning it.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {

		try {
			// On failure the error is logged to stderr and null is returned, so callers must
			// handle null.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[CruscottoDaColmare.GetMD] "
					+ "Exception while computing MetaData: " + e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName) {

		try {

			// The local factory is tried first, then the frame's; if both give null, d.SetMainFrm
			// throws and the catch returns null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if ((d == null) && (MainFrm != null))
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);

			return d;
		} catch (Exception e) {
			System.err.println("[CruscottoDaColmare.CreateDocument]"
					+ " Exception while creating document: " + e);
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

	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
			LinkedList ColAssignment) {
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
			IDCollection Coll, IDDocument DummyDoc) {
		String[] SqlText = new String[6];
		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		// Joins up to six SQL fragments; after fragment 2 the document's OnSQLQuery may add a
		// condition, appended after " where " when that fragment is empty, otherwise after " and
		// ".
		for (int i = 0; i < 6; i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				if (i == 2) {
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),
							new IDVariant(2L), AddWC);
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

	public static CruscottoDaColmare CreateCruscottoDaColmare() {
		return CreateCruscottoDaColmare(null, null);
	}

	public static CruscottoDaColmare CreateCruscottoDaColmare(Object mainfrm,
			Object imdb) {
		return CreateCruscottoDaColmare(mainfrm, imdb, null);
	}

	public static CruscottoDaColmare CreateCruscottoDaColmare(Object mainfrm,
			Object imdb, Object mainfrmCF) {
		CruscottoDaColmare newobj = null;
		// Without a ClassName the constructor is used; otherwise mainfrm falls back to mainfrmCF,
		// and if both are null the result is null.
		if (ClassName == null)
			newobj = new CruscottoDaColmare((MyWebEntryPoint) mainfrm,
					(IMDBObj) imdb);
		else {
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null) {

				IWebEntryPoint app = ((IWebEntryPoint) mainfrm)
						.GetApplication();

				// A name without a dot is created directly by the application.
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (CruscottoDaColmare) app
							.CreateDocument(ClassName);
				else {
					String CompNameSpace = ClassName.substring(0,
							ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (CruscottoDaColmare) cmp
								.CreateDocument(ClassName.substring(ClassName
										.lastIndexOf('.') + 1));
					else {
						// A missing component is recorded as a message on the application's DTT
						// object with the class name as a parameter, and null is returned.
						app.getDTTObj().AddMsg(
								1,
								"",
								191,
								"CreateCruscottoDaColmare",
								"Can't find component "
										+ CompNameSpace
										+ " while handling CruscottoDaColmare class factory");
						app.getDTTObj().AddParameter("", "", "ClassName",
								ClassName);
					}
				}
			}
		}
		return newobj;
	}

	public synchronized static void SetClassName(String cn) {
		ClassName = cn;
	}

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_CruscottoDaColmare();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The property metadata is shared by every instance, so the write is done under its lock.
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);

		// OnShow may change the form name; an empty name opens no form and returns null.
		OnShow(ClassName);

		if (ClassName.stringValue().length() > 0) {
			return WebForm.NewInstance(
					(WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(),
					ClassName.stringValue(), OpenAs, this);
		} else
			return null;

	}

	public static boolean IsMyInstance(Object obj) {
		return (obj instanceof CruscottoDaColmare);
	}

	public static String GetClassName(boolean FullName) {
		// The short name drops the package prefix and its dot when Glb.ClassWithPackage reports
		// one, turning "SolvoBex.CruscottoDaColmare" into "CruscottoDaColmare".
		return FullName ? CruscottoDaColmare.class.getName()
				: (Glb.ClassWithPackage(CruscottoDaColmare.class)) ? CruscottoDaColmare.class
						.getName().substring(
								CruscottoDaColmare.class.getPackage().getName()
										.length() + 1)
						: CruscottoDaColmare.class.getName();
	}

	public int initialize() {
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;

		try {
			TransCount = 0;
			QappCommandParameters v_QCP = null;
			// The parameters are bound to the QappCore object's frame and database, with
			// destination "CR".
			v_QCP = new QappCommandParameters(
					MainFrm.QappCoreObject.MainFrm,
					MainFrm.QappCoreObject.IMDB);
			v_QCP.setDESTINATION(new IDVariant("CR"));
			// IDL.Add chains a title, two newlines, an introductory line, then six lines starting
			// with "- ", each preceded by a newline from Tools.getNewLineChar.
			v_QCP.setupCruscottoForAutoInsertion(
					new IDVariant("Gap da colmare"),
					IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(
							IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(
									IDL.Add(IDL.Add(IDL.Add(IDL.Add(IDL.Add(
											new IDVariant("Gap da colmare"),
											Tools.getNewLineChar(
													MainFrm.QappCoreObject.MainFrm,
													MainFrm.QappCoreObject.IMDB)),
											Tools.getNewLineChar(
													MainFrm.QappCoreObject.MainFrm,
													MainFrm.QappCoreObject.IMDB)),
											new IDVariant(
													"I cruscotti del Gap Formativo mostrano per ogni persona dell\u2019Organizzazione i seguenti dati:")),
											Tools.getNewLineChar(
													MainFrm.QappCoreObject.MainFrm,
													MainFrm.QappCoreObject.IMDB)),
											new IDVariant(
													"- Funzione di riferimento")),
									Tools.getNewLineChar(
											MainFrm.QappCoreObject.MainFrm,
											MainFrm.QappCoreObject.IMDB)),
									new IDVariant(
											"- Titolo Formativo con ore minime previste")),
									Tools.getNewLineChar(
											MainFrm.QappCoreObject.MainFrm,
											MainFrm.QappCoreObject.IMDB)),
									new IDVariant(
											"- Data dell\u2019ultimo addestramento fatto")),
									Tools.getNewLineChar(
											MainFrm.QappCoreObject.MainFrm,
											MainFrm.QappCoreObject.IMDB)),
							new IDVariant(
									"- Data del prossimo addestramento")),
							Tools.getNewLineChar(
									MainFrm.QappCoreObject.MainFrm,
									MainFrm.QappCoreObject.IMDB)),
							new IDVariant(
									"- Scadenza del Titolo Formativo")),
							Tools.getNewLineChar(
									MainFrm.QappCoreObject.MainFrm,
									MainFrm.QappCoreObject.IMDB)),
							new IDVariant(
									"- Stato del GAP Formativo")),
					new IDVariant(0L), new IDVariant(""));
			// Fixed numeric and text values go to the base SetData with the parameters; the method
			// returns 0 on success and -1 after reporting an exception through ErrObj.
			super.SetData(v_QCP,
					new IDVariant(69L),
					new IDVariant("Cruscotto da colmare"),
					new IDVariant("To be managed dashboard"),
					new IDVariant(""), new IDVariant(""), new IDVariant("1"),
					new IDVariant(1L), new IDVariant(""), new IDVariant(-1L));
			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("CruscottoDaColmare", "initialize", _e);
			return -1;
		}
	}

	public int execute() {
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;

		try {
			TransCount = 0;
			// Before querying, EXCLUDEHOME is set to -1 and set_Widget receives the boolean value
			// of -1.
			MainFrm.MainFrm.EXCLUDEHOME = new IDVariant(
					-1L);
			MainFrm.set_Widget(new IDVariant(-1L).booleanValue());
			IDVariant v_QUERYSTRING = null;
			// The query string comes from the "allButOk" criteria and is wrapped in a keyword
			// search created with 0, which DataQuery.create turns into the query stored on
			// MainFrm.MainFrm.
			v_QUERYSTRING = SearchCriteria
					.getQueryString(
							new IDVariant("allButOk"),
							MainFrm, IMDB);
			KeywordSearchCriteria v_KSC = null;
			v_KSC = KeywordSearchCriteria.create(new IDVariant(0L),
					v_QUERYSTRING, MainFrm, IMDB);
			// The form is then fetched as FRM_CRUSCOTTO instance 0, and showCruscotto receives 3
			// with the results read from MainFrm.DATAQUERY.
			MainFrm.MainFrm.DATAQUERY = DataQuery.create(v_KSC, MainFrm, IMDB);
			((Cruscotto) MainFrm.GetForm(MyGlb.FRM_CRUSCOTTO, 0))
					.showCruscotto(new IDVariant(3L),
							MainFrm.DATAQUERY.getResults());
			return 0;
		} catch (Exception _e) {
			// Any exception is reported through ErrObj and turned into the return value -1.
			MainFrm.ErrObj.ProcError("CruscottoDaColmare", "execute", _e);
			return -1;
		}
	}
}
