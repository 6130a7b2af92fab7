// Stand-in for the QappCore component (the maker's, not served): a function (job role) of the Qualibus registry.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

public class Funzione extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_Funzione()
  {
    if (MD == null) MD = Meta("Funzione", "MSQ_FUNZIONI", "*IDFUNZIONE:ID_FUNZIONE:12", "CODFUNZIONE:COD_FUNZIONE:5",
        "DESCRFUNZIONE:DESCR_FUNZIONE:5");
    return MD;
  }

  public Funzione(Object mainFrm, IMDBObj imdb) { super(mainFrm, imdb); }

  // Loads the function of that id (levels: which linked documents to load too; none here)
  public static Funzione getFromDB(IDVariant id, IDVariant levels, MyWebEntryPoint mainFrm, IMDBObj imdb) throws Exception
  {
    Funzione f = new Funzione(mainFrm, imdb);
    f.SetPropByIndex(1, id);
    f.LoadFromDB();
    return f;
  }

  public IDVariant getIDFUNZIONE() { return GetPropDirect(1); }
}
