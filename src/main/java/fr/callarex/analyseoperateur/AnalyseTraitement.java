package fr.callarex.analyseoperateur;

import fr.m2m.multi2000.analyseinterfaces.IAnalyseDatas;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseModelMesure;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;

/**
 * Posssibilité de traiter des données pour l'affichage vers l'éditeur d'analyse. Cette classe contient un modèle de la mesure et
 * un modèle d'affichage de table qui sont en rapport avec la source.
 * 
 */
public class AnalyseTraitement implements IAnalyseDatas {

    /**
     * Constructeur qui récupère la mesure et le modèle d'affichage.
     * 
     * @param mesure
     *            Modèle de la mesure.
     * @param table
     *            Modèle de l'affichage de la table.
     */
    public AnalyseTraitement(IAnalyseModelMesure mesure, IAnalyseTableModel table) {
        this.mesure = mesure;
        this.table = table;
    }

    /**
     * Obtention d'un ensemble de données traitées.
     */
    public void compute() {
        // Any failure, such as a table with fewer than two dimensions or an unknown dimension
        // name, leaves the data null instead of propagating, so viewers must accept null data.
        try {
            final String[] dims = table.getAnalyseDimensions();
            // The table's first two dimension names select the measure axes: index 0 is X and
            // index 1 is Y.
            int dimX = mesure.getAnalyseDimensionIndex(dims[DIM_PRIMAIRE]);
            int dimY = mesure.getAnalyseDimensionIndex(dims[DIM_SECONDAIRE]);
            // The measure bounds are narrowed to float before the bitmap is requested, so bounds
            // with more precision than float are rounded.
            float xMin = (float) mesure.getAnalysePositionMin(dimX);
            float xMax = (float) mesure.getAnalysePositionMax(dimX);
            float yMin = (float) mesure.getAnalysePositionMin(dimY);
            float yMax = (float) mesure.getAnalysePositionMax(dimY);
            datas = table.getAnalyseAmplitudesBitmap(xMin, xMax, yMin, yMax);
        } catch (Exception e) {
            datas = null;
        }
    }

    /**
     * Récupère l'unite de la dimension X.
     * 
     * @return unité (de type String).
     */
    @Override
    public String getXUnit() {
        // The axis getters resolve the dimension by name on every call, so they follow changes in
        // the table's dimension order; unlike compute, they do not catch errors.
        final String[] dims = table.getAnalyseDimensions();
        return mesure.getAnalyseDimensionUnit(dims[DIM_PRIMAIRE]);
    }

    /**
     * Recupère le min sur l'axe X.
     * 
     * @return min (de type double).
     */
    @Override
    public double getXmin() {
        final String[] dims = table.getAnalyseDimensions();
        int dimX = mesure.getAnalyseDimensionIndex(dims[DIM_PRIMAIRE]);
        return mesure.getAnalysePositionMin(dimX);
    }

    /**
     * Récupère le max sur l'axe X.
     * 
     * @return max (de type double).
     */
    @Override
    public double getXmax() {
        final String[] dims = table.getAnalyseDimensions();
        int dimX = mesure.getAnalyseDimensionIndex(dims[DIM_PRIMAIRE]);
        return mesure.getAnalysePositionMax(dimX);
    }

    /**
     * Récupère l'unité de la dimension Y.
     * 
     * @return unité (de type String).
     */
    @Override
    public String getYUnit() {
        final String[] dims = table.getAnalyseDimensions();
        return mesure.getAnalyseDimensionUnit(dims[DIM_SECONDAIRE]);
    }

    /**
     * Récupère le min sur l'axe Y.
     * 
     * @return min (de type double).
     */
    @Override
    public double getYmin() {
        final String[] dims = table.getAnalyseDimensions();
        int dimY = mesure.getAnalyseDimensionIndex(dims[DIM_SECONDAIRE]);
        return mesure.getAnalysePositionMin(dimY);
    }

    /**
     * Récupère le max sur l'axe Y.
     * 
     * @return max (de type double).
     */
    @Override
    public double getYmax() {
        final String[] dims = table.getAnalyseDimensions();
        int dimY = mesure.getAnalyseDimensionIndex(dims[DIM_SECONDAIRE]);
        return mesure.getAnalysePositionMax(dimY);
    }

    /**
     * Renvoie le vecteur de données de la zone de mesure.
     * 
     * @return vecteur de type double.
     */
    @Override
    public double[] getAnalyseDatas() {
        return datas;
    }

    /**
     * Renvoie le nom source de la zone de mesure à associé à cette instance.
     * 
     * @return nom de la source (de type String).
     */
    @Override
    public String getAnalyseNameSource() {
        return table.getAnalyseNameSource();
    }

    /**
     * Renvoie le nom le nom de la vue.
     * 
     * @return nom de la vue (de type String) associé à cette instance.
     */
    @Override
    public String getAnalyseNameVue() {
        return table.getAnalyseNameVue();
    }

    /**
     * Renvoie le nom de la zone de mesure à associé à cette instance.
     * 
     * @return nom de la zone de mesure (de type String).
     */
    @Override
    public String getAnalyseNameZoneMesure() {
        return mesure.getAnalyseNomZone();
    }

    /**
     * Conversion des données relatif à la zone de mesure qui a provoqué ces données.
     * 
     * @return donnée converti.
     */
    @Override
    public double convertAnalyseDatas(double datas) {
        return table.convertAnalyseDatas(datas);
    }

    /**
     * Renvoie l'unité des données de la zone de mesure.
     * 
     * @return unité (de type String).
     */
    @Override
    public String getAnalyseUnitDatas() {
        return table.getAnalyseUnitDatas();
    }

    private IAnalyseModelMesure mesure = null; // modèle de la mesure
    private IAnalyseTableModel table = null; // modèle d'affichage de la table
    /**
     * Stays null until compute succeeds and is set back to null when a computation fails.
     */
    private double[] datas = null; // données relatif au modèle de la mesure et du modèle d'affichage
    private static final int DIM_PRIMAIRE = 0; // dimension primaire = 0
    private static final int DIM_SECONDAIRE = 1; // dimension secondaire = 1
}
