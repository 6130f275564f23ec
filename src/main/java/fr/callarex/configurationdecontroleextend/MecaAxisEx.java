package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.meca.robot.Axis;
import fr.m2m.meca.robot.RobotFactory;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.MecaAxis;

import java.beans.PropertyVetoException;

public class MecaAxisEx extends MecaAxis {
	
	static DresourceBundle res = DresourceBundle.getBundle(MecaAxisEx.class);

    /**
     * Returns a unit key, not a symbol; getUnitSymbol resolves the stored unit key.
     */
    public String getDefaultUnit() {
        int movement = getMovement();
        switch (movement) {
        case 0:
            return null;
        case 1:
            return "U_millimeter";
        case 2:
            return "U_degree";
        default:
            throw new IllegalStateException("unexpected axis movement : " + movement);
        }
    }
    
    public String getUnitSymbol() {
    	// The lookup uses the current units manager; a key it does not know gives a null symbol.
    	DUnit unit =(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject(getUnit());
    	if (unit == null) {
    		return null;
    	}
        return unit.getSymbol();
    }

    
    /**
     * Localised label for the coder resolution, in points per millimetre or per round.
     */
    public String getCoderResolutionUnitStr() {
        int movement = getMovement();
        switch (movement) {
        case 0:
            return null;
        case 1:
            return res.getString("ptsPerMillimeter");
        case 2:
            return res.getString("ptsPerRound");
        default:
            throw new IllegalStateException("unexpected axis movement : " + movement);
        }
    }
    
    @Override
    public void setName(String s) throws PropertyVetoException {
        // Caractere capable de stocker la chaine unicode..
        if (s != null) {
            // Falls back to the original string when the conversion returns null.
            String unicodeName = StringUtil.getUnicode(s);
            if (unicodeName != null ) {
                s = unicodeName;
            }
        }
        super.setName(s);
    }

    @Override
    public String getName() {
        String superString = super.getName();
        if ( ! writeEncours ) {
            return superString;
        }
        if (superString == null || superString.isEmpty()) {
            return superString;
        }
        char first = superString.charAt(0);
        
        if (first > 255) {
            String newString = String.format("\\u%04x", (int)first) + superString.substring(1); 
            return newString;
        }
        return superString;
    }

	/**
	 * Copies six fields from the robot axis into a new MecaAxis made by the factory.
	 */
	public static MecaAxis createMecaAxis(Axis robotAxis) throws PropertyVetoException {
		MecaAxis axis = ConfigurationdecontroleFactory.createMecaAxis();
		axis.setBegin(robotAxis.getBegin());
		axis.setDescription(robotAxis.getDescription());
		axis.setEnd(robotAxis.getEnd());
		axis.setMovement(robotAxis.getMovement());
		axis.setName(robotAxis.getName());
		axis.setUnit(robotAxis.getUnit());
		return axis;
	}
	
	public Axis createAxis() throws PropertyVetoException {
		Axis axis = RobotFactory.createAxis();
		axis.setBegin(getBegin());
		axis.setDescription(getDescription());
		axis.setEnd(getEnd());
		axis.setMovement(getMovement());
		// This goes through the overridden getName, so the escape applies if a write is in
		// progress.
		axis.setName(getName());
		axis.setUnit(getUnit());
		return axis;
	}
	
	/**
	 * Package-private flag that starts false; only xmlEvent changes it.
	 */
	boolean writeEncours=false;

	@Override
	public void xmlEvent(XmlEvent xev) {
		switch (xev.getId()) {
		case 2:
			writeEncours = true;
			break;
		case 3:
			writeEncours = false;
			break;
		default:
			// Do nothing 
		}
	}
	
}
