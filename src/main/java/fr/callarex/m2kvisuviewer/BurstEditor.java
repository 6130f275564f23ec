package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
* Configureur de Créneau et de boucle d'émission Churp (chirp + burst)
*/

public class BurstEditor extends M2mJPanel implements ConsumerContainer {

	/**
	* Ressources pour les libellés
	*/
	private final static DresourceBundle res = DresourceBundle.getBundle(BurstEditor.class);

	/**
	* Mode de boucle d'émission : 
	*/
	private final ChurpModeCA churpModeCA = new ChurpModeCA();
	/**
	* Tableau des créneaux du Burst
	*/
	private final TabBurstCA tabBurstCA = new TabBurstCA();
	/**
	* Activer le Churp (Chirp ou Burst)
	*/
	private final ChurpEnableCA churpEnableCA = new ChurpEnableCA();
	/**
	* Mode BF : choix entre le dessin du créneau et le panel Emat
	*/
	private final IsBFAdapter isBFAdapter = new IsBFAdapter();

	/**
	* Gestion des types
	*/
	private final JButtonManager buttonManager = new JButtonManager();
	/**
	* Panel permetttant le réglages des divers options du Chirp 
	* (min / max)
	*/
	private M2mJPanel panelChirp;
	/**
	* Panel permettant le réglage du type de chirp
	*/
	private M2mJPanel panelTypeChirp;
	/** Panel gestion de la tension et de la polarité de l'émetteur
	*/
	private M2mJPanel panelEmat;
	/**
	* Réglage Valeur minimum en %
	*/
	private IbJSpinnerLight spinnerMin;
	/**
	* Réglage Valeur maximum en %
	*/
	private IbJSpinnerLight spinnerMax;
	/**
	* Panel centre contenant les spinner et IbJLabel pour le réglage 
	* manuel des créneaux
	*/
	private M2mJPanel panCentre;
	/**
	* Panel contenant le panel centre et le dessin du créneau
	*/
	private M2mJPanel panContainerCreneau;
	/**
	* panel dessin le creneau
	*/
	private JPanelDessinCreneau panelCreneau;
	/**
	* Tableau des créneaux
	*/
	private double[] tabBurst;

	/**
	* Constructeur
	*/
	public BurstEditor() {
		createEditor();
	}

	/**
	* Retourne les visitable
	*/
	public Object[] getVisitable() {
		// These four adapters are the consumers of this container, each bound to a data item name
		// set in createEditor.
		return new Object[] {
			churpModeCA,
			tabBurstCA,
			churpEnableCA,
			isBFAdapter,
			};
	}

	/**
	* Retourne le buttonmanager
	*/
	public JButtonManager getButtonManager() {
		return buttonManager;
	}

