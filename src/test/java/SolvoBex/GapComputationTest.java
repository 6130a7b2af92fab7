package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

// Login and configuration, settings, the gap computation of an employee, months between dates
class GapComputationTest
{
	/**
	 * Read once, so the expected dates and the computations use the same day.
	 */
	static final LocalDate T=LocalDate.now();

	static MyWebEntryPoint app(String realPath) {
		return (MyWebEntryPoint)WebEntryPoint.NewApplication("SolvoBex.MyWebEntryPoint", realPath);
	}

	// T moved by the given months, one after the other (as the code adds them)
	static String d(int... months) {
		LocalDate r=T;
		for (int m : months) r=r.plusMonths(m);
		return r.toString();
	}

	// Results by title: "status|expiration|last|next|hours done|programmed hours"
	static Map<Long, String> results(MyWebEntryPoint app, long employee, LocalDate reference) {
		Map<Long, String> m=new TreeMap<>();
		for (IDDocument doc : GapResultsComputer.createForEmployee(new IDVariant(employee), new IDVariant(reference.atStartOfDay()),
				new IDVariant(2L), new IDVariant(0L), app, app.IMDB).getResults().GetLoopCollection()) {
			GapResults g=(GapResults)doc;
			assertEquals(employee, g.getIDEMPLOYEE().longValue());
			m.put(g.getIDTITOLFORMA().longValue(), g.getGAPSTATUS()+"|"+g.getEXPIRATIDATE()+"|"+g.getLASTDATE()+"|"+g.getNEXTDATE()
				+"|"+g.getHOURSDONE()+"|"+g.getPROGRAMHOURS());
		}
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
		return m;
	}

	/**
	 * The result is a minus b: positive when a is later, negative in the other order, 0 on equal
	 * dates.
	 */
	static IDVariant months(String a, String b, MyWebEntryPoint app) {
		return DateTools.differenceInMonths(new IDVariant(LocalDate.parse(a).atStartOfDay()), new IDVariant(LocalDate.parse(b).atStartOfDay()), app, app.IMDB);
	}

