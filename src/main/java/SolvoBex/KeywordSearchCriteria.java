/*
 * A search-criteria document that keeps a single keyword and turns it into a list of IDs, either
 * by splitting the keyword or by querying one table chosen by the inherited TYPE. Its metadata is
 * built once into a static DOMDObj, and the keyword lives in "other property" slot 1, which
 * GetOtherPropByIndex and SetOtherPropByIndex reach by index. Instances come from create, which
 * sets TYPE and then cleans and uppercases the keyword, or from the CreateKeywordSearchCriteria
 * factories, which honour the static ClassName override. The main frame and IMDB passed to
 * SetMainFrm supply the database object, the toolbox helpers and error reporting used by getIds.
 */
package SolvoBex;

import NESToolbox.SH;

import com.progamma.IDArray;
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

public class KeywordSearchCriteria extends SearchCriteria
{
	/**
	 * The first main frame bound to this document; later SetMainFrm calls never replace it, only
	 * the IMDB.
	 */
	private MyWebEntryPoint MainFrm;

	private IMDBObj IMDB;

	/**
	 * Class-factory override shared by every instance; while null the factories construct this
	 * class directly.
	 */
	private static String ClassName = null;
	/**
	 * aVars is sized MAX_VARS + BASE_VARS, so with these values it gets 1 slot.
	 */
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 1;
	public static int BASE_COLLS = 0;

	public static void ImdbInit(IMDBObj IMDB)
	{
	}

	public KeywordSearchCriteria()
	{

	}

	/**
	 * With a null frame the document stays unbound until SetMainFrm is called.
	 */
	public KeywordSearchCriteria(MyWebEntryPoint w, IMDBObj imdb)
	{
		if (w != null)
			SetMainFrm(w, imdb);
	}

