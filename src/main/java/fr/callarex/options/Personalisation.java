/*
 * Holds the button options as 23 bean properties: an int Type and an int Cut or ShortCut value for
 * each of eleven buttons, plus the boolean isActif. Each setter follows the same path: box the old
 * and new values, offer the change to vetoable listeners and then to a snapshot of
 * PersonalisationListeners, store it, then notify PropertyChangeListeners and a fresh snapshot of
 * PersonalisationListeners. An equal old and new value skips every notification. The constructor
 * and clone each attach a DataChangedListener, equals and setEqualTo compare and copy the 23
 * values, and an inner DataSourceSupport publishes one infobus item producer per property between
 * setDatasAvailable and revokeDatas.
 */
package fr.callarex.options;

import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.infobus.DataSourceSupport;

import java.util.Vector;

/**
 * Personalisation
 * 
 * Options de personnalisation des boutons : type et raccourci clavier de chaque bouton.
 */

public class Personalisation implements fr.ralbetor.java.lang.DCloneable
			,fr.ralbetor.application.etat.DataChangedSupport
			,fr.ralbetor.java.beans.DPropertyChangeSupport
			,fr.ralbetor.xml.dtd2java.XmlEventListener
			,fr.ralbetor.infobus.DataSource
{
	/** version of DTD2java application to generate this source. */
	public static final String DTD2JAVA_VERSION="1.0";

	/**
	 * Every Type property starts at 0 and every Cut or ShortCut property at -1. The setters store
	 * any int they are given, so these defaults only hold until the first set.
	 */
	private int buttonStartType = 0;
	private int buttonRedrawAllViewsCut = -1;
	private int buttonRedrawAllViewsType = 0;
	private int buttonStopShortCut = -1;
	private int buttonRazEncoderType = 0;
	private int buttonChangeDimIncScrollZoneCut = -1;
	private int buttonStartShortCut = -1;
	private int buttonAcquiShortCut = -1;
	private int buttonChangeDimIncScrollZoneType = 0;
	private int buttonChangeScrollZoneRightCut = -1;
	private int buttonChangeScrollZoneRightType = 0;
	private int buttonChangeScrollZoneLeftCut = -1;
	private int buttonAcquiType = 0;
	/**
	 * isActif is the only boolean among the 23 properties. Its setter boxes through autoboxing
	 * instead of new Integer, and its callbacks drop the button prefix.
	 */
	private boolean isActif = false;
	private int buttonChangeScrollZoneLeftType = 0;
	private int buttonSettingType = 0;
	private int buttonRazEncoderShortCut = -1;
	private int buttonChangeSourceType = 0;
	private int buttonStopType = 0;
	private int buttonChangeDimDecScrollZoneType = 0;
	private int buttonChangeDimDecScrollZoneCut = -1;
	private int buttonChangeSourceShortCut = -1;
	private int buttonSettingShortCut = -1;


	// nombre d'instances de cette classe creees dans l'application (processus)
	private static int occNum = 0;
	// numero de cette instance
	private transient int idNum;

	/** Cree une instance de Personalisation.     
	 */
	public Personalisation()
	{
		// occNum is shared by the whole process and only grows, so the first instance gets idNum
		// 1, the second 2, and so on. In the shown code idNum is read only by toString.
		idNum = ++occNum;
		// creation d'un listener sur la classe gestion de dataChanged
		DataChangedListener listener=new DataChangedListener();
		
		// The instanceof test decides at run time whether the DataChangedListener also gets the
		// per-property VetoChg and PropChg callbacks. The registration on the next line happens in
		// every case, so it hears every event fired through propertyChangeListeners, dataChanged
		// included.
		if( listener instanceof PersonalisationListener )
			addPersonalisationListener((PersonalisationListener)listener);
		// propertyChangeListeners is declared further down, but Java runs every field initializer
		// before the constructor body, so it already exists here.
		addPropertyChangeListener(listener);
	}


	/** Affecte la valeur de la propriete buttonStartType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonStartType(int value) throws java.beans.PropertyVetoException
	{
		// The old value is read once, before any listener runs. Every notification in this call
		// therefore reports the same starting value, even if a listener sets the property again
		// meanwhile.
		int oldbuttonStartType =  buttonStartType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonStartTypeObj = new Integer(oldbuttonStartType);
		// new Integer always makes a fresh object. The equality tests downstream use equals, not
		// ==, so two separate boxes holding 0 still count as no change.
		Object newbuttonStartTypeObj = new Integer(value);
		// VetoableChangeSupport skips its listeners when old equals new. If a listener throws
		// PropertyVetoException, the listeners are told of the reversal and the exception is
		// rethrown. This method then exits before the field changes. Example: a veto on 0 -> 2
		// leaves buttonStartType at 0, and no property change event is fired.
		vetoableChangeListeners.fireVetoableChange("buttonStartType",oldbuttonStartTypeObj,newbuttonStartTypeObj);
		// getClassListeners returns null when the two boxes are equal or no listener was ever
		// added. Otherwise it returns a copy of the PersonalisationListener list taken under the
		// instance lock.
		Vector targets = getClassListeners(oldbuttonStartTypeObj,newbuttonStartTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				// The cast holds because addPersonalisationListener is the only method that puts
				// elements into myClasseListeners, and it takes only PersonalisationListener
				// objects.
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// The VetoChg callback runs only after every standard vetoable listener has
				// accepted the change, and before the field is written.
				target.buttonStartTypeVetoChg(this,oldbuttonStartTypeObj,newbuttonStartTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonStartType = value;

		// The boxes are Objects, so this call goes to the Object overload. PropertyChangeSupport
		// drops the event again if old equals new.
		doFirePropertyChange("buttonStartType", oldbuttonStartTypeObj,newbuttonStartTypeObj);
		// The list is copied a second time instead of reusing the veto-phase copy. A
		// PersonalisationListener added or removed during the earlier callbacks or property events
		// is therefore taken into account here.
		targets = getClassListeners(oldbuttonStartTypeObj,newbuttonStartTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// PropChg callbacks run after the store, so getButtonStartType called from inside
				// one returns the new value.
				target.buttonStartTypePropChg(this,oldbuttonStartTypeObj,newbuttonStartTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonStartType. 
	 * @return valeur de la propriete
	 */
	public int getButtonStartType()
	{
		// Reads the field directly, without the instance lock that guards the listener list.
		return buttonStartType;
	}


	/** Affecte la valeur de la propriete buttonRedrawAllViewsCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonRedrawAllViewsCut(int value) throws java.beans.PropertyVetoException
	{
		// This follows the same veto, store and notify sequence as setButtonStartType. A fresh
		// instance holds -1 here, so a first call with -1 notifies nobody.
		int oldbuttonRedrawAllViewsCut =  buttonRedrawAllViewsCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonRedrawAllViewsCutObj = new Integer(oldbuttonRedrawAllViewsCut);
		Object newbuttonRedrawAllViewsCutObj = new Integer(value);
		// Example: setButtonRedrawAllViewsCut(12) on a new instance offers
		// "buttonRedrawAllViewsCut" -1 -> 12 to the vetoable listeners. A PropertyVetoException
		// raised here reaches the caller unchanged.
		vetoableChangeListeners.fireVetoableChange("buttonRedrawAllViewsCut",oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
		Vector targets = getClassListeners(oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// The callback name is built from the property name. Renaming the property means
				// changing it here, in the PropChg call, in both event strings, in isEqualProperty
				// and in its item producer.
				target.buttonRedrawAllViewsCutVetoChg(this,oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonRedrawAllViewsCut = value;

		doFirePropertyChange("buttonRedrawAllViewsCut", oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
		targets = getClassListeners(oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRedrawAllViewsCutPropChg(this,oldbuttonRedrawAllViewsCutObj,newbuttonRedrawAllViewsCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonRedrawAllViewsCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonRedrawAllViewsCut()
	{
		// Returns -1 until a value is set, or whatever setEqualTo last copied.
		return buttonRedrawAllViewsCut;
	}


	/** Affecte la valeur de la propriete buttonRedrawAllViewsType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonRedrawAllViewsType(int value) throws java.beans.PropertyVetoException
	{
		// Type properties start at 0. Setting 0 on a new instance stores 0 again and fires
		// nothing, because every notification step compares the boxed values first.
		int oldbuttonRedrawAllViewsType =  buttonRedrawAllViewsType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonRedrawAllViewsTypeObj = new Integer(oldbuttonRedrawAllViewsType);
		Object newbuttonRedrawAllViewsTypeObj = new Integer(value);
		// The name string must match the one passed to doFirePropertyChange below and the one in
		// isEqualProperty. Listeners registered for a single name receive events only for that
		// exact string.
		vetoableChangeListeners.fireVetoableChange("buttonRedrawAllViewsType",oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
		Vector targets = getClassListeners(oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRedrawAllViewsTypeVetoChg(this,oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonRedrawAllViewsType = value;

		// Property listeners hear of the change only after the store, so an event always describes
		// a value already in the field.
		doFirePropertyChange("buttonRedrawAllViewsType", oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
		targets = getClassListeners(oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRedrawAllViewsTypePropChg(this,oldbuttonRedrawAllViewsTypeObj,newbuttonRedrawAllViewsTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonRedrawAllViewsType. 
	 * @return valeur de la propriete
	 */
	public int getButtonRedrawAllViewsType()
	{
		return buttonRedrawAllViewsType;
	}


	/** Affecte la valeur de la propriete buttonStopShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonStopShortCut(int value) throws java.beans.PropertyVetoException
	{
		// ShortCut properties default to -1 like the Cut ones. The setter sets no bound on the int
		// it stores.
		int oldbuttonStopShortCut =  buttonStopShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonStopShortCutObj = new Integer(oldbuttonStopShortCut);
		Object newbuttonStopShortCutObj = new Integer(value);
		// Example: with the field at -1, setButtonStopShortCut(-1) makes two equal Integer boxes.
		// VetoableChangeSupport, getClassListeners and PropertyChangeSupport then all skip, and
		// the call only rewrites -1.
		vetoableChangeListeners.fireVetoableChange("buttonStopShortCut",oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
		Vector targets = getClassListeners(oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonStopShortCutVetoChg(this,oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonStopShortCut = value;

		doFirePropertyChange("buttonStopShortCut", oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
		targets = getClassListeners(oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// buttonStopShortCutPropChg is the last callback of a successful change. Once it
				// returns for every target, the setter is done.
				target.buttonStopShortCutPropChg(this,oldbuttonStopShortCutObj,newbuttonStopShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonStopShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonStopShortCut()
	{
		// Stop has this ShortCut field and a separate Type field, and changing one fires no event
		// for the other.
		return buttonStopShortCut;
	}


	/** Affecte la valeur de la propriete buttonRazEncoderType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonRazEncoderType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonRazEncoderType =  buttonRazEncoderType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonRazEncoderTypeObj = new Integer(oldbuttonRazEncoderType);
		Object newbuttonRazEncoderTypeObj = new Integer(value);
		// If a vetoable listener throws here, the PersonalisationListener VetoChg callbacks below
		// never run for this attempt.
		vetoableChangeListeners.fireVetoableChange("buttonRazEncoderType",oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
		Vector targets = getClassListeners(oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// An unchecked exception from a VetoChg callback skips the remaining targets and
				// leaves the field at its old value, even though the vetoable listeners have
				// already accepted the change.
				target.buttonRazEncoderTypeVetoChg(this,oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonRazEncoderType = value;

		doFirePropertyChange("buttonRazEncoderType", oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
		targets = getClassListeners(oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRazEncoderTypePropChg(this,oldbuttonRazEncoderTypeObj,newbuttonRazEncoderTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonRazEncoderType. 
	 * @return valeur de la propriete
	 */
	public int getButtonRazEncoderType()
	{
		// The getters do not fire events, so reading a property has no effect on listeners or on
		// dataChanged.
		return buttonRazEncoderType;
	}


	/** Affecte la valeur de la propriete buttonChangeDimIncScrollZoneCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeDimIncScrollZoneCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeDimIncScrollZoneCut =  buttonChangeDimIncScrollZoneCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeDimIncScrollZoneCutObj = new Integer(oldbuttonChangeDimIncScrollZoneCut);
		Object newbuttonChangeDimIncScrollZoneCutObj = new Integer(value);
		// Example: -1 -> 3 reaches the vetoable listeners as Integer(-1) and Integer(3), and the
		// same two objects are then passed to every later callback of this call.
		vetoableChangeListeners.fireVetoableChange("buttonChangeDimIncScrollZoneCut",oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
		Vector targets = getClassListeners(oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimIncScrollZoneCutVetoChg(this,oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeDimIncScrollZoneCut = value;

		doFirePropertyChange("buttonChangeDimIncScrollZoneCut", oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
		targets = getClassListeners(oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// A PropChg callback that calls setButtonChangeDimIncScrollZoneCut again runs a
				// full nested cycle. When it returns, this loop continues with its own snapshot
				// and its own old and new boxes, which may no longer match the field.
				target.buttonChangeDimIncScrollZoneCutPropChg(this,oldbuttonChangeDimIncScrollZoneCutObj,newbuttonChangeDimIncScrollZoneCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeDimIncScrollZoneCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeDimIncScrollZoneCut()
	{
		return buttonChangeDimIncScrollZoneCut;
	}


	/** Affecte la valeur de la propriete buttonStartShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonStartShortCut(int value) throws java.beans.PropertyVetoException
	{
		// The setter takes no lock. Only the list copy in getClassListeners is synchronized, so
		// two threads setting this property at once can interleave their veto and change phases.
		int oldbuttonStartShortCut =  buttonStartShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonStartShortCutObj = new Integer(oldbuttonStartShortCut);
		Object newbuttonStartShortCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonStartShortCut",oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
		Vector targets = getClassListeners(oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// Each target is called with this object as the first argument, so one listener
				// can serve several Personalisation instances and tell them apart.
				target.buttonStartShortCutVetoChg(this,oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonStartShortCut = value;

		doFirePropertyChange("buttonStartShortCut", oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
		targets = getClassListeners(oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonStartShortCutPropChg(this,oldbuttonStartShortCutObj,newbuttonStartShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonStartShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonStartShortCut()
	{
		// Returns -1 for a fresh instance, and after a clone it returns the copied value of the
		// original.
		return buttonStartShortCut;
	}


	/** Affecte la valeur de la propriete buttonAcquiShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonAcquiShortCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonAcquiShortCut =  buttonAcquiShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonAcquiShortCutObj = new Integer(oldbuttonAcquiShortCut);
		Object newbuttonAcquiShortCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonAcquiShortCut",oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
		Vector targets = getClassListeners(oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
		// targets is null when the value is unchanged or no PersonalisationListener was ever
		// added. Once every listener has been removed, it is an empty copy instead, and the loop
		// does not run.
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonAcquiShortCutVetoChg(this,oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonAcquiShortCut = value;

		doFirePropertyChange("buttonAcquiShortCut", oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
		targets = getClassListeners(oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonAcquiShortCutPropChg(this,oldbuttonAcquiShortCutObj,newbuttonAcquiShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonAcquiShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonAcquiShortCut()
	{
		return buttonAcquiShortCut;
	}


	/** Affecte la valeur de la propriete buttonChangeDimIncScrollZoneType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeDimIncScrollZoneType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeDimIncScrollZoneType =  buttonChangeDimIncScrollZoneType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeDimIncScrollZoneTypeObj = new Integer(oldbuttonChangeDimIncScrollZoneType);
		Object newbuttonChangeDimIncScrollZoneTypeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeDimIncScrollZoneType",oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
		Vector targets = getClassListeners(oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimIncScrollZoneTypeVetoChg(this,oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeDimIncScrollZoneType = value;

		// The post-change phase keeps the order of the veto phase: the generic
		// PropertyChangeListeners first, then the PersonalisationListener PropChg callbacks.
		doFirePropertyChange("buttonChangeDimIncScrollZoneType", oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
		targets = getClassListeners(oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimIncScrollZoneTypePropChg(this,oldbuttonChangeDimIncScrollZoneTypeObj,newbuttonChangeDimIncScrollZoneTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeDimIncScrollZoneType. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeDimIncScrollZoneType()
	{
		return buttonChangeDimIncScrollZoneType;
	}


	/** Affecte la valeur de la propriete buttonChangeScrollZoneRightCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeScrollZoneRightCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeScrollZoneRightCut =  buttonChangeScrollZoneRightCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeScrollZoneRightCutObj = new Integer(oldbuttonChangeScrollZoneRightCut);
		// The value is not checked or clamped. Integer.MIN_VALUE is stored and reported like any
		// other int.
		Object newbuttonChangeScrollZoneRightCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeScrollZoneRightCut",oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
		Vector targets = getClassListeners(oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneRightCutVetoChg(this,oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeScrollZoneRightCut = value;

		doFirePropertyChange("buttonChangeScrollZoneRightCut", oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
		targets = getClassListeners(oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneRightCutPropChg(this,oldbuttonChangeScrollZoneRightCutObj,newbuttonChangeScrollZoneRightCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeScrollZoneRightCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeScrollZoneRightCut()
	{
		return buttonChangeScrollZoneRightCut;
	}


	/** Affecte la valeur de la propriete buttonChangeScrollZoneRightType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeScrollZoneRightType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeScrollZoneRightType =  buttonChangeScrollZoneRightType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeScrollZoneRightTypeObj = new Integer(oldbuttonChangeScrollZoneRightType);
		Object newbuttonChangeScrollZoneRightTypeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeScrollZoneRightType",oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
		Vector targets = getClassListeners(oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneRightTypeVetoChg(this,oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeScrollZoneRightType = value;

		// This setter does not touch dataChanged. Marking the object as modified is left to
		// listeners that react to this event.
		doFirePropertyChange("buttonChangeScrollZoneRightType", oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
		targets = getClassListeners(oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneRightTypePropChg(this,oldbuttonChangeScrollZoneRightTypeObj,newbuttonChangeScrollZoneRightTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeScrollZoneRightType. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeScrollZoneRightType()
	{
		return buttonChangeScrollZoneRightType;
	}


	/** Affecte la valeur de la propriete buttonChangeScrollZoneLeftCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeScrollZoneLeftCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeScrollZoneLeftCut =  buttonChangeScrollZoneLeftCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeScrollZoneLeftCutObj = new Integer(oldbuttonChangeScrollZoneLeftCut);
		Object newbuttonChangeScrollZoneLeftCutObj = new Integer(value);
		// setEqualTo also reaches this call, so copying a differing value from another instance is
		// open to the same vetoes as a direct edit.
		vetoableChangeListeners.fireVetoableChange("buttonChangeScrollZoneLeftCut",oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
		Vector targets = getClassListeners(oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneLeftCutVetoChg(this,oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeScrollZoneLeftCut = value;

		doFirePropertyChange("buttonChangeScrollZoneLeftCut", oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
		targets = getClassListeners(oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneLeftCutPropChg(this,oldbuttonChangeScrollZoneLeftCutObj,newbuttonChangeScrollZoneLeftCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeScrollZoneLeftCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeScrollZoneLeftCut()
	{
		return buttonChangeScrollZoneLeftCut;
	}


	/** Affecte la valeur de la propriete buttonAcquiType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonAcquiType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonAcquiType =  buttonAcquiType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonAcquiTypeObj = new Integer(oldbuttonAcquiType);
		// Example: 0 -> 1 builds Integer(0) and Integer(1). Those same two objects go to every
		// listener in both phases, so a listener can match its VetoChg and PropChg calls by
		// identity.
		Object newbuttonAcquiTypeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonAcquiType",oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
		Vector targets = getClassListeners(oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonAcquiTypeVetoChg(this,oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonAcquiType = value;

		doFirePropertyChange("buttonAcquiType", oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
		targets = getClassListeners(oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonAcquiTypePropChg(this,oldbuttonAcquiTypeObj,newbuttonAcquiTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonAcquiType. 
	 * @return valeur de la propriete
	 */
	public int getButtonAcquiType()
	{
		// Returns 0 until set, and equals compares the field directly instead of calling this
		// getter.
		return buttonAcquiType;
	}


	/** Affecte la valeur de la propriete isActif. 
	 * @parame value (boolean) valeur a affecter
	 */
	public void setIsActif(boolean value) throws java.beans.PropertyVetoException
	{
		boolean oldisActif =  isActif;
		// conversion des valeurs scalaires en objets
		Object oldisActifObj = oldisActif;
		// Autoboxing uses Boolean.valueOf, so both boxes are the shared Boolean.TRUE or
		// Boolean.FALSE. setIsActif(false) on a new instance finds them equal and notifies nobody.
		Object newisActifObj = value;
		vetoableChangeListeners.fireVetoableChange("isActif",oldisActifObj,newisActifObj);
		Vector targets = getClassListeners(oldisActifObj,newisActifObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// The boolean property has its own callback names, isActifVetoChg and
				// isActifPropChg, with no button prefix.
				target.isActifVetoChg(this,oldisActifObj,newisActifObj);
			}
		}

		// puis on affecte la valeur a la variable
		isActif = value;

		doFirePropertyChange("isActif", oldisActifObj,newisActifObj);
		targets = getClassListeners(oldisActifObj,newisActifObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.isActifPropChg(this,oldisActifObj,newisActifObj);
			}
		}
	}

	/** Retourne la valeur de la propriete isActif. 
	 * @return valeur de la propriete
	 */
	public boolean getIsActif()
	{
		// The getter is named getIsActif rather than isActif, so it pairs with setIsActif under
		// the get/set pattern.
		return isActif;
	}


	/** Affecte la valeur de la propriete buttonChangeScrollZoneLeftType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeScrollZoneLeftType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeScrollZoneLeftType =  buttonChangeScrollZoneLeftType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeScrollZoneLeftTypeObj = new Integer(oldbuttonChangeScrollZoneLeftType);
		Object newbuttonChangeScrollZoneLeftTypeObj = new Integer(value);
		// Example: setting 4 over the default 0 fires "buttonChangeScrollZoneLeftType" 0 -> 4 once
		// in each phase. Calling it again with 4 fires nothing.
		vetoableChangeListeners.fireVetoableChange("buttonChangeScrollZoneLeftType",oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
		Vector targets = getClassListeners(oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneLeftTypeVetoChg(this,oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeScrollZoneLeftType = value;

		doFirePropertyChange("buttonChangeScrollZoneLeftType", oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
		targets = getClassListeners(oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeScrollZoneLeftTypePropChg(this,oldbuttonChangeScrollZoneLeftTypeObj,newbuttonChangeScrollZoneLeftTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeScrollZoneLeftType. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeScrollZoneLeftType()
	{
		return buttonChangeScrollZoneLeftType;
	}


	/** Affecte la valeur de la propriete buttonSettingType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonSettingType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonSettingType =  buttonSettingType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonSettingTypeObj = new Integer(oldbuttonSettingType);
		Object newbuttonSettingTypeObj = new Integer(value);
		// Vetoable listeners see the proposal while getButtonSettingType still returns the old
		// value, so they can read the rest of the object in its state before the change.
		vetoableChangeListeners.fireVetoableChange("buttonSettingType",oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
		Vector targets = getClassListeners(oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonSettingTypeVetoChg(this,oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonSettingType = value;

		doFirePropertyChange("buttonSettingType", oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
		targets = getClassListeners(oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonSettingTypePropChg(this,oldbuttonSettingTypeObj,newbuttonSettingTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonSettingType. 
	 * @return valeur de la propriete
	 */
	public int getButtonSettingType()
	{
		return buttonSettingType;
	}


	/** Affecte la valeur de la propriete buttonRazEncoderShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonRazEncoderShortCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonRazEncoderShortCut =  buttonRazEncoderShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonRazEncoderShortCutObj = new Integer(oldbuttonRazEncoderShortCut);
		Object newbuttonRazEncoderShortCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonRazEncoderShortCut",oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
		// Iterating a copy instead of myClasseListeners itself lets a VetoChg callback remove
		// itself without shifting the indexes of this loop.
		Vector targets = getClassListeners(oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRazEncoderShortCutVetoChg(this,oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonRazEncoderShortCut = value;

		doFirePropertyChange("buttonRazEncoderShortCut", oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
		targets = getClassListeners(oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonRazEncoderShortCutPropChg(this,oldbuttonRazEncoderShortCutObj,newbuttonRazEncoderShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonRazEncoderShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonRazEncoderShortCut()
	{
		return buttonRazEncoderShortCut;
	}


	/** Affecte la valeur de la propriete buttonChangeSourceType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeSourceType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeSourceType =  buttonChangeSourceType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeSourceTypeObj = new Integer(oldbuttonChangeSourceType);
		Object newbuttonChangeSourceTypeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeSourceType",oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
		Vector targets = getClassListeners(oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeSourceTypeVetoChg(this,oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeSourceType = value;

		// Listeners registered under the name "buttonChangeSourceType" receive this event, along
		// with those registered for all properties.
		doFirePropertyChange("buttonChangeSourceType", oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
		targets = getClassListeners(oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeSourceTypePropChg(this,oldbuttonChangeSourceTypeObj,newbuttonChangeSourceTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeSourceType. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeSourceType()
	{
		return buttonChangeSourceType;
	}


	/** Affecte la valeur de la propriete buttonStopType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonStopType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonStopType =  buttonStopType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonStopTypeObj = new Integer(oldbuttonStopType);
		Object newbuttonStopTypeObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonStopType",oldbuttonStopTypeObj,newbuttonStopTypeObj);
		Vector targets = getClassListeners(oldbuttonStopTypeObj,newbuttonStopTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonStopTypeVetoChg(this,oldbuttonStopTypeObj,newbuttonStopTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonStopType = value;

		// The event source is the object the support was built with: this instance, or the clone
		// for a cloned instance.
		doFirePropertyChange("buttonStopType", oldbuttonStopTypeObj,newbuttonStopTypeObj);
		targets = getClassListeners(oldbuttonStopTypeObj,newbuttonStopTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonStopTypePropChg(this,oldbuttonStopTypeObj,newbuttonStopTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonStopType. 
	 * @return valeur de la propriete
	 */
	public int getButtonStopType()
	{
		return buttonStopType;
	}


	/** Affecte la valeur de la propriete buttonChangeDimDecScrollZoneType. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeDimDecScrollZoneType(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeDimDecScrollZoneType =  buttonChangeDimDecScrollZoneType;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeDimDecScrollZoneTypeObj = new Integer(oldbuttonChangeDimDecScrollZoneType);
		Object newbuttonChangeDimDecScrollZoneTypeObj = new Integer(value);
		// A veto leaves the field unchanged and no PropChg callback runs. Only the vetoable
		// listeners, told of the reversal, know the attempt happened.
		vetoableChangeListeners.fireVetoableChange("buttonChangeDimDecScrollZoneType",oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
		Vector targets = getClassListeners(oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimDecScrollZoneTypeVetoChg(this,oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeDimDecScrollZoneType = value;

		doFirePropertyChange("buttonChangeDimDecScrollZoneType", oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
		targets = getClassListeners(oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimDecScrollZoneTypePropChg(this,oldbuttonChangeDimDecScrollZoneTypeObj,newbuttonChangeDimDecScrollZoneTypeObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeDimDecScrollZoneType. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeDimDecScrollZoneType()
	{
		return buttonChangeDimDecScrollZoneType;
	}


	/** Affecte la valeur de la propriete buttonChangeDimDecScrollZoneCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeDimDecScrollZoneCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeDimDecScrollZoneCut =  buttonChangeDimDecScrollZoneCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeDimDecScrollZoneCutObj = new Integer(oldbuttonChangeDimDecScrollZoneCut);
		Object newbuttonChangeDimDecScrollZoneCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeDimDecScrollZoneCut",oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
		Vector targets = getClassListeners(oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeDimDecScrollZoneCutVetoChg(this,oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeDimDecScrollZoneCut = value;

		doFirePropertyChange("buttonChangeDimDecScrollZoneCut", oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
		targets = getClassListeners(oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				// Example: -1 -> 7 on an instance with one PersonalisationListener calls
				// buttonChangeDimDecScrollZoneCutVetoChg(this, -1, 7) on it, then
				// buttonChangeDimDecScrollZoneCutPropChg(this, -1, 7).
				target.buttonChangeDimDecScrollZoneCutPropChg(this,oldbuttonChangeDimDecScrollZoneCutObj,newbuttonChangeDimDecScrollZoneCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeDimDecScrollZoneCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeDimDecScrollZoneCut()
	{
		return buttonChangeDimDecScrollZoneCut;
	}


	/** Affecte la valeur de la propriete buttonChangeSourceShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonChangeSourceShortCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonChangeSourceShortCut =  buttonChangeSourceShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonChangeSourceShortCutObj = new Integer(oldbuttonChangeSourceShortCut);
		Object newbuttonChangeSourceShortCutObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("buttonChangeSourceShortCut",oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
		// Only the copy is made under the lock, and the callbacks run outside it. A thread adding
		// or removing PersonalisationListeners meanwhile is not blocked for the length of this
		// loop.
		Vector targets = getClassListeners(oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeSourceShortCutVetoChg(this,oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonChangeSourceShortCut = value;

		doFirePropertyChange("buttonChangeSourceShortCut", oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
		targets = getClassListeners(oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonChangeSourceShortCutPropChg(this,oldbuttonChangeSourceShortCutObj,newbuttonChangeSourceShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonChangeSourceShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonChangeSourceShortCut()
	{
		return buttonChangeSourceShortCut;
	}


	/** Affecte la valeur de la propriete buttonSettingShortCut. 
	 * @parame value (int) valeur a affecter
	 */
	public void setButtonSettingShortCut(int value) throws java.beans.PropertyVetoException
	{
		int oldbuttonSettingShortCut =  buttonSettingShortCut;
		// conversion des valeurs scalaires en objets
		Object oldbuttonSettingShortCutObj = new Integer(oldbuttonSettingShortCut);
		Object newbuttonSettingShortCutObj = new Integer(value);
		// A PropertyVetoException propagates to the caller. Of the shown callers, only setEqualTo
		// catches it.
		vetoableChangeListeners.fireVetoableChange("buttonSettingShortCut",oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
		Vector targets = getClassListeners(oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonSettingShortCutVetoChg(this,oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
			}
		}

		// puis on affecte la valeur a la variable
		buttonSettingShortCut = value;

		doFirePropertyChange("buttonSettingShortCut", oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
		targets = getClassListeners(oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
		if( targets != null )
		{
			for( int ii = 0 ; ii < targets.size() ; ii++ )
			{
				PersonalisationListener target = (PersonalisationListener)targets.elementAt(ii);
				target.buttonSettingShortCutPropChg(this,oldbuttonSettingShortCutObj,newbuttonSettingShortCutObj);
			}
		}
	}

	/** Retourne la valeur de la propriete buttonSettingShortCut. 
	 * @return valeur de la propriete
	 */
	public int getButtonSettingShortCut()
	{
		// This is the last of the 23 getters, and every property has exactly one getter and one
		// setter in the same pattern.
		return buttonSettingShortCut;
	}

	/* ===================    gestion PropertyChange    ================ */
	// NB le test nullite est fait par propertyChangeListeners

	protected transient java.beans.PropertyChangeSupport propertyChangeListeners =
							new java.beans.PropertyChangeSupport(this);

	/**
	 * Add a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 *
	 * @param l: The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
		// A listener added here hears every property, dataChanged included. PropertyChangeSupport
		// keeps duplicates, so adding the same listener twice delivers each event twice.
		propertyChangeListeners.addPropertyChangeListener(l);
   	}

	/**
	 * Add a PropertyChangeListener for a specific property.  The listener
	 * will be invoked only when a call on firePropertyChange names that
	 * specific property.
	 *
	 * @param propertyName:  The name of the property to listen on.
	 * @param l: The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(
							String propertyName,
							java.beans.PropertyChangeListener l) {
		// A listener added here gets only events whose property name equals this string exactly,
		// such as "isActif" or "dataChanged".
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
   	}

	/**
	 * Remove a PropertyChangeListener from the listener list.
	 *
	 * @param l: The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
		// This removes one registration, so a listener added twice is still notified once. The
		// constructor's DataChangedListener is kept in no field, so it can only be removed by a
		// caller that holds a reference to it.
		propertyChangeListeners.removePropertyChangeListener(l);
   	}

	/**
	 * Remove a PropertyChangeListener for a specific property.
	 *
	 * @param propertyName:  The name of the property that was listened on.
	 * @param l: The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(
						java.lang.String propertyName,
						java.beans.PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
   	}

   	/**
   	 * The constructor always registers a listener for all properties, so this returns true for any
   	 * name unless that listener has been removed.
   	 */
   	public synchronized boolean hasListeners(java.lang.String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
   	}

   	/**
   	 * These overloads go straight to PropertyChangeSupport: no veto phase, no
   	 * PersonalisationListener callbacks, and the named field is left unchanged.
   	 */
   	public void firePropertyChange(java.beans.PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
   	}

   	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
   	{
		// The int and boolean overloads let PropertyChangeSupport box the values. Equal old and
		// new values still produce no event.
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
   	}

   	public void firePropertyChange(String propertyName, int oldValue, int newValue)
   	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
   	}

   	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
   	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
   	}

	/* ============== gestion Class Listener ===============*/
	
	// liste des listeners, creee au premier ajout
	private transient Vector myClasseListeners=null;
	/** abonne un nouvel ecouteur. 
	 * Permet a un objet de ce type de signaler les 
	 * changements de l'etat de cet objet.
	 * @param l ecouteur a ajouter
	 */
	public synchronized void addPersonalisationListener(PersonalisationListener l)
	{
		//	 creation de la liste des listeners si necessaire
		if( myClasseListeners == null )
		{
			// The Vector is created on the first add and never set back to null afterward, except
			// in a clone, where it starts empty again.
			myClasseListeners = new Vector<PersonalisationListener>();
		}
		// There is no duplicate check, so a listener added twice gets every VetoChg and PropChg
		// callback twice.
		myClasseListeners.addElement(l);
	}

	/** retire un ecouteur de la liste.
	 * @param l ecouteur a retirer
	 */
	public synchronized void removePersonalisationListener(PersonalisationListener l)
	{
		// Removing before any listener was added is a silent no-op.
		if( myClasseListeners == null )
			return ;
			 
		// removeElement drops only the first occurrence, undoing one earlier add, and ignores a
		// listener that is not in the list.
		myClasseListeners.removeElement(l);
	}

	/* ================== gestion vetoableChange ======================== */
	protected transient java.beans.VetoableChangeSupport vetoableChangeListeners =
							new java.beans.VetoableChangeSupport(this);
	
	/**
	 * Add a VetoableChangeListener to the listener list.
	 * The listener is registered for all properties.
	 *
	 * @param l: The VetoableChangeListener to be added
	 */
	public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l) {
		// There is no per-name variant here, so every vetoable listener receives the proposed
		// change of each of the 23 properties. dataChanged never goes through this support.
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/**
	 * Remove a VetoableChangeListener from the listener list.
	 *
	 * @param l: The VetoableChangeListener to be removed
	 */
	public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * Both setter phases pass the same boxes, so this returns null in both phases or in neither
	 * when the values are equal. A null old or new value never counts as equal.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue)
	{
		// on ne gere pas les vetos si on a pas de changement !!! 
		if( oldValue != null && newValue != null && oldValue.equals(newValue) )
			return null; 
		// on travaille sur une copie de la liste, prise sous verrou
		Vector targets = null;
		// Locking on this matches the synchronized add and remove methods, so the copy is never
		// taken while the Vector is being changed.
		synchronized(this)
		{ 
			if( myClasseListeners != null )
				targets = (Vector)(myClasseListeners.clone());
		}
		return targets;
	}

	/**
	 * Boxes the ints and hands them to the Object overload. Called with int arguments, Java picks
	 * this overload over the Object one.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		doFirePropertyChange(propertyName,
							new Integer(oldValue),
							new Integer(newValue));
	}

	/**
	 * Maps each boolean to the shared Boolean.TRUE or Boolean.FALSE instance before delegating.
	 */
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName,
							oldValue ?
								Boolean.TRUE :
								Boolean.FALSE,
							newValue ?
								Boolean.TRUE :
								Boolean.FALSE);
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// The setters end here, and dataChanged and the public firePropertyChange methods call
		// PropertyChangeSupport directly. The equal-value filter therefore applies to every
		// property event in this class.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** clone.
	 * Le clone de l'objet pourra se modifier sans que l'objet orginal en tienne compte
	 * @return une image physique de l'objet
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone() is a field-by-field copy. The clone then gets its own support objects and
		// listener list, as a new instance does, so events fired by the clone name the clone.
		try
		{
			// The field-by-field copy carries over the 23 values, idNum and dataChanged, and
			// occNum is not incremented, so the clone is not counted as a new instance.
			Personalisation leclone = (Personalisation)super.clone();
			leclone.propertyChangeListeners = new java.beans.PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new java.beans.VetoableChangeSupport(leclone);
			// With the list cleared, the original's PersonalisationListeners are not inherited.
			// The first add on the clone creates a new Vector.
			leclone.myClasseListeners = null;
			// The clone starts unpublished on the infobus, so its own setDatasAvailable can run
			// without a revokeDatas first.
			leclone.dataSourceSupport = null;
			// This repeats the constructor's DataChangedListener wiring, because the new support
			// objects start with no listeners.
			DataChangedListener listener=new DataChangedListener();
			if( listener instanceof PersonalisationListener )
				leclone.addPersonalisationListener((PersonalisationListener)listener);
			leclone.addPropertyChangeListener(listener);

			return leclone;
		}
		catch(CloneNotSupportedException ce)
		{
			// The failure is reported through the application's error handler and then rethrown to
			// the caller.
			new fr.ralbetor.application.errtrace.AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode()
	{
		// Every call throws, so an instance cannot serve as a HashMap key or a HashSet element,
		// and any code that hashes it fails at run time.
		throw new java.lang.RuntimeException("hashCode undefined !");
	}

	/** Determination de l'equivalence de cet objet avec l'objet passe en parametre
	 * @parame obj Objet Java connu pour etre ce type d'objts
	 * @return vrai si les objets sont equivalents
	 */
	public boolean equals(Object obj)
	{
		if (this == obj) return true; // une reference est une forme d'egalite

		// instanceof is false for null and true for subclasses, so a subclass instance with the
		// same 23 values passes this test.
		if(obj == null || !(obj instanceof Personalisation))
		{
			return false;
		}
		// comparaison par la superclasse seulement si elle est elle-meme DCloneable
		if( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Personalisation.class.getSuperclass())
			&& !super.equals(obj))
		{
			return false;
		}
		// The superclass of Personalisation is Object, which does not implement DCloneable. The
		// test above is therefore false for this class, and super.equals is not consulted.
		Personalisation o = (Personalisation)obj;
		
		// Only the 23 properties are compared. idNum, dataChanged, the listeners and the infobus
		// state are ignored, so a clone equals its original until a property changes.
		if(buttonStartType != o.buttonStartType)
			return false;
			
		if(buttonRedrawAllViewsCut != o.buttonRedrawAllViewsCut)
			return false;
			
		if(buttonRedrawAllViewsType != o.buttonRedrawAllViewsType)
			return false;
			
		if(buttonStopShortCut != o.buttonStopShortCut)
			return false;
			
		if(buttonRazEncoderType != o.buttonRazEncoderType)
			return false;
			
		if(buttonChangeDimIncScrollZoneCut != o.buttonChangeDimIncScrollZoneCut)
			return false;
			
		if(buttonStartShortCut != o.buttonStartShortCut)
			return false;
			
		if(buttonAcquiShortCut != o.buttonAcquiShortCut)
			return false;
			
		if(buttonChangeDimIncScrollZoneType != o.buttonChangeDimIncScrollZoneType)
			return false;
			
		if(buttonChangeScrollZoneRightCut != o.buttonChangeScrollZoneRightCut)
			return false;
			
		if(buttonChangeScrollZoneRightType != o.buttonChangeScrollZoneRightType)
			return false;
			
		if(buttonChangeScrollZoneLeftCut != o.buttonChangeScrollZoneLeftCut)
			return false;
			
		if(buttonAcquiType != o.buttonAcquiType)
			return false;
			
		// isActif counts like any other property, so two instances that differ only in it are not
		// equal.
		if(isActif != o.isActif)
			return false;
			
		if(buttonChangeScrollZoneLeftType != o.buttonChangeScrollZoneLeftType)
			return false;
			
		if(buttonSettingType != o.buttonSettingType)
			return false;
			
		if(buttonRazEncoderShortCut != o.buttonRazEncoderShortCut)
			return false;
			
		if(buttonChangeSourceType != o.buttonChangeSourceType)
			return false;
			
		if(buttonStopType != o.buttonStopType)
			return false;
			
		if(buttonChangeDimDecScrollZoneType != o.buttonChangeDimDecScrollZoneType)
			return false;
			
		if(buttonChangeDimDecScrollZoneCut != o.buttonChangeDimDecScrollZoneCut)
			return false;
			
		if(buttonChangeSourceShortCut != o.buttonChangeSourceShortCut)
			return false;
			
		if(buttonSettingShortCut != o.buttonSettingShortCut)
			return false;
			
		// Reached only when all 23 fields match, checked in field declaration order.
		return true;
	}

	/**
	 * Copies the 23 properties of objclone into this object through the public setters, in field
	 * declaration order, then copies the dataChanged flag.
	 */
	public void setEqualTo(Object objclone)
	{
		try
		{
			// A non-Personalisation argument throws ClassCastException, and null throws
			// NullPointerException at the first field read. Neither is caught here.
			Personalisation o = (Personalisation)objclone;
	   		
		// Each setter fires its own veto and change sequence, and an already equal value is
		// skipped, so copying from an equal object fires no property event.
		setButtonStartType(o.buttonStartType);
			
		setButtonRedrawAllViewsCut(o.buttonRedrawAllViewsCut);
			
		setButtonRedrawAllViewsType(o.buttonRedrawAllViewsType);
			
		setButtonStopShortCut(o.buttonStopShortCut);
			
		setButtonRazEncoderType(o.buttonRazEncoderType);
			
		setButtonChangeDimIncScrollZoneCut(o.buttonChangeDimIncScrollZoneCut);
			
		setButtonStartShortCut(o.buttonStartShortCut);
			
		setButtonAcquiShortCut(o.buttonAcquiShortCut);
			
		setButtonChangeDimIncScrollZoneType(o.buttonChangeDimIncScrollZoneType);
			
		setButtonChangeScrollZoneRightCut(o.buttonChangeScrollZoneRightCut);
			
		setButtonChangeScrollZoneRightType(o.buttonChangeScrollZoneRightType);
			
		setButtonChangeScrollZoneLeftCut(o.buttonChangeScrollZoneLeftCut);
			
		setButtonAcquiType(o.buttonAcquiType);
			
		// isActif sits in the middle of the sequence, so a veto on an earlier property also keeps
		// it from being copied.
		setIsActif(o.isActif);
			
		setButtonChangeScrollZoneLeftType(o.buttonChangeScrollZoneLeftType);
			
		setButtonSettingType(o.buttonSettingType);
			
		setButtonRazEncoderShortCut(o.buttonRazEncoderShortCut);
			
		setButtonChangeSourceType(o.buttonChangeSourceType);
			
		setButtonStopType(o.buttonStopType);
			
		setButtonChangeDimDecScrollZoneType(o.buttonChangeDimDecScrollZoneType);
			
		setButtonChangeDimDecScrollZoneCut(o.buttonChangeDimDecScrollZoneCut);
			
		setButtonChangeSourceShortCut(o.buttonChangeSourceShortCut);
			
		setButtonSettingShortCut(o.buttonSettingShortCut);
					
			// This is copied after all the property events, so the flag ends equal to the source's
			// even if a listener changed it during those events.
			setDataChanged(o.isDataChanged());
			
		}
		catch(java.beans.PropertyVetoException pe)
		{
			// A veto stops the copy at that property. Earlier properties keep their new values,
			// later ones and dataChanged keep their old ones, and the exception is reported here
			// and not rethrown.
			new fr.ralbetor.application.errtrace.AppliError(pe).processException();
		}
	}
	/** determine si la propriete passe en parametre fait partie du groupe des proprietes
	 * mise a jour.
	 * @return oui si la propriete fait partie des proprietes definissant cet objet
	 */
	public boolean isEqualProperty(String propertyname)
	{
		// Returns true for exactly the 23 names the setters fire. "dataChanged", any other string
		// and null give false.
		if("buttonStartType".equals(propertyname))
			return true;
			
		if("buttonRedrawAllViewsCut".equals(propertyname))
			return true;
			
		if("buttonRedrawAllViewsType".equals(propertyname))
			return true;
			
		if("buttonStopShortCut".equals(propertyname))
			return true;
			
		if("buttonRazEncoderType".equals(propertyname))
			return true;
			
		if("buttonChangeDimIncScrollZoneCut".equals(propertyname))
			return true;
			
		if("buttonStartShortCut".equals(propertyname))
			return true;
			
		if("buttonAcquiShortCut".equals(propertyname))
			return true;
			
		if("buttonChangeDimIncScrollZoneType".equals(propertyname))
			return true;
			
		if("buttonChangeScrollZoneRightCut".equals(propertyname))
			return true;
			
		if("buttonChangeScrollZoneRightType".equals(propertyname))
			return true;
			
		if("buttonChangeScrollZoneLeftCut".equals(propertyname))
			return true;
			
		if("buttonAcquiType".equals(propertyname))
			return true;
			
		// "isActif" is matched by its field name, the same string setIsActif fires and the isActif
		// item producer uses.
		if("isActif".equals(propertyname))
			return true;
			
		if("buttonChangeScrollZoneLeftType".equals(propertyname))
			return true;
			
		if("buttonSettingType".equals(propertyname))
			return true;
			
		if("buttonRazEncoderShortCut".equals(propertyname))
			return true;
			
		if("buttonChangeSourceType".equals(propertyname))
			return true;
			
		if("buttonStopType".equals(propertyname))
			return true;
			
		if("buttonChangeDimDecScrollZoneType".equals(propertyname))
			return true;
			
		if("buttonChangeDimDecScrollZoneCut".equals(propertyname))
			return true;
			
		if("buttonChangeSourceShortCut".equals(propertyname))
			return true;
			
		if("buttonSettingShortCut".equals(propertyname))
			return true;
			
		return false;
	}
	/* ================== gestion de datachanged pour l'objet ===================== */
	private transient boolean 	dataChanged;
	/**
	 * dataChanged is transient and is set to false only by an explicit setDataChanged, setEqualTo
	 * or a clone of a false original.
	 */
	public boolean isDataChanged() {return dataChanged;}
	public boolean getDataChanged() {return isDataChanged();}
	/**
	 * Unlike the 23 properties, dataChanged has no veto phase and no PersonalisationListener
	 * callbacks. Only PropertyChangeListeners hear about it.
	 */
	public void setDataChanged(boolean value) {
		
		// The old value is boxed before the write so that the event can still report it.
		Boolean oldb=dataChanged;
		dataChanged=value;
		// An equal old and new value fires nothing, so setDataChanged(false) on a new instance is
		// silent.
		propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
		}
	/* end gestion de datachanged*/
	
	/* ================== gestion evenement Xml  ===================== */
	public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev) 
	{
	}
	/* ========== fin gestion evenement Xml  ===================== */
	
	
