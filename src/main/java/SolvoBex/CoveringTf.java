/*
 * Maps rows of the QGAP_COVERING_TFS table to a document with three properties: an ID primary key
 * and two IDs that link a covering record to a covered one. The metadata is static and shared by
 * all instances. GetDOMD_CoveringTf builds it once, and GetMD passes it through IOTConnector on
 * every call. SetMainFrm binds an instance to its entry point and in-memory DB, and on its first
 * run it allocates the property array and runs MyMDOInit initialization. The static
 * CreateCoveringTf factory builds the object directly unless SetClassName has named a replacement
 * class, which is then created by the application or by a component.
 */
package SolvoBex;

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

@SuppressWarnings("serial")
public class CoveringTf extends IDDocument{
	
	
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * When null, the factory constructs CoveringTf itself; otherwise it creates the class with
	 * this name.
	 */
	private static String ClassName=null;
	
	/**
	 * Property indexes 1 to 3 match the SetProp slots in the metadata, and MAX_VARS plus BASE_VARS
	 * (0) gives aVars three slots.
	 */
	public static int COVERINGTF_ID=1;
	public static int COVERINGTF_ID_COVERING_TF=2;
	public static int COVERINGTF_IDCOVEREDTF=3;
	public static int MAX_VARS=3;
	
	public static int BASE_VARS=0;
	public static int BASE_COLLS=0;

	public IDVariant getID()						{return 		     						GetPropDirect(COVERINGTF_ID);}
	public void setID(IDVariant NewValue) 			{ChangePropDirect(COVERINGTF_ID, 		     	NewValue, false);}

	public IDVariant getID_COVERING_TF()						{return 		     						GetPropDirect(COVERINGTF_ID_COVERING_TF);}
	public void setID_COVERING_TF(IDVariant NewValue) 			{ChangePropDirect(COVERINGTF_ID_COVERING_TF, 		     	NewValue, false);}

	public IDVariant getIDCOVEREDTF()						{return 		     						GetPropDirect(COVERINGTF_IDCOVEREDTF);}
	public void setIDCOVEREDTF(IDVariant NewValue) 			{ChangePropDirect(COVERINGTF_IDCOVEREDTF, 		     	NewValue, false);}

	public static void ImdbInit(IMDBObj IMDB) {}

	public CoveringTf() {super();}
	
	public CoveringTf(MyWebEntryPoint w,IMDBObj imdb) {
		super();
		if (w!=null) 
			this.SetMainFrm(w,imdb);
	}

	

	@Override
	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A new IMDB is taken only if it is non-null and either none is stored or its DBSize is
		// larger; for example, stored size 10 and new size 12 rebinds, while a new size of 8 is
		// ignored once MainFrm is set.
		boolean IMDBChanged=(imdb!=null) && ((this.IMDB==null) || (((IMDBObj)imdb).DBSize()>this.IMDB.DBSize()));
		if ((this.MainFrm==null) || IMDBChanged) {
			// The main frame is kept from the first call, even when a later call replaces the
			// IMDB.
			if (MainFrm==null) this.MainFrm=(MyWebEntryPoint)mainfrm;
			this.IMDB=(IMDBObj)imdb;
			// The array is allocated once, so MyMDOInit.Initialize runs only on the first binding.
			if (this.aVars==null) {
				aVars=new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);		
			}
			
			DOMDObj MD=GetMD();
			// Collections are indexed from 1; the metadata declares zero collections, so this loop
			// has nothing to rebind here.
			for (int i=1;i<=MD.GetNumColl();i++) {
				IDCollection c=GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
		
	}
	public Object GetMainFrm() {return MainFrm;}
	/**
	 * These accessors return null when no main frame is bound, so callers have to handle null.
	 */
	public IDDocHelper GetDocHelper()  	{	if (this.MainFrm!=null)
		return MainFrm.DocHelper; else return null;}
	public Object GetIMDB() {return IMDB;}
	
	public void RefreshUI()  			{if (this.MainFrm!=null)
		MainFrm.set_RefreshUI(true);	}
	
	public LinkedList GetModifiedList() {if (this.MainFrm!=null)
		return MainFrm.DOModifiedList; else return null;}
	public HashMap GetSchemaCache() 	{if (this.MainFrm!=null)
		return MainFrm.SchemaCache; else return null;}
	
