/*
 * Keeps a list of IAnalyseDatas objects and mirrors their source names into the inherited source
 * list. For the current source, it rebuilds the view and measurement-zone lists. Each time the
 * current source, view, zone or edit mode changes, it computes results for the single data object
 * matching all three current names. Requests made on the Swing event thread run on a new thread
 * behind computeLock. A generation counter lets only the newest pending request compute. The
 * inProgress flag stops list rebuilding and recomputation from starting again while the name lists
 * are being edited.
 */
package fr.m2m.multi2000.analyseextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.multi2000.analyse.Analyse;
import fr.m2m.multi2000.analyseexception.AnalyseException;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseResultat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYSeries;

public class AnalyseEx extends Analyse implements IAnalyseResultat, PropertyChangeListener {

    
    /**
     * The instance listens to its own property changes, so a change to modeEdition triggers a
     * recomputation. A vetoed initial information message is only printed.
     */
    public AnalyseEx() {
        
        super();
        
        this.addPropertyChangeListener(this);
        this.analyseDatas = new ArrayList<IAnalyseDatas>();
        
        try {
            this.setInformation(res.getString("info"));
        }
        catch(PropertyVetoException pve) {pve.printStackTrace();}
    }
    
    /**
     * An object that is not IAnalyseDatas only prints the bundle message and nothing is added.
     * Adding a source name sets inProgress, so any overridden current-name setter called meanwhile
     * skips computation. Adding does not compute results; it refreshes the view and zone lists and
     * clears the information message.
     */
    public void addAnalyseObjet(Object object) {
        
        try {
            if (!(object instanceof IAnalyseDatas))
                throw new AnalyseException(res.getString("impossible_analyse"));
            
            IAnalyseDatas analyseObject = (IAnalyseDatas)object;
            
            this.inProgress = true;
            this.addNomSources(analyseObject.getAnalyseNameSource());
            this.inProgress = false;
            
            this.analyseDatas.add(analyseObject);
            this.updateComboValue();
            this.setInformation(null);
        }
        catch(AnalyseException ae) {ae.showError();}
        catch(PropertyVetoException pve) {pve.printStackTrace();}
    }
    
    
    /**
     * Searches from the last index and removes only the first matching name it finds, which is the
     * last occurrence of that source name. The object is then dropped from the list. Once the list
     * is empty, initResults also resets the names and the information message.
     */
    public void removeAnalyseObjet(Object object)  {
        
        try {
            if (!(object instanceof IAnalyseDatas))
                throw new AnalyseException(res.getString("impossible_analyse"));
            
            IAnalyseDatas analyseObject = (IAnalyseDatas)object;
            this.inProgress = true;
            if ((this.getNomSources() != null)&&(this.getNomSourcesLength() > 0)) {
                for(int i = (this.getNomSourcesLength() -1); i >= 0; i--) {
                    if (this.getNomSources(i).equals(analyseObject.getAnalyseNameSource())) {
                        this.removeNomSources(i);
                        break;
                    }
                }
            }
            this.inProgress = false;
            
            this.analyseDatas.remove(analyseObject);
            this.updateComboValue();
            if (this.analyseDatas.isEmpty())
                this.initResults();
        }
        catch(AnalyseException ae) {ae.showError();}
        catch(AppliError ae) {ae.printStackTrace();}
        catch(PropertyVetoException pve) {pve.printStackTrace();}
    }
    
    /**
     * Does nothing when no data is registered. Otherwise the given object is passed on, so a
     * recomputation happens only if it is the object currently selected.
     */
    public void updateAnalyseObjet(Object object)  {
        
        try {
            if (!(object instanceof IAnalyseDatas))
                throw new AnalyseException(res.getString("impossible_analyse"));
            
            if (this.analyseDatas.isEmpty())
                return;
                        
            this.creationObjetAnalyseResultat(object);
        }
        catch(AnalyseException ae) {ae.showError();}
    }
    
