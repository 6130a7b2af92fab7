// Stand-in for the Instant Developer runtime's command handler (not served by any registry): the command sets
// and commands of an application, numbered as its MyGlb constants say.
package com.progamma.is;

import java.io.Serializable;

public class CmdHandler implements Serializable
{
  // Highest command set [0] and command [1] numbers filled by the applications appended so far
  public static int[] FilledTo = new int[2];

  public ACommand[] CmdSets;
  public ACommand[] CmdLin;
  public WebEntryPoint MainFrm;

  public CmdHandler(WebEntryPoint w)
  {
    MainFrm = w;
    CmdSets = new ACommand[Max(w, "MAX_COMMAND_SETS") + 1];
    CmdLin = new ACommand[Max(w, "MAX_COMMANDS") + 1];
  }

  private static int Max(WebEntryPoint w, String name)
  {
    try
    {
      String pkg = Glb.ClassWithPackage(w.getClass()) ? w.getClass().getPackage().getName() + "." : "";
      return Class.forName(pkg + "MyGlb").getField(name).getInt(null);
    }
    catch (Exception e) { return 0; }
  }

  // Gives every command back the visibility and enabling it was declared with
  public void ResetRoles(WebEntryPoint w)
  {
    for (ACommand[] list : new ACommand[][] { CmdSets, CmdLin })
      for (ACommand c : list)
        if (c != null) { c.Visible = c.InitVisible; c.Enabled = c.InitEnabled; }
  }
}
