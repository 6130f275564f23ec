/*
 * Builds and caches the 3D probe lists for one salvo, with separate caches for single-salvo and
 * multi-salvo requests. getV3DTraducteur returns the matching cached list when present. Otherwise
 * it may first reload the temporary recalculated file for this salvo, then asks the V3D factory
 * for static probes built from the dynamic view's US model and labelled with the salvo index. This
 * work always runs on the Swing event thread, either directly or through invokeAndWait, and the
 * result is read back from the cache afterwards.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;

import javax.swing.SwingUtilities;

public class GetTraducteur3DCEA implements IGetTraduteur3D
{
    /**
     * Cache for single-salvo requests; null means not built yet, and setting it back to null
     * forces a rebuild on the next call.
     */
    private IV3DListOfProbesWrapper listProbesWrapper = null;
    /**
     * Cache for multi-salvo requests, handled the same way but filled independently.
     */
    private IV3DListOfProbesWrapper listProbesWrapperMultiRaf = null;
    
    /**
     * Salvo served by this instance; the int overload finds its control from it.
     */
    private final RafaleEx rafaleEx;
    
    public GetTraducteur3DCEA(RafaleEx rafaleEx1)
    {
        rafaleEx = rafaleEx1;
    }
    
    public void setListProbesWrapper(IV3DListOfProbesWrapper listProbesWrapper) {
        this.listProbesWrapper = listProbesWrapper;
    }
    
    public IV3DListOfProbesWrapper getListProbesWrapper() {
        return listProbesWrapper;
    }
    
    public void setListProbesWrapperMultiRaf(IV3DListOfProbesWrapper listProbesWrapper) {
        this.listProbesWrapperMultiRaf = listProbesWrapper;
    }
    
    public IV3DListOfProbesWrapper getListProbesWrapperMultiRaf() {
        return listProbesWrapperMultiRaf;
    }
    
    /**
     * Looks up the control owning rafaleEx and delegates, then re-reads the cache so it returns
     * the same list the other overload stored.
     */
    public IV3DListOfProbesWrapper getV3DTraducteur(int numRaf, boolean acquisition,boolean loadIfNecessary, boolean multiRaf) throws Exception
    {
        Controle controle = Controle.getControle(rafaleEx);
        
        getV3DTraducteur(controle, rafaleEx, acquisition, loadIfNecessary, multiRaf);
        
        if(multiRaf)
            return getListProbesWrapperMultiRaf();
        else
            return getListProbesWrapper();
    }
    
    
    public IV3DListOfProbesWrapper getV3DTraducteur(final Controle controle, final RafaleEx raf, final boolean acquisition, final boolean loadIfNecessary, final boolean multiRaf) throws Exception 
    {
        
        // A cached list short-circuits everything, including the file reload.
        if(multiRaf)
        {
            if (getListProbesWrapperMultiRaf()!=null)
                return getListProbesWrapperMultiRaf();
        }
        else
        {
            if (getListProbesWrapper()!=null)
                return getListProbesWrapper();
        }
        
        final CivaConfigurationManager civaManager = CivaConfigurationManager.getInstance();
        
        // Construit la geometrie de la vue dynamique
        if (SwingUtilities.isEventDispatchThread())
        {
            // Chargement du fichier recalculer Civa si necessaire
            if (!VueDynamique.appliquerEnCour)
            {
                final int nbRaf = controle.getControleZones(0).getRafalesLength();
                if (loadIfNecessary && (nbRaf > 1))
                {
                    final int numRafToLoad = raf.getIndex();
                    // The file is loaded only when the manager holds another salvo or a setting
                    // other than 0, so repeated calls for the same salvo do not reload it.
                    if ((civaManager.getNumRafCsCharger() != numRafToLoad) || (civaManager.getNumRegCsCharger() != 0))
                        civaManager.chargerFichierCsTmp(0, numRafToLoad, false);
                }
            }
            
            final IModelUS m = VueDynamique.getModelUs();
            final DresourceBundle res = DresourceBundle.getBundle(Viewer3d.class);
            // The label is a space, the localized salvo word, the number sign and the index; for
            // example, index 2 ends in n°2.
            final String s = new String(" "+res.getString("raf")+" n\u00b0" + raf.getIndex());
            final IV3DFactory f = V3DFactory.getInstance();
            if(multiRaf)
            {
                setListProbesWrapperMultiRaf(f.createStaticProbes(m, s));
            }
            else
            {
                setListProbesWrapper(f.createStaticProbes(m, s));
            }
        }
        else
        {
            // invokeAndWait blocks until the event thread has run this, so the cache read below
            // sees its result. An exception inside is reported there and leaves the cache null, so
            // the method then returns null.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    try {
                        if (!VueDynamique.appliquerEnCour)
                        {
                            final int nbRaf = controle.getControleZones(0).getRafalesLength();
                            if (loadIfNecessary && (nbRaf > 1))
                            {
                                final int numRafToLoad = raf.getIndex();
                                if ((civaManager.getNumRafCsCharger() != numRafToLoad) || (civaManager.getNumRegCsCharger() != 0))
                                    civaManager.chargerFichierCsTmp(0, numRafToLoad, false);
                            }
                        }
                        
                        final IModelUS m = VueDynamique.getModelUs();
                        final DresourceBundle res = DresourceBundle.getBundle(Viewer3d.class);
                        final String s = new String(" "+res.getString("raf")+" n\u00b0" + raf.getIndex());
                        final IV3DFactory f = V3DFactory.getInstance();
                        if(multiRaf)
                        {
                            setListProbesWrapperMultiRaf(f.createStaticProbes(m, s));
                        }
                        else
                        {
                            setListProbesWrapper(f.createStaticProbes(m, s));
                        }
                    } catch (Exception e) {
                        new AppliException(e).process();
                    }
                }
            });
        }
        
        if(multiRaf)
        {
            return getListProbesWrapperMultiRaf();
        }
        else
        {
            return getListProbesWrapper();
        }
    }
    
}
