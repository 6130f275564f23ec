package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.m2kdataextend.CartographiqueAxis;
import fr.m2m.tools.RadioDialog;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.multims8.MultiMs8Exception;
import fr.callarex.porte.Porte;
import fr.callarex.porte.PorteFactory;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.portesave.PorteMemo;
import fr.callarex.portesave.PorteSave;
import fr.callarex.portesaveextend.PorteSaveEx;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class ControleEx extends Controle implements GainConsumer,  PropertyChangeListener  {
	public static boolean LOADING_PORTE_IN_PROGRESS = false;
	final static protected DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
	private TableModelEditionPorte tableModelEditionPorte;
	private final RemoveAllGates removeAllGates = new RemoveAllGates();
	private DAbstractAction[] supportActionList = null;
	
	@Override
	public void setDuplicate(boolean duplicate) throws PropertyVetoException  {
		super.setDuplicate(duplicate);
		
		if (duplicate) {
			try {
				// Acquisition download is stopped and parameter sending opened for the whole copy.
				// The finally block always reverses both, even when a step fails.
				DataDownloadAdapter.getInstance().stop();
				M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).startSendParam();
				SourceManagerREx sm = (SourceManagerREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				int numRafale = sm.getCurrentSalvoId();
				Porte[] tabP = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getDefPortes().getPortes();		
				// This static flag is shared by all instances and stays set only while the gates
				// are being copied.
				LOADING_PORTE_IN_PROGRESS = true;
				Rafale[] tabR = getControleZones(0).getRafales();
				// Other salvos lose their gates first, so only copies of the current salvo's gates
				// remain.
				for (int i=0; i<tabR.length; i++){
					if (i != numRafale){
						tabR[i].getParametresGeneraux().getDefPortes().setPortes(null);
					}
				}
				if (tabP != null) {
					for (int numPorteToCopy = 0; numPorteToCopy < tabP.length; numPorteToCopy++) {
						dupliquerPorte(numRafale, tabP[numPorteToCopy]);				
					}
				}
				LOADING_PORTE_IN_PROGRESS = false;
				
				
				double longueur = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getLongueurNumerisation();
				double retard = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getRetardNumerisation();
				boolean redresse = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getModeRedresse();
				double gain = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getGainBalayage();
				double gainComplementaire = getControleZones(0).getRafales(numRafale).getParametresGeneraux().getGainComplementaire();
				// The displayed gain excludes each salvo's own complementary gain. For example,
				// gain 30 with complementary 6 displays 24, so a salvo whose complementary gain is
				// 2 receives 26.
				double gainAffiche = gain-gainComplementaire;
				
				for (int i=0; i<tabR.length;i++){
					((RafaleEx)tabR[i]).coherenceDacNumerique();
					if (i != numRafale){
						tabR[i].getParametresGeneraux().setLongueurNumerisation(longueur);
						tabR[i].getParametresGeneraux().setRetardNumerisation(retard);
						tabR[i].getParametresGeneraux().setModeRedresse(redresse);
						double gainComplementaireCour = tabR[i].getParametresGeneraux().getGainComplementaire();
						tabR[i].getParametresGeneraux().setGainBalayage(gainAffiche+gainComplementaireCour);

						
					}
				}
			} catch (AppliException ae) {
				ae.process();
			} finally {
				try {
					M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).stopSendParam();
					DataDownloadAdapter.getInstance().start();
					updateCurrentValue();
				
				} catch (AppliException ae) {
					ae.process();
				}
			}
		}
	}
	
	
	
	
	@Override
	public int[] getIoCardInputAdapters() {
		return super.getIoCardInputAdapters();
	}
	
	
	@Override
	public void setIoCardInputAdapters(int[] tab) throws PropertyVetoException {
		super.setIoCardInputAdapters(tab);	
	}
	
	@Override
	public int[] getIoCardOutputAdapters() {
		super.getIoCardOutputAdapters();	
		return super.getIoCardOutputAdapters();	
	}
	
	@Override
	public void setIoCardOutputAdapters(int[] tab) throws PropertyVetoException {
		super.setIoCardOutputAdapters(tab);	
		doFirePropertyChange("ioCardOutputAdapters", null, tab);
	}
	
	private class OffsetCartographiqueAction extends DAbstractAction {
		ScenarioEx scenario=null;
		OffsetCartographiqueAction() {
			super(res.getString("offsetCarto"));
			putValue(SHORT_DESCRIPTION, res.getString("offsetCartoTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}

		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				CartographiqueAxis c = new CartographiqueAxis(false);
				ControleEx[] co = new ControleEx[1];
				co[0]=ControleEx.this;
				SourceManagerREx smREx = getSourceManagerR();
				// Each entry holds the alias of the source whose salvo id equals the salvo index,
				// or null when no source matches.
				String[] rafaleName = new String[getControleZones(0).getRafalesLength()];
				for (int i=0; i<getControleZones(0).getRafalesLength(); i++){
					String nameCour = null;
					for (int j=0; j<smREx.getSourceRsLength(); j++){
						if (smREx.getSourceRs(j).getSalvoId() == i){					
							nameCour = smREx.getSourceRs(j).getAlias();
							break;
						}
					}
					rafaleName[i] = nameCour;					
					// The 3D viewers are refreshed only when the "nocea" option is not defined.
					if (!ApplicationServer.getInstance().isOptionDefined("nocea")){
						smREx = getSourceManagerR();
						smREx.updateOffsetViewer3d(true);
						for (int j=0; j<smREx.getSourceRsLength(); j++){
							Viewer3d v = smREx.getViewer3d(j);
							v.renderAll();					
						}				
					}
				}
				// The viewers are rendered again only if the dialog reports a change.
				if (c.display(co, rafaleName)){
					for (int i=0; i<smREx.getSourceRsLength(); i++){
						SourceREx sex = (SourceREx) smREx.getSourceRs(i);
						if (!ApplicationServer.getInstance().isOptionDefined("nocea")){
							Viewer3d v = smREx.getViewer3d(i);
							v.renderAll();					
						}
					}
				}				
			} catch (Exception pe) {
				new AppliException(pe).process();
			}
		}


	}


	public int getAbsoluteShotId(Rafale rafaleCour){
		int shotId = -1;
		SourceManagerR manager = getSourceManagerR();

		// Sources are looked up by the salvo's index, so the source list must follow salvo order.
		// The source must be a SourceREx.
		SourceR source = manager.getSourceRs(rafaleCour.getIndex());
		shotId = ((SourceREx)source).getShotAbsoluId();

		return shotId;
	}

	public int getAbsolutSignalId(Rafale rafaleCour){
		int signalId = -1;
		SourceManagerR manager = getSourceManagerR();

		SourceR source = manager.getSourceRs(rafaleCour.getIndex());
		signalId = ((SourceREx)source).getSignalAbsoluId();

		return signalId;
	}

	/**
	 * Returns null when there is no root or no data yet, so callers must check before use.
	 */
	SourceManagerREx getSourceManagerR(){
		M2kIhm root = getRoot();
		if (root==null)
			return null;
		if (getRoot().getM2kData() == null)
			return null;

		return (SourceManagerREx) ((getRoot().getM2kData().getConfigurationDeControle().getSourceManagerR()));
	}


	private class RemoveAllGates extends DAbstractAction {
		public RemoveAllGates(){
			ClassLoader cl= this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "removeAllGates.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue(SMALL_ICON, icon);
			putValue(SHORT_DESCRIPTION, res.getString("removeAllGatesToolTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}
		
		@Override
		public boolean isInhibited() {
			// A negative salvo id counts gates across all salvos, so the action is inhibited only
			// when no salvo has any gate.
			if (getNbGates(-1) < 1){
				return true;
			}
			return false;
		}
		
		@Override
		public void setEnabled(boolean b){
			// If the action already has state b, it is flipped first, so the last call always
			// switches the state to b.
			if (isEnabled()==b)
				super.setEnabled(!b);
			super.setEnabled(b);
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
				String[] radioItems = {res.getString("removeGatesCurrentSalvo"), res.getString("removeGatesAllSalvos")};
				boolean allSalvos = false;
				int nbRaf = getControleZones(0).getRafalesLength();
				// With several salvos the user chooses the scope. Item 0 means the current salvo
				// only, and a negative id means the dialog was cancelled. With one salvo, a
				// confirmation removes that salvo's gates.
				if(nbRaf > 1){
					RadioDialog dialog = new RadioDialog(null, radioItems);
					dialog.setTitle(res.getString("removeAllGates"));
					dialog.show();
					int itemId = dialog.getItemId();
					if (itemId < 0)
						return;
						
					if (itemId != 0){
						allSalvos = true;
					}
					
				} else {
					if (JOptionPane.showConfirmDialog(ApplicationServeur.getMainComponent(), res.getString("removeAllGatesQuestion")) != JOptionPane.OK_OPTION){
						return;
					}
					allSalvos = true; 
				}


				tableModelEditionPorte.removeAllGates(allSalvos);
				setGateMainPropertyChanged(true);
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				// Enabling is refreshed even after a cancel or a failure.
				updateActions();
			}
		}
	}

	private class RemoveGates extends DAbstractAction {
		public RemoveGates(){
			ClassLoader cl= this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/";
			URL url = cl.getResource(resourcePath + "removeGates.gif");
			ImageIcon icon = new ImageIcon(url);
			putValue(SMALL_ICON, icon);
			putValue(SHORT_DESCRIPTION, res.getString("removeGatesToolTip"));
			putValue(ACTION_COMMAND_KEY, ControleEx.this.toString());
		}


		@Override
		public boolean isInhibited() {
			if(getSourceManagerR()==null){
				return true;
			}
			else{
				int salvoId = getSourceManagerR().getCurrentSalvoId();
				if (getNbGates(salvoId) < 1){
					return true;
				}
				return false;
			}
		}
		
		
		@Override
		public void setEnabled(boolean b){
			if (isEnabled()==b)
				super.setEnabled(!b);
			super.setEnabled(b);
		}
		
		@Override
		protected void doActionPerformed(ActionEvent e) {
			try {
					int salvoId	=0;

					// The gate edition table is always taken from salvo 0's general parameters.
					ParametresGenerauxEx pgen = (ParametresGenerauxEx) getControleZones(0).getRafales(0).getParametresGeneraux();
					DJTable jtable = pgen.getTableEditionPorte();
					if(jtable != null){
						int[] rowSel = jtable.getSelectedRows();
						if (rowSel == null || rowSel.length == 0) {
							MJOptionPane.showMessageDialog(null,  res.getString("Option_impossible_p"), res.getString("Suppression"), JOptionPane.WARNING_MESSAGE);
							return;
							
						}
						
						if(MJOptionPane.showConfirmDialog(null,  res.getString("Etes_vous_s_r_de"), res.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION){
							TableModel tm = jtable.getTransformedTableModel().getSourceTableModel();
							TableModelEditionPorte model = null;
							if (tm instanceof TableSorter) {
								TableSorter ts = (TableSorter) tm;
								model = (TableModelEditionPorte)ts.getModel();
								// Selected rows are view indices. Behind a sorter they are mapped
								// to model rows before removal so the right gates are deleted.
								rowSel = ts.getRowsModelFromModelSorter(rowSel);
							}
							else
								model = (TableModelEditionPorte)tm;
							try {
								model.removeRow(rowSel);
								setGateMainPropertyChanged(true);
							} catch (Exception exc) {
								new AppliException(exc).process();
							}
							jtable.clearSelection();

							model.fireTableStructureChanged();
						}
					}		
			} catch (Exception exc) {
				new AppliException(exc).process();
			} finally {
				updateActions();
			}
		}
	}
	
	/**
	 * Every action in the support list is enabled exactly when it is not inhibited. The list must
	 * be set before this is called.
	 */
	public void updateActions() {
		DAbstractAction action = null;
		for (int i=0; i<supportActionList.length; i++) {
			action = supportActionList[i];
			action.setEnabled(!action.isInhibited());
		}
	}
	
	private int getNbGates(int salvoId) {
		int nb=0;
		Rafale[] raf = getControleZones(0).getRafales(); 
		if (raf == null || raf.length==0) {
			return 0;
		}		
		DefPortes defPortes = null;
		// A negative salvo id sums all salvos. Otherwise salvoId must be a valid salvo index. No
		// salvos at all gives 0.
		if (salvoId<0) {
			for (int i=0; i<raf.length; i++) {
				defPortes = raf[i].getParametresGeneraux().getDefPortes();
				nb+=(defPortes.getPortesLength());
			}

		} else {
			defPortes = raf[salvoId].getParametresGeneraux().getDefPortes();
			nb=(defPortes.getPortesLength());
		}
		return nb;
	}


	public enum LoadGateResultType {INCOMPATIBLE, EXCEPTION, OK};
	/**
	 * Only a file holding a Porte collection is accepted. A missing or non-regular file, an
	 * unreadable file or a file without gates gives EXCEPTION. INCOMPATIBLE means the file has
	 * fewer gates than the target salvo holds now. numRafale must be a valid salvo index.
	 */
	public LoadGateResultType loadGate(String fileName, int numRafale) {
		DFile file = new DFile(fileName);
		if (!file.exists() || !file.isFile()) {
			return LoadGateResultType.EXCEPTION;
		}
		
		PorteSave porteSave;
		try {
			porteSave = PorteSaveEx.createFromXmlFile(file.toURL());
			Porte[] portes = porteSave.getPortes();
			if (portes == null) {
				return LoadGateResultType.EXCEPTION;
			}
			Rafale[] raf = getControleZones(0).getRafales();
			
			if (portes.length < raf[numRafale].getParametresGeneraux().getDefPortes().getPortesLength()) {
				return LoadGateResultType.INCOMPATIBLE;
			}
			
			loadGatesFromCollection(numRafale, portes);
		} catch (MalformedURLException e) {
			return LoadGateResultType.EXCEPTION;
		} catch (AppliException e) {
			return LoadGateResultType.EXCEPTION;
		}
		return LoadGateResultType.OK;
	}

	private void loadGatesFromCollection(PorteSave porteSave) throws AppliException {
		Porte[] portes = porteSave.getPortes();
		// A Porte collection goes into the current salvo. Otherwise gate memos are used. If
		// neither is present, an unchecked IllegalStateException is thrown.
		if (portes != null) {
			int salvoDest = getSourceManagerR().getCurrentSalvoId();
			loadGatesFromCollection(salvoDest, portes);
		} else {
			PorteMemo[] pms = porteSave.getPorteMemos();
			if (pms == null) {
				throw new IllegalStateException("neither Porte collection nor PorteMemo collection to load !");
			}
			loadGatesFromCollection(pms);
		}		
	}

	private void loadGatesFromCollection(PorteMemo[] pms) throws AppliException {
		try {
			PorteEx porte=null;							
			int numRafCour = getSourceManagerR().getCurrentSalvoId();
			Rafale[] raf = getControleZones(0).getRafales();
			ParametresGenerauxEx pgen =(ParametresGenerauxEx) raf[numRafCour].getParametresGeneraux();
			DefPortesEx df = (DefPortesEx) pgen.getDefPortes();
			// The current salvo's gates are cleared before the memos are rebuilt, so the result
			// replaces them instead of adding to them.
			df.setPortes(null);

			int nbTirs = raf[numRafCour].getNbSignauxTotal();
			for(int i=0; i<pms.length; i++){
				PorteMemo pm = pms[i];
				SourceManagerREx sm = getSourceManagerR();
				double largeurMs = pm.getLargeur();
				double largeurPt = pgen.convertMsToPoint0(largeurMs);
				porte = sm.createNewPorte(nbTirs, pm.getDebut(), pm.getHauteur(),
												largeurMs, largeurPt, pm.getNom(), i, new Color(pm.getColorR(),pm.getColorG(),pm.getColorB()) ,
												pm.getConditionStockage(), pgen.convertMsToPoint0(1));

				// One delta T per shot of the salvo, all equal to the memo's single value.
				double[] params = new double[nbTirs];
				for (int j=0; j<params.length; j++){
					params[j] = pm.getDeltaT();																											
				}								  				
				porte.setDeltaTs(params);																	

				porte.setEtat(pm.getEtat());
				porte.setNbEcho(pm.getNbEcho());
				int modeEnregistre = pm.getMode();
				int nbPorteHard = 4;
				if(modeEnregistre >=12 ){
					if(nbPorteHard == 0){
						modeEnregistre = 6;
					}
					nbPorteHard-- ;
				}
				porte.setMode(modeEnregistre);
				porte.setPorteSeuil(pm.getPorteSeuil());
				int iCond = pm.getPorteSeuilCondition();
				porte.setPorteSeuilCondition(iCond);
				porte.setSaveAD(pm.getSaveAD());
				porte.setSaveAscan(pm.getSaveAscan());
				porte.setVisuAscan(pm.getVisuAscan());						
				porte.setSaveVoiesElem(pm.getSaveVoiesElem());								
				porte.setSynchroEnd(pm.getSynchroEnd());								
				porte.setSynchroHaut(pm.getSynchroHaut());
				porte.setSynchroStart(pm.getSynchroStart());								

				// Index and id follow the memo's position, giving ids such as "Porte2_R1".
				porte.setIndex(i);
				porte.setId("Porte"+i+"_R"+numRafCour);

				df.addPortes(porte);
			}
		}
		catch(PropertyVetoException ve){
			throw new AppliException(ve);
		}
	}


	public void loadGatesFromCollection(int salvoDest, Porte[] srcPortes) throws AppliException {
		try {
			PorteEx porte=null;
			Rafale[] raf = getControleZones(0).getRafales();
			int portesLength =0;
			if(srcPortes != null){
				portesLength = srcPortes.length;
			}
			Porte[] destPortes = null;
			// A null or empty source leaves destPortes null, which clears the salvo's gates and
			// sets the maximum occurrence to 0.
			if(portesLength > 0){
				// gates with mode >= 12 are hardware gates; only the first 4 of them are kept
				int nbPorteHardAutoriszed = 4;
				int nbGateHard = 0;
				for(int i=0; i<portesLength; i++){					
					if(srcPortes[i].getMode() >=12){
						nbGateHard++;										
					}					
				}
				if(nbGateHard > 4){
					MJOptionPane.showMessageDialog(null,  res.getString("tooMuchHardGate"), res.getString("tooMuchHardGateTitle"), JOptionPane.WARNING_MESSAGE);
					// The array shrinks by the surplus. For example, 10 gates with 6 hardware
					// gates gives 8 slots, and the 5th and 6th hardware gates are skipped.
					portesLength -= nbGateHard - 4;
				}
				destPortes = new Porte[portesLength];
				nbGateHard = 0;
				int currentNumPorte = 0;
				for(int ii=0; ii<srcPortes.length; ii++){									
					boolean canAddGate = true;
					int modeGate = srcPortes[ii].getMode();					
					if((modeGate >= 12)){
						nbGateHard++;					
						if(nbGateHard > 4){
							canAddGate = false;
						}
					}
					
					if(canAddGate){
						porte = (PorteEx) PorteFactory.createPorte();
						porte.setEqualTo(srcPortes[ii]);

						// Each copy is resized to the destination salvo's shot count, which can
						// differ from the source salvo's count.
						int nbTirs = raf[salvoDest].getNbSignauxTotal();
						updatePorteToNbShots(porte,  nbTirs);

						// Kept gates are renumbered consecutively, so skipped hardware gates leave
						// no gaps in index or id.
						porte.setIndex(currentNumPorte);
						porte.setId("Porte"+currentNumPorte+"_R"+salvoDest);


						destPortes[currentNumPorte] = porte;
						// On a TFM salvo, a gate not saving TFM switches from AD and A-scan saving
						// to TFM saving. On other salvos, TFM saving is replaced by AD saving.
						if (isTfm(salvoDest)) {
							if (!porte.getSaveTfm()) {
								porte.setSaveAD(false);
								porte.setSaveAscan(false);
								porte.setSaveTfm(true);
							}
						} else {
							if (porte.getSaveTfm()) {
								porte.setSaveAD(true);
								porte.setSaveTfm(false);
							}
						}
						
						currentNumPorte++;
						
					}
				}
			}

			DefPortesEx df = (DefPortesEx) raf[salvoDest].getParametresGeneraux().getDefPortes();
			df.setPortes(destPortes);
			// This uses the trimmed count, so it matches the length of destPortes.
			df.setOccurenceMaxCour(portesLength);

		}
		catch(MultiMs8Exception mse){
			throw new AppliException(mse);
		}	
		catch(PropertyVetoException ve){
			throw new AppliException(ve);
		}		
	}

	private final TableModelDacNumeriqueVallourec tmDacNumeriqueVallourec = new TableModelDacNumeriqueVallourec();

	@Override
	synchronized public DCloneableAbstractTableModel getTableModelDacNumeriqueVallourec() {
		// Removing before adding keeps repeated calls from registering this object as a listener
		// more than once.
		removePropertyChangeListener(this); 
		addPropertyChangeListener(this);
		return tmDacNumeriqueVallourec;
	}

	public class TableModelDacNumeriqueVallourec extends DgeneralUnitTableModel implements  ActionListener {
		final int NB_COLONE_TITRE = 3;

		synchronized public boolean hasListeners() {
			return super.listenerList.getListenerCount()!=0;
		}

		@Override
		public int getColumnCount() {
			int nbPorteMax = 0;
			Rafale[] tabR = getControleZones(0).getRafales();
			for(int numRaf=0; numRaf<tabR.length; numRaf++){
				Rafale r = tabR[numRaf];
				int nbPorte = r.getParametresGeneraux().getDefPortes().getPortesLength();
				if(nbPorte > nbPorteMax){
					nbPorteMax = nbPorte;
				}
			}
			// Three title columns plus one column per gate of the salvo with the most gates. For
			// example, salvos with 2 and 5 gates give 8 columns.
			return (NB_COLONE_TITRE+nbPorteMax);
		}
		
	}
}
