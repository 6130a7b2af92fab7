/*
 * Wraps an array of IDs as a search-criteria document whose metadata adds one private "other"
 * property, INPUTARRAY, on top of the SearchCriteria base. The static create factory builds an
 * instance bound to an entry point and IMDB, sets its TYPE and stores the array, which getIds
 * hands back. Metadata is built once into a static cache. The index-based accessors route
 * other-property index 1 to the array field and pass everything else to the base class. The
 * class-factory overloads can instead build an instance by a configured class name, through the
 * application or a namespaced component.
 */
package SolvoBex;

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

public class ArraySearchCriteria extends SearchCriteria 
{
public static void ImdbInit(IMDBObj IMDB)
{
};
public ArraySearchCriteria()
{
}
public ArraySearchCriteria(MyWebEntryPoint w, IMDBObj imdb)
{
	if (w != null)
		SetMainFrm(w,imdb);
}
public void SetMainFrm(Object mainfrm , Object imdb)
{
	int i;
	// IMDBChanged is true only when a new IMDB arrives and either none is held or the new one
	// reports a larger DBSize, so a same-size or smaller IMDB is ignored once a main frame is set.
	boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
	if (MainFrm == null || IMDBChanged)
	{
		// The main frame is set only the first time; later calls with a bigger IMDB replace the
		// IMDB but keep the original frame.
		if (MainFrm == null) 
			MainFrm = (MyWebEntryPoint) mainfrm;
		IMDB = (IMDBObj)imdb;
		// aVars is allocated and initialized only once, sized MAX_VARS + BASE_VARS, which is 0 + 1
		// = 1 slot with the current values.
		if (aVars == null)
		{	
			aVars = new IDVariant[ MAX_VARS + BASE_VARS ] ;
			MyMDOInit.Initialize(this);				
		}
		DOMDObj MD = GetMD();
		// Collections are indexed from 1 to GetNumColl inclusive; because the metadata calls
		// SetNumColl(BASE_COLLS) and BASE_COLLS is 0, this loop currently runs no times.
		for (i = 1; i<= (MD.GetNumColl()) ; i++)
		{	
			IDCollection c = GetCollByIndex(i);
			c.set_MainFrm(MainFrm);
			c.set_imdb(imdb);
		}
		// The base class receives the same frame and IMDB so its own state follows this object's.
		super.SetMainFrm(mainfrm ,imdb);
	}
}
public Object GetMainFrm()
{
	return MainFrm;
}
public IDDocHelper GetDocHelper()
{
	if (MainFrm != null)
		return MainFrm.DocHelper;
	else
		return null;
}
public Object    GetIMDB()
{
	return IMDB;
}
public void RefreshUI()
{
	if (MainFrm != null)
		MainFrm.set_RefreshUI(true);
}
public LinkedList GetModifiedList()
{
	if (MainFrm != null)
		return MainFrm.DOModifiedList;
	else
	return null;
}
public HashMap GetSchemaCache()
{
	if (MainFrm != null)
		return MainFrm.SchemaCache;
	else
	return null;
}
public IDConnection GetDBObj(boolean Open)
{
	return super.GetDBObj(Open);
}
private static DOMDObj MDOArraySearchCriteria = null;
/**
 * Builds the metadata on first use and caches it in a static field; the method is synchronized so
 * concurrent first callers share one instance.
 */
public static synchronized DOMDObj GetDOMD_ArraySearchCriteria()
{
	if (MDOArraySearchCriteria != null) return MDOArraySearchCriteria;
	MDOArraySearchCriteria = new DOMDObj(); 
	MDOArraySearchCriteria.ObjTag = "ArraySearchCriteria";
	MDOArraySearchCriteria.ObjGUID = "78E20D57-40E5-4E8C-B97C-FF5E96F1F793";
	MDOArraySearchCriteria.UIName = "Array Search Criteria";
	MDOArraySearchCriteria.Services = 0;
	MDOArraySearchCriteria.BaseProps = 1;
	MDOArraySearchCriteria.BaseOtherProps = 0;
	MDOArraySearchCriteria.BaseColls = BASE_COLLS;
	// A failure to fetch the base metadata is swallowed, leaving BaseMD unset.
	try{	MDOArraySearchCriteria.BaseMD=  MyMDOInit.GetMetaData("SearchCriteria");}catch (Exception e){};
	MDOArraySearchCriteria.SetNumProp(0);
	// The metadata has zero regular properties and one other property, and INPUTARRAY sits in
	// other-property slot 1, matching case 1 in GetOtherPropByIndex and SetOtherPropByIndex.
	MDOArraySearchCriteria.SetNumOtherProp(1) ;
	/* 1: INPUTARRAY */
			{
	DOMDProp MDP = new DOMDProp();
	MDOArraySearchCriteria.SetOtherProp(1, MDP);
	MDP.Index = 1;
	MDP.ObjTag = "INPUTARRAY";
	MDP.Name = "InputArray";
	MDP.UIName = "Input Array";
	MDP.GUID = "925B4F8D-8531-4AC1-A72F-106B2FC32797";
	MDP.DataType = 13;
	MDP.DataTypeName = "IDArray";
	MDP.MaxLength = 50;
	MDP.vScale = 0;
	MDP.Private = true;
	}
	MDOArraySearchCriteria.SetNumColl(BASE_COLLS);
	return MDOArraySearchCriteria;
}
public DOMDObj GetMD()
{
	DOMDObj md = GetDOMD_ArraySearchCriteria();
	// The cached metadata is shared, so InitMetadata is applied on every call with the current
	// main frame.
	IOTConnector.InitMetadata(GetMainFrm(),md);	
	return md;
}
public DOMDObj GetMD(String ClassName)
{
	try{return MyMDOInit.GetMetaData(ClassName);}
	catch (Exception e) { System.err.println("[ArraySearchCriteria.GetMD] Exception while computing MetaData: " + e); return null;}
}

/**
 * Tries the metadata factory first and falls back to the main frame, then binds the result to this
 * object's frame and IMDB; any exception is printed to stderr and null is returned.
 */
public IDDocument CreateDocument(String ClassName) 
{
	try
	{	IDDocument d;
		d = MyMDOInit.CreateDocument(ClassName);
		if (d == null && MainFrm != null) 
		{
			d = MainFrm.CreateDocument(ClassName);
		}
		d.SetMainFrm(MainFrm,IMDB);
		return d;
	}
	catch (Exception e) { System.err.println("[ArraySearchCriteria.CreateDocument] Exception while creating document: " + e); return null;}
}
public void InitDefaults()
{
	super.InitDefaults();
}
public void Init() throws Exception 
{
		InitDefaults();
		MDOInit.Init(this);
}
public void SetPropByIndex(int Idx, IDVariant NewValue)
{
	super.SetPropByIndex(Idx ,NewValue);
}
public Object GetOtherPropByIndex(int Idx) 
{
	switch (Idx)
	{
		case 1: return INPUTARRAY;
		default: 			return super.GetOtherPropByIndex(Idx);
	}
	}
public void SetOtherPropByIndex(int Idx , Object NewValue)
{
	switch (Idx)
	{
		// A value that is not an IDArray throws ClassCastException here, and the base class is
		// still called afterwards for every index, including 1.
		case 1: { INPUTARRAY =(IDArray)  NewValue; } ; break;
		default: ;
	}
	super.SetOtherPropByIndex(Idx ,NewValue);
}
public IDCollection GetCollByIndex(int Idx ) 
{
	return super.GetCollByIndex(Idx ) ;
} 
public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
{
		super.GetMasterQuery(SqlText,MasterTableAlias,ColAssignment);
}
public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
{
	// SqlText is not filled here, so the base class value source is used
	String[] SqlText = new String[6];
	if (SqlText[0] == null) { super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);return;}
	StringBuffer SQL =  new StringBuffer();
	for (int i = 0; i < 6; i++){
		if (SqlText[i] != null)
		{
			SQL.append(SqlText[i]);
			// After the third fragment (index 2), the dummy document may supply an extra condition
			// through OnSQLQuery; it is joined with " where " when that fragment is empty and with
			// " and " otherwise.
			if (i==2)
			{
				IDVariant AddWC = new IDVariant();
				DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
				if (AddWC.stringValue().length()>0)
				{	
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
public void InternalValidate(int Reason, IDVariant bError)
{
	MDOInit.InternalValidate(this,Reason,bError); 
}
public String GetDBExpr(int PropIdx)
{
	return  super.GetDBExpr(PropIdx); 
}
public static ArraySearchCriteria CreateArraySearchCriteria() 
{
	return 	   	CreateArraySearchCriteria(null,null); 
}
public static ArraySearchCriteria CreateArraySearchCriteria(Object mainfrm, Object imdb) 
{
	return 	   	CreateArraySearchCriteria(mainfrm,imdb,null); 
}
/**
 * With no class name set, this class is constructed directly; otherwise mainfrm, or mainfrmCF when
 * mainfrm is null, is used to reach the application, and null is returned if both are null.
 */
public static ArraySearchCriteria CreateArraySearchCriteria(Object mainfrm, Object imdb, Object mainfrmCF) 
{
	ArraySearchCriteria newobj = null;
	if (ClassName == null)
	{
		newobj = new ArraySearchCriteria( (MyWebEntryPoint)mainfrm , (IMDBObj) imdb) ;
	}
	else
	{
		if (mainfrm == null)
			mainfrm = mainfrmCF;
		if (mainfrm != null)
		{
			IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
			// A dotted name such as "pkg.Sub" splits at the last dot into namespace "pkg" and
			// class "Sub"; if the component is not found, a message is logged and newobj stays
			// null.
			if (ClassName.lastIndexOf('.')== -1)
			{
				newobj = (ArraySearchCriteria) app.CreateDocument(ClassName);
			}
			else
			{
				String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
				WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
				if (cmp != null)
					newobj = (ArraySearchCriteria) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
				else
				{
					app.getDTTObj().AddMsg(1, "", 191,"CreateArraySearchCriteria", "Can't find component " + CompNameSpace + " while handling ArraySearchCriteria class factory");
					app.getDTTObj().AddParameter("","", "ClassName", ClassName);
				}
			}
		}
	}	
return newobj ;
}
public static int MAX_VARS = 0 ;
public static int BASE_VARS = 1;
public static int BASE_COLLS = 0 ;
private static String ClassName = null;
/**
 * The class name is static, so setting it changes what every later factory call builds.
 */
public static synchronized void SetClassName(String cn)
{
	ClassName = cn;
}
/**
 * Writes the Concept on the shared metadata property, so it affects every instance; the property
 * object is locked while writing.
 */
public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
{
	DOMDObj MD = GetDOMD_ArraySearchCriteria();
	DOMDProp MPR = MD.GetProp(PropIdx.intValue());
	synchronized(MPR){MPR.Concept = Concept.stringValue();}
}
/**
 * OnShow may rewrite the form name; an empty name means no form is opened and null is returned.
 */
public WebForm Show(int OpenAs) 
{
	DOMDObj MD = GetMD();
	IDVariant ClassName = new IDVariant(MD.FormName);
	OnShow(ClassName);
	if (ClassName.stringValue().length()>0) 
		return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
	else
		return null;
}
public static boolean IsMyInstance(Object obj)
{
	return(obj instanceof ArraySearchCriteria);
}
public static String GetClassName(boolean FullName)
{
	// When Glb.ClassWithPackage is true, the short name drops the package plus its dot, so
	// "SolvoBex.ArraySearchCriteria" becomes "ArraySearchCriteria".
	return (FullName) ? (ArraySearchCriteria.class.getName()) : ((Glb. ClassWithPackage(ArraySearchCriteria.class)) ? (ArraySearchCriteria.class.getName().	substring(ArraySearchCriteria.class.getPackage().getName().length() + 1)) : (ArraySearchCriteria.class.getName()));}
private MyWebEntryPoint MainFrm;
private IMDBObj IMDB;
/* Private variables */
private IDArray INPUTARRAY = new IDArray(); 
public IDArray getIds() {
/* Local variables */
StringBuffer SQL = new StringBuffer();
int TransCount = 0;
int ReturnStatus = 0;
	try
	{
 		TransCount = 0;
		// Returns the field's reference itself, so changes the caller makes to the array are seen
		// by this object.
		return INPUTARRAY	;
		}
	catch (Exception _e)
	{
	MainFrm.ErrObj.ProcError("ArraySearchCriteria", "getIds", _e);
	return null;
	}
}
/**
 * Builds the instance through the constructor, copies type into a new IDVariant before setting
 * TYPE, and reports any exception through MainFrm.ErrObj before returning null.
 */
static public ArraySearchCriteria create(IDVariant type, IDArray IDs, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
/* Local variables */
StringBuffer SQL = new StringBuffer();
int TransCount = 0;
int ReturnStatus = 0;
	try
	{
 		TransCount = 0;
		ArraySearchCriteria v_ASC = null;
		v_ASC = new ArraySearchCriteria(MainFrm,IMDB);
		v_ASC.setTYPE(new IDVariant(type));
		v_ASC.setArray(IDs);
		return v_ASC;
		}
	catch (Exception _e)
	{
	MainFrm.ErrObj.ProcError("ArraySearchCriteria", "create", _e);
	return null;
	}
}
private int setArray(IDArray searchArray) {
/* Local variables */
StringBuffer SQL = new StringBuffer();
int TransCount = 0;
int ReturnStatus = 0;
	try
	{
 		TransCount = 0;
	 	// Stores the caller's reference rather than a copy; the method returns 0 on success and -1
	 	// after reporting an error.
	 	INPUTARRAY = searchArray;
		return 0;
		}
	catch (Exception _e)
	{
	MainFrm.ErrObj.ProcError("ArraySearchCriteria", "setArray", _e);
	return -1;
	}
}
}
