/*
 * Holds one end of a pair of scrolling cursors, start or end, that bound a window inside [min,
 * max] for a SourceEx. The source names which instance is the start and which is the end, and each
 * instance checks this to pick its role. setValue checks the new position against the other
 * cursor, stores it through setPos and tells the source. A debounce thread then waits until
 * requests stop for 400 ms and refreshes every scrolling C-scan and B-scan table model on the
 * Swing thread. Reading or writing the start position also redraws the window, as percentages,
 * into every 2D view panel of the current result editor.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.panels.DndDivisiblePanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.ResultatAcquisitionEditor;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.SourceManager;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.SwingUtilities;

public class ModelCurseurScrolling extends PointNDImplEx implements GroupedObject {
    SourceEx sourceEx = null;
    /**
     * Holds a single coordinate: pos[0] is the cursor position, and getValue() returns this array
     * itself.
     */
    double[] pos = new double[1];

    double pos0 = 0.0;
    /**
     * Range the cursor may move in; it also serves as the 0–100 % scale for the drawn slider and
     * for setPositionPCent.
     */
    double min = 0.0, max = 0.0;

    /**
     * Resolves each dimension id through DimensionManager. A failure in setDimensions is reported
     * through AppliException.process, and the object is still built with its source and range.
     */
    public ModelCurseurScrolling(SourceEx s, String[] dimIds, double min, double max) {
        DataDimension[] dd = new DataDimension[dimIds.length];
        for (int dimIndex = 0; dimIndex < dimIds.length; dimIndex++) {
            dd[dimIndex] = DimensionManager.getDimensionById(dimIds[dimIndex]);
        }
        try { setDimensions(dd); } catch(Exception e) { new AppliException(e).process(); }
        sourceEx = s;
        this.min = min;
        this.max = max;
    }

    /**
     * The "_SCROLLING" suffix gives these cursors a group name apart from the plain cursor group,
     * which is the source name plus CURSEUR_NAME.
     */
    public String getGroupName() { return sourceEx.getNameSrc() + TableModelSourceEx.CURSEUR_NAME + "_SCROLLING"; }

    /**
     * The dimension index is ignored, since the cursor has a single position; the read also
     * refreshes the slider view through getPos.
     */
    public double getValue(int dim) {
        return getPos();
    }

    public double[] getValue() { return pos; }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    /**
     * Returns without effect while acquisition is running or when p equals the current position.
     * Otherwise the move is checked according to whether this is the start or end cursor, and a
     * delayed refresh of the scrolling views is scheduled.
     */
    public void setValue(int idim, double p) throws PropertyVetoException {
        SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(sourceEx);
        if (sm.getEnAcquisition()) return;

        if (pos[idim] != p) {
            // Largest absolute gap between the scanning offsets of any two salvos, or 0 with one
            // salvo or none. For offsets 0, 5 and 12 it is 12, so with the start at 10 the end
            // must be above 22.
            double ecartementMax = 0.0;
            if (sm.getRafalesLength() > 1) {
                ecartementMax = Math.abs(sm.getOffsetCartoScanning(1) - sm.getOffsetCartoScanning(0));
                for (int i = 0; i < sm.getRafalesLength(); i++) {
                    double offsetCour1 = sm.getOffsetCartoScanning(i);
                    for (int j = i + 1; j < sm.getRafalesLength(); j++) {
                        if (Math.abs(sm.getOffsetCartoScanning(j) - offsetCour1) > ecartementMax)
                            ecartementMax = Math.abs(sm.getOffsetCartoScanning(j) - offsetCour1);
                    }
                }
            }

            // Moving the start cursor drags the end cursor by the same delta, so the window width
            // is kept. A start value at or beyond the end, outside [min, max], or that would push
            // the end past max, is ignored.
            if (sourceEx.getModelNDCurseurScrollingDebut() == this) {
                double valFin = ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingFin()).getPos();
                if (p >= valFin) return;
                else if (p < min) return;
                else if (p > max) return;
                else if (p > max - (valFin - pos[idim])) return;
                // Example: start 10, end 30, max 100; p = 20 moves the end to 40, while p = 85 is
                // refused because 85 > 100 − 20.
                double oldPos = pos[idim];
                setPos(p);
                ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingFin()).setPos(valFin + (pos[idim] - oldPos));
            } else if (sourceEx.getModelNDCurseurScrollingFin() == this) {
                double valDebut = ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingDebut()).getPos();
                // The end cursor alone is not dragged. It must stay more than ecartementMax beyond
                // the start so the window is wider than the largest salvo offset gap.
                if (p <= (valDebut + ecartementMax)) return;
                else if (p < min) return;
                else if (p > max) return;
                setPos(p);
            }

            // Debounce: the first move starts a waiting thread, and later moves only extend its
            // wait, so a fast drag triggers one refresh.
            if (threadWait == null) {
                threadWait = new ThreadWait();
                threadWait.start();
            } else threadWait.addSleep();
        }
    }

    ThreadWait threadWait = null;
    /**
     * Sleeps in 400 ms steps until a step passes with no addSleep call, then refreshes all
     * scrolling table models once on the event dispatch thread. Any exception, including an
     * interrupt, ends the thread silently.
     */
    public class ThreadWait extends Thread {
        boolean addSleep = true;

        public void addSleep() {
            addSleep = true;
        }

        public void run() {
            try {
                // wait until no new request arrived during the last 400 ms
                while (addSleep) {
                    addSleep = false;
                    Thread.sleep(400);
                }
                // Cleared before the refresh so that a move arriving during the refresh starts a
                // new thread rather than extending this finished one.
                threadWait = null;
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        try {
                            // Redraw is suspended while the models fire, so the graphics are
                            // repainted once at the end; the finally block restarts redraw even if
                            // firing fails.
                            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
                            fireAll();
                        } finally {
                            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
                        }
                    }
                });
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * Applies each component in order through setValue(int, double), so each one gets the same
     * range checks.
     */
    public void setValue(double[] p) throws PropertyVetoException {
        for (int i = 0; i < p.length; i++) {
            setValue(i, p[i]);
        }
    }

    /**
     * Stores the position without range checks, then publishes it to the source under the start or
     * end property name and setter. An instance that is neither cursor of its source only updates
     * itself. A veto is ignored and leaves the local position already changed.
     */
    public void setPos(double val) {
        setPosLight(val);

        try {
            if (sourceEx.getModelNDCurseurScrollingDebut() == this) {
                sourceEx.firePropertyChange("curseurScrollingPositionDebut", null, new Double(pos[0]));
                sourceEx.setCursorScrollingPosDeb(val);
            } else if (sourceEx.getModelNDCurseurScrollingFin() == this) {
                sourceEx.firePropertyChange("curseurScrollingPositionFin", null, new Double(pos[0]));
                sourceEx.setCursorScrollingPosFin(val);
            }
        } catch (PropertyVetoException e) {
        }
    }

    /**
     * Changes the position and slider drawing only, without notifying the source.
     */
    public void setPosLight(double val) {
        pos[0] = val;
        updateScrollingView();
    }

    /**
     * Does nothing off the event dispatch thread, or when there is no data, acquisition, result,
     * editor or end cursor.
     */
    public void updateScrollingView() {
        if (! SwingUtilities.isEventDispatchThread()) return;
        M2kData m = M2k.getIhmStatic().getM2kData();
        if (m == null) return;
        if (m.getAcquisition() == null) return;
        if (m.getAcquisition().getResultatAcquisition() == null) return;
        ResultatAcquisitionEditor editor = (ResultatAcquisitionEditor)
                (((ResultatAcquisitionEx)m.getAcquisition().getResultatAcquisition())).getCurrentComponentEditor();
        if (editor == null) return;

        ModelCurseurScrolling scrollDebut = (ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingDebut();
        ModelCurseurScrolling scrollFin = (ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingFin();

        if (scrollFin == null) return;

        // Only the start cursor draws, using the end cursor's position as well, so one call draws
        // the whole window.
        if (scrollDebut == this) {
            double valDebut = pos[0];
            double valFin = scrollFin.getPos();

            // Positions become percentages of the range: with min 0, max 200, start 50 and end 150
            // the slider is drawn from 25 % to 75 %.
            double beginPCent = 100.0 * (valDebut - min) / (max - min);
            double finPCent = 100.0 * (valFin - min) / (max - min);

            int numSource = sourceEx.getOccNum();

            Component[] allComp = editor.getDndDivisiblePanel();

            for (int i = 0; i < allComp.length; i++) {
                if (allComp[i] instanceof DndDivisiblePanel) {
                    drawSliderToView((DndDivisiblePanel)allComp[i], numSource, beginPCent, finPCent);
                }
            }
        }
    }

    /**
     * Each read also redraws the slider when called on the Swing thread, because
     * updateScrollingView runs first.
     */
    public double getPos() {
        updateScrollingView();
        return pos[0];
    }

    /**
     * Walks every source of this source's manager and each nested table model source flagged for
     * scrolling. It resets echo data and fires a structure change only for C-scan and B-scan
     * models, so they rebuild for the new window.
     */
    public void fireAll() {
        SourceManagerEx sm = (SourceManagerEx)SourceManager.getSourceManager(sourceEx);

        for (int numSource = 0; numSource < sm.getSourcesLength(); numSource++) {
            SourceEx currentSource = ((SourceEx)sm.getSources(numSource));
            for (int i = 0; i < currentSource.getTableModelSourcesLength(); i++) {
                for (int j = 0; j < currentSource.getTableModelSources(i).getTableModelSourcesLength(); j++) {
                    if (currentSource.getTableModelSources(i).getTableModelSources(j).getScrolling()) {
                        if (currentSource.getTableModelSources(i).getTableModelSources(j).getTableModel() != null) {
                            DimensionedTableModel dtm = currentSource.getTableModelSources(i).getTableModelSources(j).getTableModel();
                            if (dtm instanceof TableModelCscan) {
                                ((TableModelCscan)dtm).resetEchoesDataLight();
                                ((TableModelCscan)dtm).doFireStructureChanged();
                            } else
                                if (dtm instanceof TableModelBscan) {
                                    ((TableModelBscan)dtm).resetEchoesDataLight();
                                    ((TableModelBscan)dtm).doFireStructureChanged();
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Visits the split-panel tree depth first, left or top, then right or bottom, then the center,
     * and draws the slider in each 2D view found.
     */
    private void drawSliderToView(DndDivisiblePanel d, int numSource, double beginPCent, double finPCent) {
        if (d.getPanelLeftOrTop() != null) {
            drawSliderToView(d.getPanelLeftOrTop(), numSource, beginPCent, finPCent);
        }
        if (d.getPanelRightOrBottom() != null) {
            drawSliderToView(d.getPanelRightOrBottom(), numSource, beginPCent, finPCent);
        }
        if (d.getComponentCenter() != null) {
            if (d.getComponentCenter() instanceof DPanelView2D_M2K) {
                DPanelView2D_M2K panel = (DPanelView2D_M2K) d.getComponentCenter();
                panel.drawSliderToViewScrolling(numSource, beginPCent, finPCent);
            }
        }
    }

    /**
     * Shifts the window by diffPCent percent of the range, clamped so the window stays inside
     * [min, max]. With min 0, max 200, start 50 and end 150, +10 moves the start to 70 and,
     * through setValue, the end to 170. +80 is clamped to 100.
     */
    public void setPositionPCent(double diffPCent) {
        double valDebut = ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingDebut()).getPos();
        double valFin = ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingFin()).getPos();

        double val = valDebut + (diffPCent) * (max - min) / 100.0;
        val = Math.max(val, min);
        val = Math.min(val, (max - (valFin - valDebut)));

        try {
            ((ModelCurseurScrolling)sourceEx.getModelNDCurseurScrollingDebut()).setValue(0, val);
        } catch (Exception e) { }
    }

    /**
     * Only replaces the bounds; current positions are neither clamped nor redrawn here.
     */
    public void setMinMax(double minV, double maxV) {
        min = minV;
        max = maxV;
    }
}
