/*
 * Window listener that ends the whole JVM as soon as a window starts closing.
 */
package fr.m2m.application;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter
{
  public void windowClosing(WindowEvent e) { System.exit(0); }
}
