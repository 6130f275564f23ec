package fr.callarex.m2kihmextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.java.util.M2mUnitConverterManager;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.status.ApplicationStatus;
import fr.m2m.lib.java.io.MFile;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.pluginsinterfaces.InformateurControlePlugin;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.cmr.CMR;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.CoderEx;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

@SuppressWarnings("deprecation")
public class M2kIhmEx extends M2kIhm implements XmlEventListener, InformateurControlePlugin, M2mUnitConverterManager {

	public static DresourceBundle res = DresourceBundle.getBundle(M2kIhmEx.class);

	/**
	 * Fichier Ouvrir
	 */
	protected class FichierOuvrirAction extends DAbstractAction {

		FichierOuvrirAction() {
			super(res.getString("Ouvrir"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			ouvrirAction();
		}
	}

	/**
	  * Ouvrir
	  */
	public void ouvrirAction() {
		// Opening is refused while data is loaded; it must be closed first.
		if (getM2kData() != null) {
			MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(), res.getString("Vous_ne_pouvez_pas"));
			return;
		}

		// Traitement du fichier
		DFile df = new DFile(getDirOpen());
		String m2kdataFullPath = DJFileChooser.chooseFileTitleButton(df.getAbsolutePath(), "XML", "XML files", res.getString("Ouvrir"),
				res.getString("Ouvrir"));

		if (m2kdataFullPath == null) {
			return;
		}

		FichierOuvrir fouvrir = new FichierOuvrir(m2kdataFullPath, true);
		// This opens the file without applying it to the hardware, unlike ouvrirEtAppliquer.
		fouvrir.setAppliquer(false);
		fouvrir.ouvrir();
	}

	protected class FichierOuvrirEtAppliquer extends DAbstractAction {

		FichierOuvrirEtAppliquer() {
			super(res.getString("Ouvrir_et_appliquer"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				// Traitement du fichier
				DFile df = new DFile(getDirOpen());
				String m2kdataFullPath = DJFileChooser.chooseFileTitleButton(df.getAbsolutePath(), "XML", "XML files",
						res.getString("Ouvrir"), res.getString("Ouvrir"));

				if (m2kdataFullPath == null) {
					return;
				}

				// Efface les données (Message avant suppression)
				if (!destroyData(true)) {
					return;
				}
				ouvrirEtAppliquer(m2kdataFullPath);
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	public void ouvrirEtAppliquer(String m2kdataFullPath) throws Exception {
		ouvrirEtAppliquer(m2kdataFullPath, null, null, null);
	}

	/**
	 * The three extra arguments are passed to the loader as is; the short form passes null for all
	 * of them.
	 */
	public boolean ouvrirEtAppliquer(String m2kdataFullPath, String[] nameRafaleSup, String[] deviceName, String deviceFirst) throws Exception {
		// Récupere le nom de la configuration
		String nameConfig = m2kdataFullPath;
		if (nameConfig != null) {
			nameConfig = MFile.fileNormalized(nameConfig);

			// For a path like ".../name.m2k/M2kConfig.xml" the configuration name becomes the
			// parent folder without its suffix, here "name"; any other file keeps its full
			// normalized path as the name.
			String[] cfg = nameConfig.split("/");
			if (cfg.length > 1 && cfg[cfg.length - 1].equals("M2kConfig.xml")) {
				nameConfig = cfg[cfg.length - 2];
				nameConfig = nameConfig.replace(".acquire_data", "");
				nameConfig = nameConfig.replace(".acquire_app", "");
				nameConfig = nameConfig.replace(".m2k", "");
			}
			ApplicationStatus.setFilenameConfiguration(nameConfig);
		}

		boolean erreur = false;
		// Les données existent en mémoires
		// => effacer les données ?
		if (getM2kData() != null) {
			// Clearing may be refused or may throw; the check below then reads the data again to
			// see whether it is really gone.
			try {
				setM2kData(null);
			} catch (Exception ex) {
				//ne fait rien
			}
			// traitement de la suppression des données 
			if (getM2kData() != null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						"Vous ne pouvez pas ouvrir plusieurs\ngroupes de données en même temps.");
				erreur = true;
				// Returns true when an error stopped the load, false otherwise.
				return erreur;
			}
		}

		FichierOuvrir fouvrir = new FichierOuvrir(m2kdataFullPath, true);
		fouvrir.setAppliquer(true);
		fouvrir.setRafalesSup(nameRafaleSup, deviceName, deviceFirst);
		erreur = fouvrir.ouvrir();
		return erreur;
	}

	/**
	 * AfficheDialogThread 
	 */
	private static class AfficheDialogThread extends Thread {

		private JDialog dialog;

		public AfficheDialogThread() {
			// Recherche du component principal
			Component parentComponent = ApplicationServeur.getApplication().getMainComponent();
			// Recherche de la fenetre parente prinicipale
			Frame frame = JOptionPane.getFrameForComponent(parentComponent);
			// Creation du dialog
			dialog = new JDialog(frame, "Multi-2000", true);
			dialog.setSize(new Dimension(400, 100));
			// The user cannot close the dialog; only fermer() ends it.
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			Container contentPane = dialog.getContentPane();
			contentPane.setLayout(new BorderLayout());

			M2mJPanel info = new M2mJPanel(new BorderLayout());
			String warning = "<html><P><font color=black SIZE=\"+0.5\"><b>" + res.getString("loadingPleaseWait") + "</b></font></P></html>";
			info.add(new JLabel(warning, SwingConstants.CENTER), BorderLayout.CENTER);
			contentPane.add(info, BorderLayout.CENTER);
			dialog.setLocationRelativeTo(parentComponent);
			dialog.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent we) {
					fermer();
				}
			});
		}

