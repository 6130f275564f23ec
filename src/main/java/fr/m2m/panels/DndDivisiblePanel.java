package fr.m2m.panels;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.EditorFactory;
import fr.m2m.javax.swing.MJOptionPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import javax.swing.JSplitPane;

public class DndDivisiblePanel extends DndPanel implements XMLSerialization
{
	/**
	 * Les traductions propres à cet objet
	 */
	private static final DresourceBundle res = DresourceBundle.getBundle(DndDivisiblePanel.class);


	/**
	 * nom d'évènement envoyé au composant collé à côté d'un composant existant
	 * suite à un drop du bouton souris. 
	 * Pas d'appel si copier-coller simple (clic pour copier puis clic pour coller)
	 * Notification avec en paramètre 'Component', le composant hôte
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_host = "fr.m2m.panels.DndDivisiblePanel.host";
	/**
	 * nom d'évènement envoyé à chaque drop du bouton souris sur un éditeur. 
	 * Pas d'appel si copier-coller simple (clic pour copier puis clic pour coller)
	 * Notification avec en paramètre 'Integer' qui représente la localisation du
	 * drop sur l'hôte. Chaque valeur possible prise par le paramètre est listé dans
	 * les champs statiques {TOP, BOTTOM, LEFT, RIGHT} (thread:EventQueue)
	 */
	public static final String EVT_hostDropLocation = "fr.m2m.panels.DndDivisiblePanel.hostDropLocation";
	/**
	 * nom d'évènement envoyé lorsque le composant se retrouve seul après une fusion
	 * Notification avec en paramètre 'Component', le composant central
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_isAlone = "fr.m2m.panels.DndDivisiblePanel.isAlone";
	/**
	 * nom d'évènement envoyé lorsque le composant redevient une feuille après une fusion
	 * Notification avec en paramètre 'Component', le composant central de la feuille opposée
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_isLeaf = "fr.m2m.panels.DndDivisiblePanel.isLeaf";
	/**
	 * nom d'évènement envoyé avant la destruction (ou avant le vidage de son contenu) 
	 * suite à un drop du bouton souris sur un éditeur. 
	 * Pas d'appel si copier-coller simple (clic pour copier puis clic pour coller)
	 * Notification avec en paramètre 'Boolean' de valeur 'true' (ou ce panneau
	 * lors d'un remplacement au centre)
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_destroyProcessing = "fr.m2m.panels.DndDivisiblePanel.destroyProcessing";
	/**
	 * nom d'évènement envoyé au nouveau composant inséré suite à un drop du bouton souris.
	 * Pas d'appel si copier-coller simple (clic pour copier puis clic pour coller)
	 * Notification avec en paramètre 'Boolean', le booléen a toujours la même valeur 'true'
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_created = "fr.m2m.panels.DndDivisiblePanel.created";
	/**
	 * nom d'évènement de réinitialisation.
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_reset = "fr.m2m.panels.DndDivisiblePanel.reset";
	/**
	 * nom d'évènement de mise à jour.
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_update = "fr.m2m.panels.DndDivisiblePanel.update";
	
	
	/**
	 * Le plus gros objet branché sur une infobus a un nom unique car plusieurs 
	 * Application peuvent être instanciées et chacun peut-être branchée sur un 
	 * canal différent
	 */
	public static final String EVT_mainContainerInfobusPlugged = "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusPlugged";
	/**
	 * Le plus gros objet débranché d'une infobus a un nom unique car plusieurs 
	 * Application peuvent être instanciées et chacun peut-être branchée sur un 
	 * canal différent
	 */
	public static final String EVT_mainContainerInfobusUnplugged = "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusUnplugged";
	/**
	 * Débranchement de l'objet. déjà débranché
	 */
	public static final String EVT_mainContainerSimulInfobusUnplugged = "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusUnplugged";
	/**
	 * Branchement (de débranché) à brancher
	 */
	public static final String EVT_mainContainerSimulInfobusPlugged = "fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerSimulInfobusPlugged";
	/**
	 * Envoyée en fin du processus de copier-coller.
	 * Notification avec en paramètre 'Component', l'ancien composant central
	 * (se reporter à la doc xml associée pour connaître la signification)
	 */
	public static final String EVT_endPaste = "fr.m2m.panels.DndDivisiblePanel.endPaste";
	




