package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.report.reportdataextend.ReportDataEditor;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourcemanagerrextend.USModel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.Arrays;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SourceManagerEx extends SourceManager implements M2kSourceManager, PropertyChangeListener, ActionListener, AcqAccessorOwner
{
	private static final DresourceBundle res = DresourceBundle.getBundle( SourceManagerEx.class );

	private final CustomTableAction customTableAction = new CustomTableAction();
	
	private final ShowSalvoTreatmentDialog showSalvoTreatmentDialog = new ShowSalvoTreatmentDialog();
	public ShowSalvoTreatmentDialog getActionSalvoTreatmentDialog()
	{
		return showSalvoTreatmentDialog;
	}
	
	//le reglageUSCour c'est le reglage courant permettant de changer le mode d'affichage
	private ReglagesUs reglageUSCour = null;
	private int resetView = 0;
	
	public static class ApplicationEventManager
	{
		private ApplicationEventListenerDefault listenerEvent;

		public ApplicationEventManager()
		{
			addListenerEvent();
		}

		private void addListenerEvent()
		{
			listenerEvent = new ApplicationEventListenerDefault()
			{
				public ApplicationEventServer.ApplyEventResult onLeavingAcquisitonPanel( ApplicationEventServer.ApplyEventStatus state)
				{
					// destroy on leaving
					if ( state == ApplicationEventServer.ApplyEventStatus.before )
					{
						destroyGraphicBitmapCurrent();
					}
					M2k.inAcquisitionPanel = false;
					setModelValid( false );
					return null;
				}

				public ApplicationEventServer.ApplyEventResult destroyTableModel()
				{
					destroyGraphicBitmapCurrent();
					return null;
				}

				public ApplicationEventServer.ApplyEventResult onEnteringAcquisitonPanel(ApplicationEventServer.ApplyEventStatus state)
				{
					// Models become valid only once the panel has been entered ("after" phase).
					if ( state == ApplicationEventServer.ApplyEventStatus.after )
					{
						setModelValid( true );						
					}
					M2k.inAcquisitionPanel = true;
					return ApplicationEventServer.ApplyEventResult.eventSuccessfull;
				}

				protected void setModelValid( boolean b )
				{

					// Reads the current settings of the application-wide source manager, because
					// this static nested listener holds no reference to an instance.
					ReglagesUs reg = ((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).reglageUSCour;
					if ( reg != null )
					{
						// Only the salvos of the first control zone are updated.
						for(Rafale raf : reg.getControle().getControleZones(0).getRafales())
						{
							if ( raf.getParametresGeneraux().getModelCAO2D() != null )
							{
								((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setPanelActive(b);
								((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).setReglageValid(true);
							}
						}
					}
				}

				private void destroyGraphicBitmapCurrent()
				{
					try
					{
						((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).setGraphicBitmapCurrent( null );
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};
			// The listener is registered when the manager is built; nothing shown here removes it.
			ApplicationEventServer.addListener( listenerEvent );
		}
	}

	/**
	 * Walks the source tree recursively and rebuilds the structure of every TableModelDim found at
	 * any depth.
	 */
	private void updateAllViewsIntegralSource(TableModelSource[] tableModelSources)
	{
		if ( tableModelSources != null)
		{
			for ( TableModelSource tms : tableModelSources)
			{
				if ( tms.getTableModel() != null )
				{
					if ( tms.getTableModel() instanceof TableModelDim )
					{
						TableModelDim dim = (TableModelDim )tms.getTableModel();
						dim.fireTableStructureChanged();
					}
				}
				updateAllViewsIntegralSource(tms.getTableModelSources());
			}
		}
	}
	
	public void updateAllViews()
	{
		for (Source src : getSources())
		{
			updateAllViewsIntegralSource(src.getTableModelSources());
		}
	}
	public void destroyAll() throws AppliException, PropertyVetoException
	{
		//		 detruit les modeles y compris l'arbre
		if (getSources() != null)
		{
			for (Source s : getSources())
			{
				((SourceEx)s).destroy();
			}
		}
		setSources(null);
	}

	/**
	 * @return si la primaire est en mode temps
	 */
	public boolean isAcquiTime()
	{
		if ( getScenarioCour() != null )
			return getScenarioCour().isPrimaryAxisTime();
		return false;
	}
	
	/**
	 * @return si la traj primaire est en mode rotation
	 */
	public boolean isTrajPrimRotation()
	{
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		boolean isRotation = false;
		MecaAxis meca = pm.getMecaAxis(sc.getTrajPrimaireObject().getAxe());
		// Movement value 2 is the one treated as rotation.
		if ( meca != null && meca.getMovement() == 2)
		{
			isRotation = true;
		}
		return isRotation;
	}
	/**
	 * @return si la traj sec est en mode rotation
	 */
	public boolean isTrajSecRotation()
	{
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		boolean isRotation = false;
		// Without a secondary trajectory the secondary axis is never a rotation.
		if ( sc.getHasTrajSecondaire() )
		{
			MecaAxis meca = pm.getMecaAxis(sc.getTrajSecondaireAxisName());
			if ( meca != null && meca.getMovement() == 2)
			{
				isRotation = true;
			}
		}
		return isRotation;
	}

	
	
	// modulos des trajectoires, calcules une seule fois
	
	private double moduloPrim = 0.;
	private double moduloSec = 0.;
	private boolean moduloPrimComputed = false;
	private boolean moduloSecComputed = false;
	/**
	 * @return si la traj primaire est modulo
	 */
	public boolean isTrajPrimaireModulo()
	{
		double modulo = getModulo(true);

		// Both 0 and an infinite modulo mean the axis does not wrap around.
		if ( modulo == 0. || Double.isInfinite(modulo))
		{
			return false;
		}
		return true;
	}
	/**
	 * @return si la traj secondaire est modulo
	 */
	public boolean isTrajSecondaireModulo()
	{
		double modulo = getModulo(false);

		if ( modulo == 0. || Double.isInfinite(modulo))
		{
			return false;
		}
		return true;
	}
	/**
	 * @return le modulo de la traj primaire
	 */
	public double getTrajPrimaireModulo()
	{
		double modulo = getModulo(true);
		return modulo;
	}
	/**
	 * @return le modulo de la traj sec
	 */
	public double getTrajSecondaireModulo()
	{
		double modulo = getModulo(false);
		return modulo;
	}
	/**
	 * @param trajPrim si trajPrim == true donne le modulo de la traj primaire sinon de la traj sec
	 */
	protected double getModulo(boolean trajPrim)
	{
		// Each modulo is read once and cached together with its flag; nothing in this class clears
		// the flags, so a later change of scenario or mechanical axis is not seen.
		if (trajPrim && moduloPrimComputed)
		{
			return moduloPrim;
		}
		if (!trajPrim && moduloSecComputed)
		{
			return moduloSec;
		}
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		if (trajPrim && sc.isTrajPrimaireTemps())
		{
			moduloPrim = 0.;
			moduloPrimComputed = true;
			return moduloPrim;
		}
		else if (!trajPrim && sc.isTrajPrimaireTemps())
		{
			moduloSec = 0.;
			moduloSecComputed = true;
			return moduloSec;
		}
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();
		MecaAxis meca;
		// récuperer le modulo de l'axe de la traj primaire
		if (trajPrim)
		{
			meca = pm.getMecaAxis(sc.getTrajPrimaireObject().getAxe());
		}
		else
			// de la traj secondaire.
		{
			meca = pm.getMecaAxis(sc.getTrajSecondaireObject().getAxe());
		}
		double modulo;
		// A trajectory axis with no mechanical axis gives modulo 0, which callers treat as "not
		// modulo".
		if (meca != null)
		{
			modulo = ((ParametresMecaniqueEx) pm).getCoder(meca).getModulo();
		}
		else
		{
			modulo = 0;
		}
		if (trajPrim)
		{
			moduloPrim = modulo;
			moduloPrimComputed = true;
		}
		else
		{
			moduloSec = modulo;
			moduloSecComputed = true;
		}
		return modulo;
	}
	/**
	 * return une valeur positive , negative ou null ( selon le signe de modulo ) plus petite que le modulo en plus ajoute modulo
	 * 
	 */
	protected double valideRotationValue(double val, boolean trajPrim)
	{
		double modulo = 0.;

		if (trajPrim)
		{
			if (isTrajPrimaireModulo()) modulo = getTrajPrimaireModulo();
		}
		else
		{
			if (isTrajSecondaireModulo()) modulo = getTrajSecondaireModulo();
		}
		if (modulo != 0.)
		{
			// Java's % keeps the sign of the dividend, so a negative angle stays negative here;
			// the next two steps shift it into the sign range of the modulo. Example with modulo
			// 360: -30 % 360 = -30, then -30 + 360 = 330.
			val = val % modulo;
		}
		// Only runs after a non-zero modulo was applied; with modulo 0 (time axis or no mechanical
		// axis) the value is returned unchanged.
		if (modulo > 0. && val < 0.)
		{
			val = val + modulo;
		}
		if (modulo < 0. && val > 0.)
		{
			val = val + modulo;
		}
		return val;
	}
	public class CustomTableAction extends DAbstractAction
	{
		CustomTableAction()
		{
			update();
		}

		private void update()
		{
			ClassLoader cl = this.getClass().getClassLoader();
			String resourcePath = "fr/callarex/images/custom_table.png"; //$NON-NLS-1$

			// A missing image makes getResource return null, and ImageIcon is then built from that
			// null URL.
			URL url = cl.getResource("fr/callarex/images/custom_table.png"); //$NON-NLS-1$

			this.putValue(SMALL_ICON, new ImageIcon(url));
			// The action command is this manager's own string, so the command can be traced back
			// to its manager.
			this.putValue(ACTION_COMMAND_KEY, SourceManagerEx.this.toString());
		}

		@Override
		protected void doActionPerformed(ActionEvent e)
		{
			M2kDataEx data = (M2kDataEx) M2kIhm.getM2kIhm(SourceManagerEx.this).getM2kData();

			if (data.getReportData() != null)
			{
				data.getReportData().update();
				ReportDataEditor.showEditor(data.getReportData(), null);
			}
			else
			{
				MJOptionPane.showMessageDialog(null, res.getString("no_file_select"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			}
		}

		public void updateEnable()
		{
			// The action is enabled according to the custom-table save option, not according to
			// its own earlier state.
			setEnabled( isEnabled() );
		}
		public boolean isEnabled()
		{
			return M2k.getOptions().getIhmOptions().getSaveAcquiWithCustomTable();
		}
	}

	public CustomTableAction getCustomTableAction()
	{
		return customTableAction;
	}

	public int getTypeViewDefault()
	{
		if ( reglageUSCour == null )
			return super.getTypeViewDefault();
		if (getScenarioCour() == null )
			return super.getTypeViewDefault();
		ParametresGEditor.ViewType typeV = ((ControleZoneEx)reglageUSCour.getControle().getControleZones(0)).getViewTypeDefault();
		if ( typeV == ParametresGEditor.ViewType.MultiRaf )
		{
			typeV = ((RafaleEx)reglageUSCour.getControle().getControleZones(0).getRafales(0)).getViewTypeDefault();
		}
		
		// The 2D view variants are chosen only when the scenario has a secondary trajectory.
		int nbAxe = getScenarioCour().getHasTrajSecondaire()? 2 : 1 ;
		int typeView = ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
		switch ( typeV )
		{
			case ViewSequenceBasic	:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_1D.ordinal();break;
			case ViewShotBasic		:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();break;
			case ViewSequenceCorrected:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_1D.ordinal();break;
			case ViewShotCorrected	:typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_1D.ordinal();break;
			case ViewTFM			: typeView= nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_2D.ordinal():ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_1D.ordinal();break;
			case MultiRaf :throw new AppliRuntimeException("Illegal state");
		}
		// une vue a reinitialiser est signalee par une valeur negative
		if ( resetView > 0 )
		{
			resetView--;
			typeView = -typeView;
		}
		return typeView;
	}
	public int getTypeRafale()
	{
		if ( reglageUSCour == null )
			return super.getTypeRafale();
		if (getScenarioCour() == null )
			return super.getTypeRafale();
		ParametresGEditor.ViewType typeV = ((ControleZoneEx)reglageUSCour.getControle().getControleZones(0)).getViewTypeDefault();
		if ( typeV == ParametresGEditor.ViewType.MultiRaf )
		{
			// Unlike getTypeViewDefault, the view type is taken from the selected salvo rather
			// than from the first one.
			typeV = ((RafaleEx)reglageUSCour.getControle().getControleZones(0).getRafales(getNumRafaleSelected())).getViewTypeDefault();
		}

		int nbAxe = getScenarioCour().getHasTrajSecondaire() ? 2 : 1;
		int typeView = ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
		switch (typeV)
		{
			case ViewSequenceBasic:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceBasic_1D.ordinal();
				break;
			case ViewShotBasic:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotBasic_1D.ordinal();
				break;
			case ViewSequenceCorrected:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewSequenceCorrected_1D.ordinal();
				break;
			case ViewShotCorrected:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewShotCorrected_1D.ordinal();
				break;
			case ViewTFM:
				typeView = nbAxe == 2 ? ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_2D.ordinal() : ResultatAcquisitionEditor.ViewTypeAcqui.ViewTFM_1D.ordinal();
				break;
			case MultiRaf:
				throw new AppliRuntimeException("Illegal state");
		}
		// une vue a reinitialiser est signalee par une valeur negative
		if (resetView > 0)
		{
			resetView--;
			typeView = -typeView;
		}
		return typeView;
	}

	/** Renvoie l'amplitude minimum correspondant au gain distance et au mode se s'ident d'ascan
	 */
	public short getMinAmplitude(int numRafale)
	{
		// A rectified signal has no negative part, so the lower amplitude bound is 0.
		if ( getRafales(numRafale).getParametresGeneraux().getModeRedresse() )
			return 0;
		//prise en compte du gain distance
		double coeffForAcqui = ((ControleEx)reglageUSCour.getControle()).getCoeffDynamicAmplitude();
		//prise en compte du cliquant
		double val100 = (double) Short.MIN_VALUE / coeffForAcqui;
		M2kData mdata = M2k.getIhmStatic().getM2kData();
		ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();

		int dyn = resultatAcqui.getDynamicAmplitude();
		double coeff = Math.pow(2., dyn);

		// on retourne le produit des 2
		return (short) (val100 * coeff);
	}
	
	/** Renvoie l'amplitude maximum correspondant au gain distance et au mode se s'ident d'ascan
	 */
	public short getMaxAmplitude(int numRafale)
	{
		//prise en compte du gain distance
		double coeffForAcqui = ((ControleEx)reglageUSCour.getControle()).getCoeffDynamicAmplitude();
		//prise en compte du cliquant
		double val100 = (double) Short.MAX_VALUE / coeffForAcqui;
		M2kData mdata = M2k.getIhmStatic().getM2kData();
		ResultatAcquisitionEx resultatAcqui = (ResultatAcquisitionEx) mdata.getAcquisition().getResultatAcquisition();
		int dyn = resultatAcqui.getDynamicAmplitude();
		double coeff = Math.pow(2., dyn);
		// The upper bound is rounded down before the cast so it never goes past the scaled
		// maximum; the cast wraps when the product exceeds the short range.
		return (short)Math.floor( val100 * coeff );
	}

	private void updateDynamicAffichage()
	{
		Source[] tabSource = getSources();
		for (int numS = 0; numS < tabSource.length; numS++)
		{
			SourceEx s = (SourceEx) getSources(numS);
			TableModelSource[] tabModel = tabSource[numS].getTableModelSources();
			for (int numTM = 0; numTM < tabModel.length; numTM++)
			{
				// s'il y a une table d'a-scan#
				if (tabModel[numTM].getTableModel() != null && (tabModel[numTM].getTableModel() instanceof TableModelAscan || tabModel[numTM].getTableModel() instanceof TableModelAscanEchoDyn || tabModel[numTM].getTableModel() instanceof TableModelAscanTfm || tabModel[numTM].getTableModel() instanceof TableModelAscanTfmRedresse))
					((DCloneableAbstractTableModel) tabModel[numTM].getTableModel()).fireTableStructureChanged();
				// tables filles
				if (tabModel[numTM].getTableModelSourcesLength() > 0)
				{
					TableModelSource[] tabModelFils = tabModel[numTM].getTableModelSources();
					for (int numTMFils = 0; numTMFils < tabModelFils.length; numTMFils++)
					{
						// s'il y a une table d'a-scan#
						if (tabModelFils[numTMFils].getTableModel() != null && (tabModelFils[numTMFils].getTableModel() instanceof TableModelAscan || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanEchoDyn || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanTfm || tabModelFils[numTMFils].getTableModel() instanceof TableModelAscanTfmRedresse))
							((DCloneableAbstractTableModel) tabModelFils[numTMFils].getTableModel()).fireTableStructureChanged();
					}
				}
				// modeles ND
				if (tabModel[numTM].getModelNdContainersLength() > 0)
				{
					ModelNdContainer[] modelNd = tabModel[numTM].getModelNdContainers();
					for (int numTMFils = 0; numTMFils < modelNd.length; numTMFils++)
					{
						// s'il y a un modele US
						if (modelNd[numTMFils].getModelND() != null && modelNd[numTMFils].getModelND() instanceof USModel)
							((USModel) (modelNd[numTMFils].getModelND())).setAmplitudeRange(getMinAmplitude(s.getSalvoId()), getMaxAmplitude(s.getSalvoId()));
					}
				}
			}
			s.updatePalette();
		}
	}
	
	public double computeCoeffFusionDefault()
	{
		// The last source is the integral one, so it is left out of the salvo count and holds the
		// TFM selection array.
		int nbRaf = getSourcesLength()-1;// ne pas compter l'integral.
		Rafale[] tabR = reglageUSCour.getControle().getControleZones(0).getRafales();
		boolean[] rafSelect = getSources(getSourcesLength()-1).getTfmMultiRafaleSelections();
		try
		{
			// A missing selection, or one whose length no longer matches the salvo count, is
			// replaced by one that selects every salvo.
			if (rafSelect == null || rafSelect.length != nbRaf)
			{
				rafSelect = new boolean[nbRaf];
				Arrays.fill(rafSelect, true);
				getSources(getSourcesLength()-1).setTfmMultiRafaleSelections(rafSelect);
			}
			
			int nbRafSelect = 0;
			for ( int i = 0; i < nbRaf ; i ++)
			{
				// A salvo with no TFM parameters is deselected in the stored array and is never
				// counted.
				if ( tabR[i].getTFMParam() == null )
				{
					rafSelect[i] = false;
				}
				else if ( rafSelect[i] )
				{
					nbRafSelect++;
				}
			}
			
			// The default is one full short range per selected salvo, for example 3 salvos give
			// 98301. When none is selected it becomes 1, so the value is never 0 when used later.
			double coeffDefault = nbRafSelect*(Short.MAX_VALUE);
			if ( coeffDefault == 0 )
				coeffDefault = 1.;
			
			return coeffDefault;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}

	private ReglagesUs getReglagesUsActif()
	{
		return null;
	}
	public void initIntegralSalvo(Object reglage) throws AppliException
	{
		try
		{
			ReglagesUs reglageUs = null;
			if(reglage instanceof ReglagesUs)
				reglageUs = (ReglagesUs)reglage;

			M2kIhm ihm = M2k.getIhmStatic();
			SourceManagerREx smr = (SourceManagerREx) ihm.getM2kData().getConfigurationDeControle().getSourceManagerR();

			if (reglageUs != null)
			{
				int sourcesLength = smr.getSourceRsLength();
				SourceREx sourceR = null;
				SourceEx source = null;

				// Sources and SourceRs are paired by index, which assumes this manager has at
				// least as many sources as the SourceManagerR.
				for (int i = 0; i < sourcesLength; i++)
				{
					source = (SourceEx)getSources(i);
					sourceR = (SourceREx) smr.getSourceRs(i);
					source.setCoeffCorrelationBase( sourceR.getCoeffCorrelationBase());
					source.setCoeffCorrelationMultiMode( sourceR.getCoeffCorrelationMultiMode());
				}
			}
		}
		catch (Exception e)
		{
			// erreurs ignorees
		}
	}

}
