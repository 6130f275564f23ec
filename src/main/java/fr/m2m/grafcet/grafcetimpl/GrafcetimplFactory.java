package fr.m2m.grafcet.grafcetimpl;

import fr.m2m.grafcet.grafcetimplextend.ActionEx;
import fr.m2m.grafcet.grafcetimplextend.ConditionEx;
import fr.m2m.grafcet.grafcetimplextend.EtapeEx;
import fr.m2m.grafcet.grafcetimplextend.GrafcetEx;
import fr.m2m.grafcet.grafcetimplextend.TransitionEx;

/**
 * <p>Description: Factory for the classes to be instantiated
 * </p>
 *
 */
public class GrafcetimplFactory
{
  /**
   * Holds only static creators, so it is never instantiated.
   */
  private GrafcetimplFactory()
  {
  }

  /**
   * Renvoi une chaîne de caractère qui identifie the DTD et le paquetage
   *
   * @return    String, identifiant
   */
  public static String getDtdPublicId()
  {
    // Public identifier for the grafcet 1.0 DTD, paired with the system name returned by
    // getDtdName.
    return "-//FR.M2M//DTD grafcet.grafcetimpl.grafcet_1_0//FR";
  }

  /**
   * Renvoi le nom de the DTD
   *
   * @return    String, nom
   */
  public static String getDtdName()
  {
    return "grafcet_1_0.dtd";
  }

  /**
   * Crée une action
   * @return une action
   */
  public static Action createAction()
  {
    // Each creator returns the matching subclass from the grafcetimplextend package, so callers
    // that go through the factory, such as setEqualTo, build extended objects.
    return new ActionEx();
  }

  /**
   * Crée une transition
   * @return une transition
   */
  public static Transition createTransition()
  {
    return new TransitionEx();
  }

  /**
   * Crée une grafcet
   * @return une grafcet
   */
  public static Grafcet createGrafcet()
  {
    return new GrafcetEx();
  }

  /**
   * Crée une etape
   * @return une etape
   */
  public static Etape createEtape()
  {
    return new EtapeEx();
  }

  /**
   * Crée une condition
   * @return une condition
   */
  public static Condition createCondition()
  {
    return new ConditionEx();
  }

}
