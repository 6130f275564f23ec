package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.m2m.application.main.ApplicationProperty;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.ParametreEx;
import fr.callarex.application.M2k;
import fr.callarex.application.OpenSave;
import fr.callarex.probe.Probe;
import fr.callarex.probe.ProbeFactory;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Extension of the control configuration that adds opening and saving of probe files as XML under
 * the data directory's desk/calibration folder.
 */
public class ConfigurationDeControleEx extends ConfigurationDeControle implements OpenSave{

	/** Référence vers le fichier de ressources. */
	static DresourceBundle res = DresourceBundle.getBundle(ConfigurationDeControleEx.class);

	//open & save
	DAbstractAction actEnregistrer = new EnregistrerAction();
	DAbstractAction actOuvrir = new OuvrirAction();
	EnregistrerProbe enregistrerProbe = new EnregistrerProbe();	
	OuvrirProbe ouvrirProbe = new OuvrirProbe();	

	/**
	 * Toolbar actions returned both as general actions and as IHM actions; the order sets open
	 * before save.
	 */
	private final DAbstractAction[] supportActionList = { ouvrirProbe, enregistrerProbe};


	//constructeur
	public ConfigurationDeControleEx(){
		super();
		majIcon();
	}

	/**
	 * Définit l'icone de la configuration.<br>
	 */	
	public void majIcon(){ 
		ClassLoader cl = this.getClass().getClassLoader();

		String resourcePath = "fr/callarex/images/";
		URL url = cl.getResource(resourcePath+"configControle.png");				
		setIcon(url);
	}	

	/**
	 * Gestion de l'icone.<br>
	 */ 	
	public void setIcon(URL name) {
		iconFileName = name;
		// The node is refreshed so the tree shows the new icon at once.
		TreeNodeSupport.updateNode(getTreeNode());
	}	

	/**
	 * Retourne la liste des actions graphiques du support.
	 */
	@Override
	public DAbstractAction[] getActionsGenerales() {
		return supportActionList;
	}	

	/**
	 * Retourne la liste des actions graphiques du support pour le propriétaire.
	 * C'est-à-dire la liste des actions graphiques concernant l'ihm du support.   
	 */
	@Override
	public DAbstractAction[] getActionsIhm() {
		return getActionsGenerales();
	}	

	@Override
	public Action getOpenAction() {
		return actOuvrir;
	}

	@Override
	public Action getSaveAction() {
		return actEnregistrer;
	}

	/**
	 * Empty action returned by getSaveAction; triggering it does nothing.
	 */
	private static class EnregistrerAction extends DAbstractAction {
		@Override
		protected void doActionPerformed(ActionEvent e) {

		}
	}



	/**
	 * Empty action returned by getOpenAction; triggering it does nothing.
	 */
	private static class OuvrirAction extends DAbstractAction {
		@Override
		protected void doActionPerformed(ActionEvent e) {

		}
	}

	/**
	 * Retourne la réglage US par son nom.
	 *
	 * @param name le nom du réglage US.
	 * 
	 * @return la réglage US par son nom ou null s'il n'existe pas.
	 */
	public ReglagesUs getReglagesUs(String name) {
		ReglagesUs reg=null;
		// Entries that are null are skipped; the first entry whose name equals the argument wins
		// when names repeat.
		for (int i = 0; i < getReglagesUsLength(); i++) {
			reg = getReglagesUs(i);
			if (reg!=null && reg.getName().equals(name)) {
				return reg;
			}
		}
		return null;
	}

	/**
	 * Retourne la réglage US actuel.
	 *
	 * @return la réglage US actuel.
	 */
	@Override
	public ReglagesUs getReglageActif(){
		// The first active setting wins; an entry that is null here throws, unlike
		// getReglagesUs(String).
		for(int i=0; i<getReglagesUsLength(); i++){
			if(getReglagesUs(i).getActif()){
				return getReglagesUs(i);
			}
		}

		return null;
	}	

