/*
 * Holds one saved curve setup: per-channel gains and depths as one-dimensional arrays, per-column
 * gains and depths as two-dimensional arrays, two flags, a colour and an array of ZoneTcgCalib
 * zones. Unlike ZoneTcgCalib, it fires no events, and its setters only assign. The one-dimensional
 * arrays and the zone array grow and shrink by building a new array and passing it to the plain
 * setter. The two-dimensional arrays allow only whole replacement and cell writes. Only the zones
 * are handled element by element in clone, equals and setEqualTo; the numeric arrays are shared
 * and compared by reference.
 */
package fr.callarex.dactfmsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

public class DacTFMSave implements DCloneable, XmlEventListener
{
	public final static String DTD2JAVA_VERSION = "1.0";

	/**
	 * Defaults to true, whereas isActif starts false.
	 */
	private boolean isCommune = true;

	/** profondeur des TCGs */
	private double[] tabProfs;

	/** tableau des gains par colonnes (tableau 2D) */
	private double[][] tabGainParColonnes;

	/** tableau des gains par cannal (tableau 1D ) */
	private double[] tabGains;

	/** actif */
	private boolean isActif = false;

	/** couleur de la courbe tracee */
	private int color;

	/** tableau des profondeurs par colonnes (tableau 2D) */
	private double[][] tabProfParColonnes;

	/** zone de calibration */
	private ZoneTcgCalib[] zoneTcgCalibs;

	/** compteur d'occurences de DacTFMSave */
	private static int occNum = 0;

	/** numero de l'occurence de DacTFMSave */
	private transient int idNum = ++occNum;

	public void setIsCommune(boolean flag)
	{
		this.isCommune = flag;
	}

	public boolean getIsCommune()
	{
		return this.isCommune;
	}

	/**
	 * Stores the caller's array itself, so later writes through either reference are seen by both.
	 */
	public void setTabProfs(double[] values)
	{
		this.tabProfs = values;
	}

	public double[] getTabProfs()
	{
		return tabProfs;
	}

	/**
	 * Writes into the current array: NullPointerException if none is set,
	 * ArrayIndexOutOfBoundsException past its end.
	 */
	public void setTabProfsAt(double value, int indx0)
	{
		this.tabProfs[indx0] = value;
	}

	public void addTabProfs(double value)
	{
		double[] dtab = new double[1];
		dtab[0] = value;
		addTabProfs(dtab);
	}

	/**
	 * A null array counts as length 0.
	 */
	public int getTabProfsLength()
	{
		int ln = 0;
		if (tabProfs != null)
			ln = tabProfs.length;
		return ln;
	}

	/**
	 * Always allocates a new array and copies into it, e.g. {1.0, 2.0} plus {3.0} becomes {1.0,
	 * 2.0, 3.0}. A null current array just yields a copy of values, and a null values array throws
	 * NullPointerException.
	 */
	public void addTabProfs(double[] values)
	{
		double[] oldtabProfs = this.tabProfs;
		double[] newtabProfs;
		int indxdeb = 0;
		if (oldtabProfs != null)
		{
			indxdeb = oldtabProfs.length;
			newtabProfs = new double[indxdeb + values.length];
			System.arraycopy(oldtabProfs, 0, newtabProfs, 0, indxdeb);
			System.arraycopy(values, 0, newtabProfs, indxdeb, values.length);
		}
		else
		{
			newtabProfs = new double[values.length];
			System.arraycopy(values, 0, newtabProfs, 0, values.length);
		}
		setTabProfs(newtabProfs);
	}

	public double getTabProfs(int indx0)
	{
		return this.tabProfs[indx0];
	}

	/**
	 * The index is zero-based but the error message shows it one-based, so index 3 on three
	 * elements reports element 4. Removing index 1 from {a, b, c} copies a, then c, giving {a, c}.
	 * Removing the only element sets the field to null rather than an empty array, and a null
	 * array stays null without error.
	 */
	public void removeTabProfs(int indx) throws AppliError
	{
		double[] oldtabProfs = this.tabProfs;
		double[] newtabProfs = null;
		if (oldtabProfs != null)
		{
			if (indx >= oldtabProfs.length)
			{
				throw new AppliError("l'élément n° " + (indx + 1)
						+ " n'existe pas");
			}
			if (oldtabProfs.length > 1)
			{
				newtabProfs = new double[oldtabProfs.length - 1];
				if (indx > 0)
					System.arraycopy(oldtabProfs, 0, newtabProfs, 0, indx);
				if (indx < oldtabProfs.length - 1)
					System.arraycopy(oldtabProfs, indx + 1, newtabProfs, indx,
							oldtabProfs.length - indx - 1);
			}
		}
		setTabProfs(newtabProfs);
	}

