/*
 * Drives the computation engine on one shared application and database in a fixed order. The daily
 * timer stores the results first; then hooks and the created-training handler queue command
 * strings, and the computation timer drains the queue and rewrites the affected rows. stored keys
 * each row by employee, title and function, with the row ID placed first, so replacedOnly can tell
 * rewritten rows (new ID) from untouched ones. Ordered tests build on rows that earlier ones
 * wrote, and unordered tests use the same database.
 */
package SolvoBex;

import QappCore.Evento;
import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.*;

// The hooks queue recomputations, the timers run them and store the results
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EngineTest
{
	static MyWebEntryPoint APP;

	static MyWebEntryPoint newApp() {
		return (MyWebEntryPoint)WebEntryPoint.NewApplication("SolvoBex.MyWebEntryPoint", "src/main/webapp");
	}

	@BeforeAll
	static void start() { APP=newApp(); }

	static IDCachedRowSet query(String sql) throws Exception {
		IDCachedRowSet rs=APP.CustomQualibusObject.DBO().OpenRS(new StringBuffer(sql));
		// Positions the cursor on the first row, so callers can read a single value at once or
		// loop until EOF.
		rs.MoveNext();
		return rs;
	}

	static void sql(String sql) throws Exception { APP.CustomQualibusObject.DBO().Execute(new StringBuffer(sql)); }

	static String result(IDVariant... v) {
		StringBuilder s=new StringBuilder();
		// Every value gets a leading '|', so the string lines up with a stored value once its
		// leading ID is removed.
		for (IDVariant x : v) s.append('|').append(x.stringValue());
		return s.toString();
	}

	// Stored results: "employee,title,function" -> "ID|status|expiration|last|next|hours|programmed"
	static Map<String,String> stored() throws Exception {
		Map<String,String> m=new TreeMap<>();
		for (IDCachedRowSet rs=query("select * from QGAP_GAP_RESULTS"); !rs.EOF(); rs.MoveNext())
			m.put(rs.Get("ID_EMPLOYEE")+","+rs.Get("ID_TITOLO_FORMATIVO")+","+rs.Get("ID_FUNZIONE"), rs.Get("ID")+result(rs.Get("GAP_STATUS"),
				rs.Get("EXPIRATION_DATE"), rs.Get("LAST_DATE"), rs.Get("NEXT_DATE"), rs.Get("HOURS_DONE").convert(IDVariant.FLOAT), rs.Get("PROGRAMMED_HOURS").convert(IDVariant.FLOAT)));
		return m;
	}

	static List<String> queue() throws Exception {
		List<String> l=new ArrayList<>();
		for (IDCachedRowSet rs=query("select COMMAND_STRING from QGAP_COMMANDS_QUEUE order by ID"); !rs.EOF(); rs.MoveNext())
			l.add(rs.Get("COMMAND_STRING").stringValue());
		return l;
	}

	/**
	 * Field 1 is the status, because field 0 is the row ID.
	 */
	static String status(Map<String,String> m, String key) { return m.get(key).split("\\|")[1]; }

	// The rows chosen were replaced (new ids), every other row is untouched
	static void replacedOnly(Map<String,String> before, Map<String,String> after, Predicate<String> replaced) {
		// No row may appear or disappear; only rows the predicate picks may get a new ID.
		assertEquals(before.keySet(), after.keySet());
		for (String k : before.keySet())
			if (replaced.test(k)) assertNotEquals(before.get(k).split("\\|")[0], after.get(k).split("\\|")[0], k);
			else assertEquals(before.get(k), after.get(k), k);
	}

	@Test @Order(1)
	void dailyTimerStoresWhatGapResultsComputerGivesForEveryActiveEmployee() throws Exception {
		APP.FireTimer(MyGlb.TIM_DAILYCOMPUTA);
		Map<String,String> s=stored();
		Map<String,String> expected=new TreeMap<>(Map.ofEntries(Map.entry("1,1,1","ok"), Map.entry("1,3,1","ok"), Map.entry("1,2,3","daProgrammare"),
			Map.entry("2,3,2","gap"), Map.entry("2,4,2","ok"), Map.entry("2,5,2","ok"), Map.entry("3,1,1","gap"), Map.entry("3,3,1","daConcludere"),
			Map.entry("4,1,1","inProgramma"), Map.entry("4,3,1","ok"), Map.entry("4,2,3","daConcludere"),
			Map.entry("7,3,2","gap"), Map.entry("7,4,2","ok"), Map.entry("7,5,2","ok")));
		Map<String,String> statuses=new TreeMap<>();
		s.forEach((k,v) -> statuses.put(k, status(s, k)));
		assertEquals(expected, statuses);
		// Today at midnight, the same reference date the daily timer is compared against.
		IDVariant today=new IDVariant(LocalDate.now().atStartOfDay());
		// Employees 1 to 7 are all tried; those with no results, such as inactive ones, add
		// nothing to the loop.
		for (long e=1; e<=7; e++)
			for (IDDocument d : GapResultsComputer.createForEmployee(new IDVariant(e), today, new IDVariant(2L), new IDVariant(0L), APP, APP.IMDB).getResults().GetLoopCollection()) {
				GapResults g=(GapResults)d;
				assertEquals(result(g.getGAPSTATUS(), g.getEXPIRATIDATE(), g.getLASTDATE(), g.getNEXTDATE(), g.getHOURSDONE().convert(IDVariant.FLOAT), g.getPROGRAMHOURS().convert(IDVariant.FLOAT)),
					s.get(g.getIDEMPLOYEE()+","+g.getIDTITOLFORMA()+","+g.getIDFUNZIONE()).replaceFirst("^\\d+", ""));
			}
		assertEquals(List.of(), APP.ErrObj.Errors);
	}

	@Test @Order(2)
	void personaleHookQueuesTheEmployeeAndTheTimerRecomputesOnlyThem() throws Exception {
		Map<String,String> before=stored();
		// Hours are changed before the hook, so that only the later recomputation can show the
		// effect.
		sql("update EVA_PARTECIPANTI set ORE_FATTE = 4 where ID_EVENTO = 106 and ID_DIPENDENTE = 3");
		APP.set_UrlParam("mainid", "3");
		APP.OnCommand(new IDVariant("PersonaleHook"), new IDVariant(0L));
		// The queued string carries the employee id and a trailing 0.
		assertEquals(List.of("EmployeeGapComputation;3;0"), queue());
		// The hook only queues; nothing stored changes until the timer fires.
		assertEquals(before, stored());
		APP.FireTimer(MyGlb.TIM_COMPUTATIMER);
		assertEquals(List.of(), queue());
		Map<String,String> after=stored();
		// Row 3,3,1 was daConcludere after the daily run and turns ok with the 4 hours just set.
		assertEquals("ok", status(after, "3,3,1"));
		replacedOnly(before, after, k -> k.startsWith("3,"));
		assertEquals(List.of(), APP.ErrObj.Errors);
	}

	@Test @Order(3)
	void funzioniHookRecomputesEveryActiveEmployeeOfTheFunction() throws Exception {
		Map<String,String> before=stored();
		// Lowering the hours of employee 4 moves row 4,3,1 from ok to daConcludere.
		sql("update EVA_PARTECIPANTI set ORE_FATTE = 2 where ID_EVENTO = 102 and ID_DIPENDENTE = 4");
		APP.set_UrlParam("mainid", "1");
		APP.OnCommand(new IDVariant("FunzioniHook"), new IDVariant(0L));
		assertEquals(List.of("FunzioneGapComputation;1"), queue());
		APP.FireTimer(MyGlb.TIM_COMPUTATIMER);
		Map<String,String> after=stored();
		assertEquals("daConcludere", status(after, "4,3,1"));
		// employees 1, 3, 4 for function 1; employee 6 holds it but is inactive
		replacedOnly(before, after, k -> k.endsWith(",1"));
		assertEquals(List.of(), APP.ErrObj.Errors);
	}

	static Evento newEvento(MyWebEntryPoint app) {
		Evento e=new Evento(app.QappCoreObject, app.QappCoreObject.IMDB);
		e.setIDCLASSE(new IDVariant(2L));
		e.setIDTITOLOFORMATIVO(new IDVariant(3L));
		// Dated yesterday, so the training counts as already held on today's reference date.
		e.setDATAEVENTO(new IDVariant(LocalDate.now().minusDays(1).atStartOfDay()));
		e.setORE(new IDVariant(4L));
		e.setDESCREVENTO(new IDVariant("Formazione generale sicurezza"));
		return e;
	}

	@Test @Order(4)
	void createdFormazioneHandlerSavesTheEventoAndQueuesItsParticipants() throws Exception {
		Map<String,String> before=stored();
		Evento e=newEvento(APP);
		CreatedFormazioneHandler.create(e, APP, APP.IMDB).SaveToDB();
		// Saving through the handler assigns the event id that the queued command carries.
		assertFalse(e.getIDEVENTO().isNull());
		assertEquals("Formazione generale sicurezza", query("select DESCR_EVENTO from EVA_TESTATA_EVENTO where ID_EVENTO = "+e.getIDEVENTO()).Get("DESCR_EVENTO").stringValue());
		assertEquals(List.of("FormazioneGapComputation;"+e.getIDEVENTO()), queue());
		// The participant is added after queuing but before the timer, so the computation reads
		// participants when it runs, not when it is queued.
		sql("insert into EVA_PARTECIPANTI (ID_EVENTO, ID_DIPENDENTE, ORE_FATTE) values ("+e.getIDEVENTO()+", 2, 4)");
		APP.FireTimer(MyGlb.TIM_COMPUTATIMER);
		Map<String,String> after=stored();
		// Row 2,3,2 was gap and turns ok once employee 2 takes part in the title 3 event.
		assertEquals("ok", status(after, "2,3,2"));
		replacedOnly(before, after, k -> k.startsWith("2,"));
		assertEquals(List.of(), APP.ErrObj.Errors);
	}

	@Test
	void commandStringRebuildsTheSameComputation() {
		// One string per computation kind; each must rebuild its class and give the same string
		// back.
		for (String c : List.of("EmployeeGapComputation;3;1", "FunzioneGapComputation;2", "FormazioneGapComputation;105")) {
			GapComputation g=GapComputation.createFromCommandString(new IDVariant(c), APP, APP.IMDB);
			assertEquals(c.split(";")[0], g.getClass().getSimpleName());
			assertEquals(c, g.getCommandString().stringValue());
		}
	}

	@Test
	void unknownCommandIsReportedRemovedAndTheOthersStillRun() throws Exception {
		MyWebEntryPoint app=newApp();
		Map<String,String> before=stored();
		// The unknown command is queued ahead of a valid one to show that its failure does not
		// stop the rest of the queue.
		CommandsQueueElement.create(new IDVariant("Bogus;1"), app, app.IMDB).SaveToDB();
		CommandsQueueElement.create(new IDVariant("EmployeeGapComputation;2;0"), app, app.IMDB).SaveToDB();
		app.FireTimer(MyGlb.TIM_COMPUTATIMER);
		assertEquals(List.of(), queue());
		assertEquals(1, app.ErrObj.Errors.size());
		// Both elements leave the queue; only the unknown one is recorded as an error, and
		// employee 2 is still recomputed.
		assertTrue(app.ErrObj.Errors.get(0).contains("Unknown command: Bogus;1"));
		replacedOnly(before, stored(), k -> k.startsWith("2,"));
	}

	@Test
	void inUnitTestAppNeitherEventoNorCommandIsSaved() throws Exception {
		MyWebEntryPoint app=newApp();
		// This caption makes the handler skip both saves and log the two DTT messages checked
		// below.
		app.set_Caption("Qgap unit test");
		long events=query("select count(*) as N from EVA_TESTATA_EVENTO").Get("N").longValue();
		Evento e=newEvento(app);
		CreatedFormazioneHandler.create(e, app, app.IMDB).SaveToDB();
		assertTrue(e.getIDEVENTO().isNull());
		assertEquals(events, query("select count(*) as N from EVA_TESTATA_EVENTO").Get("N").longValue());
		assertEquals(List.of(), queue());
		assertEquals(List.of("Do not save Evento in unit test app", "in Unit Test app we do not save CommandsQueueElement"), app.DTTObj.Messages);
	}
}
