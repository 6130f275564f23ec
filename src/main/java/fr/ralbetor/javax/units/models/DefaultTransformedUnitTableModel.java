package fr.ralbetor.javax.units.models;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.beans.PropertyUtil;
import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitSet;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.TableModel;

import ucar.units.ConversionException;

/**
 * <p>
 * Titre : DefaultTransformedUnitTableModel.
 * </p>
 * <p>
 * Description :<br>
 * Un TableModel supportant les unitTables et pouvant en d'autre paramètre exposer des valeurs dans une certaine unité
 * (cf. UnitsManager).<br>
 * La format décimal du TableModel est conditionné par la classe source.
 * </p>
 */
public class DefaultTransformedUnitTableModel extends DefaultTransformedTableModel implements UnitTableModel {

    // Objet de conversion spécifique pour chaque colonne.
    private HashMap columnManagerMap;

    // Pas de conversion de la source mais conservation de la valeur constante
    private boolean modeConstant = false;

  public DUnit getColumnUnit(int columnIndex) {
        columnIndex = checkSourceColumnIndex(columnIndex);

        if (columnIndex < 0) {
            return null;
        } else if (!(srcTableModel instanceof UnitTableModel)) {
            return null;
        } else {
            return ((UnitTableModel) srcTableModel).getColumnUnit(columnIndex);
        }
    }

    /**
     * @see UnitTableModel#getParticularValue(int)
     */
  public Number getParticularValue(int columnIndex) {
        columnIndex = checkSourceColumnIndex(columnIndex);

        if (columnIndex < 0) {
            return null;
        } else if (!(srcTableModel instanceof UnitTableModel)) {
            return null;
        } else {
            return ((UnitTableModel) srcTableModel).getParticularValue(columnIndex);
        }
    }

    /*
     * Ouverture des différents managers de colonne
     */
  public void start() {

        if (columnManagerMap != null) {
            Iterator i = columnManagerMap.values().iterator();
            while (i.hasNext()) {
                ((UnitColumnManager) i.next()).init();
            }
        }
    }

    /*
     * Fermeture des différents managers de colonne
     */
  public void stop() {

        if (columnManagerMap != null) {
            Iterator i = columnManagerMap.values().iterator();
            while (i.hasNext()) {
                ((UnitColumnManager) i.next()).reset();
            }
        }
    }

    /**
     * Positionne la conversion reçue sur la colonne donnée. Le type en entrée peut être un <code>UnitsGroup</code>,
     * <code>UnitSet</code>, <code>UnitAlias</code> ou <code>DUnit</code>.
     * 
     * @param unitObject objet représentant l'unité de conversion.
     * @param columnIndex La colonne qui doit subir la conversion.
     */
  public void setColumnConvertUnit(Object unitObject, int columnIndex) {
        Integer ikey = new Integer(columnIndex);
        UnitColumnManager ucm = null;

        if (columnManagerMap == null) {
            columnManagerMap = new HashMap();
        } else {
            ucm = (UnitColumnManager) columnManagerMap.get(ikey);
        }

        if (ucm == null) {
            ucm = new UnitColumnManager(columnIndex);
            columnManagerMap.put(ikey, ucm);
        }

        ucm.replaceUnitObject(unitObject);
    }

    public void setSourceTableModel(TableModel srcModel) {
        super.setSourceTableModel(srcModel);

        // Effective units are recomputed against the new source so that source column classes and
        // particular values follow the new model; skipped when the new source has no columns.
        if (columnManagerMap != null && srcModel.getColumnCount() > 0) {
            Iterator i = columnManagerMap.values().iterator();
            while (i.hasNext()) {
                ((UnitColumnManager) i.next()).updateEffectiveUnit();
            }
        }
    }

    /**
     * 
     * @param columnIndex
     * @return null si cet indice de colonne est vide.
     */
  public DUnit getColumnConvertUnit(int columnIndex) {
        UnitColumnManager ucm;
        ucm = getUnitColumnManager(columnIndex);

        if (ucm == null) {
            return null;
        }
        return ucm.getEffectiveUnit();
    }

    private UnitColumnManager getUnitColumnManager(int columnIndex) {
        UnitColumnManager ucm;
        if (columnManagerMap == null) {
            return null;
        }
        ucm = (UnitColumnManager) columnManagerMap.get(new Integer(columnIndex));
        return ucm;
    }

