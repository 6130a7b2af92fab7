// Stand-in for the QappCore component (the maker's, not served): a data style of QappData records, which the
// host registers with its colour and icon.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;

public class QappDataStyle extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_QappDataStyle()
  {
    if (MD == null) MD = Meta("QappDataStyle", null, "STYLEID", "COLOR", "ICON", "DESCRIPTION", "VERSION",
        "FORECOLOR", "FONT", "ORDER", "ACTIVE");
    return MD;
  }

  public int SetData(IDVariant styleId, IDVariant color, IDVariant icon, IDVariant description, IDVariant version)
  {
    IDVariant[] v = { styleId, color, icon, description, version };
    for (int i = 0; i < v.length; i++) SetPropByIndex(i + 1, v[i]);
    return 0;
  }

  public IDVariant GetData(String tag) { return GetPropDirect(GetMD().PropByTag(tag).Index); }

  public int initialize() { return 0; }
}