		@Override
		public void run() {
			dialog.show();
		}

		public void fermer() {
			// Can run more than once; after the first call the dialog is null and later calls do
			// nothing.
			if (dialog == null) {
				return;
			}
			dialog.dispose();
			dialog.setVisible(false);
			dialog = null;
			((JFrame) ApplicationServeur.getApplication().getMainComponent()).findComponentAt(100, 20).requestFocus();
		}
	}

	public void openAndInitHard(M2kData m2kdata) throws AppliException, PropertyVetoException {

		// In replay mode no hardware is touched; the device id and type from the file are kept as
		// they are.
		if (!M2k.isRelecture) {
			// Initialisation matériel
			// initialise la carte coder
			CMR cmr = ((ChassisEx) getChassis()).getCmr();
			cmr.openCMR();

			// initialise le matéreil
			int type = 0;
			int num = -1;
			int nbVoies = 0;
			String baseDir = null;
			HardDescriptor hardDescriptorUsHD = null;
			HardDescriptor hardDescriptorCfHD = null;
			if (getChassis().getAbstractUsMDevicesLength() > 0) {
				num = (int) getChassis().getAbstractUsMDevices(0).getParam("numAppareil");
				type = (int) getChassis().getAbstractUsMDevices(0).getParam("typeAppareil");
				nbVoies = (int) getChassis().getAbstractUsMDevices(0).getParam("nbVoies");
				baseDir = getChassis().getAbstractUsMDevices(0).getBaseDir();
				hardDescriptorUsHD = (HardDescriptor) getChassis().getAbstractUsMDevices(0);
			}
			int idDeviceFromConfig = m2kdata.getNumAppareil();
			int typeDeviceFromConfig = m2kdata.getTypeAppareil();
			((M2kDataEx) m2kdata).setDeviceIdFromConfig(idDeviceFromConfig == 0 ? num : idDeviceFromConfig);
			((M2kDataEx) m2kdata).setDeviceTypeFromConfig(typeDeviceFromConfig == 0 ? type : typeDeviceFromConfig);

			M2k.setCurrentConfigBaseDir(baseDir);
			// After keeping the file values above, the data is forced onto the actual hardware
			// values.
			m2kdata.setTypeAppareil(type);
			m2kdata.setNumAppareil(num);
			m2kdata.setNbVoiesNum(nbVoies);

			// Mecanique
			//-----------
			//verifie la cohérence du mode déclenchement pour chaque axe et le code couleur attendu.
			((M2kDataEx) m2kdata).validModeDeclenchement();

			String coderDes[] = cmr.getCodersDescription();
			String coderClass[] = cmr.getCodersClassName();
			ChassisManagerImplMulti2000Chassis c = ((ChassisManagerImplMulti2000Chassis) ((ChassisEx) getChassis()).getChassisManager());
			c.setCoders(cmr.getCoders());

			int nbCodeurs = 0;
			if (coderDes != null) {
				nbCodeurs = coderDes.length;
			}
			// La configuration a ete recuperee
			// renseigne la mecanique
			if (m2kdata.getConfigurationDeControle() != null && m2kdata.getConfigurationDeControle().getParametresMecanique() != null) {

				ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2kdata.getConfigurationDeControle().getParametresMecanique();
				Coder[] oldC = pm.getCoders();
				// The old coders are detached first and kept only as a source of settings for the
				// rebuilt array.
				pm.setCoders(null);

				Coder[] newC = new Coder[nbCodeurs];
				for (int i = 0; i < nbCodeurs; i++) {
					newC[i] = ConfigurationdecontroleFactory.createCoder();
					// A coder that fails to open stays in the array with whatever was set before
					// the failure, so the array length always equals the CMR description count.
					try {
						newC[i].setCmr(cmr);
						newC[i].setName(coderDes[i]);
						newC[i].setCmrClassName(coderClass[i]);
						// initialisation du coder
						((CoderEx) newC[i]).open();
						newC[i].setInputId(i);
					} catch (AppliException e) {
						//ne rien faire
					}
				}
				// il existait des coder et il en existe encore
				// remet à jour en fonction des types
				if (oldC != null) {
					for (int i = 0; i < newC.length; i++) {
						String name = newC[i].getCmrClassName();
						for (int j = 0; j < oldC.length; j++) {
							// Coders are matched on their CMR class name, not their position, so a
							// coder keeps its saved settings even if the CMR lists it at another
							// index; with several matches the last one wins.
							if (oldC[j].getCmrClassName().compareTo(name) == 0) {
								// remet à niveau les codeurs
								newC[i].setResolution(oldC[j].getResolution());
								newC[i].setCoeff(oldC[j].getCoeff());
								newC[i].setOffset(oldC[j].getOffset());
								newC[i].setName(oldC[j].getName());
								newC[i].setUsed(oldC[j].getUsed());
								// Modulo
								newC[i].setModulo(oldC[j].getModulo());

								// remet à niveau les sens de déclenchement
								newC[i].setTriggerExt(oldC[j].getTriggerExt());
								newC[i].setTriggerIncAuto(oldC[j].getTriggerIncAuto());
								// A saved input id of 0 or less is ignored, keeping the index
								// given when the coder was built.
								if (oldC[j].getInputId() > 0) {
									newC[i].setInputId(oldC[j].getInputId());
								}

							}
						}
					}
				}
				// codeur temps (coder 0) est defini s'il existe et que le brin a un hard descriptor

				if (newC.length > 0) {
					CoderEx coderTime = (CoderEx) newC[0];
					if ((hardDescriptorUsHD != null && hardDescriptorUsHD.getNbCodeurTemps() > 0)
							|| (hardDescriptorCfHD != null && hardDescriptorCfHD.getNbCodeurTemps() > 0)) {
						// The time coder takes the resolution of the first US device, then
						// recomputes its coefficient from it; coder 0 is always treated as the
						// time coder.
						coderTime.setResolution(hardDescriptorUsHD.getTimeResolution());

						coderTime.updateCoeff();
					}
					pm.setCoders(newC);

					nbCodeurs = 1; // le codeur temps
					// From here the count is one time coder plus one per mechanical axis, not the
					// number of coders reported by the CMR; it sizes the default trajectories
					// below.
					nbCodeurs = nbCodeurs + pm.getMecaAxisLength();

					// crée les trajectoires si elles n'existent pas... 
					if (pm.getTrajectoiresLength() == 0) {
						// Trajectories are only created when none were loaded, so a configuration
						// that already defines them keeps its own list untouched.
						for (int i = 0; i < nbCodeurs; i++) {
							Trajectoire t = ConfigurationdecontroleFactory.createTrajectoire();
							String coderName = pm.getCoders(i).getName();
							t.setAxe(coderName);
							t.setName(res.getString("axis") + " " + coderName);
							if (i == 0) {
								// Only the first trajectory, the one on the time coder, gets unit
								// 1; the others keep the factory default.
								t.setUnit(1);
							}
							pm.addTrajectoires(t);
						}
					}
				}
			}
		} else {
			int idDeviceFromConfig = m2kdata.getNumAppareil();
			int typeDeviceFromConfig = m2kdata.getTypeAppareil();
			((M2kDataEx) m2kdata).setDeviceIdFromConfig(idDeviceFromConfig);
			((M2kDataEx) m2kdata).setDeviceTypeFromConfig(typeDeviceFromConfig);
		}

		// Rafales
		//--------
		if (m2kdata.getConfigurationDeControle() != null) {
			ReglagesUs[] tabR = m2kdata.getConfigurationDeControle().getReglagesUs();
			if (tabR != null) {
				// At least one US setting must be active; if none is, the first is switched on.
				boolean oneIsActif = false;
				for (int i = 0; i < tabR.length; i++) {
					if (tabR[i].getActif()) {
						oneIsActif = true;
						break;
					}
				}
				if (!oneIsActif) {
					if (getChassis().getAbstractUsMDevicesLength() > 0) {
						int nbApp = getChassis().getAbstractUsMDevicesLength();
						// Each device is put into parameter-sending mode before the change and
						// taken out after, so the activation is grouped between these two calls on
						// every device.
						for (int numApp = 0; numApp < nbApp; numApp++) {
							getChassis().getAbstractUsMDevices(numApp).startSendParam();
						}
					}

					tabR[0].setActif(true);
					if (getChassis().getAbstractUsMDevicesLength() > 0) {
						int nbApp = getChassis().getAbstractUsMDevicesLength();
						for (int numApp = 0; numApp < nbApp; numApp++) {
							getChassis().getAbstractUsMDevices(numApp).stopSendParam();
						}
					}
				}
			}

			//---------------------------------------------------------------------
			// Broche !
			// si la carte us affecte une voie de la broche , il faut mettre 
			// à jour les longueurs de la broche !
			if (getChassis().getAbstractUsMDevicesLength() > 0) {
				ProbeEx p = (ProbeEx) m2kdata.getConfigurationDeControle().getProbe();
				if (p != null) {
					// Default updates are turned off while the probe is rebuilt from its peer,
					// then turned back on, and the modified flag is cleared so loading does not
					// count as a user change.
					p.setUpdateDefault(false);
					p.createProbePartFromPeer();
					ProbePart pPart = p.getProbeParts(0);
					// A part with no element gets the sensor aperture of the first US device as
					// its element count.
					if (pPart.getNbElement() == 0) {
						int nbMaxElem = (int) getChassis().getAbstractUsMDevices(0).getParam("ouvertureCapteur");
						p.setNbElementToPart(pPart, nbMaxElem);
					}
					p.updateHardware(false);
					p.setUpdateDefault(true);
					p.resetFlagModified();
				}
			}
		}
		updateData(m2kdata);
	}

