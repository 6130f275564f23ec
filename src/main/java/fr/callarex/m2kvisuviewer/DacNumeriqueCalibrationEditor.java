package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJSpinner;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mListSelection;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Panneau de calibration du DAC numérique
 */
public class DacNumeriqueCalibrationEditor extends M2mJPanel implements ConsumerContainer {

    /**
     * Ressource bundle.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(DacNumeriqueCalibrationEditor.class);

    /**
     * IB de gestion de la table de calibration
     */
    private transient IbJtableCalibre ibgen;

    /**
     * Le panel pour la calibration numérique
     */
    public static JPanel panelForModeDac = new JPanel(new BorderLayout());

    /**
     * Consumer adapteur sur les profondeurs de calibrations.
     */
    ProfondeursCA profondeursCA = new ProfondeursCA();

    /**
     * Consumer adapteur sur l'affichage du gain.
     */
    AfficheGainCA afficheGainCA = new AfficheGainCA();

    /**
     * Consumer adapteur sur le status d'activation de la mesure de gain
     */
    EnableMesureGainCA enableMesureGainCA = new EnableMesureGainCA();

    /**
     * Consumer adapteur sur le status de calibration du DAC numérique
     */
    CalibStatusCA calibStatusCA = new CalibStatusCA();

    /**
     * Panel contenant la table de paramètres generaux du DAC numérique.
     */
    JPanel panelTableGain;

    /**
     * Panel central contenant la table de paramètres generaux du DAC numérique et le panel des actions
     */
    JPanel panelCentre;

    /**
     * Panel des actions
     */
    JPanel panelActions;

    /**
     * Panel d'affichage de l'étape en cours
     */
    JPanel panelStep;

    /**
     * Panel affiché en mode gain appliqué
     */
    JPanel panelApply;

    /**
     * Bouton de basculement entre l'affichage mesure et gain.
     */
    JButton gainMesureToggle;

    /**
     * Case à cocher : arrêt automatique des tirs à la fin de la calibration
     */
    IbJCheckBox checkBoxStop;

    /**
     * Titre du mode d'affichage de la table : mode mesure ou mode gain appliqué.
     */
    JLabel titreTable;

    /**
     * Label d'affichage de l'étape en cours description.
     */
    JLabel labelStep;

    /**
     * Label du status de la calibration en cours ou prêt
     */
    JLabel statusCalib;

    /**
     * Affichage de l'étape en cours.
     */
    IbJLabel currentStep;

    /**
     * Panel servant à décaler un peu le panel central.
     */
    JPanel panDecal;

    /**
     * Le panel principal de calibration.
     */
    JPanel panelCalib;

    /**
     * Panel droit : table des paramètres généraux.
     */
    JScrollPane panTable;

    /**
     * Scroll pane entourant le panel de la table.
     */
    JScrollPane span;

    /**
     * Vector de tous les panels impliqués dans cette vue : servira lors du changement de couleur de fond
     */
    Vector<JPanel> panels = new Vector<>();

    /**
     * Bouton d'actions de défininition des profondeurs.
     */
    JButton buttonDefProf;

    /**
     * Tableau des profondeurs.
     */
    double[] profondeursData;

    /**
     * Activation de l'affichage de la table de gain.
     */
    boolean enableMesureGain = false;

    /**
     * Affichage du gain qui dépend du type de mode choisi :
     * True : Gain appliqué, False : Mesure de gain
     */
    boolean afficheGain = false;

    /**
     * Enable de l'affichage du panel mini d'étape en cours.
     */
    boolean afficheStep = false;

    /**
     * Status du panel de calibration :
     *            0 : panneau rien affiché (en veille)
     *            1 : panneau "Encours" à afficher
     *            2 : panneau "Prêt" à afficher
     */
    int status = 0;

    /**
     * Délta en mm choisi pour la recherche de parois
     * Valeur utilisée dans le cas d'une calibration avec un seul trou
     */
    private static double deltaRechercheMm = 0;

    /**
     * Choix du mode : l'étape en cours n'est pas affichée en mode 1.
     *
     * @param mode mode d'affichage.
     */
    public void setMode(int mode) {
        if (mode == 1)
            afficheStep = false;
        else
            afficheStep = true;
        // In applied-gain mode the step panel stays hidden; updateTableView restores it from
        // afficheStep when the mode changes back.
        if (!afficheGain)
            panelStep.setVisible(afficheStep);
    }

