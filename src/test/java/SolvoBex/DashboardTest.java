/*
 * Checks the dashboards as the host runs their commands, and the search criteria fed to DataQuery,
 * against eight stored GapResults. storeResults saves them once into the shared APP before any
 * test runs. Each dashboard test runs a command on a fresh application through run, which fails on
 * any recorded error. rows, results and ids turn the open panel, the query results and a
 * criterion's ids into sorted or joined strings for comparison.
 */
package SolvoBex;

import QappCore.Personale;
import com.progamma.IDArray;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

// The dashboards as the host runs them, the search criteria and DataQuery
class DashboardTest
{
	/**
	 * Shared by every test: it stores the rows and answers the criteria queries.
	 */
	static MyWebEntryPoint APP;

	static MyWebEntryPoint newApp() {
		return (MyWebEntryPoint)WebEntryPoint.NewApplication("SolvoBex.MyWebEntryPoint", "src/main/webapp");
	}

	static void store(long emp, long tf, long fun, String status) throws Exception {
		GapResults g=new GapResults(APP, APP.IMDB);
		g.setIDEMPLOYEE(new IDVariant(emp));
		g.setIDTITOLFORMA(new IDVariant(tf));
		g.setIDFUNZIONE(new IDVariant(fun));
		// Title 3 is stored as a one-off title, every other title as periodic.
		g.setTIPOTITOLO(new IDVariant(tf==3 ? SpecificTitoloTypeComputer.TIPO_UNICO : SpecificTitoloTypeComputer.TIPO_PERIODICO));
		g.setGAPSTATUS(new IDVariant(status));
		g.setHOURSDONE(new IDVariant(4L));
		g.SaveToDB();
	}

	// Stored results over several employees and statuses; employee 5 has none, 6 is inactive
	@BeforeAll
	static void storeResults() throws Exception {
		APP=newApp();
		store(1, 1, 1, "ok");
		store(1, 2, 3, "daProgrammare");
		store(2, 3, 2, "gap");
		store(3, 1, 1, "gap");
		store(3, 3, 1, "daConcludere");
		store(4, 1, 1, "inProgramma");
		store(4, 3, 1, "ok");
		store(6, 1, 1, "gap");
	}

	/**
	 * A new application per command keeps open forms, alerts and errors from leaking between
	 * tests.
	 */
	static MyWebEntryPoint run(String cmd, String mainid) {
		MyWebEntryPoint app=newApp();
		app.set_UrlParam("mainid", mainid);
		app.OnCommand(new IDVariant(cmd), new IDVariant(0L));
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
		return app;
	}

	// "employee/title/status" of each row of the open dashboard, sorted
	static String rows(MyWebEntryPoint app) {
		WebForm f=app.OpenForms.get(0);
		// The complete dashboards and the personal one use different query tables, and each has
		// its own column constants.
		boolean all=f.PanelTable==IMDBDef1.PQRY_GAPRESULTS1;
		List<String> l=new ArrayList<>();
		for (int r=0; r<app.IMDB.TblCount(f.PanelTable); r++)
			l.add(app.IMDB.Value(f.PanelTable, all ? IMDBDef1.PQSL_GAPRESULTS1_RECORIDEMPL1 : IMDBDef1.PQSL_GAPRESULTS2_RECORIDEMPLO, r).stringValue()+"/"
				+app.IMDB.Value(f.PanelTable, all ? IMDBDef1.PQSL_GAPRESULTS1_RECIDTITFO11 : IMDBDef1.PQSL_GAPRESULTS2_RECOIDTITFOR, r).stringValue()+"/"
				+app.IMDB.Value(f.PanelTable, all ? IMDBDef1.PQSL_GAPRESULTS1_RECOGAPSTA11 : IMDBDef1.PQSL_GAPRESULTS2_RECORGAPSTAT, r).stringValue());
		// Sorting makes the comparison independent of the order the query returns.
		Collections.sort(l);
		return String.join(" ", l);
	}

	static String results(SearchCriteria sc) {
		List<String> l=new ArrayList<>();
		for (IDDocument d : DataQuery.create(sc, APP, APP.IMDB).getResults().GetLoopCollection())
			l.add(((GapResults)d).getIDEMPLOYEE().stringValue()+"/"+((GapResults)d).getIDTITOLFORMA().stringValue());
		Collections.sort(l);
		return String.join(" ", l);
	}

	static String ids(SearchCriteria sc) {
		IDArray a=sc.getIds();
		List<String> l=new ArrayList<>();
		// Elements are read back in array order, so "4;2" shows the criterion keeps the order it
		// was given.
		for (int i=0; i<a.Size(); i++) l.add(a.get_Value(new IDVariant(i)).stringValue());
		return String.join(";", l);
	}