	/**
	 * Met à jour les portes pour avoir les conditions de stockage
	 * par défaut. 
	 */
	private void updateData(M2kData data) throws PropertyVetoException {
		ReglagesUs[] tabR;

		if (data.getConfigurationDeControle() == null) {
			return;
		}
		tabR = data.getConfigurationDeControle().getReglagesUs();
		if (tabR == null) {
			return;
		}

		// mise à jour des portes
		// ----------------------
		for (int i = 0; i < tabR.length; i++) {
			// Only the first control zone of each setting is visited.
			Rafale r[] = tabR[i].getControle().getControleZones(0).getRafales();
			for (int j = 0; j < r.length; j++) {
				Porte[] tabP = r[j].getParametresGeneraux().getDefPortes().getPortes();

				if (tabP != null) {
					for (int numPorte = 0; numPorte < tabP.length; numPorte++) {
						// Each gate must have one storage condition per start; when the lengths
						// differ, the conditions are replaced by zeros sized to the starts, for
						// example 3 starts give {0, 0, 0}.
						if (tabP[numPorte].getConditionStockagesLength() != tabP[numPorte].getDebutsLength()) {
							int cs[] = new int[tabP[numPorte].getDebutsLength()];
							tabP[numPorte].setConditionStockages(cs);
						}
					}
				}
			}
		}
	}