    /**
     * Mise à jour de l'affichage de la table.
     */
    public void updateTableView() {
        /* définition de la taille, la mise en forme du bouton */
        gainMesureToggle.setPreferredSize(new Dimension(80, 23));
        /* définition de la police du titre de la table */
        titreTable.setFont(titreTable.getFont().deriveFont(Font.BOLD, 16));
        statusCalib.setFont(statusCalib.getFont().deriveFont(Font.BOLD, 16));
        labelStep.setFont(labelStep.getFont().deriveFont(18f));
        currentStep.setFont(currentStep.getFont().deriveFont(Font.BOLD, 18f));
        if (enableMesureGain) {
            panelTableGain.setVisible(true);
            span.setVisible(true);
            {
                int widthCell = 80;
                int nbCell = 0;
                if (profondeursData != null) {
                    // Above six depths the cells narrow from 80 to 60 px to keep more of them
                    // inside the 900 px cap.
                    if (profondeursData.length > 6) {
                        widthCell = 60;

                    }
                    nbCell = profondeursData.length;
                }
                ibgen.getTableHeader().setBackground(new Color(130, 130, 240));
                // 260 px for the fixed columns plus one cell per depth: 6 depths at 80 px give
                // 740, 10 depths at 60 px give 860, 12 depths at 60 give 980 and are capped at
                // 900.
                int width = 260 + widthCell * nbCell;
                if (width > 900)
                    panTable.setPreferredSize(new Dimension(900, 200));
                else
                    panTable.setPreferredSize(new Dimension(width, 200));
                // The strut is rebuilt on each refresh so the 40 px offset only applies while the
                // table fits under 900 px.
                panDecal.removeAll();
                if (width < 900)
                    panDecal.add(Box.createHorizontalStrut(40));
            }
        } else {
            panelTableGain.setVisible(false);
            span.setVisible(false);
        }
        // In applied-gain mode the action and step panels are hidden regardless of setMode;
        // afficheStep is reapplied when leaving that mode.
        if (afficheGain) {
            panelActions.setVisible(false);
            panelStep.setVisible(false);
            panelApply.setVisible(true);
            gainMesureToggle.setText(res.getString("gain"));
            titreTable.setText(res.getString("gainApp"));
        } else {
            panelActions.setVisible(true);
            panelStep.setVisible(afficheStep);
            panelApply.setVisible(false);
            gainMesureToggle.setText(res.getString("mesure"));
            titreTable.setText(res.getString("ampMesure"));
        }

        // Afichage suivant le status de calibration
        switch (status) {
            case 0:
                statusCalib.setVisible(false);
                buttonDefProf.setEnabled(true);
                break;

            case 1:
                statusCalib.setVisible(true);
                statusCalib.setForeground(Color.BLUE);
                statusCalib.setText("    Status : " + res.getString("encours"));
                // Depths cannot be redefined while a calibration is running (status 1).
                buttonDefProf.setEnabled(false);
                break;

            case 2:
                statusCalib.setVisible(true);
                statusCalib.setForeground(Color.GREEN);
                statusCalib.setText("    Status : " + res.getString("pret"));
                buttonDefProf.setEnabled(true);
                break;
        }
        // Relayout and repaint after visibility and preferred sizes change, so the scroll pane and
        // central panel pick up the new table width.
        this.doLayout();
        panelCentre.repaint();
        span.invalidate();
        span.doLayout();
        span.repaint();
        this.validate();
        panelCentre.validate();
        span.validate();
        this.repaint();
    }

    /**
     * Construit le panneau de calibration du DAC numérique.
     */
    public DacNumeriqueCalibrationEditor() {
        {
            // The static panel is replaced by each new instance, so only the last editor built
            // owns it.
            panelForModeDac = new JPanel(new BorderLayout());
            panels.add(panelForModeDac);
            panelForModeDac.setBorder(BorderFactory.createTitledBorder(res.getString("calib")));
        }

        this.setLayout(new BorderLayout());

        {
            panelTableGain = getParamGenEditor();
            panelTableGain.setVisible(false);
            // panelTableGain is wrapped here but then added directly to panelCentre, so it belongs
            // to panelCentre rather than to this scroll pane.
            span = new JScrollPane(panelTableGain);
            span.setBorder(null);
            span.createHorizontalScrollBar();
            span.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            panelCentre = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
            panels.add(panelCentre);
            panelCentre.add(panelTableGain);
            this.add(panelCentre, BorderLayout.CENTER);
        }

        panelCalib = getPanelCalibration();
        this.add(panelCalib, BorderLayout.WEST);

        /* Adressage des différents dataItems servant à l'échange des données */
        profondeursCA.setDataItemName("/$ControleCour/dacNumProfondeurCalibs");
        afficheGainCA.setDataItemName("/$ControleCour/dacNumAfficheGain");
        enableMesureGainCA.setDataItemName("/$ControleCour/dacNumEnableMesureGain");
        calibStatusCA.setDataItemName("/$ControleCour/currentDacNumeriqueStatus");
    }

