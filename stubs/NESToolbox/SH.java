// Stand-in for the NESToolbox component (the maker's, not served): string helpers.
package NESToolbox;

import com.progamma.IDArray;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class SH
{
  // The non-empty tokens of s between separators, each trimmed of the given characters (and of blanks)
  public static IDArray tokenizeToArray(IDVariant s, IDVariant sep, IDVariant trimChars, MyWebEntryPoint mainFrm, IMDBObj imdb)
  {
    IDArray a = new IDArray();
    for (String t : s.stringValue().split(java.util.regex.Pattern.quote(sep.stringValue())))
    {
      String v = t.trim();
      for (char c : trimChars.stringValue().toCharArray()) v = v.replace(String.valueOf(c), "");
      if (!v.isEmpty()) a.add_Value(new IDVariant(v));
    }
    return a;
  }

  // Removes tabs and line breaks and the blanks around the text (mode 0)
  public static IDVariant RemoveIndentationAndSpacingChars(IDVariant s, IDVariant mode, MyWebEntryPoint mainFrm, IMDBObj imdb)
  {
    return new IDVariant(s.stringValue().replaceAll("[\\t\\r\\n]+", "").trim());
  }

  // Appends item to a separated list; an empty list takes the item alone
  public static IDVariant Concat(IDVariant list, IDVariant item, IDVariant sep, MyWebEntryPoint mainFrm, IMDBObj imdb)
  {
    String l = list.stringValue();
    return new IDVariant(l.isEmpty() ? item.stringValue() : l + sep.stringValue() + item.stringValue());
  }
}
