package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumSoft;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.VoieDialogCiva2M2K;
import fr.callarex.deviceextend.MultiXBF;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

@SuppressWarnings("serial")
public class ReglageM2KEx extends ReglageM2K
{
	private final static DresourceBundle res = DresourceBundle.getBundle(ReglageM2KEx.class);

	private static VoieDialogCiva2M2K voieDialog = null;
	static
	{
		try
		{
			voieDialog = new VoieDialogCiva2M2K();
		}
		catch (NoClassDefFoundError invisible)
		{
			// pas de DLL charge
		}
	}

	int pMin = Integer.MAX_VALUE;
	int pMax = Integer.MIN_VALUE;

	/**
	 * Builds a new settings group with one control, one zone and one burst, copied from the active
	 * setting when there is one. Its emission and reception channel tables come from the channel
	 * dialog if it was validated, otherwise from an identity map.
	 */
	private ReglagesUs createNewGroupeReglageUsWithOneRafale(ConfigurationDeControle c)
			throws PropertyVetoException, AppliException
	{
		int nbReglagesExistant = c.getReglagesUsLength();
		ReglagesUs rCourActif = null;
		// The active setting is the template for the new group. If none is active, the first one
		// is used; with no settings at all, defaults are built below.
		if (nbReglagesExistant > 0)
		{
			for (int i = 0; i < nbReglagesExistant; i++)
			{
				if (c.getReglagesUs(i).getActif())
				{
					rCourActif = c.getReglagesUs(i);
					break;
				}
			}
			if (rCourActif == null)
			{ // Aucune voie actif
				rCourActif = c.getReglagesUs(0); // on recopie le premier
			}
		}

		// Creation des elements du groupe de parametres avec une rafale
		Controle co = ConfigurationdecontroleFactory.createControle();
		((ControleEx) co).init();
		co.setDynamicAmplitude(3);
		Rafale raf = ConfigurationdecontroleFactory.createRafale();
		ControleZone cz = ConfigurationdecontroleFactory.createControleZone();
		co.addControleZones(cz);
		cz.addRafales(raf);

		ParametresGeneraux pg = ConfigurationdecontroleFactory.createParametresGeneraux();

		ReglagesUs r = ConfigurationdecontroleFactory.createReglagesUs();

		boolean copieDac = false;
		// Si un reglage existant ...
		if (rCourActif != null)
		{
			Rafale rafCour = rCourActif.getControle().getControleZones(0).getRafales(0);
			// ... copie son mapping
			DacNumSoft dSoft = ConfigurationdecontroleFactory.createDacNumSoft();
			dSoft.setEqualTo(rafCour.getDacNumSoft());
			raf.setDacNumSoft(dSoft);
			// ... copie ses Parametres generaux sauf la courbe converter
			ParametresGeneraux oldPgen = rCourActif.getControle().getControleZones(0).getRafales(0)
					.getParametresGeneraux();
			// When the copied setting is TFM, envelope mode is turned off on the source settings
			// themselves, before the copy, so the existing setting is changed too.
			boolean b = ((RafaleEx) rCourActif.getControle().getControleZones(0).getRafales(0)).isTFM();
			// Si TFM, mettre le mode enveloppe a faux
			if (b)
			{
				oldPgen.setModeEnveloppe(false);
			}
			// The copy is made first, then the mixed converter curve is cleared, so the new group
			// never inherits it.
			pg.setEqualTo(oldPgen);
			pg.setModeMixteConverter(null);
			copieDac = true;
		}
		else
		{ // Sinon c'est un creation
			DacNumSoft dSoft = ConfigurationdecontroleFactory.createDacNumSoft();
			raf.setDacNumSoft(dSoft);
			Dac dac = ConfigurationdecontroleFactory.createDac();
			pg.setDac(dac);
			pg.setFiltresFir(fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory
					.createFiltresFir());
			pg.setFiltreSoustraction(ConfigurationdecontroleFactory.createFiltreSoustraction());
			pg.setModeMixteConverter(null);

			int type = getAppCour().getType();
			if (type == 7 || type == 10)
			{
				if (((MultiXBF) getAppCour()).isRecepteurVariableAvailable())
				{
					pg.setFiltreAnalogique(6);
				}
			}
			if (type == 18)
			{
				((ParametresGenerauxEx) pg).doSetTensionEmmission(getAppCour().getTensionUnitDef().minValue);
			}
			// Types 7 and 10 are also the types checked above for the MultiXBF cast; they get a
			// fixed pulse width of 500.0 and not one from the probe frequency.
			if (getAppCour().getType() == 7 || getAppCour().getType() == 10)
			{
				pg.setLargeurPulse(500.0);
			}
			else
			{
				double fC = SourceManagerREx.getFrequenceCentraleProbe();
				// If the probe frequency is not positive, the pulse width keeps its factory value,
				// which avoids dividing by zero.
				if (fC > 0.0)
				{
					// The centre frequency of the probe gives the pulse width as half a period.
					// For example, 5 MHz gives 1/(2*5) = 0.1, and times 1000 gives 100.0.
					fC = fC * 2.0; // 1periode = 2 * Largeur pulse
					fC = 1.0 / fC;
					fC = fC * 1000.0;
					pg.setLargeurPulse(fC);
				}
			}
		}
		// Whether values were copied or created, these fields are always forced to the same values
		// so the new group starts as a single-shot, standard setting without gates or alarm
		// definitions.
		r.setSequenceVraiEnable(false);
		pg.setIsReconstructionParallele(false);
		pg.setIsReconstructionParalleleEnable(false);
		pg.setTypeReglage(0); // Le type de reglage est force
		DefPortes defPortes = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory
				.createDefPortes();
		defPortes.setPortes(null);
		pg.setDefPortes(defPortes);
		if (pg.getAlarmes() != null)
		{
			pg.getAlarmes().setAlarmeDefs(null);
		}

		M2kIhm m = M2kIhm.getM2kIhm(this);
		ChassisEx chassis = (ChassisEx) m.getChassis();
		int indiceDefault = chassis.getIndexDefaultApp(M2k.getSystemConfig());
		// The number of probe elements sets the size of both channel tables. It comes from the
		// "ouvertureCapteur" parameter of the default device.
		int nbPastilles = ((Integer) chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur"))
				.intValue();

		// Cree les voies par défaut selon l'ouverture de la sonde
		int tabCsEm[] = new int[nbPastilles];
		int tabCsRe[] = new int[nbPastilles];

		// offsetVoiesCS is the lowest channel number from the channel dialog's own numbering;
		// subtracting it turns those numbers into zero-based element indexes, e.g. indexMin 33
		// with channel 35 gives element 2.
		int offsetVoiesCS = voieDialog.indexMin;

		// Verifier si la boite de configuration des voies a ete validee
		if (voieDialog.boolSE == true)
		{
			// Slots not named by the dialog stay at -2, so only the channels the user configured
			// are mapped.
			Arrays.fill(tabCsEm, -2);
			Arrays.fill(tabCsRe, -2);
			int nbVoies = voieDialog.voieEmi.voieM2k.length;

			for (int i = 0; i < nbVoies; i++)
			{
				int numPastilleEmCiva = (voieDialog.voieEmi.voieCiva[i] - offsetVoiesCS);
				int numPastilleReCiva = (voieDialog.voieRec.voieCiva[i] - offsetVoiesCS);
				if (numPastilleEmCiva >= nbPastilles || numPastilleReCiva >= nbPastilles)
				{
					throw new AppliException(res.getString("voie_emission_trop_importante") + " : "
							+ nbPastilles);
				}

				// The M2K channel numbers are one-based, so subtracting 1 gives the element index;
				// channel 1 maps to element 0, and channel 0 or less is rejected below.
				int numPastilleEmM2k = (voieDialog.voieEmi.voieM2k[i] - 1);
				int numPastilleReM2k = (voieDialog.voieRec.voieM2k[i] - 1);
				if (numPastilleEmM2k >= nbPastilles || numPastilleReM2k >= nbPastilles)
				{
					throw new AppliException(res.getString("voie_emission_trop_importante") + " : "
							+ nbPastilles);
				}
				if (numPastilleEmM2k < 0 || numPastilleReM2k < 0)
				{
					throw new AppliException(res.getString("voie_emission_trop_petite"));
				}

				// This check accepts an index equal to tabCsEm.length, but that value would throw
				// ArrayIndexOutOfBoundsException on the next line. Negative receive indexes are
				// not checked here either.
				if (numPastilleEmCiva < 0 || numPastilleEmCiva > tabCsEm.length)
				{
					throw new AppliException(res.getString("voie_emission_civa") + " : " + nbPastilles);
				}
				tabCsEm[numPastilleEmCiva] = numPastilleEmM2k;
				tabCsRe[numPastilleReCiva] = numPastilleReM2k;

				// pMin and pMax are instance fields that are never reset here, so across several
				// calls they keep the widest range of receive elements seen.
				if (pMin > numPastilleReM2k)
				{
					pMin = numPastilleReM2k;
				}
				if (pMax < numPastilleReM2k)
				{
					pMax = numPastilleReM2k;
				}
			}
		}
		else
		{
			for (int i = 0; i < nbPastilles; i++)
			{
				tabCsEm[i] = i;
				tabCsRe[i] = i;
			}
		}
		pg.setVoiesCsEms(tabCsEm);
		pg.setVoiesCsRes(tabCsRe);

		r.setControle(co);

		r.getControle().getControleZones(0).getRafales(0).setParametresGeneraux(pg);
		return r;
	}

	@SuppressWarnings("deprecation")
	public int askForRecMultiple(boolean multipleSelect)
	{
		M2kIhm m = M2kIhm.getM2kIhm(this);
		int type = m.getM2kData().getTypeAppareil();

		// seuls certains types d'appareil autorisent le choix du mode de reception
		if (type == 3 || type == 4
				|| type == 6 || type == 8
				|| type == 11 || type == 17)
		{
			JRadioButton b1 = new JRadioButton(res.getString("sequentiel"));
			JRadioButton b2 = new JRadioButton(res.getString("multiple"));
			ButtonGroup bg = new ButtonGroup();
			b1.setSelected(!multipleSelect);
			b2.setSelected(multipleSelect);
			bg.add(b1);
			bg.add(b2);

			JPanel pan = new M2mJPanel(new GridLayout(2, 1));
			pan.add(b1);
			pan.add(b2);

			int result = DJOptionPane.showOptionDialog(ApplicationServeur.getApplication()
					.getMainComponent(), pan, res.getString("rec_mul"), -1,
					3, null, null, null);
			if (result < 0)
				return -1;

			if (b2.isSelected())
				return 1;
			else
				return 0;
		}
		return 0;
	}

	/**
	 * Panel that animates the firing pattern of one mode: red triangles for emission, blue
	 * triangles for reception.
	 */
	private class JPanelDraw extends M2mJPanel
	{
		int mode;
		int cycle = 0;
		boolean emiCour = true;

		public void setMode(int m)
		{
			this.mode = m;
		}

		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int sizeCycle = 20;

			int width = getWidth();
			int marge = 20;
			int larg = width - 2 * marge;
			int height = 50;

			// Zone de dessin croissante avec le cycle : les tirs apparaissent progressivement
			g2d.setClip(0, 0, width, 10 + height + 5 * (cycle % sizeCycle));

			int nbTirMax = larg / sizeCycle;

			// Selon mode changer l'etat d'emission (tir ou pas de tir)
			if (cycle > 0 && cycle % sizeCycle == 0)
			{
				if (mode == ReglageM2KEx.MODE_RECEPTION_PARALLELE)
				{
					emiCour = !emiCour;
				}
				else if (mode == ReglageM2KEx.MODE_RECEPTION_SEQUENCIEL)
				{
					if (emiCour == true)
						emiCour = !emiCour;
					else if (((cycle / sizeCycle) % (nbTirMax + 1)) == 0)
						emiCour = !emiCour;
				}
			}

			// dessin des regles
			g.setColor(Color.BLUE);
			g.drawRect(marge, 10, larg, height);

			int x[] = new int[3];
			int y[] = new int[3];

			// Determine le nombre de tirs a dessiner
			// Determine le decalage en x pour le premier
			int widthBal = 20; // largeur d'un tir baleille
			int offsetInterBal = 0; // decalage entre chaque dessin
			int nbTir = 1;
			int offset = 0;
			if (emiCour == true)
			{
				if (mode == ReglageM2KEx.MODE_EMISSION_SEQUENCIEL)
				{
					offset = cycle / sizeCycle;
					offset = offset % (nbTirMax);
				}
				else if (mode == ReglageM2KEx.MODE_EMISSION_MIXTE)
				{
					// In mixed mode, a quarter of the slots fire together; offsetInterBal spaces
					// them so the group covers the width while the start shifts through 4
					// positions.
					nbTir = larg / sizeCycle / 4;
					offset = cycle / sizeCycle;
					offset = offset % (4);
					offsetInterBal = nbTirMax / nbTir - 1;
				}
				else
				{
					nbTir = larg / sizeCycle;
				}
				g.setColor(Color.RED);
			}
			else
			{
				if (mode == ReglageM2KEx.MODE_RECEPTION_PARALLELE)
				{
					nbTir = larg / sizeCycle;
				}
				else
				{
					offset = cycle / sizeCycle;
					// In sequential reception, the receive marker steps one slot per cycle,
					// lagging one behind the shot and losing one more slot after each full sweep
					// of nbTirMax+1 steps.
					offset = ((offset - 1) - (cycle / ((nbTirMax + 1) * sizeCycle))) % nbTirMax;
				}
				g.setColor(Color.BLUE);
			}
			for (int i = 0; i < nbTir; i++)
			{
				int posX = marge + 10 + (i + offset) * widthBal + ((i * offsetInterBal)
						* widthBal);
				int posY = 11 + height;
				x[0] = posX;
				x[1] = posX - 10;
				x[2] = posX + 10;
				y[0] = posY + 60;
				y[1] = posY;
				y[2] = posY;
				g.fillPolygon(x, y, 3);
			}
		}

	}