    @Override
    public void setBackground(Color c) {
        super.setBackground(c);
        // Swing can call setBackground from the superclass constructor before field initializers
        // run, so panels is null then and the child components do not exist yet.
        if (panels != null) {
            for (int i = 0; i < panels.size(); i++)
                panels.get(i).setBackground(c);
            if (panTable != null)
                panTable.setBackground(c);
            ibgen.setBackground(c);
            span.setBackground(c);
            checkBoxStop.setBackground(c);
        }
    }

    /**
     * Met le libellé du message aide du déroulé de calibration
     *
     * @return panneau d'aide avec la simulation graphique
     */
    private JPanel getMessageAide() {
        // Panneau du texte
        JPanel panel = new JPanel();
        {
            Box b = Box.createVerticalBox();
            b.add(Box.createVerticalStrut(40));
            JPanel panAlign;
            JLabel label;
            Font f;
            {
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide1"));
                f = label.getFont().deriveFont(Font.BOLD, 12);
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);

                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide2"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide3"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide4"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide5"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide6"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide7"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide8"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide9"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide10"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
                panAlign = new JPanel(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel(res.getString("aide11"));
                label.setFont(f);
                panAlign.add(label);
                b.add(panAlign);
            }
            panel.add(b);
        }

        // Panneau de la simulation graphique
        {
            JPanel panelFull = new JPanel(new BorderLayout());
            panelFull.add(panel, BorderLayout.WEST);
            panelCale = new JPanelCale();
            panelCale.setPreferredSize(new Dimension(600, 300));
            panelFull.add(panelCale, BorderLayout.CENTER);
            JPanel panelTitre = new JPanel();
            JLabel label = new JLabel(res.getString("derouleCalib"));
            label.setFont(label.getFont().deriveFont(Font.BOLD, 16f));
            panelTitre.add(label);
            panelFull.add(panelTitre, BorderLayout.NORTH);
            return panelFull;
        }
    }

    /**
     * Autorisation de l'affichage du JPanelCale
     */
    boolean affiche = false;

    /**
     * Coordonée X du capteur
     */
    int xCapt;

    /**
     * Coordonée X max du capteur
     */
    int xMax;

    /**
     * Affiche simulation de déroulé de calibration en cours : Thread
     */
    boolean threadAfficheRun = true;

    /**
     * Panneau de la simulation de déroulé de calibration
     */
    JPanelCale panelCale = new JPanelCale();

    /**
     * Thread d'animation du capteur dans la simulation
     */
    private class ThreadAffiche extends Thread {

