/*
 * Wraps one value of a Java enum type for a Swing GUI. Subclasses store the actual value through
 * the abstract accessor hooks. This class converts that value to and from ordinals, names, display
 * texts and numbers, kept in per-constant arrays indexed by ordinal. setEnum and every setter here
 * that funnels into it first let vetoable listeners and ListenerEnum targets refuse the change,
 * then store the value and notify property listeners and targets. Combo boxes built by
 * getJComboBox register as targets to follow the model and send their action events back here to
 * push user picks in, so widget and model track each other.
 */
package fr.m2m.lib.java.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * <br>
 * Cette classe doit etre extend pour créer un nouveau enum pour son interpretation dans une GUI par exemple<br>
 */
public abstract class AbstractEnum<E extends Enum<E>> implements ActionListener,Serializable
{
	private static final long serialVersionUID = 1L;
	 /**
	  * Tooltip text that validateCombo uses when no resource bundle was given.
	  */
	 private String help;
	 
    /**
     * Overall enabled flag. setResourceEnable turns it on whenever one constant is enabled, and
     * setResourceEnables sets it to the same value as all constants.
     */
    protected boolean enable = true;
    /**
     * Must not be null: the constructor takes the enum class from it, and the try conversions
     * return it when a conversion fails.
     */
    protected final E valueDefault;
    private final Class<E> enumClass;
    private final String nameProperty;
    private final String prefixResource;
    private final transient IServerResourceBundle resource;
    /**
     * The three resource arrays are indexed by ordinal and sized to the number of constants of the
     * enum class.
     */
    protected final String[] resourceText;
    protected final double[] resourceNumber;
    protected final boolean[] resourceEnable;
    /**
     * Created on the first addAbstractEnumListener call; null until then.
     */
    private transient Vector myClasseListeners = null;
    /**
     * Transient, so readObject rebuilds this and the vetoable support after deserialization.
     */
    private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
    private transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    /**
     * Recreates the transient support objects, which would otherwise come back null. Listeners
     * registered before serialization are not restored.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.propertyChangeListeners = new PropertyChangeSupport(this);
        this.vetoableChangeListeners = new VetoableChangeSupport(this);
    }

    public AbstractEnum(final E defaut , final String nameProp)
    {
        this(defaut,nameProp,null,null);
    }

    /**
     * A null prefix becomes "" only when a bundle is given; without a bundle prefixResource stays
     * null. initResource runs here, before any subclass constructor body, so an override sees
     * subclass fields still unset.
     */
    public AbstractEnum(final E defaut ,final String nameProp,  String prefixRes, final IServerResourceBundle res)
    {
        super();
        this.nameProperty = nameProp;
        this.valueDefault = defaut;
        this.resource = res;
        this.enumClass = defaut.getDeclaringClass();
        
        if (this.resource != null)
        {
            if (prefixRes == null)
                prefixRes = "";
            this.prefixResource = prefixRes;
        }
        else
        {
            this.prefixResource = null;
        }
        
        
        final int size = this.enumClass.getEnumConstants().length;
        this.resourceText = new String[size];
        this.resourceNumber = new double[size];
        this.resourceEnable = new boolean[size];
        this.initResource();
    }

    /**
     * Subclass storage for the current value. getIndexOrdinal, getString, getEnumName and
     * getResourceEnableCurrent dereference its result, so it must not return null.
     */
    abstract protected E getValueAccessor();
    abstract protected void setValueAccessor(E v);
    abstract protected void valueChanged();

    /**
     * A null argument throws. If any listener vetoes, nothing is stored and nobody is notified.
     */
    public void setEnum(final E v)
    {
        if (v == null)
        {
            throw new NullPointerException();
        }
        else
        {
            E newEnum = v;
            final E oldEnum = this.getValueAccessor();
            if (!this.vetoProperty(oldEnum, newEnum))
            {
                this.setValueAccessor(newEnum);
                // Re-reads the stored value so listeners receive what the subclass actually kept,
                // which may differ from the requested one.
                newEnum = this.getValueAccessor();
                this.setProperty(oldEnum, newEnum);
            }
        }
    }

    public E getEnum()
    {
        return this.getValueAccessor();
    }
    
    public E[] getEnums()
    {
        return this.enumClass.getEnumConstants();
    }
    
    public E[] getEnumConstants()
    {
        return this.enumClass.getEnumConstants();
    }
    
