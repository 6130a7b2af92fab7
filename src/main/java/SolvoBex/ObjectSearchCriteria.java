/*
 * Builds a search-criteria document that adds one private collection of child documents, OBJECTS,
 * to the SearchCriteria base. SetMainFrm attaches the entry point and IMDB object, runs metadata
 * initialization once and passes the same context to every collection the metadata reports.
 * Metadata is built once into a shared static DOMDObj and reached through GetMD. Static factories
 * either construct directly or, once a class name is set, go through the application or a
 * component factory. create fills the type and collection, and getIds reads property 1 of each
 * child into an array.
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
import java.util.ListIterator;

public class ObjectSearchCriteria extends SearchCriteria {


	/**
	 * Context shared with collections and created documents; both stay null until SetMainFrm
	 * attaches them, and the accessors below then return null.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	
/**
 * While null, the factory calls the constructor directly; SetClassName switches every later
 * factory call to the application-based path.
 */
private static String ClassName = null; 	
	
public static void ImdbInit(IMDBObj IMDB){
}	

public ObjectSearchCriteria() {}
/**
 * A null entry point skips attaching entirely, so the IMDB passed with it is ignored too.
 */
public ObjectSearchCriteria(MyWebEntryPoint w, IMDBObj imdb) { if(w != null) SetMainFrm(w, imdb);	 }
@Override
public void SetMainFrm(Object mainfrm, Object imdb) {
	// True only for a non-null imdb when none is stored or the new one reports a larger DBSize;
	// stored size 3 and new size 5 gives true, new size 3 gives false.
	boolean IMDBChanged = imdb!=null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()); 
	if (MainFrm == null || IMDBChanged) {
        // The entry point is taken only on the first attach; later calls keep it even when they
        // replace IMDB.
        if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
        IMDB = (IMDBObj) imdb;
        // initialize metadata and save MDObj
        if (aVars == null ) {
          // With MAX_VARS 0 and BASE_VARS 1 this holds one slot; the null check makes metadata
          // initialization run only once per instance.
          aVars = new IDVariant[MAX_VARS+BASE_VARS];  
          MyMDOInit.Initialize(this);
        }
        //helper initializations
        DOMDObj MD = GetMD();
        // Collection indexes are 1-based, up to the count the metadata reports.
        for (int i=1; i<=MD.GetNumColl(); i++) {
            IDCollection c = this.GetCollByIndex(i);
            c.set_MainFrm(MainFrm);
            c.set_imdb(imdb);
        }
        // The base class attaches after the collections are wired.
        super.SetMainFrm(mainfrm,  imdb);
    }
}

@Override
public Object GetMainFrm() {
	return MainFrm;
}
@Override
public IDDocHelper GetDocHelper() {
	if (MainFrm != null) return MainFrm.DocHelper;
	return null;    
}
@Override
public Object GetIMDB() {return IMDB;}
/**
 * These statics size aVars in SetMainFrm.
 */
public static int MAX_VARS=0;
public static  int BASE_VARS=1;
public static int BASE_COLLS=0;
@Override
public void RefreshUI() {
	if (MainFrm != null) MainFrm.set_RefreshUI(true);
}
@Override
public LinkedList GetModifiedList() {
	if (MainFrm != null) return MainFrm.DOModifiedList;
	return null;
}
@Override
public HashMap GetSchemaCache() {
	if (MainFrm != null) return MainFrm.SchemaCache;
	return null;
}

