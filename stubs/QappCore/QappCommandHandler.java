// Stand-in for the QappCore component (the maker's, not served): the plug-in's handler the host calls after login.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;

public class QappCommandHandler extends QappDoc
{
  private static DOMDObj MD;

  public static synchronized DOMDObj GetDOMD_QappCommandHandler()
  {
    if (MD == null) { MD = Meta("QappCommandHandler", null, "NAME", "VERSION"); MD.BaseOtherProps = 1; }
    return MD;
  }

  public int doCustomPostLoginCode(IDVariant dataValid, IDVariant errorMessage) { return 0; }
}