    public void setIndexOrdinal(final int v)
    {
        this.setEnum(this.convIndexOrdinalToEnum(v));
    }

    public int getIndexOrdinal()
    {
        return this.convEnumToIndexOrdinal(this.getValueAccessor());
    }

    /**
     * Matches by display text and leaves the value unchanged when nothing matches; a null s
     * throws. For example, with prefix "color." and a bundle mapping "color.RED" to "Rouge",
     * setString("Rouge") selects RED.
     */
    public void setString(final String s)
    {
        final E[] ee = this.getEnumConstants();
        if (this.resource != null)
        {
            for (final E e : ee)
            {
                if (s.equals(this.resource.getString(this.prefixResource + e.name())))
                {
                    this.setEnum(e);
                    return;
                }
            }
        }
        else
        {
            if (this.getResourceTexts() != null)
            {
                for (final E e : ee)
                {
                    if (s.equals(this.getResourceTexts()[e.ordinal()]))
                    {
                        this.setEnum(e);
                        return;
                    }
                }
            }
            else
            {
                this.setEnum(this.convStringToEnum(s));
            }
        }
    }

    /**
     * Returns the display text of the current value, taken from resourceText at its ordinal.
     */
    public String getString()
    {
        if (this.getResourceTexts() != null)
            return this.getResourceTexts()[this.getValueAccessor().ordinal()];
        else
            return this.getValueAccessor().toString();
    }
    
    
   public String toString() 
   {
        return this.getString();
    }




    public String getEnumName()
    {
        return this.getEnum().name();
    }

    public void setEnumName(final String enumName)
    {
        this.setEnum(this.convStringToEnum(enumName));
    }

    /**
     * Gives "" for every constant; subclasses may override it.
     */
    public String getHelp(final E e)
    {
        return "";
    }

    public void setEnable(final boolean enable)
    {
        this.enable = enable;
    }

    public boolean isEnable()
    {
        return this.enable;
    }

    /**
     * Fills the defaults in order: number = ordinal, enabled = true, text = constant name, then
     * bundle text under prefix + name. For enum {LOW, HIGH} with no bundle this gives numbers
     * {0.0, 1.0} and texts {"LOW", "HIGH"}.
     */
    protected void initResource()
    {
        for (int i = 0; i < this.resourceNumber.length; i++)
            this.resourceNumber[i] = i;

        for (int i = 0; i < this.resourceEnable.length; i++)
            this.resourceEnable[i] = true;

        final E[] ee = this.getEnumConstants();
        for (final E e : ee)
            this.resourceText[e.ordinal()] = e.name();

        if (this.resource != null)
        {
        	final E[] ee2 = this.getEnumConstants();
            for (final E e : ee2)
            {
            	final String rr = this.prefixResource + e.name();
                this.resourceText[e.ordinal()] = this.resource.getString(rr);
            }
        }
     }

    /**
     * Returns the live array, so writes into it change the conversions directly.
     */
    public double[] getResourceNumbers()
    {
        return this.resourceNumber;
    }

    public String[] getResourceTexts()
    {
        return this.resourceText;
    }

    /**
     * Gives the index of the first matching text. It falls back to 0 when nothing matches, which
     * cannot be told apart from a match on the first constant.
     */
    public int getOrdinalFromResource(final String r)
    {
        int o = 0;
        for (final String s : this.resourceText)
        {
            if (s.equals(r))
                return o;
            o++;
        }
        return 0;
    }
    
    /**
     * Also returns 0 for an unknown name.
     */
    public int getOrdinalFromEnumName(final String r)
    {
        final E[] tabEnum = this.enumClass.getEnumConstants();
        for (final E val:tabEnum)
        {
            if (val.name().equals(r))
                return val.ordinal();
        }
        return 0;
    }
    
    public boolean[] getResourceEnables()
    {
        return this.resourceEnable;
    }

    public void setResourceNumber(final E e, final double v)
    {
        this.resourceNumber[e.ordinal()] = v;
    }

    public void setResourceText(final E e, final String t)
    {
        if (t == null)
            throw new NullPointerException();
        this.resourceText[e.ordinal()] = t;
    }

    /**
     * Enabling one constant also switches the overall flag on; disabling one never switches it
     * off.
     */
    public void setResourceEnable(final E e, final boolean b)
    {
        this.resourceEnable[e.ordinal()] = b;
        if (b && !this.isEnable())
            this.setEnable(true);
    }

