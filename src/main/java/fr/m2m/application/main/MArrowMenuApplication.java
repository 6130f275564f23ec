/*
 * Swing menu panel that embeds a JavaFX scene, with arrow buttons in the centre and image buttons
 * on the right. updatePanelMenu creates the JFXPanel once and builds the scene on the FX thread;
 * later calls queue updateScene to rebuild it. Both button lists are guarded by the monitor of
 * listArrowButton and are copied under it before any loop reads them. Clicks come back through
 * actionPerformInSwing, which runs the action through ToolThread and then updates the arrow states
 * and the active circles. A bottom panel holds a status component and a calibration status
 * component side by side.
 */
package fr.m2m.application.main;

import fr.m2m.javafx.controls.ArrowButton;
import fr.m2m.javafx.controls.ArrowMenu;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.tools.ToolThread;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * 
 * <p>
 * Titre : MArrowMenuApplication</p>
 * <p>
 * Description : Composant de menu bouton avec des fleches</p>
 */

public class MArrowMenuApplication extends M2kMenuBoutonApplet implements IActionSwingPerform {
	
	/**
	 * Root of the FX scene, set by createScene on the FX thread. It stays null until the scene
	 * exists.
	 */
	private BorderPane borderPaneMenu;
	private AbstractAction actionHome;
	// Les fleches d'avancement du menu
	private final ArrayList<ArrowButton> listArrowButton = new ArrayList<ArrowButton>();
	/**
	 * Guarded by the same lock as listArrowButton, its monitor, not its own.
	 */
	private final ArrayList<ButtonImage> listButtonImage = new ArrayList<ButtonImage>();
	JFXPanel fxPan;
	/**
	 * Replaced by a new ArrowMenu on each updateScene and null before the first build.
	 */
	ArrowMenu menu ;
	FlowPane panelButton;
	
	/**
	 * Components currently in the bottom panel, kept so that the previous one can be removed when
	 * a new one is set.
	 */
	private JComponent status = null;
	private JComponent calibStatus = null;
	
	@Override
	public void updatePanelMenu()
	{
		// The JFXPanel is created only once, and only while panHaut is null. runLater defers
		// building the scene to the JavaFX thread, so borderPaneMenu is still null right after
		// this block.
		if (panHaut == null && fxPan == null)
		{
			fxPan = new JFXPanel();
			Platform.runLater(new Runnable()
			{
				@Override
				public void run()
				{
					initFX(fxPan);
				}
			});
			panCentre.add(fxPan, BorderLayout.NORTH);
		}
		// While borderPaneMenu is null, no rebuild is queued, because createScene calls
		// updateScene itself.
		if( borderPaneMenu != null ) {
			Platform.runLater(new Runnable()
				{
					@Override
					public void run()
					{
						updateScene();
					}
				});
		}
	}

