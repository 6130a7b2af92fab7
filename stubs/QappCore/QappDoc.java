// Stand-in for the QappCore component (the maker's, not served): the common part of its documents, whose
// metadata is declared compactly as "TAG:DBCODE:DATATYPE" entries (DBCODE empty = not stored; a leading * = key).
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

public class QappDoc extends IDDocument
{
  public QappDoc() { }

  public QappDoc(Object mainFrm, IMDBObj imdb) { if (mainFrm != null) SetMainFrm(mainFrm, imdb); }

  static DOMDObj Meta(String tag, String table, String... props)
  {
    DOMDObj md = new DOMDObj();
    md.ObjTag = tag;
    md.UIName = tag;
    md.DBCode = table;
    md.SetNumProp(props.length);
    for (int i = 0; i < props.length; i++)
    {
      String[] p = props[i].split(":");
      DOMDProp mdp = new DOMDProp();
      mdp.Index = i + 1;
      mdp.PK = p[0].startsWith("*");
      mdp.ObjTag = mdp.Name = p[0].replace("*", "");
      mdp.DBCode = p.length > 1 && !p[1].isEmpty() ? p[1] : null;
      mdp.DataType = p.length > 2 ? Integer.parseInt(p[2]) : IDVariant.STRING;
      if (mdp.PK && mdp.DataType == 12) mdp.Concept = "DO_ID";
      md.SetProp(i + 1, mdp);
    }
    return md;
  }
}
