/*
 * Checked exception for this package, built on AppliException. Each constructor passes its message
 * and/or cause straight to the matching parent constructor.
 */
package fr.callarex.uspath;

import fr.ralbetor.application.errtrace.AppliException;

public class UsPathException extends AppliException
{

	public UsPathException()
	{
		super();
	}

	public UsPathException(String s)
	{
		super(s);
	}

	public UsPathException(Exception e, String s1)
	{
		super(e, s1);
	}

	public UsPathException(Exception e)
	{
		super(e);
	}

	public UsPathException(Throwable t)
	{
		super(t);
	}

	public UsPathException(Throwable t, String s1)
	{
		super(t, s1);
	}
}
