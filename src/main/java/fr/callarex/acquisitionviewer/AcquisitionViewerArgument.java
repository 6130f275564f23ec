/*
 * Declares two named string arguments, each passing its name and description to the StringArgument
 * constructor; only 3dCapable narrows its visibility.
 */
package fr.callarex.acquisitionviewer;

import fr.m2m.lib.application.control.IArgument;
import fr.m2m.lib.application.control.StringArgument;

public class AcquisitionViewerArgument {

  public static class Arg3dCapable extends StringArgument {

    public Arg3dCapable() {
      super("3dCapable", "A compléter.");
      // Assigned after super, so it replaces any visibility the base constructor set.
      visibility = IArgument.ArgumentVisibility.M2M_DEVELOPPEUR;
    }
  }

  public static class ArgMenuCumulBscan extends StringArgument {

    public ArgMenuCumulBscan() {
      super("menuCumulBscan", "A compléter.");
    }
  }
}
