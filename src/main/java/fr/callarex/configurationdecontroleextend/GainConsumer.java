package fr.callarex.configurationdecontroleextend;

import java.beans.VetoableChangeSupport;

import ucar.units.ConversionException;

/**
 * getMinGainConsumed() : min pour gainRX ou gainTX, getMaxGainConsumed() : max pour gainRX et gainTX.
 */
public interface GainConsumer {

	double getMinGainConsumed();

	double getMaxGainConsumed();

	VetoableChangeSupport getVetoableChangeSupport();

	double convertFromBinToDb(double binGain) throws ConversionException;

	double convertFromDbToBin(double dbGain) throws ConversionException;
}
// end of interface 'GainConsumer'
