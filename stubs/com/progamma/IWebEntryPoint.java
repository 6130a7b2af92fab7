// Stand-in for the Instant Developer runtime's application interface (not served by any registry).
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.DTTEngine;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint
{
  IWebEntryPoint GetApplication();
  IDDocument CreateDocument(String className);
  WebEntryPoint GetCompFromNameSpace(String nameSpace);
  DTTEngine getDTTObj();
}
