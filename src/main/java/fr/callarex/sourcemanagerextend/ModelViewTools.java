/*
 * Finds the 2D views and their table models in a tree of split panels, waits for the models'
 * background drawing to finish, and steps views through windows along the scanning axis.
 * ReferencePanelToModel walks the tree once and keeps views and models in arrays that share the
 * same index, and its selector callbacks let other code pick subsets by that index.
 * WaittingTableModelDrawingComplet, waitEndDrawing and the watcher thread poll each model's
 * SyncGraphic until all of them report performed. ScrollingTools splits the axis range into
 * windows, and each execScrolling call moves the cursors, sets the drawing filter formulas and
 * refires the models. Image export, rotation and redraw helpers use the same panel reference.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.ViewsStatusIteractor;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.lib.java.lang.Boolref;
import fr.m2m.lib.tools.ToolThread;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.lib.tools.monitordebug.MonitorException;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.M2k;
import fr.callarex.m2kvisuviewer.PanelView_M2K;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.tablemodelmanagerextend.IRasterizableSyncGraphic;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

/**
 * Holds only nested classes and static helpers; its one piece of shared state is the watcher
 * thread reference thWatching.
 */
public class ModelViewTools {

	/**
	 * permit to extract models in the PanelView_M2K and return the values
	 * by ISelectorView
	 * @see #getModels()
	 * @see #getViews()
	 * @see #getViews(ISelectorView)
	 */
	public static class ReferencePanelToModel {

		private DndDivisiblePanel panelRoot;
		/**
		 * Filled by collectViews in depth-first order: the left or top subtree, then the right or
		 * bottom subtree, then the panel itself if it holds a view.
		 */
		private final List<DndDivisiblePanel> listPanel = new ArrayList<DndDivisiblePanel>();
		/**
		 * Set to null after a fresh collection so that getPanels rebuilds it from listPanel, and
		 * set to an empty array by clear.
		 */
		private DndDivisiblePanel[] arrayPanels;
		/**
		 * Index i matches index i of arrayView2DM2K and of the panel array; the entry stays null
		 * when that view has no dimensioned table model behind it.
		 */
		private TableModelDim[] arrayModels;
		private PanelView_M2K[] arrayView2DM2K;

		/**
		 * With no root every array stays empty until updateListPanel(panel) supplies one.
		 */
		public ReferencePanelToModel () {
			updateListPanel();
		}

		public ReferencePanelToModel (DndDivisiblePanel panelParent) {
			this.panelRoot = panelParent;
			updateListPanel();
		}

		private synchronized void clear () {
			listPanel.clear();
			arrayPanels      = new DndDivisiblePanel[0];
			arrayModels      = new TableModelDim[0];
			arrayView2DM2K   = new PanelView_M2K[0];
		}

		public synchronized void updateListPanel() {
			// Clearing first means a null root leaves empty arrays rather than the results of the
			// previous collection.
			clear();
			if (panelRoot != null) {
				// Without this reset, getPanels would return the empty array left by clear instead
				// of the panels just collected.
				this.arrayPanels = null;
				collectViews(listPanel, panelRoot);
				collectModelsAndViews(getPanels());
			}
		}

		public synchronized void updateListPanel(DndDivisiblePanel panelParent) {
			this.panelRoot = panelParent;
			updateListPanel();
		}

		public DndDivisiblePanel getPanelRoot() {
			return panelRoot;
		}

		/**
		 * Builds the array lazily from listPanel and caches it until the next clear or update.
		 */
		public synchronized DndDivisiblePanel[] getPanels() {
			if (arrayPanels == null) {
				arrayPanels = listPanel.toArray(new DndDivisiblePanel[listPanel.size()]);
			}
			return arrayPanels;
		}

		/**
		 * Returns the internal array itself, so callers share it and see it replaced, not changed
		 * in place, on the next update.
		 */
		public TableModelDim[] getModels () {
			return arrayModels;
		}

		public PanelView_M2K[] getViews () {
			return arrayView2DM2K;
		}

