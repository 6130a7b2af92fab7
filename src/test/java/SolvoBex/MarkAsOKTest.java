/*
 * Checks the commands that show and delete QAPP_DATA records marked as OK, and the style those
 * records use. Each record's GUID is GUID_PREFIX followed by one character. guids lists those
 * characters in GUID order, so a test can see which records remain. Each command runs on a fresh
 * application with the URL parameter it reads, as the host would run it.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

// The commands and the style of the QappData records marked as OK
class MarkAsOKTest
{
	static final String GUID_PREFIX="A1B2C3D4-0000-4000-8000-00000000000";

	static MyWebEntryPoint app() {
		return (MyWebEntryPoint)WebEntryPoint.NewApplication("SolvoBex.MyWebEntryPoint", "src/main/webapp");
	}

	// A command as the host runs it
	static MyWebEntryPoint run(String cmd, String param, String value) {
		MyWebEntryPoint app=app();
		app.set_UrlParam(param, value);
		app.OnCommand(new IDVariant(cmd), new IDVariant(0L));
		return app;
	}

	static String guids(MyWebEntryPoint app) throws Exception {
		IDCachedRowSet rs=app.CustomQualibusObject.DBO().OpenRS(new StringBuffer("select GUID from QAPP_DATA order by GUID"));
		StringBuilder s=new StringBuilder();
		rs.MoveNext();
		// The shared prefix is cut off, so each record adds only its last character.
		while (!rs.EOF()) { s.append(rs.Get("GUID").stringValue().substring(GUID_PREFIX.length())); rs.MoveNext(); }
		return s.toString();
	}

	@Test
	void modifyShowsTheRecordInTheModalForm() {
		// mainid here is a whole GUID, not an employee id.
		MyWebEntryPoint app=run("ModifyMarkAsOK", "mainid", GUID_PREFIX+"2");
		assertEquals(1, app.OpenForms.size());
		FixSituation f=(FixSituation)app.OpenForms.get(0);
		assertEquals(1, f.OpenAs);
		assertEquals(IMDBDef1.PQRY_QAPPDATA, f.PanelTable);
		// Exactly one record, the requested one, is loaded into the panel.
		assertEquals(1, app.IMDB.TblCount(f.PanelTable));
		assertEquals("Bianchi Anna", app.IMDB.Value(f.PanelTable, IMDBDef1.PQSL_QAPPDATA_REF, 0).stringValue());
		assertEquals("2", app.IMDB.Value(f.PanelTable, IMDBDef1.PQSL_QAPPDATA_MAINID, 0).stringValue());
		assertEquals("Attestato esterno consegnato", app.IMDB.Value(f.PanelTable, IMDBDef1.PQSL_QAPPDATA_REASON, 0).stringValue());
		assertEquals("2|3|2", app.IMDB.Value(f.PanelTable, IMDBDef1.PQSL_QAPPDATA_PRIVATEDATA, 0).stringValue());
		assertNotNull(app.IMDB.Value(f.PanelTable, IMDBDef1.PQSL_QAPPDATA_DATE, 0).dateValue());
		String html=app.RenderScreen();
		// The modal markup and the event description must both reach the page.
		assertTrue(html.contains("form modal") && html.contains("Formazione generale sicurezza"), html);
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void deleteRemovesTheSelectedRecordsOnly() throws Exception {
		// Several GUIDs arrive in one parameter, separated by ';'.
		MyWebEntryPoint app=run("DeleteMarkAsOK", "ids", GUID_PREFIX+"1;"+GUID_PREFIX+"3");
		// Neither record 1 nor record 3 may remain, while record 2 must survive.
		assertFalse(guids(app).matches(".*[13].*"));
		assertTrue(guids(app).contains("2"));
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void styleRegistersColourAndIcon() {
		SituationFixStyle s=(SituationFixStyle)app().CreateDocument("SituationFixStyle");
		// initialize returns 0 on success and fills the style fields read below.
		assertEquals(0, s.initialize());
		assertEquals("QgapMarkSituationAsOK", s.GetData("STYLEID").stringValue());
		assertEquals(Glb.RGB(152, 251, 152, 50), s.GetData("COLOR").intValue());
		assertEquals("showGap16.png", s.GetData("ICON").stringValue());
	}

	@Test
	void modifyOfAnUnknownGuidReportsTheError() {
		// An unknown GUID opens no form and leaves exactly one error, which the page renders as an
		// error element.
		MyWebEntryPoint app=run("ModifyMarkAsOK", "mainid", "NO-SUCH-GUID");
		assertTrue(app.OpenForms.isEmpty());
		assertEquals(1, app.ErrObj.Errors.size());
		assertTrue(app.RenderScreen().contains("class=\"error\""));
	}

	@Test
	void deleteSkipsAnUnknownGuid() throws Exception {
		MyWebEntryPoint app=app();
		// Record 9 is inserted directly, so the test does not depend on which records other tests
		// left.
		app.CustomQualibusObject.DBO().Execute(new StringBuffer("insert into QAPP_DATA (GUID, STYLE_ID) values ('"+GUID_PREFIX+"9', 'QgapMarkSituationAsOK')"));
		String before=guids(app);
		app=run("DeleteMarkAsOK", "ids", "NO-SUCH-GUID;"+GUID_PREFIX+"9");
		// Only record 9 goes; the unknown GUID is skipped without any error.
		assertEquals(before.replace("9", ""), guids(app));
		assertTrue(app.ErrObj.Errors.isEmpty());
	}
}
