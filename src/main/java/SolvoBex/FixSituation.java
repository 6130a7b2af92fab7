/*
 * Shows one QappData record, taken from a SituationFixQappData object, in the form's panel. The
 * constructor binds the panel to the PQRY_QAPPDATA in-memory table, ImdbInit gives that table its
 * fields, and showForm refills the table with a single row before opening the form.
 */
package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.is.WebForm;

// The form of a situation marked as OK: its panel shows the QappData record
public class FixSituation extends WebForm
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static void ImdbInit(IMDBObj IMDB) {
		// Seven fields, one for each value that showForm writes into the row.
		IMDB.set_TblNumField(IMDBDef1.PQRY_QAPPDATA,7);
	}

	public FixSituation(MyWebEntryPoint w) {
		super(w, "FixSituation");
		MainFrm=w;
		IMDB=w.IMDB;
		Caption="Situazione segnata come OK";
		PanelTable=IMDBDef1.PQRY_QAPPDATA;
	}

	/**
	 * Mostra il record nel pannello e apre la form come chiesto dal comando
	 */
	public void showForm(SituationFixQappData qd, IDVariant mode) {
		try {
			// Emptying the table first leaves the new row as the only record the panel can show,
			// whatever an earlier call left there.
			IMDB.TblTruncate(IMDBDef1.PQRY_QAPPDATA);
			IMDB.TblAddNew(IMDBDef1.PQRY_QAPPDATA);
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_DATE, qd.getDATA());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_REF, qd.getRIFERIMENTO());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_MAINID, qd.getMAINID());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_DESCRIPTION, qd.getDESCRIZIONE());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_DETAIL, qd.getDETTAGLIO());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_PRIVATEDATA, qd.getPRIVATEDATA());
			IMDB.set_Value(IMDBDef1.PQRY_QAPPDATA, IMDBDef1.PQSL_QAPPDATA_REASON, qd.getMOTIVO());
			// A true mode passes 1 to Show and a false one passes 0; any error while filling or
			// showing is reported through ErrObj and the form is not shown.
			Show(mode.booleanValue() ? 1 : 0);
		} catch (Exception e) {
			MainFrm.ErrObj.ProcError("FixSituation", "showForm", e);
		}
	}
}
