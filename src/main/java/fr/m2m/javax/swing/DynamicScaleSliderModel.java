package fr.m2m.javax.swing;

/**
 * definit le type d'un parametre de DynamicScaleSlider, a specialiser dans une classe qui
 * fournira chaque parametre dynamique appele par le slider
 *
 */
public interface DynamicScaleSliderModel {

    /**
     * chaque modification du slider est decale par rapport a celle d'origine par ce step
     *
     * @return le step demande
     */
    double getStep();

    /**
     * modifie la valeur du DynamicScalableSlider en fonction de la valeur _originale (int)
     *
     * @param valueOrig la valeur du slider _avant_ modification par le DynamicScalableSlider
     * @return le facteur multiplicatif demande, qui est plus grand que 0.0
     */
    double getScaleFactor(int valueOrig);

    /**
     * demande la reinitialisation de la valeur du slider
     *
     * @return la valeur de reinitialisation du slider
     */
    int getDefaultScaleFactor ();

}
