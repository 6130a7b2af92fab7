package SolvoBex;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.is.WebForm;

// SKELETON: to be written
public class Cruscotto extends WebForm
{
	public static void ImdbInit(IMDBObj IMDB) {}
	public Cruscotto(MyWebEntryPoint w) { super(w, "Cruscotto"); }
	public void showCruscotto(IDVariant mode, IDCollection results) { throw new UnsupportedOperationException("skeleton"); }

}