	/**
	 * Two-dimensional arrays have no add or remove helpers; they are replaced whole or written
	 * cell by cell.
	 */
	public void setTabGainParColonnes(double[][] values)
	{
		this.tabGainParColonnes = values;
	}

	public double[][] getTabGainParColonnes()
	{
		return tabGainParColonnes;
	}

	public void setTabGainParColonnesAt(double value, int indx0, int indx1)
	{
		// Both indices go straight to the nested arrays, so rows may differ in length and a
		// missing row throws.
		this.tabGainParColonnes[indx0][indx1] = value;
	}

	public double getTabGainParColonnes(int indx0, int indx1)
	{
		return this.tabGainParColonnes[indx0][indx1];
	}

	public void setTabGains(double[] values)
	{
		this.tabGains = values;
	}

	public double[] getTabGains()
	{
		return tabGains;
	}

	public void setTabGainsAt(double value, int indx0)
	{
		this.tabGains[indx0] = value;
	}

	public void addTabGains(double value)
	{
		double[] dtab = new double[1];
		dtab[0] = value;
		addTabGains(dtab);
	}

	public int getTabGainsLength()
	{
		int ln = 0;
		if (tabGains != null)
			ln = tabGains.length;
		return ln;
	}

	public void addTabGains(double[] values)
	{
		double[] oldtabGains = this.tabGains;
		double[] newtabGains;
		int indxdeb = 0;
		if (oldtabGains != null)
		{
			indxdeb = oldtabGains.length;
			newtabGains = new double[indxdeb + values.length];
			System.arraycopy(oldtabGains, 0, newtabGains, 0, indxdeb);
			System.arraycopy(values, 0, newtabGains, indxdeb, values.length);
		}
		else
		{
			newtabGains = new double[values.length];
			System.arraycopy(values, 0, newtabGains, 0, values.length);
		}
		setTabGains(newtabGains);
	}

	public double getTabGains(int indx0)
	{
		return this.tabGains[indx0];
	}

	/**
	 * Same rules as removeTabProfs: one-based error message, null after removing the only element.
	 */
	public void removeTabGains(int indx) throws AppliError
	{
		double[] oldtabGains = this.tabGains;
		double[] newtabGains = null;
		if (oldtabGains != null)
		{
			if (indx >= oldtabGains.length)
			{
				throw new AppliError("l'élément n° " + (indx + 1)
						+ " n'existe pas");
			}
			if (oldtabGains.length > 1)
			{
				newtabGains = new double[oldtabGains.length - 1];
				if (indx > 0)
					System.arraycopy(oldtabGains, 0, newtabGains, 0, indx);
				if (indx < oldtabGains.length - 1)
					System.arraycopy(oldtabGains, indx + 1, newtabGains, indx,
							oldtabGains.length - indx - 1);
			}
		}
		setTabGains(newtabGains);
	}

	public void setIsActif(boolean flag)
	{
		this.isActif = flag;
	}

	public boolean getIsActif()
	{
		return this.isActif;
	}

	public void setColor(int value)
	{
		this.color = value;
	}

	public int getColor()
	{
		return this.color;
	}

	public void setTabProfParColonnes(double[][] values)
	{
		this.tabProfParColonnes = values;
	}

	public double[][] getTabProfParColonnes()
	{
		return tabProfParColonnes;
	}

	public void setTabProfParColonnesAt(double value, int indx0, int indx1)
	{
		this.tabProfParColonnes[indx0][indx1] = value;
	}

	public double getTabProfParColonnes(int indx0, int indx1)
	{
		return this.tabProfParColonnes[indx0][indx1];
	}

	public void setZoneTcgCalibs(ZoneTcgCalib[] zones)
	{
		// Zones are held by reference; independent copies are made only in clone and setEqualTo.
		this.zoneTcgCalibs = zones;
	}

