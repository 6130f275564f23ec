/*
 * Builds a Swing editor panel with three areas. The center shows the shared view panel from
 * ParametresGEditor, the bottom holds a row of label panels that behave like radio buttons, and
 * the east strip holds a slider, a value field and min/max labels, each bound by InfoBus item name
 * under /$ControleCour. Clicking a bottom panel makes RadioPanelManager activate it and push that
 * panel's property value through CurrentPropertyConsumer onto the currentSliderProperty item.
 * updatePanelAndPlugInfobus installs the view panel and plugs its first child, and unplugInfobus
 * later unplugs it. PanelRoulette, ThreadTourne, Tourne and main form a standalone demo: a
 * horizontally wrapping wheel of text cells with an enlarged center cell, animated in 20 steps per
 * turn.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJSlider;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.DndDivisiblePanel;

import java.awt.BorderLayout;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.Vector;

import javax.infobus.InvalidDataException;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * As a ConsumerContainer it exposes its bus consumer through getVisitable, and the plug and unplug
 * methods connect the view panel to the bus.
 */
public class PocketEditor extends M2mJPanel implements ConsumerContainer {
	
	/**
	 * Ends up pointing at the shared ParametresGEditor.panelUnplugable, both after createEditor
	 * and after updatePanelAndPlugInfobus.
	 */
	private JPanel panelVues;
	private JPanel barreBoutons;
	private JPanel barreScroll; //Barre de scroll en bout de panel pour les parametres.
	/**
	 * One manager for every selectable bottom panel; its setActif writes through
	 * currentPropertyConsumer, so both fields are set before the constructor body runs
	 * createEditor.
	 */
	private final RadioPanelManager boutonsManager = new RadioPanelManager();
	private final CurrentPropertyConsumer currentPropertyConsumer = new CurrentPropertyConsumer();
	/**
	 * Assigned only in updatePanelAndPlugInfobus; unplugInfobus skips it while it is null, so
	 * unplugging before any plug does nothing.
	 */
	DndDivisiblePanel dndDivisiblePanel;

	public PocketEditor() {
		// Runs before the consumer receives its data item name, so the initial activation of the
		// Gain panel inside createBoutons already calls setValue on the consumer.
		createEditor();
		currentPropertyConsumer.setDataItemName("/$ControleCour/currentSliderProperty");
	}

	/**
	 * A one-element array holding only the property consumer.
	 */
	public Object[] getVisitable(){
		return new Object[]{currentPropertyConsumer};
	}

	public void createEditor() {
		// BorderLayout areas: views in CENTER, selection buttons in SOUTH, slider strip in EAST.
		setLayout(new BorderLayout());

		panelVues = new DndDivisiblePanel();
		barreBoutons = new JPanel();
		barreBoutons.setBorder(BorderFactory.createLineBorder(Color.GRAY)); // Pour indiquer clairement ou s'arrete la barre de boutons.
		barreScroll = createBarreScroll();

		// The CENTER area shows the shared static panel from ParametresGEditor.
		panelVues = ParametresGEditor.panelUnplugable;



		add(panelVues, BorderLayout.CENTER);

		add(barreBoutons, BorderLayout.SOUTH);
		add(barreScroll, BorderLayout.EAST);
		// Must come after barreBoutons is created, because createBoutons adds its panels to it.
		createBoutons();
	}

