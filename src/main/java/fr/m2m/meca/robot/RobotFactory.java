package fr.m2m.meca.robot;

import fr.m2m.meca.robotextend.RobotEx;

/**
 * RobotFactory.<br>
 * <br>
 */
public class RobotFactory {
	/**
	 * HACK : Constructeur PRIVE de telle manière que l'on ne puisse pas instancier cette classe
	 */
	private RobotFactory() {super() ;} 
	/**
	 * HACK : DtdPublicId as defined into the implement XMLDtd
	 * @return the public Id associated to this xmlfile
	 */
	public static String  getDtdPublicId() { return "-//FR.M2M//DTD meca.robot.robot_1_0//FR"; }
	/**
	 * HACK : DtdName as defined into the implement told XmlDtd
	 * @return the DTD name (like <code>toto.dtd</code>)
	 */
	public static String  getDtdName() { return "robot_1_0.dtd"; }

	/**
	 * HACK : Get an Axis instance
	 * @return an Axis instance
	 */
	public static Axis createAxis() { return new Axis(); }

	/**
	 * HACK : Get a Robot instance
	 * @return a Robot instance
	 */
	public static Robot createRobot() { 
		// Robots come from the extended class RobotEx, so callers get its behaviour while seeing
		// the Robot type. Every other create method returns the plain class.
		return new RobotEx() ; 
	 }

	/**
	 * HACK : Get a TransformerProperty instance
	 * @return a TransformerProperty instance
	 */
	public static TransformerProperty createTransformerProperty() { return new TransformerProperty(); }

	/**
	 * HACK : Get a Coder instance
	 * @return a Coder instance
	 */
	public static Coder createCoder() { return new Coder(); }

}