/* === gestion de l'infobus ===*/
	
protected DataSourceSupport	dataSourceSupport;
/** Rend les donnees de cet objet disponibles pour le producteur donne.
 * Les donnees precedentes doivent avoir ete revoquees.
 */
public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer prod) throws fr.ralbetor.application.errtrace.AppliException
{
	// Only one publication is allowed at a time. A second call with no revokeDatas in between
	// throws IllegalStateException. If the inner setDatasAvailable throws, the field stays set and
	// revokeDatas is still needed.
	if( dataSourceSupport != null)
		throw new IllegalStateException("revoke non fait");

	// dataSourceSupport is null at this point, so createDataSourceSupport always builds a new
	// inner support object here.
	dataSourceSupport=createDataSourceSupport();
	dataSourceSupport.setDatasAvailable(prod);
}

public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException
{
	// Calling revoke when nothing is published does nothing.
	if( dataSourceSupport == null)
		return ;
	try {
		dataSourceSupport.revokeDatas();
	}
	finally {
		// The finally clears the field even when revocation throws, so a later setDatasAvailable
		// is not stopped by the IllegalStateException check.
		dataSourceSupport=null;
	}
}

protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport()
{
	// Returns the existing support if there is one. A subclass can override this method to supply
	// a different DataSourceSupport.
	if( dataSourceSupport != null )
		return dataSourceSupport;
		
	return new PersonalisationDataSourceSupport();
}