	@Test
	void completoShowsEveryResultOkIncluded() {
		MyWebEntryPoint app=run("CruscottoCompleto", "");
		assertEquals(IMDBDef1.PQRY_GAPRESULTS1, app.OpenForms.get(0).PanelTable);
		// All eight stored rows appear, the ok ones and those of inactive employee 6 included.
		assertEquals("1/1/ok 1/2/daProgrammare 2/3/gap 3/1/gap 3/3/daConcludere 4/1/inProgramma 4/3/ok 6/1/gap", rows(app));
		String html=app.RenderScreen();
		// The rendered page must carry the title and the looked-up names and descriptions, not
		// only the ids.
		for (String s : new String[] {"Cruscotto Gap Formativo", "Rossi Mario", "Dipendente", "ANT", "Antincendio", "RSPP", "Responsabile sicurezza", "Primo soccorso"})
			assertTrue(html.contains(s), s);
	}

	@Test
	void daColmareLeavesOutOk() {
		// Exactly the two ok rows, 1/1 and 4/3, drop out.
		assertEquals("1/2/daProgrammare 2/3/gap 3/1/gap 3/3/daConcludere 4/1/inProgramma 6/1/gap", rows(run("CruscottoDaColmare", "")));
	}

	@Test
	void personaleShowsThatEmployeeOnlyOrTheAlert() {
		// mainid carries the employee id.
		MyWebEntryPoint app=run("CruscottoPersonale", "3");
		assertEquals(IMDBDef1.PQRY_GAPRESULTS2, app.OpenForms.get(0).PanelTable);
		assertEquals("3/1/gap 3/3/daConcludere", rows(app));
		assertTrue(app.RenderScreen().contains("Verdi Luca"));
		assertEquals("", app.get_AlertMessage().stringValue());
		// Employee 5 has no stored rows, so no form opens and only the alert is shown.
		app=run("CruscottoPersonale", "5");
		assertTrue(app.OpenForms.isEmpty());
		assertEquals("Nessun dato da visualizzare in corrispondenza della chiave di ricerca", app.get_AlertMessage().stringValue());
		assertTrue(app.RenderScreen().contains("Nessun dato da visualizzare"));
	}

	@Test
	void searchCriteriaFindWhatTheirTablesHold() {
		// Type 0 searches statuses, and the ids come back upper-cased.
		assertEquals("GAP;OK", ids(KeywordSearchCriteria.create(new IDVariant(0L), new IDVariant("gap;ok"), APP, APP.IMDB)));
		// Type 2 finds employees by surname ("rossi") or by first name ("luca").
		assertEquals("1", ids(KeywordSearchCriteria.create(new IDVariant(2L), new IDVariant("rossi"), APP, APP.IMDB)));
		assertEquals("3", ids(KeywordSearchCriteria.create(new IDVariant(2L), new IDVariant("luca"), APP, APP.IMDB)));
		assertEquals("1", ids(KeywordSearchCriteria.create(new IDVariant(3L), new IDVariant("muletto"), APP, APP.IMDB)));
		assertEquals("2", ids(KeywordSearchCriteria.create(new IDVariant(5L), new IDVariant("collaboratore"), APP, APP.IMDB)));
		assertEquals("2", ids(KeywordSearchCriteria.create(new IDVariant(6L), new IDVariant("carrell"), APP, APP.IMDB)));
		// statuses typed in lower case match the stored ones whatever their case
		assertEquals("1/2 2/3 3/1 6/1", results(KeywordSearchCriteria.create(new IDVariant(0L), new IDVariant("gap;daprogrammare"), APP, APP.IMDB)));
		IDArray a=new IDArray();
		a.add_Value(new IDVariant(3L));
		a.add_Value(new IDVariant(2L));
		// Title ids 3 and 2 select 1/2, 2/3, 3/3 and 4/3; rows of title 1 stay out.
		assertEquals("1/2 2/3 3/3 4/3", results(ArraySearchCriteria.create(new IDVariant(3L), a, APP, APP.IMDB)));
	}

	@Test
	void registryTypeGivesTheResultsOfItsActiveEmployees() {
		// type 1: Rossi, Bianchi, Gallo (no results) are active; Esposito is not
		assertEquals("1/1 1/2 2/3", results(KeywordSearchCriteria.create(new IDVariant(5L), new IDVariant("dipendente"), APP, APP.IMDB)));
	}

	@Test
	void emptyIdListGivesNoResults() {
		// An empty id list must give an empty collection and no error.
		IDCollection c=DataQuery.create(ArraySearchCriteria.create(new IDVariant(2L), new IDArray(), APP, APP.IMDB), APP, APP.IMDB).getResults();
		assertEquals(0, c.Count());
		assertTrue(APP.ErrObj.Errors.isEmpty());
	}

	@Test
	void objectCriteriaTakeTheObjectsFirstProperty() {
		IDCollection objs=new IDCollection();
		for (long id : new long[] {4, 2}) {
			Personale p=new Personale(APP, APP.IMDB);
			p.setIDDIPENDENTE(new IDVariant(id));
			objs.Add(p);
		}
		ObjectSearchCriteria sc=ObjectSearchCriteria.create(new IDVariant(2L), objs, APP, APP.IMDB);
		assertEquals("4;2", ids(sc));
		// Employee 4's two rows and employee 2's one row; the order of the objects does not matter
		// here.
		assertEquals("2/3 4/1 4/3", results(sc));
	}
}
