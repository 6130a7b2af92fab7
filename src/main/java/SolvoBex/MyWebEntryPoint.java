package SolvoBex;

import com.progamma.IDDatabase;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

// The Qgap application: its in-memory database, commands, forms, components, databases and the gap engine
public class MyWebEntryPoint extends WebEntryPoint
{
	// The database of both Qualibus objects: a setting, by default an in-memory H2 in SQL Server mode
	public static String DBURL=System.getProperty("qgap.db.url", "jdbc:h2:mem:qgap;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");

	public MyWebEntryPoint MainFrm=this;
	public IMDBObj IMDB;
	public MyImdbInit ImdbInitObj;
	public MyCmdHandler CmdHandlerObj;
	public IDVariant EXCLUDEHOME=new IDVariant(0L);
	public DataQuery DATAQUERY;
	public GapEngine GAPENGINE;
	public QappCore.MyWebEntryPoint QappCoreObject;
	public NESToolbox.MyWebEntryPoint NESToolboxObject;
	public IDDatabase CustomQualibusObject=new IDDatabase(DBURL, "qualibus.sql", "qgap.sql");
	public IDDatabase QualibusDBObject=new IDDatabase(DBURL, "qualibus.sql", "qgap.sql");

	public MyWebEntryPoint() {
		set_Caption("Qgap");
		ImdbInitObj=new MyImdbInit(this);
		IMDB=ImdbInitObj.IMDB;
		CmdHandlerObj=new MyCmdHandler(this);
		QappCoreObject=new QappCore.MyWebEntryPoint(QualibusDBObject);
		NESToolboxObject=new NESToolbox.MyWebEntryPoint();
		GAPENGINE=new GapEngine(this, IMDB);
		Timers.put(MyGlb.TIM_COMPUTATIMER, 5000L);
		Timers.put(MyGlb.TIM_DAILYCOMPUTA, 24*3600*1000L);
	}

	// A COM request: login through the Qapp host, then the command run as the host runs it
	public void OnCommand(IDVariant Command, IDVariant Cancel) {
		try {
			QappCoreObject.Login(new GapCommandHandler(this, IMDB));
			QappCoreObject.RunCommand(CreateDocument(Command.stringValue()), GetUrlParam("mainid"), GetUrlParam("ids"));
		}
		catch (Exception e) {
			ErrObj.ProcError("MyWebEntryPoint", "OnCommand", e);
		}
	}

	public void OnTimer(int Idx) {
		if (Idx==MyGlb.TIM_COMPUTATIMER) COMPUTATIMER_Timer();
		else if (Idx==MyGlb.TIM_DAILYCOMPUTA) DAILYCOMPUTA_Timer();
	}

	// Runs the queued recomputation commands
	public void COMPUTATIMER_Timer() {
		GAPENGINE.runCommandsQueue();
	}

	// Recomputes every active employee
	public void DAILYCOMPUTA_Timer() {
		GAPENGINE.computeAllEmployees();
	}

	public IDDocument CreateDocument(String ClassName) {
		IDDocument d=MyMDOInit.CreateDocument(ClassName);
		if (d!=null) d.SetMainFrm(this, IMDB);
		return d;
	}

	protected WebForm CreateForm(int Idx) {
		if (Idx==MyGlb.FRM_CRUSCOTTO) return new Cruscotto(this);
		if (Idx==MyGlb.FRM_FIXSITUATION) return new FixSituation(this);
		return null;
	}

	public IDDatabase DefaultDB() { return CustomQualibusObject; }
	public IMDBObj FormIMDB() { return IMDB; }
	public int IMDBOffset() { return MyImdbInit.IMDB_OFFSET==-1 ? 0 : MyImdbInit.IMDB_OFFSET; }

	public void End() {
		CustomQualibusObject.Close();
		QualibusDBObject.Close();
	}
}
