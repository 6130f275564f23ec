/*
 * Extends the Parametre data object with an editable unit-choice table and with copying of unit
 * choices between the current units manager and a stored M2kUnitsGroup array. The constructor
 * installs a UnitTableModel whose rows are the non-neutral units groups of the current unit set.
 * One shared combo cell reads and sets each group's current unit by its position in the alias set.
 * xmlEvent runs the parent's handling first. Then id 1 applies the stored array to the units
 * manager and clears it, and id 2 rebuilds the array from the manager.
 */
package fr.callarex.m2kdataextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ArraySelectionEx;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsGroup;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.multi2000.m2kdata.M2kUnitsGroup;
import fr.m2m.multi2000.m2kdata.M2kdataFactory;
import fr.callarex.m2kdata.Parametre;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ParametreEx extends Parametre {
    /* ******************************************************************
     * constantes
     * ************************************************************** */
    private static final DresourceBundle res = DresourceBundle.getBundle(ParametreEx.class);

    /**
     * A group is left out of the table and out of downloadUnitsGroups when its name or its
     * localized name starts with this prefix. uploadUnitsGroups does not test it.
     */
    private static final String NEUTRAL_PREFIX = "neutral_";

    /* ******************************************************************
     * constructeurs
     * ************************************************************** */
    public ParametreEx() {
        super();
        try {
            // A veto from setUnitTableModel is rethrown unchecked, so construction fails instead
            // of yielding an object without a unit model.
            setUnitTableModel(new UnitTableModel());
        } catch (PropertyVetoException pve) {
            throw new AppliRuntimeException(pve);
        }
        // Only a usSpeed change does anything here, and all it does is write a detail trace.
        addPropertyChangeListener(
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    if (evt.getPropertyName().equals("usSpeed"))
                        Trace.logDetail("vitesse des us à implémenter");
                }
            }
        );
    }

    /* ******************************************************************
     * informations pour la génération des menus, popups, boutons...
     * ************************************************************** */
    /* ---------------------------------------------------------------
     * méthode getActionsGenerales
     * ------------------------------------------------------------- */
    public DAbstractAction[] getActionsGenerales() {
        // Returns null, and getActionsIhm passes that on, so callers of either method must accept
        // a null action array.
        return null;
    }

    /* ---------------------------------------------------------------
     * méthode getActionsIhm
     * ------------------------------------------------------------- */
    public DAbstractAction[] getActionsIhm() {
        return getActionsGenerales();
    }

    /* ******************************************************************
     * classes internes
     * ************************************************************** */
    /* ---------------------------------------------------------------
     * classe interne UnitTableModel
     * ------------------------------------------------------------- */
    private static class UnitTableModel extends DgeneralUnitTableModel {
        /**
         * Displayed groups in row order. It stays null until the first getRowCount call fills it,
         * and it is never rebuilt after that.
         */
        private ArrayList datasUnitsGroupSet ;
        /**
         * One cell serves every row. getValueAt re-points it with setRow before returning it, so a
         * returned cell must be used before the next row is read.
         */
        private ComboCell cell = null ;
        private final String[] titres =
            { "----------------------------------------",
              "-----------------------"} ;

        private UnitTableModel() {
            super();
            setHeaderData(titres) ;
        }


        public synchronized boolean hasListeners() {
              return super.listenerList.getListenerCount() != 0;
          }

        @Override
        public int getRowCount() {
            // On the first call, each non-neutral group of the current unit set is kept in
            // iteration order and given a localized name from the bundle key name plus
            // _localizedName. For example, group length reads key length_localizedName. The
            // neutral test sees the localized name before it is overwritten.
            if(datasUnitsGroupSet == null)
            {
                datasUnitsGroupSet = new ArrayList();
                UnitsManager unitsManager
                        = UnitsManagerFactory.getCurrentUnitsManager() ;
                Iterator iterator = unitsManager.getCurrentUnitSet().getUnitsGroupSet().iterator() ;
                UnitsGroup unitsGroup = null ;

                String name = null ;
                try {
                    while(iterator.hasNext())
                    {
                        unitsGroup = (UnitsGroup)iterator.next() ;
                        name = unitsGroup.getName() ;
                        if (! name.startsWith(NEUTRAL_PREFIX)
                            && ! unitsGroup.getLocalizedName().startsWith(NEUTRAL_PREFIX))
                        {
                            unitsGroup.setLocalizedName(res.getString(unitsGroup.getName()+"_localizedName")) ;
                            datasUnitsGroupSet.add(unitsGroup) ;
                        }
                    }
                } catch (PropertyVetoException pve) {
                    throw new AppliRuntimeException(pve);
                }

            }

            return datasUnitsGroupSet.size() ;
        }

        @Override
        public int getColumnCount() { return titres.length;}

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 1 is typed ArraySelection so the cell is shown as a selector, and it is also
            // the only editable column.
            if (columnIndex == 1) {
                return ArraySelection.class;
            } else {
                return String.class; }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The cell copies datasUnitsGroupSet, so getRowCount must have run first. The cell's
            // array order is the row order.
            if(cell == null) {
                cell = new ComboCell(datasUnitsGroupSet);
            }
            cell.setRow(row) ;
            switch (column) {
            case 0  :
                return cell.getGroup() ;
            case 1  :
                return cell ;
            default :
                throw new AppliRuntimeException("unknown column index : "+column);
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            try {
                // aValue is cast to Integer and used as an alias index. cell exists only after a
                // getValueAt call.
                cell.setRow(row) ;
                cell.setCurrent(((Integer)aValue).intValue());
            } catch (AppliRuntimeException ae) {
            // A veto wrapped by setCurrent ends here in process() rather than reaching the table.
            ae.process() ;
            }
        }

        private class ComboCell implements ArraySelectionEx {
            private int row ;
            private final Object[] groups ;

            public ComboCell(Collection collection) {
                groups = collection.toArray() ;
            }

            public void setRow(int r) {row = r ; }
             public String getGroup() {
                return ((UnitsGroup)groups[row]).getLocalizedName() ;
            }
            public Object[] getValues() {

                Object[] result= null ;
                UnitsGroup ug = (UnitsGroup)groups[row] ;
                // Index i holds the localized name of the i-th alias in iteration order, the same
                // order that getCurrent and setCurrent index.
                result = new Object[ug.getUnitsAliasSet().size()] ;
                Iterator it = ug.getUnitsAliasSet().iterator() ;
                for(int i=0 ;it.hasNext();) {
                    result[i++] = ((UnitAlias) it.next()).getLocalizedName() ;
                }
                return result ;
            }

            public int getCurrent() {
                UnitsGroup ug = (UnitsGroup)groups[row];
                Object[] tabUnit = ug.getUnitsAliasSet().toArray();
                UnitAlias u = ug.getCurrentUnit() ;
                // With aliases [m, cm, mm] and current unit cm this returns 1. It returns -1 when
                // the current unit matches none of them.
                for(int i =0 ; i<tabUnit.length; i++ )
                {
                    if(u.equals(tabUnit[i])) {
                        return i ;
                    }
                }
                return -1 ;

            }

            public void setCurrent(int c) {
                try {
                    UnitsGroup ug = (UnitsGroup)groups[row];
                    Object tabUnit[] = ug.getUnitsAliasSet().toArray();
                    // c must lie between 0 and the alias count minus one, otherwise the array
                    // access throws.
                    ug.setCurrentUnit((UnitAlias)tabUnit[c]);
                } catch (PropertyVetoException pve) {
                    throw new AppliRuntimeException(pve);
                }
            }

            public int getDisplayLength() {
                return -1 ;
            }
        }
    }

    public void xmlEvent(XmlEvent xev) {
        super.xmlEvent(xev);

        try {
            // 1 : chargement des unités vers DeliBase, 2 : recopie vers M2kdata
            switch (xev.getId())
            {
                // Id 1 calls uploadUnitsGroups, id 2 calls downloadUnitsGroups, and any other id
                // calls neither. A veto from either call is rethrown unchecked.
                case 1 :
            uploadUnitsGroups();
                    break ;
                case 2 :
            downloadUnitsGroups();
                    break ;
            }
            } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
            }
    }

     /**
     * copie des données de configuration correspondant aux unités
     * de DeliBase à M2kdata
     */
    private void downloadUnitsGroups()
            throws PropertyVetoException {
        // Three non-neutral groups give a three-entry array, and none gives an empty array, not
        // null. Only the group name and the current unit's name are stored, and these are the keys
        // uploadUnitsGroups looks up.
        UnitsGroup[] unitsGroups = getUnitsManagerUnitsGroups();
        M2kUnitsGroup[] m2kGroups = new M2kUnitsGroup[unitsGroups.length];
        M2kUnitsGroup m2kGroup = null;
        for(int i=0; i<m2kGroups.length; i++) {
            m2kGroup = m2kGroups[i] = M2kdataFactory.createM2kUnitsGroup();
            m2kGroup.setName(unitsGroups[i].getName());
            m2kGroup.setCurrentUnitAlias(unitsGroups[i].getCurrentUnit().getName());
        }
        setM2kUnitsGroups(m2kGroups);
    }