	/**
	 * Builds the east strip: current value field and unit on top, then the slider with a max value
	 * and unit row above it and a min value and unit row below it. Every widget gets its content
	 * from the bus through its data item name, so nothing here sets values directly.
	 */
	public JPanel createBarreScroll(){
		JPanel panel = new JPanel(new BorderLayout());
		//Bandeau du haut :
		JPanel haut = new JPanel(new FlowLayout(FlowLayout.CENTER));
		IbJtextField currentVal = new IbJtextField();
		currentVal.setDataItemName("/$ControleCour/currentSliderValue");
		haut.add(currentVal);
		IbJLabel currentUnit = new IbJLabel();
		currentUnit.setDataItemName("/$ControleCour/currentSliderUnit");
		haut.add(currentUnit);
		panel.add(haut, BorderLayout.NORTH);
		//-----------
		//Center slider avec chiffre max et min :
		JPanel center = new JPanel(new BorderLayout());
		// Range and position are driven through the sliderModel item bound on the next line.
		IbJSlider slider = new IbJSlider(1, 0, 100, 50);		
		slider.setDataItemName("/$ControleCour/sliderModel");
		center.add(slider, BorderLayout.CENTER);		
		JPanel text = new JPanel(new FlowLayout(FlowLayout.CENTER));
		IbJLabel extremumVal = new IbJLabel();
		extremumVal.setDataItemName("/$ControleCour/sliderMaxValue");
		text.add(extremumVal);
		// A new label is needed because a Swing component can sit in only one container; all three
		// unit labels listen to the same currentSliderUnit item.
		currentUnit = new IbJLabel(); // On reutilise currentUnit...
		currentUnit.setDataItemName("/$ControleCour/currentSliderUnit");
		text.add(currentUnit);
		center.add(text, BorderLayout.NORTH);
		// Fresh row panel for the min value, placed below the slider.
		text = new JPanel(new FlowLayout(FlowLayout.CENTER));
		extremumVal = new IbJLabel();
		extremumVal.setDataItemName("/$ControleCour/sliderMinValue");
		text.add(extremumVal);
		currentUnit = new IbJLabel(); // On reutilise currentUnit...
		currentUnit.setDataItemName("/$ControleCour/currentSliderUnit");
		text.add(currentUnit);
		center.add(text, BorderLayout.SOUTH);
		panel.add(center, BorderLayout.CENTER);
		
		return panel;		
	}

	/**
	 * Fills the bottom bar with JRadioPanels, registering each one with boutonsManager so a click
	 * selects it. Only Gain (0) and Tension (1) receive a property value; the others keep the
	 * default -1, so selecting any of them pushes -1 to the consumer.
	 */
	public void createBoutons(){					
		JPanel pan = new JRadioPanel();	
		pan.setBorder(BorderFactory.createRaisedBevelBorder());
		pan.add(new JBigLabel(" < ")); //fleche precedent

		// Gain starts active; setActif below also sets its lowered border and gray background.
		JRadioPanel panel = new JRadioPanel();  //le panel gain est actif des le depart
		panel.setBorder(BorderFactory.createLoweredBevelBorder());
		panel.add(new JBigLabel("Gain"));
		barreBoutons.add(panel);
		// The default background is saved before activation turns the panel gray, so
		// setActif(false) can restore the original look.
		panel.setInactiveColor(panel.getBackground());
		panel.setPropertyValue(0);
		boutonsManager.addRadioPanel(panel);
		// Marks Gain active and calls currentPropertyConsumer.setValue(0).
		boutonsManager.setActif(panel);
		
		panel = new JRadioPanel();		
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Tension"));
		panel.setPropertyValue(1);
		barreBoutons.add(panel);
		panel.setInactiveColor(panel.getBackground());
		boutonsManager.addRadioPanel(panel);
		
		// From here on no panel gets setPropertyValue, so each keeps -1.
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Créneau"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
			
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Cadence tir"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
				
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Fréq. éch."));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Retard"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Profondeur"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
				
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Porte"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Début porte"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Fin porte"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Hauteur porte"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Mode détection"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("DAC active"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Dac ajouter point"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Dac ajouter point"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Dac prof. point"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Dac gain point"));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("Ajout traj."));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		panel = new JRadioPanel();
		panel.setBorder(BorderFactory.createRaisedBevelBorder());
		panel.add(new JBigLabel("début traj."));
		panel.setInactiveColor(panel.getBackground());
		barreBoutons.add(panel);
		boutonsManager.addRadioPanel(panel);
		
		pan = new JRadioPanel();
		pan.setBorder(BorderFactory.createRaisedBevelBorder());
		// Plain JLabel in a panel that is never registered with boutonsManager, so clicks on it
		// change no selection.
		pan.add(new JLabel(" > ")); //fleche suivant
		barreBoutons.add(pan);

	}

	/**
	 * Panel that looks pressed (lowered border, gray background) when active and raised with its
	 * saved color otherwise; propertyValue stays -1 unless set.
	 */
	private static class JRadioPanel extends JPanel {				