	private void initFX(JFXPanel fxPanel) {
		Scene scene = createScene();
		fxPanel.setScene(scene);
	}
	private Scene createScene() {
		borderPaneMenu = new BorderPane();
		Scene fxScene = new Scene(borderPaneMenu);
		updateScene();
		return fxScene;
	}
	/**
	 * redessin du menu
	 */
	private void updateScene() {
		menu = new ArrowMenu();
		ArrowButton[] tabArrow = null;
		ButtonImage[] tabImage = null;
		// The lists are copied under the lock, and the loops below read the copies.
		synchronized(listArrowButton) {
			tabArrow = new ArrowButton[listArrowButton.size()];
			listArrowButton.toArray(tabArrow);
			tabImage = new ButtonImage[listButtonImage.size()];
			listButtonImage.toArray(tabImage);
		}
		for( ArrowButton butt : tabArrow) {
			menu.getButtons().add(butt);
			
			// The CURRENT arrow keeps its state. Every other arrow is reset to LAST if its action
			// is enabled, and to DISABLED if not.
			if(butt.getState() != ArrowButton.ButtonArrowState.CURRENT) {
				if(butt.getAction().isEnabled()){
					butt.setState(ArrowButton.ButtonArrowState.LAST);
				} else {
					butt.setState(ArrowButton.ButtonArrowState.DISABLED);
				}
			}
		}
		menu.setMinSize(800, 72);
		borderPaneMenu.setCenter(menu);
		// Invalidates the embedding Swing panel and repaints its parent, when there is one, so the
		// Swing side shows the new FX content.
		fxPan.invalidate();
		if(fxPan.getParent() != null) fxPan.getParent().repaint();

		int space= 40;
		
		// le Panel de la barre de boutons
		panelButton = new FlowPane(space,0);
		panelButton.setBackground(
                new Background(new BackgroundFill(Color.rgb(83,87,88),CornerRadii.EMPTY, Insets.EMPTY)));
		panelButton.setAlignment(Pos.CENTER_LEFT );
		borderPaneMenu.setRight(panelButton);
		double width = 0;
		double radius = 30;
		for( ButtonImage buttonImage : tabImage) {
			StackPane stack = new StackPane();
			double x = buttonImage.getX();
			double y = buttonImage.getY(); 

			// Each image sits over a transparent circle of radius 30 centred on the image's x and
			// y. Because the circle has a fill, it is still hit-tested, so it widens the click
			// area.
			Circle cc = new Circle(x,y,radius);
			stack.getChildren().add(cc);
			cc.setFill(Color.TRANSPARENT);
			buttonImage.setCircleForClic(cc);

			stack.getChildren().add(buttonImage);
			// Preferred width grows by 100 per image, for example 3 images give 300.
			width += 100;
		
			// Hidden ring drawn above the image; setActif shows it to mark the selected button.
			Circle ccc = new Circle(x,y,radius);
			ccc.setStroke(Color.GRAY);
			stack.getChildren().add(ccc);
			ccc.setFill(Color.TRANSPARENT);
			ccc.setEffect(new DropShadow(10,0D,0D,Color.rgb(235,235,235)));
			ccc.setVisible(false);
			buttonImage.setCircleActif(ccc);

			panelButton.getChildren().add(stack);
		}
		panelButton.setPrefWidth(width);
		
	}
	
	
	public void setHomeAction(AbstractAction action)
	{
		actionHome = action;
	}

	/**
	 * Suppression de tous les boutons de menu
	 */
	public void removeAllArrow()
	{
		synchronized(listArrowButton) {
			// The scene is not rebuilt here; the next updatePanelMenu call redraws it.
			listArrowButton.clear();
			listButtonImage.clear();
		}
	}

	/**
	 * Ajout de fleche.
	 *
	 * @param button bouton
	 */
	public void addArrow(ArrowButton button)
	{
		synchronized(listArrowButton) {
			listArrowButton.add(button);
			// Registers this menu as the arrow's performer. The arrow appears only after the next
			// scene rebuild.
			button.setActionSwingPerformer(this);
		}
	}

	/**
	 * Enleve un bouton
	 *
	 * @param button bouton
	 */
	public void removeArrow(ArrowButton button)
	{
		synchronized(listArrowButton) {
			listArrowButton.remove(button);
			button.setActionSwingPerformer(this);
		}
	}

	/**
	 * Force l'activation d'un menu
	 *
	 * @param act action associee a l'icone de menu
	 */
	@Override
	public void setMenuActif(AbstractAction act)
	{
		ArrowButton[] tabArrow = null;
		ButtonImage[] tabImage = null;
		synchronized(listArrowButton) {
			tabArrow = new ArrowButton[listArrowButton.size()];
			listArrowButton.toArray(tabArrow);
			tabImage = new ButtonImage[listButtonImage.size()];
			listButtonImage.toArray(tabImage);
		}
		// Arrows are searched before image buttons. The first control whose action is the same
		// object (identity, not equals) is clicked and the search stops. If nothing matches,
		// nothing happens.
		for( ArrowButton butt : tabArrow)
		{
			if( butt.getAction() == act) {
				butt.doClic();
				return;
			}
		}
		for( ButtonImage butt : tabImage) {
			if( butt.getAction() == act) {
				butt.doMouseClicked();
				return;
			}
		}
	}