	@Override
	public IDConnection GetDBObj(boolean Open) {
		try {
		// Open picks DBO() rather than GetDB(); any exception, including a null MainFrm, falls
		// back to the base connection.
		return Open?MainFrm.CustomQualibusObject.DBO():MainFrm.CustomQualibusObject.GetDB();
		}
		catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	private static DOMDObj MDOCoveringTf=null;

	/**
	 * Synchronized, so concurrent first callers wait for one build, and every later call returns
	 * the cached object.
	 */
	public synchronized static DOMDObj GetDOMD_CoveringTf(){
		if (MDOCoveringTf!=null) 
			return MDOCoveringTf;
		DOMDObj MD;
		DOMDProp MDP;

		MD=MDOCoveringTf=new DOMDObj(); 
		MD.ObjTag="CoveringTf";
		MD.ObjGUID="970E3959-A00B-4F53-8FEE-66FE24BBF58E";
		MD.UIName="Covering Tf";
		MD.Services=1;
		MD.BaseProps=0;
		MD.BaseOtherProps=0;
		MD.BaseColls=0;
		MD.DBCode="QGAP_COVERING_TFS";
		MD.DBSchema="..";
        MD.SequenceCode="QGAP_COVERING_TFS_$F";
		MD.DBType=256;
        
        // Registers a primary key query that selects 1 from the table for a given ID.
        MD.AddQuery(
                "489362C0-F35C-45FE-9E7F-CC9F687876E2", 
                "CoveringTfsSS_PK", 
                "select 1 from QGAP_COVERING_TFS where ID=~~ID~~", 
                "", 
                1);
		
		MD.SetNumProp(3);
		MD.SetNumOtherProp(0);
		
		MDP=new DOMDProp();
		MD.SetProp(1, MDP);
		// Index ties this entry to the property constant, so SetProp slot 1 and COVERINGTF_ID
		// agree.
		MDP.Index=COVERINGTF_ID;
		MDP.ObjTag="ID";
		MDP.Name="ID";
		MDP.UIName="ID";
		MDP.GUID="B02A30ED-DE57-492A-8CCB-A076CC1CC736";
		MDP.Visible=true;
		MDP.Concept="DO_ID";
		MDP.DataType=12;
		MDP.MaxLength=20;
		MDP.vScale=0;
		MDP.DBCode="ID";
		  
			MDP.PK=true;
			
		MDP.Nullable=false;
		
		
        
          
        MDP = new DOMDProp(); 
        MD.SetProp(2, MDP); 
        MDP.Index = COVERINGTF_ID_COVERING_TF;
        MDP.ObjTag = "ID_COVERING_TF";
        MDP.Name = "IDCoveringTF";
        MDP.UIName = "ID Covering TF";
            
        MDP.Description = "ID of Titolo Formativo that covers the one in ID Covered TF\n"; 
        MDP.GUID = "C4F2B8A0-E708-4BA6-933D-3004985C1ADE";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 20;
        MDP.vScale = 0;
        MDP.DBCode = "ID_COVERING_TF"; 
        MDP.Nullable = false; 
           
          
        MDP.DescribeRow = true; 


        MDP = new DOMDProp(); 
        MD.SetProp(3, MDP); 
        MDP.Index = COVERINGTF_IDCOVEREDTF; 
        MDP.ObjTag = "IDCOVEREDTF";
        MDP.Name = "IDCoveredTF";
        MDP.UIName = "ID Covered TF";
             
        MDP.Description = "ID of Titolo Formativo that is covered"; 
        MDP.GUID="EBD99C66-07E2-43CF-A1C5-0765DBA17F87";
        MDP.Visible = true;
         
        MDP.DataType = 5;
        MDP.MaxLength = 20;
        MDP.vScale = 0;
        MDP.DBCode = "ID_COVERED_TF"; 
        MDP.Nullable = false; 

         
        MDP.DescribeRow = true; 
           
		MD.SetNumColl(0); 
		// Marks property 1, ID, as the document's identifier index.
		MDOCoveringTf.DocIDIdx=1;
		return MDOCoveringTf;
		
	}
	
	public DOMDObj GetMD() {
		DOMDObj md=GetDOMD_CoveringTf();
		// Runs on every call with the current main frame, even though the metadata object itself
		// is shared.
		com.progamma.doc.IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	
	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e){
			System.err.println("[CoveringTf.GetMD] Exception while computing MetaData: "+e);
			return null;
		}
	}
	
