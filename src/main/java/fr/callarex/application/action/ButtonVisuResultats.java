/*
 * Builds the panel shown when the user enters the acquisition results view. getEditor checks the
 * setup with verifAcquiPossible, prepares the source manager and scenario, then embeds the
 * acquisition result's editor component or a "no acquisition" label. That work runs between the
 * application action's start and finished calls, the before and after entering-panel events, and a
 * redraw stop and restart. The vueResultat field and the static resultsDisplayed flag are set in
 * getEditor; releaseEditor, plugEditor and the unplug methods then act on that component. The
 * secondary toolbar offers one charge button, refused in relecture mode.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.ActionEditorEvolue;
import fr.m2m.javax.swing.ActionEditorRepluggable;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.action.ApplicationAction;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.panels.DndDivisiblePanel;
import fr.m2m.pluginsinterfaces.AcquisitionControlePlugin;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.AcquisitionEx;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ButtonVisuResultats extends AbstractAction implements ActionEditor, ActionEditorEvolue, ActionEditorRepluggable
{
	/**
	 * Set to true inside getEditor and back to false at the end of releaseEditor.
	 */
	public static boolean resultsDisplayed = false;
	/**
	 * Component taken from the acquisition result; kept so releaseEditor can hand it back and the
	 * unplug methods can cast it to ResultatAcquisitionEditor.
	 */
	private Component vueResultat;
	
	/**
	 * Action looked up by the SelectPanelAcquisition panel name; getEditor calls start, calls
	 * setException on failure and calls finished in its finally block.
	 */
	private final ApplicationAction.ApplyAction applyAction = ApplicationAction.getAction(ApplicationActionMulti2000.ActionPanel.SelectPanelAcquisition.name());

	/**
	 * Does nothing; the panel is produced through getEditor.
	 */
	public void actionPerformed(ActionEvent ae) {	}
	
	// !!!!!!!!!!!!!!!!  boutons secondaire de l'écran
	
	@Override
	public boolean getAutorizeActionsButtonSup()
	{
		// In relecture mode the secondary buttons are refused.
		if (M2k.isRelecture)
			return false;
		else 
			return true;
	}
	
	/**
	 * One instance reused by every call of getActionsButtonSup, so the toolbar receives the same
	 * button object each time.
	 */
	ButtonCharge buttonCharge = new ButtonCharge();
	@Override
	public DAbstractAction[] getActionsButtonSup()
	{
		DAbstractAction[] tb = new DAbstractAction[1];
        tb[0] = buttonCharge;
        return tb;
	} 
	@Override
	public boolean getAutorizeActionsComboSup()
	{
		return false;
	}
	@Override
	public DAbstractAction[] getActionsComboSup()
	{
		// Returning null matches getAutorizeActionsComboSup, which always refuses the combo.
		return null;
	}
	//  !!!!!!!!!!!!!!   Fin boutons secondaire de l'écran
	
	public Component getEditor()
	{
		try
		{
			applyAction.start();
			ApplicationEventServer.getInstance().onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus.before);
			// Redraw is held off while the panel is rebuilt and restarted in the finally block,
			// even when an exception is thrown.
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			resultsDisplayed = true;
			M2kIhm ihmstatic = M2k.getIhmStatic();
			M2k m2k = (M2k)ApplicationServeur.getApplication();
			M2mJPanel panRes = new M2mJPanel( new BorderLayout() );
			// Cleared so that a component from an earlier call is not added when this call
			// produces none.
			vueResultat = null; 
			M2kData m2kData = ihmstatic.getM2kData();
			m2kData.setInAcquisition(true);
			Acquisition acquisition = m2kData.getAcquisition();
			ScenarioEx scenario = (ScenarioEx)acquisition.getScenario();
			ResultatAcquisitionEx res = (ResultatAcquisitionEx)acquisition.getResultatAcquisition();
			boolean rcPresent = false;
			boolean rawDataPresent = false;
			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			// Only the first plugin of the service list is consulted; rawDataPresent means socket
			// data has already arrived and rcPresent means the plugin has a connection.
			if (pluginsSupport != null)
			{
				GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
				if (listPlugin!=null)
				{
					AcquisitionControlePlugin acquisitionPlugin = (AcquisitionControlePlugin)listPlugin[0];
					if (acquisitionPlugin.getSocketChannelDataRawVector().size()>0)  //Si deja des données recus alors on vas plus loin
					{
						rawDataPresent = true;
					}
					rcPresent = acquisitionPlugin.hasOneConnection();
				}
			}
			int level = m2k.getMaxChargeLevel();
			// Charges are shown only when a charge level is set, the main component is visible and
			// the plugin has no connection.
			if ((level!=0) && M2k.getVisibleMainComponent() && (! rcPresent))
				M2k.displayCharges();
			
			// In relecture with no stored result there is nothing to show, so the placeholder
			// label is used.
			if (M2k.isRelecture && res == null)
				vueResultat = null;
			else
			{
				// Any other level skips all preparation and leaves vueResultat null, so level 3,
				// for example, shows the placeholder label.
				if (level == 0 || level == 1 || level == 2)
				{
					// Throws AppliException on an invalid setup; the catch below records it on the
					// action and rethrows it wrapped in AppliRuntimeException.
					verifAcquiPossible();
					boolean faireDoInit = false;
					boolean doUpdate = false;
					// Passed as the last argument of doInit; it becomes false only when an
					// existing result is reinitialised because acquisition files are missing.
					boolean deleteAcqui = true;
					SourceManagerEx smEx = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
					ReglagesUs rActifUs = ihmstatic.getM2kData().getConfigurationDeControle().getReglageActif();
					boolean alarmInst = false;
					// Computed once from the active US setting, then pushed to both the source
					// manager and the scenario.
					if(rActifUs != null)
						alarmInst = ((ReglagesUsEx)rActifUs).updateAlarmInstrumented();
					// No result and no scenario means a full init; no result with a scenario means
					// an update and a reset of results, plus a full init when there are no
					// acquisition files.
					if (res == null)
					{
						if (scenario == null)
							faireDoInit = true;
						else
						{
							doUpdate = true;
							if (((M2kIhmEx)ihmstatic).getAcquiFiles() == null)
								faireDoInit = true;
							((AcquisitionEx)acquisition).resetAcquisitionResults(false);
							smEx.updateDataSave();
						}
					}
					else
					{
						// With an existing result but no current setting in the source manager,
						// the active setting is cloned in with the scenario and mechanical
						// parameters.
						if (smEx.getReglageUSCour() == null)
						{
							Object reglage = rActifUs;
							smEx.updateClone(reglage, scenario, m2kData.getConfigurationDeControle().getParametresMecanique(), true);
							smEx.updateDataSave();
							doUpdate = true;
							smEx.setHasAlarmInstrumented(alarmInst);
							scenario.setHasAlarmInstrumented(alarmInst);
						}
						((M2kIhmEx)ihmstatic).updateAmplitudeUnitsConverters((ControleEx) smEx.getReglageUSCour().getControle());
						if (((M2kIhmEx)ihmstatic).getAcquiFiles() == null && rActifUs != null)
						{	
							if (((M2kDataEx)m2kData).hasAcquiFilesOlder42())
							{
							}
							faireDoInit = true;
							deleteAcqui = false;
							smEx.setHasAlarmInstrumented(alarmInst);
							scenario.setHasAlarmInstrumented(alarmInst);
						}
						// A result without an X axis dimension is initialised from the scenario.
						if (res.getDimAxeX() == null)
						{
							((AcquisitionEx)acquisition).initFromScenario(res);
						}
					}
					// The scenario is registered with the source manager in every branch, before
					// either the init or the update.
					smEx.setScenarioCour(scenario);
					if (faireDoInit)
					{
						// With no active US setting only the data save and doInit run.
						if (rActifUs != null)
						{
							if (smEx.getReglageUSCour() == null)
							{	
								smEx.updateClone(rActifUs , scenario, m2kData.getConfigurationDeControle().getParametresMecanique(), true);
							}
							else
								smEx.setReglageCour(rActifUs);
							if (smEx.getSources() == null)
								smEx.createSources(rActifUs, true);
						}
						smEx.updateDataSave();
						// Sources are created again when the main component is visible, there is
						// no result and no raw data has been received.
						if (M2k.getVisibleMainComponent() && (res == null) && (!rawDataPresent))
							smEx.createSources(rActifUs, true);
						scenario.doUpdateSrcManager(true);
						// Of the doInit arguments only deleteAcqui varies between calls.
						scenario.doInit(true, true, false, deleteAcqui);
					}
					else
					{
						// Without a full init, the source manager is updated only when the main
						// component is visible and an update was requested.
						if (M2k.getVisibleMainComponent() && doUpdate)
							scenario.updateSrcManager();
					}
					smEx.initIntegralSalvo(rActifUs);
					smEx.initPositions();
					smEx.initViewerBuildingApplicationTypes();
					smEx.setHasAlarmInstrumented(alarmInst);
					scenario.setHasAlarmInstrumented(alarmInst);
					// Read again from the acquisition because the local res is null in the
					// no-result branches.
					res = (ResultatAcquisitionEx)acquisition.getResultatAcquisition();
					vueResultat = res.getComponentEditor();
				}
			}	
			// Passing this to the toolbar adds the charge button; with the placeholder the toolbar
			// is cleared.
			if(vueResultat != null)
			{
				panRes.add(vueResultat, BorderLayout.CENTER);
				m2k.setToolBarMainUser(this);	// avec bouton charge affichage
			}
			else
			{
				JPanel jj = new JPanel( new BorderLayout() );
				jj.add(  new JLabel("<html><font size=6>" + M2k.res.getString("aucune_acquisition_effectuee") + "</font></html>", JLabel.CENTER) ,BorderLayout.CENTER) ;
				panRes.add(jj, BorderLayout.CENTER);
				m2k.setToolBarMainUser(null); // pas de bouton charge affichage
			}
			ButtonConfiguration.comeFromAcquisition = true;
			return panRes;	
		}
		catch (Exception e)
		{
			applyAction.setException(e);
			throw new AppliRuntimeException(e);
		}
		finally
		{
			ApplicationEventServer.getInstance().onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus.after);
			applyAction.finished();
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		}

    }
	
	/**
	 * Returns at once in relecture. Otherwise throws when there are no US settings, no
	 * trajectories, a primary index out of range, or a secondary index out of range, equal to the
	 * primary, or combined with mixed time and mechanical axes.
	 */
	public void verifAcquiPossible() throws AppliException
	{
		if (M2k.isRelecture)
			return;
		M2kIhm ihmstatic = M2k.getIhmStatic();  
		M2kData m2k = ihmstatic.getM2kData();
		ConfigurationDeControleEx cdc = (ConfigurationDeControleEx)m2k.getConfigurationDeControle();
		ScenarioEx scenario = (ScenarioEx)m2k.getAcquisition().getScenario();
		if  (cdc.getReglagesUsLength() == 0)
		{
			throw new AppliException(M2k.res.getString("Aucun_r_glage_US_d"));
		}
		ReglagesUsEx regUs = (ReglagesUsEx)cdc.getReglageActif();
		if (regUs!=null)
		{ 
			int numFirstPorteFound = -1;
			// Only the first control zone's salvos are inspected.
			Rafale[] raf = regUs.getControle().getControleZones(0/* juste le premier */).getRafales();
			if (raf!=null)
			{ 
				for (int i=0; i<raf.length;i++ )
				{
					// Reset for each salvo, so after the loop the value reflects only the last
					// one: if the first salvo finds gate 2 and the last finds none, it ends at -1.
					numFirstPorteFound = -1;
					DefPortesEx defP = (DefPortesEx)raf[i].getParametresGeneraux().getDefPortes();
					// Each salvo's gate definition is validated before its gates are examined.
					defP.validVisuGate(); // force à une porte correcte en visu Ascans si besoin
					if (((RafaleEx)raf[i]).isTFM() )
					{
						// A TFM salvo counts as found without looking at its gates.
						numFirstPorteFound = 0; // TFM
					}
					else
					{
						for (int numPorte=0;numPorte < defP.getPortesLength();numPorte++)
						{
							if (defP.getPortes(numPorte).getEtat())
							{
								// A gate counts when it is active and saves AD or Ascan data
								// without Ascan display; both branches record the same index.
								if (defP.getPortes(numPorte).getSaveAD() && !defP.getPortes(numPorte).getVisuAscan())  // il faut au moins une visu AScan
								{
									numFirstPorteFound = numPorte;
									break;
								}
								else if (defP.getPortes(numPorte).getSaveAscan() && !defP.getPortes(numPorte).getVisuAscan())  // il faut au moins une visu AScan
								{
									numFirstPorteFound = numPorte;
									break;
								}
							}
						}
					}
				}
			}
			boolean rcPresent = false;
			PluginsSupport pluginsSupport = ApplicationServeur.getAppliPluginsSupport();
			if (pluginsSupport != null)
			{
				GenericPlugin[] listPlugin = pluginsSupport.getService(AcquisitionControlePlugin.class);
				if (listPlugin!=null)
				{
					AcquisitionControlePlugin acquisitionPlugin = (AcquisitionControlePlugin)listPlugin[0];
					// Here the flag means the plugin neither visualises nor saves, which is not
					// what rcPresent means in getEditor.
					if ((! acquisitionPlugin.getVisuAcqui()) && (! acquisitionPlugin.getSaveAcqui()))
						rcPresent = true;
				}
			}
			// A dialog is shown only when there is no raw Ascan array, the flag is false and no
			// gate was found.
			if (((M2kIhmEx)ihmstatic).getRawDataAscanAcquisitionArray() == null && ! rcPresent && numFirstPorteFound == -1)
			{
				MJOptionPane.showMessageDialog(null,   regUs.getName() + " : " + ScenarioEx.res.getString("Aucune_porte_en"));
				// Returns without an exception, so the trajectory checks are skipped and getEditor
				// carries on.
				return;
			}
		}
		int nbTraj = m2k.getConfigurationDeControle().getParametresMecanique().getTrajectoiresLength();
		if (nbTraj == 0)
		{
			throw new AppliException(M2k.res.getString("Acquisition1"));
		}
		if (scenario.getTrajPrimaire() >= nbTraj)
		{	
			throw new AppliException(M2k.res.getString("Acquisition2"));
		}
		if (scenario.getHasTrajSecondaire() && scenario.getTrajSecondaire() >= nbTraj)
		{	
			throw new AppliException(M2k.res.getString("Acquisition3"));
		}
		if (scenario.getHasTrajSecondaire())
		{
			if (scenario.getTrajPrimaire() == scenario.getTrajSecondaire())
			{	
				throw new AppliException(M2k.res.getString("Acquisition4"));
			}
			if (scenario.isAnyAxisTime() && scenario.isAnyAxisMeca())
			{	
				throw new AppliException(M2k.res.getString("Acquisition5"));
			}
		} 
		ParametresMecanique paramMeca = m2k.getConfigurationDeControle().getParametresMecanique();
		paramMeca.getTrajectoires(scenario.getTrajPrimaire());
		paramMeca.getTrajectoires(scenario.getTrajSecondaire());
	}
	
	public void releaseEditor()
	{
		M2k m2k = (M2k)ApplicationServeur.getApplication();
		// Clears the toolbar that getEditor filled, then sends only the before-leaving event.
		m2k.setToolBarMainUser(null); // pas de bouton charge affichage (je suis l'éditeur qui y met le bouton !)
		ApplicationEventServer.getInstance().onLeavingAcquisitonPanel(ApplicationEventServer.ApplyEventStatus.before);
		// The result's editor is released only when a component was built and the acquisition
		// still has a result.
		if (vueResultat != null)
		{
			M2kIhm ihmstatic = M2k.getIhmStatic();
			ResultatAcquisition racq = ihmstatic.getM2kData().getAcquisition().getResultatAcquisition();
			if(racq != null)
				racq.releaseComponentEditor(vueResultat);
		}
		resultsDisplayed = false;
	}
	
	public int getActionsSelected()
	{ 
		return -1; 
	}
	
	public void plugEditor() throws AppliException
	{
		// Fetches the component again from the current acquisition result so that the other
		// methods act on it.
		vueResultat = M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition().getComponentEditor();
	}
	
	public void forceUnplug() throws AppliException
	{
		if (vueResultat != null)
		{
			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)vueResultat;
			// Stops keeping the main container plugged and unplugs the infobus.
			editor.setMainContainerKeptPlugged(false);
			editor.unplugInfobus();
		}
	}
	
	public void forceUnplugAndDestroy() throws AppliException
	{
		if (vueResultat != null)
		{
			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)vueResultat;
			editor.setMainContainerKeptPlugged(false);
			editor.unplugInfobus();
			// Also destroys each DndDivisiblePanel returned by the editor, skipping null entries
			// and components of other types.
			if (editor.getDndDivisiblePanel() != null)
			{
				Component[] cp = editor.getDndDivisiblePanel();
				if (cp!=null)
				{
					for (int i=0;i<cp.length;i++)
					{
						if (cp[i] != null && cp[i] instanceof DndDivisiblePanel)
						{
							((DndDivisiblePanel)cp[i]).destroy();
						}
					}
				}
			}
		}
	}
	
	public void actionPerformedWhileDisabled() throws AppliException
	{
		// Charges are still displayed while the action is disabled.
		M2k.displayCharges();
	}
}
