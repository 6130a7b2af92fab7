// Stand-in for the NESToolbox component (the maker's, not served): developer notes left in the code.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class DevTools
{
  // A place marked for review: the note is logged once
  private static final java.util.Set<String> seen = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

  public static IDVariant ToBeReviewed(IDVariant msg, MyWebEntryPoint mainFrm, IMDBObj imdb)
  {
    if (seen.add(msg.stringValue())) System.out.println("[ToBeReviewed] " + msg.stringValue());
    return msg;
  }
}
