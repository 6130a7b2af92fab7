// Stand-in for the QappCore component (the maker's, not served): the metadata of its documents.
package QappCore;

import com.progamma.doc.DOMDObj;

public class MyMDOInit
{
  public static DOMDObj GetMetaData(String name) throws Exception
  {
    switch (name)
    {
      case "QappCommand": return QappCommand.GetDOMD_QappCommand();
      case "QappCommandHandler": return QappCommandHandler.GetDOMD_QappCommandHandler();
      case "QappDataStyle": return QappDataStyle.GetDOMD_QappDataStyle();
      case "QappData": return QappData.GetDOMD_QappData();
      case "Personale": return Personale.GetDOMD_Personale();
      default: throw new Exception("ERR -100006: [" + name + "] Class unknown");
    }
  }
}
