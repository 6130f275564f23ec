package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.application.EditorFactory;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TTLOutputManager;
import fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisResultManager;
import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurResultManager;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.dacnumeriquezones.DacnumeriquezonesFactory;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.graphic.GateQuadEditableDelegate;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;

public class SourceManagerREx extends SourceManagerR implements   M2kSourceManager,
																 PropertyChangeListener,
																 ActionListener,
																 GateQuadEditableDelegate
{
		
	private static final DresourceBundle res =  DresourceBundle.getBundle(SourceManagerREx.class);
	
	private boolean updateEncours = false;

	private final CustomTableAction customTableAction = new CustomTableAction();
	private EpaisseurResultManager epaisseurResultManager;
	private DefautAdoucisResultManager defautAdoucisResultManager;
	private TTLOutputManager ttlOutputManager;
	

	@Override
	public fr.m2m.application.EditorFactory getAlarmInstrumentedEditorFactory()
	{
		fr.m2m.application.EditorFactory factory = getCurrentSourceObject().getEditorFactory(178,0,0,0,0,0);
		
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(178));
		
		return factory;
	}
	

	public AssynchronousDisplay getEpaisseurResultManager()
	{
		// Created lazily on first use; the control is attached only if active settings exist at
		// that moment and is not updated on later calls.
		if (epaisseurResultManager==null)
		{
			epaisseurResultManager = new EpaisseurResultManager();
			if (getReglagesUsActif()!=null)
				epaisseurResultManager.setControle(getReglagesUsActif().getControle());
		}
		
		return epaisseurResultManager;
	}
	
	public AssynchronousDisplay getDefautAdoucisResultManager()
	{
		if (defautAdoucisResultManager==null)
		{
			defautAdoucisResultManager = new DefautAdoucisResultManager();
			if (getReglagesUsActif()!=null)
				defautAdoucisResultManager.setControle(getReglagesUsActif().getControle());
		}
		
		return defautAdoucisResultManager;
	}	
	
	public AssynchronousDisplay getTTLOutputManager()
	{
		if (ttlOutputManager==null)
		{
			ttlOutputManager = new TTLOutputManager();
			if (getReglagesUsActif()!=null)
				ttlOutputManager.setControle(getReglagesUsActif().getControle());
		}
		
		return ttlOutputManager;
	}		
	

	public void updatePaletteRedresse(boolean redresse)
	{
		
		try
		{
			GradientPalette g = null;
			
			String nameSource = getCurrentSourceIdString();
			// Palettes are looked up by source id followed by the suffix "_R_A" for amplitude or
			// "_R_FFT" for FFT; when a palette is missing it is skipped.
			String nameGradientR = nameSource + "_R_A";
			
			g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
			if (g!=null)
			{
				g.setRedresse(redresse);
				((fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx)g).initialize();	
			}
			
			nameGradientR = nameSource + "_R_FFT";
			g = ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
			if (g!=null)
			{
				g.setRedresse(redresse);
				((fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx)g).initialize();				
			}	
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}	
	

	
	public void updatePalettes(ReglagesUs raUS)
	{
		try
		{
			GradientPaletteEx g = null;
			
			Rafale[] raf = raUS.getControle().getControleZones(0).getRafales();
			int nbR = raUS.getControle().getControleZones(0).getRafalesLength();
			
			
			for (int i=0; i<nbR; ++i)
			{
				ParametresGenerauxEx pg = (ParametresGenerauxEx)raf[i].getParametresGeneraux();
				
				int min = pg.getMinAmplitudeValue();
				int max = pg.getMaxAmplitudeValue();
				
				SourceR[] tabS = getSourceRs();
				
				for (int numSource=0;  numSource<getSourceRsLength(); ++numSource)
				{
					// Salvo ids are compared with the loop index, so salvo i uses the amplitude
					// range of rafale i.
					if (tabS[numSource].getSalvoId() == i)
					{
						String id = tabS[numSource].getIdString();
						String nameGradientR = id + "_R_A";
						
						g = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						
						if (g!=null)
						{
							boolean init = false;
							
							int old = g.getRangeAffichageMin();
							if (old!=min)
							{
								g.setRangeAffichageMin(min);
								init=true;
							}
								
							old =  g.getRangeAffichageMax();
							if (old!=max)
							{
								g.setRangeAffichageMax(max);
								init=true;
							}
							// The palette is reinitialised only when the min or the max actually
							// changed.
							if (init)
							{
								g.initialize();
							}
						}
						
						nameGradientR = id + "_R_FFT";
						g = (GradientPaletteEx)ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
						if (g!=null)
						{
							boolean init = false;
							
							int old = g.getRangeAffichageMin();
							if (old!=min)
							{
								g.setRangeAffichageMin(min);
								init=true;
							}
								
							old =  g.getRangeAffichageMax();
							if (old!=max)
							{
								g.setRangeAffichageMax(max);
								init=true;
							}
							if (init)
							{
								g.initialize();
							}							
						}
					}
				}
			}
			
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (AppliException e) {
			e.printStackTrace();
		}
	}
	
	public SourceREx getSourceIntegraleAllSalvoes()
	{
		int nbSources = getSourceRsLength();
		
		if (nbSources<1)
			return null;
		
		SourceREx source = null;
		for (int i=0; i<nbSources; ++i)
		{
			source = (SourceREx)getSourceRs(i);
			
			if (source.getSourceIntegraleAllSalvoes())
			{
				return source;
			}
		}
		return null;
	}
	

	// getSourceMono : retourne la source non integrale correspondant au salvo salvoId
	//   null si non trouve
	
	
	public SourceR getSourceMono(int salvoId) {
		int[] sourceIds = getSourceIds(salvoId);
		
		if (sourceIds==null)
			return null;
		
		// Returns the first matching source only; integral sources are excluded.
		return getSourceRs(sourceIds[0]);
	}
	


	public int[] getSourceIds(int salvoId)
	{
		int sourcesLn = getSourceRsLength();
		
		if (sourcesLn<1)
			return null;
		
		ArrayList list = new ArrayList();
		
		SourceR source = null;
		
		for (int i = 0;i<sourcesLn;i++) {
			source = getSourceRs(i);
			if (   !source.getSourceIntegraleAllSalvoes()
				&&  source.getSalvoId()==salvoId)
					list.add(new Integer(i));
		}
		int size = list.size();
		if (size<1)
			return null;
		
		int[] ids = new int[size];
		for (int i=0; i<size; ++i)
		{
			ids[i] =  ((Integer)list.get(i)).intValue();
		}
		return ids;
	}
	


	@Override
	public void setEditionLoiSelected(boolean b) throws PropertyVetoException
	{
		super.setEditionLoiSelected(b);	
		
		addOrRemoveEditionLoiEditor(b);
	}
	
	
	boolean probeAtPositionCiva = false;
	SourceREx memoSourceToRestore = null;

    
    public void addOrRemoveEditionLoiEditor(boolean b)
	{
		
		
		int numSource = getCurrentSource();
		
		if (numSource < 0)
		{ return; }
		
		Viewer3d viewer3d = getViewer3d(numSource);
		
	
		if (viewer3d==null) { return; }
		
		if (b) {
			
			ReglagesUs r = getReglagesUsActif();
			Rafale[] raf = r.getControle().getControleZones(0).getRafales();
			
			boolean integral = getSourceRs(numSource).getSourceIntegraleAllSalvoes();
			
			int nbRaf = raf.length;
			int endRaf = nbRaf-1;
			int firstRaf = 0;
			
			if (!integral)
			{
				firstRaf = getCurrentSalvoId();
				endRaf = firstRaf;
			}
			
			// An integral source draws the paths of every salvo, while any other source draws only
			// the current salvo's paths. Each failure is reported and the loop goes on with the
			// next salvo.
			for (int numRaf=firstRaf; numRaf<=endRaf; ++numRaf)
			{
				RafaleEx rafex = (RafaleEx)raf[numRaf];
				
				try
				{
					viewer3d.addTrajetsCao(numRaf, rafex.getV3DTrajets(numRaf,false,false));
					viewer3d.setTrajetCaoVisible(true);
				}
				catch(Exception e)
				{
					new AppliException(e).process();
				}						
			}
			
			// In per-salvo mode the source chosen is the one at index firstRaf, which is the salvo
			// id rather than a source id; this relies on source i belonging to salvo i.
			if (!integral) {
				memoSourceToRestore = ((SourceREx)getSourceRs(firstRaf));
			}
			else
				memoSourceToRestore = getSourceIntegraleAllSalvoes();
			if (memoSourceToRestore!=null)
			{
				// The previous probe-at-position flag is remembered here so that removing the
				// editor can restore it; only one memorised source is kept at a time.
				probeAtPositionCiva = memoSourceToRestore.getDisplay3DProbeAtPositionCiva();
				memoSourceToRestore.setDisplay3DProbeAtPositionCiva(true);
			}
		}
		else
		{
			viewer3d.removeAllReglage();
			if (memoSourceToRestore!=null)
				memoSourceToRestore.setDisplay3DProbeAtPositionCiva(probeAtPositionCiva);
		}
	}
	
	@Override
	public boolean isBscanCorrectionApplyable() {
		return false;
	}
	

	public void addSourceIntegrale() throws PropertyVetoException
	{
		addNewSourceAction(res.getString("integraleSalvoes"));
		// The new source is added last, so the integral source is always the final entry.
		getSourceRs(getSourceRsLength()-1).setSourceIntegraleAllSalvoes(true);
		getSourceRs(getSourceRsLength()-1).setSalvoId(0);
		setCurrentSource(0);
	}
	
	
	public static  double getFrequenceCoupurePasseBasAuto()
	{
		double fC = 10.0;
		
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null)
		{
			// The automatic cutoff is 1.5 times the centre frequency, truncated to two decimals: a
			// 5 MHz centre gives 7.5. When the option is defined or there is no model, the fixed
			// default is used instead.
			fC=3.0*VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	public static  double getFrequenceCoupureBasPasseBandeAuto()
	{
		double fC = 10.0;
		
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null)
		{
			fC=VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	public static  double getFrequenceCoupureHautPasseBandeAuto()
	{
		double fC = 20.0;
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null) {
			fC=3.0*VueDynamique.getModelUs().getFrequenceCentrale()/2.0;
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	public static  double getFrequenceEnveloppeAuto()
	{
		double fC = 5.0;
		if (   !M2k.isOptionNoCeaDefined() 
			&&  VueDynamique.getModelUs()!=null) {
			fC=VueDynamique.getModelUs().getFrequenceCentrale();
			fC=Math.floor(fC*100.0)/100.0;
		}
		return fC;
	}
	
	public void resetSources() throws AppliException
	{
		try
		{			
			// Clearing the list and then adding one default source leaves exactly one source.
			setSourceRs(null);
			addNewSource(null);
		}
		catch (PropertyVetoException pve)
		{
			throw new fr.ralbetor.application.errtrace.AppliException(pve);
		}
	}
	
	@Override
	public int getSourceIndex(M2kSource source)
	{
		if (!(   (source instanceof fr.callarex.sourcemanagerr.SourceR)  
		       ))
			throw new IllegalArgumentException("the source should be instanceof fr.callarex.sourcemanagerr.SourceR !");
		
		return getSourceId((SourceR)source);
	}
		
	
	public void destroyAll() throws PropertyVetoException 
	{
		if (getSourceRs()!=null)
			for (fr.callarex.sourcemanagerr.SourceR s : getSourceRs())
				((SourceREx)s).destroyAll();		
		
		
		setSourceRs(null);
	}
	
	
	public boolean getUpdateEnCours()
	{
		return updateEncours;
	}
	
	

	@Override
	public EditorFactory getSaulEditorFactory()
	{
		fr.m2m.application.EditorFactory factory = getCurrentSourceObject().getEditorFactory(180,0,0,0,0,0);
		
		factory.setMask(ViewersReferencesManager.getMaskIdFromUniversalViewerId(180));
		
		return factory;
	}	
	
	
	public CustomTableAction getCustomTableAction()
	{
		return customTableAction;
	}
	



	private int getZoneColor(int index)
	{
		// Colours cycle with period 7 starting from index 1, so index 1 and index 8 both get grey.
		// An index of 0 or below gives a negative remainder and falls through to black.
		int val = (index-1)%7;
		
		switch(val)
		{
			case 0: 
				return  new Color(153,153,153).getRGB();
				
	
			case 1: 
				return  new Color(51,255,51).getRGB();
	
				
			case 2: 
				return  new Color(255,0,0).getRGB();

				
			case 3: 
				return  new Color(0,255,255).getRGB();

				
			case 4: 
				return  new Color(255,204,0).getRGB();
				
			case 5: 
				return  new Color(255,255,0).getRGB();
				
			case 6: 
				return  new Color(255,255,255).getRGB();				
				
			default:
				return Color.BLACK.getRGB();
		}

	}
	
	public boolean addDacNumeriqueZoneInRafale(int numRaf) throws PropertyVetoException
	{
		
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		// The zone list is created on demand so the first zone can be added to a salvo that has
		// none yet.
		if (raf.getParametresGeneraux().getDac().getDacNumeriqueZones() == null)
			raf.getParametresGeneraux().getDac().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());		
				
		return addDacZoneInRafale(raf.getParametresGeneraux().getDac().getDacNumeriqueZones());
	}
	
	
	public boolean supDacNumeriqueZoneInRafale(int numRaf, int numZone) throws PropertyVetoException
	{
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		return supZoneInRafale(raf.getParametresGeneraux().getDac().getDacNumeriqueZones(), numZone);
	}
	
	public boolean addDacTfmZoneInRafale(int numRaf) throws PropertyVetoException
	{
		
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		if (raf.getTFMParam().getDacNumeriqueZones() == null)
			raf.getTFMParam().setDacNumeriqueZones(ConfigurationdecontroleFactory.createDacNumeriqueZones());		
				
		return addDacZoneInRafale(raf.getTFMParam().getDacNumeriqueZones());
	}
	
	public boolean supDacTfmZoneInRafale(int numRaf, int numZone) throws PropertyVetoException
	{
		ReglagesUs reglageCour = getReglagesUsActif();
		
		if (reglageCour == null) { return false; }
		
		int nbRaf = reglageCour.getControle().getControleZones(0).getRafalesLength();
		
		if (numRaf<0 || numRaf>=nbRaf) { return false; }
		
		Rafale raf = reglageCour.getControle().getControleZones(0).getRafales(numRaf);
		
		return supZoneInRafale(raf.getTFMParam().getDacNumeriqueZones(), numZone);
	}	
	
	private boolean addDacZoneInRafale(DacNumeriqueZones dacNumZones) throws PropertyVetoException
	{
		ZoneTcgCalib zone = DacnumeriquezonesFactory.createZoneTcgCalib();
		
		// The index is one-based and computed before the zone is added, so it matches the name
		// that renameZones will give the new zone.
		int idx = dacNumZones.getZoneTcgCalibsLength()+1;
		
		initZone(zone, idx);
		
		// Redraw is suspended while the zone is added and every zone is renamed, so the graphics
		// refresh only once at the end.
		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		dacNumZones.addZoneTcgCalibs(zone);
		
		renameZones(dacNumZones);
		
		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
		
		return true;
	}
	
	private boolean supZoneInRafale(DacNumeriqueZones dacNumZones, int numZone) throws PropertyVetoException
	{
		try
		{
			// An AppliError raised here for an invalid zone number is swallowed, and the method
			// returns false without renaming anything.
			dacNumZones.removeZoneTcgCalibs(numZone);
			
			renameZones(dacNumZones);
			
			return true;
		}
		catch(AppliError e)
		{}
		
		return false;
	}
	

	/**
	 * Zones are renumbered "Zone 1".."Zone n" following list order, so names stay contiguous after
	 * a removal.
	 */
	private void renameZones(DacNumeriqueZones dacNumZones) throws PropertyVetoException
	{
		for (int i=0; i<dacNumZones.getZoneTcgCalibsLength(); ++i)
		{
			dacNumZones.getZoneTcgCalibs(i).setNom("Zone " + (i+1));
		}
	}
	

	public void initZone(ZoneTcgCalib zone, int idx)  throws PropertyVetoException
	{
		zone.setNom("Zone " + idx);

		IntervalND inter = null;
		
		ModelSourceR[] tabModel = getSourceRs(getCurrentSource()).getModelSourceRs();
		
		ModelND model = null;
		int modelType = 3;
		
		// Application type 0 looks for model type 6, and any other type looks for model type 3.
		if (getViewerBuildingApplicationType()==0)
		{
			modelType = 6;
		}
		
		for (int i=0; i< tabModel.length; ++i)
		{
			if (tabModel[i].getType() == modelType)
			{
				model = tabModel[i].getModelND();
				break;
			}
		}

		// fall back on model type 21 when the preferred model is absent
		if (model == null)
		{
			modelType = 21;
			for (int i=0; i< tabModel.length; ++i)
			{
				if (tabModel[i].getType() == modelType)
				{
					model = tabModel[i].getModelND();
					break;
				}
			}			
			
			// The model is cast to SurfaceArray3D without checking its type; if neither model type
			// is found, inter stays null and the zone keeps only its name.
			if (model!=null)
			inter = ((SurfaceArray3D)model).getBounds();					
		}
		else
			inter = ((SurfaceArray3D)model).getBounds();
		
		if (inter == null) { return; }
		
		double[] mins = inter.getMins();
		double[] maxs = inter.getMaxs();
		

		// The zone starts a quarter of the way into the bounds and is shifted by 1/20 of the
		// extent for each index, so successive zones do not overlap exactly. With X bounds 0..100
		// and idx 2, posX is 35.
		zone.setPosX(mins[0] + ((maxs[0]-mins[0])/4.0) + idx*(maxs[0]-mins[0])/20.0);
		zone.setPosY(mins[1] + ((maxs[1]-mins[1])/4.0) + idx*(maxs[1]-mins[1])/20.0);
		
		// The length is half the extent minus 1/30 of it per index; with extent 100 and idx 2 this
		// gives about 43.3. The length reaches zero at idx 15 and turns negative after that.
		zone.setLngX((maxs[0]-mins[0])/2.0  - idx*(maxs[0]-mins[0])/30.0);
		zone.setLngY((maxs[1]-mins[1])/2.0 - idx*(maxs[1]-mins[1])/30.0);
		
	
		// Centre depth is the middle of the zone along Y, so it must be set after posY and lngY.
		zone.setProfCentre(zone.getPosY() + zone.getLngY()/2.0);
		
		zone.setColor(getZoneColor(idx));
	}
	
	@Override
	public boolean getIsIntegrale()
	{
		int nbRaf = getRafalesLength();
		
		if (nbRaf == 0)
			return super.getIsIntegrale();
		
		// With a single salvo there is no integral view.
		if (nbRaf == 1)
			return false;
		
		// the integral source follows the per-salvo sources
		if (getCurrentSource() == nbRaf)
			return true;
		
		return false;
	}
	
	public double computeCoeffFusionDefault()
	{
		// Every source except the last counts as one salvo, so a list of 4 sources gives 3
		// salvoes.
		int nbRaf = getSourceRsLength()-1;
		
		Rafale[] tabR = getReglagesUsActif().getControle().getControleZones(0).getRafales();
		
		boolean[] rafSelect = getSourceRs(getSourceRsLength()-1).getTfmMultiRafaleSelections();
		
		try
		{
			// The selection array is rebuilt with every salvo selected when it is missing or its
			// length no longer matches the salvo count, and it is stored back on the integral
			// source.
			if (rafSelect == null || rafSelect.length != nbRaf)
			{
				rafSelect = new boolean[nbRaf];
				Arrays.fill(rafSelect, true);
				getSourceRs(getSourceRsLength()-1).setTfmMultiRafaleSelections(rafSelect);
			}
			
			int nbRafSelect = 0;
			for (int i=0; i<nbRaf; ++i)
			{
				// A salvo without TFM parameters is forced out of the selection and is not
				// counted.
				if (tabR[i].getTFMParam() == null)
					rafSelect[i] = false;
				else if (rafSelect[i])
					nbRafSelect++;
			}
			
			// Each selected salvo adds 32767 to the default, so 3 selected salvoes give 98301;
			// with none selected the value becomes 1.0 to keep it from being zero, since it is
			// later used as a divisor.
			double coeffDefault = nbRafSelect * 32767;
			if (coeffDefault == 0.0)
				coeffDefault = 1.0;
			
			return coeffDefault;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}
	
	public double getCoeffFusionMultiModedB()
	{
		try
		{
			// The last source is taken to be the integral one, the same assumption made in
			// computeCoeffFusionDefault.
			SourceR source = getSourceRs(getSourceRsLength()-1);
			
			double coeffBase = source.getCoeffCorrelationBase();
			// A negative base coefficient means it has not been computed yet; the default is then
			// stored on the source so later calls reuse it.
			if (coeffBase < 0.0)
			{
				coeffBase = computeCoeffFusionDefault();
				source.setCoeffCorrelationBase(coeffBase);
			}
			
			double coeffCour = source.getCoeffCorrelationMultiMode();
			// A negative multi-mode coefficient means none has been set yet, so 0 dB is reported
			// instead of taking the log of a negative ratio.
			if (coeffCour < 0.0)
				return 0.0;
			
			// Result is 20*log10(current/base); with coeffCour 0 this is negative infinity, and a
			// base of 65534 with current 32767 gives about -6.02 dB.
			double valdB = Math.log10(coeffCour/coeffBase)*20.0;
			return valdB;
		}
		catch (PropertyVetoException pve)
		{
			throw new AppliRuntimeException(pve);
		}
	}

}
