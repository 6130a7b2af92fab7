/*
 * Builds the command tree for the FRM_CRUSCOTTO form and can merge it into another command handler
 * by moving its entries to free slots. The constructor fills CmdSets with two toolbar sets and
 * CmdLin with their child commands, each slot chosen by a MyGlb constant and linked to its parent
 * set. On its first call AppendTo copies those entries after the slots the destination already
 * uses, stores the distance moved in CMDS_OFFSET and CMD_OFFSET, and adds it through reflection to
 * the matching MyGlb constants so later lookups by constant find the moved commands. The offsets
 * and the shared FilledTo counters are static, so writeObject and readObject save and restore them
 * and re-apply the shift, reading in the same order they were written.
 */
package SolvoBex;

import com.progamma.is.ACommand;
import com.progamma.is.CmdHandler;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Holds the command sets and commands in the inherited CmdSets and CmdLin arrays, indexed by MyGlb
 * constants; slot 0 of each array is never filled or copied here.
 */
public final class MyCmdHandler extends CmdHandler implements Serializable 
  {
  // Offsets applied to the MyGlb command constants when this handler is appended to another one
  static int CMDS_OFFSET = -1;
  /**
   * Both offsets use -1 to mean no merge has happened yet; any other value is the amount already
   * added to the matching MyGlb constants.
   */
  static int CMD_OFFSET = -1;

  /**
   * Builds two toolbar sets in a fixed order, each set first and then its children. Every child is
   * added to its set with AddCommand and also points back to it through Parent, so the link exists
   * in both directions.
   */
  public MyCmdHandler( WebEntryPoint entryPoint ) 
    {
      super(entryPoint);
  //START STATIC COMMANDS FOR NAVIGATION
  CmdSets[MyGlb.CMDS_NAVIGATION1] = new ACommand();
  CmdSets[MyGlb.CMDS_NAVIGATION1].iGuid = "5C6C9BB3-A007-4CE5-B8A9-F2778934A10A" ;
  CmdSets[MyGlb.CMDS_NAVIGATION1].IdxForm = MyGlb.FRM_CRUSCOTTO;
  CmdSets[MyGlb.CMDS_NAVIGATION1].ToolCont = 0 ;
  CmdSets[MyGlb.CMDS_NAVIGATION1].Index = MyGlb.CMDS_NAVIGATION1;
  CmdSets[MyGlb.CMDS_NAVIGATION1].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */ );
  // The count of 9 matches the nine children added to this set below.
  CmdSets[MyGlb.CMDS_NAVIGATION1].SetNumCommands(9);
  CmdSets[MyGlb.CMDS_NAVIGATION1].Caption = "Navigation";
  CmdSets[MyGlb.CMDS_NAVIGATION1].ToolTip = "Which commands will be included here?" ;
  CmdSets[MyGlb.CMDS_NAVIGATION1].Level = 1;
  // Default command toolbars visible property :
  CmdSets[MyGlb.CMDS_NAVIGATION1].IsCmdSet = true;
  CmdSets[MyGlb.CMDS_NAVIGATION1].IsMenu = false;
  CmdSets[MyGlb.CMDS_NAVIGATION1].IsToolbar = true;
  // Default command show names property :
  CmdSets[MyGlb.CMDS_NAVIGATION1].ShowNames = false;
  CmdSets[MyGlb.CMDS_NAVIGATION1].set_ClassName("navigation-book-pages position_menu_right");
  CmdSets[MyGlb.CMDS_NAVIGATION1].Code = "NAVIGATION1" ;
   
    // Each child is stored in CmdLin, registered with the set, then given its Parent; Index is set
    // to its own CmdLin slot so the command can be found again by position.
    CmdLin[MyGlb.CMD_LEFTARROW1] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_LEFTARROW1]);
    CmdLin[MyGlb.CMD_LEFTARROW1].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_LEFTARROW1].iGuid = "87B69F1C-F795-48E8-B1E2-012DFBC300C8";
    CmdLin[MyGlb.CMD_LEFTARROW1].Caption = "<";
    CmdLin[MyGlb.CMD_LEFTARROW1].ToolTip = "";
    CmdLin[MyGlb.CMD_LEFTARROW1].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_LEFTARROW1].IsMenu = false;
    CmdLin[MyGlb.CMD_LEFTARROW1].IsToolbar = true;
    CmdLin[MyGlb.CMD_LEFTARROW1].ShowNames = false;
    CmdLin[MyGlb.CMD_LEFTARROW1].ToolName = "Left arrow";
    CmdLin[MyGlb.CMD_LEFTARROW1].UseHilight = false;
    CmdLin[MyGlb.CMD_LEFTARROW1].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_LEFTARROW1].Code = "LEFTARROW1";
    CmdLin[MyGlb.CMD_LEFTARROW1].Index = MyGlb.CMD_LEFTARROW1;
    CmdLin[MyGlb.CMD_LEFTARROW1].Level = 2;
    // All navigation commands start visible and disabled; only CURRENT2 below differs, passing
    // false as its first status flag.
    CmdLin[MyGlb.CMD_LEFTARROW1].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_FIRST2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_FIRST2]);
    CmdLin[MyGlb.CMD_FIRST2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_FIRST2].iGuid = "4CC68BB2-79CB-4452-B583-E7AC6B3E5090";
    CmdLin[MyGlb.CMD_FIRST2].Caption = "First";
    CmdLin[MyGlb.CMD_FIRST2].ToolTip = "";
    CmdLin[MyGlb.CMD_FIRST2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_FIRST2].IsMenu = false;
    CmdLin[MyGlb.CMD_FIRST2].IsToolbar = true;
    CmdLin[MyGlb.CMD_FIRST2].ShowNames = false;
    CmdLin[MyGlb.CMD_FIRST2].ToolName = "First";
    CmdLin[MyGlb.CMD_FIRST2].UseHilight = false;
    CmdLin[MyGlb.CMD_FIRST2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_FIRST2].Code = "FIRST2";
    CmdLin[MyGlb.CMD_FIRST2].Index = MyGlb.CMD_FIRST2;
    CmdLin[MyGlb.CMD_FIRST2].Level = 2;
    CmdLin[MyGlb.CMD_FIRST2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_LDOTS2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_LDOTS2]);
    CmdLin[MyGlb.CMD_LDOTS2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_LDOTS2].iGuid = "6FF5D074-0D05-40B7-B252-89E4C2A97C4A";
    CmdLin[MyGlb.CMD_LDOTS2].Caption = "...";
    CmdLin[MyGlb.CMD_LDOTS2].ToolTip = "";
    CmdLin[MyGlb.CMD_LDOTS2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_LDOTS2].IsMenu = false;
    CmdLin[MyGlb.CMD_LDOTS2].IsToolbar = true;
    CmdLin[MyGlb.CMD_LDOTS2].ShowNames = false;
    CmdLin[MyGlb.CMD_LDOTS2].ToolName = "L-Dots";
    CmdLin[MyGlb.CMD_LDOTS2].UseHilight = false;
    CmdLin[MyGlb.CMD_LDOTS2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_LDOTS2].Code = "LDOTS2";
    CmdLin[MyGlb.CMD_LDOTS2].Index = MyGlb.CMD_LDOTS2;
    CmdLin[MyGlb.CMD_LDOTS2].Level = 2;
    CmdLin[MyGlb.CMD_LDOTS2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_PREV2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_PREV2]);
    CmdLin[MyGlb.CMD_PREV2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_PREV2].iGuid = "E3A50E61-F9CB-457B-94C8-21D8050E9CB7";
    CmdLin[MyGlb.CMD_PREV2].Caption = "Prev";
    CmdLin[MyGlb.CMD_PREV2].ToolTip = "";
    CmdLin[MyGlb.CMD_PREV2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_PREV2].IsMenu = false;
    CmdLin[MyGlb.CMD_PREV2].IsToolbar = true;
    CmdLin[MyGlb.CMD_PREV2].ShowNames = false;
    CmdLin[MyGlb.CMD_PREV2].ToolName = "Prev";
    CmdLin[MyGlb.CMD_PREV2].UseHilight = false;
    CmdLin[MyGlb.CMD_PREV2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_PREV2].Code = "PREV2";
    CmdLin[MyGlb.CMD_PREV2].Index = MyGlb.CMD_PREV2;
    CmdLin[MyGlb.CMD_PREV2].Level = 2;
    CmdLin[MyGlb.CMD_PREV2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_CURRENT2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_CURRENT2]);
    CmdLin[MyGlb.CMD_CURRENT2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_CURRENT2].iGuid = "BFC416A6-F5A2-490C-AA77-92C4D1E92A60";
    CmdLin[MyGlb.CMD_CURRENT2].Caption = "Current";
    CmdLin[MyGlb.CMD_CURRENT2].ToolTip = "";
    CmdLin[MyGlb.CMD_CURRENT2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_CURRENT2].IsMenu = false;
    CmdLin[MyGlb.CMD_CURRENT2].IsToolbar = true;
    CmdLin[MyGlb.CMD_CURRENT2].ShowNames = false;
    CmdLin[MyGlb.CMD_CURRENT2].ToolName = "Current";
    CmdLin[MyGlb.CMD_CURRENT2].UseHilight = false;
    CmdLin[MyGlb.CMD_CURRENT2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_CURRENT2].Code = "CURRENT2";
    CmdLin[MyGlb.CMD_CURRENT2].Index = MyGlb.CMD_CURRENT2;
    CmdLin[MyGlb.CMD_CURRENT2].Level = 2;
    // The first status flag is false here, unlike every other command in this file.
    CmdLin[MyGlb.CMD_CURRENT2].InitStatus(false /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_NEXT2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_NEXT2]);
    CmdLin[MyGlb.CMD_NEXT2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_NEXT2].iGuid = "ADE11B43-3239-4D5A-B6A9-7B5508322188";
    CmdLin[MyGlb.CMD_NEXT2].Caption = "Next";
    CmdLin[MyGlb.CMD_NEXT2].ToolTip = "";
    CmdLin[MyGlb.CMD_NEXT2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_NEXT2].IsMenu = false;
    CmdLin[MyGlb.CMD_NEXT2].IsToolbar = true;
    CmdLin[MyGlb.CMD_NEXT2].ShowNames = false;
    CmdLin[MyGlb.CMD_NEXT2].ToolName = "Next";
    CmdLin[MyGlb.CMD_NEXT2].UseHilight = false;
    CmdLin[MyGlb.CMD_NEXT2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_NEXT2].Code = "NEXT2";
    CmdLin[MyGlb.CMD_NEXT2].Index = MyGlb.CMD_NEXT2;
    CmdLin[MyGlb.CMD_NEXT2].Level = 2;
    CmdLin[MyGlb.CMD_NEXT2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_RDOTS2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_RDOTS2]);
    CmdLin[MyGlb.CMD_RDOTS2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_RDOTS2].iGuid = "AF8D5939-989C-45D6-A750-5D2368C5B548";
    CmdLin[MyGlb.CMD_RDOTS2].Caption = "...";
    CmdLin[MyGlb.CMD_RDOTS2].ToolTip = "";
    CmdLin[MyGlb.CMD_RDOTS2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_RDOTS2].IsMenu = false;
    CmdLin[MyGlb.CMD_RDOTS2].IsToolbar = true;
    CmdLin[MyGlb.CMD_RDOTS2].ShowNames = false;
    CmdLin[MyGlb.CMD_RDOTS2].ToolName = "R-Dots";
    CmdLin[MyGlb.CMD_RDOTS2].UseHilight = false;
    CmdLin[MyGlb.CMD_RDOTS2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_RDOTS2].Code = "RDOTS2";
    CmdLin[MyGlb.CMD_RDOTS2].Index = MyGlb.CMD_RDOTS2;
    CmdLin[MyGlb.CMD_RDOTS2].Level = 2;
    CmdLin[MyGlb.CMD_RDOTS2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_LAST2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_LAST2]);
    CmdLin[MyGlb.CMD_LAST2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_LAST2].iGuid = "4D16E458-EBA1-4CDD-A35A-5D185A3B8D9B";
    CmdLin[MyGlb.CMD_LAST2].Caption = "Last";
    CmdLin[MyGlb.CMD_LAST2].ToolTip = "";
    CmdLin[MyGlb.CMD_LAST2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_LAST2].IsMenu = false;
    CmdLin[MyGlb.CMD_LAST2].IsToolbar = true;
    CmdLin[MyGlb.CMD_LAST2].ShowNames = false;
    CmdLin[MyGlb.CMD_LAST2].ToolName = "Last";
    CmdLin[MyGlb.CMD_LAST2].UseHilight = false;
    CmdLin[MyGlb.CMD_LAST2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_LAST2].Code = "LAST2";
    CmdLin[MyGlb.CMD_LAST2].Index = MyGlb.CMD_LAST2;
    CmdLin[MyGlb.CMD_LAST2].Level = 2;
    CmdLin[MyGlb.CMD_LAST2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_RIGHTARROW2] = new ACommand();
    CmdSets[MyGlb.CMDS_NAVIGATION1].AddCommand( CmdLin[MyGlb.CMD_RIGHTARROW2]);
    CmdLin[MyGlb.CMD_RIGHTARROW2].Parent = CmdSets[MyGlb.CMDS_NAVIGATION1];
    CmdLin[MyGlb.CMD_RIGHTARROW2].iGuid = "FC01F1DF-99C7-4691-A644-DCC83B75A242";
    CmdLin[MyGlb.CMD_RIGHTARROW2].Caption = ">";
    CmdLin[MyGlb.CMD_RIGHTARROW2].ToolTip = "";
    CmdLin[MyGlb.CMD_RIGHTARROW2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_RIGHTARROW2].IsMenu = false;
    CmdLin[MyGlb.CMD_RIGHTARROW2].IsToolbar = true;
    CmdLin[MyGlb.CMD_RIGHTARROW2].ShowNames = false;
    CmdLin[MyGlb.CMD_RIGHTARROW2].ToolName = "Right";
    CmdLin[MyGlb.CMD_RIGHTARROW2].UseHilight = false;
    CmdLin[MyGlb.CMD_RIGHTARROW2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_RIGHTARROW2].Code = "RIGHTARROW2";
    CmdLin[MyGlb.CMD_RIGHTARROW2].Index = MyGlb.CMD_RIGHTARROW2;
    CmdLin[MyGlb.CMD_RIGHTARROW2].Level = 2;
    CmdLin[MyGlb.CMD_RIGHTARROW2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
   
  //END STATIC COMMANDS FOR NAVIGATION

  //START STATIC COMMANDS FOR CRUSCOTTO
  CmdSets[MyGlb.CMDS_CRUSCOTTO1] = new ACommand();
  // Second set, built the same way as the navigation set and tied to the same form index.
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].iGuid = "5C6143C1-DB51-466B-9812-03B993AE9EDF" ;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].IdxForm = MyGlb.FRM_CRUSCOTTO;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].ToolCont = 0 ;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].Index = MyGlb.CMDS_CRUSCOTTO1;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */ );
  // The count of 3 matches REFRESH, EXPORT1 and STAMPA2 added below.
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].SetNumCommands(3);
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].Caption = "Cruscotto";
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].ToolTip = "Which commands will be included here?" ;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].Level = 1;
  // Default command toolbars visible property :
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].IsCmdSet = true;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].IsMenu = false;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].IsToolbar = true;
  // Default command show names property :
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].ShowNames = false;
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].set_ClassName("position_menu_right");
  CmdSets[MyGlb.CMDS_CRUSCOTTO1].Code = "CRUSCOTTO1" ;
   
    CmdLin[MyGlb.CMD_REFRESH] = new ACommand();
    CmdSets[MyGlb.CMDS_CRUSCOTTO1].AddCommand( CmdLin[MyGlb.CMD_REFRESH]);
    CmdLin[MyGlb.CMD_REFRESH].Parent = CmdSets[MyGlb.CMDS_CRUSCOTTO1];
    CmdLin[MyGlb.CMD_REFRESH].iGuid = "A6DE3967-46C2-4CA7-B357-701D1B5B37DC";
    CmdLin[MyGlb.CMD_REFRESH].Caption = "Aggiorna";
    CmdLin[MyGlb.CMD_REFRESH].ToolTip = "";
    CmdLin[MyGlb.CMD_REFRESH].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_REFRESH].IsMenu = false;
    CmdLin[MyGlb.CMD_REFRESH].IsToolbar = true;
    CmdLin[MyGlb.CMD_REFRESH].ShowNames = false;
    CmdLin[MyGlb.CMD_REFRESH].ToolName = "Refresh";
    CmdLin[MyGlb.CMD_REFRESH].UseHilight = false;
    CmdLin[MyGlb.CMD_REFRESH].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_REFRESH].Code = "REFRESH";
    CmdLin[MyGlb.CMD_REFRESH].Index = MyGlb.CMD_REFRESH;
    CmdLin[MyGlb.CMD_REFRESH].Level = 2;
    // REFRESH is the only command built here that starts hidden.
    CmdLin[MyGlb.CMD_REFRESH].InitStatus(true /* useronly */, false /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_EXPORT1] = new ACommand();
    CmdSets[MyGlb.CMDS_CRUSCOTTO1].AddCommand( CmdLin[MyGlb.CMD_EXPORT1]);
    CmdLin[MyGlb.CMD_EXPORT1].Parent = CmdSets[MyGlb.CMDS_CRUSCOTTO1];
    CmdLin[MyGlb.CMD_EXPORT1].iGuid = "BA2AED7A-D31E-4B57-ADE8-DECE52272CE2";
    CmdLin[MyGlb.CMD_EXPORT1].Caption = "Esporta";
    CmdLin[MyGlb.CMD_EXPORT1].ToolTip = "";
    CmdLin[MyGlb.CMD_EXPORT1].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_EXPORT1].IsMenu = false;
    CmdLin[MyGlb.CMD_EXPORT1].IsToolbar = true;
    CmdLin[MyGlb.CMD_EXPORT1].ShowNames = false;
    CmdLin[MyGlb.CMD_EXPORT1].ToolName = "Export";
    CmdLin[MyGlb.CMD_EXPORT1].UseHilight = false;
    CmdLin[MyGlb.CMD_EXPORT1].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_EXPORT1].Code = "EXPORT1";
    CmdLin[MyGlb.CMD_EXPORT1].Index = MyGlb.CMD_EXPORT1;
    CmdLin[MyGlb.CMD_EXPORT1].Level = 2;
    CmdLin[MyGlb.CMD_EXPORT1].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
     
    CmdLin[MyGlb.CMD_STAMPA2] = new ACommand();
    CmdSets[MyGlb.CMDS_CRUSCOTTO1].AddCommand( CmdLin[MyGlb.CMD_STAMPA2]);
    CmdLin[MyGlb.CMD_STAMPA2].Parent = CmdSets[MyGlb.CMDS_CRUSCOTTO1];
    CmdLin[MyGlb.CMD_STAMPA2].iGuid = "566AC6A1-30A2-473E-8C76-1CBB47CA17B8";
    CmdLin[MyGlb.CMD_STAMPA2].Caption = "Stampa";
    CmdLin[MyGlb.CMD_STAMPA2].ToolTip = "";
    CmdLin[MyGlb.CMD_STAMPA2].RequireConfirmation = false;
    CmdLin[MyGlb.CMD_STAMPA2].IsMenu = false;
    CmdLin[MyGlb.CMD_STAMPA2].IsToolbar = true;
    CmdLin[MyGlb.CMD_STAMPA2].ShowNames = false;
    CmdLin[MyGlb.CMD_STAMPA2].ToolName = "Stampa";
    CmdLin[MyGlb.CMD_STAMPA2].UseHilight = false;
    CmdLin[MyGlb.CMD_STAMPA2].set_ClassName("btn-navigation");
    CmdLin[MyGlb.CMD_STAMPA2].Code = "STAMPA2";
    CmdLin[MyGlb.CMD_STAMPA2].Index = MyGlb.CMD_STAMPA2;
    CmdLin[MyGlb.CMD_STAMPA2].Level = 2;
    CmdLin[MyGlb.CMD_STAMPA2].InitStatus(true /* useronly */, true /* Visible */, false /* Enabled */);
   
  //END STATIC COMMANDS FOR CRUSCOTTO

    
    entryPoint.MenuType = 1;
    // Called last, after both sets and all their children exist in CmdSets and CmdLin.
    ResetRoles(entryPoint);
    }
  /**
   * Merges this handler into Dst, sets first and then single commands, using the same steps for
   * each array. On the first merge entries are appended and renumbered; on later merges they are
   * copied to slots the shifted constants already point at.
   */
  public void AppendTo(CmdHandler Dst)
    {
    // An empty array is skipped, leaving Dst.CmdSets, FilledTo[0] and CMDS_OFFSET untouched.
    if (CmdSets.length>0)
      {
      // First merge: entries are placed after both the destination's length and the highest length
      // recorded by earlier merges.
      if (CMDS_OFFSET==-1)
        {
        // Example: Dst.CmdSets has 5 slots and FilledTo[0] is 3, so the first appended entry goes
        // to slot 5.
        int idx = Math.max(Dst.CmdSets.length, CmdHandler.FilledTo[0]);
        // An empty destination with nothing recorded gives 0, which is raised to 1 to keep slot 0
        // unused.
        if (idx==0) idx = 1;
        ACommand[] oldCmdSets = Dst.CmdSets;
        // Slot 0 of the local array is not copied, hence the minus one: with 3 local slots and idx
        // 5 the new array has 7 slots, 5 and 6 receiving local slots 1 and 2.
        Dst.CmdSets = new ACommand[idx + CmdSets.length-1];
        System.arraycopy(oldCmdSets, 0, Dst.CmdSets, 0, oldCmdSets.length);

        int i;
        ACommand c;
        // Null slots are skipped without advancing idx, so later entries close up the gap.
        for (i=1; i<CmdSets.length; i++)
          {
          c = CmdSets[i];
          if (c != null)
            {

            // A positive form index is moved by Glb.FilledTo in the same way as the commands; zero
            // or negative values are left as they are.
            if (c.IdxForm>0) c.IdxForm += Glb.FilledTo;
            // Index is overwritten with the new slot, and the offset read below depends on it.
            c.Index = idx;
            Dst.CmdSets[idx++] = c;
            }
          }
        } 
      else
        {
        ACommand[] oldCmdSets = Dst.CmdSets;
        // Later merge: an instance built after the shift already holds its entries at the shifted
        // slots, so they are copied position for position. With CMDS_OFFSET 4 the copy starts at
        // slot 5; the destination grows to the longer of the two arrays and keeps its lower slots.
        Dst.CmdSets = new ACommand[Math.max(CmdSets.length, oldCmdSets.length)];
        System.arraycopy(oldCmdSets, 0, Dst.CmdSets, 0, oldCmdSets.length);
        System.arraycopy(CmdSets, CMDS_OFFSET+1, Dst.CmdSets, CMDS_OFFSET+1, CmdSets.length-(CMDS_OFFSET+1));
        }
      // Recording the largest length lets the next merge with a different destination start after
      // every slot handed out so far.
      CmdHandler.FilledTo[0] = Math.max(Dst.CmdSets.length, CmdHandler.FilledTo[0]);
      if (CMDS_OFFSET==-1)
        {
        // Slot 1 now carries its new Index, so with Index 5 the offset is 4 and a constant equal
        // to 1 becomes 5. One offset fits every moved entry only while local slots from 1 onward
        // are all filled.
        CMDS_OFFSET = CmdSets[1].Index-1;
        // Runs once per offset, because CMDS_OFFSET is no longer -1 on later calls.
        ShiftStaticConstCmdSet(MainFrm);
        }
      }
    if (CmdLin.length>0)
      {
      if (CMD_OFFSET==-1)
        {
        // Same placement rule as for command sets, using FilledTo[1] for CmdLin.
        int idx = Math.max(Dst.CmdLin.length, CmdHandler.FilledTo[1]);
        if (idx==0) idx = 1;
        ACommand[] oldCmdLin = Dst.CmdLin;
        Dst.CmdLin = new ACommand[idx + CmdLin.length-1];
        System.arraycopy(oldCmdLin, 0, Dst.CmdLin, 0, oldCmdLin.length);

        int i;
        ACommand c;
        for (i=1; i<CmdLin.length; i++)
          {
          c = CmdLin[i];
          if (c != null)
            {
            // Single commands get the same form index shift as the sets above.
            if (c.IdxForm>0) c.IdxForm += Glb.FilledTo;
            c.Index = idx;
            Dst.CmdLin[idx++] = c;
            }
          }
        } 
      else
        {
        ACommand[] oldCmdLin = Dst.CmdLin;
        Dst.CmdLin = new ACommand[Math.max(CmdLin.length, oldCmdLin.length)];
        System.arraycopy(oldCmdLin, 0, Dst.CmdLin, 0, oldCmdLin.length);
        // Copies from CMD_OFFSET+1 onward, leaving the destination's existing lower slots as they
        // were.
        System.arraycopy(CmdLin, CMD_OFFSET+1, Dst.CmdLin, CMD_OFFSET+1, CmdLin.length-(CMD_OFFSET+1));
        }
      // Keeps the high-water mark for CmdLin, shared by every merge that reads FilledTo[1].
      CmdHandler.FilledTo[1] = Math.max(Dst.CmdLin.length, CmdHandler.FilledTo[1]);
      if (CMD_OFFSET==-1)
        {
        // CmdLin[1] now holds its new Index, so the offset follows exactly as for the sets.
        CMD_OFFSET = CmdLin[1].Index-1;
        ShiftStaticConstCmdLin(MainFrm);
        }
      }
    }
  /**
   * Adds CMDS_OFFSET to every public static field of MyGlb whose name starts with CMDS_, plus
   * MAX_COMMAND_SETS. A negative offset moves them back, which readObject relies on.
   */
  public static void ShiftStaticConstCmdSet(WebEntryPoint MainFrm)
    {
    // An offset of zero would leave every value unchanged, so the reflective pass is skipped.
    if (CMDS_OFFSET!=0)
      {
      try 
	      {
	      String packagePrefix = "";
	      // MyGlb is looked up by name in the entry point class's package, or without a prefix
	      // when that class has no package.
	      if(Glb.ClassWithPackage(MainFrm.getClass()))
	        packagePrefix = MainFrm.getClass().getPackage().getName() + ".";
	      // getFields returns only public fields, so only public constants are moved.
	      Field[] props = Class.forName(packagePrefix + "MyGlb").getFields();
	      int j;
	      Field field;
	      for (j=0; j<props.length;j++)
	        {
	        field = props[j];
	        // The trailing underscore in CMDS_ keeps this pass separate from the CMD_ constants
	        // handled below.
	        if (field.getName().startsWith("CMDS_") || field.getName().equals("MAX_COMMAND_SETS"))
	          {
	          // The null receiver reads and writes the static value of the field.
	          field.setInt(null, field.getInt(null) + CMDS_OFFSET);
	          }
          }
      }
      catch (Exception e)
        {
        // Any exception is printed to standard error and not rethrown; fields updated before it
        // keep their new values.
        e.printStackTrace(System.err);
        }
      }
    }
  /**
   * Adds CMD_OFFSET to every public static MyGlb field named CMD_ followed by anything, plus
   * MAX_COMMANDS, in the same way as the command set pass.
   */
  public static void ShiftStaticConstCmdLin(WebEntryPoint MainFrm)
    {
    if (CMD_OFFSET!=0)
      {
      try 
	      {
	      String packagePrefix = "";
	      // The prefix is added only when the entry point class reports a package.
	      if(MainFrm.getClass().getPackage() != null)
	        packagePrefix = MainFrm.getClass().getPackage().getName() + ".";
	      Field[] props = Class.forName(packagePrefix + "MyGlb").getFields();
	      int j;
	      Field field;
	      for (j=0; j<props.length;j++)
	        {
	        field = props[j];
	        // Names starting with CMDS_ do not match CMD_, because the fourth character differs,
	        // so command set constants are never moved twice.
	        if (field.getName().startsWith("CMD_") || field.getName().equals("MAX_COMMANDS"))
	          {
		          field.setInt(null, field.getInt(null) + CMD_OFFSET);
	          }
          }
	      }
      catch (Exception e)
        {
        e.printStackTrace(System.err);
        }
      }
    }

  /**
   * Restores the static merge state for the caller: it first undoes the shift now applied, then
   * reads the saved values and applies their shift. Reads four ints in the order writeObject
   * writes them.
   */
  public static void readObject(WebEntryPoint MainFrm, ObjectInputStream in) throws Exception
    {
    // Negating the offset makes the shift subtract it. Example: with 4 applied and 6 stored, the
    // constants drop by 4 back to their unshifted values, then rise by 6.
    if (CMDS_OFFSET!=-1)
      {
      CMDS_OFFSET = -CMDS_OFFSET;
      ShiftStaticConstCmdSet(MainFrm);
      }
    if (CMD_OFFSET!=-1)
      {
      CMD_OFFSET = -CMD_OFFSET;
      ShiftStaticConstCmdLin(MainFrm);
      }
    // These values replace the negated ones left by the undo step above.
    CMDS_OFFSET = in.readInt();
    CMD_OFFSET = in.readInt();
	  CmdHandler.FilledTo[0] = in.readInt();
	  CmdHandler.FilledTo[1] = in.readInt();
    // A saved -1 means no merge had happened, so the constants stay unshifted.
    if (CMDS_OFFSET!=-1) ShiftStaticConstCmdSet(MainFrm);
    if (CMD_OFFSET!=-1) ShiftStaticConstCmdLin(MainFrm);
    }
  /**
   * Static fields are not part of Java object serialization, so the two offsets and both FilledTo
   * entries are written here, in the order readObject reads them.
   */
  public static void writeObject(WebEntryPoint MainFrm, ObjectOutputStream out) throws Exception
    {
    out.writeInt(CMDS_OFFSET);
    out.writeInt(CMD_OFFSET);
	  out.writeInt(CmdHandler.FilledTo[0]);
	  out.writeInt(CmdHandler.FilledTo[1]);
    }
  }
