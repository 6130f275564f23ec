package fr.m2m.javax.swing;

/**
 * un GlobalEditComponent est un JComponent qui permet de modifier l'objet source
 *
 */
public interface GlobalEditComponent {

    /**
     * appelee pour specifier un objet source du panel qui affiche l'objet source et permet
     * de le modifier
     *
     * @param source l'objet source
     */
    public void setSource (Object source);

    /**
     * la navigation entre les panels edite se fait notamment grace aux editor uniques,
     * aussi permet-on la comparaison.
     * la methode peut etre specialisee pour optimiser les comparaisons entre objets de
     * la meme classe
     *
     * @return l'objet source, qui peut etre un editor local ou un editor global
     */
    public Object getSource ();

}
