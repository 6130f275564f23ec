package fr.callarex.configurationdecontrole;

/**
 * Classe representant un reglage; generee par DTD2JAVA.
 * <br>Methodes disponibles de l'interface:<br>
 * public void setTitre(String t)<br>
 * public void xmlEvent(XmlEvent xev)<br>
 * public void setTooltip(String t)<br>
 * public ReglageM2K()<br>
 *
 */
public class ReglageM2K implements fr.ralbetor.java.lang.DCloneable,fr.ralbetor.application.etat.DataChangedSupport,fr.ralbetor.javax.swing.tree.TreeNodeElement,fr.ralbetor.xml.dtd2java.XmlEventListener,fr.ralbetor.application.objet.ObjTextDescriptor,fr.ralbetor.application.objet.ObjActionDescriptor,fr.ralbetor.infobus.DataSource,fr.ralbetor.application.objet.ObjEditor
{
	public static final String DTD2JAVA_VERSION="1.0";

	public static final String TITRE="R\u00E9glage";
	public static final String TOOLTIP=
		"D\u00E9finition du R\u00E9glage";

	private static int occNum=0;
	private transient int idNum;

	protected transient java.beans.PropertyChangeSupport propertyChangeListeners=new java.beans.PropertyChangeSupport(this);

	protected transient java.beans.VetoableChangeSupport vetoableChangeListeners=new java.beans.VetoableChangeSupport(this);



	private transient javax.swing.tree.DefaultMutableTreeNode treeNode=new javax.swing.tree.DefaultMutableTreeNode(this,false);

	private transient boolean dataChanged;


	protected String titre=TITRE;
	protected String toolTip=TOOLTIP;
	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;
	protected java.awt.Component componentEditor;
	protected String actionDescriptor;
	protected fr.ralbetor.infobus.SwingPlugger swingPlugger;


	public ReglageM2K()
	{
		super();
		// Each instance takes the next number from a static, unsynchronized counter; it only feeds
		// toString, so concurrent construction can yield duplicate numbers.
		idNum=++occNum;

		fr.ralbetor.application.etat.DataChangedListener listener=
			new fr.ralbetor.application.etat.DataChangedListener();
		// Registered before any caller can add listeners, so this listener is always notified
		// first for every property change, including dataChanged.
		addPropertyChangeListener(listener);
	}// end constructor

//********** methodes d'ecoute/emission de changements de proprietes

	/**
	* @param l java.beans.PropertyChangeListener a ajouter a l'ecoute;
	*/
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/**
	* @param propertyName String
	* @param l java.beans.PropertyChangeListener Listener
	*/
	public synchronized void addPropertyChangeListener(String propertyName,java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName,l);
	}

	/**
	* @param l java.beans.PropertyChangeListener Listener
	*/
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/**
	* @param propertyName String
	* @param l java.beans.PropertyChangeListener Listener
	*/
	public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName,l);
	}

	/**
	* @param propertyName String
	* @return boolean
	*/
	public synchronized boolean hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	* @param evt java.beans.PropertyChangeEvent
	*/
	public void firePropertyChange(java.beans.PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue,boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public void firePropertyChange(String propertyName,int oldValue,int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public void firePropertyChange(String propertyName,Object oldValue,Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	//********** methodes d'ecoute/emission de changements de proprietes sous controle

	/**
	* @param l java.beans.VetoableChangeListener Listener à ajouter
	*/
	public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/**
	* @param l java.beans.VetoableChangeListener Listener à enlever
	*/
	public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}


	protected void doFirePropertyChange(String propertyName,int oldValue,int newValue)
	{
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue)
	{
		doFirePropertyChange(propertyName,
			oldValue?Boolean.TRUE:Boolean.FALSE,
			newValue?Boolean.TRUE:Boolean.FALSE);
	}

	/**
	* Procedure d'emission de modification de propriete pour la propriete specifiee.
	* @param propertyName String nom de la propriete a modifier
	* @param oldValue Object valeur initiale du complexe
	* @param newValue Object valeur finale du complexe
	*/
	protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
		if ("titre".equals(propertyName))
		{
			// The tree node displays the title, so it must be refreshed after listeners are
			// notified of a new titre.
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateNode(getTreeNode());
		}
	}



//********** methodes de TreeNodeElement

	/**
	* @return DefaultMutableTreeNode gestionnaire
	*/
	public javax.swing.tree.DefaultMutableTreeNode getTreeNode()
	{
		return treeNode;
	}

	public static ReglageM2K getReglageM2K(fr.ralbetor.javax.swing.tree.TreeNodeElement te)
	{
		javax.swing.tree.DefaultMutableTreeNode tn=te.getTreeNode();
		Object[] path=tn.getUserObjectPath();
		// Searching from the deepest user object outward returns the nearest enclosing ReglageM2K,
		// which is te itself when te is one; null when no ancestor qualifies.
		for(int i=path.length-1;i>=0;i--)
		{
			if (path[i] instanceof ReglageM2K)
				return (ReglageM2K)path[i];
		}
		return null;
	}

//********** methodes de DCloneable
	/**
	* @return Object un clone de l'objet. En cas d'echec, l'erreur est signalee par
	* fr.ralbetor.application.errtrace.AppliError puis relancee.
	*/
	public Object clone()
		throws CloneNotSupportedException
	{
		try
		{
			// The shallow copy shares propertyChangeListeners, vetoableChangeListeners, treeNode
			// and dataSourceSupport with the original, so events fired on the clone reach the
			// original's listeners and getTreeNode returns the original's node.
			ReglageM2K leclone= (ReglageM2K)super.clone();

			return leclone;
		}
		catch(CloneNotSupportedException ce)
		{
			new fr.ralbetor.application.errtrace.AppliError(ce).processException();
			throw ce;
		}
	}// end clone

	/**
	* Code de hachage non defini: lance une RuntimeException.
	* @return int
	*/
	public int hashCode()
	{
		// Any use of this object as a key in a HashMap or HashSet throws here, even though equals
		// is defined; instances can only live in lists or identity-based collections.
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	* Methode d'egalite generee.
	* @param obj Object comparaison
	* @return boolean
	*/
	public boolean equals(Object obj)
	{
		if (this==obj) return true;
		if ((obj==null) || !(obj instanceof ReglageM2K))
			return false;

		// The superclass is Object, which is not DCloneable, so this test is false and
		// super.equals is never consulted; every ReglageM2K therefore equals every other one.
		if ((fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(
			ReglageM2K.class.getSuperclass())) && !super.equals(obj))
			return false;

		return true;
	}// end equals

	/**
	 * Passage de valeurs d'un autre objet (sans effet ici)
	 * @param objclone Object source des valeurs
	 */
	public void setEqualTo(Object objclone)
	{
	}

	/**
	* @param propertyname String
	* @return boolean
	*/
	public boolean isEqualProperty(String propertyname)
	{
		return false;
	}

//********** methodes de DataChangedSupport

	public boolean isDataChanged()
	{
		return dataChanged;
	}

	public boolean getDataChanged()
	{
		return isDataChanged();
	}

	public void setDataChanged(boolean b)
	{
		// si changement -> notification
		Boolean oldb=dataChanged?Boolean.TRUE:Boolean.FALSE;
		dataChanged=b;
		// PropertyChangeSupport drops the event when old and new values are equal, so setting the
		// same value twice notifies only once.
		propertyChangeListeners.firePropertyChange("dataChanged",oldb,
					 (dataChanged?Boolean.TRUE:Boolean.FALSE));
	}

//************** methodes de XmlEventListener

	public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev)
	{}

//********* autres ecritures
	/**
	* Ecriture du titre de la balise
	* @param t String nouveau titre
	*/
	public void setTitre(String t)
	{
		// No property event is fired here, so the tree node is not refreshed; callers wanting the
		// display updated must use doFirePropertyChange("titre", ...).
		titre=t;
	}

	/**
	* Ecriture du tooltip
	* @param t String nouveau tooltip
	*/
	public void setTooltip(String t)
	{
		toolTip=t;
	}


//******** methodes de fr.ralbetor.application.objet.ObjEditor, ObjContainer

	public void releaseComponentEditor(java.awt.Component c)
	{
		if (swingPlugger != null)
		{
			try
			{
				swingPlugger.stop();
			}
			catch(fr.ralbetor.application.errtrace.AppliException ae)
			{
				throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
			}
			// Reached only if stop succeeded; on failure the plugger is kept so release can be
			// retried.
			swingPlugger=null;
		}
	}

	public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer prod)
		throws fr.ralbetor.application.errtrace.AppliException
	{
		// A second call without revokeDatas in between is refused so that the live data source is
		// never silently replaced.
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");

		dataSourceSupport=createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public void revokeDatas()
		throws fr.ralbetor.application.errtrace.AppliException
	{
		if (dataSourceSupport == null)
			return;
		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			// Cleared even when revoking throws, so setDatasAvailable can always be called again
			// afterwards.
			dataSourceSupport=null;
		}
	}

