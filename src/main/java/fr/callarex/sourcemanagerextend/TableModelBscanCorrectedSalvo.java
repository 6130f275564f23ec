/*
 * Table model for a corrected salvo B-scan that adds covering-criterion and transparency handling
 * to its parent. A change of the criterion string updates the criterion on the source and
 * refreshes the table. The transparency action opens a dialog built lazily from an editor, which
 * is seeded with the accessors' enabled and transparency states and the source's color. Every
 * other action goes to the parent, and dispose also releases the dialog. A nested subclass exposes
 * the model as a cumul plugin with a single sub-client.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.callarex.m2kvisuviewer.TransparencyEditor;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.ITableModelCumulPluging;
import fr.callarex.tablemodelmanagerextend.RasterChange;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.JDialog;

/**
 * 
 * classe modele pour une salvo corrigee.
 *
 */

public class TableModelBscanCorrectedSalvo extends TableModelBscanCorrected implements PropertyChangeListener, ActionListener{
	
	/**
	 * Adapts the salvo model to the cumul plugin interface with exactly one sub-client, index 0;
	 * each indexed method rejects any other index with a RuntimeException and otherwise delegates
	 * to its unindexed form.
	 */
	public static class TableModelBscanCorrectedSalvo_CumulPluging extends TableModelBscanCorrectedSalvo
	implements ITableModelCumulPluging
	{

		public TableModelBscanCorrectedSalvo_CumulPluging(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource,
				GradientPalette gradientPalette) {
			// Offsets are 0, steps are 1, and the line and column counts are 1.
			super(dims, tableModelSourceEx, objSource, gradientPalette, 0, 0, 1, 1, 1, 1);
			
		}

		public ITableModelCumulPluging clone() {
			// The copy shares dims, the source model, the source and the palette with this one;
			// getMins and getMaxs are then called on it and both change events fired before it is
			// returned.
			ITableModelCumulPluging tableModelBscan = new TableModelBscanCorrectedSalvo_CumulPluging(dims , tableModelSourceEx , sourceUS, getGradientPalette());
			tableModelBscan.getMins();
			tableModelBscan.getMaxs();
			tableModelBscan.fireTableStructureChanged();
			tableModelBscan.fireTableDataChanged();
			return tableModelBscan;
		}

		public void stopAnyJob() {
			// Waits through JobFillPixel for the current job to stop.
			JobFillPixel.waitStopCurrentJob();	
		}

		public boolean isDataForCumulEnable() {
			return true;
		}
		public int getSubClientPlugingLength(){
			return 1;
		}
		
		public boolean getEnable(int indexSubClient){
			if(indexSubClient!=0) throw new RuntimeException("bad index sub client for cumul");
			return true;
		}
		
		public double getPrimaryOffset(int indexSubClient){
			if(indexSubClient!=0) throw new RuntimeException("bad index sub client for cumul");
			// The offset is the scanning offset the source manager holds for the number returned
			// by getNumRafale.
			int indexRafale = sourceUS.getNumRafale();
			return sm.getOffsetCartoScanning(indexRafale);
		}
		public Object getRaster(IntervalND area, int[] resol, TransformerND t){
			// The three-argument raster call is not supported here; getRasterForCumul uses the
			// four-argument getRaster instead.
			throw new RuntimeException();
		}
		
		public RasterChange isGetRasterChanged(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset){
			return super.isGetRasterChanged(area, resol, t, posCartoWithOffset);
		}
		
		public short[][] getDataForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset) throws AppliException{
			// x resol pas utilise (le nombre de points par quadram)
			int indexRafale = sourceUS.getNumRafale();
			// initJob runs for the area and the offset position with -1 for both middle arguments,
			// and the amplitudes field is returned as it stands afterwards; resol and the
			// transformer are not used.
			initJob(sourceUS, indexRafale, -1, -1, area ,posCartoWithOffset);
			return amplitudes;
		}
		
