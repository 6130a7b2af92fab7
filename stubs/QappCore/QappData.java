// Stand-in for the QappCore component (the maker's, not served): a record of the host's QAPP_DATA table.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;

public class QappData extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_QappData()
  {
    if (MD == null) MD = Meta("QappData", "QAPP_DATA", "*GUID:GUID:5", "STYLEID:STYLE_ID:5", "DATA:DATA:6",
        "RIFERIMENTO:RIFERIMENTO:5", "MAINID:MAIN_ID:5", "DESCRIZIONE:DESCRIZIONE:5", "DETTAGLIO:DETTAGLIO:5",
        "PRIVATEDATA:PRIVATE_DATA:5", "MOTIVO:MOTIVO:5");
    return MD;
  }

  public QappData() { }
  public QappData(Object mainFrm, IMDBObj imdb) { super(mainFrm, imdb); }

  public void setGUID(IDVariant v) { SetPropByIndex(1, v); }
  public IDVariant getDATA() { return GetPropDirect(3); }
  public IDVariant getRIFERIMENTO() { return GetPropDirect(4); }
  public IDVariant getMAINID() { return GetPropDirect(5); }
  public IDVariant getDESCRIZIONE() { return GetPropDirect(6); }
  public IDVariant getDETTAGLIO() { return GetPropDirect(7); }
  public IDVariant getPRIVATEDATA() { return GetPropDirect(8); }
  public IDVariant getMOTIVO() { return GetPropDirect(9); }
}