	public ZoneTcgCalib[] getZoneTcgCalibs()
	{
		return zoneTcgCalibs;
	}

	public void setZoneTcgCalibsAt(ZoneTcgCalib zone, int indx0)
	{
		this.zoneTcgCalibs[indx0] = zone;
	}

	public void addZoneTcgCalibs(ZoneTcgCalib zone)
	{
		// Wraps the zone in a one-element array so the array overload handles the growth.
		ZoneTcgCalib[] ztab = new ZoneTcgCalib[1];
		ztab[0] = zone;
		addZoneTcgCalibs(ztab);
	}

	public int getZoneTcgCalibsLength()
	{
		int ln = 0;
		if (zoneTcgCalibs != null)
			ln = zoneTcgCalibs.length;
		return ln;
	}

	public void addZoneTcgCalibs(ZoneTcgCalib[] zones)
	{
		ZoneTcgCalib[] oldzoneTcgCalibs = this.zoneTcgCalibs;
		ZoneTcgCalib[] newzoneTcgCalibs;
		int indxdeb = 0;
		if (oldzoneTcgCalibs != null)
		{
			indxdeb = oldzoneTcgCalibs.length;
			newzoneTcgCalibs = new ZoneTcgCalib[indxdeb + zones.length];
			System.arraycopy(oldzoneTcgCalibs, 0, newzoneTcgCalibs, 0, indxdeb);
			System.arraycopy(zones, 0, newzoneTcgCalibs, indxdeb, zones.length);
		}
		else
		{
			newzoneTcgCalibs = new ZoneTcgCalib[zones.length];
			System.arraycopy(zones, 0, newzoneTcgCalibs, 0, zones.length);
		}
		setZoneTcgCalibs(newzoneTcgCalibs);
	}

	public ZoneTcgCalib getZoneTcgCalibs(int indx0)
	{
		return this.zoneTcgCalibs[indx0];
	}

	public void removeZoneTcgCalibs(int indx) throws AppliError
	{
		ZoneTcgCalib[] oldzoneTcgCalibs = this.zoneTcgCalibs;
		ZoneTcgCalib[] newzoneTcgCalibs = null;
		if (oldzoneTcgCalibs != null)
		{
			if (indx >= oldzoneTcgCalibs.length)
			{
				throw new AppliError("l'élément n° " + (indx + 1)
						+ " n'existe pas");
			}
			if (oldzoneTcgCalibs.length > 1)
			{
				newzoneTcgCalibs = new ZoneTcgCalib[oldzoneTcgCalibs.length
						- 1];
				if (indx > 0)
					System.arraycopy(oldzoneTcgCalibs, 0, newzoneTcgCalibs, 0,
							indx);
				if (indx < oldzoneTcgCalibs.length - 1)
					System.arraycopy(oldzoneTcgCalibs, indx + 1,
							newzoneTcgCalibs, indx, oldzoneTcgCalibs.length
									- indx - 1);
			}
		}
		setZoneTcgCalibs(newzoneTcgCalibs);
	}

