/*
 * Builds 2D graphic views of acquisition table models inside a splittable viewer panel and keeps
 * them in step with the source manager. The "+" button and updateViewFromDim call createGraphic
 * for a table model, which wraps a new DPanelView2D in a DPanelView2D_M2K that becomes the panel's
 * center editor. updateSourceNbConsumers runs with false before each swap and with true after it.
 * Split panels forward these updates to their two child panels. The panelView2D field is shared
 * state: createGraphic, updateSourceNbConsumers and updateViewFromDim overwrite it, and the later
 * unit-group and display-mode steps read it. A source-manager listener, added in plugContainer and
 * removed in unplugContainer, clears views of removed sources and refreshes unit groups when the
 * sequence setting changes.
 */
package fr.callarex.acquisitionviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.panels.DynamicViewerPanel;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanager.TableModelSource;
import fr.callarex.sourcemanagerextend.NamedObject;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import fr.callarex.sourcemanagerextend.TableModelSourceEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;

public class DynamicViewerPanelEx extends DynamicViewerPanel {

    /**
     * Dimension ids for B-scan views. Slot 0 starts null, and createGraphic fills it with the id
     * of the table model's dimension 1 before the ids are looked up. The array is static, so every
     * panel shares it.
     */
    public static String[] dimGraphicBscan = {null,"D_profondeurNum","D_amplitude"};

    /**
     * Bundle supplying user messages such as the "notSelectedGraphic" error text.
     */
    static DresourceBundle res = DresourceBundle.getBundle(DynamicViewerPanelEx.class);

    /**
     * One listener serves every panel, because it keeps no per-panel state and takes the view from
     * the event source.
     */
    private static final ZoomListener ZOOM_LISTENER = new ZoomListener();

    /**
     * Transient, so it is null after deserialization; plugContainer creates it again when needed.
     */
    private transient SourceManagerListener sourceManagerListener = new SourceManagerListener();

    public DynamicViewerPanelEx(){super();}

    public DynamicViewerPanelEx(Component editor){super(editor);}

    public DynamicViewerPanelEx(Component editor, boolean expandedTools){super(editor, expandedTools);}

    /**
     * Split-panel constructor. updateViewFromDim and updateSourceNbConsumers cast both children to
     * DynamicViewerPanelEx, so both children must be of this class.
     */
    public DynamicViewerPanelEx(DynamicViewerPanelEx dynamicViewerPanelAtLeftOrAbove,
                                DynamicViewerPanelEx dynamicViewerPanelAtRightOrBottom,
                                double proportionalLocation,
                                int splitOrientation,
                                boolean expandedTools)
    {
        super(dynamicViewerPanelAtLeftOrAbove, dynamicViewerPanelAtRightOrBottom,
        proportionalLocation, splitOrientation, expandedTools);
    }

    /**
     * Supplies the "+" button that addToolBar appends to the toolbar.
     */
    protected Component createAdditionalComponent(){
        JButtonEx button = new JButtonEx(this);
        return button;
    }

    /**
     * Toolbar button whose click builds a graphic for the table model currently selected in the
     * source manager.
     */
    public class JButtonEx extends JButton{
        protected DynamicViewerPanel dynamicViewerPanel = null;

        public JButtonEx(DynamicViewerPanel dvp){
            super("+");
            dynamicViewerPanel = dvp;
        }

        public DynamicViewerPanel getDynamicViewerPanel(){ return dynamicViewerPanel; }

        /**
         * The graphic is built before the listeners run. Consumers of the current editor are
         * updated with false, the new view is built and centered, and then consumers are updated
         * with true, this time for the new editor. With no selection, the bundle's error message
         * is processed, and the listeners are still notified.
         */
        protected void fireActionPerformed(ActionEvent event){
            SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
            TableModelSource tms = sm.getTableModelSourceSelected();
            if (tms != null){
                updateSourceNbConsumers(false);
                Component c =  createGraphic(tms);
                if (c != null)
                    DynamicViewerPanelEx.this.setComponentCenter(c);
                updateSourceNbConsumers(true);
            } else {
                new AppliException(res.getString("notSelectedGraphic")).process();
            }
            super.fireActionPerformed(event);
        }

    }