	/**
	 * Emplacement par défaut du séprateur dans le SplitPanel
	 */
	private static final double DEFAULT_PROPORTION_LOCATION = 0.5;

	/**
	 * Le panel de cet objet situé à gauche ou en haut dans le SplitPanel
	 */
	private DndDivisiblePanel panelLeftOrTop;



	/**
	 * Le panel de cet objet situé à droite ou en bas dans le SplitPanel
	 */
	private DndDivisiblePanel panelRightOrBottom;



	/**
	 * Le panel qui contient la source de l'opération courante de glissé-déposé ('drag and drop').
	 * Cet objet est non null uniquement lors d'une opération de glissé-déposé. A noté qu'il
	 * n'est pas lié au glissé-déposé implanté par l'API Java. Il s'agit d'une techique spécifique
	 * à ce composant
	 */
	private static DndDivisiblePanel dragEnterSource;





	private static final boolean mergeEnabled = true;


	/**
	 * this JsplitPane contains the left and right panel.
	 * If no split pane is present, it indicates that we have only one viewer showing.
	 * Otherwise, we can drop outside. So up to down, we have :
	 *		- UP (TOP) and DOWN (BOTTOM)
	 *		- LEFT and RIGHT
	 * If we have only one viewer, and if we want to remove it, we can not drop it 
	 * inside itself, we need to drop on outside area.
	 */
	private JSplitPane splitPane;





	/**
	 * Le composant de cet objet situé au centre (s'il existe)
	 */
	private Component componentCenter;



	/**
	 * lorsque drop non autorisé.
	 */
	private boolean dropEnabled = true;


	private boolean mergeProcessing;












	public DndDivisiblePanel()
	{
		setCustomizeDragOverCursor(true);
		empty();
	}

	public DndDivisiblePanel(Component c) 
	{
		setCustomizeDragOverCursor(true);
		empty();
		
		addComponentCenter(c);
	}


	public DndDivisiblePanel(int orientation, Component componentLeft, Component componentRight, double proportionalLocation) 
	{
		setCustomizeDragOverCursor(true);
		empty();

		// The casts throw ClassCastException unless both children are DndDivisiblePanel instances,
		// which is what the XML delegate passes when it rebuilds a split panel.
		panelLeftOrTop = (DndDivisiblePanel)componentLeft;
		panelRightOrBottom = (DndDivisiblePanel)componentRight;

		JSplitPane split = createJSplitPane(orientation, panelLeftOrTop, panelRightOrBottom);
		addSplitPane(split);

		// A negative proportion falls back to the default of 0.5; the value is used as the resize
		// weight, not as the divider position.
		if(proportionalLocation < 0)
			proportionalLocation = DEFAULT_PROPORTION_LOCATION;

		split.setResizeWeight(proportionalLocation);
	}





	public int getOrientation()
	{
		if(splitPane != null)
		{
			return splitPane.getOrientation();
		}
		else
		{
			// 0 is returned when there is no split; it is also the value of
			// JSplitPane.VERTICAL_SPLIT.
			return 0;
		}
	}


	public double getProportionalLocation()
	{
		try
		{
			//retourne si aucun séparateur
			if(splitPane == null)
				return DndDivisiblePanel.DEFAULT_PROPORTION_LOCATION;

			double proportionalLocation;
			if(splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT)
				proportionalLocation = ((double)splitPane.getDividerLocation()) / ((double)(splitPane.getWidth() - splitPane.getDividerSize()));
			else
				proportionalLocation = ((double)splitPane.getDividerLocation()) / ((double)(splitPane.getHeight() - splitPane.getDividerSize()));

			return proportionalLocation;
		}
		catch(Exception exc)
		{
			//en cas d'erreur de calcul, valeur par défaut
			return DndDivisiblePanel.DEFAULT_PROPORTION_LOCATION;
		}
	}