	/**
	 * Retourne l'id du réglage actif
	 *
	 * @return l'id du réglage actif
	 */
	public int getIndiceReglagesActif(){
		// Returns -1 when no setting is active, so callers must check before indexing.
		for(int i=0; i<getReglagesUsLength(); i++){
			if(getReglagesUs(i).getActif()){
				return i;
			}
		}

		return -1;
	}


	/**
	 * Returns a new action each call, separate from the one held in supportActionList.
	 */
	public DAbstractAction getEnregistrerProbe() {
		return this.new EnregistrerProbe();
	}


	/*****************************************/
	/** obets de sauvegarde de probes *******/
	/*****************************************/
	/**
	 * classe <code>EnregistrerProbe</code>.<br>
	 *
	 *
	 */
	private class EnregistrerProbe extends DAbstractAction {

		public EnregistrerProbe(){
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"Save24.gif");					
			ImageIcon icone=null;
			icone = new ImageIcon(url);
			putValue(SMALL_ICON, icone);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			File  file = null;

			try {
				// Stays true unless an existing file is found and the user cancels the overwrite.
				boolean save = true;
				//rep séquences/probe
				M2k m = (M2k)ApplicationServeur.getApplication();
				// Both desk and desk/calibration are created one level at a time with mkdir, so
				// the parent must exist before the child.
				String dataDir = m.getDataDir() + "/desk";
				file = new DFile(dataDir);
				if(!file.exists()) {
					file.mkdir();
				}
				//création du rep
				dataDir = dataDir + "/calibration";
				file = new DFile(dataDir);
				if(!file.exists()) {
					file.mkdir();
				}

				//ouvre la fenêtre de navigation
				String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("enregistrer_sous"), null, null, null, res.getString("enregistrer_sous"), false);

				// A null path means the user closed the chooser; nothing is written.
				if(xmlFileFullPath == null) // pas de fichier choisi
					return;
				else {
					//ajoute .xml si pas déjà
					xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
					//sauvegarde probe dans fichier
					file = new DFile(xmlFileFullPath);
					//si existe déjà demande confirmation écrasement
					if (file.exists()) {
						int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
								res.getString("confirmation_save"), "Confirmation", JOptionPane.OK_CANCEL_OPTION);
						if (ok == JOptionPane.OK_OPTION){
							save = true;
						}else{
							save = false;
						}
					}

