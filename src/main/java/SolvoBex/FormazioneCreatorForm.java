package SolvoBex;

import com.progamma.IMDBObj;
import com.progamma.is.WebForm;

// The form of a new training event: only its in-memory table is declared here
public class FormazioneCreatorForm extends WebForm
{
	public static void ImdbInit(IMDBObj IMDB) {
		IMDB.set_TblNumField(IMDBDef1.PQRY_FORMAZCREATO,4);
	}

	public FormazioneCreatorForm(MyWebEntryPoint w) { super(w, "FormazioneCreatorForm"); }
}
