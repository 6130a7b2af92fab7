// Stand-in for the QappCore component (the maker's, not served): an event of the Qualibus agenda (a training
// when its class is the training one).
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

public class Evento extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_Evento()
  {
    if (MD == null) MD = Meta("Evento", "EVA_TESTATA_EVENTO", "*IDEVENTO:ID_EVENTO:12", "IDCLASSE:ID_CLASSE:1",
        "IDTITOLOFORMATIVO:ID_TITOLO_FORMATIVO:1", "DATAEVENTO:DATA_EVENTO:6", "ORE:ORE:2", "DESCREVENTO:DESCR_EVENTO:5");
    return MD;
  }

  public Evento(Object mainFrm, IMDBObj imdb) { super(mainFrm, imdb); }

  // Loads the event of that id (levels: which linked documents to load too; none here)
  public static Evento getFromDB(IDVariant id, IDVariant levels, MyWebEntryPoint mainFrm, IMDBObj imdb) throws Exception
  {
    Evento e = new Evento(mainFrm, imdb);
    e.SetPropByIndex(1, id);
    e.LoadFromDB();
    return e;
  }

  public IDVariant getIDEVENTO() { return GetPropDirect(1); }
  public void setIDCLASSE(IDVariant v) { SetPropByIndex(2, v); }
  public void setIDTITOLOFORMATIVO(IDVariant v) { SetPropByIndex(3, v); }
  public void setDATAEVENTO(IDVariant v) { SetPropByIndex(4, v); }
  public void setORE(IDVariant v) { SetPropByIndex(5, v); }
  public void setDESCREVENTO(IDVariant v) { SetPropByIndex(6, v); }
}
