package fr.callarex.palette;

import fr.callarex.paletteextend.PaletteDeCouleurEx;
import fr.callarex.paletteextend.PaletteEx;

/** Fabricant des objets de paletteDeCouleur.<br>
*/
public class PaletteFactory {

  // Constructeur privé /////////////////

  private PaletteFactory() {
  } // PaletteFactory



  /** Public ID de la dtd.<br>
  * @return <String> :
  */
  public static String getDtdPublicId() {
    // Returns the four-character text "null", not a null reference.
    return "null";
  } // getDtdPublicId


  /** Nom de la dtd.<br>
  * @return <String> :
  */
  public static String getDtdName() {
    return "palettedecouleur_1_0.dtd";
  } // getDtdName



  /** Fabrique des objets de type PaletteDeCouleur.<br>
  * @return <PaletteDeCouleur> : un nouvel objet
  */
  public static PaletteDeCouleur createPaletteDeCouleur() {
    // Callers get the PaletteDeCouleurEx subtype, declared only as PaletteDeCouleur.
    return new PaletteDeCouleurEx();
  } // createPaletteDeCouleur


  /** Fabrique des objets de type Palette.<br>
  * @return <Palette> : un nouvel objet
  */
  public static Palette createPalette() {
    // setEqualTo in PaletteDeCouleur uses this method, so copied palettes are also PaletteEx
    // instances.
    return new PaletteEx();
  } // createPalette

} // PaletteFactory
