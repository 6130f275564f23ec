/*
 * Holds one process-wide set of coder settings: a primary input index and resolution, plus
 * per-coder arrays of resolutions, offsets, modulos and inputs. Each change is published through
 * JavaBeans events. Every setter first offers the change to vetoable listeners, then stores it,
 * then notifies property listeners, so a veto leaves the stored value untouched. The instance also
 * owns a Swing tree node that wraps it, which is refreshed only when a change named "titre" passes
 * through doFirePropertyChange.
 */
package fr.m2m.information.coder;

import fr.ralbetor.javax.swing.tree.TreeNodeSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

public class InformationCoder 
{
	/**
	 * Fixed size of the four per-coder arrays; their setters ignore any index outside 0..7.
	 */
	private static int nbCodeurUtil = 8;
	
	private int     handle;	
	private int inputId;
	private double resolution;
	private double[] resolutions;
	private double[] offsets;
	private double[] modulos;
	private int[] entrees;
	
	private transient DefaultMutableTreeNode treeNode;
	protected transient PropertyChangeSupport propertyChangeListeners;
	protected transient VetoableChangeSupport vetoableChangeListeners;
	
	/**
	 * Holder idiom: the instance is created when getInstance first loads this nested class, and
	 * class initialization makes that happen once even with concurrent callers.
	 */
	private static class InformationCoderHolder
	{ 		
		private static final InformationCoder instance = new InformationCoder();
	}
	  
	/**
	 * Private, so getInstance is the only way to obtain the object; handle starts at -1 so
	 * getHandle reports 0 until setHandle is called, and the per-coder arrays stay null here.
	 */
	private InformationCoder()
	{
		handle = -1;
		inputId = 0;
		resolution = 1.0;
		treeNode = new DefaultMutableTreeNode(this,true);
		propertyChangeListeners = new PropertyChangeSupport(this);
		vetoableChangeListeners = new VetoableChangeSupport(this);
	}
	  
	public static InformationCoder getInstance()
	{
		return InformationCoderHolder.instance;
	}
	
	public int getHandle()
	{
		// Returns the stored value shifted by one: setHandle(4) makes this return 5.
		return (handle+1);
	}
	
	public void setHandle(int hd)
	{
		handle = hd;
	}
	
	public int getInputId()
	{
		return inputId;
	}
	
	public int getIndice()
	{
		return getInputId();
	}
	
	public void setInputId(int id) throws PropertyVetoException
	{
		int old = inputId;
		Object newObj = new Integer(id);
		Object oldObj = new Integer(old);
		// A listener may throw PropertyVetoException here, which exits before the assignment, so
		// the old id is kept and no property event is sent.
		vetoableChangeListeners.fireVetoableChange("codeurPrimaireIndice",
		            oldObj, newObj);
		inputId = id;
		// PropertyChangeSupport sends no event when the old and new boxed values are equal and
		// non-null.
		doFirePropertyChange("codeurPrimaireIndice", 
		            oldObj, newObj);		
	}
	
	public double getResolution()
	{
		return resolution;
	}
	
	public void setResolution(double res) throws PropertyVetoException
	{
		double old = resolution;
		Object newObj = new Double(res);
		Object oldObj = new Double(old);
		vetoableChangeListeners.fireVetoableChange("codeurPrimaireResolution",
		            oldObj, newObj);
		resolution = res;
		doFirePropertyChange("codeurPrimaireResolution", 
		            oldObj, newObj);		

	}
	
	/**
	 * Returns the live array, not a copy; it stays null until setResolutions first stores a value,
	 * so callers must handle null.
	 */
	public double[] getResolutions()
	{
		return resolutions;
	}
	
	public void setResolutions(int index, double res) throws PropertyVetoException
	{
		// An out-of-range index returns silently, without creating the array or firing any event.
		if ((index<0) || (index>=nbCodeurUtil)) return;
		// The array is allocated on the first valid write with every slot at 0.0, so the first
		// event for any slot reports an old value of 0.0; the event carries no index.
		if (resolutions == null) resolutions = new double[nbCodeurUtil];
		
		double old = resolutions[index];
		Object newObj = new Double(res);
		Object oldObj = new Double(old);
		vetoableChangeListeners.fireVetoableChange("codeurResolution",
		            oldObj, newObj);
		resolutions[index] = res;
		doFirePropertyChange("codeurResolution", 
		            oldObj, newObj);		
	}
	
    public double[] getOffsets()
	{
		return offsets;
	}
	
	public void setOffsets(int index, double off) throws PropertyVetoException
	{
		if ((index<0) || (index>=nbCodeurUtil)) return;
		if (offsets == null) offsets = new double[nbCodeurUtil];
		
		double old = offsets[index];
		Object newObj = new Double(off);
		Object oldObj = new Double(old);
		vetoableChangeListeners.fireVetoableChange("codeurOffset",
		            oldObj, newObj);
		offsets[index] = off;
		doFirePropertyChange("codeurOffset", 
		            oldObj, newObj);		
	}
	
    public double[] getModulos()
	{
		return modulos;
	}
	
	public void setModulos(int index, double mod) throws PropertyVetoException
	{
		if ((index<0) || (index>=nbCodeurUtil)) return;
		if (modulos == null) modulos = new double[nbCodeurUtil];
		
		double old = modulos[index];
		Object newObj = new Double(mod);
		Object oldObj = new Double(old);
		vetoableChangeListeners.fireVetoableChange("codeurModulo",
		            oldObj, newObj);
		modulos[index] = mod;
		doFirePropertyChange("codeurModulo", 
		            oldObj, newObj);		
	}
	
	public int[] getEntrees()
	{
		return entrees;
	}
	
	public void setEntrees(int index, int in) throws PropertyVetoException
	{
		if ((index<0) || (index>=nbCodeurUtil)) return;
		if (entrees == null) entrees = new int[nbCodeurUtil];
		
		// The int slot is widened to double and both values are boxed as Double, so listeners of
		// this property receive Double objects.
		double old = entrees[index];
		Object newObj = new Double(in);
		Object oldObj = new Double(old);
		vetoableChangeListeners.fireVetoableChange("codeurEntree",
		            oldObj, newObj);
		entrees[index] = in;
		doFirePropertyChange("codeurEntree", 
		            oldObj, newObj);		
	}
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}
    
    public synchronized void addPropertyChangeListener(String propertyName,
                                    PropertyChangeListener l)
    {
        propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	
	public synchronized void removePropertyChangeListener(String propertyName,
							PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	
	public synchronized boolean hasListeners(String propertyName) 
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}
	
	public void firePropertyChange(PropertyChangeEvent evt) 
	{
		propertyChangeListeners.firePropertyChange(evt);
	}
	
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) 
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) 
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}	
	
	/**
	 * The int and boolean overloads box their arguments and route through the Object version, so
	 * the tree-node rule applies to every typed change.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
    {
        doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
    }

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
    {
        doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		// Only a change named "titre" refreshes the node through TreeNodeSupport; the setters in
		// this class fire other names.
		if ("titre".equals(propertyName)) TreeNodeSupport.updateNode(getTreeNode());
	}	
	/**
	 * Built in the constructor with this object as its user object and with children allowed.
	 */
	public DefaultMutableTreeNode getTreeNode()
    {
        return treeNode;
    }
}