	/**
	 * retourne null si aucun séparateur.
	 */
	public Component getComponentLeft()
	{
		if(splitPane == null)
			return null;
		else
			return splitPane.getLeftComponent();
	}


	/**
	 * retourne null si aucun séparateur.
	 */
	public Component getComponentRight()
	{
		if(splitPane == null)
			return null;
		else
			return splitPane.getRightComponent();
	}


	public void addComponentCenter(Component c)
	{
		componentCenter = c;
		removeAll();
		
		add(componentCenter);
		validate();
	}



	public Component getComponentCenter()
	{
		return componentCenter;
	}




	public JSplitPane getSplitPane()
	{
		return splitPane;
	}







	private void addSplitPane(JSplitPane split)
	{
		splitPane = split;
		removeAll();
		
		add(splitPane);

		componentCenter = null;

		validate();
	}





	@Override
	protected void empty()
	{
		empty(true);
	}

	public void empty(boolean infobusPluggingEnabled)
	{
		//must be the first
		//explain: may to unpluggingSwingPlugger
		//unpluggingSwingPlugger can use a property on infobus
		if(infobusPluggingEnabled)
		{
			try
			{
				unplugContainer();
			}
			catch(AppliException e)
			{
				e.process();
			}

			swingPlugger = null;		
		}


		panelLeftOrTop = null;
		panelRightOrBottom = null;

		splitPane = null;
		addComponentCenter(new EmptyPanel());

		// During merge() this is skipped, because the empty() call inside merge() would otherwise
		// call merge() on the parent again while that parent is still being restructured.
		if(!mergeProcessing)
		{
			DndDivisiblePanel parent = getDndDivisiblePanelParent();
			if(parent != null)
				parent.merge();
		}

		update();
	}




	/*
	 * (componentCenter must not be null)
	 */
	private Component cut()
	{
		Component c = componentCenter;

		// Passing false leaves the swingPlugger running, so the caller can move the component
		// together with its existing plugger instead of unplugging it and plugging it again.
		empty(false);

		return c;
	}



	public DndDivisiblePanel getDndDivisiblePanelParent()
	{
		Container parent = getParent();

		while(parent != null)
		{
			if(parent instanceof DndDivisiblePanel)
			{
				return (DndDivisiblePanel)parent;
			}
			else
			{
				parent = parent.getParent();
			}
		}

		return null;
	}






	/**
	 * Appelé uniquement pour l'objet parent.
	 * On trouve dans les différentes affectations les symétries suivantes:
	 *   . componentCenter
	 *   . panelLeftOrTopN
	 *   . splitPaneN
	 *   . RIGHT et BOTTOM (panelRightOrBottomN)
	 */
	private void merge() 
	{
		//rien à fusionner si le panel n'est pas divisé
		if((panelLeftOrTop == null) || (panelRightOrBottom == null))
			return;

		try
		{
			//évite que le vidage ci-dessous ne relance une fusion sur le parent
			mergeProcessing = true;


			boolean leftOrTopIsLeafAndEmpty = panelLeftOrTop.isLeafAndEmpty();
			boolean rightOrBottomIsLeafAndEmpty = panelRightOrBottom.isLeafAndEmpty();


			// When both children are empty leaves, this panel becomes an empty leaf itself.
			// mergeProcessing stays true, so the nested empty() does not merge the parent from
			// here.
			if(leftOrTopIsLeafAndEmpty && rightOrBottomIsLeafAndEmpty)
			{
				empty();
			}
			else
			{
				DndDivisiblePanel usedPanel = null;

				if(leftOrTopIsLeafAndEmpty && !rightOrBottomIsLeafAndEmpty)
				{
					usedPanel = panelRightOrBottom;
				}
				else if(!leftOrTopIsLeafAndEmpty && rightOrBottomIsLeafAndEmpty)
				{
					usedPanel = panelLeftOrTop;
				}
				else
				{
					//nothing to do
					return;
				}

				// The surviving child's plugger moves up to this panel and is cleared on the
				// child, so a later unplug of the discarded child cannot stop the plugger this
				// panel now uses.
				swingPlugger = usedPanel.swingPlugger;
				usedPanel.swingPlugger = null;

				//le parent prend la place de usedPanel
				setEqualTo(usedPanel);


				// splitPane now holds usedPanel's split, because setEqualTo() copied it;
				// usedPanel's own fields still point to the same objects.
				if(usedPanel.splitPane == null)
				{
					//cas où usedPanel est une feuille
					addComponentCenter(componentCenter);

					if(componentCenter instanceof PropertyChangeListener)
					{
						DndDivisiblePanel parent = getDndDivisiblePanelParent();
						if(parent == null)
						{
							((PropertyChangeListener)componentCenter).propertyChange(new PropertyChangeEvent(this, EVT_isAlone, null, componentCenter));
						}
						else
						{	
							//note:
							//getAlternativeComponentCenter renvoie null s'il n'y a pas
							//de feuille opposée (et donc pas d'évènement déclenché)
							Component c = getAlternativeComponentCenter();
							if(c != null)  
							{
								((PropertyChangeListener)componentCenter).propertyChange(new PropertyChangeEvent(this, EVT_isLeaf, null, c));
							}
						}
					}
				}
				else
				{
					//cas où usedPanel est lui-même divisé
					addSplitPane(splitPane);
				}
			}
		}
		finally
		{
			// The flag is reset in finally, so an exception during a merge cannot leave later
			// empty() calls permanently unable to merge the parent.
			mergeProcessing = false;
			validate();
		}
	}





