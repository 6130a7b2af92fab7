/*
 * Maps a document with three scalar properties (ID, IdUtente, IDEVENTO) and one child collection
 * of SnapshotPartecipante rows to table QGAP_AFTER_LOAD_SNAPSHOT, using metadata that is built
 * once and shared by all instances. Callers get an instance from create or the factory methods,
 * which run Init and then set the event and user, and they add child rows with addPartecipante.
 * SetMainFrm must have given the document a main frame before any database work, since the query,
 * error and message calls go through MainFrm. In save phase 0, BeforeSave deletes the stored rows
 * for the same event and user. getDeletedPartecipantiComparingSnapshots compares two snapshots by
 * participant ID.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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

public class AfterLoadPatecipantiSnapshot extends IDDocument

{
	
/**
 * Set only while still null in SetMainFrm and never replaced after that; supplies the database
 * object, the error handler and the message list used by the custom methods.
 */
private MyWebEntryPoint MainFrm;
/**
 * Replaced by SetMainFrm when none is set yet or when the offered object reports a larger DBSize.
 */
private IMDBObj IMDB;

/**
 * While null, the factory builds this class directly; once set through SetClassName, the factory
 * asks the application or a component to build a document by this name.
 */
private static String ClassName=null;

/**
 * Scalar property indices 1 to 3, matching the SetProp slots in the metadata and the branches in
 * SetPropByIndex.
 */
public static int AFTLOAPATSNA_ID  = 1 ;
public static int AFTLOAPATSNA_IDUTENTE  = 2 ;
public static int AFTLOAPATSNA_IDEVENTO  = 3 ;
/**
 * Index in the separate numbering of other properties and collections, so its value 1 does not
 * clash with AFTLOAPATSNA_ID.
 */
public static int AFTLOAPATSNA_SNAPSHPARTEC  = 1 ;

/**
 * Size of the aVars value array: three scalar properties plus a zero base offset.
 */
public static int MAX_VARS = 3 ;
public static int BASE_VARS = 0 ;
public static int BASE_COLLS = 0 ;

public IDVariant getID() {
	return this.GetPropDirect(AFTLOAPATSNA_ID);
}
public void setID(IDVariant NewValue) {
	ChangePropDirect(AFTLOAPATSNA_ID, NewValue,false);
}
public IDVariant getIDUTENTE() {
	return this.GetPropDirect(AFTLOAPATSNA_IDUTENTE);
}
public void setIDUTENTE(IDVariant NewValue) {
	ChangePropDirect(AFTLOAPATSNA_IDUTENTE, NewValue,false);
}
public IDVariant getIDEVENTO() {
	return this.GetPropDirect(AFTLOAPATSNA_IDEVENTO);
}
public void setIDEVENTO(IDVariant NewValue) {
	ChangePropDirect(AFTLOAPATSNA_IDEVENTO, NewValue,false);
}
/**
 * The only child collection; GetCollByIndex(1) and GetOtherPropByIndex(1) return it, and
 * SetOtherPropByIndex(1, ...) replaces it.
 */
public IDCollection SNAPSHPARTEC = new IDCollection();

public static void ImdbInit(IMDBObj imdb)

{

}


/**
 * Constructor with no parameters, will not call base methods
 */

public AfterLoadPatecipantiSnapshot() 

{

}

/**
 * Constructor with parameters, will call base methods
 */

public AfterLoadPatecipantiSnapshot(MyWebEntryPoint mainfrm, IMDBObj imdb) 

{

if (mainfrm!=null) //Initialization is deferred when no main frame is given
	{

	SetMainFrm(mainfrm, imdb);

	}

}


public void SetMainFrm(Object mainfrm, Object imdb) 