		/**
		 * Uses two passes, one to count and one to fill, so the result fits exactly; the selector
		 * is asked twice per index and must answer the same both times. Example: with four views
		 * and the selector true for indexes 1 and 3, the result has length 2 and holds views[1]
		 * and views[3].
		 */
		public PanelView_M2K[] getViews (ISelectorView selector) {
			PanelView_M2K[] views = getViews();
			int nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (selector.isSelected(this, i)) nbs++;
			}
			PanelView_M2K[] xviews = new PanelView_M2K[nbs];
			nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (selector.isSelected(this, i)) xviews[nbs++] = views[i];
			}
			return xviews;
		}

		public static interface ISelectorView {
			boolean isSelected(ReferencePanelToModel ref, int index);
		}

		/**
		 * Same count-then-fill pattern with storage left to the caller: makeArray is called once
		 * with the count before any storeValue, and storeValue receives consecutive slots
		 * 0..count-1 together with the matching source index.
		 */
		public void makeSelection(ISelectorExtend replicator) {
			PanelView_M2K[] views = getViews();
			int nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (replicator.isSelected(this, i)) nbs++;
			}
			replicator.makeArray(this, nbs);
			nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (replicator.isSelected(this, i)) replicator.storeValue(this, nbs++, i);
			}
		}
		
		public static interface ISelectorExtend {
			void    makeArray(ReferencePanelToModel ref, int countResult);
			boolean isSelected(ReferencePanelToModel ref, int index);
			void    storeValue(ReferencePanelToModel ref, int indexStore, int index);
		}

		/**
		 * makeArray must return an array of at least countResult slots, because values are written
		 * into it without any bounds check of their own.
		 */
		public <T> T[] makeSelection(ISelectorExtendGeneric<T> replicator) {
			PanelView_M2K[] views = getViews();
			int nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (replicator.isSelected(this, i)) nbs++;
			}
			T[] result = replicator.makeArray(this, nbs);
			nbs = 0;
			for (int i=0; i<views.length; i++) {
				if (replicator.isSelected(this, i)) result[nbs++] = replicator.getValueToStore(this, i);
			}
			return result;
		}
	
		public static interface ISelectorExtendGeneric<T> {
			T[]     makeArray(ReferencePanelToModel ref, int countResult);
			boolean isSelected(ReferencePanelToModel ref, int index);
			T       getValueToStore(ReferencePanelToModel ref, int index);
		}

		/**
		 * The result is aligned with getModels; a slot stays null where the model is null or does
		 * not implement IRasterizableSyncGraphic.
		 */
		public SyncGraphic[] getModelSyncGraph () {
			TableModelDim[] models = getModels();
			SyncGraphic[] sgraphs = new SyncGraphic[models.length];
			for (int i=0; i<models.length; i++) {
				TableModelDim model = models[i];
				if (model instanceof IRasterizableSyncGraphic) sgraphs[i] = ((IRasterizableSyncGraphic)model).getSyncGraphic();
			}
			return sgraphs;
		}

		/**
		 * Split panels without a view in their centre are crossed but not added, so the list holds
		 * only leaves that show a PanelView_M2K.
		 */
		private void collectViews(List<DndDivisiblePanel> list, DndDivisiblePanel panel) {
			if (panel.getPanelLeftOrTop() != null) {
				collectViews(list, panel.getPanelLeftOrTop());
			}
			if (panel.getPanelRightOrBottom() != null) {
				collectViews(list, panel.getPanelRightOrBottom());
			}
			if (panel.getComponentCenter() != null && panel.getComponentCenter() instanceof PanelView_M2K) {
				list.add(panel);
			}
		}

		private void collectModelsAndViews(DndDivisiblePanel[] panels) {
			TableModelDim[] models        = new TableModelDim[panels.length];
			PanelView_M2K[] views         = new PanelView_M2K[panels.length];
			for (int i=0; i<panels.length; i++) {
				DndDivisiblePanel panel = panels[i];
				// The cast holds because collectViews added only panels whose centre component is
				// a PanelView_M2K.
				views[i] = (PanelView_M2K)panel.getComponentCenter();
				if (views[i] instanceof DPanelView2D_M2K) {
					Object  dataSrc  = ((DPanelView2D_M2K)views[i]).getDataSource();
					
					// A model is kept only when the data source is a TableModelSourceEx whose
					// table model is a TableModelDim; in every other case views[i] is still set
					// while models[i] stays null.
					if (dataSrc instanceof TableModelSourceEx) {
						Object tms = (TableModelSourceEx)dataSrc;
						if (tms instanceof TableModelSourceEx) {
							DimensionedTableModel tmd = ((TableModelSourceEx)tms).getTableModel();
							if (tmd instanceof TableModelDim) {
								models[i] = (TableModelDim)tmd;
							}
						}
					}
				}
			}
			this.arrayModels    = models;
			this.arrayView2DM2K = views;
		}

	}

	/**
	 * Takes a snapshot of views, models and sync graphics at construction, so later changes to the
	 * panel tree are not seen; subclasses may override the three panel hooks.
	 */
	public static class WaittingTableModelDrawingComplet {

		protected final ReferencePanelToModel refp;
		protected final MonitorDebug          debug;
		protected       MonitorDebugEvent     start;
		protected final PanelView_M2K[]       views;
		protected final TableModelDim[]       models;
		protected final SyncGraphic[]         sgraphs;
		/**
		 * The last observed isPerformed value for each index; the hooks read it when they log.
		 */
		protected final boolean[]             performs;

		public WaittingTableModelDrawingComplet(ReferencePanelToModel refp, MonitorDebug debug) {
			this.refp     = refp;
			this.debug    = debug;
			this.views    = refp.getViews();
			this.models   = refp.getModels();
			this.sgraphs  = refp.getModelSyncGraph();
			this.performs = new boolean[sgraphs.length];
		}
		
		/**
		 * Called once per index that has a sync graphic, after its first reading; models[idx] is
		 * non-null there because getModelSyncGraph fills only slots whose model is set.
		 */
		protected void panelInitialization(int idx) {
			MonitorDebug.Info(debug, "init: "+models[idx].getName()).startBy(start).param("draw:"+performs[idx]);
		}

		/**
		 * Called on every change of state, so it can run several times for one panel if drawing
		 * restarts.
		 */
		protected void panelPerformed(int idx) {
			MonitorDebug.Info(debug, "end.: "+models[idx].getName()).startBy(start).param("draw:"+performs[idx]);
		}

		/**
		 * Empty hook, run from the finally block for every index that has a sync graphic, also
		 * after a timeout or an exception.
		 */
		protected void panelFinished(int idx) {
		}

		/**
		 * Polls every 50 ms and returns true only when every non-null sync graphic reports
		 * performed in the same pass. It returns false on timeout, on an exception, or when a
		 * panelFinished hook throws. If no model has a sync graphic, the first pass finds nothing
		 * pending and returns true.
		 */
		public boolean tryWait(double timeOutInSeconde) {
			boolean waittingSuccessfull = true;
			// Turns seconds into an absolute deadline in milliseconds; for example 1.5 gives now +
			// 1500.
			long timeOut = (long)(System.currentTimeMillis()+timeOutInSeconde*1000);
			start = MonitorDebug.Start(debug);
			try {
				for (int i=0; i<models.length; i++) {
					if (sgraphs[i] != null) {
						performs[i] = sgraphs[i].isPerformed();
						panelInitialization(i);
					}
				}
				while (true) {
					boolean exist = true;
					for (int i=0; i<models.length; i++) {
						if (sgraphs[i] != null) {
							if (sgraphs[i].isPerformed() != performs[i]) {
								performs[i] = sgraphs[i].isPerformed();
								panelPerformed(i);
							}
							// The flag starts true and is ANDed with each tracked state, so a
							// single unfinished panel keeps the loop going.
							exist &= performs[i];
						}
					}
					if (exist) {
						MonitorDebug.Info (debug, "all finished ("+models.length+")").startBy(start);
						break;
					}
					// Tested after the completion check, so a pass that finds everything finished
					// still succeeds even when it runs past the deadline.
					if (System.currentTimeMillis() > timeOut) {
						waittingSuccessfull = false;
						MonitorDebug.Error(debug, "timeout exist ("+models.length+")").startBy(start);
						break;
					}
					ToolThread.sleep(50);
				}
			} 
			catch (Exception e) {
				waittingSuccessfull = false;
				MonitorException.inspect(e);
			}
			finally {
				for (int i=0; i<models.length; i++) {
					if (sgraphs[i] != null) 
						try { panelFinished(i); } 
						catch (Exception e) { waittingSuccessfull = false; }
				}
				MonitorDebug.Stop (debug, start);
			}
			return waittingSuccessfull;
		}
	}

	/**
	 * A Browser is permit to collect all TableModalDim in a source manager
	 */
	public static class BrowserTableModel implements Iterable<TableModelDim> {
		/**
		 * Filled once by the constructor; iteration reads the list in the order it was built.
		 */
		final ArrayList<TableModelDim> list = new ArrayList<TableModelDim>();
		/**
		 * Each source must be a SourceEx or the cast throws. Only top-level children that are
		 * TableModelSourceEx are descended into, while their own children are visited whatever
		 * their type.
		 */
		public BrowserTableModel(Source[] sources) {
			for (int is=0; is<sources.length; is++) {
				SourceEx src = (SourceEx)sources[is];
				for (int it=0; it<src.getTableModelSourcesLength(); it++) {
					if (src.getTableModelSources(it) instanceof TableModelSourceEx) {
						browseAndAdd(src.getTableModelSources(it));
					}
				}
			}
		}

		/**
		 * Walks the tree parent first, so a node's model comes before the models of its children.
		 */
		private void browseAndAdd(TableModelSource tms) {
			if (tms != null) {
				if (tms.getTableModel() != null) {
					if (tms.getTableModel() instanceof TableModelDim) {
						TableModelDim tmd = (TableModelDim)tms.getTableModel();
						list.add(tmd);
					}
				}
				for (int its=0; its<tms.getTableModelSourcesLength(); its++) {
					browseAndAdd(tms.getTableModelSources(its));
				}
			}
		}

		@Override
		public Iterator<TableModelDim> iterator() {
			return list.iterator();
		}
	}

	/**
	 * updateSrollingTools must run before any other call, since the arrays stay null until then.
	 * Typical order: startScrolling, then readyToScrolling or execScrolling(step) followed by
	 * waitEndScrolling for each step, then stopScrolling.
	 */
	public static class ScrollingTools {
		private int nbScroll;
		/**
		 * Stays -1 until readyToScrolling runs; execScrolling() with no argument needs a valid
		 * step in 0..nbScroll-1 first.
		 */
		private int currentScroll = -1;
		private boolean adjustLastScroll;
		private Source[] source;
		private ReferencePanelToModel refPanel;
		private RangeMinMax rangeMinMax;
		private ScrollingPosition scrollingPosition;
		private CursorScanningAction cursors;
		private TableModelDim[] modelScrolling;
		private TableModelCumulPlugger[] modelCumuled;
		private ModelCurseurScrolling[] scrollingsStart;
		private ModelCurseurScrolling[] scrollingsEnd;
		private String[] formulModelCumuled;

		/**
		 * Runs three selection passes over the panel's models: the source of every non-null model,
		 * the models flagged for scrolling, and the cumul pluggers. It then saves the pluggers'
		 * formulas so resetScrolling can restore them, and computes the windows.
		 */
		public void updateSrollingTools(ReferencePanelToModel irefPanel, RangeMinMax rangeMinMax, boolean adjustLastScroll) {

			irefPanel.makeSelection(new ReferencePanelToModel.ISelectorExtend() {
				@Override
				public boolean isSelected(ReferencePanelToModel ref, int index) {
					return ref.getModels()[index] != null;
				}
				@Override
				public void makeArray(ReferencePanelToModel ref, int countResult) {
					// A source shared by two views appears twice, so its scanning cursor is later
					// set twice per step.
					source = new Source[countResult];
				}
				@Override
				public void storeValue(ReferencePanelToModel ref, int indexStore, int index) {
					if (ref.getModels()[index] != null) {
						ScrollingTools.this.source[indexStore] = ref.getModels()[index].getTableModelSource().getSource(); 
					}
				}
			});

			irefPanel.makeSelection(new ReferencePanelToModel.ISelectorExtend() {
				@Override
				public boolean isSelected(ReferencePanelToModel ref, int index) {
					if (ref.getModels()[index] != null) {
						return ref.getModels()[index].getTableModelSource().getScrolling();
					}
					else return false;
				}
				@Override
				public void storeValue(ReferencePanelToModel ref, int indexStore, int index) {
					ScrollingTools.this.modelScrolling[indexStore] = ref.getModels()[index]; 
				}
				@Override
				public void makeArray(ReferencePanelToModel ref, int countResult) {
					ScrollingTools.this.modelScrolling =  new TableModelDim[countResult];
				}
			});

			modelCumuled = irefPanel.makeSelection(new ReferencePanelToModel.ISelectorExtendGeneric<TableModelCumulPlugger>() {
				@Override
				public boolean isSelected(ReferencePanelToModel ref, int index) {
					return ref.getModels()[index] instanceof TableModelCumulPlugger;
				}
				@Override
				public TableModelCumulPlugger getValueToStore(ReferencePanelToModel ref, int index) {
					return (TableModelCumulPlugger)ref.getModels()[index];
				}
				@Override
				public TableModelCumulPlugger[] makeArray(ReferencePanelToModel ref, int countResult) {
					return new TableModelCumulPlugger[countResult];
				}
			});
			
			// The saved formulas share their index with modelCumuled.
			formulModelCumuled = new String[modelCumuled.length];
			for (int i=0; i<modelCumuled.length; i++) formulModelCumuled[i] = modelCumuled[i].equViewEnableDrawing.getFormule();
			
			updateSrollingTools(source, rangeMinMax, adjustLastScroll);
			// Must come after the private overload, which sets refPanel to null; otherwise
			// waitEndScrolling would get a null reference.
			this.refPanel = irefPanel;
		}

		/**
		 * Order matters: the cursor models are collected before computeScrollingPosition reads
		 * scrollingsStart.
		 */
		private void updateSrollingTools (Source[] sources, RangeMinMax rangeMinMax, boolean adjustLastScroll) {
			currentScroll = -1;
			this.refPanel = null;
			this.cursors = null;
			this.source = sources;
			this.rangeMinMax = rangeMinMax;
			this.adjustLastScroll = adjustLastScroll;
			// The cursor action is built from the first source only; a tab without a source
			// has none.
			if (sources != null && sources.length > 0) {
				this.cursors  = new CursorScanningAction(((SourceEx)sources[0]).getSMPeer());
			}
			initListModelCursor();
			computeScrollingPosition();
		}
		
		/**
		 * An end cursor is added whenever the start cursor is non-null, so both arrays have the
		 * same length and pair by index. The source array must be non-null here.
		 */
		private void initListModelCursor () {
			List<ModelCurseurScrolling> listModelScrollStart = new ArrayList<ModelCurseurScrolling>();
			List<ModelCurseurScrolling> listModelScrollEnd = new ArrayList<ModelCurseurScrolling>();
			listModelScrollStart.clear();
			listModelScrollEnd.clear();
			this.scrollingsStart = null;
			this.scrollingsEnd = null;
			for (Source s : source) {
				if (s.getModelNDCurseurScrollingDebut() != null) {
					listModelScrollStart.add((ModelCurseurScrolling)s.getModelNDCurseurScrollingDebut());
					listModelScrollEnd.add((ModelCurseurScrolling)s.getModelNDCurseurScrollingFin());
				}
			}
			this.scrollingsStart = listModelScrollStart.toArray(new ModelCurseurScrolling[listModelScrollStart.size()]);
			this.scrollingsEnd = listModelScrollEnd.toArray(new ModelCurseurScrolling[listModelScrollEnd.size()]);
		}
		
		/**
		 * A null range is replaced by computeRangeMinMaxScanningAxis. The window depth is the gap
		 * between the first source's end and start cursors, and count = floor(range / depth) + 1.
		 * Example: min 0, max 90, start 10, end 35 gives depth 25 and 4 windows [0,25] [25,50]
		 * [50,75] [75,100]; with adjustLastScroll the last one becomes [75,90].
		 */
		private void computeScrollingPosition () {
			
			if (this.rangeMinMax == null) this.rangeMinMax = computeRangeMinMaxScanningAxis();

			if (scrollingsStart.length > 0) {
				double scrollDepth = scrollingsEnd[0].getPos()-scrollingsStart[0].getPos();
				double maxDepth = rangeMinMax.max - rangeMinMax.min;
				this.nbScroll = (int)(maxDepth / scrollDepth)+1;
	
				this.scrollingPosition = new ScrollingPosition(nbScroll);
				scrollingPosition.posMin[0] = rangeMinMax.min;
				scrollingPosition.posMax[0] = rangeMinMax.min + scrollDepth;
				// The loop below starts at 1, so a single window needs its own adjustment here.
				if (nbScroll == 1 && adjustLastScroll) scrollingPosition.posMax[0] = rangeMinMax.max;
	
				for (int i=1; i<nbScroll; i++) {
					scrollingPosition.posMin[i] = scrollingPosition.posMin[i-1] + scrollDepth;
					scrollingPosition.posMax[i] = scrollingPosition.posMax[i-1] + scrollDepth;
					if (i == nbScroll-1 && adjustLastScroll) scrollingPosition.posMax[i] = rangeMinMax.max;
				}
			}
			else {
				// Without cursors there is one window covering the whole range.
				this.nbScroll = 1;
				this.scrollingPosition = new ScrollingPosition(nbScroll);
				scrollingPosition.posMin[0] = rangeMinMax.min;
				scrollingPosition.posMax[0] = rangeMinMax.max;
			}
			
		}
		
		/**
		 * Puts back the formulas saved by updateSrollingTools, undoing the window filters set by
		 * execScrolling.
		 */
		protected void resetScrolling () {
			for (int i=0; i<modelCumuled.length; i++) modelCumuled[i].equViewEnableDrawing.setFormule(formulModelCumuled[i]);
		}
		
		public void startScrolling() {
			resetScrolling();
		}
		
		/**
		 * After restoring, each plugger is refired so its view redraws without the window filter;
		 * any exception is printed and the loop stops.
		 */
		public void stopScrolling() {
			resetScrolling();
			try {
				for (TableModelCumulPlugger plugger : modelCumuled) {
					fireFullTableModel(plugger);
				}
			}
			catch (Exception e) { e.printStackTrace(); }
		}
		
		/**
		 * Runs the changes through ToolThread.tryRunAndWait, then flushes AWT events. It moves
		 * each start and end cursor to the window bounds, puts every source's scanning cursor at
		 * the window middle, sets each plugger's filter and refires it, then refires the scrolling
		 * models. Example: window [25,50] gives middle 37.5 and the formula (PrimaryAxisCurrent >
		 * 25.0) && (PrimaryAxisCurrent < 50.0).
		 */
		public void execScrolling (final int numStep) {
			
				ToolThread.tryRunAndWait(new Runnable() {
					@Override
					public void run() {
						for (int i=0; i<scrollingsStart.length; i++) {
							final int idx = i;
							scrollingsStart[idx].setPosLight(scrollingPosition.posMin[numStep]);
							scrollingsEnd  [idx].setPosLight(scrollingPosition.posMax[numStep]);
						}
						// cursors is null when there are no sources, but then this loop has
						// nothing to visit.
						for (Source s : source) cursors.setPositionCursorScanningDirect(scrollingPosition.getMiddle(numStep), s);		            
						for (TableModelCumulPlugger plugger : modelCumuled) {
                            String pmin = String.valueOf(scrollingPosition.posMin[numStep]);
                            String pmax = String.valueOf(scrollingPosition.posMax[numStep]);
                            // The bounds are strict, so a sample exactly on a window edge is drawn
                            // in neither neighbouring window.
                            String pfor = "(PrimaryAxisCurrent > "+pmin+") && (PrimaryAxisCurrent < "+pmax+")"; 
							plugger.equViewEnableDrawing.setFormule(pfor);
							fireFullTableModel(plugger);
						}
						for (TableModelDim tmd : modelScrolling) {
							fireFullTableModel(tmd);
						}
					}
				});
				ToolThread.flushAWTEvents();
		}
		
		/**
		 * Only records the step; execScrolling() with no argument later uses it.
		 */
		public void readyToScrolling (final int numStep) {
			currentScroll = numStep;
		}
		
		public void execScrolling () {
			execScrolling (currentScroll);
		}

        /**
         * Waits on the panel reference kept by updateSrollingTools; the boolean result of
         * waitEndDrawing is dropped, and stopWanted lets another thread cancel the wait.
         */
        public void waitEndScrolling(double timeOutInSeconde, Boolref stopWanted) {
                waitEndDrawing (refPanel, timeOutInSeconde, stopWanted);
                ToolThread.flushAWTEvents();
        }

        public void waitEndScrolling(double timeOutInSeconde) {
                waitEndDrawing (refPanel, timeOutInSeconde, null);
                ToolThread.flushAWTEvents();
        }

        public ModelCurseurScrolling[] getModelCurseurScrollingStart() {
			return scrollingsStart;
		}

		public ModelCurseurScrolling[] getModelCurseurScrollingEnd() {
			return scrollingsEnd;
		}

		public ScrollingPosition getScrollingPosition () {
			return scrollingPosition;
		}

		public int getNbScroll() {
			return nbScroll;
		}

	}

	/**
	 * An immutable pair of bounds along the scanning axis.
	 */
	public static class RangeMinMax {
		public final double min, max; 
		public RangeMinMax (double min, double max) {
			this.min = min;
			this.max = max;
		}
	}
	
	/**
	 * posMin[i] and posMax[i] bound window i; both arrays have nbScroll entries.
	 */
	public static class ScrollingPosition {
		public final double[] posMin, posMax;
		public ScrollingPosition (int nbScroll) {
			posMin = new double[nbScroll];
			posMax = new double[nbScroll];
		}
		public double getMiddle(int step) {
			return (posMax[step]+posMin[step])/2;
		}
		public int getNbScroll() {
			return posMin.length;
		}
	}

	public static class CursorScanningAction {

		private final TableModelCurseur tableModelCurseur;

		public CursorScanningAction (SourceManager m2m_SourceManager) {
			// Binds to the cursor model of source 0 of the given manager; the getter and the
			// one-argument setter act on that cursor only.
			tableModelCurseur = (TableModelCurseur)m2m_SourceManager.getSources(0).getTableModelCurseur();
		}

		public double getPositionCursorScanning () {
			return tableModelCurseur.getXCour();
		}
		
		/**
		 * Writes the value straight into two entries of the cursor's position array rather than
		 * through setXCour, so no PropertyVetoException can occur here.
		 */
		public void setPositionCursorScanningDirect (double value, Source s) {
            ((TableModelCurseur) s.getTableModelCurseur()).getPos()[0] = value;
            ((TableModelCurseur) s.getTableModelCurseur()).getPos()[21] = value;
		}
		
		/**
		 * A veto is printed and swallowed, so callers cannot tell whether the position was
		 * accepted.
		 */
		public void setPositionCursorScanning (double value) {
			try {
				tableModelCurseur.setXCour(value);
			} 
			catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
		
        public void setPositionCursorScanning(double value, Source s) {
                try {
                        ((TableModelCurseur) s.getTableModelCurseur()).setXCourUSNoLink(value);
                }
                catch (PropertyVetoException e) {
                        e.printStackTrace();
                }
        }

	}

	/**
	 * Goes from the application's acquisition result to its current editor and returns that
	 * editor's selected tab; returns null when there is no result or no editor.
	 */
	public static DndDivisiblePanel getSelectedComponent () {
		ResultatAcquisitionEx rex = (ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition(); 
		if (rex == null) return null;
		ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)rex.getCurrentComponentEditor();
		if (editor == null) return null;
		return (DndDivisiblePanel)editor.getScreenPanes().getSelectedComponent();
	}

	/**
	 * Returns null for views that are not DPanelView2D_M2K, or whose inner 2D panel is missing.
	 */
	public static ViewsStatusIteractor getViewsStatusIteractor(PanelView_M2K panel) {
		if (panel instanceof DPanelView2D_M2K) {
			if (((DPanelView2D_M2K)panel).getPanelView2D()!=null)
				return ((DPanelView2D_M2K)panel).getPanelView2D().getViewsStatusIteractor();
		}
		return null;
	}
	
	/**
	 * Non-null while the watcher runs; testWaittingEndDrawingTableModel returns at once in that
	 * case, so only one watcher is started through it.
	 */
	private static Thread thWatching;
	/**
	 * The daemon watcher loops without end: it rebuilds the reference from the selected tab, marks
	 * each view Running or Nothing from its drawing state, polls every 100 ms until all are
	 * performed, pauses 250 ms and starts again. It stops only on an exception.
	 */
	public static void testWaittingEndDrawingTableModel () {
		if (thWatching != null) return;
		thWatching = new Thread() {
			
			@Override
			public void run() {
				try {
					while (true) {
						ReferencePanelToModel refp = new ReferencePanelToModel(getSelectedComponent());
						PanelView_M2K[] views        = refp.getViews();
						TableModelDim[] models       = refp.getModels();
						SyncGraphic[]   sgraphs      = refp.getModelSyncGraph();
						boolean[]       performs     = new boolean[sgraphs.length];
						for (int i=0; i<models.length; i++) {
							if (sgraphs[i] != null) {
								performs[i] = sgraphs[i].isPerformed();
								ViewsStatusIteractor viewIter = getViewsStatusIteractor(views[i]);
								if (viewIter != null) viewIter.setStateViewer(performs[i] ? ViewsStatusIteractor.Status.Nothing:ViewsStatusIteractor.Status.Running);
							}
						}
						while (true) {
							boolean exist = true;
							for (int i=0; i<models.length; i++) {
								if (sgraphs[i] != null) {
									if (sgraphs[i].isPerformed() != performs[i]) {
										performs[i] = sgraphs[i].isPerformed();
										ViewsStatusIteractor viewIter = getViewsStatusIteractor(views[i]);
										if (viewIter != null) viewIter.setStateViewer(performs[i] ? ViewsStatusIteractor.Status.Nothing:ViewsStatusIteractor.Status.Running);
									}
									exist &= performs[i];
								}
							}
							if (exist) break;
							ToolThread.sleep(100);
						}
						ToolThread.sleep(250);
					}
				} 
				catch (Exception e) {
					MonitorException.inspect(e);
				}
				finally {
					// Cleared first so a new watcher can be started; then every view of the
					// current tab is reset to Nothing.
					thWatching = null;
					PanelView_M2K[] views        = new ReferencePanelToModel(getSelectedComponent()).getViews();
					for (PanelView_M2K view : views) {
						ViewsStatusIteractor viewIter = getViewsStatusIteractor(view);
						if (viewIter != null) viewIter.setStateViewer(ViewsStatusIteractor.Status.Nothing);
					}
				}
			}

		};
		thWatching.setDaemon(true);
		thWatching.start();
	}
	
	/**
	 * Polls every 100 ms and returns true once every model implementing IRasterizableSyncGraphic
	 * is performed. A timeout of zero or less waits without limit; for example 3 gives a deadline
	 * of now + 3000 ms. It returns false on timeout (logging each pending graphic), on
	 * cancellation through stopWanted, or on an exception.
	 */
	public static boolean waitEndDrawing (final ReferencePanelToModel refPanel, final double timeOutInSeconde, Boolref stopWanted) {
		final MonitorDebug     debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
		final MonitorDebug     deb1  = MonitorDebug.getInstanceMonitor("DebugTableModelSync");
		final MonitorDebugEvent start = null;
		final TableModelDim[] models = refPanel.getModels();
		try {
			long timeStart = System.currentTimeMillis();
			long timeOut = 0;
			if (timeOutInSeconde > 0) timeOut = (long)(timeStart + timeOutInSeconde*1000);
			// The throw is caught below, so a caller on the event thread gets false plus a logged
			// exception; waiting there would block the repaints being waited for.
			if (SwingUtilities.isEventDispatchThread()) throw new RuntimeException("AWT Thread is not permit");
			for (;;) {
				// Sleeping before the first check means even already finished models return only
				// after about 200 ms.
				ToolThread.sleep(100);
				boolean exist = true;
				for (TableModelDim model : models) {
					if (model instanceof IRasterizableSyncGraphic) exist &= ((IRasterizableSyncGraphic)model).getSyncGraphic().isPerformed();
				}
				if (exist) {
					// The extra pause and flush let repaints queued by the finished drawing run
					// before returning.
					ToolThread.sleep(100);
					ToolThread.flushAWTEvents();
					return true;
				}
				if (timeOut != 0 && System.currentTimeMillis() > timeOut) {
					for (TableModelDim model : models) {
						if (model instanceof IRasterizableSyncGraphic) 
							if (!((IRasterizableSyncGraphic)model).getSyncGraphic().isPerformed())
								deb1.Info("wait:"+((IRasterizableSyncGraphic)model).getSyncGraphic().getInfo()).startBy(start);
					}
					return false;
				}
				// Cancellation is checked after completion and timeout, so a request only takes
				// effect in a pass where drawing is still pending.
				if (stopWanted != null && stopWanted.booleanValue()) {
					deb1.Info("canceled").startBy(start);
					return false;
				}
			}
		} 
		catch (Exception e) {
			debug.exception(e); 
			return false;
		}
	}

	/**
	 * Same wait without a way to cancel.
	 */
	public static boolean waitEndDrawing (final ReferencePanelToModel refPanel, final double timeOutInSeconde) {
		return waitEndDrawing (refPanel, timeOutInSeconde, null);
	}

	/**
	 * rotate an image
	 */
	public static BufferedImage rotate(BufferedImage img, double angle){
		// The output keeps the source size and type, and rotates by angle in radians about the
		// centre, so corners rotated outside the frame are cut off.
		int w = img.getWidth();
		int h = img.getHeight();
		BufferedImage dimg = new BufferedImage(w, h, img.getType());
		Graphics2D g = dimg.createGraphics();
		g.rotate(angle, w/2, h/2);
		g.drawImage(img, null, 0, 0);
		return dimg;
	}

	/**
	 * For each index up to getRafalesLength, a strip starts at offsetColonne plus that index's
	 * scanning offset and spans nbColonne * pasColonne. Example: offset 10, offsets 0 and 50, 100
	 * columns of 0.5 give [10,60] and [60,110], so the range is 10 to 110. With no entries the
	 * result is +infinity to -infinity.
	 */
	public static RangeMinMax computeRangeMinMaxScanningAxis () {
		ResultatAcquisition resAcqui = M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
		SourceManagerEx sm      = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
		double offsetColonne = resAcqui.getOffsetColonne();
		double pasColonne    = resAcqui.getPasColonne();
		int nbColonne        = resAcqui.getNbColonne();
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		int nbRaf = sm.getRafalesLength();
		for (int i=0; i<nbRaf; i++) {
			double minCour = offsetColonne + sm.getOffsetCartoScanning(i);
			if (minCour < min) min = minCour;
			double maxCour = minCour+nbColonne*pasColonne;
			if (maxCour > max) max = maxCour;
		}
		return new RangeMinMax(min, max);
	}

	public static void saveComponent(final Component comp, final String fileName) throws IOException {
		DndDivisiblePanel dndDivisiblePanel = null;
		if (comp instanceof DndDivisiblePanel) dndDivisiblePanel = (DndDivisiblePanel)comp;
		// Any component that is not a DndDivisiblePanel is ignored without writing a file.
		if (dndDivisiblePanel == null) return;
		ReferencePanelToModel reference = new ReferencePanelToModel(dndDivisiblePanel);
		BufferedImage b = new BufferedImage(dndDivisiblePanel.getWidth(), dndDivisiblePanel.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = b.createGraphics();
		// Paints the whole panel first; the graduation panels of each 2D view are then painted on
		// their own and drawn over it.
		dndDivisiblePanel.paint(g2d);
		for (PanelView_M2K d : reference.getViews()) {
			if (d instanceof DPanelView2D_M2K) {
				DPanelView2D dPanelView2D = ((DPanelView2D_M2K)d).getPanelView2D();
				DPanelView2D.JPanelGraduation panelVertical = dPanelView2D.getPanelGraduationVertical();
				if (panelVertical.getWidth() != 0 && panelVertical.getHeight() != 0) {
					Rectangle rV = SwingUtilities.getLocalBounds(panelVertical);
					// Converts the graduation bounds into the root panel's coordinates so the
					// overlay lands where it appears on screen.
					rV = SwingUtilities.convertRectangle(panelVertical, rV, dndDivisiblePanel);
					BufferedImage bV = new BufferedImage(panelVertical.getWidth(), panelVertical.getHeight(), BufferedImage.TYPE_INT_RGB);
					Graphics2D gV = bV.createGraphics();
					panelVertical.paint(gV);
					g2d.drawImage(bV, null, rV.x, rV.y);
					DPanelView2D.JPanelGraduation panelHorizontal = dPanelView2D.getPanelGraduationHorizontal();
					// Nested inside the vertical check, so the horizontal graduation is drawn only
					// when the vertical one has a non-zero size.
					if (panelHorizontal.getWidth() != 0 && panelHorizontal.getHeight() != 0) {
						Rectangle rH = SwingUtilities.getLocalBounds(panelHorizontal);
						rH = SwingUtilities.convertRectangle(panelHorizontal, rH, dndDivisiblePanel);
						BufferedImage bH = new BufferedImage(panelHorizontal.getWidth(), panelHorizontal.getHeight(), BufferedImage.TYPE_INT_RGB);
						Graphics2D gH = bH.createGraphics();
						panelHorizontal.paint(gH);
						g2d.drawImage(bH, null, rH.x, rH.y);
					}
				}
			}
		}
		DFile file = new DFile(fileName);
		FileOutputStream out = new FileOutputStream(file);
		// Encodes as JPEG whatever the file name's extension is.
		ImageIO.write(b, "jpg", out);
		out.close();
		reference = null;
	}
	
	/**
	 * Clears the cached raster or echo data of the known model types before firing structure and
	 * data changes, so listeners rebuild from scratch; a null model is ignored.
	 */
	public static void fireFullTableModel (TableModelDim tmd) {
		if (tmd != null) {
			if (tmd instanceof RasterizableNDEx) ((RasterizableNDEx)tmd).clearRaster();
			if (tmd instanceof TableModelCscan) ((TableModelCscan)tmd).resetEchoesData();
			if (tmd instanceof TableModelBscan) ((TableModelBscan)tmd).resetEchoesData();
			tmd.fireTableStructureChanged();
			tmd.fireTableDataChanged();
		}
	}
	
   public static void redrawAllviews () {
       // With no selected tab the reference is empty and nothing is redrawn; null models are
       // skipped by fireFullTableModel.
       ReferencePanelToModel refp = new ReferencePanelToModel(getSelectedComponent());
       TableModelDim[] tmds = refp.getModels();
       for (TableModelDim t : tmds) fireFullTableModel(t); 
   }

}
