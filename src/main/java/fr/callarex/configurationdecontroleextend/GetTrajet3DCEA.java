/*
 * Builds the dynamic-rays 3D object for a RafaleEx once and caches it in a singleton; any later
 * call returns that object whatever the arguments. It first finds the index of the active
 * ReglagesUs entry and, when needed, asks CivaConfigurationManager to load the temporary file for
 * that entry and rafale, then creates the rays from the current US model with a label built from
 * numRaf. The work always runs on the Swing event thread, with callers on other threads blocked in
 * invokeAndWait.
 */
package fr.callarex.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.iv3d.IV3DFactory;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.ceaaccess.iv3d.V3DFactory;
import fr.pelnenia.ceaaccess.iv3d.V3DRaysOptions;
import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.external.graphic3d.Viewer3d;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import javax.swing.SwingUtilities;

public class GetTrajet3DCEA implements IGetTrajet3D {

    private static class GetTrajet3DCEAHolder {
        private static final GetTrajet3DCEA instance = new GetTrajet3DCEA();
    }
    
    private GetTrajet3DCEA() {}
    
    public static GetTrajet3DCEA getInstance() {
        return GetTrajet3DCEAHolder.instance;
    }

    private IV3DObjectWrapper reglageWrapper = null;

	public Object getV3DTrajets(final RafaleEx raf, final int numRaf, final boolean acquisition, final boolean loadIfNecessary) throws java.lang.Exception {
    	// Cache: the first non-null result is reused for every later call, even with another
    	// rafale or numRaf.
    	if ( this.reglageWrapper != null ) {
    		return this.reglageWrapper;
		}
    	CivaConfigurationManager civaManager = CivaConfigurationManager.getInstance();
    	if ( SwingUtilities.isEventDispatchThread() ) {
    		ReglagesUs reglageActif = null;
    		ReglagesUs[] regs = null;
    		
    		// Outside acquisition the entries come from the rafale's own configuration; in
    		// acquisition, the active entry comes from the source manager and the list from the
    		// application data.
    		if (!acquisition) {
    			ConfigurationDeControleEx con = (ConfigurationDeControleEx)ConfigurationDeControle.getConfigurationDeControle(raf);
    			reglageActif = con.getReglageActif();
    			regs = con.getReglagesUs();
    		} else {
    			SourceManagerEx sm = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
    			reglageActif = sm.getReglageUSCour();
    			regs = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglagesUs();
    		}
    		
    		// Entries are compared by identity; if the active one is not in the list, index 0 is
    		// used.
    		int indiceReglage = 0;
    		for (int j=0; j<regs.length; j++) {
    			if (regs[j] == reglageActif) {
    				indiceReglage = j;
    				break;
    			}
    		}
    		
    		// Nothing is loaded while VueDynamique.appliquerEnCour is set.
    		if (!VueDynamique.appliquerEnCour) {
    			int nbRaf = regs[indiceReglage].getControle().getControleZones(0).getRafalesLength();
    			if (loadIfNecessary) {

    				// Loading is needed only with several rafales in the entry's first zone or
    				// several entries, and happens only when the loaded rafale or entry differs;
    				// with one entry holding one rafale nothing is loaded.
    				if ( (nbRaf > 1) || (regs.length > 1)) {
	    				int numRafToLoad = raf.getIndex();
	    				if ( (civaManager.getNumRafCsCharger() != numRafToLoad) || (civaManager.getNumRegCsCharger()!= indiceReglage) ) {
	    					civaManager.chargerFichierCsTmp(indiceReglage, numRafToLoad, false);
	    				}
    				}
    			}
    		}
			IModelUS m =  VueDynamique.getModelUs();
			V3DRaysOptions option = new V3DRaysOptions();
			DresourceBundle res = DresourceBundle.getBundle(Viewer3d.class);
			
			// The label is a space, the "raf" text from the Viewer3d bundle, then "n°" and the
			// number, e.g. "n°2" for numRaf 2.
			String s = new String(" " + res.getString("raf") + " n\u00b0" + numRaf); 
			IV3DFactory f = V3DFactory.getInstance();
			reglageWrapper = f.createDynamicRays(m, option, s);
			 
    	} else {
			// Off the event thread the active entry is always taken from the application's
			// configuration, whatever acquisition says; errors are reported in the Runnable and
			// the caller receives null or the earlier cached object.
			SwingUtilities.invokeAndWait(new Runnable() {				
				public void run() {
					try {
						int indiceReglage = 0;
						M2kIhm ihm = M2k.getIhmStatic();
						ConfigurationDeControleEx con = (ConfigurationDeControleEx)ihm.getM2kData().getConfigurationDeControle();
						ReglagesUs reglageUS = con.getReglageActif();
						
						for (int j=0; j<con.getReglagesUsLength(); j++) {
							if (con.getReglagesUs(j) == reglageUS) {
								indiceReglage = j;
								break;
							}
						}
						
						if (!VueDynamique.appliquerEnCour) {
							int nbRaf = con.getReglagesUs(indiceReglage).getControle().getControleZones(0).getRafalesLength();
							if (loadIfNecessary) { 

								if ((nbRaf > 1) || (con.getReglagesUsLength() > 1)) {
									int numRafToLoad = raf.getIndex();
									if ( (civaManager.getNumRafCsCharger() != numRafToLoad) || (civaManager.getNumRegCsCharger()!= indiceReglage) ) {
										civaManager.chargerFichierCsTmp(indiceReglage, numRafToLoad, false);
									}
								}
							}
						}
						IModelUS m =  VueDynamique.getModelUs();
						V3DRaysOptions option = new V3DRaysOptions();
						DresourceBundle res = DresourceBundle.getBundle(Viewer3d.class);
						
						String s = new String(" " + res.getString("raf") + " n\u00b0" + numRaf); 
						IV3DFactory f = V3DFactory.getInstance();
						reglageWrapper = f.createDynamicRays(m, option, s);
					} catch (Exception e) {
						new AppliException(e).process();
					}
				}
			});
		}
		return reglageWrapper;
    }
}