/**
     * copie des données de configuration correspondant aux unités
     * de M2kdata à DeliBase
     */
    private void uploadUnitsGroups()
            throws PropertyVetoException {
        M2kUnitsGroup[] m2kGroups = getM2kUnitsGroups();
        // Si rien => return
        if (m2kGroups == null) {
            // With no stored array, the units manager stays unchanged.
            return ;
        }
        UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
        UnitsGroup unitsGroup = null;
        M2kUnitsGroup m2kGroup = null;
        UnitAlias unitAlias = null;
        for(int i=0; i<m2kGroups.length; i++) {
            m2kGroup = m2kGroups[i];
            // An entry whose group name or alias name finds nothing is skipped, so unknown names
            // never change a current unit.
            unitsGroup = unitsManager.getUnitsGroup(m2kGroup.getName());
            if (unitsGroup != null) {
                unitAlias = (UnitAlias)unitsManager.getObject(m2kGroup.getCurrentUnitAlias());
                if (unitAlias != null) {
                    unitsGroup.setCurrentUnit(unitAlias);
                }
            }
        }
        // The stored array is cleared once it has been applied.
        setM2kUnitsGroups(null);
    }


    private UnitsGroup[] getUnitsManagerUnitsGroups() {
        // Uses the same filter as getRowCount, but nothing is cached and no localized name is
        // changed. The array is pre-sized, so toArray fills and returns it.
        ArrayList datasUnitsGroupSet = new ArrayList();
        UnitsManager unitsManager = UnitsManagerFactory.getCurrentUnitsManager();
        Iterator iterator = unitsManager.getCurrentUnitSet().getUnitsGroupSet().iterator();
        UnitsGroup unitsGroup = null;
        String name = null;
        while (iterator.hasNext()) {
            unitsGroup = (UnitsGroup)iterator.next();
            name = unitsGroup.getName() ;
            if (! name.startsWith(NEUTRAL_PREFIX)
                && ! unitsGroup.getLocalizedName().startsWith(NEUTRAL_PREFIX))
            {
                datasUnitsGroupSet.add(unitsGroup);
            }
        }
        UnitsGroup[] unitsGroups = new UnitsGroup[datasUnitsGroupSet.size()];
        unitsGroups = (UnitsGroup[]) datasUnitsGroupSet.toArray(unitsGroups);
        return unitsGroups;
    }

} // class ParametreEx