    /**
     * Retourne l'alias effectif si la colonne est déclarée et qu'un UnitAlias est défini.
     * 
     * @param columnIndex
     * @return l'alias effectif ou null si la colonne ne supporte pas d'objet de conversion, si l'objet de conversion
     *         n'est pas déclaré.
     */
  public UnitAlias getColumnConvertUnitAlias(int columnIndex) {
        UnitColumnManager ucm;
        if (columnManagerMap == null) {
            return null;
        }
        ucm = (UnitColumnManager) columnManagerMap.get(new Integer(columnIndex));

        if (ucm == null) {
            return null;
        }
        // Null when the unit object is a plain DUnit, since only groups and aliases give an alias.
        return ucm.getEffectiveUnitAlias();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object val = super.getValueAt(rowIndex, columnIndex);

        if (val == null) {
            return null;
        }

        // Cells that do not come from the source model are returned unconverted.
        if (!isCellSourceModel(rowIndex, columnIndex)) {
            return val;
        }

        // target column index in source table model
        int col = columnIndex;

        // In transposed mode a source column appears as a row, so the row index selects the unit.
        if (isTransposed()) {
            col = rowIndex;
        }

        DUnit toUnit = getColumnConvertUnit(col);

        // Cas aucune conversion : retour direct de la cellule
        if (toUnit == null) {
            return val;
        }

        // On récupère l'unité de la source
        DUnit srcUnit = getColumnUnit(col);

        if (srcUnit == null) {
            throw new AppliRuntimeException("unit not defined in source model, column name : " + getColumnName(col));
        }

        try {

            // Valeur spéciale (selon un manager spécifique)
            UnitColumnManager ucm = getUnitColumnManager(col);
            Number pv = ucm.getParticularValue();
            // The particular value is never converted; it is shown as a string of stars.
            if (pv != null && pv.equals(val)) {
                val = ucm.objectToString(val);
            } else {

                if (val instanceof Number) {
                    val = srcUnit.convertTo((Number) val, toUnit);
                    val = ucm.objectToString(val);
                } else {

                    if (val instanceof String) {
                  try {
                     // A comma is accepted as decimal separator. If parsing or conversion fails
                     // the value is returned as it was, so edits in progress do not break display;
                     // that value may already have commas replaced.
                     val = ((String) val).replace(',', '.');
                     Double d = new Double((String) val);
                     val = srcUnit.convertTo(d, toUnit);
                     val = ucm.objectToString(val);
                  } catch (Exception e) { // ne pas planter sur saisie et edition
                  }
                    } else {
                        throw new AppliRuntimeException(val.getClass() + " : can't convert the value");
                    }
                }
            }
        } catch (Exception e) {
            Trace.log(e.getLocalizedMessage() + "\n"
            + "Colonne " + getColumnName(col) + " : conversion de "  + srcUnit.getName() + " vers " + toUnit.getName(),-1);
            throw new AppliRuntimeException(e);
        }

        return val;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        if (isCellSourceModel(rowIndex, columnIndex)) {
            // target column index in source table model
            int col = columnIndex;

            if (isTransposed()) {
                col = rowIndex;
            }

            // On récupère l'unité convertie exposée sur la cellule
            DUnit toUnit = getColumnConvertUnit(col);

            if (toUnit != null) {

                // On récupère l'unité de la source
                DUnit srcUnit = getColumnUnit(col);

                if (srcUnit == null) {
                    throw new AppliRuntimeException("unit not defined in source model, column name : " + getColumnName(col));
                }

                try {
                    // Valeur spéciale (selon un manager spécifique)
                    UnitColumnManager ucm = getUnitColumnManager(col);
                    Number pv = ucm.getParticularValue();
                    // Edited values are expected to be strings in the displayed unit; a non-String
                    // here throws ClassCastException before reaching the source.
                    aValue = ucm.stringToObject((String) aValue);

                    if (pv != null && pv.equals(aValue)) {
                        aValue = pv;
                    } else {
                        // Converted back from the displayed unit to the source unit, so the source
                        // always stores values in its own unit.
                        aValue = toUnit.convertTo((Number) aValue, srcUnit);
                    }

                } catch (ConversionException ce) {
                    throw new AppliRuntimeException(ce);
                } catch (AppliException ae) {
                    throw new AppliRuntimeException(ae);
                }
            }
        }

        super.setValueAt(aValue, rowIndex, columnIndex);

    }

