/*
 * A ToolBar whose content pane is handed to its own SwingPlugger. Macro definitions are pushed
 * first, then the content is traversed and the plugger started; dispose stops it.
 */
package fr.m2m.javax.swing;

/**
 * Creation d'une ToolBar Pluggable
 *
 */
public class M2MToolBarPluggable extends fr.m2m.tools.ToolBar {
  protected final fr.ralbetor.infobus.SwingPlugger swingPlugger
      = new fr.ralbetor.infobus.SwingPlugger();

  public M2MToolBarPluggable(java.awt.Frame owner, boolean model, int width,
      int height) {
    super(owner, model, width, height);
  }

  public M2MToolBarPluggable(java.awt.Frame owner, boolean model) {
    super(owner, model);
  }

  /**
   * Plugger errors are printed, not thrown, so the content pane stays set even when plugging
   * fails.
   */
  public void setContentPane(java.awt.Container contentPane, java.util.HashMap macros){
    super.setContentPane(contentPane);
    try {
      this.swingPlugger.pushMacrosDefs(macros);
      this.swingPlugger.traverse(contentPane);
      this.swingPlugger.start();
    } catch (fr.ralbetor.application.errtrace.AppliException e) {
      e.printStackTrace();
    }
  }

  public void dispose(){
    super.dispose();
    try {
      this.swingPlugger.stop();
    } catch (fr.ralbetor.application.errtrace.AppliException e) {
      e.printStackTrace();
    }
  }

}