	/**
	 * Ticks every panel's cycle counter and repaints about every 50 ms until stopit is called by
	 * one of the dialog buttons.
	 */
	private class ThreadAnim extends Thread
	{
		private JPanelDraw panels[];
		private boolean continuer = true;

		public void run()
		{
			// continuer is not volatile, so the loop is not guaranteed to see the change made by
			// stopit from the event thread.
			while (continuer == true)
			{
				for (int i = 0; i < panels.length; i++)
					panels[i].cycle++;
				dialog.repaint();
				try
				{
					Thread.sleep(50);
				}
				catch (Exception ex)
				{
				}
			}
		}

		public void setPanel(JPanelDraw pan[])
		{
			this.panels = pan;
		}

		public void stopit()
		{
			continuer = false;
		}
	};

	JDialog dialog;
	ThreadAnim threadAnim;
	int dialogResult = 0;
	boolean dialogTypeEmission;
	public static final int MODE_EMISSION_CANCEL = -1;
	public static final int MODE_EMISSION_SEQUENCIEL = 0;
	public static final int MODE_EMISSION_PARALLELE = 1;
	public static final int MODE_EMISSION_MIXTE = 2;
	public static final int MODE_RECEPTION_SEQUENCIEL = 3;
	public static final int MODE_RECEPTION_PARALLELE = 4;

