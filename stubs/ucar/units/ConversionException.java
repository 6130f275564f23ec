package ucar.units;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * Stand-in for the units library's ConversionException (no registry serves that library): the
 * exception a unit conversion throws when the source and target units do not convert into one
 * another. The project's code handles it as an AppliException (several callers of
 * DUnit.convertTo only catch or declare AppliException), so it is one here.
 */
public class ConversionException extends AppliException
{
	public ConversionException(String message)
	{
		super(message);
	}
}