    /**
     * Maintient la valeur constante lors d'un changement d'unité. La valeur stockée est dans la table source.
     * 
     * @param constant vrai ou non.
     */

    // Valeur d'usage, pas propriété !
    public void setModeConstant(boolean constant)  {
        modeConstant = constant;
    }

    public boolean getModeConstant() {
        return modeConstant;
    }
 
    public void setExtraValueAt(Object aValue, int rowIndex, int columnIndex) {

        boolean isUnit = false;

        // Only unit objects are accepted; anything else, including a UnitSet, is ignored here.
        if (aValue instanceof UnitAlias) {
            isUnit = true;
        } else if (aValue instanceof UnitsGroup) {
            isUnit = true;
        } else if (aValue instanceof DUnit) {
            isUnit = true;
        }

        if (!isUnit) {
            return;
        }

        // target column index in source table model
        int col = columnIndex;

        if (isTransposed()) {
            col = rowIndex;
        }

        setColumnConvertUnit(aValue, col);
    }

    public Object getExtraValueAt(int rowIndex, int columnIndex) {
        // target column index in source table model
        int col = columnIndex;

        if (isTransposed()) {
            col = rowIndex;
        }

        DUnit unit = getColumnConvertUnit(col);

        if (unit == null) {
            return null;
        }

        String symbol = unit.getSymbol();
        UnitAlias alias = getColumnConvertUnitAlias(col);
        // Display label preference: alias localized name, then alias localized symbol, then the
        // unit symbol.
        if (alias != null) {
            String localName = alias.getLocalizedName();
            if (localName == null) {
                localName = alias.getLocalizedSymbol();
            }
            if (localName != null) {
                symbol = localName;
            }
        }

        return symbol;
    }

    public Class getColumnClass(int columnIndex) {

        /**
         * par defaut : la classe doit etre definie par la classe source transposee, c'est a dire : pour chaque ligne de
         * la table , il peut y avoir une classe specifique de horsout. Par consequent et comme ce n'est pas gere au
         * niveau du modele, il faut que le type soit Object. Cependant, dans le cas non transpose on peut donner le vrai
         * type.
         */
        if (srcTableModel == null) {
            return null;
        }

        int col = checkSourceColumnIndex(columnIndex);

        if (col < 0) {
            return String.class;
        } else {
            // When transposed each row can hold a different type, so only Object is safe.
            if (transformer != null && transformer.isTransposed()) {
                return Object.class;
            } else {
                DUnit toUnit = getColumnConvertUnit(col);

                // Converted columns are rendered as formatted strings.
                if (toUnit != null) {
                    return String.class;
                } else {
                    return srcTableModel.getColumnClass(col);
                }
            }
        }
    }

    /**
     * Interface de la classe source
     */
    public Class getSourceCellClass(int rowIndex, int columnIndex) {
        if ((srcTableModel != null) && isCellSourceModel(rowIndex, columnIndex)) {

            // target column index in source table model
            int col = columnIndex;

            if (isTransposed()) {
                col = rowIndex;
            }

            DUnit toUnit = getColumnConvertUnit(col);

            // Cas aucune conversion : retour direct de la cellule
            if (toUnit == null) {
                return super.getSourceCellClass(rowIndex, columnIndex);
            } else {
                return String.class;
            }
        }
        return super.getSourceCellClass(rowIndex, columnIndex);
    }

    /**
     * Manager de colonne de convertion (définit virtuellement l'unité de la colonne ainsi que les grandeurs
     * particulière et le format de conversion d'objet
     */
    private class UnitColumnManager implements PropertyChangeListener {

        private final int columnIndex;

        /*
         * Objets à l'origine de la mise à jour d'une unité. Soit un <code>UnitsGroup</code>,
         * <code>UnitSet</code>,<code>UnitAlias</code> ou un <code>DUnit</code>.
         */
        private Object unitObject;

        private String unitObjStr;

        private transient DUnit effectiveUnit;

        private transient UnitAlias effectiveAlias;

        private transient DecimalFormat effectiveFormat;

        // Classe du format source
        private transient Class srcClass;

        // Valeur particulière de conversion
        private transient Number particularValue;

        /* Utilitaires pour l'interprétation de chaine */
        private transient int formatLn;

        // Vrai entre init et reset : l'objet d'unité est écouté
        private transient boolean listening;

