/*
 * Converts a transformer property between the robot model and the configuration model by copying
 * its name, source axis id and value string. Each direction builds a new object through its own
 * factory and copies the same three fields.
 */
package fr.callarex.configurationdecontroleextend;

import fr.m2m.meca.robot.RobotFactory;
import fr.m2m.meca.robot.TransformerProperty;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.MecaTransformerProperty;

import java.beans.PropertyVetoException;

public class MecaTransformerPropertyEx extends MecaTransformerProperty {

	/**
	 * The setters may throw PropertyVetoException, which is passed to the caller.
	 */
	public static MecaTransformerProperty createTransformerProperty(TransformerProperty robotProperty) throws PropertyVetoException {
		MecaTransformerProperty property = ConfigurationdecontroleFactory.createMecaTransformerProperty();
		property.setName(robotProperty.getName());
		property.setSrcAxisId(robotProperty.getSrcAxisId());
		property.setValueStr(robotProperty.getValueStr());
		return property;
	}	
	
	/**
	 * Reverse of the static method, built from this object's current values.
	 */
	public TransformerProperty createTransformerProperty() throws PropertyVetoException {
		TransformerProperty property = RobotFactory.createTransformerProperty();
		property.setName(getName());
		property.setSrcAxisId(getSrcAxisId());
		property.setValueStr(getValueStr());
		return property;
	}	
	

}