	@SuppressWarnings("deprecation")
	private JDialog createDialogStandardRapide(boolean emission, boolean modeMixteAvailable)
	{
		// Creation de la boite avec les animations

		dialog = new JDialog((Frame) ApplicationServeur.getApplication().getMainComponent());
		dialog.setTitle("Multi2000");
		dialog.getContentPane().setLayout(new BorderLayout(10, 20));

		String titreStr = res.getString("choixModeEmission");
		if (emission == false)
			titreStr = res.getString("choixModeReception");
		JLabel titre = new JLabel(titreStr, JLabel.CENTER);
		titre.setFont(titre.getFont().deriveFont(20.f));
		dialog.getContentPane().add(titre, BorderLayout.NORTH);

		dialogTypeEmission = emission;

		JPanel panCentre = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		new M2mJPanel(new BorderLayout());
		Color colorLeft = new Color(250, 250, 225);
		Color colorMixte = new Color(190, 240, 255);
		Color colorRight = new Color(204, 255, 204);
		// The panel array holds three slots only when the mixed mode is offered, and indexPane
		// must follow the same order: standard, mixed, then fast.
		JPanelDraw[] panDraw = new JPanelDraw[2];
		if (dialogTypeEmission && modeMixteAvailable)
			panDraw = new JPanelDraw[3];
		int indexPane = 0;

		// Prepare le bouton Standard de gauche
		{
			int mode = MODE_EMISSION_SEQUENCIEL;
			if (dialogTypeEmission == false)
				mode = MODE_RECEPTION_SEQUENCIEL;
			panCentre.add(createPanel(panDraw, indexPane, colorLeft, "Standard", mode));
			indexPane++;
		}

		// Prepare le bouton Mixte si besoin
		if (dialogTypeEmission && modeMixteAvailable)
		{
			panCentre.add(createPanel(panDraw, indexPane, colorMixte, "Mixte", MODE_EMISSION_MIXTE));
			indexPane++;
		}

		// Prepare le bouton Rapide en fonction de la valeur passee en param
		{
			int mode = MODE_EMISSION_PARALLELE;
			if (dialogTypeEmission == false)
				mode = MODE_RECEPTION_PARALLELE;
			panCentre.add(createPanel(panDraw, indexPane, colorRight, "Rapide", mode));
			indexPane++;
		}

		dialog.getContentPane().add(panCentre, BorderLayout.CENTER);

		JButton annuler = new JButton("Annuler");
		annuler.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				dialogResult = MODE_EMISSION_CANCEL;
				dialog.setVisible(false);
				threadAnim.stopit();
			}
		});
		JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pan.add(annuler);
		dialog.getContentPane().add(pan, BorderLayout.SOUTH);

		dialog.pack();
		dialog.setLocationRelativeTo(null);
		// Closing the window does nothing, so the only way out is a button, and each button also
		// stops the animation thread.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// The dialog is application-modal, so setVisible(true) blocks until a button hides it;
		// dialogResult holds the choice when this method returns.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		// The animation thread starts before the blocking setVisible call, because that call does
		// not return until the dialog is closed.
		threadAnim = new ThreadAnim();
		threadAnim.setPanel(panDraw);
		threadAnim.start();

		// ouvre la boite en mode bloquant
		dialog.setVisible(true);

		return dialog;
	}

	public JPanel createPanel(JPanelDraw[] tabPan, int indexPane, Color color, String buttonKey,
			final int mode)
	{
		JPanel panel = new M2mJPanel(new BorderLayout());
		panel.setBackground(color);

		Box b = Box.createVerticalBox();
		panel.add(b);

		JButton buttonStandard = new JButton(res.getString(buttonKey));
		buttonStandard.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent ae)
			{
				dialogResult = mode;
				dialog.setVisible(false);
				threadAnim.stopit();
			}
		});
		buttonStandard.setFont(buttonStandard.getFont().deriveFont(24.f));

		tabPan[indexPane] = new JPanelDraw();
		tabPan[indexPane].setMode(mode);
		tabPan[indexPane].setPreferredSize(new Dimension(200, 150));

		JPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		pan.setBackground(color);
		pan.add(buttonStandard);
		b.add(pan);

		pan = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
		pan.setBackground(color);
		tabPan[indexPane].setBackground(color);
		pan.add(tabPan[indexPane]);
		b.add(pan);
		// This only changes the local copy; the caller advances its own index.
		indexPane++;
		return panel;
	}

	/**
	 * positionne les fonctions avancees
	 * 
	 * @param active
	 * @return vrai si changement
	 * @throws AppliException
	 */
	private boolean setAdvancedFunction(boolean active) throws AppliException
	{
		boolean changed = false;
		MS8UsMDevice app = getAppCour();
		boolean oldActive = app.getFonctionsAvancees();

		// Uniquement pour un MultixPP en mode firmware automatique
		if ((app instanceof MultixPP) && ((MultixPP)app).getModeFirmware() == MultixPP.ModeFirmware.AUTO)
		{
			if (active != oldActive)
			{
				changed = true;
				app.setFonctionsAvancees(active);
				String boolVal = (new Boolean(active)).toString();
				// The system property mirrors the device flag so that code reading the property
				// sees the same value.
				System.setProperty(
						"fr.callarex.deviceextend.MS8UsMDeviceEx.FonctionsAvancees", boolVal);
			}
		}
		return changed;
	}
}
