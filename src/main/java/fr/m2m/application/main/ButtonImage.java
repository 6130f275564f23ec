/*
 * Makes an ImageView act as a clickable button. setAction stores a Swing Action and installs a
 * click handler that calls doMouseClicked. doMouseClicked passes this view, the action and the
 * optional ActionListener to the IActionSwingPerform set by setActionSwingPerformer, but only when
 * both the button's own flag and the action are enabled. A separate circle can be wired to the
 * same click path, and a second circle can be shown or hidden to mark the button as active.
 */
package fr.m2m.application.main;

import java.awt.event.ActionListener;

import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Circle;

import javax.swing.Action;

public class ButtonImage extends ImageView {
	private Action action;
	private IActionSwingPerform actionPerformer;
	private Circle circleActif = null;
	ActionListener actL = null;
	private boolean enabled = true ;
	
	public ButtonImage() {
	}
	
	public ButtonImage(Image image) {
		super(image);
	}
	
    public ButtonImage(String url) {
    	super(url);

    }


    public void setAction(Action actionEditor) {
    	action = actionEditor;
    	   setOnMouseClicked(new EventHandler<MouseEvent>() {
    		   @Override
    	    	public void handle(MouseEvent event) {
    	    	    doMouseClicked();
    	    	}
    	    });
    }
 
    public Action getAction() {
    	return action;
    }
    
    public void doMouseClicked() {
    	// setDisable only blocks clicks on this view. A circle wired through setCircleForClic is a
    	// separate node, so this flag is what stops it from firing while the button is disabled.
    	if( !enabled ) return;
        if(action.isEnabled()) actionPerformer.actionPerformInSwing(this, null,action, actL);
    }
    
    public void setActionSwingPerformer(IActionSwingPerform swingPerform) {
    	actionPerformer = swingPerform;
    }
   
   public void setCircleForClic(Circle circle) {
		circle.setOnMouseClicked(new EventHandler<MouseEvent>() {
	    	@Override
	    	public void handle(MouseEvent event) {
	    	    doMouseClicked();
	    	}
	    });
   }
   
   public void setCircleActif(Circle circle) {
	   circleActif = circle;
   }
   
   public void setActif(boolean actif) {
	   if(circleActif != null) circleActif.setVisible(actif);
   }

   
   public void setActionListener(ActionListener actL) {
	   this.actL =actL;
   }

   /**
	 * Active/desactive le bouton
	 * 
	 * @param b
	 *            activation du bouton
	 */
   public void setEnabled(boolean b) {
	   enabled = b;
	   setDisable(!b);
   }


  
}