{

boolean IMDBChanged = false;
// The new IMDB counts as changed only if none is set or it is larger. With a current DBSize of 10,
// an offered DBSize of 8 leaves IMDB as is, and if MainFrm is already set the whole block is
// skipped.
if (imdb!=null && (IMDB==null || ((IMDBObj) imdb).DBSize()>IMDB.DBSize()))

	{

	IMDBChanged = true;

	}

if (MainFrm==null || IMDBChanged==true)

	{

	if (MainFrm==null) //Reassign MainFrm only if not initialized yet

		{

		MainFrm = (MyWebEntryPoint) mainfrm;

		}

	IMDB = (IMDBObj) imdb; //Reassign anyway IMDB

	// The value array is allocated and MyMDOInit.Initialize is run only on the first pass; later
	// re-bindings keep the existing values.
	if (aVars==null)

		{

		aVars = new IDVariant[MAX_VARS+BASE_VARS];

		MyMDOInit.Initialize(this);

		}

	DOMDObj MD= this.GetMD();

	IDCollection c;

	// Passes the frame and IMDB down to each collection (here only SNAPSHPARTEC), so child rows
	// added later share the same context.
	for(int i=1; i<=MD.GetNumColl(); i++)

		{

		c = GetCollByIndex(i);

		c.set_MainFrm(MainFrm);

		c.set_imdb(imdb);

		}

	super.SetMainFrm(mainfrm, imdb);

	}

}


public Object  GetMainFrm() 

{

return MainFrm;

}


public IDDocHelper GetDocHelper() 

{

if (MainFrm!=null)

	{

	return MainFrm.DocHelper;

	}

else

	{

	return null;

	}


}


public Object GetIMDB() 

{

return IMDB;

}


public void RefreshUI() 

{

if (MainFrm!=null)

	{

	MainFrm.set_RefreshUI(true);

	}

}


public LinkedList GetModifiedList() 

{

if (MainFrm!=null)

	{

	return MainFrm.DOModifiedList;

	}

else

	{

	return null;

	}

}

public HashMap GetSchemaCache() 
{
if (MainFrm!=null)
{
return MainFrm.SchemaCache;
}
else
{
return null;
}

}


public IDConnection GetDBObj(boolean Open) 

{
// Open true asks the custom object for DBO(), false for GetDB(); any exception, including a null
// MainFrm, falls through to the base connection.
try
{

if (Open==true)
	{
	return MainFrm.CustomQualibusObject.DBO();
	}
else
	{
	return MainFrm.CustomQualibusObject.GetDB();
	}
} catch (Exception e) {
// Fall back to the local object
}
return super.GetDBObj(Open);

}


private static DOMDObj MDOAfterLoadPatecipantiSnapshot;

/**
 * Synchronized so that concurrent first calls build the shared metadata only once; every later
 * call returns the cached object, which SetPropertyConcept may still change.
 */
public synchronized static DOMDObj GetDOMD_AfterLoadPatecipantiSnapshot()

