/*
 * Adds nothing to M2mDialogPanel and only forwards both constructors to it.
 */
package fr.m2m.lib.tools.m2mdialog;

public class M2mDialogPanelToolView 
  extends M2mDialogPanel
{

  public M2mDialogPanelToolView()
  {
    super();
  }

  public M2mDialogPanelToolView(boolean allowEscapeToClose)
  {
    super(allowEscapeToClose);
  }

}