	@Override
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// Rebinding happens only for a larger IMDB: with a current DBSize of 10, a new IMDB of
		// size 12 counts as changed, while one of size 8 is ignored.
		boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));

		if (MainFrm == null || IMDBChanged)
		{
			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// aVars is allocated and MyMDOInit.Initialize run only on the first binding, so a
			// later IMDB change keeps the existing values.
			if (aVars == null)
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collections are indexed from 1, and each one is pointed at the same frame and IMDB
			// so child documents share this document's context.
			for (int i = 1; i <= MD.GetNumColl(); i++)
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
	}
	

	@Override
	public Object GetMainFrm()
	{
		return MainFrm;
	}

	@Override
	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null)
			return MainFrm.DocHelper;
		else
			return null;
	}

	@Override
	public Object GetIMDB()
	{
		return IMDB;
	}

	@Override
	public void RefreshUI()
	{
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	@Override
	public LinkedList GetModifiedList()
	{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}

	@Override
	public HashMap GetSchemaCache()
	{
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	@Override
	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}

	private static DOMDObj MDOKeywordSearchCriteria;
	/**
	 * Synchronized so concurrent first calls build the shared metadata object only once; every
	 * later call returns the cached instance.
	 */
	public static synchronized DOMDObj GetDOMD_KeywordSearchCriteria()
	{
		if (MDOKeywordSearchCriteria != null)
			return MDOKeywordSearchCriteria;
		MDOKeywordSearchCriteria = new DOMDObj();

		MDOKeywordSearchCriteria.ObjTag = "KeywordSearchCriteria";
		MDOKeywordSearchCriteria.ObjGUID = "5C277506-018A-43FD-9A6B-63DF4C676EB4";
		MDOKeywordSearchCriteria.UIName = "Keyword Search Criteria";
		MDOKeywordSearchCriteria.Services = 0;

		// One base property is declared and the keyword is the only other property, placed at
		// BaseOtherProps+1 = 1, the index that the other-property switches use.
		MDOKeywordSearchCriteria.BaseProps = 1;
		MDOKeywordSearchCriteria.BaseOtherProps = 0;
		MDOKeywordSearchCriteria.BaseColls = 0;

		try
		{
			// Links to the parent SearchCriteria metadata so inherited properties resolve through
			// BaseMD.
			MDOKeywordSearchCriteria.BaseMD = MyMDOInit.GetMetaData("SearchCriteria");
		}
		catch (Exception e){}

		MDOKeywordSearchCriteria.SetNumProp(0);
		MDOKeywordSearchCriteria.SetNumOtherProp(1);
   DOMDProp MDP = new DOMDProp();
   MDOKeywordSearchCriteria.SetOtherProp(MDOKeywordSearchCriteria.BaseOtherProps+1, MDP);
   MDP.Index = MDOKeywordSearchCriteria.BaseOtherProps+1;
	MDP.ObjTag = "KEYWORD"; // NOI18N
   MDP.Name = "Keyword";
   MDP.UIName = "Keyword";
   MDP.GUID = "1B35139C-F77D-4652-B78B-2C949989659B";
	MDP.DataType = 5;
	MDP.MaxLength = 50;
	MDP.vScale = 0;
	MDP.Private = true;
 
		MDOKeywordSearchCriteria.SetNumColl(0);

		return MDOKeywordSearchCriteria;
	}

	@Override
	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_KeywordSearchCriteria();
		// The cached metadata is shared, but it is passed to IOTConnector.InitMetadata together
		// with the current main frame on every call.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	@Override
	public DOMDObj GetMD(String ClassName)
	{
		try
		{
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[KeywordSearchCriteria.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}

	@Override
	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			// The local metadata initializer is tried first; the main frame is only asked when it
			// returns null.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			// The new document inherits this document's frame and IMDB rather than starting
			// unbound.
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[KeywordSearchCriteria.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	@Override
	public void InitDefaults()
	{
		super.InitDefaults();
   }
  
	@Override
	public void Init()
		throws Exception
	{
		// Defaults are set before MDOInit.Init, so the initializer works on an already defaulted
		// object.
		InitDefaults();
		MDOInit.Init(this);
	}
	@Override
	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}

	@Override
	public Object GetOtherPropByIndex(int Idx)
	{
		switch (Idx)
		{
			// Slot 1 is the keyword declared in the metadata; any other index falls through to the
			// parent class.
			case 1:
				return KEYWORD;
// *ExtraOtherCases* Don't remove
		}
		return super.GetOtherPropByIndex(Idx);
	}

	/**
	 * The keyword starts as an empty string variant.
	 */
	private IDVariant KEYWORD = new IDVariant(0, IDVariant.STRING);
	@Override
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		switch (Idx)
		{
			case 1:
				// A new IDVariant is built from the incoming value rather than keeping the passed
				// object; the value is then also handed to the parent.
				KEYWORD = new IDVariant((IDVariant)NewValue);
				break;
// *ExtraOtherCases* Don't remove
		}
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	@Override
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}

	@Override
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
		super.GetMasterQuery(SqlText, MasterTableAlias, ColAssignment);
	}

	@Override
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// The six slots hold select, from, where, group by, having and order by, and they are
		// joined in that order; when the select slot is empty the parent builds the statement
		// instead.
		String SqlText[] = new String[6];// 0 select, 1 from,2 where, 3 group by,4 having,5 order by
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++)
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				// After the where part, DummyDoc.OnSQLQuery is given code 2 and can return an
				// extra condition, which is appended with " where " when the where part is empty
				// and with " and " otherwise.
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0)
							SQL.append(" where ");
						else
							SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		SQLStmt.set(new IDVariant(SQL.toString()));
   }
 
   @Override
   public void InternalValidate(int Reason, IDVariant bError)
   {
   	MDOInit.InternalValidate(this, Reason, bError);
   }

	@Override
	public String GetDBExpr(int PropIdx)
	{
		return super.GetDBExpr(PropIdx);
	}

	public static KeywordSearchCriteria CreateKeywordSearchCriteria()
	{
		return CreateKeywordSearchCriteria(null, null);
	}

	public static KeywordSearchCriteria CreateKeywordSearchCriteria(Object mainfrm, Object imdb)
	{
		return CreateKeywordSearchCriteria(mainfrm, imdb, null);
	}

	public static KeywordSearchCriteria CreateKeywordSearchCriteria(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		KeywordSearchCriteria newobj = null;
		// With ClassName null the factory builds this class directly; otherwise it needs a frame,
		// taken from mainfrm or else from mainfrmCF, and returns null if neither is given.
		if (ClassName == null)
			newobj = new KeywordSearchCriteria((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else
		{
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application; a name such as
				// "Comp.MyCriteria" is split at the last dot into namespace "Comp" and class
				// "MyCriteria".
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (KeywordSearchCriteria)app.CreateDocument(ClassName);
				else
				{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (KeywordSearchCriteria)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else
					{
						// A missing component is logged with the class name as a parameter, and
						// the factory returns null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateKeywordSearchCriteria",
							"Can't find component " + CompNameSpace + " while handling KeywordSearchCriteria class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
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

	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_KeywordSearchCriteria();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The property metadata is static and shared by all instances, so the Concept update is
		// made under that object's lock.
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}

	@Override
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may change the form name; an empty result means no form is opened and null is
		// returned.
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		return null;
	}

	public static boolean IsMyInstance(Object obj)
	{
	   return obj instanceof KeywordSearchCriteria;
	}

	public static String GetClassName(boolean FullName)
	{
		// FullName gives "SolvoBex.KeywordSearchCriteria"; otherwise, when Glb.ClassWithPackage is
		// true, the package name plus its dot (8 + 1 = 9 characters) is cut off, leaving
		// "KeywordSearchCriteria".
		return( FullName ? KeywordSearchCriteria.class.getName() : 
			Glb.ClassWithPackage(KeywordSearchCriteria.class) ? KeywordSearchCriteria.class.getName().substring(KeywordSearchCriteria.class.getPackage().getName().length()+1) : KeywordSearchCriteria.class.getName());
	}

	@Override
	public IDArray getIds()
	{
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;

		try
		{
			TransCount = 0;
			IDArray v_IDS = null;
			v_IDS = new IDArray();

			// convert the query to upper case to remove case sensitive searches
			IDVariant v_QUERYCLAUSE = null;
			// KEYWORD is uppercased again here because SetOtherPropByIndex can store it without
			// the cleaning done in SetQueryString; the pattern's surrounding % lets LIKE match the
			// keyword anywhere in the column.
			v_QUERYCLAUSE = IDL.FormatMessage(new IDVariant("%|1%"), IDL.Upper(KEYWORD));

			IDCachedRowSet rsEmployees;
			IDCachedRowSet rsAnagrTypes;
			IDCachedRowSet rsFunctions;
			IDCachedRowSet rsAssets;

			// TYPE 0 needs no query: the keyword is split on ";" and the tokens themselves become
			// the IDs.
			if(super.getTYPE().intValue() == 0)
			{	
				// if search type "ALL" then tokenize the entry phrase
				v_IDS = SH.tokenizeToArray(KEYWORD,new IDVariant(";"),new IDVariant(""),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
			}
			else
			{
				// else search inside the defined table
				switch(super.getTYPE().intValue())
				{
				// Types 2, 3, 5 and 6 each query one table and read one aliased ID column; every
				// pattern is passed through IDL.CSql with the database object before being
				// embedded in the SQL.
				case 2:
					SQL = new StringBuffer();
					SQL.append("select distinct ");
					SQL.append("  A.ID_DIPENDENTE as EMPLOYEEID ");
					SQL.append("from ");
					SQL.append("  PER_ANAGRAFICA A ");
					SQL.append("where " + "((UPPER(A.COGNOME) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ") OR " + "(UPPER(A.NOME) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ")) ");

					// The record set is opened on the main frame's database object and closed
					// after its rows are copied into v_IDS.
					rsEmployees = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
					if(!rsEmployees.EOF()) rsEmployees.MoveNext();
					while(!rsEmployees.EOF())
					{
						v_IDS.add_Value(rsEmployees.Get("EMPLOYEEID"));
						rsEmployees.MoveNext();
					}
					rsEmployees.Close();
					break;
				case 5:
					// ANAGRAPHIC
					SQL = new StringBuffer();
					SQL.append("select distinct ");
					SQL.append("  A.ID_TIPO_ANAGR as IDTIPOANAGRA ");
					SQL.append("from ");
					SQL.append("  PER_TIPI_ANAGR A ");
					SQL.append("where " + "((UPPER(A.DESCR_TIPO_ANAGR) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ")) ");

					rsAnagrTypes = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
					if(!rsAnagrTypes.EOF()) rsAnagrTypes.MoveNext();
					while(!rsAnagrTypes.EOF())
					{
						v_IDS.add_Value(rsAnagrTypes.Get("IDTIPOANAGRA"));
						rsAnagrTypes.MoveNext();
					}
					rsAnagrTypes.Close();

					break;
				case 6:
					// FUNCTIONS
					SQL = new StringBuffer();
					SQL.append("select distinct ");
					SQL.append("  A.ID_FUNZIONE as FUNZIONEID ");
					SQL.append("from ");
					SQL.append("  MSQ_FUNZIONI A ");
					SQL.append("where " + "((UPPER(A.COD_FUNZIONE) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ") OR " + "(UPPER(A.DESCR_FUNZIONE) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ")) ");

					rsFunctions = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
					if(!rsFunctions.EOF()) rsFunctions.MoveNext();
					while(!rsFunctions.EOF())
					{
						v_IDS.add_Value(rsFunctions.Get("FUNZIONEID"));
						rsFunctions.MoveNext();
					}
					rsFunctions.Close();
					break;
				case 3:
					// ASSETS
					SQL = new StringBuffer();
					SQL.append("select distinct ");
					SQL.append("  A.ID_CESPITE as CESPITEID ");
					SQL.append("from ");
					SQL.append("  CES_ANAGRAFICA A ");
					SQL.append("where " + "((UPPER(A.COD_CESPITE) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ") OR " + "(UPPER(A.DESCR_CESPITE) LIKE " + IDL.CSql(v_QUERYCLAUSE,0,MainFrm.QualibusDBObject.DBO()) + ")) ");

					rsAssets = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
					if(!rsAssets.EOF()) rsAssets.MoveNext();
					while(!rsAssets.EOF())
					{
						v_IDS.add_Value(rsAssets.Get("CESPITEID"));
						rsAssets.MoveNext();
					}
					rsAssets.Close();
					break;
				// An unknown TYPE leaves v_IDS as the empty array created above.
				default:
					break;

				}

			}

			return v_IDS;

		}
		catch(Exception _e)
		{
			// Any failure is reported through the frame's error object, and the method returns
			// null instead of a partial list.
			MainFrm.ErrObj.ProcError("KeywordSearchCriteria","getIds",_e);
			return null;
		}

	}

	public static KeywordSearchCriteria create(IDVariant type,IDVariant queryString,MyWebEntryPoint MainFrm,IMDBObj IMDB)
	{
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;

		try
		{
			TransCount = 0;
			KeywordSearchCriteria v_KSC = null;

			// create a new object KeywordSearchCriteria and initialize the predefined main fields
			v_KSC = new KeywordSearchCriteria(MainFrm,IMDB);
			// TYPE is set before the keyword so the object is fully typed before SetQueryString
			// runs.
			v_KSC.setTYPE(new IDVariant(type));
			
			v_KSC.SetQueryString(queryString);

			return v_KSC;

		}
		catch(Exception _e)
		{
			MainFrm.ErrObj.ProcError("KeywordSearchCriteria", "create", _e);
			return null;
		}
	}

	private int SetQueryString(IDVariant keyword)
	{
		StringBuffer SQL = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;

		try
		{
			TransCount = 0;
			IDVariant v_CLEANEKEYWOR = null;

			// Indentation and spacing characters are removed through the toolbox helper bound to
			// the main frame, so MainFrm must already be set when this runs.
			v_CLEANEKEYWOR = SH.RemoveIndentationAndSpacingChars(keyword,new IDVariant(0L),MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
			// The keyword is stored uppercased to match the UPPER(...) comparisons in getIds; the
			// method returns 0 on success and -1 after an error has been reported.
			KEYWORD = IDL.Upper(v_CLEANEKEYWOR);
			return 0;
		}
		catch(Exception _e)
		{
			MainFrm.ErrObj.ProcError("KeywordSearchCriteria", "SetQueryString", _e);
			return -1;
		}
	}

}