	private void setEqualTo(Object source)
	{
		DndDivisiblePanel panelClone = (DndDivisiblePanel)source;

		componentCenter = panelClone.componentCenter;

		panelLeftOrTop = panelClone.panelLeftOrTop;
		panelRightOrBottom = panelClone.panelRightOrBottom;

		splitPane = panelClone.splitPane;
	}



	private boolean isLeafAndEmpty()
	{
		boolean centerEmpty = 		(componentCenter instanceof EmptyPanel) ;

		if(centerEmpty && (panelLeftOrTop == null) && (panelRightOrBottom == null))
			return true;
		else
			return false;
	}






	@Override
	protected boolean dropVeto(EditorFactory factory, int dropOrientation) throws AppliException
	{
		if(!dropEnabled)
			return true;

		Class c = factory.getClassReplacementAuthorized();
		if(c == null)
		{
			return false;
		}


		//0 : drop au centre
		if(	c.isAssignableFrom(componentCenter.getClass()) && 
			(dropOrientation == 0))
		{
			//opération autorisée si le composant central est du type autorisé
			//par la factory et s'il s'agit d'un drop au centre

			return false;
		}
		else
		{
			MJOptionPane.showMessageDialog(
				res.getString("messageSingleton"), 
				res.getString("titleSingleton"),
				2);

			return true;
		}
	}






	@Override
	protected void dropComplete(Component transferedData) throws AppliException
	{	
		// Dropping onto a panel that is already split does nothing. getDragOverCursor() also marks
		// the center and same-axis edge drops as forbidden in that case.
		if(splitPane != null)
		{
			//pas d'insertion dans un panel déjà divisé
			return;
		}

		int orientation = getDropOrientation();	

		// dragEnterSource is set only by the first doDragEnter after a mouse press. Equality here
		// means the dragged component is a panel already in this tree, so the drop is a move, not
		// an insertion.
		if(dragEnterSource == transferedData)
		{
			//-à droite ou à gauche insertion dans le splitPane car
			//le drag a commencé dans cet enfant
			//-si au centre et commencé dans parent alors insert
			//dans le splitPane car il a fallu changer de viewer pour
			//acheminer

			DndDivisiblePanel paster;
			// The parent is captured before cut() runs, because cut() empties the source panel and
			// can merge its parent, which changes the hierarchy that getDndDivisiblePanelParent()
			// walks.
			DndDivisiblePanel componentCutParent = ((DndDivisiblePanel)transferedData).getDndDivisiblePanelParent();
			boolean sameParent =  
				(transferedData.getParent() == this.getParent());

			// cut() calls empty(false), so the source's swingPlugger is not unplugged or cleared
			// here; it is handed to paste() below and reused by the panel that receives the
			// component.
			Component componentCut = dragEnterSource.cut();
			if(componentCut == null)
				throw new IllegalStateException("component cut should not be null!");


			// Source and target are siblings, so pasting into their common parent replaces the
			// whole split. Pasting into this panel instead would nest the moved panel inside its
			// own sibling.
			if(sameParent)
			{
				//remplacement complet (que le transfer soit au centre
				//ou à gauche ou à droite
				paster = componentCutParent;
			}
			else
			{
				paster = this;
			}

			paster.paste(componentCut, orientation, ((DndDivisiblePanel)transferedData).swingPlugger);
		}
		else
		{
			//nouveau composant à insérer
			paste(transferedData, orientation, null);

			if(transferedData instanceof PropertyChangeListener)
			{
				//notifie le nouveau composant de sa création
				((PropertyChangeListener)transferedData).propertyChange(new PropertyChangeEvent(this, EVT_created, null, new Boolean(true)));
			}
		}

		update();
		//ne le notifie que dans le dropComplete, car si drop interdit la
		//méthode n'est pas appelée
	}



