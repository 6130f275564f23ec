package fr.m2m.javax.swing;

import fr.ralbetor.application.errtrace.AppliException;

/**
 * une ActionEditorRepluggable s'occupe de replugger son best editor a l'activation de son
 * editor best
 *
 */
public interface ActionEditorRepluggable {

    /**
     * informee par le PlugAction que le editable est active
     *
     * @throws AppliException 
     */
    public void plugEditor () throws AppliException;

}
