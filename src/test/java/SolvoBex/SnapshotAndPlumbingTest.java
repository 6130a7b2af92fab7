/*
 * Tests participant snapshots of training events, the storing of covering titles, and the module's
 * plumbing. Snapshots taken for an event and a user are compared to find removed participants, and
 * a newer stored snapshot replaces the older one. The plumbing tests check that every name
 * MyMDOInit lists gives a document with matching cached metadata, and that the application builds
 * the expected tables and commands. They also check how appending the module to a host shifts
 * static index constants, which session serialization writes and restores; that test puts the
 * constants back in its finally block.
 */
package SolvoBex;

import QappCore.Utente;
import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import org.junit.jupiter.api.Test;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import static org.junit.jupiter.api.Assertions.*;

// Participant snapshots, covering titles, the module's plumbing
class SnapshotAndPlumbingTest
{
	static MyWebEntryPoint app() {
		return (MyWebEntryPoint)WebEntryPoint.NewApplication("SolvoBex.MyWebEntryPoint", "src/main/webapp");
	}

	static Utente user(MyWebEntryPoint app) {
		Utente u=new Utente(app.QappCoreObject.MainFrm, app.QappCoreObject.IMDB);
		// Snapshots are stored per event and user, and this user id is the key the counts below
		// filter on.
		u.setIDUTENTE(new IDVariant(7L));
		return u;
	}

	static Set<Long> ids(IDCollection c) {
		Set<Long> s=new TreeSet<>();
		for (IDDocument d : c.GetLoopCollection()) s.add(((SnapshotPartecipante)d).getIDPARTECIPAN().longValue());
		return s;
	}

	static long count(MyWebEntryPoint app, String sql) throws Exception {
		IDCachedRowSet rs=app.CustomQualibusObject.DBO().OpenRS(new StringBuffer("select count(*) as N from "+sql));
		rs.MoveNext();
		return rs.Get("N").longValue();
	}

