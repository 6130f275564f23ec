package fr.callarex.acquisitionviewer;

/**
 * Vue 3D d'une source : le panneau des vues 2D dont le composant central recoit l'editeur 3D
 * (pose par IbImmConsumerAdapter3d quand la vue est branchee) et le garde a la destruction du
 * panneau.
 */
public class DPanelView2D_M2K_3D extends DPanelView2D_M2K {

    public DPanelView2D_M2K_3D() {
        super();
    }
}