	@Test
	void loginLoadsTheConfigurationAndSetsTheRole() {
		MyWebEntryPoint app=app("src/main/webapp");
		// Login returns 0 on success.
		assertEquals(0, app.QappCoreObject.Login(new GapCommandHandler(app, app.IMDB)));
		assertEquals(1, app.get_UserRole().intValue());
		Configuration c=Configuration.getUniqueInstance(app, app.IMDB);
		// Calculation method 1, 2 advance months and training event class 2, as read from the
		// shipped settings.
		assertEquals("1|2|2", c.getDEFACALCMETH()+"|"+c.getADVANOTIMONT()+"|"+c.GetPropDirect(Configuration.CONFIGURATIO_TRAINEVECLAS));
		assertEquals(0, Configuration.initializeCFG(app, app.IMDB));
		// There is one instance per app: the same app gets the same object back, another app gets
		// its own.
		assertSame(c, Configuration.getUniqueInstance(app, app.IMDB));
		assertNotSame(c, Configuration.getUniqueInstance(app("src/main/webapp"), app.IMDB));
		assertTrue(app.DTTObj.Messages.isEmpty(), app.DTTObj.Messages.toString());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	@Test
	void settingsAreReadAndTheTrainingEventClassChecked() throws Exception {
		MyWebEntryPoint app=app("src/main/webapp");
		SettingChecker s=new SettingChecker(app, app.IMDB);
		s.Init();
		assertEquals(1, s.readSetting(new IDVariant("DefaultCalculationMethod")).intValue());
		assertEquals(2, s.readSetting(new IDVariant("AdvanceNotificationMonths")).intValue());
		assertEquals(2, s.handleSpecificSetting(new IDVariant("TrainingEventClass")).intValue());
		assertTrue(app.DTTObj.Messages.isEmpty(), app.DTTObj.Messages.toString());
	}

	@Test
	void aMissingOrSenselessSettingGivesItsDTTMessage(@TempDir Path dir) throws Exception {
		// Settings.json is read from the app's real path. This one leaves out TrainingEventClass.
		Files.writeString(dir.resolve("Settings.json"), "{\"DefaultCalculationMethod\":\"1\",\"AdvanceNotificationMonths\":\"3\"}");
		MyWebEntryPoint app=app(dir.toString());
		app.QappCoreObject.Login(new GapCommandHandler(app, app.IMDB));
		assertEquals(3, Configuration.getUniqueInstance(app, app.IMDB).getADVANOTIMONT().intValue());
		assertEquals("[setting TrainingEventClass not found]", app.DTTObj.Messages.toString());
		// class 1 is an audit, not a training
		Files.writeString(dir.resolve("Settings.json"), "{\"TrainingEventClass\":\"1\"}");
		app=app(dir.toString());
		SettingChecker s=new SettingChecker(app, app.IMDB);
		s.Init();
		s.handleSpecificSetting(new IDVariant("TrainingEventClass"));
		assertEquals("[setting TrainingEventClass makes no sense]", app.DTTObj.Messages.toString());
	}

	@Test
	void anEmployeeGetsAResultPerRequiredTitle() {
		MyWebEntryPoint app=app("src/main/webapp");
		// Neri: title 1 only scheduled (T+1m, 8h), title 2 started (6 of 12 h), title 3 done; title 6 is not managed
		Map<Long, String> r=results(app, 4, T);
		assertEquals("{1=inProgramma|||"+d(1)+"|0|8, 2=daConcludere|"+d(-6, 24)+"|"+d(-6)+"||6|, 3=ok||"+d(-30)+"||4|}", r.toString());
		// an inactive employee, an employee with no function
		assertTrue(results(app, 6, T).isEmpty());
		assertTrue(results(app, 5, T).isEmpty());
	}

	@Test
	void differenceInMonthsOnBothOrdersAndEqualDates() {
		MyWebEntryPoint app=app("src/main/webapp");
		assertEquals(2.2, months("2024-03-20", "2024-01-15", app).doubleValue());
		assertEquals(-2.2, months("2024-01-15", "2024-03-20", app).doubleValue());
		assertEquals(0.0, months("2024-01-15", "2024-01-15", app).doubleValue());
		assertEquals(0.9, months("2024-02-28", "2024-01-31", app).doubleValue());
	}

	@Test
	void periodicRuleOkExpiringExpiredAndRefresher() {
		MyWebEntryPoint app=app("src/main/webapp");
		// Rossi: title 1 valid for 24 more months; title 2 expires in 1 month (< 2 advance months)
		Map<Long, String> r=results(app, 1, T);
		assertEquals("ok|"+d(-12, 36)+"|"+d(-12)+"||8|", r.get(1L));
		assertEquals("daProgrammare|"+d(-23, 24)+"|"+d(-23)+"||0|", r.get(2L));
		// Verdi: title 1 expired 4 months ago
		assertEquals("gap|"+d(-40, 36)+"|"+d(-40)+"||0|", results(app, 3, T).get(1L));
		// Bianchi: refresher title 5 recurs every 60 months
		assertEquals("ok|"+d(-12, 60)+"|"+d(-12)+"||4|", results(app, 2, T).get(5L));
	}

	@Test
	void refresherNotYetTakenStartsFromTheCompletedInitialTitle() {
		MyWebEntryPoint app=app("src/main/webapp");
		// Ferrari: the initial title done in two parts (T-14 and T-10 months), no refresher yet: well within its 60 months
		assertEquals("ok|"+d(-10, 60)+"|"+d(-10)+"||0|", results(app, 7, T).get(5L));
		// past the periodicity from the initial training
		assertEquals("gap|"+d(-10, 60)+"|"+d(-10)+"||0|", results(app, 7, T.plusMonths(52)).get(5L));
		// a year ago only 6 of the initial title's 12 hours were done
		assertEquals("gap||||0|", results(app, 7, T.minusYears(1)).get(5L));
	}

	@Test
	void periodicRuleExpiredAfterSeveralTrainingsHasNoExpiration() throws Exception {
		MyWebEntryPoint app=app("src/main/webapp");
		var db=app.CustomQualibusObject.DBO();
		// An older training of employee 3 (class 2, 80 months ago). The finally block removes it
		// so the other tests see the seeded data.
		db.Execute(new StringBuffer("insert into EVA_TESTATA_EVENTO values (120, 2, 1, DATEADD(MONTH, -80, CURRENT_DATE), 8, 'x')"));
		db.Execute(new StringBuffer("insert into EVA_PARTECIPANTI values (120, 3, 8)"));
		try {
			assertEquals("gap||"+d(-40)+"||0|", results(app, 3, T).get(1L));
		}
		finally {
			// Participants are deleted before their event header.
			db.Execute(new StringBuffer("delete from EVA_PARTECIPANTI where ID_EVENTO = 120"));
			db.Execute(new StringBuffer("delete from EVA_TESTATA_EVENTO where ID_EVENTO = 120"));
		}
	}

	@Test
	void oneOffRuleDoneStartedMissingAndScheduled() {
		MyWebEntryPoint app=app("src/main/webapp");
		// Rossi done (unico), Bianchi done (iniziale) and missing (her audit is no training), Verdi 2 of 4 hours
		assertEquals("ok||"+d(-30)+"||4|", results(app, 1, T).get(3L));
		Map<Long, String> r=results(app, 2, T);
		assertEquals("gap||||0|", r.get(3L));
		assertEquals("ok||"+d(-24)+"||12|", r.get(4L));
		assertEquals("daConcludere||"+d(-6)+"||2|", results(app, 3, T).get(3L));
		// a year ago Verdi had not started, and his training was to come
		assertEquals("inProgramma|||"+d(-6)+"|0|2", results(app, 3, T.minusYears(1)).get(3L));
	}
}
