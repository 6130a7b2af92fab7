// Stand-in for the Instant Developer runtime's XMLDoc (not served by any registry). Only the JSON mode (1) that the
// module uses: the top-level keys of a JSON object become the root node's attributes.
package com.progamma;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class XMLDoc
{
  private XMLNode root = new XMLNode();

  public void Load(String file, int mode) throws Exception
  {
    if (mode != 1) throw new UnsupportedOperationException("only JSON documents (mode 1) are read here");
    JSONObject json = new JSONObject(Files.readString(Path.of(file), StandardCharsets.UTF_8));
    root = new XMLNode();
    for (String k : json.keySet()) root.attributes.put(k, String.valueOf(json.get(k)));
  }

  public XMLNode GetRootNode() { return root; }
}
