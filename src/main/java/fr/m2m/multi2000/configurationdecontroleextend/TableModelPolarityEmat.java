package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.application.M2k;

import java.beans.PropertyVetoException;

/** Modèle de table pour l'inversion de polarité par voie de l'appareil EMAT :
 * une ligne par voie, une colonne pour l'émission et une pour la réception.
 */
public class TableModelPolarityEmat extends DCloneableAbstractTableModel {

    public static final int COLUMN_VOIE = 0;
    public static final int COLUMN_EMISSION = 1;
    public static final int COLUMN_RECEPTION = 2;

    ControleEx ctrlEx;

    public TableModelPolarityEmat(ControleEx c) {
        ctrlEx = c;
    }

    public int getColumnCount() {
        return 3;
    }

    /** Une ligne par voie : les tableaux d'émission et de réception ont la taille de l'appareil.
     */
    public int getRowCount() {
        return Math.min(ctrlEx.getInvertPolarityEmsLength(), ctrlEx.getInvertPolarityResLength());
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case COLUMN_VOIE:
                return ControleEx.res.getString("Voie");
            case COLUMN_EMISSION:
                return ControleEx.res.getString("Emission");
            default:
                return ControleEx.res.getString("Reception");
        }
    }

    @Override
    public Class getColumnClass(int column) {
        if (column == COLUMN_VOIE) {
            return Integer.class;
        }
        return Boolean.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex != COLUMN_VOIE;
    }

    public Object getValueAt(int row, int column) {
        switch (column) {
            case COLUMN_VOIE:
                // les voies sont numérotées à partir de 1
                return Integer.valueOf(row + 1);
            case COLUMN_EMISSION:
                return Boolean.valueOf(ctrlEx.getInvertPolarityEms(row));
            default:
                return Boolean.valueOf(ctrlEx.getInvertPolarityRes(row));
        }
    }

    /** Modifie l'inversion de la voie puis la programme si le réglage est actif.
     */
    @Override
    public void setValueAt(Object val, int row, int column) {
        try {
            boolean b = ((Boolean) val).booleanValue();
            if (column == COLUMN_EMISSION) {
                ctrlEx.setInvertPolarityEmsAt(b, row);
            } else if (column == COLUMN_RECEPTION) {
                ctrlEx.setInvertPolarityResAt(b, row);
            } else {
                return;
            }
            fireTableCellUpdated(row, column);
            ReglagesUs reg = ReglagesUs.getReglagesUs(ctrlEx);
            if (reg != null && reg.getActif() && M2k.getIhmStatic() != null) {
                ((ReglagesUsEx) reg).programmePolarityEmat(M2k.getIhmStatic().getChassis());
            }
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /** Le modèle ne porte pas de données propres : elles sont dans le contrôle.
     */
    @Override
    public Object clone() {
        return new TableModelPolarityEmat(ctrlEx);
    }

    @Override
    public void setEqualTo(Object o) {
        if (o instanceof TableModelPolarityEmat) {
            ctrlEx = ((TableModelPolarityEmat) o).ctrlEx;
        }
    }
}
