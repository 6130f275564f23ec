package fr.callarex.application;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Write to the given file, and write to the given print stream too.
 * 
 */
public class PrintStreamWrapper extends PrintStream {
  private final PrintStream parent;

  /**
   * Constructor.
   * 
   * @param ps the other PrintStream we're looping to
   * @param file the file to open for write
   * @throws IOException if the file cannot be opened
   */
  public PrintStreamWrapper(PrintStream ps, File file) throws IOException {
    super(file);
    this.parent = ps;
  }

  @Override
  public boolean checkError() {
    // Reports an error if either stream has one; the parent is checked first.
    return this.parent.checkError() || super.checkError();
  }

  @Override
  public synchronized void write(int x) {
    // Each write goes to the parent stream first, then to the file.
    this.parent.write(x);
    super.write(x);
  }

  @Override
  public synchronized void write(byte[] x, int o, int l) {
    this.parent.write(x, o, l);
    super.write(x, o, l);
  }

  @Override
  public void close() {
    // Closing also closes the wrapped stream, for example System.out when it is the one wrapped.
    parent.close();
    super.close();
  }
  @Override
  public void flush() {
    parent.flush();
    super.flush();
  }
}