    /**
     * Disables every constant and then re-enables the global flag and only e.
     */
    public void setResourceEnableOnly(final E e)
    {
        this.setResourceEnables(false); //mettre tout a false
        this.enable = true;
        this.resourceEnable[e.ordinal()]= true;
    }
    
    /**
     * Applies b to every constant and to the overall flag.
     */
    public void setResourceEnables(final boolean b)
    {
        for (int i = 0; i < this.resourceEnable.length; i++)
            this.resourceEnable[i] = b;
        this.setEnable(b);
    }

    public double getResourceNumber(final E e)
    {
        return this.resourceNumber[e.ordinal()];
    }

    public String getResourceText(final E e)
    {
        return this.resourceText[e.ordinal()];
    }

    public boolean getResourceEnable(final E e)
    {
        return this.resourceEnable[e.ordinal()];
    }

    public boolean getResourceEnableCurrent()
    {
        return this.resourceEnable[this.getValueAccessor().ordinal()];
    }

    /**
     * Linear search over the constants. An index outside 0..count-1, such as -1, throws
     * RuntimeException.
     */
    public E convIndexOrdinalToEnum(final int v)
    {
        final E[] ee = this.getEnumConstants();
        for (final E e : ee)
        {
            if (e.ordinal()== v)
                return e;
        }
        throw new RuntimeException("value ordinal not found"+v);
    }

    public int convEnumToIndexOrdinal(final E v)
    {
        return v.ordinal();
    }


    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public  E convStringToEnum(final String v)
    {
        final Class<E> c = this.enumClass;
        return Enum.valueOf(c, v);
    }

    public  String convEnumToString(final E v)
    {
        return v.name();
    }

    

    
    public double convEnumToNumber(final E e)
    {
        return this.getResourceNumbers()[e.ordinal()];
    }


    /**
     * Uses exact double equality, and the lowest ordinal wins when numbers repeat. After
     * setResourceNumber(HIGH, 2.5), convNumberToEnum(2.5) returns HIGH, while 1.0 now throws.
     */
    public E convNumberToEnum(final double v)
    {
        for (int i = 0; i < this.getResourceNumbers().length; i++)
        {
            if (this.getResourceNumbers()[i] == v)
                return this.convIndexOrdinalToEnum(i);
        }
        throw new RuntimeException("value not found"+v);
    }

    
    /**
     * The try variants catch any exception from the plain conversion and return valueDefault
     * instead.
     */
    public E tryConvIndexOrdinalToEnum(final int v)
    {
        try
        {
            return this.convIndexOrdinalToEnum(v);
        }
        catch (final Exception ex)
        {
            return this.valueDefault;
        }
    }

    public E tryConvNumberToEnum(final double v)
    {
        try
        {
            return this.convNumberToEnum(v);
        }
        catch (final Exception ex)
        {
            return this.valueDefault;
        }
    }

    public E tryConvStringToEnum(final String v)
    {
        try
        {
            return this.convStringToEnum(v);
        }
        catch (final Exception ex)
        {
            return this.valueDefault;
        }
    }


    /**
     * propertyVetoChg is called before a change and can cancel it by throwing
     * PropertyVetoException; propertyPropChg is called after the value is stored.
     */
    public interface ListenerEnum<E extends Enum<E>>
    {
        void propertyVetoChg(AbstractEnum<E> source, E oldValue, E newValue) throws PropertyVetoException;

        void propertyPropChg(AbstractEnum<E> source, E oldValue, E newValue);
    }

       
    /**
     * Inner class bound to the enclosing AbstractEnum, whose value it displays. Item index equals
     * ordinal in both constructors.
     */
    public class JComboBoxEnum<E extends Enum<E>> extends JComboBox implements ListenerEnum,IJComboBoxWithButtons
    {
    	final JButton[] buttons;
    	
    	 /**
    	  * Items are plain strings here; buttons stays null, so getButtons returns null for this
    	  * kind of combo.
    	  */
    	 public JComboBoxEnum(final String[] tt)
         {
             super(tt);
             this.buttons = null;
         }