	/**
	* Creation de l'editor
	*/
	private void createEditor() {
		churpEnableCA.setDataItemName("/$ParametresGenerauxCour/churpEnable");
		churpModeCA.setDataItemName("/$ParametresGenerauxCour/churpMode");
		tabBurstCA.setDataItemName("/$ParametresGenerauxCour/pulseBursts");
		isBFAdapter.setDataItemName("/$ParametresGenerauxCour/isBF");

		// Panel Principal
		M2mJPanel panPrincipal = new M2mJPanel(new BorderLayout());

		M2mJPanel panDroite = new M2mJPanel(new BorderLayout()); 

		// Création panelchoixburst
		panelTypeChirp = new M2mJPanel(new GridLayout(4,1));
		panelTypeChirp.setBorder(BorderFactory.createTitledBorder("Type")); 

		// Burst
		///// Chargement de l'image
		ClassLoader cl = this.getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/";
		// getResource returns null when the image is missing from the classpath. In that case
		// ImageIcon is built from a null URL.
		URL url = cl.getResource(resourcePath+ "burst.png");
		ImageIcon icone = new ImageIcon(url);	
		
		JButtonSelectable panBurst = new JButtonSelectable(icone);
		panBurst.setIndex(0);
		panBurst.setActif(true);
		buttonManager.addButton(panBurst);
		panelTypeChirp.add(panBurst);

		// Chirp Increase
		///// Chargement de l'image
		url = cl.getResource(resourcePath+ "chirp_increase.PNG");
		icone = new ImageIcon(url);

		panBurst = new JButtonSelectable(icone);
		// The indexes are not in display order: increase is 2 and decrease is 1. The index sent as
		// the mode comes from setIndex and not from the position in the grid.
		panBurst.setIndex(2);
		panBurst.setActif(false);
		buttonManager.addButton(panBurst);
		panBurst.setPreferredSize(new Dimension(80,32));
		panelTypeChirp.add(panBurst);

		// Chirp Decrease
		///// Chargement de l'image
		url = cl.getResource(resourcePath+ "chirp_decrease.PNG");
		icone = new ImageIcon(url);

		panBurst = new JButtonSelectable(icone);
		panBurst.setIndex(1);
		panBurst.setActif(false);
		buttonManager.addButton(panBurst);
		panelTypeChirp.add(panBurst);

		// Chirp Triangulaire
		///// Chargement de l'image
		url = cl.getResource(resourcePath+ "chirp_triangular.PNG");
		icone = new ImageIcon(url);

		panBurst = new JButtonSelectable(icone);
		panBurst.setActif(false);
		panBurst.setIndex(3);
		buttonManager.addButton(panBurst);
		panelTypeChirp.add(panBurst);
		panDroite.add(panelTypeChirp,BorderLayout.CENTER);
		panPrincipal.add(panDroite, BorderLayout.WEST);

		// choix du créneau
		M2mJPanel panel = new M2mJPanel(new GridLayout(1,3)) ;
		M2mJPanel panelC = new M2mJPanel(new BorderLayout()) ;
		M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT)) ;
		pan.add(new JLabel(res.getString("dureecreneau"))) ;

		// Fixer la durée du créneau
		IbJSpinnerLight spinner = new IbJSpinnerLight() ;
		spinner.setDataItemName("/$ParametresGenerauxCour/largeurPulse") ;
		pan.add(spinner) ;
		pan.add(new JLabel("ns")) ;
		panelC.add(pan,BorderLayout.CENTER) ;
		pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER)) ;
		JPanelDessinIconCreneau icon = new JPanelDessinIconCreneau() ;
		icon.setPreferredSize(new Dimension(90,50)) ;
		pan.add(icon) ;
		panelC.add(pan,BorderLayout.SOUTH) ;
		panel.add(panelC) ;
		pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER)) ;
		pan.add(new JLabel(res.getString("nbcreneaux"))) ;
		spinner = new IbJSpinnerLight() ;
		spinner.setDataItemName("/$ParametresGenerauxCour/burstNb") ;
		pan.add(spinner) ;
		panel.add(pan) ;
		panelChirp = new M2mJPanel(new GridLayout(2,1));
		panelChirp.setPreferredSize(new Dimension(220,90));
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		pan.add(new JLabel(res.getString("valeurmin"))) ;
		spinnerMin = new IbJSpinnerLight() ;
		spinnerMin.setDataItemName("/$ParametresGenerauxCour/churpMinWidthPct");
		pan.add(spinnerMin) ;
		pan.add(new JLabel("%    ")) ;
		IbJLabel label = new IbJLabel() ;
		label.setDataItemName("/$ParametresGenerauxCour/churpMinWidth") ;
		pan.add(label) ;
		pan.add(new JLabel("ns")) ;
		panelChirp.add(pan) ;
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT)) ;
		pan.add(new JLabel(res.getString("valeurmax"))) ;
		spinnerMax = new IbJSpinnerLight() ;
		spinnerMax.setDataItemName("/$ParametresGenerauxCour/churpMaxWidthPct");
		pan.add(spinnerMax) ;
		pan.add(new JLabel("%    ")) ;
		// The max row is added to panel here and then again to panelChirp below. A Swing component
		// has only one parent, so it ends up inside panelChirp.
		panel.add(pan) ;
		label = new IbJLabel() ;
		label.setDataItemName("/$ParametresGenerauxCour/churpMaxWidth") ;
		pan.add(label) ;
		pan.add(new JLabel("ns")) ;
		panelChirp.add(pan) ;
		panel.add(panelChirp) ;
		// The chirp min/max settings start hidden because burst (index 0) is the initial mode.
		panelChirp.setVisible(false) ;

		//----Panelémat----//			
		
		panCentre = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		panelEmat = new M2mJPanel(new BorderLayout());			
		M2mJPanel panelGestionPulse = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));

		// Panel tension
		M2mJPanel panelTension = new M2mJPanel(new BorderLayout());
		M2mJPanel panelTensionInterne = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		panelTension.add(panelTensionInterne,BorderLayout.NORTH);
		panelEmat.add(panelTension,BorderLayout.WEST);
		panelEmat.add(panelGestionPulse);

		// Panel Tension Maximum
		JLabel labTension;

		labTension = new JLabel("Tension Max : ");

		// Création du IbJSpinner pour la tension
		IbJSpinnerLight tensionMax = new IbJSpinnerLight();
		tensionMax.setDataItemName("/$ParametresGenerauxCour/tensionMaxUser");
		panelTensionInterne.add(labTension);
				
		// labTension is added a second time. Swing moves the component rather than duplicating it,
		// so the label appears once.
		panelTensionInterne.add(labTension);
		panelTensionInterne.add(tensionMax);
		panelTensionInterne.add(new JLabel(" V "));

		panelTensionInterne.add(Box.createHorizontalStrut(20));
		
		// ajout image emat/ emet
		url = cl.getResource(resourcePath+ "emat_emet.png");
		icone = new ImageIcon(url);	
		JLabel labelPulseEmat = new JLabel(icone);
		panelGestionPulse.add(labelPulseEmat);

		// Gestion de la polarité de l'émission 
		Box bEmat = Box.createVerticalBox();
		panelGestionPulse.add(bEmat);
			
		// Polarité du pulse 1 à Positif
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		IbJCheckBox check = new IbJCheckBox("Pulse P1 Positif ");	
		check.setDataItemName("/$ParametresGenerauxCour/pulseEmetteur1Positif");
		pan.add(check);
		bEmat.add(pan);
			
		// Polarité du pulse 1 à Négatif
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		check = new IbJCheckBox("Pulse P1 Négatif ");	
		check.setDataItemName("/$ParametresGenerauxCour/pulseEmetteur1Negatif");	
		pan.add(check);
		bEmat.add(pan);
			
		// Polarité du pulse 2 à Négatif
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		check = new IbJCheckBox("Pulse P2 Négatif ");	
		check.setDataItemName("/$ParametresGenerauxCour/pulseEmetteur2Negatif");	
		pan.add(check);
			bEmat.add(pan);

		// Polarité du pulse 2 à Positif
		pan = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
		check = new IbJCheckBox("Pulse P2 Positif ");	
		check.setDataItemName("/$ParametresGenerauxCour/pulseEmetteur2Positif");	
		pan.add(check);
		bEmat.add(pan);
	
		M2mJPanel paneTableInvertion = new M2mJPanel(new FlowLayout());
		IbJtableCalibre jtable;
		jtable = new M2mIbJtableCalibre();
		jtable.setDataItemName("/$ControleCour/tableModelPolarityEmat");
		JScrollPane spTablePolarity = new JScrollPane(jtable);
		spTablePolarity.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		paneTableInvertion.add(spTablePolarity);
		spTablePolarity.setPreferredSize(new Dimension(350,200));
		panelEmat.add(paneTableInvertion,BorderLayout.EAST);

		panelGestionPulse.setBorder(BorderFactory.createTitledBorder("Gestion pulse"));
		panCentre.add(panelEmat);
		// panCentre holds both the EMAT panel and the pulse settings. IsBFAdapter may later remove
		// panelEmat from it.
		panCentre.add(panel);
		
		panContainerCreneau = new M2mJPanel(new BorderLayout());
		panContainerCreneau.add(panCentre,BorderLayout.CENTER);
		panelCreneau = new JPanelDessinCreneau();
		panContainerCreneau.add(panelCreneau,BorderLayout.SOUTH);
		panPrincipal.add(panContainerCreneau,BorderLayout.CENTER);

		this.setLayout(new BorderLayout());
		this.add(panPrincipal);
	}

	/**
	* panel dessinant le créneau
	*/
	private class JPanelDessinCreneau extends M2mJPanel {

		/**
		* Largeur du panel en pixel
		*/
		private int width;
		/**
		* Hauteur du panel en pixel
		*/
		private int height;
		/**
		* Marge sur les bords Largeur
		*/
		private final double margeH = 0.05;
		/**
		* Marge sur les bords Hauteur
		*/
		private final double margeV = 0.1;

		/**
		* @see M2mJPanel#getPreferredSize
		*/
		public Dimension getPreferredSize() {
			Dimension dim = super.getPreferredSize();
			// Only the height is fixed, at 150 px. The width is left to the BorderLayout, which
			// stretches the SOUTH panel across the container.
			dim.height = 150;
			return dim;
		}

		/**
		* @see M2mJPanel#paint
		*/
		public void paint(Graphics g) {
			// The size is read on every paint, so the drawing scales to the current size of the
			// panel.
			width = getWidth();
			height = getHeight();
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width, height);
			g.setColor(Color.YELLOW);
			dessinCreneau(g);
		}

		/**
		* dessin du créneau
		*/
		private void dessinCreneau(Graphics g) {

			// Nothing but the black background is drawn until TabBurstCA has received a value.
			if (tabBurst == null) {
				return;
			}

			// longueur totale
			double longueurTotale = (tabBurst[0] + tabBurst[tabBurst.length - 1]);
			// The sum counts the first and last widths twice: once in the seed above and once in
			// this loop. The extra copies are the flat lead-in and lead-out drawn before and after
			// the pulses. For example, widths {10, 20, 30} give 10 + 30 + 60 = 100 units.
			for (int i = tabBurst.length ; --i >= 0 ;) {
				longueurTotale += tabBurst[i];
			}

			// The pixels per width unit fill the width left after a 5% margin on each side. At 400
			// px with the 100 units above, the ratio is 360 / 100 = 3.6 px per unit. An array of
			// length zero fails on tabBurst[0] before reaching here.
			double ratio = (width * (1 - (2 * margeH))) / longueurTotale;

			int pixBas = (int) Math.round(height * (1 - margeV));
			int pixHaut = (int) Math.round(height * margeV);

			double posDeb = width * margeH;
			// The first segment is the low lead-in, as long as the first pulse, before the first
			// rising edge.
			double posFin = width * margeH + ratio * tabBurst[0];

			g.drawLine((int) Math.round(posDeb), pixBas, (int) Math.round(posFin), pixBas); 
			g.drawLine((int) Math.round(posFin), pixBas, (int) Math.round(posFin), pixHaut);

			// The levels alternate: even indexes are drawn high and odd indexes low. Every
			// boundary gets a full vertical edge whatever the direction of the level change.
			boolean enHaut = true;
			for (int index = 0 ; index < tabBurst.length ; index++) {
				posDeb = posFin;
				posFin += ratio * tabBurst[index];
				g.drawLine((int) Math.round(posDeb), enHaut ? pixHaut : pixBas, (int) Math.round(posFin), enHaut ? pixHaut : pixBas);
				enHaut = !enHaut;
				g.drawLine((int) Math.round(posFin), pixBas, (int) Math.round(posFin), pixHaut);
			}

			// The tail runs low from the last edge to the right margin. Since the ratio already
			// reserved the last width for it, it ends at width * (1 - margeH), give or take
			// rounding.
			g.drawLine((int) Math.round(posFin), pixBas, (int) (width * (1 - margeH)), pixBas); 
		}
	}

	/**
	* Type de burst
	*/
	private class ChurpModeCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
		}

		public void setValue(int val) {
			try {
				dataItemSetValue(new Integer(val));
			} catch (InvalidDataException ide){
				new AppliException(ide).process();
			}
		}
	}

	/**
	* SI le chirp n'est pas activé on n'affichent pas les choix de modes d'émissions
	*/
	private class ChurpEnableCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			boolean churpEnable = ((Boolean)(((DefaultImmediateDataItem)itemCour).getValueAsObject())).booleanValue() ;
			// Hiding the type panel leaves the selected button and the mode value unchanged.
			BurstEditor.this.panelTypeChirp.setVisible(churpEnable) ;
		}
	}


	/**
	* Tableau de pulse Churp
	*/
	private class TabBurstCA extends IbImmConsumerAdapter {
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}

		public void itemChanged(Object itemCour) {
			// This replaces the array used by the painter and asks for a repaint. The null check
			// covers an item arriving before createEditor has built the drawing panel.
			tabBurst = (double[])(((DefaultImmediateDataItem)itemCour).getValueAsObject());	
			if (panelCreneau != null) panelCreneau.repaint();		
		}
	}

	/**
	* JButtonSelectable
	*/
	private class JButtonSelectable extends JButton {

		/**
		* Booléan sur si ce bouton est actif
		*/
		private boolean actif = false;

		/**
		* index du bouton
		*/
		private int index = -1;

		/**
		* Couleur par défaut du bouton
		*/
		private final Color defaultColor = getBackground();

		/**
		* Constructeur
		*/
		public JButtonSelectable(Icon icon) {
			super(icon);
		}

		/**
		* retourne actif
		*/
		public boolean getActif() {
			return actif;
		}

		/**
		* Setindex 
		*/
		public void setIndex(int i) {
			index = i;
		}

		/**
		* retourne index
		*/
		public int getIndex() {
			return index;
		}

		/**
		* setactif
		*/
		public void setActif(boolean b) {
			actif = b;
			// A lowered border and blue background mark the active button. defaultColor holds the
			// background the button had when it was created.
			setBorder(b ? BorderFactory.createLoweredBevelBorder() : BorderFactory.createRaisedBevelBorder());
			setBackground(b ? Color.BLUE : defaultColor);
		}
	}

	/**
	* Gestionnaire de JButtonSelectable
	*/
	public class JButtonManager implements ActionListener {

		/**
		* tableau des jbutton
		*/
		private final Vector buttons = new Vector();

		/**
		* bouton actif
		*/
		private JButtonSelectable actif = null;

		/**
		* Ajout d'un bouton
		*/
		public void addButton(JButtonSelectable b) {
			buttons.add(b);
			b.addActionListener(this);
			// Only a button already active when added becomes the current one. Here that is the
			// burst button, which matches panelChirp starting hidden.
			if (b.getActif()) {
				actif = b;
			}
		}

		/**
		* on a cliqué sur un bouton
		*/
		public void actionPerformed(ActionEvent e) {
			// Every JButtonSelectable registered through addButton routes its clicks here, so the
			// source is always of that type.
			setActif((JButtonSelectable)e.getSource());
		}

		/**
		* Setactif
		*/
		private void setActif(JButtonSelectable bactif) {
			// The previous button is cleared before the new one is set, so at most one button
			// shows as active. Clicking the active button again still rewrites the mode.
			if (actif != null) {
				actif.setActif(false);
			}
			bactif.setActif(true);
			actif = bactif;
			// The button index, not the order of addition, is the value written to churpMode.
			// Index 0 is burst, 1 is the decreasing chirp, 2 the increasing one and 3 the
			// triangular one, matching the images loaded in createEditor.
			churpModeCA.setValue(actif.getIndex());
			// The min/max width settings are shown only for the chirp modes, meaning any index
			// other than 0.
			panelChirp.setVisible(actif.getIndex() != 0);
		}

		/**
		* Setindexactif
		*/
		public void setIndexActif(int idx) {
			int nb = buttons.size();
			int i = nb;
			while(--i >= 0) {
				if (((JButtonSelectable)buttons.get(i)).getIndex() == idx) {
					setActif((JButtonSelectable)buttons.get(i));
					break;
				}
			}
		}
	}

	/**
	* panel dessinant l'icone du creneau (réglage à gauche)
	*/
	private class JPanelDessinIconCreneau extends M2mJPanel {

		/**
		* Marge sur les bords Largeur
		*/
		private final double margeH = 0.1;
		/**
		* Marge sur les bords Hauteur
		*/
		private final double margeV = 0.1;
		/**
		* taille traits des flèches haut fleches
		*/
		private final double espaceFlecheHaut = 0.3;

		/**
		* @see M2mJPanel#paint
		*/
		public void paint(Graphics g) {
			int width = getWidth();
			int height = getHeight();
			int posDebX = (int) (width * margeH);
			int posDebY = (int) (height * (1 - margeV));
			int posFinY = posDebY;
			// The icon is split into three equal steps between the 10% margins: low, high, then
			// low. At 90 px that is (int)(72 / 3) = 24 px per step.
			int tailleCreneau = (int) (width * (1 - (2 * margeH)) / 3);
			int posFinX = posDebX + tailleCreneau;
			g.setColor(Color.BLACK);
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posDebX = posFinX;
			posDebY = posFinY;
			posFinY = (int) (height * 0.4);
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posDebY = posFinY;
			posFinX += tailleCreneau;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posDebX = posFinX;
			posFinY = (int) (height * (1 - margeV));
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinX += tailleCreneau;
			posDebY = posFinY;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);

			int sizeFleche = 4;

			// flèche priem créneau réglable
			posDebY = (int) ((height * 0.4) - 7);
			posFinY = posDebY;
			posDebX = (int) (width * margeH) + tailleCreneau;
			posFinX = posDebX + tailleCreneau;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinX = posDebX + sizeFleche;
			posFinY = posDebY + sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinY = posDebY - sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posDebX = (int) (width * margeH) + tailleCreneau * 2;
			posFinX = posDebX - sizeFleche;
			posFinY = posDebY + sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinY = posDebY - sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			// le d
			g.drawString("d", (int) (width * margeH + tailleCreneau * 1.5) - 2, (int) (height * 0.33999999999999997) - 8);

			// deuxième flèche
			posDebY = (int) (height * (espaceFlecheHaut * 2));
			posFinY = posDebY;
			posDebX = (int) (width * margeH) + tailleCreneau * 2;
			posFinX = posDebX + tailleCreneau;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinX = posDebX + sizeFleche;
			posFinY = posDebY + sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinY = posDebY - sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posDebX = (int) (width * margeH) + tailleCreneau * 3;
			posFinX = posDebX - sizeFleche;
			posFinY = posDebY + sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			posFinY = posDebY - sizeFleche;
			g.drawLine(posDebX, posDebY, posFinX, posFinY);
			// le d
			g.drawString("d", (int) (width * margeH + tailleCreneau * 2.5) - 2, (int) (height * 0.5));
		}
	}

	/**
	 * Adapter sur le mode BF : retire soit le dessin du créneau, soit le panel Emat
	 */
	private class IsBFAdapter extends IbImmConsumerAdapter {

		/**
		 * Reception item par l'adapter
		 */
		public void itemAvailable(Object itemCour, Object lastItem) {
			itemChanged(itemCour);
		}
		/**
		 * Sur le changment de l'item, retrait du panel inutile
		 */
		public void itemChanged(Object itemCour) {
			/* Hors mode BF on supprime la zone de dessin du creneau, sinon le panel Emat */
			boolean currentValue = 
				((Boolean)(((DefaultImmediateDataItem)itemCour).getValueAsObject())).booleanValue();
			// One of the two panels is removed and the other is put back in its place, then the
			// layout is refreshed.
			if (!currentValue) {
				panContainerCreneau.remove(panelCreneau);
				panCentre.add(panelEmat, 0);
			} else {
				panCentre.remove(panelEmat);
				panContainerCreneau.add(panelCreneau, BorderLayout.SOUTH);
			}
			panContainerCreneau.revalidate();
			panContainerCreneau.repaint();
		}
	}
}
