// Stand-in for the QappCore component (the maker's, not served): a Qapp command (17 properties) that the host
// registers (initialize, which calls SetData) and runs (execute) with its runtime parameters.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;

public class QappCommand extends QappDoc
{
  public QappCommandParameters RUNTIMPARAME;
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_QappCommand()
  {
    if (MD == null)
    {
      MD = Meta("QappCommand", null, "COMMANDTYPE", "CAPTION", "DESCRIPTION", "ICON", "TOOLTIP", "VISIBILITY", "VERSION",
          "CATEGORY", "ACTIVE", "DESTINATION", "POPUP", "MODAL", "WIDTH", "HEIGHT", "ASYNC", "STYLEIDS", "CUSTOMHOOK");
      MD.BaseOtherProps = 2;
    }
    return MD;
  }

  // Registers the command: its parameters and its descriptive data
  public int SetData(QappCommandParameters qcp, IDVariant type, IDVariant caption, IDVariant descr, IDVariant icon,
      IDVariant tooltip, IDVariant visibility, IDVariant version, IDVariant category, IDVariant active)
  {
    IDVariant[] v = { type, caption, descr, icon, tooltip, visibility, version, category, active };
    for (int i = 0; i < v.length; i++) SetPropByIndex(i + 1, v[i]);
    String[] p = { "DESTINATION", "POPUP", "MODAL", "WIDTH", "HEIGHT", "ASYNC" };
    for (int i = 0; i < p.length; i++) SetPropByIndex(10 + i, qcp.Get(p[i]));
    SetPropByIndex(16, new IDVariant(qcp.StyleIds()));
    SetPropByIndex(17, qcp.Get("CUSTOMHOOK"));
    return 0;
  }

  public int initialize() { return 0; }
  public int execute() { return 0; }
}
