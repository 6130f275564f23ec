package fr.callarex.panther;

/**
 * Réglages d'un Panther répartis sur ses modules : la construction des réglages envoyés aux
 * modules est refaite après invalidateBuild.
 */
public class PantherSettings {

  private final PantherModuleConnection[] modules;
  private boolean buildValid;

  public PantherSettings(PantherModuleConnection[] modules) {
    this.modules = modules;
  }

  /** les réglages des modules sont à reconstruire avant la prochaine écriture */
  public void invalidateBuild() {
    buildValid = false;
  }

  public boolean isBuildValid() {
    return buildValid;
  }

  public void setBuildValid() {
    buildValid = true;
  }

  /** premier module (maître) du Panther */
  public PantherModule getModule() {
    return modules[0].getModule();
  }

  /** module index du Panther */
  public PantherModule getModuleaccess(int index) {
    return modules[index].getModule();
  }
}
