// Stand-in for the NESToolbox component (the maker's, not served): the component object the application holds.
package NESToolbox;

import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class MyWebEntryPoint extends WebEntryPoint
{
  public MyWebEntryPoint MainFrm = this;
  public IMDBObj IMDB = new IMDBObj();
}
