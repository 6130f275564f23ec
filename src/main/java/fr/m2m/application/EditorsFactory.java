/*
 * Contract for building editor components with their names, setting a mask, and creating a 3D
 * viewer.
 */
package fr.m2m.application;

import fr.m2m.external.graphic3d.Viewer3d;

import java.awt.Component;

public interface EditorsFactory
{
  public String[] getEditorsNames();
  public Component[] createEditors();
  @SuppressWarnings("unused") public void setMask(int mask);
  @SuppressWarnings("unused") public Viewer3d createViewer3D();
}