	/**
	 * Colle le composant soit au centre (remplacement du composant central),
	 * soit à côté du composant central en divisant ce panel.
	 */
	private void paste(Component component, int orientation, SwingPlugger plugger) throws AppliException
	{
		// The child references are cleared first so that isLeafAndEmpty() below depends only on
		// the center. This is valid because dropComplete() never pastes into a panel that is
		// already split.
		panelLeftOrTop = null;
		panelRightOrBottom = null;


		// An empty leaf is always filled at the center, whatever edge the drop was on, so an empty
		// cell is never split next to a placeholder.
		if(isLeafAndEmpty())
		{
			//cela équivaut à centrer le component à la place d'un actuel
			//DndDivisiblePnl vide
			orientation = 0;
		}


		//0 : centre, remplace directement
		if(orientation == 0)
		{
			if(!isLeafAndEmpty())
			{
				//note:
				//notifie avant que les composants soient viré
				//de manière à ce qu'il ponde enregistrer un destroy
				//car après il y aura plus rien
				//dans tous les cas il n'y a rien à notifier dans cette fonction
				//si la cellule était déja vide
				if(componentCenter instanceof PropertyChangeListener)
					((PropertyChangeListener)componentCenter).propertyChange(new PropertyChangeEvent(this, EVT_destroyProcessing, null, this));


				unplugContainer();
			}
				
			addComponentCenter(component);

			if(plugger == null)
			{
				plugContainer();
			}
			else
			{
				swingPlugger = plugger;
			}
		}
		else
		{
			//split the component and make pasted panel equal to parent source

			DndDivisiblePanel newPanel = null;
			DndDivisiblePanel existingPanel = null;
			int splitOrientation;

			panelLeftOrTop = new DndDivisiblePanel();
			panelRightOrBottom = new DndDivisiblePanel();

			switch(orientation)
			{
				case 1: //haut
					newPanel = panelLeftOrTop;
					existingPanel = panelRightOrBottom;
					splitOrientation = JSplitPane.VERTICAL_SPLIT;
				break;
				case 7: //gauche
					newPanel = panelLeftOrTop;
					existingPanel = panelRightOrBottom;
					splitOrientation = JSplitPane.HORIZONTAL_SPLIT;
				break;
				case 3: //droite
					newPanel = panelRightOrBottom;
					existingPanel = panelLeftOrTop;
					splitOrientation = JSplitPane.HORIZONTAL_SPLIT;
				break;
				case 5: //bas
					newPanel = panelRightOrBottom;
					existingPanel = panelLeftOrTop;
					splitOrientation = JSplitPane.VERTICAL_SPLIT;
				break;
				default:
					throw new IllegalStateException("unexpected orientation : "+orientation);
			}

			newPanel.addComponentCenter(component);

			// The existing center moves into a new child panel. That child takes this panel's
			// plugger, and the same plugger is cleared on this panel further down, so exactly one
			// panel owns it.
			existingPanel.unplugContainer();
			existingPanel.addComponentCenter(componentCenter);
			existingPanel.swingPlugger = this.swingPlugger;


			//notifie le composant existant de l'emplacement du drop
			if(componentCenter instanceof PropertyChangeListener)
				((PropertyChangeListener)componentCenter).propertyChange(new PropertyChangeEvent(this, EVT_hostDropLocation, null, new Integer(orientation)));


			//notifie le composant ajouté de son hôte
			if(component instanceof PropertyChangeListener)
					((PropertyChangeListener)component).propertyChange(new PropertyChangeEvent(this, EVT_host, null, componentCenter));


			// The old center is kept so it can go into EVT_endPaste after this panel has become a
			// pure split.
			Component oldCenter = componentCenter;
			componentCenter = null;
			swingPlugger = null;


			JSplitPane split = createJSplitPane(splitOrientation, panelLeftOrTop, panelRightOrBottom);
			// With a 0.5 resize weight, extra space is shared equally. The proportional divider
			// location only takes effect once the split pane has a size.
			split.setDividerLocation(0.5);
			split.setResizeWeight(0.5);
			addSplitPane(split);


			//NOTE:
			//-> branché une fois le SplitPanel créé
			if(plugger == null)
				newPanel.plugContainer();
			else
				newPanel.swingPlugger = plugger;


			if(component instanceof PropertyChangeListener)
				((PropertyChangeListener)component).propertyChange(new PropertyChangeEvent(this, EVT_endPaste, null, oldCenter));
		}
	}