        /**
         * Moves the sensor 2 px every 20 ms and reverses direction once xCapt goes below 0 or
         * above xMax; the loop ends when threadAfficheRun is cleared.
         */
        public void run() {
            int delta = 2;
            try {
                while (threadAfficheRun) {
                    Thread.sleep(20);
                    // Ne lance la visualisation que si l'affichage demandé se passe
                    if (affiche) {
                        xCapt += delta;
                        if (xCapt < 0)
                            delta = -delta;
                        if (xCapt > xMax)
                            delta = -delta;
                        panelCale.repaint();
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Panneau pour l'affichage de la simulation du déroulé de la calibration
     */
    private class JPanelCale extends JPanel {
        @Override
        public void paint(Graphics g) {
            super.paint(g);
            Graphics2D g2d = (Graphics2D) g;
            int width = getWidth();
            int height = getHeight();
            // Marge de dessin sur les bords
            int margeHaut = 80;
            int margeBas = 20;
            int margeGD = 20;
            // Nb de trous d'irraduations
            int nbTrous = 5;

            // Enables the animation thread once a real size is known.
            affiche = true;

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            // Rectangle de fond
            g2d.setColor(getBackground());
            g2d.fillRect(0, 0, width, height);
            g2d.setColor(Color.BLACK);
            g2d.drawRect(margeGD, margeHaut, width - 2 * margeGD,
                    height - margeHaut - margeBas);

            // Séparation entre chaque trous
            int interTrous = (height - margeHaut - margeBas) / (nbTrous + 1);
            Stroke traitPlein = g2d.getStroke();
            Stroke traitPt = StrokeFactory.createStroke(1, 1);
            // Ajout des trous d'irraduations
            for (int i = 0; i < 5; i++) {
                int haut = margeHaut + (i + 1) * interTrous;
                g2d.setColor(Color.LIGHT_GRAY);
                g2d.setStroke(traitPt);
                g2d.drawLine(margeGD * 2, haut + 5, width - margeGD * 2 - margeGD, haut + 5);

                g2d.setStroke(traitPlein);
                g2d.setColor(Color.BLACK);
                // Each hole is shifted one gap further left than the previous one, giving a
                // staircase of holes at increasing depth.
                g2d.drawArc(width - margeGD - 6 * interTrous - (i + 1) * interTrous, haut, 10, 10, 0, 360);
            }

            // Capteur
            int larg = 70;
            // Coordonées max du capteur en X
            xMax = width - 2 * margeGD - larg - 250;
            int xCapt2 = margeGD * 2 - 5 + xCapt;
            int yCapt2 = 60;
            int hautCapt = 6;
            // Capteur - potence
            g2d.drawLine(xCapt2, yCapt2, xCapt2 + larg, yCapt2 - 35);
            g2d.drawLine(xCapt2 + larg, yCapt2 - 35, xCapt2 + larg - 3, yCapt2 - 35 - hautCapt);
            g2d.drawLine(xCapt2 - 3, yCapt2 - hautCapt, xCapt2 + larg - 3, yCapt2 - 35 - hautCapt);
            g2d.drawLine(xCapt2, yCapt2, xCapt2 - 3, yCapt2 - hautCapt);
            // Tir courbure
            g2d.setColor(new Color(100, 100, 240));
            int xTraj = xCapt2 + larg / 2;
            int yTraj = yCapt2 - 17;
            int dev = 8;
            for (int i = 0; i < 6; i++) {
                g2d.drawLine(xTraj, yTraj, xTraj + (i + 1) * dev, yTraj + 37); // 37 est une valeur ajuspté pour etre juste sous le capteur
                // Six rays fan out from the sensor; each ends 20 px higher at the bottom and
                // further right, simulating the beam deflection.
                g2d.drawLine(xTraj + (i + 1) * dev, yTraj + 37, xTraj + 5 * dev + 4 * (i + 1) * dev, height - margeBas - 10 - i * 20);
            }
        }

    }

    /**
     * Retourne le panneau de calibration.
     *
     * @return panneau de calibration
     */
    public JPanel getPanelCalibration() {
        JPanel panelCalib = new JPanel(new FlowLayout());
        panels.add(panelCalib);

        Box box = Box.createVerticalBox();
        panelCalib.add(box);

        JPanel panelFlow;
        {
            panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
            panels.add(panelFlow);
            JButton button = new JButton();
            URL imgURL = getClass().getClassLoader()
                    .getResource("fr/callarex/images/About24.gif");
            ImageIcon ii = new ImageIcon(imgURL);
            button.setIcon(ii);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // Ouverture d'une fenêtre montrant le droulé de la calibration
                    ThreadAffiche aff = new ThreadAffiche();
                    // Set before start so the thread's loop condition holds; cleared once the
                    // modal dialog returns, which ends the thread.
                    threadAfficheRun = true;
                    xCapt = 0;
                    aff.start();
                    // Modal call: it blocks until the help window is closed, and getMessageAide
                    // builds a new animated panel each time.
                    MJOptionPane.showMessageDialog(null, getMessageAide(), res.getString("derouleCalib"), JOptionPane.INFORMATION_MESSAGE);
                    // On arrête le thread après fermeture de la fenêtre
                    threadAfficheRun = false;
                }
            });
            panelFlow.add(panelForModeDac);
            panelFlow.add(button);
            box.add(panelFlow);
        }
        {
            JPanel paneDef = new JPanel(new FlowLayout());
            panels.add(paneDef);
            paneDef.setBorder(BorderFactory.createTitledBorder(res.getString("calibDef")));
            Box box2 = Box.createVerticalBox();
            paneDef.add(box2);
            IbJtextField text;
            {
                panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
                panels.add(panelFlow);
                text = new IbJtextField();
                // l'adresse du dataitem du nombre de trous
                text.setDataItemName("/$ControleCour/dacNumNbTrous");
                text.setColumns(7);
                text.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        // Pressing Enter in the hole count field opens the depth dialog, the same
                        // as the depth button.
                        DefProfPopup popup = new DefProfPopup((Frame) ApplicationServeur.getApplication().getMainComponent());
                        popup.pop();
                    }
                });
                panelFlow.add(text);
                panelFlow.add(new JLabel(res.getString("trousCalib")));
                box2.add(panelFlow);
            }