{

DOMDProp MDP;
DOMDColl MDC;

if (MDOAfterLoadPatecipantiSnapshot!=null)

	{

	return MDOAfterLoadPatecipantiSnapshot;

	}

MDOAfterLoadPatecipantiSnapshot = new DOMDObj();

MDOAfterLoadPatecipantiSnapshot.ObjTag="AfterLoadPatecipantiSnapshot";

MDOAfterLoadPatecipantiSnapshot.ObjGUID="D339BBBF-451B-495E-936E-BDE51A56D74F";

MDOAfterLoadPatecipantiSnapshot.UIName="After Load Patecipanti Snapshot";

MDOAfterLoadPatecipantiSnapshot.Services = 1;

MDOAfterLoadPatecipantiSnapshot.BaseProps = BASE_VARS;

MDOAfterLoadPatecipantiSnapshot.BaseOtherProps = 0;

MDOAfterLoadPatecipantiSnapshot.BaseColls = 0;

MDOAfterLoadPatecipantiSnapshot.DBCode="QGAP_AFTER_LOAD_SNAPSHOT";

MDOAfterLoadPatecipantiSnapshot.DBSchema="..";

MDOAfterLoadPatecipantiSnapshot.SequenceCode="QGAP_AFTER_LOAD_SNAPSHOT_$F";

MDOAfterLoadPatecipantiSnapshot.DBType = 256;

// Registers the primary-key check on ID and the check that the event row exists in
// EVA_TESTATA_EVENTO; the ~~ID~~ and ~~IDEVENTO~~ tokens name this document's properties.
MDOAfterLoadPatecipantiSnapshot.AddQuery("3ECFCB34-A58C-41C7-A38F-D890D44176B8", "AfterLoadPatecipantiSnapshot_PK", "select 1 from QGAP_AFTER_LOAD_SNAPSHOT where ID=~~ID~~", "", 1);

MDOAfterLoadPatecipantiSnapshot.AddQuery("728B4531-518C-4C83-A10A-828FB680FC71", "AfterLoadPatecipantiSnapshot_Evento", "select 1 from EVA_TESTATA_EVENTO where ID_EVENTO=~~IDEVENTO~~", "Evento§~~!IDEVENTO~~=~~IDEVENTO~~", 3);

// Three scalar properties and one other property (the collection), each minus a zero base offset.
MDOAfterLoadPatecipantiSnapshot.SetNumProp(3-BASE_VARS);

MDOAfterLoadPatecipantiSnapshot.SetNumOtherProp(1-BASE_COLLS);

MDP = new DOMDProp();

MDOAfterLoadPatecipantiSnapshot.SetProp(1,MDP);

MDP.Index=AFTLOAPATSNA_ID;

MDP.ObjTag="ID";

MDP.Name="ID";

MDP.UIName="ID";

MDP.GUID="45D1323A-16F6-4E6E-801C-0EE3843931D1";

MDP.Visible=true;

MDP.Concept="DO_ID";

MDP.DataType=12;

MDP.MaxLength=20;

MDP.vScale=0;

MDP.DBCode="ID";

// ID is the primary key and cannot be null; DocIDIdx set below also points at property 1.
MDP.PK=true;

MDP.Nullable=false;

MDP = new DOMDProp();

MDOAfterLoadPatecipantiSnapshot.SetProp(2,MDP);

MDP.Index=AFTLOAPATSNA_IDUTENTE;

MDP.ObjTag="IDUTENTE";

MDP.Name="IdUtente";

MDP.UIName="Id Utente";

MDP.Description="ID Utente who took snapshot\n";

MDP.GUID="FA3541A4-9E3A-43A8-BC37-F9449063AE37";

MDP.Visible=true;

MDP.DataType=1;

MDP.MaxLength=20;

MDP.vScale=0;

MDP.DBCode="ID_UTENTE";

MDP.Nullable=false;

MDP.DescribeRow=true;

MDP = new DOMDProp();

MDOAfterLoadPatecipantiSnapshot.SetProp(3,MDP);

MDP.Index=AFTLOAPATSNA_IDEVENTO;

MDP.ObjTag="IDEVENTO";

MDP.Name="IDEVENTO";

MDP.UIName="ID EVENTO";

MDP.GUID="D3F8900B-162F-4289-AC05-F1A8372ED940";

MDP.Visible=true;

MDP.DataType=1;

MDP.MaxLength=10;

MDP.vScale=0;

MDP.DBCode="ID_EVENTO";

MDP.FK=true;

MDP.Nullable=false;

// Describes the collection as an object-valued property so that it can be reached by index through
// GetOtherPropByIndex.
MDP = new DOMDProp();

MDOAfterLoadPatecipantiSnapshot.SetOtherProp(1,MDP);

MDP.Index=AFTLOAPATSNA_SNAPSHPARTEC;

MDP.ObjTag="SNAPSHPARTEC";

MDP.Name="SnapshotPartecipanti";

MDP.UIName="Snapshot Partecipanti";

MDP.GUID="831AD506-9843-45D3-B973-CC560942486D";

MDP.Visible=true;

MDP.DataType=13;

MDP.DataTypeName="IDCollection";

MDP.ChildrenName="SnapshotPartecipante";

MDP.MaxLength=9;

MDP.vScale=0;

MDOAfterLoadPatecipantiSnapshot.SetNumColl(1-BASE_COLLS);

MDC = new DOMDColl();

MDOAfterLoadPatecipantiSnapshot.SetColl(1,MDC);

MDC.Index=1;

MDC.Name="SnapshotPartecipanti";

MDC.ChildrenName="SnapshotPartecipante";

MDC.Visible=true;

// Links parent and children: each child's AFTLOAPASNID column refers to this document's ID.
MDC.PKColl.add("ID");
MDC.FKColl.add("AFTLOAPASNID");

MDOAfterLoadPatecipantiSnapshot.DocIDIdx = 1;

return MDOAfterLoadPatecipantiSnapshot;

}


