/*
 * Links measure models and table models from a set of sources to an analysis editor window. Each
 * measure is paired with each table that AnalyseOutils.isSameSource accepts, and each pair becomes
 * an AnalyseTraitement data set registered with the manager's analysis model. addObject and
 * removeObject keep four things in step: the mesure and table lists, the listener registrations,
 * and the datas list. Property changes from those objects, opening the editor and updateAnalyse
 * all go through computeOnDemand. computeOnDemand hands the work to a background ThreadCompute,
 * which recomputes data sets and pushes them to the model. Toolbar buttons act on the source name
 * of the manager's current analysis result.
 */
package fr.callarex.analyseoperateur;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.application.EditorFactory;
import fr.m2m.multi2000.analyseexception.AnalyseException;
import fr.m2m.multi2000.analyseextend.AnalyseOutils;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseManager;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseModelMesure;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseResultat;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;
import fr.m2m.multi2000.analysemanager.AnalyseManager;
import fr.callarex.analyseviewer.AnalyseFrame;
import fr.callarex.analyseviewer.AnalyseViewer;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

/**
 * Serves as the ActionListener that opens the editor. It is also the PropertyChangeListener
 * registered on the analysis model and on every table, and it is passed to each measure's
 * addListener.
 */
public class AnalyseOperateur implements ActionListener, PropertyChangeListener {

    /**
     * Creation de l'opérateur d'analyse.
     * 
     * @param ex
     *            Ensemble des sources auquel s'applique l'analyse.
     * 
     */
    public AnalyseOperateur(SourceManagerEx ex) {
        this.ex = ex;
        manager = AnalyseManager.getDefault();
        viewer = new ArrayList<AnalyseViewer>();
        mesure = new ArrayList<IAnalyseModelMesure>();
        table = new ArrayList<IAnalyseTableModel>();
        datas = new ArrayList<IAnalyseDatas>();
        // initFrame must come before addAnalyseListener, because propertyChange calls bar.pack()
        // and would dereference a null frame if a model event arrived first.
        initFrame();
        addAnalyseListener();
        addActionComponent();
    }

