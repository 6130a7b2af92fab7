/*
 * Defines a data-bound document for the QGAP_SNAPSHOT_PARTECIPANTI table, with three properties:
 * ID, participant ID and a link to an after-load snapshot record. Property values live in the
 * inherited aVars slots and are read and written by index through GetPropDirect and
 * ChangePropDirect. Table, column, query and link metadata is built once into a static DOMDObj,
 * shared by every instance and returned by GetMD. SetMainFrm must run before framework services
 * work, since the main frame supplies the doc helper, modified list, schema cache and database
 * connection. A static factory either constructs the class directly or delegates to a configured
 * class name.
 */
package SolvoBex;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDLinkedDoc;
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

public class SnapshotPartecipante extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	private static String ClassName = null;

	/**
	 * Each index is both a metadata slot passed to MD.SetProp and a position read by
	 * GetPropDirect, so values must stay 1 to MAX_VARS.
	 */
	public static int SNAPSHPARTEC_ID = 1; 
	public static int SNAPSHPARTEC_IDPARTECIPAN = 2; 
	public static int SNAPSHPARTEC_AFTLOAPASNID = 3; 
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	private static DOMDObj MDOSnapshotPartecipante;



	public IDVariant getID() {
		return GetPropDirect(SNAPSHPARTEC_ID);
	}

	public void setID(IDVariant NewValue) {
		ChangePropDirect(SNAPSHPARTEC_ID, NewValue, false);
	}
	public IDVariant getIDPARTECIPAN() {
		return GetPropDirect(SNAPSHPARTEC_IDPARTECIPAN);
	}

	public void setIDPARTECIPAN(IDVariant NewValue) {
		ChangePropDirect(SNAPSHPARTEC_IDPARTECIPAN, NewValue, false);
	}
	public IDVariant getAFTLOAPASNID() {
		return GetPropDirect(SNAPSHPARTEC_AFTLOAPASNID);
	}

	public void setAFTLOAPASNID(IDVariant NewValue) {
		ChangePropDirect(SNAPSHPARTEC_AFTLOAPASNID, NewValue, false);
	}

	public static void ImdbInit(IMDBObj IMDB) {
	}

	public SnapshotPartecipante() {
	}


	public SnapshotPartecipante(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null) {
			SetMainFrm(w, imdb);
		}
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb when none is stored yet or the new one reports a larger
		// DBSize. For example, sizes 5 then 8 replace the stored object, but a second object of
		// size 8 does not.
		boolean IMDBChanged = ((imdb != null) && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		
		// The main frame is set only the first time, while the IMDB object may be swapped later
		// when the size test above passes.
		if (MainFrm == null || IMDBChanged) {
			if (MainFrm == null) {
				MainFrm = (MyWebEntryPoint)mainfrm;
			}
			IMDB = (IMDBObj)imdb;						
			// Slots are allocated and initialized once, so later calls with a larger IMDB keep the
			// property values already held.
			if (aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);


			}

			DOMDObj MD = GetMD();
			// NumColl equals BASE_COLLS, which is zero, so this loop does not run.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}

			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm() {
		return MainFrm;
	}

	public IDDocHelper GetDocHelper() {
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		}
		return null;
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
		}
		return null;
	}

	public HashMap GetSchemaCache() {
		if (MainFrm != null) {
			return MainFrm.SchemaCache;
		}
		return null;
	}

	public IDConnection GetDBObj(boolean Open) {
		try {
			// If MainFrm is null or the lookup throws, the exception is dropped and the base
			// connection is returned.
			return (Open ? MainFrm.CustomQualibusObject.DBO() : MainFrm.CustomQualibusObject.GetDB());
		} catch (Exception e) {
		}
		return super.GetDBObj(Open);
	}


	/**
	 * Builds the metadata lazily on first call and caches it in a static field; the synchronized
	 * modifier keeps concurrent first calls from building it twice.
	 */
	public static synchronized DOMDObj GetDOMD_SnapshotPartecipante() {
		if (MDOSnapshotPartecipante != null) {
			return MDOSnapshotPartecipante;
		}
		MDOSnapshotPartecipante = new DOMDObj();
		DOMDObj MD = MDOSnapshotPartecipante;
		DOMDProp MDP;
		DOMDLinkedDoc DOC;

		MD.ObjTag = "SnapshotPartecipante";
		MD.ObjGUID = "5321BE69-94CA-40FE-8F86-78703D9EA742";
		MD.UIName = "Snapshot Partecipante";
		MD.Services = 1;
		MD.BaseProps = BASE_VARS;
		MD.BaseOtherProps = 0; 
		MD.BaseColls = BASE_COLLS;
		MD.DBCode = "QGAP_SNAPSHOT_PARTECIPANTI";
		MD.DBSchema = "..";
		MD.SequenceCode = "QGAP_SNAPSHOT_PARTECIPANTI_$F";
		MD.DBType = 256;
		// The ~~name~~ markers are placeholders for property values, such as ~~ID~~ for the
		// primary key.
		MD.AddQuery("46A2E115-5FD4-4826-9125-B2680AF4915A", "SnapshotPartecipanti_PK", "select 1 from QGAP_SNAPSHOT_PARTECIPANTI where ID=~~ID~~", "", 1);
		MD.AddQuery("11C7273F-7C1D-47CB-8F2C-CDF30A0287D1", "SnapshotPartecipanti_AfterLoadPatecipantiSnapshot", "select 1 from QGAP_AFTER_LOAD_SNAPSHOT where ID=~~AfterLoadPatecipantiSnapshotID~~", "After Load Patecipanti Snapshot§", 3);
		// Slots 1 to 3 below are filled in the same order as the SNAPSHPARTEC_ index constants.
		MD.SetNumProp(MAX_VARS + BASE_VARS);
		MD.SetNumOtherProp(0);
		MDP = new DOMDProp();
		MD.SetProp(1, MDP);
		MDP.Index = SNAPSHPARTEC_ID;
		MDP.ObjTag = "ID";
		MDP.Name = "ID";
		MDP.UIName = "ID";
		MDP.GUID = "04DE204F-5522-4A69-BB17-C7D80ADBBDCD";
		MDP.Visible = true;
		MDP.Concept = "DO_ID";
		MDP.DataType = 12;
		MDP.MaxLength = 20;
		MDP.vScale = 0;
		MDP.DBCode = "ID";
		MDP.PK = true;
		MDP.Nullable = false;
		MDP = new DOMDProp();
		MD.SetProp(2, MDP);
		MDP.Index = SNAPSHPARTEC_IDPARTECIPAN;
		MDP.ObjTag = "IDPARTECIPAN";
		MDP.Name = "IDPartecipante";
		MDP.UIName = "ID Partecipante";
		MDP.Description = "ID Dipendente of partecipante\n";
		MDP.GUID = "02D319E4-1B5C-402D-ADE5-CBEECF0130E1";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 20;
		MDP.vScale = 0;
		MDP.DBCode = "ID_PARTECIPANTE";
		MDP.Nullable = false;
		MDP.DescribeRow = true;
		MDP = new DOMDProp();
		MD.SetProp(3, MDP);
		MDP.Index = SNAPSHPARTEC_AFTLOAPASNID;
		MDP.ObjTag = "AFTLOAPASNID";
		MDP.Name = "AfterLoadPatecipantiSnapshotID";
		MDP.UIName = "After Load Patecipanti Snapshot ID";
		MDP.GUID = "0DFF3CEC-405F-4189-ACB8-E99A009F7F7E";
		MDP.Visible = true;
		MDP.Concept = "DO_ID";
		MDP.DataType = 12;
		MDP.MaxLength = 20;
		MDP.vScale = 0;
		DOC = new DOMDLinkedDoc("AfterLoadPatecipantiSnapshot", 1);
		MDP.LinkedDoc = DOC;
		DOC.SetName("AfterLoadPatecipantiSnapshot");
		// Ties the ID property of the linked document to property 3 here, so the FK column holds
		// that document's key.
		DOC.SetLinkedProp(0, AfterLoadPatecipantiSnapshot.AFTLOAPATSNA_ID, SNAPSHPARTEC_AFTLOAPASNID);
		MDP.DBCode = "ID_AFTER_LOAD_PARTECIPANTI_SNAPSHOT";
		MDP.FK = true;
		MDP.Nullable = false;
		MD.SetNumColl(BASE_COLLS);


		// Marks property 1, the ID primary key, as the document identifier.
		MD.DocIDIdx = 1;
		return MDOSnapshotPartecipante;
	}

	public DOMDObj GetMD() {
		DOMDObj md = SnapshotPartecipante.GetDOMD_SnapshotPartecipante();
		// Runs on every call, not only when the cached metadata is first built.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {
		try {
			// Looks up metadata by class name through the generated initializer; any failure is
			// printed to standard error and null is returned.
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[SnapshotPartecipante.GetMD] Exception while computing MetaData: "
					+ e);
		}
		return null;
	}

	public IDDocument CreateDocument(String ClassName) {
		try {
			// Tries the generated initializer first and falls back to the main frame. Any
			// exception, including a null document when no main frame is set, is printed and null
			// returned.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null) {
				d = MainFrm.CreateDocument(ClassName);
			}
			// The new document shares this instance's main frame and IMDB object.
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err
					.println("[SnapshotPartecipante.CreateDocument] Exception while creating document: "
							+ e);
		}
		return null;
	}

	public void InitDefaults() {
		super.InitDefaults();

	}

	public void Init() throws Exception {
		// Defaults are applied before the generated initializer runs.
		InitDefaults();
		MDOInit.Init(this);

	}

	/**
	 * Routes indices 1 to 3 to their typed setters; any other index goes to the base class.
	 */
	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		if (Idx == SnapshotPartecipante.SNAPSHPARTEC_ID) {
			setID(NewValue);
		} else if (Idx == SnapshotPartecipante.SNAPSHPARTEC_IDPARTECIPAN) {
			setIDPARTECIPAN(NewValue);
		} else if (Idx == SnapshotPartecipante.SNAPSHPARTEC_AFTLOAPASNID) {
			setAFTLOAPASNID(NewValue);
		} else {
			super.SetPropByIndex(Idx, NewValue);
		}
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
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
			IDCollection Coll, IDDocument DummyDoc) {
		// A freshly allocated array holds only nulls, so the first check passes and the base
		// implementation builds the statement.
		String[] SqlText = new String[6];
		// No custom value source query: use the base implementation
		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				// Fragment 2 is where a where clause is joined. OnSQLQuery may return an extra
				// condition, added with " where " if that fragment is empty and with " and "
				// otherwise.
				if (i == 2) {
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L),
							AddWC);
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
		// Validation is delegated to the generated initializer, which reports failure through
		// bError.
		MDOInit.InternalValidate(this, Reason, bError);


	}

	public String GetDBExpr(int PropIdx) {
		return "";
	}

	public static SnapshotPartecipante CreateSnapshotPartecipante() {
		return CreateSnapshotPartecipante(null, null);
	}

	/**
	 * Passes null for the fallback main frame.
	 */
	public static SnapshotPartecipante CreateSnapshotPartecipante(Object mainfrm, Object imdb) {
		return CreateSnapshotPartecipante(mainfrm, imdb, null);
	}

	public static SnapshotPartecipante CreateSnapshotPartecipante(Object mainfrm, Object imdb,
			Object mainfrmCF) {
		SnapshotPartecipante newobj = null;
		// With no class name configured, the class is constructed directly; otherwise creation
		// goes through the application so a replacement class can be used.
		if (ClassName == null) {
			newobj = new SnapshotPartecipante((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		} else {
			// Falls back to mainfrmCF when no main frame is given. If both are null, no object is
			// created and null is returned.
			if (mainfrm == null) {
				mainfrm = mainfrmCF;
			}
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application itself. A name like
				// "Comp.Doc" splits into component namespace "Comp" and document name "Doc".
				if (ClassName.lastIndexOf('.') == -1) {
					newobj = (SnapshotPartecipante)app.CreateDocument(ClassName);
				} else {
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null) {
						newobj = (SnapshotPartecipante)cmp.CreateDocument(ClassName
								.substring(ClassName.lastIndexOf('.') + 1));
					} else {
						// When the component is missing, a message and a ClassName parameter are
						// logged and null is returned.
						app.getDTTObj()
								.AddMsg(
										1,
										"",
										191,
										"CreateSnapshotPartecipante",
										"Can't find component " + CompNameSpace
												+ " while handling SnapshotPartecipante class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	/**
	 * Affects every later call to the factory in the process.
	 */
	public static synchronized void SetClassName(String cn) {
		ClassName = cn;
	}


	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		// Changes the cached metadata shared by all instances, not just one document, and locks on
		// the property object while writing.
		DOMDObj MD = GetDOMD_SnapshotPartecipante();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}

	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may change the form name; an empty name after the call means no form is opened
		// and null is returned.
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0) {
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName
					.stringValue(), OpenAs, this);
		}
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return (obj instanceof SnapshotPartecipante);
	}

	public static String GetClassName(boolean FullName) {
		// With FullName false and Glb.ClassWithPackage true, the package name and its dot are cut
		// off, so "SolvoBex.SnapshotPartecipante" becomes "SnapshotPartecipante".
		return (FullName ? SnapshotPartecipante.class.getName() : (Glb
				.ClassWithPackage(SnapshotPartecipante.class) ? SnapshotPartecipante.class
				.getName().substring(
						SnapshotPartecipante.class.getPackage().getName().length() + 1)
				: SnapshotPartecipante.class.getName()));
	}
}
