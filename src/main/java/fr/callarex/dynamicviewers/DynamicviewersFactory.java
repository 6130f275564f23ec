package fr.callarex.dynamicviewers;

import fr.callarex.dynamicviewersextend.DynamicViewerEx;
import fr.callarex.dynamicviewersextend.DynamicViewersEx;

/**
 * Méthodes de fabrication d'objets et constantes associées au "dynamicviewers".
 */
public class DynamicviewersFactory{
  /**
   * Constructeur privé.
   */
  private DynamicviewersFactory(){
  }
  
  /**
   * Le PublicId de la Dtd.
   */
  public static String getDtdPublicId(){
    // Must match the DOCTYPE public identifier of the documents this package reads and writes.
    return "-//FR.MULTI2000//DTD dynamicviewers.dynamicViewers_1_0//FR";
  }
  
  /**
   * Le SystemId de la Dtd.
   */
  public static String getDtdName(){
    return "dynamicViewers_1_0.dtd";
  }
  
  
  /**
   * Construction de l'implantation de l'objet "detail" de la Dtd.
   */
  public static DynamicViewer createDynamicViewer()
  {
    // Returns the extended implementation, which is why setEqualTo builds its elements through
    // this factory rather than with new.
    return new DynamicViewerEx();
  }

 
  
  /**
   * Construction de l'implantation de l'objet racine de la Dtd.
   */
  public static DynamicViewers createDynamicViewers()
  {
    return new DynamicViewersEx();
  }

 
}
