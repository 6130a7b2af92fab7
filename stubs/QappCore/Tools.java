// Stand-in for the QappCore component (the maker's, not served): text helpers.
package QappCore;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class Tools
{
  public static IDVariant getNewLineChar(MyWebEntryPoint mainFrm, IMDBObj imdb) { return new IDVariant("\n"); }
}