		public short[][] getDataForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset, int indexSubClient) throws AppliException{
			// x resol pas utilise (le nombre de points par quadram)
			if(indexSubClient!=0) throw new RuntimeException("bad index sub client for cumul");
			return getDataForCumul(area, resol, t, posCartoWithOffset);
		}
		
		public short[][] getRasterForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset) throws AppliException{
			// A draw request is flagged before the inherited four-argument getRaster is called,
			// and its result is cast to short[][].
			drawRequest.setRequest(true);
			short[][] r = (short[][])getRaster(area, resol, t, posCartoWithOffset);
			
			return r;
		}
		
		public short[][] getRasterForCumul(IntervalND area, int[] resol, TransformerND t, float[] posCartoWithOffset, int indexSubClient)  throws AppliException{
			if(indexSubClient!=0) throw new RuntimeException("bad index sub client for cumul");
			return getRasterForCumul(area, resol, t, posCartoWithOffset);
		}
		
		public short[][] fillPixelForCumul(short[][] tabPixel, short[][] tabAmplitude)
		{
			 // tabPixel is passed to fillPixels with the amplitudes and this model's pseudo image,
			 // then returned itself.
			 fillPixels(tabPixel, tabAmplitude, pseudoImage);
			 return tabPixel;
		}
		
		public short[][] fillPixelForCumul(short[][] tabPixel, short[][] tabAmplitude, int indexSubClient)
		{
			if(indexSubClient!=0) throw new RuntimeException("bad index sub client for cumul");

		     return fillPixelForCumul(tabPixel, tabAmplitude);
		}
	
	}
	
	
	
	/**
	 * Transparency dialog, built on the first transparency action that finds amplitudes and reused
	 * after that; dispose releases it.
	 */
	private JDialog setsDialog;

	/**
	 * Constructeur pour une salvo simple
	 */
	public TableModelBscanCorrectedSalvo(String[] dims, TableModelSourceEx tableModelSourceEx, Source objSource, GradientPalette gradientPalette,
			double offsetLigne, double offsetColonne, double pasLigne,double pasColonne, int nbLigne, int nbColonne){

		super(dims,tableModelSourceEx,objSource,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);		

	}

	/**
	 * Only coveringCriterionStr changes are handled: average, min and max map to criteria 0, 1 and
	 * 2 on the source, then a data change is fired; any other string throws IllegalStateException,
	 * and a veto from the source is rethrown as AppliRuntimeException.
	 */
	public void propertyChange(PropertyChangeEvent evt) {

		try 
		{
			String evtName = evt.getPropertyName();
			if(evtName.equals("coveringCriterionStr")) {
				Object newValue = evt.getNewValue();
				if     (newValue.equals("average")) sourceUS.setCoveringCriterion(0);
				else if(newValue.equals("min"))     sourceUS.setCoveringCriterion(1);
				else if(newValue.equals("max"))     sourceUS.setCoveringCriterion(2);
				else throw new IllegalStateException("unexpected covering criterion String representation : "+newValue);
				this.fireTableDataChanged();
			}
			else return;
		}
		catch(PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	public void actionPerformed(ActionEvent e) {
		
		try 
		{
			if      (e.getActionCommand().equals("GRAPHIC_EFFECT_AC_transparency"))
			{
				// The dialog is built once; while amplitudes are null no editor exists, so a later
				// action tries again.
				if (setsDialog == null)
				{
					TransparencyEditor transparencyEditor = getTransparencyEditor();
					if(transparencyEditor!=null) setsDialog = TransparencyEditor.getDialog(transparencyEditor);
				}
				if(setsDialog!=null) setsDialog.setVisible(true);
			}			
			
			// The parent handles every command too, including the transparency one.
			super.actionPerformed(e);
		}
		catch(Exception exc)
		{
			// Failures are reported here rather than thrown out of the listener.
			new AppliException(exc).process();
		}
	}


	/**
	 * Method qui cree et renvoie l'editeur de transparence.
	 * Renvoie null si les amplitudes ne sont pas disponibles.
	 */
	private TransparencyEditor getTransparencyEditor()
	{
		if(amplitudes==null) return null;

		TransparencyEditor transparencyEditor = new TransparencyEditor();
		// This model receives criterion changes through propertyChange, while the accessors
		// receive the transparency and enabled changes directly.
		transparencyEditor.setCoveringCriterionListener(this);
		transparencyEditor.setInputsTransparencyListeners(accessors);
		transparencyEditor.setInputsEnabledListeners(accessors);

		int sourceApplicationType = tableModelSourceEx.getApplicationType();
		// Application type 0 gives a linear editor and 1 an angular one; any other value is an
		// error.
		if(sourceApplicationType==0) transparencyEditor.setLinear(true);
		else if(sourceApplicationType==1) transparencyEditor.setLinear(false);
		else throw new IllegalStateException("the application type is not defined (linear or angular) ! : "+sourceApplicationType);

		int ln = accessors.length;
		boolean[] inputsEnabledInitialStates = new boolean[ln];
		double[] inputsTransparencyInitialValues = new double[ln];
		for(int i=0; i<ln; i++)
		{
			inputsEnabledInitialStates[i] = accessors[i].getEnabled();
			// Transparencies are shown as percentages; e.g. 0.25 becomes 25.0.
			inputsTransparencyInitialValues[i] = accessors[i].getTransparency()*100d;
		}
		transparencyEditor.setInputsEnabledInitialStates(inputsEnabledInitialStates);
		transparencyEditor.setInputsTransparencyInitialValues(inputsTransparencyInitialValues);

		// The background takes the color the source manager assigns to the id found for this
		// source's name.
		int sourceId = SourceManagerEx.getSourceId(this.sourceUS.getName());
		Color sourceColor = SourceManagerREx.getSourceColor(sourceId);
		transparencyEditor.setBackground(sourceColor);

		// create is called last, once every setting is in place, with the current criterion.
		transparencyEditor.create(sourceUS.getCoveringCriterion());

		return transparencyEditor;
	}


	public void dispose() throws AppliException {
		// The parent is disposed first; the dialog is then closed and cleared, so a later
		// transparency action would build a new one.
		super.dispose();
		if (setsDialog!=null)
		{
			setsDialog.dispose();
			setsDialog=null;
		} 
	}
}
