/*
 * Extends the robot model with XML loading and saving, lookups of axes and coders by coder input
 * or by name, and per-axis rotation flags. Replacing the axis array through setAxis also refreshes
 * the attached coders-plugged transformer. Coder inputs are renumbered from zero in axis order
 * and, when the transformer is neutral, the axis names become its allowed destination names.
 * createNeutralRobot builds a bare robot wired to such a neutral transformer, and main runs the
 * read, write and lookup path on one file.
 */
package fr.m2m.meca.robotextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.meca.robot.Axis;
import fr.m2m.meca.robot.Coder;
import fr.m2m.meca.robot.Robot;
import fr.m2m.meca.robot.RobotFactory;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerNeutral;

import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;

public class RobotEx extends Robot {

	/**
	 * Localized messages, used here to build the error text when a file does not hold a robot.
	 */
	static DresourceBundle res =
	DresourceBundle.getBundle(RobotEx.class);
	
	public RobotEx() {
	}

	/**
	 * Builds an object from the XML at url and casts it to Robot. A ClassCastException means the
	 * document holds some other type and becomes an AppliException naming the file. An
	 * AppliException from the reader passes through unwrapped, and any other exception is wrapped
	 * once.
	 */
	public static Robot createFromXmlFile(URL url)
		throws AppliException {
		try {
			XmlReader xmlReader = new XmlReader(new XmlClassLoader());
			return (Robot) xmlReader.read(url);
		} catch (ClassCastException ec) {
			throw new AppliException(res.getString("the_file")+" "+url.getFile()+" "+res.getString("not_robot_file"));
		} catch (AppliException ae) {
			throw (ae);
		} catch (Exception exc) {
			throw new AppliException(exc);
		}
	}

	/**
	 * The DTD is registered on the class loader before the writer is built on it. The data-changed
	 * flag is cleared only after write returns, so a failed write leaves the robot marked as
	 * modified.
	 */
	public void writeToXmlFile(String xmlFileFullPath, boolean writeDefaultValues)
		throws AppliException {
			XmlClassLoader classLoader = new XmlClassLoader();
			classLoader.parseDtd("-//FR.M2M//DTD meca.robot.robot_1_0//FR", "robot_1_0.dtd");
			XmlWriter writer = new XmlWriter(classLoader);
			writer.setWriteDefaultValues(writeDefaultValues);
			writer.write(this, xmlFileFullPath);
			TreeNodeDataChangedUtil.setDataChanged(this, false);
	}

	private void trace() {
		System.out.println("provider : "+getProvider());
		System.out.println("serialNumber : "+getSerialNumber());
		System.out.println("description : "+getDescription());
		System.out.println("nombre d'axes : "+getAxisLength());
	}

