package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJTable;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.LinearConverter;
import fr.ralbetor.javax.units.converter.TofdTimeDistanceConverter;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.UsSpeed;
import fr.m2m.tools.IKeyBoard;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.m2kvisuviewer.ParametresGEditor;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.sourcemanagerrextend.SourceREx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ucar.units.ConversionException;

public class ParametresGenerauxEx extends ParametresGeneraux implements AdvancedPropertyChangeSupport, GainConsumer, M2mUnitConverter, IKeyBoard {

	private final PropertyChangeListenerPG pl = new PropertyChangeListenerPG();
	private boolean du_pt0ConvertersUpdated, du_pt0GraphicConvertersUpdated;

	private TofdTimeDistanceConverter converterTimeDistanceGraphique = null;
	private static String CONVERTER_NAME_ABSOLUTEPOINT_POINT		= "absolutePoint_point";
	private static String CONVERTER_NAME_ABSOLUTEPOINT_TIME_S		= "absolutePoint_timeS";
	private static String CONVERTER_NAME_TIME_S_DISTANCE_M			= "timeS_distanceM";
	private static String CONVERTER_NAME_TIME_S_DISTANCETOFD_M		= "timeS_distanceTofdM";

	class FrequenceListener implements PropertyChangeListener {

		private FrequenceListener() {}

		public void propertyChange(final PropertyChangeEvent evt) {
			try {
				final int newFreq=((Integer)evt.getNewValue()).intValue();
				final int currentFreq=ParametresGenerauxEx.this.getFrequenceTirProgramme();
				// Forcing only on a real change avoids a redundant update and a possible event
				// loop.
				if(currentFreq != newFreq) ParametresGenerauxEx.this.forceFrequenceTirValue(newFreq);
			}
			catch(final PropertyVetoException pve) {
				new AppliException(pve).process();
			}
		}
	}