		/**
		 * Stays null until setInactiveColor; a null background makes the component inherit its
		 * parent's background.
		 */
		private Color inactiveColor=null;

		int propertyValue = -1;

		public void setInactiveColor(Color c){
			inactiveColor=c;
		}			
		public void setActif(boolean actif){
			if(actif){
				setBorder(BorderFactory.createLoweredBevelBorder()); // s'enfonce quand il est sélectionné				
				setBackground(Color.GRAY);			
			}
			else{
				setBorder(BorderFactory.createRaisedBevelBorder()); // ressort le panel selectionné				
				setBackground(inactiveColor);			
			}
		}
		// Je stocke ca pour le slider (pour la property).
		public void setPropertyValue(int v){			
			propertyValue=v;
		}
		public int getPropertyValue(){
			return propertyValue;
		}
	}

	/**
	 * Keeps at most one registered panel active and listens for clicks on every panel it
	 * registers.
	 */
	private class RadioPanelManager implements MouseListener {
		private JRadioPanel currentActif = null;
		/**
		 * Raw Vector of registered panels; only addRadioPanel and removeRadioPanel touch it.
		 */
		private final Vector elements = new Vector();

		public void addRadioPanel(JRadioPanel panel){
			elements.add(panel);
			panel.addMouseListener(this);
		}
		public void removeRadioPanel(JRadioPanel panel){
			panel.removeMouseListener(this);
			elements.remove(panel);
		}
		/**
		 * Order: deactivate the old panel, activate the new one, push its property value, then
		 * record it. Example: Gain active, Tension clicked: Gain goes raised with its saved color,
		 * Tension goes lowered and gray, and the consumer receives 1.
		 */
		public void setActif(JRadioPanel panActif){	
			if(currentActif!=null){
				currentActif.setActif(false);
			}
			panActif.setActif(true);
			// Gestion du slider :
			// On demande au slider de changer la propertyId qu'il manipule.
			currentPropertyConsumer.setValue(panActif.getPropertyValue());
			currentActif = panActif;
		}
		public void mouseClicked(MouseEvent e) {
			// The component is a JRadioPanel because this listener is attached only in
			// addRadioPanel.
			JRadioPanel panel = (JRadioPanel) e.getComponent();
			// Clicking the panel that is already active is ignored, so the same value is not
			// pushed again.
			if (panel != currentActif) {
				setActif(panel);								
			}
		}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
	}

	/**
	 * Installs the shared view panel and plugs the DndDivisiblePanel that must be its first child;
	 * plugging errors arrive as AppliException and are handled by process().
	 */
	public void updatePanelAndPlugInfobus(){
		try {
			// on installe le panel de paramètres graphiques dans le PocketEditor
			panelVues=ParametresGEditor.panelUnplugable;
			// Adding the panel detaches it from any other parent, since a Swing component has a
			// single parent.
			add(panelVues,BorderLayout.CENTER);
			dndDivisiblePanel = (DndDivisiblePanel)ParametresGEditor.panelUnplugable.getComponent(0);
			dndDivisiblePanel.plugMainContainer();
		} catch (AppliException e) {
			e.process();
		}
	}

	// pas de plug ici : le plug des vues se fait dans updatePanelAndPlugInfobus.
	public void plugInfobus() throws AppliException {
	}


	/**
	 * Unplugs only what updatePanelAndPlugInfobus plugged; errors go through
	 * AppliException.process().
	 */
	public void unplugInfobus() {
		try {
			if(dndDivisiblePanel != null){
				dndDivisiblePanel.unplugMainContainer();
			}					
		}
		catch (AppliException e) {
			e.process();
		}
	}

	/**
	 * Bus consumer of /$ControleCour/currentSliderProperty. itemChanged rewrites any value that
	 * differs from the last one it saw, and setValue writes an Integer through dataItemSetValue.
	 */
	private class CurrentPropertyConsumer extends IbImmConsumerAdapter
	{		
		/**
		 * Last value seen in itemChanged; setValue calls from the manager do not update it.
		 */
		int lastVal=-1;