	/**
	 * Loads a robot file, prints it, writes it back with default values, then reports the axis on
	 * coder inputs 1 and 2; any Exception or Error is printed rather than propagated.
	 */
	public static void main(String[] args) {
		Trace.setLogMask(-16385);
		
		
		try {
			
			RobotEx robot = (RobotEx)RobotEx.createFromXmlFile(new File("C:/multi2000/dev/meca/constant/debug_robot.xml").toURL());
			robot.trace();
			robot.writeToXmlFile("C:/multi2000/dev/meca/constant/debug_robot_modified.xml", true);
			

			int inputId = 1;
			Axis axis = robot.getAxisForCoderInput(inputId);			
			System.out.print("axis on coder input "+inputId+" : ");
			if (axis == null) {
				System.out.println("none");
			} else {
				System.out.println(axis.getName());
			}
			
			inputId = 2;
			axis = robot.getAxisForCoderInput(inputId);			
			System.out.print("axis on coder input "+inputId+" : ");
			if (axis == null) {
				System.out.println("none");
			} else {
				System.out.println(axis.getName());
			}


		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
	}
	
	/** retourne le codeur de numero d'entrée inputId **/
	public Coder getCoderForInput(int inputId) {
		// Scans axes in array order and returns the coder of the first axis whose input id
		// matches; null when there are no axes or no match.
		Axis[] axisTab = getAxis();
		if (axisTab == null) return null;
		Coder coder = null;
		for (int i=0;i<axisTab.length;i++) {
			coder = axisTab[i].getCoder();
			if (coder.getInputId() == inputId) return coder;
		}
		return null;
	}

	/** retourne l'axe associé au codeur de numero d'entrée inputId **/
	public Axis getAxisForCoderInput(int inputId) {
		// Same scan as getCoderForInput but returns the owning axis, e.g. coder inputs {0,1,2}
		// with inputId 1 give the second axis.
		Axis[] axisTab = getAxis();
		if (axisTab == null) return null;
		Coder coder = null;
		for (int i=0;i<axisTab.length;i++) {
			coder = axisTab[i].getCoder();
			if (coder.getInputId() == inputId) return axisTab[i];
		}
		return null;
	}
	
	/** retourne l'axe de nom name **/
	public Axis getAxisByName(String name) {
		// A null or empty name fails before any search; otherwise the first axis with an equal
		// name wins, or null when none matches.
		if (StringUtil.isNullOrEmpty(name)) throw new IllegalArgumentException("axis name required");
		Axis[] axisTab = getAxis();
		if (axisTab == null) return null;
		Axis axis = null;
		for (int i=0;i<axisTab.length;i++) {
			axis = axisTab[i];
			if (axis.getName().equals(name)) return axis;
		}
		return null;
	}
	
	/**
	 * retourne un tableau de booleen, associé aux axes, indiquant si l'axe est de rotation (true) 
	 * ou de translation (false).
	 * Retourne null si pas d'axe.
	 * @return boolean[] tableau pour axes rotation
	 * @throws IllegalStateException si le mouvement n'est ni rotation ni translation.
	 */
	public boolean[] getAxisMovementRotation() {
		// Fewer than one axis yields null rather than an empty array. Example: movements {2,1,2}
		// give {true,false,true}.
		int ln = getAxisLength();
		if (ln < 1) return null;
		// Entries start false, so the translation case needs no assignment.
		boolean[] rotations = new boolean[ln];
		int movement;
		for (int i=0;i<rotations.length;i++) {
			movement = getAxis(i).getMovement();
			switch (movement) {
				case 1 : // translation
					break;
				case 2 : // rotation
					rotations[i] = true;
					break;
				default :
					throw new IllegalStateException("unexpected axis movement type (should be translation or rotation) : "+movement);
			}
		}
		return rotations;
	}
	

	@Override
	public void setAxis(Axis[] tabAxis) throws PropertyVetoException {
		// The superclass stores the array first so both updates below read the new axes; if it
		// vetoes, neither runs and the transformer keeps its old inputs and names.
		super.setAxis(tabAxis);
		updateCoderInputs();
		updateCartoAxisNames();
	}
	
	/**
	 * Does nothing without a transformer; otherwise sets its coder inputs to the axis indices,
	 * e.g. 3 axes give {0,1,2} and no axes give null.
	 */
	private void updateCoderInputs() {
		CodersPluggedTransformer transformer = getTransformer();
		if (transformer != null) {
			int[] coderInputs = null;
			Axis[] tabAxis = getAxis();
			if (tabAxis != null) {
				coderInputs = new int[tabAxis.length];
				for (int i=0;i<tabAxis.length;i++) {
					coderInputs[i] = i; // ATTENTION relie les codeurs sur les entrées 0,1,2...
				}
			}
			transformer.setCoderInputs(coderInputs);
		}
	}
	
	/** met à jour les noms d'axes possibles plugable sur les axes cartésiens.
	 */
	public void updateCartoAxisNames() {
		// Only a neutral transformer is updated; names are copied in axis order, e.g. axes named X
		// and Y give {X,Y}, and no axes give null.
		CodersPluggedTransformer transformer = getTransformer();
		if (transformer != null && transformer.isNeutral()) {
			String[] axisNames = null;
			Axis[] tabAxis = getAxis();
			if (tabAxis != null) {
				axisNames = new String[tabAxis.length];
				for (int i=0;i<axisNames.length;i++) {
					axisNames[i] = tabAxis[i].getName();
				}
			}
			transformer.setDestPossibleAxisNames(axisNames);
		}
	}
	
	/**
	 * Builds a robot whose transformer wraps a neutral delegate, switched to degrees on request; a
	 * null description is left unset. A veto from any setter is rethrown unchecked as
	 * AppliRuntimeException, so callers handle no checked exception.
	 */
	public static Robot createNeutralRobot(String description, boolean anglesInDegrees) {
		try {
			Robot robot = RobotFactory.createRobot();
			if (description != null) robot.setDescription(description);
			try {
				CodersPluggedTransformer transformer = new CodersPluggedTransformer();
				TransformerNeutral delegate = new TransformerNeutral();
				
				if (anglesInDegrees) {
					delegate.setProperty("anglesInDegrees", "true", -1);
				}
				transformer.setDelegate(delegate);
				robot.setTransformer(transformer);
			} catch (PropertyVetoException e) {
				throw new AppliRuntimeException(e);
			}
			return robot;
		} catch (PropertyVetoException e) {
			throw new AppliRuntimeException(e);
		}
	}
	
	/**
	 * Answers from the attached transformer, which must be present.
	 */
	public boolean isNeutral() {
		return getTransformer().isNeutral();
	}
}
