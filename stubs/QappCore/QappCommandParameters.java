// Stand-in for the QappCore component (the maker's, not served): the parameters of a Qapp command, as it
// registers them and as the host hands them at run time (MAINID, MULTIIDS).
package QappCore;

import com.progamma.IDArray;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QappCommandParameters
{
  public IDArray MULTIIDS = new IDArray();
  private final HashMap<String, IDVariant> values = new HashMap<>();
  private final List<String> styleIds = new ArrayList<>();

  public QappCommandParameters(MyWebEntryPoint mainFrm, IMDBObj imdb) { }

  public IDVariant Get(String name) { IDVariant v = values.get(name); return v == null ? new IDVariant() : v; }
  private void put(String name, IDVariant v) { values.put(name, new IDVariant(v)); }

  public void setDESTINATION(IDVariant v) { put("DESTINATION", v); }
  public void setPOPUP(IDVariant v) { put("POPUP", v); }
  public void setBROWSER(IDVariant v) { put("BROWSER", v); }
  public void setSILENT(IDVariant v) { put("SILENT", v); }
  public void setREFRESH(IDVariant v) { put("REFRESH", v); }
  public void setCALLSHOBEEXE(IDVariant v) { put("CALLSHOBEEXE", v); }
  public void setMODAL(IDVariant v) { put("MODAL", v); }
  public void setWIDTH(IDVariant v) { put("WIDTH", v); }
  public void setHEIGHT(IDVariant v) { put("HEIGHT", v); }
  public void setEXECUTALWAYS(IDVariant v) { put("EXECUTALWAYS", v); }
  public void setASYNC(IDVariant v) { put("ASYNC", v); }
  public void setCustomHook(IDVariant v) { put("CUSTOMHOOK", v); }
  public void setMAINID(IDVariant v) { put("MAINID", v); }
  public IDVariant getMAINID() { return Get("MAINID"); }
  public void addStyleId(IDVariant v) { styleIds.add(v.stringValue()); }
  public String StyleIds() { return String.join(";", styleIds); }

  // A dashboard the host inserts by itself: its title, description and whether it is shown at once
  public void setupCruscottoForAutoInsertion(IDVariant title, IDVariant description, IDVariant autoShow, IDVariant group)
  {
    put("CRUSCOTTOTITLE", title);
    put("CRUSCOTTODESCR", description);
    put("CRUSCOTTOAUTO", autoShow);
    put("CRUSCOTTOGROUP", group);
  }
}
