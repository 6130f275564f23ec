/*
 * Builds the scene nodes for one ArrowButton at a given offset: a gradient-filled arrow, a stroke
 * along its right point, and either a home icon for the first button or the label with an optional
 * extra-action icon. createSkin clears and refills listNode on each call and returns it, and
 * getWidthDrawn then gives the horizontal advance the menu uses to place the next button. Clicks
 * on the fill, icon or label go through buttonClicAction, which ignores them while disabled. The
 * extra-action icon calls buttonClicActionSupp without that check.
 */
package fr.m2m.javafx.controls;

import java.util.ArrayList;
import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Control;
import javafx.scene.control.SkinBase;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.text.Text;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class ArrowButtonSkin extends SkinBase<ArrowButton> {

    ArrowButton button;
    
    List<Node> listNode = new ArrayList<Node>();
    
    Text text;
    /**
     * A second Text in its own Scene, so that applyCss can resolve the font style before its width
     * is measured for widthDrawn.
     */
    private final Text textForSize;
    private final Scene sceneForSize;
    
    double widthDrawn=0;
    
    protected ArrowButtonSkin(ArrowButton control) {
        super(control);
        button = control;
        
        // Initialise le Text
        text = new Text();
        textForSize = new Text();
        sceneForSize = new Scene(new Group(textForSize));
        textForSize.setStyle("-fx-font: 20 arial;-fx-font-weight: bold;");
    }
    
    public void dispose() {
        listNode.clear();
    }
    
    /**
     * xStart and yStart give the button's top-left corner, and menu gives its height. widthDrawn
     * is the measured text width + 2 × marge + 2. A non-first button adds arrowSize and starts
     * arrowSize further left, so its notch lines up with the previous button's point. E.g. text 60
     * wide, xStart 100, not first: xStart becomes 80, widthDrawn is 102 + 20 = 122, and the tip is
     * at 80 + 122 + 20 = 222.
     */
    public List<Node> createSkin(int xStart, int yStart, final Control menu) {
        
        int marge = 20;
        int arrowSize = 20;
        
        listNode.clear();
        
        // Cree le path qui va contenir la forme du Bouton sauf le contour
        final Path pathFill = new Path();
        
        // et son contour ligne par ligne
        final Path pathLine = new Path();
        
        // definir le style du texte
        text.setStyle("-fx-font: 20 arial;-fx-font-weight: bold;");
        
        // mettre le texte du bouton
        text.setText(button.getText());
        
        textForSize.setText(button.getText());
        textForSize.applyCss();
        
        // mettre le texte dans une autre couleur si disable
        Color cc = Color.rgb(217, 217, 217);
        // Greys the label when the main Swing action exists and is disabled, independently of the
        // control's own disabled state.
        if (button.getAction() != null && !button.getAction().isEnabled())
        {
            cc = Color.rgb(148, 148, 148);
        }
        
        text.setFill(cc);
        
        text.setX(xStart+marge);
        // Places the baseline at half the menu height plus a quarter of the text height, which
        // roughly centres the label vertically.
        text.setY(yStart+menu.getHeight()/2+text.getLayoutBounds().getHeight()/4);
        
        widthDrawn=textForSize.getLayoutBounds().getWidth()+marge*2+2; 
        
        if(!button.isFirst) {
            xStart -= arrowSize;;
            widthDrawn += arrowSize;
        }
       
        // The fill runs along the top, out to a point 20 px past widthDrawn at mid-height, and
        // back along the bottom. Non-first buttons then cut in to a notch at mid-height, while the
        // first button keeps a straight left edge.
        MoveTo moveTo = new MoveTo(xStart, yStart);
      
        pathFill.getElements().add(moveTo);

        LineTo line=new LineTo(xStart+widthDrawn, yStart);
       
        pathFill.getElements().add(line);

        line=new LineTo(xStart+widthDrawn+20, yStart+menu.getHeight()/2);
       
        pathFill.getElements().add(line);

        line=new LineTo(xStart+widthDrawn, yStart+menu.getHeight());
       
        pathFill.getElements().add(line);

        line=new LineTo(xStart, yStart+menu.getHeight());
       
        pathFill.getElements().add(line);
        
        if (!button.isFirst) {
            line=new LineTo(xStart+20, yStart+menu.getHeight()/2);
            pathFill.getElements().add(line);
        }
        else {
            widthDrawn += arrowSize;
        }
        
        LinearGradient lg = getLinearGradient();
        
        pathFill.setFill(lg);
        pathFill.setStroke(null);
        
        pathFill.setOnMouseClicked(new EventHandler<MouseEvent>(){

            @Override
            public void handle(MouseEvent event) {
                buttonClicAction();
            }
        }); 

        //add the obj to the group
        listNode.add(pathFill);
        
        // For the first button, widthDrawn grew by arrowSize only after the fill was built. Moving
        // xStart left by the same amount keeps the outline below on the fill's point while the
        // reported width still covers it.
        if (button.isFirst) {
            xStart -= arrowSize;
        }
        
        // Dessin du contour ligne par ligne
        xStart+=0;
        
        // Only the right-hand chevron is stroked, forming the divider between neighbouring
        // buttons.
        MoveTo moveToLine=new MoveTo(xStart+widthDrawn, yStart);
       
        pathLine.getElements().add(moveToLine);

        LineTo lineLine=new LineTo(xStart+widthDrawn+20, yStart+menu.getHeight()/2);
       
        pathLine.getElements().add(lineLine);

        lineLine=new LineTo(xStart+widthDrawn, yStart+menu.getHeight());
       
        pathLine.getElements().add(lineLine);
        
        pathLine.setStroke(Color.rgb(64, 66, 67));
        pathLine.setStrokeWidth(1);
        
        //add the obj to the group
        listNode.add(pathLine);
        
        if (button.isFirst) {
            ImageView home = getHomeImage();
            // Centred in widthDrawn, shifted left by marge/2, and centred in the menu height; the
            // coordinates are not offset by xStart or yStart.
            home.setX(widthDrawn / 2 - home.getImage().getWidth() / 2 - marge/2);
            home.setY(menu.getHeight() / 2 - home.getImage().getHeight() / 2);
            listNode.add(home);
            
            if (getCurrentStateEx()==ArrowButton.ButtonArrowState.DISABLED) {
                ColorAdjust cAdjust = new ColorAdjust();
                cAdjust.setContrast(-0.5);
                cAdjust.setBrightness(-0.3f);
                home.setEffect(cAdjust);
            } else {
                home.setEffect(null);
            }
            
            home.setOnMouseClicked(new EventHandler<MouseEvent>(){
            @Override
                public void handle(MouseEvent event) {
                    buttonClicAction();
                }
            }); 
        }
        else {
            //add the obj to the group
            listNode.add(text);

            text.setOnMouseClicked(new EventHandler<MouseEvent>(){
            @Override
                public void handle(MouseEvent event) {
                    buttonClicAction();
                }
            }); 

            if (button.getActionSupp()!=null) {
                // The extra action's SMALL_ICON is cast to ImageIcon, and its description is
                // loaded as the JavaFX image URL. The icon sits flush against the right edge
                // before the point and is centred vertically.
                ImageIcon icon = (ImageIcon)button.getActionSupp().getValue(Action.SMALL_ICON);
                Image image = new Image(icon.getDescription());
                ImageView iv = new ImageView(image);
                iv.setX(xStart+widthDrawn-icon.getIconWidth());
                iv.setY(yStart+menu.getHeight()/2-icon.getIconHeight()/2);
                listNode.add(iv);
                
                iv.setOnMouseClicked(new EventHandler<MouseEvent>(){
                    @Override
                    public void handle(MouseEvent event) {
                        buttonClicActionSupp();
                    }
                });
            }
            
        }
        
        return listNode;
    }

    public double getWidthDrawn() {
        return widthDrawn;
    }
    
    protected void buttonClicAction() {
        // Clicks are ignored while the control is disabled or its state reads DISABLED, since
        // getCurrentStateEx checks both.
        if (getCurrentStateEx()==ArrowButton.ButtonArrowState.DISABLED) return;
        button.doClic();
    }
    
    protected void buttonClicActionSupp() {
        button.doClicActionSupp();
    }

    protected ImageView getHomeImage() {
        Image image= new Image(getClass().getResourceAsStream("icons/home.png"));
        ImageView iv = new ImageView(image);

        return iv;
    }
    
    protected ArrowButton.ButtonArrowState getCurrentStateEx() {
        if (button.isDisabled())
            return ArrowButton.ButtonArrowState.DISABLED;
        return button.getState();
    }
    
    /**
     * Chooses colours by state: LAST, CURRENT and DISABLED run top to bottom, and NEXT keeps the
     * default right-to-left direction (startX 1 to endX 0). OTHER takes the default branch and
     * leaves both colours null.
     */
    protected LinearGradient getLinearGradient() {
        
        Color colorStart=null;
        Color colorEnd=null;
        
        double startX=1;
        double startY=0;
        
        double endX=0;
        double endY=0;
        
        switch (getCurrentStateEx()) {
            case LAST:
                colorStart = Color.rgb(74, 79, 80);
                colorEnd = Color.rgb(107, 113, 115);
                
                startX=0;
                startY=0;
        
                endX=0;
                endY=1;
                break;
            case CURRENT:
                colorStart = Color.rgb(157, 157, 157);
                colorEnd = Color.rgb(128, 128, 128);
                
                startX=0;
                startY=0;
        
                endX=0;
                endY=1;
                break;
            case NEXT:
                colorStart = Color.rgb(242, 157, 41);
                colorEnd = Color.rgb(212, 97, 34);
                break;
            case DISABLED:
                colorStart = Color.rgb(74, 79, 80);
                colorEnd = Color.rgb(107, 113, 115);
                
                startX=0;
                startY=0;
        
                endX=0;
                endY=1;
                break;
            default:
 
        }
        
        Stop[] stops=new Stop[]{new Stop(0, colorStart),new Stop(1, colorEnd)};
        
        final LinearGradient lg=new LinearGradient(startX, startY, endX,  endY, true, CycleMethod.NO_CYCLE, stops);
        
        return lg;
    }
}
