// Stand-in for the QappCore component (the maker's, not served): an employee of the Qualibus registry.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

public class Personale extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_Personale()
  {
    if (MD == null) MD = Meta("Personale", "PER_ANAGRAFICA", "*IDDIPENDENTE:ID_DIPENDENTE:12", "COGNOME:COGNOME:5",
        "NOME:NOME:5", "STATO:STATO:5", "IDTIPOANAGR:ID_TIPO_ANAGR:1");
    return MD;
  }

  public Personale() { }
  public Personale(Object mainFrm, IMDBObj imdb) { super(mainFrm, imdb); }

  public IDVariant getIDDIPENDENTE() { return GetPropDirect(1); }
  public void setIDDIPENDENTE(IDVariant v) { SetPropByIndex(1, v); }
}