    /**
     * After deserialization, consumers are registered again and any dimensions that were not
     * restored are rebuilt from their ids.
     */
    public void updateAfterSerialization(){
        super.updateAfterSerialization();
        updateSourceNbConsumers(true);
        validDimensions();
    }

    /**
     * Acts only when the view holds ids but no dimension objects. Ids "D_distance" and "D_axeY"
     * map to "D_distance_primary" and "D_distance_secondary"; every other id is looked up
     * unchanged. For example, ids {"D_distance","D_axeY"} become the primary and secondary
     * distance dimensions.
     */
    private void validDimensions(){
      if (panelView2D==null)
        return;
      DataDimension[] tabD = panelView2D.getDimensions();
      if (tabD == null){
        String[] tabId = panelView2D.getDimensionsId();
        tabD = new DataDimension[tabId.length];
        for (int i=0; i < tabD.length; i++){
          if (tabId[i].equals("D_distance")){
            tabD[i] = DimensionManager.getDimensionById("D_distance_primary");
          }else {
            if (tabId[i].equals("D_axeY")){
              tabD[i] = DimensionManager.getDimensionById("D_distance_secondary");
            }else{
              tabD[i] = DimensionManager.getDimensionById(tabId[i]);
            }
          }
        }
        panelView2D.setDimensions(tabD);
      }
    }