    /**
     * A null object means "recompute the current selection". A non-null object is computed only if
     * it equals the object that chercheObjetUnique returns for the current source, view and zone
     * names.
     */
    private synchronized void creationObjetAnalyseResultat(Object object) {
        try {
            if (this.analyseDatas.isEmpty()) return;
            
            String nameSource = this.getCurrentNomSource();
            String nameVue = this.getCurrentNomVue();
            String nameZoneMesure = this.getCurrentNomZoneMesure();
            
            IAnalyseDatas datas = AnalyseOutils.chercheObjetUnique(this.analyseDatas, nameSource, nameVue, nameZoneMesure);
            
            if (datas == null) return;
            if (object != null) {
                IAnalyseDatas datasToUpdate = (IAnalyseDatas)object;
                if (!datasToUpdate.equals(datas)) return;
            }
    
            // The method is synchronized, so increments are serialized. Suppose requests 1 and 2
            // each start a thread before either gets computeLock. When thread 1 gets the lock,
            // computeGeneration is already 2, so it returns and thread 2 computes. A computation
            // that is already running is not interrupted.
            final int generation = ++this.computeGeneration;
            final AnalyseResultat resultat = new AnalyseResultat(datas, this);
            if (SwingUtilities.isEventDispatchThread()) {
                Thread t = new Thread(new Runnable() {
                    public void run() {                            
                        try {
                            synchronized (computeLock) {
                                // Only the latest requested computation may write its results.
                                if (generation != computeGeneration) return;
                                resultat.compute();
                            }
                        }
                        catch(PropertyVetoException pve) {pve.printStackTrace();}
                    }    
                });
                t.setName("Compute Datas M2M-Analyse");
                t.start();
            }
            else {
                // Callers off the event thread compute synchronously under the same lock, without
                // a generation check.
                synchronized (computeLock) {
                    resultat.compute();
                }
            }
        }
        catch(PropertyVetoException pve) {pve.printStackTrace();}
    }
    
    /**
     * Numeric results always return to 0 and the unit to "". The series and histograms are always
     * cleared. The source, view and zone lists, the current names and the information message are
     * reset only when no data objects remain.
     */
    public void initResults() {
        
        try {
            super.setResultatMax(0);
            super.setResultatMin(0);
            super.setResultatMoyenne(0);
            super.setResultatEcartType(0);
            super.setResultatUnit("");
            
            if (this.analyseDatas.isEmpty()) {
                super.setInformation(res.getString("info"));
                super.setNomSources(null);
                super.setNomVues(null);
                super.setNomZoneMesures(null);
                super.setCurrentNomSource("");
                super.setCurrentNomVue("");
                super.setCurrentNomZoneMesure("");
            }
            
            this.setSeries(null);
            super.setResultatHistogrammes((double[][])null);
        }
        catch(PropertyVetoException pve) {pve.printStackTrace();}
    }
    
    /**
     * Unlike view and zone, changing the source first rebuilds the view and zone lists for that
     * source, then recomputes unless inProgress is set.
     */
    public void setCurrentNomSource(String s) throws PropertyVetoException {
        
        super.setCurrentNomSource(s);
        this.updateComboValue();
        
        if (!this.inProgress)
            this.creationObjetAnalyseResultat(null);
    }
    
    public void setCurrentNomVue(String s) throws PropertyVetoException {
        
        super.setCurrentNomVue(s);
        
        if (!this.inProgress)
            this.creationObjetAnalyseResultat(null);
    }
    
    public void setCurrentNomZoneMesure(String s) throws PropertyVetoException {
        
        super.setCurrentNomZoneMesure(s);
        
        if (!this.inProgress)
            this.creationObjetAnalyseResultat(null);
    }

