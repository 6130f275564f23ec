package fr.callarex.chassis;

import fr.callarex.chassisextend.ChassisEx;

/**
 * Factory to create concrete implementations of a Chassis object
 */
public class ChassisFactory {
  
  /**
   * Only static members are used, so no instances are made.
   */
  private ChassisFactory() {
    
  }
  
  /**
   * Must match the DOCTYPE public identifier of chassis documents.
   */
  public static String getDtdPublicId() {
  	return "-//FR.MULTI2000//DTD chassis.Chassis_1_0//FR";
  }
  
	public static String getDtdName() {
		return "Chassis_1_0.dtd";
	}
  
  /**
   * Always returns a new ChassisEx.
   */
  public static Chassis createChassis() {
    return new ChassisEx();
  }

}