public DOMDObj GetMD()

{

DOMDObj md;

md = GetDOMD_AfterLoadPatecipantiSnapshot();

// Binds the shared metadata to the current main frame on each call before returning it.
IOTConnector.InitMetadata(GetMainFrm(), md);

return md;

}


public DOMDObj GetMD(String ClassName)

{

try

	{

	// Returns null after printing the exception to standard error if the lookup fails.
	return MyMDOInit.GetMetaData(ClassName);

	}

catch(Exception e)

	{

	System.err.println("[AfterLoadPatecipantiSnapshot.GetMD] Exception while computing MetaData: " + e);

	}

return null;

}


//Given a class name creates a new Document, initializing its MainFrm 

public IDDocument CreateDocument(String ClassName) 

{

IDDocument d;



try

{

d = (IDDocument)MyMDOInit.CreateDocument(ClassName);

// Tries the local factory first and then the main frame. If both yield null, the SetMainFrm call
// below throws, and the catch returns null.
if (d==null && MainFrm!=null) //Not found locally

	{

	d = MainFrm.CreateDocument(ClassName); //fall back to the main frame

	}

d.SetMainFrm(MainFrm, IMDB);

return d;

}

catch (Exception e)

{

System.err.println("[AfterLoadPatecipantiSnapshot.CreateDocument] Exception while creating document: " + e);

}

return null;

}


//InitDefaults initializes Properties default values
public void InitDefaults()


{

super.InitDefaults();

}


//Sets up document internals
public void Init()
throws Exception
{
// Defaults are applied before the metadata-driven initialisation.
InitDefaults();

MDOInit.Init(this);

}


//Implements PropSetByIndex called by common subsystem
public void SetPropByIndex(int Idx, IDVariant NewValue) 

{

// Routes a scalar index to its typed setter; any other index is handled by the base class.
if (Idx==AFTLOAPATSNA_ID)
	{

	setID(NewValue);

	}

else if (Idx==AFTLOAPATSNA_IDUTENTE)
	{

	setIDUTENTE(NewValue);

	}

else if (Idx==AFTLOAPATSNA_IDEVENTO)
	{

	setIDEVENTO(NewValue);

	}

else

	{

	super.SetPropByIndex(Idx,NewValue);

	}

}


//Implements GetObjPropByIndex called by common subsystem

public Object GetOtherPropByIndex(int Idx) 

{

switch (Idx)

{

case 1:

	return SNAPSHPARTEC;

default:

	return super.GetOtherPropByIndex(Idx);

}

}


//Implements SetObjPropByIndex called by common subsystem
public void SetOtherPropByIndex(int Idx, Object NewValue) 

{

switch (Idx)

{

case 1:

	// A value that is not an IDCollection makes this cast throw; the base class also receives
	// every index after the local switch.
	SNAPSHPARTEC = (IDCollection) NewValue;

	break;

default:

	break;

}

super.SetOtherPropByIndex(Idx, NewValue);

}


public IDCollection GetCollByIndex(int Idx) 

{

IDCollection o;

// With BASE_COLLS at 0, only index 1 maps to SNAPSHPARTEC.
if (Idx==1+BASE_COLLS)

	{

	o = SNAPSHPARTEC;

	}

else

	{

	o = super.GetCollByIndex(Idx);

	}

return o;

}


public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) 

{

}

 


//Implement GetValueSource: builds the value source query, falling back to the superclass
public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) 
{

String[] SqlText = new String[6];

if (SqlText[0]==null) //Fallback when not implemented

	{

	super.GetValueSource( SQLStmt,  ColAssignment,  Coll, DummyDoc);

	return;

	}

StringBuffer SQL = new StringBuffer();

for (int i=0; i < 6; i++)

	{

	if (SqlText[i]!=null)

		{

		SQL.append(SqlText[i]);

		if (i==2) //index of Where

			{

			 IDVariant AddWC= new IDVariant();

			DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L) , AddWC);

			if (AddWC.stringValue().length() > 0) 

				{

				if (SqlText[i].length() == 0)

					{

					SQL.append(" where ");

					}

				else

					{

					SQL.append(" and ");

					}

				SQL.append(AddWC);

				}


			}

		}

	}

 SQLStmt.set(new IDVariant(SQL.toString()));

}


