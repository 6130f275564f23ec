package fr.callarex.options;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.m2kvisuviewer.OptionEditor;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * classe generee : Options de la DTD options_1_0.dtd
 */
public class Options implements DCloneable,DataChangedSupport,DPropertyChangeSupport,XmlEventListener,ObjActionDescriptor,DataSource,ObjEditor
	{
	/**
	 * Tag for the DTD-to-Java mapping this class follows. Nothing in this class reads it.
	 */
	public static final String DTD2JAVA_VERSION = "1.0";

	/**
	 * constantes de description des "data sources" de l'objet
	 */
	protected static final String[] OBJDATASOURCENAMES = // liste exhaustive des propri\u00e9t\u00e9s offertes comme "infobus data source"
	        {
	        "hardOptions",
	        "ihmOptions",
	        "paths",
	        "personalisation",
	        };

	/** si true, la sauvegarde entraine le sauvetage des valeurs de tous les a`-valoir */
	private boolean saveAllValuesEchoMax = true;

	/** les "hardOptions" */
	private HardOptions hardOptions;

	/** les "ihmOptions" */
	private IhmOptions ihmOptions;

	/** les "paths" */
	private Paths paths;

	/** les options personalisees de Multi2000 */
	private Personalisation personalisation;

	/**
	 * numerotation d'instance
	 */
	private static int occNum = 0;
	/**
	 * Set once in the constructor from the static counter; toString uses it. super.clone copies
	 * the field, so a clone keeps the same number and the same toString.
	 */
	private transient int idNum;

	/* gestion des listeners des changements de valeurs */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/* listeners specifiques de la classe */
	private transient Vector myClasseListeners = null;

	/* gestion des listeners des changements avec veto de valeurs */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	/**
	 * Every instance starts with one DataChangedListener already registered for all bean property
	 * events. If that listener also implements OptionsListener, it is added to the class-specific
	 * listener list too.
	 */
	public Options()
		{
		super();
		// initialisation de l'identification de l'occurrence
		this.idNum = ++Options.occNum;
		// initialisation des auto-listeners
		DataChangedListener lestd_span = new DataChangedListener();
		// The class-listener registration happens only when the type test holds. Otherwise the
		// listener gets bean events only.
		if (lestd_span instanceof OptionsListener)
			{
			this.addOptionsListener((OptionsListener) lestd_span);
			}
		this.addPropertyChangeListener(lestd_span);
		}

	/**
	 * Determine si la sauvegarde entraine le sauvetage des valeurs de tous les a`-valoir.
	 * 
	 * @param value la nouvelle valeur
	 * @exception PropertyVetoException si la nouvelle valeur n'est pas acceptee
	 */
	public void setSaveAllValuesEchoMax(boolean value) throws PropertyVetoException
		{
		// The boolean is boxed so it can go through the same Object-based veto, bean-event and
		// class-listener paths as the other properties.
		boolean oldsaveAllValuesEchoMax = this.saveAllValuesEchoMax; // valeur courante
		Object oldsaveAllValuesEchoMaxObj = (oldsaveAllValuesEchoMax);
		Object newsaveAllValuesEchoMaxObj = (value);
		// 1) declenchement de l'evenement "java vetoable"
		this.vetoableChangeListeners.fireVetoableChange(
		        "saveAllValuesEchoMax", oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		Vector targets = getClassListeners(oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
		// Null means either no class listeners are registered, or old and new are equal and
		// non-null. Setting the same boolean again therefore reaches no OptionsListener.
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.saveAllValuesEchoMaxVetoChg(this, oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
				} // fin for
			} // fin if
		  // 2) enregistrement de la nouvelle valeur
		this.saveAllValuesEchoMax = value;
		// 3) declenchement de l'evenement "java bean"
		this.doFirePropertyChange(
		        "saveAllValuesEchoMax", oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		targets = getClassListeners(oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.saveAllValuesEchoMaxPropChg(this, oldsaveAllValuesEchoMaxObj, newsaveAllValuesEchoMaxObj);
				} // fin for
			} // fin if
		} // fin setSaveAllValuesEchoMax

	/**
	 * recuperation de la valeur de la propriete "if prop=true, la sauvegarde entraine le sauvetage des valeurs de tous les
	 * a`-valoir".
	 * 
	 * @return la valeur de la propriete.
	 */
	public boolean getSaveAllValuesEchoMax()
		{
		return this.saveAllValuesEchoMax;
		}

	/**
	 * modification de la propriete "reserve".
	 * 
	 * @param newHardOptions la nouvelle valeur
	 * @exception PropertyVetoException si la nouvelle valeur n'est pas acceptee
	 */
	public void setHardOptions(HardOptions newHardOptions) throws PropertyVetoException
		{
		// Same three-step order as setSaveAllValuesEchoMax: veto, store, notify. A veto keeps the
		// old reference.
		HardOptions oldhardOptions = this.hardOptions; // valeur courante
		// 1) declenchement de l'evenement "java vetoable"
		this.vetoableChangeListeners.fireVetoableChange(
		        "hardOptions", oldhardOptions, newHardOptions);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		Vector targets = getClassListeners(oldhardOptions, newHardOptions);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.hardOptionsVetoChg(this, oldhardOptions, newHardOptions);
				} // fin for
			} // fin if
		  // 2) enregistrement de la nouvelle valeur
		this.hardOptions = newHardOptions;
		// 3) declenchement de l'evenement "java bean"
		this.doFirePropertyChange(
		        "hardOptions", oldhardOptions, newHardOptions);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		targets = getClassListeners(oldhardOptions, newHardOptions);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.hardOptionsPropChg(this, oldhardOptions, newHardOptions);
				} // fin for
			} // fin if
		} // fin setHardOptions

	/**
	 * recuperation de la valeur de la propriete "reserve".
	 * 
	 * @return la valeur de la propriete.
	 */
	public HardOptions getHardOptions()
		{
		return this.hardOptions;
		}

	/**
	 * modification de la propriete "reserve".
	 * 
	 * @param newIhmOptions la nouvelle valeur
	 * @exception PropertyVetoException si la nouvelle valeur n'est pas acceptee
	 */
	public void setIhmOptions(IhmOptions newIhmOptions) throws PropertyVetoException
		{
		// Same veto, store, notify sequence as setHardOptions. Null is accepted and clears the
		// property.
		IhmOptions oldihmOptions = this.ihmOptions; // valeur courante
		// 1) declenchement de l'evenement "java vetoable"
		this.vetoableChangeListeners.fireVetoableChange(
		        "ihmOptions", oldihmOptions, newIhmOptions);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		Vector targets = getClassListeners(oldihmOptions, newIhmOptions);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.ihmOptionsVetoChg(this, oldihmOptions, newIhmOptions);
				} // fin for
			} // fin if
		  // 2) enregistrement de la nouvelle valeur
		this.ihmOptions = newIhmOptions;
		// 3) declenchement de l'evenement "java bean"
		this.doFirePropertyChange(
		        "ihmOptions", oldihmOptions, newIhmOptions);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		targets = getClassListeners(oldihmOptions, newIhmOptions);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.ihmOptionsPropChg(this, oldihmOptions, newIhmOptions);
				} // fin for
			} // fin if
		} // fin setIhmOptions

	/**
	 * recuperation de la valeur de la propriete "reserve".
	 * 
	 * @return la valeur de la propriete.
	 */
	public IhmOptions getIhmOptions()
		{
		return this.ihmOptions;
		}

	/**
	 * modification de la propriete "reserve".
	 * 
	 * @param newPaths la nouvelle valeur
	 * @exception PropertyVetoException si la nouvelle valeur n'est pas acceptee
	 */
	public void setPaths(Paths newPaths) throws PropertyVetoException
		{
		// Same veto, store, notify sequence as setHardOptions. Null is accepted and clears the
		// property.
		Paths oldpaths = this.paths; // valeur courante
		// 1) declenchement de l'evenement "java vetoable"
		this.vetoableChangeListeners.fireVetoableChange(
		        "paths", oldpaths, newPaths);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		Vector targets = getClassListeners(oldpaths, newPaths);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.pathsVetoChg(this, oldpaths, newPaths);
				} // fin for
			} // fin if
		  // 2) enregistrement de la nouvelle valeur
		this.paths = newPaths;
		// 3) declenchement de l'evenement "java bean"
		this.doFirePropertyChange(
		        "paths", oldpaths, newPaths);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		targets = getClassListeners(oldpaths, newPaths);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.pathsPropChg(this, oldpaths, newPaths);
				} // fin for
			} // fin if
		} // fin setPaths

	/**
	 * recuperation de la valeur de la propriete "reserve".
	 * 
	 * @return la valeur de la propriete.
	 */
	public Paths getPaths()
		{
		return this.paths;
		}

	/**
	 * modification de la propriete "les options personalisees de Multi2000".
	 * 
	 * @param newPersonalisation la nouvelle valeur
	 * @exception PropertyVetoException si la nouvelle valeur n'est pas acceptee
	 */
	public void setPersonalisation(Personalisation newPersonalisation) throws PropertyVetoException
		{
		// Same veto, store, notify sequence as setHardOptions. Null is accepted and clears the
		// property.
		Personalisation oldpersonalisation = this.personalisation; // valeur courante
		// 1) declenchement de l'evenement "java vetoable"
		this.vetoableChangeListeners.fireVetoableChange(
		        "personalisation", oldpersonalisation, newPersonalisation);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		Vector targets = getClassListeners(oldpersonalisation, newPersonalisation);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.personalisationVetoChg(this, oldpersonalisation, newPersonalisation);
				} // fin for
			} // fin if
		  // 2) enregistrement de la nouvelle valeur
		this.personalisation = newPersonalisation;
		// 3) declenchement de l'evenement "java bean"
		this.doFirePropertyChange(
		        "personalisation", oldpersonalisation, newPersonalisation);
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement : getClassListeners contient toute la
		// logique de la classe pour l'amelioration des performances.
		targets = getClassListeners(oldpersonalisation, newPersonalisation);
		if (targets != null)
			{
			for(int ii = 0; ii < targets.size(); ii++)
				{
				OptionsListener target = (OptionsListener) targets.elementAt(ii);
				target.personalisationPropChg(this, oldpersonalisation, newPersonalisation);
				} // fin for
			} // fin if
		} // fin setPersonalisation

	/**
	 * recuperation de la valeur de la propriete "les options personalisees de Multi2000".
	 * 
	 * @return la valeur de la propriete.
	 */
	public Personalisation getPersonalisation()
		{
		return this.personalisation;
		}

	/**
	 * enregistrement d'un client pour les "changements de valeur" de l'objet.
	 * 
	 * @param listener l'enregistreur.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
		{
		this.propertyChangeListeners.addPropertyChangeListener(listener);
		}

	/**
	 * enregistrement d'un client pour les "changements de valeur d'une propriete" de l'objet.
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param listener l'enregistreur.
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
		{
		this.propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
		}

	/**
	 * demande de suppression de l'enegistrement.
	 * 
	 * @param listener l'objet a desenregistrer.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
		{
		this.propertyChangeListeners.removePropertyChangeListener(listener);
		}

	/**
	 * demande de suppression de l'enegistrement des changements d'une propriete.
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param listener l'objet a desenregistrer.
	 */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
		{
		this.propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
		}

	/**
	 * test de l'existence d'un listener sur une propriete.
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @return true si au moins un listener existe
	 */
	public synchronized boolean hasListeners(String propertyName)
		{
		return this.propertyChangeListeners.hasListeners(propertyName);
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param evt l'evenement.
	 */
	public void firePropertyChange(PropertyChangeEvent evt)
		{
		this.propertyChangeListeners.firePropertyChange(evt);
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
		{
		this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
		{
		this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
		{
		this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		}

	/**
	 * enregistrement d'un client pour les "changements de valeur" de l'objet.
	 * 
	 * @param listener l'enregistreur.
	 */
	public synchronized void addOptionsListener(OptionsListener listener)
		{
		// The vector is created lazily, so a null list means no listener was ever added. Adding
		// the same listener twice stores it twice, and it is then called twice per event.
		if (this.myClasseListeners == null)
			{
			this.myClasseListeners = new Vector();
			}
		this.myClasseListeners.addElement(listener);
		}

	/**
	 * demande de suppression de l'enegistrement.
	 * 
	 * @param listener l'objet à  desenregistrer.
	 */
	public synchronized void removeOptionsListener(OptionsListener listener)
		{
		if (this.myClasseListeners == null)
			{
			return;
			}
		// removeElement drops only the first matching entry.
		this.myClasseListeners.removeElement(listener);
		}

	/**
	 * enregistrement d'un client pour les "changements de valeur avec veto" de l'objet.
	 * 
	 * @param listener l'enregistreur.
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
		{
		this.vetoableChangeListeners.addVetoableChangeListener(listener);
		}

	/**
	 * demande de suppression de l'enegistrement.
	 * 
	 * @param listener l'objet à  desenregistrer.
	 */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
		{
		this.vetoableChangeListeners.removeVetoableChangeListener(listener);
		}

	/**
	 * Returns a copy taken under the object lock, so callbacks run without holding the lock. A
	 * listener may add or remove listeners during dispatch without disturbing the current loop.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue)
		{
		// on court-circuite les mecanismes de listener si les valeurs sont identiques
		if (oldValue != null && newValue != null && oldValue.equals(newValue))
			{
			return null;
			}
		// on appelle les listeners specifiques de la classe s'ils existent
		// ... methode de clonage des vecteurs pour eviter de creer un verrou lors
		// d'appel inverses à  objet evenement
		Vector targets = null;
		synchronized (this)
			{
			if (this.myClasseListeners != null)
				{
				targets = (Vector) this.myClasseListeners.clone();
				}
			}
		return targets;
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
		{
		// Boxes the primitives so the Object overload decides the event.
		this.doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
		{
		this.doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
		}

	/**
	 * declenchement d'un evenement "property changed".
	 * 
	 * @param propertyName le nom de la propriete a surveiller.
	 * @param oldValue ancienne valeur de la propriete.
	 * @param newValue nouvelle valeur de la propriete.
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
		{
		this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
		}

	/**
	 * implementation du clonage de l'objet. normalement, ce clonage n'a lieu que si les objets imbriques ont
	 * l'interface DCloneable.
	 */
	public Object clone() throws CloneNotSupportedException
		{
		try
			{
			// super.clone copies every field, including transient ones. The listener supports are
			// then replaced with the clone's own, carrying its own auto-listener, and the four children
			// are replaced with their own clones. A null child stays null.
			Options leclone = (Options) super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			DataChangedListener lestd_span = new DataChangedListener();
			if (lestd_span instanceof OptionsListener)
				{
				leclone.addOptionsListener((OptionsListener) lestd_span);
				}
			leclone.addPropertyChangeListener(lestd_span);
			if (this.hardOptions != null)
				{
				leclone.hardOptions = (HardOptions) this.hardOptions.clone();
				}
			if (this.ihmOptions != null)
				{
				leclone.ihmOptions = (IhmOptions) this.ihmOptions.clone();
				}
			if (this.paths != null)
				{
				leclone.paths = (Paths) this.paths.clone();
				}
			if (this.personalisation != null)
				{
				leclone.personalisation = (Personalisation) this.personalisation.clone();
				}
			return leclone;
			}
		catch(CloneNotSupportedException ce)
			{
			// The failure is reported through AppliError and then rethrown unchanged to the
			// caller.
			new AppliError(ce).processException();
			throw ce;
			}
		}

	/**
	 * refus d'utilisation de la methode abstraite.
	 */
	public int hashCode()
		{
		// Any use as a key in a HashMap or HashSet, or any call to hashCode, throws at runtime.
		throw new RuntimeException("hashCode undefined !");
		}

	/**
	 * test d'egalite non ambigue de l'objet.
	 */
	public boolean equals(Object obj)
		{
		if (this == obj)
			{
			return true;
			}
		if (obj == null)
			{
			return false;
			}
		if (!(obj instanceof Options))
			{
			return false;
			}
		// Options extends Object directly, and Object is not assignable to DCloneable, so
		// super.equals is never consulted here.
		if (DCloneable.class.isAssignableFrom(Options.class.getSuperclass()))
			{
			if (!super.equals(obj))
				{
				return false;
				}
			}
		// All four children and saveAllValuesEchoMax take part. dataChanged and listeners do not.
		Options other = (Options) obj; // cast sur ma classe
		if (this.hardOptions == null)
			{
			if (other.hardOptions != null)
				{
				return false;
				}
			}
		else if (!this.hardOptions.equals(other.hardOptions))
			{
			return false;
			}
		if (this.ihmOptions == null)
			{
			if (other.ihmOptions != null)
				{
				return false;
				}
			}
		else if (!this.ihmOptions.equals(other.ihmOptions))
			{
			return false;
			}
		if (this.paths == null)
			{
			if (other.paths != null)
				{
				return false;
				}
			}
		else if (!this.paths.equals(other.paths))
			{
			return false;
			}
		if (this.personalisation == null)
			{
			if (other.personalisation != null)
				{
				return false;
				}
			}
		else if (!this.personalisation.equals(other.personalisation))
			{
			return false;
			}
		if (this.saveAllValuesEchoMax != other.saveAllValuesEchoMax)
			{
			return false;
			}
		return true;
		}

	/**
	 * mise à  jour du clone de l'objet.
	 * 
	 * @param objclone : objet clone redeviendra equals.
	 */
	public void setEqualTo(Object objclone)
		{
		// Throws ClassCastException when objclone is not an Options. Children are updated in place
		// when both sides have one, so existing references held by others stay valid.
		try
			{
			Options other = (Options) objclone;
			if (this.hardOptions == null)
				{
				if (other.hardOptions != null)
					{
					// A missing child is built by the factory and filled before being set, so
					// listeners receive the fully copied object.
					HardOptions copy = OptionsFactory.createHardOptions();
					copy.setEqualTo(other.hardOptions);
					this.setHardOptions(copy);
					}
				}
			else if (other.hardOptions == null)
				{
				this.setHardOptions(null);
				}
			else
				{
				this.hardOptions.setEqualTo(other.hardOptions);
				}
			if (this.ihmOptions == null)
				{
				if (other.ihmOptions != null)
					{
					IhmOptions copy = OptionsFactory.createIhmOptions();
					copy.setEqualTo(other.ihmOptions);
					this.setIhmOptions(copy);
					}
				}
			else if (other.ihmOptions == null)
				{
				this.setIhmOptions(null);
				}
			else
				{
				this.ihmOptions.setEqualTo(other.ihmOptions);
				}
			if (this.paths == null)
				{
				if (other.paths != null)
					{
					Paths copy = OptionsFactory.createPaths();
					copy.setEqualTo(other.paths);
					this.setPaths(copy);
					}
				}
			else if (other.paths == null)
				{
				this.setPaths(null);
				}
			else
				{
				this.paths.setEqualTo(other.paths);
				}
			if (this.personalisation == null)
				{
				if (other.personalisation != null)
					{
					Personalisation copy = OptionsFactory.createPersonalisation();
					copy.setEqualTo(other.personalisation);
					this.setPersonalisation(copy);
					}
				}
			else if (other.personalisation == null)
				{
				this.setPersonalisation(null);
				}
			else
				{
				this.personalisation.setEqualTo(other.personalisation);
				}
			this.setSaveAllValuesEchoMax(other.saveAllValuesEchoMax);
			// Runs last, so the source's flag becomes the final value whatever the earlier setters
			// triggered through the self-registered listener.
			this.setDataChanged(other.isDataChanged());
			}
		catch(PropertyVetoException pe)
			{
			// A veto on any setter stops the copy at that point. Properties after it keep their
			// old values, and nothing is thrown to the caller.
			new AppliError(pe).processException();
			}
		}

	/**
	 * determination des proprietes à  comparer.
	 * 
	 * @param propertyname nom de la propriete à  comparer.
	 * @return true si la propriete est à  comparer.
	 */
	public boolean isEqualProperty(String propertyname)
		{
		// These are the same five properties compared by equals.
		if ("hardOptions".equals(propertyname))
			{
			return true;
			}
		if ("ihmOptions".equals(propertyname))
			{
			return true;
			}
		if ("paths".equals(propertyname))
			{
			return true;
			}
		if ("personalisation".equals(propertyname))
			{
			return true;
			}
		if ("saveAllValuesEchoMax".equals(propertyname))
			{
			return true;
			}
		return false;
		}

	/**
	 * le flag de modification l'utilisation normale est de remettre automatiquement à&nbsp;false lorsque
	 * l'enregistrement est sauve. dans l'utilisation « migration », on declenchera soi-même le flag (par exemple du
	 * mode Master vers Application Manager).
	 */
	private transient boolean dataChanged;

	public boolean isDataChanged()
		{
		return this.dataChanged;
		}

	public boolean getDataChanged()
		{
		return this.isDataChanged();
		}

	public void setDataChanged(boolean value)
		{
		// Boxed so the bean event carries Objects. PropertyChangeSupport sends nothing when old
		// and new are equal.
		Boolean oldDataChanged = this.dataChanged;
		this.dataChanged = value;
		this.propertyChangeListeners
		        .firePropertyChange("dataChanged", oldDataChanged, Boolean.valueOf(this.dataChanged));
		}

	/**
	 * implementation d'un traitement pour les evenements XML.
	 * 
	 * @param xev l'evenement Xml.
	 */
	public void xmlEvent(XmlEvent xev)
		{
		// Events are forwarded only to children that exist, in the order hardOptions, ihmOptions,
		// paths, personalisation.
		if (this.hardOptions != null)
			{
			this.hardOptions.xmlEvent(xev);
			}
		if (this.ihmOptions != null)
			{
			this.ihmOptions.xmlEvent(xev);
			}
		if (this.paths != null)
			{
			this.paths.xmlEvent(xev);
			}
		if (this.personalisation != null)
			{
			this.personalisation.xmlEvent(xev);
			}
		}

	/**
	 * demande de liberation d'un composant editable issu de cet objet.
	 * 
	 * @see ObjEditor
	 * @param c le composant precedemment edite.
	 */
	public void releaseComponentEditor(Component c)
		{
		// Calling this twice is harmless: the plugger is cleared after stopping, so a second call
		// does nothing.
		if (this.swingPlugger != null)
			{
			try
				{
				this.swingPlugger.stop();
				} // fin try
			catch(AppliException ae)
				{
				// The checked failure is wrapped because the ObjEditor signature allows no
				// AppliException.
				throw new AppliRuntimeException(ae);
				} // fin catch
			this.swingPlugger = null;
			}
		}

	/**
	 * declenchement de la diffusion des informations de l'objet par un producteur d'informations.
	 * 
	 * @see DataSource
	 * @param prod l'objet diffuseur (il implemente la partie serveur d'un "bus de donnees")
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException
		{
		// A second publication without revokeDatas first throws IllegalStateException.
		if (this.dataSourceSupport != null)
			{
			throw new IllegalStateException("revoke non fait");
			}
		this.dataSourceSupport = this.createDataSourceSupport();
		this.dataSourceSupport.setDatasAvailable(prod);
		}

	/**
	 * retrait de la diffusion des informations de l'objet.
	 */
	public void revokeDatas() throws AppliException
		{
		if (this.dataSourceSupport == null)
			{
			// Revoking when nothing is published is a no-op.
			return;
			}
		try
			{
			this.dataSourceSupport.revokeDatas();
			} // fin try
		finally
			{
			// The field is cleared even if revocation throws, so a later setDatasAvailable is not
			// blocked.
			this.dataSourceSupport = null;
			}
		}

	public DAbstractAction[] getActionsGenerales()
		{
		return null;
		}

	public DAbstractAction[] getActionsIhm()
		{
		return null;
		}

	/**
	 * la creation du support d'objet "DataSource".
	 * 
	 * @return l'objet support d'un "bus de donnees".
	 */
	protected DataSourceSupport createDataSourceSupport()
		{
		// Returns the existing support when present. Through setDatasAvailable this field is
		// always null at this point, so a new support is built.
		if (this.dataSourceSupport != null)
			{
			return this.dataSourceSupport;
			}
		return new OptionsDataSourceSupport();
		}

	/**
	 * support de la partie serveur d'un "bus de donnees".
	 * 
	 * @see DataSourceSupport
	 */
	protected DataSourceSupport dataSourceSupport; // objet interne support du "bus de donnees"

	/**
	 * interrogation de l'existence de diffusion des donnees.
	 * 
	 * @return true si des donnees sont diffusees
	 */
	public boolean isDatasAvailable()
		{
		if (this.dataSourceSupport == null)
			{
			return false;
			}
		return this.dataSourceSupport.isDatasAvailable();
		}

	/**
	 * creation du composant editable de l'objet.
	 * 
	 * @see ObjEditor
	 * @return le composant representant l'objet en cours d'edition (associe à  son editeur).
	 */
	protected Component createComponentEditor()
		{
		return new OptionEditor();
		}

	/**
	 * fourniture des definitions de clef/[valeurs] de macro traduction pour l'editeur. methode à&nbsp;surcharger
	 * eventuellement pour ajouter des elements. NB: la classe peut etre amelioree pour posseder une variable de
	 * macros propre à&nbsp;l'objet, facilement alimentee et gerable de l'interieur de la classe.
	 * 
	 * @return la table des definitions de macros, ou null.
	 */
	protected HashMap getMacrosDefs()
		{
		// cle de macro = fr.callarex.options.Options
		return null;
		}

	/**
	 * composant editable de l'objet.
	 * 
	 * @see ObjEditor
	 */
	protected Component componentEditor;

	/**
	 * support du "plugging" des "infobus".
	 * 
	 * @see fr.ralbetor.infobus.SwingPlugger
	 */
	protected SwingPlugger swingPlugger; // objet interne support du "plugging" des "infobus"

	/**
	 * fourniture du composant editable de l'objet.
	 * 
	 * @see ObjEditor
	 * @return le composant editable de l'objet.
	 */
	public Component getComponentEditor()
		{
		// The editor component is created once and cached. Later calls reuse it.
		if (this.componentEditor == null)
			{
			this.componentEditor = this.createComponentEditor();
			}
		// A subclass may return null from createComponentEditor. In that case no plugger is
		// created.
		if (this.componentEditor == null)
			{
			return null;
			} // fin if
		  // creation du "plugger" et traverse de l'arbre
		this.swingPlugger = new SwingPlugger();
		// The base path comes from toString, for example "/fr.callarex.optionsextend.OptionsEx@3"
		// for the third instance built by the factory.
		this.swingPlugger.setRelativeItemBasePath("/" + this.toString());
		// definitions de macros de traduction "locale" d'entites, par clef, pour l'internationalisation
		this.swingPlugger.pushMacrosDefs(this.getMacrosDefs());
		// enregistrement des composants pour rendre "pluggable" les infobus.
		this.swingPlugger.traverse(this.componentEditor);
		try
			{
			// start runs only after traverse has registered the components.
			this.swingPlugger.start();
			} // fin try
		catch(AppliException ae)
			{
			throw new AppliRuntimeException(ae);
			} // fin catch
		return this.componentEditor;
		}

	/**
	 * reponse à  l'interrogation sur la possibilite de la liberation du composant.
	 * 
	 * @see ObjEditor
	 * @param c le composant precedemment edite.
	 * @return false si la liberation est impossible (edition en cours, altere, modifie, de donnees non alterees).
	 */
	public boolean isReleasableComponentEditor(Component c)
		{
		// Always allows release, whatever the editing state.
		return true;
		}

	/**
	 * identification de l'occurence.
	 * 
	 * @return la chaine identifiant l'objet
	 */
	public String toString()
		{
		return this.getClass().getName() + '@' + Integer.toString(this.idNum);
		}

	/**
	 * support de la partie serveur d'un "bus de donnees".
	 * 
	 * @see DataSourceSupport
	 */
	protected class OptionsDataSourceSupport extends DataSourceSupport
		{
		protected OptionsDataSourceSupport()
			{
			super(Options.this);
			}

		protected String[] getObjDataSourceNames()
			{
			return Options.OBJDATASOURCENAMES;
			}

		// retour des actions generales, si l'objet en permet
		protected DAbstractAction[] getActionsGenerales()
			{
			// Always true here, since Options implements ObjActionDescriptor. The result is
			// whatever getActionsGenerales returns, currently null.
			if (Options.this instanceof ObjActionDescriptor)
				{
				return ((ObjActionDescriptor) Options.this).getActionsGenerales();
				}
			return null;
			}

		protected ArrayList createItemProducers()
			{
			// Capacity 1 matches the single producer added below.
			ArrayList itemlist = new ArrayList(1);
			itemlist.add(this.createSaveAllValuesEchoMaxDataItemProducer());
			return itemlist;
			}

		protected DataItemProducer createSaveAllValuesEchoMaxDataItemProducer()
			{
			DefaultBeanDataItemProducer itprod =
			                                    new DefaultBeanDataItemProducer(Options.this, "saveAllValuesEchoMax");
			// The one bean property is exposed under four flavors, each through
			// NumberImmediateDataItem.
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;
			}
		} // fin de la classe dediee 'OptionsDataSourceSupport'
	} // fin de la classe 'Options'