//***********

	public String getTitre()
	{
		return titre;
	}

	public String getToolTip()
	{
		return toolTip;
	}

	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
	{
		return null;
	}

	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm()
	{
		return null;
	}

	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport()
	{
		// Returns the existing instance instead of creating another; setDatasAvailable only calls
		// this when the field is null.
		if (dataSourceSupport != null)
			return dataSourceSupport;
		return new ReglageM2KDataSourceSupport();
	}

	public boolean isDatasAvailable()
	{
		if (dataSourceSupport == null)
			return false;
		return dataSourceSupport.isDatasAvailable();
	}

	protected java.awt.Component createComponentEditor()
	{
		return null;
	}

	protected java.util.HashMap getMacrosDefs()
	{
		return null;
	}

	public java.awt.Component getComponentEditor()
	{
		// The editor component is created once and cached; a null result is retried on every call.
		if (componentEditor == null)
			componentEditor=createComponentEditor();
		if (componentEditor == null)
			return null;

		/////////////////// swingPlugger
		releaseComponentEditor(componentEditor);
		swingPlugger=new fr.ralbetor.infobus.SwingPlugger();
		// The base path is built from toString(), so it embeds the per-instance counter; two
		// instances never share a path within one class load, but a clone keeps the same idNum and
		// therefore the same path.
		swingPlugger.setRelativeItemBasePath("/"+this.toString());

		swingPlugger.pushMacrosDefs(getMacrosDefs());
		swingPlugger.traverse(componentEditor);
		try
		{
			swingPlugger.start();
		}
		catch(fr.ralbetor.application.errtrace.AppliException ae)
		{
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
		}
		return componentEditor;
	}

	public boolean isReleasableComponentEditor(java.awt.Component c)
	{
		return true;
	}



	public String toString()
	{
		return getClass().getName()+"@"+Integer.toString(idNum);
	}


	protected class ReglageM2KDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport
	{
		protected ReglageM2KDataSourceSupport()
		{
			super(ReglageM2K.this);
		}

		protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
		{
			// Always true since the outer class implements ObjActionDescriptor; the outer
			// getActionsGenerales currently returns null.
			if (ReglageM2K.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor)
				return ((fr.ralbetor.application.objet.ObjActionDescriptor)ReglageM2K.this).getActionsGenerales();
			return null;
		}

		protected java.util.ArrayList createItemProducers()
		{
			return null;
		}
	}
}// end class