		public CurrentPropertyConsumer()
		{							
		}
		public void itemChanged(Object object){			
			// Expects a NumberImmediateDataItem holding an Integer; any other type fails with
			// ClassCastException.
			Object o = ((NumberImmediateDataItem)object).getValueAsObject();					
			int val = ((Integer)o).intValue();					
			// Example: lastVal -1, item becomes 1, so lastVal turns 1 and 1 is written back; a
			// later notification of 1 is ignored.
			if (val!=lastVal){						
				lastVal=val;		
				setValue(val);
			}
		}
		public void itemAvailable(Object itemCour, Object lastItem){
		}	

		public void setValue(int val){						
			try
			{				
				Integer myInt = new Integer(val);					
				dataItemSetValue(myInt);
			}
			catch (InvalidDataException ide)
			{
				// Invalid data is wrapped and reported, not rethrown.
				new AppliException(ide).process();
			}			
		}
	}

	/**
	 * Label whose font is twice the default size, for example 12 pt to 24 pt.
	 */
	private class JBigLabel extends JLabel{

		public JBigLabel(String s){
			super(s);
			Font f = this.getFont();
			float size = f.getSize();
			f = f.deriveFont(size*2);
			setFont(f);
		}
	}

	/**
	 * Scrolling wheel of text cells. buffer holds every cell side by side once (imageWidth wide),
	 * and paint copies slices of it so the strip wraps around. The focused cell is drawn in a
	 * separate 36 pt loupe, and move shifts everything by a fraction of a cell during animation.
	 */
	private static class PanelRoulette extends JPanel{

		VolatileImage buffer;
		VolatileImage loupe;
		VolatileImage loupe2;
		Graphics2D gBuff;
		String[] tabCellules; //contient les textes des différentes cellules
		int[] cellSize; //contient la taille de chaque cellule
		/**
		 * Index of the focused cell, kept in [0, length) by incrementeCellCour.
		 */
		public int numCellCour;  //contient le numéro de la cellule centrale (en focus)
		int imageWidth; //contient la longueur de la barre de roulette
		float fontCenterSize = 36f; //taille de la police de labels en focus.
		/**
		 * Fraction of a one-cell step, 0 at rest; its sign gives the direction.
		 */
		float move;
		int sizeCellCenter;
		/**
		 * Width of the area left of the center cell; the right area starts at offsetRight.
		 */
		int sizeLeft;
		int offsetRight;
		int offsetLoupe;


