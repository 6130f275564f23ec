/*
 * Holds one D.A.C. definition as a bean: six double arrays, scalar synchro settings, a state flag,
 * an edit mode and a colour. Each of these changes only through a setter that first asks the
 * vetoable listeners, then stores the value, then notifies the property listeners. The add and
 * remove helpers for each array build a new array and pass it to the matching whole-array setter,
 * so one veto and notify cycle covers the whole edit. The instance is the user object of its own
 * Swing tree node. A data-source support can be attached with setDatasAvailable; it must be
 * removed with revokeDatas before another can be attached, and it publishes the nine scalar
 * properties as bus data items. equals, setEqualTo and isEqualProperty all cover the same fifteen
 * stored properties.
 */
package fr.callarex.dacsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implements the bean, tree-node, descriptor and data-source contracts itself, so one instance is
 * at once the stored data, the tree user object and the source published on the bus.
 */
public class DacSave
	implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport, TreeNodeElement, XmlEventListener, 
	 ObjTextDescriptor, ObjActionDescriptor, DataSource
{
	/**
	 * Version DTD2JAVA utilisée
	 */
	public static final String DTD2JAVA_VERSION = "1.0";
	/**
	 * The instance fields titre and toolTip start from these same texts and can be changed per
	 * instance with setTitre and setTooltip.
	 */
	public static final String TITRE = "D.A.C.";
	public static final String TOOLTIP = "définition de la DAC";
	/**
	 * Array properties are held by reference: the whole-array setter stores the caller's array and
	 * the getter returns it. Writing into a returned array therefore changes the data without any
	 * veto or change event.
	 */
	private double[] amplitudePtTxts;
	private double[] gainGenerals;
	private boolean etat = false;
	/**
	 * Starts at -1 until setModeEdition is called; it is one of the nine scalars exposed as a bus
	 * data item.
	 */
	private int modeEdition = -1;
	private double[] amplitudePts;
	private double synchroEnd;
	private double synchroThreshold;
	private double[] positionPts;
	private boolean dacTypeSynchro = false;
	private double synchroBegin;
	private double[] gainGeneralNums;
	private double[] positionPtTxts;
	private int synchroChannel;
	/**
	 * Initial value used until setColorRGB is called; setEqualTo copies it and equals compares it
	 * like the other scalars.
	 */
	private int colorRGB = 6617700;
	private boolean synchro = false;
	
	/**
	 * Shared counter incremented by every constructor call; its value gives each instance the
	 * number that toString shows.
	 */
	private static int occNum = 0;
	/**
	 * Not used by equals or hashCode. A clone carries the same number as its source, because clone
	 * copies fields without running the constructor.
	 */
	private transient int idNum;

	// les différents éléments liés à la gestion des événements sont exclus
	// de la sérialisation
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * Created with this object as user object and allowsChildren false, so the node stays a leaf;
	 * getDacSave reads these user objects when it walks a path.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	/**
	 * Read through isDataChanged and written only by setDataChanged, which fires a "dataChanged"
	 * event directly on the property listeners.
	 */
	private transient boolean dataChanged;

	protected String titre = "D.A.C.";
	protected String toolTip = "définition de la DAC";
	protected String actionDescriptor;
	/**
	 * Null while no data source is attached; setDatasAvailable fills it and revokeDatas clears it,
	 * and both methods use its null or non-null state to check call order.
	 */
	protected DataSourceSupport dataSourceSupport;

	/**
	 * Numbers the instance from the shared counter and registers a DataChangedListener on the
	 * instance's own property events, so from construction on that listener receives every
	 * property change this object fires.
	 */
	public DacSave()
	{
		idNum = ++occNum;
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

 
	/**
	 * Asks the vetoable listeners first; a PropertyVetoException leaves the field untouched
	 * because the assignment comes after. Passing the array that is already stored fires nothing,
	 * since the change supports skip equal non-null values.
	 */
	public void setAmplitudePtTxts(double[] values) throws PropertyVetoException
	{
		double[] oldamplitudePtTxts = amplitudePtTxts;
		vetoableChangeListeners.fireVetoableChange("amplitudePtTxts", oldamplitudePtTxts, values);
		amplitudePtTxts = values;
		doFirePropertyChange("amplitudePtTxts", oldamplitudePtTxts, values);
	}
	public double[] getAmplitudePtTxts()
	{
		return(amplitudePtTxts);
	}
	
	
	/**
	 * Changes one element in place inside the current array. The events carry the name of the
	 * whole-array property but boxed Double element values, so listeners for this name must handle
	 * both shapes. An index outside the array fails before any listener is asked.
	 */
	public void setAmplitudePtTxtsAt(double value, int index) throws PropertyVetoException
	{
		double oldamplitudePtTxts = amplitudePtTxts[index];
		Object oldamplitudePtTxtsObj = new Double(oldamplitudePtTxts);
		Object newamplitudePtTxtsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("amplitudePtTxts", oldamplitudePtTxtsObj, newamplitudePtTxtsObj);
		amplitudePtTxts[index] = value;
		doFirePropertyChange("amplitudePtTxts", oldamplitudePtTxtsObj, newamplitudePtTxtsObj);
	}
	/**
	 * Wraps the value in a one-element array and reuses the array form, so an append costs one
	 * copy and one event cycle.
	 */
	public void addAmplitudePtTxts(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addAmplitudePtTxts(dtab);
	}
	/**
	 * Returns 0 when the array is null, so callers can loop over the length without a null check.
	 */
	public int getAmplitudePtTxtsLength()
	{
		int ln = 0;
	
		if (amplitudePtTxts != null)
			ln = amplitudePtTxts.length;
		return (ln);
	}
	/**
	 * Builds a new array rather than growing the old one, so listeners see distinct old and new
	 * arrays and a veto can still reject the result. Example: stored {1.0, 2.0} plus {3.0} gives
	 * indxdeb 2 and the new array {1.0, 2.0, 3.0}. The values array must not be null.
	 */
	public void addAmplitudePtTxts(double[] values) throws PropertyVetoException
	{
		double[] oldamplitudePtTxts = amplitudePtTxts;
		int indxdeb = 0;
		double[] newamplitudePtTxts;
		
		if (oldamplitudePtTxts != null)
		{
			indxdeb = oldamplitudePtTxts.length;
			newamplitudePtTxts = new double[indxdeb + values.length];
			System.arraycopy(oldamplitudePtTxts, 0, newamplitudePtTxts, 0, indxdeb);
			System.arraycopy(values, 0, newamplitudePtTxts, indxdeb, values.length);
		}
		else
		{
			newamplitudePtTxts = new double[values.length];
			System.arraycopy(values, 0, newamplitudePtTxts, 0, values.length);
		}
		setAmplitudePtTxts(newamplitudePtTxts);
	}
	/**
	 * Reads directly from the stored array; a null array or an index out of range throws.
	 */
	public double getAmplitudePtTxts(int index)
	{
		return(amplitudePtTxts[index]);
	}
	
	/**
	 * Removing from a one-element array sets the property to null rather than to an empty array,
	 * and removing from a null array stores null again. The error message counts elements from 1.
	 */
	public void removeAmplitudePtTxts(int index) throws AppliError, PropertyVetoException
	{
		double[] oldamplitudePtTxts = amplitudePtTxts;
		double[] newamplitudePtTxts = null;
		
		if (oldamplitudePtTxts != null)
		{
			if (index >= oldamplitudePtTxts.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldamplitudePtTxts.length > 1)
			{
				// Example: length 4 and index 1 gives a new array of 3; element 0 is copied first,
				// then elements 2 and 3 move down to positions 1 and 2.
				newamplitudePtTxts = new double[oldamplitudePtTxts.length - 1];
				// The two guards skip an empty head copy when the first element is removed and an
				// empty tail copy when the last one is removed.
				if (index > 0)
					System.arraycopy(oldamplitudePtTxts, 0, newamplitudePtTxts, 0, index);
				if (index < (oldamplitudePtTxts.length - 1))
					System.arraycopy(oldamplitudePtTxts, index + 1, newamplitudePtTxts, index, oldamplitudePtTxts.length - index - 1);
			}
		}
		setAmplitudePtTxts(newamplitudePtTxts);
	}
	
	/**
	 * Same sequence as the other array setters: veto check, then store without copying, then
	 * notify.
	 */
	public void setGainGenerals(double[] values) throws PropertyVetoException
	{
		double[] oldgainGenerals = gainGenerals;
		vetoableChangeListeners.fireVetoableChange("gainGenerals", oldgainGenerals, values);
		gainGenerals = values;
		doFirePropertyChange("gainGenerals", oldgainGenerals, values);
	}
	public double[] getGainGenerals()
	{
		return(gainGenerals);
	}
	
	
	/**
	 * Writes one element in place; a veto on the boxed values leaves gainGenerals[index] as it
	 * was.
	 */
	public void setGainGeneralsAt(double value, int index) throws PropertyVetoException
	{
		double oldgainGenerals = gainGenerals[index];
		Object oldgainGeneralsObj = new Double(oldgainGenerals);
		Object newgainGeneralsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("gainGenerals", oldgainGeneralsObj, newgainGeneralsObj);
		gainGenerals[index] = value;
		doFirePropertyChange("gainGenerals", oldgainGeneralsObj, newgainGeneralsObj);
	}
	public void addGainGenerals(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addGainGenerals(dtab);
	}
	public int getGainGeneralsLength()
	{
		int ln = 0;
	
		if (gainGenerals != null)
			ln = gainGenerals.length;
		return (ln);
	}
	/**
	 * Example: a null gainGenerals plus {0.5, 0.8} takes the else branch and stores a fresh
	 * two-element copy, so later writes to the caller's array do not reach the stored one.
	 */
	public void addGainGenerals(double[] values) throws PropertyVetoException
	{
		double[] oldgainGenerals = gainGenerals;
		int indxdeb = 0;
		double[] newgainGenerals;
		
		if (oldgainGenerals != null)
		{
			indxdeb = oldgainGenerals.length;
			newgainGenerals = new double[indxdeb + values.length];
			System.arraycopy(oldgainGenerals, 0, newgainGenerals, 0, indxdeb);
			System.arraycopy(values, 0, newgainGenerals, indxdeb, values.length);
		}
		else
		{
			newgainGenerals = new double[values.length];
			System.arraycopy(values, 0, newgainGenerals, 0, values.length);
		}
		setGainGenerals(newgainGenerals);
	}
	public double getGainGenerals(int index)
	{
		return(gainGenerals[index]);
	}
	
	/**
	 * Same copy rule as the other remove methods: the result is a new array one element shorter,
	 * or null once the last remaining element is removed.
	 */
	public void removeGainGenerals(int index) throws AppliError, PropertyVetoException
	{
		double[] oldgainGenerals = gainGenerals;
		double[] newgainGenerals = null;
		
		if (oldgainGenerals != null)
		{
			if (index >= oldgainGenerals.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldgainGenerals.length > 1)
			{
				newgainGenerals = new double[oldgainGenerals.length - 1];
				if (index > 0)
					System.arraycopy(oldgainGenerals, 0, newgainGenerals, 0, index);
				if (index < (oldgainGenerals.length - 1))
					System.arraycopy(oldgainGenerals, index + 1, newgainGenerals, index, oldgainGenerals.length - index - 1);
			}
		}
		setGainGenerals(newgainGenerals);
	}
	
	/**
	 * Boxes with Boolean.valueOf before firing; setting the current value again fires no events,
	 * because the supports ignore equal non-null values.
	 */
	public void setEtat(boolean value) throws PropertyVetoException
	{
		boolean oldetat = etat;
		Object oldetatObj = Boolean.valueOf(oldetat);
		Object newetatObj = Boolean.valueOf(value);
		vetoableChangeListeners.fireVetoableChange("etat", oldetatObj, newetatObj);
		etat = value;
		doFirePropertyChange("etat", oldetatObj, newetatObj);
	}
	public boolean getEtat()
	{
		return(etat);
	}
	
	/**
	 * Boxed as Integer, so the Object overloads of the change supports are used and equal values
	 * fire nothing.
	 */
	public void setModeEdition(int value) throws PropertyVetoException
	{
		int oldmodeEdition = modeEdition;
		Object oldmodeEditionObj = new Integer(oldmodeEdition);
		Object newmodeEditionObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("modeEdition", oldmodeEditionObj, newmodeEditionObj);
		modeEdition = value;
		doFirePropertyChange("modeEdition", oldmodeEditionObj, newmodeEditionObj);
	}
	public int getModeEdition()
	{
		return(modeEdition);
	}
	
 
	/**
	 * The stored array is the caller's own; only replacing it through this setter or the add and
	 * remove helpers is seen by listeners.
	 */
	public void setAmplitudePts(double[] values) throws PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;
		vetoableChangeListeners.fireVetoableChange("amplitudePts", oldamplitudePts, values);
		amplitudePts = values;
		doFirePropertyChange("amplitudePts", oldamplitudePts, values);
	}
	public double[] getAmplitudePts()
	{
		return(amplitudePts);
	}
	
	
	/**
	 * Listeners registered for "amplitudePts" receive both whole arrays from the setter and single
	 * Double values from here.
	 */
	public void setAmplitudePtsAt(double value, int index) throws PropertyVetoException
	{
		double oldamplitudePts = amplitudePts[index];
		Object oldamplitudePtsObj = new Double(oldamplitudePts);
		Object newamplitudePtsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("amplitudePts", oldamplitudePtsObj, newamplitudePtsObj);
		amplitudePts[index] = value;
		doFirePropertyChange("amplitudePts", oldamplitudePtsObj, newamplitudePtsObj);
	}
	public void addAmplitudePts(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addAmplitudePts(dtab);
	}
	public int getAmplitudePtsLength()
	{
		int ln = 0;
	
		if (amplitudePts != null)
			ln = amplitudePts.length;
		return (ln);
	}
	/**
	 * Example: stored {10.0} plus {20.0, 30.0} gives indxdeb 1 and a new length of 3, with the
	 * added values copied in from position 1.
	 */
	public void addAmplitudePts(double[] values) throws PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;
		int indxdeb = 0;
		double[] newamplitudePts;
		
		if (oldamplitudePts != null)
		{
			indxdeb = oldamplitudePts.length;
			newamplitudePts = new double[indxdeb + values.length];
			System.arraycopy(oldamplitudePts, 0, newamplitudePts, 0, indxdeb);
			System.arraycopy(values, 0, newamplitudePts, indxdeb, values.length);
		}
		else
		{
			newamplitudePts = new double[values.length];
			System.arraycopy(values, 0, newamplitudePts, 0, values.length);
		}
		setAmplitudePts(newamplitudePts);
	}
	public double getAmplitudePts(int index)
	{
		return(amplitudePts[index]);
	}
	
	/**
	 * Example: {4.0, 5.0, 6.0} with index 2 runs only the head copy of two elements and stores
	 * {4.0, 5.0}; index 3 throws AppliError naming element 4.
	 */
	public void removeAmplitudePts(int index) throws AppliError, PropertyVetoException
	{
		double[] oldamplitudePts = amplitudePts;
		double[] newamplitudePts = null;
		
		if (oldamplitudePts != null)
		{
			if (index >= oldamplitudePts.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldamplitudePts.length > 1)
			{
				newamplitudePts = new double[oldamplitudePts.length - 1];
				if (index > 0)
					System.arraycopy(oldamplitudePts, 0, newamplitudePts, 0, index);
				if (index < (oldamplitudePts.length - 1))
					System.arraycopy(oldamplitudePts, index + 1, newamplitudePts, index, oldamplitudePts.length - index - 1);
			}
		}
		setAmplitudePts(newamplitudePts);
	}
	
	/**
	 * Boxed as Double, so the change supports compare old and new values with Double.equals and
	 * skip the events when they match.
	 */
	public void setSynchroEnd(double value) throws PropertyVetoException
	{
		double oldsynchroEnd = synchroEnd;
		Object oldsynchroEndObj = new Double(oldsynchroEnd);
		Object newsynchroEndObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("synchroEnd", oldsynchroEndObj, newsynchroEndObj);
		synchroEnd = value;
		doFirePropertyChange("synchroEnd", oldsynchroEndObj, newsynchroEndObj);
	}
	public double getSynchroEnd()
	{
		return(synchroEnd);
	}
	
	/**
	 * Follows the veto-then-store-then-notify order, so a rejected threshold never reaches the
	 * field or the property listeners.
	 */
	public void setSynchroThreshold(double value) throws PropertyVetoException
	{
		double oldsynchroThreshold = synchroThreshold;
		Object oldsynchroThresholdObj = new Double(oldsynchroThreshold);
		Object newsynchroThresholdObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("synchroThreshold", oldsynchroThresholdObj, newsynchroThresholdObj);
		synchroThreshold = value;
		doFirePropertyChange("synchroThreshold", oldsynchroThresholdObj, newsynchroThresholdObj);
	}
	public double getSynchroThreshold()
	{
		return(synchroThreshold);
	}
	
 
	/**
	 * Stored by reference like the other arrays; setEqualTo passes the source's array straight
	 * into this setter, so both objects then share it.
	 */
	public void setPositionPts(double[] values) throws PropertyVetoException
	{
		double[] oldpositionPts = positionPts;
		vetoableChangeListeners.fireVetoableChange("positionPts", oldpositionPts, values);
		positionPts = values;
		doFirePropertyChange("positionPts", oldpositionPts, values);
	}
	public double[] getPositionPts()
	{
		return(positionPts);
	}
	
	
	/**
	 * Writes one element in place; positionPts must already hold the index, since no array is
	 * created here.
	 */
	public void setPositionPtsAt(double value, int index) throws PropertyVetoException
	{
		double oldpositionPts = positionPts[index];
		Object oldpositionPtsObj = new Double(oldpositionPts);
		Object newpositionPtsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("positionPts", oldpositionPtsObj, newpositionPtsObj);
		positionPts[index] = value;
		doFirePropertyChange("positionPts", oldpositionPtsObj, newpositionPtsObj);
	}
	public void addPositionPts(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addPositionPts(dtab);
	}
	public int getPositionPtsLength()
	{
		int ln = 0;
	
		if (positionPts != null)
			ln = positionPts.length;
		return (ln);
	}
	/**
	 * Example: stored {0.0, 1.5} plus {3.0} gives {0.0, 1.5, 3.0}, a new array passed to
	 * setPositionPts, which fires its own veto and change events.
	 */
	public void addPositionPts(double[] values) throws PropertyVetoException
	{
		double[] oldpositionPts = positionPts;
		int indxdeb = 0;
		double[] newpositionPts;
		
		if (oldpositionPts != null)
		{
			indxdeb = oldpositionPts.length;
			newpositionPts = new double[indxdeb + values.length];
			System.arraycopy(oldpositionPts, 0, newpositionPts, 0, indxdeb);
			System.arraycopy(values, 0, newpositionPts, indxdeb, values.length);
		}
		else
		{
			newpositionPts = new double[values.length];
			System.arraycopy(values, 0, newpositionPts, 0, values.length);
		}
		setPositionPts(newpositionPts);
	}
	public double getPositionPts(int index)
	{
		return(positionPts[index]);
	}
	
	/**
	 * Throws AppliError only when index is at least the length; a null array skips that check and
	 * stores null.
	 */
	public void removePositionPts(int index) throws AppliError, PropertyVetoException
	{
		double[] oldpositionPts = positionPts;
		double[] newpositionPts = null;
		
		if (oldpositionPts != null)
		{
			if (index >= oldpositionPts.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldpositionPts.length > 1)
			{
				newpositionPts = new double[oldpositionPts.length - 1];
				if (index > 0)
					System.arraycopy(oldpositionPts, 0, newpositionPts, 0, index);
				if (index < (oldpositionPts.length - 1))
					System.arraycopy(oldpositionPts, index + 1, newpositionPts, index, oldpositionPts.length - index - 1);
			}
		}
		setPositionPts(newpositionPts);
	}
	
	/**
	 * Published on the bus like the other scalars, through the same NumberImmediateDataItem
	 * flavours as the numeric ones.
	 */
	public void setDacTypeSynchro(boolean value) throws PropertyVetoException
	{
		boolean olddacTypeSynchro = dacTypeSynchro;
		Object olddacTypeSynchroObj = Boolean.valueOf(olddacTypeSynchro);
		Object newdacTypeSynchroObj = Boolean.valueOf(value);
		vetoableChangeListeners.fireVetoableChange("dacTypeSynchro", olddacTypeSynchroObj, newdacTypeSynchroObj);
		dacTypeSynchro = value;
		doFirePropertyChange("dacTypeSynchro", olddacTypeSynchroObj, newdacTypeSynchroObj);
	}
	public boolean getDacTypeSynchro()
	{
		return(dacTypeSynchro);
	}
	
	/**
	 * Boxed as Double for the change supports; one of the nine scalars exposed through
	 * DacSaveDataSourceSupport.
	 */
	public void setSynchroBegin(double value) throws PropertyVetoException
	{
		double oldsynchroBegin = synchroBegin;
		Object oldsynchroBeginObj = new Double(oldsynchroBegin);
		Object newsynchroBeginObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("synchroBegin", oldsynchroBeginObj, newsynchroBeginObj);
		synchroBegin = value;
		doFirePropertyChange("synchroBegin", oldsynchroBeginObj, newsynchroBeginObj);
	}
	public double getSynchroBegin()
	{
		return(synchroBegin);
	}
	
 
	/**
	 * Not exposed as a bus item; changes reach only the property listeners and are checked only by
	 * the vetoable listeners.
	 */
	public void setGainGeneralNums(double[] values) throws PropertyVetoException
	{
		double[] oldgainGeneralNums = gainGeneralNums;
		vetoableChangeListeners.fireVetoableChange("gainGeneralNums", oldgainGeneralNums, values);
		gainGeneralNums = values;
		doFirePropertyChange("gainGeneralNums", oldgainGeneralNums, values);
	}
	public double[] getGainGeneralNums()
	{
		return(gainGeneralNums);
	}
	
	
	/**
	 * Element-level change reported under the "gainGeneralNums" name with Double values.
	 */
	public void setGainGeneralNumsAt(double value, int index) throws PropertyVetoException
	{
		double oldgainGeneralNums = gainGeneralNums[index];
		Object oldgainGeneralNumsObj = new Double(oldgainGeneralNums);
		Object newgainGeneralNumsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("gainGeneralNums", oldgainGeneralNumsObj, newgainGeneralNumsObj);
		gainGeneralNums[index] = value;
		doFirePropertyChange("gainGeneralNums", oldgainGeneralNumsObj, newgainGeneralNumsObj);
	}
	public void addGainGeneralNums(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addGainGeneralNums(dtab);
	}
	public int getGainGeneralNumsLength()
	{
		int ln = 0;
	
		if (gainGeneralNums != null)
			ln = gainGeneralNums.length;
		return (ln);
	}
	/**
	 * Example: stored {2.0, 4.0} plus an empty array still builds a new array of length 2, so
	 * listeners get a distinct array with the same content.
	 */
	public void addGainGeneralNums(double[] values) throws PropertyVetoException
	{
		double[] oldgainGeneralNums = gainGeneralNums;
		int indxdeb = 0;
		double[] newgainGeneralNums;
		
		if (oldgainGeneralNums != null)
		{
			indxdeb = oldgainGeneralNums.length;
			newgainGeneralNums = new double[indxdeb + values.length];
			System.arraycopy(oldgainGeneralNums, 0, newgainGeneralNums, 0, indxdeb);
			System.arraycopy(values, 0, newgainGeneralNums, indxdeb, values.length);
		}
		else
		{
			newgainGeneralNums = new double[values.length];
			System.arraycopy(values, 0, newgainGeneralNums, 0, values.length);
		}
		setGainGeneralNums(newgainGeneralNums);
	}
	public double getGainGeneralNums(int index)
	{
		return(gainGeneralNums[index]);
	}
	
	/**
	 * Same rules as the other remove methods: an out-of-range index throws AppliError, and
	 * removing the only element leaves null.
	 */
	public void removeGainGeneralNums(int index) throws AppliError, PropertyVetoException
	{
		double[] oldgainGeneralNums = gainGeneralNums;
		double[] newgainGeneralNums = null;
		
		if (oldgainGeneralNums != null)
		{
			if (index >= oldgainGeneralNums.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldgainGeneralNums.length > 1)
			{
				newgainGeneralNums = new double[oldgainGeneralNums.length - 1];
				if (index > 0)
					System.arraycopy(oldgainGeneralNums, 0, newgainGeneralNums, 0, index);
				if (index < (oldgainGeneralNums.length - 1))
					System.arraycopy(oldgainGeneralNums, index + 1, newgainGeneralNums, index, oldgainGeneralNums.length - index - 1);
			}
		}
		setGainGeneralNums(newgainGeneralNums);
	}
	
 
	/**
	 * Stored by reference and fired with the old and new arrays as they are.
	 */
	public void setPositionPtTxts(double[] values) throws PropertyVetoException
	{
		double[] oldpositionPtTxts = positionPtTxts;
		vetoableChangeListeners.fireVetoableChange("positionPtTxts", oldpositionPtTxts, values);
		positionPtTxts = values;
		doFirePropertyChange("positionPtTxts", oldpositionPtTxts, values);
	}
	public double[] getPositionPtTxts()
	{
		return(positionPtTxts);
	}
	
	
	/**
	 * The index must be valid for the current positionPtTxts, and the array must not be null.
	 */
	public void setPositionPtTxtsAt(double value, int index) throws PropertyVetoException
	{
		double oldpositionPtTxts = positionPtTxts[index];
		Object oldpositionPtTxtsObj = new Double(oldpositionPtTxts);
		Object newpositionPtTxtsObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("positionPtTxts", oldpositionPtTxtsObj, newpositionPtTxtsObj);
		positionPtTxts[index] = value;
		doFirePropertyChange("positionPtTxts", oldpositionPtTxtsObj, newpositionPtTxtsObj);
	}
	public void addPositionPtTxts(double value) throws PropertyVetoException
	{
		double[] dtab = {value};
		
		addPositionPtTxts(dtab);
	}
	public int getPositionPtTxtsLength()
	{
		int ln = 0;
	
		if (positionPtTxts != null)
			ln = positionPtTxts.length;
		return (ln);
	}
	/**
	 * Example: null positionPtTxts plus {7.0} takes the else branch and stores the copy {7.0}.
	 */
	public void addPositionPtTxts(double[] values) throws PropertyVetoException
	{
		double[] oldpositionPtTxts = positionPtTxts;
		int indxdeb = 0;
		double[] newpositionPtTxts;
		
		if (oldpositionPtTxts != null)
		{
			indxdeb = oldpositionPtTxts.length;
			newpositionPtTxts = new double[indxdeb + values.length];
			System.arraycopy(oldpositionPtTxts, 0, newpositionPtTxts, 0, indxdeb);
			System.arraycopy(values, 0, newpositionPtTxts, indxdeb, values.length);
		}
		else
		{
			newpositionPtTxts = new double[values.length];
			System.arraycopy(values, 0, newpositionPtTxts, 0, values.length);
		}
		setPositionPtTxts(newpositionPtTxts);
	}
	public double getPositionPtTxts(int index)
	{
		return(positionPtTxts[index]);
	}
	
	/**
	 * Builds the shorter copy before calling the setter, so a veto leaves the previous array in
	 * place.
	 */
	public void removePositionPtTxts(int index) throws AppliError, PropertyVetoException
	{
		double[] oldpositionPtTxts = positionPtTxts;
		double[] newpositionPtTxts = null;
		
		if (oldpositionPtTxts != null)
		{
			if (index >= oldpositionPtTxts.length)
				throw new AppliError("l'élément n° " + (index + 1) + " n'existe pas");
			if (oldpositionPtTxts.length > 1)
			{
				newpositionPtTxts = new double[oldpositionPtTxts.length - 1];
				if (index > 0)
					System.arraycopy(oldpositionPtTxts, 0, newpositionPtTxts, 0, index);
				if (index < (oldpositionPtTxts.length - 1))
					System.arraycopy(oldpositionPtTxts, index + 1, newpositionPtTxts, index, oldpositionPtTxts.length - index - 1);
			}
		}
		setPositionPtTxts(newpositionPtTxts);
	}
	
	/**
	 * Boxed as Integer; one of the nine scalars published on the bus.
	 */
	public void setSynchroChannel(int value) throws PropertyVetoException
	{
		int oldsynchroChannel = synchroChannel;
		Object oldsynchroChannelObj = new Integer(oldsynchroChannel);
		Object newsynchroChannelObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("synchroChannel", oldsynchroChannelObj, newsynchroChannelObj);
		synchroChannel = value;
		doFirePropertyChange("synchroChannel", oldsynchroChannelObj, newsynchroChannelObj);
	}
	public int getSynchroChannel()
	{
		return(synchroChannel);
	}
	
	/**
	 * Setting the same value again fires nothing, as the boxed values compare equal.
	 */
	public void setColorRGB(int value) throws PropertyVetoException
	{
		int oldcolorRGB = colorRGB;
		Object oldcolorRGBObj = new Integer(oldcolorRGB);
		Object newcolorRGBObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);
		colorRGB = value;
		doFirePropertyChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);
	}
	public int getColorRGB()
	{
		return(colorRGB);
	}
	
	/**
	 * Boxed with Boolean.valueOf like etat and dacTypeSynchro.
	 */
	public void setSynchro(boolean value) throws PropertyVetoException
	{
		boolean oldsynchro = synchro;
		Object oldsynchroObj = Boolean.valueOf(oldsynchro);
		Object newsynchroObj = Boolean.valueOf(value);
		vetoableChangeListeners.fireVetoableChange("synchro", oldsynchroObj, newsynchroObj);
		synchro = value;
		doFirePropertyChange("synchro", oldsynchroObj, newsynchroObj);
	}
	public boolean getSynchro()
	{
		return(synchro);
	}
	
 
	/**
	 * Registration methods are synchronized on this object; the firing methods are not.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListeners.addPropertyChangeListener(listener);
	}
	/**
	 * A listener registered with a name receives only that property's events, including the
	 * element-level events of the At setters.
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeListeners.removePropertyChangeListener(listener);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
	}
	/**
	 * True when general listeners or listeners for that name exist; the general
	 * DataChangedListener added by the constructor makes this true for any name unless that
	 * listener is removed.
	 */
	public synchronized boolean hasListeners(String propertyName)
	{
		return (propertyChangeListeners.hasListeners(propertyName));
	}
	
	/**
	 * The public fire methods go straight to the property listeners, skipping the vetoable
	 * listeners and the titre refresh done in doFirePropertyChange.
	 */
	public void firePropertyChange(PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,
								   boolean oldValue,
								   boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,
												   oldValue,
												   newValue);
	}
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 * Vetoable listeners are asked by every property setter before the field changes, but not by
	 * setDataChanged, setTitre or setTooltip.
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetoableChangeListeners.addVetoableChangeListener(listener);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetoableChangeListeners.removeVetoableChangeListener(listener);
	}
	
	/**
	 * Boxes the primitives and calls the Object form, so every overload passes through the same
	 * titre check.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * Notifies listeners first, then refreshes the tree node only for "titre". setTitre assigns
	 * its field without firing, so the refresh happens only when something fires "titre" through
	 * this method.
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		if ("titre".equals(propertyName))
			TreeNodeSupport.updateNode(getTreeNode());
	}

	public DefaultMutableTreeNode getTreeNode()
	{
		return(treeNode);
	}
	/**
	 * Walks the node's user-object path from its last entry, the node itself, back to the root and
	 * returns the nearest DacSave. That is the element itself when it is a DacSave; null is
	 * returned when none is on the path.
	 */
	public static DacSave getDacSave(TreeNodeElement element)
	{
		DefaultMutableTreeNode node = element.getTreeNode();
		Object[] path = node.getUserObjectPath();
	
		for (int i = path.length - 1; i >= 0; i --)
		{
			if (path[i] instanceof DacSave)
				return ((DacSave) path[i]);
		}
		return (null);
	}
	
	/**
	 * super.clone copies every field, transient ones included, so the clone shares the arrays, the
	 * listener supports, the tree node and idNum with the original. A failure is reported through
	 * AppliError.processException and then rethrown.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		try
		{
			DacSave leclone = (DacSave) super.clone();
			return (leclone);
		}
		catch (CloneNotSupportedException ce)
		{
			new AppliError(ce).processException();
			throw ce;
		}
	}

	/**
	 * Always throws, so instances cannot serve as keys in hash-based maps or be stored in hash
	 * sets.
	 */
	public int hashCode()
	{
		throw new RuntimeException("hashCode undefined !");
	}
	
	/**
	 * Arrays are compared by reference, not by content: a clone, or an object filled by
	 * setEqualTo, equals its source, while two objects holding separate arrays with the same
	 * numbers do not. dataChanged, the titles and the data source are not compared.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return (true);
		if ((obj == null) || (!(obj instanceof DacSave)))
			return (false);
		
		// la méthode equals de la super classe n'est appelée que si celle-ci implémente DCloneable
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DacSave.class.getSuperclass()))
		{
			if (!super.equals(obj))
				return (false);
		}
	
		DacSave o = (DacSave) obj;
		if (amplitudePtTxts != o.amplitudePtTxts)
			return (false);
		if (gainGenerals != o.gainGenerals)
			return (false);
		if (etat != o.etat)
			return (false);
		if (modeEdition != o.modeEdition)
			return (false);
		if (amplitudePts != o.amplitudePts)
			return (false);
		if (synchroEnd != o.synchroEnd)
			return (false);
		if (synchroThreshold != o.synchroThreshold)
			return (false);
		if (positionPts != o.positionPts)
			return (false);
		if (dacTypeSynchro != o.dacTypeSynchro)
			return (false);
		if (synchroBegin != o.synchroBegin)
			return (false);
		if (gainGeneralNums != o.gainGeneralNums)
			return (false);
		if (positionPtTxts != o.positionPtTxts)
			return (false);
		if (synchroChannel != o.synchroChannel)
			return (false);
		if (colorRGB != o.colorRGB)
			return (false);
		if (synchro != o.synchro)
			return (false);
		return (true);
	}
	
	/**
	 * Copies the fifteen stored properties one by one through their setters, so each goes through
	 * veto and change events and the arrays end up shared by reference. A non-DacSave argument
	 * throws ClassCastException. On a veto, the properties before it are already copied and those
	 * after it are not, and the error is processed rather than rethrown.
	 */
	public void setEqualTo(Object objclone)
	{
		try
		{
			DacSave o = (DacSave) objclone;
			setAmplitudePtTxts(o.amplitudePtTxts);
			setGainGenerals(o.gainGenerals);
			setEtat(o.etat);
			setModeEdition(o.modeEdition);
			setAmplitudePts(o.amplitudePts);
			setSynchroEnd(o.synchroEnd);
			setSynchroThreshold(o.synchroThreshold);
			setPositionPts(o.positionPts);
			setDacTypeSynchro(o.dacTypeSynchro);
			setSynchroBegin(o.synchroBegin);
			setGainGeneralNums(o.gainGeneralNums);
			setPositionPtTxts(o.positionPtTxts);
			setSynchroChannel(o.synchroChannel);
			setColorRGB(o.colorRGB);
			setSynchro(o.synchro);
			// Placed last so the copied flag is the final value, whatever the listeners did with
			// the events of the setters above.
			setDataChanged(o.isDataChanged());
		}
		catch (PropertyVetoException pe)
		{
			new AppliError(pe).processException();
		}
	}
	
	/**
	 * Returns true exactly for the fifteen names covered by equals and setEqualTo; other names
	 * such as dataChanged or titre, and null, give false.
	 */
	public boolean isEqualProperty(String propertyname)
	{
		if ("amplitudePtTxts".equals(propertyname))
			return (true);
		if ("gainGenerals".equals(propertyname))
			return (true);
		if ("etat".equals(propertyname))
			return (true);
		if ("modeEdition".equals(propertyname))
			return (true);
		if ("amplitudePts".equals(propertyname))
			return (true);
		if ("synchroEnd".equals(propertyname))
			return (true);
		if ("synchroThreshold".equals(propertyname))
			return (true);
		if ("positionPts".equals(propertyname))
			return (true);
		if ("dacTypeSynchro".equals(propertyname))
			return (true);
		if ("synchroBegin".equals(propertyname))
			return (true);
		if ("gainGeneralNums".equals(propertyname))
			return (true);
		if ("positionPtTxts".equals(propertyname))
			return (true);
		if ("synchroChannel".equals(propertyname))
			return (true);
		if ("colorRGB".equals(propertyname))
			return (true);
		if ("synchro".equals(propertyname))
			return (true);
		return (false);

	}
	
	public boolean isDataChanged()
	{
		return(dataChanged);
	}
	public boolean getDataChanged()
	{
		return(isDataChanged());
	}
	/**
	 * Fires on the property listeners directly, skipping the vetoable listeners and the titre
	 * check; no event is sent when the flag already holds the value.
	 */
	public void setDataChanged(boolean value)
	{
		Boolean oldb = Boolean.valueOf(dataChanged);
		dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged", oldb,
												   Boolean.valueOf(dataChanged));
	}
	
 
	public void xmlEvent(XmlEvent xev)
	{
	}
	
	
	
	/**
	 * Assigns without any event, so neither the listeners nor the tree node learn of the new
	 * title.
	 */
	public void setTitre(String title)
	{
		titre = title;
	}
	public void setTooltip(String tooltip)
	{
		toolTip = tooltip;
	}

	/**
	 * A second call without revokeDatas in between throws IllegalStateException. The support comes
	 * from createDataSourceSupport, so a subclass can supply its own, and it then receives the
	 * producer.
	 */
	public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer producer) throws fr.ralbetor.application.errtrace.AppliException
	{
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(producer);
	}
	/**
	 * Does nothing when no source is attached. The finally block clears the field even if the
	 * support's revoke throws, so setDatasAvailable can be called again afterwards.
	 */
	public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException
	{
		if (dataSourceSupport == null)
			return;
		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			dataSourceSupport = null;
		}
	}
	
	public String getTitre()
	{
		return(titre);
	}
	public String getToolTip()
	{
		return(toolTip);
	}
	
	/**
	 * Returns null; callers, including DacSaveDataSourceSupport, must accept a null action list.
	 */
	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
	{
		return(null);
	}
	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm()
	{
		return(null);
	}

	/**
	 * Returns the attached support when there is one. setDatasAvailable calls it only while the
	 * field is null, so from there it always builds a new DacSaveDataSourceSupport.
	 */
	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport()
	{
		if (dataSourceSupport != null)
			return(dataSourceSupport);
		return(new DacSaveDataSourceSupport());
	}
	/**
	 * False until setDatasAvailable has run and again after revokeDatas; in between, the support's
	 * own answer is returned.
	 */
	public boolean isDatasAvailable()
	{
		if (dataSourceSupport == null)
			return(false);
		return(dataSourceSupport.isDatasAvailable());
	}
	/**
	 * Built from the runtime class name and idNum; for example, the third instance created prints
	 * as fr.callarex.dacsave.DacSave@3.
	 */
	public String toString()
	{
		return (getClass().getName() + '@' + Integer.toString(idNum));
	}
	
 
	/**
	 * Inner class bound to the enclosing DacSave, which it hands to DataSourceSupport as its
	 * source; its producers name properties of that outer instance.
	 */
	protected class DacSaveDataSourceSupport
		extends fr.ralbetor.infobus.DataSourceSupport
	{
		protected DacSaveDataSourceSupport()
		{
			super(DacSave.this);
		}

		/**
		 * Forwards to the outer object's getActionsGenerales, which in this class returns null.
		 */
		protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
		{
			if (DacSave.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor)
				return(((fr.ralbetor.application.objet.ObjActionDescriptor) DacSave.this).getActionsGenerales());
			return(null);
		}
		
		/**
		 * Publishes only the nine scalar properties; the six double arrays get no item. The
		 * initial capacity of 9 matches the number of producers added.
		 */
		protected java.util.ArrayList createItemProducers()
		{
			java.util.ArrayList itemlist = new java.util.ArrayList(9);
			
			itemlist.add(createEtatDataItemProducer());
			itemlist.add(createModeEditionDataItemProducer());
			itemlist.add(createSynchroEndDataItemProducer());
			itemlist.add(createSynchroThresholdDataItemProducer());
			itemlist.add(createDacTypeSynchroDataItemProducer());
			itemlist.add(createSynchroBeginDataItemProducer());
			itemlist.add(createSynchroChannelDataItemProducer());
			itemlist.add(createColorRGBDataItemProducer());
			itemlist.add(createSynchroDataItemProducer());
			return(itemlist);
		}

		/**
		 * Binds the outer bean's "etat" property and maps four flavours, NULL_FLAVOR and three
		 * immediate access flavours, to NumberImmediateDataItem.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createEtatDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "etat");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping as etat, for the int edit mode that starts at -1.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createModeEditionDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "modeEdition");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping, bound to the "synchroEnd" double property.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createSynchroEndDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "synchroEnd");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping, bound to the "synchroThreshold" double property.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createSynchroThresholdDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "synchroThreshold");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * A boolean property published through the same NumberImmediateDataItem class as the
		 * numeric ones.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createDacTypeSynchroDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "dacTypeSynchro");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping, bound to the "synchroBegin" double property.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createSynchroBeginDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "synchroBegin");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping, bound to the "synchroChannel" int property.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createSynchroChannelDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "synchroChannel");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Same four-flavour mapping, bound to the "colorRGB" int property, which starts at its
		 * field default.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createColorRGBDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "colorRGB");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
		/**
		 * Last producer in createItemProducers, for the boolean "synchro" property, mapped like
		 * the others to NumberImmediateDataItem.
		 */
		protected fr.ralbetor.infobus.DataItemProducer createSynchroDataItemProducer()
		{
			fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(DacSave.this, "synchro");
			
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
							 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return(itprod);
		}
		
	}
}