    /**
     * Initialisation des données générales sur l'analyse.
     */
    private void initFrame() {
        // The frame wraps the editor held by the manager. Closing the window goes through
        // hideAnalyseEditor, so the model's results are reset as well as the frame hidden.
        bar = new AnalyseFrame(manager.getAnalyseEditor());
        bar.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                hideAnalyseEditor();
            }
        });
    }

    /**
     * Ajout des écouteurs.
     */
    private void addAnalyseListener() {
        // Model events such as "information" and "resultatHistogrammes" reach propertyChange
        // through this registration.
        manager.getAnalyseModel().addPropertyChangeListener(this);
    }

    /**
     * Attribution des actions aux composants de l'analyse.
     */
    private void addActionComponent() {
        // Icons are looked up by class loader, so the paths are relative to the classpath root,
        // not to this package.
        final ClassLoader cl = getClass().getClassLoader();
        final String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath + "viewers2.png");
        ImageIcon viewersIcon = new ImageIcon(url);
        JButton buttonHisto = manager.getAnalyseEditor().getButtonHistogramme();
        buttonHisto.setIcon(viewersIcon);
        // Mise en place de la glisser-deplacer pour le bouton histogramme permettant de
        // creer une nouvelle vue
        buttonHisto.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                // A new popup holding a single draggable item is built on every press. The field
                // keeps it so that the item's own listener can hide it once the drag starts.
                menu = new JPopupMenu();
                DragableJMenuItem item = new DragableJMenuItem();
                // A property-based TransferHandler exports the bean property "dragSourceObject".
                // It therefore reads DragableJMenuItem.getDragSourceObject, so the dragged value
                // is the analysis editor factory of the source manager.
                item.setTransferHandler(new TransferHandler("dragSourceObject"));
                item.setText(res.getString("histogramme"));
                item.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mousePressed(java.awt.event.MouseEvent evt) {
                        final JComponent comp = (JComponent) evt.getSource();
                        final TransferHandler th = comp.getTransferHandler();
                        // The drag starts on mouse press with COPY, and the popup is then hidden
                        // so it does not stay open over the drop target.
                        th.exportAsDrag(comp, evt, TransferHandler.COPY);
                        menu.setVisible(false);
                    }
                });
                menu.add(item);
                // The popup opens 3 pixels right of and below the pressed button's corner.
                menu.show(evt.getComponent(), 3, 3);
            }
        });
        // Composant redimension
        url = cl.getResource(resourcePath + "toolsMarginsOff.png");
        viewersIcon = new ImageIcon(url);
        JButton buttonResize = manager.getAnalyseEditor().getButtonResize();
        buttonResize.setMargin(new Insets(2, 1, 2, 1));
        buttonResize.setIcon(viewersIcon);
        buttonResize.setToolTipText(res.getString("tooltipResize"));
        buttonResize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Resizing needs at least one measure, at least one table, and a current result
                // carrying a source name; otherwise the click does nothing.
                if (mesure == null) {
                    return;
                }
                if (mesure.isEmpty()) {
                    return;
                }
                if (table == null) {
                    return;
                }
                if (table.isEmpty()) {
                    return;
                }
                IAnalyseResultat resultat = getAnalyseResultat();
                if (resultat == null) {
                    return;
                }
                String nameSource = resultat.getAnalyseNameSource();
                if (nameSource == null) {
                    return;
                }
                int nbTables = table.size();
                int nbMesures = mesure.size();
                for (int j = 0; j < nbTables; j++) {
                    for (int k = 0; k < nbMesures; k++) {
                        // Only pairs from the same source whose measure belongs to the result's
                        // source are resized. The table's first two dimension names are mapped to
                        // the measure's dimension indices. With area {0, 10, 100, 50}, the X
                        // dimension is resized to 0..100 and the Y dimension to 10..50.
                        if (AnalyseOutils.isSameSource(mesure.get(k), table.get(j))
                                && mesure.get(k).getAnalyseNameSource().equals(nameSource)) {
                            final String[] dims = table.get(j).getAnalyseDimensions();
                            final double[] area = table.get(j).getAnalyseArea();
                            int dimX = mesure.get(k).getAnalyseDimensionIndex(dims[0]);
                            int dimY = mesure.get(k).getAnalyseDimensionIndex(dims[1]);
                            // area : xMin, yMin, xMax, yMax
                            mesure.get(k).analyseResize(area[0], area[2], dimX);
                            mesure.get(k).analyseResize(area[1], area[3], dimY);
                        }
                    }
                }
            }
        });
        // Composant ajout d'une mesure
        url = cl.getResource(resourcePath + "toolsAddOneMeasure.png");
        viewersIcon = new ImageIcon(url);
        JButton buttonAddSource = manager.getAnalyseEditor().getButtonAddMeasure();
        buttonAddSource.setMargin(new Insets(2, 1, 2, 1));
        buttonAddSource.setIcon(viewersIcon);
        buttonAddSource.setToolTipText(res.getString("toolTipAddMeasure"));
        buttonAddSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // A null or empty source name in the result means one measure is added to every
                // non-null source. Otherwise only sources whose display title equals the name get
                // one.
                try {
                    if (ex == null) {
                        return;
                    }
                    Source[] source = ex.getSources();
                    if (source == null) {
                        return;
                    }
                    IAnalyseResultat resultat = getAnalyseResultat();
                    if (resultat == null) {
                        return;
                    }
                    String nameSource = resultat.getAnalyseNameSource();
                    boolean addAll = false;
                    if ((nameSource == null) || (nameSource.equals(""))) {
                        addAll = true;
                    }
                    for (int i = 0; i < source.length; i++) {
                        if (source[i] != null) {
                            if (addAll) {
                                ((SourceEx) source[i]).addMeasure();
                            } else if (source[i].getTitreAff().equals(nameSource)) {
                                ((SourceEx) source[i]).addMeasure();
                            }
                        }
                    }
                } catch (AppliException e1) {
                    // Failures from reading the sources or adding a measure are printed to the
                    // error stream, not shown to the user.
                    e1.printStackTrace();
                }
            }
        });
        // Composant suppression des mesures d'une source
        url = cl.getResource(resourcePath + "toolsRemoveAllMeasures.png");
        viewersIcon = new ImageIcon(url);
        JButton buttonRemoveSource = manager.getAnalyseEditor().getButtonRemoveMeasure();
        buttonRemoveSource.setMargin(new Insets(2, 1, 2, 1));
        buttonRemoveSource.setIcon(viewersIcon);
        buttonRemoveSource.setToolTipText(res.getString("toolTipRemoveMeasure"));
        buttonRemoveSource.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                try {
                    // Unlike adding, a null name stops here. An empty name removes measures only
                    // from sources whose display title is also empty.
                    IAnalyseResultat resultat = getAnalyseResultat();
                    if (resultat == null) {
                        return;
                    }
                    String nameSource = resultat.getAnalyseNameSource();
                    if (nameSource == null) {
                        return;
                    }
                    if (ex == null) {
                        return;
                    }
                    Source[] source = ex.getSources();
                    if (source == null) {
                        return;
                    }
                    for (int i = 0; i < source.length; i++) {
                        if (source[i] != null) {
                            if (source[i].getTitreAff().equals(nameSource)) {
                                ((SourceEx) source[i]).removeMeasures();
                            }
                        }
                    }
                } catch (AppliException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Ajout de l'éditeur d'analyse au destop M2M.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Any action event shows the editor, whatever its source component.
        showAnalyseEditor();
    }

    /**
     * Montrer l'editeur d'analyse.
     */
    private void showAnalyseEditor() {
        bar.showAnalyseEditor();
        // The null argument asks for every data set to be recomputed. While the frame is hidden,
        // updates skip computation, so data sets may be stale when it reopens.
        computeOnDemand(null);
    }

    /**
     * Efface la fenetre d'édtion des analyses.
     */
    public void hideAnalyseEditor() {
        bar.hideAnalyseEditor();
        // Hiding also calls initResults on the analysis model.
        manager.getAnalyseModel().initResults();
    }

    /**
     * Ajout d'un objet.
     * 
     * @param object
     *            Objet à ajouter.
     * 
     */
    public void addObject(Object object) {
        try {
            // A measure is listed and listened to before pairing, so buildObjetsAnalyseDatas sees
            // it with the tables already present. Adding the same object twice lists it twice and
            // builds a second set of pairs.
            if (object instanceof IAnalyseModelMesure) {
                mesure.add((IAnalyseModelMesure) object);
                ((IAnalyseModelMesure) object).addListener(this);
                buildObjetsAnalyseDatas(object);
            } else if (object instanceof IAnalyseTableModel) {
                table.add((IAnalyseTableModel) object);
                ((IAnalyseTableModel) object).addPropertyChangeListener(this);
                buildObjetsAnalyseDatas(object);
            } else {
                // Any other type, null included, is reported through AnalyseException.showError
                // instead of being thrown to the caller.
                throw new AnalyseException(res.getString("impossible_traitement"));
            }
        } catch (AnalyseException e) {
            e.showError();
        }
    }

    /**
     * Suppression d'un objet d'analyse.
     * 
     * @param object
     *            Objet à supprimer.
     * 
     */
    public void removeObject(Object object) {
        try {
            if (object instanceof IAnalyseModelMesure) {
                // ArrayList.remove drops the first equal element. Data sets are then destroyed by
                // name matching, not by identity.
                mesure.remove(object);
                ((IAnalyseModelMesure) object).removeListener(this);
                destroyObjetsAnalyseDatas(object);
            } else if (object instanceof IAnalyseTableModel) {
                table.remove(object);
                ((IAnalyseTableModel) object).removePropertyChangeListener(this);
                destroyObjetsAnalyseDatas(object);
            } else {
                throw new AnalyseException(res.getString("impossible_traitement"));
            }
        } catch (AnalyseException e) {
            e.showError();
        }
    }

    /**
     * Creation des jeux de données pour l'analyse.
     * 
     * @param object
     *            Objet avec ou sans données.
     * 
     * @throws AnalyseException
     */
    private void buildObjetsAnalyseDatas(Object object) throws AnalyseException {
        // Holding lockIAnalyseDatas serialises creation with destruction and with the compute
        // thread's recomputation, which takes the same lock. For a measure added while three
        // tables exist, two of them from the same source, two AnalyseTraitement objects are
        // created. computeOnDemand runs once for each of them if the frame is showing.
        synchronized (lockIAnalyseDatas) {
            if (object instanceof IAnalyseModelMesure) {
                if (table.isEmpty()) {
                    return;
                }
                IAnalyseModelMesure measure = (IAnalyseModelMesure) object;
                int nbTable = table.size();
                for (int i = 0; i < nbTable; i++) {
                    if (AnalyseOutils.isSameSource(measure, table.get(i))) {
                        IAnalyseDatas datas = new AnalyseTraitement(measure, table.get(i));
                        this.datas.add(datas);
                        addAnalyseObject(datas);
                        if (bar.isShowing()) {
                            computeOnDemand(object);
                        }
                    }
                }
            } else if (object instanceof IAnalyseTableModel) {
                if (mesure.isEmpty()) {
                    return;
                }
                IAnalyseTableModel tableModel = (IAnalyseTableModel) object;
                int nbMesure = mesure.size();
                for (int i = 0; i < nbMesure; i++) {
                    if (AnalyseOutils.isSameSource(mesure.get(i), tableModel)) {
                        IAnalyseDatas datas = new AnalyseTraitement(mesure.get(i), tableModel);
                        this.datas.add(datas);
                        addAnalyseObject(datas);
                        if (bar.isShowing()) {
                            computeOnDemand(object);
                        }
                    }
                }
            } else {
                throw new AnalyseException(res.getString("build_traitement"));
            }
        }
    }

    /**
     * Destruction des jeux de données pour l'analyse.
     * 
     * @param object
     *            Objet avec ou sans données.
     * 
     * @throws AnalyseException
     */
    private void destroyObjetsAnalyseDatas(Object object) throws AnalyseException {
        // Measures are matched by zone name and source name, tables by view name and source name.
        // Matches are collected first and removed in a second pass, so removing from datas never
        // shifts the indices still being scanned.
        synchronized (lockIAnalyseDatas) {
            if (object instanceof IAnalyseModelMesure) {
                if (datas.isEmpty()) {
                    return;
                }
                IAnalyseModelMesure measure = (IAnalyseModelMesure) object;
                int nbDatas = datas.size();
                Object[] objectToRemove = new Object[nbDatas];
                for (int i = 0; i < objectToRemove.length; i++) {
                    if (datas.get(i).getAnalyseNameZoneMesure().equals(measure.getAnalyseNomZone())
                            && datas.get(i).getAnalyseNameSource().equals(measure.getAnalyseNameSource())) {
                        objectToRemove[i] = datas.get(i);
                    }
                }
                for (int i = 0; i < objectToRemove.length; i++) {
                    if (objectToRemove[i] != null) {
                        datas.remove(objectToRemove[i]);
                        removeAnalyseObject(objectToRemove[i]);
                    }
                }
            } else if (object instanceof IAnalyseTableModel) {
                if (datas.isEmpty()) {
                    return;
                }
                IAnalyseTableModel tableModel = (IAnalyseTableModel) object;
                int nbDatas = datas.size();
                Object[] objectToRemove = new Object[nbDatas];
                for (int i = 0; i < nbDatas; i++) {
                    if (datas.get(i).getAnalyseNameVue().equals(tableModel.getAnalyseNameVue())
                            && datas.get(i).getAnalyseNameSource().equals(tableModel.getAnalyseNameSource())) {
                        objectToRemove[i] = datas.get(i);
                    }
                }
                for (int i = 0; i < objectToRemove.length; i++) {
                    if (objectToRemove[i] != null) {
                        datas.remove(objectToRemove[i]);
                        removeAnalyseObject(objectToRemove[i]);
                    }
                }
            } else {
                throw new AnalyseException(res.getString("destroy_traitement"));
            }
        }
    }

    /**
     * Mise à jour des données pour l'analyse.
     * 
     * @param object
     *            Objet déclenchant cette mise à jour.
     */
    private void updateObjetsAnalyseDatas(Object object) {
        // A measure recomputes the data sets sharing its zone and source. A table recomputes those
        // sharing its view and source. Null recomputes every data set, and any other object raises
        // an error. Computing and pushing the result to the model happen only while the frame is
        // showing; otherwise matched data sets are left untouched.
        try {
            synchronized (lockIAnalyseDatas) {
                if (object instanceof IAnalyseModelMesure) {
                    if (datas.isEmpty()) {
                        return;
                    }
                    IAnalyseModelMesure measure = (IAnalyseModelMesure) object;
                    int nbDatas = datas.size();
                    for (int i = 0; i < nbDatas; i++) {
                        if (datas.get(i).getAnalyseNameZoneMesure().equals(measure.getAnalyseNomZone())
                                && datas.get(i).getAnalyseNameSource().equals(measure.getAnalyseNameSource())) {
                            IAnalyseDatas analyseDatas = datas.get(i);
                            if (bar.isShowing()) {
                                ((AnalyseTraitement) analyseDatas).compute();
                                updateAnalyseObject(analyseDatas);
                            }
                        }
                    }
                } else if (object instanceof IAnalyseTableModel) {
                    if (datas.isEmpty()) {
                        return;
                    }
                    IAnalyseTableModel tableModel = (IAnalyseTableModel) object;
                    int nbDatas = datas.size();
                    for (int i = 0; i < nbDatas; i++) {
                        if (datas.get(i).getAnalyseNameVue().equals(tableModel.getAnalyseNameVue())
                                && datas.get(i).getAnalyseNameSource().equals(tableModel.getAnalyseNameSource())) {
                            IAnalyseDatas analyseDatas = datas.get(i);
                            if (bar.isShowing()) {
                                ((AnalyseTraitement) analyseDatas).compute();
                                updateAnalyseObject(analyseDatas);
                            }
                        }
                    }
                } else if (object != null) {
                    throw new AnalyseException(res.getString("update_traitement"));
                } else {
                    if (datas.isEmpty()) {
                        return;
                    }
                    int nbDatas = datas.size();
                    for (int i = 0; i < nbDatas; i++) {
                        IAnalyseDatas analyseDatas = datas.get(i);
                        if (bar.isShowing()) {
                            ((AnalyseTraitement) analyseDatas).compute();
                            updateAnalyseObject(analyseDatas);
                        }
                    }
                }
            }
        } catch (AnalyseException e) {
            e.showError();
        }
    }

    /**
     * Mise à jour de tous les panneaux des histogrammes.
     */
    public void updateAnalyseViewer() {
        // Each viewer is given the manager's current result and then repaints. The result is
        // fetched again for each viewer.
        if (viewer.isEmpty()) {
            return;
        }
        int nbViewer = viewer.size();
        for (int i = 0; i < nbViewer; i++) {
            viewer.get(i).updateDatas(getAnalyseResultat());
            viewer.get(i).updatePanel();
        }

    }

    /**
     * Controle des changement de propriete.
     * 
     * @param evt
     *            Objet sur lequel le changement est apparu.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The "information" test stands apart from the chain below, so an "information" event
        // coming from a measure or table both resizes the frame and triggers a computation.
        if (evt.getPropertyName().equals("information")) {
            bar.pack();
        }
        if (evt.getPropertyName().equals("resultatHistogrammes")) {
            updateAnalyseViewer();
        } else if (evt.getSource() instanceof IAnalyseModelMesure) {
            // Measure and table changes recompute only the data sets tied to the object that
            // changed, at least on the thread's first pass.
            computeOnDemand(evt.getSource());
        } else if (evt.getSource() instanceof IAnalyseTableModel) {
            computeOnDemand(evt.getSource());
        }

    }

    /**
     * Ajout d'un objet au model.
     * 
     * @param object
     *            Objet à ajouter au model.
     */
    private void addAnalyseObject(Object object) {
        // The model receives the AnalyseTraitement instances themselves, and the same instances
        // are later passed to removeAnalyseObjet and updateAnalyseObjet.
        manager.getAnalyseModel().addAnalyseObjet(object);
    }

    /**
     * Supprimer un objet de l'analyse.
     * 
     * @param object
     *            Objet à supprimer.
     * 
     */
    private void removeAnalyseObject(Object object) {
        manager.getAnalyseModel().removeAnalyseObjet(object);
    }

    /**
     * Mettre à jour un objet de l'analyse.
     * 
     * @param object
     *            Objet à mettre à jour dans l'analyse.
     */
    private void updateAnalyseObject(Object object) {
        manager.getAnalyseModel().updateAnalyseObjet(object);
    }

    /**
     * Ajoute un panneau de visualisation des données d'analyses.
     * 
     * @param viewer
     *            Panneau à ajouter pour l'analyse.
     * 
     */
    public void addViewer(AnalyseViewer viewer) {
        // The list is created in the constructor. The same viewer can be added more than once and
        // is then updated once per entry.
        if (this.viewer != null) {
            this.viewer.add(viewer);
        }
    }

    /**
     * Supprime un panneau de visualisation des données d'analyses.
     * 
     * @param viewer
     *            Panneau à supprimer de l'analyse.
     * 
     */
    public void removeViewer(AnalyseViewer viewer) {
        if (this.viewer != null) {
            this.viewer.remove(viewer);
        }
    }

    /**
     * Permet à un JMenuItem de pouvoir etre utiliser idem à un JButton. C'est à dire créer un effet glisser-déplacer. Renvoie sur
     * l'ouverture d'un nouvel éditeur d'histogramme ajouté au Desktop.
     * 
     */
    public class DragableJMenuItem extends JMenuItem {

        /**
         * Permet l'ouverture de nouveaux éditeurs d'histogrammes.
         * 
         * @return editor d'histogrammes (de type AnalyseEditor).
         */
        public EditorFactory getDragSourceObject() {
            // The drag handler reaches this getter by reflection through the property name
            // "dragSourceObject", so renaming it breaks the drag.
            return ex.getAnalyseEditorFactory();
        }
    }

    /**
     * Permet de recuperer un résultat associé à une analyse.
     * 
     * @return resultat de type IAnalyseResultat.
     */
    public IAnalyseResultat getAnalyseResultat() {
        return manager.getAnalyseResultat();
    }

    /**
     * Lancer les calculs des histogrammes lors de l'appel de l'éditeur d'analyse.
     * 
     * @param object
     *            Objet de la liste d'analyse.
     */
    private void computeOnDemand(Object object) {
        // With no data sets there is nothing to compute and no thread is started. A null list does
        // not stop the request.
        if ((datas != null) && datas.isEmpty()) {
            return;
        }
        // The flag is first read without the lock, and checked again under lockFinThreadCompute
        // only when it appears set.
        if (!threadComputeInProgress) {
            startThread(object);
        } else {
            synchronized (lockFinThreadCompute) {
                if (!threadComputeInProgress) {
                    startThread(object);
                } else {
                    // A request counted while a thread runs makes it do another pass. With the
                    // counter at 1 and two requests arriving, it reaches 3. After the pass it
                    // drops to 2, is reset to 1, and one pass over all data follows; the next
                    // decrement reaches 0 and the thread ends.
                    ecritureTodo++;
                }
            }
        }

    }

    /**
     * Lancement de l'analyse avec un nouveau thread.
     * 
     * @param object
     *            Objet de la liste d'analyse.
     */
    private void startThread(Object object) {
        // The counter is reset to 1, so the new thread's first decrement reaches 0 unless further
        // requests have been counted meanwhile.
        threadComputeInProgress = true;
        ecritureTodo = 1;
        ThreadCompute th = new ThreadCompute(object);
        th.setName("Treatments Datas M2M-Analyse");
        th.start();
    }

    /**
     * Thread de calcul pour l'analyse.
     * 
     */
    private class ThreadCompute extends Thread {

        /**
         * Constructeur de thread.
         * 
         * @param object
         *            Object à analyser.
         */
        public ThreadCompute(Object object) {
            this.object = object;
        }

        /**
         * Lancement du calcul du traitement des données sans controle du temps de réponse.
         */
        public void run() {
            // The loop coalesces requests: any number of requests that arrive during one pass
            // collapse to a single further pass, because the counter is reset to 1 rather than
            // decremented one by one. The object of the first request is used for the first pass
            // only; every further pass recomputes all data sets, since the requests it serves may
            // concern other objects.
            Object current = object;
            boolean continuer = true;
            while (continuer) {
                // The computation holds lockIAnalyseDatas, not lockFinThreadCompute, so new
                // requests can still be counted while it runs.
                updateObjetsAnalyseDatas(current);
                synchronized (lockFinThreadCompute) {
                    ecritureTodo--;
                    if (ecritureTodo > 0) {
                        ecritureTodo = 1;
                        current = null;
                    } else {
                        // The flag is cleared under the same lock as the final decrement. A
                        // concurrent computeOnDemand therefore either sees it set and has its
                        // increment picked up here, or sees it cleared and starts a new thread.
                        threadComputeInProgress = false;
                        continuer = false;
                    }
                }
            }
        }

        private final Object object; // objet de traitement
    }

    /**
     * Lancement d'un "calcul de l'analyse" forcé.
     */
    public void updateAnalyse() {
        // Recomputes every data set, as showing the editor does, but without changing the window.
        computeOnDemand(null);
    }

    /**
     * Localised messages and tooltips for every instance are read from this bundle, keyed for
     * example by "histogramme" and "tooltipResize".
     */
    public static final DresourceBundle res = DresourceBundle.getBundle(AnalyseOperateur.class);
    private AnalyseFrame bar = null; // fenetre contenant l'editeur d'analyse
    private IAnalyseManager manager = null; // manager d'analyse
    private SourceManagerEx ex = null; // ensemble des sources à analyser
    private ArrayList<AnalyseViewer> viewer = null; // panneau de visualisation
    private ArrayList<IAnalyseModelMesure> mesure = null; // mesures à visualiser
    private ArrayList<IAnalyseTableModel> table = null; // table à prendre compte pour l'analyse
    private ArrayList<IAnalyseDatas> datas = null; // données à analyser
    private JPopupMenu menu = null; // menu contextuel pour les histogrammes
    private final Object lockFinThreadCompute = new Object(); // verrou de lancement du thread compute
    private final Object lockIAnalyseDatas = new Object(); // verrou de synchronisation sur les données de creation/destruction/calcul
    private boolean threadComputeInProgress = false; // indique qu'un thread compute est en cours
    /**
     * The count of passes still owed by the running compute thread. It is reset to 1 when a thread
     * starts and after each pass that more requests arrived during.
     */
    private volatile int ecritureTodo = 0; // nombre de calculs demandés restant à effectuer
}
