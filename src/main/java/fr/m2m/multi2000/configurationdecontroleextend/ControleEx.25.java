package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.GroupParameter;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.Calibration.component.JPanelList;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.GroupParamEditor;
import fr.callarex.m2kvisuviewer.SalvoesLayout;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public class ControleEx  extends Controle implements GainConsumer, PropertyChangeListener{
	
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

	JPanelList panelListZone;
		
	private class DacNumeriqueSupprimerZone extends DAbstractAction {
		public DacNumeriqueSupprimerZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("SuppressionZone"));
			// The command string identifies the ControleEx that owns this action.
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC Num recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A negative index means no zone is selected, and then nothing is removed.
				int index=panelListZone.getSelectedIndex();
				if(index>=0){
					supDacNumeriqueZone(numRaf, index);
				}
				// An Integer old value never equals the Double new value, so this event always
				// fires, even when nothing was removed.
				ControleEx.this.firePropertyChange("thresholdZoneDacNum", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacNum()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				// Runs on every path, including the early return after an error, so the action
				// states always match the zones.
				updateActions();
			}
		}
	}	

	private class DacNumeriqueSave extends DAbstractAction {
		public DacNumeriqueSave() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			// The old and new values always differ, so "enabled" is announced even when the state
			// does not change.
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				SourceManagerR sm=getSourceManagerR();
				// Saves for the sequence, shot, reconstruction sequence and signal that are
				// current in the source manager.
				getCurrentRafale().saveDacNumerique(null,sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			} catch (PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
	}
	
	private class DacNumeriqueSoftSave extends DAbstractAction {
		public DacNumeriqueSoftSave() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				SourceManagerR sm=getSourceManagerR();
				getCurrentRafale().saveDacNumeriqueSoft(null,sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			} catch (PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
	}
	
	private class DacTFMSave extends DAbstractAction {
		public DacTFMSave() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Save24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try{
				getCurrentRafale().saveDacTFM(null);
			} catch (PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
	}

	private class DacNumeriqueLoad extends DAbstractAction {
		public DacNumeriqueLoad() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			SourceManagerR sm=getSourceManagerR();
			getCurrentRafale().loadDacNumerique(sm.getCurrentSequenceId(), sm.getCurrentShotId(), sm.getCurrentSequenceReconsId(), sm.getCurrentSignalId());
			// Both tables rebuild their columns, since a load can change how many points the DAC
			// holds.
			getTableModelEditionDacNum().fireTableStructureChanged();
			getTableModelDacNumerique().fireTableStructureChanged();
		}
	}
	
	private class DacNumeriqueSoftLoad extends DAbstractAction {
		public DacNumeriqueSoftLoad() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			getSourceManagerR();
			getCurrentRafale().loadDacNumeriqueSoft();
		}
	}
	
	private class DacTFMLoad extends DAbstractAction {
		public DacTFMLoad() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/Open24.gif");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			getCurrentRafale().loadDacTFM();
		}
	}
	
	private class DacTFMAjouterZone extends DAbstractAction{
		public DacTFMAjouterZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"srcAdd.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("AjoutZone"));
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC tfm recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A false result means the maximum number of TFM zones has been reached, and the
				// user is told so.
				if(!addDacTFMZone(numRaf)){
					MJOptionPane.showMessageDialog(null,
							res.getString("nb_DacTfmZone_max"), 
							res.getString("erreur"),
							2);
				}
				// An Integer old value never equals the Double new value, so listeners always get
				// the current threshold.
				ControleEx.this.firePropertyChange("thresholdZoneDacTfm", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacTfm()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				updateActions();
			}
		}
		
	}
	
	private class DacTFMSupprimerZone extends DAbstractAction {
		public DacTFMSupprimerZone() {
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath+"removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			this.putValue(SMALL_ICON, icon);
			this.putValue(AbstractAction.SHORT_DESCRIPTION, res.getString("SuppressionZone"));
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				//DAC tfm recto
				SourceManagerREx sm=getSourceManagerR();
				int numRaf=sm.getCurrentSalvoId();
				// A negative index means no zone is selected, and then nothing is removed.
				int index=panelListZone.getSelectedIndex();
				if(index>=0){
					supDacTFMZone(numRaf, index);
				}
				ControleEx.this.firePropertyChange("thresholdZoneDacTfm", Integer.valueOf(0), Double.valueOf(getThresholdZoneDacTfm()));
			}
			catch(Exception pe){
				new AppliException(pe).process();
				return;
			}
			finally{
				// Runs on every path, including the early return after an error.
				updateActions();
			}
		}
	}	
	

	private class GestionParamParRafale extends  DAbstractAction {
		
		HashMap <JCheckBox, Method> mapMethod = new HashMap<JCheckBox, Method>();
		
		public GestionParamParRafale() {
			URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/lien.png");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		public void setEnabled(boolean b)  {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
				
		protected void doActionPerformed(ActionEvent e) {
			try {
				// The editor works on zone 0 with all salvo names and ids.
				GroupParamEditor.show(getControleZones(0),getSourceManagerR().getRafalesName() ,getSourceManagerR().getRafalesId());
			}
			catch(Exception exc) {
				new AppliException(exc).process();
			}
		}
	}
	
	private class GestionRafaleParallele extends  DAbstractAction{
		public GestionRafaleParallele() {
			URL url = 
				this.getClass().getClassLoader().getResource("fr/callarex/images/salvo_para_big.png");
			ImageIcon icon = new ImageIcon(url) ;
			this.putValue(SMALL_ICON,icon);
			this.putValue(AbstractAction.ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		HashMap <JCheckBox, Method> mapMethod = new HashMap<JCheckBox, Method>();
		
		public void setEnabled(boolean b)  {
			super.setEnabled(b);
			firePropertyChange("enabled", !b, b);
		}
	

		protected void doActionPerformed(ActionEvent e) {			
			try {	
				SalvoesLayout sl = new SalvoesLayout();
				Rafale[] tabRaf = getControleZones(0).getRafales();	
				ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer = new ReglagesUsEx.RafaleIndexer[tabRaf.length];
				String[] salvoName=getSourceManagerR().getRafalesName() ;
				int nbApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();

				// One counter per device, used to number the salvos that have no physical index
				// yet.
				int[] indexPhysiqueApp = new int[nbApp];

				for (int i = 0; i < tabRaf.length; i++){
					tabRafaleIndexer[i] = new ReglagesUsEx.RafaleIndexer();
					tabRafaleIndexer[i].indexAbsolut = i;
					tabRafaleIndexer[i].indexPhysique = tabRaf[i].getIndexPhysical();			
					tabRafaleIndexer[i].deviceName = tabRaf[i].getDeviceName();
					// These casts require every salvo of zone 0 to be a RafaleEx.
					tabRafaleIndexer[i].indexAppareil = ((RafaleEx)tabRaf[i]).getIndiceAppareil();
					tabRafaleIndexer[i].rafaleRef = ((RafaleEx)tabRaf[i]);
					tabRafaleIndexer[i].rafaleType = ((RafaleEx)tabRaf[i]).getRafaleType();
					
					// A negative physical index is replaced by the next free slot on the same
					// device. For example, two such salvos on device 0 get 0 and then 1. The
					// device index must lie below nbApp.
					if(tabRafaleIndexer[i].indexPhysique < 0){
						tabRafaleIndexer[i].indexPhysique = indexPhysiqueApp[tabRafaleIndexer[i].indexAppareil];
						indexPhysiqueApp[tabRafaleIndexer[i].indexAppareil]++;				
					}
					// Salvo names are taken to be in the same order as the salvos.
					tabRafaleIndexer[i].rafaleName = salvoName[i];
					
					if(tabRaf[i].getParametresGeneraux().getModeMixteConverter() != null){
						// The dialog edits a fresh converter filled from the salvo's own, so the
						// salvo keeps its converter until ordonneRafales applies the edit.
						tabRafaleIndexer[i].modeMixteConverter = ConfigurationdecontroleFactory.createModeMixteConverter();
						tabRafaleIndexer[i].modeMixteConverter.setEqualTo(tabRaf[i].getParametresGeneraux().getModeMixteConverter());
						ModeMixteTools.copyModeMixteConverterArray(tabRaf[i].getParametresGeneraux().getModeMixteConverter(), tabRafaleIndexer[i].modeMixteConverter);
						tabRafaleIndexer[i].useModeMixteConverter = true;
						tabRafaleIndexer[i].useModePBGConverter = tabRaf[i].getParametresGeneraux().getModeMixteConverter().getIsModePBG();
					}
				}
				
				sl.init(ControleEx.this, tabRafaleIndexer);
				sl.showDialog();
			}
			catch(Exception exc) {
				new AppliException(exc).process();
			}
		}
	}
	
	/**
	 * Returns 0 on success, -2 when a compatibility check fails, or -100-i when the mode mixte or
	 * opening of entry i is invalid (for example, entry 3 gives -103). Every failure returns
	 * before data download is stopped, so nothing needs restarting.
	 */
	public int ordonneRafales (ReglagesUsEx.RafaleIndexer[] tabRafaleIndexer) throws PropertyVetoException, AppliException{
		int result = 0;
		Vector <ArrayList<RafaleEx>> listRafaleParIndex = getListRafaleParIndexEtAppareil(tabRafaleIndexer); 
		// The parallel-salvo checks run when this property is unset or equals "yes"; any other
		// value skips both of them.
		String check = System.getProperty("fr.m2m.multi2000.configurationdecontroleextend.ControleEx.doCheckSalvoParrallel");
		if(check == null || check.equals("yes")){
			if(!checkOrdreRafale(listRafaleParIndex)){
				MJOptionPane.showMessageDialog(
					ApplicationServeur.getMainComponent(),
					res.getString("rafales_para_non_compatible"), 
					res.getString("Error"),
					2);
					result = -2;
				return result;
			}
			if(!checkRafaleParralellisable(listRafaleParIndex)){
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("rafales_para_non_compatible"), 
						res.getString("Error"),
						2);
					result = -2;
				return result;
			}
		}
		if (!checkRafaleCompatibles(tabRafaleIndexer)){
			MJOptionPane.showMessageDialog(
				ApplicationServeur.getMainComponent(),
				res.getString("rafales_non_compatible"), 
				res.getString("Error"),
				2);
				result = -2;
			return result;
		}
		
		Rafale[] tabRafale = getControleZones(0).getRafales();
		// Taken before any index is changed, so that a regrouping that drops the automatic groups
		// can be reported afterwards.
		boolean isReIndexedOld =  isReIndexd(tabRafale);
		
		// Converters are only validated when they were modified and are in use. A PBG converter is
		// checked as an opening, and any other converter as a mode mixte.
		for(int i = 0; i< tabRafaleIndexer.length; i++){
			if(tabRafaleIndexer[i].modeMixteConverterModified && tabRafaleIndexer[i].useModeMixteConverter){
				if(!tabRafaleIndexer[i].useModePBGConverter){
					if(!ModeMixteTools.validModeMixte(tabRafale[i], tabRafaleIndexer[i].modeMixteConverter)){
						//Erreur le mode mixte ou le mode ouverture n?est compatible
						return -100-i;
					}
				}
				else if( !ModeMixteTools.validOuverture(tabRafale[i], tabRafaleIndexer[i].modeMixteConverter)){
						//Erreur le mode mixte ou le mode ouverture n?est compatible
						return -100-i;					
				}
			}
		}
		/**
		 * Mise a jour des indexs physiques.
		 */
		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
		// Download is stopped while indexes and converters change and is restarted only if it was
		// running beforehand.
		if (isStarted)
			DataDownloadAdapter.getInstance().stop();
		// Mettre a jour les RAFales si besoin
		for (int i = 0; i < tabRafaleIndexer.length; i++){
			int indexAbs = tabRafaleIndexer[i].indexAbsolut;
			// Physical indexes are only written back when there is more than one salvo.
			if(tabRafaleIndexer.length > 1)tabRafale[i].setIndexPhysical(tabRafaleIndexer[i].indexPhysique);
			if(tabRafaleIndexer[i].modeMixteConverterModified){
			if(tabRafaleIndexer[i].useModeMixteConverter){
					
					tabRafale[i].getParametresGeneraux().setModeMixteConverter(tabRafaleIndexer[i].modeMixteConverter);
					
				}
				else{
					tabRafale[i].getParametresGeneraux().setModeMixteConverter(null);
				}
			}
		}
		
		ModeMixteTools mmt = new ModeMixteTools();
		if(tabRafale.length > 1){
			int nbApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();
			mmt.createRafaleParallele(tabRafale, nbApp);
		}
		/**
		 * Mise a jour des convertisseurs
		 */
		ReglagesUsEx reg = (ReglagesUsEx)ReglagesUs.getReglagesUs(this);
		
		// Runs after the new converters and parallel salvos are in place, so the US parameters are
		// rebuilt from them.
		reg.initParametresUS(-1);

		if(tabRafale.length > 1){
			updateParrallelParameters(listRafaleParIndex);
			boolean isReIndexedNew = isReIndexd(tabRafale);
			if(isReIndexedNew == false && isReIndexedOld == true)
				MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),
						res.getString("suppress_group_auto"), res.getString("warning"), 1);
			((ControleZoneEx)getControleZones(0)).updateRafaleFromGroupParam();
		}
		if (isStarted)
			DataDownloadAdapter.getInstance().start();
		return result;
	}
	
	/**
	 * Permet de mettre a jour les group parameter des rafales paralleles si besoin
	 */
	protected void updateParrallelParameters(Vector <ArrayList<RafaleEx>> listRafaleParIndex) throws PropertyVetoException{
		Rafale[] tabRafale = getControleZones(0).getRafales();
		
		// Desactiver les DAC des rafales qui utilisent un convertisseur
		
		for(int i=0; i< tabRafale.length; i++){
			if(tabRafale[i].getParametresGeneraux().getDac().getEtat() && ((RafaleEx)tabRafale[i]).getRafaleConverterCour() != null){
				tabRafale[i].getParametresGeneraux().getDac().setEtat(false);
			}
		}		
		
		// Mis a jour des group Parameters
		for(ArrayList<RafaleEx> listRafale : listRafaleParIndex){
			// A list counts as parallel only if at least two of its salvos share the same
			// non-negative physical index.
			boolean isParallel = false;
			for(RafaleEx raf1 : listRafale){
				int indexPhy = raf1.getIndexPhysical();
				if(indexPhy < 0) continue;
				for(RafaleEx raf2 : listRafale){
					if(raf1 == raf2) continue;
					int indexPhy2 = raf2.getIndexPhysical();
					if(indexPhy2 < 0) continue;
					if(indexPhy != indexPhy2) continue;
					isParallel = true;
				}
			}
			if(!isParallel) continue;
			// Re-read on each pass, so a group added for an earlier list is seen here, and the
			// group count includes it.
			GroupParameter[] tabGroup = getControleZones(0).getGroupParameters();
			boolean add = true;
			int nbGroup = 0;
			if(tabGroup != null){
				nbGroup = tabGroup.length;
				for(GroupParameter gParam : tabGroup){
					// Only groups that link both digitisation delay and digitisation length can
					// already cover this list.
					if(!gParam.getRetardNumerisation() || ! gParam.getLongueurNumerisation()) continue;
					int[] index = getIndexRafalesFromName(gParam.getRafaleNames());
					if(isTabIndexContainsListRafale(tabRafale, index, listRafale)){
						add = false;
						break;
					}
				}
			}
			
			if(add){
				GroupParameter gp = ConfigurationdecontroleFactory.createGroupParameter();
				int[] tabIndex = new int[listRafale.size()];
				int idx = 0;
				for(RafaleEx raf : listRafale){
					tabIndex[idx++] = raf.getIndex();
				}
				String[] rafName = getIdRafalesFromIndex(tabIndex);
				// The new group is numbered after the groups already present, e.g. "Group 3" when
				// two exist.
				gp.setName("Group "+(nbGroup + 1));
				gp.addRafaleNames(rafName);
				gp.setLongueurNumerisation(true);
				gp.setRetardNumerisation(true);
				getControleZones(0).addGroupParameters(gp);
				getControleDisplay().update();
			}
		}
		// A null old value makes these events reach listeners even when the state did not change.
		firePropertyChange("currentDacAnaEtatEnabled", null, Boolean.valueOf(getCurrentDacAnaEtatEnabled()));
		firePropertyChange("currentDacAnaEtat", null, Boolean.valueOf(getCurrentDacAnaEtat()));
	}
	
	/**
	 * True when every salvo of the list is found, by identity, at one of the given indexes. An
	 * empty list gives true.
	 */
	private boolean isTabIndexContainsListRafale(Rafale [] tabRafale, int[] listIndex, ArrayList<RafaleEx> listRafale) {
		
		
		for(RafaleEx raf : listRafale){
			boolean contains = false;
			for(int i=0; i<listIndex.length;i++){
				if (tabRafale[listIndex[i]] == raf) contains = true;				
			}
			if(!contains) return false;
		}
		return true;
	}

	/**
	 * @param listRafaleParIndex
	 * @return faux si une rafale en reconstruction multiple partage son index avec d'autres rafales
	 */
	protected boolean checkRafaleParralellisable(
			Vector<ArrayList<RafaleEx>> listRafaleParIndex) {
		int nbIndex = listRafaleParIndex.size();
		for(int i=0; i < nbIndex; i++){
			ArrayList<RafaleEx> rafaleList = listRafaleParIndex.get(i);
			for(RafaleEx raf: rafaleList){
				// A multiple-reconstruction salvo must have its index to itself.
				if(raf.getParametresGeneraux().getIsReconstructionMultiple() == true && rafaleList.size() > 1) {
					//suspect rafale
					return false;
				}
			}
			
		}
		return true;
	}
}