	@Override
	public void mousePressed(MouseEvent e)
	{
		// The drag source is reset on every press, so a drag can never reuse a stale source from
		// an earlier gesture.
		dragEnterSource = null;
		super.mousePressed(e);
	}


	@Override
	protected void doDragEnter(DropTargetDragEvent dtde)
	{
		if(dragEnterSource == null)
			dragEnterSource = (DndDivisiblePanel)dtde.getDropTargetContext().getComponent();
	}











	@Override
	public PersistenceDelegate getPersistenceDelegate()
	{
		return new DndDivisiblePanelXmlPersistenceDelegate();
	}



	@Override
	public void updateAfterSerialization()
	{
		Component c = getComponentCenter();

		if((c != null) && (c instanceof XMLSerialization))
			((XMLSerialization)c).updateAfterSerialization();

		// The child panels are cast without a check because they are always DndDivisiblePanel,
		// which implements XMLSerialization.
		c = getPanelLeftOrTop();
		if(c != null)
			((XMLSerialization)c).updateAfterSerialization();

		c = getPanelRightOrBottom();
		if(c != null)
			((XMLSerialization)c).updateAfterSerialization();
	}














	protected static class DndDivisiblePanelXmlPersistenceDelegate extends PersistenceDelegate
	{
		protected static Expression getExpressionForConstructeur(Object oldInstance, Encoder out, String[] constructorPropertyNames) 
		{
			int nArgs = constructorPropertyNames.length;

			Class type = oldInstance.getClass();
			Object[] constructorArgs = new Object[nArgs];

			for (int i = 0; i < nArgs; i++) 
			{

				String name = constructorPropertyNames[i];

				try 
				{
					// Each property name maps to a getter by capitalizing its first letter, for
					// example "componentCenter" to getComponentCenter(). A missing getter leaves
					// that argument null and reports the error.
					Method getter = type.getMethod("get" + name.substring(0, 1).toUpperCase() + name.substring(1));
					constructorArgs[i] = getter.invoke(oldInstance);	
				}
				catch (Exception e) 
				{
					//ceci est un pb de prog car il est logique qu'il y aura 
					//des getter correspondants aux propriétés passées en paramètre
					//de constructeurs. si cela n'est pas le cas c'est ou mal saisi
					//ou par logique l'obget n'est pas restorable par des fichiers
					//xml
					new AppliException(e).process();
				}
			}

			return new Expression(oldInstance, oldInstance.getClass(), "new", constructorArgs); 
		}



