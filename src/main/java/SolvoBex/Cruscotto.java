/*
 * Fills one of two in-memory tables with a row per GapResults and shows the form on it. For each
 * result, a query on the Qualibus database fetches the employee's name and registry type and the
 * codes and descriptions of the title and function. These are merged with the result's own values
 * through two parallel arrays: column indexes and values. The table is cleared first, so each call
 * shows only the results it is given.
 */
package SolvoBex;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.is.WebForm;

import java.util.ListIterator;

// Gap dashboard: one row per GapResults in one of IMDBDef1's gap-result tables
public class Cruscotto extends WebForm
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Declares the field counts of the two tables this form fills.
	 */
	public static void ImdbInit(IMDBObj IMDB) {
		IMDB.set_TblNumField(IMDBDef1.PQRY_GAPRESULTS1, 21);
		IMDB.set_TblNumField(IMDBDef1.PQRY_GAPRESULTS2, 18);
	}

	public Cruscotto(MyWebEntryPoint w) {
		super(w, "Cruscotto");
		MainFrm=w;
		IMDB=w.IMDB;
	}

	// Mode 3: every employee's results, in PQRY_GAPRESULTS1, the table with the function columns (an employee
	// holds a title through one of several functions). Mode 2: one employee's results, in PQRY_GAPRESULTS2,
	// which has no function columns.
	public int showCruscotto(IDVariant mode, IDCollection results) {
		try {
			// Any mode other than 3 takes the single-employee table.
			boolean v_ALLEMPLOYEES=mode.equals(new IDVariant(3L), true);
			int v_TBL=v_ALLEMPLOYEES ? IMDBDef1.PQRY_GAPRESULTS1 : IMDBDef1.PQRY_GAPRESULTS2;
			// Columns of: id, employee id, name, registry type, title id, code, description, type, status,
			// expiration, hours, programmed hours, next and last training, function id, code, description
			int[] v_COLS=v_ALLEMPLOYEES ? new int[] {IMDBDef1.PQSL_GAPRESULTS1_RECORDID1, IMDBDef1.PQSL_GAPRESULTS1_RECORIDEMPL1,
				IMDBDef1.PQSL_GAPRESULTS1_RECORDNOMIN1, IMDBDef1.PQSL_GAPRESULTS1_RECDESTIPPE1, IMDBDef1.PQSL_GAPRESULTS1_RECIDTITFO11,
				IMDBDef1.PQSL_GAPRESULTS1_RECOCODTITO1, IMDBDef1.PQSL_GAPRESULTS1_RECODESCTIT1, IMDBDef1.PQSL_GAPRESULTS1_RECTIPTIFO11,
				IMDBDef1.PQSL_GAPRESULTS1_RECOGAPSTA11, IMDBDef1.PQSL_GAPRESULTS1_RECOEXPIDAT1, IMDBDef1.PQSL_GAPRESULTS1_RECORDHOURS1,
				IMDBDef1.PQSL_GAPRESULTS1_RECOPROGHOU1, IMDBDef1.PQSL_GAPRESULTS1_RECNEXDATFO1, IMDBDef1.PQSL_GAPRESULTS1_RECLASDATFO1,
				IMDBDef1.PQSL_GAPRESULTS1_RECORIDFUNZ1, IMDBDef1.PQSL_GAPRESULTS1_RECOCODFUNZ1, IMDBDef1.PQSL_GAPRESULTS1_RECODESCFUN1}
				: new int[] {IMDBDef1.PQSL_GAPRESULTS2_RECORDID, IMDBDef1.PQSL_GAPRESULTS2_RECORIDEMPLO,
				IMDBDef1.PQSL_GAPRESULTS2_RECORDNOMINA, IMDBDef1.PQSL_GAPRESULTS2_RECDESTIPPER, IMDBDef1.PQSL_GAPRESULTS2_RECOIDTITFOR,
				IMDBDef1.PQSL_GAPRESULTS2_RECORCODTITO, IMDBDef1.PQSL_GAPRESULTS2_RECODESCTITO, IMDBDef1.PQSL_GAPRESULTS2_RECTIPTITFOR,
				IMDBDef1.PQSL_GAPRESULTS2_RECORGAPSTAT, IMDBDef1.PQSL_GAPRESULTS2_RECOEXPIDATE, IMDBDef1.PQSL_GAPRESULTS2_RECORDHOURS,
				IMDBDef1.PQSL_GAPRESULTS2_RECOPROGHOUR, IMDBDef1.PQSL_GAPRESULTS2_RECNEXDATFOR, IMDBDef1.PQSL_GAPRESULTS2_RECLASDATFOR,
				-1, -1, -1};
			// Clearing first keeps rows from an earlier call from piling up.
			IMDB.TblTruncate(v_TBL);
			for (ListIterator L1=results.GetLoopCollection().listIterator(); L1.hasNext();) {
				GapResults C1_RESULTS=(GapResults)L1.next();
				// Names and descriptions of the Qualibus registry, titles and functions
				StringBuffer SQL=new StringBuffer();
				SQL.append("select A.COGNOME as COGNOME, A.NOME as NOME, B.DESCR_TIPO_ANAGR as TIPOANAGR, ");
				SQL.append("T.COD_TITOLO as CODTITOLO, T.DESCR_TITOLO as DESCTITOLO, F.COD_FUNZIONE as CODFUNZIONE, F.DESCR_FUNZIONE as DESCFUNZIONE ");
				SQL.append("from PER_ANAGRAFICA A left join PER_TIPI_ANAGR B on B.ID_TIPO_ANAGR = A.ID_TIPO_ANAGR ");
				// IDL.CSql turns each id into an SQL literal for the Qualibus database; the title
				// and function joins use those literals, not the employee row.
				SQL.append("left join FOR_TITOLI_FORMATIVI T on T.ID_TITOLO_FORMATIVO = "+IDL.CSql(C1_RESULTS.getIDTITOLFORMA(), 1, MainFrm.QualibusDBObject.DBO())+" ");
				SQL.append("left join MSQ_FUNZIONI F on F.ID_FUNZIONE = "+IDL.CSql(C1_RESULTS.getIDFUNZIONE(), 1, MainFrm.QualibusDBObject.DBO())+" ");
				SQL.append("where A.ID_DIPENDENTE = "+IDL.CSql(C1_RESULTS.getIDEMPLOYEE(), 1, MainFrm.QualibusDBObject.DBO()));
				IDCachedRowSet rsDescr=MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
				// The row set starts before its first row; one MoveNext reaches it, and EOF after
				// that means no employee matched.
				if (!rsDescr.EOF()) rsDescr.MoveNext();
				// Without an employee row, every looked-up column stays empty. With one, a title
				// or function missing from its table still yields empty codes because of the left
				// joins.
				boolean v_FOUND=!rsDescr.EOF();
				// Same order and length (17) as v_COLS, with the name built as surname, a space,
				// then first name. Values whose column is -1 are skipped, so in the
				// single-employee table the function id, code and description are dropped.
				IDVariant[] v_VALUES=new IDVariant[] {C1_RESULTS.getID(), C1_RESULTS.getIDEMPLOYEE(),
					v_FOUND ? IDL.Add(IDL.Add(rsDescr.Get("COGNOME"), new IDVariant(" ")), rsDescr.Get("NOME")) : new IDVariant(),
					v_FOUND ? rsDescr.Get("TIPOANAGR") : new IDVariant(), C1_RESULTS.getIDTITOLFORMA(),
					v_FOUND ? rsDescr.Get("CODTITOLO") : new IDVariant(), v_FOUND ? rsDescr.Get("DESCTITOLO") : new IDVariant(),
					C1_RESULTS.getTIPOTITOLO(), C1_RESULTS.getGAPSTATUS(), C1_RESULTS.getEXPIRATIDATE(), C1_RESULTS.getHOURSDONE(),
					C1_RESULTS.getPROGRAMHOURS(), C1_RESULTS.getNEXTDATE(), C1_RESULTS.getLASTDATE(), C1_RESULTS.getIDFUNZIONE(),
					v_FOUND ? rsDescr.Get("CODFUNZIONE") : new IDVariant(), v_FOUND ? rsDescr.Get("DESCFUNZIONE") : new IDVariant()};
				// Closed before the row is written, so at most one lookup result set is open at a
				// time.
				rsDescr.Close();
				// TblAddNew appends a row, and the set_Value calls below fill that row.
				IMDB.TblAddNew(v_TBL);
				for (int i=0; i<v_COLS.length; i++)
					if (v_COLS[i]>=0) IMDB.set_Value(v_TBL, v_COLS[i], v_VALUES[i]);
			}
			// The panel shows whichever table was filled; the caption tells the two modes apart.
			PanelTable=v_TBL;
			Caption=v_ALLEMPLOYEES ? "Cruscotto Gap Formativo" : "Gap Formativo Personale";
			Show(0);
			return 0;
		}
		catch (Exception e) {
			// A failing query or table call stops the loop, leaving the rows added so far in the
			// table.
			MainFrm.ErrObj.ProcError("Cruscotto", "showCruscotto", e);
			return -1;
		}
	}
}