        UnitColumnManager(int columnIndex) {
            super();
            this.columnIndex = columnIndex;
        }

        void setUnitSet(UnitSet set) {
            setUnitObject(set);
        }

        void setUnitGroup(UnitsGroup group) {
            setUnitObject(group);
        }

        void setUnitAlias(UnitAlias alias) {
            setUnitObject(alias);
        }

        void setUnit(DUnit unit) {
            setUnitObject(unit);
        }

        void setUnitObjStr(String objStr) {
            setUnitObject(objStr);
        }

        DUnit getEffectiveUnit() {
            return effectiveUnit;
        }

        UnitAlias getEffectiveUnitAlias() {
            return effectiveAlias;
        }

        DecimalFormat getEffectiveFormat() {
            return effectiveFormat;
        }

        Number getParticularValue() {
            return particularValue;
        }

        private void setUnitObject(Object newUnitObject) {
            unitObject = newUnitObject;
            updateEffectiveUnit();
        }

        private void replaceUnitObject(Object newUnitObject) {
            if (listening && unitObject instanceof DPropertyChangeSupport) {
                ((DPropertyChangeSupport) unitObject).removePropertyChangeListener("currentUnit", this);
            }
            setUnitObject(newUnitObject);
            if (listening && unitObject instanceof DPropertyChangeSupport) {
                ((DPropertyChangeSupport) unitObject).addPropertyChangeListener("currentUnit", this);
            }
        }

        void init() {

            // Only DPropertyChangeSupport unit objects can be listened to; init must be paired
            // with reset to remove the listener.
            if (unitObject instanceof DPropertyChangeSupport) {
                ((DPropertyChangeSupport) unitObject).addPropertyChangeListener("currentUnit", this);
            }
            listening = true;

            updateEffectiveUnit();
        }

        void reset() {

            if (unitObject instanceof DPropertyChangeSupport) {
                ((DPropertyChangeSupport) unitObject).removePropertyChangeListener("currentUnit", this);
            }
            listening = false;

            // Remise à zéro des différents attributs
            unitObjStr = null;

            setUnitObject(null);
            effectiveFormat = null;
            srcClass = null;
            // Setting the unit object to null twice recomputes the effective unit each time and
            // may fire a column update.
            setUnitGroup(null);
            particularValue = null;
        }

