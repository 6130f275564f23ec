package fr.m2m.lib.dataaccessut.declare;

import fr.m2m.lib.java.lang.ICloneable;
import fr.m2m.lib.services.datadesc.MTypeDataUt;

import java.io.Serializable;

/**
 * desc Interface qui déclare d'un TypeDataDesc étendu
 */
public interface ITypeDataDescExtends 
    extends Serializable, ICloneable<ITypeDataDescExtends> 
{
    /**
     * Sentinel index meaning no defined TypeDataDesc; the universal UNDEFINED entry is built from
     * this same -1 before its prefix is added.
     */
    public static final int Undefined = -1;

    /**
     * desc Obtient le nom du TypeDataDesc (le nom de la constante Java) 
     * Remarque : On implante la méthode Java 'String name()' au lieu d'en faire 
     * une méthode propre
     * @return Nom du TypeDataDesc
     */
    String name();

    /**
     * desc Obtient l'index qui identifie le TypeDataDesc.
     * @return Index du TypeDataDesc
     */
    int getIndexTypeDataDesc();

    /**
     * desc Obtient le TypeDataUT du TypeDataDesc.
     * @return Type de données pour l'US
     */
    MTypeDataUt getTypeDataUt();

    /**
     * desc Teste l'égalité avec un TypeDataDesc.
     * @param refx Référence du TypeDataDesc à comparer
     * @return Résultat de la comparaison
     */
    boolean isEqual(ITypeDataDescExtends refx);
    /**
     * Copies the state of ref into this instance and returns it, so calls can be chained.
     */
    ITypeDataDescExtends setEqualTo(ITypeDataDescExtends ref);


}