public void InternalValidate(int Reason, IDVariant bError) 

{

MDOInit.InternalValidate(this, Reason, bError);

}


/**
 * Returns an empty expression for every property index.
 */
public String GetDBExpr(int PropIdx) 
{
String ParExpr = "";
return ParExpr;

}


public static AfterLoadPatecipantiSnapshot CreateAfterLoadPatecipantiSnapshot()

{

return CreateAfterLoadPatecipantiSnapshot(null, null);

}


public static AfterLoadPatecipantiSnapshot CreateAfterLoadPatecipantiSnapshot( Object mainfrm, Object imdb)

{

return CreateAfterLoadPatecipantiSnapshot(mainfrm, imdb, null);

}


public static AfterLoadPatecipantiSnapshot CreateAfterLoadPatecipantiSnapshot(Object mainfrm, Object imdb, Object mainfrmCF)
{
AfterLoadPatecipantiSnapshot newobj = null;
// Without a registered class name, builds this class directly; the mainfrmCF argument is used only
// in the named-class path.
if (ClassName==null)
{
newobj = new AfterLoadPatecipantiSnapshot((MyWebEntryPoint)mainfrm, (IMDBObj) imdb);
}
else
{
if (mainfrm==null)
{
// Uses the fallback frame only when no main frame was passed; if both are null, the method returns
// null.
mainfrm = mainfrmCF;
}
if (mainfrm!= null)
{
IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
// A name without a dot is created by the application. Otherwise the text before the last dot picks
// the component: "A.B.Doc" looks up component "A.B" and creates "Doc" there. A missing component
// logs message 191 and leaves the result null.
if (ClassName.lastIndexOf('.')==-1)
{
newobj = (AfterLoadPatecipantiSnapshot)app.CreateDocument(ClassName);
}
else
{
String CompNameSpace=ClassName.substring(0, ClassName.lastIndexOf('.'));
WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
if (cmp!=null)
{
newobj = (AfterLoadPatecipantiSnapshot)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
}
else
{
app.getDTTObj().AddMsg(1,"", 191, "CreateAfterLoadPatecipantiSnapshot","Can't find component " + CompNameSpace + " while handling AfterLoadPatecipantiSnapshot class factory");
app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
}
}
}
}
return newobj;

}


public synchronized static void SetClassName(String cn)

{

ClassName=cn;

}


public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)

{

DOMDObj MD = GetDOMD_AfterLoadPatecipantiSnapshot();

DOMDProp MPR;


MPR = MD.GetProp(PropIdx.intValue());

// Locks the property entry because the metadata object is shared by every instance.
synchronized(MPR)

{

MPR.Concept = Concept.stringValue();

}


}


public WebForm Show(int OpenAs)

{

DOMDObj  MD = GetMD();

IDVariant ClassName;

ClassName = new IDVariant(MD.FormName);

// OnShow may change the form name. An empty name opens no form and returns null.
OnShow(ClassName);

if (ClassName.stringValue().length() > 0)

	{

	WebForm tstform = WebForm.NewInstance((WebEntryPoint) this.GetMainFrm(),(IMDBObj) this.GetIMDB(),ClassName.stringValue(),OpenAs,this);

	return tstform;

	}

else

	{

	return null;

	}

}

public static boolean IsMyInstance(Object obj)

{

return (obj instanceof AfterLoadPatecipantiSnapshot);

}

public static String GetClassName(boolean FullName)
{
// With FullName false and a class that has a package, strips the package prefix, so
// "SolvoBex.AfterLoadPatecipantiSnapshot" becomes "AfterLoadPatecipantiSnapshot".
return FullName ? AfterLoadPatecipantiSnapshot.class.getName() : (Glb.ClassWithPackage(AfterLoadPatecipantiSnapshot.class) ?AfterLoadPatecipantiSnapshot.class.getName().substring(AfterLoadPatecipantiSnapshot.class.getPackage().getName().length()+1)
  :  AfterLoadPatecipantiSnapshot.class.getName());
}



