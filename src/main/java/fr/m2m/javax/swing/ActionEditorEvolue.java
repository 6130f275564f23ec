package fr.m2m.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.DAbstractAction;

/**
 * un ActionEditorEvolue s'occupe de donner des indications sur les listes d'actions evoluees a destination
 * des buttons et combos de l'editeur
 *
 */
public interface ActionEditorEvolue {

    /**
     * fournit les actions de l'ActionEditorEvolue a inserer comme supplementaires de celles du ActionSetManager
     * la position d'insertion dans le ActionSetManager du combo depend de si le bouton de l'ActionEditorEvolue
     * est visible ou non, ainsi que sa position par rapport au bouton dans la zone de button de la toolbar
     *
     * @return true si le ActionEditorEvolue a des actions pour le combo, false sinon
     */
    boolean getAutorizeActionsComboSup();

    /**
     * fournit les actions de l'ActionEditorEvolue a inserer comme supplementaires de celles du ActionSetManager
     * la position d'insertion dans le ActionSetManager du combo depend de si le bouton de l'ActionEditorEvolue
     * est visible ou non, ainsi que sa position par rapport au bouton dans la zone de button de la toolbar
     *
     * @return les actions de combo de l'ActionEditorEvolue, ou autorizeActionSup retourne false
     */
    DAbstractAction[] getActionsComboSup();

    /**
     * permet a l'ActionEditorEvolue de savoir lui-meme quelle action a ete selectionnee parmi ses action de supplementaires combo.
     * si cette action est une action supplementaire de l'actionEditorEvolue, ce dernier recoit alors un actionPerformed;
     * si l'action selectionnee n'est pas une action supplementaire de l'ActionEditorEvolue, ce dernier met a jour la liste des actions;
     *
     * si le combo contient les actions supplementaires de l'ActionEditorEvolue, l'actionSelected ne varie pas tant que l'action
     * n'a pas ete selectionnee de nouveau; on peut donc faire cette recherche non pas a chaque actionPerformed du ActionEditorEvolue,
     * mais seulement plus rarement. Pour cela l'ActionEditorEvolue demande au PlugAction de mettre a jour sa liste d'action supp
     *
     * @return l'index de l'action actuellement selectionnee, ou bien -1 si elle ne fait pas partie des actions supp
     */
    int getActionsSelected();

    /**
     * fournit les actions de l'ActionEditorEvolue a inserer comme supplementaires de celles du ActionSetManager
     * la position d'insertion dans le ActionSetManager du bouton depend de si le bouton de l'ActionEditorEvolue
     * est visible ou non, ainsi que sa position par rapport au bouton dans la zone de button de la toolbar
     *
     * @return true si le ActionEditorEvolue a un pop-up pour son bouton, false sinon
     */
    boolean getAutorizeActionsButtonSup();

    /**
     * fournit les actions de l'ActionEditorEvolue a inserer comme supplementaires de celles du ActionSetManager
     * la position d'insertion dans le ActionSetManager du bouton depend de si le bouton de l'ActionEditorEvolue
     * est visible ou non, ainsi que sa position par rapport au bouton dans la zone de button de la toolbar
     *
     * @return les actions de pop-up de l'ActionEditorEvolue pour son bouton, ou bien null si autorizeAction retourne false
     */
    DAbstractAction[] getActionsButtonSup();

    /**
     * informee que de l'action en relation avec le editor best est appelee alors que l'ActionEditorEvolue
     * n'est pas dans la liste des editors best
     *
     * @throws AppliException
     */
    void actionPerformedWhileDisabled () throws AppliException;

}
