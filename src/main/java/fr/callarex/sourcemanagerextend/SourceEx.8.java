package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.m2m.application.EditorFactory;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.reference.SpecimenReference;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.TableModelSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

public class SourceEx extends Source implements M2kUSSource, ConvertersProvider,
		EditorFactory, IDisposable {
	private static final DresourceBundle res = DresourceBundle.getBundle(SourceEx.class);
	private boolean hasTrajSecondaire;
	private double offsetLigne;
	private double offsetColonne;

	/**
	 * Update the axis and the CAO view when the selected point is changing
	 * @param posScanning position on the scanning axis
	 * @param posIncrement position on the increment axis
	 * @param containOffset true if the positions contain an offset, so remove it
	 */
	public void updateAxeViewAndCAOFromPosition(double posScanning, double posIncrement, boolean containOffset) {
		SourceManagerEx sm = getSMPeer();
		if (sm == null)
			return;
		if (getSMPeer().getReglageUSCour() == null)
			return;

		Rafale raf = sm.getRafales(getNumRafale());
		Controle con = Controle.getControle(raf);
		ParametresGenerauxEx pm = (ParametresGenerauxEx) raf.getParametresGeneraux();

		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx) m2k.getAcquisition().getScenario();
		// Nothing to update when the primary trajectory is in time
		if(sc.isTrajPrimaireTemps())
			return;

		ModelCAO2DEx modelPiece = (ModelCAO2DEx) pm.getModelCAO2D();

		boolean updateCAOAndRepereScanning = true;
		boolean updateCAOAndRepereInc = true;
		// Cylindrical specimen: only one of the two axes follows the probe
		if(con.getReperePiece().getTypeCoord() == 1){
			if (con.getScanningOrientation() == 2){
				if(!isProbeAlongScanning(getSalvoId())){
					updateCAOAndRepereInc = false;
					posIncrement = 0;
				}
			}else{
				if(isProbeAlongScanning(getSalvoId())){
					updateCAOAndRepereScanning = false;
					posScanning = 0;
				}
			}
		}
		// NaN means no axis applies; it falls back to 0 so the model returns to its unshifted
		// place.
		double offset = Double.NaN;
		if (modelPiece != null){			
			if(isProbeAlongScanning(getSalvoId()) && updateCAOAndRepereScanning){
				offset = posScanning;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(con.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire && updateCAOAndRepereInc){

				offset = posIncrement;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(con.getReperePlatine(), raf.getRepereSonde());
			}

			if(Double.isNaN(offset))
				offset = 0.0;

			// The model moves opposite to the probe so the probe appears fixed over the part.
			modelPiece.setOffsetX(-offset);
		}

		ResultatAcquisitionEx r = (ResultatAcquisitionEx)((M2kIhmEx)M2kIhm.getM2kIhm(this)).getM2kData().getAcquisition().getResultatAcquisition();
		Component componentEditor = r.getCurrentComponentEditor();

		if (componentEditor instanceof ResultatAcquisitionEditor){
			ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)componentEditor;

			Component[] allComp = editor.getDndDivisiblePanel();
			for (int i=0; i<allComp.length; i++){
				if (allComp[i] instanceof DndDivisiblePanel)
					updateAxeView((DndDivisiblePanel)allComp[i], posScanning, posIncrement, containOffset);
			}
		}
	}

	/**
	 * Update the axis view scanning is in the x and increment in y
	 * @param valScanning position on the scanning axis
	 * @param valIncrement position on the increment axis
	 * @param containOffset true if the positions contain an offset, so remove it
	 */
	private void updateAxeView(DndDivisiblePanel d, double valScanning, double valIncrement, boolean containOffset){
		// Walks both halves of the split panel tree depth-first so every nested 2D view is
		// updated.
		if(d.getPanelLeftOrTop()!=null)
			updateAxeView(d.getPanelLeftOrTop(), valScanning, valIncrement, containOffset);
		if(d.getPanelRightOrBottom()!=null)
			updateAxeView(d.getPanelRightOrBottom(), valScanning, valIncrement, containOffset);

		if(d.getComponentCenter()==null || !(d.getComponentCenter() instanceof DPanelView2D_M2K))
			return;
		DPanelView2D_M2K panel = (DPanelView2D_M2K)d.getComponentCenter();

		if (panel.getPanelView2D() == null)
			return;

		Component c = panel.getComponentCenter();
		if (c == null)
			return;

		Object o = panel.getDataSrc();
		if (o == null || !(o instanceof M2kModel))
			return;

		if(getSourceIntegraleAllSalvoes())
			return;

		M2kModel model = (M2kModel)o;
		M2kUSSource source = model.getM2kSource();

		// Only views showing this source's own salvo are updated.
		if(!(model instanceof TableModelSource) || source.getSalvoId() != getSalvoId())
			return;

		if(((TableModelSource)model).getTableModel() instanceof TableModelCscanCorrected){
			try{
				Rafale raf = getSMPeer().getRafales(getSalvoId());
				Controle controle = Controle.getControle(raf);
				double offset = Double.NaN;
				if(hasTrajSecondaire){
					if(getSMPeer().getAcqAccessor()!=null && getSMPeer().getAcqAccessor().getGridAxisTab()!= null){
						// secondary trajectory axis
						AcqAccessorImpl.GridAxis axis = getSMPeer().getAcqAccessor().getGridAxisTab()[1];
						offset = (float) axis.getMiddleCartoPosition(getNumRow());

					}
					// Any value read from the grid axis above is overwritten here; the displayed
					// graduation always comes from valIncrement.
					offset = valIncrement;
					if(containOffset)
						offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
				}
				// With no secondary trajectory the offset stays NaN and is passed on as such.
				panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationV(offset, false);

			}catch(AppliException ae){
				ae.printStackTrace();	
			}
		}

		if(((TableModelSource)model).getTableModel() instanceof TableModelBscanCorrected){

			Rafale raf = getSMPeer().getRafales(getSalvoId());
			Controle controle = Controle.getControle(raf);
			double offset = Double.NaN;
			if(isProbeAlongScanning(getSalvoId())){
				offset = valScanning;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(controle.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire) {
				offset = valIncrement;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
			}
			panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationH(offset, false);
		}
		if(((TableModelSource)model).getTableModel() instanceof TableModelTscan || ((TableModelSource)model).getTableModel() instanceof TableModelTscanProfile){

			Rafale raf = getSMPeer().getRafales(getSalvoId());
			Controle controle = Controle.getControle(raf);
			double offset = Double.NaN;
			if(isProbeAlongScanning(getSalvoId())){
				// Tscan views add the stored column or row shift on top of the probe position
				// before any reference offset is removed.
				offset = valScanning + offsetColonne;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetScanning(controle.getReperePlatine(), raf.getRepereSonde());
			}else if (hasTrajSecondaire) {
				offset = valIncrement + offsetLigne;
				if(containOffset)
					offset = offset - ProbeReference.getOffsetIncrement(controle.getReperePlatine(), raf.getRepereSonde());
			}
			panel.getPanelView2D().getVue().displayOffsetPermanentDisplayGraduationH(offset, false);
		}
	}

    /** permet de savoir si on doit prendre la colonne en X*/
    protected boolean isAxeMecaEqualXCivaForProbe(){
    	Controle controle = getSMPeer().getReglageUSCour().getControle();
		if (controle.getScanningOrientation() == 1
				|| controle.getScanningOrientation() == 3 ) {
				if(isProbeAlongScanning(getSalvoId()))
					return true;
				return false;
			} else if (controle.getScanningOrientation() == 2) {
				if (isProbeAlongScanning(getSalvoId()))
					return true;
				return false;
			}else
		    	throw new AppliRuntimeException("Scanning axis not impemented");
    }
    
    /** La sonde est alignee sur le scanning si sa rotation vaut 0 ou 180 degres */
    protected boolean isProbeAlongScanning(int numRafale){
    	Controle controle = getSMPeer().getReglageUSCour().getControle();
    	RepereSonde rSonde = controle.getControleZones(0).getRafales(numRafale).getRepereSonde();
    	// Only the exact values 0 and 180 count; any other angle, e.g. 179.9, is treated as across
    	// the scanning axis.
    	if (rSonde.getRotation()==0.0 || rSonde.getRotation()==180.0)
    		return true;
    	return false;
    }

	public void updatePosition3D() {
		if (getSMPeer()==null) return;
		float cartoX = getXCourMeca();
		float cartoY = 0;
		try {
			// The second coordinate is read only when the grid has more than one axis; otherwise
			// it stays 0.
			if (getSMPeer().getAcqAccessor()!=null && getSMPeer().getAcqAccessor().getGridAxisTab()!=null && getSMPeer().getAcqAccessor().getCartoAxisNb()>1)
				cartoY = getYCourMeca();
		} catch (AppliException e) {
			// A failure reading the position is reported, and the update goes on with cartoY at 0.
			new AppliException(e).process();
		}

		if (!hasTrajSecondaire)
			cartoY = 0;
		// NaN angles skip the rotary update in the overload.
		updatePosition3D(cartoX,cartoY,Float.NaN,Float.NaN);
	}

	/**
	 * Actualisation la position de la sonde dans la vue en 3D
	 * @param balayageRobotPosition Position sur l'axe de balayage
	 * @param incrementRobotPosition Position sur l'axe d'incrementation
	 * @param teta Valeur en degrés d'un angle si on dispose d'une disposition rotative à 1 axe
	 * @param teta3 Valeur en degrés d'un angle si on dispose d'une disposition rotative à 2 axes
	 */
	public void updatePosition3D(float balayageRobotPosition, float incrementRobotPosition,float teta, float teta3) {
		Viewer3d v = getSMPeer().getViewer3d(getSMPeer().getNumSource(this));
		if(v==null) return;
		if(getSMPeer().getReglageUSCour() == null) return;

		// Positions are ignored when the primary axis is in time
		M2kData m2k = M2k.getIhmStatic().getM2kData();
		ScenarioEx sc = (ScenarioEx)m2k.getAcquisition().getScenario();
		ParametresMecaniqueEx pm = (ParametresMecaniqueEx) m2k.getConfigurationDeControle().getParametresMecanique();

		boolean time = sc.isPrimaryAxisTime();
		if(time){
			balayageRobotPosition = 0;
			incrementRobotPosition = 0;
		}

		Controle controle = getSMPeer().getReglageUSCour().getControle();
		Rafale[] tabRafales = controle.getControleZones(0).getRafales();

		double[] coeffXY = SpecimenReference.getCoeffXY(controle.getReperePiece());
		int numRafSource = getSalvoId();
		for(int numRaf=0; numRaf<tabRafales.length; numRaf++){
			// With all salvoes integrated every probe moves; otherwise only this source's salvo.
			if(getSourceIntegraleAllSalvoes() || numRaf==numRafSource){
				double[] posVue3d = ReferenceManager.getCartesianPosSondeInMeca(controle, tabRafales[numRaf].getRepereSonde(), -1);
				
				// Flat specimen
				if(controle.getReperePiece().getTypeCoord()==0){
					double rotation = tabRafales[numRaf].getRepereSonde().getRotation();
					if(rotation==0.0 || rotation==180.0){
						if(controle.getScanningOrientation() == 1){
							posVue3d[0] += balayageRobotPosition*coeffXY[0];
							posVue3d[1] += incrementRobotPosition*coeffXY[1];
						}else{
							posVue3d[0] += incrementRobotPosition*coeffXY[0];
							posVue3d[1] += balayageRobotPosition*coeffXY[1];
						}
					}
					if(rotation==90.0 || rotation==270.0){
						if(controle.getScanningOrientation() == 2){
							posVue3d[0] += incrementRobotPosition*coeffXY[0];
							posVue3d[1] += balayageRobotPosition*coeffXY[1];
						}else{
							posVue3d[0] += balayageRobotPosition*coeffXY[0];
							posVue3d[1] += incrementRobotPosition*coeffXY[1];
						}
					}
					v.setPositionCartesian(posVue3d, numRaf);
				}else if(tabRafales[numRaf].getRepereSonde().getTypePlanControle()==4){
					if(tabRafales[numRaf].getProbeType() != 8){
						v.setRotation(1,-270.0,numRaf);
					}
				}
			}
		}


		// Both angles must be given; the view receives their sum.
		if (!Float.isNaN(teta) && !Float.isNaN(teta3)){
			if (getSourceIntegraleAllSalvoes()){
				for (int i=0; i<getSMPeer().getRafalesLength(); i++)
					v.setValuePosition(4,teta + teta3,i);
			}else{
				int numRaf = getSalvoId();
				v.setValuePosition(4,teta + teta3,numRaf);
			}
		}

		v.renderAll();
	}

	/**
	 * Resets the brush and refreshes each peak-correction delegate, both on top-level table
	 * sources and on their direct children.
	 */
	public void updateAllCscanCorrectedPeaks(){
		for (int i = 0; i < getTableModelSourcesLength(); i++) {
			Object delegate = ((TableModelSourceEx) getTableModelSources(i)).getPeaksCorrectionDelegate();
			if (delegate != null) {
				((CscanCorrectionDelegate.CscanSource)delegate).resetBrush();
				((TableModelCscan) delegate).fireTableDataChanged();
			}

			for (int j = 0; j < getTableModelSources(i).getTableModelSourcesLength(); j++) {
				Object delegate2 = ((TableModelSourceEx) getTableModelSources(i).getTableModelSources(j)).getPeaksCorrectionDelegate();
				if (delegate2 != null) {
					((CscanCorrectionDelegate.CscanSource)delegate2).resetBrush();
					((TableModelCscan) delegate2).fireTableDataChanged();
				}
			}
		}
	}

	/**
	 * nbSalvos must be at least 1. The display flags are reset to all false only when the array is
	 * missing or its length differs, so existing choices survive when the count is unchanged.
	 */
	private void initSalvoDisplayeds(int nbSalvos) throws PropertyVetoException{
		if (nbSalvos<1)
			throw new IllegalArgumentException("nbSalvos should be > 0 !");
		evalSalvoCorrectionApplyables();// Reevalue the CorrectionApplicables...
		boolean[] bs = getSalvoDisplayeds();
		if(bs  == null || bs.length != nbSalvos) {
			bs = new boolean[nbSalvos];
			Arrays.fill(bs, false);
			setSalvoDisplayeds(bs);
		}
	}

	/**
	 * Affiche une boite de dialogue pour permettre le reglage de la position et de la largeur du scrolling
	 */
	public ActionListener getScrollingWidthDelegate(final TableModel modelND){
		return new ActionListener() {

			// State lives in the listener and is reused across clicks, so each call recomputes
			// bounds and cursor values before showing the dialog.
			private double maxLargeur = 0;
			private double minX =0, maxX = 0;
			private double posCour = 0;
			private double largeurCour = 0;
			private final JLabel labelPos = new JLabel(res.getString("positionScroling"));
			private final JSlider sliderPos = new JSlider();
			private final JTextField textPos = new JTextField(10);

			private final JLabel labelLargeur = new JLabel(res.getString("largeurScroling"));
			private final JSlider sliderLargeur = new JSlider();
			private final JTextField textLargeur = new JTextField(10);

			void updateSliderAndText(){
				// The slider spans 0..100 over minX..maxX; e.g. minX 10, maxX 60, posCour 35 gives
				// 50. If maxX equals minX the division yields NaN, which the int cast turns into
				// 0.
				sliderPos.setValue((int)Math.round(100.0 * (posCour - minX) / (maxX - minX)));
				// Truncates to one decimal toward zero for display, e.g. 12.37 shows as 12.3 and
				// -12.37 as -12.3; the stored value keeps full precision.
				double d = (int)(posCour * 10);
				d /= 10;
				textPos.setText(Double.toString(d));

				double max = maxLargeur;
				double larg = largeurCour;
				// Width is shown as a percentage of the full range, e.g. width 25 over a range of
				// 50 gives 50.
				sliderLargeur.setValue((int)Math.round(100 * larg / max));
				d = (int)(largeurCour * 10);
				d /= 10;
				textLargeur.setText(Double.toString(d));
			}

			public void actionPerformed(ActionEvent e) {
				try{
					// Bscan takes index 1 of its no-scrolling bounds while Cscan takes index 0, so
					// each reads the axis that scrolls in its own view.
					if(modelND instanceof TableModelBscan){
						minX = ((TableModelBscan)modelND).getMinsNoScrolling(true)[1];
						maxX = ((TableModelBscan)modelND).getMaxsNoScrolling(true)[1];
					}

					else if(modelND instanceof TableModelCscan){
						minX = ((TableModelCscan)modelND).getMinsNoScrolling()[0];
						maxX = ((TableModelCscan)modelND).getMaxsNoScrolling()[0];
					}

					// If modelND is neither a Bscan nor a Cscan model, minX and maxX keep the
					// values from the previous call, starting at 0, which gives a zero range.
					maxLargeur = maxX - minX;

					// Unit of the primary trajectory
					M2kData data = M2kIhm.getM2kIhm(SourceEx.this).getM2kData();
					ScenarioEx sc = (ScenarioEx)data.getAcquisition().getScenario();
					String dimX = sc.getPrimaryTrajectoryNameDimension();
					String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();
					UnitAlias uRow =
		                     UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					String unitString = uRow.getLocalizedName();

					ModelCurseurScrolling mcsDebut = (ModelCurseurScrolling)getModelNDCurseurScrollingDebut();
					ModelCurseurScrolling mcsFin = (ModelCurseurScrolling)getModelNDCurseurScrollingFin();

					posCour = mcsDebut.getPos();
					largeurCour = mcsFin.getPos() - mcsDebut.getPos();

					M2mJPanel message = new M2mJPanel(new BorderLayout());
					M2mJPanel panPos = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
					M2mJPanel panLargeur = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));

					panPos.add(labelPos);panPos.add(new JLabel("("+unitString+")"));
					panPos.add(textPos);
					panPos.add(sliderPos);
					panLargeur.add(labelLargeur);panLargeur.add(new JLabel("("+unitString+")"));
					panLargeur.add(textLargeur);
					panLargeur.add(sliderLargeur);

					updateSliderAndText();

					ActionListener actionListener = new ActionListener(){
						public void actionPerformed(ActionEvent e){
							if (e.getSource() == textLargeur){
								try{
									String s = textLargeur.getText();					
									largeurCour = Double.parseDouble(s);
									// The slider is set from the raw entry before clamping, so its
									// change listener fires with the unclamped percentage and may
									// overwrite largeurCour; the clamps below then bound the value
									// to 0..range.
									sliderLargeur.setValue((int)Math.round(100.0 * largeurCour / maxLargeur));
									largeurCour = Math.max(0, largeurCour);
									largeurCour = Math.min(maxX - minX, largeurCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}else if (e.getSource() == textPos){
								try{
									String s = textPos.getText();
									posCour = Double.parseDouble(s);
									// Clamps the typed position into minX..maxX; a non-numeric
									// entry throws and is reported in a dialog instead.
									posCour = Math.max(minX, posCour);
									posCour = Math.min(maxX, posCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}
						}
					};

					ChangeListener changeListener = new ChangeListener(){
						public void stateChanged(ChangeEvent e){
							if (e.getSource() == sliderPos){
								try{
									int val = sliderPos.getValue();
									// Inverse of the slider mapping in updateSliderAndText, e.g.
									// 50 over 10..60 gives 35. The slider steps by 1 percent, so
									// the position snaps to 1/100 of the range.
									posCour = val * (maxX - minX) / 100.0 + minX;
									posCour = Math.max(minX, posCour);
									posCour = Math.min(maxX, posCour);
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}else if (e.getSource() == sliderLargeur){
								try{
									int val = sliderLargeur.getValue();
									double larg = maxLargeur * val / 100.0;
									larg = Math.max(0, larg);
									larg = Math.min(maxX - minX, larg);
									largeurCour = larg;
									updateSliderAndText();
								}catch(Exception ex){
									MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(), ex);
								}
							}
						}
					};

					// Listeners are added on each dialog opening to the same reused fields, so
					// they accumulate and each edit runs once per earlier opening.
					textLargeur.addActionListener(actionListener);
					textPos.addActionListener(actionListener);
					sliderLargeur.addChangeListener(changeListener);
					sliderPos.addChangeListener(changeListener);

					message.add(panPos, BorderLayout.CENTER);
					message.add(panLargeur, BorderLayout.SOUTH);

					int result =
						JOptionPane.showConfirmDialog(
								ApplicationServeur.getMainComponent(), 
								message, 
								"Scrolling",
								JOptionPane.OK_CANCEL_OPTION, 
								JOptionPane.QUESTION_MESSAGE);

					if(result == JOptionPane.OK_OPTION){
						// Position and width are clamped independently while editing, so their sum
						// can exceed maxX; the start is pulled back so the end lands on maxX, e.g.
						// max 60, pos 50, width 20 gives pos 40.
						if ((posCour + largeurCour) > maxX){
							posCour = maxX - largeurCour;
						}
						// The cursors are written only on OK; Cancel leaves them unchanged even if
						// the sliders were moved.
						mcsDebut.setPos(posCour);
						mcsFin.setValue(0, posCour + largeurCour);
					}
				}catch(Exception exc){
					new AppliException(exc).process();
				}
			}
		};
	}

}
