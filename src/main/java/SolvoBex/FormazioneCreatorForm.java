package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.is.WebForm;

// SKELETON: to be written
public class FormazioneCreatorForm extends WebForm
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public FormazioneCreatorForm(MyWebEntryPoint w) { super(w, "FormazioneCreatorForm"); }


}
