// Stand-in for the Instant Developer runtime's VB-style file functions (not served by any registry).
package com.progamma.is;

import com.progamma.IDVariant;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

public class VBFile implements Serializable
{
  private final HashMap<Long, Path> open = new HashMap<>();
  private long next = 1;

  public IDVariant FreeFile() { return new IDVariant(next++); }

  // Opens a file for reading under the given handle; a missing file is an error
  public void OpenForInput(IDVariant path, IDVariant handle) throws FileNotFoundException
  {
    Path p = Path.of(path.stringValue());
    if (!Files.isReadable(p)) throw new FileNotFoundException(path.stringValue());
    open.put(handle.longValue(), p);
  }

  public void Close(IDVariant handle) { open.remove(handle.longValue()); }
}