		@Override
		protected Expression instantiate(Object oldInstance, Encoder out) 
		{
			if(!(oldInstance instanceof DndDivisiblePanel))
			{
				//ceci est un pb de prog
				new AppliException("Erreur prog: DndDivisiblePanelXmlPersistenceDelegate "+
					"uniquement pour DndDivisiblePanel").process();
				return null;
			}		
			else if(((DndDivisiblePanel) oldInstance).getSplitPane() == null)
			{
				//terminaison par une feuille
				return getExpressionForConstructeur(oldInstance, out, new String[]{"componentCenter"});
			}
			else
			{
				//propriété split pane existante
				return getExpressionForConstructeur(oldInstance, out, new String[]{"orientation", "componentLeft", "componentRight", "proportionalLocation"});
			}
		}
	}






	/**
	 * Branchement répercuté dans les splitPane et dans le componentCenter.
	 * Note: plug avec ou sans composant branchable associé
	 */
	@Override
	public void plugContainer() throws AppliException
	{
		//dissémination du plug container
		if(panelLeftOrTop != null)
			panelLeftOrTop.plugContainer();
		if(panelRightOrBottom != null)
			panelRightOrBottom.plugContainer();

		//composant -> branchage	
		if((componentCenter != null) && !(componentCenter instanceof EmptyPanel))	
		{	
			// A center that is itself a DndDivisiblePanel is flattened to its own center, as can
			// happen with restored XML structures. A nested split without a center cannot be
			// restored.
			if(componentCenter instanceof DndDivisiblePanel)
			{
				Component c = ((DndDivisiblePanel)componentCenter).getComponentCenter();
				if(c == null)
					throw new AppliException("illegal structure of viewers : can not be restored!");
				else
					addComponentCenter(c);
			}

			if(swingPlugger == null)
				swingPlugger = new SwingPlugger();

			swingPlugger.traverse(componentCenter);
			swingPlugger.start();
		}
	}


	/**
	 * Branchement de l'application puis notification
	 * (evt:'EVT_mainContainerInfobusPlugged' envoyé)
	 */
	public void plugMainContainer() throws AppliException
	{
		plugContainer();
		fireEvent(EVT_mainContainerInfobusPlugged, true);
	}


	/**
	 * Débranchement de l'application après notification
	 * (evt:'EVT_mainContainerInfobusUnplugged' envoyé)
	 */
	public void unplugMainContainer() throws AppliException
	{
		fireEvent(EVT_mainContainerInfobusUnplugged, true);
		unplugContainer();
	}




	/**
	 * Débranchement de l'application (déjà débranchée sur infobus)
	 */
	public void simulUnplugMainContainer() throws AppliException
	{
		fireEvent(EVT_mainContainerSimulInfobusUnplugged, true);
	}

	public void simulplugMainContainer() throws AppliException
	{
		fireEvent(EVT_mainContainerSimulInfobusPlugged, true);
	}






	public void notifyEvent(String evt)
	{
		//note: que ce soit le componenentCenter local ou un enfant
		//splitPane ils sont pris en compte
		fireEvent(evt, true);
	}




	/**
	 * Débranchement répercuté dans les splitPane et dans le componenentCenter 
	 * (EmptyPanel ou un composant réel).
	 */
	@Override
	public void unplugContainer() throws AppliException
	{
		//dissémination du plug container sur les splits
		if(panelLeftOrTop != null)
			panelLeftOrTop.unplugContainer();
		if(panelRightOrBottom != null)
			panelRightOrBottom.unplugContainer();

		if((componentCenter != null) && !(componentCenter instanceof EmptyPanel))
		{
			// Nested panels are unplugged recursively; this panel's own plugger is stopped but
			// kept, so plugContainer() can restart it.
			if(componentCenter instanceof DndDivisiblePanel)
				((DndDivisiblePanel)componentCenter).unplugContainer();

			if(swingPlugger != null)
				swingPlugger.stop();			
		}		
	}