	public IDDocument CreateDocument(String ClassName) {
		try {
			IDDocument d= MyMDOInit.CreateDocument(ClassName);
			// Falls back to the main frame's factory when MyMDOInit knows no such class; if both
			// give null, SetMainFrm throws, and the catch logs and returns null.
			if ((d==null) && (this.MainFrm!=null))
				d=MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm,IMDB);
			return d;
		}
		catch (Exception e){
			System.err.println("[CoveringTf.CreateDocument] Exception while creating document: "+e);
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
		// Routes each known index to its typed setter, and any other index goes to the base class.
		if (Idx==CoveringTf.COVERINGTF_ID) setID(NewValue);
		else if (Idx==CoveringTf.COVERINGTF_ID_COVERING_TF) setID_COVERING_TF(NewValue);
		else if (Idx==CoveringTf.COVERINGTF_IDCOVEREDTF) setIDCOVEREDTF(NewValue);
		else super.SetPropByIndex(Idx,NewValue);
	}
	
	public Object GetOtherPropByIndex(int Idx) {
		return super.GetOtherPropByIndex(Idx);
	}
	
	public void SetOtherPropByIndex(int Idx, Object NewValue) {
		super.SetOtherPropByIndex(Idx,NewValue);
	}
	
	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		String[] SqlText=new String[6];
		// Without a first SQL piece, the base class builds the value source.
		if (SqlText[0]==null) 
			{super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;}
		StringBuffer SQL=new StringBuffer();
		// Non-null pieces are concatenated in order; after piece 2, OnSQLQuery can return an extra
		// condition, joined with " where " if piece 2 is empty and " and " otherwise.
		for (int i=0;i<6;i++) 
			if (SqlText[i]!=null){
				SQL.append(SqlText[i]);
				if (i==2) 
				{
					IDVariant AddWC=new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
					if (AddWC.stringValue().length()>0){
						if (SqlText[i].length()==0) SQL.append(" where "); else SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		
		SQLStmt.set(new IDVariant(SQL.toString()));
	}
	
	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}

	/**
	 * Every property index yields an empty expression.
	 */
	public String GetDBExpr(int PropIdx) {
		return "";
	}

	public static CoveringTf CreateCoveringTf() {
		return CreateCoveringTf(null,null);
	}
	
	public static CoveringTf CreateCoveringTf(Object mainfrm,Object imdb) {

		return CreateCoveringTf(mainfrm,imdb,null);
	}
	
	public static CoveringTf CreateCoveringTf(Object mainfrm,Object imdb,Object mainfrmCF) {
		CoveringTf newobj=null;
		
		// With no replacement class name, the object is built directly with the given frame and
		// IMDB.
		if (ClassName==null){
			newobj=new CoveringTf((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
		}else{
			// If neither mainfrm nor mainfrmCF is given, no object is created and null is
			// returned.
			if(mainfrm==null) mainfrm=mainfrmCF;
			if(mainfrm!=null){
				IWebEntryPoint app=((IWebEntryPoint)mainfrm).GetApplication();
				// A plain name such as "Cls" goes to the application, while "Pkg.Cls" asks
				// component "Pkg" to create "Cls".
				if (ClassName.lastIndexOf('.')==-1){
					newobj=(CoveringTf)app.CreateDocument(ClassName);
				}else{
					String CompNameSpace=ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp=app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null)
						newobj=(CoveringTf)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// When the component is missing, the message and the class name are logged
						// and null is returned.
						app.getDTTObj().AddMsg(1,"",191,"CreateCoveringTf","Can't find component "+CompNameSpace+" while handling CoveringTf class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}
				}
			}
		}
		
		return newobj;
	}
 
	public synchronized static void SetClassName(String cn) {
		ClassName = cn;
	}

	/**
	 * Changes the concept on the shared metadata, so it affects every instance; the lock covers
	 * only that one property entry.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD=GetDOMD_CoveringTf();
		DOMDProp MPR=MD.GetProp(PropIdx.intValue());
		synchronized(MPR) {
			MPR.Concept=Concept.stringValue();
		}
	}
	
	public WebForm Show(int OpenAs) {
		
		DOMDObj MD=GetMD();
		// OnShow may replace the form name; an empty name means no form is opened and null is
		// returned.
		IDVariant ClassName=new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length()>0){
		    return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), 
		    		ClassName.stringValue(), OpenAs, this);
		}
		else
			return null;
	}

	public static boolean IsMyInstance(Object obj){
		return (obj instanceof CoveringTf);
	}

	public static String GetClassName(boolean FullName) {
		// FullName gives "SolvoBex.CoveringTf"; otherwise, when Glb.ClassWithPackage is true, the
		// package and its dot are cut off to give "CoveringTf".
		return FullName? CoveringTf.class.getName():
			Glb.ClassWithPackage(CoveringTf.class)? CoveringTf.class.getName().substring(CoveringTf.class.getPackage().getName().length()+1):CoveringTf.class.getName();
	}

}
