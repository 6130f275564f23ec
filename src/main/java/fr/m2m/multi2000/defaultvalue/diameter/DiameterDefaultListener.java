package fr.m2m.multi2000.defaultvalue.diameter;

import java.beans.PropertyVetoException;

/**
 * Title: multi2000 <br>
 * This class is a listener for DiameterDefault.<br>
 * 
 */

public interface DiameterDefaultListener {

	/** property change with dureeEntreMoyennage */
	public void dureeEntreMoyennagePropChg(Object source, Object oldValue,
			Object newValue);

	/** Veto change on dureeEntreMoyennage */
	public void dureeEntreMoyennageVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	/** property change with ecartMaxCalib */
	public void ecartMaxCalibPropChg(Object source, Object oldValue,
			Object newValue);

	/** Veto change on ecartMaxCalib */
	public void ecartMaxCalibVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	/** property change on nbMoyennageGlissCalib */
	public void nbMoyennageGlissCalibPropChg(Object source, Object oldValue,
			Object newValue);

	/** Veto change on nbMoyennageGlissCalib */
	public void nbMoyennageGlissCalibVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	/** property change on nbMoyennageInstCalib */
	public void nbMoyennageInstCalibPropChg(Object source, Object oldValue,
			Object newValue);

	/** Veto change on nbMoyennageInstCalib */
	public void nbMoyennageInstCalibVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	/** property change on deltaDiamDetect */
	public void deltaDiamDetectPropChg(Object source, Object oldValue,
			Object newValue);

	/** Veto change on deltaDiamDetect */
	public void deltaDiamDetectVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

}
