// Stand-in for the Instant Developer runtime's WebEntryPoint (not served by any registry): the application
// object, which lives in the HTTP session and ends with it. A COM request creates a fresh application, fires its
// OnCommand event and answers with the screen as plain HTML (the InDe web renderer is not rebuilt).
package com.progamma.is;

import com.progamma.IDConnectionPool;
import com.progamma.IDDatabase;
import com.progamma.IDVariant;
import com.progamma.IWebEntryPoint;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSessionBindingEvent;
import jakarta.servlet.http.HttpSessionBindingListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class WebEntryPoint implements IWebEntryPoint, HttpSessionBindingListener, Serializable
{
  public static IDConnectionPool Pool;
  public static ServerSessionManager SSManager;
  public static ServletContext Context;
  private static String comPassword = "";

  public int MenuType;
  public IDDocHelper DocHelper = new IDDocHelper();
  public LinkedList DOModifiedList = new LinkedList();
  public HashMap SchemaCache = new HashMap();
  public ErrorHandler ErrObj = new ErrorHandler();
  public DTTEngine DTTObj = new DTTEngine();
  public VBFile VBFile = new VBFile();
  public String RealPath = "";
  public final HashMap<Integer, WebForm> Forms = new HashMap<>();
  public final List<WebForm> OpenForms = new ArrayList<>();
  // Timer number -> interval in milliseconds
  public final LinkedHashMap<Integer, Long> Timers = new LinkedHashMap<>();
  private final HashMap<String, String> urlParams = new HashMap<>();
  private String caption = "";
  private IDVariant alertMessage = new IDVariant(), userRole = new IDVariant();
  private boolean widget, refreshUI;

  public static void set_ComPassword(String p) { comPassword = p == null ? "" : p; }

  // Creates an application of the given class, rooted at the given web folder
  public static WebEntryPoint NewApplication(String className, String realPath)
  {
    try
    {
      WebEntryPoint app = (WebEntryPoint) Class.forName(className).getDeclaredConstructor().newInstance();
      app.RealPath = realPath == null ? "" : realPath.replaceAll("[/\\\\]$", "");
      return app;
    }
    catch (Exception e) { throw new IllegalStateException("cannot create application " + className, e); }
  }

  // A COM request: ?CMD=<command>&<other parameters>, run in a fresh application
  public static void HandleComRequest(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
  {
    if (!comPassword.isEmpty() && !comPassword.equals(req.getParameter("PWD")))
    {
      resp.sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }
    ServletContext ctx = req.getServletContext();
    WebEntryPoint app = NewApplication(ctx.getInitParameter("ApplicationClass"), ctx.getRealPath("/"));
    req.getSession().setAttribute("IDApplication", app);
    for (String k : req.getParameterMap().keySet()) app.urlParams.put(k.toLowerCase(), req.getParameter(k));
    app.OnCommand(new IDVariant(app.GetUrlParam("cmd")), new IDVariant(0L));
    resp.setContentType("text/html; charset=UTF-8");
    resp.getWriter().write(app.RenderScreen());
  }

  // The session that holds the application has ended
  public void valueUnbound(HttpSessionBindingEvent e) { End(); }

  public String GetUrlParam(String name) { String v = urlParams.get(name.toLowerCase()); return v == null ? "" : v; }
  public void set_UrlParam(String name, String value) { urlParams.put(name.toLowerCase(), value); }

  // ---- events the application overrides ----
  public void OnCommand(IDVariant command, IDVariant cancel) { }
  public void OnTimer(int idx) { }
  protected WebForm CreateForm(int idx) { return null; }
  public IDDatabase DefaultDB() { return null; }
  // Closes what the application holds
  public void End() { }

  public void FireTimer(int idx)
  {
    try { OnTimer(idx); }
    catch (RuntimeException e) { ErrObj.ProcError(getClass().getSimpleName(), "OnTimer", e); }
  }

  // ---- application services ----
  public IWebEntryPoint GetApplication() { return this; }
  public IDDocument CreateDocument(String className) { return null; }
  public WebEntryPoint GetCompFromNameSpace(String nameSpace) { return null; }
  public DTTEngine getDTTObj() { return DTTObj; }
  public int IMDBOffset() { return 0; }
  public IDVariant Caption() { return new IDVariant(caption); }
  public void set_Caption(String c) { caption = c; }
  public void set_RefreshUI(boolean b) { refreshUI = b; }
  public void set_Widget(boolean b) { widget = b; }
  public void set_AlertMessage(IDVariant m) { alertMessage = new IDVariant(m); }
  public IDVariant get_AlertMessage() { return alertMessage; }
  public void set_UserRole(IDVariant r) { userRole = new IDVariant(r); }
  public IDVariant get_UserRole() { return userRole; }

  // The application's form of that number, created on first use; mode 1 opens it as a modal popup
  public WebForm GetForm(int idx, int mode)
  {
    WebForm f = Forms.computeIfAbsent(idx, this::CreateForm);
    if (f != null) f.OpenAs = mode;
    return f;
  }

  // The screen: caption, alert, each open form with the rows of its panel's table, and the errors
  public String RenderScreen()
  {
    StringBuilder h = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(esc(caption))
        .append("</title></head><body>\n<h1>").append(esc(caption)).append("</h1>\n");
    if (!alertMessage.stringValue().isEmpty()) h.append("<p class=\"alert\">").append(esc(alertMessage.stringValue())).append("</p>\n");
    for (WebForm f : OpenForms)
    {
      h.append("<div class=\"form").append(f.OpenAs == 1 ? " modal" : "").append("\"><h2>").append(esc(f.Caption)).append("</h2>\n<table>\n");
      IMDBObj imdb = FormIMDB();
      for (int r = 0; f.PanelTable >= 0 && r < imdb.TblCount(f.PanelTable); r++)
      {
        h.append("<tr>");
        for (int c = 0; c < imdb.TblNumField(f.PanelTable); c++) h.append("<td>").append(esc(imdb.Value(f.PanelTable, c, r).stringValue())).append("</td>");
        h.append("</tr>\n");
      }
      h.append("</table></div>\n");
    }
    for (String e : ErrObj.Errors) h.append("<p class=\"error\">").append(esc(e)).append("</p>\n");
    return h.append("</body></html>\n").toString();
  }

  // The in-memory database the forms fill
  public IMDBObj FormIMDB() { return null; }

  private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
