// Stand-in for the Instant Developer runtime's document helper (not served by any registry); the module only
// hands it around.
package com.progamma.doc;

public class IDDocHelper implements java.io.Serializable { }
