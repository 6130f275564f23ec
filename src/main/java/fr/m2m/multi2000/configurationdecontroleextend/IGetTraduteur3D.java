/*
 * Contract for building and caching 3D probe lists per salvo, as GetTraducteur3DCEA implements it,
 * with one cache for single-salvo and one for multi-salvo use. Both getV3DTraducteur overloads
 * return the cached list for the requested mode, building it when absent.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.m2m.multi2000.configurationdecontrole.Controle;

public interface IGetTraduteur3D {
    
    
    public void setListProbesWrapper(IV3DListOfProbesWrapper listProbesWrapper);
    public IV3DListOfProbesWrapper getListProbesWrapper();
    public void setListProbesWrapperMultiRaf(IV3DListOfProbesWrapper listProbesWrapper);
    public IV3DListOfProbesWrapper getListProbesWrapperMultiRaf();
    public IV3DListOfProbesWrapper getV3DTraducteur(Controle controle, RafaleEx raf, boolean acquisition, boolean loadIfNecessary, boolean multiRaf) throws Exception;
    public IV3DListOfProbesWrapper getV3DTraducteur(int numRaf, boolean acquisition,boolean loadIfNecessary, boolean multiRaf) throws Exception;
}