	/**
	 * Change l'icone d'un menu
	 *
	 * @param act action associee a l'icone de menu
	 * @param im icone a changer pour le bouton associe a l'action
	 */
	@Override
	public void setIconEvolueMenu(AbstractAction act, ImageIcon im)
	{
		if( act == null || listArrowButton == null) return;
		ArrowButton[] tabArrow = null;
		synchronized(listArrowButton) {
			tabArrow = new ArrowButton[listArrowButton.size()];
			listArrowButton.toArray(tabArrow);
		}
		for(ArrowButton butt : tabArrow)
		{
			if( butt.getAction() == act)
			{
				// Only the first arrow with this action gets the icon, and image buttons are not
				// searched. A rebuild is queued only once the scene has been built, that is when
				// menu is not null.
				butt.setIconForActionSupp(im);
				if( menu != null )
				{
					Platform.runLater(new Runnable() {
					    @Override public void run() {
					    	updateScene();
					    }
					});
				}
				return;
			}
		}
	}

	
	@Override
	public void actionPerformInSwing(final Object source, ArrowButton button,final Action action,final ActionListener actL) {
		// Declenche l'action meme si le bouton n'est pas enabled
      ToolThread.runNowOrLater(new Runnable()
      {
        @Override
        public void run()
        {
          doActionPerformed(action, new ActionEvent(source, 0, "action"));
          if(actL != null) actL.actionPerformed(new ActionEvent(this,0,"Action"));
        }
      });

	  // currentSelect remembers the arrow that was CURRENT before this click. selectChanged
	  // becomes false when the clicked control must not take the selection.
	  ArrowButton currentSelect = null;
	  boolean selectChanged = true;
      ArrowButton[] tabArrow = null;
      ButtonImage[] tabImage = null;
      synchronized(listArrowButton) {
    	tabArrow = new ArrowButton[listArrowButton.size()];
    	listArrowButton.toArray(tabArrow);
    	tabImage = new ButtonImage[listButtonImage.size()];
    	listButtonImage.toArray(tabImage);
      }
      for(ArrowButton butt : tabArrow) {
	      if(butt.getState() == ArrowButton.ButtonArrowState.CURRENT) {
	    	  currentSelect = butt;
	    	  break;
	      }
      }
      // button is null when the source is a ButtonImage, which passes null. In that case no arrow
      // matches, and every arrow is reset to LAST or DISABLED.
      for(ArrowButton butt : tabArrow) {
      		if( butt == button ){
      		    // A disabled action or an UnfocusableButton action leaves the clicked arrow's
      		    // state unchanged and marks the selection as not changed.
      		    if( button.getAction().isEnabled() && !(button.getAction() instanceof UnfocusableButton)) {
      				button.setState(ArrowButton.ButtonArrowState.CURRENT);
      			} else {
      				selectChanged = false;
      			}
      		} else {
      			if(butt.getAction().isEnabled()) {
      				butt.setState(ArrowButton.ButtonArrowState.LAST);
      			} else {
      				butt.setState(ArrowButton.ButtonArrowState.DISABLED);
      			}
      		}	
      }
      
      for(ButtonImage butt : tabImage) {
			// Image buttons are matched by action identity. Every other image button loses its
			// active ring.
			if( butt.getAction() == action) {
      			if(!(butt.getAction() instanceof UnfocusableButton)) {
      				butt.setActif(true);
      			} else {
      				selectChanged = false;
      			}
      		}
			else {
    			  butt.setActif(false);
      		}
      }
      // Example: clicking an UnfocusableButton image resets every arrow above, so the arrow that
      // was CURRENT before gets its state back here.
      if( !selectChanged && currentSelect != null) {
			currentSelect.setState(ArrowButton.ButtonArrowState.CURRENT);
			
      }
      menu.requestLayout();
      
      
	}
	
