// Stand-in for the QappCore component (the maker's, not served), which also plays the Qapp host's part:
// it logs in (calling the plug-in's QappCommandHandler) and runs a command as the host does
// (initialize, then the runtime parameters MAINID / MULTIIDS, then execute).
package QappCore;

import com.progamma.IDDatabase;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

public class MyWebEntryPoint extends WebEntryPoint
{
  public MyWebEntryPoint MainFrm = this;
  public IMDBObj IMDB = new IMDBObj();
  private final IDDatabase db;
  private boolean loggedIn;

  public MyWebEntryPoint(IDDatabase qualibusDB)
  {
    db = qualibusDB;
    set_Caption("QappCore");
  }

  public IDDatabase DefaultDB() { return db; }

  // Logs in: the plug-in's handler runs its post-login code; a non-zero result refuses the login
  public int Login(QappCommandHandler handler)
  {
    IDVariant valid = new IDVariant(-1L), msg = new IDVariant("");
    loggedIn = handler.doCustomPostLoginCode(valid, msg) == 0 && valid.booleanValue();
    return loggedIn ? 0 : -1;
  }

  // Runs a command of the plug-in: registration, runtime parameters, execution
  public int RunCommand(IDDocument doc, String mainId, String ids)
  {
    if (!loggedIn) throw new IllegalStateException("not logged in");
    if (!(doc instanceof QappCommand)) throw new IllegalArgumentException("not a Qapp command");
    QappCommand cmd = (QappCommand) doc;
    if (cmd.initialize() != 0) return -1;
    cmd.RUNTIMPARAME = new QappCommandParameters(MainFrm, IMDB);
    cmd.RUNTIMPARAME.setMAINID(new IDVariant(mainId == null ? "" : mainId));
    if (ids != null)
      for (String id : ids.split(";"))
        if (!id.trim().isEmpty()) cmd.RUNTIMPARAME.MULTIIDS.add_Value(new IDVariant(id.trim()));
    return cmd.execute();
  }
}
