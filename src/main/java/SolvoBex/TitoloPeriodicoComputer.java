/*
 * Extends SpecificTitoloTypeComputer with document wiring, shared static metadata, a class factory
 * and a status computation driven by period hours and dates. SetMainFrm binds the main frame and
 * IMDB, allocates the variable array once, and pushes both into every collection before the base
 * class sees them. GetMD builds the static metadata once and then re-initializes it against the
 * current main frame on each call. computeSpecificSubclassesVariables sets expiry date, last date,
 * COMPUGAPSTAT and hours done in a fixed order, with later checks reading the status earlier steps
 * wrote.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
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

public class TitoloPeriodicoComputer extends SpecificTitoloTypeComputer 
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
    private static String ClassName = null;	
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 27, BASE_COLLS = 0;
	private static DOMDObj MDOTitoloPeriodicoComputer;
	
	public static void ImdbInit(IMDBObj IMDB) { }
	
	public TitoloPeriodicoComputer()
	{
		super();
	}
	
	public TitoloPeriodicoComputer(MyWebEntryPoint w, IMDBObj imdb)
	{
		super();
		if (w != null) SetMainFrm(w,imdb);
	}
	
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// True only when a non-null imdb arrives and either none is held or the new one reports a
		// larger DBSize; e.g. held size 10, new 12 rebinds, new 8 does not.
		boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm == null || IMDBChanged)
		{
			// The main frame is captured only on the first binding; later calls can replace IMDB
			// but never MainFrm.
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb;
			// The variable array is allocated once, with MAX_VARS + BASE_VARS = 0 + 27 = 27 slots,
			// before metadata initialization fills it.
			if (aVars == null)
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				// MDO initialization for this object instance			
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collections are 1-based, so the loop runs from 1 through GetNumColl inclusive.
			for (int i=1; i<=MD.GetNumColl(); i++)
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class is called last so it sees the updated MainFrm and IMDB.
			super.SetMainFrm(mainfrm,imdb);
		}
	}
	
	public Object GetMainFrm() { return MainFrm; }

	public IDDocHelper GetDocHelper() {
		if (MainFrm != null) return MainFrm.DocHelper;
		else return null;
	}
	
	public Object GetIMDB() { return IMDB; }

	public void RefreshUI() { if (MainFrm != null) MainFrm.set_RefreshUI(true); }
	public LinkedList GetModifiedList() { if (MainFrm != null) return MainFrm.DOModifiedList; else return null; }
	public HashMap GetSchemaCache() { if (MainFrm != null) return MainFrm.SchemaCache; else return null; }
	
	public IDConnection GetDBObj(boolean Open) { return super.GetDBObj(Open); }

	public static synchronized DOMDObj GetDOMD_TitoloPeriodicoComputer()
	{
		// Lazily built once and shared by all instances; the synchronized method keeps concurrent
		// first calls from building it twice.
		if (MDOTitoloPeriodicoComputer != null) return MDOTitoloPeriodicoComputer;

		MDOTitoloPeriodicoComputer = new DOMDObj();

		// DOMDO properties
		MDOTitoloPeriodicoComputer.ObjTag = "TitoloPeriodicoComputer";
		MDOTitoloPeriodicoComputer.ObjGUID = "4963D85F-251C-4DBE-9B61-81CBC08B0B82";
		MDOTitoloPeriodicoComputer.UIName = "Titolo Periodico Computer";
		MDOTitoloPeriodicoComputer.Services = 0;
		MDOTitoloPeriodicoComputer.BaseProps = 27;
		MDOTitoloPeriodicoComputer.BaseOtherProps = 3;
		MDOTitoloPeriodicoComputer.BaseColls = 0;
		// Any exception while loading the base metadata is swallowed, leaving BaseMD unset.
		try { MDOTitoloPeriodicoComputer.BaseMD = MyMDOInit.GetMetaData("SpecificTitoloTypeComputer"); }
		catch (Exception e) {}
		// This class declares no properties, other properties or collections of its own; the base
		// counts above carry everything.
		MDOTitoloPeriodicoComputer.SetNumProp(0);
		MDOTitoloPeriodicoComputer.SetNumOtherProp(0);
		MDOTitoloPeriodicoComputer.SetNumColl(0);

		return MDOTitoloPeriodicoComputer;
	}	
	
	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_TitoloPeriodicoComputer();
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}
	
	public DOMDObj GetMD(String ClassName)
	{
		// Logs and returns null when the metadata lookup throws.
		try { return MyMDOInit.GetMetaData(ClassName); }
		catch (Exception e)
		{ 
			System.err.println("[TitoloPeriodicoComputer.GetMD] Exception while computing MetaData: "+e);
			return null;
		}
	}
	
	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			// Falls back to the main frame's factory when the local one yields null; if both yield
			// null, the SetMainFrm call throws, which is caught, so null is returned.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e) 
		{ 
			System.err.println("[TitoloPeriodicoComputer.CreateDocument] Exception while creating document: "+e);
			return null;
		}
	}

	public void InitDefaults() 
	{
		super.InitDefaults();
	}

	public void Init() throws Exception
	{
		// Defaults must be applied before MDOInit.Init runs on this instance.
		InitDefaults();
		MDOInit.Init(this);
	}

	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{ 
		super.SetPropByIndex(Idx, NewValue); 
	}
	public Object GetOtherPropByIndex(int Idx) { return super.GetOtherPropByIndex(Idx); }
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		// With only a default branch, every index is handed to the base class.
		switch( Idx )
		{
			default:
				super.SetOtherPropByIndex(Idx, NewValue);
		}
	}
	
	public IDCollection GetCollByIndex(int Idx) { return super.GetCollByIndex(Idx); }
	
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{ 
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment); 
	}

	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// The array is freshly allocated, so its first entry is null and the call goes to the base
		// class.
		String[] SqlText = new String[6 /* SQL1 SQL2 SQLWhere SQL3 SQL4 SQL5*/];
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc); 
			return;
		}
		
		StringBuffer SQL = new StringBuffer();
		// Appends the non-null parts in order; after part 2 it asks OnSQLQuery for an extra
		// condition, joined with " where " when part 2 is empty and " and " otherwise.
		for (int i=0; i<6; i++)
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				if (i == 2/* SQLWhere*/)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0) SQL.append(" where ");
						else SQL.append(" and ");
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
	
	// Getting the expression for the field
	public String GetDBExpr(int PropIdx) { return super.GetDBExpr(PropIdx); }
	
	public static TitoloPeriodicoComputer CreateTitoloPeriodicoComputer() { return CreateTitoloPeriodicoComputer(null,null); }
    public static TitoloPeriodicoComputer CreateTitoloPeriodicoComputer(Object mainfrm, Object imdb)
    {
		return CreateTitoloPeriodicoComputer(mainfrm, imdb, null);
	}
	
	/**
	 * Without a registered ClassName the object is built directly; otherwise the application's
	 * factory creates it, and null comes back when neither frame is given.
	 */
	public static TitoloPeriodicoComputer CreateTitoloPeriodicoComputer(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		TitoloPeriodicoComputer newobj = null;
		if (ClassName == null)
			newobj = new TitoloPeriodicoComputer((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else
		{
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (TitoloPeriodicoComputer) app.CreateDocument(ClassName);
				else
				{	
					// A dotted name is split at its last dot, e.g. "a.b.C" looks up component
					// "a.b" and creates document "C"; a missing component is logged and null is
					// returned.
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (TitoloPeriodicoComputer) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else
					{
						app.getDTTObj().AddMsg(1,"",191,"CreateTitoloPeriodicoComputer","Can't find component "+CompNameSpace+" while handling TitoloPeriodicoComputer class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}
				}
			}
		}
		return newobj;
	}
    
	public static synchronized void SetClassName(String cn) { ClassName = cn; }

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_TitoloPeriodicoComputer();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The property metadata is shared static state, so the write is done under that property's
		// lock.
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}			
	}

	public com.progamma.is.WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may replace the form name; an empty result means no form is opened and null is
		// returned.
		OnShow(ClassName);

		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
		return null;
	}
    public static boolean IsMyInstance(Object obj)
    {
		return obj instanceof TitoloPeriodicoComputer;
    }
	    
	public static String GetClassName(boolean FullName)
	{
		// Without FullName, the package prefix and its dot are stripped when Glb.ClassWithPackage
		// is true, giving "TitoloPeriodicoComputer" from "SolvoBex.TitoloPeriodicoComputer".
		return (FullName ? TitoloPeriodicoComputer.class.getName() : Glb.ClassWithPackage(TitoloPeriodicoComputer.class) ? 
		  TitoloPeriodicoComputer.class.getName().substring(TitoloPeriodicoComputer.class.getPackage().getName().length()+1) : TitoloPeriodicoComputer.class.getName());
	}	
    
  	/**
  	 * Returns 0 on success, or -1 after the exception is reported to the main frame's error
  	 * object.
  	 */
  	public int computeSpecificSubclassesVariables() {
		StringBuffer SQL = new StringBuffer();
		IDCachedRowSet QV;
    	int TransCount = 0, ReturnStatus = 0;
		try {
			IDVariant v_RICORRENZA = null;
			v_RICORRENZA = super.TITOLOFORMAT.getPeriodicitaMesi();
			IDVariant v_MINUOFHODALO = null;
			// True when getHOUDONINPASU is at least getOREMINIME.
			v_MINUOFHODALO = new IDVariant(super.getHOUDONINPASU().compareTo(super.getOREMINIME(), true) >= 0);
			if (v_MINUOFHODALO.booleanValue()) {
				// Expiry is getMOSRECFORDAT plus v_RICORRENZA months; with 12 months, a date moves
				// one year later.
				setEXPIRATIDATE(IDL.DateAdd(new IDVariant("m"), v_RICORRENZA, super.getMOSRECFORDAT()));				
				setLASTDATE(new IDVariant(super.getMOSRECFORDAT()));
				/* Monthes before expire */
				IDVariant v_MONTBEFOEXPI = null;
				v_MONTBEFOEXPI = DateTools.differenceInMonths(super.getEXPIRATIDATE(), super.getREFERENCDATE(), MainFrm, IMDB);
                // Fewer months left than getADVANOTIMONT gives "daProgrammare"; e.g. 2 months left
                // with a notice of 3.
                if (v_MONTBEFOEXPI.compareTo(super.getADVANOTIMONT(), true) < 0) {
					setCOMPUGAPSTAT(new IDVariant("daProgrammare"));
					
				}
                else {
					setCOMPUGAPSTAT(new IDVariant("ok"));
					
				}
				
			}
            else {
                // Expiry and last date are rebuilt from the first date only when some hours were
                // done; with zero hours, the values already held stay.
                if (super.getHOUDONINPASU().compareTo(new IDVariant(0L), true) > 0 ) {
					setEXPIRATIDATE(IDL.DateAdd(new IDVariant("m"), v_RICORRENZA, super.getFIRSFORMDATE()));
					setLASTDATE(new IDVariant(super.getMOSRECFORDAT()));
					
				}
				
				IDVariant v_ORMIGRTHDIPS = null;
				v_ORMIGRTHDIPS = new IDVariant(super.getOREMINIME().compareTo(super.getHOUDONINPASU(), true) > 0);
				IDVariant v_PREBEFEXPDAT = null;
				v_PREBEFEXPDAT = new IDVariant(super.getREFERENCDATE().compareTo(super.getEXPIRATIDATE(), true) < 0);
                // "daConcludere" needs all three: reference date before expiry, minimum still
                // above hours done, and hours done above zero.
                if (v_PREBEFEXPDAT.booleanValue() && v_ORMIGRTHDIPS.booleanValue() && super.getHOUDONINPASU().compareTo(new IDVariant(0L), true) > 0) {
					setCOMPUGAPSTAT(new IDVariant("daConcludere"));
					
				}
                else {
					setCOMPUGAPSTAT(new IDVariant("gap"));
					
				}
				
			}
            // A reference date strictly after expiry forces "gap" whatever status was set above.
            if (super.getREFERENCDATE().compareTo(super.getEXPIRATIDATE(), true) > 0) {
				setCOMPUGAPSTAT(new IDVariant("gap"));
				
			}
			IDVariant v_EXPDATCAWIRI = null;
			// Start of the counting window: expiry minus v_RICORRENZA months, done by multiplying
			// the months by -1.
			v_EXPDATCAWIRI = IDL.DateAdd(new IDVariant("m"), IDL.Mul(v_RICORRENZA, new IDVariant(-1L)), super.getEXPIRATIDATE());
			IDVariant v_TRHOCABERARP = new IDVariant(0, IDVariant.FLOAT);
            if (super.getCOMPUGAPSTAT().equals(new IDVariant("daConcludere"), true)) {
                SQL = new StringBuffer();
                SQL.append("select ");
                SQL.append("  SUM(A.OreFatte) as SUMVQGFOORFA ");
                SQL.append("from ");
                SQL.append("  V_QGAP_FORMAZIONI A ");
                // Sums hours between the window start and the reference date, inclusive at both
                // ends, for this title and employee.
                SQL.append("where (A.Data <= "+IDL.CSql(super.getREFERENCDATE(), 3, MainFrm.CustomQualibusObject.DBO())+") ");
                SQL.append("and   (A.Data >= "+IDL.CSql(v_EXPDATCAWIRI, 3, MainFrm.CustomQualibusObject.DBO())+") ");
                SQL.append("and   (A.ID_TITOLO_FORMATIVO = "+IDL.CSql(super.getIDTITOLFORMA(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
                SQL.append("and   (A.ID_DIPENDENTE = "+IDL.CSql(super.PERSONALE.getIDDIPENDENTE(), 1, MainFrm.CustomQualibusObject.DBO())+") ");
				QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
                // MoveNext is called before reading; if either EOF check is true, the sum keeps
                // its 0 default.
                if (!QV.EOF()) QV.MoveNext();
                if (!QV.EOF()) v_TRHOCABERARP = QV.Get("SUMVQGFOORFA", IDVariant.FLOAT);
				QV.Close();
				setHOURSDONE(new IDVariant(v_TRHOCABERARP));
				
			}
            if (super.getCOMPUGAPSTAT().equals(new IDVariant("gap"), true)) {
				setHOURSDONE(new IDVariant(0, IDVariant.FLOAT));
                // For "gap", hours are reset; with more than one training the expiry is cleared,
                // and with exactly one that reached the minimum it is rebuilt from the first date.
                if (super.getCOUNOFFORDON().compareTo(new IDVariant(1L), true) > 0) {
					setEXPIRATIDATE(new IDVariant());
					
				}
                else if (super.getCOUNOFFORDON().equals(new IDVariant(1L), true) && super.getHOUDONINLAFO().compareTo(super.getOREMINIME(), true) >= 0) {
					setEXPIRATIDATE(IDL.DateAdd(new IDVariant("m"), v_RICORRENZA, super.getFIRSFORMDATE()));
					
				}
				
			}
			IDVariant v_FUTUTRAIFOUN = new IDVariant(0, IDVariant.INTEGER);
			// The base computation may change the status to "inProgramma", so the checks below
			// read the status it leaves.
			super.computeInProgrammaRelatedInfo(v_FUTUTRAIFOUN);
            if (super.getCOMPUGAPSTAT().equals(new IDVariant("inProgramma"), true)) {
                
			setEXPIRATIDATE(IDL.DateAdd(new IDVariant("m"), v_RICORRENZA, super.getMOSRECFORDAT()));
				
			}
            // A "daProgrammare" status, whether set above or left by the base computation, zeroes
            // the hours done.
            if (super.getCOMPUGAPSTAT().equals(new IDVariant("daProgrammare"), true)) {
				setHOURSDONE(new IDVariant(0, IDVariant.FLOAT));
				
			}
        } catch (Exception _e) {
			MainFrm.ErrObj.ProcError("TitoloPeriodicoComputer", "computeSpecificSubclassesVariables", _e);
			ReturnStatus =-1;
		}
		return ReturnStatus;
	}    
}