    /**
     * Returns early while inProgress is set, so an update triggered during its own list edits does
     * nothing. Both lists are emptied from the last index, so each removal leaves lower indexes
     * unchanged. Then each data object of the current source adds its view and zone names. The
     * finally block clears inProgress even when a veto or AppliError is caught.
     */
    private void updateComboValue() {
        if (this.inProgress) return;
        if (this.analyseDatas == null) return;
        if (this.analyseDatas.isEmpty()) return;
        
        String currentString = this.getCurrentNomSource();
        if (currentString == null) return;   
        this.inProgress = true;
        
        try {
            if ((this.getNomVues() != null)&&(this.getNomVuesLength() > 0)) {
                for(int i = (this.getNomVuesLength() - 1); i >= 0; i--)
                    this.removeNomVues(i);
            }
            
            if ((this.getNomZoneMesures() != null)&&(this.getNomZoneMesuresLength() > 0)) {
                for(int i = (this.getNomZoneMesuresLength() - 1); i >= 0; i--)
                    this.removeNomZoneMesures(i);
            }
            
            int nbDatas = this.analyseDatas.size();
            for(int i = 0; i < nbDatas; i++) {
                if (this.analyseDatas.get(i).getAnalyseNameSource().equals(currentString)) {
                    this.addNomVues(this.analyseDatas.get(i).getAnalyseNameVue());
                    this.addNomZoneMesures(this.analyseDatas.get(i).getAnalyseNameZoneMesure());
                }
            }
        }
        catch(PropertyVetoException pve) {pve.printStackTrace();}
        catch(AppliError ae) {ae.printStackTrace();}
        finally {
          this.inProgress = false;
        }
    }
    
    /**
     * Only the modeEdition property triggers a recomputation. Other property changes, including
     * result values written by a computation, are ignored here.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        
        if (evt.getPropertyName().equals("modeEdition"))
            this.creationObjetAnalyseResultat(null);
    }
    
    /**
     * These IAnalyseResultat accessors return the inherited result and current-name properties
     * unchanged.
     */
    public double getAnalyseAmplitudeMax() {
        return super.getResultatMax();
    }
    public double getAnalyseAmplitudeMin() {
        return super.getResultatMin();
    }
    public double getAnalyseAmplitudeMoyenne() {
        return super.getResultatMoyenne();
    }
    public double getAnalyseEcartType() {
        return super.getResultatEcartType();
    }
    public double[][] getAnalyseHistogramme() {
        return super.getResultatHistogrammes();
    }
    public String getAnalyseNameSource() {
        return super.getCurrentNomSource();
    }
    public String getAnalyseNameVue() {
        return super.getCurrentNomVue();
    }
    
    public String getAnalyseNameZoneMesure() {
        return super.getCurrentNomZoneMesure();
    }

    public String getAnalyseUnitDatas() {
        return super.getResultatUnit();
    }

    /**
     * Returns the series held in this class, which is null after initResults.
     */
    public XYSeries getAnalyseHistogrammeSeries() {
        return this.getSeries();
    }
    
    public XYSeries getSeries() {
        return this.series;
    }
    
    public void setSeries(XYSeries series) {
        this.series = series;
    }
    
    public boolean hasAnalyseDatas() {
        return this.analyseDatas != null && !this.analyseDatas.isEmpty();
    }
    
    /**
     * Returns the internal list itself, so changes made by a caller bypass the name-list updates
     * done by addAnalyseObjet and removeAnalyseObjet.
     */
    public List<IAnalyseDatas> getAnalyseDatas() {
        return this.analyseDatas;
    }
    
    private static final DresourceBundle res = DresourceBundle.getBundle(AnalyseEx.class);
    private ArrayList<IAnalyseDatas> analyseDatas = null;
    private XYSeries series = null;
    /**
     * Set while source, view or zone lists are being edited. Overridden setters read it to skip
     * computation, and updateComboValue reads it to skip rebuilding.
     */
    private boolean inProgress = false;
    private final Object computeLock = new Object();
    /**
     * Volatile so that a background thread sees the latest request number written by the
     * requesting thread.
     */
    private volatile int computeGeneration = 0;
    
    /**
     * Edit-mode values that the viewer's buttons publish on the modeEdition data item.
     */
    public static final int MODE_REGLAGE = 0;
    public static final int MODE_RESULTAT = 1;
}