        void updateEffectiveUnit() {

            DUnit lastUnit = effectiveUnit;
            UnitAlias alias = null;

            // Cleared first so that an unknown or null unit object leaves no unit, format or alias
            // from before.
            effectiveAlias = null;
            effectiveUnit = null;

            if (unitObject == null) {
                // Pas de traitement si pas d'objet de conversion.
                // EffectiveUnit pas encore elligible.

            } else {

                if (unitObject instanceof UnitSet) {
                    throw new UnsupportedOperationException("to be implemented");
                } else if (unitObject instanceof UnitsGroup) {
                    UnitsGroup unitsGroup = (UnitsGroup) unitObject;

                    // A group's current unit is preferred; its default unit is the fallback.
                    alias = unitsGroup.getCurrentUnit();

                    if (alias == null) {
                        alias = unitsGroup.getDefaultUnit();
                    }

                    if (alias != null) {
                        effectiveAlias = alias;
                        effectiveUnit = effectiveAlias.getUnit();
                    }

                } else if (unitObject instanceof UnitAlias) {
                    UnitAlias unitAlias = (UnitAlias) unitObject;
                    effectiveAlias = unitAlias;
                    effectiveUnit = effectiveAlias.getUnit();

                } else if (unitObject instanceof DUnit) {
                    effectiveUnit = (DUnit) unitObject;

                }else if (unitObject instanceof String) {    // gestion des codes de reference en chaine
                    // ici : on trouve l'objet de conversion associe et retour à la classe de conversion
                    UnitsManager manager = UnitsManagerFactory.getCurrentUnitsManager();
                    // The lookup uses the string held in unitObject.
                    Object found = manager.getObject((String) unitObject);
                    if (found == null) {
                        throw new AppliRuntimeException("Units Manager : the object " + unitObject.toString() + " doesn't exist.");
                    }
                    // Once resolved, the found object replaces the string so later updates skip
                    // the lookup.
                    unitObject = found;    // pour ne pas a  re chercher les UnitAlias (dpls dans DUnit)
                    effectiveUnit = lastUnit;
                    updateEffectiveUnit();
                    return;
                }
                // Every accepted unit object must be a DPropertyChangeSupport; anything else fails
                // here.
                if (unitObject instanceof DPropertyChangeSupport) {
                    // OK, conversion attendue
                } else {
                    throw new IllegalStateException(
                    "Unexpected unitObject class : " + unitObject.getClass().getName());
                }
            }

            effectiveFormat = null;
            if (effectiveAlias != null) {
                effectiveFormat = (DecimalFormat) effectiveAlias.getFormat();
            }

            // Unit format is used only if the alias gives none.
            if (effectiveFormat == null && effectiveUnit != null) {
                effectiveFormat = (DecimalFormat) effectiveUnit.getFormat();
            }

            // formatLn is the number of stars that stand for the particular value. Example:
            // pattern "0.00;-0.00" has the separator at 4 and length 10; 10 - 4 = 6 is greater
            // than 4, so the suffix "-0.00" gives 5.
            formatLn = 0;

            if(effectiveFormat!= null){
                String pattern = effectiveFormat.toPattern();
                int indexNeg = pattern.indexOf(';');
                String subFmt = pattern;

                if (indexNeg >= 0) {

                    if (pattern.length() > 1 &&  pattern.length() - indexNeg > indexNeg) {
                        subFmt = pattern.substring(indexNeg + 1);
                    } else {
                        subFmt = pattern.substring(0, indexNeg);
                    }
                }
                formatLn = subFmt.length();
            }

            // Récupération du type de la classe de la colonne source
            // !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
            // ATTENTION !!!! Transformation de l'indice
            // !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
            int col = checkSourceColumnIndex(columnIndex);

            if (col < 0) {
                srcClass = null;
            } else {
                srcClass = srcTableModel.getColumnClass(col);
            }

            // The particular value is read through the outer model by the view column index,
            // unlike srcClass which uses the mapped index.
            particularValue = DefaultTransformedUnitTableModel.this.getParticularValue(columnIndex);

            if (!PropertyUtil.areEquals(lastUnit, effectiveUnit)) {

                // Constant mode keeps the shown values unchanged when the unit changes by
                // rewriting every source cell: source to old unit, then new unit back to source.
                // The particular value is skipped.
                if (modeConstant && lastUnit != null && effectiveUnit != null) {

                    DUnit srcUnit = null;
                    srcUnit = getColumnUnit(columnIndex);

                    TableModel modelSource = null;
                    modelSource = getSourceTableModel();

                    if (srcUnit == null) {
                        throw new AppliRuntimeException("unit not defined in source model, column name : " + getColumnName(columnIndex));
                    }

                    try {

                        for(int i= 0; i<modelSource.getRowCount(); i++){
                            //Conversion
                            Object val = modelSource.getValueAt(i,col);
                            if(val != null){
                                if(particularValue == null || !particularValue.equals(val)){
                                    val = srcUnit.convertTo((Number) val, lastUnit);
                                    val = effectiveUnit.convertTo((Number)val, srcUnit);
                                    modelSource.setValueAt(val,i,col);
                                }
                            }
                        }
                    } catch (ConversionException ce) {
                        throw new AppliRuntimeException(ce);
                    }
                } else {
                    // Without constant mode only a redraw of the column is needed, since source
                    // data is unchanged.
                    fireTableColumnUpdate(columnIndex);
                }
            }
        }

        public void propertyChange(PropertyChangeEvent evt) {

            // Non-group sources are assumed to send a UnitAlias as the new value; a group is
            // re-read instead so its default still applies.
            if (!(evt.getSource() instanceof UnitsGroup)) {
                setUnitAlias((UnitAlias)  evt.getNewValue());
            } else {
                updateEffectiveUnit();
            }
        }