	@Test
	void snapshotsComparedGiveTheRemovedParticipant() throws Exception {
		MyWebEntryPoint app=app();
		Utente u=user(app);
		FormazioneSnapshot fs=FormazioneSnapshot.create(new IDVariant(101L), app, app.IMDB);
		fs.generateSnapshot(u).SaveToDB();
		AfterLoadPatecipantiSnapshot old=fs.retrieveExistingStoredSnapshot(u);
		assertEquals(Set.of(1L, 5L, 6L), ids(old.SNAPSHPARTEC));
		// Participant 5 is removed between the two snapshots, so only that participant can show up
		// as deleted.
		app.CustomQualibusObject.DBO().Execute(new StringBuffer("delete from EVA_PARTECIPANTI where ID_EVENTO=101 and ID_DIPENDENTE=5"));
		AfterLoadPatecipantiSnapshot last=FormazioneSnapshot.create(new IDVariant(101L), app, app.IMDB).generateSnapshot(u);
		last.SaveToDB();
		// Gives the participants of the old snapshot that the newer one lacks.
		IDCollection gone=AfterLoadPatecipantiSnapshot.getDeletedPartecipantiComparingSnapshots(old, last, app, app.IMDB);
		assertEquals(Set.of(5L), ids(gone));
		// Saving the second snapshot leaves one stored snapshot for this event and user.
		assertEquals(1, count(app, "QGAP_AFTER_LOAD_SNAPSHOT where ID_EVENTO=101 and ID_UTENTE=7"));
		// Only the participant rows of the latest snapshot, 1 and 6, remain stored.
		assertEquals(2, count(app, "QGAP_SNAPSHOT_PARTECIPANTI"));
		AfterLoadPatecipantiSnapshot stored=fs.retrieveExistingStoredSnapshot(u);
		assertEquals(last.getID().longValue(), stored.getID().longValue());
		assertEquals(Set.of(1L, 6L), ids(stored.SNAPSHPARTEC));
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void coveringTfSavedIsFoundAgain() throws Exception {
		MyWebEntryPoint app=app();
		CoveringTf c=new CoveringTf(app, app.IMDB);
		c.Init();
		c.setID_COVERING_TF(new IDVariant("5"));
		c.setIDCOVEREDTF(new IDVariant("4"));
		c.SaveToDB();
		// The document writes through the same database object the application uses.
		assertSame(app.CustomQualibusObject.DBO(), c.GetDBObj(true));
		CoveringTf r=new CoveringTf(app, app.IMDB);
		// Reloading by the ID assigned on save must return the saved fields.
		r.setID(c.getID());
		r.LoadFromDB();
		assertEquals("5", r.getID_COVERING_TF().stringValue());
		assertEquals("4", r.getIDCOVEREDTF().stringValue());
	}

	// The names a chain of MyMDOInit lists
	static List<String> listed(String chain) throws Exception {
		List<String> l=new ArrayList<>();
		// Reads the MyMDOInit source and captures the name in each DOName.equals("...") test that
		// is followed by the given return chain.
		Matcher m=Pattern.compile("DOName.equals\\(\"(\\w+)\"\\)\\)\\s*"+chain).matcher(Files.readString(Path.of("src/main/java/SolvoBex/MyMDOInit.java")));
		while (m.find()) l.add(m.group(1));
		return l;
	}

	@Test
	void everyListedNameGivesADocumentAndItsMetadata() throws Exception {
		MyWebEntryPoint app=app();
		List<String> names=listed("return new");
		// The document branch and the metadata branch must list the same names in the same order.
		assertEquals(names, listed("return \\w+\\.GetDOMD_"));
		assertTrue(names.size()>50);
		for (String n : names) {
			IDDocument d=app.CreateDocument(n);
			assertEquals(n, d.getClass().getSimpleName());
			assertEquals(n, MyMDOInit.GetMetaData(n).ObjTag);
			// Each document holds the one cached metadata object for its class, not a copy.
			assertSame(MyMDOInit.GetMetaData(n), d.GetMD());
		}
	}

	@Test
	void theApplicationBuildsItsTablesAndCommands() {
		MyWebEntryPoint app=app();
		assertEquals(7, app.IMDB.DBSize());
		assertEquals(21, app.IMDB.TblNumField(IMDBDef1.TMP_RECORDSET));
		assertEquals(7, app.IMDB.TblNumField(IMDBDef1.PQRY_QAPPDATA));
		assertEquals(4, app.IMDB.TblNumField(IMDBDef1.PQRY_FORMAZCREATO));
		assertEquals(9, app.CmdHandlerObj.CmdSets[MyGlb.CMDS_NAVIGATION1].Commands.size());
		assertSame(app.CmdHandlerObj.CmdSets[MyGlb.CMDS_CRUSCOTTO1], app.CmdHandlerObj.CmdLin[MyGlb.CMD_REFRESH].Parent);
		assertFalse(app.CmdHandlerObj.CmdLin[MyGlb.CMD_REFRESH].Visible);
		assertEquals(1, app.MenuType);
	}

	// The shifts of the static constants, as a session stores them
	static byte[] write(MyWebEntryPoint app) throws Exception {
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		ObjectOutputStream o=new ObjectOutputStream(b);
		// The IMDB initializer is written first; read skips it with a bare readObject.
		o.writeObject(app.ImdbInitObj);
		MyGlb.writeObject(app, o);
		MyCmdHandler.writeObject(app, o);
		o.close();
		return b.toByteArray();
	}

	static void read(MyWebEntryPoint app, byte[] s) throws Exception {
		ObjectInputStream in=new ObjectInputStream(new ByteArrayInputStream(s));
		in.readObject();
		MyGlb.readObject(app, in);
		MyCmdHandler.readObject(app, in);
	}

	@Test
	void appendingShiftsTheConstantsAndReadRestoresTheShifts() throws Exception {
		MyWebEntryPoint app=app(), host=app();
		int tbl=IMDBDef1.PQRY_QAPPDATA, frm=MyGlb.FRM_CRUSCOTTO, set=MyGlb.CMDS_CRUSCOTTO1, cmd=MyGlb.CMD_REFRESH;
		// Expected shifts: tables by the host's IMDB size, command sets and commands by the host
		// array lengths minus one.
		int tables=host.IMDB.DBSize(), sets=host.CmdHandlerObj.CmdSets.length-1, cmds=host.CmdHandlerObj.CmdLin.length-1;
		byte[] unshifted=write(app);
		try {
			// Simulates a host that already fills MAX_FORMS forms, so the form constants shift by
			// that amount.
			Glb.FilledTo=MyGlb.MAX_FORMS;	// the host's forms
			app.ImdbInitObj.AppendTo(host.ImdbInitObj);
			assertTrue(MyGlb.ShiftFrmConst(app));
			app.CmdHandlerObj.AppendTo(host.CmdHandlerObj);
			assertEquals(tbl+tables, IMDBDef1.PQRY_QAPPDATA);
			assertEquals(7, host.ImdbInitObj.IMDB.TblNumField(IMDBDef1.PQRY_QAPPDATA));
			assertEquals(frm+MyGlb.MAX_FORMS, MyGlb.FRM_CRUSCOTTO);
			assertEquals(set+sets, MyGlb.CMDS_CRUSCOTTO1);
			assertEquals("CRUSCOTTO1", host.CmdHandlerObj.CmdSets[MyGlb.CMDS_CRUSCOTTO1].Code);
			assertEquals(MyGlb.FRM_CRUSCOTTO, host.CmdHandlerObj.CmdSets[MyGlb.CMDS_CRUSCOTTO1].IdxForm);
			assertEquals(cmd+cmds, MyGlb.CMD_REFRESH);
			assertEquals("REFRESH", host.CmdHandlerObj.CmdLin[MyGlb.CMD_REFRESH].Code);
			byte[] shifted=write(app);
			// Reading the unshifted state puts every constant back, and reading the shifted state
			// reapplies the shifts.
			read(app, unshifted);
			assertArrayEquals(new int[] {tbl, frm, set, cmd}, new int[] {IMDBDef1.PQRY_QAPPDATA, MyGlb.FRM_CRUSCOTTO, MyGlb.CMDS_CRUSCOTTO1, MyGlb.CMD_REFRESH});
			read(app, shifted);
			assertArrayEquals(new int[] {tbl+tables, frm+MyGlb.MAX_FORMS, set+sets, cmd+cmds}, new int[] {IMDBDef1.PQRY_QAPPDATA, MyGlb.FRM_CRUSCOTTO, MyGlb.CMDS_CRUSCOTTO1, MyGlb.CMD_REFRESH});
			// a host of one table, command set and command: shifts of 1 are undone too
			read(app, unshifted);
			// Written with offsets of 1; the offsets are then set to -1 before reading, so the
			// restore must rely on what was written.
			MyImdbInit.IMDB_OFFSET=MyCmdHandler.CMDS_OFFSET=MyCmdHandler.CMD_OFFSET=1;
			byte[] one=write(app);
			MyImdbInit.IMDB_OFFSET=MyCmdHandler.CMDS_OFFSET=MyCmdHandler.CMD_OFFSET=-1;
			read(app, one);
			assertArrayEquals(new int[] {tbl+1, set+1, cmd+1}, new int[] {IMDBDef1.PQRY_QAPPDATA, MyGlb.CMDS_CRUSCOTTO1, MyGlb.CMD_REFRESH});
			read(app, unshifted);
			assertArrayEquals(new int[] {tbl, set, cmd}, new int[] {IMDBDef1.PQRY_QAPPDATA, MyGlb.CMDS_CRUSCOTTO1, MyGlb.CMD_REFRESH});
		}
		finally {
			// Restores the base constants and forms count even if an assertion failed, because
			// later tests use the same static constants.
			read(app, unshifted);
			Glb.FilledTo=0;
		}
	}

	@Test
	void anEventWithoutParticipantsGivesAnEmptySnapshot() throws Exception {
		MyWebEntryPoint app=app();
		Utente u=user(app);
		FormazioneSnapshot fs=FormazioneSnapshot.create(new IDVariant(110L), app, app.IMDB);
		// An event that has no stored snapshot for this user gives null, not an empty snapshot.
		assertNull(fs.retrieveExistingStoredSnapshot(u));
		AfterLoadPatecipantiSnapshot s=fs.generateSnapshot(u);
		assertEquals(0, s.SNAPSHPARTEC.Count());
		s.SaveToDB();
		AfterLoadPatecipantiSnapshot stored=fs.retrieveExistingStoredSnapshot(u);
		assertEquals(0, stored.SNAPSHPARTEC.Count());
		// Comparing two empty snapshots finds no deleted participants.
		assertEquals(0, AfterLoadPatecipantiSnapshot.getDeletedPartecipantiComparingSnapshots(stored, s, app, app.IMDB).Count());
	}

	@Test
	void aNameNotListedGivesNoDocumentAndNoMetadata() {
		// An unlisted name gives a null document, while asking for its metadata throws an
		// exception whose message contains "Class unknown".
		assertNull(MyMDOInit.CreateDocument("NoSuchClass"));
		Exception e=assertThrows(Exception.class, () -> MyMDOInit.GetMetaData("NoSuchClass"));
		assertTrue(e.getMessage().contains("Class unknown"));
	}
}