	public void updateParcoursSonoreUnitsConverters() {

		LinearConverter linearConverter= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		double b=0.;
		try {
			// The offset applies only when the scan digitisation delay is taken into account.
			// Otherwise b stays 0 and absolute points equal sensor points.
			if(this.getPriseEnCompteRetardNumBalayage()) b= -this.getRetardNumerisationBalayagePts();
		}
		catch(final AppliException e) {
			e.process();
		}
		linearConverter.setB(b);

		linearConverter=(LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		double frequenceNumRelle=this.getFrequenceNumReelle();
		int compression=this.getTauxRedresse();
		// The raw rectification rate is mapped through getTaille before use; the divisor below is
		// that mapped size, not the stored rate.
		compression=ParametresGenerauxEx.getTaille(compression);
		// With compression on, each stored point spans several samples, so the effective sampling
		// frequency drops. Example: 100 MHz with a size of 4 gives 25 MHz, so one point is 40 ns.
		if(this.getCompressionActif()) frequenceNumRelle/=(double)compression;
		// Point-to-second factor is the sample period. A zero frequency or a zero compression size
		// would make this infinite.
		linearConverter.setA(1.d/frequenceNumRelle);

		// Everything below needs the tree: the sound speed and the Rafale are found through the
		// parent chain. Returning here also skips the redraw.
		if(this.getTreeNode().getParent()==null) return; // ParametresGeneraux non raccroche a l'arbre
		final UsSpeed usSpeed=this.getUsSpeed();
		if(usSpeed!=null) {
			double currentSpeed=((UsSpeedEx)this.getUsSpeed()).getCurrentSpeed();
			linearConverter=(LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
			// Halved because the sound travels out and back. Example: 5900 m/s gives 2950 m per
			// second of time of flight.
			linearConverter.setA(currentSpeed/2.0d);
			boolean tofdSelected = false;
			final Rafale rafale = Rafale.getRafale(this);
			if( (rafale != null) && rafale.getTofdSelected() ) tofdSelected = true;
			double probesDistance = 0D;
			double tofw = 0D;
			double delay = 0D;
			int calibration = 0;

			// In TOFD mode, the longitudinal speed and the probe geometry replace the current
			// speed. Otherwise spacing, tofw and delay stay 0.
			if(tofdSelected) {
				currentSpeed = usSpeed.getSpeedL();
				calibration = rafale.getCalibration();
				// Probe spacing is stored in millimetres and converted to metres to match the
				// speed in m/s.
				probesDistance = rafale.getTofdProbesSpacing() * 0.001d;
				tofw = rafale.getTofdTofw();
				delay = rafale.getTofdDelay();
			}

			final TofdTimeDistanceConverter tofdConverter = (TofdTimeDistanceConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCETOFD_M);
			tofdConverter.setC(currentSpeed);
			tofdConverter.setD(probesDistance);

			// The graphic converter must get the same parameters as the table converter. This
			// field is dereferenced without a null check, so it must be set before a speed is
			// present.
			this.converterTimeDistanceGraphique.setC(currentSpeed);
			this.converterTimeDistanceGraphique.setD(probesDistance);

			// With calibration mode 2, the TOFD delay is used as the tofw reference instead of the
			// measured tofw.
			if(calibration == 2) {
				tofdConverter.setTofw(delay);
				this.converterTimeDistanceGraphique.setTofw(delay);
			} else {
				tofdConverter.setTofw(tofw);
				this.converterTimeDistanceGraphique.setTofw(tofw);
			}
		}

	// pas de rafraichissement graphique pendant un setEqualTo
		if(!this.setEqualToEncours) {
			// Redraw must run on the Swing event thread. invokeAndWait blocks the caller until the
			// redraw is done, so callers on other threads see the updated display on return.
			if(SwingUtilities.isEventDispatchThread()) {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}
			else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();

					}});
				}
				catch(final Exception ie) {
					new AppliException(ie).process();
				}
			}
		}
	}

	public void updateDistanceCorrigeeUnitsConverters() {
		final ConfigurationDeControle c = ConfigurationDeControle.getConfigurationDeControle(this);
		// Skipped while a file is being read, presumably because the source managers are not yet
		// consistent; corrected distances are rebuilt afterwards.
		if(c == null || M2k.lectureFichierEncours) return;
		final Rafale raf=Rafale.getRafale(this);
		final SourceManagerREx sm=(SourceManagerREx)c.getSourceManagerR();
		if(sm==null) return;
		((SourceREx)sm.getSourceRs(raf.getIndex())).updateCorrectedDistances();

		if(!this.setEqualToEncours) {
			if(SwingUtilities.isEventDispatchThread()) {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
			}
			else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
							IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();

					}});
				}
				catch(final Exception ie) {
					new AppliException(ie).process();
				}
			}
		}
	}

	/**
	 * Convertis une valeur en points en point du capteur pondérée par le retard de numérisation
	 * @param val
	 * @return
	 * @throws ConversionException
	 */
	public double convertPoint0ToPoint(double val) throws ConversionException {
		LinearConverter linearConverterPt0ToPt= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		val=linearConverterPt0ToPt.convertTo(val);
		return val;
	}

	public double convertPointToPoint0(double val) throws ConversionException {
		LinearConverter linearConverterPt0ToPt= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_POINT);
		val=linearConverterPt0ToPt.convertFrom(val);
		return val;
	}

	public double convertPoint0ToMs(double val) throws ConversionException {
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		val=linearConverterPt0ToS.convertTo(val);
		// Converts seconds to microseconds, despite the "Ms" in the name. The same scale is used
		// by every "Ms" method in this class.
		return val*1000000D;
	}


	public double convertPointToMs(double val) throws ConversionException {
		// Sensor point to absolute point, then to time, so the digitisation delay offset is
		// included.
		val=convertPointToPoint0(val);
		val=convertPoint0ToMs(val);
		return val;
	}


	public double convertMsToPoint0(double val) throws ConversionException {
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_ABSOLUTEPOINT_TIME_S);
		val=linearConverterPt0ToS.convertFrom(val/1000000D);
		return val;
	}

	public double convertMsToMm(final double val) throws ConversionException {
		final LinearConverter linearConverterSToM= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
		double res=linearConverterSToM.convertTo(val/1000000D);
		res*=1000.d;
		return res;
	}

	public double convertMillimetreToPoint0(final double val) throws ConversionException {
		final LinearConverter linearConverterPt0ToS= (LinearConverter)this.getParcoursSonoreUnitConvert().get(CONVERTER_NAME_TIME_S_DISTANCE_M);
		// Millimetres to metres, then distance to seconds through the speed; the seconds are
		// rescaled to microseconds for convertMsToPoint0.
		double res=linearConverterPt0ToS.convertFrom(val/1000.d);
		res=convertMsToPoint0(res*1000000.d);
		return res;
	}


	public short convertAmplitudePercentToMem(double val) throws ConversionException {
		final LinearConverter linearConverter=(LinearConverter)(M2k.getIhmStatic().getAmplitudeUnitsConverters()).get(M2kIhmEx.CONVERTER_NAME_MEM_PERCENT);
		val=linearConverter.convertFrom(val);
		// Truncated, not rounded, to a short; values outside the short range wrap.
		return (short)val;
	}

	public double convertAmplitudeMemToPercent(double val) throws ConversionException {
		final LinearConverter linearConverter=(LinearConverter)(M2k.getIhmStatic().getAmplitudeUnitsConverters()).get(M2kIhmEx.CONVERTER_NAME_MEM_PERCENT);
		val=linearConverter.convertTo(val);
		return val;
	}

	DUnit du_pt0C = null;

	public double convertPt0To(final double value, final DUnit unit) throws ConversionException {
		// The cloned unit is created once and reused. Its converters are attached lazily and
		// reattached only after the flag is cleared by a tofdSelected change.
		if(du_pt0C == null) {
			final UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			final DUnit du_pt0 = umanager.getUnitDB().getUnit("U_point0");
			du_pt0C = du_pt0.clone(du_pt0.getUnitName(), "pt0");
		}

		if(!du_pt0ConvertersUpdated) {
			// The TOFD and normal conversion tables differ, so the choice must be redone whenever
			// TOFD selection changes; see the listener.
			if(this.isTofdSelected()) du_pt0C.setUnitsConverters(this.getParcoursSonoreTofdUnitConvertTab());
			else du_pt0C.setUnitsConverters(this.getParcoursSonoreUnitConvertTab());
			du_pt0ConvertersUpdated = true;
		}
		return du_pt0C.convertTo(value, unit);
	}

	DUnit du_pt0GRC=null;
	FrequenceListener frequenceListener;

	public double convertPt0ToGraphic(final double value, final DUnit unit) throws ConversionException {

		if(du_pt0GRC == null) {
			final UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
			final DUnit du_pt0 = umanager.getUnitDB().getUnit("U_point0");
			du_pt0GRC = du_pt0.clone(du_pt0.getUnitName(), "pt0");

		}

		if(!du_pt0GraphicConvertersUpdated) {
			du_pt0GRC.setUnitsConverters(this.getParcoursSonoreGraphiqueUnitConvertTab());
			du_pt0GraphicConvertersUpdated=true;
		}
		return du_pt0GRC.convertTo(value, unit);
	}


	public class PropertyChangeListenerPG implements PropertyChangeListener {

		public void propertyChange(final PropertyChangeEvent evt) {
			// Any property affecting the sound-path conversion rebuilds the converters. Wave and
			// speed changes skip the corrected-distance update below.
			if(		evt.getPropertyName().equals("frequenceNumReelle") ||
					evt.getPropertyName().equals("usSpeed") ||
					evt.getPropertyName().equals("priseEnCompteRetardNumBalayage") ||
					evt.getPropertyName().equals("waveSelectedL") ||
					evt.getPropertyName().equals("waveSelectedT") ||
					evt.getPropertyName().equals("speedL") ||
					evt.getPropertyName().equals("speedT") ||
					evt.getPropertyName().equals("retardNumerisation") ||
					evt.getPropertyName().equals("tofdSelected") ||
					evt.getPropertyName().equals("tofdProbesSpacing") ||
					evt.getPropertyName().equals("tofdTofw") ||
					evt.getPropertyName().equals("tofdDelay") ||
					evt.getPropertyName().equals("compressionActif") ||
					evt.getPropertyName().equals("tauxRedresse")
				) {
				updateParcoursSonoreUnitsConverters();
				if(!(evt.getPropertyName().equals("waveSelectedL") || evt.getPropertyName().equals("waveSelectedT")
				   || evt.getPropertyName().equals("speedL") || evt.getPropertyName().equals("speedT"))) updateDistanceCorrigeeUnitsConverters();
				if(evt.getPropertyName().equals("tofdSelected")) {
					du_pt0ConvertersUpdated = false;
					du_pt0GraphicConvertersUpdated = false;
				}
				// The digitisation length depends on these converters, so listeners get it as
				// changed after every rebuild.
				firePropertyChange("longueurNumerisation", null, new Double(getLongueurNumerisation()));
				if(getRoot() == null) return;		// Check that ParametresGeneraux is attached to an IHM
				final ControleEx c=(ControleEx) Controle.getControle(ParametresGenerauxEx.this);
				if(c != null) {
					// Only the parameter set currently shown refreshes the gate and DAC edit
					// tables.
					if(c.getCurrentParametresGeneraux()==ParametresGenerauxEx.this) {
						AbstractTableModel tm=c.getTableModelEditionPorte();
						if(tm!=null) c.firePropertyChange("tableModelEditionPorte", null, tm);
						tm=c.getCurrentTableModelEditionDac();
						if(tm!=null) c.firePropertyChange("currentTableModelEditionDac", null, tm);
					}
				}

				if(evt.getPropertyName().equals("frequenceNumReelle") ||
					evt.getPropertyName().equals("retardNumerisation") ||
					evt.getPropertyName().equals("tauxRedresse") ||
					evt.getPropertyName().equals("compressionActif") ||
					evt.getPropertyName().equals("priseEnCompteRetardNumBalayage")) {

					// The adaptive-processing gates are reapplied at their current start and
					// width, so they are recomputed against the new point and time scale.
					final RafaleEx rafaleEx = (RafaleEx) Rafale.getRafale(ParametresGenerauxEx.this);
					if(rafaleEx != null) {
						final AdaptiveProcessingEx processingEx = (AdaptiveProcessingEx) rafaleEx.getAdaptiveProcessing();
						if(processingEx != null) {
							try {
								Porte porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
								if(porte != null) {
									processingEx.changeGateStart(porte.getDebuts(0), porte);
									processingEx.changeGateWidth(porte.getLargeurs(0), porte);
								}
								porte = processingEx.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_REFERENCE_SAUL);
								if(porte != null) {
									processingEx.changeGateStart(porte.getDebuts(0), porte);
									processingEx.changeGateWidth(porte.getLargeurs(0), porte);
								}
							} catch (PropertyVetoException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if(evt.getPropertyName().equals("gainNbBits")) firePropertyChange("gainBalayage", null, new Double(getGainBalayage()));
			else if(evt.getPropertyName().equals("tensionNbBits")) {
				firePropertyChange("tensionDyn", null, new Integer(getTensionDyn()));
				firePropertyChange("tensionEmmission", null, new Double(getTensionEmmission()));
			}
			else if(evt.getPropertyName().equals("tensionMaxV")) {
				 firePropertyChange("tensionEmmission", null, new Double(getTensionEmmission()));
			}
			// Gate adjustment is suppressed while a file is being read. It applies in calibration
			// mode, or on the calibration menu, or for TFM.
			if(M2k.lectureFichierEncours)  return;
			else {
				final M2k appli = (M2k)ApplicationServeur.getApplication();
				final boolean menuCalib=(appli.getMenuActif()==appli.getButtonCalibration());
				if(isTypeCalibration() || menuCalib) {
					if(evt.getPropertyName().equals("retardNumerisation") || evt.getPropertyName().equals("longueurNumerisation")) {
						updateGateCalibration();
					}
				}
				else if(ParametresGenerauxEx.this.getIsTfm()) {
					if(evt.getPropertyName().equals("retardNumerisation") || evt.getPropertyName().equals("longueurNumerisation")) {
						updateGateTFM();
					}
				}
			}
		}
	}

	public void updateGateCalibration() {
		try {
			final DefPortes porte=getDefPortes();
			if(porte==null) return;
			if(porte.getPortesLength()<=0) return;

			final ControleEx c= (ControleEx) Controle.getControle(this);
			if(c != null) {
				final double debNum=this.getRetardNumerisation();
				final double longueur=this.getLongueurNumerisation();
				double finNum = longueur;
				if(this.getPriseEnCompteRetardNumBalayage()) finNum += debNum;
				double debut=porte.getPortes(0).getDebuts(0);
				if(this.getPriseEnCompteRetardNumBalayage()) debut+=debNum;
				final double fin=debut + porte.getPortes(0).getLargeurs(0);
				// A gate starting within 0.01 of the digitisation start, or before it, is moved to
				// 10% of the length past the start. A gate ending past the window is pulled back
				// to 10% before its end.
				if(debNum >= debut-0.01) c.changeDebutPorte( debNum+longueur*0.1, 0, this.getIndexRafale(), -1, 1);
				if(fin > finNum) c.changeFinPorte(finNum-longueur*0.1, 0, this.getIndexRafale(), -1, -1);
			}
		}
		catch(final PropertyVetoException e) {
		}
	}

	public void updateGateTFM() {
		try {
			final double longueur=this.getLongueurNumerisation();
			double debutNum=this.getRetardNumerisation();
			double fin=debutNum+longueur;
			fin=this.convertMsToPoint0(fin);
			// The end is snapped to the last whole point inside the window: the point count is
			// rounded, then one point is subtracted.
			fin=Math.round(fin)-1;
			fin=this.convertPoint0ToMs(fin);

			final DefPortes defPorte = this.getDefPortes();
			if(defPorte==null) return;
			if(defPorte.getPortesLength()<=0) return;
			((PorteEx)defPorte.getPortes(0)).setIsFullNumerisation(true);

			final ControleEx c= (ControleEx) Controle.getControle(this);
			if(c != null) {
				// Width is set first so that the later start and end changes are not blocked by
				// the old width.
				c.changeLargeurPorte(1., 0, this.getIndexRafale(), -1, -1);
				c.changeDebutPorte(0.0, 0, this.getIndexRafale(), -1, 1);
				c.changeFinPorte(fin, 0, this.getIndexRafale(), -1, -1);
			}
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		} catch (ConversionException e) {
		}
	}




	public void setUsSpeed(final UsSpeed u) throws PropertyVetoException {
		final UsSpeed old=this.getUsSpeed();
		// The listener is moved from the old speed object to the new one, so that speed changes
		// reach only the current one and updates are not duplicated.
		if(old!=null) old.removePropertyChangeListener(pl);
		super.setUsSpeed(u);
		if(u!=null) u.addPropertyChangeListener(pl);
	}

	/**
	 * Retourne le pas d'incrément du retard de numérisation
	 *
	 * @return the retardNumerisationIncrementalStep
	 */
	protected double getRetardNumerisationIncrementalStep() {
		return getLongueurNumerisationIncrementalStep();
	}

	private boolean setEqualToEncours=false;

	/**
	 * Return TableEditionPorte
	 */
	public DJTable getTableEditionPorte() {
		if(componentEditor==null) return null;
		return ((ParametresGEditor)componentEditor).getTableEditionPorte();
	}

	private static final DresourceBundle res = DresourceBundle.getBundle(ParametresGenerauxEx.class);

	private class TreatmentLoad extends DAbstractAction {
		TreatmentLoad() {
			final ClassLoader cl = this.getClass().getClassLoader();
			final String resourcePath = "fr/callarex/images/";
			final URL url = cl.getResource(resourcePath + "Open24.gif");
			ImageIcon icone = null;
			icone = new ImageIcon(url);
			this.putValue(SMALL_ICON, icone);
			this.putValue(ACTION_COMMAND_KEY, ParametresGenerauxEx.this.toString());
		}

		protected void doActionPerformed(final ActionEvent e) {
			if(ParametresGenerauxEx.this.getTreatmentCour()!=null) ParametresGenerauxEx.this.getTreatmentCour().load();
			else MJOptionPane.showMessageDialog(null, res.getString("noTreatment"), "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}


}