        /**
         * Conversion de la chaîne en un nombre.
         * 
         * @param val la chaîne à convertir.
         * @return l'objet issu de la chaine <code>val</code>.
         * @throws AppliException
         */
        Object stringToObject(String val) throws AppliException {

            // Traitement de la valeur particulière
            if (particularValue != null) {
                boolean isparticular = false;

                // Any non-empty string made only of stars means the particular value, whatever its
                // length.
                if (val.length() > 0 && val.charAt(0) == '*') {
                    isparticular = true;
                    for (int i = 1; i < val.length(); i++) {
                        if (val.charAt(i) != '*') {
                            isparticular = false;
                            break;
                        }
                    }
                }

                if (isparticular) {
                    return particularValue;
                }
            }

            try {

                // Without a format the string is parsed as is, so a comma decimal separator fails
                // with NumberFormatException.
                if (effectiveFormat == null) {

                    // srcClass must have been set by updateEffectiveUnit; a null srcClass here
                    // throws NullPointerException.
                    if (byte.class.isAssignableFrom(srcClass) || Byte.class.isAssignableFrom(srcClass)) {
                        return new Byte(val);
                    } else if (short.class.isAssignableFrom(srcClass) || Short.class.isAssignableFrom(srcClass)) {
                        return new Short(val);
                    } else if (int.class.isAssignableFrom(srcClass) || Integer.class.isAssignableFrom(srcClass)) {
                        return new Integer(val);
                    } else if (long.class.isAssignableFrom(srcClass) || Long.class.isAssignableFrom(srcClass)) {
                        return new Long(val);
                    } else if (float.class.isAssignableFrom(srcClass) || Float.class.isAssignableFrom(srcClass)) {
                        return new Float(val);
                    } else if (double.class.isAssignableFrom(srcClass) || Double.class.isAssignableFrom(srcClass)) {
                        return new Double(val);
                    } else {
                        throw new AppliException("type source non supporte" + srcClass.getName());
                    }
                } else {

                    if (byte.class.isAssignableFrom(srcClass) || Byte.class.isAssignableFrom(srcClass)) {
                        return new Byte(val);
                    } else if (short.class.isAssignableFrom(srcClass) || Short.class.isAssignableFrom(srcClass)) {
                        return new Short(val);
                    } else if (int.class.isAssignableFrom(srcClass) || Integer.class.isAssignableFrom(srcClass)) {
                        return new Integer(val);
                    } else if (long.class.isAssignableFrom(srcClass) || Long.class.isAssignableFrom(srcClass)) {
                        return new Long(val);
                    } else if (float.class.isAssignableFrom(srcClass) || Float.class.isAssignableFrom(srcClass)) {
                        // The format's own separator and a comma are both turned into a dot before
                        // parsing floating values.
                        char sep = effectiveFormat.getDecimalFormatSymbols().getDecimalSeparator();
                        val = val.replace(sep, '.');
                        val = val.replace(',', '.');
                        return new Float(val);
                    } else if (double.class.isAssignableFrom(srcClass) || Double.class.isAssignableFrom(srcClass)) {
                        char sep = effectiveFormat.getDecimalFormatSymbols().getDecimalSeparator();
                        val = val.replace(sep, '.');
                        val = val.replace(',', '.');
                        return new Double(val);
                    } else {
                        throw new AppliRuntimeException("type source non supporte" + srcClass.getName());
                    }
                }

            } catch (NumberFormatException nfe) {
                throw new AppliException("donnee invalide " + val);
            }
        }

        /**
         * Conversion d'une valeur numérique en chaine avec format.
         * 
         * @param obj l'objet numérique a convertir.
         * @return la string formatee
         */
        String objectToString(Object obj) {

            if (effectiveFormat == null) {

                if (particularValue != null && particularValue.equals(obj)) {
                    // Without a format the particular value is a single star; with one, it is
                    // formatLn stars.
                    return "*";
                } else {
                    return obj.toString();
                }

            } else { // il y a effectiveFormat.

                StringBuffer buff = new StringBuffer(64);
                FieldPosition fp = new FieldPosition(0);

                if (particularValue != null && particularValue.equals(obj)) {

                    for (int i = 0; i < formatLn; i++) {
                        buff.append('*');
                    }
                } else {

                    // Values go through their toString text to reach double or long, so floating
                    // values keep their decimal part and integral ones are formatted as long.
                    if (isFlottant(obj.getClass())) {
                        double val = new Double(((Number) obj).toString()).doubleValue();
                        effectiveFormat.format(val, buff, fp);
                    } else {
                        long val = new Long(((Number) obj).toString()).longValue();
                        effectiveFormat.format(val, buff, fp);
                    }
                }
                return buff.toString();
            }
        }

        private boolean isFlottant(Class objClass) {
            return (float.class.isAssignableFrom(objClass)
            || Float.class.isAssignableFrom(objClass)
            || double.class.isAssignableFrom(objClass)
            || Double.class.isAssignableFrom(objClass));
        }
    }

}
