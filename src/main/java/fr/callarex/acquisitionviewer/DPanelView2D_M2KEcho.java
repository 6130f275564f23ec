/*
 * Builds a one-dimensional echo curve viewer that sits beside a 2D image and reduces the image's
 * echo data along one axis (U or V, optionally limited to a gate or a zone). createEditor keeps
 * the image panel, records its corner, registers a master CurveModel (and, when superposeDA is on,
 * a slave distance model) in the image's model collection, then builds a DPanelView2D for the
 * curve and makes it the panel. On each redraw the viewer calls CurveModel.getArrayValues to get
 * the abscissae xs and the values ws, and a cursor property event moves a single mark whose label
 * getMarkLabels formats. The outer fields covering, superposeDA, curveId, cornerAtCreation and the
 * two model references are shared by the models, the toolbar listeners and the plug, unplug and
 * reset handlers, which rebuild or tear down the models through createModels() and
 * destroyModels().
 */
package fr.callarex.acquisitionviewer;

import fr.pelnenia.civavisu.core.util.RayPath3D;
import fr.pelnenia.xtools.geom.g1d.Interval;
import fr.pelnenia.xtools.geom.g2d.RectangularArea;
import fr.ralbetor.amplification.IAmplification;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.Model2dMarkable;
import fr.ralbetor.dimension.ModelGate;
import fr.ralbetor.dimension.ModelZone;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.dimension.implextend.IntervalNDImplEx;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.dimension.support.ModelArray2DStepped;
import fr.ralbetor.dimension.support.ModelArray2DWindowsed;
import fr.ralbetor.graphic.IGraphicEchoDyn;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.model.ModelFactory;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.modelextend.ModelDataTypeSupport;
import fr.m2m.modelextend.ModelNdContainerCollection;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.tools.ToolBar;
import fr.callarex.application.Calibration.algodacnumcurve.IIBSTSrc;
import fr.callarex.application.Calibration.algodacnumcurve.IbstViewContext;
import fr.callarex.application.Calibration.algodacnumcurve.UVGateAlgo;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.application.PublicNames;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.USModel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class DPanelView2D_M2KEcho extends DPanelView2D_M2K {
    private static final DresourceBundle res = DresourceBundle.getBundle(DPanelView2D_M2KEcho.class);

    /**
     * Prefix of the message thrown when the image origin or cornerAtCreation is neither 0 nor 2,
     * the only two corners that getImageDimId and getCurveViewerPositionOrigine handle.
     */
    private static String imagePositionOrigineUnsupported = "unsupported image position origine : ";

    /** W_FU id. */
    public static final int W_FU = 0;
    /** W_FV id. */
    public static final int W_FV = 1;
    /** W_FU_GATE id. */
    public static final int W_FU_GATE = 2;
    /** W_FV_GATE id. */
    public static final int W_FV_GATE = 3;
    /** W_FU_ZONE id. */
    public static final int W_FU_ZONE = 4;
    /** W_FV_ZONE id. */
    public static final int W_FV_ZONE = 5;

    /**
     * Axis insets given to every curve viewer that createCurveViewer builds.
     */
    private transient Insets defaultInsets = new Insets(21, 21, 21, 22);

    /**
     * Created by buildToolBarTools only when the master echoable offers covering; the cover
     * listener swaps its icon and tooltip, so that listener expects this button to exist.
     */
    private transient JButton buttonCover;
    private transient JButton buttonSuperposeDA;

    // models :
    private transient CurveModel masterCurveModel;
    /**
     * Second curve drawn over the master when superposeDA is on; it always shows distances
     * computed from sample ids, and it is null while the overlay is off.
     */
    private transient CurveModel slaveCurveModel;

    /**
     * Formats mark label values with two decimals.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    // id of curve represented by the curveModel : W_FU, W_FV, ...
    private int curveId = -1;
    /**
     * Image corner recorded at creation; getImageDimId throws unless it is 0 or 2, so it must be
     * set, by createEditor or setCornerAtCreation, before any model or dimension lookup.
     */
    private int cornerAtCreation = -1;

    /**
     * Chooses how the short[][] echo data is indexed in getArrayValues: true reads uvs[u][v -
     * uoffset], with one row per U position, and false reads uvs[v][u].
     */
    private boolean dataFormatedUV = true;
    /**
     * When true, ws keeps its previous values between calls and new data is merged into them
     * instead of replacing them, and resetLight returns without clearing anything, so the envelope
     * survives structure changes.
     */
    private boolean covering = false;
    /**
     * Read by createSlaveModel, which only builds the slave model while this flag is true.
     */
    private boolean superposeDA = false;

    /**
     * Returns null until createMasterModel has run; getMasterDataDimensions, computeBounds and
     * getCurveModelName all depend on this lookup, so they only work after the master model
     * exists.
     */
    private ModelNdEchoable getMasterModelNdEchoable() {
        if (masterCurveModel == null) {
            return null;
        }
        return masterCurveModel.getModelNdEchoable();
    }

    /**
     * Builds the curve viewer while panelView2D still refers to the image panel: converters,
     * selected layers, dimensions and unit groups are all read from the image first, and
     * setPanelView2D(vue1d) comes last, so moving it earlier would make those reads target the new
     * empty viewer. The master model must already exist, because curveDimensions comes from its
     * echoable and its length is read below.
     */
    private void createCurveViewer(int curveId) {
        DPanelView2D vue1d = new DPanelView2D();
        vue1d.setDataItemName(new String[] {"/graphicBag"});
        vue1d.setAxisInsets(defaultInsets);
        vue1d.setPositionOrigine(getCurveViewerPositionOrigine(curveId));

        // model dimensions sont celle de la courbe dans le cartouche :
        DataDimension[] curveDimensions = getMasterDataDimensions(curveId);
        vue1d.setDimensions(curveDimensions);

        ConvertersProvider cp = panelView2D.getUnitsConvertersProvider();
        vue1d.setUnitsConvertersProvider(cp);

        // layers changeable :
        Vector layersChangeable = new Vector();
        // ajouter les seuls layers selectionnes dans la vue de l'image qui soient
        // des curseurs :
        String layerName = null;
        // Only selected image layers whose names contain "Curseur" are copied, and only those
        // become changeable through the curve viewer's menu.
        ArrayList list = panelView2D.getVue().getSelectedLayers();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                layerName = (String)list.get(i);
                if (layerName != null && layerName.indexOf("Curseur") != -1) {
                    vue1d.addSelectedLayer(layerName);
                    layersChangeable.add(layerName);
                } // if( layerName != null )
            } // for( int i = 0; i < list.size(); i++ )
        } // if( list != null )

        // The grid layer is always shown but is not added to layersChangeable.
        layerName = "Quadrillage";
        vue1d.addSelectedLayer(layerName);

        // The same string that CurveModel.getGroupName returns, so the curve layer and the model
        // share one name; the "_MeasureArea" layer reuses it as a prefix.
        String curveModelLayerName = getCurveModelName(curveId);
        vue1d.addSelectedLayer(curveModelLayerName);

        vue1d.addSelectedLayer(curveModelLayerName + "_MeasureArea");

        // The viewer's interval is derived from the curve layer alone, not from the cursors or the
        // grid.
        vue1d.setLayersUsedForInterval(new String[] {curveModelLayerName});
        vue1d.getMenuInteractor().setLayersChangeable(layersChangeable);

        // Each curve dimension is looked up by name among the image dimensions to copy its unit
        // group; for example, if curve dimension 1 is image dimension 2, curveUnitsGroups[1]
        // becomes imageUnitsGroups[2]. A name missing from the image would give an index of -1
        // here.
        int nbv = curveDimensions.length;
        String[] imageUnitsGroups = panelView2D.getUnitGroups();
        String[] curveUnitsGroups = new String[nbv];
        int id;
        for (int i = 0; i < nbv; i++) {
            id = DataDimensionImplEx.getIndexDimByName(panelView2D.getDimensions(),
                    curveDimensions[i].getName());
            curveUnitsGroups[i] = imageUnitsGroups[id];
        }
        vue1d.setUnitGroups(curveUnitsGroups);
        // Also stores curveId on the outer panel, where getMask and the restore path in
        // createModels() read it.
        setCurveId(curveId);
        setPanelView2D(vue1d);

    }

    /**
     * CurveModel
     */
    public class CurveModel extends CurveArray2D implements GroupedObject, USModel,
            ModelDataTypeSupport, PropertyChangeListener, Model2dMarkable, ActionListener,
            ModelGate, ModelZone, ModelArray2DStepped, ModelArray2DWindowsed, IGraphicEchoDyn {

        /** curveId */
        private int curveId = -1;

        /** The bounds of measure area to use. */
        private IntervalNDImplEx bounds;

        /** To register x axis positions. */
        private double xs[];

        /**
         * Current curve values: amplitudes or distances, one per abscissa. In covering mode it
         * holds the running envelope, and the export action writes it as is.
         */
        private double ws[];
        /**
         * ws reordered by xsIndex so that its values line up with the sorted real-U abscissae in
         * xs; getMarkLabels reads it instead of ws whenever it is set.
         */
        private double wsOrdre[];
        /**
         * Permutation produced by trierTableau: xsIndex[i] is the original index of the value now
         * at xs[i]. It is non-null only after the real-U abscissa path has run.
         */
        private int xsIndex[];
        // id:s
        private int[] amaxSamples; // durant CSCAN : voie, apres : sample (profondeur)

        /**
         * When true, distances are computed from the amplitude max sample ids found during acquisition.
         */
        private boolean computeAmplitudeMaxSampleIds;

        /**
         * When true, distances are computed from amaxSamples, by amplitudeDistanceAlternativeModel.
         */
        private boolean computeDistancesFromSamples;
        /**
         * numDepthPts and the two counts below are read from the echoable lazily; each paired flag
         * says whether the cached value is current, and the setters and resetNumData clear the
         * flags so that the next use reads the value again.
         */
        private int numDepthPts;
        private boolean numDepthPtsUpdated;
        private int numBeginPts;
        private boolean numBeginPtsUpdated;
        private int digitDelayPt;
        private boolean digitDelayPtUpdated;

        // model collection contenant :
        private ModelNdContainerCollection modelCollection;
        /**
         * X range of the curve, set by computeBounds and used by updateX to turn a cursor position
         * into a point index.
         */
        private double minX, maxX;
        /**
         * Half a step on electronical axes and 0 otherwise; getArrayValues sets it while building
         * xs and updateX subtracts it from both ends of the range. It is -1 until the first
         * abscissa computation.
         */
        private double offsetX = -1;
        // proprietes de curseur utilisees comme X de la courbe :
        private String[] xPropertyCursorDependencys;
        /**
         * Set only for the sequence dimensions; updateX converts the cursor position through it
         * before mapping it onto the curve.
         */
        private UnitsConverter xUnitsConvertersCursorDependency;
        // marks location, in x values :
        private static final int MARKS_NB = 1;
        /**
         * Index into ws (or wsOrdre) of the single cursor mark, written by updateX.
         */
        private final int[] markXs = new int[MARKS_NB];
        private final String[] markLabels = new String[MARKS_NB];
        /**
         * Point count used by updateX; it stays -1 until updateX sees a non-zero count and keeps
         * its last value whenever the count is 0.
         */
        private int nbx = -1;
        /**
         * Set from outside by createMasterModel and createSlaveModel; it picks the W range in
         * computeBounds, the fill value in fillEmptyCells and the label path in getMarkLabels.
         */
        private boolean isDistance;
        private final ExportAction exportAction = new ExportAction();
        /**
         * Fixed at construction; the superposeDA listener uses it to choose between the scrolling
         * and the non-scrolling alternative model.
         */
        private final boolean scrolling;

        /**
         * Defaults cover the full signed 16-bit range; setAmplitudeRange replaces both, which
         * changes the W bounds and the scale used by toBinary and toPoint.
         */
        private int amplitudeMin = -32768;
        private int amplitudeMax = 32767;

        /**
         * CurveModel contructor
         * @param curveId
         * @param modelCollection
         */
        public CurveModel(int curveId, ModelNdContainerCollection modelCollection) {
            // Dimensions are left null here; createMasterModel and createSlaveModel call
            // setDimensions afterwards, which also fills in the cursor dependencies.
            super((DataDimension[])null);
            if (modelCollection == null) {
                throw new IllegalArgumentException("modelCollection required!");
            }
            this.modelCollection = modelCollection;
            this.curveId = curveId;
            // The collection must be an M2kModel, since it is cast here and again for consumer
            // notifications.
            scrolling = ((M2kModel)modelCollection).getScrolling();
        }

        @Override
        public double getEchoAmplitudeMax() {
            return (double)amplitudeMax;
        }

        @Override
        public double getEchoGateHeightPercent() {
            return getGateHeightPercent();
        }

        /**
         * Reads the echoable of this model's own collection, which for a slave can differ from the
         * master's echoable used by computeBounds.
         */
        private ModelNdEchoable getModelNdEchoable() {
            if (modelCollection == null) {
                return null;
            }
            return modelCollection.getModelNdEchoable();
        }

        /**
         * Wraps the model in a new container and registers it, optionally notifying the consumer
         * with the curve's mask, then places the mark at the current cursor. getXCursorPosition
         * reads xPropertyCursorDependencys[0], so setDimensions must be called before this. A
         * PropertyVetoException is rethrown unchecked.
         */
        private void addToModelCollection(boolean consumerNotification) {
            try {
                ModelNdContainer container = ModelFactory.createModelNdContainer();
                container.setModelND(this);
                modelCollection.addModelNdContainers(container);
                if (consumerNotification) {
                    ((M2kModel)modelCollection).notifyConsumerAdded(DPanelView2D_M2KEcho.this.getMask(curveId));
                }
                // sync from x cursor :
                double position = getXCursorPosition();
                updateX(position);
            } catch (PropertyVetoException e) {
                throw new AppliRuntimeException(e);
            }
        }

        /**
         * Removes every container holding this model. The scan runs from the last index down so
         * that a removal never shifts an index still to be visited. Nothing happens, and no
         * notification is sent, when the collection has no containers.
         */
        private void removeFromModelCollection(boolean consumerNotification) throws AppliException {
            try {
                ModelNdContainer[] containers = modelCollection.getModelNdContainers();
                if (containers == null) {
                    return;
                }
                for (int i = containers.length - 1; i >= 0; i--) {
                    if (containers[i].getModelND() == this) {
                        modelCollection.removeModelNdContainers(i);
                    }
                }
                if (consumerNotification) {
                    ((M2kModel)modelCollection).notifyConsumerRemoved(DPanelView2D_M2KEcho.this.getMask(curveId));
                }
            } catch (AppliException exc) {
                throw exc;
            } catch (PropertyVetoException pve) {
                throw new AppliException(pve);
            }
        }

        /**
         * Set the associated ModelNdContainerCollection.
         * @param modelCollection the associated ModelNdContainerCollection
         */
        public void setModelNdContainerCollection(ModelNdContainerCollection modelCollection) {
            this.modelCollection = modelCollection;
            // force compute measure area (if any) :
            xs = null;
            ws = null;
            bounds = null;
        }

        /**
         * Toggles the shared covering flag and drops ws, so the next getArrayValues starts a new
         * envelope from a zero-filled array. Once covering is on, the button shows the "Off" icon
         * and tooltip, that is, the action that the next click performs.
         */
        private final ActionListener coverActionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                covering = !covering;
                ws = null;
                ClassLoader cl = getClass().getClassLoader();
                if (covering) {
                    buttonCover.setIcon(new ImageIcon(cl.getResource("fr/callarex/images/toolsCoverOff.png")));
                    buttonCover.setToolTipText(res.getString("toolsCoverOffToolTip"));
                } else {
                    buttonCover.setIcon(new ImageIcon(cl.getResource("fr/callarex/images/toolsCoverOn.png")));
                    buttonCover.setToolTipText(res.getString("toolsCoverOnToolTip"));
                }
            }
        };

        /**
         * Return the coveringActionListener.
         * @return the coveringActionListener
         */
        public ActionListener getCoveringActionListener() {
            return coverActionListener;
        }

        /**
         * Action bouton superpositionAD.
         */
        private final ActionListener superposeDAActionListener = new ActionListener() {
            // Enabling builds the slave from the master collection's alternative model (the
            // scrolling one when this model scrolls), unless a slave already exists. Disabling
            // removes the slave, without notifying the consumer when it shares the master's
            // collection, so that the collection is notified once. In both cases the echo data is
            // reset and a structure change is fired so the viewer redraws, and the icon then shows
            // the next action. An AppliException is rethrown unchecked.
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    superposeDA = !superposeDA;
                    if (superposeDA) {
                        if (slaveCurveModel == null) {
                            ModelNdContainerCollection slaveModelCollection = null;
                            if (scrolling) {
                                slaveModelCollection = ((M2kModel)(masterCurveModel.modelCollection))
                                        .getAmplitudeDistanceAlternativeM2kModelScrolling();
                            } else {
                                slaveModelCollection = ((M2kModel)(masterCurveModel.modelCollection))
                                        .getAmplitudeDistanceAlternativeM2kModel();
                            }
                            createSlaveModel(curveId, slaveModelCollection);
                        }
                    } else {
                        if (slaveCurveModel != null) {
                            boolean consumerNotification = true;
                            if (masterCurveModel != null
                                    && masterCurveModel.modelCollection == slaveCurveModel.modelCollection) {
                                consumerNotification = false;
                            }
                            slaveCurveModel.removeFromModelCollection(consumerNotification);
                            slaveCurveModel = null;
                        }
                    }
                    // force reset :
                    getModelNdEchoable().resetEchoesData();
                    // force redesign :
                    fireStructureChanged();
                    ClassLoader cl = getClass().getClassLoader();
                    if (superposeDA) {
                        buttonSuperposeDA.setIcon(
                                new ImageIcon(cl.getResource("fr/callarex/images/toolsSuperposeDAOff.png")));
                        buttonSuperposeDA.setToolTipText(res.getString("toolsSuperposeDAOffToolTip"));
                    } else {
                        buttonSuperposeDA.setIcon(
                                new ImageIcon(cl.getResource("fr/callarex/images/toolsSuperposeDAOn.png")));
                        buttonSuperposeDA.setToolTipText(res.getString("toolsSuperposeDAOnToolTip"));
                    }
                } catch (AppliException ae) {
                    throw new AppliRuntimeException(ae);
                }

            }
        };

        /**
         * Return the superposeDAActionListener.
         * @return the superposeDAActionListener
         */
        public ActionListener getSuperposeDAActionListener() {
            return superposeDAActionListener;
        }

        /**
         * Return the IntervalND.
         * @return the IntervalND
         */
        @Override
        public IntervalND getBounds() {
            // Computed once and cached until resetLight or setModelNdContainerCollection clears
            // it; while there is no master echoable, computeBounds returns null, so every call
            // tries again.
            if (bounds == null) {
                bounds = computeBounds();
            }
            return bounds;
        }

        /**
         * Calcule bounds.
         * @return bounds
         */
        private IntervalNDImplEx computeBounds() {
            // Bounds always come from the master's echoable, for the slave as well. X is the image
            // extent on the curve's X dimension. W is [numBeginPts, numBeginPts + numDepthPts] for
            // distances (for example 100 and 512 give [100, 612]), and for amplitudes it ends up
            // as [0, amplitudeMax]. FU curves put X on axis 0; FV curves put W on axis 0, hence
            // the swapped arrays. resetNumData runs first so that point counts are re-read after a
            // change.
            IntervalNDImplEx bounds = new IntervalNDImplEx();
            try {
                resetNumData();
                DataDimension[] dataDims = getMasterDataDimensions(curveId);
                bounds.setDataDimensions(dataDims);
                double minW = amplitudeMin;
                double maxW = amplitudeMax;
                ModelNdEchoable echoable = getMasterModelNdEchoable();
                if (echoable == null) {
                    return null;
                }
                IntervalND imageInterval = echoable.getBounds();
                int id = -1;
                switch (curveId) {
                    case W_FU:
                    case W_FU_GATE:
                    case W_FU_ZONE:
                        id = getImageDimId(curveId, 0);
                        minX = imageInterval.getMins(id);
                        maxX = imageInterval.getMaxs(id);
                        if (isDistance) {
                            minW = (double)echoable.getNumBeginPts();
                            maxW = minW + (double)echoable.getNumDepthPts();
                        } else {
                            id = getImageDimId(curveId, 1);
                            minW = imageInterval.getMins(id);
                            maxW = imageInterval.getMaxs(id);
                            minW = (double)amplitudeMin;
                            maxW = (double)amplitudeMax;
                            minW = 0;
                        }
                        bounds.setMins(new double[] {minX, minW});
                        bounds.setMaxs(new double[] {maxX, maxW});
                        break;
                    case W_FV:
                    case W_FV_GATE:
                    case W_FV_ZONE:
                        id = getImageDimId(curveId, 1);
                        minX = imageInterval.getMins(id);
                        maxX = imageInterval.getMaxs(id);
                        if (isDistance) {
                            minW = (double)echoable.getNumBeginPts();
                            maxW = minW + (double)echoable.getNumDepthPts();
                        } else {
                            id = getImageDimId(curveId, 0);
                            minW = imageInterval.getMins(id);
                            maxW = imageInterval.getMaxs(id);
                            minW = (double)amplitudeMin;
                            maxW = (double)amplitudeMax;
                            minW = 0;
                        }
                        bounds.setMins(new double[] {minW, minX});
                        bounds.setMaxs(new double[] {maxW, maxX});
                        break;
                    default:
                        throw new IllegalStateException("unexpected curve id : " + curveId);

                }
            } catch (PropertyVetoException e) {
                // On a veto the error is processed and the partly filled bounds are still
                // returned.
                new AppliException(e).process();
            }
            return bounds;
        }

        // Utilitaires :
        /*******************************************************************/
        private void trierTableau(double[] xsToSort, int[] xsIndexToSort) {
            int size = xsToSort.length;
            int indexCour = 0;
            int i;
            int j;
            double valCour;
            for (i = 0; i < size; i++) {
                valCour = xsToSort[i];
                indexCour = i;
                for (j = i + 1; j < size; j++) {
                    if (xsToSort[j] < valCour) {
                        valCour = xsToSort[j];
                        indexCour = j;
                    }
                }
                // on echange :
                double tmpVal = xsToSort[i];
                int tmpIndice = xsIndexToSort[i];
                xsToSort[i] = valCour;
                xsIndexToSort[i] = xsIndexToSort[indexCour];
                xsToSort[indexCour] = tmpVal;
                xsIndexToSort[indexCour] = tmpIndice;
            }// end for

        }// end trierTableau

        // tri d'un tableau en fct de l'index :
        private void trieTableauWithIndex(double source[], double dest[], int[] indexs) {
            int size = indexs.length;
            for (int i = 0; i < size; i++) {
                if (indexs.length > i && source.length > indexs[i]) {
                    dest[i] = source[indexs[i]];
                }
            }
        }

        /**
         * Copy of the last zone for which intersectionZone was computed; it lets getArrayValues
         * skip recomputing the ray intersections when the zone has not changed.
         */
        private double[] zone = null;
        /**
         * For each U position, the [first, last] sample indices inside the zone; an entry is null
         * when that shot does not cross the zone.
         */
        private int[][] intersectionZone = null;

        @Override
        public Object getArrayValues(int graphicAxisId, double params[]) {
            try {
                IntervalND bounds = getBounds();
                if (bounds == null) {
                    return null;
                }
                double abscisseMin = bounds.getMins(graphicAxisId);
                double abscisseMax = bounds.getMaxs(graphicAxisId);
                int u = 0;
                int v = 0;
                int nbu = -1;
                int nbv = -1;

                ModelNdEchoable echoable = getModelNdEchoable();
                if (echoable == null || echoable.isAvailable() == false) {
                    throw new EchoableNotAvailableException(res.getString("echoableNotAvailable"));
                }
                Object o;

                o = echoable.getArrayValues(curveId);
                if (o == null) {
                    return null;
                }
                boolean isEchoableDistance = echoable.isDistance();
                // Marker value for "no measure", 32767 for distances and 1 for amplitudes, the
                // same pair that fillEmptyCells tests.
                short particularValueNoMeasure = isEchoableDistance ? (short)32767 : (short)1;
                if (o instanceof double[]) {
                    double[] data = (double[])o;
                    switch (curveId) {
                        case W_FU:
                        case W_FU_GATE:
                        case W_FU_ZONE:
                            if (graphicAxisId == 0) {
                                nbu = data.length;
                                // Cached abscissae are reused unless their length changed or an
                                // acquisition is running, in which case they are recomputed in
                                // place.
                                if (xs != null && xs.length == nbu) {
                                    if (!echoable.isAcquiProcessing()) {
                                        return xs;
                                    }
                                } else {
                                    xs = new double[nbu];
                                }
                                double abscisseMaxCour = abscisseMax;
                                double abscisseMinCour = abscisseMin;
                                // Electronical axes put each point at the middle of its cell. With
                                // min 0, max 10 and 5 points that gives a step of 2, an offset of
                                // 1 and xs {1, 3, 5, 7, 9}; other axes span both ends, with a step
                                // of 10/4 and xs {0, 2.5, 5, 7.5, 10}.
                                double abscisseStep = abscisseMaxCour - abscisseMinCour;
                                if (isElectronicalAxis(curveId, graphicAxisId)) {
                                    abscisseStep /= (double)nbu;
                                    offsetX = abscisseStep / 2.0;
                                } else {
                                    abscisseStep /= (double)(nbu - 1);
                                    offsetX = 0;
                                }
                                for (u = 0; u < xs.length; u++) {
                                    xs[u] = abscisseMinCour + offsetX + u * abscisseStep;
                                }
                                return xs;
                            } else if (graphicAxisId == 1) {
                                // In covering mode ws starts as a zero array and each new data
                                // array is merged into it through the library Math.max(ws, data,
                                // true) call; otherwise ws is the echoable's array itself.
                                if (covering) {
                                    if (ws == null) {
                                        ws = new double[data.length];
                                    }
                                    ws = fr.m2m.java.lang.Math.max(ws, data, true);
                                } else {
                                    ws = data;
                                }
                                if (computeAmplitudeMaxSampleIds) {
                                    // During acquisition the sample ids of the amplitude maxima
                                    // come from the echoable instead of from the loops below.
                                    amaxSamples = echoable.getAmplitudeMaxSampleIdsDuringAcqui(curveId);
                                }
                                if (computeDistancesFromSamples) {
                                    // Only the slave has computeDistancesFromSamples set; the copy
                                    // returned replaces ws, so the echoable's own array is not
                                    // altered.
                                    ws = computeDistanceFromSampleIds(ws, amaxSamples, true);
                                }
                                fillEmptyCells(ws, isDistance);
                                return amplifyValues(ws);
                            }
                            break;
                        case W_FV:
                        case W_FV_GATE:
                        case W_FV_ZONE:
                            if (graphicAxisId == 0) {
                                if (covering) {
                                    if (ws == null) {
                                        ws = new double[data.length];
                                    }
                                    ws = fr.m2m.java.lang.Math.max(ws, data, true);
                                } else {
                                    ws = data;
                                }
                                if (computeAmplitudeMaxSampleIds) {
                                    amaxSamples = echoable.getAmplitudeMaxSampleIdsDuringAcqui(curveId);
                                }
                                if (computeDistancesFromSamples) {
                                    ws = computeDistanceFromSampleIds(ws, amaxSamples, true);
                                }
                                fillEmptyCells(ws, isDistance);
                                return amplifyValues(ws);
                            } else if (graphicAxisId == 1) {
                                nbv = data.length;
                                if (xs != null && xs.length == nbv) {
                                    if (!echoable.isAcquiProcessing()) {
                                        return xs;
                                    }
                                } else {
                                    xs = new double[nbv];
                                }
                                double abscisseMaxCour = abscisseMax;
                                double abscisseMinCour = abscisseMin;
                                // When the echoable reports a U range, that range replaces the
                                // bounds for the V curve's abscissae.
                                double[] d = echoable.getMinMaxU();
                                if (d != null) {
                                    abscisseMinCour = d[0];
                                    abscisseMaxCour = d[1];
                                }
                                double abscisseStep = abscisseMaxCour - abscisseMinCour;
                                if (isElectronicalAxis(curveId, graphicAxisId)) {
                                    abscisseStep /= (double)nbv;
                                    offsetX = abscisseStep / 2.0;
                                } else {
                                    abscisseStep /= (double)(nbv - 1);
                                    offsetX = 0;
                                }
                                for (u = 0; u < xs.length; u++) {
                                    xs[u] = abscisseMinCour + offsetX + u * abscisseStep;
                                }
                                return xs;
                            }
                            break;
                        default:
                            break;
                    }
                    throw new IllegalStateException("unexpected curve id : " + curveId);
                } else {
                    // Echo data given as one short array per U position (or per V position when
                    // dataFormatedUV is false); nbu and nbv come from the echoable, not from the
                    // array sizes.
                    short uvs[][] = (short[][])o;

                    nbu = echoable.getNbU();
                    nbv = echoable.getNbV();
                    switch (curveId) {
                        case W_FU:
                        case W_FU_GATE:
                        case W_FU_ZONE:
                            if (graphicAxisId == 0) {
                                // When real U positions exist they become the abscissae, sorted
                                // ascending, and xsIndex records the permutation so that the
                                // values can later be reordered to match.
                                double[] realUs = echoable.getRealUs();
                                if (realUs == null) {
                                    if (xs != null && xs.length == nbu) {
                                        return xs;
                                    }
                                    xs = new double[nbu];
                                    double abscisseMaxCour = abscisseMax;
                                    double abscisseMinCour = abscisseMin;
                                    double abscisseStep = abscisseMaxCour - abscisseMinCour;
                                    if (isElectronicalAxis(curveId, graphicAxisId)) {
                                        abscisseStep /= (double)nbu;
                                        offsetX = abscisseStep / 2.0;
                                    } else {
                                        abscisseStep /= (double)(nbu - 1);
                                        offsetX = 0;
                                    }
                                    for (u = 0; u < xs.length; u++) {
                                        xs[u] = abscisseMinCour + offsetX + u * abscisseStep;
                                    }
                                } else {
                                    // real u :
                                    if (xs == null || xs.length != realUs.length) {
                                        xs = new double[realUs.length];
                                    }
                                    if (xsIndex == null || xsIndex.length != xs.length) {
                                        xsIndex = new int[xs.length];
                                    }
                                    for (int i = 0; i < xsIndex.length; i++) {
                                        xsIndex[i] = i;
                                    }
                                    System.arraycopy(realUs, 0, xs, 0, realUs.length);
                                    trierTableau(xs, xsIndex);
                                }
                                return xs;
                            } else if (graphicAxisId == 1) {
                                // A cached ws of the right size is returned as is only when not
                                // covering and not on the setting side; otherwise the reduction
                                // below runs again over the full data.
                                if (ws != null && ws.length == nbu) {
                                    if (!covering && !isSettingSide()) {
                                        if (xsIndex != null) {
                                            if (wsOrdre == null || wsOrdre.length != ws.length) {
                                                wsOrdre = new double[ws.length];
                                            }
                                            trieTableauWithIndex(ws, wsOrdre, xsIndex);
                                            return amplifyValues(wsOrdre);
                                        }
                                        return amplifyValues(ws);
                                    }
                                } else {
                                    ws = new double[nbu];
                                }
                                if (covering == false) {
                                    // Without covering, each reduction restarts from the
                                    // no-measure value; with covering, the previous values stay
                                    // and the new data is merged into them.
                                    Arrays.fill(ws, particularValueNoMeasure);
                                }
                                if (computeAmplitudeMaxSampleIds) {
                                    if (amaxSamples == null || amaxSamples.length != ws.length) {
                                        amaxSamples = new int[ws.length];
                                    }
                                }
                                // modifications stockees dans ws :
                                double oldw = 0;
                                double neww = 0;
                                if (dataFormatedUV) {
                                    int debut = 0;
                                    // For a gate curve the V range is clamped to [gateStart,
                                    // min(gateEnd, nbv)]. For example, nbv 512 with a gate of 100
                                    // to 300 scans v from 100 to 299, and a gate end of 600 keeps
                                    // 512.
                                    if (curveId == W_FU_GATE) {
                                        int n = (int)getGateEnd();
                                        if (n > nbv) {
                                            n = nbv;
                                        } else {
                                            nbv = n;
                                        }
                                        debut = (int)getGateStart();
                                        if (debut < 0) {
                                            debut = 0;
                                        }
                                        if (debut > nbv) {
                                            debut = nbv;
                                        }
                                    }
                                    // The zone is cloned so that a later change to the echoable's
                                    // array shows up as a difference; the ray intersections are
                                    // recomputed only when some coordinate differs from the cached
                                    // copy.
                                    if (curveId == W_FU_ZONE) {
                                        double[] z = getZone().clone();
                                        boolean compute = false;
                                        if (zone != null) {
                                            for (int i = 0; i < z.length; i++) {
                                                if (Double.compare(zone[i], z[i]) != 0) {
                                                    compute = true;
                                                    zone = z;
                                                    break;
                                                }
                                            }
                                        } else {
                                            zone = z;
                                            compute = true;
                                        }
                                        if (compute) {
                                            intersectionZone = getIntersectionZone(ws.length, zone);
                                        }
                                    }
                                    // offset for short[][] uvs
                                    int[] uoffsets = echoable.getUOffsets();
                                    int uoffset = echoable.getUOffsetConstant();
                                    int ulength = 0;
                                    int vid = 0;
                                    // For each sample v and each U position, a position is skipped
                                    // when it has no data, when (for a zone curve) v lies outside
                                    // its zone interval, or when v - uoffset falls outside its
                                    // array; the remaining samples are merged into ws[u].
                                    for (v = debut; v < nbv; v++) {
                                        for (u = 0; u < ws.length; u++) {
                                            if (uvs.length <= u || uvs[u] == null || curveId == W_FU_ZONE
                                                    && (intersectionZone == null || intersectionZone[u] == null
                                                    || (v < intersectionZone[u][0]
                                                    || v > intersectionZone[u][1]))) {
                                                continue;
                                            }
                                            if (uoffsets != null && uoffsets.length > u) {
                                                uoffset = uoffsets[u];
                                            }
                                            ulength = uvs[u].length;
                                            vid = v - uoffset;
                                            if (vid >= 0 && vid <= ulength - 1) {
                                                oldw = ws[u];
                                            } else {
                                                continue;
                                            }
                                            if (isEchoableDistance) {
                                                neww = GraphicAlgo.getMinimumDistance((short)oldw, uvs[u][vid]);
                                            } else {
                                                neww = GraphicAlgo.getMaximumAmplitude((short)oldw, uvs[u][vid]);
                                            }
                                            // Non-positive results are turned back into positive
                                            // codes: -32768 becomes 32767 and anything else is
                                            // negated, so -32767 becomes 32767 and -5 becomes 5.
                                            if (neww > 0) {
                                                ws[u] = neww;
                                            } else {
                                                // hors puits (-32767) ou erreur (-32768) :
                                                ws[u] = (neww == -32768) ? 32767 : -neww;
                                            }
                                            // Records the sample index at which the stored value
                                            // last increased, that is, where the maximum amplitude
                                            // was found.
                                            if (computeAmplitudeMaxSampleIds) {
                                                if (ws[u] > oldw) {
                                                    amaxSamples[u] = v;
                                                }
                                            }
                                        }
                                    }
                                } else { // if( dataFormatedUV ) == true
                                    // Transposed layout: uvs[v][u], with no offsets and no gate or
                                    // zone restriction.
                                    for (v = 0; v < nbv; v++) {
                                        for (u = 0; u < ws.length; u++) {
                                            if (uvs[v] == null) {
                                                continue;
                                            } else {
                                                oldw = ws[u];
                                            }
                                            if (isEchoableDistance) {
                                                neww = GraphicAlgo.getMinimumDistance((short)oldw, uvs[v][u]);
                                            } else {
                                                neww = GraphicAlgo.getMaximumAmplitude((short)oldw, uvs[v][u]);
                                            }
                                            if (neww > 0) {
                                                ws[u] = neww;
                                            } else {
                                                // hors puits (-32767) ou erreur (-32768) :
                                                ws[u] = (neww == -32768) ? 32767 : -neww;
                                            }
                                            if (computeAmplitudeMaxSampleIds) {
                                                if (ws[u] > oldw) {
                                                    amaxSamples[u] = v;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Only the slave turns the reduced values into distances from
                                // sample ids; the master keeps the raw reduction.
                                if (isDistance && computeDistancesFromSamples) {
                                    ws = computeDistanceFromSampleIds(ws, amaxSamples, true);
                                }
                                fillEmptyCells(ws, isDistance);

                                // xsIndex is set only when the abscissae came from sorted real U
                                // positions, so the values are reordered to stay paired with them.
                                if (xsIndex != null) {
                                    if (wsOrdre == null || wsOrdre.length != ws.length) {
                                        wsOrdre = new double[ws.length];
                                    }
                                    // wsOrdre reorders ws to match the sorted real-u abscissae in
                                    // xs. This branch returns the reordered values amplified.
                                    trieTableauWithIndex(ws, wsOrdre, xsIndex);
                                    return amplifyValues(wsOrdre);
                                }
                                return amplifyValues(ws);
                            }
                            break;
                        case W_FV:
                        case W_FV_GATE:
                        case W_FV_ZONE:
                            // The V curve's values lie on axis 0: each entry v holds the best
                            // value over all U positions.
                            if (graphicAxisId == 0) {
                                if (ws != null && ws.length == nbv) {
                                    if (!covering && !isSettingSide()) {
                                        return amplifyValues(ws);
                                    }
                                } else {
                                    ws = new double[nbv];
                                }
                                if (covering == false) {
                                    Arrays.fill(ws, particularValueNoMeasure);
                                }
                                if (computeAmplitudeMaxSampleIds) {
                                    if (amaxSamples == null || amaxSamples.length != ws.length) {
                                        amaxSamples = new int[ws.length];
                                    }
                                }
                                // modifications stockees dans ws :
                                double oldw = 0;
                                double neww = 0;
                                if (dataFormatedUV) {
                                    // offset for short[][] uvs
                                    int[] uoffsets = echoable.getUOffsets();
                                    int uoffset = echoable.getUOffsetConstant();
                                    int ulength = 0;
                                    int vid = 0;
                                    for (u = 0; u < nbu; u++) {
                                        if (uvs[u] == null) {
                                            continue;
                                        }
                                        if (uoffsets != null && uoffsets.length > u) {
                                            uoffset = uoffsets[u];
                                        }
                                        short[] uvsCour = uvs[u];
                                        // tracer la courbe en intersection avec les donnees :
                                        ulength = uvs[u].length;
                                        int size = ws.length;
                                        // For each U position, samples before its offset are
                                        // skipped and the loop stops at the end of its data, since
                                        // every later v would be past the end as well.
                                        for (v = 0; v < size; v++) {
                                            vid = v - uoffset;
                                            if (vid < 0) {
                                                continue;
                                            } else if (vid > ulength - 1) {
                                                break;
                                            } else {
                                                oldw = ws[v];
                                            }

                                            if (isEchoableDistance) {
                                                neww = GraphicAlgo.getMinimumDistance((short)oldw, uvsCour[vid]);
                                            } else {
                                                neww = GraphicAlgo.getMaximumAmplitude((short)oldw, uvsCour[vid]);
                                            }
                                            if (neww > 0) {
                                                ws[v] = neww;
                                            } else {
                                                // hors puits (-32767) ou erreur (-32768) :
                                                ws[v] = (neww == -32768) ? 32767 : -neww;
                                            }
                                            if (computeAmplitudeMaxSampleIds) {
                                                if (ws[v] > oldw) {
                                                    amaxSamples[v] = u;
                                                }
                                            }
                                        }
                                    }
                                } else { // if( dataFormatedUV ) == true
                                    // Transposed layout: uvs[v][u], indexed directly with no
                                    // offsets.
                                    for (u = 0; u < nbu; u++) {
                                        for (v = 0; v < ws.length; v++) {
                                            if (uvs[v] == null) {
                                                continue;
                                            } else {
                                                oldw = ws[v];
                                            }
                                            if (isEchoableDistance) {
                                                neww = GraphicAlgo.getMinimumDistance((short)ws[v], uvs[v][u]);
                                            } else {
                                                neww = GraphicAlgo.getMaximumAmplitude((short)ws[v], uvs[v][u]);
                                            }
                                            if (neww > 0) {
                                                ws[v] = neww;
                                            } else {
                                                // hors puits (-32767) ou erreur (-32768) :
                                                ws[v] = (neww == -32768) ? 32767 : -neww;
                                            }
                                            if (computeAmplitudeMaxSampleIds) {
                                                if (ws[v] > oldw) {
                                                    amaxSamples[v] = u;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (isDistance && computeDistancesFromSamples) {
                                    ws = computeDistanceFromSampleIds(ws, amaxSamples, true);
                                }
                                fillEmptyCells(ws, isDistance);
                                return amplifyValues(ws);
                            } else if (graphicAxisId == 1) {
                                // Cached V abscissae are reused whenever their length still
                                // matches; this path has no acquisition check.
                                if (xs != null && xs.length == nbv) {
                                    return xs;
                                }
                                xs = new double[nbv];
                                double abscisseMaxCour = abscisseMax;
                                double abscisseMinCour = abscisseMin;
                                double[] d = echoable.getMinMaxU();
                                if (d != null) {
                                    abscisseMinCour = d[0];
                                    abscisseMaxCour = d[1];
                                }
                                double abscisseStep = abscisseMaxCour - abscisseMinCour;
                                if (isElectronicalAxis(curveId, graphicAxisId)) {
                                    abscisseStep /= (double)nbv;
                                    offsetX = abscisseStep / 2.0;
                                } else {
                                    abscisseStep /= (double)(nbv - 1);
                                    offsetX = 0;
                                }
                                for (v = 0; v < xs.length; v++) {
                                    xs[v] = abscisseMinCour + offsetX + v * abscisseStep;
                                }
                                return xs;
                            }
                            break;
                        default:
                            break;
                    }
                    throw new IllegalStateException("unexpected curve id : " + curveId);
                }
            } catch (EchoableNotAvailableException nae) {
                throw nae;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Amplifié un ensemble de valeur.
         * @param value
         * @return Return the value amplified.
         */
        private double[] amplifyValues(double[] value) {
            if (getModelNdEchoable() instanceof IAmplification) {
                IAmplification amplification = (IAmplification)getModelNdEchoable();
                if (amplification != null && amplification.isAmplification()
                        && amplification.getAmplificationDelegate().isAmplificationActif()) {
                    double[] tmp = new double[value.length];
                    System.arraycopy(value, 0, tmp, 0, value.length);
                    //Amplifié les valeurs.
                    for (int valIndex = 0; valIndex < value.length; valIndex++) {
                        tmp[valIndex] = amplification.getAmplificationDelegate().getAmplificationConverter()
                                .getValueBin((int)tmp[valIndex]);
                    }
                    return tmp;
                }
            }
            return value;
        }

        /**
         * Return the ComponentType.
         * @return the ComponentType
         */
        @Override
        public Class getComponentType() {
            // Curve values are always served as double arrays.
            return double.class;
        }

        /**
         * Return the GroupName.
         * @return the GroupName
         */
        @Override
        public String getGroupName() {
            // The same string used as the curve layer name in createCurveViewer.
            return getCurveModelName(curveId);
        } // getGroupName

        /**
         * Set the LongueurNum.
         * @param longueur the length
         */
        @Override
        public void setLongueurNum(int longueur) {
            // The argument is not stored: clearing the flag makes the next use read numDepthPts
            // again from the echoable.
            numDepthPtsUpdated = false;
            reset();
        }

        /**
         * Set the FreqNum.
         * @param val the FreqNum
         */
        @Override
        public void setFreqNum(int val) {
            reset();
        }

        /**
         * Set the RetardNumerisationBalayage.
         * @param val the RetardNumerisationBalayage
         */
        @Override
        public void setRetardNumerisationBalayage(double val) {
            // Clearing the flag makes getMarkLabels read the digitization delay again from the
            // echoable.
            digitDelayPtUpdated = false;
            reset();
        }

        /**
         * Set the MaxChannelLength.
         * @param size the MaxChannelLength
         */
        @Override
        public void setMaxChannelLength(int size) {
            reset();
        }

        /**
         * Set the AmplitudeRange
         * @param min the min value to set
         * @param max the max value ro set
         */
        @Override
        public void setAmplitudeRange(int min, int max) {
            // The new range changes both the W bounds and the scale used by toBinary and toPoint,
            // so the cached data is dropped.
            amplitudeMin = min;
            amplitudeMax = max;
            reset();
        }

        /*******************************************************************/
        /** Reset les donnees sans reevaluer le bounds et les stock. */
        public void resetLight() {
            if (covering) {
                return;
            }
            bounds = null;
            xs = null;
            ws = null;
            wsOrdre = null;
            xsIndex = null;
            amaxSamples = null;
        }

        /** Reset les donnees. */
        public void reset() {
            // Same as resetLight, then fires a structure change so that the viewer requests the
            // data again.
            resetLight();
            fireStructureChanged();
        }

        /**
         * Return the DataTypeSupport.
         * @return the DataTypeSupport.
         */
        @Override
        public int getDataTypeSupport() {
            // Returns 1 for the slave and for distance data, 0 when the echoable has particular
            // values, and 2 otherwise.
            if (this == slaveCurveModel) {
                return 1;
            }
            ModelNdEchoable echoable = getModelNdEchoable();
            boolean isDistance = echoable.isDistance();
            if (isDistance) {
                return 1;
            }
            if (echoable.getHasParticularValues()) {
                return 0;
            }
            return 2;
        }

        // ModelDataTypeSupport methods :
        /***************************************************************/
        /**
         * Return the DimIdDataSupported.
         * @return the DimIdDataSupported
         */
        @Override
        public int getDimIdDataSupported() {
            // The test is on the outer slaveCurveModel field, so while a slave exists the master
            // also looks for the amplitude dimension.
            String dimSubStr = null;
            if (slaveCurveModel == null) {
                ModelNdEchoable echoable = getModelNdEchoable();
                if (echoable.isDistance()) {
                    dimSubStr = "profondeurNum";
                } else {
                    dimSubStr = "amplitude";
                }
            } else { // slave
                dimSubStr = "amplitude";
            }
            int dimId = getIndexDimIdSubString(getDimensions(), dimSubStr);
            return dimId;
        }

        /**
         * Return the IndexDimIdSubString.
         * @param tabD
         * @param idSubString
         * @return the IndexDimIdSubString.
         */
        private int getIndexDimIdSubString(DataDimension[] tabD, String idSubString) {
            // Returns the index of the first dimension whose id contains the substring, or -1 when
            // the array is null or nothing matches.
            int numDim = -1;
            if (tabD == null) {
                return numDim;
            }
            for (int i = 0; i < tabD.length; i++) {
                if (tabD[i].getId().indexOf(idSubString) != -1) {
                    numDim = i;
                    break;
                }
            }
            return numDim;
        }

        /**
         * PropertyChange.
         * @param evt the PropertyChangeEvent
         * @see java.beans.PropertyChangeEvent
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // "numPorte" only invalidates the cached point counts. A cursor property moves the
            // mark; the binary search relies on the array that initCursorDependencies sorted.
            String propertyName = evt.getPropertyName();
            if (propertyName.equals("numPorte")) {
                resetNumData();
            }
            if (Arrays.binarySearch(xPropertyCursorDependencys, propertyName) > -1) {
                updateX(((Number)evt.getNewValue()).doubleValue());
                return;
            }

        }

        /**
         * Reset NumData.
         */
        private void resetNumData() {
            // Makes computeDistanceFromSampleIds and getMarkLabels read the three point counts
            // again from the echoable.
            numDepthPtsUpdated = false;
            numBeginPtsUpdated = false;
            digitDelayPtUpdated = false;
        }

        /**
         * Return the distances from sample ids.
         * @param ws the location of an array of values
         * @param amaxSamples amaxSamples
         * @param newAllocation newAllocation
         * @return the distances from sample ids
         * @exception AppliException
         */
        private double[] computeDistanceFromSampleIds(double[] ws, int[] amaxSamples,
                boolean newAllocation) throws AppliException {
            double[] distances = null;
            if (newAllocation) {
                int ln = ws.length;
                distances = new double[ln];
                System.arraycopy(ws, 0, distances, 0, ln);
            } else {
                distances = ws;
            }
            if (!numDepthPtsUpdated) {
                numDepthPts = getModelNdEchoable().getNumDepthPts();
                numDepthPtsUpdated = true;
            }
            if (computeAmplitudeMaxSampleIds) {
                // to compute distances from sample ids found during acquis (CSCAN) :
                for (int i = 0; i < distances.length; i++) {
                    if (GatesDll.isAmplitudeParticularValue(distances[i])) {
                        distances[i] = GatesDll
                                .getAmplitudeDistanceAlternativeParticularValue((short)distances[i]);
                    } else {
                        distances[i] = toBinary(amaxSamples[i]);
                    }
                }
            } else { // to compute distances from sample ids :
                int numBeginPts = getModelNdEchoable().getNumBeginPts();
                for (int i = 0; i < distances.length; i++) {
                    if (!GatesDll.isDistanceParticularValue(distances[i])) {
                        distances[i] = toBinary((int)distances[i] - numBeginPts);
                    }
                }
            }
            return distances;
        }

        /**
         * Return the binary value of a sample id.
         * @param sampleId the sample id
         * @return the binary value
         */
        private double toBinary(int sampleId) {
            // Integer arithmetic, so the result is truncated; numDepthPts must already be loaded
            // and non-zero.
            return (sampleId * amplitudeMax) / numDepthPts;
        }

        /**
         * Return the Point.
         * @param binary the value come from AMPLITUDE ou DISTANCE
         * @return the Point
         */
        private int toPoint(double binary) {
            // Inverse of toBinary with rounding: 16383 × 512 / 32767 is about 255.99, and adding
            // 0.5 before truncation gives 256. It uses the numDepthPts loaded by
            // computeDistanceFromSampleIds.
            return (int)(((binary * numDepthPts) / amplitudeMax) + 0.5); // +0.5 = arrondi
        }

        /**
         * Set the Dimensions.
         */
        @Override
        public void setDimensions(DataDimension[] dims) {
            // Recomputes the cursor properties whenever the dimensions change;
            // addToModelCollection depends on them being set.
            super.setDimensions(dims);
            initCursorDependencies();
        }

        /**
         * Init the CursorDependencies.
         */
        private void initCursorDependencies() {
            // Maps the X dimension id to the names of the cursor properties that move the mark:
            // names on the setting side differ from those on the graphic side, time, angle and
            // distance dimensions throw on the setting side, and the virtual distance dimensions
            // use one name on both sides. The list is sorted at the end for the binary searches in
            // propertyChange and getXCursorPosition; for example, D_numVoie on the graphic side
            // gives {"numVoie", "voieDoubleCour"}. An unknown id throws.
            xPropertyCursorDependencys = null;
            xUnitsConvertersCursorDependency = null;
            boolean settingSide = isSettingSide();
            ArrayList list = new ArrayList();
            // X = dimension cursor dependency :
            int id = getDimIdX();
            DataDimension dimensionCursorDependency = getDimensions(id);
            String dimId = dimensionCursorDependency.getId();

            if (dimId.equals("D_numSequence")) {
                if (settingSide) {
                    list.add("sequenceDoubleValue");
                    list.add("sequenceId");
                } else {
                    list.add("seqDoubleCour");
                    list.add("numSequence");
                }
                xUnitsConvertersCursorDependency = dimensionCursorDependency.getUnit()
                        .getUnitsConverters()[0];

            } else if (dimId.equals("D_numTir")) {
                if (settingSide) {
                    list.add("shotDoubleValue");
                    list.add("shotId");
                } else {
                    list.add("tirDoubleCour");
                    list.add("numTir");
                }

            } else if (dimId.equals("D_numVoie")) {
                if (settingSide) {
                    list.add("channelDoubleValue");
                    list.add("channelId");

                } else {
                    list.add("voieDoubleCour");
                    list.add("numVoie");
                }

            } else if (dimId.equals("D_sequenceReconstruction")) {
                if (settingSide) {
                    list.add("sequenceRecDoubleValue");
                    list.add("sequenceReconsId");

                } else {
                    list.add("seqRecDoubleCour");
                    list.add("numSequenceRec");
                }
                xUnitsConvertersCursorDependency = dimensionCursorDependency.getUnit()
                        .getUnitsConverters()[0];

            } else if (dimId.equals("D_tirReconstruction")) {
                if (settingSide) {
                    list.add("signalDoubleValue");
                    list.add("signalId");

                } else {
                    list.add("sigRecDoubleCour");
                    list.add("numSignalRec");
                }

            } else if (dimId.equals("D_profondeurNum")) {
                if (settingSide) {
                    list.add("depthDoubleValue");

                } else {
                    list.add("profNumCour");
                }

            } else if (dimId.equals("D_temps") || dimId.equals("D_temps_scrolling")) {
                if (settingSide) {
                    throw new IllegalStateException("unexpected dimension setting side : " + dimId);

                } else {
                    list.add("xCour");
                }

            } else if (dimId.equals("D_angle_primary") || dimId.equals("D_distance_primary")
                    || dimId.equals("D_angle_primary_scrolling")
                    || dimId.equals("D_distance_primary_scrolling")) {

                if (settingSide) {
                    throw new IllegalStateException("unexpected dimension setting side : " + dimId);

                } else {
                    list.add("xCour");
                }

            } else if (dimId.equals("D_angle_secondary") || dimId.equals("D_distance_secondary")) {
                if (settingSide) {
                    throw new IllegalStateException("unexpected dimension setting side : " + dimId);

                } else {
                    list.add("yCour");
                }

            } else if (dimId.equals("D_distance_primary_virtual")) {
                list.add("xCourVirtual");

            } else if (dimId.equals("D_distance_secondary_virtual")) {
                list.add("yCourVirtual");

            } else {
                throw new IllegalStateException("unexpected dimId : " + dimId);
            }
            int size = list.size();
            if (size > 0) {
                xPropertyCursorDependencys = new String[size];
                list.toArray(xPropertyCursorDependencys);
                Arrays.sort(xPropertyCursorDependencys);
            }
        }

        /**
         * Return the DimIdX.
         * @return the DimIdX.
         */
        private int getDimIdX() {
            // The curve's X dimension is index 0 for FU curves and 1 for FV curves; getDimIdW
            // returns the other index.
            switch (curveId) {
                case W_FU:
                case W_FU_GATE:
                case W_FU_ZONE:
                    return 0;
                case W_FV:
                case W_FV_GATE:
                case W_FV_ZONE:
                    return 1;
                default:
                    throw new IllegalStateException("unexpected curve id : " + curveId);
            }

        }

        /**
         * Return the DimIdW.
         * @return the DimIdW.
         */
        private int getDimIdW() {
            switch (curveId) {
                case W_FU:
                case W_FU_GATE:
                case W_FU_ZONE:
                    return 1;
                case W_FV:
                case W_FV_GATE:
                case W_FV_ZONE:
                    return 0;
                default:
                    throw new IllegalStateException("unexpected curve id : " + curveId);
            }

        }

        /**
         * Update X position.
         * @param position the X position
         */
        private void updateX(double position) {
            // Turns a cursor position into the mark index. The slave reads its own echoable, the
            // master reads the master's echoable. Real U positions are used only for FU curves,
            // and only when their count matches nbU; otherwise the position is mapped linearly
            // onto the points.
            int x = 0;
            // distances computed from samples : use the slave model's echoable
            ModelNdEchoable echoable = null;
            if (computeDistancesFromSamples) {
                echoable = slaveCurveModel.getModelNdEchoable();
            } else {
                echoable = getMasterModelNdEchoable();
            }
            if (echoable == null) {
                return;
            }
            double[] realUs = null;
            if (curveId == W_FU || curveId == W_FU_GATE || curveId == W_FU_ZONE) {
                realUs = echoable.getRealUs();
                if (realUs != null) {
                    if (realUs.length != echoable.getNbU()) {
                        realUs = null;
                    }
                }
            }
            if (realUs == null) {
                int nbPts = 0;
                switch (curveId) {
                    case W_FU:
                    case W_FU_GATE:
                    case W_FU_ZONE:
                        if (ws != null) {
                            nbPts = ws.length;
                        } else {
                            nbPts = echoable.getNbU();
                        }
                        break;
                    case W_FV:
                    case W_FV_GATE:
                    case W_FV_ZONE:
                        nbPts = echoable.getNbV();
                        break;
                    default:
                        throw new IllegalStateException("unexpected curve id : " + curveId);
                }
                if (nbPts != 0) {
                    nbx = nbPts;
                }
                if (xUnitsConvertersCursorDependency != null) {
                    position = xUnitsConvertersCursorDependency.convertTo(position);
                }
                double minXCour = minX;
                double maxXCour = maxX;
                try {
                    if (curveId == W_FV || curveId == W_FV_GATE || curveId == W_FV_ZONE) {
                        double[] d = echoable.getMinMaxU();
                        if (d != null) {
                            minXCour = d[0];
                            maxXCour = d[1];
                        }
                    }
                } catch (AppliException e) {
                    e.process();
                }
                // The position is mapped onto the range without the half-cell offsets. With minX
                // 0, maxX 10, offsetX 1 and nbx 5, position 5 gives (5 - 1) / 8 = 0.5 and x =
                // round(0.5 × 4) = 2, where xs[2] is 5. The result is clamped to [0, nbx - 1].
                double percent = (position - minXCour - offsetX) / (maxXCour - minXCour - 2 * offsetX);
                x = (int)Math.round(percent * (nbx - 1));
                if (x < 0) {
                    x = 0;
                } else if (x > nbx - 1) {
                    x = nbx - 1;
                }
            } else {
                // recherche dans real u :
                if (xs != null) {
                    // The sorted xs is searched when available, otherwise the raw real U array. On
                    // a miss, the nearer of the two neighbours around the insertion point is
                    // chosen: realUs {0, 2, 4} with position 2.9 gives insertion point 2, and
                    // since 0.9 < 1.1 the mark goes to index 1. With a single element the
                    // neighbour read goes out of bounds and the index falls back to the insertion
                    // point.
                    x = Arrays.binarySearch(xs, position);
                } else {
                    x = Arrays.binarySearch(realUs, position);
                }
                if (x < 0) {
                    int insertionPt = -(x + 1);
                    insertionPt = Math.min(insertionPt, realUs.length - 1);
                    insertionPt = Math.max(insertionPt, 1);
                    try {
                        x = (Math.abs(position - realUs[insertionPt]) < Math.abs(position
                                - realUs[insertionPt - 1]))
                                        ? insertionPt
                                        : insertionPt - 1;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        x = insertionPt;
                    }
                }
            }
            if (x < 0) {
                x = 0;
            }
            markXs[0] = x;
        }

        // Methodes de Model2dMarkable :
        /*** Model2dMarkable methods **********************************/
        /**
         * Get the MarkNb.
         * @return the MarkNb
         */
        @Override
        public int getMarkNb() {
            return MARKS_NB;
        }

        /**
         * Get the MarkSampleIds.
         * @return the MarkSampleIds
         */
        @Override
        public int[] getMarkSampleIds() {
            // Returns the field itself, so callers see later updates made by updateX.
            return markXs;
        }

        /**
         * Get the MarkSampleId.
         * @return the MarkSampleId
         */
        @Override
        public int getMarkSampleId(int markId) {
            return markXs[markId];
        }

        /**
         * Get the MarkLabels.
         * @return the MarkLabels
         */
        @Override
        public String[] getMarkLabels() throws AppliException {
            // Returns null until values exist or when the mark lies past the end of the values.
            // The master label takes the value at the mark (reordered when real U positions were
            // sorted), shows particular codes by name, adds the digitization delay for distances,
            // converts from the W dimension's unit to the unit chosen in the matching combo, then
            // amplifies and formats the value. The slave label turns the scaled value back into a
            // delayed sample count and converts it to the current unit of the "G_parcoursSonore"
            // group. Any other model throws.
            try {
                if (ws == null) {
                    return null;
                }
                boolean particularValue = false;
                if (isDistance) {
                    if (!numBeginPtsUpdated) {
                        numBeginPts = getModelNdEchoable().getNumBeginPts();
                        numBeginPtsUpdated = true;
                    }
                    if (!digitDelayPtUpdated) {
                        digitDelayPt = getModelNdEchoable().getDigitDelayPt();
                        digitDelayPtUpdated = true;
                    }
                }
                if (this == masterCurveModel) {
                    IbUaJComboBox unitCombo = getUnitComboW();
                    if (unitCombo == null) {
                        return null;
                    }
                    UnitAlias ua = (UnitAlias)unitCombo.getItemAt(unitCombo.getSelectedIndex());
                    double value = 0;
                    String valueStr = null;
                    for (int i = 0; i < MARKS_NB; i++) {
                        if (wsOrdre != null) {
                            if (wsOrdre.length <= markXs[i]) {
                                return null;
                            }
                            value = wsOrdre[markXs[i]];
                        } else {
                            if (ws.length <= markXs[i]) {
                                return null;
                            }
                            value = ws[markXs[i]];
                        }
                        particularValue = false;
                        if (isDistance) {
                            if (GatesDll.isDistanceParticularValue(value)) {
                                particularValue = true;
                            }
                        } else {
                            if (GatesDll.isAmplitudeParticularValue(value)) {
                                particularValue = true;
                            }
                        }
                        if (particularValue) {
                            markLabels[i] = PublicNames.getParticularValueStr((short)value);
                            continue;
                        }
                        if (isDistance) {
                            value += (double)digitDelayPt;
                        }
                        // unit conversion on graphic level :
                        int dimIdW = getDimIdW();
                        ConvertersProvider cp = DPanelView2D_M2KEcho.this.panelView2D.getUnitsConvertersProvider();
                        if (cp != null) {
                            UnitsConverter[] converters = cp
                                    .getUnitsConverters(getDimensions(dimIdW).getId());
                            if (converters != null) {
                                // The panel's converters are swapped in only for this one
                                // conversion, with repaint on unit change turned off, and the W
                                // unit's own converters and repaint are then restored in reverse
                                // order.
                                DPanelView2D.setNoRepaintOnUnitChange(true);
                                UnitsConverter[] cOld = getDimensions(dimIdW).getUnit()
                                        .getUnitsConverters();
                                getDimensions(dimIdW).getUnit().setUnitsConverters(converters);
                                value = getDimensions(dimIdW).getUnit().convertTo(value, ua.getUnit());
                                getDimensions(dimIdW).getUnit().setUnitsConverters(cOld);
                                DPanelView2D.setNoRepaintOnUnitChange(false);
                            } else {
                                value = getDimensions(dimIdW).getUnit().convertTo(value, ua.getUnit());
                            }
                        } else {
                            value = getDimensions(dimIdW).getUnit().convertTo(value, ua.getUnit());
                        }
                        // Amplification is applied after the unit conversion, to the single
                        // converted value.
                        value = amplifyValues(new double[] {value})[0];
                        valueStr = df.format(new Double(value));
                        markLabels[i] = valueStr + " " + ua.getLocalizedName();
                    }
                } else if (this == slaveCurveModel) {
                    // distance equivalente ampl :
                    if (!isDistance) {
                        throw new IllegalStateException(
                                "isDistance should be true in case of " + "slaveCurveModel!");
                    }
                    UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
                    UnitAlias ua = unitsManager.getUnitsGroup("G_parcoursSonore").getCurrentUnit();
                    double value = 0;
                    String valueStr = null;
                    for (int i = 0; i < MARKS_NB; i++) {
                        if (wsOrdre != null) {
                            if (wsOrdre.length <= markXs[i]) {
                                return null;
                            }
                            value = wsOrdre[markXs[i]];
                        } else {
                            if (ws.length <= markXs[i]) {
                                return null;
                            }
                            value = ws[markXs[i]];
                        }
                        particularValue = false;
                        if (GatesDll.isDistanceParticularValue(value)) {
                            particularValue = true;
                        }
                        if (particularValue) {
                            markLabels[i] = PublicNames.getParticularValueStr((short)value);
                            continue;
                        }
                        // Each step adds one offset back: toPoint gives the scaled sample count,
                        // numBeginPts makes it absolute and digitDelayPt adds the digitization
                        // delay, before the conversion to graphic units.
                        value = toPoint(value); // profondeurNum dilatated
                        value += (double)numBeginPts; // profondeurNum
                        value += (double)digitDelayPt; // delayed profondeurNum
                        value = getModelNdEchoable().getM2mUnitConverter()
                                .convertPt0ToGraphic(value, ua.getUnit());
                        value = amplifyValues(new double[] {value})[0];
                        valueStr = df.format(new Double(value));
                        markLabels[i] = valueStr + " " + ua.getLocalizedName();
                    }
                } else {
                    throw new AppliException("unexpected curve model classification!");
                }

            } catch (ArrayIndexOutOfBoundsException e) {
                return null;
            }
            return markLabels;
        }

        @Override
        public String getMarkLabel(int markId) throws AppliException {
            // Returns null whenever getMarkLabels has nothing to show, instead of indexing into a
            // null array.
            String[] labels = getMarkLabels();
            if (labels == null) {
                return null;
            } else {
                return labels[markId];
            }
        }

        private IbUaJComboBox getUnitComboW() {
            // Returns the first unit combo of the current panel that offers U_microsecond for
            // distances or U_percent for amplitudes, or null when none does.
            ModelNdEchoable echoable = getModelNdEchoable();
            boolean isDistance = echoable.isDistance();
            String unitName = isDistance ? "U_microsecond" : "U_percent";
            IbUaJComboBox[] unitCombos = DPanelView2D_M2KEcho.this.getPanelView2D().getUnitComboTab();
            if (unitCombos == null) {
                return null;
            }
            IbUaJComboBox combo = null;
            UnitAlias ua = null;
            for (int i = 0; i < unitCombos.length; i++) {
                combo = unitCombos[i];
                if (combo != null) {
                    for (int j = 0; j < combo.getItemCount(); j++) {
                        ua = (UnitAlias)combo.getItemAt(j);
                        if (ua.getUnit().getName().equals(unitName)) {
                            return combo;
                        }
                    }
                }
            }
            return null;
        }

        private boolean isSettingSide() {
            // Owner side 1 is the setting side and 2 the graphic side; any other value throws. The
            // answer decides which property names and which source type are used.
            M2kModel m2kModel = (M2kModel)getModelNdEchoable().getModelSrc();
            M2kUSSource m2kSource = m2kModel.getM2kSource();
            int modelOwner = m2kSource.getOwnerM2kSideId();
            switch (modelOwner) {
                case 1:
                    return true;
                case 2:
                    return false;
                default:
                    throw new IllegalStateException("unexpected M2K modelOwner : " + modelOwner);
            }

        }

        // retour la position [ unite graphique ] du curseur x associe a la ou aux
        // courbes :
        private double getXCursorPosition() {
            // Reads the current cursor value from the source by taking the first known property
            // name present in the sorted dependency list; the source is cast to SourceR on the
            // setting side and to Source on the graphic side. xPropertyName is used only in the
            // error message.
            M2kModel m2kModel = (M2kModel)getModelNdEchoable().getModelSrc();
            M2kUSSource m2kSource = m2kModel.getM2kSource();
            String xPropertyName = xPropertyCursorDependencys[0];
            if (isSettingSide()) {
                SourceR source = (SourceR)m2kSource;
                if (Arrays.binarySearch(xPropertyCursorDependencys, "sequenceDoubleValue") > -1) {
                    return source.getSequenceDoubleValue();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "shotDoubleValue") > -1) {
                    return source.getShotDoubleValue();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "channelDoubleValue") > -1) {
                    return source.getChannelDoubleValue();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "sequenceRecDoubleValue") > -1) {
                    return source.getSequenceRecDoubleValue();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "signalDoubleValue") > -1) {
                    return source.getSignalDoubleValue();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "depthDoubleValue") > -1) {
                    return source.getDepthDoubleValue();

                } else {
                    throw new IllegalStateException(
                            "unexpected property name followed setting side : " + xPropertyName);
                }

            } else { // graphic side :
                Source source = (Source)m2kSource;
                if (Arrays.binarySearch(xPropertyCursorDependencys, "seqDoubleCour") > -1) {
                    return source.getSeqDoubleCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "tirDoubleCour") > -1) {
                    return source.getTirDoubleCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "voieDoubleCour") > -1) {
                    return source.getVoieDoubleCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "seqRecDoubleCour") > -1) {
                    return source.getSeqRecDoubleCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "sigRecDoubleCour") > -1) {
                    return source.getSigRecDoubleCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "profNumCour") > -1) {
                    return source.getProfNumCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "xCour") > -1) {
                    return source.getXCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "yCour") > -1) {
                    return source.getYCour();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "xCourVirtual") > -1) {
                    return source.getXCourVirtual();

                } else if (Arrays.binarySearch(xPropertyCursorDependencys, "yCourVirtual") > -1) {
                    return source.getYCourVirtual();

                } else {
                    throw new IllegalStateException(
                            "unexpected property name followed setting side : " + xPropertyName);
                }
            }
        }

        /**
         * Remplace les cases vides par la moyenne des cases voisines non vides.
         * @param ws
         * @param isDistance
         */
        private void fillEmptyCells(double[] ws, boolean isDistance) {
            // Fills only a single empty cell whose two neighbours are both measured, using their
            // average truncated to short: amplitudes {10, 1, 20} become {10, 15, 20}. Two adjacent
            // empty cells, such as {10, 1, 1, 20}, stay empty, and the first and last cells are
            // never filled. At each step pw holds the cell two positions back, and filling means
            // the previous cell is empty.
            if (ws == null || ws.length < 2) {
                return;
            }
            short particularValueNoMeasure = isDistance ? (short)32767 : (short)1;
            short pw = (short)ws[0]; // precedent
            boolean filling = false;
            if (pw == particularValueNoMeasure) {
                filling = true;
            }
            for (int i = 1; i < ws.length; i++) {
                if (filling) { // case courante vide :
                    if (ws[i] != particularValueNoMeasure && pw != particularValueNoMeasure) {
                        ws[i - 1] = (short)((ws[i] + pw) / 2.0);
                    }
                    filling = false;
                } else { // case courante pleine :
                    if ((short)ws[i] == particularValueNoMeasure) {
                        filling = true;
                    }
                }
                pw = (short)ws[i - 1];
            }
        }

        /**
         * ActionListener methods.
         * @param e the ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the "EXPORT_ASCII" command registered by buildToolBarTools is handled; any
            // failure is processed as an AppliException rather than propagated.
            try {
                if (e.getActionCommand().equals("EXPORT_ASCII")) {
                    exportAction.doActionPerformed(e);
                }
            } catch (Exception exc) {
                new AppliException(exc).process();
            }
        }

        private class ExportAction extends DAbstractAction {

            public ExportAction() {
                super(ExporterAscii.getActionName());
            }

            @Override
            protected void doActionPerformed(ActionEvent e) {
                // Exports the current ws (neither amplified nor reordered) under the curve's X
                // dimension id; "EchoV" or "EchoH" is inserted before ".txt" in the collection's
                // output file name. The collection must be ExportableAscii and its echoable an
                // ExportableAsciiDelegate; failed casts are processed like any other error.
                try {
                    // Préparer dimension id
                    String[] dimensionIds = new String[1];
                    String str = null;
                    switch (curveId) {
                        case W_FU:
                        case W_FU_GATE:
                        case W_FU_ZONE:
                            dimensionIds[0] = dims[0].getId();
                            str = "EchoV";
                            break;
                        case W_FV:
                        case W_FV_GATE:
                        case W_FV_ZONE:
                            dimensionIds[0] = dims[1].getId();
                            str = "EchoH";
                            break;
                        default:
                            throw new IllegalStateException("unexpected curve id : " + curveId);
                    }
                    String fileName = ((ExportableAscii)modelCollection).getExportOutputFileName();
                    fileName = StringUtil.insert(fileName, str, fileName.indexOf(".txt"));
                    ExporterAscii exporter = new ExporterAscii(fileName);
                    exporter.setExportComponent(DPanelView2D_M2KEcho.this.getPanelView2D().getVue());
                    exporter.setDataDimensionIds(dimensionIds);
                    exporter.setData(ws);
                    exporter.setCutId(curveId);
                    exporter.export(e, (ExportableAsciiDelegate)modelCollection.getModelNdEchoable());
                } catch (Exception ex) {
                    new AppliException(ex).process();
                }
            }
        }

        // gate information :
        /**
         * GateHeightPercent.
         */
        @Override
        public double getGateHeightPercent() {
            // Returns 0 when there is no echoable; the other gate getters below follow the same
            // rule.
            ModelNdEchoable echoable = getModelNdEchoable();
            if (echoable == null) {
                return 0;
            }
            return echoable.getGateHeightPercent();
        }

        /**
         * StepX.
         */
        @Override
        public double getStepX() {
            // Step along the curve's X dimension: the U step for FU curves and the V step for FV
            // curves.
            ModelNdEchoable echoable = getModelNdEchoable();
            switch (curveId) {
                case W_FU:
                case W_FU_GATE:
                case W_FU_ZONE:
                    return echoable.getStepU();
                case W_FV:
                case W_FV_GATE:
                case W_FV_ZONE:
                    return echoable.getStepV();
                default:
                    throw new IllegalStateException("unexpected curve id : " + curveId);
            }

        }

        /**
         * StepY
         */
        @Override
        public double getStepY() {
            // Fixed at -1 for every curve.
            return -1;
        }

        @Override
        public double getGateStart() {
            // getArrayValues truncates this value to an int and uses it as the first sample of a
            // gate curve.
            ModelNdEchoable echoable = getModelNdEchoable();
            if (echoable == null) {
                return 0;
            }
            return echoable.getGateStart();
        }

        @Override
        public double getGateEnd() {
            ModelNdEchoable echoable = getModelNdEchoable();
            if (echoable == null) {
                return 0;
            }
            return echoable.getGateEnd();
        }

        @Override
        public double[] getZone() {
            // The first four entries are used as the rectangle in getIntersectionZone.
            ModelNdEchoable echoable = getModelNdEchoable();
            if (echoable == null) {
                return null;
            }
            return echoable.getZone();
        }

        /**
         * For each shot i, the ray path is limited to the digitizing window [start, start + len],
         * intersected with the zone rectangle, and the resulting time interval is turned into
         * sample indices with the factor 1e-6 × f: an interval starting 5 after start and 2 long,
         * with f = 1e8, gives [500, 700]. Entries stay null when the ray misses the zone, the
         * method returns null when there is no source, and on an exception the stack trace is
         * printed and the partly filled array is returned.
         */
        private int[][] getIntersectionZone(int nbTir, final double[] z) {
            // [trace][0]=pStart, [trace][1]=pEnd
            int[][] res = new int[nbTir][];
            try {
                ConfigurationDeControleEx c = (ConfigurationDeControleEx)M2k.getIhmStatic()
                        .getM2kData().getConfigurationDeControle();
                if (DPanelView2D_M2KEcho.this.getSource() == null) {
                    return null;
                }
                RafaleEx raf = (RafaleEx)c.getReglageActif().getControle().getControleZones(0)
                        .getRafales(DPanelView2D_M2KEcho.this.getSource().getSalvoId());
                double f = raf.getParametresGeneraux().getFrequenceNumReelle();
                double len = raf.getParametresGeneraux().getDigitizingEnd();
                double start = raf.getParametresGeneraux().getDigitizingBegin();
                IIBSTSrc src = new IbstViewContext(raf).getSourceNode().getInstance();
                for (int i = 0; i < nbTir; i++) {
                    RayPath3D ray3d = src.getRayPath3D(0, 0, 0, i).limit(start, start + len);
                    Interval timeInterval = UVGateAlgo.computeTimeIntervalFromUVArea(ray3d,
                            new RectangularArea(z[0], z[1], z[2], z[3]));
                    if (timeInterval != null) {
                        res[i] = new int[2];
                        res[i][0] = (int)((timeInterval.getMin() - start) * 1e-6 * f);
                        res[i][1] = res[i][0] + (int)(timeInterval.getLength() * 1e-6 * f);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

    } // CurveModel

    /**
     * Return the curve's dimensions.
     * @param curveId the curve id
     * @return the curve's dimensions
     */
    private DataDimension[] getMasterDataDimensions(int curveId) {
        // Picks the curve's two dimensions out of the image's dimensions through getImageDimId;
        // returns null while there is no master model.
        ModelNdEchoable modelNdEchoable = getMasterModelNdEchoable();
        if (modelNdEchoable == null) {
            return null;
        }
        DataDimension[] imageDims = modelNdEchoable.getDimensions();
        DataDimension[] curveDims = new DataDimension[2];
        for (int i = 0; i < curveDims.length; i++) {
            curveDims[i] = imageDims[getImageDimId(curveId, i)];
        }
        return curveDims;
    }

    /**
     * Return the curve model name.
     * @param curveId the curve id
     * @return the curve model name
     */
    private String getCurveModelName(int curveId) {
        // Throws an unchecked exception when there is no master echoable, because the name is
        // built from it.
        ModelNdEchoable echoable = getMasterModelNdEchoable();
        if (echoable == null) {
            throw new AppliRuntimeException(res.getString("echoModelCannotBeRestored"));
        }
        String name = echoable.getModelNdEchoableName();
        switch (curveId) {
            case W_FU:
                return name + "_W_FU";
            case W_FV:
                return name + "_W_FV";
            case W_FU_GATE:
                return name + "_W_FU_GATE";
            case W_FV_GATE:
                return name + "_W_FV_GATE";
            case W_FU_ZONE:
                return name + "_W_FU_ZONE";
            case W_FV_ZONE:
                return name + "_W_FV_ZONE";
            default:
                throw new IllegalStateException("unexpected curve id : " + curveId);
        }
    }

    /**
     * Return the image dimension id for a curve model dimension id.
     * @param curveId the curve id
     * @param curveDimId the curve model dimension id [ 0; 1 ]
     * @return the image dimension id [ 0; 2 ]
     */
    private int getImageDimId(int curveId, int curveDimId) {
        // The curve's W dimension is always image dimension 2. FU curves take X from image
        // dimension 1 at corner 2 and from 0 at corner 0; FV curves put W first and take X from
        // image dimension 0 at corner 2 and from 1 at corner 0. Any other corner throws.
        String curveDimIdUnexpected = "unexpected dimension id for curve : ";
        int imageDimId = -1;
        switch (curveId) {
            case W_FU:
            case W_FU_GATE:
            case W_FU_ZONE:
                switch (cornerAtCreation) {
                    case 2:
                        if (curveDimId == 0) {
                            imageDimId = 1;
                        } else if (curveDimId == 1) {
                            imageDimId = 2;
                        } else {
                            throw new IllegalStateException(
                                    curveDimIdUnexpected + curveDimId);
                        }
                        break;
                    case 0:
                        if (curveDimId == 0) {
                            imageDimId = 0;
                        } else if (curveDimId == 1) {
                            imageDimId = 2;
                        } else {
                            throw new IllegalStateException(
                                    curveDimIdUnexpected + curveDimId);
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException(
                                imagePositionOrigineUnsupported + cornerAtCreation);
                }
                break;
            case W_FV:
            case W_FV_GATE:
            case W_FV_ZONE:
                switch (cornerAtCreation) {
                    case 2:
                        if (curveDimId == 0) {
                            imageDimId = 2;
                        } else if (curveDimId == 1) {
                            imageDimId = 0;
                        } else {
                            throw new IllegalStateException(
                                    curveDimIdUnexpected + curveDimId);
                        }
                        break;
                    case 0:
                        if (curveDimId == 0) {
                            imageDimId = 2;
                        } else if (curveDimId == 1) {
                            imageDimId = 1;
                        } else {
                            throw new IllegalStateException(
                                    curveDimIdUnexpected + curveDimId);
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException(
                                imagePositionOrigineUnsupported + cornerAtCreation);
                }
                break;
            default:
                throw new IllegalStateException("unexpected curve id : " + curveId);
        }
        return imageDimId;
    }

    /**
     * Return the curve viewer PositionOrigine.
     * @param curveId the curve id
     * @return the curve viewer PositionOrigine [ 0; 2 ]
     */
    private int getCurveViewerPositionOrigine(int curveId) {
        // FU curve viewers always use origin 0; FV curve viewers keep the image's origin. Only
        // origins 0 and 2 are accepted.
        final int imagePositionOrigine = panelView2D.getPositionOrigine();
        switch (curveId) {
            case W_FU:
            case W_FU_GATE:
            case W_FU_ZONE:
                switch (imagePositionOrigine) {
                    case 2:
                        return 0;
                    case 0:
                        return 0;
                    default:
                        throw new UnsupportedOperationException(
                                imagePositionOrigineUnsupported + imagePositionOrigine);
                }
            case W_FV:
            case W_FV_GATE:
            case W_FV_ZONE:
                switch (imagePositionOrigine) {
                    case 2:
                        return 2;
                    case 0:
                        return 0;
                    default:
                        throw new UnsupportedOperationException(
                                imagePositionOrigineUnsupported + imagePositionOrigine);
                }
            default:
                throw new IllegalStateException("unexpected curve id : " + curveId);
        }

    }

    /**
     * Create the Models.
     * @param curveId the curve id
     * @param masterModelCollection the masterModelCollection
     * @param slaveModelCollection the slaveModelCollection
     */
    private void createModels(int curveId, ModelNdContainerCollection masterModelCollection,
            ModelNdContainerCollection slaveModelCollection) throws AppliException {
        // The master comes first because createSlaveModel may fall back to the master's
        // collection.
        createMasterModel(curveId, masterModelCollection);
        createSlaveModel(curveId, slaveModelCollection);
    }

    /**
     * Create the MasterModel.
     * @param curveId the curve id
     * @param masterModelCollection the masterModelCollection
     */
    private void createMasterModel(int curveId,
            ModelNdContainerCollection masterModelCollection) {
        // The order matters: isDistance and the dimensions (with their cursor dependencies) must
        // be set before addToModelCollection places the mark. When a master already exists, the
        // consumer is only notified again, and the existing model keeps the curveId it was built
        // with.
        if (masterCurveModel == null) {
            masterCurveModel = new CurveModel(curveId, masterModelCollection);
            masterCurveModel.isDistance = masterModelCollection.getModelNdEchoable().isDistance();
            masterCurveModel.setDimensions(getMasterDataDimensions(curveId));
            masterCurveModel.addToModelCollection(true);
        } else {
            ((M2kModel)masterCurveModel.modelCollection).notifyConsumerAdded(getMask(curveId));
        }
    }

    /**
     * Create the SlaveModel.
     * @param curveId the curve id
     * @param slaveModelCollection the slaveModelCollection
     */
    private void createSlaveModel(int curveId, ModelNdContainerCollection slaveModelCollection)
            throws AppliException {
        // Does nothing unless superposeDA is on and no slave exists. Without a slave collection,
        // the slave shares the master's collection and takes its sample ids from acquisition, so
        // the master must already exist. The slave always shows distances computed from sample
        // ids, uses the master's dimensions, and skips the consumer notification when it shares
        // the master's collection.
        if (superposeDA && slaveCurveModel == null) {
            boolean computeAmplitudeMaxSampleIds = false;
            if (slaveModelCollection != null) {
                if (slaveModelCollection.getModelNdEchoable() == null) {
                    slaveModelCollection.createDefaultModelND();
                }
            } else {
                slaveModelCollection = masterCurveModel.modelCollection;
                computeAmplitudeMaxSampleIds = true;
            }
            slaveCurveModel = new CurveModel(curveId, slaveModelCollection);
            // distance :
            slaveCurveModel.isDistance = true;
            slaveCurveModel.computeAmplitudeMaxSampleIds = computeAmplitudeMaxSampleIds;
            slaveCurveModel.computeDistancesFromSamples = true;
            slaveCurveModel.setDimensions(getMasterDataDimensions(curveId));
            boolean consumerNotification = true;
            if (masterCurveModel != null && masterCurveModel.modelCollection == slaveCurveModel.modelCollection) {
                consumerNotification = false;
            }
            slaveCurveModel.addToModelCollection(consumerNotification);
        }
    }

    /**
     * Set the dataFormatedUV.
     * @param dataFormatedUV the dataFormatedUV
     */
    public void setDataFormatedUV(boolean dataFormatedUV) {
        this.dataFormatedUV = dataFormatedUV;
    }

    /**
     * Get the dataFormatedUV.
     * @return the dataFormatedUV
     */
    public boolean getDataFormatedUV() {
        return dataFormatedUV;
    }

    /**
     * Create the Editor.
     * @param curveId the curve id
     * @param masterModelCollection the masterModelCollection
     * @param panelView2DImage the panelView2DImage
     */
    public void createEditor(int curveId, ModelNdContainerCollection masterModelCollection,
            DPanelView2D panelView2DImage) throws AppliException {
        // The image panel is set first because the corner and the models are read from it;
        // createCurveViewer then replaces it with the curve viewer. No slave collection is passed,
        // so a slave created here shares the master's collection.
        setPanelView2D(panelView2DImage);
        cornerAtCreation = getPositionOrigineAtCreation();
        createModels(curveId, masterModelCollection, null);
        createCurveViewer(curveId);
    }

    /**
     * Set the CurveId.
     * @param curveId the curve id
     */
    public void setCurveId(int curveId) {
        // getMask and the restore path in createModels() use this outer curveId, not the one
        // stored in the models.
        this.curveId = curveId;
    }

    /**
     * Get the CurveId.
     * @return the curve id
     */
    public int getCurveId() {
        return curveId;
    }

    /**
     * Build the ToolBar Tools.
     * @param toolBar la ToolBar
     */
    @Override
    protected void buildToolBarTools(ToolBar toolBar) {
        // The default export action is disabled before super builds the toolbar so that the export
        // button added below, bound to the master model, is the only one. The toolbar widens by 37
        // for each added button, and the master model must already exist.
        addDefaultExportationAsciiAction = false;
        super.buildToolBarTools(toolBar);
        ModelNdEchoable masterEchoable = getMasterModelNdEchoable();
        int width = toolBar.getWidth();
        int height = toolBar.getHeight();
        // covering :
        if (masterEchoable.isActionAvailableCovering()) {
            String coveringIcon = null;
            String coveringToolTipKey = null;
            // The icons reflect the current state, so a restored covering or superposeDA value
            // shows the "Off" variant from the start.
            if (covering) {
                coveringIcon = "fr/callarex/images/toolsCoverOff.png";
                coveringToolTipKey = "toolsCoverOffToolTip";
            } else {
                coveringIcon = "fr/callarex/images/toolsCoverOn.png";
                coveringToolTipKey = "toolsCoverOnToolTip";
            }
            buttonCover = toolBar.addExternalAction(coveringIcon, res.getString(coveringToolTipKey),
                    masterCurveModel.getCoveringActionListener(), -1);
            width += 37;
        }
        // ascii export button :
        if (getExportAsciiActions() != null) {
            Object dataSrc = getDataSrc();
            if (dataSrc instanceof ExportableAscii) {
                ActionListener actionListener = masterCurveModel; // exporter sur la courbe model
                if (actionListener != null) {
                    toolBar.addExternalAction("fr/callarex/images/toolsToAscii.png",
                            res.getString("toolsToAsciiToolTip"),
                            actionListener, "EXPORT_ASCII", 14);
                    width += 37;
                }
            }
        }

        // superpositionAD :
        if (masterEchoable.isActionAvailableSuperposeAD(curveId)) {
            String superposeDAIcon = null;
            String superposeDAToolTipKey = null;
            if (superposeDA) {
                superposeDAIcon = "fr/callarex/images/toolsSuperposeDAOff.png";
                superposeDAToolTipKey = "toolsSuperposeDAOffToolTip";
            } else {
                superposeDAIcon = "fr/callarex/images/toolsSuperposeDAOn.png";
                superposeDAToolTipKey = "toolsSuperposeDAOnToolTip";
            }
            buttonSuperposeDA = toolBar.addExternalAction(superposeDAIcon,
                    res.getString(superposeDAToolTipKey), masterCurveModel.getSuperposeDAActionListener(), -1);
            width += 37;
        }
        toolBar.setSize(width, height);
    }

    @Override
    public void destroy() throws AppliException {
        // Models are removed from their collections before the panel itself is destroyed.
        destroyModels();
        super.destroy();
    }

    /**
     * Destroy the Models.
     */
    private void destroyModels() throws AppliException {
        // The shared test is computed before the master reference is cleared; the master always
        // notifies, and the slave notifies only when it has its own collection, so a shared
        // collection is notified once.
        boolean consumerNotification = true;
        // shared collection : the consumer is notified only once
        boolean sharedCollection = masterCurveModel != null && slaveCurveModel != null
                && masterCurveModel.modelCollection == slaveCurveModel.modelCollection;
        if (masterCurveModel != null) {
            masterCurveModel.removeFromModelCollection(consumerNotification);
            masterCurveModel = null; // la CurveModel sera garbagee
        }
        if (slaveCurveModel != null) {
            if (sharedCollection) {
                consumerNotification = false;
            }
            slaveCurveModel.removeFromModelCollection(consumerNotification);
            slaveCurveModel = null; // la CurveModel sera garbagee
        }
    }

    @Override
    protected int getMask(int id) {
        int mask = -1;
        switch (id) {
            case W_FU:
            case W_FU_GATE:
            case W_FU_ZONE:
                mask = 4;
                break;
            case W_FV:
            case W_FV_GATE:
            case W_FV_ZONE:
                mask = 2;
                break;
            default:
                mask = 0;
                break;
        }
        return mask;
    }

    /**
     * Create the Models.
     */
    private void createModels() throws AppliException {
        // Rebuilds the models when the panel is plugged back in. The first consumer adapter's item
        // name gives the source name, model type and scrolling mode; acquisition sources are
        // looked up in the main source manager and the others in the control configuration's
        // manager. It returns without building anything when there is no adapter or no source, and
        // it relies on curveId and cornerAtCreation having been restored beforehand.
        Vector v = getVisitable("nbConsumers");
        if (v == null || v.size() == 0) {
            // configuration older than echo viewer serialization : no model to restore
            System.out.println("echo model cannot be restored : configuration older than "
                    + "echo viewer serialization development");
            return;
        }
        IbImmConsumerAdapter adapter = (IbImmConsumerAdapter)v.get(0); // 1 image => 1 curve viewer
        String itemName = adapter.getDataItemName();
        // acces aux modeles des sources :
        String sourceName = SourceManagerEx.getSourceName(itemName);
        int modelSourceType = SourceManagerEx.getModelSourceType(itemName);
        boolean isModelSourceScrolling = SourceManagerEx.isModelSourceScrolling(itemName);
        boolean acquisition = false;

        // Acquisition sources are recognised only by this class name appearing in the item name.
        if (itemName.indexOf("fr.callarex.sourcemanager.TableModelSource") != -1) {
            acquisition = true;
        }
        M2kSourceManager sm = null;
        if (acquisition) {
            sm = (M2kSourceManager)M2k.getIhmStatic().getSourceManager();
        } else { // ss
            sm = (M2kSourceManager)M2k.getIhmStatic().getM2kData().getConfigurationDeControle()
                    .getSourceManagerR();
        }
        M2kUSSource src = (M2kUSSource)sm.getSourceByName(sourceName);
        if (src == null) {
            return;
        }
        ModelNdContainerCollection masterModelCollection = null;
        if (isModelSourceScrolling) {
            masterModelCollection = src.getModelSourceByTypeScrolling(modelSourceType);
        } else {
            masterModelCollection = src.getModelSourceByType(modelSourceType);
        }

        // modele dual echodynamiquedA :
        ModelNdContainerCollection slaveModelCollection = null;
        // Missing default models are created for both the master collection and its alternative,
        // so both have an echoable before the models are built; superposeDA still decides whether
        // the slave is created.
        if (masterModelCollection != null) {
            if (masterModelCollection.getModelNdEchoable() == null) {
                masterModelCollection.createDefaultModelND();
            }
            if (isModelSourceScrolling) {
                slaveModelCollection = ((M2kModel)masterModelCollection)
                        .getAmplitudeDistanceAlternativeM2kModelScrolling();
            } else {
                slaveModelCollection = ((M2kModel)masterModelCollection)
                        .getAmplitudeDistanceAlternativeM2kModel();
            }
            if (slaveModelCollection != null && slaveModelCollection.getModelNdEchoable() == null) {
                slaveModelCollection.createDefaultModelND();
            }
            createModels(curveId, masterModelCollection, slaveModelCollection);
        }
    }

    /**
     * Return the CornerAtCreation.
     * @return the CornerAtCreation
     */
    public int getCornerAtCreation() {
        return cornerAtCreation;
    }

    /**
     * Set the CornerAtCreation.
     * @param cornerAtCreation the cornerAtCreation
     */
    public void setCornerAtCreation(int cornerAtCreation) {
        // Must be 0 or 2 before any model is created, or getImageDimId throws.
        this.cornerAtCreation = cornerAtCreation;
    }

    /**
     * Set the Covering.
     * @param covering the covering
     */
    public void setCovering(boolean covering) {
        // Only sets the flag: the button icon is set from it when the toolbar is built, and ws is
        // kept as it is.
        this.covering = covering;
    }

    /**
     * Return the Covering.
     * @return the Covering
     */
    public boolean getCovering() {
        return covering;
    }

    /**
     * Set the SuperposeDA.
     * @param superposeDA the SuperposeDA
     */
    public void setSuperposeDA(boolean superposeDA) {
        // Only sets the flag; the slave model is built the next time the models are created or the
        // button is toggled.
        this.superposeDA = superposeDA;
    }

    /**
     * Return the SuperposeDA.
     * @return the SuperposeDA
     */
    public boolean getSuperposeDA() {
        return superposeDA;
    }

    /**
     * Distinct type so that getArrayValues can rethrow it while turning every other exception into
     * a null result.
     */
    private static class EchoableNotAvailableException extends AppliRuntimeException {
        public EchoableNotAvailableException(String message) {
            super(message);
        }
    }

    /**
     * Return true if the associated dimension for x axis is an electronical dimension otherwise false.
     * @param curveId
     * @param graphicAxisId
     * @return true if the associated dimension for x axis is an electronical dimension otherwise false
     */
    private boolean isElectronicalAxis(final int curveId, final int graphicAxisId)
            throws AppliException {
        // Both branches take dims[graphicAxisId] from the master model's dimensions, so the answer
        // depends only on the axis. It is called from the slave's getArrayValues as well.
        final DataDimension[] dims = masterCurveModel.getDimensions();
        final DataDimension dim;
        switch (curveId) {
            case W_FU:
            case W_FU_GATE:
            case W_FU_ZONE:
                if (graphicAxisId == 0) {
                    dim = dims[0];
                } else if (graphicAxisId == 1) {
                    dim = dims[1];
                } else {
                    throw new AppliException("unexpected axis id : " + graphicAxisId);
                }
                break;
            case W_FV:
            case W_FV_GATE:
            case W_FV_ZONE:
                if (graphicAxisId == 0) {
                    dim = dims[0];
                } else if (graphicAxisId == 1) {
                    dim = dims[1];
                } else {
                    throw new AppliException("unexpected axis id : " + graphicAxisId);
                }
                break;
            default:
                throw new IllegalStateException("unexpected curve id : " + curveId);
        }
        return isElectronicalDimension(dim.getId());
    }

    /**
     * Return true if the point is centered in its column for the given axis.
     * @param graphicAxisId
     * @return true if the point is centered in its column for the given axis
     */
    private boolean isPointCenteredInColumn(final int graphicAxisId) throws AppliException {
        // Same per-axis lookup as isElectronicalAxis, keyed only by the axis.
        final DataDimension[] dims = masterCurveModel.getDimensions();
        final DataDimension dim;
        if (graphicAxisId == 0) {
            dim = dims[0];
        } else if (graphicAxisId == 1) {
            dim = dims[1];
        } else {
            throw new AppliException("unexpected axis id : " + graphicAxisId);
        }
        return isPointCenteredInColumn(dim.getId());
    }

    /**
     * Return true if the dimension is an electronical dimension otherwise false.
     * @param dimensionId
     * @return true if the dimension is an electronical dimension otherwise false
     */
    private static boolean isElectronicalDimension(final String dimensionId) {
        // True only for the five index-like dimensions, for which the abscissae are centred in
        // their cells; an id missing from both lists throws, so every new dimension id must be
        // added to one of them.
        if (dimensionId.equals("D_numVoie") || dimensionId.equals("D_numTir")
                || dimensionId.equals("D_numSequence") || dimensionId.equals("D_tirReconstruction")
                || dimensionId.equals("D_sequenceReconstruction")) {
            return true;
        } else if (dimensionId.equals("D_axeX") || dimensionId.equals("D_axeY")
                || dimensionId.equals("D_numAscan") || dimensionId.equals("D_amplitude")
                || dimensionId.equals("D_profondeurNum") || dimensionId.equals("D_temps")
                || dimensionId.equals("D_temps_scrolling") || dimensionId.equals("D_X_sequenceCorrected")
                || dimensionId.equals("D_Y_sequenceCorrected") || dimensionId.equals("D_X_shotCorrected")
                || dimensionId.equals("D_Y_shotCorrected")
                || dimensionId.equals("D_X_salvoLinearCorrected")
                || dimensionId.equals("D_Y_salvoLinearCorrected")
                || dimensionId.equals("D_X_salvoAngularCorrected")
                || dimensionId.equals("D_Y_salvoAngularCorrected")
                || dimensionId.equals("D_X_salvoLinearCorrectedCumul")
                || dimensionId.equals("D_Y_salvoLinearCorrectedCumul")
                || dimensionId.equals("D_X_salvoAngularCorrectedCumul")
                || dimensionId.equals("D_Y_salvoAngularCorrectedCumul")
                || dimensionId.equals("D_X_salvoLinearCorrectedCumulMulti")
                || dimensionId.equals("D_Y_salvoLinearCorrectedCumulMulti")
                || dimensionId.equals("D_X_salvoAngularCorrectedCumulMulti")
                || dimensionId.equals("D_Y_salvoAngularCorrectedCumulMulti") || dimensionId.equals("D_X_3D")
                || dimensionId.equals("D_Y_3D") || dimensionId.equals("D_Z_3D") || dimensionId.equals("D_unlessDim")
                || dimensionId.equals("D_temps2") || dimensionId.equals("D_numTirCscan")
                || dimensionId.equals("D_angle_primary") || dimensionId.equals("D_angle_primary_scrolling")
                || dimensionId.equals("D_distance_primary") || dimensionId.equals("D_distance_primary_scrolling")
                || dimensionId.equals("D_angle_secondary") || dimensionId.equals("D_distance_secondary")
                || dimensionId.equals("D_distance_primary_concat") || dimensionId.equals("D_distance_secondary_concat")
                || dimensionId.equals("D_color") || dimensionId.equals("D_palette")
                || dimensionId.equals("D_palette_color")
                || dimensionId.equals("D_time")
                || dimensionId.equals("D_distance_primary_virtual")
                || dimensionId.equals("D_distance_secondary_virtual")
                || dimensionId.equals("D_distance_primary_corrected")
                || dimensionId.equals("D_distance_primary_concat_corrected")
                || dimensionId.equals("D_distance_primary_concat_multi_salvo_corrected")
                || dimensionId.equals("D_distance_primary_corrected_scrolling")
                || dimensionId.equals("D_distance_primary_concat_corrected_scrolling")
                || dimensionId.equals("D_distance_primary_concat_multi_salvo_corrected_scrolling")
                || dimensionId.equals("D_distance_secondary_corrected")
                || dimensionId.equals("D_distance_secondary_concat_corrected")
                || dimensionId.equals("D_distance_secondary_concat_multi_salvo_corrected")) {
            return false;
        } else {
            throw new UnsupportedOperationException(
                    "dimension not yet supported : " + dimensionId);
        }
    }

    /**
     * Return true if the point is centered in its column.
     * @param dimensionId
     * @return true if the point is centered in its column
     */
    private static boolean isPointCenteredInColumn(final String dimensionId) {
        // Same true set as isElectronicalDimension, but the false list has no salvo "Cumul" or
        // "CumulMulti" ids, so those throw here.
        if (dimensionId.equals("D_numVoie") || dimensionId.equals("D_numTir")
                || dimensionId.equals("D_numSequence") || dimensionId.equals("D_tirReconstruction")
                || dimensionId.equals("D_sequenceReconstruction")) {
            return true;
        } else if (dimensionId.equals("D_axeX") || dimensionId.equals("D_axeY")
                || dimensionId.equals("D_numAscan") || dimensionId.equals("D_amplitude")
                || dimensionId.equals("D_profondeurNum") || dimensionId.equals("D_temps")
                || dimensionId.equals("D_temps_scrolling") || dimensionId.equals("D_X_sequenceCorrected")
                || dimensionId.equals("D_Y_sequenceCorrected") || dimensionId.equals("D_X_shotCorrected")
                || dimensionId.equals("D_Y_shotCorrected")
                || dimensionId.equals("D_X_salvoLinearCorrected")
                || dimensionId.equals("D_Y_salvoLinearCorrected")
                || dimensionId.equals("D_X_salvoAngularCorrected")
                || dimensionId.equals("D_Y_salvoAngularCorrected") || dimensionId.equals("D_X_3D")
                || dimensionId.equals("D_Y_3D") || dimensionId.equals("D_Z_3D")
                || dimensionId.equals("D_unlessDim")
                || dimensionId.equals("D_temps2")
                || dimensionId.equals("D_numTirCscan")
                || dimensionId.equals("D_angle_primary") || dimensionId.equals("D_angle_primary_scrolling")
                || dimensionId.equals("D_distance_primary") || dimensionId.equals("D_distance_primary_scrolling")
                || dimensionId.equals("D_distance_primary_concat") || dimensionId.equals("D_distance_secondary_concat")
                || dimensionId.equals("D_angle_secondary") || dimensionId.equals("D_distance_secondary")
                || dimensionId.equals("D_color") || dimensionId.equals("D_palette")
                || dimensionId.equals("D_palette_color")
                || dimensionId.equals("D_time")
                || dimensionId.equals("D_distance_primary_virtual")
                || dimensionId.equals("D_distance_secondary_virtual")
                || dimensionId.equals("D_distance_primary_corrected")
                || dimensionId.equals("D_distance_primary_concat_corrected")
                || dimensionId.equals("D_distance_primary_concat_multi_salvo_corrected")
                || dimensionId.equals("D_distance_primary_corrected_scrolling")
                || dimensionId.equals("D_distance_primary_concat_corrected_scrolling")
                || dimensionId.equals("D_distance_primary_concat_multi_salvo_corrected_scrolling")
                || dimensionId.equals("D_distance_secondary_corrected")
                || dimensionId.equals("D_distance_secondary_concat_corrected")
                || dimensionId.equals("D_distance_secondary_concat_multi_salvo_corrected")) {
            return false;
        } else {
            throw new UnsupportedOperationException(
                    "dimension not yet supported : " + dimensionId);
        }
    }

    /**
     * PropertyListener methods.
     * @param evt the PropertyChangeEvent
     * @see java.beans.PropertyChangeEvent
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // The superclass handles the event first. Plugging builds the models, unplugging destroys
        // them, and a reset destroys and rebuilds them; an AppliException is rethrown unchecked.
        super.propertyChange(evt);
        try {
            final String propertyName = evt.getPropertyName();
            if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusPlugged")) {
                createModels();

            } else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.EVT_mainContainerInfobusUnplugged")) {
                destroyModels();

            } else if (propertyName.equals("fr.m2m.panels.DndDivisiblePanel.reset")) {
                destroyModels();
                createModels();
            }
        } catch (AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    @Override
    protected DAbstractAction[] getExportAsciiActions() {
        // Reads the master's export action, so the master model must exist whenever the toolbar
        // asks for this.
        return new DAbstractAction[] {masterCurveModel.exportAction};
    }
}
