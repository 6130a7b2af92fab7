// Stand-in for the QappCore component (the maker's, not served): a user of the Qapp host.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

public class Utente extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_Utente()
  {
    if (MD == null) MD = Meta("Utente", null, "*IDUTENTE::12", "USERNAME");
    return MD;
  }

  public Utente() { }
  public Utente(Object mainFrm, IMDBObj imdb) { super(mainFrm, imdb); }

  public IDVariant getIDUTENTE() { return GetPropDirect(1); }
  public void setIDUTENTE(IDVariant v) { SetPropByIndex(1, v); }
}