	/**
	 * Crée de nouvelles données à partir du fichier par défaut
	 * et les initialise en fonction du matériel.
	 * @throws Exception 
	 */
	private void doFichierNouveau() throws Exception {
		if (getM2kData() != null) {
			try {
				setM2kData(null);
			} catch (Exception ex) {
				//ne fait rien
			}
			// traitement de la suppression des données 
			if (getM2kData() != null) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						"Vous ne pouvez pas ouvrir plusieurs\ngroupes de données en même temps.");
				return;
			}

		}

		try {
			M2kDataEx m2kdata = null;

			// XML par défaut
			m2kdata = (M2kDataEx) M2kDataEx.createFromXmlFile(getDirDataDefault(), getDataDefault());

			// Option sans CEA : suppression des parties CEA
			if (M2k.isOptionNoCeaDefined()) {
				ConfigurationDeControle confContr = m2kdata.getConfigurationDeControle();
				if (confContr != null) {
					confContr.setTraducteurM2K(null);
					confContr.setPieceM2K(null);
					confContr.setControleM2K(null);
					confContr.setDefinitionDuCalculM2K(null);
					confContr.setSimulationM2K(null);
				}
			}
			// Version du fichier
			m2kdata.setVersionStr(getAppliVersion());

			// Nouveau nom du fichier
			String nouveauName = m2kdata.getNouveauName();
			m2kdata.setM2kDataBaseFileName(nouveauName);
			String path = getDirOpen();
			String nouveauNameComplet = path + "/" + nouveauName;
			m2kdata.setM2kDataFullFilePath(nouveauNameComplet);

			// The data must be set before the hardware init, which reads the chassis and changes
			// this same object.
			setM2kData(m2kdata);

			// Initialisation des donnees en fonction du hard et mise a jour.
			openAndInitHard(m2kdata);

			// remet l'arbre à l'état non modifié
			TreeNodeDataChangedUtil.setDataChanged(m2kdata, false);

			// mise à jour du titre de la fenetre principale
			M2k m2kNew = (M2k) ApplicationServeur.getApplication();
			m2kNew.majNameTitle(null);

		} catch (Exception exGeneral) {
			new AppliException(exGeneral).process();
		}
	}

	/**
	 * Gestion du Multi2000 : Create new M2kdata in memory
	 *
	 */
	private class FichierNouveauThread extends Thread {

		@Override
		public void run() {
			try {
				// Affichage de l'avertissement
				// **************************** 
				AfficheDialogThread ad = new AfficheDialogThread();
				// The worker drops its priority while starting the dialog thread so the dialog can
				// appear, then raises it for the load.
				setPriority(Thread.MIN_PRIORITY);
				ad.setPriority(Thread.NORM_PRIORITY);
				ad.start();
				setPriority(Thread.MAX_PRIORITY);
				try {
					doFichierNouveau();
				} catch (Exception ex) {
					new AppliException(ex).process();
				} finally {
					// The dialog is closed even when creation fails.
					ad.fermer();
				}
			} catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}

	/***********************************************************************************************************************************************************
	* Fichier Nouveau - version Multi-2000
	* creation de la class dynamique et mise à jour des données
	*
	*/
	protected class FichierNouveau extends DAbstractAction {

		FichierNouveau() {
			super(res.getString("Nouveau"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				nouveau(true, true);
			} catch (Exception ex) {
				new AppliException(ex).process();
			}

		}
	}

	/**
	 * Returns false when the user refuses to delete the current data; with a thread the method
	 * returns before the new data is built.
	 */
	public boolean nouveau(boolean avecThread, boolean avecMess) throws Exception {
		if (!destroyData(avecMess)) {
			return false;
		}

		if (avecThread) {
			FichierNouveauThread f = new FichierNouveauThread();
			f.start();
		} else {
			doFichierNouveau();
		}
		return true;
	}

	/**
	 * Quitter 
	 */
	protected class ApplicationQuitter extends DAbstractAction {

		ApplicationQuitter() {
			super(res.getString("Quitter"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			// Existe t'il des données non sauvegardées ?
			if (!M2k.close(true)) {
				return;
			}

			System.exit(0);
		}
	}
}
