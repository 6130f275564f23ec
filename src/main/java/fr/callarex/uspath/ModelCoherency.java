/*
 * Converts a ControleEx configuration that has no part reference yet into one that has part,
 * platform and probe references, and moves each reception's path arrays into a TrajetSonde. Only
 * the Rafales of control zone 0 are processed. Each Rafale gets its probe reference either from
 * ReferenceManager or, when acquisition data exists, from offsets computed here. Its float path
 * arrays are then widened to double, shifted by the probe position and stored in the new
 * trajectory, and the old fields are cleared. Any exception is rethrown as AppliRuntimeException.
 * The two private helpers do the widening and the in-place shift.
 */
package fr.callarex.uspath;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.PositionCentreSonde;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReperePiece;
import fr.m2m.multi2000.configurationdecontrole.ReperePlatine;
import fr.m2m.multi2000.configurationdecontrole.RepereSonde;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontrole.TrajetSonde;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.application.CivaConfigurationManager;
import fr.callarex.application.VueDynamique;

import java.beans.PropertyVetoException;

public class ModelCoherency {
    
    
    /**
     * Converts a configuration that has no part reference yet: builds the part,
     * platform and probe references and moves the reception paths into trajectories.
     */
    public static void convert_xx_to_9_3(ControleEx controle) {
        // Every exception, checked or not, ends up wrapped in AppliRuntimeException, so callers
        // need not declare or catch checked exceptions.
        try {
            
            // A non-null part reference marks the configuration as already converted, so a second
            // call returns without touching anything.
            if(controle.getReperePiece() != null) {
                return;
            }
            
            // The flag is cleared before any reference is built, and this method never sets it
            // back to true.
            controle.setCivaUpdate(false);
            
            // ReperePiece
            ReperePiece rPiece = ConfigurationdecontroleFactory.createReperePiece();
            // The part reference starts from fixed values: piece type -1, origin type 4,
            // coordinate type 0 and zero offsets.
            rPiece.setTypePieceCiva(-1);
            rPiece.setTypeOrigine(4);
            rPiece.setTypeCoord(0);
            rPiece.setOffsetX(0.);
            rPiece.setOffsetY(0.);
            controle.setReperePiece(rPiece);
            // The piece must be attached to controle first, because updateOffsetPiece receives
            // controle rather than rPiece.
            ReferenceManager.updateOffsetPiece(controle, null, VueDynamique.getModelUs());
            
            // This is true only when an acquisition result exists and its scenario's primary
            // trajectory is above 0. In that case orientation is set from the mechanical reference
            // column and probe references are built in the loop below, not by ReferenceManager.
            boolean fromAcqui = false;
            if(M2kData.getM2kData(controle).getAcquisition().getResultatAcquisition() != null &&
                    M2kData.getM2kData(controle).getAcquisition().getScenario().getTrajPrimaire() > 0) {
                if(controle.getIndiceMechanicalReferenceColonne() == 1) {
                    // Column 1 gives orientation 1 for coordinate type 0 and 3 otherwise, and
                    // column 2 gives 2. Any other column value leaves the orientation unchanged.
                    if(rPiece.getTypeCoord() == 0) {
                        controle.setScanningOrientation(1);
                    }
                    else {
                        controle.setScanningOrientation(3);
                    }
                }
                if(controle.getIndiceMechanicalReferenceColonne() == 2) {
                    controle.setScanningOrientation(2);
                }
                
                fromAcqui = true;
            }
            else {
                // Without acquisition data, the mechanical offset is computed by ReferenceManager
                // instead.
                ReferenceManager.updateOffsetMeca(controle, VueDynamique.getModelUs());
            }
            
            
            ReperePlatine rPlatine= ConfigurationdecontroleFactory.createReperePlatine();
            rPlatine.setOffsetScanning(controle.getOffsetCartoColonne());
            rPlatine.setOffsetIncrement(controle.getOffsetCartoLigne());
            controle.setReperePlatine(rPlatine);
            
            Rafale[] tabRafale = controle.getControleZones(0).getRafales();
            // Both platform offsets are 0 before the loop starts. In the acquisition branch, the
            // controle's carto offsets are added into each probe offset instead.
            rPlatine.setOffsetScanning(0.);
            rPlatine.setOffsetIncrement(0.);
            // indexRaf tracks each Rafale's position in tabRafale. It is passed to
            // chargerFichierIfNecessary and incremented at the end of each pass.
            int indexRaf =0;
            for(Rafale raf : tabRafale) {
                
                CivaConfigurationManager.getInstance().chargerFichierIfNecessary(indexRaf, false);
                
                if(!fromAcqui) {
                    ReferenceManager.updateOffsetSonde(controle, raf, VueDynamique.getModelUs());
                }
                else {
                    // Builds one probe reference per Rafale, with one centre position for each
                    // probe reported by the 3D translator for id 101.
                    RepereSonde rSonde = ConfigurationdecontroleFactory.createRepereSonde();
                    IV3DListOfProbesWrapper listProbe = ((RafaleEx)raf).getTraduteur3d(101).getV3DTraducteur(controle, (RafaleEx)raf, false, true, false);
                    int nbProbe = listProbe.getNumberOfProbes();
                    int typeControle = VueDynamique.getModelUs().getChampsonsEx().getModeleControle().getTypeSystemeControle();
                    
                    // Each offset is the Rafale's carto offset plus the controle's, for example 4
                    // + 6 = 10 on the scanning axis.
                    double offsetCol = raf.getOffsetCartoColonne() + controle.getOffsetCartoColonne();
                    double offsetLigne = raf.getOffsetCartoLigne() + controle.getOffsetCartoLigne();
                    
                    // sens 0 gives a rotation of 90 and any other value gives 270, the same for
                    // every probe.
                    int sens = VueDynamique.getTypeSensOrientation();
                    // Remove the probe position; if an offset turns negative, use the swapped axes instead
                    if(controle.getIndiceMechanicalReferenceColonne() == 1) {
                        offsetCol -= raf.getProbePositionX();
                        offsetLigne -= raf.getProbePositionY();
                        if(offsetCol < 0 || offsetLigne < 0) {
                            offsetCol = offsetCol + raf.getProbePositionX() - raf.getProbePositionY();
                            offsetLigne = offsetLigne + raf.getProbePositionY() - raf.getProbePositionX();
                        }
                    }
                    else {
                        // This is the mirror case: Y comes off scanning and X off increment, with
                        // the same swap if a result turns negative.
                        offsetCol -= raf.getProbePositionY();
                        offsetLigne -= raf.getProbePositionX();
                        if(offsetCol < 0 || offsetLigne < 0) {
                            offsetCol = offsetCol + raf.getProbePositionY() - raf.getProbePositionX();
                            offsetLigne = offsetLigne + raf.getProbePositionX() - raf.getProbePositionY();
                        }
                    }
                    rSonde.setOffsetScanningRef(offsetCol);
                    rSonde.setOffsetIncrementRef(offsetLigne);
                    rSonde.setOffsetZRef(raf.getProbePositionZ());
                    // Every probe gets the same centre position; they differ only by delta
                    // orientation.
                    for(int numProbe=0; numProbe<nbProbe; numProbe++) {
                        PositionCentreSonde posCenter = ConfigurationdecontroleFactory.createPositionCentreSonde();
                        rSonde.addPositionCentreSondes(posCenter);
                        posCenter.setPosScanning(offsetCol);
                        posCenter.setPosIncrement(offsetLigne);
                        posCenter.setPosZ(raf.getProbePositionZ());
                        if(sens == 0) {
                            rSonde.setRotation(90.);
                        }
                        else {
                            rSonde.setRotation(270.);
                        }
                        
                        // When the control system type is 1, every probe after the first is turned
                        // 180 degrees. The first probe, and all probes of other types, get no
                        // delta orientation set.
                        if(numProbe>0) {
                            if(typeControle == 1)
                            {
                                posCenter.setDeltaOrientation(180.);
                            }
                        }
                    }
                    raf.setRepereSonde(rSonde);
                }
                
                // Path points become relative to the probe: X and Y lose the probe position, and Z
                // is shifted only when the piece type is 1. Subtracting -radius adds the radius,
                // so with radius 50 a Z of 10 becomes 60.
                double offsetX = raf.getProbePositionX();
                double offsetY = raf.getProbePositionY();
                double offsetZ = 0;
                if(rPiece.getTypePieceCiva() == 1) {
                    offsetZ = -rPiece.getRayonPiece();
                }
                
                // Each Tir's reception yields sixteen arrays: X, Y, Z and T for four path kinds.
                // The T arrays are copied without any offset. A null source stays null in the
                // trajectory.
                for(Sequence seq : raf.getSequences()) {
                    for(Tir tir : seq.getTirs()) {
                        Reception recep = tir.getReception();
                        
                        TrajetSonde tAbs = ConfigurationdecontroleFactory.createTrajetSonde();
                        double[] tab;
                        
                        // getDoubleArray returns a new array, so substractOffset shifts the copy
                        // and never the reception's float data. The source field is then set to
                        // null, leaving the data only in tAbs.
                        tab = getDoubleArray(recep.getPathXs());
                        substractOffset(offsetX, tab);
                        tAbs.setPathLXs(tab);
                        recep.setPathXs(null);
                        
                        tab = getDoubleArray(recep.getPathYs());
                        substractOffset(offsetY, tab);
                        tAbs.setPathLYs(tab);
                        recep.setPathYs(null);
                        
                        tab = getDoubleArray(recep.getPathZs());
                        substractOffset(offsetZ, tab);
                        tAbs.setPathLZs(tab);
                        recep.setPathZs(null);
                        
                        tab = getDoubleArray(recep.getPathTs());
                        tAbs.setPathLTs(tab);
                        recep.setPathTs(null);
                        
                        tab = getDoubleArray(recep.getPathXAvecRebond_Ls());
                        substractOffset(offsetX, tab);
                        tAbs.setPathLXRebonds(tab);
                        recep.setPathXAvecRebond_Ls(null);
                        
                        tab = getDoubleArray(recep.getPathYAvecRebond_Ls());
                        substractOffset(offsetY, tab);
                        tAbs.setPathLYRebonds(tab);
                        recep.setPathYAvecRebond_Ls(null);
                        
                        tab = getDoubleArray(recep.getPathZAvecRebond_Ls());
                        substractOffset(offsetZ, tab);
                        tAbs.setPathLZRebonds(tab);
                        recep.setPathZAvecRebond_Ls(null);
                        
                        tab = getDoubleArray(recep.getPathTAvecRebond_Ls());
                        tAbs.setPathLTRebonds(tab);
                        recep.setPathTAvecRebond_Ls(null);
                        
                        tab = getDoubleArray(recep.getPathXSansRebond_Ts());
                        substractOffset(offsetX, tab);
                        tAbs.setPathTXs(tab);
                        recep.setPathXSansRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathYSansRebond_Ts());
                        substractOffset(offsetY, tab);
                        tAbs.setPathTYs(tab);
                        recep.setPathYSansRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathZSansRebond_Ts());
                        substractOffset(offsetZ, tab);
                        tAbs.setPathTZs(tab);
                        recep.setPathZSansRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathTSansRebond_Ts());
                        tAbs.setPathTTs(tab);
                        recep.setPathTSansRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathXAvecRebond_Ts());
                        substractOffset(offsetX, tab);
                        tAbs.setPathTXRebonds(tab);
                        recep.setPathXAvecRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathYAvecRebond_Ts());
                        substractOffset(offsetY, tab);
                        tAbs.setPathTYRebonds(tab);
                        recep.setPathYAvecRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathZAvecRebond_Ts());
                        substractOffset(offsetZ, tab);
                        tAbs.setPathTZRebonds(tab);
                        recep.setPathZAvecRebond_Ts(null);
                        
                        tab = getDoubleArray(recep.getPathTAvecRebond_Ts());
                        tAbs.setPathTTRebonds(tab);
                        recep.setPathTAvecRebond_Ts(null);
                        
                        // The trajectory is attached only after all sixteen arrays have been
                        // moved.
                        recep.setTrajetSonde(tAbs);
                    }
                }
                ((RafaleEx)raf).verifyPath();
                if(raf.getParametresGeneraux().getModelCAO2D() != null) {
                    ((ModelCAO2DEx)raf.getParametresGeneraux().getModelCAO2D()).createAllModel(true);
                }
                indexRaf++;
            }
            
            ((ControleZoneEx)controle.getControleZones(0)).updateDefaultView();
        }
        catch (PropertyVetoException pve)
        {  
            // All three catch branches wrap the cause the same way, so the caller sees one runtime
            // exception type whatever failed.
            throw new AppliRuntimeException(pve);
        }
        catch (AppliException ae)
        {    
            throw new AppliRuntimeException(ae);
        }
        catch (Exception ae)
        {    
            throw new AppliRuntimeException(ae);
        }
    }
    
    
    
    
    /**
     * Shifts tab in place by -offset and ignores null. For example, offset 2 turns {5, 7} into {3,
     * 5}, and an empty array is left as is.
     */
    private static void substractOffset(double offset, double[] tab) {
        if(tab == null) {
            return;
        }
        for(int i=0; i<tab.length; i++) {
            tab[i] -= offset;
        }
    }
    
    
    /**
     * Widens each float to double in a new array of the same length. Null gives null and an empty
     * array gives an empty array.
     */
    private static double[] getDoubleArray(float[] fArray) {
        if(fArray == null) {
            return null;
        }
        int size = fArray.length;
        double[] tab = new double[size];
        for(int i=0; i<size; i++) {
            tab[i] = fArray[i];
        }
        return tab;
    }

}