/**
 * Aggiunge un partecipante alla collezione
 */
public int addPartecipante(IDVariant idDipendente) {
	StringBuffer SQL= new StringBuffer();
	int TransCount=0;
	int ReturnStatus=0;
	
	try
	{
	ReturnStatus=0;
	
	//  Aggiunge un partecipante alla collezione
	SnapshotPartecipante v_SP= null;
	// Builds the child with the parent's frame and IMDB and runs Init before setting the
	// participant ID. Returns 0 on success, or -1 after the error is reported through
	// MainFrm.ErrObj.
	v_SP= new SnapshotPartecipante(MainFrm, IMDB);
	v_SP.Init();
	v_SP.setIDPARTECIPAN(new IDVariant(idDipendente));
	SNAPSHPARTEC.Add(v_SP);
	
	return ReturnStatus;
	} catch(Exception e) {
		MainFrm.ErrObj.ProcError("AfterLoadPatecipantiSnapshot", "addPartecipante", e);
		return -1;
	}
}
/**
 * Crea un istanza di Snapshot Partecipante Allievo training
 */
public static AfterLoadPatecipantiSnapshot create(IDVariant idEvento, IDVariant idUtente, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
	StringBuffer SQL= new StringBuffer();
	int TransCount=0;
	int ReturnStatus=0;
	
	try
	{
	ReturnStatus=0;
	// Crea un istanza di Snapshot Partecipante Allievo training
	AfterLoadPatecipantiSnapshot v_ALPS= null;
	// Init runs before the event and user are set, so the defaults do not overwrite them. Returns
	// null after reporting any error.
	v_ALPS= new AfterLoadPatecipantiSnapshot(MainFrm, IMDB);
	v_ALPS.Init();
	v_ALPS.setIDEVENTO(new IDVariant(idEvento));
	v_ALPS.setIDUTENTE(new IDVariant(idUtente));
	return v_ALPS;
	} catch(Exception e) {
		MainFrm.ErrObj.ProcError("AfterLoadPatecipantiSnapshot", "create", e);
		return null;
	}
}
/**
 * Confronta due snapshot e restituisce la collezione dei dipendenti presenti nel vecchio snapshot, ma non nell'attuale
 */
public static IDCollection getDeletedPartecipantiComparingSnapshots(AfterLoadPatecipantiSnapshot oldSnapshot, AfterLoadPatecipantiSnapshot lastSnapshot, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
	StringBuffer SQL= new StringBuffer();
	int TransCount=0;
	int ReturnStatus=0;
	
	try
	{
	ReturnStatus=0;
	
	//  Confronta due snapshot e restituisce la collezione dei dipendenti presenti nel vecchio snapshot, ma non nell'attuale
	IDCollection v_DELETEPARTEC=null;
	v_DELETEPARTEC= new IDCollection();
	// For each old participant, scans the whole latest snapshot, giving n×m comparisons. For
	// example, old {A,B,C} against latest {A,C} yields {B}.
	for (ListIterator L2 = oldSnapshot.SNAPSHPARTEC.GetLoopCollection().listIterator();L2.hasNext(); ) {
		SnapshotPartecipante C2_SNAPSHPARTEC=(SnapshotPartecipante) L2.next();
	
	IDVariant v_OLDPARTEFOUN= new IDVariant(0,IDVariant.INTEGER);
	for (ListIterator L3 = lastSnapshot.SNAPSHPARTEC.GetLoopCollection().listIterator();L3.hasNext(); ) {
		SnapshotPartecipante C3_SNAPSHPARTEC=(SnapshotPartecipante) L3.next();
	if (C2_SNAPSHPARTEC.getIDPARTECIPAN().equals(C3_SNAPSHPARTEC.getIDPARTECIPAN(),true)) {{
	if (true)
	{
	// A non-zero flag means a match was found. The break stops the inner scan, and the check below
	// skips rows that were found.
	v_OLDPARTEFOUN= new IDVariant(-1L);
	break;
	
	} } } } // next C3_SNAPSHPARTEC
	
	if (!v_OLDPARTEFOUN.booleanValue())
	{
	v_DELETEPARTEC.Add(C2_SNAPSHPARTEC);
	
	} } // next C2_SNAPSHPARTEC
	
	return v_DELETEPARTEC;
	} catch(Exception e) {
		MainFrm.ErrObj.ProcError("AfterLoadPatecipantiSnapshot", "getDeletedPartecipantiComparingSnapshots", e);
		return null;
	}
}
/**
 * Elimina l'ultimo snapshot associato all'utente evento se esiste
 */
