// Stand-in for the Instant Developer runtime's command object (not served by any registry): a command or a
// command set with its children.
package com.progamma.is;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ACommand implements Serializable
{
  public String iGuid, Caption, ToolTip, ToolName, Code, ClassName;
  public int IdxForm, ToolCont, Index, Level;
  public boolean IsCmdSet, IsMenu, IsToolbar, ShowNames, RequireConfirmation, UseHilight;
  public boolean UserOnly, Visible, Enabled, InitVisible, InitEnabled;
  public ACommand Parent;
  public List<ACommand> Commands = new ArrayList<>();

  public void InitStatus(boolean userOnly, boolean visible, boolean enabled)
  {
    UserOnly = userOnly;
    Visible = InitVisible = visible;
    Enabled = InitEnabled = enabled;
  }

  public void SetNumCommands(int n) { ((ArrayList<ACommand>) Commands).ensureCapacity(n); }
  public void set_ClassName(String cn) { ClassName = cn; }
  public void AddCommand(ACommand c) { Commands.add(c); }
}