    /**
     * Rebuilds a leaf view whose dimensions no longer appear among any source's table models. If
     * exactly one dimension is missing, the first table model of the same source with the same
     * dimension count and at most one differing id is used. If none matches, or if two or more
     * dimensions are missing, the source's table model 0 is used instead. Afterwards, display
     * modes 1 and 2 are enabled when the first two axes share a unit symbol.
     */
    public void updateViewFromDim(){
        if (isDynamique()){
            ((DynamicViewerPanelEx)getDynamicViewerPanelAtLeftOrAbove()).updateViewFromDim();
            ((DynamicViewerPanelEx)getDynamicViewerPanelAtRightOrBottom()).updateViewFromDim();
        } else {
            Component component = getEditor();
            if (component == null) return;
            if (!(component instanceof DPanelView2D_M2K)) return;
            int nb = ((DPanelView2D_M2K)component).getComponentCount();
            for (int i=0; i<nb; i++) {
                Component c = ((DPanelView2D_M2K)component).getComponent(i);
                if (c == null) continue;
                if (!(c instanceof DPanelView2D)) continue;

                // The shared field is set here so that the unit and display step after the loop
                // works on this view.
                panelView2D = (DPanelView2D)c;
                DataDimension[] d = panelView2D.getDimensions();
                HashMap idSource = getIdsDimensionFromSource();
                int nbNonCompatible = getNbDimensionGraphiqueNonCompatibleWithDataDimension(d,idSource);
                if (nbNonCompatible > 0){
                    SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
                    // The source index comes from the wrapper's title data item name.
                    int sourceId = SourceManagerEx.getSourceId(((DPanelView2D_M2K)component).getTitleDataItemName());
                    SourceEx sourceCour = (SourceEx)sm.getSources(sourceId);
                    if (nbNonCompatible == 1){
                        // look for a table model of the same source differing by at most one dimension
                        boolean found = false;
                        for (int j=0; j<sourceCour.getTableModelSourcesLength(); j++){
                            DimensionedTableModel t = sourceCour.getTableModelSources(j).getTableModel();
                            if (t != null){
                                DataDimension dim[] = t.getDimensions();
                                if(dim.length == d.length){
                                    int nbDiff=0;
                                    for (int k=0; k<dim.length;k++){
                                        int s=0;
                                        // Linear search for dim[k]'s id in d; ending with s equal
                                        // to d.length means the id is absent. For example, d ids
                                        // {A,B,C} against dim ids {A,B,X} give nbDiff 1, so that
                                        // table model is accepted.
                                        for (s=0; s<d.length && !d[s].getId().equals(dim[k].getId());s++ );
                                        if (s==d.length)
                                            nbDiff++;
                                    }
                                    if (nbDiff<=1) {
                                        found = true;
                                        if (found){
                                            updateSourceNbConsumers(false);
                                            updateEditor(createGraphic(sourceCour.getTableModelSources(j)));
                                            updateSourceNbConsumers(true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (!found){
                            updateSourceNbConsumers(false);
                            updateEditor(createGraphic(sourceCour.getTableModelSources(0)));
                            updateSourceNbConsumers(true);
                        }
                    }
                    else if (nbNonCompatible>1) {
                        updateSourceNbConsumers(false);
                        updateEditor(createGraphic(sourceCour.getTableModelSources(0)));
                        updateSourceNbConsumers(true);
                    }
                }
            }
        }
        if (panelView2D != null){
          validDimensions();
          // Axes 0 and 1 with the same unit symbol, such as two distances, get unit groups and
          // display modes 1 and 2. This step reads the first two dimensions, so the view needs at
          // least two.
          if (panelView2D.getDimensions()[0].getUnit().getSymbol().equals(panelView2D.getDimensions()[1].getUnit().getSymbol()))
          {
            panelView2D.setUnitGroups(getUnitGroup(panelView2D.getDimensions()));
            panelView2D.setDisplayModeEnable(new int[]{1,2});
          }
        }
    }

    /**
     * Collects, as keys mapped to themselves, the dimension ids of every non-null table model of
     * every source. It acts as a set for the compatibility count.
     */
    private HashMap getIdsDimensionFromSource(){
        HashMap hash = new HashMap();
        SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
        int nbS = sm.getSourcesLength();
        for (int i = 0; i <nbS ;i++ ){
            SourceEx source = (SourceEx)sm.getSources(i);
            for (int j =0; j < source.getTableModelSourcesLength(); j++){
                if (source.getTableModelSources(j)!= null && source.getTableModelSources(j).getTableModel()!= null){
                    DataDimension[] d = source.getTableModelSources(j).getTableModel().getDimensions();
                    for (int k =0 ;k<d.length; k++){
                        String id = d[k].getId();
                        hash.put(id,id);
                    }
                }
            }
        }
        return hash;
    }
    /**
     * Counts the graph dimensions whose id is absent from the set; 0 means the view still fits the
     * loaded data.
     */
    private int getNbDimensionGraphiqueNonCompatibleWithDataDimension(DataDimension[] dGraph, HashMap idSource){
        int nb = 0;
        for (int j = 0 ; j < dGraph.length; j++){
            String id = dGraph[j].getId();
            if (idSource.get(id)==null){
                nb++;
            }
        }
        return nb;
    }

    /**
     * Split panels recurse into both children. For a leaf holding a DPanelView2D_M2K, the source
     * is found from the title. The label path is set if missing. When add is true and the title's
     * last name is BSCAN_VOIE_NAME, the source is told that a B-scan channel consumer was added.
     * With false, only the shared refresh at the end runs: dimensions are revalidated and unit
     * groups reassigned.
     */
    private void updateSourceNbConsumers(boolean add)
    {
        if (isDynamique()){
            ((DynamicViewerPanelEx)getDynamicViewerPanelAtLeftOrAbove()).updateSourceNbConsumers(add);
            ((DynamicViewerPanelEx)getDynamicViewerPanelAtRightOrBottom()).updateSourceNbConsumers(add);
        } else {
            Component component = getEditor();
            if (component == null) return;
            SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();

            if (!(component instanceof DPanelView2D_M2K)) return;
            

            panelView2D  = ((DPanelView2D_M2K)component).getPanelView2D();
            int sourceId = SourceManagerEx.getSourceId(((DPanelView2D_M2K)component).getTitleDataItemName());
            SourceEx source = (SourceEx)sm.getSources(sourceId);
            // Same label path format as in createGraphic.
            if (panelView2D.getLabelDataItemName() == null){
                panelView2D.setLabelDataItemName("fr.callarex.sourcemanager.Source/" + source.getNameSrc() + "/labelPositionValeur");
            }
            if ((((DPanelView2D_M2K)component).getTitleLastName().equals(TableModelSourceEx.BSCAN_VOIE_NAME))&&add){
                 source.notifyConsumerBscanChannelAdded();
            }
        }
        if (panelView2D != null){
          validDimensions();
          panelView2D.setUnitGroups(getUnitGroup(panelView2D.getDimensions()));
          if (panelView2D.getDimensions()[0].getUnit().getSymbol().equals(panelView2D.getDimensions()[1].getUnit().getSymbol()))
          {
            panelView2D.setDisplayModeEnable(new int[]{1,2});
          }
        }
    }
    
    /**
     * View most recently built or visited; several methods overwrite it, so the last writer wins.
     */
    DPanelView2D panelView2D = null;   
    /**
     * Chooses the dimensions by type. Types 11 to 15 use dimGraphicBscan with origin position 2.
     * Types 16, 18, 92 and 93 use the model's dimensions, origin 0 and an extra "Quadrillage"
     * layer. Other types use the model's dimensions with origin 0. Only type 0 returns null. Every
     * other type returns a new wrapper around panelView2D, even when building threw and an error
     * was processed.
     */
    public Component createGraphic(TableModelSource tms){
        int type = tms.getType();
        // type 0 has no graphic view
        if (type == 0) {
            return null;
        }else {
            try{
                panelView2D = new DPanelView2D();
                panelView2D.setDataItemName(new String[]{"/graphicBag"});
                panelView2D.setLabelDataItemName("fr.callarex.sourcemanager.Source/" + tms.getSource().getNameSrc() + "/labelPositionValeur");
                DataDimension tabDim[] = null;
                String[] selectedLayers = null;
                String layerName = ((NamedObject)tms.getTableModel()).getName();
                // The cursor layer is the source name followed by CURSEUR_NAME; ZoomListener finds
                // cursor layers by that suffix.
                selectedLayers = new String[]{
                    layerName,
                        tms.getSource().getNameSrc() + TableModelSourceEx.CURSEUR_NAME
                };
                switch (type){
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        // For example, if the model's dimension 1 is "D_temps", the view's
                        // dimensions become {"D_temps","D_profondeurNum","D_amplitude"}.
                        dimGraphicBscan[0] = tms.getTableModel().getDimensions(1).getId();
                        tabDim = getDimensions(dimGraphicBscan);
                        panelView2D.setPositionOrigine(2);
                        break;
                    case 16:
                    case 18:
                    case 92:
                    case 93:
                        panelView2D.setPositionOrigine(0);
                        tabDim = tms.getTableModel().getDimensions();
                        selectedLayers = new String[]{layerName,
                            tms.getSource().getNameSrc() + TableModelSourceEx.CURSEUR_NAME, "Quadrillage"};
                        break;
                    default:
                        panelView2D.setPositionOrigine(0);
                        tabDim = tms.getTableModel().getDimensions();
                }
            
                panelView2D.setDimensions(tabDim);
                panelView2D.setUnitGroups(getUnitGroup(tabDim));
                if (panelView2D.getDimensions()[0].getUnit().getSymbol().equals(panelView2D.getDimensions()[1].getUnit().getSymbol()))
                {
                  panelView2D.setDisplayModeEnable(new int[]{1,2});
                }

                for (int i=0; i < selectedLayers.length;i++){
                    panelView2D.addSelectedLayer(selectedLayers[i]);
                }
                // Insets are top 15, left 50, bottom 20 and right 20. The right inset becomes 26
                // for types 16, 18, 92 and 93, and 32 for type 12.
                Insets axisInsets = new Insets(15,50,20,20);
                if (type == 16 || type == 18 || type == 92 || type == 93)
                    axisInsets.right +=6;
                if (type == 12)
                    axisInsets.right +=12;
                panelView2D.setAxisInsets(axisInsets);
                // Makes the cursor layer changeable from the view's menu.
                panelView2D.getMenuInteractor().addLayerChangeable(tms.getSource().getNameSrc() + TableModelSourceEx.CURSEUR_NAME);
                // Only the table model's own layer takes part in interval computation, not the
                // cursor or grid layers.
                panelView2D.setLayersUsedForInterval(new String[]{selectedLayers[0]});
            }catch (Exception exc){
                new AppliException("Erreur lors de la création du graphique").process();
            }                
        }
        DPanelView2D_M2K vue = new DPanelView2D_M2K();
        vue.setPanelView2D(panelView2D);
        return vue;
    }


    /**
     * Looks up each id in DimensionManager, keeping the order of the ids.
     */
    protected DataDimension[] getDimensions( String[] id){
        DataDimension[] result = new DataDimension[id.length];
        for(int i=0; i<id.length; i++)
            result[i] = DimensionManager.getDimensionById(id[i]);
        return result;
    }

  /**
   * Maps each dimension id to a unit group name, or null if the id is unknown. Any id starting
   * with "D_distance" goes to G_distances. "D_numSequence" goes to G_sequence when the
   * getSeqRealEnable entry at index getNumRafaleSelected is true, and to G_sequence_seq otherwise.
   */
  private String[] getUnitGroup(DataDimension[] tabDim)
  {
    String[] result = new String[tabDim.length];
    SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
    boolean setGroupeSeqReal = false;
    if (sm.getSeqRealEnable()[sm.getNumRafaleSelected()])
      setGroupeSeqReal = true;

    for(int i=0; i<tabDim.length; i++) {
        String id = tabDim[i].getId();
        if(id.startsWith("D_distance")) {
            result[i] = "G_distances";
        } else if(id.equals("D_temps")) {
            result[i] = "G_temps";
        } else if(id.equals("D_temps_scrolling")) {
            result[i] = "G_temps";
        } else if(id.equals("D_profondeurNum")) {
            result[i] = "G_parcoursSonore";
        } else if(id.equals("D_amplitude")) {
            result[i] = "G_amplitude";
        } else if(id.equals("D_numSequence")) {
            if (setGroupeSeqReal)
              result[i] = "G_sequence";
            else
              result[i] = "G_sequence_seq";
        } else {
            result[i] = null;
        }
    }
    return result;
  }
    /**
     * Returns the listener shared by all panels.
     */
    protected PropertyChangeListener getZoomListener(){
        return ZOOM_LISTENER;
    }

    /**
     * On "zoom" or "unzoom", passes the new interval to the cursor table model of each cursor
     * layer, so the cursor is clipped to the visible area. A null interval is ignored.
     */
    private static class ZoomListener implements PropertyChangeListener{

        public void propertyChange(PropertyChangeEvent evt){
            String propertyName = evt.getPropertyName();
            if (propertyName.equals("zoom") || propertyName.equals("unzoom")){
                DPanelView2D dPanelView = (DPanelView2D)evt.getSource();
                IntervalND newInterval = (IntervalND)evt.getNewValue();
                if (newInterval == null){
                    return;
                }
                // Graphic bag 0 is searched for the object drawn on each cursor layer.
                GraphicObject[] graphObjects = ((GraphicBagImplEx)dPanelView.getVue().getGraphicBag(0)).getGraphicObjects();
                int nbObj = graphObjects.length;

                ArrayList layers = dPanelView.getVue().getSelectedLayers();
                int nbLayers = layers.size();
                String sourceName = null;
                for(int i=0; i<nbLayers; i++){
                    String layerName = (String)layers.get(i);
                    if (layerName.endsWith(TableModelSourceEx.CURSEUR_NAME)){
                        // Strips the suffix to get the source name; for example, "S1" followed by
                        // CURSEUR_NAME gives "S1".
                        int end = layerName.indexOf(TableModelSourceEx.CURSEUR_NAME);
                        sourceName = layerName.substring(0,end);
                        GraphicObject go = null;
                        for(int iObj=0; iObj<nbObj; iObj++){
                            if(graphObjects[iObj].getLayerName().equals(layerName)){
                                go = graphObjects[iObj];
                                break;
                            }
                        }
                        Object source = go.getSource();
                        if (source instanceof TableModelCurseur){
                            ((TableModelCurseur)source).setClippingInterval(sourceName, newInterval);
                            ((TableModelCurseur)source).fireTableStructureChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the listener once a component is plugged, creating it again if it is null after
     * deserialization or an earlier unplug. Each plug adds a listener, so plugs must be paired
     * with unplugContainer.
     */
    public void plugContainer(Component component) throws AppliException {
        super.plugContainer(component);
        if(component == null)
            return;
        if(sourceManagerListener==null)
            sourceManagerListener = new SourceManagerListener();
        SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
        sm.addPropertyChangeListener(sourceManagerListener);
    }

    /**
     * Removes the listener and clears it, so the next plug creates a fresh one.
     */
    public void unplugContainer(Component component){
        super.unplugContainer(component);
        if(component == null)
            return;
        SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
        if(sourceManagerListener!=null){
            sm.removePropertyChangeListener(sourceManagerListener);
            sourceManagerListener = null;
        }
    }

    /**
     * Walks the child containers, clears every view tied to the removed source, then lays out and
     * repaints.
     */
    private void updateVue(SourceEx removedSource){
        if (removedSource == null) return;

        int nbComponent = getComponentCount();

        String sourceName = removedSource.getNameSrc();

        Component comp = null;
        for(int iComp=0; iComp < nbComponent; iComp++){
            comp = getComponent(iComp);
            if (comp instanceof Container)
                removeVue((Container)comp,sourceName);
        }
        doLayout();
        repaint();
    }

    /**
     * Descends through containers but stops at each DynamicViewerPanel. A view matches when its
     * title data item name contains the source name as a substring.
     */
    private void removeVue(Container peer, String sourceName){
        int nbComponent = peer.getComponentCount();
        Component comp = null;
        for(int iComp=0; iComp < nbComponent; iComp++){
            comp = peer.getComponent(iComp);

            if(comp instanceof DynamicViewerPanel){
                DynamicViewerPanel dynViewer = (DynamicViewerPanel)comp;

                Component editor = dynViewer.getEditor();
                if(editor instanceof DPanelView2D_M2K){
                    String itemName = ((DPanelView2D_M2K)editor).getTitleDataItemName();
                    if(itemName.indexOf(sourceName) !=-1 ){
                        // The editor is removed from this panel and the child viewer's center is
                        // cleared.
                        remove(editor);
                        dynViewer.setComponentCenter(null);
                    }
                }
            }
            else if(comp instanceof Container)
                removeVue((Container)comp,sourceName);
        }
    }

    /**
     * Reacts to the "sources" and "seqRealEnable" properties of the source manager.
     */
    private class SourceManagerListener implements PropertyChangeListener{
        public void propertyChange(PropertyChangeEvent evt){
            String propertyName = evt.getPropertyName();
            if(propertyName.compareTo("sources")==0){
                Object[] oldSources = (Object[])evt.getOldValue();
                Object[] newSources = (Object[])evt.getNewValue();

                SourceEx removedSource = null;
                if(oldSources == null)
                    return;

                int nbOld = oldSources.length;
                int nbNew = 0;
                if(newSources != null)
                    nbNew = newSources.length;

                // A source list that grew means nothing was removed.
                if(nbOld < nbNew) return;

                // find the first old source no longer present among the new ones
                boolean found = false;
                // Finds, by name, the first old source with no new namesake, so one removal is
                // handled per event. For example, old {A,B,C} against new {A,C} gives B.
                for(int iOld=0; iOld < nbOld; iOld++){
                    found = false;
                    for(int jNew=0; jNew < nbNew; jNew++)
                    {
                        if(((SourceEx)oldSources[iOld]).getNameSrc().compareTo(((SourceEx)newSources[jNew]).getNameSrc())==0)
                        {
                            found = true;
                            break;
                        }

                    }

                    if(!found){
                        removedSource = (SourceEx)oldSources[iOld];
                        break;
                    }
                }
                updateVue(removedSource);
            }
          // The sequence setting changes the unit group of "D_numSequence", so the groups are
          // recomputed for the current view.
          if (propertyName.equals("seqRealEnable"))
          {
            if (panelView2D!= null)
            {
              panelView2D.setUnitGroups(getUnitGroup(panelView2D.getDimensions()));
            }
          }
        }
    }

    /**
     * Uses ToolsEx instead of the base tools, appends the "+" button, and places the tool panel at
     * the south edge.
     */
    protected void addToolBar(){
        tools = new ToolsEx(this, expandedTools);
        Component comp = createAdditionalComponent();
        if(comp!=null)
            tools.getToolBarPanel().add(comp);
        add(tools.getPanel(), BorderLayout.SOUTH);
    }

    public class ToolsEx extends Tools{

        public ToolsEx(DynamicViewerPanel panneau){ super(panneau); }

        public ToolsEx(DynamicViewerPanel panneau, boolean isExpanded){ super(panneau,isExpanded); }

        /**
         * On the clean button, consumers are updated with false before the base class handles the
         * action.
         */
        public void actionPerformed(ActionEvent e){
            Object obj = e.getSource();

            if(obj.equals(cleanButton)){
                updateSourceNbConsumers(false);
            }
            super.actionPerformed(e);
        }

    }
}