	/**
	 * 
	 * Supprime tous les boutons du menu
	 */
	@Override
	protected void removeAllBoutonMenu()
	{
		// Clears the superclass's buttons first, then both local lists.
		super.removeAllBoutonMenu();
		removeAllArrow();
		
	}

	public  ButtonImage addButtonRight(AbstractAction action,String iconURL) {
		ButtonImage buttonImage;
		synchronized(listArrowButton) {
			// The image is loaded from iconURL here. The button is shown only after the next
			// updateScene.
			Image image = new Image(iconURL );
			buttonImage= new ButtonImage(image );
			buttonImage.setActionSwingPerformer(this);
			buttonImage.setAction(action);
			listButtonImage.add(buttonImage );
		}
		
		return buttonImage;

	}
	

	JPanel panel = null;
	/**
	 * Mise a jour de la barre d'etat
	 * Comparable avec la barre d'etat de la calibration.
	 *
	 * @param status composant d'etat
	 */
	public void setStatusBar(JComponent status)
	{
		// The bottom panel is created by whichever status setter runs first, and both setters
		// share it. The status goes in column 1 with weight 0.9 and the calibration status in
		// column 0 with weight 0.1, so extra width is split about 9 to 1.
		if (panel == null)
		{
			panel = new M2mJPanel();
			panel.setLayout(new GridBagLayout());
			panCentre.add(panel, BorderLayout.SOUTH);
			
		}
		// Passing null removes the current component and leaves its slot empty.
		if (this.status != null)
		{
			panel.remove(this.status);
		}
		if (status != null )
		{
			GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.HORIZONTAL ;
            c.weightx = 0.9;
            c.gridx = 1;
            c.gridy = 0;
            panel.add(status, c);
            panCentre.validate();
            panCentre.repaint();
		}
		this.status = status;
	}

	/**
	 * Affiche la barre d'etat de calibration
	 *
	 * @param status composant d'etat
	 */
	public void setCalibStatusBar(JComponent status)
	{
		if (panel == null)
		{
			panel = new M2mJPanel();
			panel.setLayout(new GridBagLayout());
			panCentre.add(panel, BorderLayout.SOUTH);
		}
        if (calibStatus != null)
        {
      	  panel.remove(calibStatus);
        }        			
        if (status != null)
        {
              GridBagConstraints c = new GridBagConstraints();
              // Fills both directions, unlike the main status, which fills only horizontally.
              c.fill = GridBagConstraints.BOTH;
              c.weightx = 0.1;
              c.gridx = 0;
              c.gridy = 0;
              panel.add(status, c);
              panCentre.validate();
              panCentre.repaint();
        }
        calibStatus = status;
	}
	
	public int getMenuHeight() {
		if(menu != null) {
			// Rounds the FX height up, so 72.2 gives 73. Returns 0 before the first build.
			return (int)Math.ceil(menu.getHeight());
		} else {
			return 0;
		}
	}
    
    @Override
    public void setAllMenuEnabled(boolean b)
    {
      // Iterates copies taken under the lock, like the other methods, and also sets every arrow
      // action's enabled flag, not just the button.
      ArrowButton[] tabArrow = null;
      ButtonImage[] tabImage = null;
      synchronized(listArrowButton) {
        tabArrow = new ArrowButton[listArrowButton.size()];
        listArrowButton.toArray(tabArrow);
        tabImage = new ButtonImage[listButtonImage.size()];
        listButtonImage.toArray(tabImage);
      }
      for(ArrowButton button : tabArrow)
      {
        // Disabling the action as well makes updateScene and actionPerformInSwing show these
        // arrows as DISABLED.
        button.getAction().setEnabled(b);
        button.setEnabled(b);
      }
      for(ButtonImage button : tabImage)
      {
          button.setEnabled(b);
      }
      if( menu != null ) menu.requestLayout();
    }





}