					if (save){
						// Only the current salvo is saved, without keeping a dated copy, and the
						// modified flag is cleared only after the write returns.
						saveProbeFile(getProbe().getCurrentSalvo(), file.getAbsolutePath() , false);
						((ProbeEx)getProbe()).resetFlagModified();
					}
				}
			} catch (Exception ex) {
				// Any failure, including from directory creation or the write, is reported through
				// AppliException rather than rethrown.
				new AppliException(ex).process();
			}
		}
	}


	/**
	 * Sauvegarde les informations nécessaires pour construire une UT dans un fichier avec l'extension
	 * par défaut (".xml"). S'il existe déjà une sauvegarde dans le fichier, elle est préalablement
	 * renommée (avec la date comme suffixe).
	 * 
	 * @param currentSalvo : le planning à sauvegarder
	 * @param path chemin du fichier.
	 * @param saveOldWithDate true pour sauvegarder l'ancien fichier rebaptisé avec la date.
	 * 
	 * @throws AppliException si impossible de sauvegarder le fichier
	 */
	public void saveProbeFile(int currentSalvo, String path , boolean saveOldWithDate) throws AppliException {
		// The DTD is parsed on every save so the writer knows the probe classes.
		try{
			XmlClassLoader classLoader= new XmlClassLoader();
			classLoader.parseDtd(ProbeFactory.getDtdPublicId(), ProbeFactory.getDtdName());
			XmlWriter writer = new XmlWriter(classLoader);

			if (saveOldWithDate){
				//renomme l'ancien fichier s'il existait
				DFile oldFile = new DFile(path);
				if (oldFile.exists()){
					//définit le nom du fichier de sauvegarde
					String oldPath = DFile.getFullNameWithoutExtension(path);
					//ajoute la date dans le nom du fichier
					Date currentDate = new Date();
					//construction du string contenant la date
					String formatDay="dd-MM-yyyy";
					SimpleDateFormat sdf_day = new  SimpleDateFormat( formatDay );
					sdf_day.setLenient(true);
					// Example: with path a/b.xml and the date 05-03-2024, the old file becomes
					// a/b_05-03-2024.xml.
					oldPath = oldPath + "_"+sdf_day.format(currentDate);
					//ajoute l'extension
					String savePath = oldPath +".xml";
					DFile oldFileRename = new DFile(savePath);
					//si existe deja un fichier avec ce nom ajoute un numero à la fin
					if (oldFileRename.exists()){
						int numFile = 1;
						// If that name is taken, suffixes _1, _2 and so on are tried until a free
						// name is found, giving a/b_05-03-2024_1.xml.
						while (oldFileRename.exists()){
							savePath = oldPath + "_"+numFile + ".xml";
							oldFileRename = new DFile(savePath);
							numFile++;
						}
					} 
					// The result of renameTo is ignored; if the rename fails, the write below
					// overwrites the old file.
					oldFile.renameTo(oldFileRename);
				}
			}

			//récupère le currentSalvo pour le sauvegarder
			Probe pSave = ProbeEx.createProbe((ProbeEx)getProbe(), currentSalvo);
			//on positionne la variable de controle de chargement
			ProbeEx.setLoadingExternal(true);
			try {
				//on sauvegarde
				writer.write(pSave, path); 
			} finally {
				//on indique la fin de sauvegarde
				ProbeEx.setLoadingExternal(false);
			}
		}catch(PropertyVetoException pve){
			throw new AppliException(pve);
		}		
	}


	/**
	 * Sauvegarde toutes les configurations utilisées dans la configuration
	 * 
	 * @throws AppliException si problème lors de la sauvegarde
	 */
	public void saveAllExternalFiles() throws AppliException{
		//récupère la probe
		Probe probe = getProbe();
		// With probe parts, each part that uses an external file is saved with its own index;
		// otherwise the whole probe is saved as salvo 0.
		if (probe.getProbePartsLength() > 0){
			ProbePart[] tabProbePart = probe.getProbeParts();
			//on parcourt toutes les configurations utilisées
			for (int numPart = 0; numPart < tabProbePart.length; numPart++){
				//si externe on sauvegarde
				if (tabProbePart[numPart].getExternalFileUsed()) {
					//on sauvegarde la par de probe externe
					saveProbeFile(numPart, tabProbePart[numPart].getExternalFileName(), true);
				}
			}
		}else{
			if (probe.getExternalFileUsed())
				//on sauvegarde la par de probe externe
				saveProbeFile(0, probe.getExternalFileName(), true);
		}
	}

	/**
	 * Returns a new action each call, separate from the one held in supportActionList.
	 */
	public DAbstractAction getOuvrirProbe() {
		return this.new OuvrirProbe();
	}

	/*****************************************/
	/** obets de recuperation de probes *******/
	/*****************************************/
	/**
	 * sous-classe <code>OuvrirProbe</code>.<br>
	 *
	 *
	 */

	private class OuvrirProbe extends DAbstractAction {

		public OuvrirProbe(){
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"Open24.gif");					
			ImageIcon icone=null;
			icone = new ImageIcon(url);
			putValue(SMALL_ICON, icone);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {

			File  file = null;

			try {
				//rep séquences/probe
				boolean continuer = true;
				// The chooser loops while the user picks a missing file and answers OK to retry;
				// cancelling returns with nothing loaded.
				while (continuer) {
					continuer = false;
					M2k m = (M2k)ApplicationServeur.getApplication();
					String dataDir = m.getDataDir() + "/desk";
					file = new DFile(dataDir);
					if(!file.exists()) {
						file.mkdir();
					}
					//création du rep
					dataDir = dataDir + "/calibration";
					file = new DFile(dataDir);
					if(!file.exists()) {
						file.mkdir();
					}

					//ouvre la fenêtre de navigation
					String xmlFileFullPath = DJFileChooser.chooseFileAccessoryShowDirectory(dataDir, "xml", "m2m", res.getString("open"), null, null, null, res.getString("open"), false);

					if(xmlFileFullPath == null) // pas de fichier choisi
						return;
					else {
						//ajoute .xml si pas déjà
						xmlFileFullPath = DFile.addExtension(xmlFileFullPath, "xml");
						file = new DFile(xmlFileFullPath);
						if (!file.exists()) {
							int ok = MJOptionPane.showConfirmDialog(ApplicationServeur.getApplication().getMainComponent(),
									res.getString("fileNotFound"), "Question", JOptionPane.OK_CANCEL_OPTION);

							if (ok == JOptionPane.OK_OPTION)
								continuer = true;
							else {
								return;
							}
						}
					}
				}
				// This check is always true here: the loop only exits normally when the chosen
				// file exists.
				if(file.exists()){

						//on indique que l'on est dans la lecture d'une probe externe
						ProbeEx.setLoadingExternal(true);
						Probe p;
						try {
							//création du lecteur xml
							XmlClassLoader classLoader = new XmlClassLoader();
							XmlReader read = new XmlReader(classLoader);
							//lecture depuis le fichier
							p = (Probe) read.read(file.getAbsolutePath());
						} finally {
							//on indique la fin de lecture
							ProbeEx.setLoadingExternal(false);
						}

						//on met à jour la probe de la configuration
						((ProbeEx)getProbe()).setCurrentProbe(p, -1);
						//les pages de gestion de la probes peuvent être mises à jour
						((ProbeEx)getProbe()).updateHardware(true);
				}

			} catch (Exception ex) {
				new AppliException(ex).process();
			}			
		}
	}


	/**	
	 * Donne l'id du réglage et l'élément max en reception
	 * @return un tableau d'entier constitué de id[réglage us, élément max] ou null
	 */
	public int[] getMaxEltReception(){		

		// Returns the index of the setting whose getMaxEltReception is largest and that value, or
		// null when none counts.
		int ln = getReglagesUsLength();
		int idReg=-1;
		int idElement=-1;
		int maxIdElement=-1;

		ReglagesUsEx reg = null;

		for(int i=0; i<ln; i++){
			reg = (ReglagesUsEx)getReglagesUs(i);
			// Only control zone 0 is looked at; each setting is cast to ReglagesUsEx.
			Rafale[] raf=reg.getControle().getControleZones(0).getRafales();
			for (int j=0;j<raf.length; j++) {
				// A setting counts only if at least one of its salvos is not of calibration type.
				if(!((ParametresGenerauxEx)raf[j].getParametresGeneraux()).isTypeCalibration()){
					idElement = reg.getMaxEltReception();
					//si plus grand id on le garde 
					if(idElement>maxIdElement){
						maxIdElement=idElement;
						idReg=i;
					}						
				}
			}
		}	

		if(idReg<0) return null;

		int[] result={idReg, maxIdElement};

		return result;
	}

	@Override
	public void setProbe(Probe p) throws PropertyVetoException {
		super.setProbe(p);
		//controles supplémentaires sur les nombres de réticules et éléments
		if (p!=null){
			((ProbeEx)p).checkNbElements(p.getFirstElement(),p.getNbElement());
		}
	}

	/**
	 * Ignoré pendant un chargement par l'API ou la lecture d'un fichier de données.<br>
	 */
	@Override
	public void setSourceManagerR(SourceManagerR s) throws PropertyVetoException {
		// During API loading or data file reading the source manager is left unchanged.
		if(ApplicationProperty.loadedThroughAPI) return;
		if(M2k.lectureFichierDataEncours) return;

		super.setSourceManagerR(s);
	}	

	/**
	 * Ajoute des réglages Us à la configuration (et à tous les mesureurs associés).<br>
	 */
	@Override
	public void addReglagesUs(ReglagesUs[] r) throws PropertyVetoException {
		super.addReglagesUs(r);

		if(r!=null && r.length>0){
			// The order counter advances by the number of settings added; null or empty arrays
			// leave it unchanged.
			ReglagesUsEx.addToOrderNumber(r.length);
		}
		
		//les panneaux sont ouverts dans la liste de réglage
		M2kData data = M2kData.getM2kData(this);
		((ParametreEx)data.getParametre()).setAllPanelExpanded(true);
		
	}
}