	/**
	 * détermine si le drop est autorisé.
	 */
	@Override
	protected Cursor getDragOverCursor(int orientation)
	{
		Cursor cursor = super.getDragOverCursor(orientation);
		boolean divided = (splitPane != null);

		// dropEnabled is recomputed on every drag-over, and dropVeto() reads it. A split panel
		// refuses the center, and refuses any edge along the axis it is already split on.
		dropEnabled = true;

		switch(orientation)
		{
			case 1: //haut
			case 5: //bas
				if(divided && (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT))
					dropEnabled = false;
			break;

			case 7: //gauche
			case 3: //droite
				if(divided && (splitPane.getOrientation() == JSplitPane.VERTICAL_SPLIT))
					dropEnabled = false;
			break;

			case 0: //centre
				if(divided)
					dropEnabled = false;
			break;

			default:
				throw new IllegalStateException("unexpected orientation : "+orientation);
		}


		if(!dropEnabled)
			cursor = dragOverCursor_FORBIDDEN;


		return cursor;
	}




	public DndDivisiblePanel getPanelLeftOrTop()
	{
		return panelLeftOrTop;
	}

	public DndDivisiblePanel getPanelRightOrBottom()
	{
		return panelRightOrBottom;
	}






	private static JSplitPane createJSplitPane(int orientation, Component panelLeftOrTop, Component panelRightOrBottom)
	{
		JSplitPane split = new JSplitPane(orientation, panelLeftOrTop, panelRightOrBottom);
		split.setBorder(null);
		// The thin 3-pixel divider also sets the amount subtracted in getProportionalLocation().
		split.setDividerSize(3);
		return split;
	}


	/**
	 * note: une fois détruit rien ne peut être réutilisé (il vaut mieux s'en assurer
	 * notamment pour l'infobus).
	 */
	@Override
	public void destroy()
	{
		//note:
		//notifie avant que les composants soient viré
		//de manière à ce qu'il ponde enregistrer un destroy
		//car après il y aura plus rien
		fireEvent(EVT_destroyProcessing, true);

		super.destroy();
	}





	private void fireEvent(String eventId, boolean isBoolean)
	{
		if(panelLeftOrTop != null)
			panelLeftOrTop.fireEvent(eventId, isBoolean);
		if(panelRightOrBottom != null)
			panelRightOrBottom.fireEvent(eventId, isBoolean);

		// A listening center gets the event directly. Otherwise only the first listening child of
		// the center is notified. Split children are reached through the recursion above.
		if( componentCenter instanceof PropertyChangeListener)
		{
			if(!isBoolean)
				throw new UnsupportedOperationException("only boolean events are supported at this time!");

			((PropertyChangeListener)componentCenter).propertyChange(new PropertyChangeEvent(this, eventId, null, Boolean.TRUE));
		}
		else
		{
			//seul le premier sous-composant à l'écoute est notifié
			if((componentCenter != null) && (componentCenter instanceof Container))
			{
				Component[] children = ((Container)componentCenter).getComponents();
				if(children == null)
					return;
				for(int i=0; i<children.length; i++)
				{
					if(children[i] instanceof PropertyChangeListener)
					{	
						if(isBoolean)
							((PropertyChangeListener)children[i]).propertyChange(new PropertyChangeEvent(this, eventId, null, Boolean.TRUE));
						return;
					}
				}
			}
		}
	}






	/**
	 * This returns the center of the sibling leaf, or null when the parent has no other child or
	 * that sibling is itself split (its center is null then).
	 */
	private Component getAlternativeComponentCenter()
	{
		DndDivisiblePanel parent = getDndDivisiblePanelParent();
		if(parent == null)
		{
			return null;
		}
		else
		{
			//l'élément transmis est la feuille opposée (on regarde le parent, on
			//détermine si le this est à gauche (resp. à droite) et on va dans le
			//panelRight (resp. panelLeft) et on transmet alors son composant central

			if(parent.panelLeftOrTop == this)
			{
				if(parent.panelRightOrBottom == null)
					return null;
				else
					return parent.panelRightOrBottom.componentCenter;
			}
			else if(parent.panelRightOrBottom == this)
			{
				if(parent.panelLeftOrTop == null)
					return null;
				else
					return parent.panelLeftOrTop.componentCenter;
			}
			else
			{
				return null;
			}
		}
	}
}
