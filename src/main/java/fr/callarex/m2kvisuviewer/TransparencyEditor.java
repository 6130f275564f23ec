package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Composant de modification de la transparence des 
 * entrees de la courbe US et de leur inclusion dans le calcul
 */
public class TransparencyEditor extends M2mJPanel {

  /** Ressources pour l'affichage textuel */
  private static final DresourceBundle res = DresourceBundle.getBundle(TransparencyEditor.class);

  /**
   * Width in pixels given to one input column, used by getWidth.
   */
  private static final int inputWidth = 28; // largueur d'une entree
  private static final int panelCritereWidth = 200; // largeur du panneau pour choisir le critere de recouvrement
  private PropertyChangeListener coveringCritereListener; // listener du critere de recouvrement
  private ChangeListener[] transparencyListeners; // listener de la transparence (1 pour chaque voie)
  private ActionListener[] enabledListeners;
  private boolean[] enabledInitialStates; // etat d'inclusion dans le calcul initial (false exclu du calcul, true inclu dans le calcul)
  private double[] transparencyInitialValues; // transparence initiale (sur une echelle de 0 a 100%)
  private int coveringCriterion; // critere de recouvrement
  private String coveringCriterionStr; // critere de recouvrement sous forme de String
  private ArrayList sliders; // curseurs gérant la transparence
  private int nbInputs; // nombre d'entrees
  private boolean transparencyEnabled=true; // affichage des curseurs de transparence
  private boolean coveringCriterionEnabled=true; // affichage du choix du critere de recouvrement

  private JRadioButton rbuttonMax;
  private JRadioButton rbuttonAverage;
  private JRadioButton rbuttonMin;
  private Color background= Color.RED;
  /**
   * Selects between the linear and the angular resource keys for tooltips and the dialog title.
   */
  private boolean linear; // vrai si la courbe US et lineaire (barre de calibre) faux si angulaire (camembere)

  public TransparencyEditor() {

  }

  public void setCoveringCriterionListener(PropertyChangeListener coveringCritereListener) {
    this.coveringCritereListener=coveringCritereListener;
  }

  public void setInputsTransparencyListeners(ChangeListener[] transparencyListeners) {
  	this.transparencyListeners=transparencyListeners;
  }

  public void setInputsEnabledListeners(ActionListener[] enabledListeners) {
    this.enabledListeners=enabledListeners;
  }

  public void setInputsEnabledInitialStates(boolean[] enabledInitialStates) {
    this.enabledInitialStates=enabledInitialStates;
  }

  public void setInputsTransparencyInitialValues(double[] transparencyInitialValues) {
    this.transparencyInitialValues=transparencyInitialValues;
  }

  /**
   * Creer le composant de modification de la transparence des
   * entrees de la courbe US et de leur inclusion dans le calcul
   * @param criterion int critere de recouvrement sur l'integralite de la courbe US, valeurs : 0 (average), 1 (min) ou 2 (max)
   * @return Component ce panneau contenant les parametres a modifier sur chaque entree de la courbe US
   */
  public Component create(int criterion) {
  	
  	this.setLayout(new BorderLayout());
  	
  	// Stored without validation; an out-of-range value makes update() throw.
  	coveringCriterion=criterion;
  	
    // panneau pour le critere de recouvrement
    if (coveringCriterionEnabled) {
    	M2mJPanel pan1=new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
    	ButtonGroup group = new ButtonGroup();
    	rbuttonMax = createCritereButton("max");
    	pan1.add(rbuttonMax);
    	group.add(rbuttonMax);    
    	rbuttonAverage = createCritereButton("average");
    	pan1.add(rbuttonAverage);
    	group.add(rbuttonAverage);    	
    	rbuttonMin = createCritereButton("min");
    	pan1.add(rbuttonMin);
    	group.add(rbuttonMin);    	
     	pan1.setBackground(background);
     	add(pan1,BorderLayout.NORTH);
    }
      
    // Done after the radio buttons so the listener arrays are validated before any input editor is
    // built.
    nbInputs=checkInputs();

    // panneau pour la transparence et l'inclusion de chaque entree en fonction du nombre d'entree    
    M2mJPanel pan2=new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
    sliders=new ArrayList();
    if (transparencyEnabled) {
      for(int i=0; i<nbInputs; i++)
        pan2.add(createOneInputEditor(i,transparencyListeners[i],transparencyInitialValues[i],enabledListeners[i],enabledInitialStates[i]));
    }else{
      for(int i=0; i<nbInputs; i++)
        pan2.add(createOneInputEditor(i,enabledListeners[i],enabledInitialStates[i]));      
    }
    pan2.setBackground(background);
    
    JScrollPane sp= new JScrollPane(pan2);
    sp.createHorizontalScrollBar();
    add(sp,BorderLayout.CENTER);
    
    // Selects the radio button for the initial criterion and enables or disables the sliders.
    update();
    return this;
  }
  