            {
                panelFlow = new JPanel(new FlowLayout(FlowLayout.CENTER));
                panels.add(panelFlow);

                buttonDefProf = new JButton(res.getString("defProf"));
                buttonDefProf.addActionListener(new DefProfListener());

                panelFlow.add(buttonDefProf);
            }

            {
                panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
                panels.add(panelFlow);
                panelFlow.add(new JLabel(res.getString("porte")));
                IbJComboBox comboBoxPorte = new IbJComboBox();
                comboBoxPorte.setPreferredSize(new Dimension(100, 20));
                comboBoxPorte.setDataItemName("/$ControleCour/dacNumIndexPorte");
                panelFlow.add(comboBoxPorte);
                box2.add(panelFlow);
            }

            {
                panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
                panels.add(panelFlow);
                text = new IbJtextField();
                // l'adresse du dataitem de l'amplitude nominale
                text.setDataItemName("/$ControleCour/dacNumAmplitudeNominale");
                text.setColumns(7);
                panelFlow.add(new JLabel(res.getString("ampRef")));
                panelFlow.add(text);
                panelFlow.add(new JLabel("%"));
                box2.add(panelFlow);
            }

            box.add(paneDef);
        }

        {
            JPanel paneOption = new JPanel(new FlowLayout());
            Box newBox = Box.createVerticalBox();
            paneOption.setBorder(BorderFactory.createTitledBorder(res.getString("optionDac")));
            paneOption.add(newBox);

            {
                panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
                IbJCheckBox checkBox = new IbJCheckBox();
                checkBox.setDataItemName("/$ControleCour/currentDacNumAutoConstantGainOnDepth");
                panelFlow.add(new JLabel(res.getString("constantGainOnDepth")));
                panelFlow.add(checkBox);
                newBox.add(panelFlow);
            }

            box.add(paneOption);
        }
        {
            panelFlow = new JPanel(new FlowLayout(FlowLayout.CENTER));
            panels.add(panelFlow);
            M2mIbJButton ibutton = new M2mIbJButton();
            ibutton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.CalibrationLoad.$DAC_NUMERIQUE_AUTO");
            panelFlow.add(ibutton);
            ibutton = new M2mIbJButton();
            ibutton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.CalibrationSave.$DAC_NUMERIQUE_AUTO");
            panelFlow.add(ibutton);
            box.add(panelFlow);
        }
        return panelCalib;
    }

    /**
     * Objets visitables
     *
     * @return consumer adapteurs de la vue
     */
    public Object[] getVisitable() {

        return new Object[]{
                profondeursCA,
                enableMesureGainCA,
                afficheGainCA,
                calibStatusCA
        };
    }

    /**
     * Retourne le panneau des paramètres generaux dans un M2mGeneralEditor.
     *
     * @return panneau des trous en lieu et place du M2mGeneralEditor
     */
    private JPanel getParamGenEditor() {

        // Panel principal.
        JPanel panMain = new JPanel(new BorderLayout());
        panels.add(panMain);

        // Table model
        DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
        cellEditor[0] = null;
        cellEditor[1] = null;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        // Table bound to the calibration data item; no custom cell editors are given.
        ibgen = pan.addIbJTable(10, 0, "/$ControleCour/tableModelDacNumerique", cellEditor, null, null,
                true, false, false, false, false, false, false, new GridBagConstraints());
        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        ibgen.getTableHeader().setReorderingAllowed(false);
        ibgen.getTableHeader().setBackground(new Color(100, 200, 200));
        ibgen.setEditOnDoubleClick(true);
        ibgen.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        ibgen.setRowHeight(24);

        M2mListSelection listSelectionModel;
        listSelectionModel = new M2mListSelection();
        ibgen.setSelectionModel(listSelectionModel);
        ibgen.setSelectionBackground(new Color(40, 150, 60));

        ibgen.getTableHeader().setBorder(BorderFactory.createRaisedBevelBorder());
        // Le panel de la table.
        JScrollPane panTable2 = new JScrollPane(ibgen);

        // The table scroll pane is wrapped again; panTable is the outer one whose preferred size
        // updateTableView adjusts.
        panTable = new JScrollPane(panTable2);

        // Panel Droite
        JPanel panDroite = new JPanel(new BorderLayout());
        panels.add(panDroite);
        panDroite.add(panTable, BorderLayout.CENTER);
        titreTable = new JLabel(res.getString("ampMesure"), JLabel.CENTER);

        statusCalib = new JLabel(res.getString("status"));
        statusCalib.setForeground(Color.GREEN);

        {
            JPanel panAlign = new JPanel(new FlowLayout(FlowLayout.CENTER));
            panels.add(panAlign);
            panAlign.add(new JLabel(res.getString("enable"), JLabel.RIGHT));
            IbJCheckBox check = new IbJCheckBox();
            check.setDataItemName("/$ControleCour/currentDacNumAutoState");
            panAlign.add(check);
            panAlign.add(titreTable);
            panAlign.add(statusCalib);
            panDroite.add(panAlign, BorderLayout.NORTH);
        }

        JPanel panAction = getPanelAction();
        {
            JPanel panelBorder = new JPanel(new BorderLayout());
            panels.add(panelBorder);
            panelBorder.add(panAction, BorderLayout.CENTER);
            panDecal = new JPanel(new FlowLayout());
            panels.add(panDecal);
            panDecal.add(Box.createHorizontalStrut(10));
            panelBorder.add(panDecal, BorderLayout.EAST);
            panMain.add(panelBorder, BorderLayout.WEST);
        }

        panMain.add(panDroite, BorderLayout.CENTER);
        return panMain;
    }

    /**
     * Retourne le JPanel des actions.
     *
     * @return JPanel des actions.
     */
    private JPanel getPanelAction() {

        JPanel panAction = new JPanel();
        panels.add(panAction);

        gainMesureToggle = new JButton(res.getString("mesure"));
        gainMesureToggle.setPreferredSize(new Dimension(70, 20));

        gainMesureToggle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The button does not flip afficheGain itself; it writes the inverse to the data
                // item, and the view changes only when AfficheGainCA receives the new value.
                afficheGainCA.setValue(!afficheGain);
            }
        });

        // Boite verticale des actions
        Box b = Box.createVerticalBox();
        {
            JPanel panAlign = new JPanel(new FlowLayout());
            panels.add(panAlign);
            panAlign.add(Box.createHorizontalStrut(20));
            panAlign.add(gainMesureToggle);
            panAlign.add(Box.createHorizontalStrut(20));
            b.add(Box.createVerticalStrut(11));
            b.add(panAlign);
            panAction.add(b);
        }

        {
            M2mIbJButton calibration;
            panelActions = new JPanel(new GridLayout(2, 1));
            panels.add(panelActions);
            // Panel titré des actions de cycle
            panelActions.setBorder(BorderFactory.createTitledBorder(res.getString("cycle")));
            {
                calibration = new M2mIbJButton();
                calibration.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.CalibrationAction.$DAC_NUMERIQUE_AUTO");
            }

            JPanel panAlign = new JPanel(new FlowLayout());
            panels.add(panAlign);
            panAlign.add(calibration);
            panelActions.add(panAlign);
            {
                calibration = new M2mIbJButton();
                calibration.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.StopCalibrationAction.$DAC_NUMERIQUE_AUTO");
            }
            panAlign.add(calibration);
            {
                calibration = new M2mIbJButton();
                calibration.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.ResetCalibrationAction.$DAC_NUMERIQUE_AUTO");
            }
            panAlign.add(calibration);

            // Gestion d'un eventuel arrêt auto des tirs à la fin de la calibration
            checkBoxStop = new IbJCheckBox(res.getString("Stopauto"));
            checkBoxStop.setDataItemName("/$ControleCour/currentDacNumeriqueStopAuto");

            panAlign = new JPanel(new FlowLayout(FlowLayout.CENTER));
            panels.add(panAlign);
            {
                calibration = new M2mIbJButton();
                calibration.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx.RepriseCalibrationAction.$DAC_NUMERIQUE_AUTO");
            }
            panAlign.add(calibration);
            panAlign.add(checkBoxStop);
            panelActions.add(panAlign);
            b.add(panelActions);
        }

        // Panel Apply
        panelApply = new JPanel(new BorderLayout());
        // Panel pas de tirs
        panelStep = new JPanel(new BorderLayout());

        panelStep.setBorder(BorderFactory.createTitledBorder(res.getString("stepStatus")));
        panels.add(panelStep);
        JPanel panAlign = new JPanel(new FlowLayout());
        panels.add(panAlign);
        {
            labelStep = new JLabel(res.getString("currentStep"));
            panAlign.add(labelStep);
            labelStep.setFont(labelStep.getFont().deriveFont(24f));
            currentStep = new IbJLabel();
            currentStep.setDataItemName("/$ControleCour/currentDacNumeriqueStep");
            panAlign.add(currentStep);
            panelStep.add(panAlign);
        }

        {
            panAlign = new JPanel(new FlowLayout());
            panels.add(panAlign);
            JLabel lab = new JLabel("+");
            lab.setFont(lab.getFont().deriveFont(24f));
            panAlign.add(lab);
            URL url = getClass().getClassLoader()
                    .getResource("fr/callarex/images/gain.PNG");
            ImageIcon ii = new ImageIcon(url);
            lab = new JLabel(ii);
            panAlign.add(lab);
            IbJSpinner gainDac = new IbJSpinner();
            gainDac.setDataItemName("/$ControleCour/currentDacNumeriqueGain");
            panAlign.add(gainDac);
            panAlign.add(new JLabel("dB"));
            panelStep.add(panAlign, BorderLayout.SOUTH);
            b.add(panelStep);
        }
        return panAction;
    }

    /**
     * Consumer adapteur sur les profondeurs de calibrations.
     */
    private class ProfondeursCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {

            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {

            // The data item value is used as a double array; ProfondeursCA.setValue sends the same
            // array type back.
            profondeursData = (double[]) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            updateTableView();
        }

        /**
         * Affecte la nouvelle valeur à la dataitem.
         *
         * @param val nouvelle valeur.
         */
        public void setValue(double[] val) {

            try {
                dataItemSetValue(val);
            } catch (InvalidDataException ide) {
                new AppliException(ide).process();
            }
        }
    }

    /**
     * Consumer adapteur sur le status d'activation de la mesure de gain
     */
    private class EnableMesureGainCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {

            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {

            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            // The value is used as a Boolean even though it comes through a number data item.
            enableMesureGain = ((Boolean) o).booleanValue();
            updateTableView();
        }

        /**
         * Changement d'état de l'activation de la mesure de gain.
         *
         * @param b nouvelle valeur du status d'activation de la mesure de gain
         */
        public void setValue(boolean b) {

            try {
                dataItemSetValue(new Boolean(b));
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Consumer adapteur sur l'affichage du gain.
     */
    private class AfficheGainCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {

            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {

            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            afficheGain = ((Boolean) o).booleanValue();
            updateTableView();
        }

        /**
         * Changement d'affichage du gain.
         *
         * @param b true pour afficher le gain appliqué.
         */
        public void setValue(boolean b) {
            try {
                dataItemSetValue(new Boolean(b));
            } catch (Exception ex) {
                new AppliException(ex).process();
            }
        }
    }

    /**
     * Consumer adapteur sur le status de calibration du DAC numérique
     */
    private class CalibStatusCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {

            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {

            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            // Unboxed to int; it selects the status display in updateTableView.
            status = (Integer) o;
            updateTableView();
        }
    }

    /**
     * Popup de mise à jour des profondeurs.
     */
    private class DefProfPopup extends JDialog {

        /**
         * Nombre total de trous.
         */
        int nbTrous;

        /**
         * Tableau des profondeurs.
         */
        double[] tabProf;

        /**
         * Tableau des champs de saisie des profondeurs.
         */
        JTextField[] tabField;

        /**
         * Champ de saisie du delta de la recherche pour une calibration à un seul trou
         */
        JTextField deltaRecherche;

        /**
         * Constructeur.
         *
         * @param f père.
         */
        public DefProfPopup(Frame f) {
            super(f);
        }

        /**
         * Affichage de la popup.
         */
        public void pop() {

            setTitle(res.getString("dacnum"));
            // S'il n'y a pas de profondeurs on sort.
            if (profondeursData == null) {
                MJOptionPane.showMessageDialog(null, res.getString("pasdetrous"), res.getString("pasdetroustitle"), JOptionPane.WARNING_MESSAGE);
                return;
            }

            nbTrous = profondeursData.length;

            // Le panel contenant les trous.
            JPanel panelTrous = new JPanel();

            JPanel panTitre = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 5));

            JLabel labTitre = new JLabel(res.getString("proftrou"));
            labTitre.setFont(labTitre.getFont().deriveFont(Font.BOLD, 16f));

            panTitre.add(labTitre);

            {
                tabField = new JTextField[nbTrous];

                // Boite totale qui contiendra les panelLignes.
                Box boxTotal = Box.createVerticalBox();

                // Nombre de colonnes de saisie des trous.
                int nbCol = nbTrous / 10;

                if (nbTrous % 10 != 0)
                    nbCol++;

                panelTrous.setLayout(new GridLayout(1, nbCol));

                for (int i = 0; i < nbTrous; i++) {

                    // Every tenth hole opens a new vertical box in a new grid cell, so holes 1-10,
                    // 11-20, ... stack in separate columns.
                    if (i % 10 == 0) {
                        boxTotal = Box.createVerticalBox();
                        JPanel panelFlow = new JPanel();
                        panelFlow.add(boxTotal);
                        panelTrous.add(panelFlow);
                    }

                    // Each field starts from the current depth; the dialog writes back into the
                    // same profondeursData array, so its length must stay nbTrous for the OK
                    // handler's indexing to hold.
                    tabField[i] = new JTextField("" + profondeursData[i]);
                    tabField[i].setHorizontalAlignment(JTextField.RIGHT);
                    tabField[i].setColumns(7);

                    JPanel panelLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));

                    JLabel lab = new JLabel(res.getString("trou") + " " + (i + 1) + " :");
                    panelLigne.add(lab);
                    panelLigne.add(tabField[i]);
                    panelLigne.add(new JLabel("mm"));
                    boxTotal.add(panelLigne);
                }
                // Ajout de la Case de saisie du delta de recherche pour une calibration à un seul trou
                if (nbTrous == 1) {
                    boxTotal.add(Box.createVerticalStrut(20));
                    deltaRecherche = new JTextField("4");
                    deltaRecherche.setHorizontalAlignment(JTextField.RIGHT);
                    deltaRecherche.setColumns(7);
                    JPanel panelLigne = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
                    JLabel lab = new JLabel(res.getString("deltaR") + " :");
                    panelLigne.add(lab);
                    panelLigne.add(deltaRecherche);
                    panelLigne.add(new JLabel("mm"));
                    boxTotal.add(panelLigne);
                }
            }

            // Panel des boutons.
            JPanel panBouton = new JPanel();
            JButton buttonClose = new JButton(res.getString("ok"));


            buttonClose.addActionListener(new ActionListener() {

                /**
                 * Validation des profondeurs saisies.
                 *
                 * @param e évément.
                 */
                public void actionPerformed(ActionEvent e) {

                    // Validation du champ.
                    String valCour = null;
                    try {
                        // Parses fields in order and stops at the first bad one; valCour then
                        // holds that text for the error message. Entries parsed before it are
                        // already written into profondeursData, but nothing is sent to the data
                        // item.
                        for (int i = 0; i < nbTrous; i++) {

                            valCour = tabField[i].getText();
                            profondeursData[i] = Double.parseDouble(valCour);
                        }
                        // gestion du Delta de recherche uniquement utilisé pour un seul trou
                        if (deltaRecherche != null) {
                            valCour = deltaRecherche.getText();
                            deltaRechercheMm = Double.parseDouble(valCour);
                        }
                    } catch (NumberFormatException nfe) {

                        new AppliException(res.getString("badvalue") + valCour).process();
                        return;
                    }

                    // Envoi des nouvelles valeurs vers le displayer
                    profondeursCA.setValue(profondeursData);

                    // Fermeture de la fenêtre.
                    setVisible(false);
                }
            });
            panBouton.add(buttonClose);

            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(panTitre, BorderLayout.NORTH);
            getContentPane().add(panelTrous, BorderLayout.CENTER);
            getContentPane().add(panBouton, BorderLayout.SOUTH);

            pack();
            // The dialog is made modal just before it is shown, so pop() returns only after it is
            // closed.
            setLocationRelativeTo(ApplicationServeur.getMainComponent());
            setModal(true);
            setVisible(true);
        }
    }

    /**
     * Listener pour le bouton de définition des profondeurs.
     */
    private class DefProfListener implements ActionListener {

        /**
         * Gestion de l'évément.
         *
         * @param e évément.
         */
        public void actionPerformed(ActionEvent e) {

            DefProfPopup popup = new DefProfPopup((Frame) ApplicationServeur.getApplication().getMainComponent());
            popup.pop();
        }
    }

    /**
     * Getter sur le delta en mm de la recherche sur le mode à 1 trou pour la calibration
     *
     * @return double
     */
    public static double getDeltaRechercheMm() {
        return deltaRechercheMm;
    }
}