         /**
          * Adds one JButton per constant, labelled with its display text, in ordinal order.
          */
         public JComboBoxEnum()
         {
            this.buttons = new JButton[AbstractEnum.this.getEnumConstants().length];
            for (int i = 0; i < this.buttons.length; i++)
            {
            	this.buttons[i] = new JButton(AbstractEnum.this.getResourceText(AbstractEnum.this.convIndexOrdinalToEnum(i)));
            	this.addItem(this.buttons[i]);
            }
         }
    	
    	/**
		 * @return the buttons
		 */
		
		public JButton[] getButtons() 
		{
			return this.buttons;
		}

		@Override
		public AbstractEnum<?> getAbstractEnum()
		{
			return (AbstractEnum<?>) AbstractEnum.this;
		}
		
		/**
		 * Reads the enclosing current ordinal rather than newValue. It only reselects when the
		 * index differs, which avoids an extra action event back into actionPerformed.
		 */
		@Override
		public void propertyPropChg(final AbstractEnum source, final Enum oldValue, final Enum newValue)
		{
			final int idx = AbstractEnum.this.getIndexOrdinal();
			if (this.getSelectedIndex() != idx)
			this.setSelectedIndex(idx);
		}

		/**
		 * Never refuses a change.
		 */
		@Override
		public void propertyVetoChg(final AbstractEnum source, final Enum oldValue, final Enum newValue) throws PropertyVetoException
		{
		}
		
		
    	 
    }
    
    public interface IJComboBoxWithButtons
{
	 JButton[] getButtons();
	 AbstractEnum<?> getAbstractEnum();
}
     

    public JComboBox getJComboBox()
    {
        return this.getJComboBox(null);
    }

    public JComboBox getJComboBoxButtons()
    {
        return this.getJComboBoxButtons(null);
    }
    
    /**
     * Items come from getResourceTexts, so item index equals ordinal.
     */
    public JComboBox getJComboBox(final ActionListener listenerExtern)
    {
        final JComboBoxEnum<E> combo = new JComboBoxEnum<E>(this.getResourceTexts());
        return this.validateCombo(combo,listenerExtern);
    }

    public JComboBox getJComboBoxButtons(final ActionListener listenerExtern)
    {
        final JComboBoxEnum<E> combo = new JComboBoxEnum<E>();
        return this.validateCombo(combo,listenerExtern);
    }
    
    
    /**
     * Selects the current value before any listener is attached, so the initial selection does not
     * call back into this object or into listenerExtern.
     */
    protected  JComboBoxEnum<E> validateCombo(final JComboBoxEnum<E> combo, final ActionListener listenerExtern)
    {
        combo.setSelectedIndex(this.getIndexOrdinal());
        if (listenerExtern != null)
            combo.addActionListener(listenerExtern);
        combo.addActionListener(this);
        this.addAbstractEnumListener(combo);
        if (this.resource != null)
        {
        	// The combo name and tooltip come from the keys prefix + "[name]" and prefix +
        	// "[toolTip]". For example, prefix "color." gives "color.[name]".
        	final String nameKey = this.prefixResource + "[name]";
        	final String helpKey =  this.prefixResource + "[toolTip]";
        	final String nameTxt = this.resource.getString(nameKey);
        	final String helpTxt = this.resource.getString(helpKey); 
            // the key itself in the text means the resource is missing
            if (nameTxt.indexOf(nameKey) == -1)
            combo.setName(nameTxt);
            if (helpTxt.indexOf(helpKey) == -1)
            {
            	combo.setToolTipText(helpTxt);
            }
        }
        else
        {
            // Without a bundle, the name comes from nameProperty and the tooltip from help; each
            // is applied only when non-null.
            final String nameTxt = this.nameProperty;
            final String helpTxt = this.help;
            if (nameTxt != null)
                combo.setName(nameTxt);
            if (helpTxt != null)
                combo.setToolTipText(helpTxt);
        }
        
        
        	
            
        return combo;
    }
    
    
    
    /**
     * Pushes the user's pick into the model. If the change was vetoed or the subclass stored
     * another value, the combo is snapped back to the model's ordinal. A selected index of -1
     * makes convIndexOrdinalToEnum throw.
     */
    public void actionPerformed(final ActionEvent e)
    {
        if (e.getSource() instanceof JComboBoxEnum)
        {
        	final JComboBoxEnum<E> combo = (JComboBoxEnum) e.getSource();
        	final int ci=combo.getSelectedIndex();
            this.setIndexOrdinal(ci);
            final int ei=this.getIndexOrdinal();
            if (ei != ci) combo.setSelectedIndex(ei);
        }
    }

