/*
 * Loads a settings file from the application's real path into an XML root node, then answers
 * lookups of named attributes on that node as integers. OnInit fills NODE. readSetting and
 * handleSpecificSetting both read NODE, so a lookup made before a successful OnInit throws inside
 * its try and returns an empty value. handleSpecificSetting also looks the value up as a class id
 * in EVA_CLASSI_EVENTO and posts a message when the setting is missing, the class is absent or its
 * description lacks "formaz". The rest wires the main frame and IMDB into the document, builds
 * shared static metadata for the two private extra properties NODE and FILEINDEX, and provides a
 * static class factory that can redirect creation by class name.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.XMLDoc;
import com.progamma.XMLNode;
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

public class SettingChecker extends IDDocument {
    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;
    /**
     * Null means the factory builds this class directly; otherwise it names the class, optionally
     * namespace-qualified, that the factory asks the application or a component to create.
     */
    private static String ClassName=null;
    /**
     * The local variable array is sized MAX_VARS+BASE_VARS when it is first allocated in
     * SetMainFrm.
     */
    public static int MAX_VARS=0;
    public static int BASE_VARS=0;
    public static int BASE_COLLS=0;

    public static void ImdbInit(IMDBObj IMDB) {
    }

    //Implementation
    private XMLNode NODE = null;
    /**
     * Holds the file number returned by FreeFile in OnInit; it is exposed as extra property index
     * 2.
     */
    private IDVariant FILEINDEX = new IDVariant(0,IDVariant.INTEGER);
    
    //Constructor(s)
    public SettingChecker() {
    }
    public SettingChecker(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) {
            SetMainFrm(w,imdb);
        }
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        // True when a non-null IMDB arrives and either none is stored or the new one is larger.
        // For example, a stored DBSize of 10 with a new DBSize of 12 gives true, while a new
        // DBSize of 8 gives false. In that case a document that already has a main frame skips the
        // whole rewiring.
        boolean IMDBChanged = imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize());
        if (MainFrm == null || IMDBChanged) {
            if (MainFrm == null) {
                // The main frame is taken only on the first call; later calls replace IMDB but
                // keep the original frame.
                MainFrm = (MyWebEntryPoint)mainfrm;
            }
            IMDB = (IMDBObj)imdb;
            // aVars is null only on the first pass, so the array allocation and
            // MyMDOInit.Initialize run once per instance.
            if (aVars==null) {
                //First time here
                //Instantiate array of local variables
                aVars = new IDVariant[MAX_VARS+BASE_VARS];
                //Init MDO-based features
                MyMDOInit.Initialize(this);
            }
            DOMDObj MD = this.GetMD();               //Get Object MetaData, that contains info on properties, references and collections
            // Collection indexes are 1-based and inclusive up to GetNumColl. Each collection is
            // given the same frame and IMDB before the base class is updated.
            for (int i=1;i<=MD.GetNumColl();i++) {   //Loop inside collection descriptions
                IDCollection c = this.GetCollByIndex(i);   //Get collection by 1-based index
                c.set_MainFrm(this.MainFrm);
                c.set_imdb(imdb);
            }
            super.SetMainFrm(mainfrm,imdb);
        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    public IDDocHelper GetDocHelper() {
        if (this.MainFrm != null) {
            return this.MainFrm.DocHelper;
        }
        return null;
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        if (this.MainFrm != null) {
            this.MainFrm.set_RefreshUI(true);
        }
    }

    public LinkedList GetModifiedList() {
        if (this.MainFrm!=null) {
            return this.MainFrm.DOModifiedList;
        }
        return null;
    }

    public HashMap GetSchemaCache() {
        if (this.MainFrm!=null) {
            return this.MainFrm.SchemaCache;
        }
        return null;
    }

   
    @Override
    public IDConnection GetDBObj(boolean Open) {
        return super.GetDBObj(Open);
    }

    private static DOMDObj MDOSettingChecker = null;

    /**
     * Synchronized lazy build. The first caller creates the metadata and every later call, from
     * any instance, gets the same cached object.
     */
    public static synchronized DOMDObj GetDOMD_SettingChecker() {
        if (MDOSettingChecker != null) {
            return MDOSettingChecker;
        }
        DOMDProp MDP;
        MDOSettingChecker = new DOMDObj();
        MDOSettingChecker.ObjTag = "SettingChecker";
        MDOSettingChecker.ObjGUID = "E19DC0B4-B3C1-4A14-BCF4-412AF6540765";
        MDOSettingChecker.UIName = "Setting Checker";
        MDOSettingChecker.Services = 0;
        MDOSettingChecker.BaseProps = 0;
        MDOSettingChecker.BaseOtherProps = 0;
        MDOSettingChecker.BaseColls = 0;
        MDOSettingChecker.SetNumProp(0);
        // The two extra properties are registered at indexes 1 and 2, which must match the cases
        // in GetOtherPropByIndex and SetOtherPropByIndex.
        MDOSettingChecker.SetNumOtherProp(2);
        MDP = new com.progamma.doc.DOMDProp();
        MDOSettingChecker.SetOtherProp(1, MDP);
        MDP.Index = 1;
        MDP.ObjTag = "NODE";
        MDP.Name = "Node";
        MDP.UIName = "Node";
        MDP.GUID = "2416EF4B-2293-4BAC-925D-F9CCB7689E36";
        MDP.DataType = 13;
        MDP.DataTypeName = "XMLNode";
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.Private = true;
        MDP = new com.progamma.doc.DOMDProp();
        MDOSettingChecker.SetOtherProp(2, MDP);
        MDP.Index = 2;
        MDP.ObjTag = "FILEINDEX";
        MDP.Name = "FileIndex";
        MDP.UIName = "File Index";
        MDP.GUID = "DE4AF2FD-FFCA-4DAF-BB1D-AA07AF52550F";
        MDP.DataType = 1;
        MDP.MaxLength = 9;
        MDP.vScale = 0;
        MDP.Private = true;
        MDOSettingChecker.SetNumColl(0);

        return MDOSettingChecker;
    }

    
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_SettingChecker();
        // Runs InitMetadata with the current main frame on every call, even though the metadata
        // object itself is built only once.
        IOTConnector.InitMetadata(GetMainFrm(),md);
        return md;
    }

    //GetMD with specific name; used for inheritance
    public DOMDObj GetMD(String ClassName) {
        try {
            // Any exception while resolving metadata for the given name is printed to stderr and
            // turned into a null result.
            return MyMDOInit.GetMetaData(ClassName);
        }catch (Exception e) {
            System.err.println("[SettingChecker.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    //CreateDocument with specific name; used for inheritance
    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            // Falls back to the main frame's factory when MyMDOInit returns null. If both give
            // null, SetMainFrm throws, and the catch below logs the error and returns null.
            if (d==null && MainFrm!=null) {
                d = MainFrm.CreateDocument(ClassName);
            }
            d.SetMainFrm(MainFrm,IMDB);
            return d;
        }catch (Exception e) {
            System.err.println("[SettingChecker.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    @Override
    public void InitDefaults() {
        super.InitDefaults();
    }

    @Override
    public void Init() throws Exception {
        // Defaults are set before MDOInit.Init so that the initialization starts from the
        // defaulted values.
        this.InitDefaults();
        MDOInit.Init(this);
    }

    @Override
    public void SetPropByIndex(int Idx,IDVariant NewValue) {
        super.SetPropByIndex(Idx, NewValue);
    }

    @Override
    public Object GetOtherPropByIndex(int Idx) {
        switch(Idx) {
            // Index 1 maps to NODE and index 2 to FILEINDEX; other indexes go to the base class.
            case 1: return NODE;
            case 2: return FILEINDEX;
            default: return super.GetOtherPropByIndex(Idx);
        }
    }

    @Override
    public void SetOtherPropByIndex(int Idx, Object NewValue) {
        switch(Idx) {
            case 1: NODE = (XMLNode)NewValue; break;
            // NODE is stored as given, while FILEINDEX is replaced by a new IDVariant built from
            // the given one. The base class is called for every index, including these two.
            case 2: FILEINDEX = new IDVariant((IDVariant)NewValue); break;
        }
        super.SetOtherPropByIndex(Idx, NewValue);
    }
    @Override
    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    }

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];
        // SqlText is freshly allocated just above, so its first slot is null at this check and the
        // base GetValueSource is called.
        if (SqlText[0]==null) {
            //Call base GetValueSource
            super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
        }else {
            StringBuffer SQL = new StringBuffer();
            for(int i=0;i<6;i++) {
                if (SqlText[i]!=null) {
                    SQL.append(SqlText[i]);
                    // After slot 2 is appended, OnSQLQuery may return an extra filter. It is
                    // joined with " where " when slot 2 is empty and with " and " otherwise.
                    if (i==2) {
                        //Search master table **static** filter
                        IDVariant AddWC = new IDVariant();
                        DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                        if (AddWC.stringValue().length()>0) {
                            if (SqlText[i].length()==0) {
                                SQL.append(" where ");
                            }else {
                                SQL.append(" and ");
                            }
                            SQL.append(AddWC);
                        }
                    }
                }
            }
            SQLStmt.set(new IDVariant(SQL.toString()));
        }
    }
    
    public void InternalValidate(int Reason,IDVariant bError) {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx) {
        return "";
    }

    //ClassFactory
    public static SettingChecker CreateSettingChecker() {
        return CreateSettingChecker(null,null);
    }
    public static SettingChecker CreateSettingChecker(Object mainfrm,Object imdb) {
        return CreateSettingChecker(mainfrm,imdb,null);
    }
    public static SettingChecker CreateSettingChecker(Object mainfrm,Object imdb,Object mainfrmCF) {
        SettingChecker newobj = null;
        if (ClassName==null) { //Default implementation
            newobj = new SettingChecker((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
        }else {
            // The factory frame stands in only when no main frame was passed. If both are null, a
            // redirected factory returns null.
            if (mainfrm==null) mainfrm = mainfrmCF;
            if (mainfrm!=null) {
                //ClassName may be a dSOBJECTS class name, i.e. with the calling Application NameSpace ahead
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the calling application itself.
                if (ClassName.lastIndexOf('.')==-1) {
                    //We are called by the calling Application; use that environment as CF
                    newobj = (SettingChecker)app.CreateDocument(ClassName);
                }else {
                    //Derive the ComponentNameSpace by shuffling out the doc name from given CLassname
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    // For "Comp.Doc", the namespace is "Comp" and "Doc" is the document created by
                    // that component.
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp!=null) {
                        newobj = (SettingChecker)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                    }else {
                        // When the component is not found, a message with the class name as a
                        // parameter is logged and null is returned.
                        app.getDTTObj().AddMsg(1,"",191,"CreateSettingChecker","Can't find component " + CompNameSpace + " while handling SettingChecker class factory");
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

    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_SettingChecker();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        // Locks the shared property metadata so that concurrent writers of Concept do not
        // interleave.
        synchronized(MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs) {
        DOMDObj MD = this.GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        // OnShow receives the form name and may change it. An empty name after the call means no
        // form is opened and null is returned.
        this.OnShow(ClassName);
        if (ClassName.stringValue().length()>0) {
            return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(),(IMDBObj)this.GetIMDB(),
                                                                       ClassName.stringValue(),OpenAs,this);
        }
        return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return obj instanceof SettingChecker;
    }

    public static String GetClassName(boolean FullName) {
        // With FullName false, the package prefix and its dot are stripped only when
        // Glb.ClassWithPackage reports one, for example "SolvoBex.SettingChecker" becomes
        // "SettingChecker".
        return (FullName ? SettingChecker.class.getName() :
                    (Glb.ClassWithPackage(SettingChecker.class) ?
                            SettingChecker.class.getName().substring(SettingChecker.class.getPackage().getName().length()+1) :
                                SettingChecker.class.getName()));
    }

    
//*****************************************************************
//* Function: 	readSetting
//*****************************************************************
public IDVariant readSetting(IDVariant settingName) {
    StringBuffer SQL = new StringBuffer();
    int TransCount = 0;
    int ReturnStatus = 0;
    try {
        TransCount = 0;
        IDVariant v_FOUNDVALUE = null;
        // The attribute named by settingName is read from the root node loaded in OnInit and then
        // converted to an integer for the result.
        v_FOUNDVALUE = new IDVariant(this.NODE.GetAttribute(settingName.stringValue()));
        
        return IDL.ToInteger(v_FOUNDVALUE);
    }catch(Exception e) {
        // Any failure, including a null NODE, is reported through ErrObj, and the method then
        // returns an empty IDVariant.
        this.MainFrm.ErrObj.ProcError("SettingChecker","readSetting",e);
    }
    return new IDVariant();
}




//*****************************************************************
//* Function: 	handleSpecificSetting
//*****************************************************************
public IDVariant handleSpecificSetting(IDVariant settingName) {
    StringBuffer SQL = new StringBuffer();
    int TransCount = 0;
    int ReturnStatus = 0;
    try {
        TransCount = 0;
        IDVariant v_FOUNDVALUE = null;
        v_FOUNDVALUE = new IDVariant(this.NODE.GetAttribute(settingName.stringValue()));
        // An empty attribute value is treated as not found. The name replaces |1 in the message,
        // and the method still returns the integer conversion of the empty value.
        if(v_FOUNDVALUE.equals(new IDVariant(""),true)) {
            (this.MainFrm.DTTObj).Add(IDL.FormatMessage(new IDVariant("setting |1 not found"),settingName).stringValue(),new IDVariant(999L).intValue(),new IDVariant(1L).intValue());
        }else {
            IDVariant v_DESCRCLASSE = new IDVariant(0,IDVariant.STRING);
            IDVariant v_FOUND = new IDVariant(0,IDVariant.INTEGER);
            SQL = new StringBuffer();
            SQL.append("select ");
            SQL.append("  A.DESCR_CLASSE as EVACDESCCLAS ");
            SQL.append("from ");
            SQL.append("  EVA_CLASSI_EVENTO A ");
            // The found value is quoted for the database by CSql and converted to int on the
            // server side to match ID_CLASSE.
            SQL.append("where (A.ID_CLASSE = CONVERT(int, " + IDL.CSql(v_FOUNDVALUE,0,this.MainFrm.QualibusDBObject.DBO()) + ")) ");
            IDCachedRowSet QV = this.MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
            if(!QV.EOF()) QV.MoveNext();
            // Whether the class was found depends only on RecordCount being non-zero.
            v_FOUND = QV.RecordCount()!=0 ? IDVariant.TRUE:IDVariant.FALSE;
            if(!QV.EOF()) v_DESCRCLASSE = QV.Get("EVACDESCCLAS",IDVariant.STRING);
            // The row set is closed before the description is examined.
            QV.Close();
            IDVariant v_FORMAZINNAME = null;
            // The description is lowercased and searched for "formaz", and a position above 0
            // means a match. For example, "Formazione base" becomes "formazione base", Find gives
            // 1, and the result is true.
            v_FORMAZINNAME = new IDVariant(IDL.Find(IDL.Lower(v_DESCRCLASSE),new IDVariant("formaz")).compareTo(new IDVariant(0L),true) > 0);
            // The message is posted when the class is missing or its description lacks "formaz".
            // The value is returned either way.
            if(!(v_FOUND.booleanValue() && v_FORMAZINNAME.compareTo(new IDVariant(0L),true) > 0)) {
                (this.MainFrm.DTTObj).Add(IDL.FormatMessage(new IDVariant("setting |1 makes no sense"),settingName).stringValue(),new IDVariant(999L).intValue(),new IDVariant(1L).intValue());
            }
        }
        return IDL.ToInteger(v_FOUNDVALUE);
    }catch(Exception e) {
        this.MainFrm.ErrObj.ProcError("SettingChecker","handleSpecificSetting",e);
    }
    return new IDVariant();
}



//*****************************************************************
//* Function: 	OnInit
//*****************************************************************
public void OnInit() {
    StringBuffer SQL = new StringBuffer();
    int TransCount = 0;
    int ReturnStatus = 0;
    try {
        TransCount = 0;
        // A free file number is reserved and opened on the settings path before loading.
        FILEINDEX = this.MainFrm.VBFile.FreeFile();
        IDVariant v_SETTINFILENA = null;
        // The settings file name is appended to the frame's RealPath.
        v_SETTINFILENA = IDL.Add(new IDVariant(this.MainFrm.RealPath),new IDVariant("/Settings.json"));
        this.MainFrm.VBFile.OpenForInput(v_SETTINFILENA,FILEINDEX);
        XMLDoc v_SETTINGS = null;
        v_SETTINGS = new XMLDoc();
        v_SETTINGS.Load(v_SETTINFILENA.stringValue(),new IDVariant(1L).intValue());
        // The file number is released once the document has been loaded.
        this.MainFrm.VBFile.Close(FILEINDEX);
        // NODE is assigned only after a successful load. If any step throws, ProcError is called
        // and NODE keeps its previous value.
        NODE = v_SETTINGS.GetRootNode();
    }catch(Exception e) {
        this.MainFrm.ErrObj.ProcError("SettingChecker","OnInit",e);
    }
}


}