public boolean isDatasAvailable()
{
	// Returns false when the data was never published or has been revoked. Otherwise the support
	// object decides.
	if( dataSourceSupport == null )
		return false;

	return dataSourceSupport.isDatasAvailable();
}

/**
 * Adapts the enclosing Personalisation to DataSourceSupport. The outer object is passed as the
 * data source, and each property is exposed through its own item producer.
 */
protected class PersonalisationDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport
{
	protected PersonalisationDataSourceSupport()
	{
		// Personalisation.this is the enclosing instance, so every producer built below reads and
		// writes that object's properties.
		super(Personalisation.this);
	}

	protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
	{
		// Personalisation itself does not implement ObjActionDescriptor, so for a plain instance
		// this returns null. A subclass that implements it supplies its own actions.
		if( Personalisation.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor )
		return ((fr.ralbetor.application.objet.ObjActionDescriptor)Personalisation.this).getActionsGenerales();

		return null;
	}
	
	protected java.util.ArrayList createItemProducers()
	{
		// Capacity 23 matches the one producer per property added below, in the same order as the
		// field declarations.
		java.util.ArrayList itemlist = new java.util.ArrayList(23);
		itemlist.add(createButtonStartTypeDataItemProducer());
		itemlist.add(createButtonRedrawAllViewsCutDataItemProducer());
		itemlist.add(createButtonRedrawAllViewsTypeDataItemProducer());
		itemlist.add(createButtonStopShortCutDataItemProducer());
		itemlist.add(createButtonRazEncoderTypeDataItemProducer());
		itemlist.add(createButtonChangeDimIncScrollZoneCutDataItemProducer());
		itemlist.add(createButtonStartShortCutDataItemProducer());
		itemlist.add(createButtonAcquiShortCutDataItemProducer());
		itemlist.add(createButtonChangeDimIncScrollZoneTypeDataItemProducer());
		itemlist.add(createButtonChangeScrollZoneRightCutDataItemProducer());
		itemlist.add(createButtonChangeScrollZoneRightTypeDataItemProducer());
		itemlist.add(createButtonChangeScrollZoneLeftCutDataItemProducer());
		itemlist.add(createButtonAcquiTypeDataItemProducer());
		itemlist.add(createIsActifDataItemProducer());
		itemlist.add(createButtonChangeScrollZoneLeftTypeDataItemProducer());
		itemlist.add(createButtonSettingTypeDataItemProducer());
		itemlist.add(createButtonRazEncoderShortCutDataItemProducer());
		itemlist.add(createButtonChangeSourceTypeDataItemProducer());
		itemlist.add(createButtonStopTypeDataItemProducer());
		itemlist.add(createButtonChangeDimDecScrollZoneTypeDataItemProducer());
		itemlist.add(createButtonChangeDimDecScrollZoneCutDataItemProducer());
		itemlist.add(createButtonChangeSourceShortCutDataItemProducer());
		itemlist.add(createButtonSettingShortCutDataItemProducer());

		// The returned list holds exactly 23 producers, with one factory call per property and no
		// filtering.
		return itemlist;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonStartTypeDataItemProducer()
	{
		// The producer is bound to the outer instance and to the same property name that
		// setButtonStartType fires, so the two strings must stay identical.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonStartType");
		// Four flavors are registered, all mapped to NumberImmediateDataItem, so a consumer gets
		// the same item class whichever of these flavors it requests.
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonRedrawAllViewsCutDataItemProducer()
	{
		// Each factory differs only in its property name string, and every one registers the same
		// four flavors and item class.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonRedrawAllViewsCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonRedrawAllViewsTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonRedrawAllViewsType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonStopShortCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonStopShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonRazEncoderTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonRazEncoderType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeDimIncScrollZoneCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeDimIncScrollZoneCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonStartShortCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonStartShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonAcquiShortCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonAcquiShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeDimIncScrollZoneTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeDimIncScrollZoneType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeScrollZoneRightCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeScrollZoneRightCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeScrollZoneRightTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeScrollZoneRightType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeScrollZoneLeftCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeScrollZoneLeftCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonAcquiTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonAcquiType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createIsActifDataItemProducer()
	{
		// isActif, though boolean, is offered through the same NumberImmediateDataItem class and
		// flavors as the int properties.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"isActif");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeScrollZoneLeftTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeScrollZoneLeftType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonSettingTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonSettingType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonRazEncoderShortCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonRazEncoderShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeSourceTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeSourceType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonStopTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonStopType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeDimDecScrollZoneTypeDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeDimDecScrollZoneType");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeDimDecScrollZoneCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeDimDecScrollZoneCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonChangeSourceShortCutDataItemProducer()
	{
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonChangeSourceShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
	
	protected fr.ralbetor.infobus.DataItemProducer createButtonSettingShortCutDataItemProducer()
	{
		// Last producer, matching the last add in createItemProducers. A new property needs a
		// factory here, an add there and a larger initial capacity.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Personalisation.this,"buttonSettingShortCut");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
		
		return itprod;
	}
}
/* === fin gestion de l'infobus ===*/

	public String toString()
	{
		// The class name plus the instance number, for example
		// "fr.callarex.options.Personalisation@3". Clones show the number of their original.
		return getClass().getName()+'@'+Integer.toString(idNum) ;
	}

}
