/*
 * Tracks trigger positions along the acquisition trajectory and passes them to registered
 * DataLossViewer strips. updateDatas builds a Scenary from the current scenario and gives each
 * viewer its own copy. Outside acquisition, it then replays the trigger positions recorded by the
 * accessor. During acquisition, dataChanged reads one position from the sequencer FIFO, shifts it
 * by the salvo offset when the source is not integral over all salvoes, and forwards it; draw then
 * repaints. dataChanged and compute both send the scrolling cursor window to the viewers.
 * updateDatas has to run before positions arrive, because the offset lookup reads the shared
 * scenary field.
 */
package fr.callarex.dataloss;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class DataLossImpl implements IDataLoss, AssynchronousDisplay 
{
	/**
	 * Trajectory bounds and step, plus each salvo's scanning offset keyed by salvo number; start
	 * and end are already widened by the extreme offsets.
	 */
	public static class Scenary
	{
		public double start, end, step;
		public Boolean hasIncrement;
		public HashMap<Integer, Double> offsetMap = new HashMap<>();
		
		/**
		 * Copies the scalars and makes a shallow copy of offsetMap, so each viewer receives its
		 * own map object.
		 */
		public Scenary clone()
		{
			Scenary scenary = new Scenary();
			scenary.start = start;
			scenary.end = end;
			scenary.step = step;
			scenary.hasIncrement = hasIncrement;
			scenary.offsetMap = (HashMap) offsetMap.clone();
			return scenary;
		}
	
		
	
	}
		
	private DataLossViewer []tabViewer;
	private final TableModelSourceEx ex;
	private final float []tabCarto = new float[2]; //0=abs et 1=mise en rondes
	/**
	 * Receives the salvo offset, so the values read into tabCarto stay as they came from the FIFO.
	 */
	private final float []position = new float[2]; //cpy de tabCarto
	private Scenary scenary;
	
	public DataLossImpl(TableModelSourceEx ex)
	{
		this.ex = ex;
	}
	/**
	 * Grows the array by one slot per new viewer and skips one already registered (by equals); a
	 * component that is not a DataLossViewer fails the cast.
	 */
	public void addDataLossViewer(JComponent viewer){
		if (tabViewer == null){
			tabViewer = new DataLossViewer[1];
			tabViewer[0]=(DataLossViewer)viewer;
		}
		else{
			boolean exist= false;
			for (int i=0;i<tabViewer.length;i++){
				if (tabViewer[i].equals(viewer)){
					exist = true;
				}
			}
			if (! exist){
				DataLossViewer []tmp = tabViewer;
				tabViewer = new DataLossViewer[tmp.length +1];
				System.arraycopy(tmp, 0, tabViewer, 0, tmp.length);
				tabViewer[tmp.length]=(DataLossViewer)viewer;
			}
		}
	}
	
	
	/**
	 * False when no viewer is registered, which makes dataChanged and draw return at once.
	 */
	private boolean isOneVisible()
	{
		if (tabViewer == null)
			return false;
		boolean oneVisible = false;
		for (DataLossViewer viewer : tabViewer){
			if (viewer.isVisible()){
				oneVisible = true;
				break;
			}
		}
		return oneVisible;
	}
	
	
	//callback

	public void dataChanged(FifoOutDesc outDesc) 
	{
		try{
			if (! isOneVisible()){
				return;
			}
			// Reads two floats (tabCarto.length) at the first shot's descriptor offset plus 20,
			// wrapped by the FIFO's rolling offset.
			ByteBufferUtil.get(tabCarto, 0, tabCarto.length, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int)outDesc.offsetDesc[outDesc.shotOrder[0]] + 20));
			
			//Gestion du scrolling, hors type concaténé
			
			if(ex.getScrolling() && !TableModelSourceEx.isTypeConcat(ex.getType())){
				// Concatenated types skip this window update here, unlike compute, which applies
				// it in every scrolling case.
				Source sourceUS = ex.getSource();
				double debutScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut()).getPos();
				double finScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin()).getPos();
				
				for (DataLossViewer viewer : tabViewer){
					viewer.selectionCellule(debutScrollingCour, finScrollingCour);
				}

			}
			
			System.arraycopy(tabCarto, 0, position, 0, position.length);

			//gestion rondes
			//si tir balayant : on ajoute l'offset a la rafale
			if (! ex.getSource().getSourceIntegraleAllSalvoes())
				position[0]+= scenary.offsetMap.get(ex.getSource().getNumRafale());
			
			// All viewers receive the same array, which the next callback overwrites.
			for (DataLossViewer viewer : tabViewer){
				viewer.updatePosition(position);
			}
			
		}
		catch (Exception e){
			// Any failure drops this sample only; the next callback reads a fresh one.
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Only requests repaints; painting happens later on Swing's thread.
	 */
	public void draw() 
	{
		if (! isOneVisible()){
			return;
		}

		for (DataLossViewer viewer : tabViewer){
			viewer.repaint();
		}
	}

	/**
	 * Applies the scrolling cursor window to every viewer and repaints it, but only in scrolling
	 * mode and only when both cursor models exist.
	 */
	public void compute() 
	{
		Source sourceUS;
		try{
			if (! ex.getScrolling())
				return;
			
			sourceUS = ex.getSource();
			if (sourceUS == null)
				return;
			
			if (sourceUS.getModelNDCurseurScrollingDebut() == null || sourceUS.getModelNDCurseurScrollingFin() == null)
				return;
			
			final double debutScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut()).getPos();
			final double finScrollingCour = ((ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin()).getPos();
			
			for (final DataLossViewer viewer : tabViewer){
				viewer.selectionCellule(debutScrollingCour, finScrollingCour);
				Runnable runnable = new Runnable(){
					public void run() {
						viewer.repaint();
					}
				};
				// Repaints directly on the event thread; otherwise the repaint is queued through
				// ToolThread.
				if (SwingUtilities.isEventDispatchThread()){
					runnable.run();
				}
				else{
					ToolThread.tryRunLater(runnable);
				}
			}

		}
		catch (Exception e){
			e.printStackTrace();
			return;
		}

	}

	public void updateDatas() 
	{

		// Every call rebuilds the scenario, so each viewer loses its cell marks and starts again.
		scenary = getScenary();
		
		if (tabViewer != null){
			for (DataLossViewer viewer : tabViewer){
				// updateScenary resets the viewer's cells, so the recorded positions must be
				// applied after it, not before.
				viewer.updateScenary(scenary.clone());
				updateAcquiredPositions(viewer);
				Runnable runnable = new Runnable(){
					public void run() {
						viewer.repaint();
					}
				};
				if (SwingUtilities.isEventDispatchThread()){
					runnable.run();
				}
				else{
					ToolThread.tryRunLater(runnable);
				}
			}
		}

	}
	
	/**
	 * Hors acquisition, passe a la bande les positions des declenchements que l'acquisition a
	 * enregistres (fichiers de l'acquisition finie ou ouverte), comme les recoit dataChanged.
	 */
	private void updateAcquiredPositions(DataLossViewer viewer)
	{
		try{
			SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(ex);
			// Returns during a running acquisition, because live positions then come through
			// dataChanged, and also when the accessor is not AcqAccessorImpl42.
			if (sm.getAcquiRunning() || !(sm.getAcqAccessor() instanceof AcqAccessorImpl42))
				return;
			AcqAccessorImpl42 acqAccessor = (AcqAccessorImpl42)sm.getAcqAccessor();
			float[][] positions = new float[acqAccessor.getNbTriggers()][2];
			for (int i = 0; i < positions.length; i++){
				float[] pos = acqAccessor.getTriggerPosition(i);
				positions[i][0] = pos[0];
				// A trigger stored with a single value gets 0 as its second coordinate.
				positions[i][1] = pos.length > 1 ? pos[1] : 0;
				if (! ex.getSource().getSourceIntegraleAllSalvoes())
					positions[i][0]+= scenary.offsetMap.get(ex.getSource().getNumRafale());
			}
			// The viewer fills single-cell gaps only after the last of these positions.
			viewer.updatePositions(positions);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * If an exception occurs, returns the partly filled Scenary; missing fields keep their
	 * defaults. min and max start at 0, so start can only move down and end only up: with start
	 * 100, end 200 and offsets -5, 0, 3, the result is start 95 and end 203; with offsets 2 and 4
	 * it is start 100 and end 204.
	 */
	private Scenary getScenary()
	{
		
		Scenary scenary = new Scenary();
		try{
			ScenarioEx scenario = (ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
			TrajectoireEx traj = scenario.getTrajPrimaireObject();
			scenary.start = traj.getDebut();
			scenary.end = traj.getFin();
			scenary.step = scenario.getAcquisitionStep();
			scenary.hasIncrement = scenario.getHasTrajSecondaire();
			
			
			SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(ex);
			
				double min = 0;
				double max = 0;
				
	
				for (Source s : sm.getSources()){
					double offset = sm.getOffsetCartoScanning(s.getNumRafale());
					
					if (offset <min){
						min = offset;
					}
					if (offset >max){
						max = offset;
					}
					// When two sources share a salvo number, the later one's offset replaces the
					// earlier.
					scenary.offsetMap.put(s.getNumRafale(), offset);
				}
				scenary.start += min;
				scenary.end += max;
		}
		catch (Exception e){
			e.printStackTrace();
			return scenary;
		}
		return scenary;
	}

	/**
	 * The viewers stay registered, so a later updateDatas can rebuild them.
	 */
	public void destroy(){
		if (tabViewer == null){
			return;
		}
		for (DataLossViewer viewer : tabViewer)
			viewer.destroy();

	}	
}