  private JRadioButton createCritereButton(String critere) {
  	final String inner_critere = critere;
  	JRadioButton rbutton = new JRadioButton(res.getString(critere));
  	rbutton.setBackground(background);
  	rbutton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
    			Object source = e.getSource();
    			// Only the newly selected button reacts, so deselection in the group fires
    			// nothing.
    			if(((JRadioButton)source).isSelected()) {
	    			setCoveringCriterionStr(inner_critere);
	    			PropertyChangeEvent evt = new PropertyChangeEvent(source,"coveringCriterionStr",null,coveringCriterionStr);
	    			// Throws NullPointerException if no criterion listener was set.
	    			coveringCritereListener.propertyChange(evt);
	    			update();
    			}
    		}
    	});
    	return rbutton;
  }
  
  private void update() {
  	// Radio buttons exist only when the covering criterion display is enabled.
  	if(coveringCriterionEnabled) {
  	switch(coveringCriterion) {
  		case 0: // average
  			rbuttonAverage.setSelected(true);
  			break;
  			
  		case 1: // min
  			rbuttonMin.setSelected(true);
  			break;
  			
  		case 2: // max
  			rbuttonMax.setSelected(true);
  			break;
  			
  		default:
  			throw new IllegalStateException("unexpected covering criterion ! : "+coveringCriterion);
  	}
  	}
  	// les curseurs de transparence ne sont actifs qu'avec le critere average
  	boolean state=false;
  	// Sliders are only enabled for average (0); min and max disable them.
  	if(coveringCriterion==0) {
  		state=true;
  	}
  	for(int i=0; i<sliders.size(); i++) {
  		((JComponent)sliders.get(i)).setEnabled(state);
  	}
  }

  /**
   * Verifie que les tableaux de listeners et de valeur d'initialisation 
   * possedent bien le meme nombre d'elements
   * @return int taille de chaque tableau, quand ils ont la meme taille
   * @throws IllegalStateException sinon
   */  
  private int checkInputs() {
   	// enabledListeners is dereferenced before its null check below when transparency is enabled.
   	if (transparencyEnabled) {
    	if (transparencyListeners==null)
        throw new IllegalStateException("transparency listeners must be set!");
      if (transparencyInitialValues==null)
        throw new IllegalStateException("transparency initial values must be set!");
      if (transparencyInitialValues.length!=transparencyListeners.length)
      	throw new IllegalStateException("transparencyInitialValues and transparencyListeners should have the same length!");
      if (transparencyListeners.length!=enabledListeners.length)
      	throw new IllegalStateException("transparencyListeners and enabledListeners should have the same length!");
    }
    if (enabledListeners==null)
      throw new IllegalStateException("enabled listeners must be set!");
    
    if (enabledInitialStates==null)
      throw new IllegalStateException("enabled initial states must be set!");
    if (enabledInitialStates.length!=enabledListeners.length)
      throw new IllegalStateException("enabledInitialStates and enabledListeners should have the same length!");

    // The count of inputs; zero gives an empty editor.
    return enabledListeners.length;
  }


  /**
   * Creer un composant de modification de l'inclusion (une checkbox)
   * au calcul pour une voie d'une courbe US, sans listener de transparence
   * @param inputId int identifiant de la voie pour afficher un tootltip avec le numero de voie
   * @param actionListener ActionListener listener gerant l'inclusion au calcul
   * @param selected boolean etat initial de l'inclusion au calcul
   * @return Component un panneau contenant le composant
   */
  private Component createOneInputEditor(int inputId, ActionListener actionListener, boolean selected) {
    // Transparency 0 and a null listener are passed, but the slider is only built when
    // transparencyEnabled is true.
    return createOneInputEditor(inputId, null, 0, actionListener, selected);
  }

  private Component createOneInputEditor(int inputId, ChangeListener changeListener, double transparency, ActionListener actionListener, boolean selected) {

    String toolTipText="";
    String inputLabel=null;
    if (linear)
      inputLabel=res.getString("inputLabelLinear");
    else
      inputLabel=res.getString("inputLabelAngular");
    // getString is not expected to return null here, so the label is normally prefixed; e.g. label
    // then " 3" for input 3.
    if (inputLabel!=null)
      toolTipText+=inputLabel+" ";
    toolTipText+=inputId;

    JSlider slider=null;
    if (transparencyEnabled) {
      slider=new JSlider(JSlider.VERTICAL);
      // Fractional transparency is truncated; the slider uses JSlider's default 0..100 range.
      slider.setValue((int)transparency);
      slider.addChangeListener(changeListener);
      // slider.getWidth() is 0 before layout, so only the 50-pixel height is meaningful.
      slider.setPreferredSize(new Dimension(slider.getWidth(),50));
      slider.setBackground(background);
      slider.setToolTipText(toolTipText);
      sliders.add(slider);
    }
    JCheckBox cb=new JCheckBox();
    cb.setSelected(selected);
    cb.addActionListener(actionListener);
    cb.setBackground(background);
    cb.setToolTipText(toolTipText);
    M2mJPanel panel = new M2mJPanel(new BorderLayout());
    if (slider!=null)
      panel.add(slider);
    panel.add(cb,BorderLayout.SOUTH);
    panel.setBackground(background);
    return panel;
  }


  /**
   * Methode de test de l'editeur de transparence
   * @param args String[]
   */
  public static void main(String[] args) {
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                             public void run() {
                                               TransparencyEditor editor = new TransparencyEditor();
                                               editor.setLinear(false);
                                               int nbInputs = 12;
                                               PropertyChangeListener coveringCritereListener=new PropertyChangeListener() {
                                                 public void propertyChange(PropertyChangeEvent evt){
                                                   System.out.println(evt.getPropertyName()+" : "+evt.getNewValue());
                                                 }
                                               };
                                               ChangeListener[] transparencyListeners = new ChangeListener[nbInputs];
                                               for (int i=0; i < transparencyListeners.length; i++) {
                                               	final int inner_i=i;
                                                transparencyListeners[i]=new ChangeListener() {
                                                	public void stateChanged(ChangeEvent e) {
                                                		JSlider source = (JSlider)e.getSource();
                                                		System.out.println("transparency change event value on input "+inner_i+" : "+source.getValue());
                                                	}                                                
                                                };
                                               }
                                               double[] transparencyInitialValues =new double[nbInputs]; 
                                               for (int i=0; i < transparencyInitialValues.length; i++) {
                                                 transparencyInitialValues[i]=100;
                                               }
                                               ActionListener enabledListeners[] = new ActionListener[nbInputs];
                                               for (int i=0; i<enabledListeners.length; i++) {
                                               	final int inner_i=i;
                                               	enabledListeners[i] = new ActionListener() {
                                               		public void actionPerformed(ActionEvent e) {
                                               			System.out.println("enabled action event on input "+inner_i);
                                               		}                                               		
                                               	};
                                               }
                                               boolean[] enabledInitialStates =new boolean[nbInputs]; 
                                               for (int i=0; i < enabledInitialStates.length; i++) {
                                                 enabledInitialStates[i]=true;
                                               }
                                               editor.setCoveringCriterionListener(coveringCritereListener);
                                               editor.setInputsTransparencyListeners(transparencyListeners);
                                               editor.setInputsTransparencyInitialValues(transparencyInitialValues);
                                               editor.setInputsEnabledListeners(enabledListeners);
                                               editor.setInputsEnabledInitialStates(enabledInitialStates);      
                                               editor.create(0);
                                               JDialog dialog=getDialog(editor);
                                               dialog.setVisible(true);
                                             }
                                           });
  }

  public int getWidth() {
  	// At most 8 inputs count toward width; e.g. 12 inputs gives max(200, 8*28=224) = 224, the rest
  	// reached by scrolling.
  	int nbInputsVisibles=Math.min(nbInputs, 8);
    return Math.max(panelCritereWidth, nbInputsVisibles*inputWidth);
  }

  public int getHeight() {
    // Base height 80, plus 30 for the criterion row and 55 for sliders: 165 with both.
    int h=80;
    if (coveringCriterionEnabled) 
    	h+=30;
    if (transparencyEnabled)
      h+=55;
    return h;
  }



  public void setTransparencyEnabled(boolean b){
  	transparencyEnabled = b;
  }

  public void setCoveringCriterionEnabled(boolean b){
  	coveringCriterionEnabled = b;
  }


  /**
   * Modifie le critere de recouvrement. Doit etre une des valeurs
   * 0 (average), 1 (min) ou 2 (max)
   * @param coveringCriterion int
   */
  public void setCoveringCriterion(int coveringCriterion) {
  	// Assigned before validation, so an invalid value stays stored even though this throws.
  	this.coveringCriterion=coveringCriterion;
  	switch (coveringCriterion) {
  		case 0:
  			coveringCriterionStr="average";
  			break;
  			
  		case 1:
  			coveringCriterionStr="min";
  			break;
  			
  		case 2:
  			coveringCriterionStr="max";
  			break;
  			
  		default:
  			throw new IllegalStateException("unexpected covering criterion ! : "+coveringCriterion);
  	}
  }
 
  
  /**
   * pour faciliter l'update de l'interface
   * @param str
   */
  private void setCoveringCriterionStr(String str) {
  	// Reverse mapping of setCoveringCriterion; unknown strings throw IllegalArgumentException.
  	coveringCriterionStr=str;
  	if(coveringCriterionStr.equals("average")) {
  		coveringCriterion=0;
  	}
  	else if(coveringCriterionStr.equals("min")) {
  		coveringCriterion=1;
  	}
  	else if(coveringCriterionStr.equals("max")) {
  		coveringCriterion=2;
  	}
  	else {
  		throw new IllegalArgumentException("unexpected covering criterion String representation ! : "+coveringCriterionStr);
  	}
  }
  	
  public void setBackground(Color color) {
  	super.setBackground(color);
  	// Only affects components created afterwards; call before create() to colour the whole editor.
  	background=color;
  }


  public static JDialog getDialog(TransparencyEditor editor) {

    String title=null;
    if (editor.linear)
      title=res.getString("titleLinear");
    else
      title=res.getString("titleAngular");

    // The cast assumes the application's main component is a Frame.
    JDialog dialog=new JDialog((Frame) ApplicationServeur.getMainComponent(),title);

    dialog.getContentPane().add(editor);
    // Size comes from the overridden getWidth and getHeight, not from layout, and resizing is off.
    dialog.setSize(editor.getWidth(),editor.getHeight());
    dialog.setResizable(false);
    dialog.setLocationRelativeTo(null);

    return dialog;
  }

  public void setLinear(boolean linear) {
    this.linear = linear;
  }
    
}
