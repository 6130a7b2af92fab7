package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.is.WebForm;

// SKELETON: to be written
public class FixSituation extends WebForm
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public FixSituation(MyWebEntryPoint w) { super(w, "FixSituation"); }

	public void showForm(SituationFixQappData qd, IDVariant mode) { throw new UnsupportedOperationException("skeleton"); }
}
