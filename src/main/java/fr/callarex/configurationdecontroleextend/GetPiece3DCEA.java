/*
 * Builds a 3D piece from the current US model held by VueDynamique and hands it back through a
 * lazily created singleton. The build always runs on the Swing event thread, directly or through a
 * blocking invokeAndWait. The last piece built is kept, so when no model exists the previous
 * piece, or null, is returned.
 */
package fr.callarex.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.v3d.scenevtk.piece.V3DPieceVTK_2;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.graphic3d.vtk.v3d.builders.V3DObjectBuilder;
import fr.callarex.application.VueDynamique;

import javax.swing.SwingUtilities;

public class GetPiece3DCEA implements IGetPiece3D {

    /**
     * Holder class: the instance is created on first getInstance call.
     */
    private static class GetPiece3DCEAHolder {
        private static final GetPiece3DCEA instance = new GetPiece3DCEA();
    }
    
    public static GetPiece3DCEA getInstance() {
        return GetPiece3DCEAHolder.instance;
    }

    private V3DPieceVTK_2 v3dPiece = null;

	public V3DPieceVTK_2 getV3DPiece() throws java.lang.Exception {
		if ( SwingUtilities.isEventDispatchThread() ) {
			IModelUS modelUS = VueDynamique.getModelUs();
    		if (modelUS != null) {
    			v3dPiece = V3DObjectBuilder.buildPiece(modelUS); 
    		}
    	} else {
    		SwingUtilities.invokeAndWait(new Runnable() {				
				public void run() {
					try {
						IModelUS modelUS = VueDynamique.getModelUs();
			    		if (modelUS != null) {
			    			v3dPiece = V3DObjectBuilder.buildPiece(modelUS);
			    		}
					} catch (Exception e) {
						// The error is reported here and does not reach the caller, which gets the
						// previous piece.
						new AppliException(e).process();
					}
				}
			});
    	}
    	return v3dPiece;
    }
}
