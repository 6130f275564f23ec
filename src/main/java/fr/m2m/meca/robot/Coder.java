package fr.m2m.meca.robot;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.DoubleRange;
import fr.ralbetor.units.IntegerRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Coder.<br>
 * <br>
 *
 */
public class Coder
    implements fr.ralbetor.java.lang.DCloneable
    ,DataChangedSupport
    ,DPropertyChangeSupport
    ,TreeNodeElement
    ,XmlEventListener
{
	/**
	 * Version marker for the generator this class follows; nothing in this class reads it.
	 */
	public static final String DTD2JAVA_VERSION = "1.0" ;
    /**
     *  Default Coder
     */
    public  Coder() {
		super();
		// Each instance takes the next value of a shared static counter, so the first Coder built
		// gets 1. toString uses it to tell instances apart.
		this.idNum = ++Coder.occNum ;
		// The range checker is registered before any other vetoable listener, so it is asked first
		// on every vetoable change.
		this.addVetoableChangeListener(new CoderRangeVetoListener());
		// The listener is tested against CoderListener so it can also be registered as a class
		// listener when it implements that interface. It is always registered for plain property
		// changes.
		DataChangedListener dcl = new DataChangedListener() ;
		if (dcl instanceof fr.m2m.meca.robot.CoderListener) {
			this.addCoderListener((fr.m2m.meca.robot.CoderListener)dcl) ;
		}
		this.addPropertyChangeListener(dcl);
    }

    /*------------------------------------------------------------------
     *  Coeff public bound property
     *  Behavior :
     *  Change is vetoed when newCoeff is not in =]-infinity infinity[
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private transient double coeff (property )
     *      0.1<=> coeff value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  coeffPropChg( Object source, Object coeffOld, Object coeffNew)
     *      void  coeffVetoChg( Object source, Object coeffOld, Object coeffNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setCoeff( double newCoeff) throws PropertyVetoException
     *   - double      getCoeff( )
     *   - String     getCoeffFormatStr()
     *   - DataRange    getCoeffDataRange()
     *------------------------------------------------------------------*/
	 private transient double coeff = 0.1d ;
    /** Fire VetoableChange then PropertyChange coeff when updating
      * @param newCoeff the new double value 
      * @exception PropertyVetoException if the change of double coeffs is not accepted
      */
    public  void setCoeff( double newCoeff) throws PropertyVetoException {
		// The order matters. Vetoable listeners run first, then CoderListener vetoes, and only
		// then is the field written. If any of them throws PropertyVetoException, coeff keeps its
		// old value and no change event is sent.
		double oldcoeff = coeff ;
		Object oldcoeff_o = new Double(oldcoeff) ;
		Object newcoeff_o = new Double(newCoeff) ;
        vetoableChangeListeners.fireVetoableChange( "coeff", oldcoeff_o, newcoeff_o) ;
		
		// This is null when the old and new values are equal, so CoderListeners get neither the
		// veto nor the change call for a no-op set.
		Vector targets = getClassListeners( oldcoeff_o, newcoeff_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.coeffVetoChg( this, oldcoeff_o, newcoeff_o );
			}
		}
		
	   coeff = newCoeff;
		
		// The change is announced only after the field holds the new value, so listeners that call
		// getCoeff see the new value.
		doFirePropertyChange( "coeff", oldcoeff_o, newcoeff_o );
		
		// The listener list is fetched again here, so a listener added or removed during the veto
		// phase is taken into account.
		targets = getClassListeners( oldcoeff_o, newcoeff_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.coeffPropChg( this, oldcoeff_o, newcoeff_o );
			}
		}
        }

	/** Return coeff propertys
      * @return the value of the coeff 
      */
	public  double getCoeff() {
		return coeff ;
	}

    /**
      * Return coeff propertys
      * @return the String for the coeff DecimalFormat
      */
	public String getCoeffFormatStr() {
		// DecimalFormat pattern with four decimals, for example 0.1 displays as 0.1000.
		return "0.0000" ;
	}
    /**
      * Return the coeff default DataRange
      * @return the DataRange for the coeff
      * @throws AppliError 
      */
	public DataRange getCoeffDataRange() throws AppliError{
		// The open range accepts every finite value. CoderRangeVetoListener checks new coeff
		// values against it.
		return new DoubleRange("]-infinity infinity[") ;
	}

    /*------------------------------------------------------------------
     *  Offset public bound property
     *  Behavior :
     *  Change is vetoed when newOffset is not in =]-infinity infinity[
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private double offset (property )
     *      0d<=> offset value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  offsetPropChg( Object source, Object offsetOld, Object offsetNew)
     *      void  offsetVetoChg( Object source, Object offsetOld, Object offsetNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setOffset( double newOffset) throws PropertyVetoException
     *   - double      getOffset( )
     *   - String     getOffsetFormatStr()
     *   - DataRange    getOffsetDataRange()
     *------------------------------------------------------------------*/
	 private double offset = 0.0d ;
    /** Fire VetoableChange then PropertyChange offset when updating
      * @param newOffset the new double value 
      * @exception PropertyVetoException if the change of double offsets is not accepted
      */
    public  void setOffset( double newOffset) throws PropertyVetoException {
		double oldoffset = offset ;
		Object oldoffset_o = new Double(oldoffset) ;
		Object newoffset_o = new Double(newOffset) ;
        // Same veto, assign, then notify order as setCoeff. A veto leaves offset unchanged.
        vetoableChangeListeners.fireVetoableChange( "offset", oldoffset_o, newoffset_o) ;
		
		Vector targets = getClassListeners( oldoffset_o, newoffset_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.offsetVetoChg( this, oldoffset_o, newoffset_o );
			}
		}
		
	   offset = newOffset;
		
		doFirePropertyChange( "offset", oldoffset_o, newoffset_o );
		
		targets = getClassListeners( oldoffset_o, newoffset_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.offsetPropChg( this, oldoffset_o, newoffset_o );
			}
		}
        }

	/** Return offset propertys
      * @return the value of the offset 
      */
	public  double getOffset() {
		return offset ;
	}

    /**
      * Return offset propertys
      * @return the String for the offset DecimalFormat
      */
	public String getOffsetFormatStr() {
		// Two decimals, for example 1.005 displays as 1.00 or 1.01 depending on DecimalFormat
		// rounding.
		return "0.00" ;
	}
    /**
      * Return the offset default DataRange
      * @return the DataRange for the offset
      * @throws AppliError 
      */
	public DataRange getOffsetDataRange() throws AppliError{
		return new DoubleRange("]-infinity infinity[") ;
	}

    /*------------------------------------------------------------------
     *  InputId public bound property
     *  Behavior :
     *  Change is vetoed when newInputId is not in =[0 infinity[
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private int inputId (property )
     *      0<=> inputId value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  inputIdPropChg( Object source, Object inputIdOld, Object inputIdNew)
     *      void  inputIdVetoChg( Object source, Object inputIdOld, Object inputIdNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setInputId( int newInputId) throws PropertyVetoException
     *   - int      getInputId( )
     *   - DataRange    getInputIdDataRange()
     *------------------------------------------------------------------*/
	 private int inputId ;
    /** Fire VetoableChange then PropertyChange inputId when updating
      * @param newInputId the new int value 
      * @exception PropertyVetoException if the change of int inputIds is not accepted
      */
    public  void setInputId( int newInputId) throws PropertyVetoException {
		int oldinputId = inputId ;
		Object oldinputId_o = new Integer(oldinputId) ;
		Object newinputId_o = new Integer(newInputId) ;
        // CoderRangeVetoListener rejects negative values here, because the range below is [0
        // infinity[.
        vetoableChangeListeners.fireVetoableChange( "inputId", oldinputId_o, newinputId_o) ;
		
		Vector targets = getClassListeners( oldinputId_o, newinputId_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.inputIdVetoChg( this, oldinputId_o, newinputId_o );
			}
		}
		
	   inputId = newInputId;
		
		doFirePropertyChange( "inputId", oldinputId_o, newinputId_o );
		
		targets = getClassListeners( oldinputId_o, newinputId_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.inputIdPropChg( this, oldinputId_o, newinputId_o );
			}
		}
        }

	/** Return inputId propertys
      * @return the value of the inputId 
      */
	public  int getInputId() {
		return inputId ;
	}

    /**
      * Return the inputId default DataRange
      * @return the DataRange for the inputId
      * @throws AppliError 
      */
	public DataRange getInputIdDataRange() throws AppliError{
		// The closed lower bound means 0 is accepted and -1 is vetoed.
		return new IntegerRange("[0 infinity[") ;
	}

    /*------------------------------------------------------------------
     *  Resolution public bound property
     *  Behavior :
     *  Change is vetoed when newResolution is not in =]-infinity infinity[
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private double resolution (property )
     *      10.0d<=> resolution value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  resolutionPropChg( Object source, Object resolutionOld, Object resolutionNew)
     *      void  resolutionVetoChg( Object source, Object resolutionOld, Object resolutionNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setResolution( double newResolution) throws PropertyVetoException
     *   - double      getResolution( )
     *   - DataRange    getResolutionDataRange()
     *------------------------------------------------------------------*/
	 private double resolution = 10.0d ;
    /** Fire VetoableChange then PropertyChange resolution when updating
      * @param newResolution the new double value 
      * @exception PropertyVetoException if the change of double resolutions is not accepted
      */
    public  void setResolution( double newResolution) throws PropertyVetoException {
		double oldresolution = resolution ;
		Object oldresolution_o = new Double(oldresolution) ;
		Object newresolution_o = new Double(newResolution) ;
        // Same veto, assign, then notify order as setCoeff. A veto leaves resolution unchanged.
        vetoableChangeListeners.fireVetoableChange( "resolution", oldresolution_o, newresolution_o) ;
		
		Vector targets = getClassListeners( oldresolution_o, newresolution_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.resolutionVetoChg( this, oldresolution_o, newresolution_o );
			}
		}
		
	   resolution = newResolution;
		
		doFirePropertyChange( "resolution", oldresolution_o, newresolution_o );
		
		targets = getClassListeners( oldresolution_o, newresolution_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.resolutionPropChg( this, oldresolution_o, newresolution_o );
			}
		}
        }

	/** Return resolution propertys
      * @return the value of the resolution 
      */
	public  double getResolution() {
		return resolution ;
	}

    /**
      * Return the resolution default DataRange
      * @return the DataRange for the resolution
      * @throws AppliError 
      */
	public DataRange getResolutionDataRange() throws AppliError{
		return new DoubleRange("]-infinity infinity[") ;
	}

    /*------------------------------------------------------------------
     *  Modulo public bound property
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private double modulo (property )
     *      -1.0d<=> modulo value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  moduloPropChg( Object source, Object moduloOld, Object moduloNew)
     *      void  moduloVetoChg( Object source, Object moduloOld, Object moduloNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setModulo( double newModulo) throws PropertyVetoException
     *   - double      getModulo( )
     *------------------------------------------------------------------*/
	 private double modulo = -1.0d ;
    /** Fire VetoableChange then PropertyChange modulo when updating
      * @param newModulo the new double value 
      * @exception PropertyVetoException if the change of double modulos is not accepted
      */
    public  void setModulo( double newModulo) throws PropertyVetoException {
		// CoderRangeVetoListener has no branch for modulo, so only other vetoable listeners or
		// CoderListeners can reject it. The default is -1.0.
		double oldmodulo = modulo ;
		Object oldmodulo_o = new Double(oldmodulo) ;
		Object newmodulo_o = new Double(newModulo) ;
        vetoableChangeListeners.fireVetoableChange( "modulo", oldmodulo_o, newmodulo_o) ;
		
		Vector targets = getClassListeners( oldmodulo_o, newmodulo_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.moduloVetoChg( this, oldmodulo_o, newmodulo_o );
			}
		}
		
	   modulo = newModulo;
		
		doFirePropertyChange( "modulo", oldmodulo_o, newmodulo_o );
		
		targets = getClassListeners( oldmodulo_o, newmodulo_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.moduloPropChg( this, oldmodulo_o, newmodulo_o );
			}
		}
        }

	/** Return modulo propertys
      * @return the value of the modulo 
      */
	public  double getModulo() {
		return modulo ;
	}

    /*------------------------------------------------------------------
     *  Position public bound property
     *------------------------------------------------------------------*/
	/**
     *  List of private object & primitive references
     *  - private transient double position (property)
     *      <=> position value
     *
     *  Associated javabean Event Listeners :
     *  - PropertyChangeListener
     *  Associated Robot package Listener :
     *  - CoderListener
     *      void  positionPropChg( Object source, Object positionOld, Object positionNew)
     *      void  positionVetoChg( Object source, Object positionOld, Object positionNew) throws PropertyVetoException
     *
     *  public
     *  List of methods for this object :
     *   - void     setPosition( double newPosition) throws PropertyVetoException
     *   - double      getPosition( )
     *   - String     getPositionFormatStr()
     *------------------------------------------------------------------*/
	 private transient double position ;
    /** Fire VetoableChange then PropertyChange position when updating
      * @param newPosition the new double value 
      * @exception PropertyVetoException if the change of double positions is not accepted
      */
    public  void setPosition( double newPosition) throws PropertyVetoException {
		double oldposition = position ;
		Object oldposition_o = new Double(oldposition) ;
		Object newposition_o = new Double(newPosition) ;
        // position has no range check in CoderRangeVetoListener. It is transient and is left out
        // of equals and setEqualTo.
        vetoableChangeListeners.fireVetoableChange( "position", oldposition_o, newposition_o) ;
		
		Vector targets = getClassListeners( oldposition_o, newposition_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.positionVetoChg( this, oldposition_o, newposition_o );
			}
		}
		
	   position = newPosition;
		
		doFirePropertyChange( "position", oldposition_o, newposition_o );
		
		targets = getClassListeners( oldposition_o, newposition_o );
		if( targets != null ) {
			for( int ii = 0; ii < targets.size(); ii++ ) {
				CoderListener target = ( CoderListener )targets.elementAt( ii );
				target.positionPropChg( this, oldposition_o, newposition_o );
			}
		}
        }

	/** Return position propertys
      * @return the value of the position 
      */
	public  double getPosition() {
		return position ;
	}

    /**
      * Return position propertys
      * @return the String for the position DecimalFormat
      */
	public String getPositionFormatStr() {
		return "0.0000" ;
	}


    /**
      * {@link PropertyChangeSupport} : send some
      * {@link PropertyChangeEvent} to each listener in the listeners
      * list. 
      * 
      */
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

    /**
      *	    {@link PropertyChangeSupport} method which add a
      * {@link PropertyChangeListener} to the listeners list.
      * 
      */
    public synchronized void addPropertyChangeListener( PropertyChangeListener listener) {
        propertyChangeListeners.addPropertyChangeListener( listener);
    }

    /**
      *	    {@link PropertyChangeSupport} method which add a specific
      * property to a {@link PropertyChangeListener} to the specifics
      * listeners map.
      * 
      */
    public synchronized void addPropertyChangeListener( String propertyName,
	    PropertyChangeListener listener) {
        propertyChangeListeners.addPropertyChangeListener(
	        propertyName,
	        listener);
    }

    /**
      *	    {@link PropertyChangeSupport} method which removes a
      * {@link PropertyChangeListener} from the listeners list.
      * 
      */
    public synchronized void removePropertyChangeListener( PropertyChangeListener listener) {
        propertyChangeListeners.removePropertyChangeListener(listener);
    }

    /**
      *	    {@link PropertyChangeSupport} method which removes a specific
      * property to a {@link PropertyChangeListener} from the specifics
      * listeners map.
      * 
      */
    public synchronized void removePropertyChangeListener( String propertyName,
	    PropertyChangeListener listener) {
        propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
    }
    /**
      *	    {@link PropertyChangeSupport} method which check if a
      * {@link PropertyChangeListener} is listening to a specific property.
      * 
      */
    public synchronized boolean hasListeners( String propertyName) {
        return propertyChangeListeners.hasListeners( propertyName);
    }
    /**
      *	    {@link PropertyChangeSupport} method which send a given
      * PropertyChangeEvent to any registered listeners.
      * 
      */
    public void firePropertyChange( PropertyChangeEvent event) {
        propertyChangeListeners.firePropertyChange( event);
    }

    /**
      *	    {@link PropertyChangeSupport} method which send a given
      * {@link PropertyChangeEvent} after constructed from old and new values
      * to any registered listeners. 
      * 
      */
    public void firePropertyChange( String propertyName, boolean oldValue,
	    boolean newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue,
	        newValue);
    }

    /**
      *	    {@link PropertyChangeSupport} method which send a given
      * {@link PropertyChangeEvent} after constructed from old and new values
      * to any registered listeners.
      * 
      */
    public void firePropertyChange( String propertyName, int oldValue,
	    int newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue,
	        newValue);
    }

    /**
      *	    {@link PropertyChangeSupport} method which send a given
      * {@link PropertyChangeEvent} after constructed from old and new
      * Object values to any registered listeners.
      * 
      */
    public void firePropertyChange( String propertyName, Object oldValue,
	    Object newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue,
	        newValue);
    }

    /**
     * Created on the first addCoderListener call and null until then. All access goes through this
     * object's lock.
     */
    private  transient Vector myClasseListeners = null;

    public synchronized void addCoderListener( CoderListener l) {
      if( myClasseListeners == null) {
        // Duplicates are allowed: adding the same listener twice makes it get each call twice.
        myClasseListeners = new Vector<Object>() ;
      }
	  myClasseListeners.addElement( l );
    }

    public synchronized void removeCoderListener( CoderListener l) {
   if( myClasseListeners == null) {
    return;
   }
	 // Removes only the first occurrence of the listener.
	 myClasseListeners.removeElement( l );
    }

    /**
      * {@link VetoableChangeSupport} : send some
      * {@link PropertyChangeEvent} to each listener in the listeners
      * list. 
      * 
      */ protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    /**
      *	    {@link VetoableChangeSupport} method which add a
      * {@link VetoableChangeListener} to the listeners list.
      * 
      */
    public synchronized void addVetoableChangeListener( VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener( l);
    }

    /**
      *	    {@link VetoableChangeSupport} method which remove a
      * {@link VetoableChangeListener} from the listeners list.
      * 
      */
    public synchronized void removeVetoableChangeListener( VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }


    /**
      * {@link #getClassListeners}: returns a copy of the CoderListener
      * list, or null if the oldValue and newValue of a property are the
      * same.
      * 
      */
    private Vector getClassListeners( Object oldValue, Object newValue) {
        // Equal non-null values give null, so no CoderListener is called. A null on either side
        // always counts as a change.
        if( (oldValue != null) && (newValue != null)) {
            if( oldValue.equals(newValue)) {
                return null;
            }
        }

	    Vector targets = null;
	    // The list is copied under the lock so that listeners can add or remove listeners while a
	    // notification loops over the copy.
	    synchronized( this) {
            if( myClasseListeners != null) {
			    targets = (Vector) myClasseListeners.clone();
            }
	    }
	    return targets;
    }

    /**
      *	    {@link #doFirePropertyChange}: Fire a
      * {@link PropertyChangeEvent} on any modification's case on the
      * properties. This method is called by the modify's methods() of the
      * properties on each changes affected in the moifications's methods
      * 
      */
    protected void doFirePropertyChange( String propertyName, int oldValue,
	    int newValue) {
        doFirePropertyChange( propertyName, new Integer(oldValue),
	        new Integer(newValue));
    }

    /** 
      *	    {@link #doFirePropertyChange}: Fire a
      * {@link PropertyChangeEvent} on any modification's case on the
      * properties. This method is called by the modify's methods() of the
      * properties on each changes affected in the moifications's methods
      * 
      */
    protected void doFirePropertyChange( String propertyName, boolean oldValue,
	    boolean newValue) {
        doFirePropertyChange( propertyName, Boolean.valueOf(oldValue),
	        Boolean.valueOf(newValue));
    }


    /** 
      *	    {@link #doFirePropertyChange}: Fire a
      * {@link PropertyChangeEvent} on any modification's case on the
      * properties. This method is called by the modify's methods() of the
      * properties on each changes affected in the moifications's methods
      * 
      */
    protected void doFirePropertyChange( String propertyName,
	    Object oldValue, Object newValue) {
        // fire generic PropertyChangeEvents.
        propertyChangeListeners.firePropertyChange( propertyName, oldValue,
	        newValue);
    }


	//Coder Tree
	transient private DefaultMutableTreeNode treeNode
		 = new DefaultMutableTreeNode(this,false) ;
	/**
	 * The node is built with allowsChildren set to false, so this Coder is always a leaf in the
	 * tree.
	 */
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode ;
	}
	/*========================================================================
       static public getCoder(TreeNodeElement) 
       Return the coder component of an TreeNodeElement
       while instanceof Coder then
   	     return this
       else
   	     father
       end while
       return null
	=========================================================================*/
	static public Coder getCoder(TreeNodeElement te) {
		// Walks the user-object path from the given element up to the root and returns the nearest
		// Coder, which may be the element itself. It returns null if no Coder is on the path.
		DefaultMutableTreeNode tn = te.getTreeNode() ;
		Object[] path = tn.getUserObjectPath() ;
		for (int i=path.length-1 ; i>=0 ; i--) {
			if (path[i] instanceof fr.m2m.meca.robot.Coder) {
				return (fr.m2m.meca.robot.Coder)path[i] ;
			}
		}
		return null;
	} 

	/**
	 * Creates and returns a clone copy of this object.
	*/
	public Object clone() throws CloneNotSupportedException {
		try {
			// Object.clone is shallow. The clone gets its own listener supports, listener list
			// and tree node, registered as in the constructor, and keeps the same idNum.
			Coder leclone = (Coder) super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone,false);
			leclone.addVetoableChangeListener(new CoderRangeVetoListener());
			DataChangedListener dcl = new DataChangedListener() ;
			if (dcl instanceof fr.m2m.meca.robot.CoderListener) {
				leclone.addCoderListener((fr.m2m.meca.robot.CoderListener)dcl) ;
			}
			leclone.addPropertyChangeListener(dcl);
			 return leclone;
		} catch (CloneNotSupportedException ce) {
			// The error is reported and then rethrown, so callers still see the failure.
			new AppliError(ce).processException() ;
			throw ce ;
		}
	}
	/*------------------------------------------------------------------
	*  Champs de l'élément Coder comparés :
		private double            offset
		private int               inputId
		private double            resolution
		private double            modulo
	*
	* Les champs suivants sont ignorés :
		private transient double  coeff
		private transient double  position
	*------------------------------------------------------------------*/
	/**
	* Return the hash code value for this object
	*/
	public int hashCode() {
		throw new RuntimeException("hashCode undefined !") ;
	}
	public boolean equals(Object obj){
		// Only offset, inputId, resolution and modulo are compared. coeff, position, dataChanged
		// and listeners are ignored.
		if( this == obj ) {
			return true ;
		}
		if( (obj != null) && (obj instanceof Coder) ) {
			// The superclass is Object, so this branch is taken only if Object is assignable to
			// DCloneable.
			if ( ((fr.ralbetor.java.lang.DCloneable.class).isAssignableFrom(Coder.class.getSuperclass()) )) {
				if(! super.equals(obj)) {
					return false ;
				}
			}
			Coder o = (Coder) obj ;
			// Primitive comparison: -0.0 equals 0.0, while a NaN field makes two distinct
			// instances unequal.
			if(this.offset != o.offset) { //elementary field
				return false;
		 	}
			if(this.inputId != o.inputId) { //elementary field
				return false;
		 	}
			if(this.resolution != o.resolution) { //elementary field
				return false;
		 	}
			if(this.modulo != o.modulo) { //elementary field
				return false;
		 	}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the compared fields one by one through the setters, so each copy fires veto and
	 * change events. A ClassCastException is raised when objclone is not a Coder.
	 */
	public void setEqualTo(Object objclone) {
		try {
			Coder o = (Coder)objclone ;
	 
			// If one setter is vetoed, the fields already set stay changed, the remaining ones and
			// dataChanged are not copied, and the veto is only reported.
			setOffset(o.offset); //elementary field
			setInputId(o.inputId); //elementary field
			setResolution(o.resolution); //elementary field
			setModulo(o.modulo); //elementary field

			// The dirty flag is copied last, so the change events fired above do not decide its
			// final value.
			setDataChanged (o.isDataChanged()); /* On applique le status du clone à l'élément */
		
		} catch(PropertyVetoException pe) {
			 new AppliError(pe).processException() ;
		}
	}

	/**
	 * Returns true exactly for the property names that equals compares.
	 */
	public boolean isEqualProperty(String propertyname) {
			if( java.lang.String.valueOf("offset").equals(propertyname)) { return true;} ;
			if( java.lang.String.valueOf("inputId").equals(propertyname)) { return true;} ;
			if( java.lang.String.valueOf("resolution").equals(propertyname)) { return true;} ;
			if( java.lang.String.valueOf("modulo").equals(propertyname)) { return true;} ;
			return false ;
	}


	/*------------------------------------------------------------------
	*  Setter,Getter pour le flag fr.ralbetor.application.etat.DataChangedSupport 
	*------------------------------------------------------------------*/
	private transient boolean dataChanged ;
	public boolean isDataChanged() {
		return this.dataChanged ;
	}
	public boolean getDataChanged() {
		return this.isDataChanged() ;
	}
	public void setDataChanged ( boolean value) {
		// The flag is boxed so that an unchanged value is skipped by PropertyChangeSupport.
		// CoderListeners are not told about this flag.
		Boolean oldb = this.dataChanged  ;
		this.dataChanged = value ;
		this.propertyChangeListeners.firePropertyChange(
			"dataChanged",
			oldb,
			Boolean.valueOf(this.dataChanged));
	}
	public void xmlEvent(XmlEvent xev) {
	}
	private transient int idNum; 
	private static int occNum = 0 ;
    public String toString() { 
		// Shows the class name and idNum, for example fr.m2m.meca.robot.Coder@3 for the third
		// Coder built.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}
}
