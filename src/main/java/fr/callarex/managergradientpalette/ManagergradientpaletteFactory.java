/*
 * Static creation points for the managergradientpalette types, plus the DTD public identifier and
 * file name as string constants. ManagerGradientPalette.setEqualTo builds missing palettes through
 * the three palette methods, while createManagerGradientPalette returns a ManagerGradientPaletteEx
 * under the base type.
 */
package fr.callarex.managergradientpalette;

import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;

public class ManagergradientpaletteFactory {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ManagergradientpaletteFactory() { }

	public static String getDtdPublicId() {
    return "-//FR.MULTI2000//DTD managergradientpalette.managergradientpalette//FR";
  }

  public static String getDtdName() { return "managergradientpalette.dtd"; }
  
  public static ManagerGradientPalette createManagerGradientPalette() {
    return new ManagerGradientPaletteEx();
  }

  public static GradientPaletteDefault createGradientPaletteDefault() {
    return new GradientPaletteDefault();
  }

  public static GradientPaletteSourceAcqui createGradientPaletteSourceAcqui() {
    return new GradientPaletteSourceAcqui();
  }

  public static GradientPaletteSourceReglage createGradientPaletteSourceReglage() {
    return new GradientPaletteSourceReglage();
  }

}