@Override
public IDConnection GetDBObj(boolean Open) {
	return super.GetDBObj(Open);
}
	//Auxiliary objects
	private IDCollection OBJECTS=new IDCollection();

    //this static instance of DOMDObj is used to hold metadata information about this kind of object; 
    //it is lazily initialized and returned by GetDOMD_ObjectSearchCriteria
    private static DOMDObj MDOObjectSearchCriteria;
	
	/**
	 * Synchronized lazy build: the first call fills the shared metadata, and every later call
	 * returns the same instance.
	 */
	public static synchronized DOMDObj GetDOMD_ObjectSearchCriteria()  {
		DOMDProp MDP;
		if (MDOObjectSearchCriteria != null) return MDOObjectSearchCriteria;
		MDOObjectSearchCriteria = new DOMDObj();

		MDOObjectSearchCriteria.ObjTag = "ObjectSearchCriteria";
		MDOObjectSearchCriteria.ObjGUID = "F9F578F4-522B-4106-BC19-E83A7ABE747B";
		MDOObjectSearchCriteria.UIName = "Object Search Criteria";
		MDOObjectSearchCriteria.Services = 0;
		MDOObjectSearchCriteria.BaseProps = 1;
		MDOObjectSearchCriteria.BaseOtherProps = 0;
		MDOObjectSearchCriteria.BaseColls = 0;
        try {
            // A failure loading the base metadata is swallowed, leaving BaseMD unset.
            MDOObjectSearchCriteria.BaseMD = MyMDOInit.GetMetaData("SearchCriteria");
        }
        catch (Exception e) {   }
        //init Own Properties if any
        MDOObjectSearchCriteria.SetNumProp(0);
        //setup Other Own Properties
        MDOObjectSearchCriteria.SetNumOtherProp(1);
		// The single other property, index 1, matches case 1 in GetOtherPropByIndex and
		// SetOtherPropByIndex, which read and write OBJECTS.
		MDP = new DOMDProp();
		MDOObjectSearchCriteria.SetOtherProp(1,MDP);// Property ID 1
		MDP.Index=1;
		MDP.ObjTag="OBJECTS"; 
		MDP.Name="Objects"; 
		MDP.UIName="Objects"; 
		MDP.GUID="5B714CB3-5BC4-4F14-94C7-94AA911B7B04"; 
		MDP.DataType = 13;
		MDP.DataTypeName="IDCollection";
		MDP.ChildrenName="IDDocument";
		MDP.MaxLength=50;
		MDP.vScale=0;
		MDP.Private=true; 

		//Init Own Collections if any
		MDOObjectSearchCriteria.SetNumColl(0);
        return MDOObjectSearchCriteria;
	}
	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_ObjectSearchCriteria();
		// Each call runs InitMetadata again with the current entry point on the shared object, so
		// it works before attaching, when GetMainFrm is null.
		IOTConnector.InitMetadata(this.GetMainFrm(),md);
		return md;
    }
	public DOMDObj GetMD(String ClassName) {
        try {
			return MyMDOInit.GetMetaData(ClassName);
        }
        catch (Exception e) {
            // Failures are logged and turned into null rather than thrown.
            System.err.println("[ObjectSearchCriteria.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }
	 public IDDocument CreateDocument(String ClassName) {
        try {
        	IDDocument d = MyMDOInit.CreateDocument(ClassName);
        	// Falls back to the entry point's factory when the local one returns null; if both
        	// give null, the next call throws, and the catch returns null.
        	if ((d == null) && (MainFrm != null)) d = MainFrm.CreateDocument(ClassName);
             d.SetMainFrm(MainFrm, IMDB);				
        	return d;
        }
        catch (Exception e) {
            System.err.println("[ObjectSearchCriteria.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }
public void InitDefaults() {
		super.InitDefaults();
		
	}
	
	/**
	 * Defaults must be set before MDOInit.Init runs.
	 */
	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}
	
public void SetPropByIndex(int Idx,IDVariant NewValue) {
			super.SetPropByIndex(Idx, NewValue);
		
	}

/**
 * Index 1 is OBJECTS; every other index is answered by the base class.
 */
public Object GetOtherPropByIndex(int Idx) {
	Object obj = null;
		switch (Idx) {
		case 1:
			obj = OBJECTS;
			break;
		default:
			obj = super.GetOtherPropByIndex(Idx);  
		}
		return obj;
	}

/**
 * The base class is called for every index, including 1 after OBJECTS is replaced.
 */
public void SetOtherPropByIndex(int Idx,Object NewValue) {
		switch (Idx) {
		case 1:
			OBJECTS = (IDCollection) NewValue; break;
		default:
			break;
		}
		super.SetOtherPropByIndex(Idx, NewValue);
	}

public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment) {
	super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
}

public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,IDCollection Coll,IDDocument DummyDoc) {
		StringBuffer SQL;
		String[] SqlText = new String[6];
		IDVariant AddWC;
		if (SqlText[0] == null) 
		  super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		else {
		  // The non-null parts are joined in order; after part 2, OnSQLQuery can return an extra
		  // condition, added with " where " when part 2 is empty and with " and " otherwise.
		  SQL = new StringBuffer();
		  for (int i=0;i<6;i++) {
			if (SqlText[i] != null) {
				SQL.append(SqlText[i]);
				if (i==2) {   //apply query and append where clause if assigned
					AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
					if (AddWC.stringValue().length() > 0) {
						if (SqlText[i].length() == 0) SQL.append(" where "); else SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		  }
		  SQLStmt.set(new IDVariant(SQL.toString()));
		}
	}

/**
 * Validation is handed to MDOInit with the reason and the error flag.
 */
public void InternalValidate(int Reason,IDVariant bError) {
		MDOInit.InternalValidate(this,Reason,bError);
		
	}

public String GetDBExpr(int PropIdx) {
		return super.GetDBExpr(PropIdx);
		
	}

public static ObjectSearchCriteria CreateObjectSearchCriteria() {  
    return CreateObjectSearchCriteria(null,null);	
} 
public static ObjectSearchCriteria CreateObjectSearchCriteria(Object mainfrm, Object imdb) {  
    return CreateObjectSearchCriteria(mainfrm, imdb, null);	
} 
/**
 * With mainfrm and mainfrmCF both null, and a class name set, no document is made and null is
 * returned.
 */
public static ObjectSearchCriteria CreateObjectSearchCriteria(Object mainfrm, Object imdb, Object mainfrmCF) {  
	ObjectSearchCriteria newobj = null;
    if (ClassName == null)
    	newobj = new ObjectSearchCriteria((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    else { 
    	if (mainfrm == null) mainfrm = mainfrmCF;
    	if (mainfrm != null)  {
	        //take the class creation context from the application of mainfrm
	        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
	        //parse ClassName to handle composed names
	        if (ClassName.lastIndexOf('.') == -1)	 //base namespace
	        	newobj = (ObjectSearchCriteria)app.CreateDocument(ClassName);  //we use application based factory method
	        else {
	        	// A dotted name splits at its last dot: "a.b.Cls" gives namespace "a.b" and plain
	        	// class "Cls" for the component factory.
	        	String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
	        	WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
	        	if (cmp != null) {
	        		newobj = (ObjectSearchCriteria)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1)); //we use app component based factory method, which takes a pure ClassName
	        	}
	        	else {
	        		// An unknown component is logged with the class name, and null is returned.
	        		app.getDTTObj().AddMsg(1, "", 191,"CreateObjectSearchCriteria","Can't find component " + CompNameSpace + " while handling ObjectSearchCriteria class factory");
	        		app.getDTTObj().AddParameter("", "", "ClassName",ClassName);
	        	}
	        }
    	}
    }
    return newobj;	
} 
/**
 * Synchronized, since it changes the path of every later factory call.
 */
public synchronized static void SetClassName(String cn) {  ClassName = cn;	} 
/**
 * The change goes into the shared static metadata, so it reaches every instance; the lock is taken
 * on the property object.
 */
public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept) {
	DOMDObj MD = GetDOMD_ObjectSearchCriteria();	
	DOMDProp MPR = MD.GetProp(PropIdx.intValue());	
	synchronized (MPR) {
		MPR.Concept = Concept.stringValue();
	}
}

/**
 * OnShow may change the form name taken from metadata; an empty name opens no form and returns
 * null.
 */
public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0) 
               return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(), (IMDBObj)this.GetIMDB(), ClassName.stringValue(), OpenAs, this);
        else return null;
    
}
    public static boolean IsMyInstance(Object obj) { 
        return obj instanceof ObjectSearchCriteria;
    }
    /**
     * FullName true gives the qualified name; otherwise the package prefix is cut when
     * Glb.ClassWithPackage allows it, so "SolvoBex.ObjectSearchCriteria" becomes
     * "ObjectSearchCriteria".
     */
    public static String GetClassName(boolean FullName)     {
        return (FullName) ? ObjectSearchCriteria.class.getName() : 
            (Glb.ClassWithPackage(ObjectSearchCriteria.class)) ? ObjectSearchCriteria.class.getName().substring(ObjectSearchCriteria.class.getPackage().getName().length() + 1) : ObjectSearchCriteria.class.getName();
    }



	/**
	 * Iterates the loop collection of OBJECTS; an empty collection yields an empty array, and any
	 * exception is reported through the entry point's ErrObj, then null is returned.
	 */
	public IDArray getIds() {
		IDDocument C2_OBJECTS = null;
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus=0;
		try {
			TransCount=0;
			IDArray v_IDS = null;
			v_IDS = new IDArray();
			ListIterator L2 = null;
			L2 = OBJECTS.GetLoopCollection().listIterator();
			while (L2.hasNext()) {
				C2_OBJECTS= (IDDocument) L2.next();
				// The index expression evaluates to 1, so each child's first property is added.
				v_IDS.add_Value(C2_OBJECTS.GetPropByIndex(new IDVariant(1L).intValue()));
			}
			return v_IDS;
		} catch(Exception _e) {
			MainFrm.ErrObj.ProcError("ObjectSearchCriteria","getIds",_e);
		 	return null;
		}
	}

	/**
	 * Attaches the new object in the constructor, sets TYPE from a new IDVariant built from type,
	 * and stores objects through index 1 so the base class sees it as well.
	 */
	public static ObjectSearchCriteria create(IDVariant type,IDCollection objects,MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus=0;
		try {
			TransCount=0;
			ObjectSearchCriteria v_OSC = null;
			v_OSC = new ObjectSearchCriteria(MainFrm, IMDB);
			v_OSC.setTYPE(new IDVariant(type));
			v_OSC.SetOtherPropByIndex(1, objects);
			return v_OSC;
		} catch(Exception _e) {
			MainFrm.ErrObj.ProcError("ObjectSearchCriteria","create",_e);
		 	return null;
		}
	}

}