	/**
	 * super.clone leaves tabProfs, tabGains and both two-dimensional arrays shared with the
	 * source, and copies idNum, so toString shows the same number. Only zoneTcgCalibs gets a new
	 * array, whose non-null slots are ZoneTcgCalib clones with their own listener supports.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		try
		{
			// instanciation et affectation des membres primitifs
			DacTFMSave leclone = (DacTFMSave) super.clone();

			// instanciation et affectation des membres tableau
			if (this.zoneTcgCalibs != null)
			{
				leclone.zoneTcgCalibs = new ZoneTcgCalib[this.zoneTcgCalibs.length];
				for (int i = 0; i < this.zoneTcgCalibs.length; i++)
				{
					if (this.zoneTcgCalibs[i] != null)
						leclone.zoneTcgCalibs[i] = (ZoneTcgCalib) this.zoneTcgCalibs[i]
								.clone();
				}
			}

			return leclone;
		}
		catch (CloneNotSupportedException ce)
		{
			new fr.ralbetor.application.errtrace.AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode()
	{
		// Every call throws, so instances cannot serve as hash keys.
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	 * The superclass is Object, so the super.equals branch never runs. Zones are compared by
	 * length first, then slot by slot with ZoneTcgCalib.equals, with nulls matching nulls. The
	 * numeric arrays must be the very same objects, so two saves holding equal contents in
	 * separate arrays are unequal.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj != null && obj instanceof DacTFMSave)
		{
			if (DCloneable.class.isAssignableFrom(DacTFMSave.class
					.getSuperclass()))
			{
				if (!super.equals(obj))
				{
					return false;
				}
			}
			DacTFMSave o = (DacTFMSave) obj;
			if (zoneTcgCalibs == null)
			{
				if (o.zoneTcgCalibs != null)
					return false;
			}
			else
			{
				if (o.zoneTcgCalibs == null)
					return false;
				if (zoneTcgCalibs.length != o.zoneTcgCalibs.length)
					return false;
				for (int i = 0; i < zoneTcgCalibs.length; i++)
				{
					if (zoneTcgCalibs[i] == null)
					{
						if (o.zoneTcgCalibs[i] != null)
							return false;
					}
					else if (!zoneTcgCalibs[i].equals(o.zoneTcgCalibs[i]))
						return false;
				}
			}
			if (isCommune != o.isCommune)
				return false;
			if (tabProfs != o.tabProfs)
				return false;
			if (tabGainParColonnes != o.tabGainParColonnes)
				return false;
			if (tabGains != o.tabGains)
				return false;
			if (isActif != o.isActif)
				return false;
			if (color != o.color)
				return false;
			if (tabProfParColonnes != o.tabProfParColonnes)
				return false;
			return true;
		}
		return false;
	}

	public void setEqualTo(Object objclone)
	{
		// Throws ClassCastException for another type. Each non-null source zone is not placed in
		// the new array itself: its values are copied through ZoneTcgCalib.setEqualTo into a zone
		// from DacnumeriquezonesFactory, and null slots stay null. The numeric arrays, by
		// contrast, are assigned by reference and end up shared.
		DacTFMSave o = (DacTFMSave) objclone;
		// pour les properties referencees
		if (o.zoneTcgCalibs == null)
			setZoneTcgCalibs(null);
		else
		{
			ZoneTcgCalib[] newO = new ZoneTcgCalib[o.zoneTcgCalibs.length];
			for (int i = 0; i < o.zoneTcgCalibs.length; i++)
			{
				if (o.zoneTcgCalibs[i] == null)
					continue;
				ZoneTcgCalib c = DacnumeriquezonesFactory
						.createZoneTcgCalib();
				// The copied values exclude profCentre and selected, which ZoneTcgCalib.setEqualTo
				// leaves out.
				c.setEqualTo(o.zoneTcgCalibs[i]);
				newO[i] = c;
			}
			setZoneTcgCalibs(newO);
		}
		// pour les properties primitives
		setIsCommune(o.isCommune);
		setTabProfs(o.tabProfs);
		setTabGainParColonnes(o.tabGainParColonnes);
		setTabGains(o.tabGains);
		setIsActif(o.isActif);
		setColor(o.color);
		setTabProfParColonnes(o.tabProfParColonnes);
	}

	/**
	 * Names the eight properties equals examines; unknown or null names give false.
	 */
	public boolean isEqualProperty(String propertyname)
	{
		if ("zoneTcgCalibs".equals(propertyname))
			return true;
		if ("isCommune".equals(propertyname))
			return true;
		if ("tabProfs".equals(propertyname))
			return true;
		if ("tabGainParColonnes".equals(propertyname))
			return true;
		if ("tabGains".equals(propertyname))
			return true;
		if ("isActif".equals(propertyname))
			return true;
		if ("color".equals(propertyname))
			return true;
		if ("tabProfParColonnes".equals(propertyname))
			return true;
		// propertyNotFound
		return false;
	}

	// XmlEventListener
	public void xmlEvent(XmlEvent xev)
	{
		// Forwards the event to each non-null zone; ZoneTcgCalib.xmlEvent has an empty body.
		if (zoneTcgCalibs != null)
		{
			for (int i = 0; i < zoneTcgCalibs.length; i++)
			{
				if (zoneTcgCalibs[i] != null)
					zoneTcgCalibs[i].xmlEvent(xev);
			}
		}
	}

	public String toString()
	{
		// Uses the per-instance number from the static counter, so a clone prints the same number
		// as its source.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}
}