    /**
     * Returns true when the change is refused. Standard vetoable listeners are asked first, then
     * ListenerEnum targets in registration order; the first PropertyVetoException ends the loop,
     * so later targets are not asked.
     */
    protected boolean vetoProperty(final E oldEnue, final E newEnum)
    {
        try
        {
            final Object newObj = newEnum;
            final Object oldObj = oldEnue;
            this.vetoableChangeListeners.fireVetoableChange(this.nameProperty, oldObj, newObj);
            final Vector targets = this.getClassListeners(oldObj, newObj);
            if (targets != null)
            {
                for (int ii = 0; ii < targets.size(); ii++)
                {
                    final ListenerEnum<E> target = (ListenerEnum<E>) targets.elementAt(ii);
                    target.propertyVetoChg(this, oldEnue, newEnum);
                }
            }
            return false;
        }
        catch (final PropertyVetoException e)
        {
            return true;
        }
    }

    /**
     * Standard property listeners are notified first, then ListenerEnum targets. Targets are
     * skipped when old and new values are equal.
     */
    protected void setProperty(final E oldEnue, final E newEnum)
    {
        final Object newObj = newEnum;
        final Object oldObj = oldEnue;
        this.doFirePropertyChange(this.nameProperty, oldObj, newObj);
        final Vector targets = this.getClassListeners(oldObj, newObj);
        if (targets != null)
        {
            for (int ii = 0; ii < targets.size(); ii++)
            {
                final ListenerEnum<E> target = (ListenerEnum<E>) targets.elementAt(ii);
                target.propertyPropChg(this, oldEnue, newEnum);
            }
        }
    }

    public String getName()
    {
        return this.nameProperty;
    }

    /**
     * Returns null when both values are non-null and equal, which suppresses target notification.
     * Otherwise it returns a copy taken under the lock, so listeners may add or remove targets
     * during dispatch without disturbing the loop.
     */
    private Vector getClassListeners(final Object oldValue, final Object newValue)
    {
        if (oldValue != null && newValue != null && oldValue.equals(newValue))
            return null;

        synchronized (this)
        {

            if (this.myClasseListeners != null)
                return (Vector) this.myClasseListeners.clone();
            else
                return null;
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice; removeAbstractEnumListener
     * drops one occurrence per call.
     */
    public synchronized void addAbstractEnumListener(final ListenerEnum<E> l)
    {
        if (this.myClasseListeners == null)
            this.myClasseListeners = new Vector();
        this.myClasseListeners.addElement(l);
    }

    public synchronized void removeAbstractEnumListener(final ListenerEnum<E> l)
    {
        if (this.myClasseListeners == null)
        {
            return;
        }
        this.myClasseListeners.removeElement(l);
    }

    public synchronized void addVetoableChangeListener(final VetoableChangeListener l)
    {
        this.vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(final VetoableChangeListener l)
    {
        this.vetoableChangeListeners.removeVetoableChangeListener(l);
    }

    /**
     * Used by setProperty; subclasses can override it to change how the value change is announced.
     */
    protected void doFirePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
    {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public synchronized void addPropertyChangeListener(final PropertyChangeListener l)
    {
        this.propertyChangeListeners.addPropertyChangeListener(l);
    }

    public synchronized void addPropertyChangeListener(final String propertyName, final PropertyChangeListener l)
    {
        this.propertyChangeListeners.addPropertyChangeListener(propertyName, l);
    }

    public synchronized void removePropertyChangeListener(final PropertyChangeListener l)
    {
        this.propertyChangeListeners.removePropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(final String propertyName, final PropertyChangeListener l)
    {
        this.propertyChangeListeners.removePropertyChangeListener(propertyName, l);
    }

    public synchronized boolean hasListeners(final String propertyName)
    {
        return this.propertyChangeListeners.hasListeners(propertyName);
    }

    /**
     * These helpers fire changes for any property name through the same support;
     * PropertyChangeSupport sends nothing when old and new are equal and non-null.
     */
    public void firePropertyChange(final PropertyChangeEvent evt)
    {
        this.propertyChangeListeners.firePropertyChange(evt);
    }

    public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue)
    {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(final String propertyName, final int oldValue, final int newValue)
    {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
    {
        this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }
}