private int deleteOldSnapshotIfExisting() {
	StringBuffer SQL= new StringBuffer();
	int TransCount=0;
	int ReturnStatus=0;
	
	try
	{
	ReturnStatus=0;
	
	//  Elimina l'ultimo snapshot associato all'utente evento se esiste
	IDVariant v_SNAPSHOTSTOB = new IDVariant(0,IDVariant.INTEGER);
	SQL= new StringBuffer();
	SQL.append("select ");
	SQL.append("  COUNT(*) as COUNT1 ");
	SQL.append("from ");
	SQL.append("  QGAP_AFTER_LOAD_SNAPSHOT A ");
	// Both filter values pass through IDL.CSql with the connection, which formats them for the SQL
	// text.
	SQL.append("where (A.ID_EVENTO = " + IDL.CSql( this.getIDEVENTO()  ,1, MainFrm.CustomQualibusObject.DBO()) + ") ");
	SQL.append("and   (A.ID_UTENTE = " + IDL.CSql( this.getIDUTENTE()  ,1, MainFrm.CustomQualibusObject.DBO()) + ") ");
	IDCachedRowSet QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
	if (!QV.EOF())
	{
	QV.MoveNext();
	
	}
	if (!QV.EOF())
	{
	v_SNAPSHOTSTOB = QV.Get("COUNT1",IDVariant.INTEGER);
	
	}
	QV.Close();
	// A zero count only adds an informational message; it does not return, so the delete below
	// still runs.
	if (v_SNAPSHOTSTOB.equals(new IDVariant(0L),true))
	{
	MainFrm.DTTObj.Add(new IDVariant("existing Snapshot not found, no need to delete it").stringValue(),new IDVariant(999L).intValue(),new IDVariant(3L).intValue());
	
	}
	
	SQL= new StringBuffer();
	// Removes every stored row for this event and user pair, not just the latest one.
	SQL.append("delete from QGAP_AFTER_LOAD_SNAPSHOT ");
	SQL.append("where (ID_EVENTO = " + IDL.CSql( this.getIDEVENTO()  ,1, MainFrm.CustomQualibusObject.DBO()) + ") ");
	SQL.append("and   (ID_UTENTE = " + IDL.CSql( this.getIDUTENTE()  ,1, MainFrm.CustomQualibusObject.DBO()) + ") ");
	MainFrm.CustomQualibusObject.DBO().Execute(SQL);
	return ReturnStatus;
	} catch(Exception e) {
		MainFrm.ErrObj.ProcError("AfterLoadPatecipantiSnapshot", "deleteOldSnapshotIfExisting", e);
		return -1;
	}
}
/**
 * Evento di pre-saving
 */
public  void BeforeSave(IDVariant  Skip, IDVariant  Cancel, IDVariant  Phase) {
	StringBuffer SQL= new StringBuffer();
	int TransCount=0;
	int ReturnStatus=0;
	
	try
	{
	ReturnStatus=0;
	// Acts only in phase 0. A non-zero status from the delete sets Cancel to -1, and any exception
	// is rethrown as a RuntimeException prefixed with "BeforeSave".
	if (Phase.equals(new IDVariant(0L),true)) {{
	if (true)
	{
	ReturnStatus=this.deleteOldSnapshotIfExisting();
	if (ReturnStatus!=0) Cancel.set(new IDVariant(-1L));
	
	} } }
	
	} catch(Exception e) {
		throw new RuntimeException("BeforeSave"+" - "+ e.getMessage(),e);
	}
	
	
}
}