		public void setTabCellules(String[] cell){
			tabCellules = cell;
		}
		/**
		 * Wraps at both ends. Example with 7 cells: 6 plus 1 gives 0, and 0 minus 1 gives 6; only
		 * single steps are wrapped correctly.
		 */
		public void incrementeCellCour(int sens){
			numCellCour += sens;
			if (numCellCour < 0){
				numCellCour = tabCellules.length-1;
			}
			if (numCellCour >= tabCellules.length){
				numCellCour = 0;
			}
		}
		public void setCurrentMove(float m){
			move = m;
		}
		/**
		 * Measures cells and prebuilds the images. Each cell is its text width plus 20; the center
		 * width is the widest text at 36 pt plus 30, bumped by one when the panel width minus it
		 * is odd. Example: width 800, center 171, leftover 629 is odd, so center becomes 172,
		 * sizeLeft 314, offsetRight 486.
		 */
		public void init(Graphics g){
			FontMetrics fm = getFontMetrics(getFont());
			int cellMax = 0;
			int sizeMax = 0;
			// Without cells there is nothing to measure.
			if (tabCellules == null) return;
			int nbCellules = tabCellules.length;
			cellSize = new int[nbCellules];
			imageWidth = 0;
			for (int i = 0; i < nbCellules; i++){				
				cellSize[i] = fm.stringWidth(tabCellules[i]);
				cellSize[i] += 20; //marge de 10 pixels de chaque cote du texte
				imageWidth += cellSize[i];
				if (cellSize[i] > sizeMax){
					sizeMax = cellSize[i];
					cellMax = i;
				}
			}
			Font f2 = getFont();
			Font f3 = f2.deriveFont(this.fontCenterSize);
			fm = getFontMetrics(f3);
			sizeCellCenter = fm.stringWidth(tabCellules[cellMax]) + 30; //marge de 15 pixels de chaque cote
			int height = getHeight();
			int width = getWidth();
			if (((width-sizeCellCenter) % 2) != 0){
				sizeCellCenter++; //afin d'avoir une parfaite symétrie
			}
			sizeLeft = (width-sizeCellCenter) / 2;

			offsetRight = sizeLeft + sizeCellCenter;//pour dessiner la partie droite
			buffer = createVolatileImage(imageWidth, height);

			gBuff = buffer.createGraphics();
			gBuff.setColor(getBackground());
			gBuff.fillRect(0, 0, imageWidth, height);
			gBuff.drawLine(0, 0, imageWidth, 0);//pour "fermer" la barre en haut
			gBuff.drawLine(0, height-1, width, height-1);//pour "fermer" la barre en bas
			int x = 0;
			gBuff.setColor(Color.BLACK);
			// Half the font height is added to height/2 to bring the baseline near the vertical
			// middle.
			int textH = getFontMetrics(getFont()).getHeight()/2;//je n'arrive à avoir la bonne hauteur que comme ca... étrange...
			for(int i=0;i < nbCellules;i++){			
				gBuff.drawString(tabCellules[i], x+10, height/2 + textH - 2);
				x += cellSize[i];
			}
			//graduations en haut et en bas tous les 10 pixels
			for(x=0;x<imageWidth;x+=10){
				gBuff.drawLine(x,height-1,x,height-3-1);
				gBuff.drawLine(x,0,x,0+3);
			}
			gBuff.dispose();
			// loupe keeps the static background and frame; loupe2 is rebuilt from it each paint
			// with the moving text, so the frame is not redrawn.
			loupe = createVolatileImage(sizeCellCenter, height); // loupe contient le fond et le cadre de la cellule centrale
			loupe2 = createVolatileImage(sizeCellCenter, height); //loupe 2 contient les cellules animees
			gBuff = loupe.createGraphics();
			gBuff.setColor(getBackground());
			gBuff.fillRect(0, 0, sizeCellCenter, height);
			gBuff.setColor(Color.BLACK);
			Stroke str = StrokeFactory.createStroke(0, 2);
			gBuff.setStroke(str);
			gBuff.drawRoundRect(1, 1, sizeCellCenter-3, height-3, height/2, height/2);
			gBuff.setColor(new Color(230, 230, 230));
			gBuff.drawRoundRect(1, 1, sizeCellCenter-3, height-3, height/2, height/2);
			gBuff.dispose();

		}
		/**
		 * Per paint: rebuild images if needed, find the buffer offset shown right of center, draw
		 * the right part, compose and draw the loupe, fill any gap at the right edge from the
		 * buffer start, then draw the left part in one or two slices.
		 */
		public void paint(Graphics g){
			super.paint(g);
			int width = getWidth();
			int height = getHeight();
			int imageHeight = height;

			if (buffer == null ||
					buffer.validate(getGraphicsConfiguration()) == VolatileImage.IMAGE_INCOMPATIBLE ||//image devenue incompatible
					buffer.getHeight() != height ||
					buffer.getWidth() != width
					){
				init(g);
			}

			int offset = 0;
			int t = 0;
			// Sum of the widths up to and including the focused cell, i.e. the start of the next
			// cell. Example: widths 60, 80, 70 and focus 1 give 140.
			for(int i=0;i<numCellCour+1;i++){//+1 pour avoir le droit écart
				offset += cellSize[i];				
			}
			// ThreadTourne has already moved the focus, so the offset starts near the old position
			// and slides toward the new one. Example: move 0.25 with a focused width of 80
			// subtracts 60.
			if (move != 0){
				t = numCellCour;
				if (move < 0){//on avance vers la droite				
					t = numCellCour+1;
					if (t<0){
						t = tabCellules.length-1;
					}
					if (t >= tabCellules.length){
						t = 0;
					}
				}
				if (move > 0){//txt de droite vers la gauche
					offset -= (int) (cellSize[numCellCour] * (1.0 - move));
				}
				else offset += (int) (cellSize[t] * (1.0F + move));//txt de gauche vers la droite					
			}
			// Brings offset into [0, imageWidth).
			while(offset>=imageWidth){
				offset-=imageWidth;
			}
			while(offset<0){
				offset+=imageWidth;
			}

			//initialisations commune
			int sx1 = offset;
			int sx2 = imageWidth - 1;
			int y1 = 0;
			int y2 = height;
			// Source and destination rectangles have the same width, so slices are copied without
			// scaling.
			int dx1 = offsetRight;
			int dx2 = offsetRight+sx2-sx1;

			g.drawImage(buffer, dx1, y1, dx2, y2, sx1, y1, sx2, y2, null);//partie droite
			Graphics2D gLoupe = loupe2.createGraphics();
			gLoupe.drawImage(loupe, 0, 0, null);//fond et cadre de la loupe
			Font font1 = getFont();
			Font font2 = font1.deriveFont(this.fontCenterSize);
			int textH = getFontMetrics(font2).getHeight()/2;
			int textW = getFontMetrics(font2).stringWidth(tabCellules[numCellCour]);
			gLoupe.setFont(font2);
			// Clip is saved and restored around the loupe text drawing.
			Shape sh = gLoupe.getClip();
			gLoupe.setClip(0, 0, sizeCellCenter, height);
			if (move != 0){
				if (move>0){//for moving txt in Loupe, text is center and left
					// As move goes from 0.05 to 1, the focused text slides in from the right edge
					// of the loupe to the center while the previous cell exits left; both are
					// centered using the focused text width.
					gLoupe.drawString(tabCellules[numCellCour], (int)(sizeCellCenter*(1-move))+15+(sizeCellCenter-30-textW)/2, height/2 + textH - 10);
					t = numCellCour-1;
					if (t<0){
						t = tabCellules.length-1;
					}
					gLoupe.drawString(tabCellules[t], (int)(sizeCellCenter*(-move))+15+(sizeCellCenter-30-textW)/2, height/2 + textH - 10);
				}
				else{//for moving txt in Loupe, text is center and right
					// As move goes from -0.05 to -1, the focused text enters from the left while
					// the cell at numCellCour+1, focused before the backward step, exits right.
					gLoupe.drawString(tabCellules[numCellCour], (int)(sizeCellCenter*(-1-move))+15+(sizeCellCenter-30-textW)/2, height/2 + textH - 10);
					t = numCellCour+1;
					if (t >= tabCellules.length){
						t = 0;
					}
					gLoupe.drawString(tabCellules[t], (int)(sizeCellCenter*(-move))+15+(sizeCellCenter-30-textW)/2, height/2 + textH - 10);
				}
			}
			else{//texte fixe si rien ne bouge
				gLoupe.drawString(tabCellules[numCellCour], 15+(sizeCellCenter-30-textW)/2, height/2 + textH - 10);
			}
			gLoupe.setClip(sh); //clip de base pour reset
			gLoupe.setFont(font1);
			g.drawImage(loupe2, sizeLeft, 0, offsetRight-1, height-1, 0, 0, sizeCellCenter-1, height-1, null);//cellule centrale
			// Example: dx2 785 with width 800 copies buffer columns 0 to 15 into 785 to 800,
			// continuing the wheel.
			if (dx2 < width){//fin de la partie droite (bouclage sur le debut de la barre)
				dx1 = dx2;
				sx1 = 0;
				sx2 = width-dx2;
				y1 = 0;
				y2 = height;
				dx2 = width;
				g.drawImage(buffer, dx1, y1, dx2, y2, sx1, y1, sx2, y2, null);
			}
			int sizeRestantLeft = sizeLeft;
			offset = 0;//sx1
			// The left part ends where the focused cell starts: the sum of the widths before it.
			for(int i=0;i<numCellCour;i++){//taille de la partie gauche de l'image Loupe
				offset += cellSize[i];				
			}
			if (move != 0){
				t = numCellCour;
				if (move < 0){//on avance vers la droite				
					t = numCellCour+1;
					if (t<0){
						t = tabCellules.length-1;
					}
					if (t >= tabCellules.length){
						t = 0;
					}
				}
				if (move > 0){//txt de droite vers la gauche
					offset -= (int) (cellSize[numCellCour] * (1.0 - move));
				}
				else offset += (int) (cellSize[t] * (1.0F + move));//txt de gauche vers la droite					
				// A negative offset is wrapped once, here only while moving.
				if (offset < 0){
					offset += imageWidth;
				}
			}
			// Copies buffer columns up to offset so they end at sizeLeft. Example: sizeLeft 314,
			// offset 140: source 0 to 140 goes to 174 to 313, and the remaining 174 px come from
			// the buffer end in the next step.
			if (offset>=0){
				dx1 = sizeLeft-offset;
				if (dx1<0) dx1=0;
				dx2 = sizeLeft-1;
				sx1 = offset-sizeLeft;
				if (offset > sizeLeft){
					sx1 = offset-sizeLeft;
				}
				if (sx1<0) sx1=0;
				sx2 = offset;
				g.drawImage(buffer, dx1, y1, dx2, y2, sx1, y1, sx2, y2, null);
				sizeRestantLeft -= offset;
			}
			if (sizeRestantLeft>0){//deuxième partie de la partie gauche		
				sx1 = imageWidth-sizeRestantLeft;
				sx2 = imageWidth-1;
				dx1 = 0;
				dx2 = sizeRestantLeft;
				g.drawImage(buffer, dx1, y1, dx2, y2, sx1, y1, sx2, y2, null);
			}
		}
	}

	/**
	 * Advances the focus first, then runs 20 frames with move from sens*0.05 to sens*1, waiting
	 * for each repaint on the event thread, sleeping 5 ms between frames, and finally resets move
	 * to 0.
	 */
	private static class ThreadTourne extends Thread{
		PanelRoulette pr;
		int sens;
		public void setPanel(PanelRoulette pan){
			pr = pan;
		}
		public void setSens(int s){
			sens = s;
		}
		public void run(){
			pr.incrementeCellCour(sens);
			float nbMove = 20;
			for (int i=0;i<nbMove;i++){
				// nbMove is a float, so the division is fractional; for example sens -1 and i 4
				// give -0.25.
				pr.setCurrentMove(sens * (i+1)/nbMove);
				try{
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							pr.repaint();}});
					Thread.sleep(5);
				} catch (Exception e){}
			}
			pr.setCurrentMove(0);
			pr.repaint();
		}
	}

	/**
	 * Button action labeled ">>" for a positive direction and "<<" otherwise; each click starts a
	 * new ThreadTourne.
	 */
	private static class Tourne extends AbstractAction{

		PanelRoulette pr;
		int sens;

		public Tourne(PanelRoulette pan, int sens){
			if (sens > 0){
				putValue(NAME, ">>");
			}
			else{
				putValue(NAME, "<<");
			}
			pr = pan;
			this.sens = sens;
		}
		public void actionPerformed(ActionEvent e){
			ThreadTourne tt = new ThreadTourne();
			tt.setPanel(pr);
			tt.setSens(sens);
			tt.start();
		}
	};
	/**
	 * Demo: a full-screen frame with a wheel of seven labels and two step buttons; closing the
	 * window exits the JVM.
	 */
	public static void main(String[] args){
		JFrame frame = new JFrame();
		BufferCapabilities bc = frame.getGraphicsConfiguration().getBufferCapabilities();
		bc.isMultiBufferAvailable();
		bc.isPageFlipping();
		bc.isFullScreenRequired();
		GraphicsConfiguration gc = frame.getGraphicsConfiguration();
		frame.setUndecorated(false);
		DisplayMode mode = new DisplayMode(1280, 1024, 32, 60);
		// setFullScreenWindow shows the frame on its device before the content is added.
		gc.getDevice().setFullScreenWindow(frame);
		BufferedImage bi = new BufferedImage(800, 100, BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D g = bi.createGraphics();
		PanelRoulette pan = new PanelRoulette();
		pan.setTabCellules(new String[]{"Gain", "Tension", "Pulse", "Cadence", "Portes", "DAC", "Profondeur"});
		pan.setDoubleBuffered(true);
		pan.setPreferredSize(new Dimension(800, 40));
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(pan);
		JPanel panBas = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton but = new JButton();
		// Direction -1: the "<<" button steps the focus back one cell.
		but.setAction(new Tourne(pan, -1));
		panBas.add(but);
		but = new JButton();
		but.setAction(new Tourne(pan, 1));
		panBas.add(but);
		frame.getContentPane().add(panBas, BorderLayout.SOUTH);
		pan.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				System.out.println("Click !");
			}
		});
		frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
	}
}
